/*
 * Handles a click in a list dialog on the account fragment. mode picks which fragment handler
 * runs: 0 sets the subtitle language, and any other value sets the video quality. Each handler
 * receives the item array, the fragment, the TextView to update, the dialog and the index of the
 * clicked item.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.TextView;

import com.google.android.suffixed.fragments.CuentaFragment;

public final class CuentaDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final String[] items;
    public final CuentaFragment fragment;
    public final TextView textView;

    public CuentaDialogListener(String[] items, CuentaFragment fragment, TextView textView, int mode) {
        this.mode= mode;
        this.items=items;
        this.fragment=fragment;
        this.textView=textView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int mode = this.mode;
        String[] items = this.items;
        TextView textView = this.textView;
        CuentaFragment fragment = this.fragment;

        // Any mode other than 0 is treated as the video-quality choice.
        switch(mode) {
            case 0:
                CuentaFragment.forwardSetSubtitleLanguage(items, fragment, textView, dialog, which);
                return;
            default:
                CuentaFragment.forwardSetVideoQuality(items, fragment, textView, dialog, which);
        }
    }
}
