/*
 * Start screen that enables analytics, obtains the BillingManager instance early, and offers play,
 * rating, records and two purchases, free tips and ad removal. Purchases go through
 * BillingManager.queryPurchase with this activity as the PurchasesUpdatedListener, and
 * onPurchasesUpdated records them in the shared GlobalState. Purchase buttons are hidden once
 * their flag is set, and the banner loads only without the remove-ads flag. The interstitial is
 * loaded here, and CategoriesActivity shows it.
 */
package com.lanvivo.moksha.quiztruck;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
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

public class Menu extends AppCompatActivity implements View.OnClickListener, PurchasesUpdatedListener {
    GlobalState global;
    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.setAnalyticsCollectionEnabled(true);

        // Called for its side effect of obtaining the instance before any purchase button is
        // tapped; the result is discarded.
        BillingManager.getInstance(getApplication());

        global = (GlobalState)getApplication();
        getSupportActionBar().hide();

        Button btnPlay = findViewById(R.id.btn_play);
        btnPlay.setOnClickListener(this);

        Button btnFeedback = findViewById(R.id.btn_feedback);
        btnFeedback.setOnClickListener(this);

        Button btnTips = findViewById(R.id.btn_free_tips);
        btnTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getBaseContext());
                firebaseAnalytics.logEvent("try_to_buy_free_tips", null);
                BillingManager bm = BillingManager.getInstance(getApplication());
                bm.queryPurchase(Menu.this, Menu.this, "product_free_tips");
            }
        });
        // INVISIBLE rather than GONE, so the button keeps its space and the layout does not shift.
        if(global.getIsFreeTips()) btnTips.setVisibility(View.INVISIBLE);

        Button btnAds = findViewById(R.id.btn_remove_ads);
        btnAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getBaseContext());
                firebaseAnalytics.logEvent("try_to_buy_no_ads", null);
                BillingManager bm = BillingManager.getInstance(getApplication());
                bm.queryPurchase(Menu.this, Menu.this, "product_remove_ads");
            }
        });

        Button btnRecords = findViewById(R.id.btn_records);
        btnRecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getBaseContext(), RecordsActivity.class);
                startActivity(intent);
            }
        });
        if(global.getIsRemoveAds()) btnAds.setVisibility(View.INVISIBLE);

        // Both purchase buttons pulse between 0.3 and full opacity every 600 ms, reversing
        // forever, even when hidden.
        ObjectAnimator an1 = ObjectAnimator.ofFloat(btnTips, "alpha", 0.3f, 1.0f);
        an1.setDuration(600);
        an1.setRepeatCount(ObjectAnimator.INFINITE);
        an1.setRepeatMode(ObjectAnimator.REVERSE);
        an1.start();

        ObjectAnimator an2 = ObjectAnimator.ofFloat(btnAds, "alpha", 0.3f, 1.0f);
        an2.setDuration(600);
        an2.setRepeatCount(ObjectAnimator.INFINITE);
        an2.setRepeatMode(ObjectAnimator.REVERSE);
        an2.start();


        // The load is not gated on the remove-ads flag; only showing it in CategoriesActivity
        // checks that flag.
        AdMobInterstitial.loadAd(this);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView = findViewById(R.id.Banner);
        if(!global.getIsRemoveAds()) mAdView.loadAd(adRequest);

        TextView mhyperlink = findViewById(R.id.hyperlink);
        // Lets links inside the TextView's text respond to taps.
        mhyperlink.setMovementMethod(LinkMovementMethod.getInstance());

        firebaseAnalytics = FirebaseAnalytics.getInstance(getBaseContext());
        firebaseAnalytics.logEvent("activity_menu", null);
    }

    @Override
    public void onClick(View view) {

        // Only play and feedback use this listener. Play opens the categories or goes straight to
        // MainActivity, depending on the category mode set from remote config.
        switch (view.getId()){
            case R.id.btn_play:
                if(global.isCategoryMode()) {
                    startActivity(new Intent(this, CategoriesActivity.class));
                } else {
                    startActivity(new Intent(this, MainActivity.class));
                }
                break;
            case R.id.btn_feedback:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.lanvivo.moksha.quiztruck"));

                startActivity(intent);
                break;
        }
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        // Same guards as CategoriesActivity: nothing while finishing, only OK results with a list,
        // and only completed purchases.
        if(isFinishing()) return;
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) continue;
                // The two product IDs are checked independently, so one update can grant both.
                if(purchase.getSku().equals("product_free_tips")) {
                    global.freeTipsActivate();
                    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getBaseContext());
                    firebaseAnalytics.logEvent("success_buy_free_tips", null);
                }
                if(purchase.getSku().equals("product_remove_ads")) {
                    global.removeAds();
                    // The banner is hidden at once with GONE; the purchase buttons keep their
                    // visibility until onCreate runs again and rechecks the flags.
                    mAdView.setVisibility(View.GONE);
                    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getBaseContext());
                    firebaseAnalytics.logEvent("success_buy_free_tips", null);
                }
            }
        }
    }

}
