// Stands in for Firebase Sessions' SessionsSettings: load(...) is its suspending updateSettings,
// which brings the remote settings up to date through the fetcher. A call that the fetcher
// suspends resumes through ConfigStoreContinuation, which calls load again with its frame.
package session;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ConfigStore {
    public final SessionConfigFetcher fetcher;

    public ConfigStore(SessionConfigFetcher fetcher) {
        this.fetcher = fetcher;
    }

    public Object load(Continuation continuation) {
        if (continuation instanceof ConfigStoreContinuation) {
            ConfigStoreContinuation frame = (ConfigStoreContinuation) continuation;
            if ((frame.stateFlags & Integer.MIN_VALUE) != 0) {
                // Resumed after the fetch finished.
                frame.stateFlags &= Integer.MAX_VALUE;
                ResultKt.throwOnFailure(frame.resumeValue);
                return Unit.INSTANCE;
            }
        }
        ConfigStoreContinuation frame = new ConfigStoreContinuation(this, continuation);
        frame.source = this;
        Object result = fetcher.continueFetch(frame);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
