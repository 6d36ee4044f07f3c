/*
 * Wraps one BillingClient for the activity. StarService connects it, googlePay looks up one sku's
 * details and launches the purchase flow, and consumeAsync passes the consume result on. The
 * client is built with this object as its PurchasesUpdatedListener, so every finished flow comes
 * back through onPurchasesUpdated. Only successful, non-null purchase lists, setup success and
 * consume results reach the BillingUpdatesListener. Every other outcome is only logged.
 */
package com.unity3d.player.billing;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.Collections;
import java.util.List;

/**
 * Holds the Play Billing client: connects it, launches purchase flows and consumes purchases,
 * and hands the results to a BillingUpdatesListener.
 */
public class BillingManager implements PurchasesUpdatedListener {
    private static final String TAG = "BillingManager";

    /**
     * onConsumeFinished gets the raw response code, so the receiver has to compare it with
     * BillingResponseCode.OK itself.
     */
    public interface BillingUpdatesListener {
        void onBillingClientSetupFinished();

        void onConsumeFinished(String token, int result);

        void onPurchasesUpdated(List<Purchase> purchases);
    }

    /**
     * Public; this class has no acknowledge call, so acknowledging a purchase has to go through
     * this field.
     */
    public BillingClient mBillingClient;
    private final Activity mActivity;
    private final BillingUpdatesListener mUpdatesListener;

    public BillingManager(Activity activity, BillingUpdatesListener updatesListener) {
        mActivity = activity;
        mUpdatesListener = updatesListener;
        // setListener(this) sends the outcome of every purchase flow to onPurchasesUpdated below.
        mBillingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
    }

    /**
     * A failed setup or a later disconnect is only logged and never retried, so the listener hears
     * nothing and StarService must be called again to reconnect.
     */
    public void StarService() {
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                    mUpdatesListener.onBillingClientSetupFinished();
                } else {
                    Log.w(TAG, "Billing setup failed: " + billingResult.getResponseCode());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.w(TAG, "Billing service disconnected");
            }
        });
    }

    // Skus that contain "vip" are subscriptions, the others in-app products.
    public void googlePay(final String sku) {
        // Example: "vip_month" is queried as subs and "gem_pack" as inapp; the check is case
        // sensitive, so "VIP_month" would be inapp.
        String type = sku.contains("vip") ? BillingClient.SkuType.SUBS : BillingClient.SkuType.INAPP;
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Collections.singletonList(sku)).setType(type).build();
        // A non-OK result, a null list or an empty list stops here with a warning, so no flow is
        // launched and the listener gets no callback.
        mBillingClient.querySkuDetailsAsync(params, (billingResult, skuDetailsList) -> {
            if (billingResult.getResponseCode() != BillingResponseCode.OK
                    || skuDetailsList == null || skuDetailsList.isEmpty()) {
                Log.w(TAG, "No details for " + sku + ": " + billingResult.getResponseCode());
                return;
            }
            // The query names one sku, so the first detail is the product that was asked for.
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(0)).build();
            // This code only says whether the flow started; the purchase itself arrives later
            // through onPurchasesUpdated.
            int responseCode = mBillingClient.launchBillingFlow(mActivity, flowParams).getResponseCode();
            Log.d(TAG, "launchBillingFlow " + sku + ": " + responseCode);
        });
    }

    public void consumeAsync(ConsumeParams consumeParams) {
        // The consume result is passed on whether it succeeded or not, together with the token
        // from the callback.
        mBillingClient.consumeAsync(consumeParams, (billingResult, purchaseToken) ->
                mUpdatesListener.onConsumeFinished(purchaseToken, billingResult.getResponseCode()));
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A cancelled flow, an error, or OK with a null list is only logged, so the listener is
        // never told that a purchase failed.
        if (billingResult.getResponseCode() == BillingResponseCode.OK && purchases != null) {
            mUpdatesListener.onPurchasesUpdated(purchases);
        } else {
            Log.i(TAG, "Purchase flow ended without a purchase: " + billingResult.getResponseCode());
        }
    }
}
