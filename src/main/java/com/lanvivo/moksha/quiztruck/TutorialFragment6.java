/*
 * Tutorial step 6, the last one: its button closes the tutorial.
 */
package com.lanvivo.moksha.quiztruck;

/**
 * Tutorial step 6.
 */
public class TutorialFragment6 extends TutorialFragment1 {

	public TutorialFragment6() {
		super(6);
	}
}
