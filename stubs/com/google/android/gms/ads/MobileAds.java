// Stand-in for Google Mobile Ads' MobileAds: there is no ad server. Ads are filled on the main
// thread when the device reports a connected network, and fail with a network error otherwise.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    public static final String TAG = "MobileAds";

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd(context);
    }

    public static void setAppMuted(boolean muted) {
        // Only logs here, unlike the real MobileAds, which mutes ad audio for the app.
        Log.i(TAG, "setAppMuted " + muted);
    }

    /** Logs the load, then answers on the main thread: filled when online, else a network error. */
    public static void load(Context context, String adUnitId, Runnable filled, Runnable failed) {
        Log.i(TAG, "loadAd " + adUnitId);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        boolean online = network != null && network.isConnected();
        new Handler(Looper.getMainLooper()).post(online ? filled : failed);
    }
}
