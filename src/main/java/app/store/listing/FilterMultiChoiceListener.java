/*
 * Records ticks in the store tag filter dialog. Each click adds or removes the tag at the clicked
 * position in the fragment's pendingItems and mirrors the state into the shared checked array.
 * Nothing is applied to the adapter here; StoreDialogClickListener mode 0 does that when the
 * positive button is pressed.
 */
package app.store.listing;

import android.content.DialogInterface;

import com.obtevia.loyalty2.store.presentation.fragment.StoreListingFragment;

import java.util.List;

import storemodel.StoreTag;

public final class FilterMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    public final boolean[] checked;
    public final StoreListingFragment fragment;
    public final List items;

    public FilterMultiChoiceListener(StoreListingFragment storeListingFragment, List list, boolean[] blArray) {
        this.fragment = storeListingFragment;
        this.items = list;
        this.checked = blArray;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n, boolean bl) {
        boolean[] checked = this.checked;
        List items = this.items;
        StoreListingFragment storeListingFragment = this.fragment;
        if (bl) {
            storeListingFragment.pendingItems.add((StoreTag) items.get(n));
            checked[n] = true;
        } else {
            // Removal matches by equals, so unticking a tag that has no pending entry leaves
            // pendingItems as it was.
            storeListingFragment.pendingItems.remove(items.get(n));
            checked[n] = false;
        }
    }
}
