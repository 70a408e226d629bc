package app.payment;

/**
 * Holds the payment collection (the gateway module) that the top-up screen selected, for the sale
 * service to pay through.
 */
public final class SystemBarUtils {
    private static Object collection;

    private SystemBarUtils() {
    }

    public static synchronized void setCollection(Object selected) {
        collection = selected;
    }

    public static synchronized Object getCollection() {
        return collection;
    }
}
