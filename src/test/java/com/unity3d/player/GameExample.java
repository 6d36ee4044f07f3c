/*
 * Plays one scripted session with no assertions. It loads and shows both ads, logs three analytics
 * events, then connects billing and requests a purchase. The main looper is idled after each group
 * of calls, so posted callbacks run before the next step prints or acts.
 */
package com.unity3d.player;

import magic.vs.monster.brickbreaker.bobble.free.android.AdmobController;
import magic.vs.monster.brickbreaker.bobble.free.android.FireBaseLogEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The example: does the game's part under Robolectric. It launches UnityPlayerActivity, then calls
 * the bridges as the game's scripts would, and prints on standard output every message the game
 * gets (tag UnitySendMessage) and what the stand-ins log. Not part of the default test run:
 * mvn -B -q test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void playTheGame() {
        // Lines are written as they are logged, so the output keeps the real order of events.
        ShadowLog.stream = System.out;
        Game.launch();

        AdmobController.loadInterstitialAd();
        AdmobController.loadRewardedVideoAd();
        Game.idle();
        // Printed only after idle, because loads finish only when the posted work runs.
        System.out.println("isInterstitialLoaded: " + AdmobController.isInterstitialLoaded()
                + ", isRewardedVideoLoaded: " + AdmobController.isRewardedVideoLoaded());
        AdmobController.showInterstitial();
        AdmobController.showRewardedVideo();
        Game.idle();
        System.out.println("getinterstitialAdDisplayTimes: " + AdmobController.getinterstitialAdDisplayTimes());

        FireBaseLogEvent.LogLevelEvent("level_start", "level_1");
        FireBaseLogEvent.LogRewardAdEvent("reward_ad_watched", "revive");
        FireBaseLogEvent.LogResourceEvent("gold_earned", "level_1", "gold", "level_reward", 100);

        TRPurchase.StarService();
        TRPurchase.purchaseItem("gem_pack_1");
        Game.idle();
    }
}
