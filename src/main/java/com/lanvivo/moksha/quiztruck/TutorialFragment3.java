/*
 * Tutorial step 3: shows tutorial_step3 and then moves to step 4.
 */
package com.lanvivo.moksha.quiztruck;

/**
 * Tutorial step 3.
 */
public class TutorialFragment3 extends TutorialFragment1 {

	public TutorialFragment3() {
		super(3);
	}
}
