/*
 * Fixed set of race categories with a case-insensitive parser from text.
 */
package app.loyalty.auth;

public enum Race {

    NOT_SPECIFIED, MALAY, CHINESE, INDIAN, OTHERS;

    // Unknown or null values map to NOT_SPECIFIED
    public static Race stringToRace(String race) {
        if (race == null) return NOT_SPECIFIED;
        
        // Upper-casing first makes "malay" and "Malay" both return MALAY.
        switch (race.toUpperCase()) {
            case "MALAY":
                return MALAY;
            case "CHINESE":
                return CHINESE;
            case "INDIAN":
                return INDIAN;
            case "OTHERS":
                return OTHERS;
            case "NOT_SPECIFIED":
            default:
                return NOT_SPECIFIED;
        }
    }
}
