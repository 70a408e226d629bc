/*
 * Builds five int arrays once, at class load, that translate an enum constant's ordinal into a
 * small case number. Code can then switch on numbers that stay fixed even if an enum's declaration
 * order changes. Values start at 1, and the array default 0 marks a constant given no number.
 */
package app.auth2;

import app.loyalty.auth.AuthProvider;
import app.loyalty.auth.Gender;
import app.loyalty.auth.IdentifierType;
import app.loyalty.auth.LoginType;
import app.loyalty.auth.Race;

// Ordinal lookup tables for switches over the auth enums.
public abstract class EnumSwitchMaps {
    /**
     * RACE is created in its initializer, which runs before the static block, so the block can
     * write into it; the other four arrays are created inside the block just before use.
     */
    public static final int[] RACE = new int[Race.values().length];
    public static final int[] GENDER;
    public static final int[] IDENTIFIER_TYPE;
    public static final int[] AUTH_PROVIDER;
    public static final int[] LOGIN_METHOD;

    static {
        // Each store sits in its own try. If a constant is missing at run time, the
        // NoSuchFieldError is caught and that slot stays 0, so class initialisation does not fail
        // and the remaining entries still fill.
        try {
            // For example, if MALAY has ordinal 0, RACE[0] becomes 1.
            RACE[Race.MALAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            RACE[Race.CHINESE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            RACE[Race.INDIAN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            RACE[Race.OTHERS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            RACE[Race.NOT_SPECIFIED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // Sized by the enum's constant count, so every ordinal has a slot, even for constants
        // given no number.
        GENDER = new int[Gender.values().length];
        try {
            GENDER[Gender.MALE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            GENDER[Gender.FEMALE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            GENDER[Gender.NOT_SPECIFIED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        IDENTIFIER_TYPE = new int[IdentifierType.values().length];
        try {
            IDENTIFIER_TYPE[IdentifierType.EMAIL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            IDENTIFIER_TYPE[IdentifierType.MOBILE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            IDENTIFIER_TYPE[IdentifierType.CODE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            IDENTIFIER_TYPE[IdentifierType.NRIC.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            IDENTIFIER_TYPE[IdentifierType.ALTERNATE_LOOKUP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // Only two providers get numbers; any other constant keeps 0.
        AUTH_PROVIDER = new int[AuthProvider.values().length];
        try {
            AUTH_PROVIDER[AuthProvider.FACEBOOK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            AUTH_PROVIDER[AuthProvider.XILNEX.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        LOGIN_METHOD = new int[LoginType.values().length];
        try {
            LOGIN_METHOD[LoginType.XILNEX_EMAIL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            LOGIN_METHOD[LoginType.XILNEX_PHONE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            LOGIN_METHOD[LoginType.FACEBOOK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            LOGIN_METHOD[LoginType.XILNEX_OTP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
