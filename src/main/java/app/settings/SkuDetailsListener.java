/*
 * Turns the result of a product-details query into dialogs on Home. Each returned product is
 * checked in turn. The product whose id is remove_ads gets a premium dialog that shows its price
 * and offers close, buy and restore-purchase actions. Every other product gets a purchase-error
 * dialog with a single okay button. A failed query or a null list shows nothing.
 */
package app.settings;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import io.wapp.waupdater.R;
import io.wapp.waupdater.ui.Home;

import java.util.List;
import java.util.Objects;

public class SkuDetailsListener implements SkuDetailsResponseListener {
    public final Home home;

    @Override // com.android.billingclient.api.SkuDetailsResponseListener
    @SuppressLint({"SetTextI18n"})
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            Log.e(this.home.tag, "onSkuDetailsResponse: " + list);
            // One dialog is shown per entry. A list holding remove_ads and one other product shows
            // the premium dialog and then the error dialog above it; an empty list shows nothing.
            for (SkuDetails skuDetails : list) {
                if (skuDetails.getSku().equals("remove_ads")) {
                    Home home = this.home;
                    Log.e(home.tag, "showPremiumUpgradeDialog: called");
                    Dialog dialog = new Dialog(home);
                    dialog.requestWindowFeature(1);
                    dialog.setContentView(R.layout.premium_layout);
                    dialog.getWindow().setBackgroundDrawableResource(17170445);
                    dialog.getWindow().setLayout(-1, -2);
                    dialog.setCancelable(true);
                    ImageView imageView = (ImageView) dialog.findViewById(R.id.close_button);
                    // The buy button is a CardView, held here through its FrameLayout supertype.
                    FrameLayout frameLayout = (CardView) dialog.findViewById(R.id.buy_now_button);
                    TextView textView = (TextView) dialog.findViewById(R.id.restore_purchase_button);
                    LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.price_layout);
                    TextView priceText = (TextView) dialog.findViewById(R.id.price_text);
                    // The price row is made visible only here, after the product's price string is
                    // known.
                    linearLayout.setVisibility(0);
                    priceText.setText(skuDetails.getPrice());
                    imageView.setOnClickListener(new DialogOkListener(dialog));
                    // The buy handler receives this SkuDetails, which ties the purchase to the
                    // product just displayed. The restore button opens the support email composer
                    // instead of querying billing.
                    frameLayout.setOnClickListener(new BuyNowClickListener(home, skuDetails));
                    textView.setOnClickListener(new SupportEmailListener(home));
                    dialog.show();
                    Log.e(this.home.tag, "onSkuDetailsResponse: filtered " + skuDetails);
                } else {
                    Home home = this.home;
                    Objects.requireNonNull(home);
                    Dialog dialog = new Dialog(home);
                    dialog.requestWindowFeature(1);
                    dialog.setContentView(R.layout.purchase_error_dialog);
                    dialog.getWindow().setBackgroundDrawableResource(17170445);
                    dialog.getWindow().setLayout(-2, -2);
                    dialog.setCancelable(true);
                    ((CardView) dialog.findViewById(R.id.okay_button)).setOnClickListener(new DialogCloseListener(dialog));
                    dialog.show();
                }
            }
        }
    }

    public SkuDetailsListener(Home home) {
        this.home = home;
    }
}
