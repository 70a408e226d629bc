package dates;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates as the backend sends them (ISO 8601 in UTC, with or without milliseconds) and as the
 * screens show them ("dd MMM yyyy").
 */
public final class DateFormatter {
    private static final String[] PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"};

    private DateFormatter() {}

    /** Parses backend date text; null or blank text is an IllegalArgumentException. */
    public static Date parse(String text) throws ParseException {
        if (text == null || text.trim().isEmpty()) {
            throw new IllegalArgumentException("No date text");
        }
        String value = text.trim();
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            format.setLenient(false);
            try {
                return format.parse(value);
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        throw new ParseException("Unparseable date: " + value, 0);
    }

    /** Formats a date for display in the device's time zone, e.g. "05 Mar 2025". */
    public static String format(Date date) {
        return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(date);
    }
}
