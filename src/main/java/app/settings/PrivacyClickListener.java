/*
 * Opens the privacy policy page in whichever app handles web links. It returns false, leaving the
 * click unconsumed like the other preference listeners here.
 */
package app.settings;

import android.content.Intent;
import android.net.Uri;

import androidx.preference.Preference;

public class PrivacyClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;

    public PrivacyClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/privacy")));
        return false;
    }
}
