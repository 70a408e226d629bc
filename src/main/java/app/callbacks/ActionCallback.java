package app.callbacks;

import app.news.NewsMessage;

/**
 * Receives the news item whose card or banner was tapped.
 */
public interface ActionCallback {
    void onItemClick(NewsMessage message);
}
