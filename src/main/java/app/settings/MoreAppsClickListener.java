/*
 * Shows the publisher's other apps: it tries the store app's search first and falls back to the
 * web developer page through RateAppClickListener.openStore.
 */
package app.settings;

import androidx.preference.Preference;

public class MoreAppsClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;

    public MoreAppsClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        RateAppClickListener.openStore(fragment, "market://search?q=pub:WApp",
                "https://play.google.com/store/apps/developer?id=WApp");
        return false;
    }
}
