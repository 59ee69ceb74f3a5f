/*
 * Stand-in for FirebaseInstanceIdService (firebase-iid is served only in versions built on
 * androidx, none for the support library): the base class of the app's token service;
 * onTokenRefresh is called by whoever issues a new token.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
