/*
 * Follows one interstitial through its cycle. Showing before any load sends no close message. A
 * load completes only after the looper idles. Showing a loaded ad sends one OnInterstialClosed
 * with an empty argument, counts one display, and starts a reload that finishes on the next idle.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import magic.vs.monster.brickbreaker.bobble.free.android.AdmobController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest {
    @Test
    public void shownInterstitialClosesIsCountedAndReloads() {
        Game.launch();
        // Nothing has been loaded yet, so this show has to be a no-op.
        AdmobController.showInterstitial();
        assertEquals(Collections.emptyList(), Game.sent("OnInterstialClosed"));

        AdmobController.loadInterstitialAd();
        assertEquals(0, AdmobController.isInterstitialLoaded());
        Game.idle();
        assertEquals(1, AdmobController.isInterstitialLoaded());

        AdmobController.showInterstitial();
        assertEquals(Arrays.asList(""), Game.sent("OnInterstialClosed"));
        assertEquals(1, AdmobController.getinterstitialAdDisplayTimes());
        assertEquals(0, AdmobController.isInterstitialLoaded());
        Game.idle();
        assertEquals(1, AdmobController.isInterstitialLoaded());
    }
}
