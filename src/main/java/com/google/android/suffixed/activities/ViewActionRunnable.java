/*
 * Runs one of three deferred actions that pair a callback object with one argument: two search
 * calls on MainActivity, or a String handed to ErrorLogActivity. actionId picks the call when run
 * executes.
 */
package com.google.android.suffixed.activities;

import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.SearchView;

public final class ViewActionRunnable implements Runnable {
    public final int actionId;
    public final KeyEvent.Callback callback;
    public final Object argument;

    public ViewActionRunnable(KeyEvent.Callback callback, Object argument, int actionId) {
        this.actionId = actionId;
        this.callback = callback;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.actionId;
        Object argument = this.argument;
        KeyEvent.Callback callback = this.callback;
        // For ids 0 and 1, callback must be a SearchView and argument a View. For any other id,
        // callback is an ErrorLogActivity and argument a String.
        switch (i) {
            case 0:
                MainActivity.revealSearch((View) argument, (SearchView) callback);
                break;
            case 1:
                MainActivity.openSearch((View) argument, (SearchView) callback);
                break;
            default:
                ErrorLogActivity.onLiveLine((ErrorLogActivity) callback, (String) argument);
                break;
        }
    }

    /**
     * Shortcut that fixes actionId at 1, so run calls MainActivity.openSearch with view and
     * searchView.
     */
    public ViewActionRunnable(View view, SearchView searchView) {
        this.actionId = 1;
        this.argument = view;
        this.callback = searchView;
    }
}
