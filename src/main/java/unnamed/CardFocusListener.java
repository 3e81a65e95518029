/*
 * Focus listener shared by two card presenters. Kind 0 passes focus changes to
 * ChannelCardPresenter.applyFocusState, and any other kind passes them to
 * ChannelPresenter.applyFocusState. Both receive the captured layout, scale, title, container and
 * presenter, plus the focused view and its new focus flag.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.google.android.suffixed.adapters.ChannelCardPresenter;
import com.google.android.suffixed.adapters.ChannelCardPresenter.CardFrameLayout;

public final class CardFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final FrameLayout layout;
    public final float scale;
    public final TextView title;
    public final Presenter presenter;
    /**
     * Cast at focus time to the frame-layout subclass the chosen kind expects, so a container or
     * presenter that does not match kind throws ClassCastException.
     */
    public final FrameLayout container;

    /**
     * value selects the presenter branch and must agree with the runtime types of frameLayout2 and
     * presenter.
     */
    public CardFocusListener(FrameLayout frameLayout, float f2, TextView textView, FrameLayout frameLayout2, Presenter presenter, int value) {
        this.kind = value;
        this.layout = frameLayout;
        this.scale = f2;
        this.title = textView;
        this.container = frameLayout2;
        this.presenter = presenter;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        switch (this.kind) {
            case 0:
                ChannelCardPresenter.applyFocusState(this.layout, this.scale, this.title, (CardFrameLayout) this.container, (ChannelCardPresenter) this.presenter, view, z);
                break;
            default:
                ChannelPresenter.applyFocusState(this.layout, this.scale, this.title, (ChannelPresenter.NoActivationFrameLayout) this.container, (ChannelPresenter) this.presenter, view, z);
                break;
        }
    }
}
