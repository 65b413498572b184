/*
 * Starts the store purchase flow for the one item it holds when the offer's buy button is tapped.
 * It reads Home's billingClient at click time, so the outcome reaches whatever listener that
 * client was built with, normally Home.onPurchasesUpdated.
 */
package app.settings;

import android.view.View;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

import io.wapp.waupdater.ui.Home;

public final class BuyNowClickListener implements View.OnClickListener {
    public final Home home;
    public final SkuDetails skuDetails;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Home home = this.home;
        home.billingClient.launchBillingFlow(home, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
    }

    public BuyNowClickListener(Home home, SkuDetails skuDetails) {
        this.home = home;
        this.skuDetails = skuDetails;
    }
}
