/*
 * Dialog button listener that dismisses the dialog whichever button was pressed.
 */
package app.dialogs;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
