/*
 * Starts the app's native bridges when Android creates the activity. onCreate stores the activity
 * and a new BillingManager in static fields, then initialises ads, analytics and remote config.
 * The resume, pause and destroy callbacks are passed on to AdmobController.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.billing.BillingManager;

import magic.vs.monster.brickbreaker.bobble.free.android.AdmobController;
import magic.vs.monster.brickbreaker.bobble.free.android.FireBaseLogEvent;
import magic.vs.monster.brickbreaker.bobble.free.android.MyFireBaseRemoteConfig;

/**
 * The activity that Android launches. It starts the ad, analytics, remote config and billing
 * bridges, and keeps the activity and billing manager that TRPurchase reads.
 */
public class UnityPlayerActivity extends Activity {
    /**
     * Both fields are static, so they are null until the first onCreate runs and they outlive any
     * single activity instance.
     */
    public static Activity g_activity;
    public static BillingManager mBillingManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        g_activity = this;
        // The billing client is built here but not connected; connecting waits for a StarService
        // call.
        mBillingManager = new BillingManager(this, new TRPurchase().getUpdateListener());
        AdmobController.init(this);
        FireBaseLogEvent.Init(this);
        new MyFireBaseRemoteConfig().onCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdmobController.onResume();
    }

    @Override
    protected void onPause() {
        // AdmobController pauses before super.onPause and is destroyed before super.onDestroy; on
        // resume it runs after super.onResume.
        AdmobController.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        AdmobController.onDestroy();
        super.onDestroy();
    }
}
