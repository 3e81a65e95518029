/*
 * Binds the error log screen's layout to typed fields. inflate builds the layout, bind looks up
 * each child by id, and the constructor stores the children with the LinearLayout root. Every
 * child view is required, so bind either returns a complete binding or throws, and no field is
 * ever null. Callers reach the buttons, tabs, progress bar and log text through the fields, and
 * the root through getRoot.
 */
package com.google.android.suffixed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.suffixed.R;

public final class ActivityErrorLogBinding implements ViewBinding {

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final TextView btnClear;

    @NonNull
    public final TextView btnShare;

    @NonNull
    public final ProgressBar progressConsole;

    @NonNull
    public final ScrollView scrollLogs;

    @NonNull
    public final TextView tabConsole;

    @NonNull
    public final TextView tabSummary;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvLogs;

    @NonNull
    private final LinearLayout rootView;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null.
     */
    private ActivityErrorLogBinding(@NonNull LinearLayout LinearLayout, @NonNull ImageView btnBack, @NonNull TextView btnClear, @NonNull TextView btnShare, @NonNull ProgressBar progressConsole, @NonNull ScrollView scrollLogs, @NonNull TextView tabConsole, @NonNull TextView tabSummary, @NonNull TextView tvEmpty, @NonNull TextView tvLogs) {
        this.rootView = LinearLayout;
        this.btnBack = btnBack;
        this.btnClear = btnClear;
        this.btnShare = btnShare;
        this.progressConsole = progressConsole;
        this.scrollLogs = scrollLogs;
        this.tabConsole = tabConsole;
        this.tabSummary = tabSummary;
        this.tvEmpty = tvEmpty;
        this.tvLogs = tvLogs;
    }

    @NonNull
    public static ActivityErrorLogBinding bind(@NonNull View rootView) {
        // i always holds the id of the view being looked up. When a lookup returns null, the code
        // falls out of the nested ifs with i still naming that view.
        int i = R.id.btnBack;
        ImageView btnBack = ViewBindings.findChildViewById(rootView, i);
        if (btnBack != null) {
            i = R.id.btnClear;
            TextView btnClear = ViewBindings.findChildViewById(rootView, i);
            if (btnClear != null) {
                i = R.id.btnShare;
                TextView btnShare = ViewBindings.findChildViewById(rootView, i);
                if (btnShare != null) {
                    i = R.id.progressConsole;
                    ProgressBar progressConsole = ViewBindings.findChildViewById(rootView, i);
                    if (progressConsole != null) {
                        i = R.id.scrollLogs;
                        ScrollView scrollLogs = ViewBindings.findChildViewById(rootView, i);
                        if (scrollLogs != null) {
                            i = R.id.tabConsole;
                            TextView tabConsole = ViewBindings.findChildViewById(rootView, i);
                            if (tabConsole != null) {
                                i = R.id.tabSummary;
                                TextView tabSummary = ViewBindings.findChildViewById(rootView, i);
                                if (tabSummary != null) {
                                    i = R.id.tvEmpty;
                                    TextView tvEmpty = ViewBindings.findChildViewById(rootView, i);
                                    if (tvEmpty != null) {
                                        i = R.id.tvLogs;
                                        TextView tvLogs = ViewBindings.findChildViewById(rootView, i);
                                        if (tvLogs != null) {
                                            // The root is cast to LinearLayout; a layout whose
                                            // root is another type throws ClassCastException here.
                                            return new ActivityErrorLogBinding((LinearLayout) rootView, btnBack, btnClear, btnShare, progressConsole, scrollLogs, tabConsole, tabSummary, tvEmpty, tvLogs);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed. Example: if btnShare is missing, i is still
        // R.id.btnShare, and the message is the prefix followed by that id's resource name.
        String concat = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(i));
        throw new NullPointerException(concat);
    }

    @NonNull
    public static ActivityErrorLogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityErrorLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching. This way the parent's LayoutParams
        // are still generated and the returned view is the inflated root itself, not parent.
        // Attaching is then done by hand, so a true attachToParent with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_error_log, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
