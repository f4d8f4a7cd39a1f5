// Stand-in for the User Messaging Platform request parameters.
package com.google.android.ump;

public class ConsentRequestParameters {
    public static class Builder {
        /**
         * Settings are dropped here; the real builder keeps them.
         */
        public Builder setConsentDebugSettings(ConsentDebugSettings settings) {
            return this;
        }

        public Builder setTagForUnderAgeOfConsent(boolean underAge) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
