package com.evrivik.sa.network.listener;

/**
 * Callback with two outcomes: onLoad when loading completes, onFailure otherwise.
 */
public interface LoadListener {
    void onLoad();
    void onFailure();
}
