// Stands in for the Firebase Crashlytics string helper (CommonUtils/UserMetadata sanitising).
package text;

public final class Strings {
    private Strings() {
    }

    /** Trims the value and cuts it to at most maxLength characters; null stays null. */
    public static String truncate(String value, int maxLength) {
        if (value == null) {
            return null;
        }
        String trimmed = value.trim();
        return trimmed.length() > maxLength ? trimmed.substring(0, maxLength) : trimmed;
    }
}
