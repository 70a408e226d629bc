package app.database;

import java.util.ArrayList;

/**
 * Mutable holder. Both fields start null, and items is a raw ArrayList.
 */
public final class RecordGroup {
    public UserProfile profile;
    public ArrayList items;
}
