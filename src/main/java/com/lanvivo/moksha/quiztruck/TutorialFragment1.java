package com.lanvivo.moksha.quiztruck;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * One tutorial step: its text and a button that moves TutorialActivity to the next step, or
 * closes it after the last one. TutorialFragment2..6 are the later steps.
 */
public class TutorialFragment1 extends Fragment {

	private final int step;

	public TutorialFragment1() {
		this(1);
	}

	TutorialFragment1(int step) {
		this.step = step;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tutorial, container, false);
		TextView text = view.findViewById(R.id.tutorialText);
		text.setText(getActivity().getResources().getIdentifier("tutorial_step" + step, "string", getActivity().getPackageName()));
		view.findViewById(R.id.btnNext).setOnClickListener(v -> next((TutorialActivity) getActivity()));
		return view;
	}

	private void next(TutorialActivity activity) {
		switch (step) {
			case 1: activity.showStep2(); break;
			case 2: activity.showStep3(); break;
			case 3: activity.showStep4(); break;
			case 4: activity.showStep5(); break;
			case 5: activity.showStep6(); break;
			default: activity.close();
		}
	}
}
