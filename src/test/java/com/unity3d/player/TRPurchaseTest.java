/*
 * Drives TRPurchase against the billing client. An unpaid flow sends no OnBuyComplete. A paid
 * in-app purchase sends its productId, orderId, signature and receipt, and is consumed. A paid vip
 * subscription is acknowledged instead. The BillingClient log must then show each flow and the
 * exact token that was consumed or acknowledged.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TRPurchaseTest {
    @Test
    public void paidPurchasesCompleteAndAreConsumedOrAcknowledged() throws Exception {
        Game.launch();
        TRPurchase.StarService();
        TRPurchase.purchaseItem("gem_pack");
        Game.idle();
        assertEquals(Collections.emptyList(), Game.sent("OnBuyComplete"));

        // The flag is static, so it also stays set for the later vip purchase.
        BillingClient.setTestPurchasesPaid(true);
        TRPurchase.purchaseItem("gem_pack");
        Game.idle();
        // The message is a JSON object whose receipt field is itself JSON text, which is why it is
        // parsed a second time.
        JSONObject gems = new JSONObject(Game.sent("OnBuyComplete").get(0));
        JSONObject receipt = new JSONObject(gems.getString("receipt"));
        assertEquals("gem_pack", gems.getString("productId"));
        assertEquals(receipt.getString("orderId"), gems.getString("orderId"));
        assertTrue(gems.has("signature"));
        String gemsToken = receipt.getString("purchaseToken");

        TRPurchase.purchaseItem("vip_month");
        Game.idle();
        JSONObject vip = new JSONObject(Game.sent("OnBuyComplete").get(1));
        assertEquals("vip_month", vip.getString("productId"));
        // This token must appear under acknowledge, not consume, which the final list checks.
        String vipToken = new JSONObject(vip.getString("receipt")).getString("purchaseToken");
        assertEquals(Arrays.asList("launchBillingFlow gem_pack inapp unpaid",
                "launchBillingFlow gem_pack inapp paid", "consume " + gemsToken, "launchBillingFlow vip_month subs paid", "acknowledge " + vipToken),
                Game.logs(BillingClient.TAG));
    }
}
