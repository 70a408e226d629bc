/*
 * Gender choices, each carrying a changeable display label that is used both to look a gender up
 * by text and to build lists of labels.
 */
package app.loyalty.auth;

import java.util.ArrayList;
import java.util.List;

public enum Gender {

    NOT_SPECIFIED("Not Specified"),
    MALE("Male"),
    FEMALE("Female");

    private String displayName;

    Gender(String display) {
        this.displayName = display;
    }

    /**
     * Searches only the given list, not every constant, ignoring case; a null label or no match
     * yields NOT_SPECIFIED, e.g. "male" with [MALE, FEMALE] returns MALE.
     */
    public static Gender getGenderFromDisplayName(String displayName, List<Gender> genders) {
        if (displayName == null) return NOT_SPECIFIED;
        for (Gender g : genders) {
            if (displayName.equalsIgnoreCase(g.getDisplayName())) {
                return g;
            }
        }
        return NOT_SPECIFIED;
    }

    public static List<String> getStringListFromGenderList(List<Gender> genderList) {
        List<String> stringList = new ArrayList<>();
        for (Gender gender : genderList) {
            stringList.add(gender.getDisplayName());
        }
        return stringList;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Changes the label on the shared enum constant itself, so every later lookup and label list
     * sees the new text.
     */
    public Gender setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }
}
