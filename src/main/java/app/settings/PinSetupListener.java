/*
 * Observes the pin lookup result for the Lock screen and, unless it carries an error, builds the
 * pin fragment and puts it into container_view in place of the current one. A non-null field a
 * leads only to an error toast. Otherwise the boolean in b picks the mode. The fragment takes the
 * Lock's listeners, so Lock must have codeCreatedListener set, and in mode 1 also loginListener,
 * before the result arrives.
 */
package app.settings;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import io.wapp.waupdater.R;
import io.wapp.waupdater.ui.Lock;

public class PinSetupListener implements Observer {
    public final Lock lock;

    public PinSetupListener(Lock lock) {
        this.lock = lock;
    }

    @Override
    public void onChanged(Object o) {
    e.c.a.c.d_2 result = (e.c.a.c.d_2) o;
    // A null value is ignored and the screen stays as it is.
    if (result != null) {
        Object error = result.a;
        if (error != null)
            Toast.makeText(lock, "Can not get pin code info", Toast.LENGTH_SHORT).show();
        else {
            // 1 when a pin already exists, 0 when one has to be created
            int mode = ((Boolean) result.b).booleanValue() ? 1 : 0;
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(lock);
            e.c.a.a.b builder = new e.c.a.a.b(lock);
            builder.b = mode != 0 ? "Unlock with Pin or Fingerprint" : "Create Passcode";
            builder.d = 4;
            // Fingerprint use follows the finger_auth setting, which is true when it was never
            // set.
            builder.a = preferences.getBoolean("finger_auth", true);
            e.c.a.b.f_2 fragment = new e.c.a.b.f_2();
            fragment.r = new LeftButtonListener(lock);
            builder.c = mode;
            // Only in mode 1 does the fragment get the passCode stored in pref_app (null if
            // absent) and the login listener. In mode 0 both stay unset.
            if (mode != 0) {
                fragment.n = lock.getSharedPreferences("pref_app", 0).getString("passCode", null);
                fragment.k = lock.loginListener;
            }
            e.c.a.a configuration = new e.c.a.a(builder, null);
            fragment.o = configuration;
            fragment.c(configuration);
            fragment.j = lock.codeCreatedListener;
            FragmentManager fragmentManager = lock.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.container_view, fragment);
            transaction.commit();
        }
    }
    }
}
