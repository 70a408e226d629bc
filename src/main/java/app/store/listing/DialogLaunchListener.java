/*
 * Launches one of three dialogs on a view click, chosen by mode: a multi-choice store-tag filter
 * dialog over a StoreListingFragment, or a date picker bounded by two Calendar limits for the
 * profile-edit or account-creation fragment. The untyped host, primary and secondary fields are
 * cast according to mode. The caller must pair each mode with the matching host and argument
 * types, or onClick throws ClassCastException. The filter dialog hands each tick to
 * FilterMultiChoiceListener and leaves applying the picks to StoreDialogClickListener.
 */
package app.store.listing;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;

import com.obtevia.loyalty2.store.presentation.fragment.StoreListingFragment;

import java.util.Calendar;
import java.util.List;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.ui.validation.DialogClickHandler;
import config.RemoteConfig;
import base.BaseFragment;
import loyalty.auth.ui.DatePickerResetListener;
import loyalty.auth.ui.EditProfileUpdateProfileFragment;
import loyalty.auth.ui.ProfileDateSetListener;
import loyalty.auth.ui.UserCreateAccountFragment;
import storemodel.StoreTag;

public final class DialogLaunchListener implements View.OnClickListener {
    public final BaseFragment host;
    /**
     * Selects the branch in onClick: 0 is the tag filter dialog, 1 the profile-edit date picker,
     * and any other value the account-creation date picker.
     */
    public final int mode;
    public final Object primary;
    public final Object secondary;

    public DialogLaunchListener(BaseFragment baseFragment, Object object, Object object2, int n) {
        this.mode = n;
        this.host = baseFragment;
        this.primary = object;
        this.secondary = object2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                // Multi-choice dialog for picking store tag filters
                StoreListingFragment storeListingFragment = (StoreListingFragment) this.host;
                Context context = storeListingFragment.requireContext();
                // primary holds the StoreTag list, and each tag's label becomes the item text at
                // the same index, so position n in the dialog maps back to tags.get(n).
                List tags = (List) this.primary;
                String[] stringArray = new String[tags.size()];
                for (int n = 0; n < tags.size(); n++) {
                    stringArray[n] = ((StoreTag) tags.get(n)).label;
                }
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                builder.setTitle(2132017405);
                // The same boolean array is the dialog's initial ticks and is also given to
                // FilterMultiChoiceListener, which writes it on each click; it needs an entry for
                // every tag position.
                boolean[] checked = (boolean[]) this.secondary;
                FilterMultiChoiceListener listener = new FilterMultiChoiceListener(storeListingFragment, tags, checked);
                MaterialAlertDialogBuilder params = builder;
                params.setMultiChoiceItems(stringArray, checked, listener);
                // The positive button runs StoreDialogClickListener mode 0, which copies the
                // pending picks into the fragment's tag filters and refilters.
                builder.setPositiveButton(2132017276, new StoreDialogClickListener(storeListingFragment, 0));
                params.setCancelable(true);
                builder.show();
                RemoteConfig.logEvent("loyalty:store:storeListing:filterButton-clicked", null);
                return;
            }
            case 1: {
                EditProfileUpdateProfileFragment fragment = (EditProfileUpdateProfileFragment) this.host;
                Calendar calendar = fragment.calendar;
                // The picker opens on the host calendar's YEAR, MONTH and DAY_OF_MONTH fields,
                // which are Calendar constants 1, 2 and 5.
                DatePickerDialog datePickerDialog = new DatePickerDialog(fragment.requireContext(), 2132083648, new ProfileDateSetListener(0, this), calendar.get(1), calendar.get(2), calendar.get(5));
                // -2 is DialogInterface.BUTTON_NEGATIVE, so this handler takes the place of the
                // default negative button.
                datePickerDialog.setButton(-2, fragment.getString(2132017278), new DialogClickHandler(7, datePickerDialog));
                // primary is the latest selectable date and secondary the earliest; both are read
                // as epoch milliseconds.
                datePickerDialog.getDatePicker().setMaxDate(((Calendar) this.primary).getTimeInMillis());
                datePickerDialog.getDatePicker().setMinDate(((Calendar) this.secondary).getTimeInMillis());
                datePickerDialog.show();
                return;
            }
            default: {
                UserCreateAccountFragment fragment = (UserCreateAccountFragment) this.host;
                DatePickerDialog datePickerDialog = new DatePickerDialog(fragment.requireContext(), 2132083648, new ProfileDateSetListener(1, this), fragment.calendar.get(1), fragment.calendar.get(2), fragment.calendar.get(5));
                // Unlike mode 1, the negative button here uses DatePickerResetListener, bound to
                // both this listener and the dialog.
                datePickerDialog.setButton(-2, fragment.getString(2132017278), new DatePickerResetListener(this, datePickerDialog));
                datePickerDialog.getDatePicker().setMaxDate(((Calendar) this.primary).getTimeInMillis());
                datePickerDialog.getDatePicker().setMinDate(((Calendar) this.secondary).getTimeInMillis());
                datePickerDialog.show();
                return;
            }
        }
    }
}
