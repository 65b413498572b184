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
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.whatsapp";
        launcher.activityInfo.name = "com.whatsapp.Main";
        shadowOf(context().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.whatsapp"), launcher);
    }

    static void setPremium() {
        context().getSharedPreferences(context().getString(R.string.app_name), 0).edit()
                .putBoolean("isPremiumUnlocked", true).commit();
    }

    static void setLaunchedBefore() {
        context().getSharedPreferences("snow-intro-slider", 0).edit().putBoolean("IsFirstTimeLaunch", false).commit();
    }
}
