/*
 * Handles a toolbar menu click by the item's id, using the held activity to start the inbox
 * screen; kind is stored but never read here.
 */
package menuactions;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.obtevia.loyalty2.inbox.presentation.activity.InboxMessageActivity;

import my.com.pritavik.R;

/**
 * Merged toolbar-menu listener; kind 5 serves Home's menu_main: the inbox action opens the inbox.
 */
public final class MenuItemClickHandler implements Toolbar.OnMenuItemClickListener {
    public final int kind;
    public final Activity activity;

    public MenuItemClickHandler(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_inbox) {
            activity.startActivity(new Intent(activity, InboxMessageActivity.class));
            return true;
        }
        // Returning false leaves every item other than the inbox action to other handlers.
        return false;
    }
}
