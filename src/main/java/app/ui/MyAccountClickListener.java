/*
 * Refreshes MyAccountFragment data on click: mode 0 asks cardPresenter to load the account and any
 * other mode asks pointsPresenter to load, each with the member's token. Nothing happens when the
 * fragment has no member or the chosen presenter is null.
 */
package app.ui;

import android.view.View;

import app.dispatch.ScreenPresenter;

import challenges.ChallengePresenter;

import my.com.pritavik.fragment.MyAccountFragment;

public final class MyAccountClickListener implements View.OnClickListener {
	public final int mode;
	public final MyAccountFragment fragment;

	public MyAccountClickListener(MyAccountFragment fragment, int i) {
		this.mode = i;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		switch (this.mode) {
			case 0:
				MyAccountFragment fragment = this.fragment;
				if (fragment.hasMember()) {
					ScreenPresenter screenPresenter = fragment.cardPresenter;
					if (screenPresenter != null) {
						screenPresenter.loadAccount(fragment.getMember().getToken());
						return;
					}
					return;
				}
				return;
			default:
				MyAccountFragment fragment2 = this.fragment;
				if (fragment2.hasMember()) {
					ChallengePresenter challengePresenter = fragment2.pointsPresenter;
					if (challengePresenter != null) {
						challengePresenter.load(fragment2.getMember().getToken());
						return;
					}
					return;
				}
				return;
		}
	}
}
