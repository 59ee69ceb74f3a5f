/*
 * Stand-in for Firebase Analytics (not served by any registry): keeps the logged events in memory
 * so a run can see them; nothing is sent anywhere.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {

    public static class Event {
        public static final String APP_OPEN = "app_open";

        private Event() {
        }
    }

    /**
     * One logged event: its name, a copy of its parameters, and the user id set when it was logged.
     */
    public static final class LoggedEvent {
        public final String name;
        public final Bundle params;
        public final String userId;

        LoggedEvent(String name, Bundle params, String userId) {
            this.name = name;
            this.params = params;
            this.userId = userId;
        }
    }

    private static final List<LoggedEvent> loggedEvents =
            Collections.synchronizedList(new ArrayList<LoggedEvent>());
    private static FirebaseAnalytics instance;

    private String userId;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        FirebaseApp.initializeApp(context);
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        loggedEvents.add(new LoggedEvent(name, params != null ? new Bundle(params) : new Bundle(), userId));
    }

    public void setUserId(String id) {
        userId = id;
    }

    /**
     * The events logged so far, oldest first. This is the live list, so a run may also clear it.
     */
    public static List<LoggedEvent> getLoggedEvents() {
        return loggedEvents;
    }
}
