/*
 * A Runnable that, when run, passes its stored presenter, layout and flag to one of two static
 * presenter handlers, chosen by kind.
 */
package unnamed;

import android.widget.FrameLayout;

import androidx.leanback.widget.Presenter;

import com.google.android.suffixed.adapters.ChannelCardPresenter;

public final class PresenterRunnable implements Runnable {
    public final int kind;
    public final Presenter p;
    public final FrameLayout v;
    public final boolean enabled;

    public PresenterRunnable(Presenter presenter, FrameLayout frameLayout, boolean enable, int kind) {
        this.kind = kind;
        p = presenter;
        v = frameLayout;
        enabled = enable;
    }

    @Override
    public final void run() {
        // The casts require that presenter and layout match the kind: 0 needs a
        // ChannelCardPresenter with a CardFrameLayout, any other value a ChannelPresenter with a
        // NoActivationFrameLayout, or run throws ClassCastException.
        if(kind == 0)
            ChannelCardPresenter.forwardFocusChange((ChannelCardPresenter) p, (ChannelCardPresenter.CardFrameLayout) v, enabled);
        else
            ChannelPresenter.applyFocus((ChannelPresenter) p, (ChannelPresenter.NoActivationFrameLayout) v, enabled);
    }
}
