/*
 * Settings screen built from the prefs XML resource. Once its view exists, it looks up preferences
 * by key and gives each one its own click handler, passing this fragment to every handler. A key
 * that is absent from the resource is skipped, so that preference gets no handler.
 */
package app.settings;

import android.os.Bundle;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import io.wapp.waupdater.R;

public class SettingsFragment extends PreferenceFragmentCompat {
    @Override // androidx.preference.PreferenceFragmentCompat
    public void onCreatePreferences(Bundle bundle, String str) {
        // The root key that the framework passes in selects which part of the XML hierarchy
        // becomes this screen; null uses the whole file.
        setPreferencesFromResource(R.xml.prefs, str);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        SwitchPreference switchPreference = findPreference("app_lock");
        SwitchPreference fingerAuthPreference = findPreference("finger_auth");
        Preference changePin = findPreference("change_pin");
        Preference shareApp = findPreference("shareApp");
        Preference rateApp = findPreference("rateApp");
        Preference contact = findPreference("contact");
        Preference moreApps = findPreference("moreApp");
        Preference privacy = findPreference("privacy");
        if (switchPreference != null) {
            // The app-lock handler receives both the app-lock and the fingerprint preferences
            // along with the fragment.
            switchPreference.setOnPreferenceClickListener(new AppLockChangeListener(this, switchPreference, fingerAuthPreference));
        }
        if (switchPreference != null) {
            // The fingerprint switch starts enabled only while app lock is checked. For example,
            // if app_lock is off when the view is created, finger_auth is shown disabled.
            fingerAuthPreference.setEnabled(switchPreference.isChecked());
        }
        if (changePin != null) {
            changePin.setOnPreferenceClickListener(new PinChangeListener(this));
        }
        if (shareApp != null) {
            shareApp.setOnPreferenceClickListener(new ShareAppClickListener(this));
        }
        if (rateApp != null) {
            rateApp.setOnPreferenceClickListener(new RateAppClickListener(this));
        }
        if (contact != null) {
            contact.setOnPreferenceClickListener(new ContactClickListener(this));
        }
        if (moreApps != null) {
            moreApps.setOnPreferenceClickListener(new MoreAppsClickListener(this));
        }
        if (privacy != null) {
            privacy.setOnPreferenceClickListener(new PrivacyClickListener(this));
        }
    }
}
