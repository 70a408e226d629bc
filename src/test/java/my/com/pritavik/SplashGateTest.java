/*
 * Checks the app-control gate that the splash runs before Home. Tests set the backend's app
 * versions and maintenance notices for the package, launch the splash, and assert which dialog
 * appears, what its buttons start and whether Home is reached. Two Application subclasses cover
 * network failures by pointing the gateway client at a host that doesn't resolve and at a closed
 * port. Because the backend is shared, the versions and notices are restored after each test and
 * the URL property is pointed back before each one.
 */
package my.com.pritavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import backend.BackendServer;

import java.util.List;

import my.com.pritavik.activity.HomeActivity;
import my.com.pritavik.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The app-control gate at the splash: what the gateway answers decides which dialog stops the start. */
@RunWith(RobolectricTestRunner.class)
public class SplashGateTest {
    /**
     * The package the backend keeps the gate settings under; the store intent must name it too.
     */
    private static final String PKG = BackendServer.APP_PACKAGE;

    /** The app is built by now: the setting names the stand-in again for the clients built later. */
    @Before
    public void pointSettingBack() {
        // The property is process-wide, so a value left by NoNetworkApp or RefusingGatewayApp
        // would otherwise reach the clients of the next test.
        System.setProperty("pritavik.backend.url", TestApp.backend.baseUrl());
    }

    @After
    public void restoreGateway() {
        // Puts back the state the tests change, versions "1","1" and both notices off, so a dialog
        // set up in one test does not appear in the next.
        TestApp.backend.setAppVersions(PKG, "1", "1");
        TestApp.backend.setNotice(PKG, "underMaintenance", false, "Closed", "Back soon.");
        TestApp.backend.setNotice(PKG, "scheduledMaintenance", false, "Tonight", "Short outage.");
    }

    @Test
    public void forcedUpdateBlocksWithItsDialog() {
        // With both versions at "2", the gate shows the forced-update text and starts nothing
        // until its button is tapped.
        TestApp.backend.setAppVersions(PKG, "2", "2");
        Screens.launch(SplashActivity.class, null);
        AlertDialog dialog = gateDialog(null);
        List<String> texts = texts(dialog);
        assertTrue(texts.toString(), texts.contains("This version is no longer supported. Please update the app to continue."));
        // startedNow doesn't wait, so null here means nothing had been started by the time the
        // dialog showed.
        assertNull("the gate must not go on", startedNow());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent store = startedNow();
        assertNotNull(store);
        // The positive button opens the store's details page for this package, carried as the
        // intent's data.
        assertEquals("market://details?id=" + PKG, store.getDataString());
    }

    @Test
    public void optionalUpdateOffersToContinueHome() {
        // Raising only the second version gives the optional dialog, whose negative button goes on
        // to Home.
        TestApp.backend.setAppVersions(PKG, "1", "2");
        Screens.launch(SplashActivity.class, null);
        AlertDialog dialog = gateDialog(null);
        assertTrue(texts(dialog).toString(), texts(dialog).contains("New version available"));
        assertNull(startedNow());
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertHomeStarted();
    }

    @Test
    public void underMaintenanceShowsAndExits() {
        TestApp.backend.setNotice(PKG, "underMaintenance", true, "Closed", "Back soon.");
        ActivityController<SplashActivity> splash = Screens.launch(SplashActivity.class, null);
        AlertDialog dialog = gateDialog(null);
        assertTrue(texts(dialog).toString(), texts(dialog).containsAll(List.of("Closed", "Back soon.")));
        assertNull(startedNow());
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        // Dismissing the under-maintenance dialog finishes the splash instead of going on.
        assertTrue(splash.get().isFinishing());
        assertNull(startedNow());
    }

    @Test
    public void scheduledMaintenanceShowsAndContinues() {
        // A scheduled notice only informs: dismissing it continues to Home.
        TestApp.backend.setNotice(PKG, "scheduledMaintenance", true, "Tonight", "Short outage.");
        Screens.launch(SplashActivity.class, null);
        AlertDialog dialog = gateDialog(null);
        assertTrue(texts(dialog).toString(), texts(dialog).containsAll(List.of("Tonight", "Short outage.")));
        assertNull(startedNow());
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertHomeStarted();
    }

    @Test
    @Config(application = NoNetworkApp.class)
    public void noNetworkOffersRetry() {
        Screens.launch(SplashActivity.class, null);
        AlertDialog dialog = gateDialog(null);
        // The expected text and the button label are read from the app's string resources rather
        // than written out.
        String noNetwork = RuntimeEnvironment.getApplication().getString(R.string.error_no_network);
        assertTrue(texts(dialog).toString(), texts(dialog).contains(noNetwork));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_network_dialog_retry),
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertNull(startedNow());
        // Retry runs the check again against the same unresolvable host, so a new dialog with the
        // same text must appear.
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        // Passing the first dialog makes gateDialog wait for a different one; otherwise the latest
        // dialog would still be the old one.
        AlertDialog again = gateDialog(dialog);
        assertTrue(texts(again).contains(noNetwork));
        assertNull(startedNow());
    }

    @Test
    @Config(application = RefusingGatewayApp.class)
    public void gatewayThatRefusesLetsTheAppOn() {
        // A refused connection lets the start go on to Home with no dialog at all, unlike a host
        // that doesn't resolve.
        Screens.launch(SplashActivity.class, null);
        assertHomeStarted();
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** The app whose gateway client is built against a host name that does not resolve. */
    public static class NoNetworkApp extends TestApp {
        @Override
        protected void attachBaseContext(android.content.Context base) {
            super.attachBaseContext(base);
            // Set after super so the address is in place before the gateway client is built; a
            // name under .invalid never resolves.
            System.setProperty("pritavik.backend.url", "http://gateway.invalid");
        }
    }

    /** The app whose gateway client is built against a closed local port. */
    public static class RefusingGatewayApp extends TestApp {
        @Override
        protected void attachBaseContext(android.content.Context base) {
            super.attachBaseContext(base);
            // Port 1 on loopback is expected to be closed, so connections are refused rather than
            // failing on name lookup.
            System.setProperty("pritavik.backend.url", "http://127.0.0.1:1");
        }
    }

    /** Waits for a showing dialog other than the one given. */
    private static AlertDialog gateDialog(Dialog before) {
        Dialog[] found = new Dialog[1];
        assertTrue("no dialog shown", Screens.waitFor(() -> {
            found[0] = ShadowDialog.getLatestDialog();
            // A dialog counts only if it is showing and isn't the one passed in; a null before
            // accepts the first showing dialog.
            return found[0] != null && found[0] != before && found[0].isShowing();
        }));
        assertNotSame(before, found[0]);
        return (AlertDialog) found[0];
    }

    private static List<String> texts(Dialog dialog) {
        return Screens.visibleTexts(dialog.getWindow().getDecorView());
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idles the main looper so work the click posts, such as starting an activity or
        // finishing, runs before the caller checks.
        ShadowLooper.idleMainLooper();
    }

    private static Intent startedNow() {
        ShadowLooper.idleMainLooper();
        // Unlike Screens.nextStarted, there is no waiting here: one idle pass, then whatever
        // intent is queued, or null.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertHomeStarted() {
        Intent next = Screens.nextStarted();
        assertNotNull("nothing started", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
