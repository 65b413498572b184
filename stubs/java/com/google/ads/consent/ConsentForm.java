// Stand-in for the ads consent SDK, which no registry serves: the form is a plain dialog that links
// the privacy policy and offers the options the builder enabled; cancelling it leaves the status
// UNKNOWN.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;

import java.net.URL;

public class ConsentForm {
    private final Builder builder;

    private ConsentForm(Builder builder) {
        this.builder = builder;
    }

    /**
     * Reports the form loaded at once, on the calling thread. The consent SDK loads its form in a
     * web view and reports that later.
     */
    public void load() {
        builder.listener.onConsentFormLoaded();
    }

    public void show() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(builder.context)
                .setMessage("Can we use your data to tailor ads for you? Privacy policy: " + builder.privacyUrl)
                .setOnCancelListener(d -> builder.listener.onConsentFormClosed(ConsentStatus.UNKNOWN, false));
        if (builder.personalized) {
            dialog.setPositiveButton("Yes, personalized", (d, w) -> builder.listener.onConsentFormClosed(ConsentStatus.PERSONALIZED, false));
        }
        if (builder.nonPersonalized) {
            dialog.setNegativeButton("No, see less relevant ads", (d, w) -> builder.listener.onConsentFormClosed(ConsentStatus.NON_PERSONALIZED, false));
        }
        dialog.show();
        builder.listener.onConsentFormOpened();
    }

    public static class Builder {
        private final Context context;
        private final URL privacyUrl;
        private ConsentFormListener listener = new ConsentFormListener() {
        };
        private boolean personalized;
        private boolean nonPersonalized;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            personalized = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            nonPersonalized = true;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
