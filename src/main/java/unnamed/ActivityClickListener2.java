/*
 * Dialog button listener that forwards each click, with the dialog and the clicked button index,
 * to one of two static handlers on the bound TvMainActivity, chosen once by kind at construction.
 */
package unnamed;

import android.content.DialogInterface;

import com.google.android.suffixed.activities.TvMainActivity;

public final class ActivityClickListener2 implements DialogInterface.OnClickListener {
    public final TvMainActivity activity;
    public final int kind;
    public ActivityClickListener2( final TvMainActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick( final DialogInterface dialogInterface, final int i) {
        // Only kind 0 reaches o0o; every other kind, negative values included, falls to O0O.
        switch (this.kind) {
            case 0:
                TvMainActivity.o0o(this.activity, dialogInterface, i);
                return;
            default:
                TvMainActivity.O0O(this.activity, dialogInterface, i);
                return;
        }
    }
}
