/*
 * Checks two effects of launching the activity: every remote config default reaches the game as a
 * FetchParams message, and each lifecycle callback reaches AdmobController in order.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.ads.MobileAds;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    @Test
    public void launchSendsEveryRemoteConfigDefault() {
        Game.launch();

        List<String> params = Game.sent("FetchParams");
        // Sorted, so the order in which the defaults are sent does not matter to the assertion.
        params.sort(null);
        assertEquals(Arrays.asList("achievement_reward:100", "daily_gem_ad_enable:1", "daily_gold_ad_enable:1",
                "double_gold_ad_enable:1", "interstitial_config:1", "level_difficulty:1", "level_reward:100",
                "potion_ad_enable:1", "revive_ad_enable:1", "sign_in_ad_enable:1", "sign_in_enable:1",
                "skill_ad_enable:1", "stamina_ad_enable:1", "stone_ad_enable:1"), params);
    }

    @Test
    public void lifecycleReachesTheRewardedVideoAd() {
        ActivityController<UnityPlayerActivity> controller = Game.launch();
        // Launching already logged one resume. The pause, resume, pause and destroy here add four
        // more lines; stop adds none, which gives five in total.
        controller.pause().resume().pause().stop().destroy();

        // Each expected line ends with the activity's toString, so each logged call must name the
        // activity it came from.
        String activity = " " + controller.get();
        assertEquals(Arrays.asList("resume" + activity, "pause" + activity, "resume" + activity,
                "pause" + activity, "destroy" + activity), Game.logs(MobileAds.TAG));
    }
}
