package com.lanvivo.moksha.quiztruck;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Holds one interstitial: loadAd fetches it, showAd shows it when it is loaded and ads are not
 * removed, then fetches the next one.
 */
public class AdMobInterstitial {

	static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private static InterstitialAd mInterstitialAd;

	public static void loadAd(Activity activity) {
		InterstitialAd.load(activity, AD_UNIT_ID, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(InterstitialAd interstitialAd) {
				mInterstitialAd = interstitialAd;
			}

			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				mInterstitialAd = null;
			}
		});
	}

	public static void showAd(Activity activity) {
		if (mInterstitialAd == null || ((GlobalState) activity.getApplication()).getIsRemoveAds()) return;
		mInterstitialAd.show(activity);
		mInterstitialAd = null;
		loadAd(activity);
	}
}
