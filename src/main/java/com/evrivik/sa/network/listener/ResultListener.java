package com.evrivik.sa.network.listener;

import retrofit2.Call;

/**
 * Handed the Call when its request failed, so that it can be sent again.
 */
public interface ResultListener {
    void onRequestFailed(Call call);
}
