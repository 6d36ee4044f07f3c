/*
 * Checks that AdmobController.timerUpdate reloads only ads that failed to load. With no active
 * network, both loads fail. Once the network is back, two timer ticks leave both ads loaded and
 * add exactly two MobileAds log lines. A third tick adds none because nothing is left to reload.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.MobileAds;

import magic.vs.monster.brickbreaker.bobble.free.android.AdmobController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdRetryTest {
    @Test
    public void timerUpdateReloadsOnlyFailedAds() {
        ConnectivityManager connectivity = (ConnectivityManager) Game.launch().get()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so it can be restored after the forced failures.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AdmobController.loadInterstitialAd();
        AdmobController.loadRewardedVideoAd();
        Game.idle();
        assertEquals(0, AdmobController.isInterstitialLoaded());
        assertEquals(0, AdmobController.isRewardedVideoLoaded());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Baseline count, so the assertions measure only the lines that the ticks add.
        int loads = Game.logs(MobileAds.TAG).size();
        AdmobController.timerUpdate();
        AdmobController.timerUpdate();
        Game.idle();
        assertEquals(1, AdmobController.isInterstitialLoaded());
        assertEquals(1, AdmobController.isRewardedVideoLoaded());
        assertEquals(loads + 2, Game.logs(MobileAds.TAG).size());

        AdmobController.timerUpdate();
        Game.idle();
        assertEquals(loads + 2, Game.logs(MobileAds.TAG).size());
    }
}
