/*
 * Handles a click for a NewsContentFragment according to an action code fixed at construction.
 * Code 0 opens the trimmed `author` value of the fragment's current message as a URI in a Custom
 * Tab through the fragment's activity. Any other code asks the fragment to load its content again.
 */
package news;

import android.net.Uri;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;

import app.news.NewsMessage;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final NewsContentFragment fragment;

    public ActionClickListener(NewsContentFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                // Opens the message link in a Custom Tab
                NewsMessage msg = fragment.message;
                // The fragment's message is null until showNews stores it, so a click before
                // content arrives does nothing; a blank value also does nothing.
                if (msg != null && msg.author != null && !msg.author.trim().isEmpty()) {
                    final CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                    customTabsIntent.intent.setData(Uri.parse(fragment.message.author.trim()));
                    // requireActivity throws IllegalStateException if the fragment is not attached
                    // to an activity when the click arrives.
                    fragment.requireActivity().startActivity(customTabsIntent.intent, customTabsIntent.startAnimationBundle);
                }
                return;
            }
            default:
                // Any other action reloads the content
                fragment.loadContent();
                return;
        }
    }
}
