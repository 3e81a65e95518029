/*
 * Wraps one of three deferred actions as a Runnable. run switches on actionId and passes target to
 * a static method on another class, cast to the type that action needs.
 */
package com.google.android.suffixed.activities;

import android.view.KeyEvent;

import com.google.android.material.tabs.TabLayout;

public final class ActionRunnable implements Runnable {
    public final int actionId;
    public final KeyEvent.Callback target;

    public ActionRunnable(KeyEvent.Callback target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.actionId;
        KeyEvent.Callback target = this.target;
        // A target that does not match its id throws ClassCastException only when run executes,
        // not at construction. Every id other than 0 and 1 falls to the detail-screen focus call.
        switch (i) {
            case 0:
                TabsPopulator.makeTabsFocusable((TabLayout) target);
                break;
            case 1:
                ErrorLogActivity.refreshLogs((ErrorLogActivity) target);
                break;
            default:
                SeriesDetailActivity.requestInitialFocus((SeriesDetailActivity) target);
                break;
        }
    }
}
