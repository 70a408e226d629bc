/*
 * Routes a tap on a listed message: a message with a non-empty thumbnail URL is only logged, and
 * any other asks the list fragment's presenter to select it by id.
 */
package news;

import app.callbacks.ActionCallback;

import app.news.NewsMessage;

import config.RemoteConfig;

public final class NewsItemClickListener implements ActionCallback {

    public final NewsListFragment listFragment;

    public NewsItemClickListener(NewsListFragment fragment) {
        listFragment = fragment;
    }

    @Override
    public void onItemClick(NewsMessage message) {
        if (message.thumbnailUrl != null && !message.thumbnailUrl.isEmpty()) {
            // Nothing is selected for these messages
            RemoteConfig.log("NewsListFragment", "not selected: " + message.id);
        } else {
            listFragment.presenter.selectMessage(message.id);
        }
    }
}
