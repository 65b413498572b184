/*
 * Shared, stateless dialog handler that dismisses the dialog reporting the click; its single
 * INSTANCE can be reused across dialogs.
 */
package app.settings;

import android.content.DialogInterface;

public final class UpdateDismissListener implements DialogInterface.OnClickListener {
    public static final UpdateDismissListener INSTANCE = new UpdateDismissListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
