package unnamed;

import android.view.View;

import com.google.android.suffixed.activities.WebPlayerActivity;

/**
 * View click listener bound to one activity. Kind 0 runs O0O, 1 runs Il, and any other value runs
 * o0o.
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
        switch (this.kind) {
            case 0:
                WebPlayerActivity.O0O(this.activity, view);
                return;
            case 1:
                WebPlayerActivity.Il(this.activity, view);
                return;
            default:
                WebPlayerActivity.o0o(this.activity, view);
                return;
        }
    }
}
