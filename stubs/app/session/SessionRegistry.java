// Stands in for Firebase Sessions' FirebaseSessionsDependencies: the subscriber of each
// SessionService sits behind a mutex that stays locked until that subscriber registers.
// collectSubscribers suspends (through DependencyContinuation) until every listed one has.
package app.session;

import callbacks.ResultCallback;
import core.Subscriber;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SessionRegistry {
    public final Map<SessionService, Dependency> dependencies =
            Collections.synchronizedMap(new LinkedHashMap<SessionService, Dependency>());

    @SuppressWarnings("unchecked")
    public Object collectSubscribers(Continuation<?> completion) {
        DependencyContinuation state;
        if (completion instanceof DependencyContinuation
                && (((DependencyContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            state = (DependencyContinuation) completion;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new DependencyContinuation(this, (ResultCallback) completion);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (state.label) {
            case 0:
                ResultKt.throwOnFailure(state.result);
                state.dependencies = new LinkedHashMap<>(dependencies);
                state.subscribers = new LinkedHashMap<>();
                state.iterator = state.dependencies.entrySet().iterator();
                break;
            case 1:
                ResultKt.throwOnFailure(state.result);
                take(state);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        Iterator<Map.Entry<SessionService, Dependency>> iterator = state.iterator;
        while (iterator.hasNext()) {
            Map.Entry<SessionService, Dependency> entry = iterator.next();
            state.service = entry.getKey();
            state.input = entry.getValue();
            state.mutex = entry.getValue().mutex;
            state.label = 1;
            if (state.mutex.lock(null, state) == suspended) {
                return suspended;
            }
            take(state);
        }
        return state.subscribers;
    }

    // Runs with the dependency's mutex held and releases it.
    @SuppressWarnings("unchecked")
    private static void take(DependencyContinuation state) {
        try {
            Subscriber subscriber = ((Dependency) state.input).subscriber;
            if (subscriber == null) {
                throw new IllegalStateException("Subscriber " + state.service + " has not been registered.");
            }
            state.subscribers.put(state.service, subscriber);
        } finally {
            state.mutex.unlock(null);
        }
    }
}
