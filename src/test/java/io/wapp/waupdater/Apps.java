/*
 * Shapes the Robolectric device for the tests: fake installed packages, activities that resolve
 * given intents, and the stored flags the app reads for premium status and first launch.
 */
package io.wapp.waupdater;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;

/** Test helpers: the device's other apps and the app's stored flags. */
final class Apps {
    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Installs com.whatsapp at the given version, with a launcher activity. */
    static void installWhatsApp(String version) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.whatsapp";
        info.versionName = version;
        shadowOf(context().getPackageManager()).installPackage(info);
        // The launcher entry is what lets a launch intent for the package resolve; the PackageInfo
        // alone gives none.
        addHandler(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.whatsapp"), "com.whatsapp");
    }

    /** Gives the intent an activity of the named package that handles it. */
    static void addHandler(Intent intent, String packageName) {
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = packageName;
        // Any class name works, since HomeTest checks only the package of the started activity.
        handler.activityInfo.name = packageName + ".Main";
        shadowOf(context().getPackageManager()).addResolveInfoForIntent(intent, handler);
    }

    static void setPremium() {
        // commit writes synchronously, so a screen started next in the same test already sees the
        // flag.
        context().getSharedPreferences(context().getString(R.string.app_name), 0).edit()
                .putBoolean("isPremiumUnlocked", true).commit();
    }

    static void setLaunchedBefore() {
        // The same file and key that Intro reads; false makes Intro forward straight to Home.
        context().getSharedPreferences("snow-intro-slider", 0).edit().putBoolean("IsFirstTimeLaunch", false).commit();
    }
}
