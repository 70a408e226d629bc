package parcelables;

import android.os.Parcel;
import android.os.Parcelable;

import com.obtevia.loyalty2.common.session.UserSession;

/**
 * Parcelable.Creator selected by kind. Kind 9: UserSession.
 */
@SuppressWarnings("unchecked")
public final class ParcelableFactory<T> implements Parcelable.Creator<T> {
    public final int kind;

    public ParcelableFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public T createFromParcel(Parcel in) {
        return (T) new UserSession(in);
    }

    @Override
    public T[] newArray(int size) {
        return (T[]) new UserSession[size];
    }
}
