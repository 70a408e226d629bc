package app.queue;

import io.reactivex.internal.fuseable.QueueDisposable;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Atomic counter that also acts as a queue but does not accept offers.
 */
public abstract class OfferRejectingCounter extends AtomicInteger implements QueueDisposable {
    /**
     * offer always throws, so nothing may be enqueued through it.
     */
    @Override
    public final boolean offer(Object o) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
