/*
 * Shows one news item by handing the intent's extras to a NewsContentFragment. It reads a message
 * id, a group message id, a content page and a NewsItemState, throws unless the state and its
 * source are present, and forwards either the message id or the group id and page, with the unused
 * ones set to null or -1. The toolbar's Up button acts as Back.
 */
package com.obtevia.loyalty2.message.presentation.activity;

import android.os.Bundle;
import android.view.MenuItem;

import base.BaseActivity;
import com.obtevia.loyalty2.R;
import androidx.fragment.app.FragmentTransaction;
import news.NewsContentFragment;
import app.news.NewsItemState;

public class NewsContentActivity extends BaseActivity {

    public NewsContentFragment newsContentFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_news_content);

        setupToolbar();

        if(getSupportActionBar() != null) {

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Defaults used when the intent has no extras; the state then stays null and the first
        // check below throws.
        String messageId = "";
        long groupMessageId = -1L;
        long contentPage = -1L;
        NewsItemState newsItemState = null;

        Bundle extras = getIntent().getExtras();

        if(extras != null) {

            // A missing msgId reads as null, not the empty default above; both lead to the
            // group-id branch.
            messageId = extras.getString("msgId", null);
            groupMessageId = extras.getLong("gMsgId", -1L);
            contentPage = extras.getLong("pg", -1L);
            newsItemState = extras.getParcelable("nwsCntCig");
        }

        if(newsItemState == null) {

            throw new IllegalArgumentException("News Content Fragment should be instantiated with messageContentConfiguration");
        }

        if(newsItemState.source == null) {

            throw new IllegalArgumentException("News Content Fragment should be instantiated with news type");
        }

        // A message id takes precedence over the group message id and content page
        if(messageId != null && !messageId.isEmpty()) {

            newsContentFragment = new NewsContentFragment();

            Bundle args = new Bundle();
            args.putString("ARGS_MESSAGE_ID", messageId);
            args.putLong("ARGS_GROUP_MESSAGE_ID", -1L);
            args.putLong("ARGS_CONTENT_PAGE", -1L);
            args.putParcelable("ARGS_NEWS_CONTENT_CONFIG", newsItemState);
            newsContentFragment.setArguments(args);

        } else {

            newsContentFragment = new NewsContentFragment();

            Bundle args = new Bundle();
            // Example: no msgId, gMsgId 42 and pg 3 give the fragment a null id, group 42 and page
            // 3; a missing gMsgId or pg arrives as -1.
            args.putString("ARGS_MESSAGE_ID", null);
            args.putLong("ARGS_GROUP_MESSAGE_ID", groupMessageId);
            args.putLong("ARGS_CONTENT_PAGE", contentPage);
            args.putParcelable("ARGS_NEWS_CONTENT_CONFIG", newsItemState);
            newsContentFragment.setArguments(args);
        }

        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        // Only the first creation adds the fragment; on recreation the fragment manager restores
        // the one it already holds.
        if (savedInstanceState == null) {
            fragmentTransaction.replace(R.id.main_content_container, newsContentFragment, null);
            fragmentTransaction.commit();
        }
    }

    @Override public final boolean onOptionsItemSelected(MenuItem item) {

        switch(item.getItemId()) {

            case android.R.id.home:

                this.onBackPressed();

                return true;

            default:

                return super.onOptionsItemSelected(item);
        }
    }
}
