/*
 * Reacts to the consent SDK's report of the user's ad-consent status for the Home screen. When the
 * status is the first enum constant and the device is in the EEA or its location is unknown, it
 * builds a form that offers both personalized and non-personalized ads, stores it on Home and
 * starts loading it. The other statuses are only logged.
 */
package app.settings;

import android.util.Log;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import io.wapp.waupdater.ui.Home;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Objects;

public class ConsentUpdateListener implements ConsentInfoUpdateListener {
    public final Home home;

    @Override // com.google.ads.consent.ConsentInfoUpdateListener
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        Log.d(this.home.tag, "onConsentInfoUpdated: " + consentStatus);
        // Cases are chosen by ordinal, so they depend on ConsentStatus's declaration order; any
        // other ordinal gets only the first log line.
        int ordinal = consentStatus.ordinal();
        if (ordinal == 0) {
            Log.d(this.home.tag, "Requesting Consent");
            if (ConsentInformation.getInstance(this.home.getBaseContext()).isRequestLocationInEeaOrUnknown()) {
                Home home = this.home;
                Objects.requireNonNull(home);
                URL url = null;
                try {
                    url = new URL("https://app.example/privacy");
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                ConsentForm build = new ConsentForm.Builder(home, url).withListener(new ConsentCallback(home)).withPersonalizedAdsOption().withNonPersonalizedAdsOption().build();
                // The form is kept on Home before load() so that it stays reachable after this
                // listener returns.
                home.consentForm = build;
                build.load();
            }
        } else if (ordinal == 1) {
            Log.d(this.home.tag, "Showing Non-Personalized ads");
        } else if (ordinal == 2) {
            Log.d(this.home.tag, "Showing Personalized ads");
        }
    }

    /**
     * A failed update is ignored, so no form is built or shown.
     */
    @Override // com.google.ads.consent.ConsentInfoUpdateListener
    public void onFailedToUpdateConsentInfo(String str) {
    }

    public ConsentUpdateListener(Home home) {
        this.home = home;
    }
}
