/*
 * Fills LoginActivity's annotated view fields from a layout and sends taps on both the login
 * button and the forgot-password link to the single onViewClicked, passing the tapped view so it
 * can switch on its id. The constructor needs all seven views present in the layout. unbind clears
 * every field and both listeners, and it may run only once.
 */
package com.evrivik.sa.view.login_register;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivik.ui.R;

public class LoginActivity_ViewBinding implements Unbinder {

    private LoginActivity target;

    /**
     * loginHomeButtonView holds the login button and forgotPasswordButtonView the forgot-password
     * link, so unbind can clear each listener.
     */
    private View loginHomeButtonView;
    private View forgotPasswordButtonView;

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // Reused for both clickable views; each is copied into its own field before the variable
        // is overwritten.
        View view;
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
        // The description string names the field and method, so a missing view's error says what
        // needed it.
        view = Utils.findRequiredView(source, R.id.login_home_button, "field 'loginHomeButton' and method 'onViewClicked'");
        target.loginHomeButton = Utils.castView(view, R.id.login_home_button, "field 'loginHomeButton'", TextView.class);
        this.loginHomeButtonView = view;
        // Debounced so a quick double tap dispatches one click, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the tapped view so onViewClicked can tell the two buttons apart by id.
                target.onViewClicked(p0);
            }
        });
        target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
        target.scrollviewLogin = Utils.findRequiredViewAsType(source, R.id.scrollview_login, "field 'scrollviewLogin'", ScrollView.class);
        target.appVersionTv = Utils.findRequiredViewAsType(source, R.id.app_version_tv, "field 'appVersionTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.forgot_password_button, "field 'forgotPasswordButton' and method 'onViewClicked'");
        target.forgotPasswordButton = Utils.castView(view, R.id.forgot_password_button, "field 'forgotPasswordButton'", TextView.class);
        this.forgotPasswordButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // Guards against a second call, which would otherwise hit the nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etEmail = null;
        target.etPassword = null;
        target.loginHomeButton = null;
        target.llLogin = null;
        target.scrollviewLogin = null;
        target.appVersionTv = null;
        target.forgotPasswordButton = null;

        // Each listener holds the activity, so it is detached before the view reference is
        // dropped.
        this.loginHomeButtonView.setOnClickListener(null);
        this.loginHomeButtonView = null;
        this.forgotPasswordButtonView.setOnClickListener(null);
        this.forgotPasswordButtonView = null;
    }
}
