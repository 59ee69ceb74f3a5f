/*
 * Callback contract for untyped responses: a failed request, a response, or a response with a
 * message.
 */
package com.evrivik.sa.api;

import retrofit2.Call;
import retrofit2.Response;

public interface RawCallback {
    void onRequestFailed(Call call);
    void onResponse(Response response);
    void onResponseMessage(String message, Response response);
}
