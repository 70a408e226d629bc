package app.news;

import app.dispatch.ScreenPresenter;
import io.reactivex.observers.DisposableMaybeObserver;
import news.NewsContentFragment;

/**
 * Shows the news item that a presenter read for the news detail screen, or "content not found"
 * when there is none or the read failed. Nothing is shown once the presenter has let go of its
 * screen.
 */
public final class NewsContentObserver extends DisposableMaybeObserver<NewsMessage> {
    public final ScreenPresenter presenter;

    public NewsContentObserver(ScreenPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(NewsMessage message) {
        NewsContentFragment screen = (NewsContentFragment) presenter.view;
        if (screen != null) {
            screen.showNews(message);
        }
    }

    @Override
    public void onError(Throwable error) {
        onComplete();
    }

    @Override
    public void onComplete() {
        NewsContentFragment screen = (NewsContentFragment) presenter.view;
        if (screen != null) {
            screen.showError();
        }
    }
}
