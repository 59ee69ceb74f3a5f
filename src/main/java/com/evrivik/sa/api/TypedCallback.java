package com.evrivik.sa.api;

import f.l;

/**
 * LoginPresenter calls onResult when the status is "success", onResultMessage when it is "failed",
 * and onError when the request fails.
 */
public interface TypedCallback<T> {
    void onResult(f.b_2<T> call, l<T> response);
    void onResultMessage(f.b_2<T> call, l<T> response, String message);
    void onError(String message);
}
