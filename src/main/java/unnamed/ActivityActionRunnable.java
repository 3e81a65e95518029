/*
 * The action code fixed at construction picks the check when run: 0 calls
 * EarlyVpnBlocker.checkVpnNow, 1 calls Remote.checkProxyOnActivity, and any other value goes to
 * Remote.checkVpnOnActivity.
 */
package unnamed;

// Runs the check selected by action on the given activity.
public final class ActivityActionRunnable implements Runnable {
    public final int action;
    public final android.app.Activity activity;

    public ActivityActionRunnable(android.app.Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Negative codes and codes above 1 both land in the default branch; the activity is always
        // passed unchanged.
        switch (action) {
            case 0:
                com.google.android.suffixed.security.EarlyVpnBlocker.checkVpnNow(activity);
                break;
            case 1:
                com.google.android.suffixed.utils.Remote.checkProxyOnActivity(activity);
                break;
            default:
                com.google.android.suffixed.utils.Remote.checkVpnOnActivity(activity);
                break;
        }
    }
}
