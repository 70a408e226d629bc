// Stands in for the SingleOnSubscribe that RxRoom.createSingle builds around a DAO query callable
// (room-rxjava2): it runs the query and emits its result, or fails with EmptyResultSetException
// when the query found nothing.
package room;

import androidx.room.EmptyResultSetException;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.concurrent.Callable;

public final class RoomPagingSource implements SingleOnSubscribe<Object> {
    public final Callable callable;

    public RoomPagingSource(Callable callable) {
        this.callable = callable;
    }

    @Override
    public void subscribe(SingleEmitter<Object> emitter) {
        try {
            Object result = callable.call();
            if (result == null) {
                emitter.tryOnError(new EmptyResultSetException("Query returned empty result set"));
            } else {
                emitter.onSuccess(result);
            }
        } catch (Throwable e) {
            emitter.tryOnError(e);
        }
    }
}
