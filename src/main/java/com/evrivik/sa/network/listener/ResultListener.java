package com.evrivik.sa.network.listener;

import retrofit2.Call;

/**
 * Callback that is handed the Call object when a result arrives.
 */
public interface ResultListener {
    void onResult(Call call);
}
