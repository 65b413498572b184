/*
 * Dialog button handler on the settings screen: whichever button is pressed, it calls c() on a new
 * instance and then opens the Lock activity with a fromSettings extra.
 */
package app.settings;

import android.content.DialogInterface;
import android.content.Intent;

import io.wapp.waupdater.ui.Lock;

public class LockSettingsListener implements DialogInterface.OnClickListener {
    public final SettingsFragment fragment;

    public LockSettingsListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int arg1) {
        SettingsFragment settingsFragment = this.fragment;
        new e.c.a.d.a().c();
        settingsFragment.startActivity(new Intent(settingsFragment.getActivity(), Lock.class).putExtra("fromSettings", "fromSettings"));
    }
}
