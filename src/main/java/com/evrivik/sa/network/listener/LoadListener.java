package com.evrivik.sa.network.listener;

/**
 * Shows the progress dialog while a request runs and hides it when the answer comes back.
 */
public interface LoadListener {
    void hideProgress();
    void showProgress();
}
