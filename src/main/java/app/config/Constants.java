/*
 * Fixed app-wide settings read as static fields: a loyalty grouping mode and display style, a
 * 30-minute cache lifetime, a date format, percent choices and a number pattern.
 */
package app.config;

import app.loyalty.DisplayStyle;
import app.loyalty.GroupingMode;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public abstract class Constants {
    public static final GroupingMode GROUPING_MODE = GroupingMode.WITHOUT_GROUPING;
    public static final long CACHE_DURATION_MS = TimeUnit.MINUTES.toMillis(30L);
    public static final String DATE_FORMAT = "dd-MM-yyyy";
    public static final Double[] PERCENT_OPTIONS = new Double[] {10D, 15D, 20D, 25D, 30D};
    public static final DisplayStyle DISPLAY_STYLE = DisplayStyle.DROPDOWN_LIST;
    /**
     * Matches two or more digits with no leading zero: "12" and "905" match, "7" and "05" do not.
     */
    public static final Pattern NUMBER_PATTERN = Pattern.compile("^[1-9]\\d+$");
    /** How long the membership repository keeps its cached top-up messages, in ms. */
    public static final Long defaultCacheThreshold = CACHE_DURATION_MS;
}
