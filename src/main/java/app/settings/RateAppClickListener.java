/*
 * Sends the user to this app's own store listing. It also holds openStore, the shared helper that
 * MoreAppsClickListener uses to prefer the store app and fall back to the browser.
 */
package app.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.preference.Preference;

public class RateAppClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;

    public RateAppClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Using the running package name makes both URIs point at this app, whatever application
        // id the build has.
        String packageName = fragment.requireContext().getPackageName();
        openStore(fragment, "market://details?id=" + packageName,
                "https://play.google.com/store/apps/details?id=" + packageName);
        return false;
    }

    /**
     * Opens the store app at marketUri, or the web listing at webUri when nothing handles the
     * market scheme.
     */
    public static void openStore(SettingsFragment fragment, String marketUri, String webUri) {
        try {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUri)));
        } catch (ActivityNotFoundException e) {
            // Reached only when no activity takes the market URI, for example on a device without
            // the store app.
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUri)));
        }
    }
}
