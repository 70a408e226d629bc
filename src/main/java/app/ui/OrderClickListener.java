package app.ui;

import android.view.View;

import my.com.pritavik.fragment.OrderFragment;

import config.RemoteConfig;

/**
 * Mode 1 opens RemoteConfig with the fragment's requireContext() value. Every other mode, unknown ones
 * included, submits the live order.
 */
public final class OrderClickListener implements View.OnClickListener {
	public final int mode;
	public final OrderFragment fragment;

	@Override
	public void onClick(View view) {
		switch (this.mode) {
			case 0:
				OrderFragment.submitLiveOrder(this.fragment);
				return;
			case 1:
				RemoteConfig.navigator.openLogin(this.fragment.requireContext());
				return;
			case 2:
				OrderFragment.submitLiveOrder(this.fragment);
				return;
			default:
				OrderFragment.submitLiveOrder(this.fragment);
				return;
		}
	}

	public OrderClickListener(OrderFragment orderFragment, int i) {
		this.mode = i;
		this.fragment = orderFragment;
	}
}
