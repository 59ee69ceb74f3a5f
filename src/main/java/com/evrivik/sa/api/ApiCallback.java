package com.evrivik.sa.api;

import f.l;

/**
 * onSuccessMessage carries a server message along with the response. onFailure receives only text.
 */
public interface ApiCallback<T> {
    void onSuccess(f.b_2<T> call, l<T> response);
    void onSuccessMessage(f.b_2<T> call, l<T> response, String message);
    void onFailure(String failure);
}
