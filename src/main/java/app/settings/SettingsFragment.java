package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import io.wapp.waupdater.R;

public class SettingsFragment extends d.r.f_2 {
    @Override // d.r.f_2
    public void b(Bundle bundle, String str) {
        d.r.j_2 preferenceManager = this.b;
        if (preferenceManager != null) {
            Context requireContext = requireContext();
            preferenceManager.e = true;
            d.r.i_2 inflater = new d.r.i_2(requireContext, preferenceManager);
            XmlResourceParser xml = requireContext.getResources().getXml(R.xml.prefs);
            Preference inflated;
            try {
                inflated = inflater.c(xml, null);
            } finally {
                xml.close();
            }
            PreferenceScreen inflatedScreen = (PreferenceScreen) inflated;
            Preference target = inflatedScreen;
            target.o(preferenceManager);
            SharedPreferences.Editor editor = preferenceManager.d;
            if (editor != null) {
                editor.apply();
            }
            preferenceManager.e = false;
            if (str != null) {
                target = inflatedScreen.H(str);
                if (!(target instanceof PreferenceScreen)) {
                    throw new IllegalArgumentException(e.b.b.a.a.g("Preference object with key ", str, " is not a PreferenceScreen"));
                }
            }
            PreferenceScreen preferenceScreen = (PreferenceScreen) target;
            d.r.j_2 currentManager = this.b;
            PreferenceGroup previousScreen = currentManager.g;
            if (preferenceScreen != previousScreen) {
                if (previousScreen != null) {
                    previousScreen.s();
                }
                currentManager.g = preferenceScreen;
                if (preferenceScreen != null) {
                    this.d_4 = true;
                    if (this.e_4 && !this.g.hasMessages(1)) {
                        this.g.obtainMessage(1).sendToTarget();
                    }
                }
            }
        } else {
            throw new RuntimeException("This should be called after super.onCreate.");
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        SwitchPreference switchPreference = (SwitchPreference) a("app_lock");
        SwitchPreference fingerAuthPreference = (SwitchPreference) a("finger_auth");
        Preference changePin = a("change_pin");
        Preference shareApp = a("shareApp");
        Preference rateApp = a("rateApp");
        Preference contact = a("contact");
        Preference moreApps = a("moreApp");
        Preference privacy = a("privacy");
        if (switchPreference != null) {
            switchPreference.e_4 = new AppLockChangeListener(this, switchPreference, fingerAuthPreference);
        }
        if (switchPreference != null) {
            fingerAuthPreference.C(!switchPreference.M ? false : true);
        }
        if (changePin != null) {
            changePin.e_4 = new ChangePinClickListener(this);
        }
        if (shareApp != null) {
            shareApp.e_4 = new ShareAppClickListener(this);
        }
        if (rateApp != null) {
            rateApp.e_4 = new RateAppClickListener(this);
        }
        if (contact != null) {
            contact.e_4 = new ContactClickListener(this);
        }
        if (moreApps != null) {
            moreApps.e_4 = new MoreAppsClickListener(this);
        }
        if (privacy != null) {
            privacy.e_4 = new PrivacyClickListener(this);
        }
    }
}
