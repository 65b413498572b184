package app.settings;

import android.app.Dialog;
import android.view.View;

import io.wapp.waupdater.ui.Home;

public final class DialogCloseListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        int i = Home.DEFAULT_INDEX;
        dialog.dismiss();
    }

    public DialogCloseListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
