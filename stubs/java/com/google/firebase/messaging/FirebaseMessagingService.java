/*
 * Stand-in for FirebaseMessagingService (firebase-messaging is served only in versions built on
 * androidx, none for the support library): the base class of the app's messaging service. Nothing
 * connects to a server; a run delivers a message the way the platform would, by calling
 * onMessageReceived on the running service with a RemoteMessage it built.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
