/*
 * Runnable that writes the app's profile for the given context; kind 0 writes it on the running
 * thread, while any other kind hands a kind 0 task to a new executor.
 */
package unnamed;

import android.content.Context;

import androidx.profileinstaller.ProfileInstallerInitializer;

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
                androidx.profileinstaller.ProfileInstaller.writeProfile(context);
                return;
            default:
                // Core size 0 with an unbounded queue still starts one worker for the queued task,
                // and a zero keep-alive lets that thread end once it is idle.
                new java.util.concurrent.ThreadPoolExecutor(0, 1, 0L, java.util.concurrent.TimeUnit.MILLISECONDS, new java.util.concurrent.LinkedBlockingQueue<Runnable>()).execute(new ProfileInstallTask(context, 0));
                return;
        }
    }
}
