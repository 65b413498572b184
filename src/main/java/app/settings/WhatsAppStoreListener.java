/*
 * Handles the store button on the update screen. Users without premium first get an interstitial
 * if one is ready, else a video ad if one is ready. The store listing for the com.whatsapp package
 * then opens in every case.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.tapdaq.sdk.Tapdaq;
import com.tapdaq.sdk.listeners.TMAdListener;

import io.wapp.waupdater.R;
import io.wapp.waupdater.ui.UpdateActivity;

public final class WhatsAppStoreListener implements View.OnClickListener {
    public final UpdateActivity.LatestVersionTask owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UpdateActivity.LatestVersionTask latestVersionTask = this.owner;
        Context applicationContext = latestVersionTask.activity.getApplicationContext();
        // Same file as Home and the test helpers: named by the app_name string and opened in
        // private mode (0).
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences(applicationContext.getResources().getString(R.string.app_name), 0);
        sharedPreferences.edit();
        if (!sharedPreferences.getBoolean("isPremiumUnlocked", false)) {
            // The interstitial wins over the video; if neither is loaded, no ad shows and the
            // store still opens.
            if (Tapdaq.getInstance().isInterstitialReady(latestVersionTask.activity, "default")) {
                Tapdaq.getInstance().showInterstitial(latestVersionTask.activity, "default", new TMAdListener());
            } else if (Tapdaq.getInstance().isVideoReady(latestVersionTask.activity, "default")) {
                Tapdaq.getInstance().showVideo(latestVersionTask.activity, "default", new TMAdListener());
            }
        }
        // Starts right after the ad call, without waiting for the ad to close.
        latestVersionTask.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp")));
    }

    public WhatsAppStoreListener(UpdateActivity.LatestVersionTask latestVersionTask) {
        this.owner = latestVersionTask;
    }
}
