/*
 * Drives the sign-in gateway activity under Robolectric through the phone-password, OTP, e-mail,
 * guest, registration and reset flows, and also drives the change-password and update-profile
 * screens. Each flow starts with openGateway and the login methods it needs. It then moves screen
 * by screen: step waits for the expected fragment in the auth container, and click presses a
 * button that must be visible. Assertions read SessionManager2's current session, the gateway's
 * result, the latest dialog and the backend's LoyaltyState, which holds codes and messages sent
 * and members. The backend is also called directly over HTTP through call. Tests that change the
 * seeded member's password or name restore it in a finally block so later sign-ins still match.
 */
package my.com.pritavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.obtevia.loyalty2.common.session.SessionManager2;

import my.com.pritavik.activity.HomeActivity;
import my.com.pritavik.activity.PritaVikAuthGatewayActivity;

import app.loyalty.auth.LoginType;
import backend.BackendServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obtevia.loyalty2.auth.presentation.activity.ChangePasswordActivity;
import com.obtevia.loyalty2.auth.presentation.activity.UpdateProfileActivity;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import backend.LoyaltyState;
import config.RemoteConfig;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import app.loyalty.auth.ValueWithSuffix;
import app.ui.AutoCompleteFormFragment;
import loyalty.auth.ui.AuthMethodSelectionFragment;
import loyalty.auth.ui.EditProfileChangePasswordFragment;
import loyalty.auth.ui.EditProfileUpdateProfileFragment;
import loyalty.auth.ui.OtpChallengeFragment;
import loyalty.auth.ui.PhoneChallengeFragment2;
import loyalty.auth.ui.PhoneResetPasswordFragment;
import loyalty.auth.ui.PhoneChallengeFragment;
import loyalty.auth.ui.PhoneLookupFragment;
import loyalty.auth.ui.ResendEmailVerificationFragment;
import loyalty.auth.ui.UsernameLookupFragment;
import loyalty.auth.ui.XilnexLookupFragment;
import loyalty.auth.ui.XilnexVerificationFragment;
import loyalty.auth.ui.UserAuthenticateFragment;

/** The sign-in gateway's jobs and the profile screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AuthJobsTest {
    /**
     * Set by openGateway or by a test that launches the gateway itself. step and click both read
     * it, so it must be set before either is called.
     */
    private PritaVikAuthGatewayActivity gateway;

    private PritaVikAuthGatewayActivity openGateway(LoginType... methods) {
        // The defaults are copied and the whole map is replaced, with the auth-methods key holding
        // the varargs array. The key is therefore set before the gateway is launched below.
        Map<String, Object> config = new HashMap<>(RemoteConfig.defaults);
        config.put(":loyalty:auth:authMethods", methods);
        RemoteConfig.defaults = config;
        gateway = Screens.launch(PritaVikAuthGatewayActivity.class, new Intent()).get();
        // Settles the whole window before returning, so callers start from a rendered
        // method-selection screen.
        Screens.settle(gateway.getWindow().getDecorView());
        return gateway;
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T step(Class<T> type) {
        // A one-element array lets the lambda record the fragment it last saw, because a local
        // variable assigned inside a lambda would not be effectively final.
        Fragment[] now = new Fragment[1];
        Screens.waitFor(() -> type.isInstance(now[0] = gateway.getSupportFragmentManager()
                .findFragmentById(R.id.auth_fragment_container)));
        // Runs whether or not waitFor succeeded. On failure the message names the fragment
        // actually showing, or null.
        assertTrue("showing " + now[0], type.isInstance(now[0]));
        Screens.settle(now[0].requireView());
        // The unchecked cast holds because type.isInstance was asserted just above.
        return (T) now[0];
    }

    private void click(int id) {
        View view = gateway.findViewById(id);
        // performClick fires the listener even on a hidden view, so visibility is asserted first
        // to catch a button the user could not press.
        assertEquals(View.VISIBLE, view.getVisibility());
        view.performClick();
    }

    private void lookUp(String number) {
        PhoneLookupFragment lookup = step(PhoneLookupFragment.class);
        AutoCompleteTextView country = (AutoCompleteTextView) lookup.countryLayout.getEditText();
        // This ListView exists only to wrap the country field's adapter. Items can then be read by
        // position, and the ListView serves as the parent view passed to the field's item-click
        // listener, as a real drop-down selection would.
        ListView dropDown = new ListView(gateway);
        dropDown.setAdapter(country.getAdapter());
        for (int i = 0; i < dropDown.getCount(); i++) {
            // Every item whose label is "Malaysia" is selected; the loop does not stop at the
            // first match.
            if ("Malaysia".equals(((ValueWithSuffix) dropDown.getItemAtPosition(i)).displayLabel)) {
                country.getOnItemClickListener().onItemClick(dropDown, null, i, i);
            }
        }
        // Callers pass the number without its first two digits. For example, verifyNewPhone turns
        // "60177001122" into "177001122".
        lookup.phoneInput.setText(number);
        click(R.id.verify_number);
    }

    @Test
    public void phoneLoginWithPasswordStoresTheSession() {
        openGateway(LoginType.XILNEX_PHONE);
        click(R.id.phone_button);
        lookUp("123456789");
        UserAuthenticateFragment password = step(UserAuthenticateFragment.class);
        // Member.PASSWORD is the seeded member's password. Tests that change it put it back
        // afterwards.
        password.passwordInput.setText(Member.PASSWORD);
        click(R.id.fragment_button_secondary);
        // The gateway finishes asynchronously after the backend answers. Result code 1 and the
        // stored username then mark a successful sign-in.
        assertTrue(Screens.waitFor(gateway::isFinishing));
        assertEquals(1, Shadows.shadowOf(gateway).getResultCode());
        assertEquals(Member.PHONE, SessionManager2.getInstance().currentSession.getUsername());
        // The stored token is also checked at the backend, so the session is one the server
        // accepts, not just a local record.
        assertEquals(200, Member.validate(SessionManager2.getInstance().currentSession.getToken()));
    }

    @Test
    public void guestClosesTheGatewayWithoutASession() {
        openGateway(LoginType.XILNEX_PHONE, LoginType.GUEST);
        click(R.id.guest_button);
        // Choosing guest finishes the gateway at once, so no wait is needed. The result is
        // RESULT_CANCELED and no session is stored.
        assertTrue(gateway.isFinishing());
        assertEquals(android.app.Activity.RESULT_CANCELED, Shadows.shadowOf(gateway).getResultCode());
        assertNull(SessionManager2.getInstance().currentSession);
    }

    @Test
    public void otpLoginAfterBackToTheMethodsStoresTheSession() {
        openGateway(LoginType.XILNEX_OTP);
        click(R.id.otp_button);
        step(PhoneLookupFragment.class);
        // Going back from the number lookup must return to method selection. A second OTP attempt
        // from there must still complete.
        gateway.onBackPressed();
        step(AuthMethodSelectionFragment.class);
        click(R.id.otp_button);
        lookUp("123456789");
        OtpChallengeFragment challenge = step(OtpChallengeFragment.class);
        // The code comes from the backend's record of what it sent, so no real message is needed.
        // It is asserted non-null before it is typed.
        String code = state().lastCodeSentTo(Member.PHONE);
        assertNotNull(code);
        challenge.phoneInput.setText(code);
        click(R.id.btn_phonechallenge_continue);
        assertTrue(Screens.waitFor(gateway::isFinishing));
        assertEquals(1, Shadows.shadowOf(gateway).getResultCode());
        assertEquals(200, Member.validate(SessionManager2.getInstance().currentSession.getToken()));
    }

    /** A new phone number through the phone lookup and its OTP, on to the manual-binding step. */
    private XilnexLookupFragment verifyNewPhone(String phone) {
        click(R.id.phone_button);
        lookUp(phone.substring(2));
        PhoneChallengeFragment challenge = step(PhoneChallengeFragment.class);
        // Types the newest code sent to the full number, including the two leading digits that
        // lookUp was not given.
        challenge.phoneInput.setText(state().lastCodeSentTo(phone));
        click(R.id.btn_phonechallenge_continue);
        return step(XilnexLookupFragment.class);
    }

    /** Picks a store, sets the password, registers and signs in; the new session's token. */
    private String register(AutoCompleteFormFragment form, String phone) {
        // Waits until the form's lookupMap is set before typing the store name. The registration
        // test later checks that this name was saved as the store's code.
        assertTrue(Screens.waitFor(() -> form.lookupMap != null));
        form.autoCompleteView.setText("Petaling Jaya");
        form.passwordInput.setText("newpass123");
        form.confirmPasswordInput.setText("newpass123");
        form.termsCheckBox.setChecked(true);
        click(R.id.btn_register);
        // Registration ends with an AlertDialog. Its positive button must be pressed before the
        // gateway finishes and the session can be checked.
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Screens.waitFor(gateway::isFinishing));
        assertEquals(phone, SessionManager2.getInstance().currentSession.getUsername());
        // The caller gets the new session's token so it can read back the account that was just
        // created.
        return SessionManager2.getInstance().currentSession.getToken();
    }

    @Test
    public void registerThroughPhoneOtpCreatesTheAccountAndSignsIn() {
        String phone = "60177001122";
        openGateway(LoginType.XILNEX_PHONE);
        // Not a POS customer: the manual-binding step's alternate link goes on to the form.
        verifyNewPhone(phone).alternateButton.performClick();
        AutoCompleteFormFragment form = step(AutoCompleteFormFragment.class);
        form.firstNameInput.setText("Siti");
        form.lastNameInput.setText("Aziz");
        form.emailInput.setText("siti@example.com");
        form.ssnInput.setText("950505105555");
        // register supplies the token, so the GET returns the newly registered account rather than
        // the seeded one.
        JsonObject account = call("GET", "accounts", register(form, phone), null);
        // The store picked by name is kept as its code; the number signed up with is the contact number.
        assertEquals("SL01", account.get("createdOutlet").getAsString());
        assertEquals(phone, account.get("contactNumber").getAsString());
    }

    @Test
    public void phoneChallengeAfterBackFromTheBindingStepVerifiesANewCode() {
        String phone = "60177005566";
        openGateway(LoginType.XILNEX_PHONE);
        verifyNewPhone(phone);
        // Messages are counted before going back, so the wait below can look for exactly one new
        // message.
        int sent = state().messagesTo(phone).size();
        gateway.onBackPressed();
        PhoneChallengeFragment challenge = step(PhoneChallengeFragment.class);
        // The step asks for a new code as its view comes back.
        assertTrue(Screens.waitFor(() -> state().messagesTo(phone).size() == sent + 1));
        Screens.settle(challenge.requireView());
        // Types the code requested when the view came back, which is the newest code sent to this
        // number.
        challenge.phoneInput.setText(state().lastCodeSentTo(phone));
        click(R.id.btn_phonechallenge_continue);
        step(XilnexLookupFragment.class);
    }

    @Test
    public void manualPosLookupFromHomeRegistersBoundToThatRecord() {
        String phone = "60177003344";
        // A seeded backend member, fetched before the flow. Its username is checked at the end to
        // show the new phone was bound to this record.
        backend.Member daniel = state().member("daniel@example.com");
        HomeActivity home = Screens.launch(HomeActivity.class, null).get();
        home.findViewById(R.id.nav_profile).performClick();
        // Launches the gateway with the intent Home started for result after the profile tap. The
        // flow therefore runs as it would when reached from Home, not from a blank intent.
        gateway = Screens.launch(PritaVikAuthGatewayActivity.class,
                Shadows.shadowOf(home).getNextStartedActivityForResult().intent).get();
        XilnexLookupFragment lookup = verifyNewPhone(phone);
        lookup.emailInput.setText("daniel@example.com");
        click(R.id.lookup_submit_button);
        XilnexVerificationFragment verification = step(XilnexVerificationFragment.class);
        // The expected greeting joins the verified phone with the e-mail address the code was sent
        // to.
        String greeting = "Hi " + phone + ", enter the verification code sent to daniel@example.com.";
        assertEquals(greeting, verification.descriptionText.getText().toString());
        // Asking for a new code keeps the greeting; the new code is the one that binds.
        click(R.id.verification_cancel_button);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle(verification.requireView());
        assertEquals(greeting, verification.descriptionText.getText().toString());
        // The code is read after the resend, so it is the newest code sent to the address.
        verification.codeInput.setText(state().lastCodeSentTo("daniel@example.com"));
        click(R.id.verify_button);
        AutoCompleteFormFragment form = step(AutoCompleteFormFragment.class);
        // The form arrives filled in from the bound backend record.
        assertEquals("Daniel", form.firstNameInput.getText().toString());
        register(form, phone);
        assertEquals(phone, daniel.username());
    }

    private static String latestDialogText() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when no dialog has been shown. Callers wrap the result in String.valueOf,
        // so contains runs on "null" instead of throwing.
        return dialog == null ? null : Screens.visibleTexts(dialog.getWindow().getDecorView()).toString();
    }

    private static LoyaltyState state() {
        // The backend's state is fetched on each call, so each read sees what the backend holds at
        // that moment.
        return TestApp.backend.state();
    }

    @Test
    public void resetPasswordByPhoneOtpSetsTheNewPassword() {
        openGateway(LoginType.XILNEX_PHONE);
        click(R.id.phone_button);
        lookUp("123456789");
        step(UserAuthenticateFragment.class);
        click(R.id.fragment_button_reset_password);
        PhoneResetPasswordFragment reset = step(PhoneResetPasswordFragment.class);
        reset.passwordInput.setText("fresh1234");
        reset.confirmInput.setText("fresh1234");
        click(R.id.fragment_button_primary);
        PhoneChallengeFragment2 challenge = step(PhoneChallengeFragment2.class);
        challenge.codeInput.setText(state().lastCodeSentTo(Member.PHONE));
        click(R.id.verify_number);
        // The finally block restores Member.PASSWORD even when an assertion fails. Without it,
        // later password sign-ins of the seeded member would get 400.
        try {
            // Polls until the new password logs in with 200. The next line then checks that the
            // old password gets 400.
            assertTrue(Screens.waitFor(() -> login("fresh1234") == 200));
            assertEquals(400, login(Member.PASSWORD));
            assertTrue(Screens.waitFor(() -> String.valueOf(latestDialogText()).contains(
                    "Your password has been reset.")));
        } finally {
            changePassword("fresh1234", Member.PASSWORD);
        }
    }

    @Test
    public void changePasswordSetsTheNewPassword() {
        // The member is signed in first so the screen opens with a session to change the password
        // for.
        Member.signIn();
        ChangePasswordActivity screen = Screens.launch(ChangePasswordActivity.class, new Intent()).get();
        Screens.settle(screen.getWindow().getDecorView());
        EditProfileChangePasswordFragment form = (EditProfileChangePasswordFragment)
                screen.getSupportFragmentManager().getFragments().get(0);
        form.currentPasswordInput.setText(Member.PASSWORD);
        form.newPasswordInput.setText("other5678");
        form.confirmPasswordInput.setText("other5678");
        screen.findViewById(R.id.profileChangePasswordSubmitButton).performClick();
        try {
            assertTrue(Screens.waitFor(() -> login("other5678") == 200));
            assertTrue(Screens.waitFor(() -> String.valueOf(latestDialogText()).contains(
                    "Your password has been changed.")));
        } finally {
            changePassword("other5678", Member.PASSWORD);
        }
    }

    @Test
    public void editProfileSavesTheNewName() {
        // The token is kept both to read the account back and to restore the first name
        // afterwards.
        String token = Member.signIn().getToken();
        UpdateProfileActivity screen = Screens.launch(UpdateProfileActivity.class, new Intent()).get();
        Screens.settle(screen.getWindow().getDecorView());
        EditProfileUpdateProfileFragment form = (EditProfileUpdateProfileFragment)
                screen.getSupportFragmentManager().getFragments().get(0);
        assertEquals("Aina", form.firstNameInput.getText().toString());
        form.firstNameInput.setText("Nur Aina");
        screen.findViewById(R.id.update_profile_button).performClick();
        try {
            assertTrue(Screens.waitFor(() -> "Nur Aina".equals(
                    call("GET", "accounts", token, null).get("firstName").getAsString())));
        } finally {
            // Restores the seeded first name, which editProfileSavesTheNewName checks before
            // editing.
            call("POST", "accounts/Update", token, "{\"firstName\":\"Aina\"}");
        }
    }

    /** Makes an account at the stand-in for an e-mail address, with the password secret999. */
    private static void createEmailAccount(String email) {
        // The address is inserted into the JSON text as is, so it must need no escaping.
        call("POST", "accounts", null, "{\"authProvider\":\"XILNEX\",\"xilnex\":{\"username\":\"" + email
                + "\",\"password\":\"secret999\"}}");
    }

    /** Opens the gateway on e-mail sign-in and submits the address and the password. */
    private void logInByEmail(String email, String password) {
        openGateway(LoginType.XILNEX_EMAIL);
        click(R.id.email_button);
        step(UsernameLookupFragment.class).usernameInput.setText(email);
        click(R.id.nextButton);
        step(UserAuthenticateFragment.class).passwordInput.setText(password);
        click(R.id.fragment_button_secondary);
    }

    @Test
    public void emailLoginStoresTheSession() {
        logInByEmail("aina@example.com", Member.PASSWORD);
        assertTrue(Screens.waitFor(gateway::isFinishing));
        assertEquals(1, Shadows.shadowOf(gateway).getResultCode());
        assertEquals(200, Member.validate(SessionManager2.getInstance().currentSession.getToken()));
    }

    @Test
    public void emailLoginTakesAnAddressWithALongTopLevelDomain() {
        String email = "new.member@example.online";
        createEmailAccount(email);
        // The e-mail is confirmed before login. The unverified case below shows that an
        // unconfirmed address leads to the resend screen instead.
        state().confirmEmail(email);
        logInByEmail(email, "secret999");
        assertTrue(Screens.waitFor(gateway::isFinishing));
        assertEquals(email, SessionManager2.getInstance().currentSession.getUsername());
    }

    @Test
    public void cancelledFacebookLoginLeavesTheMethodsOnScreen() {
        openGateway(LoginType.XILNEX_PHONE, LoginType.FACEBOOK);
        click(R.id.facebook_button);
        Screens.settle(gateway.getWindow().getDecorView());
        // Requires that a dialog was shown; getLatestDialog would return null otherwise and this
        // line would throw.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(step(AuthMethodSelectionFragment.class).isVisible());
        assertNull(SessionManager2.getInstance().currentSession);
        assertFalse(gateway.isFinishing());
    }

    @Test
    public void unverifiedEmailAccountCanResendTheVerificationMail() {
        String email = "new.member@example.com";
        createEmailAccount(email);
        logInByEmail(email, "secret999");
        ResendEmailVerificationFragment resend = step(ResendEmailVerificationFragment.class);
        int sent = state().messagesTo(email).size();
        // The verification mail is resent from the alert view's positive button. The wait then
        // looks for exactly one new message.
        resend.alertView.positiveButton.performClick();
        assertTrue(Screens.waitFor(() -> state().messagesTo(email).size() == sent + 1));
        assertNull(SessionManager2.getInstance().currentSession);
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStoresNoSession() {
        openGateway(LoginType.XILNEX_PHONE);
        click(R.id.phone_button);
        lookUp("123456789");
        step(UserAuthenticateFragment.class).passwordInput.setText("wrong-pass1");
        click(R.id.fragment_button_secondary);
        assertTrue(Screens.waitFor(() -> String.valueOf(latestDialogText()).contains("Invalid username or password")));
        assertNull(SessionManager2.getInstance().currentSession);
        assertFalse(gateway.isFinishing());
    }

    @Test
    public void wrongOtpIsRefused() {
        openGateway(LoginType.XILNEX_OTP);
        click(R.id.otp_button);
        lookUp("123456789");
        OtpChallengeFragment challenge = step(OtpChallengeFragment.class);
        String code = state().lastCodeSentTo(Member.PHONE);
        // Guarantees a wrong six-digit code. A code starting with 1 gets 222222, and any other
        // code gets 111111, so the first digit always differs.
        challenge.phoneInput.setText(code.startsWith("1") ? "222222" : "111111");
        click(R.id.btn_phonechallenge_continue);
        assertTrue(Screens.waitFor(() -> String.valueOf(latestDialogText()).contains("Invalid verification code")));
        assertNull(SessionManager2.getInstance().currentSession);
        assertFalse(gateway.isFinishing());
    }

    /** The HTTP status of a password login of the seeded member at the stand-in. */
    private static int login(String password) {
        // Builds a body of the form {"xilnex":{"username":..., "password":...}}, the same shape
        // changePassword uses.
        JsonObject xilnex = new JsonObject();
        xilnex.addProperty("username", Member.PHONE);
        xilnex.addProperty("password", password);
        JsonObject body = new JsonObject();
        body.add("xilnex", xilnex);
        // Only the status is used. On 200 the answer body is parsed but dropped.
        return callStatus("POST", "accounts/login", null, body.toString());
    }

    /** Puts the seeded member's password back, so other tests' sign-ins keep working. */
    private static void changePassword(String from, String to) {
        JsonObject xilnex = new JsonObject();
        xilnex.addProperty("username", Member.PHONE);
        xilnex.addProperty("password", from);
        JsonObject body = new JsonObject();
        body.add("xilnex", xilnex);
        JsonObject info = call("POST", "accounts/login", null, body.toString());
        // info is null when that login does not return 200, for example when the password is
        // already back. Nothing is changed then, so the cleanup does not throw.
        if (info != null) {
            call("POST", "accounts/ChangePassword", info.get("token").getAsString(),
                    "{\"oldPassword\":\"" + from + "\",\"newPassword\":\"" + to + "\"}");
        }
    }

    /**
     * A single slot written by every call to call. callStatus reads it right after its own call.
     */
    private static final int[] status = new int[1];

    private static int callStatus(String method, String path, String token, String body) {
        call(method, path, token, body);
        return status[0];
    }

    /** Calls the stand-in; the body it answers (null when none or not 200), the status in status[0]. */
    private static JsonObject call(String method, String path, String token, String body) {
        try {
            // The URL is the backend's base URL, then LOYALTY_PREFIX, then path, as in
            // accounts/login.
            HttpURLConnection connection = (HttpURLConnection) new URL(TestApp.backend.baseUrl()
                    + BackendServer.LOYALTY_PREFIX + path).openConnection();
            connection.setRequestMethod(method);
            if (token != null) {
                // The token goes in a header named "token" only when one is given. Account
                // creation and login send none.
                connection.setRequestProperty("token", token);
            }
            if (body != null) {
                // setDoOutput must be set before getOutputStream. The body is written as UTF-8
                // JSON.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // getResponseCode sends the request if it has not been sent yet, and waits for the
            // answer.
            status[0] = connection.getResponseCode();
            if (status[0] != 200) {
                // Any status other than 200 returns null without reading the body. Callers that
                // care use status[0] or check for null.
                return null;
            }
            try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return new Gson().fromJson(in, JsonObject.class);
            }
        } catch (IOException e) {
            // The checked exception is wrapped so these helpers can be called inside waitFor
            // lambdas.
            throw new IllegalStateException(e);
        }
    }
}
