/*
 * Stand-in for FirebaseRemoteConfigSettings (not served by any registry): what the app builds and
 * hands to FirebaseRemoteConfig, which has no server for the settings to change.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {

        public Builder setDeveloperModeEnabled(boolean enabled) {
            // The flag is ignored; the real builder keeps it.
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
