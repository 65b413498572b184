/*
 * Opens an email composer to the support mailbox when the contact preference is clicked. The bare
 * mailto: URI limits handlers to email apps, and the recipient travels in EXTRA_EMAIL.
 */
package app.settings;

import android.content.Intent;
import android.net.Uri;

import androidx.preference.Preference;

import io.wapp.waupdater.R;

public class ContactClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;

    public ContactClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@company.example"});
        // The subject is the app_name string in square brackets, followed by Contact.
        intent.putExtra(Intent.EXTRA_SUBJECT, "[" + fragment.getString(R.string.app_name) + "] Contact");
        fragment.startActivity(intent);
        return false;
    }
}
