/*
 * One click-listener class serves four PlayerLogDialog buttons, with each instance fixed by kind.
 * Kind 0 calls onCloseClick, 1 calls onClearClick, 2 calls onExportClick and any other value calls
 * onAutoScrollButtonClick; each receives the dialog and the clicked view.
 */
package unnamed;

import android.view.View;

import com.google.android.suffixed.utils.PlayerLogDialog;

public final class LogDialogClickListener implements View.OnClickListener {
    public final PlayerLogDialog dialog;
    public final int kind;

    public LogDialogClickListener(PlayerLogDialog playerLogDialog, int value) {
        this.kind = value;
        this.dialog = playerLogDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PlayerLogDialog.onCloseClick(this.dialog, view);
                break;
            case 1:
                PlayerLogDialog.onClearClick(this.dialog, view);
                break;
            case 2:
                PlayerLogDialog.onExportClick(this.dialog, view);
                break;
            default:
                PlayerLogDialog.onAutoScrollButtonClick(this.dialog, view);
                break;
        }
    }
}
