/*
 * Entry screen that runs start-up work and then routes the player. onCreate starts the remote
 * config fetch, the Facebook SDK and the consent request. It also slides in the two title views,
 * logs analytics and increments the launch count. Meanwhile, a task delayed by three seconds calls
 * goToMain, which opens the category picker on first open and the menu otherwise.
 */
package com.lanvivo.moksha.quiztruck;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

public class SplashActivity extends AppCompatActivity {

	GlobalState glob;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		this.getSupportActionBar().hide();

		FirebaseRemoteConfigManager.getInstance().fetchConfig((GlobalState) this.getApplication());

		FacebookSdk.sdkInitialize(getApplicationContext());
		AppEventsLogger.activateApp(this);

		Handler handler = new Handler ();
		// The delayed runnable runs on the main thread after onCreate has returned, so glob,
		// assigned further down, is set by the time goToMain reads it.
		handler.postDelayed (new Runnable () {
			@Override
			public void run() {
				// Back during the splash finishes it, and then no next screen opens.
				if (!isFinishing()) goToMain();
			}
		}, 3000);


		TextView title_quiz = findViewById(R.id.title_quiz);
		TextView title_truck = findViewById(R.id.title_truck);
		Animation slide_left = AnimationUtils.loadAnimation(this, R.anim.btn_from_left);
		Animation slide_right = AnimationUtils.loadAnimation(this, R.anim.btn_from_right);
		LinearInterpolator lInterp = new LinearInterpolator();
		slide_left.setInterpolator(lInterp);
		slide_right.setInterpolator(lInterp);

		title_truck.startAnimation(slide_left);
		title_quiz.startAnimation(slide_right);



		// Check if enter from push
    	if (this.getIntent().getBooleanExtra("notification", false)){
    		FirebaseAnalytics fbAnalytics = FirebaseAnalytics.getInstance(this);
			fbAnalytics.logEvent("enter_from_push", null);
		}

		glob = (GlobalState) getApplication();
		new ConsentManager(this).getRequestConsentInfo(this);
		glob.incrementLaunchCount();
		FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this.getBaseContext());
		mFirebaseAnalytics.logEvent("activity_splash", null);
	}

	void goToMain(){

		if (glob.checkFirstOpen()) {
			// A first open starts with category 0 preselected before the picker opens.
			glob.setCategory(0);
			Intent intent = new Intent(this, GameCategoryActivity.class);
			startActivity(intent);
			// Both branches call finish, so Back from the next screen doesn't return to the
			// splash.
			finish();
		}
		else {
			Intent intent = new Intent(this, Menu.class);
			startActivity(intent);
			finish();
		}
	}
}
