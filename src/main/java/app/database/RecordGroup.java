/*
 * Mutable holder pairing one UserProfile with an untyped ArrayList of items.
 */
package app.database;

import com.obtevia.loyalty2.auth.repository.service.dto.UserProfile;

import java.util.ArrayList;

public final class RecordGroup {
    public UserProfile profile;
    public ArrayList items;
}
