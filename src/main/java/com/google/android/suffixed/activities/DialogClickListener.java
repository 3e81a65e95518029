/*
 * Routes a dialog button press to one of three static handlers, chosen by the actionId fixed at
 * construction. The stored argument and activity are cast to the types that handler expects. The
 * dialog and the clicked button index are passed on unchanged.
 */
package com.google.android.suffixed.activities;

import android.content.DialogInterface;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int actionId;
    public final Object argument;
    public final AppCompatActivity activity;

    public DialogClickListener(Object argument, AppCompatActivity activity, int actionId) {
        this.actionId = actionId;
        this.argument = argument;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.actionId;
        AppCompatActivity activity = this.activity;
        Object argument = this.argument;
        // Ids 0 and 1 expect an AccountError of the matching activity class. Any other id treats
        // argument as an ImageView and activity as a MainActivity. A mismatched pairing throws
        // ClassCastException on click.
        switch (i2) {
            case 0:
                PlayerActivity.handleAccountError((PlayerActivity.AccountError) argument, (PlayerActivity) activity, dialogInterface, i);
                break;
            case 1:
                WebPlayerActivity.handleAccountError((WebPlayerActivity.AccountError) argument, (WebPlayerActivity) activity, dialogInterface, i);
                break;
            default:
                MainActivity.onRefreshConfirmed((ImageView) argument, (MainActivity) activity, dialogInterface, i);
                break;
        }
    }
}
