/*
 * Runs one word-guessing level at a time. loadLevel finds the string "levelN" for the current
 * level, and makePage builds one empty answer slot per character of that word. makePage also
 * spreads the word's letters over 14 fixed letter buttons, together with random A–Z fillers.
 * Tapping a letter button fills the first empty slot and disables that button. Tapping a slot
 * empties it and re-enables a matching button, and checkResult judges the word once every slot is
 * filled. The level number, opened-letter positions, coins, free tips and flags all live in the
 * shared GlobalState. Hints are paid for with free tips, coins or a rewarded video, and the
 * activity also drives analytics, ads, the remove-ads purchase, a daily alarm and the exit
 * dialogs.
 */
package com.lanvivo.moksha.quiztruck;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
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
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.plattysoft.leonids.ParticleSystem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Acts as the billing PurchasesUpdatedListener, so the remove-ads query started from ivRemoveAds
 * reports its result back to onPurchasesUpdated.
 */
public class MainActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    AppEventsLogger logger; // аналитика Facebook

    /**
     * Application-wide state that the handlers read at click time rather than copying. The level,
     * opened letters, coins, tips and flags therefore stay consistent with the other screens that
     * use the same object.
     */
    GlobalState global;
    SoundManager soundManager;

    /**
     * Assigned only in playEffects. stopEffects dereferences both fields, and it is only called
     * from the win dialog, which playEffects has already run before.
     */
    ParticleSystem psLeft;
    ParticleSystem psRight;

    /**
     * Answer slots, rebuilt by each makePage, where slot i holds character i of sourceWord. An
     * empty text means the slot is unfilled, which is what setNextLetter, isNewLetterAllowed and
     * checkResult test for.
     */
    List<Button> m_list;
    /**
     * Answer for the current level, taken from the "levelN" string resource. It is compared
     * case-insensitively and indexed by the opened-letter positions.
     */
    String sourceWord;
    /**
     * Snapshot of the level taken in onCreate; the rest of the class reads
     * global.getCurrentLevel() directly.
     */
    int current_level;
    private InterstitialAd mInterstitialAd;
    ImageView ivRemoveAds;
    AdView mAdView;

    private FirebaseAnalytics mFirebaseAnalytics;
    TextView mCoinsCount; // общее число монет на аккаунте (если экономика активирована)

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The cast assumes the application class is GlobalState; with any other Application class
        // it throws ClassCastException.
        global=((GlobalState)this.getApplication());
        current_level = global.getCurrentLevel();

        setContentView(R.layout.activity_game);
        getSupportActionBar().hide();

        // Аналитика Facebook
        logger = AppEventsLogger.newLogger(this);

        // take the FirebaseAnalytics singleton. Use this object to send events
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // переменная с числом монет на аккаунте (если экономика активирована)
        mCoinsCount = findViewById(R.id.coinsCount);

        // если выбран режим категорий показываем отдельное окошко
        if (global.isCategoryMode()){
            // The categories screen is pushed on top, but onCreate continues, so this activity is
            // fully set up underneath it.
            startActivity(new Intent(this, CategoriesActivity.class));
        }

        soundManager = new SoundManager(this);
        // Runs on every create, including recreate(). The PendingIntent always uses request code 0
        // and the same intent, so each call replaces the one daily alarm rather than adding
        // another.
        myAlarm();

        // GlobalState can ask this screen to rebuild itself. recreate() runs onCreate again, which
        // reloads the level from the global state, and the isFinishing check skips this while the
        // activity is closing.
        global.setUpdateCallback(new InterfaceCallback() {
            @Override
            public void call() {
                if (!isFinishing()) {
                    recreate();
                }
            }
        });

        LinearLayout linearCoins  = findViewById(R.id.rootCoins);
        TextView tvLevel = findViewById(R.id.levelNumber);
        ImageView ivVideo = findViewById(R.id.btnVideo);
        if (global.isEconomicsActive()) {
            linearCoins.setVisibility(View.VISIBLE); // показываем счетчик монет
            tvLevel.setVisibility(View.INVISIBLE); // убираем надпись уровень сверху
            ivVideo.setVisibility(View.VISIBLE); // показываем кнопку бесплатных монет
        }
        else{
            linearCoins.setVisibility(View.INVISIBLE);
            tvLevel.setVisibility(View.VISIBLE); // показываем надпись уровень сверху
            ivVideo.setVisibility(View.INVISIBLE); // скрываем кнопку бесплатных монет
        }
        findViewById(R.id.tvVideo).setVisibility(ivVideo.getVisibility());

        // Shared handler for the 14 letter buttons. When every slot is full, isNewLetterAllowed is
        // false, so the tap only plays the click sound and the button stays enabled. A disabled
        // button marks a letter as used, which lets the slot handler in makePage find it again by
        // its text.
        View.OnClickListener buttonClickListener=new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                soundManager.playClickButton();
                Button btn=(Button)v;
                if (isNewLetterAllowed()==false) return;
                btn.setEnabled(false);
                setNextLetter(btn.getText().toString());
            }
        };

        // These fixed IDs are also looked up by name as "btnLetter"+i, with i from 1 to 14, in
        // makePage and checkOpenedLetters. The layout must therefore keep exactly these 14 names.
        Button btn=findViewById(R.id.btnLetter1);
        btn.setOnClickListener(buttonClickListener);
        btn=findViewById(R.id.btnLetter2);
        btn.setOnClickListener(buttonClickListener);
        btn=findViewById(R.id.btnLetter3);
        btn.setOnClickListener(buttonClickListener);
        btn=findViewById(R.id.btnLetter4);
        btn.setOnClickListener(buttonClickListener);
        btn=findViewById(R.id.btnLetter5);
        btn.setOnClickListener(buttonClickListener);
        btn=findViewById(R.id.btnLetter6);
        btn.setOnClickListener(buttonClickListener);
        btn=findViewById(R.id.btnLetter7);
        btn.setOnClickListener(buttonClickListener);
        btn=findViewById(R.id.btnLetter8);
        btn.setOnClickListener(buttonClickListener);
        btn=findViewById(R.id.btnLetter9);
        btn.setOnClickListener(buttonClickListener);
        btn=findViewById(R.id.btnLetter10);
        btn.setOnClickListener(buttonClickListener);
        btn=findViewById(R.id.btnLetter11);
        btn.setOnClickListener(buttonClickListener);
        btn=findViewById(R.id.btnLetter12);
        btn.setOnClickListener(buttonClickListener);
        btn=findViewById(R.id.btnLetter13);
        btn.setOnClickListener(buttonClickListener);
        btn=findViewById(R.id.btnLetter14);
        btn.setOnClickListener(buttonClickListener);


        // Payment order for a revealed letter: first the unlimited free-tips flag, then a counted
        // free tip, and only when both are missing the dialog offering coins or a video.
        View.OnClickListener btnHelpLetter= new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // нужно отобразить запрос по поводу ((выбор произойдет из глобал стейта))
                // 1. Просмотреть рекламное видео
                // 2. Тратить бесплатные подсказки
                // 3. Тратить монеты

                // бесплатная буква
                if (global.getIsFreeTips()) openNewLetter();
                else
                if (global.getFreeTipsCount()>0) {
                    // The letter is opened before the free tip is used up.
                    openNewLetter();
                    global.useFreeTip();
                }
                else{
                    showTipDialog();
                }
            }
        };

        // The purchase result arrives asynchronously in onPurchasesUpdated, because this activity
        // is passed as the listener.
        ivRemoveAds = findViewById(R.id.ivRemoveAds);
        ivRemoveAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FirebaseAnalytics.getInstance(getBaseContext()).logEvent("try_to_buy_no_ads", null);
                BillingManager.getInstance(getApplication()).queryPurchase(MainActivity.this, MainActivity.this, "product_remove_ads");
            }
        });

        // Once ads are removed, the button is hidden and its caption copies the same visibility.
        if (global.getIsRemoveAds()) ivRemoveAds.setVisibility(View.GONE);
        findViewById(R.id.tvRemoveAds).setVisibility(ivRemoveAds.getVisibility());

        // обработчик подсказки
        View.OnClickListener btnClickTip = new View.OnClickListener() {
            // Text-tip handler. It does nothing if the tip for this level is already showing;
            // otherwise it pays in the same order as the letter hint: free-tips flag, counted free
            // tip, then a confirmation dialog.
            @Override
            public void onClick(View v) {

                // already activated tip
                if (global.wasTipActivated()) return;

                // бесплатные тексты
                if (global.getIsFreeTips()) {
                    global.setTipActivated();
                    refreshTip();
                }
                else
                // активированы подсказки
                if (global.getFreeTipsCount()>0) {
                    global.setTipActivated();
                    refreshTip();
                    global.useFreeTip();
                }
                else {
                    AlertDialog.Builder tipDialog = new AlertDialog.Builder(MainActivity.this);
                    String QuestMes = "";
                    // The price appears in the message only under coin economics; otherwise the
                    // message invites the player to watch a video.
                    if (global.isCoinEconomics()) QuestMes = getString(R.string.dialog_help_quesion, global.getLetterPrice());
                    else
                        QuestMes = getString(R.string.helpTipText);
                    tipDialog.setTitle(R.string.tipLabel)
                            .setMessage(QuestMes)
                            .setCancelable(false)
                            .setNegativeButton(R.string.btnNo_text, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            })

                            .setPositiveButton(R.string.btnYes_text, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // With economics active, the price is charged only if the
                                    // coins cover it, then the tip is revealed and the counter is
                                    // redrawn. Otherwise the no-coins offer follows.
                                    if (global.isEconomicsActive()){
                                        int letterPrice = global.getLetterPrice();
                                        if (global.hasCoins(letterPrice)){
                                            global.spendCoins (letterPrice);
                                            global.setTipActivated();
                                            refreshTip();
                                            updateCoins();
                                        }
                                        else
                                        {
                                            // нет монет, показываем предложение дальше
                                            showNoCoinsDialog();
                                        }
                                    }
                                    else{
                                        // false tells the rewarded-video return path in onCreate
                                        // to reveal the text tip rather than open a letter.
                                        global.setRequestLetter(false);
                                        goToVideoPage();
                                    }
                                }
                            });
                    AlertDialog alert11 = tipDialog.create();
                    alert11.show();
                }
            };
        };



        // Бесплатная монетка
        View.OnClickListener btnVideoClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder tipDialog = new AlertDialog.Builder(MainActivity.this);
                String QuestMes = getString(R.string.video_dialog_text);
                tipDialog.setTitle(R.string.video_dialog_title)
                        .setMessage(QuestMes)
                        .setCancelable(false)
                        .setNegativeButton(R.string.btnNo_text, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                tipDialog.setPositiveButton(R.string.btnYes_text, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        global.setRequestLetter(false);
                        goToVideoPage();
                    }
                });
                AlertDialog alert11 = tipDialog.create();
                alert11.show();
            }
        };



        ImageView ivHelpLetter = findViewById(R.id.btnHelp);
        ivHelpLetter.setOnClickListener(btnHelpLetter);
        // The help button pulses between alpha 0.3 and 1 with a 600 ms fade in each direction,
        // reversing every cycle with no end.
        ObjectAnimator animator = ObjectAnimator.ofFloat(ivHelpLetter, "alpha", 0.3f, 1f);
        animator.setDuration(600);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();


        ivVideo.setOnClickListener(btnVideoClick);

        // обработчик кнопки подсказки
        ImageView btnTip = findViewById(R.id.btnTip);
        btnTip.setOnClickListener(btnClickTip);


        //Создаем баннер для загрузки
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView = findViewById(R.id.bannerMain);
        mAdView.loadAd(adRequest);

        // сразу загружаем текущий уровень
        int level = global.getCurrentLevel();
        // loadLevel counts a load toward interstitial pacing, so every onCreate counts, including
        // one triggered by recreate().
        loadLevel(level);

        // просмотрено ли рекламное видео
        Intent intent = getIntent();
        // Reward handling must run after loadLevel, because openNewLetter picks from m_list, which
        // makePage has just built. With economics active the video always pays coins; otherwise
        // isRequestedLetter chooses between opening a letter and revealing the tip.
        String requestLetter = intent.getStringExtra("rewarded");
        if (requestLetter!=null)
            if (requestLetter.equalsIgnoreCase("true")){
                // если активирована экономика, то накидываем монеты, если нет то поднимаем букву или прочитываем текст
                if (global.isEconomicsActive()){
                    // activate economics
                    global.addCoins(global.getVideoReward());
                    soundManager.playCoins();
                }
                else
                if (global.isRequestedLetter()){
                    mFirebaseAnalytics.logEvent("open_letter", null);
                    openNewLetter();
                }
                else{
                    mFirebaseAnalytics.logEvent("open_tip", null);
                    global.setTipActivated();
                    refreshTip();
                }

                // The activity keeps this intent across recreate(), so setting the extra to
                // "false" stops the same reward from being granted a second time.
                intent.putExtra("rewarded", "false");
            }


        // The Handler is created on the main thread, so the runnable already runs there after 100
        // ms. The tutorial opens while the stored "tutorial_shown" flag is false, at most once per
        // session because of isTutorialShownInCurSession.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // проверка на первый запуск
                        boolean first_time = GlobalState.getBoolean(MainActivity.this, "tutorial_shown", false);
                        if (first_time == false && !global.isTutorialShownInCurSession) {
                            Intent intent = new Intent(MainActivity.this, TutorialActivity.class);
                            startActivity(intent);
                            global.isTutorialShownInCurSession = true;
                            return;
                        }
                    }
                });
            }
        }, 100);


    }


    /**
     * Letter-hint dialog, also opened after the 1st, 5th, 10th and 19th wrong answers. The price
     * is read once, when the dialog is built, and the Yes handler charges that captured value.
     */
    void showTipDialog ()
    {
        AlertDialog.Builder tipDialog = new AlertDialog.Builder(MainActivity.this);
        String QuestMes = "";
        int letter_price = global.getLetterPrice();
        if (global.isEconomicsActive()) QuestMes = getString(R.string.dialog_tip_question, letter_price);
        else
            QuestMes = getString(R.string.letterTipText);
        tipDialog.setTitle(R.string.tipLabel)
                .setMessage(QuestMes)
                .setCancelable(false)
                .setNegativeButton(R.string.btnNo_text, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })

                .setPositiveButton(R.string.btnYes_text, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (global.isEconomicsActive()){
                            if (global.hasCoins(letter_price)){
                                global.spendCoins (letter_price);
                                openNewLetter();
                                updateCoins();
                            }
                            else
                            {
                                // нет монет, показываем предложение дальше
                                showNoCoinsDialog();
                            }
                        }
                        else{
                            // true tells onCreate's rewarded-video branch to open a letter instead
                            // of revealing the tip.
                            global.setRequestLetter(true);
                            goToVideoPage();
                        }
                    }
                });
        AlertDialog alert11 = tipDialog.create();
        alert11.show();
    }

    private void goToVideoPage() {
        Intent intent = new Intent(this, VideoPage.class);
        startActivity(intent);
    }


    /**
     * Loads the level, logs analytics and may show an interstitial, then builds the page, or opens
     * the final page when no "levelN" string exists.
     */
    private void loadLevel(int level)
    {
        Bundle bundle = new Bundle();
        bundle.putString ("level", String.valueOf(level));
        updateCoins();

        mFirebaseAnalytics.logEvent("level_up", bundle);

        // открытие 2 уровня
        if (level == 2 && global.lastSend != 2){
            mFirebaseAnalytics.logEvent("level_2_reached", null);
            Bundle params = new Bundle();
            params.putString("fb_level", "2");
            logger.logEvent("fb_mobile_level_achieved", params);
            global.lastSend = 2;
        }

        // открытие 3 уровня
        if (level == 3 && global.lastSend != 3 ){
            mFirebaseAnalytics.logEvent("level_3_reached", null);
            Bundle params = new Bundle();
            params.putString("fb_level", "3");
            logger.logEvent("fb_mobile_level_achieved", params);
            global.lastSend = 3;
        }

        // открытие 10 уровня
        if (level == 10 && global.lastSend!=10) {
            mFirebaseAnalytics.logEvent("level_10_reached", null);
            global.lastSend = 10;
        }

        // открытие 5 уровня
        if (level == 5 && global.lastSend!=5) {
                mFirebaseAnalytics.logEvent("level_5_reached", null);
                global.lastSend = 5;
        } // 20 level

        if (level == 20) {
            mFirebaseAnalytics.logEvent("level_20_reached", null);
        }

        mFirebaseAnalytics.logEvent("level_up", null);

        // The counter is incremented before the test, so without ad removal the interstitial shows
        // on loads 3, 6, 9 and so on.
        global.incrementLoads();

        if (global.getIsRemoveAds()==false && global.getLoads() % 3 == 0){
            AdMobInterstitial.showAd(this);
        }

        String levelIdTitle = "level"+String.valueOf(level);
        // getIdentifier returns 0 for a missing name, so the first level number without a "levelN"
        // string ends the game. For example, if strings run up to level50, level 51 opens
        // FinalPage.
        if (getResources().getIdentifier(levelIdTitle, "string", getPackageName())>0)
        {
           makePage(getString(getResources().getIdentifier(levelIdTitle, "string", getPackageName())), levelIdTitle);
        }
        else
        {
            mFirebaseAnalytics.logEvent("complete_all_game", null);
            startActivity(new Intent(this, FinalPage.class));
        }


        // Six repeats in REVERSE mode give seven 600 ms runs: 0.3→1, 1→0.3, and so on. The odd run
        // count means the button ends fully opaque.
        ObjectAnimator animator = ObjectAnimator.ofFloat(ivRemoveAds, "alpha", 0.3f, 1f);
        animator.setDuration(600);
        animator.setRepeatCount(6);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();

    }

    /**
     * Builds the page for one word: answer slots, the image, and the 14 letter buttons. It then
     * restores the tip text and reapplies opened letters from GlobalState.
     */
    private void makePage(String sourceWord, String curLevel){
        this.sourceWord = sourceWord;
        int str_length=sourceWord.length();

        LinearLayout wordFiled = findViewById(R.id.wordFiled);
        m_list= new ArrayList<>();

        ImageView image = findViewById(R.id.imageView);
        image.setImageResource(getResources().getIdentifier(curLevel.toLowerCase(), "drawable", getPackageName()));

        // Clearing a slot re-enables the first disabled letter button with the same letter,
        // ignoring case, then empties the slot. Slots holding opened letters are disabled and
        // cannot be tapped, and an empty slot matches no button because every letter button has
        // text.
        View.OnClickListener buttonClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Button btn=(Button)v;
                for (int i=1;i<15;++i){
                    String btnId="btnLetter"+String.valueOf(i);
                    Button curBtn = findViewById(getResources().getIdentifier(btnId, "id", getPackageName()));
                    if ( curBtn.getText().toString().equalsIgnoreCase(btn.getText().toString())) {
                        if (curBtn.isEnabled() == false) {
                            curBtn.setEnabled(true);
                            break;
                        }
                    }
                }

                soundManager.playDeleteLetter();
                btn.setText("");
            }
        };

        // Old slots are removed so the row holds exactly one slot per character of the new word.
        wordFiled.removeAllViews();
        for (int i = 0; i < str_length; i++) {
            Button curBtn=new Button(this);
            // Weight 1 shares the row equally, so 5 slots get a fifth each.
            LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);
            curBtn.setLayoutParams(lp);
            curBtn.setOnClickListener(buttonClickListener);
            curBtn.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            // Background tint lists exist only from API 21, so older devices keep the default
            // button background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                curBtn.setBackgroundTintList(getResources().getColorStateList(R.color.color_states));
            }
            wordFiled.addView(curBtn);
            m_list.add(curBtn);
        }

        // Each word character gets its own random position from 0 to 13, and the do-while loop
        // retries until it finds a free key. The word must not be longer than 14 characters, or
        // the retry loop would never find a free position.
        Random rand = new Random ();
        Map<Integer, String> mapResult = new HashMap<>();
        for (int i = 0; i < str_length; i++) {
            // загадываем букву
            int num = rand.nextInt(14);
            if (mapResult.containsKey(num)) { //если в словаре уже есть такие символы, ищем другой
                do {
                    num = rand.nextInt(14);
                } while (mapResult.containsKey(num));
            }
            // Example: for "CAR" the draws might give {7:"C", 2:"A", 11:"R"}, so those letters
            // land on btnLetter8, btnLetter3 and btnLetter12.
            mapResult.put(num, sourceWord.substring(i, i + 1).toUpperCase());
        }

        //заносим в массив оставшиеся клетки случайными символами
        String alphabet="ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        // The remaining positions get random A–Z letters, which may repeat the word's own letters.
        // The letter-matching loops elsewhere pick the first matching button, not necessarily the
        // one that received the word letter.
        for(int i=0;i<14;++i) {
            //если текущего ключа нет заполняем его рандомными символами
            if (mapResult.containsKey(i)==false) {
                int num = rand.nextInt(26);
                mapResult.put(i,alphabet.substring(num,num+1));
            }
        }

        // Puts back either the revealed tip or the default question for the new level.
        refreshTip();
        //после заполнения на клетки снова случайным образом проставляем буквы
        Button btn1 = findViewById(R.id.btnLetter1);
        // Key n is shown on btnLetter(n+1), and each button is re-enabled for the new word.
        btn1.setText(mapResult.get(0));
        btn1.setEnabled(true);

        Button btn2 = findViewById(R.id.btnLetter2);
        btn2.setText(mapResult.get(1));
        btn2.setEnabled(true);

        Button btn3 = findViewById(R.id.btnLetter3);
        btn3.setText(mapResult.get(2));
        btn3.setEnabled(true);

        Button btn4 = findViewById(R.id.btnLetter4);
        btn4.setText(mapResult.get(3));
        btn4.setEnabled(true);

        Button btn5 = findViewById(R.id.btnLetter5);
        btn5.setText(mapResult.get(4));
        btn5.setEnabled(true);

        Button btn6 = findViewById(R.id.btnLetter6);
        btn6.setText(mapResult.get(5));
        btn6.setEnabled(true);

        Button btn7 = findViewById(R.id.btnLetter7);
        btn7.setText(mapResult.get(6));
        btn7.setEnabled(true);

        Button btn8 = findViewById(R.id.btnLetter8);
        btn8.setText(mapResult.get(7));
        btn8.setEnabled(true);

        Button btn9 = findViewById(R.id.btnLetter9);
        btn9.setText(mapResult.get(8));
        btn9.setEnabled(true);

        Button btn10 = findViewById(R.id.btnLetter10);
        btn10.setText(mapResult.get(9));
        btn10.setEnabled(true);

        Button btn11 = findViewById(R.id.btnLetter11);
        btn11.setText(mapResult.get(10));
        btn11.setEnabled(true);

        Button btn12 = findViewById(R.id.btnLetter12);
        btn12.setText(mapResult.get(11));
        btn12.setEnabled(true);

        Button btn13 = findViewById(R.id.btnLetter13);
        btn13.setText(mapResult.get(12));
        btn13.setEnabled(true);

        Button btn14 = findViewById(R.id.btnLetter14);
        btn14.setText(mapResult.get(13));
        btn14.setEnabled(true);

        TextView levelNumber = findViewById(R.id.levelNumber);
        // Both labels are updated, but only one is visible, depending on economics mode.
        levelNumber.setText(getResources().getString(R.string.level_text) +" "+ global.getCurrentLevel());

        TextView levelNumber2 = findViewById(R.id.levelNumberCoins);
        levelNumber2.setText(getResources().getString(R.string.level_text) +" "+global.getCurrentLevel());

        // на первом уровне сразу открываем одну букву
        if (global.getOpenLetters().size() < 1 && global.getCurrentLevel()==1)
            openNewLetter();

        // The slots are new and empty here, so this re-disables buttons only for the letters
        // stored as opened.
        checkOpenedLetters();
    }

    // обновление текста для подсказки
    private void refreshTip() {
        TextView textTip = (findViewById(R.id.textTip));

        if (global.wasTipActivated()){
                String idTip = "tip"+String.valueOf(global.getCurrentLevel());

                if (getResources().getIdentifier(idTip, "string", getPackageName())>0)
                {
                    String tipText = getString(getResources().getIdentifier(idTip, "string", getPackageName()));
                    textTip.setText(getResources().getString(R.string.tip_pre_text)+"  "+tipText);
                }
        }
        else
        textTip.setText(getString(R.string.main_question));
    }

    /**
     * Resets the buttons that checkOpenedLetters then selectively disables again.
     */
    private void enableButtons () {
        findViewById(R.id.btnLetter1).setEnabled(true);
        findViewById(R.id.btnLetter2).setEnabled(true);
        findViewById(R.id.btnLetter3).setEnabled(true);
        findViewById(R.id.btnLetter4).setEnabled(true);
        findViewById(R.id.btnLetter5).setEnabled(true);
        findViewById(R.id.btnLetter6).setEnabled(true);
        findViewById(R.id.btnLetter7).setEnabled(true);
        findViewById(R.id.btnLetter8).setEnabled(true);
        findViewById(R.id.btnLetter9).setEnabled(true);
        findViewById(R.id.btnLetter10).setEnabled(true);
        findViewById(R.id.btnLetter11).setEnabled(true);
        findViewById(R.id.btnLetter12).setEnabled(true);
        findViewById(R.id.btnLetter13).setEnabled(true);
        findViewById(R.id.btnLetter14).setEnabled(true);


    }


    private void checkOpenedLetters() {
        // Starts from all 14 letter buttons enabled, then takes away one button per opened or
        // placed letter.
        // Without this reset, buttons disabled for the previous word would stay off.
        enableButtons(); // default button set
        // These positions index sourceWord. For example, with "TRUCK" and opened [2], slot 2 shows
        // "U" and is locked, and the first enabled "U" button is disabled. Positions outside the
        // slot range are skipped.
        ArrayList<Integer> OpenedLetters = global.getOpenLetters();
        int pos = 0;
        String str = "";

        // у кнопок задаем отрывки слова
        for (int i =0; i < OpenedLetters.size(); i ++) {
            pos = OpenedLetters.get(i);

            if (pos>=0 && pos < m_list.size()) {
                // The letter keeps the case it has in the resource, while the button match below
                // ignores case.
                str = sourceWord.substring(pos, pos+1);
                m_list.get(pos).setText(str);

                // здесь нужно отключить соответствующую кнопку
                m_list.get(pos).setEnabled(false);


                str = sourceWord.substring(pos, pos+1);
                for (int t=1;t<15;++t){
                    String btnId="btnLetter"+String.valueOf(t);
                    Button curBtn = findViewById(getResources().getIdentifier(btnId, "id", getPackageName()));
                    if (curBtn.getText().toString().equalsIgnoreCase(str)) {
                        if (curBtn.isEnabled()==true) {
                            curBtn.setEnabled(false);
                            break;
                        }
                    }
                }
            }
        }
        // Letters the player placed in slots that are not opened keep their buttons used.
        for (int i = 0; i < m_list.size(); i++) {
            str = m_list.get(i).getText().toString();
            // The loop condition skips empty slots and opened slots, which were handled above, so
            // each player-placed letter uses up exactly one enabled button.
            for (int t = 1; t < 15 && !str.isEmpty() && !OpenedLetters.contains(i); ++t) {
                Button curBtn = findViewById(getResources().getIdentifier("btnLetter" + t, "id", getPackageName()));
                if (curBtn.getText().toString().equalsIgnoreCase(str) && curBtn.isEnabled()) {
                    curBtn.setEnabled(false);
                    break;
                }
            }
        }
    }

    /**
     * Picks a random unopened slot, retrying up to 100 times. If every slot is already open, it
     * may reopen one. An empty m_list makes nextInt(0) throw, so makePage must have built the
     * slots first.
     */
    private void openNewLetter(){
        ArrayList<Integer> OpenedLetters = global.getOpenLetters();
        Random generator = new Random();
        int pos = generator.nextInt(m_list.size());
        int i=0;
        for (;OpenedLetters.contains(pos)&&i<100;++i) pos = generator.nextInt(m_list.size());
        global.openLetter(pos);
        // Opening a slot overwrites any player letter in it. Because checkOpenedLetters first
        // enables every button, the overwritten letter's button becomes available again.
        // checkResult then detects a word completed by this letter.
        checkOpenedLetters();
        checkResult();
    }

    // общее число монет для экономики
    void updateCoins(){
        // Shown as, for example, "x 120".
        String coins = "x " + global.getCoins();
        mCoinsCount.setText(coins);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The in-game timer runs only while the screen is resumed. Its total, read through
        // getSecondsInGame, decides in the exit dialogs whether ReviewActivity opens.
        global.startTimer();
        // update money if needed
        updateCoins();
    }

    @Override
    protected void onPause() {
        super.onPause();
        global.stopTimer();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The notification service is stopped while this screen is visible and started again in
        // onStop.
        stopService(new Intent(this, NotificationService.class));

    }

    @Override
    protected void onStop() {
        super.onStop();
        startService(new Intent(this, NotificationService.class));
    }

    /**
     * Fills the leftmost empty slot. The result is checked only after a letter is actually placed,
     * and nothing happens if no slot is empty.
     */
    private void setNextLetter(String letter){
        for (int i=0;i<m_list.size();++i){
            if (m_list.get(i).getText().toString().isEmpty()){
                m_list.get(i).setText(letter);
                checkResult();
                break;
            }
        }
    }
    private Boolean isNewLetterAllowed(){
        for (int i=0;i<m_list.size();++i){
            if(m_list.get(i).getText().toString().isEmpty()){
                return true;
            }
        }
        return false;
    }
    /**
     * Returns silently while any slot is empty. Otherwise it joins the slots in order and compares
     * the result with sourceWord, ignoring case.
     */
    private void checkResult(){
        String keyWord=new String();
        for (int i=0;i<m_list.size();++i){
            if(m_list.get(i).getText().toString().isEmpty()) {
                return;
            }
            keyWord+=m_list.get(i).getText().toString();
        }
        if (keyWord.toUpperCase().equalsIgnoreCase(sourceWord.toUpperCase())==false){
            soundManager.playError();
            mFirebaseAnalytics.logEvent("wrong_answer", null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.wrongDialog_header)
                    .setMessage(R.string.wrongDialog_text)
                    .setCancelable(false)
                    .setNegativeButton(R.string.wrongDialog_button,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();

                                    // On a wrong answer the slots are left filled, so the player
                                    // must clear letters by tapping slots.
                                    global.incrementWrong();


                                    // After the wrong-answer count is incremented, the letter
                                    // offer appears at counts 1, 5, 10 and 19 and an interstitial
                                    // at every even count. At count 10 both appear.
                                    if (global.getWrongs()==1 || global.getWrongs()==5 || global.getWrongs()==10 || global.getWrongs()==19){
                                        showTipDialog();
                                    }

                                    if (global.getWrongs() % 2 == 0){
                                            AdMobInterstitial.showAd(MainActivity.this);
                                    }

                                }
                            });
            AlertDialog alert11 = builder.create();
            alert11.show();
        }
        else {
            soundManager.playWin();
            playEffects();
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);

            // If the level has no "tipN" string, the dialog shows only the tip prefix.
            String idTip = "tip"+String.valueOf(global.getCurrentLevel());
            String tipText = "";

            if (getResources().getIdentifier(idTip, "string", getPackageName())>0)
            {
                tipText = getString(getResources().getIdentifier(idTip, "string", getPackageName()));
            }

            builder.setTitle(R.string.rightDialog_header)
                    .setMessage(
                        getResources().getString(R.string.rightDialog_text)+
                        " "+ sourceWord +"\n"+
                        getResources().getString(R.string.tip_pre_text)+tipText
                    )
                    .setCancelable(false)
                    .setPositiveButton(R.string.rightDialog_button,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                        // The order matters. The reward is added, the level is
                                        // incremented, and the next page is loaded beneath the
                                        // dialog, so the checks below see the new level. Finishing
                                        // level 10 gives level 11, which opens the review dialog
                                        // unless the player has already agreed, and finishing
                                        // level 9 gives level 10, which starts OfferActivity.
                                        global.addCoins(global.getLevelReward());
                                        if (global.getLevelReward()>0) {
                                             // Проигрываем звук зарабатывания монет
                                             soundManager.playCoins();
                                        }

                                        global.incrementLevel();
                                        loadLevel(global.getCurrentLevel());
                                        dialog.cancel();
                                        stopEffects();

                                        if (!global.getIsReviewAgreed() && global.getCurrentLevel() % 11 == 0) {
                                            showReviewDialog();
                                        }
                                        else
                                            showCongratulationsDialog();

                                    if ( global.getCurrentLevel()==4 || global.getCurrentLevel()%10 ==0) {
                                        // показываем окно предложения
                                        Intent intent = new Intent(MainActivity.this, OfferActivity.class);
                                        startActivity(intent);
                                    }

                                }
                            });
            // Waiting 500 ms on a background thread, then showing the dialog on the UI thread,
            // lets the particle effects start before the dialog covers the screen.
            final AlertDialog alert = builder.create();
            // диалог показываем с задержкой, чтобы успели начаться эффекты
            new Thread(new Runnable() {

                public void run() {
                    try {
                        Thread.sleep(500);
                    } catch (Exception e) {
                    }

                    runOnUiThread(new Runnable() {

                        public void run() {
                            alert.show();
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Yes records the agreement, which ends the every-11-levels prompt, and opens the store page.
     * No opens ReviewActivity with exit=false and finishes this screen, and the neutral button
     * just closes the dialog.
     */
    public void showReviewDialog(){

        AlertDialog.Builder reviewBuilder = new AlertDialog.Builder(this);
        reviewBuilder.setTitle(this.getResources().getString(R.string.review_dialog_title))
                .setMessage(this.getResources().getString(R.string.review_dialog_mes))
                .setPositiveButton(this.getResources().getString(R.string.review_dialog_positive), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                            global.setReviewAgreed();
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.lanvivo.moksha.quiztruck"));
                            startActivity(i);
                            dialog.cancel();
                    }
                })
                .setNegativeButton(this.getResources().getString(R.string.review_dialog_negative), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent reviewIntent = new Intent(getBaseContext(), ReviewActivity.class);
                        reviewIntent.putExtra("exit", false);
                        startActivity(reviewIntent);
                        finish();
                    }
                })
                .setNeutralButton(this.getResources().getString(R.string.review_dialog_neutral), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        // show dialog
        AlertDialog reviewAlert = reviewBuilder.create();
        reviewAlert.show();
    }



    /**
     * Below level 40, Back first offers bonus levels, then, when economics is off, bonus tips.
     * After both are accepted, and from level 40 on, the standard dialog appears. Declining leaves
     * the game through ReviewActivity with exit=true if fewer than 60 seconds were played, and
     * directly otherwise.
     */
    @Override
    public void onBackPressed()
    {
        if (global.getCurrentLevel()<40){
            if (!global.getIsBonusLevelsActivated()){ // exit dialog 1

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(this.getResources().getString(R.string.exit_dialog_title))
                        .setIcon(R.drawable.gift)
                        .setMessage(this.getResources().getString(R.string.exit_dialog_title2))
                        .setPositiveButton(this.getResources().getString(R.string.exit_btn_positive), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mFirebaseAnalytics.logEvent("exit_dialog_levels_positive", null);
                                global.setBonusLevelsActivated();
                                soundManager.playEarnStars();
                                dialog.cancel();
                            }
                        })
                        .setNegativeButton(this.getResources().getString(R.string.exit_btn_negative), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mFirebaseAnalytics.logEvent("exit_dialog_levels_negative", null);
                                if (global.getSecondsInGame()<60){
                                    Intent reviewIntent = new Intent(getBaseContext(), ReviewActivity.class);
                                    reviewIntent.putExtra("exit", true);
                                    startActivity(reviewIntent);
                                    finish();
                                }
                                else {
                                    finish();
                                }
                            }
                        });
                // show dialog
                AlertDialog alert = builder.create();
                alert.show();
                // getButton returns the button only after show(), so the styling and animation
                // must come after it.
                Button positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                positiveButton.setTextColor(Color.RED);
                positiveButton.setTextSize(20);

                ObjectAnimator animator = ObjectAnimator.ofFloat(positiveButton, "alpha", 0.3f, 1f);
                animator.setDuration(500);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setRepeatMode(ValueAnimator.REVERSE);
                animator.start();
            }
            else if (!global.getIsBonusTipsActivated() && !global.isEconomicsActive()){ // exit dialog 2 - Bonus tips
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(this.getResources().getString(R.string.exit_dialog_title))
                        .setIcon(R.drawable.gift)
                        .setMessage(this.getResources().getString(R.string.exit_dialog_title3))
                        .setPositiveButton(this.getResources().getString(R.string.exit_btn_positive2), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mFirebaseAnalytics.logEvent("exit_dialog_tips_positive", null);
                                global.setBonusTipsActivated();
                                // Accepting also sets the bonus-tips flag, so this offer does not
                                // return on later Back presses.
                                global.addFreeTips();
                                soundManager.playEarnStars();
                                dialog.cancel();
                            }
                        })
                        .setNegativeButton(this.getResources().getString(R.string.exit_btn_negative), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mFirebaseAnalytics.logEvent("exit_dialog_tips_negative", null);
                                if (global.getSecondsInGame()<60){
                                    Intent reviewIntent = new Intent(getBaseContext(), ReviewActivity.class);
                                    reviewIntent.putExtra("exit", true);
                                    startActivity(reviewIntent);
                                    finish();
                                }
                                else {
                                    finish();
                                }
                            }
                        });
                // show dialog
                AlertDialog alert = builder.create();
                alert.show();
                Button positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                positiveButton.setTextColor(Color.RED);
                positiveButton.setTextSize(20);

                ObjectAnimator animator = ObjectAnimator.ofFloat(positiveButton, "alpha", 0.3f, 1f);
                animator.setDuration(500);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setRepeatMode(ValueAnimator.REVERSE);
                animator.start();


            }
            else
                showStandardExitDialog();
        }
        else
            showStandardExitDialog();
    }

    /**
     * Here the positive choice keeps the player in the game and the negative one finishes the
     * activity.
     */
    void showStandardExitDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(this.getResources().getString(R.string.exit_dialog_title))
                .setPositiveButton(this.getResources().getString(R.string.exit_standard_positive), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mFirebaseAnalytics.logEvent("standart_exit_dialog_positive", null);
                        dialog.cancel();
                    }
                })
                .setNegativeButton(this.getResources().getString(R.string.exit_btn_negative), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Each system holds up to 200 particles that live 4000 ms and are emitted at 50 per second.
     * The red stream leaves rightBase at angles 180–270 and the blue stream leaves leftBase at
     * 270–360, both under the same constant acceleration at 90 degrees.
     */
    void playEffects(){
        psLeft = new ParticleSystem(this, 200, R.drawable.pixel_red, 4000);
        psLeft.setSpeedModuleAndAngleRange(0.2f, 0.8f, 180, 270).setRotationSpeed(144)
                .setAcceleration(0.00015f, 90)
                .emit(findViewById(R.id.rightBase), 50);

        psRight = new ParticleSystem(this, 200, R.drawable.pixel_blue, 4000);
        psRight.setSpeedModuleAndAngleRange(0.2f, 0.8f, 270, 360).setRotationSpeed(144)
                .setAcceleration(0.00015f, 90)
                .emit(findViewById(R.id.leftBase), 50);
    }

    void stopEffects(){
        psLeft.stopEmitting();
        psRight.stopEmitting();
    }

    /**
     * Schedules a daily broadcast to NotificationReciever at 21:18:00 on the current date. If that
     * time has already passed today, the start lies in the past, which AlarmManager treats as due
     * at once.
     */
    public void myAlarm() {
        Calendar calendar = Calendar.getInstance(); // Объект для установки времени
        calendar.set(Calendar.HOUR_OF_DAY, 21); // Вызов нового окна в 21 час каждый день
        calendar.set(Calendar.MINUTE, 18); // Вызов нового окна в 18 минут каждый день
        calendar.set(Calendar.SECOND, 0); // Вызов нового окна в 0 секунд каждый день
        Log.d("TAG", calendar.toString());
        Intent intent = new Intent(getApplicationContext(), NotificationReciever.class); //Создаем новый Intent контекста создания окна и класс
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(),0, intent, PendingIntent.FLAG_UPDATE_CURRENT );
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

        if (alarmManager != null)
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent); // повторяем каждый день
    }

    /**
     * Runs after incrementLevel, so getCurrentLevel()-1 is the level just finished. Reaching level
     * 11, for example, shows "10" plus the achievement text. Levels not listed below return
     * without a dialog.
     */
    public void showCongratulationsDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton(this.getResources().getString(R.string.exit_standard_positive), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        if (global.getCurrentLevel()==2 || global.getCurrentLevel()==6 || global.getCurrentLevel()==11 || global.getCurrentLevel()==21 || global.getCurrentLevel()==31 || global.getCurrentLevel()==41){
            builder.setTitle(this.getResources().getString(R.string.achieve_title));
            builder.setMessage(String.valueOf(global.getCurrentLevel()-1) + " " + getResources().getString(R.string.achieve_mes));
            builder.setIcon(R.drawable.achievement);
        }
        else if (global.getCurrentLevel()==8 || global.getCurrentLevel()==24){
            // With economics off, the positive button is replaced by one that grants free tips.
            // With economics on, levels 8 and 24 show nothing.
            if (!global.isEconomicsActive()) {
                builder.setTitle(getResources().getString(R.string.bonus_title)); // бонусная страница
                builder.setMessage(getResources().getString(R.string.bonus_mes));
                builder.setIcon(R.drawable.gift);
                builder.setPositiveButton(this.getResources().getString(R.string.exit_standard_positive), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // добавляем бесплатные подсказки
                        global.addFreeTips();
                        Toast.makeText(MainActivity.this, R.string.toast_tips_added, Toast.LENGTH_LONG).show();
                        dialog.cancel();
                    }
                });
            }
            else return;
        }
        else if (global.getCurrentLevel()==4 || global.getCurrentLevel() == 36){
            builder.setTitle(getResources().getString(R.string.congr_title));
            builder.setMessage(getResources().getString(R.string.congr_1));
            builder.setIcon(R.drawable.timer);
        }
        else if (global.getCurrentLevel()==13 || global.getCurrentLevel()==27) {
            builder.setTitle(getResources().getString(R.string.congr_title));
            builder.setMessage(getResources().getString(R.string.congr_2));
            builder.setIcon(R.drawable.timer);
        }
        else if (global.getCurrentLevel()==18 || global.getCurrentLevel()==43) {
            builder.setTitle(getResources().getString(R.string.congr_title));
            builder.setMessage(getResources().getString(R.string.congr_3));
            builder.setIcon(R.drawable.timer);
        }
        else return;

        // show dialog
        AlertDialog alert = builder.create();
        alert.show();
        // The message view exists only after show(), so it is enlarged, coloured red and pulsed
        // after the dialog is visible.
        TextView alertMes = alert.findViewById(android.R.id.message);
        alertMes.setTextSize(25);
        alertMes.setTextColor(Color.RED);

        ObjectAnimator animator = ObjectAnimator.ofFloat(alertMes, "alpha", 0.3f, 1f);
        animator.setDuration(500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }


    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        // Results that arrive while the activity is closing are ignored. Only an OK result with a
        // non-null list is processed, and only purchased "product_remove_ads" items remove ads.
        if (isFinishing()) return;
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getSku().equals("product_remove_ads")
                        && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    FirebaseAnalytics.getInstance(getBaseContext()).logEvent("success_buy_no_ads", null);
                    global.removeAds();
                    // Only the banner is hidden here. ivRemoveAds disappears the next time
                    // onCreate runs, where getIsRemoveAds is checked.
                    mAdView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Offered when coins cannot cover a hint. Yes goes to the video page without touching the
     * request flag, since with economics active the reward always pays coins.
     */
    public void showNoCoinsDialog (){
        // Если нет монет показываем предложение дальше
        AlertDialog.Builder tipDialog = new AlertDialog.Builder(MainActivity.this);
        String QuestMes = getString(R.string.dialog_no_coins) + " " + getString(R.string.video_dialog_text);
        tipDialog.setTitle(R.string.video_dialog_title)
                .setMessage(QuestMes)
                .setCancelable(false)
                .setNegativeButton(R.string.btnNo_text, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        tipDialog.setPositiveButton(R.string.btnYes_text, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                goToVideoPage();
            }
        });
        AlertDialog alert11 = tipDialog.create();
        alert11.show();
    }
}
