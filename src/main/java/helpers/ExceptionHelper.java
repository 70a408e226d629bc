package helpers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Inflation for list rows, outlined from the adapters. */
public final class ExceptionHelper {
    private ExceptionHelper() {}

    /** Inflates layout with the parent's context into root (attached only when asked). */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    /** Fails on a value that the caller's data never holds (a case R8 left no branch for). */
    public static void throwUnexpected(Object value) {
        throw new IllegalStateException("Unexpected value: " + value);
    }
}
