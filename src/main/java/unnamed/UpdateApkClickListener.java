/*
 * Routes clicks on the update screen's buttons to UpdateApkActivity static handlers, passing the
 * stored activity and the clicked view.
 */
package unnamed;

import android.view.View;

import com.google.android.suffixed.UpdateApkActivity;

public final class UpdateApkClickListener implements View.OnClickListener {
    public final int index;
    public final UpdateApkActivity activity;

    public UpdateApkClickListener(UpdateApkActivity updateApkActivity, int i) {
        this.index = i;
        this.activity = updateApkActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        UpdateApkActivity updateApkActivity = this.activity;
        // Index 0 starts the update handler. Any other index, including negatives or values above
        // 1, goes to the cancel handler.
        switch (i) {
            case 0:
                UpdateApkActivity.onStartButtonClick(updateApkActivity, view);
                return;
            default:
                UpdateApkActivity.onCancelButtonClick(updateApkActivity, view);
                return;
        }
    }
}
