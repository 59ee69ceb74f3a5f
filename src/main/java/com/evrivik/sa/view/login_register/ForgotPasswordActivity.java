/*
 * Screen that lets a user request a password-reset mail for an email address. Each edit of the
 * email field runs updateSubmitButton, which stores the text in email and enables the send button
 * only when the text matches the platform email pattern. A click then passes that stored email to
 * sendResetEmail, which posts it through ApiCaller. A success shows a snackbar whose OK action
 * leaves the screen, and a server message is shown as a plain snackbar.
 */
package com.evrivik.sa.view.login_register;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evrivik.ui.AppUtils;
import com.evrivik.ui.R;
import com.evrivik.sa.api.ApiCallback;
import com.evrivik.sa.api.ApiCaller;
import com.evrivik.sa.api.ApiClient;
import com.evrivik.sa.api.RequestParams;
import com.evrivik.sa.callback.OnConfirmListener;
import com.evrivik.sa.model.BaseResponse;

import retrofit2.Call;
import retrofit2.Response;

public class ForgotPasswordActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.etForgotPasswordEmail)
    EditText etForgotPasswordEmail;
    @BindView(R.id.send_forgot_password)
    TextView sendForgotPassword;
    @BindView(R.id.rl_forgotpassword)
    RelativeLayout rlForgotpassword;
    /**
     * Last text read from the email field, refreshed on every edit, so at click time it equals the
     * field's current contents.
     */
    String email;

    private TextWatcher emailWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Runs after every change, including clearing the field, so the button state follows
            // the current text.
            updateSubmitButton();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);
        // Starts disabled because the field begins empty and the watcher has not fired yet.
        sendForgotPassword.setEnabled(false);
        etForgotPasswordEmail.addTextChangedListener(emailWatcher);

        AppUtils.setupToolbarWithTitle(this, toolbar, "Forgot Password");
    }

    public void updateSubmitButton() {
        email = etForgotPasswordEmail.getText().toString();
        if(email.length() == 0 || !isValidEmail(etForgotPasswordEmail.getText().toString())) {
            sendForgotPassword.setEnabled(false);
        } else
            sendForgotPassword.setEnabled(true);
    }

    boolean isValidEmail(CharSequence target) {
        // matches() requires the entire sequence to fit the pattern, not just a part of it.
        return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    @OnClick(R.id.send_forgot_password)
    public void onViewClicked() {
        // Uses the stored field instead of rereading the view; the button is enabled only after a
        // valid edit, so the field is set by then.
        sendResetEmail(email);
    }

    public void sendResetEmail(String email) {
        // The email is wrapped by RequestParams and sent through the forgotPassword endpoint of
        // the shared service.
        Call<BaseResponse> call = ApiClient.getService().forgotPassword(RequestParams.employeeMailParams(email));
        new ApiCaller<BaseResponse>(ForgotPasswordActivity.this).execute(call, new ApiCallback() {
            @Override
            public void onSuccess(Call call, Response response) {
                Log.i("response", ""+response.message());
                // The OK action calls onBackPressed, so the user returns to the previous screen
                // only after acknowledging the message.
                AppUtils.showSnackbarAction(rlForgotpassword,getString(R.string.forgot_password_success),"OK",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                onBackPressed();
                            }
                        });
            }

            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onSuccessMessage(Call call, Response response, String message) {
                // Shows the message text the callback supplies with the response.
                AppUtils.showSnackbar(rlForgotpassword, message);
            }
        });
    }

}
