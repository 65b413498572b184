/*
 * Opens UpdateActivity from Home, first showing an ad to users who have not unlocked premium.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.tapdaq.sdk.Tapdaq;
import com.tapdaq.sdk.listeners.TMAdListener;

import io.wapp.waupdater.R;
import io.wapp.waupdater.ui.Home;
import io.wapp.waupdater.ui.UpdateActivity;

public final class UpdateOpenListener implements View.OnClickListener {
    public final Home home;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Home home = this.home;
        Context applicationContext = home.getApplicationContext();
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences(applicationContext.getResources().getString(R.string.app_name), 0);
        sharedPreferences.edit();
        // isPremiumUnlocked defaults to false, so a file with no entry counts as not premium and
        // may show an ad.
        if (!sharedPreferences.getBoolean("isPremiumUnlocked", false)) {
            // Interstitial is preferred over video here, the reverse of the splash screen's order;
            // if neither is ready, no ad is shown.
            if (Tapdaq.getInstance().isInterstitialReady(home, "default")) {
                Tapdaq.getInstance().showInterstitial(home, "default", new TMAdListener());
            } else if (Tapdaq.getInstance().isVideoReady(home, "default")) {
                Tapdaq.getInstance().showVideo(home, "default", new TMAdListener());
            }
        }
        // The activity opens whether or not an ad was shown, and without waiting for the ad to
        // close.
        home.startActivity(new Intent(home, UpdateActivity.class));
    }

    public UpdateOpenListener(Home home) {
        this.home = home;
    }
}
