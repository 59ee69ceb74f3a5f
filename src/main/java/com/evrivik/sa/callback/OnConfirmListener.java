/*
 * Single-method callback signalling that the user confirmed an action.
 */
package com.evrivik.sa.callback;

public interface OnConfirmListener {
    void onConfirm();
}
