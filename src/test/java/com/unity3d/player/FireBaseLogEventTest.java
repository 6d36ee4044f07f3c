/*
 * Checks what FireBaseLogEvent sends, as read back from the FirebaseAnalytics log tag: the country
 * user property that Init picks, and the event name and parameters that each Log method produces.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;

import magic.vs.monster.brickbreaker.bobble.free.android.FireBaseLogEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FireBaseLogEventTest {
    @Test
    public void countryComesFromSimThenNetworkUnlessCdma() {
        Activity activity = Game.launch().get();
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // The log is cleared after setup because launching already ran Init once and logged its
        // own country line.
        ShadowLog.reset();
        shadowOf(telephony).setSimCountryIso("US");
        shadowOf(telephony).setNetworkCountryIso("FR");
        // The SIM country wins over the network country and is lower-cased: "US" gives country=us.
        FireBaseLogEvent.Init(activity);
        shadowOf(telephony).setSimCountryIso("");
        shadowOf(telephony).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        // With an empty SIM country on a GSM phone, the network country "FR" is used and gives
        // country=fr.
        FireBaseLogEvent.Init(activity);
        shadowOf(telephony).setPhoneType(TelephonyManager.PHONE_TYPE_CDMA);
        // For a CDMA phone with no SIM country, the network country is not used and the value
        // falls back to "--".
        FireBaseLogEvent.Init(activity);

        assertEquals(Arrays.asList("setUserProperty country=us", "setUserProperty country=fr",
                "setUserProperty country=--"), Game.logs(FirebaseAnalytics.TAG));
    }

    @Test
    public void eachEventIsLoggedWithItsParameters() {
        Game.launch();
        ShadowLog.reset();
        FireBaseLogEvent.LogPurchaseEvent("buy", "level_3", "gem_pack");
        FireBaseLogEvent.LogEvent("game_start");
        FireBaseLogEvent.LogRewardAdEvent("reward_ad", "revive");
        FireBaseLogEvent.LogLevelEvent("level_win", "level_3");
        FireBaseLogEvent.LogResourceEvent("gold", "level_3", "gold", "reward", 100);
        FireBaseLogEvent.LogItemEvent("item", "level_3", "bomb", 2);
        FireBaseLogEvent.LogUpgradeEvent("upgrade", "mage", "fire", 300, 5);
        FireBaseLogEvent.LogGetCharEvent("char", "level_3", "mage", "shop");
        FireBaseLogEvent.LogUserStatus("status", "level_3", 500, 20, "1,2", "2026-01-01", "2026-12-01");

        // The expected lines list parameters in key order, not argument order. For
        // LogUpgradeEvent, "mage", "fire", 300 and 5 become charName, upgradeName, goldCost and
        // stoneCost. For LogUserStatus, the sixth and seventh arguments become signUpDate and
        // lastSignInDate. LogEvent with only a name logs no parameters.
        assertEquals(Arrays.asList("logEvent buy level_name=level_3 sku=gem_pack",
                "logEvent game_start",
                "logEvent reward_ad adPosition=revive",
                "logEvent level_win level_name=level_3",
                "logEvent gold amount=100 level_name=level_3 reason=reward resType=gold",
                "logEvent item itemAmount=2 item_name=bomb level_name=level_3",
                "logEvent upgrade charName=mage goldCost=300 stoneCost=5 upgradeName=fire",
                "logEvent char charName=mage level_name=level_3 reason=shop",
                "logEvent status diamond=20 gold=500 lastSignInDate=2026-12-01 level_name=level_3 ownChar=1,2"
                        + " signUpDate=2026-01-01"), Game.logs(FirebaseAnalytics.TAG));
    }
}
