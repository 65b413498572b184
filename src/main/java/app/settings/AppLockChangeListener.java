/*
 * Reacts to clicks on the app-lock switch. When the main switch is on, it makes the dependent
 * switch on and usable, then opens Lock so a PIN can be set. When the main switch is off, it
 * clears the dependent switch and greys it out. The fragment is the context that starts Lock.
 */
package app.settings;

import android.content.Intent;

import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import io.wapp.waupdater.ui.Lock;

/**
 * Keeps a dependent switch in step with the main switch when the main one is clicked.
 */
public class AppLockChangeListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;
    public final SwitchPreference mainSwitch;
    public final SwitchPreference dependentSwitch;

    public AppLockChangeListener(SettingsFragment fragment, SwitchPreference mainSwitch,
                                 SwitchPreference dependentSwitch) {
        this.fragment = fragment;
        this.mainSwitch = mainSwitch;
        this.dependentSwitch = dependentSwitch;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // When set, the dependent switch gets true and Lock opens with the fromSettings extra;
        // otherwise both switches get false.
        if (mainSwitch.isChecked()) {
            // dependentSwitch may be null; the main switch is handled either way.
            if (dependentSwitch != null) {
                dependentSwitch.setChecked(true);
                // The dependent switch is usable only while the main switch is on; the off branch
                // disables it again.
                dependentSwitch.setEnabled(true);
            }
            // With the fromSettings extra, creating a PIN only finishes Lock instead of opening
            // Home, as LockTest checks.
            fragment.startActivity(
                    new Intent(fragment.getActivity(), Lock.class).putExtra("fromSettings", "fromSettings")
            );
        } else {
            mainSwitch.setChecked(false);
            if (dependentSwitch != null) {
                dependentSwitch.setChecked(false);
                dependentSwitch.setEnabled(false);
            }
        }

        // False reports the click as not handled.
        return false;
    }
}
