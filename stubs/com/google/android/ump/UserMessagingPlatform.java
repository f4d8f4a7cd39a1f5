// Stand-in for the User Messaging Platform: the consent server cannot be reached, so an update
// request and a form load fail (later, on the main thread) as they do offline.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UserMessagingPlatform {
    private static final int INTERNET_ERROR = 2;

    /**
     * Unlike the real SDK, every update request here posts a failure with code 2, success never
     * runs, the status stays UNKNOWN and no form is available.
     */
    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation() {
            public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                                 OnConsentInfoUpdateSuccessListener success,
                                                 OnConsentInfoUpdateFailureListener failure) {
                post(() -> failure.onConsentInfoUpdateFailure(new FormError(INTERNET_ERROR, "Consent server not reachable")));
            }

            public int getConsentStatus() {
                return ConsentStatus.UNKNOWN;
            }

            public boolean isConsentFormAvailable() {
                return false;
            }
        };
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener success,
                                       OnConsentFormLoadFailureListener failure) {
        post(() -> failure.onConsentFormLoadFailure(new FormError(INTERNET_ERROR, "Consent server not reachable")));
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }
}
