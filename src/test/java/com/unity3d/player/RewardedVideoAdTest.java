/*
 * Checks that showing a loaded rewarded video sends a reward and a close message, clears the
 * loaded flag and reloads. Each successive load moves on to the next ad unit in a fixed rotation.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.ads.MobileAds;

import java.util.Arrays;
import java.util.stream.Collectors;

import magic.vs.monster.brickbreaker.bobble.free.android.AdmobController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardedVideoAdTest {
    @Test
    public void shownVideoRewardsClosesAndReloadsWithTheNextAdUnit() {
        Game.launch();
        AdmobController.loadRewardedVideoAd();
        Game.idle();
        assertEquals(1, AdmobController.isRewardedVideoLoaded());

        AdmobController.showRewardedVideo();
        assertEquals(Arrays.asList(""), Game.sent("OnRewardedVideoReward"));
        assertEquals(Arrays.asList(""), Game.sent("OnRewardedVideoClosed"));
        assertEquals(0, AdmobController.isRewardedVideoLoaded());
        Game.idle();
        assertEquals(1, AdmobController.isRewardedVideoLoaded());

        AdmobController.loadRewardedVideoAd();
        AdmobController.loadRewardedVideoAd();
        AdmobController.loadRewardedVideoAd();
        Game.idle();
        String unit = "loadAd ca-app-pub-0000000000000000/";
        // Five loads happen in total: the first, the reload after showing, and three more. Their
        // units run through the list in turn and wrap after the fourth, so the fifth load uses the
        // same unit as the first.
        assertEquals(Arrays.asList(unit + "2222222222", unit + "3333333333", unit + "4444444444",
                unit + "1111111111", unit + "2222222222"),
                Game.logs(MobileAds.TAG).stream().filter(line -> line.startsWith("loadAd")).collect(Collectors.toList()));
    }
}
