/*
 * Offer screen for the app's products. onCreate adds one button for each product id from
 * PurchaseManager that has a matching string resource. A tap starts that purchase through
 * BillingManager, with this activity as the listener. The store then calls onPurchasesUpdated,
 * which grants the matching reward through GlobalState for each purchased item and closes the
 * screen.
 */
package com.lanvivo.moksha.quiztruck;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

/**
 * Offers the products of PurchaseManager that GlobalState can grant, one button each, and a
 * button that closes the offer.
 */
public class OfferActivity extends AppCompatActivity implements PurchasesUpdatedListener {

	GlobalState global;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_offer);
		getSupportActionBar().hide();
		global = (GlobalState) getApplication();
		FirebaseAnalytics.getInstance(this).logEvent("activity_offer", null);

		LinearLayout offerList = findViewById(R.id.offerList);
		for (String sku : PurchaseManager.getProductsSkuList()) {
			// Each product's button text is the string named after its id.
			int title = getResources().getIdentifier(sku, "string", getPackageName());
			// getIdentifier returns 0 when no string has that name, so a product without a title
			// gets no button.
			if (title == 0) continue;
			Button btn = new Button(this);
			btn.setText(title);
			btn.setOnClickListener(v -> BillingManager.getInstance(getApplication()).queryPurchase(this, this, sku));
			offerList.addView(btn);
		}
		findViewById(R.id.btnClose).setOnClickListener(v -> finish());
	}

	@Override
	public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
		// Drops results that arrive after the screen has begun to close.
		if (isFinishing()) return;
		if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) return;
		for (Purchase purchase : purchases) {
			// Items in any state other than PURCHASED, such as pending ones, grant nothing.
			if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) continue;
			if (purchase.getSku().equals(PurchaseManager.PRODUCT_NO_ADS)) global.removeAds();
			if (purchase.getSku().equals(PurchaseManager.PRODUCT_FREE_TIPS)) global.freeTipsActivate();
			if (purchase.getSku().equals(PurchaseManager.PRODUCT_PREMIUM_LEVELS)) global.setPremiumBuyed();
			// finish() does not stop the loop, so every purchased item in the list is still
			// granted.
			finish();
		}
	}
}
