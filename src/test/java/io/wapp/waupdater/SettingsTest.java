/*
 * Drives the settings activity under Robolectric and checks its preference screen, the ad shown on
 * back, the app-lock and fingerprint switches, the change-PIN dialog and five link preferences.
 * Each test starts with open, which initialises Tapdaq on the activity before its lifecycle runs,
 * so placements loaded during creation count as ready. click performs a preference click, drains
 * the main looper so posted work runs, and hands back the next intent the screen started for the
 * test to inspect. The settings and fragment fields are the only shared state, and a second open
 * in one test replaces both.
 */
package io.wapp.waupdater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.preference.SwitchPreference;

import com.tapdaq.sdk.Tapdaq;

import app.settings.SettingsFragment;

import e.c.a.c.c_2;
import e.c.a.c.g_2;

import io.wapp.waupdater.ui.Lock;
import io.wapp.waupdater.ui.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen, app lock, PIN change and the five links. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Set by open. After a second open it refers to the new activity, while the earlier one stays
     * finished.
     */
    private Settings settings;
    private SettingsFragment fragment;

    /**
     * Builds a fresh Settings activity, runs it through setup, and keeps it and its fragment.
     * Tests call it again after changing app state such as premium.
     */
    private void open() {
        ActivityController<Settings> controller = Robolectric.buildActivity(Settings.class);
        // This must run on controller.get() before setup() creates the activity. Tapdaq here
        // records a load only for an application it has initialised, so initialising later would
        // leave the video placement not ready.
        Tapdaq.getInstance().initialize(controller.get(), "id", "key", Tapdaq.getInstance().config(), null);
        settings = controller.setup().get();
        // The fragment is found by its container id. If the layout hosts it elsewhere this gives
        // null and every click throws.
        fragment = (SettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.settings_holder);
    }

    /**
     * Returns null when the click started nothing. getNextStartedActivity also removes the intent
     * it returns, so each click sees only what it started itself.
     */
    private Intent click(String key) {
        fragment.findPreference(key).performClick();
        // Idling runs work the click posted to the main thread, such as a dialog or a started
        // activity, before the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void showsThePreferencesAndAnAdOnBack() {
        open();
        // The screen's top level holds exactly 8 preferences, so adding or removing one changes
        // this count.
        assertEquals(8, fragment.getPreferenceScreen().getPreferenceCount());
        // Settings loads the video placement while it is created.
        assertTrue(Tapdaq.getInstance().isVideoReady(settings, "default"));
        settings.onBackPressed();
        // The back press shows the interstitial, which appears here as a toast naming its key, and
        // then finishes the activity.
        assertEquals("Ad: interstitial default", ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());

        // The back press already removed the first interstitial from the ready set, and the second
        // open keeps the same set. So a ready interstitial below could only come from the new
        // premium activity loading one.
        Apps.setPremium();
        open();
        assertFalse(Tapdaq.getInstance().isInterstitialReady(settings, "default"));
    }

    @Test
    public void appLockSwitchDrivesFingerprintAndOpensLock() {
        open();
        SwitchPreference fingerprint = fragment.findPreference("finger_auth");
        // The fingerprint switch stays disabled while the app lock is off.
        assertFalse(fingerprint.isEnabled());
        // Turning the lock on starts Lock marked as coming from settings, and it also checks and
        // enables the fingerprint switch.
        Intent lock = click("app_lock");
        assertEquals(Lock.class.getName(), lock.getComponent().getClassName());
        assertEquals("fromSettings", lock.getStringExtra("fromSettings"));
        assertTrue(fingerprint.isChecked());
        assertTrue(fingerprint.isEnabled());
        // The second click turns the lock off, and finger_auth must follow it: unchecked and
        // disabled again.
        click("app_lock");
        assertFalse(((SwitchPreference) fragment.findPreference("app_lock")).isChecked());
        assertFalse(fingerprint.isChecked());
        assertFalse(fingerprint.isEnabled());
    }

    @Test
    public void changePinAsksThenDeletesTheKeyAndOpensLock() throws Exception {
        open();
        // Reaches the one PIN helper held by g_2.b and its key store, the same one the lock
        // screen's afterTextChanged reads.
        c_2.a_2 keyStore = ((c_2) g_2.b.a).a;
        // Creates a key under ALIAS, so the cancel path has a key that must survive and the
        // confirm path has one to delete.
        keyStore.b(c_2.ALIAS);
        click("change_pin");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to change pin?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Cancelling must close the dialog and leave the key in place.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(keyStore.a(c_2.ALIAS));

        // Confirming the second dialog must delete the key under ALIAS and then start Lock from
        // settings.
        click("change_pin");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(keyStore.a(c_2.ALIAS));
        Intent lock = shadowOf(settings).getNextStartedActivity();
        assertEquals(Lock.class.getName(), lock.getComponent().getClassName());
        assertEquals("fromSettings", lock.getStringExtra("fromSettings"));
    }

    @Test
    public void linksStartTheirIntents() {
        open();
        // The share preference starts a chooser. The real share intent travels in its
        // EXTRA_INTENT, and its text must end with the app's store listing.
        Intent share = click("shareApp").getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=io.wapp.waupdater"));
        // Each click consumes only its own started intent, so these checks do not depend on one
        // another's order.
        assertEquals("market://details?id=io.wapp.waupdater", click("rateApp").getDataString());
        Intent mail = click("contact");
        assertEquals("mailto:", mail.getDataString());
        assertEquals("support@company.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("market://search?q=pub:WApp", click("moreApp").getDataString());
        assertEquals("https://app.example/privacy", click("privacy").getDataString());

        // With no store app, rate opens the web listing.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=io.wapp.waupdater"));
        // The browser handler is registered only for this exact web intent.
        Apps.addHandler(web, "com.browser");
        // With checkActivities on, starting an intent that no activity resolves throws
        // ActivityNotFoundException. The market intent therefore fails, and rate must fall back to
        // the web intent registered above.
        shadowOf(settings.getApplication()).checkActivities(true);
        assertEquals(web.getDataString(), click("rateApp").getDataString());
    }
}
