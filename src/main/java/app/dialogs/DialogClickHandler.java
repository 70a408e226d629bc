/*
 * Reacts to a dialog button press according to kind. Kinds 0, 2 and 3, and any other kind, read a
 * url field from the data object and open it with an ACTION_VIEW intent started on the
 * repository's context. Kind 1 asks the repository to show a dialog for a DialogContent and
 * otherwise moves the splash screen on. Each branch casts data without checking, so its class must
 * match the kind or the click throws ClassCastException.
 */
package app.dialogs;

import core.AppComponent;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.database.StoreRepository;

import contacts.ContactDetails;

import my.com.pritavik.activity.SplashActivity;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final StoreRepository target;
    public final Object data;
    public final int kind;

    public DialogClickHandler(StoreRepository target, Object data, int kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Kinds 0 and 3 expect LinkInfo, kind 2 AppComponent, and every other kind ContactDetails.
        switch (kind) {
            case 0: {
                StoreRepository repo = this.target;
                LinkInfo configuration = (LinkInfo) this.data;
                // getClass() on the repository throws NullPointerException before any intent is
                // built if target is null.
                repo.getClass();
                Uri uri = Uri.parse(configuration.url);
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                Context context = (Context) repo.context;
                // startActivity throws ActivityNotFoundException when no installed app handles the
                // VIEW intent for this URI.
                context.startActivity(intent);
                break;
            }
            case 1: {
                // When showDialogIfNeeded returns false, tagIds is cast through ActivityRef to
                // SplashActivity and routeNext is called, so tagIds must hold a SplashActivity in
                // that case.
                if (!target.showDialogIfNeeded((DialogContent) data)) {
                    ((SplashActivity) (ActivityRef) target.tagIds).routeNext();
                }
                break;
            }
            case 2: {
                AppComponent settings = (AppComponent) data;
                StoreRepository repo = this.target;
                repo.getClass();
                // The url field is cast to String, so it must hold a String or null.
                Uri uri = Uri.parse((String) settings.url);
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                Context context = (Context) repo.context;
                context.startActivity(intent);
                break;
            }
            case 3: {
                StoreRepository repo = this.target;
                LinkInfo configuration = (LinkInfo) this.data;
                repo.getClass();
                Uri uri = Uri.parse(configuration.url);
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                Context context = (Context) repo.context;
                context.startActivity(intent);
                break;
            }
            default: {
                StoreRepository repo = this.target;
                ContactDetails details = (ContactDetails) this.data;
                repo.getClass();
                Uri uri = Uri.parse((String) details.url);
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                Context context = (Context) repo.context;
                context.startActivity(intent);
                break;
            }
        }

    }
}
