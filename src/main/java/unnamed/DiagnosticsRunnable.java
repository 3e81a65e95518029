/*
 * Packages one ProfileInstaller diagnostics callback as a Runnable so it can be run later. Kind 0
 * delivers code and data to onResultReceived, and any other kind delivers them to
 * onDiagnosticReceived.
 */
package unnamed;

import androidx.profileinstaller.ProfileInstaller;

public final class DiagnosticsRunnable implements Runnable {
    public final ProfileInstaller.DiagnosticsCallback callback;
    public final int code;
    public final int kind;
    public final Object data;

    public DiagnosticsRunnable(ProfileInstaller.DiagnosticsCallback diagnosticsCallback, int code, Object obj, int value) {
        this.kind = value;
        this.callback = diagnosticsCallback;
        this.code = code;
        this.data = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.callback.onResultReceived(this.code, this.data);
                break;
            default:
                this.callback.onDiagnosticReceived(this.code, this.data);
                break;
        }
    }
}
