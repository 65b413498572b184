/*
 * Launches the package named in code from a LatestVersionTask's activity. It does so only when
 * UpdateActivity.isWhatsAppInstalled returns true and the package manager supplies a launch
 * intent; otherwise the tap does nothing.
 */
package app.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import io.wapp.waupdater.ui.UpdateActivity;

public final class WhatsAppLaunchFallbackListener implements View.OnClickListener {
    public final UpdateActivity.LatestVersionTask owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UpdateActivity.LatestVersionTask latestVersionTask = this.owner;
        Intent launchIntentForPackage = latestVersionTask.activity.getPackageManager().getLaunchIntentForPackage("com.whatsapp");
        boolean isWhatsAppInstalled = UpdateActivity.isWhatsAppInstalled(latestVersionTask.activity);
        // Both checks have already run before this line, so the non-short-circuit & only combines
        // their two results.
        if (isWhatsAppInstalled & (launchIntentForPackage != null)) {
            try {
                latestVersionTask.activity.startActivity(launchIntentForPackage);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(latestVersionTask.activity, "WhatsApp is Not Available", 0).show();
            }
        }
    }

    public WhatsAppLaunchFallbackListener(UpdateActivity.LatestVersionTask latestVersionTask) {
        this.owner = latestVersionTask;
    }
}
