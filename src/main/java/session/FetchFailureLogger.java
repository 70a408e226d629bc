/*
 * Logs a failed remote config fetch at error level under the tag SessionConfigFetcher, taking the
 * failure text as a String. h casts its first argument and builds a fresh instance through l that
 * carries it as message. It then runs p on that copy, so p entered through h always has message
 * set.
 */
package session;

import android.util.Log;
import x7.p_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FetchFailureLogger extends r7.h_2 implements p_2 {
    public Object message;

    public FetchFailureLogger(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object h(Object p1, Object p2) {
        return ((FetchFailureLogger) l((String) p1, (Continuation) p2)).p(Unit.INSTANCE);
    }

    @Override
    public final Continuation l(Object value, Continuation completion) {
        FetchFailureLogger logger = new FetchFailureLogger(2, completion);
        logger.message = value;
        return logger;
    }

    @Override
    public final Object p(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: " + ((String) message));
        return Unit.INSTANCE;
    }
}
