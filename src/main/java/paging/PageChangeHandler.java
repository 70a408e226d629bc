package paging;

import androidx.viewpager2.widget.ViewPager2;

import config.RemoteConfig;

/**
 * Page listener of the rewards home pager (kind 1): writes each page the member settles on to the
 * app's debug log.
 */
public final class PageChangeHandler extends ViewPager2.OnPageChangeCallback {
    public final int kind;

    public PageChangeHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position) {
        RemoteConfig.log("rewardHome", "Tab " + position + " selected");
    }
}
