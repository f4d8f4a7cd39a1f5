/*
 * Lets the caller buy one product through the billing client. One shared instance is created
 * lazily and tied to the first Application passed in; later calls reuse it and ignore their
 * argument. Each queryPurchase builds its own client for the given listener, connects it, and
 * launches the purchase flow for the product id once setup succeeds. The store reports the outcome
 * to that listener's onPurchasesUpdated.
 */
package com.lanvivo.moksha.quiztruck;

import android.app.Activity;
import android.app.Application;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

/**
 * Starts the purchase of one product through the billing client; the result goes to the caller's
 * onPurchasesUpdated.
 */
public class BillingManager {

	private static BillingManager instance;
	private final Application application;

	private BillingManager(Application application) {
		this.application = application;
	}

	public static BillingManager getInstance(Application application) {
		if (instance == null) instance = new BillingManager(application);
		return instance;
	}

	public void queryPurchase(Activity activity, PurchasesUpdatedListener listener, String sku) {
		// Each call gets a new client, so purchase updates go to the listener passed in that call.
		BillingClient client = BillingClient.newBuilder(application)
				.setListener(listener)
				.enablePendingPurchases()
				.build();
		client.startConnection(new BillingClientStateListener() {
			@Override
			public void onBillingSetupFinished(BillingResult billingResult) {
				// Without a connection the caller gets the failed result and grants nothing.
				if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
					listener.onPurchasesUpdated(billingResult, null);
					return;
				}
				// Runs only after a successful setup, and the flow opens over the given activity.
				client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSku(sku).build());
			}

			@Override
			public void onBillingServiceDisconnected() {
			}
		});
	}
}
