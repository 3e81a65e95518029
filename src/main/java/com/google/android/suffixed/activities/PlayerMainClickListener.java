/*
 * Routes a view click to one of two static handlers, using up to three extra objects captured at
 * construction. Only actionId decides which handler runs, and so how first, second and third are
 * cast. The clicked view is added as the last argument to whichever handler runs.
 */
package com.google.android.suffixed.activities;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.util.List;

public final class PlayerMainClickListener implements View.OnClickListener {
    public final int actionId;
    public final AppCompatActivity activity;
    public final Object first;
    public final Object second;
    public final Object third;

    public PlayerMainClickListener(AppCompatActivity activity, Object first, Object second, Object third, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        AppCompatActivity activity = this.activity;
        // Id 0 needs a PlayerActivity plus a DefaultTrackSelector, a TrackChoice and an
        // AlertDialog, in that order. Every other id needs a MainActivity plus a View, a
        // NavController and a List. Any other pairing fails with ClassCastException at click time.
        switch (i) {
            case 0:
                PlayerActivity.onSettingsClick((PlayerActivity) activity, (DefaultTrackSelector) first, (PlayerActivity.TrackChoice) second, (AlertDialog) third, view);
                break;
            default:
                MainActivity.onListasClick((MainActivity) activity, (View) first, (NavController) second, (List) third, view);
                break;
        }
    }
}
