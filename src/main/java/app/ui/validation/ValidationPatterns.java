/*
 * Holds precompiled regular expressions for emails, names, member IDs, phone numbers, passwords
 * and numeric codes; each is anchored with ^ and $, so the whole input must match.
 */
package app.ui.validation;

import java.util.regex.Pattern;

/**
 * Shared input validation patterns.
 */
public abstract class ValidationPatterns {

    public static final Pattern EMAIL_PATTERN = Pattern.compile("^([\\w\\.\\-]+)@([\\w\\-]+)((\\.(\\w){2,})+)$");
    public static final Pattern NAME_PATTERN = Pattern.compile("^[A-Za-z '@/]+$");
    /**
     * One optional letter, then 7 to 12 digits: A1234567 matches, AB1234567 does not.
     */
    public static final Pattern MEMBER_ID_PATTERN = Pattern.compile("^[A-Za-z]{0,1}[0-9]{7,12}$");
    public static final Pattern PHONE_PATTERN = Pattern.compile("^[+]?[0-9]{6,14}$");

    /** 6 to 18 characters made of word characters, spaces and the listed symbols. */
    private static final Pattern PASSWORD_PATTERN = Pattern.compile("^[@%+\\\\/!#$^?:,().{}\\[\\]~\\-_ \\w]{6,18}$");

    @SuppressWarnings("unused")
    private static final Pattern ALPHA_NUM_NAME_DASHES = Pattern.compile("^[A-Za-z0-9'.\\- ,&/]+$");
    @SuppressWarnings("unused")
    private static final Pattern ALPHABETIC_ONLY = Pattern.compile("^[A-Za-z ]+$");
    public static final Pattern NUMERIC_CODE_PATTERN = Pattern.compile("^[0-9-]{4,}$");
}
