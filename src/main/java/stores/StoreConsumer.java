package stores;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.List;

import outlets.OutletItem;

/**
 * flatMap step of the sign-up store-code load: keeps the backend's list as the repository's cached
 * list, then passes it on. The kind (3) is kept from the merged lambda.
 */
public final class StoreConsumer implements Function<List<OutletItem>, SingleSource<List<OutletItem>>> {
    public final StoreRepository repository;
    public final int kind;

    public StoreConsumer(StoreRepository repository, int kind) {
        this.repository = repository;
        this.kind = kind;
    }

    @Override
    public SingleSource<List<OutletItem>> apply(List<OutletItem> codes) {
        StoreRepository.cachedCodes = codes;
        return Single.just(codes);
    }
}
