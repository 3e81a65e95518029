/*
 * Routes a click from any of five buttons to the ErrorLogActivity static handler chosen when the
 * listener was built. The activity and a selector are fixed at construction, and each click passes
 * both the activity and the clicked view on.
 */
package unnamed;

import android.view.View;

import com.google.android.suffixed.activities.ErrorLogActivity;

public final class ErrorLogClickListener implements View.OnClickListener {
    public final int selector;
    public final ErrorLogActivity activity;

    public ErrorLogClickListener(ErrorLogActivity errorLogActivity, int i) {
        this.selector = i;
        this.activity = errorLogActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.selector;
        ErrorLogActivity errorLogActivity = this.activity;
        // Selectors 0 to 3 pick the first to fourth handlers. Any other value, including
        // negatives, falls to the fifth handler.
        switch (i) {
            case 0:
                ErrorLogActivity.onFirstButtonClick(errorLogActivity, view);
                return;
            case 1:
                ErrorLogActivity.onSecondButtonClick(errorLogActivity, view);
                return;
            case 2:
                ErrorLogActivity.onThirdButtonClick(errorLogActivity, view);
                return;
            case 3:
                ErrorLogActivity.onFourthButtonClick(errorLogActivity, view);
                return;
            default:
                ErrorLogActivity.onFifthButtonClick(errorLogActivity, view);
                return;
        }
    }
}
