/*
 * Receives refreshed Firebase Cloud Messaging tokens. It logs that a refresh happened without
 * writing the token itself, stores the token in AppPreferences, and then passes it to
 * sendTokenToServer.
 */
package com.evrivik.ui;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.evrivik.sa.dialog.AppPreferences;

public class MyFirebaseInstanceIdService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // the token itself is not written to the logs
        System.out.println("FCM_Token: [redacted]");
        Log.d("MyFirebaseIDService", "FCM_Token: [redacted]");
        AppPreferences.getInstance().setFcmToken(refreshedToken);
        sendTokenToServer(refreshedToken);
    }

    private void sendTokenToServer(String refreshedToken) {

    }
}
