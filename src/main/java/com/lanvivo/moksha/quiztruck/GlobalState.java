/*
 * Keeps the quiz game's progress, currency, ad and tip state for the whole process and mirrors it
 * to Hawk storage. At app start, onCreate fills the fields from storage, configures and starts the
 * Mobile Ads SDK, and logs launch milestones to Firebase Analytics. Each mutator changes a field
 * and then calls saveData, which wipes the store and writes every persisted field again. Level,
 * opened-letter and tip queries go through curCategory only when isCategoryMode is set; otherwise
 * they use the popular fields. Static helpers at the end read and write plain SharedPreferences
 * for an Activity that is still running.
 */
package com.lanvivo.moksha.quiztruck;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;

import java.util.ArrayList;
import java.util.Map;

public class GlobalState extends Application {
    /**
     * Ids passed to openLetter for the current level of each category; incrementLevel clears only
     * the list of the category that advanced.
     */
    private ArrayList<Integer> openedPopular;
    private ArrayList<Integer> openedExpert;
    private ArrayList<Integer> openedPremium;
    private ArrayList<Integer> openedClassic;
    private ArrayList<Integer> openedSpecial;
    /**
     * Milliseconds of play already banked by stopTimer, persisted under "time"; cur_time marks the
     * start of the stretch still running and is not persisted.
     */
    long all_time = 0;
    long cur_time = 0;
    private boolean isRequestLetter = false;
    private boolean isBonusLevelsActivated = false;
    private boolean isBonusTipsActivated = false;
    boolean isReviewAgreed = false;
    private int wrongs = 0;
    private int launchCount = 0;
    private  int ads_watch = 0;
    private boolean isFreeTips = false;
    private boolean isRemoveAds = false;
    private int freeTipsCount = 0;
    /**
     * Balance for a fresh install; loadData replaces it when "coins" is stored.
     */
    private int coins = 10;
    /**
     * Index 0 to 4 picks popular, expert, classic, special or premium in the switches below;
     * saveData never writes it, so each process starts at 0.
     */
    private int curCategory = 0;
    private int   mPopularLevel = 1;
    private int   mExpertLevel = 1;
    private int   mClassicLevel = 1;
    private int   mSpecialLevel = 1;
    private int   mPremiumLevel = 1;
    private boolean mPremiumBuyed = false;
    private boolean mConverted = false;
    private boolean firstOpen = true;
    private boolean isEconomicsActive = true;
    public boolean isTutorialShownInCurSession = false;
    private boolean isCategoryMode = false;

    private boolean popularTipActivated = false;
    private boolean expertTipActivated = false;
    private boolean classicTipActivated = false;
    private boolean specialTipActivated = false;
    private boolean premiumTipActivated = false;
    /**
     * Static, so it lives as long as the process; it is created once per onCreate.
     */
    private static AppOpenManager appOpenManager;
    /**
     * Counted only in memory, so it returns to 0 each process.
     */
    private int loads = 0;
    private boolean isCoinsEconomics = false;
    public int lastSend = 0;
    private int videoReward = 10;
    private int levelReward = 0;

    private int letterPrice = 10;

    @Override
    public void onCreate() {
        super.onCreate();

        // The lists must exist before loadData, because loadData appends the stored ids straight
        // into them.
        openedPopular = new ArrayList<>();
        openedExpert = new ArrayList<>();
        openedClassic = new ArrayList<>();
        openedSpecial = new ArrayList<>();
        openedPremium = new ArrayList<>();
        Hawk.init(this).setEncryption(new NoEncryption()).build();
        loadData();

        // The ad request configuration is set before MobileAds.initialize, so the content rating
        // cap and consent tag apply to the first requests.
        MobileAds.setRequestConfiguration(MobileAds.getRequestConfiguration().toBuilder().setMaxAdContentRating("G")
                .setTagForUnderAgeOfConsent(0)
                .build());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(final InitializationStatus initializationStatus) {
                // Only logs each mediation adapter's description and latency; nothing else waits
                // for this callback.
                final Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    final AdapterStatus status = statusMap.get(adapterClass);
                    Log.d("MyApp", String.format("Adapter name: %s, Description: %s, Latency: %d", adapterClass, status.getDescription(), status.getLatency()));
                }
            }
        });

        appOpenManager = new AppOpenManager(this);
        // launchCount comes from storage; incrementLaunchCount is the only code here that raises
        // it. Because the checks look for exact values, each milestone event fires in only one
        // process start, unless the stored count stays unchanged.
        if(launchCount==1) {
            FirebaseAnalytics.getInstance(this).logEvent("launch_1", null);
        }

        if(launchCount==2) {
            FirebaseAnalytics.getInstance(this).logEvent("launch_2", null);
        }

        if(launchCount==3) {
            FirebaseAnalytics.getInstance(this).logEvent("launch_3", null);
        }

        if(launchCount==5) {
            FirebaseAnalytics.getInstance(this).logEvent("launch_5", null);
        }

        if(launchCount==10) {
            FirebaseAnalytics.getInstance(this).logEvent("launch_10", null);
        }

    }

    public AppOpenManager getOpenAdManager(){
        return appOpenManager;
    }

    public int getFreeTipsCount() { return freeTipsCount; }

    /**
     * No lower bound is checked here, so callers should test getFreeTipsCount first; the new value
     * is written to storage right away.
     */
    public void useFreeTip() { freeTipsCount--; saveData();}

    public void addFreeTips() { freeTipsCount += 3; saveData();}

    public boolean isCoinEconomics() {
        return isCoinsEconomics;
    }

    public void startTimer()
    {
        cur_time = System.currentTimeMillis();
    }

    public void stopTimer()
    {
        all_time += System.currentTimeMillis() - cur_time;
        // The stretch is now in all_time, so getSecondsInGame must not add it again.
        cur_time = System.currentTimeMillis();
        saveData();
    }

    /**
     * Adds the running stretch to the banked time and truncates to whole seconds, e.g. all_time
     * 30000 with cur_time 5400 ms ago gives (30000 + 5400) / 1000 = 35.
     */
    public int getSecondsInGame() { return (int)((all_time + System.currentTimeMillis() - cur_time) / 1000); }

    public int getCurrentLevel()
    {
        // Without category mode, popular is the only track and its level is not capped.
        if (!isCategoryMode)
            return mPopularLevel;

        switch (curCategory)
        {
            case 0:
                // In category mode the popular level is capped for display: a stored 30 gives 26,
                // while 26 and below pass through.
                return mPopularLevel >= 27 ? 26 : mPopularLevel;
            case 1:
                return mExpertLevel;
            case 2:
                return mClassicLevel;
            case 3:
                return mSpecialLevel;
            case 4:
                return mPremiumLevel;
        }
        // Any category index outside 0 to 4 falls back to the popular level.
        return mPopularLevel;
    }

    /**
     * Same mapping as getCurrentLevel, but for any category and whatever the mode, so a menu can
     * show each category's level.
     */
    public int getCurrentLevelByCategory(int category)
    {
        switch (category)
        {
            case 0:
                return mPopularLevel >= 27 ? 26 : mPopularLevel;
            case 1:
                return mExpertLevel;
            case 2:
                return mClassicLevel;
            case 3:
                return mSpecialLevel;
            case 4:
                return mPremiumLevel;
        }
        return mPopularLevel;
    }

    InterfaceCallback mCallback = null;
    public void setUpdateCallback(InterfaceCallback c) { mCallback = c; }

    /**
     * Only the level counter of curCategory returns to 1; an index outside 0 to 4 changes nothing
     * but still saves.
     */
    public void resetCategory()
    {
        switch (curCategory) {
            case 0:
                mPopularLevel = 1;
                break;
            case 1:
                mExpertLevel = 1;
                break;
            case 2:
                mClassicLevel = 1;
                break;
            case 3:
                mSpecialLevel = 1;
                break;
            case 4:
                mPremiumLevel = 1;
                break;
        }
        saveData();
    }

    /**
     * Turns a per-category level into one running number over all 105 levels; each offset is the
     * total size of the categories before it (25, 25, 15, 15), e.g. classic level 3 gives 53 and
     * premium level 1 gives 81.
     */
    public int getCurrentLevelNumber()
    {
        if (!isCategoryMode)
            return mPopularLevel;

        switch (curCategory)
        {
            case 0:
                return mPopularLevel >= 27 ? 26 : mPopularLevel;
            case 1:
                return mExpertLevel + 25;
            case 2:
                return mClassicLevel + 50;
            case 3:
                return mSpecialLevel + 65;
            case 4:
                return mPremiumLevel + 80;
        }
        return mPopularLevel;
    }

    /**
     * Size of the track being played: 105 for the single combined track, otherwise the category's
     * own count, and 25 + 25 + 15 + 15 + 25 is the same 105.
     */
    public int getLevelSize()
    {
        if (!isCategoryMode)
            return 105;

        switch (curCategory)
        {
            case 0:
            case 1:
                return 25;
            case 2:
            case 3:
                return 15;
            case 4:
                return 25;
        }

        return 105;
    }

    public int getLevelSizeByCategory(int category)
    {
        switch (category)
        {
            case 0:
            case 1:
                return 25;
            case 2:
            case 3:
                return 15;
            case 4:
                return 25;
        }

        return 105;
    }

    /**
     * Advancing a level also empties that category's opened letters and clears its tip flag, so
     * the next level starts with nothing revealed.
     */
    public void incrementLevel()
    {
        if (!isCategoryMode)
        {
            mPopularLevel++;
            openedPopular.clear();
            popularTipActivated = false;
        }
        else {
            switch (curCategory) {
                case 0:
                    mPopularLevel++;
                    openedPopular.clear();
                    popularTipActivated = false;
                    break;
                case 1:
                    mExpertLevel++;
                    openedExpert.clear();
                    expertTipActivated = false;
                    break;
                case 2:
                    mClassicLevel++;
                    openedClassic.clear();
                    classicTipActivated = false;
                    break;
                case 3:
                    mSpecialLevel++;
                    openedSpecial.clear();
                    specialTipActivated = false;
                    break;
                case 4:
                    mPremiumLevel++;
                    openedPremium.clear();
                    premiumTipActivated = false;
                    break;
            }
        }
        saveData();
    }

    public void incrementWrong()
    {
        wrongs++;
        saveData();
    }

    /**
     * Drops banked time and starts a new stretch from now; the zero is written to storage at once.
     */
    public void resetTimer()
    {
        all_time = 0;
        cur_time = System.currentTimeMillis();
        saveData();
    }

    public int getWrongs()
    {
        return wrongs;
    }

    /**
     * Kept only in memory; saveData does not write it.
     */
    public void setRequestLetter(boolean requestLetter)
    {
        isRequestLetter = requestLetter;
    }

    public boolean isRequestedLetter()
    {
        return isRequestLetter;
    }

    /**
     * Always acts on the popular track, whatever isCategoryMode or curCategory say.
     */
    public void resetLevel()
    {
        mPopularLevel = 1;
        openedPopular.clear();
        saveData();
    }

    public boolean wasTipActivated()
    {
        if (!isCategoryMode) {
            return popularTipActivated;
        }

        switch (curCategory) {
            case 0:
                return popularTipActivated;
            case 1:
                return expertTipActivated;
            case 2:
                return classicTipActivated;
            case 3:
                return specialTipActivated;
            case 4:
                return premiumTipActivated;
        }

        return popularTipActivated;
    }

    /**
     * In category mode the flag is set for the current category and every category with a higher
     * index, e.g. curCategory 2 sets classic, special and premium but leaves popular and expert as
     * they were.
     */
    public void setTipActivated()
    {
        if (!isCategoryMode)
            popularTipActivated = true;
        else {
            switch (curCategory) {
                case 0:
                    popularTipActivated = true;
                    expertTipActivated = true;
                    classicTipActivated = true;
                    specialTipActivated = true;
                    premiumTipActivated = true;
                    break;
                case 1:
                    expertTipActivated = true;
                    classicTipActivated = true;
                    specialTipActivated = true;
                    premiumTipActivated = true;
                    break;
                case 2:
                    classicTipActivated = true;
                    specialTipActivated = true;
                    premiumTipActivated = true;
                    break;
                case 3:
                    specialTipActivated = true;
                    premiumTipActivated = true;
                    break;
                case 4:
                    premiumTipActivated = true;
                    break;
            }
        }
        saveData();
    }

    public void setBonusLevelsActivated()
    {
        isBonusLevelsActivated = true;
        saveData();
    }

    public void setBonusTipsActivated()
    {
        isBonusTipsActivated = true;
        saveData();
    }

    /**
     * Returns the live list, not a copy, so changes made by a caller skip saveData until the next
     * mutator runs.
     */
    public ArrayList<Integer> getOpenLetters()
    {
        if (!isCategoryMode)
            return openedPopular;

        switch (curCategory) {
            case 0:
                return openedPopular;
            case 1:
                return openedExpert;
            case 2:
                return openedClassic;
            case 3:
                return openedSpecial;
            case 4:
                return openedPremium;
        }

        return openedPopular;
    }

    public void openLetter(int id)
    {
        // The contains check keeps each id at most once, so tapping an already opened letter again
        // changes only the stored copy, which is rewritten.
        if (!isCategoryMode) {
            if (!openedPopular.contains(id))
                openedPopular.add(id);
            saveData(); return;
        }
        switch (curCategory) {
            case 0:
                if (!openedPopular.contains(id))
                    openedPopular.add(id);
                break;
            case 1:
                if (!openedExpert.contains(id))
                    openedExpert.add(id);
                break;
            case 2:
                if (!openedClassic.contains(id))
                    openedClassic.add(id);
                break;
            case 3:
                if (!openedSpecial.contains(id))
                    openedSpecial.add(id);
                break;
            case 4:
                if (!openedPremium.contains(id))
                    openedPremium.add(id);
                break;
        }
        saveData();
    }

    /**
     * Returns true just once over the whole install, since the cleared flag is saved before
     * returning.
     */
    boolean checkFirstOpen() {
        if (firstOpen) {
            firstOpen = false;
            saveData();
            return true;
        }

        return false;
    }

    public void setReviewAgreed(){
        isReviewAgreed = true;
        saveData();
    }
    public void removeAds(){
        isRemoveAds = true;
        saveData();
    }

    public void freeTipsActivate(){
        isFreeTips = true;
        saveData();
    }

    /**
     * Each key is read only when present, so on a fresh install or a missing key the field keeps
     * its declared default.
     */
    private void loadData() {
        Hawk.init(this).setEncryption(new NoEncryption()).build();

        if(Hawk.contains("countPopular")) {
            // The count key sets how many indexed entries to try; an index whose key is absent is
            // skipped, so the list can come back shorter than the count.
            int size = Hawk.get("countPopular");
            for (int i = 0; i < size; i++) {
                if (Hawk.contains("Popular" + String.valueOf(i))) {
                    Integer letter = Hawk.get("Popular" + String.valueOf(i));
                    openedPopular.add(letter);
                }
            }
        }

        if(Hawk.contains("countExpert")) {
            int size = Hawk.get("countExpert");

            for (int i = 0; i < size; i++) {
                if (Hawk.contains("Expert" + String.valueOf(i))) {
                    Integer letter = Hawk.get("Expert" + String.valueOf(i));
                    openedExpert.add(letter);
                }
            }
        }

        if(Hawk.contains("countSpecial")) {
            int size = Hawk.get("countSpecial");

            for (int i = 0; i < size; i++) {
                if (Hawk.contains("Special" + String.valueOf(i))) {
                    Integer letter = Hawk.get("Special" + String.valueOf(i));
                    openedSpecial.add(letter);
                }
            }
        }

        if(Hawk.contains("countClassic")) {
            int size = Hawk.get("countClassic");

            for (int i = 0; i < size; i++) {
                if (Hawk.contains("Classic" + String.valueOf(i))) {
                    Integer letter = Hawk.get("Classic" + String.valueOf(i));
                    openedClassic.add(letter);
                }
            }
        }

        if(Hawk.contains("countPremium")) {
            int size = Hawk.get("countPremium");

            for (int i = 0; i < size; i++) {
                if (Hawk.contains("Premium" + String.valueOf(i))) {
                    Integer letter = Hawk.get("Premium" + String.valueOf(i));
                    openedPremium.add(letter);
                }
            }
        }

        if(Hawk.contains("tip_popular"))
            popularTipActivated = Hawk.get("tip_popular");
        if(Hawk.contains("tip_expert"))
            expertTipActivated = Hawk.get("tip_expert");
        if(Hawk.contains("tip_classic"))
            classicTipActivated = Hawk.get("tip_classic");
        if(Hawk.contains("tip_special"))
            specialTipActivated = Hawk.get("tip_special");
        if(Hawk.contains("tip_premium"))
            premiumTipActivated = Hawk.get("tip_premium");
        if(Hawk.contains("wrongs"))
            wrongs = Hawk.get("wrongs");
        if(Hawk.contains("time"))
            all_time = Hawk.get("time");
        if(Hawk.contains("bonus_tips"))
            isBonusTipsActivated = Hawk.get("bonus_tips");
        if(Hawk.contains("bonus_levels"))
            isBonusLevelsActivated = Hawk.get("bonus_levels");
        if(Hawk.contains("review_agreed"))
            isReviewAgreed = Hawk.get("review_agreed");
        if(Hawk.contains("launch_count"))
            launchCount = Hawk.get("launch_count");
        if(Hawk.contains("ads_watch"))
            ads_watch = Hawk.get("ads_watch");
        if(Hawk.contains("remove_ads"))
            isRemoveAds = Hawk.get("remove_ads");
        if(Hawk.contains("free_tips"))
            isFreeTips = Hawk.get("free_tips");
        if(Hawk.contains("coins"))
            coins = Hawk.get("coins");
        if(Hawk.contains("popular_level"))
            mPopularLevel = Hawk.get("popular_level");
        if(Hawk.contains("expert_level"))
            mExpertLevel = Hawk.get("expert_level");
        if(Hawk.contains("classic_level"))
            mClassicLevel = Hawk.get("classic_level");
        if(Hawk.contains("special_level"))
            mSpecialLevel = Hawk.get("special_level");
        if(Hawk.contains("premium_level"))
            mPremiumLevel = Hawk.get("premium_level");
        if(Hawk.contains("premium_buyed"))
            mPremiumBuyed = Hawk.get("premium_buyed");
        if(Hawk.contains("converted"))
            mConverted = Hawk.get("converted");
        if(Hawk.contains("firstOpen"))
            firstOpen = Hawk.get("firstOpen");
        if(Hawk.contains("economic"))
            isEconomicsActive = Hawk.get("economic");
        if(Hawk.contains("category"))
            isCategoryMode = Hawk.get("category");
        if(Hawk.contains("videoReward"))
            videoReward = Hawk.get("videoReward");
        if(Hawk.contains("levelReward"))
            levelReward = Hawk.get("levelReward");
        if(Hawk.contains("letterPrice"))
            letterPrice = Hawk.get("letterPrice");
    }

    private void saveData() {
        // Hawk is built again here as well as in onCreate and loadData.
        Hawk.init(this).setEncryption(new NoEncryption()).build();

        // Wiping the store first means that when a list has shrunk, its old higher-indexed keys
        // such as "Popular4" are gone, so loadData cannot read ids that are no longer in the list.
        Hawk.deleteAll();

        // The count goes in next to the items so loadData knows how many indexed keys to look for.
        Hawk.put("countPopular", openedPopular.size());
        for (int i = 0; i < openedPopular.size(); i++) {
            Hawk.put("Popular" + String.valueOf(i), openedPopular.get(i));
        }

        Hawk.put("countExpert", openedExpert.size());
        for (int i = 0; i < openedExpert.size(); i++) {
            Hawk.put("Expert" + String.valueOf(i), openedExpert.get(i));
        }

        Hawk.put("countClassic", openedClassic.size());
        for (int i = 0; i < openedClassic.size(); i++) {
            Hawk.put("Classic" + String.valueOf(i), openedClassic.get(i));
        }

        Hawk.put("countSpecial", openedSpecial.size());
        for (int i = 0; i < openedSpecial.size(); i++) {
            Hawk.put("Special" + String.valueOf(i), openedSpecial.get(i));
        }

        Hawk.put("countPremium", openedPremium.size());
        for (int i = 0; i < openedPremium.size(); i++) {
            Hawk.put("Premium" + String.valueOf(i), openedPremium.get(i));
        }

        // The key names here must match those read in loadData, or the value falls back to its
        // default after a restart.
        Hawk.put("tip_popular", popularTipActivated);
        Hawk.put("tip_expert", expertTipActivated);
        Hawk.put("tip_classic", classicTipActivated);
        Hawk.put("tip_special", specialTipActivated);
        Hawk.put("tip_premium", premiumTipActivated);
        Hawk.put("wrongs", wrongs);
        Hawk.put("time", all_time);
        Hawk.put("bonus_tips", isBonusTipsActivated);
        Hawk.put("bonus_levels", isBonusLevelsActivated);
        Hawk.put("review_agreed", isReviewAgreed);
        Hawk.put("launch_count", launchCount);
        Hawk.put("ads_watch", ads_watch);
        Hawk.put("free_tips", isFreeTips);
        Hawk.put("remove_ads", isRemoveAds);
        Hawk.put("coins", coins);
        Hawk.put("popular_level", mPopularLevel);
        Hawk.put("expert_level", mExpertLevel);
        Hawk.put("classic_level", mClassicLevel);
        Hawk.put("special_level", mSpecialLevel);
        Hawk.put("premium_level", mPremiumLevel);
        Hawk.put("premium_buyed", mPremiumBuyed);
        Hawk.put("converted", mConverted);
        Hawk.put("firstOpen", firstOpen);
        Hawk.put("economic", isEconomicsActive);
        Hawk.put("category", isCategoryMode);
        Hawk.put("videoReward", videoReward);
        Hawk.put("levelReward", levelReward);
        Hawk.put("letterPrice", letterPrice);
    }

    public void incrementLaunchCount(){
        launchCount++;
        saveData();
    }
    /**
     * Saved before logging, so the milestone checks below see the new total; each event fires only
     * when the count lands exactly on 1, 2, 5, 10, 20 or 50.
     */
    public void incrementAdsWatch(){
        ads_watch++;
        saveData();
        if(ads_watch == 1) {
            FirebaseAnalytics.getInstance(this).logEvent("ads_watch_1", null);
        }

        if(ads_watch == 2) {
            FirebaseAnalytics.getInstance(this).logEvent("ads_watch_2", null);
        }

        if(ads_watch == 5) {
            FirebaseAnalytics.getInstance(this).logEvent("ads_watch_5", null);
        }

        if(ads_watch == 10) {
            FirebaseAnalytics.getInstance(this).logEvent("ads_watch_10", null);
        }

        if(ads_watch == 20) {
            FirebaseAnalytics.getInstance(this).logEvent("ads_watch_20", null);
        }

        if(ads_watch == 50) {
            FirebaseAnalytics.getInstance(this).logEvent("ads_watch_50", null);
        }

    }

    /**
     * Writes to the app's default SharedPreferences, separate from the Hawk store; if act is null
     * or finishing, nothing is written.
     */
    public static void putString(final Activity act,
                                 String key,
                                 String value )
    {
        // Make sure the activity is still available
        if (act!=null && !act.isFinishing()) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences( act ).edit();
            editor.putString(key , value);
            editor.commit();
            editor.apply();
        }
    }

    /**
     * With a null or finishing activity the fallback is returned without reading, the same value
     * prefs.getString gives for a missing key.
     */
    public static String getString(final Activity act, String key )
    {
        if (act!=null && !act.isFinishing()) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(act);
            return prefs.getString(key, "");
        }

        return "";
    }

    /**
     * Returns defValue both when the key is missing and when act is null or finishing, so a caller
     * cannot tell these cases apart.
     */
    public static boolean getBoolean(final Activity act, String key, boolean defValue) {
        if (act!=null && !act.isFinishing()) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(act);
            return prefs.getBoolean(key, defValue);
        }

        return defValue;
    }

    public static void putBoolean(final Activity act, String key, boolean value) {
        // Make sure the activity is still available
        if (act!=null && !act.isFinishing()) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences( act ).edit();
            editor.putBoolean(key , value);
            editor.commit();
            editor.apply();
        }
    }

    public boolean getIsReviewAgreed() { return isReviewAgreed; }
    public boolean getIsBonusLevelsActivated() { return isBonusLevelsActivated; }
    public boolean getIsBonusTipsActivated() { return isBonusTipsActivated; }
    public boolean getIsFreeTips() { return isFreeTips; }
    public boolean getIsRemoveAds() { return isRemoveAds; }
    /**
     * True when the balance covers v exactly or more, e.g. coins 10 with v 10 gives true.
     */
    public boolean hasCoins(int v) { return v <= coins; }

    /**
     * Logs the event before changing the balance and does not check c, so the amount is added as
     * given.
     */
    public void addCoins(int c) { FirebaseAnalytics.getInstance(this).logEvent("earn_virtual_currency", null); coins += c; saveData(); }
    /**
     * If the balance is too small it stays as it was, yet the spend event is still logged and the
     * data saved, e.g. coins 5 with c 10 leaves 5.
     */
    public void spendCoins(int c) { FirebaseAnalytics.getInstance(this).logEvent("spend_virtual_currency", null); if (coins >= c) coins -= c; saveData(); }

    /**
     * Kept only in memory, so the choice lasts until the process ends.
     */
    public void setCategory(int cur) { curCategory = cur; }
    public int getCategory() { return curCategory; }

    public void setPremiumBuyed() { mPremiumBuyed = true; saveData(); }
    public boolean getPremiumBuyed() { return mPremiumBuyed; }

    public int getCoins() { return coins; }

    /**
     * The old value is kept so the callback runs only when the flag really changes; the new value
     * is saved before the callback, so code it triggers reads the new state.
     */
    public void setEconomicsActive(boolean active) {
        boolean prev = isEconomicsActive;
        isEconomicsActive = active;

        saveData();

        if (prev != isEconomicsActive && mCallback != null)
            mCallback.call();

        // Exactly one of these two events is logged on a change, none when the value stays the
        // same.
        if (!prev && active) {
            FirebaseAnalytics.getInstance(this).logEvent("economic_activated", null);
        }

        if (prev && !active) {
            FirebaseAnalytics.getInstance(this).logEvent("economic_deactivated", null);
        }
    }

    public boolean isEconomicsActive() {
        return isEconomicsActive;
    }

    public void incrementLoads(){
        loads++;
    }

    public int getLoads(){
        return loads;
    }

    /**
     * Changing the mode changes which fields every category switch above reads.
     */
    public void setCategoryMode(boolean enabled) { isCategoryMode = enabled; saveData(); }
    public boolean isCategoryMode() { return isCategoryMode; }

    public int getLevelReward()  { return levelReward; }
    public void setLevelReward(int r) { levelReward = r; saveData(); }


    public int getVideoReward()  { return videoReward; }
    public void setVideoReward(int r) { videoReward = r; saveData(); }

    public int getLetterPrice() { return letterPrice; }
    public void setLetterPrice(int p) { letterPrice = p; }
}
