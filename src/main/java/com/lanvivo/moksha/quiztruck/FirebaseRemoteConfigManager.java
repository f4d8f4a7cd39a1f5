/*
 * Lazily created singleton that fetches gameplay settings from Firebase Remote Config and pushes
 * them into GlobalState. fetchConfig must be given the GlobalState to update; results arrive
 * asynchronously, so anything read from GlobalState before completion still holds its earlier
 * values.
 */
package com.lanvivo.moksha.quiztruck;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class FirebaseRemoteConfigManager {
    private static final String TAG = "FirebaseRemoteConfigManager";
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    private static final String CATEGORIES_KEY = "Categories";
    private static final String VIDEO_REWARD_KEY = "Video_reward";
    private static final String LETTER_PRICE_KEY = "Letter_price";
    private static final String LEVEL_REWARD_KEY = "Level_reward";
    private static final String ECONOMICS_KEY = "Economics";
    /**
     * Defaults held until a fetch completes: categories off, video reward 10, letter price 10,
     * level reward 0, economics off.
     */
    private boolean mCategoriesActive = false;
    private int mVideoReward = 10;
    private int mLetterPrice = 10;
    private int mLevelReward = 0;
    private boolean mEconomicsActive = false;
    private FirebaseRemoteConfigManager() {}

    private static FirebaseRemoteConfigManager instance;
    public static FirebaseRemoteConfigManager getInstance(){
        if(instance == null) instance = new FirebaseRemoteConfigManager();
        return instance;
    }

    public void fetchConfig(GlobalState globalState){
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(60 * 60)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        // Runs on success and failure alike, so the fields are always overwritten from the active
        // config, where a key with no active or default value reads as false or 0.
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
            mCategoriesActive = mFirebaseRemoteConfig.getBoolean(CATEGORIES_KEY);
            mVideoReward = (int) mFirebaseRemoteConfig.getLong(VIDEO_REWARD_KEY);
            mLetterPrice = (int) mFirebaseRemoteConfig.getLong(LETTER_PRICE_KEY);
            mLevelReward = (int) mFirebaseRemoteConfig.getLong(LEVEL_REWARD_KEY);
            mEconomicsActive = mFirebaseRemoteConfig.getBoolean(ECONOMICS_KEY);

            globalState.setEconomicsActive(mEconomicsActive);
            globalState.setCategoryMode(mCategoriesActive);
            globalState.setLetterPrice(mLetterPrice);
            globalState.setLevelReward(mLevelReward);
            globalState.setVideoReward(mVideoReward);
        }).addOnFailureListener(task -> {
        });
    }
}
