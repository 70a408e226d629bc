package cleanup;

import io.reactivex.disposables.Disposable;

/**
 * A running app-control check, kept by UpdateManager under the screen's class name so that the
 * screen can cancel it when it is destroyed.
 */
public final class DisposableTask implements Disposable {
    public final Disposable running;

    public DisposableTask(Disposable running) {
        this.running = running;
    }

    @Override
    public void dispose() {
        running.dispose();
    }

    @Override
    public boolean isDisposed() {
        return running.isDisposed();
    }
}
