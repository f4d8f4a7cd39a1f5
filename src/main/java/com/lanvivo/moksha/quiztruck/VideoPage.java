/*
 * Loads a rewarded ad as soon as the screen is created and shows it right away, then sends the
 * user onward once a reward is earned. When loading succeeds, a full-screen callback is installed
 * before show is called, so the shown, failed and dismissed events for that display are all
 * reported. A failure to load or to show closes the screen at once. The earned flag, set by the
 * reward listener, is read on dismissal to decide whether the session is logged as an error.
 */
package com.lanvivo.moksha.quiztruck;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

public class VideoPage extends AppCompatActivity {


    FirebaseAnalytics mFirebaseAnalytics;
    private RewardedAd mRewardedAd;
    /**
     * Set only by the reward listener; it stays false if the user dismisses the ad before earning,
     * which makes dismissal log an error.
     */
    private boolean earned;
    final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    final String AD_UNIT_ID_TEST = "ca-app-pub-3940256099942544/5224354917";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_page);
        getSupportActionBar().hide();

        // Load results arrive through the callback below; nothing in onCreate waits for them, so
        // the lines after this call run while the ad is still loading.
        RewardedAd.load(this, AD_UNIT_ID,
                new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Clearing the reference and finishing returns the user to whichever
                        // screen launched this one, with no reward granted.
                        mRewardedAd = null;
                        finish();
                        mFirebaseAnalytics.logEvent("reward_error", null);


                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;

                        // The callback is attached before show so that the show, failure and
                        // dismissal events of this same display reach it.
                        mRewardedAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        mFirebaseAnalytics.logEvent("reward_loaded", null);

                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when fullscreen content failed to show.
                                        finish();
                                        mFirebaseAnalytics.logEvent("reward_error", null);

                                    }

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        // Make sure to set your reference to null so you don't
                                        // show it a second time.
                                        mRewardedAd = null;
                                        // Dismissal always closes this screen; it counts as an
                                        // error only when no reward was earned first.
                                        finish();
                                        if (!earned) mFirebaseAnalytics.logEvent("reward_error", null);


                                    }
                                });

                        // Shown immediately on load; the listener runs only if the user watches
                        // long enough to earn the reward.
                        mRewardedAd.show(VideoPage.this, new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(RewardItem rewardItem) {
                                earned = true;
                                // The application-wide mode picks the destination:
                                // GameCategoryActivity in category mode, MainActivity otherwise.
                                // Both receive the extra "rewarded" as the string "true", not a
                                // boolean.
                                if (((GlobalState) getApplication()).isCategoryMode()) {
                                    Intent intent = new Intent(VideoPage.this, GameCategoryActivity.class);
                                    intent.putExtra("rewarded", "true");
                                    startActivity(intent);
                                }
                                else
                                {
                                    Intent intent = new Intent(VideoPage.this, MainActivity.class);
                                    intent.putExtra("rewarded", "true");
                                    startActivity(intent);
                                }
                                 // Success is logged and the application's watch counter is
                                 // incremented only here, once per earned reward.
                                 mFirebaseAnalytics.logEvent("reward_success", null);

                                ((GlobalState) getApplication()).incrementAdsWatch();
                            }
                        });
                    }
                });


        // The field is assigned here, after the load was requested; the callbacks above read it
        // when they log events.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("try_reward", null);

        // A separate event is logged through an instance obtained from the base context rather
        // than the field.
        FirebaseAnalytics.getInstance(this.getBaseContext()).logEvent("activity_video", null);


    }

    /**
     * These lifecycle overrides only delegate to the superclass; the ad is neither paused nor
     * released in them.
     */
    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
