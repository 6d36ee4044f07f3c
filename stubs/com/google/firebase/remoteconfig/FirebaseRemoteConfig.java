// Stand-in for Firebase Remote Config: there is no backend here, so a fetch fails as an offline
// fetch does and getString answers with the defaults ("" for an unknown key).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, Object> defaults = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return new Task<>(null, null);
    }

    public void setDefaults(Map<String, Object> values) {
        defaults.putAll(values);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        setDefaults(values);
        return new Task<>(null, null);
    }

    public Task<Boolean> fetchAndActivate() {
        // Fails even when the device is online, unlike the real call, which fetches from the
        // backend and activates the result.
        return new Task<>(null, new IOException("Remote Config fetch failed: no network connection"));
    }

    public String getString(String key) {
        Object value = defaults.get(key);
        return value == null ? "" : String.valueOf(value);
    }
}
