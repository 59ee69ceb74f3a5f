/*
 * Stand-in for FirebaseApp (not served by any registry): holds the application context that the
 * other Firebase stand-ins need. The real SDK sets it up from a content provider before the
 * Application starts; here FirebaseAnalytics.getInstance(Context), which the Application calls in
 * onCreate, sets it up.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * Each new Application replaces the held one, so a test run that creates a fresh Application
     * per test never reads a stale context.
     */
    public static synchronized FirebaseApp initializeApp(Context context) {
        Context applicationContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        if (instance == null || instance.applicationContext != applicationContext) {
            instance = new FirebaseApp(applicationContext);
        }
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        }
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
