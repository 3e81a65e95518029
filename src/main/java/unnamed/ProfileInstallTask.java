package unnamed;

import android.content.Context;

import androidx.profileinstaller.ProfileInstallerInitializer;

/**
 * Runnable that holds a context until run; kind 0 runs one initializer call, and any other kind
 * runs the other.
 */
public final class ProfileInstallTask implements Runnable {
    public final int kind;
    public final Context context;

    public ProfileInstallTask(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Context context = this.context;
        switch (kind) {
            case 0:
                ProfileInstallerInitializer.o(context);
                return;
            default:
                ProfileInstallerInitializer.O0(context);
                return;
        }
    }
}
