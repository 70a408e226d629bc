// Stands in for an R8-merged RxJava 2 Single source class; kind 1 is SingleCreate (Single.create),
// which RxRoom.createSingle uses to run a DAO query when subscribed.
package paging;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;

public final class PagedStoreList extends Single {
    public final int kind;
    public final SingleOnSubscribe source;

    public PagedStoreList(int kind, SingleOnSubscribe source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void subscribeActual(SingleObserver observer) {
        Single.create(source).subscribe(observer);
    }
}
