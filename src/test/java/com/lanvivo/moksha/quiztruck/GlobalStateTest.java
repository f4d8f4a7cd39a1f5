/*
 * Robolectric tests of GlobalState on its own, with no screens. They check how category levels map
 * onto the whole level list and how the popular level is capped. They also check that a level up
 * clears only its own category's letters and tip, that coins cannot go negative, and how the timer
 * and the first-open flag behave. JUnit makes a new test instance for each method, so global is
 * read again from the test application every time.
 */
package com.lanvivo.moksha.quiztruck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlobalStateTest {

    GlobalState global = (GlobalState) RuntimeEnvironment.getApplication();

    @Test
    public void categoryLevelsMapOntoTheWholeList() {
        global.setCategoryMode(true);
        // Each first level is 1 plus the sizes before it: 1, 1+25 = 26, 26+25 = 51, 51+15 = 66,
        // 66+15 = 81.
        int[] firstLevel = {1, 26, 51, 66, 81};
        int[] sizes = {25, 25, 15, 15, 25};
        for (int category = 0; category < 5; category++) {
            global.setCategory(category);
            assertEquals(firstLevel[category], global.getCurrentLevelNumber());
            assertEquals(sizes[category], global.getLevelSize());
        }
        global.setCategoryMode(false);
        // Without category mode the size is the whole list: 25+25+15+15+25 = 105.
        assertEquals(105, global.getLevelSize());
    }

    @Test
    public void popularLevelIsCappedOnlyInCategoryMode() {
        // Twenty-nine raises from level 1 reach level 30 in classic mode.
        for (int i = 1; i < 30; i++) global.incrementLevel();
        assertEquals(30, global.getCurrentLevel());
        global.setCategoryMode(true);
        global.setCategory(0);
        // In category 0 the same progress reads as 26, one past its 25 levels, so it counts as
        // finished.
        assertEquals(26, global.getCurrentLevel());
        assertTrue(global.getCurrentLevel() > global.getLevelSize());
    }

    @Test
    public void levelUpClearsOnlyItsOwnCategory() {
        global.setCategoryMode(true);
        global.setCategory(1);
        global.openLetter(0);
        // Opening the same letter index twice keeps one entry.
        global.openLetter(0);
        assertEquals(1, global.getOpenLetters().size());
        global.setTipActivated();
        global.setCategory(0);
        // The tip flag set in category 1 reads false in category 0 and true in category 3.
        assertFalse(global.wasTipActivated());
        global.setCategory(3);
        assertTrue(global.wasTipActivated());
        global.setCategory(1);
        global.incrementLevel();
        assertTrue(global.getOpenLetters().isEmpty());
        assertFalse(global.wasTipActivated());
        // Category 1's level is stored under the key expert_level and is now 2.
        assertEquals(2, (int) Hawk.get("expert_level"));
    }

    @Test
    public void coinsNeverGoBelowZero() {
        assertTrue(global.hasCoins(10));
        // Spending 15 of 10 coins is refused and the balance stays at 10.
        global.spendCoins(15);
        assertEquals(10, global.getCoins());
        global.spendCoins(10);
        assertEquals(0, global.getCoins());
        assertFalse(global.hasCoins(1));
    }

    @Test
    public void timerCountsEachStretchOnce() throws Exception {
        global.resetTimer();
        assertEquals(0, global.getSecondsInGame());
        global.startTimer();
        // Sleeps a little over one second, because the timer counts whole seconds.
        Thread.sleep(1100);
        global.stopTimer();
        // The final page reads the time after the game screen paused.
        assertEquals(1, global.getSecondsInGame());
        assertTrue(global.checkFirstOpen());
        // checkFirstOpen is true on its first call and false on every call after that.
        assertFalse(global.checkFirstOpen());
    }
}
