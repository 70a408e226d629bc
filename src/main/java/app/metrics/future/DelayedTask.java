package app.metrics.future;

import java.util.List;

import my.com.pritavik.fragment.HomeFragment;

/**
 * Merged runnable; kind 10 turns the home banner carousel to its next page (after the last, back
 * to the first) and starts the timer for the next turn. smoothScroll chooses an animated turn.
 */
public final class DelayedTask implements Runnable {
    public final HomeFragment fragment;
    public final List items;
    public final int kind;
    public final boolean smoothScroll;

    public DelayedTask(HomeFragment fragment, List items, int kind, boolean smoothScroll) {
        this.fragment = fragment;
        this.items = items;
        this.kind = kind;
        this.smoothScroll = smoothScroll;
    }

    @Override
    public void run() {
        if (fragment.pager == null || items.isEmpty() || !fragment.isResumed()) {
            return;
        }
        fragment.pageIndex = (fragment.pager.getCurrentItem() + 1) % items.size();
        fragment.pager.setCurrentItem(fragment.pageIndex, smoothScroll);
        if (fragment.autoScrollTimer != null) {
            fragment.autoScrollTimer.start();
        }
    }
}
