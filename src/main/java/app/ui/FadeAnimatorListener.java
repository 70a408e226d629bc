/*
 * Drives two fade-outs on MyAccountFragment views, chosen by animationType: a listener of type 0
 * or 1 starts a follow-up fade when its own animation starts, and that follow-up listener, type 3
 * or 2, hides the faded view when it ends.
 */
package app.ui;

import android.animation.Animator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import my.com.pritavik.fragment.MyAccountFragment;

public final class FadeAnimatorListener implements Animator.AnimatorListener {
	public final int animationType;
	public final MyAccountFragment fragment;

	public FadeAnimatorListener(MyAccountFragment fragment, int i) {
		this.animationType = i;
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animator animator) {
		switch (this.animationType) {
			case 0:
				// Type 0 shows the content layout at zero alpha while the tier card fades out
				// under a type 3 listener.
				MyAccountFragment fragment = this.fragment;
				fragment.contentLayout.setAlpha(0.0f);
				fragment.contentLayout.setVisibility(View.VISIBLE);
				fragment.tierCard.animate().alpha(0.0f).setInterpolator(new DecelerateInterpolator()).setListener(
						new FadeAnimatorListener(fragment, 3)).start();
				return;
			case 1:
				MyAccountFragment fragment2 = this.fragment;
				fragment2.contentLayout.animate().alpha(0.0f).setInterpolator(new DecelerateInterpolator()).setListener(
						new FadeAnimatorListener(fragment2, 2)).start();
				return;
			default:
				return;
		}
	}

	@Override
	public void onAnimationEnd(Animator animator) {
		switch (this.animationType) {
			case 0:
			case 1:
				return;
			case 2:
				this.fragment.contentLayout.setVisibility(View.INVISIBLE);
				return;
			// Type 3 and any unlisted value land here and hide the tier card.
			default:
				this.fragment.tierCard.setVisibility(View.INVISIBLE);
				return;
		}
	}

	@Override
	public void onAnimationCancel(Animator animator) {
		switch (this.animationType) {
		}
	}

	@Override
	public void onAnimationRepeat(Animator animator) {
		switch (this.animationType) {
		}
	}
}
