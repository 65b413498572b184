package io.wapp.waupdater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import com.tapdaq.sdk.Tapdaq;

import io.wapp.waupdater.ui.Home;
import io.wapp.waupdater.ui.Intro;
import io.wapp.waupdater.ui.Lock;
import io.wapp.waupdater.ui.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Job 1: the launcher's splash routes after 2.5 s and sets up ads unless premium. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void freshInstallGoesToIntroAndLoadsAds() {
        Activity splash = Robolectric.setupActivity(SplashScreen.class);
        assertTrue(Tapdaq.getInstance().isInterstitialReady(splash, "default"));
        assertTrue(Tapdaq.getInstance().isVideoReady(splash, "default"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(Intro.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
