package app.settings;

import android.view.View;

import io.wapp.waupdater.R;
import io.wapp.waupdater.ui.UpdateActivity;

public final class CheckUpdateListener implements View.OnClickListener {
    public final UpdateActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UpdateActivity updateActivity = this.activity;
        updateActivity.new LatestVersionTask().execute(new String[0]);
        updateActivity.currentVersionText.setVisibility(0);
        updateActivity.latestVersionText.setVisibility(8);
        updateActivity.resultText.setVisibility(8);
        updateActivity.loadingIndicator.setVisibility(0);
        updateActivity.updateText.setText(R.string.checking);
    }

    public CheckUpdateListener(UpdateActivity updateActivity) {
        this.activity = updateActivity;
    }
}
