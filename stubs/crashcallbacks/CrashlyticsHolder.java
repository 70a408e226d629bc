// Stands in for a Firebase Crashlytics internal: the continuations of the send-unsent-reports flow
// (CrashlyticsController.submitAllReports, R8-merged, selected by kind). Kind 3 runs once the
// settings have loaded: its target is the send-unsent callable (whose target holds the controller),
// its arg the worker's executor. It sends the finished reports and marks the unsent reports handled.
package crashcallbacks;

import app.messages.db.MultiTaskCallable;
import core.ReportManager;
import tasks.SuccessContinuation;
import tasks.Task;
import taskutil.ErrorMapper;

public final class CrashlyticsHolder implements SuccessContinuation {
    public final Object target;
    public final int kind;
    public final Object arg;

    public CrashlyticsHolder(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public Task mapToTrueTask(Object settings) {
        MultiTaskCallable sendUnsent = (MultiTaskCallable) target;
        ReportManager manager = (ReportManager) ((CrashlyticsHolder) sendUnsent.target).target;
        manager.fileStoreHolder.sendReports();
        manager.crashlyticsCore.trySetResult(null);
        return ErrorMapper.completedTask(null);
    }
}
