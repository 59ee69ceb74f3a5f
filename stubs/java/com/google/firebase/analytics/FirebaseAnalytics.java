/*
 * Stand-in for Firebase Analytics (not served by any registry): takes the app's events and user
 * id; nothing is kept or sent anywhere.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {

    public static class Event {
        public static final String APP_OPEN = "app_open";

        private Event() {
        }
    }

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Drops the event, as setUserId drops the id; Firebase Analytics records both.
     */
    public void logEvent(String name, Bundle params) {
    }

    public void setUserId(String id) {
    }
}
