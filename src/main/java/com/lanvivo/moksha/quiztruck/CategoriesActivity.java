/*
 * Shows the five quiz categories with progress counters, opens the game for a chosen category, and
 * sells access to the premium one. onResume calls update, which rereads each category's progress
 * from the shared GlobalState application object and rebinds the tap handlers, so the counters
 * refresh after returning from a game or after a purchase. Tapping the premium category without
 * the bought flag starts a purchase through BillingManager with this activity as the
 * PurchasesUpdatedListener; onPurchasesUpdated records the unlock and reruns update. Back presses
 * never close the screen directly; they open an exit dialog whose buttons decide whether to leave.
 */
package com.lanvivo.moksha.quiztruck;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

public class CategoriesActivity extends AppCompatActivity implements PurchasesUpdatedListener{
    /**
     * Application object cast to GlobalState in onCreate; progress, purchase and ad flags are all
     * read from and written to it, so it must be set before update or any dialog runs.
     */
    GlobalState mGlobal;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);
        getSupportActionBar().hide();
        mGlobal = (GlobalState) getApplication();

        // The interstitial is shown on each creation of this screen unless the remove-ads flag is
        // set; Menu.onCreate calls AdMobInterstitial.loadAd for it beforehand.
        if (!mGlobal.getIsRemoveAds()) AdMobInterstitial.showAd(this);

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getBaseContext());
        firebaseAnalytics.logEvent("activity_category", null);

        AdRequest adRequest = new AdRequest.Builder().build();
        AdView mAdView = findViewById(R.id.adView);
        // The request is built either way, but the banner is only loaded when ads have not been
        // removed, leaving the view empty otherwise.
        if (!mGlobal.getIsRemoveAds()) mAdView.loadAd(adRequest);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here rather than in onCreate makes the counters current each time the user
        // comes back from GameCategoryActivity.
        update();
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        // Billing results can arrive after the user has left this screen; they are ignored while
        // the activity is finishing.
        if(isFinishing()) return;
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && purchases != null) {
            for (Purchase purchase : purchases) {
                // Pending and other non-purchased entries are skipped, so the premium unlock is
                // only recorded for completed purchases.
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) continue;
                if(purchase.getSku().equals("product_premium_levels")) {
                    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getBaseContext());
                    firebaseAnalytics.logEvent("success_buy_no_ads", null);
                    mGlobal.setPremiumBuyed();
                    // Refreshes the counters; the premium tap handler reads getPremiumBuyed at tap
                    // time, so the next tap opens the category.
                    update();
                }
            }
        }
    }
    /**
     * Category indices 0 to 4 map to popular, expert, classic, special and premium by position in
     * the layout. Each counter shows the stored current level minus one over the category size,
     * e.g. a stored level of 5 in a 40-level category gives "4/40", and a stored level of 1 gives
     * "0/40". Each call replaces the previous click listeners rather than adding more.
     */
    void update(){
        TextView tv = findViewById(R.id.tvPopularProgress);
        int currentLevel = mGlobal.getCurrentLevelByCategory(0) - 1;
        String text = currentLevel + "/" + mGlobal.getLevelSizeByCategory(0);
        tv.setText(text);

        ImageView iv = findViewById(R.id.ivPopular);
        iv.setOnClickListener((View v) -> {
            // The intent carries no extras, so the chosen category reaches the next screen only
            // through GlobalState.
            mGlobal.setCategory(0);
            startActivity(new Intent(getBaseContext(), GameCategoryActivity.class));
        });

        tv = findViewById(R.id.tvExpertProgress);
        currentLevel = mGlobal.getCurrentLevelByCategory(1) - 1;
        text = currentLevel + "/" + mGlobal.getLevelSizeByCategory(1);
        tv.setText(text);

        iv = findViewById(R.id.ivExpert);
        iv.setOnClickListener((View v) -> {
            mGlobal.setCategory(1);
            startActivity(new Intent(getBaseContext(), GameCategoryActivity.class));
        });

        tv = findViewById(R.id.tvClassicProgress);
        currentLevel = mGlobal.getCurrentLevelByCategory(2) - 1;
        text = currentLevel + "/" + mGlobal.getLevelSizeByCategory(2);
        tv.setText(text);

        iv = findViewById(R.id.ivClassic);
        iv.setOnClickListener((View v) -> {
            mGlobal.setCategory(2);
            startActivity(new Intent(getBaseContext(), GameCategoryActivity.class));
        });

        tv = findViewById(R.id.tvSpecialProgress);
        currentLevel = mGlobal.getCurrentLevelByCategory(3) - 1;
        text = currentLevel + "/" + mGlobal.getLevelSizeByCategory(3);
        tv.setText(text);

        iv = findViewById(R.id.ivSpecial);
        iv.setOnClickListener((View v) -> {
            mGlobal.setCategory(3);
            startActivity(new Intent(getBaseContext(), GameCategoryActivity.class));
        });

        tv = findViewById(R.id.tvPremiumProgress);
        currentLevel = mGlobal.getCurrentLevelByCategory(4) - 1;
        text = currentLevel + "/" + mGlobal.getLevelSizeByCategory(4);
        tv.setText(text);

        iv = findViewById(R.id.ivPremium);
        iv.setOnClickListener((View v) -> {
            // Checked at tap time, so a purchase made after this listener was bound still takes
            // effect.
            if(mGlobal.getPremiumBuyed()){
                mGlobal.setCategory(4);
                startActivity(new Intent(getBaseContext(), GameCategoryActivity.class));
            } else {
                BillingManager bm = BillingManager.getInstance(getApplication());
                // Inside the lambda this is the activity, so it serves as both the context and the
                // purchase listener; the result comes back through onPurchasesUpdated.
                bm.queryPurchase(this, this, "product_premium_levels");
            }
        });

    }
    @Override
    public void onBackPressed() {
        // super is never called, so back never finishes the screen by itself. Players below level
        // 40 who have not activated the bonus get the gift dialog offering free tips; everyone
        // else gets the standard exit dialog.
        if (mGlobal.getCurrentLevel() < 40) {
            if (!mGlobal.getIsBonusTipsActivated()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.exit_dialog_title))
                        .setIcon(R.drawable.gift)
                        .setMessage(getResources().getString(R.string.exit_dialog_title3))
                        .setPositiveButton(getResources().getString(R.string.exit_btn_positive2),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getBaseContext());
                                        firebaseAnalytics.logEvent("exit_dialog_tips_positive", null);

                                        // Marks the bonus as activated and grants the tips;
                                        // dialog.cancel then keeps the user on this screen.
                                        CategoriesActivity.this.mGlobal.setBonusTipsActivated();
                                        CategoriesActivity.this.mGlobal.addFreeTips();
                                        dialog.cancel();
                                    }
                                });
                builder.setNegativeButton(getResources().getString(R.string.exit_btn_negative),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getBaseContext());
                                firebaseAnalytics.logEvent("exit_dialog_tips_negative", null);
                                // Players with under a minute of play are sent to ReviewActivity
                                // with the exit extra set and this screen is finished; others
                                // close this activity and those beneath it in the task through
                                // finishAffinity.
                                if (CategoriesActivity.this.mGlobal.getSecondsInGame() < 60) {
                                    Intent intent = new Intent(getBaseContext(), ReviewActivity.class);
                                    intent.putExtra("exit", true);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    finishAffinity();
                                }
                            }
                        }
                );
                AlertDialog dialog1 = builder.create();
                dialog1.show();
                // Looked up once the dialog is shown; the positive button is then made red and
                // larger and pulses in alpha between 0.3 and 1.0 every 500 ms, reversing forever.
                Button nbutton = dialog1.getButton(DialogInterface.BUTTON_POSITIVE);
                nbutton.setTextColor(Color.RED);
                nbutton.setTextSize(20);
                ObjectAnimator an2 = ObjectAnimator.ofFloat(nbutton, "alpha", 0.3f, 1.0f);
                an2.setDuration(500);
                an2.setRepeatCount(ObjectAnimator.INFINITE);
                an2.setRepeatMode(ObjectAnimator.REVERSE);
                an2.start();
            } else {
                showStandardExitDialog();
            }
        } else {
            showStandardExitDialog();
        }
    }
    /**
     * The positive button only logs and dismisses, keeping the user here; the negative button
     * closes this activity and those below it in the task.
     */
    void showStandardExitDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.exit_dialog_title))
                .setPositiveButton(getResources().getString(R.string.exit_standard_positive),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getBaseContext());
                                firebaseAnalytics.logEvent("standart_exit_dialog_positive", null);
                                dialog.cancel();
                            }
                        });
        builder.setNegativeButton(getResources().getString(R.string.exit_btn_negative),
                new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int id) {
                        finishAffinity();
                    }
                }
        );
        builder.create().show();
    }
}
