package app.common;

import app.messages.db.MessageDao;

/**
 * A Runnable chosen by kind (R8 merged several into one class). Kind 3 empties the message table
 * of the MessageDao it holds, before a news feed is cached again.
 */
public final class ReportRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ReportRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                ((MessageDao) target).deleteAll();
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
