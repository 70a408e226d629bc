/*
 * Reacts to chip check changes on the store listing by rebuilding the fragment's filters, then
 * asks the store adapter to refilter. Mode 0 tracks several tag chips in a shared selection list
 * that includes an "all" chip. Mode 1 treats the first StoreTag in the list as "all" and otherwise
 * replaces the tag filters with the one ticked tag. Any other mode does the same for status
 * strings in selectedItems, lowercasing them before they reach the adapter. The selected list is
 * supplied by the caller and changed here, so every listener built with it sees the same state.
 */
package app.store.listing;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.obtevia.loyalty2.store.presentation.fragment.StoreListingFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import config.RemoteConfig;
import store.StoreListAdapter;
import storemodel.StoreTag;

public final class FilterChipListener implements CompoundButton.OnCheckedChangeListener {
    public final Chip chip;
    public final StoreListingFragment fragment;
    public final int mode;
    public final List selected;

    public FilterChipListener(StoreListingFragment storeListingFragment, Chip chip, List list, int n) {
        this.mode = n;
        this.fragment = storeListingFragment;
        this.chip = chip;
        this.selected = list;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean bl) {
        switch (this.mode) {
            case 0: {
                Chip chip = this.chip;
                StoreListingFragment storeListingFragment = this.fragment;
                List selected = this.selected;
                if (bl) {
                    // Ticking the "all" chip drops every other selection and unchecks the group's
                    // chips; the "all" chip itself is then re-ticked and recorded below.
                    if ("tagAll".equals(chip.getTag())) {
                        selected.clear();
                        ChipGroup chipGroup = storeListingFragment.queryChipGroup;
                        if (chipGroup != null) {
                            chipGroup.clearCheck();
                        }
                    } else {
                        ChipGroup chipGroup = storeListingFragment.queryChipGroup;
                        if (chipGroup != null) {
                            // The first chip is the "all" chip; picking any other tag unchecks it
                            Chip firstChip = (Chip) chipGroup.getChildAt(0);
                            if (selected.contains(firstChip) && firstChip.isChecked()) {
                                selected.remove(firstChip);
                                firstChip.setChecked(false);
                            }
                        }
                    }
                    // clearCheck above can also uncheck this chip, so it is ticked again before
                    // being recorded; for example, ticking "tagAll" leaves selected holding just
                    // that chip.
                    chip.setChecked(true);
                    selected.add(chip);
                } else {
                    selected.remove(chip);
                }
                storeListingFragment.tagFilters.clear();
                // Filters are rebuilt from scratch in selection order. The loop stops at the first
                // "tagAll" chip, so that chip and any after it add no filter, and an all-only
                // selection leaves tagFilters empty.
                for (Chip selectedChip : (List<Chip>) selected) {
                    if ("tagAll".equals(selectedChip.getTag())) {
                        break;
                    }
                    // Each filter pairs the chip's tag, as the key, with its visible text, as the
                    // label.
                    storeListingFragment.tagFilters.add(new StoreTag(String.valueOf(selectedChip.getTag()), String.valueOf(selectedChip.getText())));
                }
                storeListingFragment.storeAdapter.setTagFilters(storeListingFragment.tagFilters);
                storeListingFragment.storeAdapter.applyFilters();
                return;
            }
            case 1: {
                List selected = this.selected;
                StoreListingFragment storeListingFragment = this.fragment;
                Chip chip = this.chip;
                if (bl) {
                    chip.setChecked(true);
                    RemoteConfig.logEvent("loyalty:store:storeListing:filterCheckbox-ticked", String.valueOf(chip.getTag()));
                    // Element 0 of the StoreTag list stands for the unfiltered choice: ticking its
                    // chip clears the filters, while any other chip replaces them with that single
                    // tag.
                    if (((StoreTag) selected.get(0)).tag.equals(String.valueOf(chip.getTag()))) {
                        storeListingFragment.tagFilters.clear();
                    } else {
                        storeListingFragment.tagFilters.clear();
                        storeListingFragment.tagFilters.add(new StoreTag(String.valueOf(chip.getTag()), String.valueOf(chip.getText())));
                    }
                } else if (((StoreTag) selected.get(0)).equals(new StoreTag(String.valueOf(chip.getTag()), String.valueOf(chip.getText())))) {
                    chip.setChecked(false);
                    return;
                }
                storeListingFragment.storeAdapter.setTagFilters(storeListingFragment.tagFilters);
                storeListingFragment.storeAdapter.applyFilters();
                return;
            }
            default: {
                List selected = this.selected;
                StoreListingFragment storeListingFragment = this.fragment;
                Chip chip = this.chip;
                if (bl) {
                    chip.setChecked(true);
                    // Status chips follow the same pattern: element 0 of the String list is the
                    // unfiltered choice and clears selectedItems, while any other chip leaves only
                    // its own tag.
                    if (((String) selected.get(0)).equals(String.valueOf(chip.getTag()))) {
                        storeListingFragment.selectedItems.clear();
                    } else {
                        storeListingFragment.selectedItems.clear();
                        storeListingFragment.selectedItems.add(String.valueOf(chip.getTag()));
                    }
                } else if (((String) selected.get(0)).equals(chip.getTag())) {
                    chip.setChecked(false);
                    return;
                }
                StoreListAdapter storeListAdapter = storeListingFragment.storeAdapter;
                ArrayList list = storeListingFragment.selectedItems;
                // Lowercases in place with Locale.ROOT so the result does not depend on the device
                // language, e.g. "Open" becomes "open"; the adapter then receives that same list
                // object.
                for (int i = 0; i < list.size(); i++) {
                    list.set(i, ((String) list.get(i)).toLowerCase(Locale.ROOT));
                }
                storeListAdapter.statusFilters = list;
                storeListingFragment.storeAdapter.applyFilters();
                return;
            }
        }
    }
}
