/*
 * Builds the store locator screen: a map container plus two bottom sheets, one holding the store
 * listing and one holding a store's details. On view creation it checks map service availability.
 * When available, it shows the map and adds both the listing and map child fragments; otherwise it
 * hides the map and pins the listing sheet expanded. showStoreDetails and resetSheets switch
 * between the two sheets, each hiding the other and toggling the two buttons, and both rely on
 * mapHidden having been set in onViewCreated. selectedStore feeds the directions button handled by
 * MapButtonListener.
 */
package app.store.listing;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obtevia.loyalty2.store.presentation.fragment.StoreListingFragment;

import java.util.ArrayList;

import wrapping.ServiceWrapper;
import availability.ServiceState;
import config.RemoteConfig;
import androidx.fragment.app.FragmentTransaction;
import maps.MapServicesChecker;
import solver.StringBuilderUtil;
import storemodel.LayoutType;
import app.vouchers.Orientation;
import storemodel.Store;

public class StoreLocatorFragment extends Fragment {
    public View listSheetView;
    /**
     * Tag filters handed to the listing child; onCreate replaces them with the
     * ARG_STORE_TAG_FILTERS argument when arguments exist.
     */
    public ArrayList tagFilters = new ArrayList();
    public Orientation orientation = Orientation.VERTICAL;
    public LayoutType layoutType = LayoutType.LIST;
    public StoreMapFragment mapFragment;
    /**
     * True when map services are unavailable. Both sheets are then fixed expanded and the buttons
     * stay hidden.
     */
    public boolean mapHidden;
    /**
     * Fraction of the screen height used as the peek height of both sheets and as the map's bottom
     * padding, read from remote config with a default of 0.5.
     */
    public final float peekHeightRatio = ((Float) RemoteConfig.get(":loyalty:store:mapBottomSheetPeekHeightRatio", Float.valueOf(0.5f))).floatValue();
    public View detailSheetView;
    public DisplayMetrics displayMetrics;
    public FrameLayout mapContainer;
    public BottomSheetBehavior bottomSheet;
    public BottomSheetBehavior secondBottomSheet;
    public FloatingActionButton directionsFab;
    public FloatingActionButton closeFab;
    /**
     * Created once per locator and reused: it is added when the first store is shown and refreshed
     * in place afterwards.
     */
    public final StoreDetailFragment sheetFragment = new StoreDetailFragment();
    /**
     * Store used by the directions button; while it is null the button does nothing.
     */
    public Store selectedStore;

    /**
     * Builds the query part of a geo URI: "q=" plus the configured prefix and the address, or the
     * postcode when the address is empty. For example, prefix "Shop " and address "1 High St" give
     * "q=Shop 1 High St". With neither field set it returns an empty string, not a bare "q=".
     */
    public static String buildMapQuery(Store store) {
        String string = "q=" + (String) RemoteConfig.get(":loyalty:store:storeQueryPrefix", "");
        if (!TextUtils.isEmpty(store.address)) {
            return StringBuilderUtil.startBuilder(string).append(store.address).toString();
        }
        String string2 = store.postcode;
        if (!TextUtils.isEmpty(string2)) {
            return string + string2;
        }
        return "";
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        this.displayMetrics = this.requireContext().getResources().getDisplayMetrics();
        this.mapContainer = view.findViewById(2131362542);
        this.listSheetView = view.findViewById(2131362739);
        this.bottomSheet = BottomSheetBehavior.from(this.listSheetView);
        // With fitToContents off, the sheet can also rest half-expanded (state 6), which the hide
        // checks below account for.
        this.bottomSheet.setFitToContents(false);
        // Peek height in pixels is the screen height times the ratio, truncated; e.g. 2340 px at
        // 0.5 gives 1170.
        this.bottomSheet.setPeekHeight((int) ((float) this.displayMetrics.heightPixels * this.peekHeightRatio));
        FrameLayout frameLayout = view.findViewById(2131362740);
        this.detailSheetView = view.findViewById(2131362734);
        this.secondBottomSheet = BottomSheetBehavior.from(this.detailSheetView);
        this.secondBottomSheet.setFitToContents(false);
        this.secondBottomSheet.setPeekHeight((int) ((float) this.displayMetrics.heightPixels * this.peekHeightRatio));
        FrameLayout frameLayout2 = view.findViewById(2131362735);
        this.directionsFab = view.findViewById(2131362737);
        FloatingActionButton floatingActionButton = this.directionsFab;
        if (floatingActionButton != null) {
            // Mode 0 opens the selected store in a maps app; the mode 1 listener below acts as
            // back.
            floatingActionButton.setOnClickListener(new MapButtonListener(this, 0));
        }
        this.closeFab = view.findViewById(2131362731);
        floatingActionButton = this.closeFab;
        if (floatingActionButton != null) {
            floatingActionButton.setOnClickListener(new MapButtonListener(this, 1));
        }
        ServiceWrapper serviceWrapper = new ServiceWrapper(ServiceState.AVAILABLE);
        // 0 means the map services are available, so the map is shown next to the listing
        if (new MapServicesChecker(serviceWrapper, 0).checkAvailability(this.requireContext()) == 0) {
            this.mapHidden = false;
            if (this.mapContainer != null) {
                // 0 is View.VISIBLE; the other branch uses 8, View.GONE, so a hidden map takes no
                // layout space.
                this.mapContainer.setVisibility(0);
            }
            // The listing and the map are replaced in one transaction, so both appear together.
            FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
            StoreListingFragment storeListingFragment = StoreListingFragment.newInstance(this.tagFilters, this.orientation, this.layoutType, true);
            transaction.replace(2131362740, storeListingFragment, null);
            // The same pixel value as the sheet peek height goes to the map as its bottom padding
            // argument.
            int n = (int) ((float) this.displayMetrics.heightPixels * this.peekHeightRatio);
            StoreMapFragment storeMapFragment = new StoreMapFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putInt("ARG_STORE_MAP_VIEW_BOTTOM_PADDING", n);
            storeMapFragment.setArguments(bundle2);
            this.mapFragment = storeMapFragment;
            transaction.replace(2131362542, this.mapFragment, null);
            transaction.commit();
        } else {
            this.mapHidden = true;
            if (this.mapContainer != null) {
                this.mapContainer.setVisibility(8);
            }
            FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
            StoreListingFragment storeListingFragment = StoreListingFragment.newInstance(this.tagFilters, this.orientation, this.layoutType, true);
            transaction.replace(2131362740, storeListingFragment, null);
            transaction.commit();
        }
        // Sets the sheets' starting state for the chosen mode: listing sheet shown, details sheet
        // and buttons hidden.
        this.resetSheets();
    }

    /**
     * Shows a store in the details sheet and hides the listing sheet. Without the map, the details
     * sheet is expanded (3) and locked. With the map, it starts collapsed (4) at the peek height,
     * stays draggable, and the two buttons appear.
     */
    public final void showStoreDetails(Store store) {
        if (this.mapHidden) {
            if (this.detailSheetView != null && this.secondBottomSheet != null) {
                this.secondBottomSheet.setState(3);
                this.secondBottomSheet.setHideable(false);
                this.secondBottomSheet.setDraggable(false);
            }
            if (this.directionsFab != null) {
                this.directionsFab.setVisibility(8);
            }
            if (this.closeFab != null) {
                this.closeFab.setVisibility(8);
            }
        } else {
            if (this.detailSheetView != null && this.secondBottomSheet != null) {
                this.secondBottomSheet.setState(4);
                this.secondBottomSheet.setHideable(false);
                this.secondBottomSheet.setDraggable(true);
            }
            if (this.directionsFab != null) {
                this.directionsFab.setVisibility(0);
            }
            if (this.closeFab != null) {
                this.closeFab.setVisibility(0);
            }
        }
        // Hide the listing sheet while the details are shown
        if (this.bottomSheet != null) {
            int state = this.bottomSheet.getState();
            // Only a sheet resting collapsed, expanded or half-expanded (4, 3, 6) is hidden; one
            // already hidden (5) or mid-drag is left alone. setHideable(true) comes first because
            // a non-hideable sheet will not take the hidden state.
            if (state == 4 || state == 3 || state == 6) {
                this.bottomSheet.setHideable(true);
                this.bottomSheet.setState(5);
            }
        }
        StoreDetailFragment sheetFragment = this.sheetFragment;
        if (sheetFragment != null) {
            // When isAdded() is true the existing fragment is refreshed in place. Otherwise the store
            // id is set before the replace transaction runs.
            if (sheetFragment.isAdded()) {
                sheetFragment.showStore(store);
            } else {
                sheetFragment.storeId = store.id;
                FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
                transaction.replace(2131362735, sheetFragment, null);
                transaction.commit();
            }
        }
    }

    /**
     * Reverses showStoreDetails. The listing sheet returns, expanded and locked without the map or
     * collapsed and draggable with it, and the details sheet and both buttons are hidden.
     */
    public final void resetSheets() {
        if (this.mapHidden) {
            if (this.listSheetView != null && this.bottomSheet != null) {
                this.bottomSheet.setState(3);
                this.bottomSheet.setHideable(false);
                this.bottomSheet.setDraggable(false);
            }
        } else if (this.listSheetView != null && this.bottomSheet != null) {
            this.bottomSheet.setState(4);
            this.bottomSheet.setHideable(false);
            this.bottomSheet.setDraggable(true);
        }
        // Hide the details sheet
        if (this.secondBottomSheet != null) {
            int state = this.secondBottomSheet.getState();
            // Uses the same resting-state check as showStoreDetails, and sets hideable before
            // state 5 so the hide is accepted.
            if (state == 4 || state == 3 || state == 6) {
                this.secondBottomSheet.setHideable(true);
                this.secondBottomSheet.setState(5);
            }
        }
        if (this.directionsFab != null) {
            this.directionsFab.setVisibility(8);
        }
        if (this.closeFab != null) {
            this.closeFab.setVisibility(8);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Each argument key replaces its field's default, and a key missing from the bundle sets
        // that field to null rather than keeping the default.
        if (getArguments() != null) {
            this.tagFilters = (ArrayList) getArguments().getSerializable("ARG_STORE_TAG_FILTERS");
            this.orientation = (Orientation) getArguments().getSerializable("ARG_STORE_ORIENTATION_TYPE");
            this.layoutType = (LayoutType) getArguments().getSerializable("ARG_STORE_LAYOUT_TYPE");
        }
        BackPressCallback backPressCallback = new BackPressCallback(this);
        // Registering with this fragment as LifecycleOwner ties the callback to its lifecycle, so
        // it is removed when the fragment is destroyed.
        this.requireActivity().getOnBackPressedDispatcher().addCallback(this, new BackPressRelay(backPressCallback));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return layoutInflater.inflate(2131558561, viewGroup, false);
    }
}
