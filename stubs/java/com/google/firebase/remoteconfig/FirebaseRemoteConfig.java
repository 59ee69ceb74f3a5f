/*
 * Stand-in for Firebase Remote Config (not served by any registry): there is no server, so a fetch
 * completes successfully through a real Task and activateFetched reports whether one came since
 * the last activation. The app reads no values from it.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private boolean fetched;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized void setConfigSettings(FirebaseRemoteConfigSettings settings) {
    }

    public synchronized void setDefaults(int resourceId) {
    }

    /**
     * With no server the cache expiry has nothing to decide: every fetch succeeds.
     */
    public synchronized Task<Void> fetch(long cacheExpirationSeconds) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        fetched = true;
        source.setResult(null);
        return source.getTask();
    }

    /**
     * Returns false when nothing was fetched since the last activation.
     */
    public synchronized boolean activateFetched() {
        boolean had = fetched;
        fetched = false;
        return had;
    }
}
