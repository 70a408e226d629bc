/*
 * Hosts the inbox screen: on first creation it puts a list fragment, given a null category
 * argument, into the layout's container, and as the InboxNavigator it answers openMessage by
 * stacking a message fragment on the container named inbox_container_layout. Opening a message is
 * a back-stack transaction, so Back reverses it, and so does the toolbar's Up, which is routed to
 * onBackPressed.
 */
package com.obtevia.loyalty2.inbox.presentation.activity;

import android.os.Bundle;
import android.view.MenuItem;

import base.BaseActivity;
import com.obtevia.loyalty2.R;
import inbox.InboxNavigator;
import loyalty.inbox.ui.InboxListFragment;
import androidx.fragment.app.FragmentTransaction;
import app.inbox.model.FeedItem;
import loyalty.inbox.ui.InboxMessageFragment;

public class InboxMessageActivity extends BaseActivity implements InboxNavigator {

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_inbox_message);

        setupToolbar();

        if(getSupportActionBar() != null) {

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Bundle args = new Bundle();
        args.putString("ARG_INBOX_CATEGORY", null);

        InboxListFragment inboxListFragment = new InboxListFragment();
        inboxListFragment.setArguments(args);

        // After recreation the fragment manager restores the fragments it held, so adding again
        // would put a second list on screen; the list built above is then simply dropped.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(2131362510, inboxListFragment, null);
            fragmentTransaction.commit();
        }
    }

    /** Shows one message over the hidden list, which keeps its view; Back shows the list again. */
    @Override
    public final void openMessage(FeedItem message) {
        InboxMessageFragment messageFragment = new InboxMessageFragment();
        Bundle args = new Bundle();
        args.putParcelable("ARG_INBOX_MESSAGE", message);
        messageFragment.setArguments(args);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The four animations are enter, exit, pop-enter and pop-exit: the message slides in from
        // the right now and leaves to the right when the stack pops.
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        fragmentTransaction.hide(getSupportFragmentManager().findFragmentById(R.id.inbox_container_layout));
        fragmentTransaction.add(R.id.inbox_container_layout, messageFragment, null);
        fragmentTransaction.addToBackStack("inbox_default_stack");
        fragmentTransaction.commit();
    }

    @Override public final boolean onOptionsItemSelected(MenuItem item) {

        switch(item.getItemId()) {

            case android.R.id.home:

                // With a message on the back stack this pops it; with the stack empty, Back
                // finishes the activity.
                this.onBackPressed();

                return true;

            default:

                return super.onOptionsItemSelected(item);
        }
    }
}
