/*
 * Connects ForgotPasswordActivity's annotated fields to views in the given layout and routes taps
 * on the send button to onViewClicked, and unbind reverses this. Every lookup is required, so the
 * layout must already contain all four views, and unbind may run only once.
 */
package com.evrivik.sa.view.login_register;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivik.ui.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {

    private ForgotPasswordActivity target;

    /**
     * Kept only so unbind can remove the click listener installed on the send button.
     */
    private View view;

    public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etForgotPasswordEmail = Utils.findRequiredViewAsType(source, R.id.etForgotPasswordEmail, "field 'etForgotPasswordEmail'", EditText.class);
        // Looked up as a plain View first because the same instance both fills the field and
        // receives the listener.
        view = Utils.findRequiredView(source, R.id.send_forgot_password, "field 'sendForgotPassword' and method 'onViewClicked'");
        target.sendForgotPassword = Utils.castView(view, R.id.send_forgot_password, "field 'sendForgotPassword'", TextView.class);
        this.view = view;
        // The debouncing listener ignores further taps until the current one has been dispatched,
        // so a quick double tap sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.rlForgotpassword = Utils.findRequiredViewAsType(source, R.id.rl_forgotpassword, "field 'rlForgotpassword'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ForgotPasswordActivity target = this.target;
        // A second call fails here instead of dereferencing the already cleared view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.etForgotPasswordEmail = null;
        target.sendForgotPassword = null;
        target.rlForgotpassword = null;

        // Detaching the listener drops its reference to the activity.
        this.view.setOnClickListener(null);
        this.view = null;
    }
}
