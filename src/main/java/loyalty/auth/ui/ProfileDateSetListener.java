/*
 * Writes a date picked in a picker dialog into the hosting fragment's calendar and into its
 * date-of-birth field. The constructor's kind picks the host type: 0 means
 * EditProfileUpdateProfileFragment, and any other value means UserCreateAccountFragment. The
 * listener passed in must be a DialogLaunchListener whose host is of that type, or the casts fail
 * with ClassCastException.
 */
package loyalty.auth.ui;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;

import app.store.listing.DialogLaunchListener;

/**
 * Stores the picked date in the hosting fragment and shows it in its date of birth field.
 */
public final class ProfileDateSetListener implements DatePickerDialog.OnDateSetListener {

    // the listener that launched the date picker
    public final View.OnClickListener listener;

    public final int kind;

    public ProfileDateSetListener(int kind, View.OnClickListener listener) {
        super();
        this.kind = kind;
        this.listener = listener;
    }

    /**
     * DatePicker months are zero-based, so picking 5 March 1990 arrives as year 1990, month 2, day
     * 5.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        switch (this.kind) {
            // The calendar is not cleared here, so any other fields it already holds stay as they
            // were; the text is built by hand as day/month+1/year, giving "5/3/1990" for the
            // example above.
            case 0:
                {
                    // recover the launching listener
                    DialogLaunchListener launchListener = (DialogLaunchListener) listener;

                    ((EditProfileUpdateProfileFragment) launchListener.host).
                            calendar.set(Calendar.YEAR, year);
                    ((EditProfileUpdateProfileFragment) launchListener.host).
                            calendar.set(Calendar.MONTH, month);
                    ((EditProfileUpdateProfileFragment) launchListener.host).
                            calendar.set(Calendar.DAY_OF_MONTH, day);

                    // add date to input field
                    ((EditProfileUpdateProfileFragment) launchListener.host).
                            dobInput.setText(day + "/" + (month + 1) + "/" + year);
                    return;
                }
            // The calendar is cleared before the date is set, which resets its other fields to
            // their defaults, and the text comes from the host's dateFormat rather than being
            // built by hand.
            default:
                {
                    // recover the launching listener
                    DialogLaunchListener launchListener2 = (DialogLaunchListener) listener;

                    ((UserCreateAccountFragment) launchListener2.host).calendar.clear();
                    ((UserCreateAccountFragment) launchListener2.host).calendar.set(Calendar.YEAR, year);
                    ((UserCreateAccountFragment) launchListener2.host).calendar.set(Calendar.MONTH, month);
                    ((UserCreateAccountFragment) launchListener2.host).calendar.set(Calendar.DAY_OF_MONTH, day);

                    ((UserCreateAccountFragment) launchListener2.host).
                            dobInput.setText(((UserCreateAccountFragment) launchListener2.host).
                                    dateFormat.format(((UserCreateAccountFragment) launchListener2.host).calendar.getTime()));
                    return;
                }
        }
    }
}
