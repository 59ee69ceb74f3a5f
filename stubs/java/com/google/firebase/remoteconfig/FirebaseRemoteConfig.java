/*
 * Stand-in for Firebase Remote Config (not served by any registry): there is no server, so a fetch
 * completes successfully through a real Task and activateFetched reports whether one came since
 * the last activation. Values come from setDefaults(Map), which a run or test calls; a key without
 * one reads as false or 0. setDefaults(int) reads nothing.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private boolean fetched;
    private Map<String, Object> values = new HashMap<>();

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

    public synchronized void setDefaults(Map<String, Object> defaults) {
        values = new HashMap<>(defaults);
    }

    public synchronized boolean getBoolean(String key) {
        // Only the text true, in any letter case, reads as true here; the real Remote Config also
        // takes values such as 1, yes and on.
        return Boolean.parseBoolean(String.valueOf(values.get(key)));
    }

    public synchronized long getLong(String key) {
        Object value = values.get(key);
        return value == null ? 0 : Long.parseLong(String.valueOf(value));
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
