/*
 * Launches the splash activity under Robolectric for a fresh install, for later launches with and
 * without app_lock, and for premium. It checks which ad placements get loaded or shown and where
 * the splash routes. route advances the paused main looper 2000 ms and expects the splash still
 * open, then 500 ms more and expects it finished. The routing delay must therefore be above 2000
 * ms and at most 2500 ms. route returns the class name of the started activity.
 */
package io.wapp.waupdater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.tapdaq.sdk.Tapdaq;

import io.wapp.waupdater.ui.Home;
import io.wapp.waupdater.ui.Intro;
import io.wapp.waupdater.ui.Lock;
import io.wapp.waupdater.ui.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The launcher's splash sets up ads unless premium, and routes after 2.5 s. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private static String route(Activity splash) {
        // A delay of 2000 ms or less would already have finished the splash here and failed the
        // next assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void freshInstallLoadsAdsAndGoesToIntro() {
        Activity splash = Robolectric.setupActivity(SplashScreen.class);
        // A fresh install loads both placements during setup but shows neither, so no toast is
        // expected.
        assertTrue(Tapdaq.getInstance().isInterstitialReady(splash, "default"));
        assertTrue(Tapdaq.getInstance().isVideoReady(splash, "default"));
        assertEquals(Intro.class.getName(), route(splash));
    }

    @Test
    public void laterLaunchesShowAnAdAndGoHomeOrToLock() {
        Apps.setLaunchedBefore();
        assertEquals(Home.class.getName(), route(Robolectric.setupActivity(SplashScreen.class)));
        // A repeat launch shows the video, which reaches the toast only because the splash loaded
        // it first.
        assertEquals("Ad: video default", ShadowToast.getTextOfLatestToast());
        // Writing app_lock into the default preference file sends the next launch to Lock instead
        // of Home.
        Apps.context().getSharedPreferences("io.wapp.waupdater_preferences", 0).edit().putBoolean("app_lock", true).commit();
        assertEquals(Lock.class.getName(), route(Robolectric.setupActivity(SplashScreen.class)));
    }

    @Test
    public void premiumRunsNoAds() {
        Apps.setPremium();
        Apps.setLaunchedBefore();
        Activity splash = Robolectric.setupActivity(SplashScreen.class);
        // Even after this manual load the interstitial stays not ready, which shows the premium
        // splash never initialised Tapdaq: loads count only for an initialised application.
        Tapdaq.getInstance().loadInterstitial(splash, "default", null);
        assertFalse(Tapdaq.getInstance().isInterstitialReady(splash, "default"));
        assertEquals(Home.class.getName(), route(splash));
        // No toast at all means no ad of any placement was shown.
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
