package mappers;

import io.reactivex.Single;

import java.util.List;

import outlets.OutletItem;

import stores.StoreRepository;

/**
 * onErrorResumeNext of the sign-up store-code load: a failed load resumes with the last list the
 * backend gave (stores.StoreConsumer keeps it); without one, the failure becomes the app's own
 * error, as in lambdas.ErrorFunctions.
 */
public class Placeholder extends lambdas.ErrorFunctions {
    public Placeholder(int kind) {
        super(kind);
    }

    @Override
    public Object apply(Object error) throws Exception {
        List<OutletItem> cached = StoreRepository.cachedCodes;
        if (cached != null && !cached.isEmpty()) {
            return Single.just(cached);
        }
        return super.apply(error);
    }
}
