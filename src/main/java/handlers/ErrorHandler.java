package handlers;

import android.view.View;

import app.ui.AutoCompleteFormFragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * onSubscribe of the sign-up store-code load: puts the form in its loading state (progress bar
 * shown, input and status text hidden) until ResultDispatcher case 2 shows the list or the error.
 * The kind (10) is kept from the merged lambda.
 */
public final class ErrorHandler implements Consumer<Disposable> {
    public final int kind;
    public final AutoCompleteFormFragment fragment;

    public ErrorHandler(int kind, AutoCompleteFormFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void accept(Disposable disposable) {
        if (fragment.progressBar != null) {
            fragment.progressBar.setVisibility(View.VISIBLE);
        }
        if (fragment.inputLayout != null) {
            fragment.inputLayout.setVisibility(View.GONE);
        }
        if (fragment.statusText != null) {
            fragment.statusText.setVisibility(View.GONE);
        }
    }
}
