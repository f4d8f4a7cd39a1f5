/*
 * Runs one level of a word-guessing game. The answer word is looked up by level number among
 * string resources, an empty answer slot is built for each of its letters, and 14 pool buttons are
 * filled with those letters at random positions plus random filler letters. Tapping a pool button
 * fills the next empty slot, and tapping a slot clears it and frees the pool button again. Every
 * change goes through checkResult, which judges the word once all slots are full and, on success,
 * moves to the next level through loadLevel. Progress, coins, tips and opened-letter indices live
 * in the GlobalState application object, while m_list and sourceWord are rebuilt by makePage and
 * must exist before any letter, tip or result method runs. Hints cost coins in economy mode;
 * otherwise they come from free tips or from a rewarded video whose result onCreate reads back
 * from the "rewarded" extra.
 */
package com.lanvivo.moksha.quiztruck;

import android.animation.ObjectAnimator;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.plattysoft.leonids.ParticleSystem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class GameCategoryActivity extends AppCompatActivity  implements PurchasesUpdatedListener {

    /**
     * Answer for the current level, set by makePage. Slot i of m_list corresponds to
     * sourceWord.charAt(i), and checkResult compares against it ignoring case.
     */
    String sourceWord;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Answer slot buttons in word order, one per letter. makePage replaces this list on every
     * level, so references from an older level are never reused.
     */
    List<Button> m_list;
    int current_level;
    /**
     * Application object cast in onCreate. Level, coins, tips, opened letters and ad state are all
     * read and written through it, so they survive recreate() and level changes.
     */
    GlobalState global;
    AdView mAdView;
    ImageView ivRemoveAds;
    TextView mCoinsCount;
    SoundManager soundManager;
    /**
     * Created by playEffects on a correct answer and stopped by stopEffects from the success
     * dialog button. Both stay null until the first correct answer.
     */
    ParticleSystem psLeft;
    ParticleSystem psRight;
    /**
     * App-events logger used next to Firebase for level milestones in loadLevel.
     */
    AppEventsLogger logger;


    /**
     * Order matters here. global must be set before anything reads it, and the layout must be
     * inflated before any findViewById. mCoinsCount and ivRemoveAds must be found before
     * loadLevel, because loadLevel calls updateCoins and animates ivRemoveAds. The rewarded block
     * must follow loadLevel, because openNewLetter and refreshTip need the slots that makePage
     * creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        global = (GlobalState)getApplication();
        current_level = global.getCurrentLevel();
        setContentView(R.layout.activity_game);
        this.getSupportActionBar().hide();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        logger = AppEventsLogger.newLogger(this);
        myAlarm();
        soundManager = new SoundManager(this);
        // When GlobalState fires its update callback, the whole screen is rebuilt from global
        // state through recreate(). It is skipped once the activity is finishing.
        global.setUpdateCallback(() -> {
            if (!this.isFinishing()) {
                this.recreate();
            }
        });

        // Shared by all 14 pool buttons. When every slot is full the tap is ignored and the button
        // stays enabled. Otherwise the button is disabled to mark its letter as used, and the
        // letter goes into the first empty slot.
        View.OnClickListener onClickLetter = new View.OnClickListener() {
            public void onClick(View v) {
                soundManager.playClickButton();
                Button button = ((Button) v);
                if (!isNewLetterAllowed()) {
                    return;
                }
                button.setEnabled(false);
                setNextLetter(button.getText().toString());
            }
        };

        LinearLayout rootCoins = findViewById(R.id.rootCoins);
        mCoinsCount = findViewById(R.id.coinsCount);
        TextView levelNumber = findViewById(R.id.levelNumber);
        ImageView btnVideo = findViewById(R.id.btnVideo);
        // Economy mode shows the coin counter and the video button and hides the plain level
        // label. Without economy the reverse is shown, and the video caption follows the button's
        // visibility.
        if (global.isEconomicsActive()) {
            rootCoins.setVisibility(View.VISIBLE);
            levelNumber.setVisibility(View.INVISIBLE);
            btnVideo.setVisibility(View.VISIBLE);
        } else {
            rootCoins.setVisibility(View.INVISIBLE);
            levelNumber.setVisibility(View.VISIBLE);
            btnVideo.setVisibility(View.INVISIBLE);
        }
        findViewById(R.id.tvVideo).setVisibility(btnVideo.getVisibility());

        FirebaseAnalytics.getInstance(this.getBaseContext()).logEvent("activity_game", null);
        Button btnLetter1 = findViewById(R.id.btnLetter1);
        btnLetter1.setOnClickListener(onClickLetter);
        Button btnLetter2 = findViewById(R.id.btnLetter2);
        btnLetter2.setOnClickListener(onClickLetter);
        Button btnLetter3 = findViewById(R.id.btnLetter3);
        btnLetter3.setOnClickListener(onClickLetter);
        Button btnLetter4 = findViewById(R.id.btnLetter4);
        btnLetter4.setOnClickListener(onClickLetter);
        Button btnLetter5 = findViewById(R.id.btnLetter5);
        btnLetter5.setOnClickListener(onClickLetter);
        Button btnLetter6 = findViewById(R.id.btnLetter6);
        btnLetter6.setOnClickListener(onClickLetter);
        Button btnLetter7 = findViewById(R.id.btnLetter7);
        btnLetter7.setOnClickListener(onClickLetter);
        Button btnLetter8 = findViewById(R.id.btnLetter8);
        btnLetter8.setOnClickListener(onClickLetter);
        Button btnLetter9 = findViewById(R.id.btnLetter9);
        btnLetter9.setOnClickListener(onClickLetter);
        Button btnLetter10 = findViewById(R.id.btnLetter10);
        btnLetter10.setOnClickListener(onClickLetter);
        Button btnLetter11 = findViewById(R.id.btnLetter11);
        btnLetter11.setOnClickListener(onClickLetter);
        Button btnLetter12 = findViewById(R.id.btnLetter12);
        btnLetter12.setOnClickListener(onClickLetter);
        Button btnLetter13 = findViewById(R.id.btnLetter13);
        btnLetter13.setOnClickListener(onClickLetter);
        Button btnLetter14 = findViewById(R.id.btnLetter14);
        btnLetter14.setOnClickListener(onClickLetter);

        // Opens one random letter. The unlimited free-tips flag opens it at no cost. A positive
        // free-tip count opens it and then spends one tip. Otherwise showTipDialog offers coins or
        // a video. The economy mode is not checked here, so free tips are spent before coins.
        View.OnClickListener onClickHelp = new View.OnClickListener() {
            public void onClick(View v) {
                if (global.getIsFreeTips()){
                    openNewLetter();
                } else
                if ((global.getFreeTipsCount() > 0)) {
                    openNewLetter();
                    global.useFreeTip();
                } else {
                    showTipDialog();
                }
            }
        };

        ivRemoveAds = findViewById(R.id.ivRemoveAds);
        // The activity passes itself to BillingManager, and it implements
        // PurchasesUpdatedListener, whose onPurchasesUpdated below handles a completed purchase of
        // product_remove_ads.
        ivRemoveAds.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FirebaseAnalytics.getInstance(getBaseContext()).logEvent("try_to_buy_no_ads", null);
                BillingManager manager = BillingManager.getInstance(getApplication());
                manager.queryPurchase(GameCategoryActivity.this,
                        GameCategoryActivity.this,
                        "product_remove_ads");
            }
        });
        // Once ads are removed the button is gone, and its caption copies that visibility.
        if (global.getIsRemoveAds()) {
            ivRemoveAds.setVisibility(View.GONE);
        }
        findViewById(R.id.tvRemoveAds).setVisibility(ivRemoveAds.getVisibility());

        // Reveals the level's text tip rather than a letter. Checks run in this order: unlimited
        // free tips, then coin mode, then the free-tip count, and finally a dialog offering a
        // video.
        View.OnClickListener onClickTip = new View.OnClickListener() {
            public void onClick(View v) {
                if (global.getIsFreeTips()){
                    global.setTipActivated();
                    refreshTip();
                }
                else if (global.isEconomicsActive()) {
                    int price = global.getLetterPrice();
                    // In coin mode the tip uses the letter price. spendCoins runs only after
                    // hasCoins(price) confirms the balance, and the counter is refreshed right
                    // after.
                    if (global.hasCoins(price)) {
                        global.spendCoins(price);
                        global.setTipActivated();
                        refreshTip();
                        updateCoins();
                    } else {
                        showNoCoinsDialog();
                    }
                }
                else if ((global.getFreeTipsCount() > 0)) {
                    global.setTipActivated();
                    refreshTip();
                    global.useFreeTip();
                } else {
                    AlertDialog.Builder tip = new AlertDialog.Builder(GameCategoryActivity.this);
                    tip.setTitle(R.string.tipLabel)
                            .setMessage(R.string.helpTipText)
                            .setCancelable(false)
                            .setNegativeButton(R.string.btnNo_text,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    })
                            .setPositiveButton(R.string.btnYes_text,
                                    new DialogInterface.OnClickListener() {
                                        // Clearing the request flag marks the coming video reward
                                        // as a tip, so onCreate takes the setTipActivated branch
                                        // instead of opening a letter.
                                        public void onClick(DialogInterface dialog, int id) {
                                            global.setRequestLetter(false);
                                            goToVideoPage();
                                        }
                                    });
                    AlertDialog alert = tip.create();
                    alert.show();
                }
            }
        };

        View.OnClickListener onClickVideo = new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialog.Builder tip = new AlertDialog.Builder(GameCategoryActivity.this);
                 tip
                        .setTitle(R.string.video_dialog_title)
                        .setMessage(R.string.video_dialog_text)
                        .setCancelable(false)
                        .setNegativeButton(R.string.btnNo_text,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                })
                        .setPositiveButton(R.string.btnYes_text,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Also clears the letter request. In economy mode onCreate
                                        // pays coins for the reward and ignores this flag.
                                        global.setRequestLetter(false);
                                        goToVideoPage();
                                    }
                                });
                AlertDialog alert = tip.create();
                alert.show();
            }
        };

        ImageView IvHelp = findViewById(R.id.btnHelp);
        IvHelp.setOnClickListener(onClickHelp);
        // Pulses the help button between 30% and full opacity, 600 ms each way, for as long as the
        // view exists.
        ObjectAnimator anim = ObjectAnimator.ofFloat(IvHelp, "alpha", 0.3f, 1f);
        anim.setDuration(600);
        anim.setRepeatCount(ObjectAnimator.INFINITE);
        anim.setRepeatMode(ObjectAnimator.REVERSE);
        anim.start();

        ImageView IvTip = findViewById(R.id.btnTip);
        IvTip.setOnClickListener(onClickTip);

        btnVideo.setOnClickListener(onClickVideo);

        final AdRequest adRequest = new AdRequest.Builder().build();
        mAdView = findViewById(R.id.bannerMain);
        mAdView.loadAd(adRequest);

        // Builds the page for the stored level, which may be a later level after recreate() or a
        // return from another screen.
        this.loadLevel(global.getCurrentLevel());
        Intent intent = this.getIntent();
        String rewarded = intent.getStringExtra("rewarded");
        // A "true" extra means a rewarded video finished. Economy mode adds the video reward to
        // the coins. The counter is redrawn by onResume, which runs after onCreate. Without
        // economy, a pending letter request opens a letter, and otherwise the tip is revealed.
        if (rewarded != null && rewarded.equalsIgnoreCase("true")) {
            if (global.isEconomicsActive()) {
                global.addCoins(global.getVideoReward());
                soundManager.playCoins();
            } else if (global.isRequestedLetter()){
                mFirebaseAnalytics.logEvent("open_letter", null);
                openNewLetter();
            } else {
                mFirebaseAnalytics.logEvent("open_tip", null);
                global.setTipActivated();
                refreshTip();
            }
            // Overwrites the extra on this activity's own intent, so the same intent does not
            // grant the reward a second time.
            intent.putExtra("rewarded", "false");
        }

        final Handler h = new Handler();
        // The tutorial is started 100 ms after creation, and only if the persistent
        // "tutorial_shown" flag is false and it has not been shown this session. The session flag
        // is set right after the start, so a recreate() in the same session does not open it
        // again.
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!GlobalState.getBoolean(GameCategoryActivity.this, "tutorial_shown", false)
                                && !global.isTutorialShownInCurSession) {
                            Intent tutorial= new Intent(GameCategoryActivity.this, TutorialActivity.class);
                            startActivity(tutorial);
                            global.isTutorialShownInCurSession = true;
                        }
                    }
                });
            }
        }, 100);
    }

    /**
     * Asks whether to buy a letter. The price is read once when the dialog is built and used both
     * in the message and on confirm. The balance is checked again on confirm, so coins are spent
     * only if they still cover the price. Without economy, confirming sets the letter request and
     * opens the video page, so the reward comes back as an opened letter.
     */
    void showTipDialog() {
        AlertDialog.Builder tip = new AlertDialog.Builder(GameCategoryActivity.this);
        int price = global.getLetterPrice();
        String message =
                global.isEconomicsActive() ?
                        getString(R.string.dialog_tip_question, price) :
                        getString(R.string.letterTipText);
        tip
                .setTitle(R.string.tipLabel)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(R.string.btnNo_text,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        })
                .setPositiveButton(R.string.btnYes_text,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                if (global.isEconomicsActive()) {
                                    if (global.hasCoins(price)) {
                                        global.spendCoins(price);
                                        openNewLetter();
                                        updateCoins();
                                    } else {
                                        showNoCoinsDialog();
                                    }
                                } else {
                                    global.setRequestLetter(true);
                                    goToVideoPage();
                                }
                            }
                        });
        AlertDialog alert = tip.create();
        alert.show();
    }

    /**
     * Opens the rewarded-video screen. Any reward is applied when this activity reads the
     * "rewarded" extra in onCreate.
     */
    private void goToVideoPage() {
        Intent intent = new Intent(this, VideoPage.class);
        startActivity(intent);
    }

    /**
     * Called on create and after each solved level. It refreshes coins and logs milestone events.
     * Levels 2, 3 and 5 are logged once, because global.lastSend records the last one sent;
     * calling it again for level 2 after recreate() skips the log. Level 10 has no such guard. It
     * then either builds the page or, past the last level, opens FinalPage.
     */
    private void loadLevel(int lvl) {
        updateCoins();
        if ((lvl == 2) && (global.lastSend != 2)) {
            mFirebaseAnalytics.logEvent("level_2_reached", null);
            logger.logEvent("level_2_reached");

            Bundle parameters = new Bundle();
            parameters.putString(AppEventsConstants.EVENT_PARAM_LEVEL, "2");
            logger.logEvent(AppEventsConstants.EVENT_NAME_ACHIEVED_LEVEL, parameters);
            global.lastSend = 2;

        }
        if ((lvl == 3) && (global.lastSend != 3)) {
            mFirebaseAnalytics.logEvent("level_3_reached", null);
            logger.logEvent("level_3_reached");

            Bundle parameters = new Bundle();
            parameters.putString(AppEventsConstants.EVENT_PARAM_LEVEL, "3");
            logger.logEvent(AppEventsConstants.EVENT_NAME_ACHIEVED_LEVEL, parameters);
            global.lastSend = 3;

        }
        if (lvl == 10) {
            mFirebaseAnalytics.logEvent("level_10_reached", null);
            logger.logEvent("level_10_reached");
        }
        if ((lvl == 5) && (global.lastSend != 5)) {
            mFirebaseAnalytics.logEvent("level_5_reached", null);
            logger.logEvent("level_5_reached");

            global.lastSend = 5;
        }

        // Category index 0 to 3 picks a per-category suffix for the level 2, 5 and 10 events. Any
        // other index logs none of these.
        if (global.getCategory() == 0) {
            if (lvl == 2)
                mFirebaseAnalytics.logEvent("level_2_popular", null);
            if (lvl == 10)
                mFirebaseAnalytics.logEvent("level_10_popular", null);
            if (lvl == 5)
                mFirebaseAnalytics.logEvent("level_5_popular", null);
        } else if (global.getCategory() == 1) {
            if (lvl == 2)
                mFirebaseAnalytics.logEvent("level_2_expert", null);
            if (lvl == 10)
                mFirebaseAnalytics.logEvent("level_10_expert", null);
            if (lvl == 5)
                mFirebaseAnalytics.logEvent("level_5_expert", null);
        } else if (global.getCategory() == 2) {
            if (lvl == 2)
                mFirebaseAnalytics.logEvent("level_2_classic", null);
            if (lvl == 10)
                mFirebaseAnalytics.logEvent("level_10_classic", null);
            if (lvl == 5)
                mFirebaseAnalytics.logEvent("level_5_classic", null);
        } else if (global.getCategory() == 3) {
            if (lvl == 2)
                mFirebaseAnalytics.logEvent("level_2_special", null);
            if (lvl == 10)
                mFirebaseAnalytics.logEvent("level_10_special", null);
            if (lvl == 5)
                mFirebaseAnalytics.logEvent("level_5_special", null);
        }

        mFirebaseAnalytics.logEvent("level_up", null);
        // The bound check uses getCurrentLevel, while the resource names use
        // getCurrentLevelNumber. For example, number 7 looks up the string "level7" as the answer
        // and the drawable "level7" as the picture.
        int level =  global.getCurrentLevel();
        String curLevel = "level" + String.valueOf(global.getCurrentLevelNumber());
        if (level <= global.getLevelSize()) {
            String resname = getString(getResources().getIdentifier(curLevel, "string", getPackageName()));
            makePage(resname, curLevel);
        }
        else {
            mFirebaseAnalytics.logEvent("complete_category", null);
            startActivity(new Intent(this, FinalPage.class));
        }

        // Pulses the remove-ads button seven times: one run plus six reversed repeats of 600 ms,
        // ending at full opacity.
        ObjectAnimator anim = ObjectAnimator.ofFloat(ivRemoveAds, "alpha", 0.3f, 1f);
        anim.setDuration(600);
        anim.setRepeatCount(6);
        anim.setRepeatMode(ObjectAnimator.REVERSE);
        anim.start();

        // The load counter rises on every call, and an interstitial shows on every third load
        // while ads are on: loads 3, 6, 9 and so on.
        global.incrementLoads();
        if ((!global.getIsRemoveAds()) && (global.getLoads()%3 == 0))
            AdMobInterstitial.showAd(this);

    }

    /**
     * Rebuilds the slot row and the pool for the given answer, then re-applies the letters already
     * opened for this level from global state.
     */
    private void makePage(String sourceWord, String curLevel){
        this.sourceWord = sourceWord;
        int size = sourceWord.length();
        LinearLayout wordRoot = findViewById(R.id.wordFiled);

        m_list = new ArrayList<>();
        ImageView iv = findViewById(R.id.imageView);
        iv.setImageResource(getResources().getIdentifier(curLevel.toLowerCase(), "drawable", getPackageName()));

        // Clearing a slot re-enables the first disabled pool button whose text matches, ignoring
        // case, scanning btnLetter1 to btnLetter14. An empty slot matches no pool letter, so only
        // the sound plays. Opened slots are disabled, so they cannot be cleared.
        View.OnClickListener onClickWordLetter = new View.OnClickListener() {
            public void onClick(View v) {
                // находим нажатую
                Button b = ((Button) v);
                for(int i =1; i < 15; i++) {
                    String btnId = "btnLetter" + String.valueOf(i);
                    Button btnLetter =  findViewById(getResources().getIdentifier(btnId, "id", getPackageName()));
                    if ((btnLetter.getText().toString().equalsIgnoreCase(b.getText().toString())) && (btnLetter.isEnabled() == false))
                    {
                        btnLetter.setEnabled(true);
                        break;
                    }
                }
                soundManager.playDeleteLetter();
                b.setText("");
            }
        };
        // Removes the previous level's slots before adding one button per letter. Weight 1 makes
        // all slots share the row width equally.
        wordRoot.removeAllViews();
        for (int i = 0; i < size; i++) {
            Button slot = new Button(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1.0f
            );

            slot.setLayoutParams(lp);
            slot.setOnClickListener(onClickWordLetter);
            slot.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            // Background tint lists exist only from API 21 on, so older devices keep the default
            // slot look.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                slot.setBackgroundTintList(this.getResources().getColorStateList(R.color.color_states));
            }
            wordRoot.addView(slot);
            m_list.add(slot);
        }

        Random generator = new Random();

        // Maps pool position (0..13) to its letter. After both loops it holds exactly 14 entries,
        // so poolLetters.get(0..13) below never returns null.
        Map<Integer, String> poolLetters = new HashMap<>();

        // place each letter of the word at a free random button position
        for (int i = 0; i < size; i++) {
            // Rejection sampling: a taken position is retried for the same letter through i--. For
            // "CAT", draws 5, 11, 5, 2 put C at 5 and A at 11, reject the second 5, and put T at
            // 2.
            int indexLetter = generator.nextInt(14);
            if(!poolLetters.containsKey(indexLetter))
            {
                // Word letters are stored in upper case, so a slot filled from the pool holds
                // upper case while an opened slot shows sourceWord's own case. checkResult ignores
                // case, so both compare equal.
                poolLetters.put(indexLetter, sourceWord.substring(i, i + 1).toUpperCase());
            }
            else
            {
                i --;
            }
        }

        // fill the remaining positions with random letters
        for(int i = 0; i < 14; i++)
        {
            // Each free position gets a uniform random letter A to Z. It may repeat a word letter,
            // which gives the player a decoy.
            if (!poolLetters.containsKey(i)){
                int index = generator.nextInt(26);
                String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
                poolLetters.put(i,alphabet.substring(index, index + 1));
            }
        }

        // Sets the question or tip text for the new level before the pool is shown.
        refreshTip();

        Button btnLetter1 = findViewById(R.id.btnLetter1);
        btnLetter1.setText(poolLetters.get(0));
        btnLetter1.setEnabled(true);

        Button btnLetter2 = findViewById(R.id.btnLetter2);
        btnLetter2.setText(poolLetters.get(1));
        btnLetter2.setEnabled(true);

        Button btnLetter3 = findViewById(R.id.btnLetter3);
        btnLetter3.setText(poolLetters.get(2));
        btnLetter3.setEnabled(true);

        Button btnLetter4 = findViewById(R.id.btnLetter4);
        btnLetter4.setText(poolLetters.get(3));
        btnLetter4.setEnabled(true);

        Button btnLetter5 = findViewById(R.id.btnLetter5);
        btnLetter5.setText(poolLetters.get(4));
        btnLetter5.setEnabled(true);

        Button btnLetter6 = findViewById(R.id.btnLetter6);
        btnLetter6.setText(poolLetters.get(5));
        btnLetter6.setEnabled(true);

        Button btnLetter7 = findViewById(R.id.btnLetter7);
        btnLetter7.setText(poolLetters.get(6));
        btnLetter7.setEnabled(true);

        Button btnLetter8 = findViewById(R.id.btnLetter8);
        btnLetter8.setText(poolLetters.get(7));
        btnLetter8.setEnabled(true);

        Button btnLetter9 = findViewById(R.id.btnLetter9);
        btnLetter9.setText(poolLetters.get(8));
        btnLetter9.setEnabled(true);

        Button btnLetter10 = findViewById(R.id.btnLetter10);
        btnLetter10.setText(poolLetters.get(9));
        btnLetter10.setEnabled(true);

        Button btnLetter11 = findViewById(R.id.btnLetter11);
        btnLetter11.setText(poolLetters.get(10));
        btnLetter11.setEnabled(true);

        Button btnLetter12 = findViewById(R.id.btnLetter12);
        btnLetter12.setText(poolLetters.get(11));
        btnLetter12.setEnabled(true);

        Button btnLetter13 = findViewById(R.id.btnLetter13);
        btnLetter13.setText(poolLetters.get(12));
        btnLetter13.setEnabled(true);

        Button btnLetter14 = findViewById(R.id.btnLetter14);
        btnLetter14.setText(poolLetters.get(13));
        btnLetter14.setEnabled(true);

        TextView level= findViewById(R.id.levelNumber);
        // Both labels show "current/size" with the level word in front, for example "Level 3/50".
        // Only one of them is visible, depending on the economy mode.
        level.setText(getResources().getString(R.string.level_text) + " " +  String.valueOf(global.getCurrentLevel()) + "/" + global.getLevelSize());

        TextView levelNumberCoins = findViewById(R.id.levelNumberCoins);
        levelNumberCoins.setText(getResources().getString(R.string.level_text) + " " +  String.valueOf(global.getCurrentLevel())
                + "/" + global.getLevelSize());

        // On level 1, one letter is revealed for free if none is open yet.
        if ((global.getOpenLetters().size() < 1) && (global.getCurrentLevel() == 1))
        {
            openNewLetter();
        }
        // Re-applies opened letters from global state, which may already hold some for this level,
        // then checks the result. If every letter is open, the level completes at once.
        checkOpenedLetters();
        checkResult();
    }

    /**
     * Shows the tip only when global marks it activated and a string named "tip" plus the level
     * number exists (identifier > 0). If it is activated but no such string exists, the text view
     * keeps what it showed before.
     */
    private void refreshTip() {
        TextView tipText = findViewById(R.id.textTip);
        if (global.wasTipActivated())
        {
            String curTip = "tip" + String.valueOf(global.getCurrentLevelNumber());
            int resTip = getResources().getIdentifier(curTip, "string", getPackageName());
            if (resTip > 0) {
                String tip = getString(getResources().getIdentifier(curTip, "string", getPackageName()));
                tipText.setText(getResources().getString(R.string.tip_pre_text) + "  " + tip);
            }
        }
        else
        {
            tipText.setText(getString(R.string.main_question));
        }
    }

    /**
     * Re-enables all 14 pool buttons. checkOpenedLetters calls it first so it can then disable
     * exactly one button per used letter.
     */
    private void enableButtons() {
        Button btnLetter1 = findViewById(R.id.btnLetter1);
        btnLetter1.setEnabled(true);

        Button btnLetter2 = findViewById(R.id.btnLetter2);
        btnLetter2.setEnabled(true);

        Button btnLetter3 = findViewById(R.id.btnLetter3);
        btnLetter3.setEnabled(true);

        Button btnLetter4 = findViewById(R.id.btnLetter4);
        btnLetter4.setEnabled(true);

        Button btnLetter5 = findViewById(R.id.btnLetter5);
        btnLetter5.setEnabled(true);

        Button btnLetter6 = findViewById(R.id.btnLetter6);
        btnLetter6.setEnabled(true);

        Button btnLetter7 = findViewById(R.id.btnLetter7);
        btnLetter7.setEnabled(true);

        Button btnLetter8 = findViewById(R.id.btnLetter8);
        btnLetter8.setEnabled(true);

        Button btnLetter9 = findViewById(R.id.btnLetter9);
        btnLetter9.setEnabled(true);

        Button btnLetter10 = findViewById(R.id.btnLetter10);
        btnLetter10.setEnabled(true);

        Button btnLetter11 = findViewById(R.id.btnLetter11);
        btnLetter11.setEnabled(true);

        Button btnLetter12 = findViewById(R.id.btnLetter12);
        btnLetter12.setEnabled(true);

        Button btnLetter13 = findViewById(R.id.btnLetter13);
        btnLetter13.setEnabled(true);

        Button btnLetter14 = findViewById(R.id.btnLetter14);
        btnLetter14.setEnabled(true);
    }

    /**
     * For each opened index inside the slot range, it writes the answer letter into that slot,
     * disables the slot so it cannot be cleared, and disables one still-enabled pool button with
     * that letter. For "ANNA" with index 1 open, slot 1 shows "N" and the first enabled "N" in the
     * pool is disabled. Indices outside 0..size-1 are skipped.
     */
    private void checkOpenedLetters() {
        // The pool is first fully re-enabled, then one button is disabled per opened or placed
        // letter. This keeps repeated calls from disabling more buttons each time.
        enableButtons();
        ArrayList<Integer> openLetters = global.getOpenLetters();
        for (int i = 0; i < openLetters.size(); i++)
        {
            int letterIndex = openLetters.get(i);
            if ((letterIndex >= 0) && (letterIndex < m_list.size()))
            {
                m_list.get(letterIndex).setText(sourceWord.substring(letterIndex, letterIndex + 1));
                m_list.get(letterIndex).setEnabled(false);
                String letter  =  sourceWord.substring(letterIndex, letterIndex + 1);
                for(int j =1; j < 15; j++) {
                    String btnId = "btnLetter" + String.valueOf(j);
                    Button btnLetter =  findViewById(getResources().getIdentifier(btnId, "id", getPackageName()));
                    if ((btnLetter.getText().toString().equalsIgnoreCase(letter)) && (btnLetter.isEnabled() == true))
                    {
                        btnLetter.setEnabled(false);
                        break;
                    }
                }
            }
        }
        // Letters the player placed in slots that are not opened keep their pool buttons used.
        for (int i = 0; i < m_list.size(); i++) {
            // The inner loop only runs for a non-empty slot that is not an opened index, so empty
            // and opened slots disable nothing here.
            String placed = m_list.get(i).getText().toString();
            for (int j = 1; j < 15 && !placed.isEmpty() && !openLetters.contains(i); j++) {
                Button btnLetter = findViewById(getResources().getIdentifier("btnLetter" + j, "id", getPackageName()));
                if (btnLetter.getText().toString().equalsIgnoreCase(placed) && btnLetter.isEnabled()) {
                    btnLetter.setEnabled(false);
                    break;
                }
            }
        }
    }

    /**
     * Picks a random slot that is not open yet, retrying up to 100 times. If every slot is open,
     * the loop ends and an already-open index is passed to global.openLetter. m_list must be
     * non-empty, because Random.nextInt(0) throws. A letter the player had placed in the chosen
     * slot is overwritten, and checkOpenedLetters then leaves that letter's pool button enabled
     * again.
     */
    private void openNewLetter() {
        ArrayList<Integer> openLetters = global.getOpenLetters();
        Random generator = new Random();
        int indexLetter = generator.nextInt(m_list.size());
        int tries = 0;
        while (openLetters.contains(indexLetter) && (tries < 100)) {
            indexLetter = generator.nextInt(m_list.size());
            tries++;
        }
        global.openLetter(indexLetter);
        checkOpenedLetters();
        checkResult();
    }

    /**
     * The game timer runs only while the activity is in the foreground, paired with stopTimer in
     * onPause. The coin counter is refreshed here, which also covers coins added in onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        global.startTimer();
        updateCoins();
    }

    @Override
    protected void onPause() {
        super.onPause();
        global.stopTimer();
    }

    /**
     * NotificationService is stopped while this screen is visible and started again in onStop, so
     * it runs only while the game is in the background.
     */
    @Override
    protected void onStart() {
        super.onStart();
        stopService(new Intent(this, NotificationService.class));
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        startService(new Intent(this, NotificationService.class));
    }

    /**
     * Fills the leftmost empty slot. Opened slots already hold text, so they are skipped. If no
     * slot is empty nothing happens, but the click handler checks isNewLetterAllowed first.
     */
    private void setNextLetter(String letter){
        for (int i = 0; i < m_list.size(); i++)
        {
            if (m_list.get(i).getText().toString().isEmpty())
            {
                m_list.get(i).setText(letter);
                checkResult();
                return;
            }
        }
    }

    /**
     * True when at least one slot is empty. An empty m_list gives false.
     */
    private Boolean isNewLetterAllowed() {
        for (int i = 0; i < m_list.size(); i++)
        {
            if (m_list.get(i).getText().toString().isEmpty())
                return true;
        }
        return false;
    }

    /**
     * Joins slot texts left to right and returns silently at the first empty slot, so the answer
     * is judged only when every slot is filled.
     */
    private void checkResult() {
        String result = new String();
        for (int i = 0; i < m_list.size(); i++)
        {
            if (!m_list.get(i).getText().toString().isEmpty()) {
                result  = result + m_list.get(i).getText().toString();
            }
            else {
                return;
            }
        }
        // A wrong word leaves the letters in place, and the player clears slots by tapping them.
        if (!result.toUpperCase().equalsIgnoreCase(sourceWord.toUpperCase()))
        {
            soundManager.playError();
            mFirebaseAnalytics.logEvent("wrong_answer", null);
            AlertDialog.Builder check = new AlertDialog.Builder(GameCategoryActivity.this);
            check
                    .setTitle(R.string.wrongDialog_header)
                    .setMessage(R.string.wrongDialog_text)
                    .setCancelable(false)
                    .setNegativeButton(R.string.wrongDialog_button,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    // The wrong-answer count is raised before the checks. Counts
                                    // 1, 5, 10 and 19 offer a letter, and every even count shows
                                    // an interstitial while ads are on, so count 10 does both.
                                    global.incrementWrong();
                                    if ( (global.getWrongs() == 1) ||
                                            (global.getWrongs() == 5) ||
                                            (global.getWrongs()  == 10) ||
                                            ((global.getWrongs() == 19))) {
                                        showTipDialog();
                                    }
                                    if (((global.getWrongs() % 2) == 0) && (!global.getIsRemoveAds())) {
                                        AdMobInterstitial.showAd(GameCategoryActivity.this);
                                    }
                                }
                            });

            AlertDialog alert = check.create();
            alert.show();

        }
        else {
            soundManager.playWin();
            playEffects();
            // On a correct word the sound and particles start at once, while the dialog shows
            // after a 500 ms pause on a background thread, with show() passed back to the UI
            // thread.
            AlertDialog.Builder check = new AlertDialog.Builder(GameCategoryActivity.this, R.style.MyDialogTheme);
            String curTip = "tip" + String.valueOf(global.getCurrentLevelNumber());
            int resTip = getResources().getIdentifier(curTip, "string", getPackageName());
            String tip = "";
            // The tip line is added only if a "tip" string for this level exists. tip_pre_text is
            // joined directly to it with no space.
            if (resTip > 0)
                 tip = getString(getResources().getIdentifier(curTip, "string", getPackageName()));
            check
                    .setTitle(R.string.rightDialog_header)
                    .setMessage(getResources().getString(R.string.rightDialog_text) + " " + sourceWord + "\n" + getResources().getString(R.string.tip_pre_text) + tip)
                    .setCancelable(false)
                    .setPositiveButton(R.string.rightDialog_button,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Coins are added before the level increment, and the coin
                                    // sound plays only for a positive reward. incrementLevel runs
                                    // before loadLevel and before the level checks, so all of them
                                    // see the new level. Finishing level 10 gives 11, which shows
                                    // the review dialog if none was agreed (11 % 11 == 0).
                                    // Reaching 20 opens the offer screen.
                                    global.addCoins(global.getLevelReward());
                                    if (global.getLevelReward() > 0) {
                                        soundManager.playCoins();
                                    }
                                    global.incrementLevel();
                                    loadLevel(global.getCurrentLevel());
                                    dialog.cancel();
                                    stopEffects();
                                    if ((!global.getIsReviewAgreed()) && ((global.getCurrentLevel() % 11) == 0))
                                        showReviewDialog();
                                    else {
                                        showCongratulationsDialog();
                                    }
                                    if ((global.getCurrentLevel()  == 4 ) || (global.getCurrentLevel() % 10 == 0)) {
                                        Intent offer = new Intent(GameCategoryActivity.this, OfferActivity.class);
                                        startActivity(offer);
                                    }
                                }
                            });
            final AlertDialog alert = check.create();
            Thread thread = new Thread(new Runnable() {
                public void run() {
                    try {
                        Thread.sleep(500);
                    } catch (Exception e) {
                    }
                    runOnUiThread(new Runnable() {
                        // показать диалог позитивного ответа
                        @Override
                        public void run() {
                            alert.show();
                        }
                    });
                }
            });
            thread.start();
        }
    }

    /**
     * Agreeing records the choice and opens the app's store page through an ACTION_VIEW intent.
     * Declining opens ReviewActivity with exit=false and finishes this activity. The neutral
     * button only closes the dialog, so the offer returns at the next multiple of 11.
     */
    public void showReviewDialog() {
        AlertDialog.Builder reviewBuilder = new AlertDialog.Builder(GameCategoryActivity.this);

        reviewBuilder.setTitle(getResources().getString(R.string.review_dialog_title))
                .setMessage(getResources().getString(R.string.review_dialog_mes))
                .setPositiveButton(getResources().getString(R.string.review_dialog_positive),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                global.setReviewAgreed();
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.lanvivo.moksha.quiztruck"));
                                startActivity(i);
                               dialog.cancel();
                            }
                        }
                )
                .setNegativeButton(getResources().getString(R.string.review_dialog_negative),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent review = new Intent(getBaseContext(), ReviewActivity.class);
                                review.putExtra("exit", false);
                                startActivity(review);
                                finish();
                            }
                        }
                )
                .setNeutralButton(getResources().getString(R.string.review_dialog_neutral),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }
                );
        AlertDialog reviewAlert = reviewBuilder.create();
        reviewAlert.show();
    }

    @Override
    public void onBackPressed() {
        // The gift dialog appears only below level 40, without economy, and until the bonus tips
        // are accepted once. Accepting sets the bonus flag, so later back presses show the
        // standard exit dialog.
        if (global.getCurrentLevel() < 40 && !global.getIsBonusTipsActivated() && !global.isEconomicsActive()){
            AlertDialog.Builder exitDialog = new AlertDialog.Builder(this);
            exitDialog.setTitle(getResources().getString(R.string.exit_dialog_title))
                    .setIcon(R.drawable.gift)
                    .setMessage(getResources().getString(R.string.exit_dialog_title3))
                    .setPositiveButton(getResources().getString(R.string.exit_btn_positive2),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    mFirebaseAnalytics.logEvent("exit_dialog_tips_positive", null);
                                    global.setBonusTipsActivated();
                                    global.addFreeTips();
                                    soundManager.playEarnStars();
                                    dialog.cancel();
                                }
                            }
                    )
                    .setNegativeButton(getResources().getString(R.string.exit_btn_negative),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    mFirebaseAnalytics.logEvent("exit_dialog_tips_negative", null);
                                    // If less than 60 seconds were spent in the game, leaving
                                    // opens the review screen. Otherwise it returns to the
                                    // category list or the menu. Either way this activity finishes.
                                    if (global.getSecondsInGame() < 60) {
                                        Intent review = new Intent(getBaseContext(), ReviewActivity.class);
                                        review.putExtra("exit", true);
                                        startActivity(review);
                                        finish();
                                    } else {
                                        if (global.isCategoryMode()) {
                                            Intent intent = new Intent(getBaseContext(), CategoriesActivity.class);
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            Intent intent = new Intent(getBaseContext(), Menu.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }
                                }
                            }
                    );
            final AlertDialog dialog = exitDialog.create();
            dialog.show();

            // The positive button exists only after show(), so styling and the endless pulse must
            // follow it.
            Button btn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            btn.setTextColor(Color.RED);
            btn.setTextSize(20f);

            ObjectAnimator anim = ObjectAnimator.ofFloat(btn, "alpha", 0.3f, 1f);
            anim.setDuration(500);
            anim.setRepeatCount(ObjectAnimator.INFINITE);
            anim.setRepeatMode(ObjectAnimator.REVERSE);
            anim.start();
        }
        else {
            showStandardExitDialog();
        }
    }

    /**
     * The positive button keeps the player in the game. The negative one leaves to the category
     * list in category mode and to the menu otherwise, finishing this activity either way.
     */
    void showStandardExitDialog() {
        AlertDialog.Builder exitDialog = new AlertDialog.Builder(this);
        exitDialog.setTitle(getResources().getString(R.string.exit_dialog_title))
                .setPositiveButton(getResources().getString(R.string.exit_standard_positive),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                mFirebaseAnalytics.logEvent("standart_exit_dialog_positive", null);
                                dialog.cancel();
                            }
                        }
                )
                .setNegativeButton(getResources().getString(R.string.exit_btn_negative),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (global.isCategoryMode()) {
                                    Intent intent = new Intent(getBaseContext(), CategoriesActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    Intent intent = new Intent(getBaseContext(), Menu.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        }
                );
        exitDialog.create().show();
    }

    /**
     * Two confetti emitters, 200 particles each with a 4000 ms lifetime, emit 50 per second.
     * psLeft is anchored at rightBase with angles 180 to 270, and psRight at leftBase with angles
     * 270 to 360, so their sprays mirror each other. They stop only through stopEffects.
     */
    void playEffects() {
        psLeft = new ParticleSystem(this, 200, R.drawable.pixel_red, 4000);
        psLeft.setSpeedModuleAndAngleRange(0.2f, 0.8f, 180, 270)
                .setRotationSpeed(144)
                .setAcceleration(0.00015f, 90)
                .emit(findViewById(R.id.rightBase), 50);

        psRight = new ParticleSystem(this, 200, R.drawable.pixel_blue, 4000);
        psRight.setSpeedModuleAndAngleRange(0.2f, 0.8f, 270, 360)
                .setRotationSpeed(144)
                .setAcceleration(0.00015f, 90)
                .emit(findViewById(R.id.leftBase), 50);
    }

    /**
     * Must follow playEffects. Both fields are null until then, so calling this earlier throws.
     */
    void stopEffects(){
        psLeft.stopEmitting();
        psRight.stopEmitting();
    }

    /**
     * Schedules a daily RTC_WAKEUP alarm for 21:18:00 on today's date, which broadcasts to
     * NotificationReciever. Milliseconds are kept from the current time. Request code 0 with
     * FLAG_UPDATE_CURRENT reuses one PendingIntent, so each onCreate replaces the same alarm
     * instead of adding one.
     */
    public void myAlarm() {
        Calendar updateTime = Calendar.getInstance();

        updateTime.set(Calendar.HOUR_OF_DAY, 21);
        updateTime.set(Calendar.MINUTE, 18);
        updateTime.set(Calendar.SECOND, 0);
        Log.d("TAG", "" + updateTime);
        Intent intent = new Intent(getApplicationContext(), NotificationReciever.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(),
                0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarms = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (alarms != null )
            alarms.setRepeating(AlarmManager.RTC_WAKEUP, updateTime.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent); // конкретное время
    }

    public void showCongratulationsDialog() {
        AlertDialog.Builder congr = new AlertDialog.Builder(GameCategoryActivity.this);
        congr.setPositiveButton(getResources().getString(R.string.exit_standard_positive),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }
        );
        // Runs after the level increment. Levels 2, 6, 11, 21, 31 and 41 show an achievement for
        // the level just finished, so level 11 shows "10". Any level not listed returns without a
        // dialog.
        if((global.getCurrentLevel() == 2) ||
                (global.getCurrentLevel() == 6) ||
                (global.getCurrentLevel() ==  11) ||
                (global.getCurrentLevel() ==  21) ||
                (global.getCurrentLevel() ==  31) ||
                (global.getCurrentLevel() ==  41)) {
            congr.setTitle(getResources().getString(R.string.achieve_title));
            congr.setMessage(String.valueOf(global.getCurrentLevel() - 1) + " " + getResources().getString(R.string.achieve_mes));
            congr.setIcon(R.drawable.achievement);
        }
        else if((global.getCurrentLevel() == 8) ||
                (global.getCurrentLevel() ==  24)){
            // The bonus at levels 8 and 24 exists only without economy. Its positive button
            // replaces the plain one and adds free tips. In economy mode nothing is shown.
            if (!global.isEconomicsActive()) {
                congr.setTitle(getResources().getString(R.string.bonus_title));
                congr.setMessage(getResources().getString(R.string.bonus_mes));
                congr.setIcon(R.drawable.gift);
                congr.setPositiveButton(getResources().getString(R.string.exit_standard_positive),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                global.addFreeTips();
                                Toast.makeText(GameCategoryActivity.this, R.string.toast_tips_added, Toast.LENGTH_LONG).show();
                                dialog.cancel();
                            }
                        }
                );
            }
            else return;
        }
        else if((global.getCurrentLevel() == 4) ||
                (global.getCurrentLevel() ==  36)){
            congr.setTitle(getResources().getString(R.string.congr_title));
            congr.setMessage(getResources().getString(R.string.congr_1));
            congr.setIcon(R.drawable.timer);
        }
        else if((global.getCurrentLevel() == 13) ||
                (global.getCurrentLevel() ==  27)){
            congr.setTitle(getResources().getString(R.string.congr_title));
            congr.setMessage(getResources().getString(R.string.congr_2));
            congr.setIcon(R.drawable.timer);
        }
        else if((global.getCurrentLevel() == 18) ||
                (global.getCurrentLevel() == 43)){
            congr.setTitle(getResources().getString(R.string.congr_title));
            congr.setMessage(getResources().getString(R.string.congr_3));
            congr.setIcon(R.drawable.timer);
        }
        else
            return;
        final AlertDialog dialog = congr.create();
        dialog.show();
        // The message view can be styled only once the dialog is shown. It is enlarged, turned red
        // and pulsed without end.
        TextView text = dialog.findViewById(android.R.id.message);
        text.setTextSize(25f);
        text.setTextColor(Color.RED);
        ObjectAnimator anim = ObjectAnimator.ofFloat(text, "alpha", 0.3f, 1f);
        anim.setDuration(500);
        anim.setRepeatCount(ObjectAnimator.INFINITE);
        anim.setRepeatMode(ObjectAnimator.REVERSE);
        anim.start();
    }

    /**
     * Does nothing once the activity is finishing. Only an OK result with a non-null list is
     * processed, and purchases not in the PURCHASED state are skipped. A matching remove-ads
     * purchase is logged and stored in global, and the banner is hidden at once.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        if (isFinishing()) {
            return;
        }

        int responseCode = billingResult.getResponseCode();
        // If response is okay and purchase list is not empty
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                    continue;
                }
                String sku = purchase.getSku();
                if (sku.equals("product_remove_ads")) {
                    FirebaseAnalytics.getInstance(this.getBaseContext()).logEvent("success_buy_no_ads", null);
                    global.removeAds();
                    mAdView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Offers a video when coins run short. The letter-request flag is left as it is, and in
     * economy mode onCreate pays the reward as coins.
     */
    public void showNoCoinsDialog() {
        AlertDialog.Builder tip = new AlertDialog.Builder(GameCategoryActivity.this);
        tip
                .setTitle(R.string.video_dialog_title)
                .setMessage(getString(R.string.dialog_no_coins) +
                        " " +
                        getString(R.string.video_dialog_text))
                .setCancelable(false)
                .setNegativeButton(R.string.btnNo_text,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        })
                .setPositiveButton(R.string.btnYes_text,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                goToVideoPage();
                            }
                        });
        AlertDialog alert = tip.create();
        alert.show();
    }

    /**
     * Shows the balance as "x " plus the count, for example "x 25". It is called on each level
     * load, on resume and after every spend.
     */
    void updateCoins() {
        mCoinsCount.setText("x " + global.getCoins());
    }
}
