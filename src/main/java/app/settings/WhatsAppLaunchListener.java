/*
 * Opens the package named in code from Home after an optional ad. Installation is checked two
 * ways: by asking for a launch intent and by looking up the package info. If either check comes up
 * empty, the user gets a toast. If starting the activity fails, the package's store listing is
 * opened instead.
 */
package app.settings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.tapdaq.sdk.Tapdaq;
import com.tapdaq.sdk.listeners.TMAdListener;

import io.wapp.waupdater.R;
import io.wapp.waupdater.ui.Home;

public final class WhatsAppLaunchListener implements View.OnClickListener {
    public final Home home;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Home home = this.home;
        Intent launchIntentForPackage = home.getPackageManager().getLaunchIntentForPackage("com.whatsapp");
        PackageManager packageManager = home.getPackageManager();
        boolean installed = false;
        // getPackageInfo throws NameNotFoundException for a missing package, which leaves
        // installed false.
        try {
            packageManager.getPackageInfo("com.whatsapp", 1);
            installed = true;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        Context applicationContext = home.getApplicationContext();
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences(applicationContext.getResources().getString(R.string.app_name), 0);
        sharedPreferences.edit();
        // The ad check runs before the install check, so a non-premium user may see an ad even
        // when the not-installed toast follows.
        if (!sharedPreferences.getBoolean("isPremiumUnlocked", false)) {
            if (Tapdaq.getInstance().isInterstitialReady(home, "default")) {
                Tapdaq.getInstance().showInterstitial(home, "default", new TMAdListener());
            } else if (Tapdaq.getInstance().isVideoReady(home, "default")) {
                Tapdaq.getInstance().showVideo(home, "default", new TMAdListener());
            }
        }
        // Both conditions must hold to continue; a launch intent without package info, or package
        // info without a launch intent, both end at the toast.
        if (!(launchIntentForPackage != null) || !installed) {
            Toast.makeText(home.getBaseContext(), "Whatsapp not install on your device!", 0).show();
            return;
        }
        try {
            home.startActivity(launchIntentForPackage);
        } catch (ActivityNotFoundException e) {
            // The store fallback only covers a failed launch; a missing package has already
            // stopped at the toast above.
            home.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp")));
        }
    }

    public WhatsAppLaunchListener(Home home) {
        this.home = home;
    }
}
