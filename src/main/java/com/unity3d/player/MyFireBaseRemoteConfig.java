/*
 * Sets up Firebase Remote Config with in-app defaults, then fetches and activates remote values
 * and pushes every known key to Unity. onCreate initialises the remoteConfig field and must be
 * called before anything reads it. The defaults map serves twice: it is the fallback source, and
 * it is the list of keys that are forwarded. Each key is sent to the Unity object "GameContext",
 * method "FetchParams", as a "key:value" string.
 */
package com.unity3d.player;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;

public class MyFireBaseRemoteConfig {
    // [START declare_remote_config]
    private FirebaseRemoteConfig remoteConfig;
    // [END declare_remote_config]


    public void onCreate() {
        // [START get_remote_config_instance]
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // [END get_remote_config_instance]

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .build();
        // The Builder is given no overrides, so the library's default fetch settings apply.
        remoteConfig.setConfigSettingsAsync(configSettings);

        // [START set_default_values]
        final HashMap<String, Object> defaults = new HashMap<>();
        // All defaults are strings, and the values are read back with getString before being sent
        // to Unity.
        defaults.put("interstitial_config", "1");
        defaults.put("sign_in_enable", "1");
        defaults.put("level_reward", "100");
        defaults.put("achievement_reward", "100");
        defaults.put("level_difficulty", "1");

        defaults.put("skill_ad_enable", "1");
        defaults.put("stamina_ad_enable", "1");
        defaults.put("double_gold_ad_enable", "1");
        defaults.put("revive_ad_enable", "1");
        defaults.put("stone_ad_enable", "1");

        defaults.put("daily_gold_ad_enable", "1");
        defaults.put("daily_gem_ad_enable", "1");
        defaults.put("sign_in_ad_enable", "1");
        defaults.put("potion_ad_enable", "1");

        // Only the keys put into this map are reported to Unity. A parameter that is added
        // remotely but missing here is never forwarded.
        remoteConfig.setDefaultsAsync(defaults);
        // [END set_default_values]



        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {

                        // A failed fetch is not logged, but control still reaches the loop below.
                        if (task.isSuccessful()) {
                            boolean updated = task.getResult();
                            Log.d("MyFireBaseRemoteConfig", "Config params updated: " + updated);
                        }

                        // Runs whether the fetch succeeded or not. After a failure, Unity receives
                        // the previously activated or default values, for example
                        // "level_reward:100". HashMap iteration order is unspecified, so keys
                        // arrive in no fixed order.
                        for (String key: defaults.keySet()) {
                            UnityPlayer.UnitySendMessage("GameContext", "FetchParams",key + ":" + remoteConfig.getString(key));
                        }
                    }
                });
    }
}
