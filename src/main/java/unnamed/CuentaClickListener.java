/*
 * A click listener that passes the fragment and clicked view to one of five static CuentaFragment
 * methods, chosen by an integer mode fixed at construction.
 */
package unnamed;

import android.view.View;

import com.google.android.suffixed.fragments.CuentaFragment;

public final class CuentaClickListener implements View.OnClickListener {
    /**
     * Values 0 to 3 pick forwardShowLogout, onPinEntryClick, forwardShowChangePin and
     * forwardShowClearHistory; any other value, negative ones included, falls to
     * onAccountOptionClick.
     */
    public final int mode;
    public final CuentaFragment fragment;

    public CuentaClickListener(CuentaFragment currentFragment, int modeType) {
        this.mode = modeType;
        this.fragment = currentFragment;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                CuentaFragment.forwardShowLogout(fragment, v);
                break;

            case 1:
                CuentaFragment.onPinEntryClick(fragment, v);
                break;

            case 2:
                CuentaFragment.forwardShowChangePin(fragment, v);
                break;

            case 3:
                CuentaFragment.forwardShowClearHistory(fragment, v);
                break;

            default:
                CuentaFragment.onAccountOptionClick(fragment, v);
                break;
        }
    }
}
