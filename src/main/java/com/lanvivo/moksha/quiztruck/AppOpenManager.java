/*
 * Shows an app-open ad whenever the app comes back to the foreground, unless ads are removed. The
 * constructor registers this object for the application's activity lifecycle events and starts the
 * first load. A count of started but not yet stopped activities tells when the app enters the
 * foreground, and only that moment uses the held ad. The load callback sets or clears the held ad,
 * and showing it clears it, so at most one ad is held at a time.
 */
package com.lanvivo.moksha.quiztruck;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Shows an app-open ad each time the app comes to the foreground, unless ads are removed, and
 * loads the next one.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {

	static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private final GlobalState global;
	private AppOpenAd appOpenAd;
	private int startedActivities = 0;

	public AppOpenManager(GlobalState global) {
		this.global = global;
		global.registerActivityLifecycleCallbacks(this);
		fetchAd();
	}

	void fetchAd() {
		if (global.getIsRemoveAds()) return;
		AppOpenAd.load(global, AD_UNIT_ID, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
			@Override
			public void onAdLoaded(AppOpenAd ad) {
				appOpenAd = ad;
			}

			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				appOpenAd = null;
			}
		});
	}

	@Override
	public void onActivityStarted(Activity activity) {
		// Only the first started activity means the app came to the foreground.
		if (startedActivities++ > 0 || global.getIsRemoveAds()) return;
		// The counter is raised before the remove-ads check, so it stays in step with
		// onActivityStopped either way. If no ad has loaded yet, nothing is shown but a new load
		// is still requested.
		if (appOpenAd != null) {
			appOpenAd.show(activity);
			appOpenAd = null;
		}
		fetchAd();
	}

	@Override
	public void onActivityStopped(Activity activity) {
		// Back to zero after the last visible activity stops, so the next start counts as a return
		// to the foreground.
		startedActivities--;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

	@Override
	public void onActivityResumed(Activity activity) {}

	@Override
	public void onActivityPaused(Activity activity) {}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

	@Override
	public void onActivityDestroyed(Activity activity) {}
}
