/*
 * Shows the splash layout, starts Firebase Analytics and colours the status bar. For non-premium
 * users it initializes Tapdaq and preloads an interstitial and a video. It then assigns two
 * preference handles and, after 2.5 seconds, runs `SplashRunnable` with this activity. The public
 * fields `appPreferences` and `preferenceHelper` are assigned before that delayed task is posted.
 */
package io.wapp.waupdater.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.tapdaq.sdk.STATUS;
import com.tapdaq.sdk.Tapdaq;
import com.tapdaq.sdk.TapdaqConfig;
import com.tapdaq.sdk.listeners.TMAdListener;
import com.tapdaq.sdk.listeners.TMInitListener;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.content.ContextCompat;

import app.settings.SplashRunnable;

import app.update.IntroPreferences;

import io.wapp.waupdater.R;

@SuppressLint("CustomSplashScreen")
public class SplashScreen extends AppCompatActivity {
    public SharedPreferences appPreferences;


    public IntroPreferences preferenceHelper;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        Window window = getWindow();
        FirebaseAnalytics.getInstance(this);

        // Android applies `setStatusBarColor` only when the translucent-status flag is cleared and
        // system bar backgrounds are drawn by the window.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(SplashScreen.this, R.color.colorPrimaryDark));
        Context context = getApplicationContext();
        SharedPreferences preference = context.getSharedPreferences(context.getResources().getString(R.string.app_name), MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();


        Boolean isPremiumUnlocked = preference.getBoolean("isPremiumUnlocked", false);
        if (!isPremiumUnlocked) {
            // Age-restriction status and auto-reload are set on the config before `initialize`
            // receives it.
            TapdaqConfig config = Tapdaq.getInstance().config();
            config.setAgeRestrictedUserStatus(STATUS.FALSE);
            config.setAutoReloadAds(true);
            Tapdaq.getInstance().initialize(SplashScreen.this, "YOUR_TAPDAQ_APP_ID", "YOUR_TAPDAQ_CLIENT_KEY"
                    , config, new TMInitListener());
            Tapdaq.getInstance().loadInterstitial(SplashScreen.this, "default", new TMAdListener());
            Tapdaq.getInstance().loadVideo(SplashScreen.this, "default", new TMAdListener());
        }

        // This is the file name Android's default shared preferences use for this package.
        appPreferences = getSharedPreferences(getPackageName() + "_preferences", Context.MODE_PRIVATE);
        preferenceHelper = new IntroPreferences(this);

        // A no-argument `Handler` binds to the current thread's looper, so the runnable later runs
        // on the main thread after 2500 ms.
        new Handler().postDelayed(new SplashRunnable(this), 2500);


    }


}
