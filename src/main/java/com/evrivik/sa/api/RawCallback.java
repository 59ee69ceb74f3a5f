package com.evrivik.sa.api;

import f.l;

/**
 * onResponseMessage takes the message before the response, the reverse of the typed callbacks.
 */
public interface RawCallback {
    void onRequest(f.b_2 call);
    void onResponse(l response);
    void onResponseMessage(String message, l response);
}
