package app.settings;

import android.content.DialogInterface;

import io.wapp.waupdater.ui.UpdateActivity;

public final class UpdateDismissListener implements DialogInterface.OnClickListener {
    public static final UpdateDismissListener INSTANCE = new UpdateDismissListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int index = UpdateActivity.DEFAULT_INDEX;
        dialogInterface.dismiss();
    }
}
