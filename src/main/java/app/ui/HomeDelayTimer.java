/*
 * Counts down 3000 ms with ignored 1000 ms ticks, then posts the fragment's listAdapter as a
 * Runnable on its handler.
 */
package app.ui;

import android.os.CountDownTimer;

import my.com.pritavik.fragment.HomeFragment;

public final class HomeDelayTimer extends CountDownTimer {
	public final HomeFragment fragment;

	@Override
	public void onTick(long j) {
	}

	@Override
	public void onFinish() {
		HomeFragment homeFragment = this.fragment;
		homeFragment.handler.post(homeFragment.listAdapter);
	}

	public HomeDelayTimer(HomeFragment homeFragment) {
		super(3000L, 1000L);
		this.fragment = homeFragment;
	}
}
