/*
 * Binds the login layout to typed fields. Only the login button, password toggle, email and
 * password views, progress bar and error text are required; the panels, guidelines, logo, title,
 * divider and accent line may be absent. bind looks every view up, throws on the first missing
 * required one, and stores null for each missing optional one. The root is kept as a plain View
 * and is never cast, so any root type is accepted.
 */
package com.google.android.suffixed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.suffixed.R;

public final class ActivityLoginBinding implements ViewBinding {

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Fields marked Nullable are looked up without a check and are null when the inflated layout
     * lacks them. Callers must test them before use.
     */
    @Nullable
    public final View accentLine;

    @Nullable
    public final LinearLayout brandingPanel;

    @NonNull
    public final AppCompatButton btnLogin;

    @NonNull
    public final ImageButton btnTogglePassword;

    @Nullable
    public final View divider;

    /**
     * Typed as View rather than a text widget, so reading text from it needs a cast.
     */
    @NonNull
    public final View etEmail;

    @NonNull
    public final View etPassword;

    @Nullable
    public final LinearLayout formCard;

    @Nullable
    public final LinearLayout formPanel;

    @Nullable
    public final Guideline guideEnd;

    @Nullable
    public final Guideline guideLeft;

    @Nullable
    public final Guideline guideMid;

    @Nullable
    public final Guideline guideRight;

    @Nullable
    public final Guideline guideStart;

    @Nullable
    public final ImageView ivLogo;

    @NonNull
    public final TextView tvError;

    @Nullable
    public final TextView tvTitle;

    @NonNull
    private final View rootView;

    /**
     * Private; only bind creates instances, after the required arguments have been checked.
     */
    private ActivityLoginBinding(@NonNull View rootView, @Nullable View accentLine, @Nullable LinearLayout brandingPanel, @NonNull AppCompatButton btnLogin, @NonNull ImageButton btnTogglePassword, @Nullable View divider, @NonNull View etEmail, @NonNull View etPassword, @Nullable LinearLayout formCard, @Nullable LinearLayout formPanel, @Nullable Guideline guideEnd, @Nullable Guideline guideLeft, @Nullable Guideline guideMid, @Nullable Guideline guideRight, @Nullable Guideline guideStart, @Nullable ImageView ivLogo, @NonNull ProgressBar progressBar, @NonNull TextView tvError, @Nullable TextView tvTitle) {
        this.rootView = rootView;
        this.accentLine = accentLine;
        this.brandingPanel = brandingPanel;
        this.btnLogin = btnLogin;
        this.btnTogglePassword = btnTogglePassword;
        this.divider = divider;
        this.etEmail = etEmail;
        this.etPassword = etPassword;
        this.formCard = formCard;
        this.formPanel = formPanel;
        this.guideEnd = guideEnd;
        this.guideLeft = guideLeft;
        this.guideMid = guideMid;
        this.guideRight = guideRight;
        this.guideStart = guideStart;
        this.ivLogo = ivLogo;
        this.progressBar = progressBar;
        this.tvError = tvError;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // i is set here but accentLine is never checked, so this value is overwritten before any
        // failure can report it.
        int i = R.id.accentLine;
        View accentLine = ViewBindings.findChildViewById(rootView, i);
        // Optional lookups pass the id directly and never update i, so an error message always
        // names a required view.
        LinearLayout brandingPanel = ViewBindings.findChildViewById(rootView, R.id.brandingPanel);
        i = R.id.btnLogin;
        AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, i);
        if (btnLogin != null) {
            i = R.id.btnTogglePassword;
            ImageButton btnTogglePassword = ViewBindings.findChildViewById(rootView, i);
            if (btnTogglePassword != null) {
                View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
                i = R.id.etEmail;
                View etEmail = ViewBindings.findChildViewById(rootView, i);
                if (etEmail != null) {
                    i = R.id.etPassword;
                    View etPassword = ViewBindings.findChildViewById(rootView, i);
                    if (etPassword != null) {
                        // These eight optional views are fetched in one run with no checks; any of
                        // them may be null in the binding.
                        LinearLayout formCard = ViewBindings.findChildViewById(rootView, R.id.formCard);
                        LinearLayout formPanel = ViewBindings.findChildViewById(rootView, R.id.formPanel);
                        Guideline guideEnd = ViewBindings.findChildViewById(rootView, R.id.guideEnd);
                        Guideline guideLeft = ViewBindings.findChildViewById(rootView, R.id.guideLeft);
                        Guideline guideMid = ViewBindings.findChildViewById(rootView, R.id.guideMid);
                        Guideline guideRight = ViewBindings.findChildViewById(rootView, R.id.guideRight);
                        Guideline guideStart = ViewBindings.findChildViewById(rootView, R.id.guideStart);
                        ImageView ivLogo = ViewBindings.findChildViewById(rootView, R.id.ivLogo);
                        i = R.id.progressBar;
                        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, i);
                        if (progressBar != null) {
                            i = R.id.tvError;
                            TextView tvError = ViewBindings.findChildViewById(rootView, i);
                            if (tvError != null) {
                                TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                                return new ActivityLoginBinding(rootView, accentLine, brandingPanel, btnLogin, btnTogglePassword, divider, etEmail, etPassword, formCard, formPanel, guideEnd, guideLeft, guideMid, guideRight, guideStart, ivLogo, progressBar, tvError, tvTitle);
                            }
                        }
                    }
                }
            }
        }
        // Example: if etPassword is missing, i holds R.id.etPassword, and the exception message
        // ends with that id's resource name.
        String concat = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(i));
        throw new NullPointerException(concat);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Binds a layout inflated without a parent, so its root gets no LayoutParams from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the returned view is the layout's own root. When attachToParent
        // is true, that root is added by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same View that was passed to bind, of whatever type the layout root has.
        return this.rootView;
    }
}
