/*
 * Result contract that LoginPresenter drives: onResult for status "success", onResultMessage with
 * the server message for "failed", and onError for HTTP or network errors.
 */
package com.evrivik.sa.api;

import retrofit2.Call;
import retrofit2.Response;

public interface TypedCallback<T> {
    void onResult(Call<T> call, Response<T> response);
    void onResultMessage(Call<T> call, Response<T> response, String message);
    void onError(String message);
}
