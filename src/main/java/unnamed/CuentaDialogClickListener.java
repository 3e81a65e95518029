/*
 * The action code fixed at construction selects one static CuentaFragment forward method, which
 * receives the fragment, the dialog and the clicked button index unchanged. Codes 0 to 3 map to
 * forwardParentalMenuChoice, forwardRestartToMain, forwardClearFavorites and forwardLogout. Any
 * other value, negative ones included, reaches forwardClearWatchHistory.
 */
package unnamed;

// Routes a dialog button click to the CuentaFragment handler chosen by action.
public final class CuentaDialogClickListener
        implements android.content.DialogInterface.OnClickListener {
    public final int action;
    public final com.google.android.suffixed.fragments.CuentaFragment fragment;

    public CuentaDialogClickListener(
            com.google.android.suffixed.fragments.CuentaFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        // A code outside 0 to 3 is not rejected; it runs the watch-history handler instead of
        // failing.
        switch (action) {
            case 0:
                com.google.android.suffixed.fragments.CuentaFragment
                        .forwardParentalMenuChoice(fragment, dialog, which);
                break;
            case 1:
                com.google.android.suffixed.fragments.CuentaFragment
                        .forwardRestartToMain(fragment, dialog, which);
                break;
            case 2:
                com.google.android.suffixed.fragments.CuentaFragment
                        .forwardClearFavorites(fragment, dialog, which);
                break;
            case 3:
                com.google.android.suffixed.fragments.CuentaFragment
                        .forwardLogout(fragment, dialog, which);
                break;
            default:
                com.google.android.suffixed.fragments.CuentaFragment
                        .forwardClearWatchHistory(fragment, dialog, which);
                break;
        }
    }
}
