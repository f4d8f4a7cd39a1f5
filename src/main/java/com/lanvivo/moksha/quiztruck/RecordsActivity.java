/*
 * Shows a leaderboard read from the Firestore "bests" collection. onCreate logs a visit, starts
 * the asynchronous query, then loads a banner ad unless the player bought ad removal. When the
 * query completes, each document becomes a Name/Time map and the list is sorted by time. A
 * SimpleAdapter then binds the list to the list view using the rec_item layout.
 */
package com.lanvivo.moksha.quiztruck;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class RecordsActivity extends AppCompatActivity {

	FirebaseFirestore db;
	AdView mAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_records);

		FirebaseAnalytics fbAnalytics = FirebaseAnalytics.getInstance(this);
		fbAnalytics.logEvent("record_activity_visited", null);


		this.getSupportActionBar().hide();

		db = FirebaseFirestore.getInstance();

		requestBests();


		AdRequest adRequest = new AdRequest.Builder().build();

		GlobalState glob = (GlobalState) getApplication();

		mAdView = findViewById(R.id.Banner);
		if (!glob.getIsRemoveAds()){
			mAdView.loadAd(adRequest);
		}

		AdMobInterstitial.showAd(this);

	}

	private void requestBests() {


		// The listener runs on the main thread after the query finishes, so the layout set in
		// onCreate is already in place when findViewById is called inside it.
		db.collection ("bests").get()
			.addOnCompleteListener (new OnCompleteListener<QuerySnapshot>() {
				@Override
				public void onComplete(@NonNull Task<QuerySnapshot> task) {
					ArrayList<Map<String,Object>> arrayHashMap = new ArrayList<Map<String,Object>> ();
					ListView listView = findViewById(R.id.list);
					if (task.isSuccessful ()) {
						for (QueryDocumentSnapshot document : task.getResult ()) {

							Map<String,Object> hashMap = new HashMap<String,Object> ();

							String username = document.get ("username").toString();
							// The stored time is read through its string form, so it may be saved
							// as a number or as numeric text; for example, a stored 42 becomes
							// 42.0f.
							float time = Float.valueOf(document.get ("time").toString());
							hashMap.put("Name", username);
							hashMap.put("Time",time);

							arrayHashMap.add (hashMap);
						}

						// Sort ArrayList of Hashmaps
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
							arrayHashMap.sort(new Comparator<Map<String, Object>>() {
								@Override
								public int compare(Map<String, Object> m1, Map<String, Object> m2) {
									int res = 0;
									if (m2.containsKey("Time") && m1.containsKey("Time")) {
										float time1 = Float.valueOf(m1.get("Time").toString());
										float time2 = Float.valueOf(m2.get("Time").toString());
										// Ascending order puts the lowest time first, so 12.5
										// sorts before 30.0; every map built above has a Time key,
										// so the zero fallback is not reached for these rows.
										res = Float.compare(time1, time2);
									}
									return res;
								}
							});
						}

						String[] from = {"Name","Time"};

						// from and to pair by position: Name fills tvSkillName and Time fills
						// tvSkillValue.
						int[] to = {R.id.tvSkillName, R.id.tvSkillValue};

						SimpleAdapter sAdapter = new SimpleAdapter(getBaseContext(), arrayHashMap, R.layout.rec_item, from, to);

						listView.setAdapter(sAdapter);

					}
					else {
						// On failure the list gets no adapter, and a warning is logged.
						Log.w ("TAG", "Error getting documents.", task.getException ());
					}
				}
			});
	}
}
