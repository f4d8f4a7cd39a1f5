/*
 * Tutorial step 5: shows tutorial_step5 and then moves to step 6.
 */
package com.lanvivo.moksha.quiztruck;

/**
 * Tutorial step 5.
 */
public class TutorialFragment5 extends TutorialFragment1 {

	public TutorialFragment5() {
		super(5);
	}
}
