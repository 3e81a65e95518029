/*
 * Forwards focus changes on a TV input row to TvMainActivity's static handler. The activity, edit
 * text, layout and position are captured once at construction.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.suffixed.activities.TvMainActivity;

public final class TvFocusChangeListener implements View.OnFocusChangeListener {
    public final TvMainActivity activity;
    public final EditText editText;
    public final LinearLayout layout;
    public final int position;

    public TvFocusChangeListener(TvMainActivity activity, EditText editText, LinearLayout linearLayout, int i) {
        this.editText = editText;
        this.activity = activity;
        this.layout = linearLayout;
        this.position = i;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        // The handler takes the captured values in a different order from the constructor,
        // followed by the focused view and whether it gained focus.
        TvMainActivity.onInputFocusChange(this.editText, this.activity, this.layout, this.position, view, z);
    }
}
