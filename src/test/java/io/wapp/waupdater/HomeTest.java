/*
 * Robolectric tests that drive Home through its buttons, the remove-ads offer and purchase, and
 * the consent form. They check started activities, toasts, dialogs and shared preferences.
 * AsyncTasks run inline, so the update check finishes inside setupActivity. Ads must be
 * initialized and loaded before a click shows one. Preferences persist within a test, so the order
 * of steps inside each test matters.
 */
package io.wapp.waupdater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.google.ads.consent.ConsentStatus;
import com.tapdaq.sdk.TMBannerAdView;
import com.tapdaq.sdk.Tapdaq;

import app.settings.ConsentCallback;
import app.settings.SkuDetailsListener;

import io.wapp.waupdater.ui.Home;
import io.wapp.waupdater.ui.Settings;
import io.wapp.waupdater.ui.SplashScreen;
import io.wapp.waupdater.ui.UpdateActivity;
import io.wapp.waupdater.ui.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Home and its buttons, the remove-ads purchase and ads consent. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Context context = Apps.context();

    private static String next(Home home) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next start;
        // a step that started nothing makes this throw on null.
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    private static void initAds(Home home) {
        // Initialization with the SDK's default config must come before any ad can load or show.
        Tapdaq.getInstance().initialize(home, "id", "key", Tapdaq.getInstance().config(), null);
    }

    @Before
    public void runTasksInline() {
        // Every AsyncTask runs at once on the calling thread, so the UpdateChecker started in
        // Home.onCreate completes during setupActivity.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void buttonsOpenTheirScreensAfterAnAd() {
        Home home = Robolectric.setupActivity(Home.class);
        String[] words = {"Check WhatsApp Update", "WhatsApp Web", "Open WhatsApp", "Settings", "Remove Ads"};
        int[] ids = {R.id.check_update, R.id.whatsapp_web, R.id.open_whatsapp, R.id.settings, R.id.remove_ads};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(words[i], ((Button) home.findViewById(ids[i])).getText().toString());
        }
        initAds(home);
        // A loaded interstitial makes the next click show it; the toast text names the ad type
        // that was shown.
        Tapdaq.getInstance().loadInterstitial(home, "default", null);
        home.findViewById(R.id.check_update).performClick();
        assertEquals("Ad: interstitial default", ShadowToast.getTextOfLatestToast());
        assertEquals(UpdateActivity.class.getName(), next(home));
        // With a video loaded, the next click shows the video ad before opening the web screen.
        Tapdaq.getInstance().loadVideo(home, "default", null);
        home.findViewById(R.id.whatsapp_web).performClick();
        assertEquals("Ad: video default", ShadowToast.getTextOfLatestToast());
        assertEquals(WebActivity.class.getName(), next(home));
        home.findViewById(R.id.settings).performClick();
        assertEquals(Settings.class.getName(), next(home));

        WebActivity web = Robolectric.setupActivity(WebActivity.class);
        // The WebView is the first child of the content frame because WebActivity sets it as the
        // whole content view.
        WebView view = (WebView) ((android.view.ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(view.getSettings().getJavaScriptEnabled());
        assertEquals("https://web.whatsapp.com/", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void openWhatsAppLaunchesItOrSaysItIsMissing() {
        Home home = Robolectric.setupActivity(Home.class);
        home.findViewById(R.id.open_whatsapp).performClick();
        // Without the package installed, the click gives a toast and starts nothing.
        assertEquals("Whatsapp not install on your device!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        Apps.installWhatsApp("2.22.1");
        home.findViewById(R.id.open_whatsapp).performClick();
        // Once installWhatsApp adds a launcher entry, the click starts an activity in that
        // package.
        assertEquals("com.whatsapp", shadowOf(home).getNextStartedActivity().getComponent().getPackageName());
    }

    private boolean premium() {
        return context.getSharedPreferences(context.getString(R.string.app_name), 0).getBoolean("isPremiumUnlocked", false);
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    @Test
    public void removeAdsOfferAndPurchase() throws Exception {
        Home home = Robolectric.setupActivity(Home.class);
        initAds(home);
        // Nothing answers the store's billing service here: the button offers nothing.
        int dialogs = ShadowDialog.getShownDialogs().size();
        home.findViewById(R.id.remove_ads).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An unchanged count means the click opened no dialog.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        SkuDetails removeAds = new SkuDetails("{\"productId\":\"remove_ads\",\"type\":\"inapp\",\"price\":\"$1.99\"}");
        // Response code 0 is BillingResponseCode.OK; calling the listener directly supplies the
        // item answer the store never sends here.
        new SkuDetailsListener(home).onSkuDetailsResponse(result(0), Collections.singletonList(removeAds));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("$1.99", ((TextView) offer.findViewById(R.id.price_text)).getText().toString());
        offer.findViewById(R.id.restore_purchase_button).performClick();
        // Restore purchase opens an email to support instead of querying the store.
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("support@company.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        List<BillingResult> flow = new ArrayList<>();
        // The offer dialog reads home.billingClient at click time, so swapping in a client that
        // records results shows what the flow returns.
        home.billingClient = BillingClient.newBuilder(home).setListener((r, p) -> flow.add(r)).enablePendingPurchases().build();
        offer.findViewById(R.id.buy_now_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The new client never connected, so launching the flow reports SERVICE_DISCONNECTED to
        // its listener.
        assertEquals(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, flow.get(0).getResponseCode());
        offer.findViewById(R.id.close_button).performClick();
        assertFalse(offer.isShowing());

        SkuDetails other = new SkuDetails("{\"productId\":\"other\",\"type\":\"inapp\",\"price\":\"$5\"}");
        // Any item other than remove_ads gets the error dialog instead of the offer.
        new SkuDetailsListener(home).onSkuDetailsResponse(result(0), Collections.singletonList(other));
        Dialog error = ShadowDialog.getLatestDialog();
        assertNotNull(error.findViewById(R.id.okay_button));
        error.findViewById(R.id.okay_button).performClick();
        assertFalse(error.isShowing());

        // Purchases are null because the verifier uses only the result; a cancel changes neither
        // the flag nor the activity.
        home.onPurchasesUpdated(result(BillingClient.BillingResponseCode.USER_CANCELED), null);
        assertFalse(premium());
        assertFalse(home.isFinishing());
        home.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), null);
        assertTrue(premium());
        assertTrue(home.isFinishing());
        assertEquals(Home.class.getName(), next(home));

        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        Settings settings = Robolectric.setupActivity(Settings.class);
        UpdateActivity update = Robolectric.setupActivity(UpdateActivity.class);
        // With the flag set, the other screens load no ads: no interstitial, no video and an empty
        // banner.
        assertFalse(Tapdaq.getInstance().isInterstitialReady(splash, "default"));
        assertFalse(Tapdaq.getInstance().isVideoReady(settings, "default"));
        assertEquals("", ((TMBannerAdView) update.findViewById(R.id.adBanner)).getText().toString());
    }

    private SharedPreferences prefs(String name) {
        return context.getSharedPreferences(name, 0);
    }

    /**
     * Consent lands in two files: the status in consent, and the ad SDK's consent and gdpr values
     * in tapdaq.
     */
    private void assertConsent(String status, String consent, String gdpr) {
        assertEquals(status, prefs("consent").getString("status", null));
        assertEquals(consent, prefs("tapdaq").getString("consent", null));
        assertEquals(gdpr, prefs("tapdaq").getString("gdpr", null));
    }

    @Test
    public void consentFormRecordsTheChoice() {
        Home home = Robolectric.setupActivity(Home.class);
        assertNotNull(home.consentForm);
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        // Accepting personalised ads records PERSONALIZED, with TRUE for both SDK values.
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertConsent("PERSONALIZED", "TRUE", "TRUE");
        // A Home started after a stored choice creates no form.
        assertNull(Robolectric.setupActivity(Home.class).consentForm);

        ConsentCallback callback = new ConsentCallback(home);
        // Non-personalised maps to FALSE and unknown to UNKNOWN, while gdpr stays TRUE.
        callback.onConsentFormClosed(ConsentStatus.NON_PERSONALIZED, false);
        assertConsent("NON_PERSONALIZED", "FALSE", "TRUE");
        callback.onConsentFormClosed(ConsentStatus.UNKNOWN, false);
        assertConsent("UNKNOWN", "UNKNOWN", "TRUE");
        // With the second argument true, the callback stores nothing, so the earlier UNKNOWN
        // values remain.
        callback.onConsentFormClosed(ConsentStatus.PERSONALIZED, true);
        assertConsent("UNKNOWN", "UNKNOWN", "TRUE");
    }

    @Test
    public void premiumAsksNoConsent() {
        Apps.setPremium();
        // The premium flag skips the consent request entirely, so no status is ever written.
        assertNull(Robolectric.setupActivity(Home.class).consentForm);
        assertNull(prefs("consent").getString("status", null));
        // No store answers here: the self-update check shows nothing either.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }
}
