/*
 * Builds the main menu and wires each button to its listener. On every creation it also builds a
 * billing client, starts the self-update check and, without the premium flag, requests ads
 * consent. On the remove-ads path, queryRemoveAds fetches the item and SkuDetailsListener shows
 * the offer. BuyNowClickListener then launches the flow through billingClient, and the store's
 * answer returns to onPurchasesUpdated, which hands it to PaymentVerifier.
 */
package io.wapp.waupdater.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;

import app.settings.ConsentUpdateListener;
import app.settings.PaymentVerifier;
import app.settings.SettingsOpenListener;
import app.settings.SkuDetailsListener;
import app.settings.UpdateOpenListener;
import app.settings.WebOpenListener;
import app.settings.WhatsAppLaunchListener;

import app.update.UpdateChecker;

import io.wapp.waupdater.R;

import java.util.Collections;
import java.util.List;

/**
 * The hub: its buttons lead to the version check, WhatsApp Web, WhatsApp itself, the settings and
 * the remove-ads offer.
 */
public class Home extends AppCompatActivity implements PurchasesUpdatedListener {
    public String tag = "Home";
    /**
     * Stays null unless the consent flow creates a form; HomeTest uses that to tell whether
     * consent was asked.
     */
    public ConsentForm consentForm;
    /**
     * Shared with BuyNowClickListener, which launches purchases through it. Tests replace it to
     * capture flow results.
     */
    public BillingClient billingClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        findViewById(R.id.check_update).setOnClickListener(new UpdateOpenListener(this));
        findViewById(R.id.whatsapp_web).setOnClickListener(new WebOpenListener(this));
        findViewById(R.id.open_whatsapp).setOnClickListener(new WhatsAppLaunchListener(this));
        findViewById(R.id.settings).setOnClickListener(new SettingsOpenListener(this));
        findViewById(R.id.remove_ads).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryRemoveAds();
            }
        });
        // Built with this activity as its purchase listener but not connected here; connection
        // happens on each remove-ads click.
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        new UpdateChecker(this).execute();

        // The same preference file and flag as the other screens: consent is asked only with ads on.
        SharedPreferences preference = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
        if (!preference.getBoolean("isPremiumUnlocked", false)) {
            // ConsentUpdateListener receives the consent status answer.
            ConsentInformation.getInstance(this).requestConsentInfoUpdate(
                    new String[]{"pub-YOUR_PUBLISHER_ID"}, new ConsentUpdateListener(this));
        }
    }

    /**
     * Connects to the billing service and asks for the "remove_ads" item; SkuDetailsListener shows
     * the offer.
     */
    public void queryRemoveAds() {
        // Each click opens a new connection. The query waits for setup to finish, because the
        // client can't serve requests before then.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Any other setup code shows nothing, so a device without the billing service gets
                // no offer.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder()
                            .setSkusList(Collections.singletonList("remove_ads"))
                            .setType(BillingClient.SkuType.INAPP).build(), new SkuDetailsListener(Home.this));
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Only the result and the item id are passed on; purchases may be null and is not read.
        // HomeTest shows that OK sets the premium flag and restarts Home, while USER_CANCELED
        // changes nothing.
        new PaymentVerifier(this).verifyPayment(billingResult, "remove_ads");
    }
}
