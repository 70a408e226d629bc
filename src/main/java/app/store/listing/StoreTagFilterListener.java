/*
 * Keeps a store listing's tag chips and its adapter's filters in step when a chip is checked or
 * unchecked. A chip whose tag equals the first entry of tags clears all other selections. Checking
 * any other chip unchecks the group's first child chip if it was selected. After each change, the
 * tags of the selected chips are lowercased and handed to the adapter as statusFilters, and then
 * applyFilters runs.
 */
package app.store.listing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.obtevia.loyalty2.store.presentation.fragment.StoreListingFragment;
import store.StoreListAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class StoreTagFilterListener implements CompoundButton.OnCheckedChangeListener {
    public final StoreListingFragment fragment;
    public final List tags;
    public final Chip chip;
    /**
     * The chips currently selected, in the order they were checked; this list is changed in place.
     */
    public final List selectedChips;

    public StoreTagFilterListener(StoreListingFragment fragment, ArrayList tags, Chip chip, ArrayList selectedChips) {
        this.fragment = fragment;
        this.tags = tags;
        this.chip = chip;
        this.selectedChips = selectedChips;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        List tags = this.tags;
        int index = 0;
        Chip chip = this.chip;
        StoreListingFragment fragment = this.fragment;
        List selectedChips = this.selectedChips;
        if (checked) {
            // For example, with tags ["All", "Halal"], checking the chip tagged "All" empties the
            // selection and clears the group. It then re-checks itself and becomes the only
            // selected chip.
            if (((String) tags.get(0)).equals(chip.getTag())) {
                selectedChips.clear();
                ChipGroup tagChipGroup = fragment.tagChipGroup;
                if (tagChipGroup != null) {
                    tagChipGroup.clearCheck();
                }
            } else {
                ViewGroup tagChipGroup = fragment.tagChipGroup;
                if (tagChipGroup != null) {
                    Chip childAt = (Chip) tagChipGroup.getChildAt(0);
                    if (selectedChips.contains(childAt) && childAt.isChecked()) {
                        selectedChips.remove(childAt);
                        childAt.setChecked(false);
                    }
                }
            }
            chip.setChecked(true);
            selectedChips.add(chip);
        } else {
            selectedChips.remove(chip);
        }
        fragment.selectedItems.clear();
        Iterator iterator = selectedChips.iterator();
        while (iterator.hasNext()) {
            View view = (Chip) iterator.next();
            // This test looks at this listener's chip on every pass. When that chip carries the
            // first tag, the loop stops at once, selectedItems stays empty and the adapter gets an
            // empty list.
            if (((String) tags.get(0)).equals(chip.getTag())) {
                break;
            }
            fragment.selectedItems.add(String.valueOf(view.getTag()));
        }
        StoreListAdapter adapter = fragment.storeAdapter;
        ArrayList list = fragment.selectedItems;
        for (; index < list.size(); index++) {
            // Locale.ROOT makes lowercasing independent of the device locale; for example, "HALAL"
            // becomes "halal" even under a Turkish locale.
            list.set(index, ((String) list.get(index)).toLowerCase(Locale.ROOT));
        }
        // The adapter receives the fragment's own selectedItems list, not a copy, so later edits
        // to that list also reach the adapter.
        adapter.statusFilters = list;
        fragment.storeAdapter.applyFilters();
    }
}
