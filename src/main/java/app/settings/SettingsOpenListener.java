/*
 * Opens the Settings activity from Home when a view is tapped; a null Home fails at once with a
 * NullPointerException, before any intent is built.
 */
package app.settings;

import android.content.Intent;
import android.view.View;

import io.wapp.waupdater.ui.Home;
import io.wapp.waupdater.ui.Settings;

import java.util.Objects;

public final class SettingsOpenListener implements View.OnClickListener {
    public final Home home;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Home home = this.home;
        Objects.requireNonNull(home);
        home.startActivity(new Intent(home, Settings.class));
    }

    public SettingsOpenListener(Home home) {
        this.home = home;
    }
}
