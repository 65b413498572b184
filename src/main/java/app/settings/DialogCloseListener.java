/*
 * Click handler that closes the dialog it was built with; purchase-error dialogs attach it to
 * their okay button.
 */
package app.settings;

import android.app.Dialog;
import android.view.View;

public final class DialogCloseListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        dialog.dismiss();
    }

    public DialogCloseListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
