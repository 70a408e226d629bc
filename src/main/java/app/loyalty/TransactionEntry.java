package app.loyalty;

/**
 * One cached top-up message: the title of a TransactionGroup, shown by the top-up screen.
 */
public final class TransactionEntry {
    public String title;
}
