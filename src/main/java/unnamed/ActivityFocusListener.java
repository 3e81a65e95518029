/*
 * Routes a view's focus changes to one of the activity's static handlers, chosen by an index fixed
 * at construction. Indices 0 to 3 reach the four player-control handlers and need the activity to
 * be a PlayerActivity. Any other index reaches the series detail handler and needs a
 * SeriesDetailActivity, or the cast throws ClassCastException.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.suffixed.activities.PlayerActivity;
import com.google.android.suffixed.activities.SeriesDetailActivity;

public final class ActivityFocusListener implements View.OnFocusChangeListener
{
    public final AppCompatActivity activity;
    public final int index;
    
    public ActivityFocusListener(final AppCompatActivity activity, final int index) {
        this.index = index;
        this.activity = activity;
    }
    
    @Override
    public final void onFocusChange(final View view, final boolean hasFocus) {
        // Index 2, for example, calls the third-control handler, while an index of 7 falls through
        // to the default series detail handler.
        switch (this.index) {
            default: {
                SeriesDetailActivity.onViewFocusChange((SeriesDetailActivity)this.activity, view, hasFocus);
                return;
            }
            case 3: {
                PlayerActivity.onFourthControlFocusChange((PlayerActivity)this.activity, view, hasFocus);
                return;
            }
            case 2: {
                PlayerActivity.onThirdControlFocusChange((PlayerActivity)this.activity, view, hasFocus);
                return;
            }
            case 1: {
                PlayerActivity.onSecondControlFocusChange((PlayerActivity)this.activity, view, hasFocus);
                return;
            }
            case 0: {
                PlayerActivity.onFirstControlFocusChange((PlayerActivity)this.activity, view, hasFocus);
                return;
            }
        }
    }
}
