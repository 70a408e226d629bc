package app.libraries;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.dispatch.ScreenPresenter;
import app.sales.ui.ListScreen;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Two jobs under one class, selected by kind. As a registry it holds the library versions that
 * were registered, for LibraryVersions to list. Kind 3 is the onSubscribe step of the sales
 * detail action buttons: when the load starts, the presenter's ListScreen hides its buttons until
 * the configured list arrives.
 */
public final class LibraryRegistry implements Consumer<Disposable> {
    public final int kind;
    public final Object target;
    public final Set<LibraryVersion> registeredVersions = new HashSet<>();

    public LibraryRegistry(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** A snapshot of the registered versions, taken under the set's lock. */
    public Set<LibraryVersion> getRegisteredVersions() {
        synchronized (registeredVersions) {
            return Collections.unmodifiableSet(new HashSet<>(registeredVersions));
        }
    }

    @Override
    public void accept(Disposable disposable) {
        switch (kind) {
            case 3:
                ListScreen screen = (ListScreen) ((ScreenPresenter) target).view;
                if (screen != null) {
                    screen.hideActionButtons();
                }
                return;
            default:
                throw new IllegalStateException("LibraryRegistry kind " + kind + " is no consumer");
        }
    }
}
