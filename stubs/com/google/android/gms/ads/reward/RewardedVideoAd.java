// Stand-in for Google Mobile Ads' RewardedVideoAd: loads through MobileAds.load; a shown ad plays
// through (opened, started, rewarded, completed, closed) and is used up. The lifecycle calls log.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class RewardedVideoAd {
    private final Context context;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context) {
        this.context = context;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        MobileAds.load(context, adUnitId, () -> {
            loaded = true;
            listener.onRewardedVideoAdLoaded();
        }, () -> listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR));
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        // Every callback fires at once inside show, unlike the real ad, which opens a full-screen
        // video and reports each step as it happens.
        loaded = false;
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewarded(new RewardItem() {
        });
        listener.onRewardedVideoCompleted();
        listener.onRewardedVideoAdClosed();
    }

    public void resume(Context context) {
        Log.i(MobileAds.TAG, "resume " + context);
    }

    public void pause(Context context) {
        Log.i(MobileAds.TAG, "pause " + context);
    }

    public void destroy(Context context) {
        Log.i(MobileAds.TAG, "destroy " + context);
    }
}
