// Stand-in for the Google Mobile Ads request configuration.
package com.google.android.gms.ads;

public class RequestConfiguration {
    final String maxAdContentRating;
    final int tagForUnderAgeOfConsent;

    RequestConfiguration(String maxAdContentRating, int tagForUnderAgeOfConsent) {
        this.maxAdContentRating = maxAdContentRating;
        this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
    }

    public Builder toBuilder() {
        return new Builder().setMaxAdContentRating(maxAdContentRating).setTagForUnderAgeOfConsent(tagForUnderAgeOfConsent);
    }

    public static class Builder {
        private String rating = "";
        private int underAge = -1;

        public Builder setMaxAdContentRating(String rating) {
            this.rating = rating;
            return this;
        }

        public Builder setTagForUnderAgeOfConsent(int tag) {
            this.underAge = tag;
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(rating, underAge);
        }
    }
}
