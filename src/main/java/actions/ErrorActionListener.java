package actions;

import android.app.Activity;
import android.view.View;

import com.obtevia.loyalty2.rewards.presentation.activity.RewardCatalogueContentV2Activity;

/**
 * Buttons of the catalogue content alert: action 1 loads the content again, any other action
 * (0 and 2, the secondary button) leaves the screen.
 */
public final class ErrorActionListener implements View.OnClickListener {
    public final Activity activity;
    public final int action;

    public ErrorActionListener(Activity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 1:
                ((RewardCatalogueContentV2Activity) activity).loadContent();
                break;
            default:
                activity.onBackPressed();
                break;
        }
    }
}
