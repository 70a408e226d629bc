/*
 * Robolectric tests that reach the membership and sales screens as a member does, mostly through
 * buttons on Home's My Account tab, and compare what they show with what the backend holds for the
 * same member. Each test signs in first, and the helper get reads backend JSON with the session
 * token, so expected values come from the backend rather than from the test. Top-up tests fill the
 * form, launch the payment activity started for result, hand its answer back, then read balance or
 * pending top-ups again; setPaidForTest picks the payment outcome and is reset in finally. Sales
 * tests pick a sale whose reference starts with EXT- and open its detail by tapping its row.
 */
package my.com.pritavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.loyalty.DisplayStyle;
import app.loyalty.history.CardHistoryFragment;
import app.loyalty.history.CreditTopUpFragment;
import app.membership.CardNumberDialog;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obtevia.loyalty2.browser.BrowserActivity;
import com.obtevia.loyalty2.collection.ipay.impl.IPayCollectionImpl;
import com.obtevia.loyalty2.collection.ipay.impl.IPayPaymentActivity;
import com.obtevia.loyalty2.common.session.UserSession;
import com.obtevia.loyalty2.membership.presentation.activity.CardTransactionDetailActivity;
import com.obtevia.loyalty2.membership.presentation.activity.CardTransactionHistoryActivity;
import com.obtevia.loyalty2.membership.presentation.activity.TopUpCreditActivity;
import com.obtevia.loyalty2.sales.presentation.activity.SalesHistoryActivity;
import com.obtevia.loyalty2.sales.presentation.activity.SalesHistoryDetailActivity;
import com.obtevia.loyalty2.sales.presentation.activity.SalesHistoryDetailTableActivity;
import com.obtevia.loyalty2.sales.presentation.fragment.SalesHistoryFragment;

import config.RemoteConfig;

import model.Order;
import model.SupportMenuItem;

import my.com.pritavik.fragment.MyAccountFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/** Membership card history and detail, credit top-up, and the sales detail with its receipt pages. */
@RunWith(RobolectricTestRunner.class)
public class MembershipSalesJobsTest {

    @Test
    public void cardHistoryListsTheMembersCardTransactions() {
        Member.signIn();
        onMyAccount(R.id.account_transactions_button);
        CardTransactionHistoryActivity history = Screens.follow(CardTransactionHistoryActivity.class);
        List<String> shown = Screens.settle(history.getWindow().getDecorView());
        // Each line is one text joining status, two spaces and the signed amount, then a newline
        // and the title; startsWith leaves room for more after it.
        assertTrue(shown.toString(), shown.stream().anyMatch(text -> text.startsWith("COMPLETED  +50\nWelcome credit")));
    }

    @Test
    public void tappingATransactionShowsItsDetail() {
        UserSession session = Member.signIn();
        // The expected transaction is read from the backend before the screen opens, so the test
        // checks the first transaction the backend lists.
        JsonObject transaction = firstTransaction(session);
        onMyAccount(R.id.account_transactions_button);
        CardTransactionHistoryActivity history = Screens.follow(CardTransactionHistoryActivity.class);
        RecyclerView list = ((CardHistoryFragment) history.getSupportFragmentManager()
                .findFragmentById(R.id.main_content_container)).transactionList;
        // line matches the text after the newline, the same layout the history test asserts.
        line(list, transaction.get("title").getAsString()).performClick();
        Intent next = Screens.nextStarted();
        assertEquals(CardTransactionDetailActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric only records the started intent, so the detail activity is launched by hand
        // with it.
        CardTransactionDetailActivity detail = Screens.launch(CardTransactionDetailActivity.class, next).get();
        List<String> shown = Screens.settle(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains(transaction.get("title").getAsString()));
        assertTrue(shown.toString(), shown.contains(transaction.get("reference").getAsString()));
        assertTrue(shown.toString(), shown.contains(transaction.get("remark").getAsString()));
    }

    @Test
    public void paidTopUpCreditsTheBalanceAndClosesTheScreen() {
        UserSession session = Member.signIn();
        double before = balance(session);
        // With the flag on, the payment activity reports success; finally restores false, which
        // the unpaid test depends on.
        IPayCollectionImpl.setPaidForTest(true);
        try {
            CreditTopUpFragment form = topUpForm();
            submit(form, "20");
            pay(form);
            assertEquals(form.getString(R.string.payment_status_success), ShadowToast.getTextOfLatestToast());
            assertTrue(form.requireActivity().isFinishing());
            // The balance must rise by exactly the 20 chosen; the 0.001 delta absorbs double
            // rounding.
            assertEquals(before + 20, balance(session), 0.001);
            // The first transaction in the backend list is the newest, here the top-up just paid.
            assertEquals("Credit top-up (IPay88)", firstTransaction(session).get("title").getAsString());
        } finally {
            IPayCollectionImpl.setPaidForTest(false);
        }
    }

    @Test
    public void unpaidTopUpShowsThePaymentFailureAndAddsNoCredit() {
        UserSession session = Member.signIn();
        double before = balance(session);
        CreditTopUpFragment form = topUpForm();
        submit(form, "20");
        pay(form);
        // With the paid flag left off, payment fails and a dialog reports it instead of a toast.
        List<String> shown = Screens.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains(form.getString(R.string.payment_status_failed_invalid)));
        assertTrue(shown.toString(), shown.contains("01Payment not completed"));
        // A failed payment must leave the balance exactly where it was.
        assertEquals(before, balance(session), 0.001);
    }

    @Test
    public void topUpBelowTheMinimumIsRefusedByTheForm() {
        UserSession session = Member.signIn();
        int pending = pending(session);
        // The BUTTON style is set before the form opens, because the test types into the custom
        // amount input.
        RemoteConfig.configUpdater.set(":loyalty:membership:creditTopUpAmount-method", DisplayStyle.BUTTON);
        CreditTopUpFragment form = topUpForm();
        form.customAmountInput.setText("5");
        submit(form, null);
        // 5 is refused with the not-valid title formatted with an empty argument, and 10 is
        // accepted below, so the minimum lies above 5 and at most 10.
        assertEquals(form.getString(R.string.alert_title_top_up_value_is_not_valid, ""),
                String.valueOf(form.customAmountLayout.getError()));
        form.customAmountInput.setText("10");
        submit(form, null);
        assertNull(form.customAmountLayout.getError());
        // The accepted request reaches the backend asynchronously, so the test polls until exactly
        // one more pending top-up appears.
        assertTrue(Screens.waitFor(() -> pending(session) == pending + 1));
    }

    @Test
    public void salesHistoryListsTheMembersSales() {
        UserSession session = Member.signIn();
        JsonArray sales = get("sales/" + Member.PHONE, session).getAsJsonArray();
        SalesHistoryFragment history = salesHistory();
        // The list must hold exactly as many rows as the backend returns sales for the member's
        // phone.
        assertEquals(sales.size(), history.adapter.getItemCount());
        List<String> shown = Screens.visibleTexts(history.list);
        for (JsonElement sale : sales) {
            // Each total is shown with a leading space and two decimals; a total of 12.5 appears
            // as " 12.50".
            assertTrue(shown.toString(), shown.contains(String.format(" %.2f", sale.getAsJsonObject().get("total").getAsDouble())));
        }
    }

    @Test
    public void cardDialogShowsTheMembersCardNumberAsAScannableBarcode() {
        // The card number is taken from the first transaction, since the test reads no other
        // source for it.
        String cardNumber = firstTransaction(Member.signIn()).get("cardNumber").getAsString();
        onMyAccount(R.id.account_card_barcode_button);
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CardNumberDialog));
        CardNumberDialog dialog = (CardNumberDialog) ShadowDialog.getLatestDialog();
        assertEquals(cardNumber, dialog.cardNumberText.getText().toString());
        // The barcode bitmap replaces the loading drawable asynchronously; decoding it must give
        // back the card number shown as text.
        assertTrue(Screens.waitFor(() -> dialog.loadingView.getDrawable() instanceof BitmapDrawable));
        assertEquals(cardNumber, Screens.scan(((BitmapDrawable) dialog.loadingView.getDrawable()).getBitmap()));
    }

    @Test
    public void salesDetailShowsTheReceipt() {
        UserSession session = Member.signIn();
        String salesId = saleWithExternalId(session);
        SalesHistoryDetailActivity detail = salesDetail(salesId);
        List<String> shown = Screens.settle(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Sample Outlet"));
        assertTrue(shown.toString(), shown.contains(salesId));
        assertTrue(shown.toString(), shown.contains("Chicken Rice"));
        assertTrue(shown.toString(), shown.contains("Iced Tea"));
        // A GONE alert view means the detail loaded without an error state.
        assertEquals(View.GONE, detail.alertView.getVisibility());
    }

    @Test
    public void eReceiptAndEInvoiceOpenInTheInAppBrowser() {
        UserSession session = Member.signIn();
        String salesId = saleWithExternalId(session);
        // Both action button types are set before the detail opens, since the screen reads them
        // when it builds its buttons.
        RemoteConfig.configUpdater.set(":loyalty:sales:salesHistoryDetail-actionButtonType",
                new SupportMenuItem[] {SupportMenuItem.E_RECEIPT, SupportMenuItem.SUBMIT_E_INVOICE_WEB});
        SalesHistoryDetailActivity detail = salesDetail(salesId);
        assertTrue(Screens.waitFor(() -> detail.eReceiptButton.getVisibility() == View.VISIBLE
                && detail.eInvoiceButton.getVisibility() == View.VISIBLE));
        detail.eReceiptButton.performClick();
        Intent receipt = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), receipt.getComponent().getClassName());
        assertEquals("https://receipts.restaurant.example/e-receipt/" + salesId, receipt.getStringExtra("url"));
        // Only the e-receipt carries the member's token, in a header map under the hd extra; the
        // e-invoice below carries none.
        assertEquals(session.getToken(), ((Map<?, ?>) receipt.getSerializableExtra("hd")).get("token"));
        detail.eInvoiceButton.performClick();
        Intent invoice = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), invoice.getComponent().getClassName());
        assertEquals("https://receipts.restaurant.example/e-invoice/" + salesId, invoice.getStringExtra("url"));
        assertNull(invoice.getSerializableExtra("hd"));
    }

    @Test
    public void salesDetailTableShowsTheReceiptLines() {
        UserSession session = Member.signIn();
        String salesId = saleWithExternalId(session);
        // Opened directly with the sale id extra, not through navigation from the history.
        SalesHistoryDetailTableActivity table = Screens.launch(SalesHistoryDetailTableActivity.class,
                new Intent().putExtra("EXTRA_SALES_ID", salesId)).get();
        List<String> shown = Screens.settle(table.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Chicken Rice"));
        assertTrue(shown.toString(), shown.contains("Iced Tea"));
    }

    private static CreditTopUpFragment topUpForm() {
        // Reached through My Account like a member; the email field filling up marks the form as
        // loaded before the test types or submits.
        onMyAccount(R.id.account_top_up_button);
        TopUpCreditActivity activity = Screens.follow(TopUpCreditActivity.class);
        CreditTopUpFragment form = (CreditTopUpFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.main_content_container);
        assertTrue(Screens.waitFor(() -> form.emailInput.length() > 0));
        return form;
    }

    /** Follows the payment screen the top-up started for request 10001 and hands its answer back. */
    private static void pay(CreditTopUpFragment form) {
        ShadowActivity topUp = Shadows.shadowOf(form.requireActivity());
        // A one-element array lets the lambda store the intent it polls for, so the test can use
        // it once waiting ends.
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        assertTrue(Screens.waitFor(() -> (next[0] = topUp.getNextStartedActivityForResult()) != null));
        assertEquals(10001, next[0].requestCode);
        assertEquals(IPayPaymentActivity.class.getName(), next[0].intent.getComponent().getClassName());
        ShadowActivity payment = Shadows.shadowOf(Screens.launch(IPayPaymentActivity.class, next[0].intent).get());
        // The payment screen's result code and intent are handed back as if it had finished, and
        // idling the main looper runs the form's handling of them, such as the toast, finish or
        // dialog.
        topUp.receiveResult(next[0].intent, payment.getResultCode(), payment.getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** Picks amount in the dropdown (when given) and presses Top up. */
    private static void submit(CreditTopUpFragment form, String amount) {
        // A null amount leaves the dropdown as it is, so the typed custom amount is what gets
        // submitted; false keeps the dropdown from filtering its choices.
        if (amount != null) {
            form.dropdownView.setText(amount, false);
        }
        ((Button) form.requireView().findViewById(R.id.topup_button_top_up)).performClick();
        Screens.settle(form.requireView());
    }

    /** The shown line of the transaction with this title. */
    private static View line(View view, String title) {
        // Searches depth first and returns the first matching text view, or null when none of the
        // views match.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains("\n" + title)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = line(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens Home's My Account tab, as the signed-in member, and taps one of its buttons. */
    private static void onMyAccount(int button) {
        ((MyAccountFragment) Screens.tab(Screens.home(), R.id.navigation_account)).requireView()
                .findViewById(button).performClick();
    }

    private static SalesHistoryFragment salesHistory() {
        onMyAccount(R.id.account_sales_button);
        // The history fragment sits in contentFrame of the activity the sales button starts.
        return (SalesHistoryFragment) Screens.follow(SalesHistoryActivity.class).getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame);
    }

    /** Opens a sale's detail by tapping its row in the sales history. */
    private static SalesHistoryDetailActivity salesDetail(String salesId) {
        SalesHistoryFragment history = salesHistory();
        for (int i = 0; i < history.adapter.getItemCount(); i++) {
            // orderId is compared as a string with salesId from the backend.
            if (String.valueOf(((Order) history.adapter.items.get(i)).orderId).equals(salesId)) {
                // Scrolling first matters because findViewHolderForAdapterPosition returns null
                // for a row that is not laid out.
                history.list.scrollToPosition(i);
                Screens.settle(history.list);
                history.list.findViewHolderForAdapterPosition(i).itemView.performClick();
                return Screens.follow(SalesHistoryDetailActivity.class);
            }
        }
        throw new AssertionError("no sale " + salesId + " in the history");
    }

    private static JsonObject firstTransaction(UserSession session) {
        return get("membership/transactions", session).getAsJsonArray().get(0).getAsJsonObject();
    }

    private static double balance(UserSession session) {
        return get("membership/credits", session).getAsJsonObject().get("balance").getAsDouble();
    }

    /**
     * Counts the transactions of the first entry the top-ups messages endpoint returns; the
     * minimum test expects it to grow by one after an accepted request.
     */
    private static int pending(UserSession session) {
        return get("membership/credits/topups/messages", session).getAsJsonArray().get(0).getAsJsonObject()
                .getAsJsonArray("transactions").size();
    }

    private static String saleWithExternalId(UserSession session) {
        JsonArray sales = get("sales/" + Member.PHONE, session).getAsJsonArray();
        for (JsonElement sale : sales) {
            // Returns the first sale whose reference starts with EXT-, giving back its salesId
            // rather than the reference.
            if (sale.getAsJsonObject().get("reference").getAsString().startsWith("EXT-")) {
                return sale.getAsJsonObject().get("salesId").getAsString();
            }
        }
        throw new AssertionError("no sale with an external id");
    }

    /** Reads what the backend stand-in holds, as the member. */
    private static JsonElement get(String path, UserSession session) {
        try {
            // A GET with the member's token; any status but 200 fails the test with the path as
            // message, and the answer is parsed as a JsonElement because some paths return arrays
            // and others objects.
            URL url = new URL(TestApp.backend.baseUrl() + backend.BackendServer.LOYALTY_PREFIX + path);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("token", session.getToken());
            assertEquals(path, 200, connection.getResponseCode());
            try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return new Gson().fromJson(in, JsonElement.class);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
