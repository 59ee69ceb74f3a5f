package com.evrivik.sa.network.listener;

import api.Call;

/**
 * Callback that is handed the Call object when a result arrives.
 */
public interface ResultListener {
    void onResult(Call call);
}
