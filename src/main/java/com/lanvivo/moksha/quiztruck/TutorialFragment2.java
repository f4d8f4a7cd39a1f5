/*
 * Tutorial step 2: shows tutorial_step2 and then moves to step 3.
 */
package com.lanvivo.moksha.quiztruck;

/**
 * Tutorial step 2.
 */
public class TutorialFragment2 extends TutorialFragment1 {

	public TutorialFragment2() {
		super(2);
	}
}
