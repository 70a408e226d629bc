package pairs;

/**
 * Two values carried together: a sign-in type with its credentials, or a name with its value.
 */
public final class ValuePair {
    public final Object first;
    public final Object second;

    public ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
