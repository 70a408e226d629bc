/*
 * Reset button handler for the date picker: it puts the host fragment's calendar back to the time
 * held by the launch listener, empties the date-of-birth field and dismisses the picker.
 */
package loyalty.auth.ui;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import app.store.listing.DialogLaunchListener;

import java.util.Calendar;

public final class DatePickerResetListener implements DialogInterface.OnClickListener {
    public final DialogLaunchListener holder;
    public final DatePickerDialog dialog;

    public DatePickerResetListener(DialogLaunchListener holder, DatePickerDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The holder's host must be a UserCreateAccountFragment and its primary value a Calendar,
        // or the casts throw ClassCastException.
        DialogLaunchListener holder = this.holder;
        ((UserCreateAccountFragment) holder.host).calendar.setTimeInMillis(((Calendar) holder.primary).getTimeInMillis());
        ((UserCreateAccountFragment) holder.host).dobInput.setText("");
        dialog.dismiss();
    }
}
