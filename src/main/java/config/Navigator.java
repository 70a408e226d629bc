package config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.obtevia.loyalty2.browser.BrowserActivity;

import my.com.pritavik.activity.PritaVikAuthGatewayActivity;

/**
 * Host navigation held by RemoteConfig.navigator: opens a URL in the in-app browser and opens the
 * sign-in gateway, which answers result code 1 after a successful sign-in.
 */
public class Navigator {
    public static final int REQUEST_LOGIN = 1;

    public void openUrl(Context context, String url) {
        context.startActivity(browserIntent(context, url));
    }

    public void openUrl(Fragment fragment, String url) {
        fragment.startActivity(browserIntent(fragment.requireContext(), url));
    }

    /** From an activity the gateway is started for result; from another context in a new task. */
    public void openLogin(Context context) {
        Intent intent = new Intent(context, PritaVikAuthGatewayActivity.class);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_LOGIN);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** The result goes to the fragment. */
    public void openLogin(Fragment fragment) {
        fragment.startActivityForResult(new Intent(fragment.requireContext(), PritaVikAuthGatewayActivity.class), REQUEST_LOGIN);
    }

    private static Intent browserIntent(Context context, String url) {
        Intent intent = new Intent(context, BrowserActivity.class).putExtra("url", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
