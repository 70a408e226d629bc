package grid;

import loyalty.adapter.LoyaltyAdapter;

/**
 * The reward grid's name for loyalty.adapter.LoyaltyAdapter: the rewards list (mode 3) laid out
 * by GridListFragment's grid layout manager.
 */
public class GridAdapter extends LoyaltyAdapter {
    public GridAdapter(int mode) {
        super(mode);
    }
}
