/*
 * Opens this app's store page when the update dialog's Update button is pressed, using the
 * checker's context and package name.
 */
package app.update;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class OpenStoreListener implements DialogInterface.OnClickListener {
    public final UpdateChecker updateChecker;

    public OpenStoreListener(UpdateChecker updateChecker) {
        this.updateChecker = updateChecker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The market scheme targets an installed store app. If no activity handles it, the
        // ActivityNotFoundException branch falls back to the web URL for the same package id,
        // which a browser can open.
        Uri uri = Uri.parse("market://details?id=" + updateChecker.context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            updateChecker.context.startActivity(goToMarket);
        }
        catch (ActivityNotFoundException e) {
            updateChecker.context.startActivity(
                    new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                    "http://play.google.com/store/apps/details?id="
                                            + updateChecker.context.getPackageName()
                            )
                    )
            );
        }

    }
}
