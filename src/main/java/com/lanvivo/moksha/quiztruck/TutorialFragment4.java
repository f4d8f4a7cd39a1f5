/*
 * Tutorial step 4: shows tutorial_step4 and then moves to step 5.
 */
package com.lanvivo.moksha.quiztruck;

/**
 * Tutorial step 4.
 */
public class TutorialFragment4 extends TutorialFragment1 {

	public TutorialFragment4() {
		super(4);
	}
}
