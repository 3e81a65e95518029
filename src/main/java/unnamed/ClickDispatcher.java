/*
 * One click listener type that serves several screens. The kind fixed at construction picks which
 * static handler receives the stored target and the clicked view.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.google.android.suffixed.activities.LoginActivity;
import com.google.android.suffixed.activities.MainActivity;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public ClickDispatcher(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        KeyEvent.Callback target = this.target;
        // Kind 0 calls the login handler and kind 1 the toggle handler, and both cast target to
        // LoginActivity. Any other value, such as 2, treats target as a View for the visibility
        // toggle. A kind paired with the wrong target therefore fails with ClassCastException on
        // click.
        switch (kind) {
            case 0:
                LoginActivity.onLoginClick((LoginActivity) target, view);
                return;
            case 1:
                LoginActivity.onToggleClick((LoginActivity) target, view);
                return;
            default:
                MainActivity.toggleViewVisibility((View) target, view);
                return;
        }
    }
}
