/*
 * Adapts androidx Consumer callbacks to a FragmentActivity, handing each accepted value with the
 * activity to one of two static FragmentActivity methods chosen by kind.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Configuration;

import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;

// kind 0 forwards a Configuration, any other kind forwards an Intent.
public final class FragmentActivityConsumer implements Consumer {
    public final int kind;
    public final FragmentActivity activity;

    public FragmentActivityConsumer(FragmentActivity activity, int n) {
        this.kind = n;
        this.activity = activity;
    }

    @Override
    public final void accept(Object v) {
        // A value of the wrong type for the kind throws ClassCastException at the cast, before the
        // activity method runs.
        switch (kind) {
            case 0:
                FragmentActivity.OO(activity, (Configuration) v);
                return;
            default:
                FragmentActivity.o0(activity, (Intent) v);
                return;
        }
    }
}
