/*
 * Runs one stored task against a View by one of two PlayerActivity static helpers, chosen by kind.
 */
package unnamed;

import android.view.View;

import com.google.android.suffixed.activities.PlayerActivity;

public final class PlayerActionRunnable implements Runnable {
    public final int kind;
    public final Runnable  action;
    public final View view;

    public PlayerActionRunnable(PlayerActivityTask task, View view, int kind) {
        this.kind= kind;
        this.action = task;
        this.view = view;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        View view = this.view;
        Runnable action = this.action ;

        // Kind 0 calls runViewTask, and every other value calls postViewTask.
        switch(kind) {
            case 0:
                PlayerActivity.runViewTask(action, (View)view);
                return;
            default:
                PlayerActivity.postViewTask(action, (View)view);
        }
    }
}
