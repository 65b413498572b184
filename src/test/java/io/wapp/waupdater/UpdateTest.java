/*
 * Checks the WhatsApp update screen and the app's own update prompt against store pages served
 * over HTTPS by a separate process. That process runs stubs/store/StoreServer.java, is started
 * once for the class, and lists com.whatsapp at 2.22.1 and this app at 9.0. startStore blocks
 * until the server prints ready, so no test fetches early. Every test runs AsyncTask work inline,
 * so a version fetch has finished by the time setupActivity returns. The recheck test swaps the
 * executor briefly to catch the state in between.
 */
package io.wapp.waupdater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import io.wapp.waupdater.ui.Home;
import io.wapp.waupdater.ui.UpdateActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/** WhatsApp's version check and the app's own, against the stand-in store pages. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    /**
     * One server is shared by all tests, and its versions are fixed at start. Tests vary the
     * installed version instead.
     */
    private static Process store;

    @BeforeClass
    public static void startStore() throws Exception {
        // Runs the single-file source with the same JDK as the tests. The key store and password
        // give the TLS certificate, and each package=version pair becomes a listing. Standard
        // error is inherited so that server failures appear in the test output.
        store = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/store/StoreServer.java",
                "target/store.p12", "storepass", "com.whatsapp=2.22.1", "io.wapp.waupdater=9.0")
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // readLine blocks until the server has started. If the process dies first, readLine
        // returns null and the whole class fails here.
        assertEquals("ready", new BufferedReader(new InputStreamReader(store.getInputStream())).readLine());
    }

    @AfterClass
    public static void stopStore() {
        // Stops the server process; left running, it would keep holding its port.
        store.destroy();
    }

    @Before
    public void runTasksInline() {
        // Runs every AsyncTask on the calling thread, so a fetch completes inside the call that
        // started it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static String text(UpdateActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void latestVersionOffersLaunch() {
        // The installed version equals the 2.22.1 the server lists, so the screen reports up to
        // date and offers Launch.
        Apps.installWhatsApp("2.22.1");
        UpdateActivity activity = Robolectric.setupActivity(UpdateActivity.class);
        assertEquals("2.22.1", text(activity, R.id.currentVersion));
        assertEquals("2.22.1", text(activity, R.id.latest_version));
        assertEquals("Congrats!\nYou have the Latest Version", text(activity, R.id.result_text));
        assertEquals("Launch", text(activity, R.id.update_text));
        // Launch must start an activity in the WhatsApp package.
        activity.updateButton.performClick();
        assertEquals("com.whatsapp", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void olderVersionOffersTheStoreAndRecheckLooksAgain() {
        // 2.21.0 is older than the listed 2.22.1, so the screen offers Update, which opens the web
        // listing.
        Apps.installWhatsApp("2.21.0");
        UpdateActivity activity = Robolectric.setupActivity(UpdateActivity.class);
        assertEquals("Good News!\nThere is an Update Available", text(activity, R.id.result_text));
        assertEquals("Update", text(activity, R.id.update_text));
        activity.updateButton.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.whatsapp",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // A do-nothing executor drops the fetch, freezing the screen in its checking state:
        // spinner shown, result hidden.
        ShadowPausedAsyncTask.overrideExecutor(command -> { });
        activity.recheckButton.performClick();
        assertEquals(View.VISIBLE, activity.loadingIndicator.getVisibility());
        assertEquals(View.GONE, activity.resultText.getVisibility());
        assertEquals("Checking…", text(activity, R.id.update_text));
        // With the inline executor back, the second recheck completes. Idling then delivers the
        // results it posted to the main thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity.recheckButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.resultText.getVisibility());
        assertEquals("Update", text(activity, R.id.update_text));
    }

    @Test
    public void notInstalledFetchesNothing() {
        // Nothing is installed in this test, so the latest version stays hidden and the spinner is
        // never turned off.
        UpdateActivity activity = Robolectric.setupActivity(UpdateActivity.class);
        assertEquals("WhatsApp is not installed", text(activity, R.id.currentVersion));
        assertEquals(View.GONE, activity.latestVersionText.getVisibility());
        assertEquals(View.VISIBLE, activity.loadingIndicator.getVisibility());
    }

    @Test
    public void noNetworkShowsTheDialog() {
        Context context = Apps.context();
        // A null active network is how the activity sees the device as offline, and it shows the
        // recheck dialog on creation.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.setupActivity(UpdateActivity.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please Turn On Wifi/Mobile Data Connection and Click Recheck!",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void selfUpdateOffersTheStoreOnlyForAnotherVersion() {
        // The installed version of this app is not yet the 9.0 the server lists, so Home shows the
        // update dialog.
        Apps.setPremium();
        Home home = Robolectric.setupActivity(Home.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("A new version of WA Updater is available. Please update Now!",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Update Now first tries the market intent of the store app.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=io.wapp.waupdater", shadowOf(home).getNextStartedActivity().getDataString());

        // With no store app, the web listing opens instead.
        Intent web = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://play.google.com/store/apps/details?id=io.wapp.waupdater"));
        // This fallback uses http, while the settings screen's rate link uses https.
        // checkActivities then makes the market intent fail to resolve.
        Apps.addHandler(web, "com.browser");
        shadowOf(home.getApplication()).checkActivities(true);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(web.getDataString(), shadowOf(home).getNextStartedActivity().getDataString());

        // Once the installed versionName equals the listed 9.0, a new Home must show no further
        // dialog. The number of shown dialogs is compared because the latest dialog would still be
        // the old one.
        shadowOf(Apps.context().getPackageManager()).getInternalMutablePackageInfo("io.wapp.waupdater").versionName = "9.0";
        int shown = ShadowDialog.getShownDialogs().size();
        Robolectric.setupActivity(Home.class);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
