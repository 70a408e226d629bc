package util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads the backend's ISO-8601 UTC timestamps ("2024-01-31T08:15:00.000Z").
 */
public final class DateFormatter {
    public static final String ISO_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    private DateFormatter() {
    }

    /** A missing value is a parse failure, as for any other text that is not such a timestamp. */
    public static Date parse(String value) throws ParseException {
        if (value == null) {
            throw new ParseException("Failed to parse date [null]", 0);
        }
        SimpleDateFormat format = new SimpleDateFormat(ISO_PATTERN, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.parse(value);
    }
}
