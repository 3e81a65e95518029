/*
 * A Runnable that, when run, calls one of six static methods with the stored PlayerActivity,
 * chosen by mode: 0 to 4 call runQueuedTask, runDelayedTask, runPendingTask, runScheduledTask and
 * runPostedTask on PlayerActivity, and any other value calls PlayerActivityHelper.runTask.
 */
package unnamed;

import com.google.android.suffixed.activities.PlayerActivity;
import com.google.android.suffixed.activities.PlayerActivityHelper;

public final class PlayerActivityTask implements Runnable{
    /**
     * Fixed at construction, so one instance always dispatches to the same method.
     */
    public final int mode;
    public final PlayerActivity activity;

    public PlayerActivityTask(PlayerActivity currentActivity, int modeType)
    {
        this.mode = modeType;
        this.activity = currentActivity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                PlayerActivity.runQueuedTask(activity);
                break;

            case 1:
                PlayerActivity.runDelayedTask(activity);
                break;

            case 2:
                PlayerActivity.runPendingTask(activity);
                break;

            case 3:
                PlayerActivity.runScheduledTask(activity);
                break;

            case 4:
                PlayerActivity.runPostedTask(activity);
                break;

            default:
                PlayerActivityHelper.runTask(activity);
        }
    }
}
