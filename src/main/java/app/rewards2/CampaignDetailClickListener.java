package app.rewards2;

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

  /**
   * Action 0 builds a confirmation dialog whose positive button goes to DialogClickHandler mode 10
   * and whose negative button has no handler. Action 1 opens the navigator, 2 goes back, and any
   * other value refreshes the host.
   */
  @Override
  public final void onClick(View v) {
    switch (action) {
      case 0:
        N2.b_2 builder = new N2.b_2(host.O0());
        builder.k(R.string.rewards_unbook_dialog_title);
        builder.n(R.string.rewards_do_unbook, new DialogClickHandler(10, host));
        builder.l(R.string.rewards_intercom_fail_delay_ok, null);
        ((h.g_2) builder.o).m = true;
        builder.i();
        return;
      case 1:
        RemoteConfig.navigator.open(host.P0());
        return;
      case 2:
        host.O0().onBackPressed();
        return;
      default:
        host.refresh();
        return;
    }
  }
}
