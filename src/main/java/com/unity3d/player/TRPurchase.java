/*
 * Connects Google Play Billing to the Unity game. purchaseItem and StarService delegate to the
 * static BillingManager held by UnityPlayerActivity. Results come back through
 * UpdateListener.onPurchasesUpdated, which splits purchases by their first SKU. An SKU containing
 * "vip" is treated as a subscription and acknowledged once. Any other SKU is treated as a
 * consumable: it is reported to Unity and then consumed. Both paths report through
 * PurchaseItemComplete, which sends a JSON receipt to "GameContext.OnBuyComplete" on the UI
 * thread.
 */
package com.unity3d.player;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.unity3d.player.billing.BillingManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TRPurchase {

    public TRPurchase() {
    }

    /**
     * One listener per TRPurchase instance, exposed through getUpdateListener as a
     * BillingManager.BillingUpdatesListener.
     */
    private final UpdateListener mUpdateListener = new UpdateListener();

    public UpdateListener getUpdateListener() {
        return this.mUpdateListener;
    }

    public static void purchaseItem(final String sku) {
        UnityPlayerActivity.mBillingManager.googlePay(sku);
    }

    public static void QuerySubHistory() {
    }

    /**
     * Only the first SKU of the purchase is reported as productId.
     */
    public static void PurchaseItemComplete(final Purchase purchase) {
        // The JSON is built and sent to Unity inside a Runnable on g_activity's UI thread, not on
        // the billing callback's thread.
        UnityPlayerActivity.g_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject data = new JSONObject();
                try {
                    // putOpt skips null values, so a purchase without an order id produces JSON
                    // with no "orderId" key.
                    data.putOpt("productId", purchase.getSkus().get(0));
                    data.putOpt("receipt", purchase.getOriginalJson());
                    data.putOpt("signature", purchase.getSignature());
                    data.putOpt("orderId", purchase.getOrderId());
                } catch (JSONException e) {
                    // If a put throws, the fields added so far are still sent below.
                    e.printStackTrace();
                }
                UnityPlayer.UnitySendMessage("GameContext", "OnBuyComplete", data.toString());
            }
        });
    }

    public static void StarService() {
        UnityPlayerActivity.mBillingManager.StarService();
    }


    /**
     * Only onPurchasesUpdated does any work; setup and consume completion are ignored.
     */
    class UpdateListener implements BillingManager.BillingUpdatesListener {
        private UpdateListener() {
        }

        @Override
        public void onBillingClientSetupFinished() {
        }

        @Override
        public void onConsumeFinished(String token, int result) {
        }

        @Override
        public void onPurchasesUpdated(List<Purchase> purchases) {
            for (Purchase purchase : purchases) {
                Log.d("Purchase", "consumeAsync: " + purchase.toString());

                String sku = purchase.getSkus().get(0);
                // This is a substring match, so any SKU with "vip" anywhere in it, such as
                // "vip_month", takes the subscription path.
                if(sku.contains("vip"))//会员商品有些不同
                {
                    //重用sku判断是否是订阅商品，订阅商品需要做如下处理
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        // Acknowledge the purchase if it hasn't already been acknowledged.
                        if (!purchase.isAcknowledged()) {
                            // Only unacknowledged purchases reach here, so an already acknowledged
                            // subscription is not reported to Unity again.
                            AcknowledgePurchaseParams acknowledgePurchaseParams =
                                    AcknowledgePurchaseParams.newBuilder()
                                            .setPurchaseToken(purchase.getPurchaseToken())
                                            .build();
                            UnityPlayerActivity.mBillingManager.mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
                                int responseCode = billingResult.getResponseCode();
                                // A response code of 0 is BillingResponseCode.OK. Unity is told
                                // about the subscription only after the acknowledgement succeeds.
                                if (responseCode == 0)//确认购买成功
                                {
                                    TRPurchase.PurchaseItemComplete(purchase);
                                }
                            });
                        }
                    }
                }
                else
                {
                    // Pending or unspecified purchases are skipped without being reported or
                    // consumed.
                    if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                        continue;
                    }

                    // Unity is notified before consumption starts, so it learns of the purchase
                    // whatever the consume result is.
                    TRPurchase.PurchaseItemComplete(purchase);

                    ConsumeParams consumeParams =
                            ConsumeParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();

                    // Consuming the purchase is what lets the same consumable SKU be bought again.
                    UnityPlayerActivity.mBillingManager.consumeAsync(consumeParams);
                }
            }
        }
    }
}
