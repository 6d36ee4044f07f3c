/*
 * Sets up Firebase Remote Config with string defaults, fetches and activates remote values, and
 * then sends each known parameter to Unity's GameContext.FetchParams. onCreate must be called on
 * an instance; its messages go out asynchronously, once the fetch task completes.
 */
package magic.vs.monster.brickbreaker.bobble.free.android;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

public class MyFireBaseRemoteConfig
{
    private FirebaseRemoteConfig remoteConfig;

    public void onCreate()
    {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);

        // Only keys listed here are sent to Unity later, so a new remote parameter needs an entry
        // in this map. All values are strings, matching the getString read below.
        final HashMap<String, Object> defaults = new HashMap<>();
        defaults.put("interstitial_config", "1");
        defaults.put("sign_in_enable","1");
        defaults.put("level_reward","100");
        defaults.put("achievement_reward","100");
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
        remoteConfig.setDefaults(defaults);

        remoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>()
        {
            @Override
            public void onComplete(Task<Boolean> task)
            {
                // On failure the loop below still runs, so Unity gets the previously activated
                // values or these defaults.
                if (task.isSuccessful()) {
                    boolean updated = task.getResult();
                    Log.d("MyFireBaseRemoteConfig", "Config params updated: " + updated);
                }

                // Send every config value to Unity as "key:value"
                for (String key:defaults.keySet())
                {
                    // Each pair goes as one message, for example "level_reward:100" with the
                    // default. No key contains a colon, so the first colon separates key from
                    // value.
                    UnityPlayer.UnitySendMessage("GameContext", "FetchParams", key + ":" + remoteConfig.getString(key));
                }
            }
        });
    }
}
