package com.unity3d.player;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    @Test
    public void launchSendsEveryRemoteConfigDefault() {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        List<String> params = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            if (item.msg.startsWith("GameContext|FetchParams|")) {
                params.add(item.msg.substring("GameContext|FetchParams|".length()));
            }
        }
        params.sort(null);
        assertEquals(Arrays.asList("achievement_reward:100", "daily_gem_ad_enable:1", "daily_gold_ad_enable:1",
                "double_gold_ad_enable:1", "interstitial_config:1", "level_difficulty:1", "level_reward:100",
                "potion_ad_enable:1", "revive_ad_enable:1", "sign_in_ad_enable:1", "sign_in_enable:1",
                "skill_ad_enable:1", "stamina_ad_enable:1", "stone_ad_enable:1"), params);
    }
}
