/*
 * A click listener for three log filter views that forwards each click to a static PlayerLogDialog
 * handler, choosing the all, warning or error handler by an index fixed at construction. All three
 * text views and the clicked view are passed on, so each handler can update every filter view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.google.android.suffixed.utils.PlayerLogDialog;

public final class PlayerLogClickListener implements View.OnClickListener {
    public final int index;
    public final PlayerLogDialog dialog;
    public final TextView filterAll,filterWarn,filterError;

    public PlayerLogClickListener(PlayerLogDialog dialog,TextView filterAll,TextView filterWarn,TextView filterError,int index) {
        this.index = index;
        this.dialog = dialog;
        this.filterAll = filterAll;
        this.filterWarn = filterWarn;
        this.filterError = filterError;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 selects the all handler and 1 the warning handler; any other value, negatives
        // included, goes to the error handler.
        if(index==0)
            PlayerLogDialog.onFilterAllClick(dialog,filterAll,filterWarn,filterError,view);
        else if(index==1)
            PlayerLogDialog.onFilterWarnClick(dialog,filterAll,filterWarn,filterError,view);
        else
            PlayerLogDialog.onFilterErrorClick(dialog,filterAll,filterWarn,filterError,view);
    }
}
