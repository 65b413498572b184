/*
 * When the pin preference is tapped, asks for confirmation in a cancelable dialog on the settings
 * fragment's activity. Yes is handled by LockSettingsListener and No by
 * DialogDismissClickListener, and both get the fragment.
 */
package app.settings;

import android.app.AlertDialog;

import androidx.preference.Preference;

import io.wapp.waupdater.R;

public class PinChangeListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;

    public PinChangeListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        new AlertDialog.Builder(fragment.getActivity()).setTitle(fragment.getString(R.string.app_name))
                .setMessage("Do you want to change pin?").setIcon(R.mipmap.ic_launcher).setCancelable(true)
                .setNegativeButton("No", new DialogDismissClickListener(fragment))
                .setPositiveButton("Yes", new LockSettingsListener(fragment)).show();
        // Returning false leaves the click unconsumed, so the preference's default handling still
        // runs.
        return false;
    }
}
