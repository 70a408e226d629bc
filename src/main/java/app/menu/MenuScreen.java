package app.menu;

import app.news.NewsMessage;

import java.util.List;

/**
 * A screen that lists news (the home banners, a news grid): told while the list loads, the loaded
 * list or the failure, and the message to open.
 */
public interface MenuScreen {
    void showLoading();

    void showMenu(List items);

    void showError(Throwable error);

    void onNewsLoaded(NewsMessage message);
}
