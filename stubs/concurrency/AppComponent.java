// Stands in for the Firebase Crashlytics background worker: runs submitted work in order on one
// thread.
package concurrency;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class AppComponent {
    public final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "Crashlytics worker");
        thread.setDaemon(true);
        return thread;
    });

    public Future<?> submit(Runnable runnable) {
        return executor.submit(runnable);
    }
}
