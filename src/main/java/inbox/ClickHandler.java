/*
 * Routes clicks from several unrelated screens through one View.OnClickListener, choosing the
 * action by the kind value fixed at construction. Kind 0 opens an inbox message detail over the
 * inbox list, kind 1 fills a custom top-up amount from the tapped button, kinds 2 and 3 pass a
 * fragment's current message to a callback, and any other kind starts an intent. The types
 * expected in target and payload depend on kind, and each branch casts them, so a mismatched pair
 * fails with a ClassCastException when the view is clicked.
 */
package inbox;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.obtevia.loyalty2.R;
import com.obtevia.loyalty2.inbox.presentation.activity.InboxMessageActivity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.callbacks.ActionCallback;
import app.loyalty.history.CreditTopUpFragment;
import app.inbox.model.FeedItem;
import app.news.NewsMessage;
import app.newsfeed.SalesDetailFragment;
import saleshistory.SalesHistoryFragment;
import loyalty.inbox.ui.InboxClickListener;
import loyalty.inbox.ui.InboxMessageFragment;

public final class ClickHandler implements View.OnClickListener {
    // Selects the click action; the Context/Intent constructor uses 4, which starts the intent.
    public final int kind;
    /**
     * Kind 0: the FeedItem; kind 1: the tapped MaterialButton; kinds 2 and 3: the ActionCallback;
     * any other kind: the Context that starts the intent.
     */
    public final Object target;
    /**
     * Kind 0: the InboxMessageViewHolder; kind 1: the CreditTopUpFragment; kind 2: the
     * SalesHistoryFragment; kind 3: the SalesDetailFragment; any other kind: the Intent.
     */
    public final Object payload;

    public ClickHandler(Context target, Intent payload) {
        this.kind = 4;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Takes payload before kind and target, unlike the field order; MultiViewAdapter calls it with
     * a view holder, 0 and a feed item.
     */
    public ClickHandler(Object payload, int kind, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    InboxMessageViewHolder inboxMessageViewHolder = (InboxMessageViewHolder) this.payload;
                    // The adapter's extra is read as the InboxClickListener; the adapter installs
                    // this handler only when that extra is non-null.
                    InboxClickListener inboxClickListener = (InboxClickListener) inboxMessageViewHolder.adapter.extra;
                    InboxNavigator inboxNavigator = inboxClickListener.fragment.listener;
                    // With no navigator there is nowhere to show the detail, so the click does
                    // nothing.
                    if (inboxNavigator != null) {
                        FeedItem feedItem = (FeedItem) target;
                        // The navigator must be an InboxMessageActivity, whose support fragment
                        // manager hosts the detail.
                        InboxMessageActivity inboxMessageActivity = (InboxMessageActivity) inboxNavigator;
                        InboxMessageFragment inboxDetailFragment = new InboxMessageFragment();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("ARG_INBOX_MESSAGE", feedItem);
                        inboxDetailFragment.setArguments(bundle);
                        FragmentManager fragmentManager = inboxMessageActivity.getSupportFragmentManager();
                        fragmentManager.getClass();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        // Four animations in enter, exit, pop-enter, pop-exit order, so Back plays
                        // the last two.
                        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                        // Added over the hidden list, which keeps its view and presenter for Back.
                        fragmentTransaction.hide(inboxClickListener.fragment);
                        fragmentTransaction.add(R.id.inbox_container_layout, inboxDetailFragment, null);
                        // Being on the back stack, Back removes the detail and undoes the hide,
                        // showing the list again.
                        fragmentTransaction.addToBackStack("inbox_default_stack");
                        fragmentTransaction.commit();
                        return;
                    }
                    return;
                }
            case 1:
                CreditTopUpFragment creditTopUpFragment = (CreditTopUpFragment) this.payload;
                TextView textView = creditTopUpFragment.customAmountInput;
                if (textView != null) {
                    // The button's tag, not its label, becomes the field text; a null tag becomes
                    // the text "null".
                    textView.setText(String.valueOf(((MaterialButton) target).getTag()));
                }
                com.bumptech.glide.c_2.h(creditTopUpFragment.requireActivity());
                return;
            case 2:
                SalesHistoryFragment salesHistoryFragment = (SalesHistoryFragment) this.payload;
                NewsMessage newsMessage = salesHistoryFragment.message;
                // Without a loaded message the click is ignored.
                if (newsMessage != null) {
                    ((ActionCallback) target).onItemClick(newsMessage);
                    return;
                }
                return;
            case 3:
                SalesDetailFragment salesDetailFragment = (SalesDetailFragment) this.payload;
                NewsMessage detailMessage = salesDetailFragment.message;
                if (detailMessage != null) {
                    ((ActionCallback) target).onItemClick(detailMessage);
                    return;
                }
                return;
            default:
                // Any kind other than 0 to 3, including the 4 set by the Context/Intent
                // constructor, lands here.
                try {
                    ((Context) this.target).startActivity((Intent) this.payload);
                    return;
                } catch (ActivityNotFoundException e) {
                    Log.e("DeferredLifecycleHelper", "Failed to start resolution intent", e);
                    return;
                }
        }
    }
}
