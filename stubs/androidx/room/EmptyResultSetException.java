// Stands in for androidx.room:room-rxjava2's EmptyResultSetException (not served here): a query
// wrapped in a Single found no row.
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
