/*
 * Shares a plain-text recommendation that carries this app's store link, built from the running
 * package name, through the system chooser.
 */
package app.settings;

import android.content.Intent;

import androidx.preference.Preference;

public class ShareAppClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;

    public ShareAppClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "Is your WhatsApp up to date? Check it with this app: "
                + "https://play.google.com/store/apps/details?id=" + fragment.requireContext().getPackageName());
        // The chooser asks for a target each time instead of reusing a default share app.
        fragment.startActivity(Intent.createChooser(intent, "Share via"));
        return false;
    }
}
