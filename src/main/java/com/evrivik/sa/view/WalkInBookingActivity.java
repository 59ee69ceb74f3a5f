/*
 * A form screen that registers a walk-in customer by posting the six text inputs to the
 * add-customer endpoint. One shared TextWatcher is attached to the phone, name and email fields.
 * After every edit it reruns validateForm, which copies all inputs into the string fields and
 * enables or disables the submit button. Tapping submit re-reads the inputs and sends them. On
 * success, a snackbar's OK action opens AddVehicleActivity with the sent phone number under the
 * "PHONE" extra. ButterKnife.bind in onCreate must run before the listeners are attached, because
 * it fills the view fields they use.
 */
package com.evrivik.sa.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.widget.EditText;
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
import com.evrivik.sa.view.walkin_booking.AddVehicleActivity;

import retrofit2.Call;
import retrofit2.Response;

public class WalkInBookingActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_walkin_username)
    EditText etWalkinUsername;
    @BindView(R.id.et_walkin_address)
    EditText etWalkinAddress;
    @BindView(R.id.et_walkin_email)
    EditText etWalkinEmail;
    @BindView(R.id.et_walkin_phone)
    EditText etWalkinPhone;
    @BindView(R.id.et_walkin_ktp)
    EditText etWalkinKtp;
    @BindView(R.id.et_walkin_postalcode)
    EditText etWalkinPostalCode;
    @BindView(R.id.submit_walkin_user_button)
    TextView submitWalkinUserButton;

    /**
     * Snapshot of the inputs, written only by validateForm. registerUser sends these values, so
     * they hold whatever was read last.
     */
    String phone, email, address, username, ktp, postalCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walkin_booking);
        ButterKnife.bind(this);
        // The button starts disabled. Only validateForm enables it, and the watcher calls
        // validateForm only after an edit.
        submitWalkinUserButton.setEnabled(false);
        // Only these three fields are watched because they are the only ones the enable rule
        // checks. Address, KTP and postal code are sent as typed.
        etWalkinPhone.addTextChangedListener(textWatcher);
        etWalkinUsername.addTextChangedListener(textWatcher);
        etWalkinEmail.addTextChangedListener(textWatcher);
        AppUtils.setupToolbarWithTitle(this, toolbar, getString(R.string.add_customer));
    }

    @OnClick(R.id.submit_walkin_user_button)
    void submitUserData() {
        // re-read all inputs, the unwatched fields may have changed since the last validation
        validateForm();
        registerUser();
    }

    private void validateForm() {
        phone                        = etWalkinPhone.getText().toString();
        email                        = etWalkinEmail.getText().toString();
        address                      = etWalkinAddress.getText().toString();
        username                     = etWalkinUsername.getText().toString();
        ktp                          = etWalkinKtp.getText().toString();
        postalCode                   = etWalkinPostalCode.getText().toString();
        if (email.isEmpty()) {
            Log.i("email" , "empty");
            // Without an email, the phone must be 9 to 13 characters long and the name non-empty.
            if (phone.length() < 9 || phone.length() > 13 || username.length() <= 0) {
                submitWalkinUserButton.setEnabled(false);
            } else submitWalkinUserButton.setEnabled(true);
        } else {
            Log.i("email" , "notempty");
            // With an email, the phone may be 6 to 13 characters long, but the email must also
            // match the address pattern.
            if (phone.length() < 6 || phone.length() > 13 || username.length() <= 0 || !isValidEmail(email)) {
                submitWalkinUserButton.setEnabled(false);
            } else submitWalkinUserButton.setEnabled(true);
        }
    }

    boolean isValidEmail(CharSequence target) {
        // matches() requires the whole string to fit the platform's email pattern, not just a
        // substring of it.
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    private void registerUser() {
        // Copied into a final local so the snackbar action sends the phone that was submitted,
        // even if the field changes before OK is tapped.
        final String sentPhone = phone;
        Call<BaseResponse> call = null;
        call = ApiClient.getService().addWalkinCustomer(
                RequestParams.addCustomerParams(phone, email, ktp, username, address, postalCode));
        // The request runs through ApiCaller, and its outcome arrives in exactly one of the three
        // callbacks below.
        new ApiCaller<BaseResponse>(this).execute(call, new ApiCallback() {
            @Override
            public void onSuccess(Call call, Response response) {
                BaseResponse result = (BaseResponse) response.body();
                Log.i("success", "" + response.message());
                // Navigation waits for the user to press OK on the snackbar. Until then the form
                // stays on screen.
                AppUtils.showSnackbarAction(submitWalkinUserButton,
                        getString(R.string.success_add_customer), "OK", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                Intent i = new Intent(WalkInBookingActivity.this, AddVehicleActivity.class);
                                i.putExtra("PHONE", "" + sentPhone);
                                startActivity(i);
                            }
                        });

            }

            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onSuccessMessage(Call call, Response response, String message) {
                // Shows the message text that ApiCaller passes along with the response.
                AppUtils.showSnackbar(submitWalkinUserButton, message);
            }
        });
    }

    /**
     * The watcher acts only in afterTextChanged, so validation sees the field's final content
     * after each edit.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) { }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) { }

        @Override
        public void afterTextChanged(Editable editable) {
            validateForm();
        }
    };

}
