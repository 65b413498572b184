/*
 * Checks for a newer release by scraping the version text from the app's Play Store web page and
 * comparing it with the installed version name. doInBackground fetches and parses the page off the
 * main thread and stores the text in latestVersion. onPostExecute runs on the UI thread, reads the
 * installed versionName and, on a mismatch, shows a non-cancelable dialog wired to
 * OpenStoreListener and LaterClickListener.
 */
package app.update;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import androidx.appcompat.app.AlertDialog;

import io.wapp.waupdater.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

import java.io.IOException;

public class UpdateChecker extends AsyncTask {
    public final Context context;
    public String latestVersion;

    public UpdateChecker(Context context) {
        this.context = context;
    }

    @Override
    public Object doInBackground(Object[] ParamArray) {
        // Reads the published version from the store listing page
        try {
            Document doc = Jsoup.connect("https://play.google.com/store/apps/details?id=" + context.getPackageName() + "&hl=en")
                    .timeout(30000)
                    .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                    .referrer("http://www.google.com")
                    .get();
            // The CSS path picks the value span in the fourth info block. When nothing matches,
            // the selection is empty and latestVersion becomes null, which later means no dialog.
            Elements ele = doc.select("div.hAyfc:nth-child(4) > span:nth-child(2) > div:nth-child(1) > span:nth-child(1)");
            latestVersion = ele.isEmpty() ? null : ele.get(0).text();
        }
        catch (IOException e) {
            // On a network or parse failure the exception is only printed, and latestVersion keeps
            // its previous value, which is null on the first run.
            e.printStackTrace();
        }

        return latestVersion;
    }

    @Override
    public void onPostExecute(Object ResultObject) {
        String version = (String) ResultObject;
        PackageInfo pInfo = null;
        PackageManager pManager = context.getPackageManager();

        try {
            pInfo = pManager.getPackageInfo(context.getPackageName(), 0);
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String currentVersion = pInfo.versionName;

        // Versions are compared as text ignoring case, so any difference in either direction shows
        // the dialog. For example, installed 2.1 against listed 2.0 also prompts, while a null
        // result shows nothing.
        if (version != null && !currentVersion.equalsIgnoreCase(version)) {
            AlertDialog.Builder b1 = new AlertDialog.Builder(context);
            b1.setTitle("Update Available");
            b1.setMessage("A new version of " + context.getResources().getString(R.string.app_name) + " is available. Please update Now!");
            b1.setCancelable(false);
            DialogInterface.OnClickListener updateClickListener = new OpenStoreListener(this);
            b1.setPositiveButton("Update", updateClickListener);
            DialogInterface.OnClickListener closeClickListener = new LaterClickListener(this);
            b1.setNegativeButton("Later", closeClickListener);
            AlertDialog alertDialog = b1.create();
            alertDialog.show();
        }

        super.onPostExecute(version);
    }

}
