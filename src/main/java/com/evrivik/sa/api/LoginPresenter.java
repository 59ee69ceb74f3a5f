/*
 * Runs the sign-in flow. login builds the signin Call, startLogin shows a progress dialog and
 * starts an update check, and the end or failure callback of that check sends the request. login
 * must therefore be called before the update check finishes, or executeLogin has no call to send.
 * On a successful HTTP response with status "success", the session token and profile fields are
 * stored in AppPreferences before the stored TypedCallback is told; status "failed" passes the
 * server message instead.
 */
package com.evrivik.sa.api;

import android.app.Activity;
import android.util.Log;

import com.evrivik.ui.ProgressDialogHelper;
import com.evrivik.ui.UpdateChecker;
import com.evrivik.sa.callback.OnLoadStateListener;
import com.evrivik.sa.model.Employee;
import com.evrivik.sa.dialog.AppPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenter<T> extends BaseFlags implements OnLoadStateListener {

    public final String logTag = "LOGIN_RESPONSE";

    TypedCallback listener;
    Call call;
    Activity activity;
    private ProgressDialogHelper loader = new ProgressDialogHelper();
    /**
     * The presenter is its own load-state listener, so UpdateChecker's callbacks land in onLoadEnd
     * and onLoadFailure below.
     */
    OnLoadStateListener view = this;

    public LoginPresenter(Activity activity) {
        this.activity = activity;
    }

    public void login(String email, String password, String notificationToken) {
        // Uses createService, whose client sends no token header, since no session exists yet.
        call = ApiClient.createService().signin(RequestParams.signInParams(email, password, notificationToken));
    }

    public void startLogin(TypedCallback listener) {
        // getEnabled() is passed to the dialog helper; BaseFlags sets it to true.
        loader.show(activity, getEnabled());
        this.listener = listener;

        new UpdateChecker(activity, view).checkForUpdate();
    }

    public void executeLogin() {
        // A Retrofit Call can run only once, so a clone is sent each time and the stored call
        // stays usable for another attempt.
        call.clone().enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful()) {
                    loader.dismiss();

                    // This unchecked cast relies on signin returning an Employee body.
                    final Employee responseMessage = (Employee) response.body();

                    final String status = responseMessage.getStatus();
                    final String message = responseMessage.getMessage();
                    final String employeePict = responseMessage.getEmployeePict();
                    final String accessToken = responseMessage.getToken();

                    // Only "success" and "failed" reach the listener; any other status just leaves
                    // the dialog closed.
                    if (status.equals("success")) {
                        AppPreferences.getInstance().saveSession(
                                responseMessage.getEmail(),
                                accessToken
                        );
                        AppPreferences.getInstance().setWsName(responseMessage.getWsName());
                        AppPreferences.getInstance().setMechanic(responseMessage.getMechanic());
                        AppPreferences.getInstance().setSaMechanic(responseMessage.getSaMechanic());

                        if (employeePict.isEmpty()) {
                            AppPreferences.getInstance().setEmployeePict("");
                        } else {
                            AppPreferences.getInstance().setEmployeePict(employeePict);
                        }

                        Log.i(logTag, "SUCCESS");
                        listener.onResult(call, response);
                    } else if (status.equals("failed")) {
                        Log.i(logTag, "FAILED");
                        listener.onResultMessage(call, response, message);
                    }
                } else {
                    loader.dismiss();
                    // A non-2xx reply reports the HTTP reason phrase, for example Unauthorized for
                    // a 401.
                    listener.onError(response.message());
                }
            }

            // Network and parsing errors end here; the dialog is closed before the listener is
            // told.
            @Override
            public void onFailure(Call<T> call, Throwable throwable) {
                loader.dismiss();

                Log.i(logTag, "FAILURE" + throwable.getMessage());
                listener.onError(throwable.getMessage());
            }
        });
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadSuccess() {

    }

    @Override
    public void onLoadEnd() {
        // The login request is sent whether the update check ends or fails.
        executeLogin();
    }

    @Override
    public void onLoadFailure() {
        executeLogin();
    }
}
