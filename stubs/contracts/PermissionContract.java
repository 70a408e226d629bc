// Stands in for androidx.activity.result.contract.ActivityResultContracts.RequestPermission
// (activity 1.2; the classpath has activity 1.1.0): kind 1 asks for one permission and answers
// whether it was granted.
package contracts;

import android.content.pm.PackageManager;

public final class PermissionContract {
    public final int kind;

    public PermissionContract(int kind) {
        this.kind = kind;
    }

    public String[] createInput(String permission) {
        return new String[]{permission};
    }

    public Boolean parseResult(int[] grantResults) {
        return grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    }
}
