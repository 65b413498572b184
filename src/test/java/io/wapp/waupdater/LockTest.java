/*
 * Tests the PIN lock: creating a PIN on first open, unlocking with it later, the fromSettings path
 * that only finishes, and the toast when a key lookup fails. The pin fragment's views are reached
 * by child index, and setting the text alone triggers the check.
 */
package io.wapp.waupdater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import e.c.a.c.c_2;
import e.c.a.c.f_2;
import e.c.a.c.g_2;

import io.wapp.waupdater.ui.Home;
import io.wapp.waupdater.ui.Lock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The PIN lock. */
@RunWith(RobolectricTestRunner.class)
public class LockTest {
    @Before
    public void forgetTheKey() {
        new e.c.a.d.a().c();
    }

    private static Lock open(Intent intent) {
        // setClass keeps the extras the test put on the intent while aiming it at Lock.
        return Robolectric.buildActivity(Lock.class, intent.setClass(Apps.context(), Lock.class)).setup().get();
    }

    private static ViewGroup pinScreen(Lock lock) {
        return (ViewGroup) lock.getSupportFragmentManager().findFragmentById(R.id.container_view).getView();
    }

    private static String title(Lock lock) {
        // Child 0 is the title, child 1 the PIN field and child 2 a button, in the order the
        // fragment lays them out.
        return ((TextView) pinScreen(lock).getChildAt(0)).getText().toString();
    }

    private static void enter(Lock lock, String code) {
        ((EditText) pinScreen(lock).getChildAt(1)).setText(code);
    }

    @Test
    public void createThenUnlockWithTheRightPin() {
        Lock lock = open(new Intent());
        assertEquals("Create Passcode", title(lock));
        enter(lock, "1234");
        // The stored passCode is only checked to exist, not for its form.
        assertNotNull(lock.getSharedPreferences("pref_app", 0).getString("passCode", null));
        assertEquals(Home.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
        assertTrue(lock.isFinishing());

        lock = open(new Intent().putExtra("CopyContent", "text"));
        assertEquals("Unlock with Pin or Fingerprint", title(lock));
        // Back does not close the screen: the wrong-PIN step below still finds it running.
        lock.onBackPressed();
        pinScreen(lock).getChildAt(2).performClick();
        assertEquals("Left button pressed", ShadowToast.getTextOfLatestToast());
        enter(lock, "4321");
        assertFalse(lock.isFinishing());
        assertNull(shadowOf(lock).getNextStartedActivity());
        enter(lock, "1234");
        // The CopyContent extra is carried through to the screen that opens after unlocking.
        assertEquals("text", shadowOf(lock).getNextStartedActivity().getStringExtra("CopyContent"));
        assertTrue(lock.isFinishing());
    }

    @Test
    public void createFromSettingsOnlyFinishes() {
        Lock lock = open(new Intent().putExtra("fromSettings", "fromSettings"));
        enter(lock, "1234");
        assertTrue(lock.isFinishing());
        // Coming from settings, Lock closes without opening Home.
        assertNull(shadowOf(lock).getNextStartedActivity());
    }

    @Test
    public void failedKeyLookUpToasts() {
        c_2 helper = (c_2) g_2.b.a;
        c_2.a_2 keyStore = helper.a;
        // The replacement's a throws f_2 for any alias.
        helper.a = new c_2.a_2() {
            @Override
            public boolean a(String alias) throws f_2 {
                throw new f_2(null);
            }
        };
        try {
            open(new Intent());
            assertEquals("Can not get pin code info", ShadowToast.getTextOfLatestToast());
        } finally {
            // Restoring in finally puts the original back on the object reached through g_2.b even
            // when an assertion fails, so later tests see it unchanged.
            helper.a = keyStore;
        }
    }
}
