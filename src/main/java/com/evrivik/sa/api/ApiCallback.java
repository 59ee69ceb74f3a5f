/*
 * Typed callback contract with separate methods for a success response, a success that carries a
 * message, and a failure string.
 */
package com.evrivik.sa.api;

import retrofit2.Call;
import retrofit2.Response;

public interface ApiCallback<T> {
    void onSuccess(Call<T> call, Response<T> response);
    void onSuccessMessage(Call<T> call, Response<T> response, String message);
    void onFailure(String failure);
}
