/*
 * Checks the refusals behind the rewards jobs through the app's screens, after preparing the
 * backend over HTTP. The post helper sends requests straight to the backend with the member's
 * token, so a balance can be drained or a code spent without the UI. Each test then tries the same
 * action in the app and asserts both the dialog text and that points and vouchers are unchanged.
 */
package my.com.pritavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AlertDialog;

import app.rewards2.CatalogueContentFragment;
import app.rewards2.RewardListingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The rules the rewards jobs rest on: points must cover a purchase, a redeem code works once. */
@RunWith(RobolectricTestRunner.class)
public class RewardsRulesTest {
    /** Posts to a voucherCatalogues path at the stand-in as another of the member's devices would. */
    private static int post(String path, String token, String body) {
        // IOException is wrapped in an unchecked exception so callers need no throws clause and
        // can use the status directly, as in the while loop below.
        try {
            URL url = new URL(TestApp.backend.baseUrl() + backend.BackendServer.LOYALTY_PREFIX + path);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("token", token);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // Only the status code is returned; the response body is never read.
            return connection.getResponseCode();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void notEnoughPointsRefusesThePurchaseAndShowsWhy() {
        CatalogueContentFragment item = RewardsJobsTest.catalogueItem("RM10 Dining Voucher");
        String token = Member.signIn().getToken();
        // Each purchase must answer 204. Buying until the balance drops below 1000 leaves too few
        // points for the dining voucher, whatever the starting balance, which is what the test
        // expects.
        while (RewardsJobsTest.aina().points() >= 1000) {
            assertEquals(204, post("voucherCatalogues/purchase", token, "{\"voucherMasterId\": 102}"));
        }
        double points = RewardsJobsTest.aina().points();
        int vouchers = RewardsJobsTest.aina().vouchers().size();
        AlertDialog error = RewardsJobsTest.buy(item);
        assertEquals("Insufficient points", RewardsJobsTest.message(error));
        assertEquals(points, RewardsJobsTest.aina().points(), 0.001);
        assertEquals(vouchers, RewardsJobsTest.aina().vouchers().size());
    }

    @Test
    public void usedOrUnknownRedeemCodesAreRefused() {
        RewardListingFragment active = (RewardListingFragment) RewardsJobsTest.page(1);
        String token = Member.signIn().getToken();
        // Spends FREEDESSERT directly, so the app's attempt meets a code already used, while
        // NOSUCHCODE is one the backend doesn't know.
        post("voucherCatalogues/redeem", token, "{\"redeemCode\": \"FREEDESSERT\"}");
        int vouchers = RewardsJobsTest.aina().vouchers().size();
        for (String code : new String[]{"FREEDESSERT", "NOSUCHCODE"}) {
            // Clearing Robolectric's dialog record means the wait sees only this attempt's dialog,
            // not the previous code's.
            ShadowDialog.reset();
            RewardsJobsTest.redeem(active, code);
            assertTrue(code, Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                    && ShadowDialog.getLatestDialog().isShowing()));
            String shown = RewardsJobsTest.message((AlertDialog) ShadowDialog.getLatestDialog());
            assertTrue(shown, shown.contains(code.equals("FREEDESSERT") ? "already been redeemed" : "Invalid"));
        }
        // Neither refused code may add a voucher.
        assertEquals(vouchers, RewardsJobsTest.aina().vouchers().size());
    }
}
