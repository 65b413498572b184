/*
 * Decides where the splash screen goes next, then finishes it. A first launch goes to Intro,
 * because IsFirstTimeLaunch defaults to true. Later launches may first show an ad to non-premium
 * users, then open Lock when app_lock is set and Home otherwise.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tapdaq.sdk.Tapdaq;
import com.tapdaq.sdk.listeners.TMAdListener;

import io.wapp.waupdater.R;
import io.wapp.waupdater.ui.Home;
import io.wapp.waupdater.ui.Intro;
import io.wapp.waupdater.ui.Lock;
import io.wapp.waupdater.ui.SplashScreen;

public final class SplashRunnable implements Runnable {
    public final SplashScreen splash;

    @Override // java.lang.Runnable
    public final void run() {
        Intent intent;
        SplashScreen splashScreen = this.splash;
        if (!splashScreen.preferenceHelper.preferences.getBoolean("IsFirstTimeLaunch", true)) {
            Context applicationContext = splashScreen.getApplicationContext();
            SharedPreferences sharedPreferences = applicationContext.getSharedPreferences(applicationContext.getResources().getString(R.string.app_name), 0);
            sharedPreferences.edit();
            // Premium status is read from the app_name preference file that PaymentVerifier
            // writes. Video is tried before interstitial, and if neither is ready no ad is shown.
            if (!sharedPreferences.getBoolean("isPremiumUnlocked", false)) {
                if (Tapdaq.getInstance().isVideoReady(splashScreen, "default")) {
                    Tapdaq.getInstance().showVideo(splashScreen, "default", new TMAdListener());
                } else if (Tapdaq.getInstance().isInterstitialReady(splashScreen, "default")) {
                    Tapdaq.getInstance().showInterstitial(splashScreen, "default", new TMAdListener());
                }
            }
            // app_lock is read from appPreferences, a different store from the one that holds
            // IsFirstTimeLaunch.
            if (splashScreen.appPreferences.getBoolean("app_lock", false)) {
                intent = new Intent(splashScreen, Lock.class);
            } else {
                intent = new Intent(splashScreen, Home.class);
            }
        } else {
            intent = new Intent(splashScreen, Intro.class);
        }
        splashScreen.startActivity(intent);
        // Calling finish() after startActivity keeps the splash screen out of the back stack, so
        // pressing Back on the next screen does not return here.
        splashScreen.finish();
    }

    public SplashRunnable(SplashScreen splashScreen) {
        this.splash = splashScreen;
    }
}
