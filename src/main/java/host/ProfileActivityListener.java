package host;

import android.content.Intent;

/**
 * Host of the edit-profile screen: finishes with a result once the profile is saved.
 */
public interface ProfileActivityListener {
    void setResult(int resultCode, Intent data);

    void finish();
}
