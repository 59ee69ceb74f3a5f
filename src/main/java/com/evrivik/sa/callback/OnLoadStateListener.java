/*
 * Callbacks marking the start, end, success and failure of a load.
 */
package com.evrivik.sa.callback;

public interface OnLoadStateListener {
    void onLoadStart();
    void onLoadEnd();
    void onLoadSuccess();
    void onLoadFailure();
}
