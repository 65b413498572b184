/*
 * Handles a tap that starts a fresh version check on an UpdateActivity and puts its views into a
 * checking state.
 */
package app.settings;

import android.view.View;

import io.wapp.waupdater.R;
import io.wapp.waupdater.ui.UpdateActivity;

public final class CheckUpdateListener implements View.OnClickListener {
    public final UpdateActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UpdateActivity updateActivity = this.activity;
        // Each tap creates a new LatestVersionTask bound to this activity through the inner-class
        // syntax and runs it with an empty argument array.
        updateActivity.new LatestVersionTask().execute(new String[0]);
        // While the check runs, only the current version and the loading indicator stay shown, and
        // any earlier result is hidden.
        updateActivity.currentVersionText.setVisibility(View.VISIBLE);
        updateActivity.latestVersionText.setVisibility(View.GONE);
        updateActivity.resultText.setVisibility(View.GONE);
        updateActivity.loadingIndicator.setVisibility(View.VISIBLE);
        updateActivity.updateText.setText(R.string.checking);
    }

    public CheckUpdateListener(UpdateActivity updateActivity) {
        this.activity = updateActivity;
    }
}
