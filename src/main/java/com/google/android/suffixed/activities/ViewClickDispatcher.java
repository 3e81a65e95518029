/*
 * Dispatches a view click to one of five static handlers keyed by actionId. It casts the two
 * stored objects to that handler's parameter types and passes the clicked view last.
 */
package com.google.android.suffixed.activities;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

public final class ViewClickDispatcher implements View.OnClickListener {
    public final int actionId;
    public final Object first;
    public final Object second;

    public ViewClickDispatcher(int i, Object obj, Object obj2) {
        this.actionId = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        Object obj = this.second;
        Object obj2 = this.first;
        // For ids 0 to 3, first is the activity. In the default case the roles swap: first must be
        // a Dialog and second a WebPlayerActivity. Building the default case with the
        // activity-first order throws ClassCastException on click.
        switch (i) {
            case 0:
                PlayerActivity.handleAccountErrorClick((PlayerActivity) obj2, (PlayerActivity.AccountError) obj, view);
                break;
            case 1:
                WebPlayerActivity.handleAccountErrorClick((WebPlayerActivity) obj2, (WebPlayerActivity.AccountError) obj, view);
                break;
            case 2:
                MainActivity.showConfirmDialogFor((MainActivity) obj2, (ImageView) obj, view);
                break;
            case 3:
                PlayerActivity.onExitButtonClick((Dialog) obj, (PlayerActivity) obj2, view);
                break;
            default:
                StillWatchingRunnable.onExitClicked((Dialog) obj2, (WebPlayerActivity) obj, view);
                break;
        }
    }

    /**
     * Fixes actionId at 3, so a click calls PlayerActivity.onExitButtonClick with dialog and
     * playerActivity. Note the field order: dialog goes into second and the activity into first.
     */
    public ViewClickDispatcher(PlayerActivity playerActivity, Dialog dialog) {
        this.actionId = 3;
        this.second = dialog;
        this.first = playerActivity;
    }
}
