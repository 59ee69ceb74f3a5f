/*
 * Sign-in screen: it reads an email and password, enables the login button only while both are
 * present and the email fits the platform pattern, and hands them with the saved push token to
 * LoginPresenter. handleLoginResult then registers a callback that opens HomeActivity on success,
 * or shows a snackbar and re-enables the button on failure. A stored login status of "LOGIN" skips
 * straight to HomeActivity. The password field carries an eye icon at its end that toggles between
 * masked and plain text, with passwordHidden tracking which state is showing.
 */
package com.evrivik.sa.view.login_register;

import io.fabric.sdk.android.Fabric;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.evrivik.ui.AnalyticsHelper;
import com.evrivik.ui.AppUtils;
import com.evrivik.ui.ProgressDialogHelper;
import com.evrivik.ui.R;
import com.evrivik.sa.api.LoginPresenter;
import com.evrivik.sa.api.TypedCallback;
import com.evrivik.sa.dialog.AppPreferences;
import com.evrivik.sa.view.HomeActivity;

import retrofit2.Call;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.login_home_button)
    TextView loginHomeButton;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    /**
     * Cached by updateLoginButton on every edit of either field; the click handler rereads the
     * views instead.
     */
    String email;
    @BindView(R.id.scrollview_login)
    ScrollView scrollviewLogin;
    @BindView(R.id.app_version_tv)
    TextView appVersionTv;
    String password;
    private ProgressDialogHelper progressHelper = new ProgressDialogHelper();
    private LoginPresenter loginPresenter;
    /**
     * Starts true to match initPasswordField, which masks the text and shows the closed-eye icon.
     */
    private boolean passwordHidden = true;
    @BindView(R.id.forgot_password_button)
    TextView forgotPasswordButton;


    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateLoginButton();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Crashlytics is started before any view work, so it is already running while the layout
        // is inflated.
        Fabric.with(this,new Crashlytics());
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // Sets the end drawable that the toggle's touch handler later reads at index 2 of the
        // compound drawables.
        initPasswordField();
        setupPasswordToggle();

        // finish() does not stop this method, so the rest of onCreate still runs on the closing
        // activity.
        if (AppPreferences.getInstance().getLoginStatus().equals("LOGIN")) {
            startActivity(new Intent(LoginActivity.this, HomeActivity.class));
            finish();
        }

        // Disabled first; the setText below fires the watcher while the password is still empty,
        // so the button stays off.
        loginHomeButton.setEnabled(false);
        loginPresenter = new LoginPresenter(this);
        // Adding the watcher before setText means the prefilled email is cached into email
        // straight away.
        etEmail.addTextChangedListener(textWatcher);
        etEmail.setText(AppPreferences.getInstance().getEmail());
        etPassword.addTextChangedListener(textWatcher);
        // Copies the email field's typeface so both fields render alike.
        etPassword.setTypeface(etEmail.getTypeface());

        appVersionTv.setText("2.3.2 (28)");

    }

    public void handleLoginResult() {
        // Each of the three branches below reports its outcome to AnalyticsHelper.
        loginPresenter.startLogin(new TypedCallback() {

            @Override
            public void onResult(Call call, Response response) {
                Log.i("loginsuccess", "s");
                startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                // finish() removes the login screen, so Back from HomeActivity does not return to
                // it.
                finish();
                AnalyticsHelper.getInstance().logSignIn();
            }

            @Override
            public void onResultMessage(Call call, Response response, String message) {
                AppUtils.showSnackbar(forgotPasswordButton, message);
                // Both failure paths re-enable the button so the user can try again.
                loginHomeButton.setEnabled(true);
                AnalyticsHelper.getInstance().logSignInError();
            }

            @Override
            public void onError(String message) {
                // onError ignores its message and shows the generic connection warning instead.
                AppUtils.showSnackbar(forgotPasswordButton, getString(R.string.connection_warning));
                loginHomeButton.setEnabled(true);
                AnalyticsHelper.getInstance().logSignInError();
            }
        });
    }

    public void updateLoginButton() {
        email = etEmail.getText().toString();
        password = etPassword.getText().toString();

        if(email.length() == 0 || password.length() == 0 || !isValidEmail(etEmail.getText().toString())) {
            loginHomeButton.setEnabled(false);
        } else
            loginHomeButton.setEnabled(true);

    }

    @OnClick({R.id.forgot_password_button, R.id.login_home_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forgot_password_button:
                startActivity(new Intent(LoginActivity.this, ForgotPasswordActivity.class));
                break;
            case R.id.login_home_button:
                // Reads both fields fresh from the views and adds the push token stored in
                // AppPreferences.
                loginPresenter.login(etEmail.getText().toString(), etPassword.getText().toString(), AppPreferences.getInstance().getFcmToken());
                handleLoginResult();
                break;
        }
    }

    boolean isValidEmail(CharSequence target) {
        return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public void setupPasswordToggle() {
        etPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only the initial press is examined, and it counts as on the icon when its x lies
                // within the drawable's width of the field's right edge: with right 1000 and a
                // 60-px icon, x 940 or more toggles.
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // A touch on the end drawable toggles the password visibility
                    if(motionEvent.getRawX() >= (etPassword.getRight() - etPassword.getCompoundDrawables()[2]
                            .getBounds().width())) {
                        if(passwordHidden) {
                            // A null transformation shows the characters as typed, and the icon
                            // swaps to an open eye in the same navy tint.
                            etPassword.setTransformationMethod(null);
                            Drawable endDrawable = DrawableCompat.wrap(AppUtils.getEyeOpenDrawable(LoginActivity.this));
                            DrawableCompat.setTint(endDrawable, getResources().getColor(R.color.navy_blue));
                            DrawableCompat.setTintMode(endDrawable, PorterDuff.Mode.SRC_ATOP);
                            etPassword.setCompoundDrawablesWithIntrinsicBounds(null, null, endDrawable, null);
                        } else {
                            etPassword.setTransformationMethod(new PasswordTransformationMethod());
                            Drawable cEndDrawable = DrawableCompat.wrap(AppUtils.getEyeClosedDrawable(LoginActivity.this));
                            DrawableCompat.setTint(cEndDrawable, getResources().getColor(R.color.navy_blue));
                            DrawableCompat.setTintMode(cEndDrawable, PorterDuff.Mode.SRC_ATOP);
                            etPassword.setCompoundDrawablesWithIntrinsicBounds(null, null, cEndDrawable, null);
                        }
                        // Places the cursor after the last character once the transformation has
                        // been swapped.
                        etPassword.setSelection(etPassword.getText().length());
                        // Flipped only after the new state is applied, so it names the state now
                        // showing.
                        passwordHidden = !passwordHidden;
                        // Returning true consumes the press so the field does not handle it as
                        // well.
                        return true;
                    }
                }
                // Other touches and actions are left to the field's normal handling.
                return false;
            }
        });
    }

    public void initPasswordField() {
        etPassword.setTransformationMethod(new PasswordTransformationMethod());
        // DrawableCompat.wrap gives a drawable that accepts tinting, and SRC_ATOP recolors the
        // icon's opaque pixels navy.
        Drawable endDrawable = DrawableCompat.wrap(AppUtils.getEyeClosedDrawable(this));
        DrawableCompat.setTint(endDrawable, getResources().getColor(R.color.navy_blue));
        DrawableCompat.setTintMode(endDrawable, PorterDuff.Mode.SRC_ATOP);
        etPassword.setCompoundDrawablesWithIntrinsicBounds(null, null, endDrawable, null);
    }


}
