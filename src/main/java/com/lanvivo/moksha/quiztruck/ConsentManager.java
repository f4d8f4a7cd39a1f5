/*
 * Asks Google's User Messaging Platform whether ad consent is needed and, when it is, loads and
 * shows the consent form. The constructor obtains the ConsentInformation once;
 * getRequestConsentInfo must be called with a live Activity, refreshes the consent status
 * asynchronously, and hands off to loadForm only on a REQUIRED status with a form available.
 * loadForm shows the form and loads it again if the dismissal reports an error. Other failures are
 * only logged.
 */
package com.lanvivo.moksha.quiztruck;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class ConsentManager {
    private ConsentInformation mConsentInformation;
    final String TAG = "ConsentDialogManager";

    public ConsentManager(Context context) {
        mConsentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    public void getRequestConsentInfo(Activity activity) {
        // Debug settings force the EEA geography for the listed hashed test device, so that device
        // is treated as needing consent; UMP applies debug settings only to test devices.
        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(activity)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .addTestDeviceHashedId("72F86E7099EAB355A95B9567387F5E8F")
                .build();

        // Users are not tagged as under the age of consent.
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setConsentDebugSettings(debugSettings)
                .setTagForUnderAgeOfConsent(false)
                .build();

        // Nothing is requested when no ConsentInformation was obtained.
        if (mConsentInformation == null) return;
        mConsentInformation.requestConsentInfoUpdate(
                activity,
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // Read inside the callback because the status is refreshed by the
                        // successful update; only REQUIRED leads to a form, and only when UMP
                        // reports one is available, while the other statuses just log.
                        int consentStatus = mConsentInformation.getConsentStatus();
                        switch (consentStatus) {
                            case ConsentInformation.ConsentStatus.NOT_REQUIRED:
                                Log.d(TAG, "Consent form not required");
                                break;
                            case ConsentInformation.ConsentStatus.REQUIRED:
                                if (mConsentInformation.isConsentFormAvailable()) {
                                    loadForm(activity);
                                }
                                break;
                            case ConsentInformation.ConsentStatus.OBTAINED:
                                Log.d(TAG, "Consent form not required");
                                break;
                            case ConsentInformation.ConsentStatus.UNKNOWN:
                                Log.d(TAG, "Consent form not required");
                                break;
                        }
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                        Log.d(TAG, "onFailedToUpdateConsentInfo: ErrorDescription " + formError.getMessage());
                    }
                }
        );
    }

    void loadForm(Activity activity) {
        // Skipped when the activity is finishing, which also ends the reload loop below once the
        // user leaves.
        if(activity.isFinishing()) return;
        UserMessagingPlatform.loadConsentForm(
                activity,
                new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(@Nullable ConsentForm consentForm) {
                        if (consentForm == null) return;
                        consentForm.show(
                                activity,
                                new ConsentForm.OnConsentFormDismissedListener() {
                                    @Override
                                    public void onConsentFormDismissed(@Nullable FormError formError) {
                                        // A null error means a normal dismissal; an error logs its
                                        // code and message and loads a fresh form, repeating until
                                        // a dismissal succeeds or the activity finishes.
                                        if (formError != null) {
                                            Log.e(TAG, formError.getErrorCode() + " : " + formError.getMessage());
                                            loadForm(activity);
                                        }
                                    }
                                });
                    }
                }, new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    @Override
                    public void onConsentFormLoadFailure(FormError formError) {
                        // Load failures are only logged, with no new attempt.
                        if (formError != null) Log.d(TAG, "onFailedToLoadConsentForm: ErrorDescription " + formError.getMessage());
                    }
                });
    }
}
