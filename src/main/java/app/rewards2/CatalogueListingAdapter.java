/*
 * Makes every row of a catalogue list use one item layout chosen by a fixed variant. Variant 0
 * gives the grid item layout and any other value the horizontal item layout. The view type
 * returned is the layout resource id itself.
 */
package app.rewards2;

import app.vouchers.ViewConfig;
import loyalty.adapter.LoyaltyAdapter;

public final class CatalogueListingAdapter extends LoyaltyAdapter {

    public final int layoutVariant;

    public CatalogueListingAdapter(ViewConfig configuration, int layoutVariant) {
        super(configuration);
        this.layoutVariant = layoutVariant;
    }

    @Override
    public final int getItemViewType(int position) {
        switch (this.layoutVariant) {
            case 0: { // grid layout
                return R.layout.list_item_rew_catalogue_grid;
            }
            default: {// horizontal layout
                return R.layout.list_item_rew_catalogue_horizontal;
            }
        }
    }
}
