/*
 * One click-listener class serves seven TvMainActivity actions. The kind value chosen at
 * construction picks which static handler receives the activity and the clicked view. Kinds 0 to 5
 * each have their own handler.
 */
package unnamed;

import android.view.View;

import com.google.android.suffixed.activities.TvMainActivity;

public final class TvClickListener implements View.OnClickListener {
    public final TvMainActivity activity;
    public final int kind;

    public TvClickListener (
            final TvMainActivity activity,
            final int kind
    ) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick (final View view) {
        switch (kind) {
            case 0:
                TvMainActivity.onBrowseSelected(activity, view);
                break;
            case 1:
                TvMainActivity.onListasClicked(activity, view);
                break;
            case 2:
                TvMainActivity.onExplorarClicked(activity, view);
                break;
            case 3:
                TvMainActivity.onAjustesClicked(activity, view);
                break;
            case 4:
                TvMainActivity.onSignOutClicked(activity, view);
                break;
            case 5:
                TvMainActivity.onProfileAvatarClick(activity, view);
                break;
            // Kind 6, and any value outside 0 to 5, switches the profile.
            default:
                TvMainActivity.onProfileSwitchClicked(activity, view);
                break;
        }
    }
}
