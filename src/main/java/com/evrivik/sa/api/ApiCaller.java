/*
 * Wraps a Retrofit call so that a screen gets one of three outcomes, with an optional progress
 * dialog. execute shows the dialog and then hands off to enqueue. Both of enqueue's response paths
 * dismiss the dialog before calling back. One instance owns one dialog helper, so overlapping
 * calls on the same instance share it.
 */
package com.evrivik.sa.api;

import android.app.Activity;

import com.evrivik.sa.model.BaseResponse;
import com.evrivik.ui.ProgressDialogHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends a call for a screen and routes the answer: STATUS "success" to onSuccess, any other
 * status to onSuccessMessage with the server's message, and an HTTP or transport error to
 * onFailure. execute also shows the progress dialog while the call runs.
 */
public class ApiCaller<T> extends BaseFlags {

    private final Activity activity;
    private final ProgressDialogHelper loader = new ProgressDialogHelper();

    public ApiCaller(Activity activity) {
        this.activity = activity;
    }

    public void enqueue(Call<T> call, final ApiCallback<T> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                loader.dismiss();
                // The body is cast to BaseResponse before any check, so T must be a BaseResponse
                // type. An error response has a null body and falls into the failure branch.
                BaseResponse body = (BaseResponse) response.body();
                if (!response.isSuccessful() || body == null) {
                    callback.onFailure(response.message());
                } else if ("success".equals(body.getStatus())) {
                    callback.onSuccess(call, response);
                } else {
                    callback.onSuccessMessage(call, response, body.getMessage());
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable throwable) {
                loader.dismiss();
                // A throwable without a message reaches the callback as the text "null".
                callback.onFailure(String.valueOf(throwable.getMessage()));
            }
        });
    }

    public void execute(Call<T> call, ApiCallback<T> callback) {
        loader.show(activity, getEnabled());
        enqueue(call, callback);
    }
}
