package listeners;

import android.content.Context;

/**
 * The sales history list screen, as its rows see it: a tapped sale opens its detail only when the
 * member may see it, otherwise the screen is told of the error. The screen is a Fragment, whose
 * requireContext() starts the detail.
 */
public interface SalesHistoryCallback {
    boolean hasAccess();

    void handleError(Throwable error);

    Context requireContext();
}
