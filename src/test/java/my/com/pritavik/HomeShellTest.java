/*
 * Launches HomeActivity under Robolectric and exercises the toolbar inbox action and the drawer's
 * profile, brand-page and logout items. Results are read from the next intent Home started, the
 * latest dialog or toast, SessionManager2's current session, and Member.validate at the backend.
 * Tests that need a session call Member.signIn before Home launches, so the screen starts in the
 * required state.
 */
package my.com.pritavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.obtevia.loyalty2.browser.BrowserActivity;
import com.obtevia.loyalty2.common.session.SessionManager2;
import com.obtevia.loyalty2.common.session.UserSession;
import com.obtevia.loyalty2.inbox.presentation.activity.InboxMessageActivity;

import my.com.pritavik.activity.HomeActivity;
import my.com.pritavik.activity.PritaVikAuthGatewayActivity;
import my.com.pritavik.activity.ProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The Home shell's drawer: profile, brand pages and logout, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeShellTest {
    /**
     * Each call launches a new HomeActivity instance.
     */
    private static HomeActivity home() {
        return Screens.launch(HomeActivity.class, null).get();
    }

    @Test
    public void toolbarInboxActionOpensTheInbox() {
        HomeActivity home = home();
        // Waits until the toolbar menu has the inbox item. performIdentifierAction returns true
        // only when the action was handled.
        Screens.waitFor(() -> home.toolbar.getMenu().findItem(R.id.action_inbox) != null);
        assertTrue(home.toolbar.getMenu().performIdentifierAction(R.id.action_inbox, 0));
        assertEquals(InboxMessageActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void profileWithSessionShowsTheMembersProfile() {
        Member.signIn();
        HomeActivity home = home();
        home.findViewById(R.id.nav_profile).performClick();
        Intent next = Screens.nextStarted();
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
        ProfileActivity profile = Screens.launch(ProfileActivity.class, next).get();
        List<String> shown = Screens.settle(profile.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Aina Rahman"));
        assertEquals(View.GONE, profile.alertView.getVisibility());
    }

    @Test
    public void profileWithARevokedTokenAsksToSignInAgain() {
        UserSession session = Member.signIn();
        // Revokes the token at the backend while it stays stored on the device. Profile then holds
        // a session the server refuses.
        Member.logOut(session.getToken());
        HomeActivity home = home();
        home.findViewById(R.id.nav_profile).performClick();
        // Robolectric records started activities without running them, so ProfileActivity is
        // launched by hand from the recorded intent.
        ProfileActivity profile = Screens.launch(ProfileActivity.class, Screens.nextStarted()).get();
        Screens.settle(profile.getWindow().getDecorView());
        assertEquals(View.VISIBLE, profile.alertView.getVisibility());
        assertEquals(profile.getString(R.string.button_sign_in), profile.alertView.positiveButton.getText().toString());
    }

    @Test
    public void profileWithoutSessionOpensTheSignInGateway() {
        HomeActivity home = home();
        home.findViewById(R.id.nav_profile).performClick();
        ShadowActivity.IntentForResult next = Shadows.shadowOf(home).getNextStartedActivityForResult();
        assertNotNull(next);
        assertEquals(PritaVikAuthGatewayActivity.class.getName(), next.intent.getComponent().getClassName());
        // The gateway is started for result with request code 1, so Home receives its answer.
        assertEquals(1, next.requestCode);
    }

    @Test
    public void brandPagesOpenInTheInAppBrowser() {
        HomeActivity home = home();
        int[] items = {R.id.nav_our_story, R.id.nav_privacy, R.id.nav_terms};
        String[] pages = {"our-story", "privacy-policy", "terms-conditions"};
        for (int i = 0; i < items.length; i++) {
            home.findViewById(items[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each loop pass reads the
            // page its own click opened.
            Intent next = Shadows.shadowOf(home).getNextStartedActivity();
            assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("https://www.restaurant.example/" + pages[i] + "/", next.getStringExtra("url"));
        }
    }

    @Test
    public void confirmedLogoutEndsTheSessionAtTheBackend() {
        UserSession session = Member.signIn();
        HomeActivity home = home();
        assertEquals(View.VISIBLE, home.logoutButton.getVisibility());
        home.findViewById(R.id.nav_logout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Logout completes asynchronously, so the test waits for the session to clear before
        // checking the screen.
        assertTrue(Screens.waitFor(() -> SessionManager2.getInstance().currentSession == null));
        assertEquals(View.GONE, home.logoutButton.getVisibility());
        assertEquals(home.getString(R.string.messages_logout_success), ShadowToast.getTextOfLatestToast());
        // 401 shows the token was ended at the backend, not only removed on the device.
        assertEquals(401, Member.validate(session.getToken()));
    }

    @Test
    public void logoutRefusedByTheBackendKeepsTheSessionAndSaysWhy() {
        UserSession session = Member.signIn();
        // The token is revoked first, so the backend refuses the logout.
        Member.logOut(session.getToken());
        HomeActivity home = home();
        home.findViewById(R.id.nav_logout).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The progress dialog shows first; the error dialog follows once the backend answers.
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() != confirm
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog)));
        // The error dialog's text is in the standard android.R.id.message view.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(home.getString(R.string.error_session_expired), message.getText().toString());
        // A refused logout leaves the same token stored.
        assertEquals(session.getToken(), SessionManager2.getInstance().currentSession.getToken());
        assertEquals(View.VISIBLE, home.logoutButton.getVisibility());
    }

    @Test
    public void cancelledLogoutKeepsTheSession() {
        UserSession session = Member.signIn();
        HomeActivity home = home();
        home.findViewById(R.id.nav_logout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.settle(home.getWindow().getDecorView());
        assertEquals(session.getToken(), SessionManager2.getInstance().currentSession.getToken());
        assertEquals(View.VISIBLE, home.logoutButton.getVisibility());
        // Cancelling sends nothing to the backend, so the token still validates with 200.
        assertEquals(200, Member.validate(session.getToken()));
    }

    @Test
    public void withoutSessionTheLogoutItemIsHidden() {
        // With no session signed in, Home hides the logout item from the start.
        assertEquals(View.GONE, home().logoutButton.getVisibility());
    }
}
