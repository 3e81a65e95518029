/*
 * Click listener that sends a click to one of six static PlayerActivity handlers, chosen by an
 * integer kind. Each handler receives the stored dialog, the stored activity and the clicked view.
 * The two constructors differ only in argument order and set the same three fields, so either can
 * be used.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.suffixed.activities.PlayerActivity;

public final class ClickActionListener implements View.OnClickListener {
    public final int kind;
    public final AlertDialog dialog;
    public final PlayerActivity activity;

    /**
     * Takes the dialog first. This gives the same result as the activity-first constructor below.
     */
    public ClickActionListener(AlertDialog alertDialog, PlayerActivity playerActivity, int i) {
        this.kind = i;
        this.dialog = alertDialog;
        this.activity = playerActivity;
    }

    public ClickActionListener(PlayerActivity playerActivity, AlertDialog alertDialog, int i) {
        this.kind = i;
        this.activity = playerActivity;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        // Kinds 0 to 4 select option handlers one to five. Any other value, including negative
        // numbers, falls through to the option-six handler. For example, kind 5 and kind 42 both
        // run onDialogOptionSixClick.
        switch (this.kind) {
            case 0:
                PlayerActivity.onDialogOptionOneClick(this.dialog, this.activity, it);
                return;
            case 1:
                PlayerActivity.onDialogOptionTwoClick(this.dialog, this.activity, it);
                return;
            case 2:
                PlayerActivity.onDialogOptionThreeClick(this.dialog, this.activity, it);
                return;
            case 3:
                PlayerActivity.onDialogOptionFourClick(this.dialog, this.activity, it);
                return;
            case 4:
                PlayerActivity.onDialogOptionFiveClick(this.dialog, this.activity, it);
                return;
            default:
                PlayerActivity.onDialogOptionSixClick(this.dialog, this.activity, it);
                return;
        }
    }
}
