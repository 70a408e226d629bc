package session;

import android.util.Log;
import x7.p_2;

public final class FetchFailureLogger extends r7.h_2 implements p_2 {
    public Object message;

    public FetchFailureLogger(int arity, p7.d_2 completion) {
        super(arity, completion);
    }

    @Override
    public final Object h(Object p1, Object p2) {
        return ((FetchFailureLogger) l((String) p1, (p7.d_2) p2)).p(m7.m_2.a);
    }

    @Override
    public final p7.d_2 l(Object value, p7.d_2 completion) {
        // Each call gets a fresh instance holding its own message, so one failure's message is
        // never overwritten by another.
        FetchFailureLogger logger = new FetchFailureLogger(2, completion);
        logger.message = value;
        return logger;
    }

    @Override
    public final Object p(Object result) {
        q7.a_2 suspended = q7.a_2.COROUTINE_SUSPENDED;
        L5.a_2.Q(result);
        // The message is cast to String; the failure is only logged here.
        Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: " + ((String) message));
        return m7.m_2.a;
    }
}
