/*
 * Runs when a subscription starts and puts the verification screen into its loading state by
 * showing the progress bar and hiding the content layout.
 */
package app.auth;

import android.view.View;

import app.dispatch.ScreenPresenter;
import loyalty.auth.ui.XilnexVerificationFragment;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class LoadingVisibilityConsumer implements Consumer {
	/**
	 * Selects a branch in accept; both branches make the same visibility change, so any value
	 * gives the same result.
	 */
	public final int kind;
    public final ScreenPresenter viewRef;
    
    public LoadingVisibilityConsumer(ScreenPresenter view, int i) {
        viewRef = view;
        this.kind = i;
    }

    @Override
    public final void accept(Object disposable) {
    	switch (this.kind) {
    	case 0:
            disposable = (Disposable) disposable;
            XilnexVerificationFragment xilnexVerificationFragment = (XilnexVerificationFragment) this.viewRef.view;
            // A null screen means the presenter has been detached. Each view is checked
            // separately, so a missing progress bar does not stop the content from being hidden.
            if (xilnexVerificationFragment != null) {
                if (xilnexVerificationFragment.progressBar != null) {
                    xilnexVerificationFragment.progressBar.setVisibility(View.VISIBLE);
                }
                if (xilnexVerificationFragment.contentLayout != null) {
                    xilnexVerificationFragment.contentLayout.setVisibility(View.GONE);
                    break;
                }
            }
            break;
    
    	default:
            disposable = (Disposable) disposable;
            XilnexVerificationFragment xilnexVerificationFragment1 = (XilnexVerificationFragment) this.viewRef.view;
            if (xilnexVerificationFragment1 != null) {
                if (xilnexVerificationFragment1.progressBar != null) {
                	xilnexVerificationFragment1.progressBar.setVisibility(View.VISIBLE);
                }
                if (xilnexVerificationFragment1.contentLayout != null) {
                	xilnexVerificationFragment1.contentLayout.setVisibility(View.GONE);
                }
            }
    		break;
    	}
    	
    }

}
