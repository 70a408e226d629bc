package app.store.listing;

import androidx.activity.OnBackPressedCallback;

import kotlin.Unit;

/**
 * Registers a BackPressCallback with an OnBackPressedDispatcher: back presses go to the
 * callback's handleOnBackPressed, and the relay is enabled exactly while the callback is.
 */
public final class BackPressRelay extends OnBackPressedCallback {
    public final BackPressCallback callback;

    public BackPressRelay(BackPressCallback callback) {
        super(callback.enabled);
        this.callback = callback;
        callback.onEnabledChanged = () -> {
            setEnabled(callback.enabled);
            return Unit.INSTANCE;
        };
    }

    @Override
    public void handleOnBackPressed() {
        callback.handleOnBackPressed();
    }
}
