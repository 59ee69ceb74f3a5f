/*
 * Lets the user change the account password. A button click reads the three fields and sends them
 * as one request through ApiCaller.execute, which shows a progress dialog until the answer
 * arrives. Each click sends exactly what the fields hold, including empty text.
 */
package com.evrivik.sa.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evrivik.ui.AppUtils;
import com.evrivik.ui.R;
import com.evrivik.sa.api.ApiCallback;
import com.evrivik.sa.api.ApiCaller;
import com.evrivik.sa.api.ApiClient;
import com.evrivik.sa.api.RequestParams;
import com.evrivik.sa.model.BaseResponse;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Sends the current, new and repeated password to the server. The server checks them and answers
 * with the message that is shown; on success the screen closes.
 */
public class ChangePasswordActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_current_password)
    EditText etCurrentPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.btn_change_password)
    TextView btnChangePassword;
    @BindView(R.id.ll_change_password)
    LinearLayout llChangePassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);

        // The toolbar title is a fixed string, not a resource.
        AppUtils.setupToolbarWithTitle(this, toolbar, "Ubah Kata Sandi");
    }

    @OnClick(R.id.btn_change_password)
    public void onViewClicked() {
        changePassword(etCurrentPassword.getText().toString(), etNewPassword.getText().toString(),
                etConfirmPassword.getText().toString());
    }

    public void changePassword(String oldPassword, String newPassword, String confirmPassword) {
        // RequestParams builds the request body from the three strings in the order old, new,
        // confirm.
        Call<BaseResponse> call = ApiClient.getService().changePassword(RequestParams.changePasswordParams(oldPassword, newPassword, confirmPassword));
        // The activity given here is what execute passes to the dialog helper.
        new ApiCaller<BaseResponse>(ChangePasswordActivity.this).execute(call, new ApiCallback() {
            @Override
            public void onSuccess(Call call, Response response) {
                // The body is not null here, because ApiCaller routes a null body to onFailure.
                BaseResponse result = (BaseResponse) response.body();
                Toast.makeText(ChangePasswordActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                // finish runs right after the toast, and the toast stays visible after the screen
                // closes.
                finish();
            }

            // The server's message is shown, and the screen stays open for another try.
            @Override
            public void onSuccessMessage(Call call, Response response, String message) {
                AppUtils.showSnackbar(llChangePassword, message);
            }

            @Override
            public void onFailure(String message) {
                // The failure text from ApiCaller is dropped for a fixed connection warning, so
                // HTTP errors and transport errors look the same to the user.
                AppUtils.showSnackbar(llChangePassword, getString(R.string.connection_warning));
            }
        });
    }
}
