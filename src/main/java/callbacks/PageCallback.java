package callbacks;

import app.callbacks.ActionCallback;
import app.menu.MenuScreen;
import app.news.NewsMessage;

/**
 * Merged item-click callback; kind 11 opens a tapped home banner on its news screen.
 */
public final class PageCallback implements ActionCallback {
    public final int kind;
    public final MenuScreen screen;

    public PageCallback(int kind, MenuScreen screen) {
        this.kind = kind;
        this.screen = screen;
    }

    public void onPageClicked(NewsMessage message) {
        screen.onNewsLoaded(message);
    }

    @Override
    public void onItemClick(NewsMessage message) {
        onPageClicked(message);
    }
}
