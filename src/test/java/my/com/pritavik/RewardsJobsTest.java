/*
 * Drives the rewards screens end to end under Robolectric, acting through the real views. Each
 * test signs in through Member.signIn and walks from Home's Rewards tab into the rewards home and
 * its four pages. The shared helpers build that path step by step: rewardsHome opens the activity,
 * page selects a tab and returns its fragment, and catalogueItem and buy go one level deeper into
 * a catalogue detail and its purchase dialogs. Results are checked both on screen through
 * Screens.visibleTexts and in the backend's own state through aina(), so a test fails if either
 * disagrees with the action. The helpers are static and package-visible because RewardsRulesTest
 * reuses them.
 */
package my.com.pritavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obtevia.loyalty2.rewards.presentation.activity.RewardCampaignContentActivity;
import com.obtevia.loyalty2.rewards.presentation.activity.RewardCatalogueContentActivity;
import com.obtevia.loyalty2.rewards.presentation.activity.RewardContentV2Activity;
import com.obtevia.loyalty2.rewards.presentation.activity.RewardHomeActivity;

import app.rewards2.CampaignDetailFragment;
import app.rewards2.CampaignListingFragment;
import app.rewards2.CatalogueContentFragment;
import app.rewards2.CatalogueListingFragment;
import app.rewards2.RewardListingFragment;
import app.rewards2.RewardTabsFragment;
import app.vouchers.GeoLocation;
import backend.Voucher;
import my.com.pritavik.fragment.RewardsFragment;
import rewardlist.CampaignViewHolder;
import rewardlist.RewardTierAdapter;
import rewardlist.TierProgressViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rewards jobs: tabs, campaigns, catalogue, buying, vouchers and redeem codes, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RewardsJobsTest {
    /**
     * Reads the member stored under Member.PHONE straight from the backend's state rather than
     * from the app, so points and vouchers asserted through it are what the backend recorded, not
     * what a screen shows.
     */
    static backend.Member aina() {
        return TestApp.backend.state().member(Member.PHONE);
    }

    /** Signs the member in and opens the campaigns and catalogue from Home's Rewards tab. */
    static RewardHomeActivity rewardsHome() {
        // Sign-in happens before Screens.home launches the app from the splash. The campaigns
        // button then starts RewardHomeActivity, which follow launches and settles, failing if any
        // other activity was started.
        Member.signIn();
        ((RewardsFragment) Screens.tab(Screens.home(), R.id.navigation_rewards)).campaignsButton.performClick();
        return Screens.follow(RewardHomeActivity.class);
    }

    /** Signs the member in, opens the rewards home and shows the page at a position. */
    static Fragment page(int position) {
        // Positions follow the tab order the first test asserts: 0 Campaigns, 1 Active, 2 Past, 3
        // Catalogue.
        RewardHomeActivity home = rewardsHome();
        RewardTabsFragment tabs = tabs(home);
        // Passing false jumps without the smooth-scroll animation, so the target page is created
        // on this pass. settle then idles the looper until the screen's texts stop changing, which
        // lets the page's background load finish.
        tabs.pager.setCurrentItem(position, false);
        Screens.settle(home.getWindow().getDecorView());
        // The page is looked up in the tabs fragment's child manager by the tag "f" plus its
        // position, so position 3 is "f3". A page the pager never created yields null, and the
        // caller then fails on it.
        return tabs.getChildFragmentManager().findFragmentByTag("f" + position);
    }

    /**
     * The tabs fragment sits in RewardHomeActivity's content container; the id comes from the
     * loyalty library's R, not the app's.
     */
    static RewardTabsFragment tabs(RewardHomeActivity home) {
        return (RewardTabsFragment) home.getSupportFragmentManager()
                .findFragmentById(com.obtevia.loyalty2.R.id.rewards_home_activity_container_fragment_content);
    }

    static Fragment content(androidx.fragment.app.FragmentActivity activity) {
        // Settling first lets the activity add its content fragment. The first fragment in the
        // manager is taken as the content, and callers cast it to the detail fragment they expect.
        Screens.settle(activity.getWindow().getDecorView());
        return activity.getSupportFragmentManager().getFragments().get(0);
    }

    /** Taps the first catalogue item with a title and opens its detail screen as the app does. */
    static CatalogueContentFragment catalogueItem(String title) {
        CatalogueListingFragment listing = (CatalogueListingFragment) page(3);
        RecyclerView list = listing.recyclerView;
        // Only rows the RecyclerView has laid out are children, so an item scrolled off screen is
        // not found. The first row with a visible text exactly equal to the title wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (Screens.visibleTexts(row).contains(title)) {
                row.performClick();
                // The row click only queues an intent. The test checks its target and then
                // launches it itself, since Robolectric does not start activities on its own.
                Intent next = Screens.nextStarted();
                assertEquals(RewardCatalogueContentActivity.class.getName(), next.getComponent().getClassName());
                return (CatalogueContentFragment) content(Screens.launch(RewardCatalogueContentActivity.class, next).get());
            }
        }
        // Listing every text the list shows tells a wrong title apart from an empty catalogue in
        // the failure.
        throw new AssertionError("no catalogue row " + title + " in " + Screens.visibleTexts(list));
    }

    /** Taps Redeem on a catalogue item and confirms; answers the dialog shown afterwards. */
    static AlertDialog buy(CatalogueContentFragment item) {
        item.redeemButton.performClick();
        // The latest dialog after the tap is the confirmation, and its positive button sends the
        // purchase.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait accepts only a different AlertDialog that is showing, so the confirmation is
        // never taken for the answer. The answer may be a success or an error dialog, which
        // RewardsRulesTest reads. If none shows within waitFor's ten seconds, the latest dialog is
        // returned anyway and the caller's assertions fail on it.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String message(AlertDialog dialog) {
        // Reads the dialog's body from the standard android.R.id.message view.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Types a code into the rewards list's redeem field and taps its button. */
    static void redeem(RewardListingFragment list, String code) {
        // The list's search field and button serve as the redeem-code entry.
        list.searchInput.setText(code);
        list.searchButton.performClick();
    }

    @Test
    public void rewardsHomeShowsOneTabPerListInOrder() {
        RewardTabsFragment tabs = tabs(rewardsHome());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.tabLayout.getTabCount(); i++) {
            titles.add(tabs.tabLayout.getTabAt(i).getText().toString());
        }
        // These four titles, together with the adapter's count of 4, fix the positions that page()
        // relies on.
        assertEquals(Arrays.asList("Campaigns", "Active", "Past", "Catalogue"), titles);
        assertEquals(4, tabs.pager.getAdapter().getItemCount());
    }

    @Test
    public void campaignListingShowsTheJoinedStampCardInProgress() {
        // The Coffee card must be listed while the Lunch card and Weekend Explorer must not, so
        // the listing is filtered rather than showing every campaign.
        CampaignListingFragment campaigns = (CampaignListingFragment) page(0);
        List<String> shown = Screens.visibleTexts(campaigns.getView());
        assertTrue(shown.toString(), shown.contains("Coffee Stamp Card"));
        assertFalse(shown.toString(), shown.contains("Lunch Stamp Card"));
        assertFalse(shown.toString(), shown.contains("Weekend Explorer"));
    }

    @Test
    public void campaignDetailShowsItsStampsFilledByProgress() {
        // The card of page 0's first adapter position is tapped next; its holder is bound because
        // page() settled the screen.
        CampaignListingFragment campaigns = (CampaignListingFragment) page(0);
        ((CampaignViewHolder) campaigns.list.findViewHolderForAdapterPosition(0)).card.performClick();
        Intent next = Screens.nextStarted();
        assertEquals(RewardCampaignContentActivity.class.getName(), next.getComponent().getClassName());
        CampaignDetailFragment detail = (CampaignDetailFragment) content(
                Screens.launch(RewardCampaignContentActivity.class, next).get());
        // One grid child per stamp: this card is expected to show 8.
        assertEquals(8, detail.stampGrid.getChildCount());
        List<String> shown = Screens.visibleTexts(detail.getView());
        assertTrue(shown.toString(), shown.contains("Coffee Stamp Card"));
    }

    @Test
    public void aCampaignTrackerPastAHundredFillsItsBarToItsProgress() {
        // Builds the adapter outside any screen. The asserts below require the binding to use
        // longitude 500 as the bar's max and latitude 150 as its progress. Because 150 is past a
        // hundred, a bar capped at 100 would fail.
        RewardTierAdapter tiers = new RewardTierAdapter(0);
        GeoLocation spend = new GeoLocation();
        spend.name = "Spend RM500";
        spend.latitude = 150;
        spend.longitude = 500;
        tiers.tiers.add(spend);
        // A plain FrameLayout is enough as the parent to inflate into. Taking the view type from
        // getItemViewType(0) makes the adapter create the tier progress holder.
        TierProgressViewHolder row = (TierProgressViewHolder) tiers.onCreateViewHolder(
                new FrameLayout(RuntimeEnvironment.getApplication()), tiers.getItemViewType(0));
        tiers.onBindViewHolder(row, 0);
        assertEquals(500, row.progressBar.getMax());
        assertEquals(150, row.progressBar.getProgress());
    }

    @Test
    public void catalogueListingShowsTheItemsOnSale() {
        CatalogueListingFragment catalogue = (CatalogueListingFragment) page(3);
        List<String> shown = Screens.visibleTexts(catalogue.getView());
        // Both items must be listed on the catalogue page.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Free Iced Latte", "RM10 Dining Voucher")));
    }

    @Test
    public void catalogueItemDetailShowsItsTextsAndRedeemButton() {
        CatalogueContentFragment item = catalogueItem("RM10 Dining Voucher");
        assertEquals("RM10 Dining Voucher", item.titleView.getText().toString());
        // contains rather than equals, so surrounding text in the description or terms still
        // passes.
        assertTrue(item.descriptionView.getText().toString().contains("RM10 off a bill of RM50 or more."));
        assertTrue(item.termsView.getText().toString().contains("Not exchangeable for cash."));
        assertEquals(View.VISIBLE, item.redeemButton.getVisibility());
    }

    @Test
    public void buyingAVoucherSpendsPointsAndAddsTheVoucher() {
        CatalogueContentFragment item = catalogueItem("Free Iced Latte");
        // Points and voucher count are captured once the detail is open and just before buying, so
        // only the purchase's own effect is measured.
        double points = aina().points();
        int vouchers = aina().vouchers().size();
        AlertDialog done = buy(item);
        // Points are doubles, hence the 0.001 tolerance; for example, a balance of 1500 must read
        // 1200 after the 300-point iced latte.
        assertEquals(points - 300, aina().points(), 0.001);
        assertEquals(vouchers + 1, aina().vouchers().size());
        // The test expects the newly bought voucher at index 0.
        assertEquals("Free Iced Latte", aina().vouchers().get(0).campaign());
        // The success dialog must show the loyalty library's confirmation string, read through the
        // fragment's own resources.
        assertEquals(item.getString(com.obtevia.loyalty2.R.string.reward_redeem_confirmation_dialog_message),
                message(done));
    }

    @Test
    public void activeVouchersListShowsOnlyActiveOnes() {
        RewardListingFragment active = (RewardListingFragment) page(1);
        // The active page lists the iced latte but not the redeemed dessert, and shows its filter
        // card.
        List<String> shown = Screens.visibleTexts(active.getView());
        assertTrue(shown.toString(), shown.contains("Free Iced Latte"));
        assertFalse(shown.toString(), shown.contains("Free Dessert"));
        assertEquals(View.VISIBLE, active.filterCard.getVisibility());
    }

    @Test
    public void inactiveVouchersListShowsTheRedeemedOne() {
        // The past page is the inverse of the active one: the dessert is shown and the iced latte
        // is not.
        RewardListingFragment past = (RewardListingFragment) page(2);
        List<String> shown = Screens.visibleTexts(past.getView());
        assertTrue(shown.toString(), shown.contains("Free Dessert"));
        assertFalse(shown.toString(), shown.contains("Free Iced Latte"));
    }

    @Test
    public void voucherDetailShowsTheVoucherAndAScannableBarcode() {
        RewardListingFragment active = (RewardListingFragment) page(1);
        // The first laid-out row is opened; which voucher that is isn't fixed, so the test
        // identifies it afterwards from its barcode.
        active.recyclerView.getChildAt(0).performClick();
        RewardContentV2Activity detail = Screens.follow(RewardContentV2Activity.class);
        // The barcode is drawn asynchronously, so the wait ends only once the image view holds a
        // bitmap.
        assertTrue(Screens.waitFor(() -> detail.barcodeImage.getDrawable() instanceof BitmapDrawable));
        // Screens.scan decodes with ZXing and returns null for a code under 50 px high or one it
        // can't read. A null never equals a voucher number, so the lookup below then fails with
        // "scanned null".
        String number = Screens.scan(((BitmapDrawable) detail.barcodeImage.getDrawable()).getBitmap());
        Voucher voucher = aina().vouchers().stream().filter(v -> v.voucherNumber().equals(number))
                .findFirst().orElseThrow(() -> new AssertionError("scanned " + number));
        List<String> shown = Screens.visibleTexts(detail.getWindow().getDecorView());
        // The screen must show both the scanned number and the campaign of the voucher it belongs
        // to.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(voucher.campaign(), number)));
    }

    @Test
    public void redeemingWelcomeCodeAddsItsVoucher() {
        RewardListingFragment active = (RewardListingFragment) page(1);
        int vouchers = aina().vouchers().size();
        // The redeem request runs in the background, so the count is polled until it reaches the
        // earlier count plus one, instead of being checked at once.
        redeem(active, "WELCOME10");
        assertTrue(Screens.waitFor(() -> aina().vouchers().size() == vouchers + 1));
        assertEquals("RM10 Dining Voucher", aina().vouchers().get(0).campaign());
        // The list's text is awaited separately, since the screen refreshes after the backend
        // records the voucher.
        assertTrue(Screens.waitFor(() -> Screens.visibleTexts(active.getView()).contains("RM10 Dining Voucher")));
    }
}
