/*
 * Hosts `SettingsFragment` in `settings_holder` and handles ads for non-premium users. The premium
 * flag is read from the preferences file named after the `app_name` string, and it defaults to
 * false, so ads are on unless the flag is set. Without premium, an interstitial and a video are
 * preloaded on creation. On back, the interstitial is shown if ready, otherwise the video if
 * ready, otherwise nothing.
 */
package io.wapp.waupdater.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.tapdaq.sdk.Tapdaq;
import com.tapdaq.sdk.listeners.TMAdListener;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.settings.SettingsFragment;

import io.wapp.waupdater.R;

public class Settings extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Context context = getApplicationContext();
        SharedPreferences preference = context.getSharedPreferences(context.getResources().getString(R.string.app_name), MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();


        // The same file name and key are read in `SplashScreen` and `UpdateActivity`, so one
        // stored flag turns ads off everywhere.
        Boolean isPremiumUnlocked = preference.getBoolean("isPremiumUnlocked", false);
        if (!isPremiumUnlocked) {
            Tapdaq.getInstance().loadInterstitial(Settings.this, "default", new TMAdListener());
            Tapdaq.getInstance().loadVideo(Settings.this, "default", new TMAdListener());

        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.add(R.id.settings_holder, new SettingsFragment());
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs before the ad check here, whereas `UpdateActivity` shows
        // its ad first and calls super last.
        super.onBackPressed();
        Context context = getApplicationContext();
        SharedPreferences preference = context.getSharedPreferences(context.getResources().getString(R.string.app_name), MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();


        Boolean isPremiumUnlocked = preference.getBoolean("isPremiumUnlocked", false);
        if (!isPremiumUnlocked) {
            if (Tapdaq.getInstance().isInterstitialReady(Settings.this, "default")) {
                // Interstitial is ready to be shown
                Tapdaq.getInstance().showInterstitial(Settings.this, "default", new TMAdListener());

            } else if (Tapdaq.getInstance().isVideoReady(Settings.this, "default")) {

                // Video is ready to be shown
                Tapdaq.getInstance().showVideo(Settings.this, "default", new TMAdListener());
            }

        }


    }
}
