/*
 * Runnable that invokes one of three static actions on a bound InicioFragment, chosen by kind at
 * construction, so the action can be handed to whatever runs it later.
 */
package unnamed;

import com.google.android.suffixed.fragments.InicioFragment;

public final class FragmentActionRunnable implements Runnable {
    public final InicioFragment fragment;
    public final int kind;
    public FragmentActionRunnable( final InicioFragment inicioFragment, final int kind) {
        this.kind = kind;
        this.fragment = inicioFragment;
    }

    @Override
    public final void run() {
        // Kind 0 runs OO, kind 1 runs oo, and any other value runs O0.
        switch (this.kind) {
            case 0:
                InicioFragment.OO(this.fragment);
                return;
            case 1:
                InicioFragment.oo(this.fragment);
                return;
            default:
                InicioFragment.O0(this.fragment);
                return;
        }
    }
}
