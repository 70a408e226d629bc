/*
 * A Completable source that does nothing until subscribed. Each subscription sets the repository's
 * lastUpdated to the current epoch milliseconds and completes at once. MessageMapper combines it
 * with the cache-write tasks.
 */
package app.news;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;

import java.util.Date;

public final class TimestampUpdater implements CompletableSource {
    public final MessageRepository repository;

    public TimestampUpdater(MessageRepository messageRepository) {
        this.repository = messageRepository;
    }

    @Override
    public final void subscribe(CompletableObserver observer) {
        Date date = new Date();
        repository.lastUpdated = date.getTime();
        EmptyDisposable.complete(observer);
    }
}
