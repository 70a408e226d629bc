// Stands in for Kotlin's ContinuationImpl under its R8 name, whose invokeSuspend R8 named p: the
// state object of a suspend function. Kotlin's resume machinery calls invokeSuspend, which hands
// on to p.
package r7;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class c_2 extends ContinuationImpl {
    public c_2(Continuation completion) {
        super(completion);
    }

    public abstract Object p(Object result);

    @Override
    protected final Object invokeSuspend(Object result) {
        return p(result);
    }
}
