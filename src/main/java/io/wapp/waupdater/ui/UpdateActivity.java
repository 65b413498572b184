/*
 * Compares the installed WhatsApp version with the version text scraped from its Play Store page.
 * `onCreate` puts the screen into a loading state, warns when no network is active, starts
 * `LatestVersionTask` if the app is installed, and shows the installed version. The task fetches
 * and parses the page in the background, then on the UI thread swaps the spinner for the result.
 * Depending on whether the versions match, it wires the update button to a launch listener or a
 * store listener. `installedVersion` is the state shared between `onCreate` and the task.
 * Non-premium users get a banner, preloaded full-screen ads and an ad on back.
 */
package io.wapp.waupdater.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.tapdaq.sdk.TMBannerAdView;
import com.tapdaq.sdk.Tapdaq;
import com.tapdaq.sdk.common.TMBannerAdSizes;
import com.tapdaq.sdk.listeners.TMAdListener;

import app.settings.CheckUpdateListener;
import app.settings.UpdateDismissListener;
import app.settings.WhatsAppStoreListener;
import app.settings.WhatsAppLaunchFallbackListener;

import org.jsoup.Jsoup;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import io.wapp.waupdater.R;

import java.io.IOException;

public class UpdateActivity extends AppCompatActivity {

    public CardView recheckButton, updateButton;
    public TextView latestVersionText, currentVersionText, resultText, updateText;
    public SpinKitView loadingIndicator;
    /**
     * Set only when WhatsApp is installed. It is read by the task's `onPostExecute` for the
     * equality test.
     */
    public String installedVersion;
    public static final int DEFAULT_INDEX=0;

    /**
     * Returns the package's `versionName`. If the package is not found, it prints the stack trace
     * and returns null.
     */
    public static String getWhatsAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo("com.whatsapp", 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the same package lookup purely as a presence test: found gives true,
     * `NameNotFoundException` gives false.
     */
    public static Boolean isWhatsAppInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.whatsapp", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_layout);
        currentVersionText = findViewById(R.id.currentVersion);
        latestVersionText = findViewById(R.id.latest_version);
        loadingIndicator = findViewById(R.id.dots);
        recheckButton = findViewById(R.id.recheck);
        updateButton = findViewById(R.id.update_button);
        resultText = findViewById(R.id.result_text);
        updateText = findViewById(R.id.update_text);
        currentVersionText.setVisibility(View.VISIBLE);
        latestVersionText.setVisibility(View.GONE);
        resultText.setVisibility(View.GONE);
        loadingIndicator.setVisibility(View.VISIBLE);
        updateText.setText(R.string.checking);
        //check network connection
        final boolean isConnected = ((ConnectivityManager)
                this.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo() != null;

        // The dialog is only a notice. Execution continues, and the version check below still
        // starts.
        if (!isConnected) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(true);
            builder.setTitle("No Internet");
            builder.setMessage("Please Turn On Wifi/Mobile Data Connection and Click Recheck!");
            builder.setPositiveButton(
                    "Okay",
                    UpdateDismissListener.INSTANCE);

            AlertDialog alert = builder.create();
            alert.show();

        }


        if (isWhatsAppInstalled(this)) {
            // The task starts before `installedVersion` is assigned a few lines below. This still
            // works because `onPostExecute` is posted to the main thread and cannot run until
            // `onCreate` has returned.
            new LatestVersionTask().execute();
        }

        if (isWhatsAppInstalled(this)) {
            currentVersionText.setVisibility(View.VISIBLE);
            currentVersionText.setText(getWhatsAppVersion(this));
            installedVersion = getWhatsAppVersion(this);
        } else {
            currentVersionText.setText(R.string.whats_not_installed);
        }

        // Rechecking is delegated to `CheckUpdateListener`, which is given this activity.
        recheckButton.setOnClickListener(new CheckUpdateListener(this));

        // FOR BOTTOM BANNER AD
        Context context = getApplicationContext();
        SharedPreferences preference = context.getSharedPreferences(context.getResources().getString(R.string.app_name), MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();


        Boolean isPremiumUnlocked = preference.getBoolean("isPremiumUnlocked", false);
        if (!isPremiumUnlocked) {
            TMBannerAdView adBanner = findViewById(R.id.adBanner);
            // Loads a standard-size banner into the `adBanner` view from the layout, only for
            // non-premium users.
            adBanner.load(this, "default", TMBannerAdSizes.STANDARD, new TMAdListener());


            Tapdaq.getInstance().loadInterstitial(UpdateActivity.this, "default", new TMAdListener());
            Tapdaq.getInstance().loadVideo(UpdateActivity.this, "default", new TMAdListener());

        }


    }

    /**
     * Offers a ready interstitial first, then a ready video, and only then runs the default back
     * handling.
     */
    @Override
    public void onBackPressed() {
        Context context = getApplicationContext();
        SharedPreferences preference = context.getSharedPreferences(context.getResources().getString(R.string.app_name), MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();


        Boolean isPremiumUnlocked = preference.getBoolean("isPremiumUnlocked", false);
        if (!isPremiumUnlocked) {
            if (Tapdaq.getInstance().isInterstitialReady(UpdateActivity.this, "default")) {
                // Interstitial is ready to be shown
                Tapdaq.getInstance().showInterstitial(UpdateActivity.this, "default", new TMAdListener());

            } else if (Tapdaq.getInstance().isVideoReady(UpdateActivity.this, "default")) {

                // Video is ready to be shown
                Tapdaq.getInstance().showVideo(UpdateActivity.this, "default", new TMAdListener());
            }

        }

        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * `latestVersion` stays null when the fetch fails or the selector matches nothing. That null
     * travels through as the task's result.
     */
    @SuppressLint("StaticFieldLeak")
    public class LatestVersionTask extends AsyncTask {
        public final UpdateActivity activity = UpdateActivity.this;
        public String latestVersion;

        @Override
        public Object doInBackground(Object[] objects) {
            try {

                // Asks for the English page (`hl=en`) with a 30-second timeout and explicit
                // user-agent and referrer headers. An `IOException`, including a timeout, is
                // caught below.
                Document doc = Jsoup.connect("https://play.google.com/store/apps/details?id=com.whatsapp" + "&hl=en")
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get();
                // Only the first element matching this positional CSS path is used, and its text
                // is taken as the version string. If the page's structure changes, nothing
                // matches.
                Elements html = doc.select("div.hAyfc:nth-child(4) > span:nth-child(2) > div:nth-child(1) > span:nth-child(1)");
                Element first = html.first();
                if (first != null) {
                    latestVersion = first.text();
                }
            } catch (
                    IOException e) {
                e.printStackTrace();
            }
            // Null when the request failed or nothing matched.
            return latestVersion;
        }

        @Override
        public void onPostExecute(Object o) {
            // On a null result the spinner stays visible and the result views remain hidden.
            if (o != null) {
                loadingIndicator.setVisibility(View.GONE);
                latestVersionText.setVisibility(View.VISIBLE);
                latestVersionText.setText((String) o);
                resultText.setVisibility(View.VISIBLE);
                if (installedVersion.equals(o)) {
                    resultText.setText("Congrats!\nYou have the Latest Version");

                    updateText.setText(R.string.launch);
                    updateText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.outline_whatsapp_24, 0, 0, 0);
                    // The launch listener receives the task, giving it access to the enclosing
                    // activity through `activity`.
                    updateButton.setOnClickListener(new WhatsAppLaunchFallbackListener(this));

                } else {
                    resultText.setText("Good News!\nThere is an Update Available");
                    updateText.setText(R.string.update);
                    updateText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_baseline_download_green, 0, 0, 0);
                    // The store listener also receives the task.
                    updateButton.setOnClickListener(new WhatsAppStoreListener(this));
                }
            }
            super.onPostExecute(o);
        }


    }
}
