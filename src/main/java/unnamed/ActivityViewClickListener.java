/*
 * Routes view clicks from the web player screen to static handlers on WebPlayerActivity, passing
 * the bound activity and the clicked view, so one listener class can serve several buttons.
 */
package unnamed;

import android.view.View;

import com.google.android.suffixed.activities.WebPlayerActivity;

/**
 * View click listener bound to one activity. Kind 0 runs onBackClick, 1 runs onReloadClick, and any other
 * value runs onFullscreenClick.
 */
public final class ActivityViewClickListener implements View.OnClickListener {
    public final WebPlayerActivity activity;
    public final int kind;
    public ActivityViewClickListener( final WebPlayerActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick( final View view) {
        // The kind is fixed at construction, so an instance always drives the same handler; an
        // unexpected kind such as 5 acts as a fullscreen click rather than failing.
        switch (this.kind) {
            case 0:
                WebPlayerActivity.onBackClick(this.activity, view);
                return;
            case 1:
                WebPlayerActivity.onReloadClick(this.activity, view);
                return;
            default:
                WebPlayerActivity.onFullscreenClick(this.activity, view);
                return;
        }
    }
}
