package outlets;

/**
 * One entry of the sign-up store-code list: label is the text offered in the auto-complete field,
 * value the code stored with the profile when that label is chosen.
 */
public final class OutletItem {
    public String label;
    public String value;
}
