// Stand-in for Firebase Remote Config: the values come from this machine instead of a server.
// Each JVM system property remoteconfig.<Key> (e.g. -Dremoteconfig.Categories=true) is a served
// value. fetchAndActivate succeeds when at least one is set; with none set it fails as it does
// offline. A key without a value reads as false / 0, as Firebase's static defaults do.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseRemoteConfig {
    private static final String PREFIX = "remoteconfig.";
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith(PREFIX)) return Tasks.forResult(true);
        }
        return Tasks.forException(new Exception("remote config server not reachable"));
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(System.getProperty(PREFIX + key));
    }

    public long getLong(String key) {
        return Long.parseLong(System.getProperty(PREFIX + key, "0"));
    }
}
