/*
 * Dispatches a click to one of four responses on the host fragment, chosen by the action code
 * fixed at construction: 0 asks for confirmation in a dialog, 1 opens login, 2 acts like the back
 * button, and any other value refreshes the host.
 */
package app.rewards2;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import android.view.View;

import com.obtevia.loyalty2.R;

import config.RemoteConfig;
import app.ui.validation.DialogClickHandler;

public final class CampaignDetailClickListener implements View.OnClickListener {

  public final int action;

  public final CatalogueContentFragment host;

  public CampaignDetailClickListener(CatalogueContentFragment host, int action) {
    this.action = action;
    this.host = host;
  }

  @Override
  public final void onClick(View v) {
    switch (action) {
      case 0:
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(host.requireActivity());
        builder.setMessage(R.string.rewards_unbook_dialog_title);
        builder.setPositiveButton(R.string.rewards_do_unbook, new DialogClickHandler(10, host));
        // A null listener gives the negative button no handler of its own, so pressing it only
        // closes the dialog.
        builder.setNegativeButton(R.string.rewards_intercom_fail_delay_ok, null);
        builder.setCancelable(true);
        builder.show();
        return;
      case 1:
        RemoteConfig.navigator.openLogin(host.requireContext());
        return;
      case 2:
        host.requireActivity().onBackPressed();
        return;
      default:
        host.refresh();
        return;
    }
  }
}
