/*
 * Shows the PIN lock screen and sends the user on once it is passed. `onCreate` checks a fixed
 * key-store alias, wraps either the boolean result or the caught exception's value in LiveData,
 * and hands it to `PinSetupListener`. One callback field saves the encoded code it receives under
 * `passCode` in `pref_app`. Both callback fields then leave through `openHomeOrFinish`. Back
 * presses are ignored.
 */
package io.wapp.waupdater.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import e.c.a.b.f_2;
import e.c.a.c.g_2;

import app.settings.PinSetupListener;

import io.wapp.waupdater.R;

public class Lock extends AppCompatActivity {
    public final f_2.g_2 codeCreatedListener = new f_2.g_2() {
        @Override
        public void a(String encodedCode) {
            // `apply` writes asynchronously, so the navigation that follows does not wait for the
            // disk write.
            getSharedPreferences("pref_app", MODE_PRIVATE).edit().putString("passCode", encodedCode).apply();
            openHomeOrFinish(Lock.this);
        }
    };
    public final f_2.h_2 loginListener = new f_2.h_2() {
        @Override
        public void a() {
            openHomeOrFinish(Lock.this);
        }

        @Override
        public void b() {
        }
    };

    public static final int DEFAULT_INDEX=0;
        /**
         * The empty body stops the back key from dismissing the lock.
         */
        @Override
    public void onBackPressed() {

        }

        /**
         * Finishes the lock in both branches. When there is no `fromSettings` extra, it first
         * starts `Home` and forwards any `CopyContent` extra. When `fromSettings` is present, it
         * only finishes, which returns to the screen underneath.
         */
        public static void openHomeOrFinish(Lock lock) {
        if (lock.getIntent().getStringExtra("fromSettings")==null) {
            Intent i = new Intent(lock, Home.class);
            if (lock.getIntent().getStringExtra("CopyContent") != null)
                i.putExtra("CopyContent", lock.getIntent().getStringExtra("CopyContent"));
            lock.startActivity(i);
        }else {
            if (lock.getIntent().getStringExtra("fromSettings") == null) {
                return;
            }
        }
        lock.finish();
    }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_lock);

        new e.c.a.d.a();
        // Checks whether a PIN key is already stored and publishes the result
        final MutableLiveData availabilityLiveData = new e.c.a.c.j.a<>();
        e.c.a.c.c_2 pinCodeHelper = (e.c.a.c.c_2) g_2.b.a;
        try {
            boolean keyStored = pinCodeHelper.a.a("fp_pin_lock_screen_key_store");
            availabilityLiveData.setValue(new e.c.a.c.d_2<>(Boolean.valueOf(keyStored)));
        } catch (e.c.a.c.f_2 exception) {
            availabilityLiveData.setValue(new e.c.a.c.d_2<>(exception.a()));
        }
        // LiveData passes its latest value to an observer once it becomes active, so the value set
        // above is still delivered even though it was set before observing.
        availabilityLiveData.observe(this, new PinSetupListener(this));

        }

    }
