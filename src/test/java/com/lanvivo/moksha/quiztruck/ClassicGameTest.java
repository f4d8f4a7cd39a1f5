/*
 * Robolectric tests of the classic game screen, MainActivity. Each test starts from a fresh screen
 * at level 1, built in open(). They cover a right answer and the dialog it brings up, and the
 * level 7 to 8 step with coins. They also cover the wrong-answer dialog, help letters paid with
 * coins or offered for a video, and the tip. The last test follows the early exit through
 * ReviewActivity to process exit. Tests that change GlobalState first build a new screen, since
 * the screen reads that state when it is created.
 */
package com.lanvivo.moksha.quiztruck;

import static com.lanvivo.moksha.quiztruck.Screens.answer;
import static com.lanvivo.moksha.quiztruck.Screens.confirmDialog;
import static com.lanvivo.moksha.quiztruck.Screens.dialogTitle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClassicGameTest {

    GlobalState global;
    MainActivity game;

    @Before
    public void open() {
        global = (GlobalState) RuntimeEnvironment.getApplication();
        // A new screen for every test; GlobalState is the test application's own.
        game = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void rightAnswerLevelsUp() throws Exception {
        // Without the coin economy, as the offline config leaves it, the game shows the level and no video button.
        global.setEconomicsActive(false);
        // Rebuilt after the flag changes, so the screen is created without the coin economy.
        game = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.INVISIBLE, game.findViewById(R.id.tvVideo).getVisibility());
        // The first two levels are CAT and DOG, so the right answer moves the word from one to the
        // other.
        assertEquals("CAT", game.sourceWord);
        answer(game, game.m_list, game.sourceWord, true);
        assertEquals(game.getString(R.string.rightDialog_header), dialogTitle());
        confirmDialog();
        assertEquals(2, global.getCurrentLevel());
        assertEquals("DOG", game.sourceWord);
        assertEquals("Level 2", ((TextView) game.findViewById(R.id.levelNumber)).getText().toString());
    }

    @Test
    public void levelEightWithCoinsOpensWithoutADialog() throws Exception {
        // Six raises from level 1 reach level 7, and the right answer then moves to level 8.
        for (int i = 1; i < 7; i++) global.incrementLevel();
        game = Robolectric.buildActivity(MainActivity.class).setup().get();
        answer(game, game.m_list, game.sourceWord, true);
        confirmDialog();
        assertEquals(8, global.getCurrentLevel());
        assertEquals(game.getString(R.string.level8), game.sourceWord);
        // The bonus dialog is only for play without coins; with coins no empty dialog follows the win.
        assertFalse(Screens.dialog().isShowing());
    }

    @Test
    public void wrongAnswerShowsTheWrongDialog() throws Exception {
        // Fills the slots with wrong letters, which brings up the wrong-answer dialog.
        answer(game, game.m_list, game.sourceWord, false);
        assertEquals(game.getString(R.string.wrongDialog_header), dialogTitle());
        Screens.clickDialog(android.content.DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, global.getWrongs());
        // The wrong answer counts once and leaves the level at 1.
        assertEquals(1, global.getCurrentLevel());
    }

    @Test
    public void helpLetterSpendsCoins() {
        // On level 2 no letter is open yet, so one placed letter and one help letter leave the word unfinished.
        global.incrementLevel();
        game = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.place(game, game.m_list, game.sourceWord, true, 1);
        int opened = global.getOpenLetters().size();
        game.findViewById(R.id.btnHelp).performClick();
        confirmDialog();
        // One help letter costs all of the starting coins.
        assertEquals(0, global.getCoins());
        assertEquals(opened + 1, global.getOpenLetters().size());
        // The help letter is taken from the free buttons, so each of the 14 letters is still in
        // exactly one place.
        assertEquals(14, Screens.lettersInPlay(game, game.m_list));
        // With no coins left the next letter is offered for a video instead.
        game.findViewById(R.id.btnHelp).performClick();
        confirmDialog();
        assertEquals(game.getString(R.string.video_dialog_title), dialogTitle());
        // While the video dialog is shown, no extra letter is opened.
        assertEquals(opened + 1, global.getOpenLetters().size());
    }

    @Test
    public void tipShowsTheLevelTip() {
        game.findViewById(R.id.btnTip).performClick();
        // The tip asks for confirmation first; confirming marks it used for the level and spends
        // the coins.
        confirmDialog();
        assertTrue(global.wasTipActivated());
        // The tip reads as the prefix, two spaces, then level 1's tip.
        assertEquals(game.getString(R.string.tip_pre_text) + "  " + game.getString(R.string.tip1),
                ((TextView) game.findViewById(R.id.textTip)).getText().toString());
        assertFalse(global.hasCoins(1));
    }
    @Test
    @SuppressWarnings("removal")
    public void leavingEarlyGoesThroughReviewThatEndsTheApp() {
        // Leaving before the end opens a dialog; its negative button sends the player to
        // ReviewActivity and closes the game.
        game.onBackPressed();
        Screens.clickDialog(android.content.DialogInterface.BUTTON_NEGATIVE);
        android.content.Intent review = org.robolectric.Shadows.shadowOf(game).getNextStartedActivity();
        assertEquals(ReviewActivity.class.getName(), review.getComponent().getClassName());
        assertTrue(game.isFinishing());
        ReviewActivity screen = Robolectric.buildActivity(ReviewActivity.class, review).setup().get();
        // The exit path ends the process: catch that instead of letting it stop the test run.
        SecurityManager none = System.getSecurityManager();
        // checkExit turns the exit into an exception carrying its status, and the empty
        // checkPermission lets every other check, including restoring the old manager, go through.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
            @Override public void checkPermission(java.security.Permission perm) { }
        });
        try {
            screen.findViewById(R.id.btn_other).performClick();
            org.junit.Assert.fail("review with exit=true must end the app");
        } catch (SecurityException exit) {
            // The review exit ends the process with status 0.
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Restored in finally, so later tests run without the exit trap even if the click
            // fails in another way.
            System.setSecurityManager(none);
        }
    }
}
