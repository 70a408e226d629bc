package host;

import android.content.Intent;

/**
 * Host of the change-password screen: finishes with a result once the password is changed.
 */
public interface ActivityListener {
    void setResult(int resultCode, Intent data);

    void finish();
}
