/*
 * Opens an email composer for the restore-purchase button, with a fixed recipient, a fixed subject
 * and a body template that includes the app version.
 */
package app.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.wapp.waupdater.ui.Home;

import java.util.Objects;

public final class SupportEmailListener implements View.OnClickListener {
    public final Home home;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Home home = this.home;
        Objects.requireNonNull(home);
        Intent intent = new Intent("android.intent.action.SENDTO");
        intent.setData(Uri.parse("support@company.example"));
        // This second setData replaces the first, so the intent data is a bare mailto URI. With
        // SENDTO, that limits matching to email apps, and the recipient travels in the EMAIL
        // extra.
        intent.setData(new Uri.Builder().scheme("mailto").build());
        intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@company.example"});
        intent.putExtra("android.intent.extra.SUBJECT", "[Status Saver Plus] Restore Purchase");
        StringBuilder sb = new StringBuilder();
        sb.append("\nMy device info: \n\nApp version: ");
        sb.append("2.3.280222");
        sb.append("Your Email: \n\nIssue:\n");
        intent.putExtra("android.intent.extra.TEXT", sb.toString());
        home.startActivity(intent);
    }

    public SupportEmailListener(Home home) {
        this.home = home;
    }
}
