/*
 * Reacts to the lifecycle of the ad consent form held by the Home screen: once loaded it shows the
 * form if Home has one, and when the user closes it the chosen status is written both to
 * ConsentInformation and to Tapdaq. Open and error events are only logged. The form object is
 * owned by Home and only read here through the shared home reference, so Home must assign
 * consentForm before loading finishes for it to be shown.
 */
package app.settings;

import android.util.Log;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.tapdaq.sdk.STATUS;
import com.tapdaq.sdk.Tapdaq;

import io.wapp.waupdater.ui.Home;

public class ConsentCallback extends ConsentFormListener {

    public final Home home;

    public ConsentCallback(Home home) {
        this.home = home;
    }

    @Override
    public void onConsentFormLoaded() {

        // Both checks read the same field, so a missing form is logged twice and nothing is shown.
        if(home.consentForm == null){
            Log.d("TAG", "Consent form is null");
        }

        if(home.consentForm != null) {
            Log.d("TAG", "Showing consent form");
            home.consentForm.show();
        }else{
            Log.d("TAG", "Not Showing consent form");
        }

        Log.d("Mediation Consent", "onConsentFormLoaded: Form Loaded");
    }

    @Override
    public void onConsentFormOpened() {
        Log.d("Mediation Consent", "onConsentFormOpened: Form Opened");
    }

    @Override
    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
        // Nothing is recorded when the user prefers the ad-free option. Otherwise each status maps
        // to a matching Tapdaq consent value, and only the personalized and non-personalized cases
        // also mark the user as subject to GDPR.
        if(!userPrefersAdFree) {
            switch (consentStatus) {
                case PERSONALIZED:
                    // The user has requested ads to be personalized.
                    ConsentInformation.getInstance(home).setConsentStatus(ConsentStatus.PERSONALIZED);
                    Tapdaq.getInstance().setConsentGiven(home, STATUS.TRUE);
                    Tapdaq.getInstance().setUserSubjectToGDPR(home, STATUS.TRUE);
                    break;
                case NON_PERSONALIZED:
                    // The user has requested ads to be non-personalized.
                    ConsentInformation.getInstance(home).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
                    Tapdaq.getInstance().setConsentGiven(home, STATUS.FALSE);
                    Tapdaq.getInstance().setUserSubjectToGDPR(home, STATUS.TRUE);
                    break;
                case UNKNOWN:
                    // The user has not provided a decision at this point.
                    ConsentInformation.getInstance(home).setConsentStatus(ConsentStatus.UNKNOWN);
                    Tapdaq.getInstance().setConsentGiven(home, STATUS.UNKNOWN);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onConsentFormError(String errorDescription) {
        Log.e("Mediation Consent", "onConsentFormError: " + errorDescription);
    }

}
