/*
 * Robolectric tests for the splash screen's choice of next screen and its reading of remote
 * configuration. nextScreen() builds a new SplashActivity, runs the main looper through three
 * seconds of Robolectric's clock, and returns the class name of the activity it started.
 */
package com.lanvivo.moksha.quiztruck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private String nextScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // idleFor runs the main-looper tasks due within the next three seconds, so a delayed start
        // has fired before the intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void firstRunOpensTheCategoryGameThenTheMenu() {
        assertEquals(GameCategoryActivity.class.getName(), nextScreen());
        // A second splash in the same test sees the state the first left, and must go to Menu
        // instead.
        assertEquals(Menu.class.getName(), nextScreen());
        // The first screen also asked for consent; offline the request fails.
        assertFalse(ShadowLog.getLogsForTag("ConsentDialogManager").isEmpty());
    }

    @Test
    public void configSetOnThisMachineTurnsOnCategoriesAndCoins() {
        String[][] values = {{"Categories", "true"}, {"Economics", "true"}, {"Letter_price", "15"}, {"Video_reward", "20"}};
        // Each key becomes a remoteconfig.<key> system property; the finally clears them even when
        // nextScreen throws, so later tests in the JVM don't see them.
        for (String[] v : values) System.setProperty("remoteconfig." + v[0], v[1]);
        try {
            nextScreen();
        } finally {
            for (String[] v : values) System.clearProperty("remoteconfig." + v[0]);
        }
        GlobalState global = (GlobalState) RuntimeEnvironment.getApplication();
        assertTrue(global.isCategoryMode());
        assertTrue(global.isEconomicsActive());
        assertEquals(15, global.getLetterPrice());
        assertEquals(20, global.getVideoReward());
        // Level_reward gets no property here and is expected to read 0.
        assertEquals(0, global.getLevelReward());
    }
}
