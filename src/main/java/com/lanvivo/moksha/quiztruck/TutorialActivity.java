/*
 * Walks the player through six tutorial fragments in one container. All six are created in
 * onCreate, and step 1 is shown at once. Each public showStep method swaps in its fragment and
 * logs a matching tutorial_N analytics event. close records the tutorial_shown flag and finishes
 * the activity.
 */
package com.lanvivo.moksha.quiztruck;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.analytics.FirebaseAnalytics;

public class TutorialActivity extends AppCompatActivity {

	TutorialFragment2 			mTutFragment2;
	TutorialFragment3 			mTutFragment3;
	TutorialFragment4 			mTutFragment4;
	TutorialFragment5 			mTutFragment5;
	TutorialFragment6 			mTutFragment6;
	TutorialFragment1 			mTutFragment1;
	/**
	 * Holds only the latest transaction; each step begins a fresh one because a committed
	 * transaction can't be committed again.
	 */
	FragmentTransaction			fTrans;
	FrameLayout fragRoot;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView (R.layout.activity_tutorial);
		this.getSupportActionBar().hide();

		mTutFragment1 = new TutorialFragment1();
		mTutFragment2 = new TutorialFragment2();
		mTutFragment3 = new TutorialFragment3();
		mTutFragment4 = new TutorialFragment4();
		mTutFragment5 = new TutorialFragment5();
		mTutFragment6 = new TutorialFragment6();


		fragRoot = findViewById(R.id.fragRoot);

		fTrans = getSupportFragmentManager().beginTransaction();

		// replace removes whatever fragment the container holds, and no transaction is added to
		// the back stack, so Back leaves the tutorial rather than stepping to the previous
		// fragment.
		fTrans.replace(R.id.fragRoot, mTutFragment1);
		fTrans.commit();
		FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		mFirebaseAnalytics.logEvent("tutorial_1", null);
	}

	/**
	 * The step methods don't check order: calling any showStep shows that fragment directly, so
	 * the sequence depends on the callers.
	 */
	public void showStep2 (){
		fTrans = getSupportFragmentManager().beginTransaction();
		fTrans.replace(R.id.fragRoot, mTutFragment2);
		fTrans.commit();
		FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		mFirebaseAnalytics.logEvent("tutorial_2", null);
	}

	public void showStep3 (){
		fTrans = getSupportFragmentManager().beginTransaction();
		fTrans.replace(R.id.fragRoot, mTutFragment3);
		fTrans.commit();
		FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		mFirebaseAnalytics.logEvent("tutorial_3", null);
	}

	public void showStep4 (){
		fTrans = getSupportFragmentManager().beginTransaction();
		fTrans.replace(R.id.fragRoot, mTutFragment4);
		fTrans.commit();
		FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		mFirebaseAnalytics.logEvent("tutorial_4", null);
	}

	public void showStep5 (){
		fTrans = getSupportFragmentManager().beginTransaction();
		fTrans.replace(R.id.fragRoot, mTutFragment5);
		fTrans.commit();
		FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		mFirebaseAnalytics.logEvent("tutorial_5", null);
	}

	public void showStep6 (){
		fTrans = getSupportFragmentManager().beginTransaction();
		fTrans.replace(R.id.fragRoot, mTutFragment6);
		fTrans.commit();
		FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		mFirebaseAnalytics.logEvent("tutorial_6", null);
	}

	public void close(){
		// Stores tutorial_shown as true through GlobalState before finishing; none of the step
		// methods set it.
		GlobalState.putBoolean(this,"tutorial_shown",true);
		finish();
	}

}
