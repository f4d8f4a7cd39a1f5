// Stand-in for Google Play Billing: there is no store here, so it connects, and every purchase
// flow answers unpaid (the user cancelled) to the listener; nothing is ever granted.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BillingClient {
    private final PurchasesUpdatedListener listener;

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        post(() -> stateListener.onBillingSetupFinished(BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build()));
    }

    /**
     * Here every flow posts USER_CANCELED with a null purchase list and returns OK; the real
     * library shows the store's purchase screen and reports the buyer's outcome.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult unpaid = BillingResult.newBuilder().setResponseCode(BillingResponseCode.USER_CANCELED).build();
        post(() -> listener.onPurchasesUpdated(unpaid, null));
        return BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build();
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
