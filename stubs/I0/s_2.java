// Stands in for Room's RoomOpenHelper.ValidationResult as R8 named it: (message, valid).
package I0;

import androidx.room.RoomOpenHelper;

public final class s_2 extends RoomOpenHelper.ValidationResult {
    public s_2(String expectedFoundMsg, boolean isValid) {
        super(isValid, expectedFoundMsg);
    }
}
