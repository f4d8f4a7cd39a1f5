// Stand-in for Google Play Billing's result: its response code.
package com.android.billingclient.api;

public class BillingResult {
    private int responseCode;

    public int getResponseCode() {
        return responseCode;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final BillingResult result = new BillingResult();

        public Builder setResponseCode(int responseCode) {
            result.responseCode = responseCode;
            return this;
        }

        /**
         * Each build returns the same instance, so a later setResponseCode call changes results
         * already built; Play Billing's build makes a new result each time.
         */
        public BillingResult build() {
            return result;
        }
    }
}
