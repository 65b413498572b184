/*
 * Click handler that only shows a long toast, using the Lock screen as its context, and changes no
 * state.
 */
package app.settings;

import android.view.View;
import android.widget.Toast;

import io.wapp.waupdater.ui.Lock;

public class LeftButtonListener implements View.OnClickListener {
    public final Lock lock;

    public LeftButtonListener(Lock lock) {
        this.lock = lock;
    }

    @Override
    public void onClick(View v) {
            Toast.makeText(lock, "Left button pressed", Toast.LENGTH_LONG).show();
    }
}
