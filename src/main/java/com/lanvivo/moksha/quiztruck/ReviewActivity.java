/*
 * Asks the player why they are leaving or unhappy: each of eight buttons logs a distinct analytics
 * reason event, then the screen closes. The boolean "exit" extra, read once in onCreate, decides
 * whether a click ends the whole process or only finishes this activity.
 */
package com.lanvivo.moksha.quiztruck;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

public class ReviewActivity extends AppCompatActivity implements View.OnClickListener {

	boolean isExit = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_review);

		this.getSupportActionBar().hide();

		FirebaseAnalytics fbAnalytics = FirebaseAnalytics.getInstance(this);
		fbAnalytics.logEvent("review_activity_visited", null);

		// The extra defaults to false, so a launch without it only finishes the activity after a
		// choice.
		isExit = this.getIntent().getBooleanExtra("exit", false);

		this.findViewById(R.id.btn_graphics).setOnClickListener(this);
		this.findViewById(R.id.btn_no_reason).setOnClickListener(this);
		this.findViewById(R.id.btn_ads).setOnClickListener(this);
		this.findViewById(R.id.btn_easy).setOnClickListener(this);
		this.findViewById(R.id.btn_hard).setOnClickListener(this);
		this.findViewById(R.id.btn_boring).setOnClickListener(this);
		this.findViewById(R.id.btn_other).setOnClickListener(this);
		this.findViewById(R.id.btn_translation).setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {

		FirebaseAnalytics fbAnalytics = FirebaseAnalytics.getInstance(this);

		// A click from a view not listed here logs nothing but still closes the screen below.
		switch (view.getId()){

			case R.id.btn_graphics:
				fbAnalytics.logEvent("reason_bad_graphics", null);
				break;

			case R.id.btn_no_reason:
				fbAnalytics.logEvent("reason_no_reason", null);
				break;

			case R.id.btn_ads:
				fbAnalytics.logEvent("reason_many_ads", null);
				break;

			case R.id.btn_easy:
				fbAnalytics.logEvent("reason_too_easy", null);
				break;

			case R.id.btn_hard:
				fbAnalytics.logEvent("reason_too_hard", null);
				break;

			case R.id.btn_boring:
				fbAnalytics.logEvent("reason_too_boring", null);
				break;

			case R.id.btn_other:
				fbAnalytics.logEvent("reason_other", null);
				break;

			case R.id.btn_translation:
				fbAnalytics.logEvent("reason_bad_translation", null);
				break;

		}

		// The event is logged before System.exit(0) ends the process; finish() instead closes only
		// this activity.
		if (isExit) {
			System.exit(0);
		} else {
			finish();
		}
	}
}
