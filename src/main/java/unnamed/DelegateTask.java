/*
 * A Runnable that, when run, passes the stored context to one of two static AppCompatDelegate
 * methods: mode 0 calls o, and any other mode calls O.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

public final class DelegateTask implements Runnable{
    public final int mode;
    public final Context context;

    public DelegateTask(Context currentContext, int modeType){
        this.mode = modeType;
        this.context = currentContext;
    }

    @Override
    public void run() {
        switch (mode)
        {
            case 0:
                AppCompatDelegate.o(context);
                break;

            default:
                AppCompatDelegate.O(context);
        }
    }
}
