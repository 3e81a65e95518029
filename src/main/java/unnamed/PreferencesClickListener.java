/*
 * A click listener that routes a click to one of three static ProfileSelectDialog option handlers
 * by an index fixed at construction, passing along the preferences, the Function1 callback, the
 * dialog and the clicked view.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.google.android.suffixed.utils.Preferences;

import kotlin.jvm.functions.Function1;

public final class PreferencesClickListener implements View.OnClickListener {
    public final int index;
    public final Preferences preferences;
    public final Function1 unit;
    public final Dialog dialog;
    public PreferencesClickListener(Preferences preferences,Function1 unit,Dialog dialog,int i) {
        index=i;
        this.preferences=preferences;
        this.unit=unit;
        this.dialog=dialog;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 picks the first option and 1 the second; every other value, negatives included,
        // picks the third.
        if(index==0)
            ProfileSelectDialog.onFirstOptionClick(preferences,unit,dialog,view);
        else if(index==1)
            ProfileSelectDialog.onSecondOptionClick(preferences,unit,dialog,view);
        else
            ProfileSelectDialog.onThirdOptionClick(preferences,unit,dialog,view);
    }
}
