/*
 * Dialog button handler that dismisses the dialog reporting the click, whichever button was
 * pressed.
 */
package app.settings;

import android.content.DialogInterface;

public class DialogDismissClickListener implements DialogInterface.OnClickListener {
    public DialogDismissClickListener(SettingsFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
