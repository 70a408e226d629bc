/*
 * A Callable that, when its flag is set, queues a MultiTaskCallable built from the core and
 * settings onto the core's executor and returns at once. Nothing waits for that work: the
 * CompletionSource given to the TaskWrapper is not returned, so call yields null whether the flag
 * is true or false.
 */
package app.crashreporting;

import settings.SettingsProvider;

import concurrency.TaskWrapper;

import app.messages.db.MultiTaskCallable;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import tasks.CompletionSource;

import core.BackgroundExecutors;
import core.CrashCore;

public final class GatedCallable implements Callable {
    /**
     * Fixed at construction; false turns call into a no-op.
     */
    public final boolean set;
    public final CrashCore core;
    public final SettingsProvider settings;

    public GatedCallable(final boolean set, final CrashCore core, final SettingsProvider settings) {
        this.set = set;
        this.core = core;
        this.settings = settings;
    }

    @Override
    public final Object call() {
        // When enabled, schedules the core's settings task on the core's executor.
        if (this.set) {
            final CrashCore core = this.core;
            final SettingsProvider settings = this.settings;
            final MultiTaskCallable callable = new MultiTaskCallable(core, 6, settings);
            final ExecutorService executorService = BackgroundExecutors.executorService;
            final CompletionSource completionSource = new CompletionSource();
            final Executor executor = core.executor;
            // Runs asynchronously on core.executor, and the same executor is also handed to the
            // wrapper.
            executor.execute(new TaskWrapper(callable, executor, completionSource, 11));
        }
        return null;
    }
}
