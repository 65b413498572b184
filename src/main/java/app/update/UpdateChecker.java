package app.update;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import e.g.s4;

import io.wapp.waupdater.R;

import j.a.h.i_2;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Background task that scrapes the store page for a version and offers an update when it differs
 * from the installed versionName.
 */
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
            // hl=en asks for the English page, the one the selector below is written against.
            j.a.f.d_2 connection = (j.a.f.d_2) s4.g("https://play.google.com/store/apps/details?id=" + context.getPackageName() + "&hl=en");
            j.a.f.d_2.c_2 request = connection.a_4;
            s4.s(true, "Timeout milliseconds must be 0 (infinite) or greater");
            request.f = 30000;
            s4.A("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6",
                    "User agent must not be null");
            connection.a_4.e("User-Agent",
                    "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");
            s4.A("http://www.google.com", "Referrer must not be null");
            connection.a_4.e("Referer", "http://www.google.com");
            // The selector depends on the page layout; when it matches nothing, latestVersion is
            // null and no dialog appears.
            ArrayList ele = connection.b().O("div.hAyfc:nth-child(4) > span:nth-child(2) > div:nth-child(1) > span:nth-child(1)");
            latestVersion = ele.isEmpty() ? null : ((i_2) ele.get(0)).K();
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        return latestVersion;
    }

    @Override
    public void onPostExecute(Object ResultObject) {
        // version is null whenever the lookup failed or found nothing.
        String version = (String) ResultObject;
        PackageInfo pInfo = null;
        PackageManager pManager = context.getPackageManager();

        try {
            pInfo = pManager.getPackageInfo(context.getPackageName(), 0);
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // If getPackageInfo failed, pInfo is null and this line throws.
        String currentVersion = pInfo.versionName;

        // Any difference, ignoring case, counts as an update, including a store version older than
        // the installed one.
        if (version != null && !currentVersion.equalsIgnoreCase(version)) {
            d.b.c.i_2.a b1 = new d.b.c.i_2.a(context);
            b1.a.d =  "Update Available";
            b1.a.f = "A new version of " + context.getResources().getString(R.string.app_name) + " is available. Please update Now!";
            b1.a.k = false;
            // Update opens the store listing; Later does nothing.
            DialogInterface.OnClickListener updateClickListener = new OpenStoreListener(this);
            b1.a.g = "Update";
            b1.a.h = updateClickListener;
            DialogInterface.OnClickListener closeClickListener = new LaterClickListener(this);
            b1.a.i = "Later";
            b1.a.j = closeClickListener;
            b1.a.k = false;
            d.b.c.i_2 alertDialog = b1.a();
            alertDialog.show();
        }

        super.onPostExecute(version);
    }

}
