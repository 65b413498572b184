/*
 * No-op handler for the Later button, so pressing it only lets the dialog's default dismissal
 * happen.
 */
package app.update;

import android.content.DialogInterface;

public class LaterClickListener implements DialogInterface.OnClickListener {
    public LaterClickListener(UpdateChecker updateChecker) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
