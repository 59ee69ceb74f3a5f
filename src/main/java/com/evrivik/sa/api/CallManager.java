/*
 * Routes a Retrofit call's outcome to a RawCallback without any progress UI. Both kinds of failure
 * pass the call object back. The receiver can later hand that same call to enqueue, where a call
 * that has already run is cloned before it is sent.
 */
package com.evrivik.sa.api;

import com.evrivik.sa.model.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends a call for a presenter and routes the answer: STATUS "success" to onResponse, any other
 * status to onResponseMessage, and an HTTP or transport error to onRequestFailed, which gets the call
 * back so that it can be retried.
 */
public class CallManager {

    public <T> void enqueue(Call<T> call, final RawCallback callback) {
        // A call handed back for a retry has already run once; Retrofit sends it again as a copy.
        (call.isExecuted() ? call.clone() : call).enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                BaseResponse body = (BaseResponse) response.body();
                if (!response.isSuccessful() || body == null) {
                    // An HTTP error and a null body both count as a failed request, and the
                    // server's message is not passed on here.
                    callback.onRequestFailed(call);
                } else if ("success".equals(body.getStatus())) {
                    callback.onResponse(response);
                } else {
                    callback.onResponseMessage(body.getMessage(), response);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable throwable) {
                callback.onRequestFailed(call);
            }
        });
    }

    /**
     * Identical to enqueue; no dialog is shown.
     */
    public <T> void execute(Call<T> call, RawCallback callback) {
        enqueue(call, callback);
    }
}
