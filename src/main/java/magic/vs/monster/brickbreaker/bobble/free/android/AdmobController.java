/*
 * Wraps the AdMob interstitial and rewarded video ads behind static methods and passes ad events
 * to Unity through UnitySendMessage to the GameContext object. init must run first: it stores the
 * Activity, creates both ads, posts the listener setup to the UI thread and starts a retry timer.
 * Each load sets a volatile state field to Loading on the caller's thread and then issues the
 * request on the UI thread. The listeners move that state to Success or Failed, the is*Loaded
 * methods read it, and the timer re-requests any ad left in Failed. Closing either ad starts its
 * next load.
 */
package magic.vs.monster.brickbreaker.bobble.free.android;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.unity3d.player.UnityPlayer;

import java.util.Timer;
import java.util.TimerTask;

public class AdmobController {
	/**
	 * Load progress of one ad. Both state fields start out null, and every check below treats null
	 * the same as None.
	 */
	public enum AdLoadingState
	{
		None,
		Loading,			
		Success,			
		Failed
	}
	private static InterstitialAd mInterstitialAd;
	private static RewardedVideoAd mRewardedVideoAd;
	private static Activity activity;
	/**
	 * Written by load calls from the caller or timer thread and by listeners on the UI thread,
	 * hence volatile.
	 */
	private static volatile AdLoadingState interstitialLoadingState;
	private static volatile AdLoadingState rewardedVideoLoadingState;
	private static String interstitialAdUnitId = "ca-app-pub-0000000000000000/0000000000";
	/**
	 * Retry period in milliseconds: 10 000 ms, so an ad whose load failed is asked for again about
	 * every ten seconds.
	 */
	private static int scheduleTime = 1000 * 10;
	private static String[] rewardedVideoAdUnitIds = {"ca-app-pub-0000000000000000/1111111111","ca-app-pub-0000000000000000/2222222222",
		"ca-app-pub-0000000000000000/3333333333","ca-app-pub-0000000000000000/4444444444"};
	/**
	 * Index of the rewarded video id used last. It starts at 0, but the rotation advances before
	 * reading, so the first request uses index 1.
	 */
	private static int nextIndex = 0;
	/**
	 * Count of interstitial closes, raised in onAdClosed and returned by
	 * getinterstitialAdDisplayTimes.
	 */
	private static int interstitialAdDisplayTimes = 0;

	private static Timer timer = null;

	// Rotates through the rewarded video ad unit ids
	private static String nextRewardedVideoUnitId()
	{
		// Advance, then wrap: with four ids, successive calls return indexes 1, 2, 3, 0, 1 and so
		// on.
		nextIndex++;
		if(nextIndex >= rewardedVideoAdUnitIds.length)
		{
			nextIndex = 0;
		}
		return rewardedVideoAdUnitIds[nextIndex];
	}


	public static void init(Activity a) {
		activity = a;

		// The ad objects are created right away on the calling thread. The listeners are attached
		// only when the posted runnable later runs on the UI thread.
		mInterstitialAd = new InterstitialAd(a);
		mInterstitialAd.setAdUnitId(interstitialAdUnitId);
		mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(a);

		a.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mInterstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
						// The reload that follows sets the state to Loading, so
						// isInterstitialLoaded reports 0 until the next ad arrives.
						interstitialAdDisplayTimes++;
						loadInterstitialAd();
						Log.d("TAG", "on interstitial closed");
						UIThread_InterstialClosed();
					}

					@Override
					public void onAdFailedToLoad(int errorCode) {
						// Only a pending load is settled; a state that is still null or already
						// settled is left as it is.
						if (interstitialLoadingState == AdLoadingState.Loading) {
							interstitialLoadingState = AdLoadingState.Failed;
						}
					}

					@Override
					public void onAdLoaded() {
						if (interstitialLoadingState == AdLoadingState.Loading) {
							interstitialLoadingState = AdLoadingState.Success;
						}
					}

				});



				mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
					@Override
					public void onRewardedVideoAdLoaded() {
						Log.d("TAG", "onRewardedVideoAdLoaded");
						if (rewardedVideoLoadingState == AdLoadingState.Loading) {
							rewardedVideoLoadingState = AdLoadingState.Success;
						}
					}

					@Override
					public void onRewardedVideoAdFailedToLoad(int errorCode) {
						Log.d("TAG", "onRewardedVideoAdFailedToLoad");
						if (rewardedVideoLoadingState == AdLoadingState.Loading) {
							rewardedVideoLoadingState = AdLoadingState.Failed;
						}
					}

					@Override
					public void onRewardedVideoAdOpened() {
						Log.d("TAG", "onRewardedVideoAdOpened");
					}

					@Override
					public void onRewardedVideoStarted() {
						Log.d("TAG", "onRewardedVideoStarted");
						UIThread_AdmobRewardVideoStart();
					}

					@Override
					public void onRewardedVideoAdClosed() {
						Log.d("TAG", "onRewardedVideoAdClosed");
						// Reloading on close sets the state back to Loading, and each reload asks
						// for the next unit id in the rotation.
						loadRewardedVideoAd();
						UIThread_AdmobRewardVideoClose();
					}

					@Override
					public void onRewarded(RewardItem rewardItem) {
						Log.d("TAG", "onReward");
						UIThread_AdmobRewardVideoGetReward();
					}

					@Override
					public void onRewardedVideoAdLeftApplication() {
						Log.d("TAG", "onRewardedVideoAdLeftApplication");
					}

					@Override
					public void onRewardedVideoCompleted() {
						Log.d("TAG", "onRewardedVideoCompleted");
					}
				});


			}
		});

		// startTimer keeps a single timer, so calling init again does not add a second retry loop.
		startTimer();


	}

	public static void startTimer()
	{
		if (timer == null)
		{
			timer = new Timer();
			TimerTask timerTask = new TimerTask()
			{
				@Override
				public void run()
				{
					timerUpdate();
				}
			};
			// The first run comes after one second, then one every scheduleTime ms, on the Timer's
			// own background thread.
			timer.schedule(timerTask, 1000, scheduleTime);
		}
	}
	// Retries loading of ads whose last load failed
	public static void timerUpdate()
	{
		Log.d("timerUpdate", "timerUpdate");
		// Null, Loading and Success are left alone, so nothing loads here until some caller has
		// made a first load attempt.
		if (interstitialLoadingState == AdLoadingState.Failed)
		{
			loadInterstitialAd();
		}
		if (rewardedVideoLoadingState == AdLoadingState.Failed)
		{
			loadRewardedVideoAd();
		}
	}

	public static void loadInterstitialAd()
	{
		// Set before posting, so a timer tick or isInterstitialLoaded in between already sees
		// Loading and does not start another load.
		interstitialLoadingState = AdLoadingState.Loading;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.d("TAG", "loadInterstitialAd");
				AdRequest adRequest = new AdRequest.Builder().build();
				mInterstitialAd.loadAd(adRequest);
			}
		});
	}

	/**
	 * Returns 1 only in Success and 0 otherwise, including before any load. Success lasts through
	 * showing the ad until the close starts the next load.
	 */
	public static int isInterstitialLoaded()
	{
		if (interstitialLoadingState == AdLoadingState.Success)
		{
			return 1;
		}
		return 0;
	}


	public static void loadRewardedVideoAd()
	{
		rewardedVideoLoadingState = AdLoadingState.Loading;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdRequest adRequest = new AdRequest.Builder().build();
				// The unit id is picked inside the UI-thread runnable, so nextIndex only advances
				// on that thread.
				mRewardedVideoAd.loadAd(nextRewardedVideoUnitId(), adRequest);
				

			}
		});
	}

	public static int isRewardedVideoLoaded()
	{
		if (rewardedVideoLoadingState == AdLoadingState.Success)
		{
			return 1;
		}
		return 0;
	}

	public static void showInterstitial() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				// Checks the SDK's own loaded flag rather than interstitialLoadingState. If no ad
				// is ready, nothing is shown and no message reaches Unity.
				if (mInterstitialAd.isLoaded()) {

					Log.d("TAG", "show interstitial Ad");
					mInterstitialAd.show();
				} else {
					Log.d("TAG", "The interstitial Ad is now loaded");

				}
			}
		});
	}
	public static void showRewardedVideo() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// When no video is ready the call does nothing, so Unity gets no close or reward
				// message.
				if (mRewardedVideoAd.isLoaded()) {
					mRewardedVideoAd.show();
				}

			}
		});
	}

	public static int getinterstitialAdDisplayTimes()
	{
		return interstitialAdDisplayTimes;
	}

	public static void setAudioMuted(boolean mute)
	{
		MobileAds.setAppMuted(mute);
	}
	private static void UIThread_AdmobRewardVideoStart()
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{

			}
		});
	}

	private static void UIThread_InterstialClosed()
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// The message name must match a method on the GameContext object in Unity; the
				// empty string is the sent argument.
				UnityPlayer.UnitySendMessage("GameContext", "OnInterstialClosed","");
			}
		});
	}
	private static void UIThread_AdmobRewardVideoClose()
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				UnityPlayer.UnitySendMessage("GameContext", "OnRewardedVideoClosed","");
			}
		});
	}

	private static void UIThread_AdmobRewardVideoGetReward()
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// Sent from onRewarded, apart from the close message; this is the only point where
				// the game learns of a reward.
				UnityPlayer.UnitySendMessage("GameContext", "OnRewardedVideoReward","");
			}
		});
	}

	/**
	 * These three forward activity lifecycle events to the rewarded video ad and need init to have
	 * run. onDestroy also cancels the retry timer, so the next init starts a new one.
	 */
	public static void onResume()
	{
		mRewardedVideoAd.resume(activity);
	}

	public static void onPause()
	{
		mRewardedVideoAd.pause(activity);
	}

	public static void onDestroy()
	{
		mRewardedVideoAd.destroy(activity);
		if (timer != null)
		{
			timer.cancel();
			timer = null;
		}
	}
}
