/*
 * Records a premium unlock after a billing result and reloads the Home screen.
 */
package app.settings;

import android.content.SharedPreferences;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

import io.wapp.waupdater.R;
import io.wapp.waupdater.ui.Home;

import java.util.Objects;

public final class PaymentVerifier {
    public final Home home;

    public final void verifyPayment(BillingResult billingResult, String str) {
        Home home = this.home;
        Objects.requireNonNull(home);
        // A response code other than OK leaves the preferences and the screen unchanged.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Log.e(home.tag, "verifyPayment: success");
            SharedPreferences sharedPreferences = home.getSharedPreferences(home.getResources().getString(R.string.app_name), 0);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            // The flag is written to the preference file named after the app_name string. The
            // ad-showing listeners read that same file before deciding whether to show an ad.
            edit.putBoolean("isPremiumUnlocked", true);
            edit.apply();
            // Finishing Home and starting it again with its own intent rebuilds it, so the new
            // screen reads the unlocked flag.
            home.finish();
            home.startActivity(home.getIntent());
        }
    }

    public PaymentVerifier(Home home) {
        this.home = home;
    }
}
