package app.dialogs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.database.StoreRepository;
import updater.UpdateManager;

/**
 * Buttons of the splash gate's dialogs. kind 0: no network, retry the check; 1: scheduled
 * maintenance closed, route on; 2, 4, 5: no network / forced update / under maintenance, leave the
 * app; 3 and 6: forced / optional update, open the store page of this app.
 */
public final class ClickListener implements DialogInterface.OnClickListener {
    public final StoreRepository target;
    public final int kind;

    public ClickListener(StoreRepository target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Context context = (Context) target.context;
        switch (kind) {
            case 0:
                UpdateManager.getInstance().register(target);
                break;
            case 1:
                ((ActivityRef) target.tagIds).routeNext();
                break;
            case 3:
            case 6:
                String packageName = context.getPackageName();
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
                break;
            default:
                ((Activity) context).finish();
                break;
        }
    }
}
