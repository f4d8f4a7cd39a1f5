/*
 * Robolectric tests of GameCategoryActivity in category mode, category 1. They cover levelling up
 * inside the category while the other categories stay untouched, and the wrong-answer dialog. They
 * also check the help letter and the tip, and that finishing a category's last level opens
 * FinalPage. Answers are played by tapping letter buttons through Screens and confirming the
 * dialogs that follow.
 */
package com.lanvivo.moksha.quiztruck;

import static com.lanvivo.moksha.quiztruck.Screens.answer;
import static com.lanvivo.moksha.quiztruck.Screens.confirmDialog;
import static com.lanvivo.moksha.quiztruck.Screens.dialogTitle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CategoryGameTest {

    GlobalState global;

    /**
     * Runs before each test, so every test opens category 1 at its first level.
     */
    @Before
    public void categoryMode() {
        global = (GlobalState) RuntimeEnvironment.getApplication();
        global.setCategoryMode(true);
        global.setCategory(1);
    }

    @Test
    public void rightAnswerLevelsUpInTheCategory() throws Exception {
        GameCategoryActivity game = Robolectric.buildActivity(GameCategoryActivity.class).setup().get();
        // Expert level 1 is level 26 of the whole list.
        assertEquals(game.getString(R.string.level26), game.sourceWord);
        // The label counts levels within the category against its size of 25, not against the
        // whole list.
        assertEquals("Level 1/25", ((TextView) game.findViewById(R.id.levelNumber)).getText().toString());
        answer(game, game.m_list, game.sourceWord, true);
        confirmDialog();
        // Only category 1 advanced; category 0 still sits at level 1.
        assertEquals(2, global.getCurrentLevelByCategory(1));
        assertEquals(1, global.getCurrentLevelByCategory(0));
        assertEquals(game.getString(R.string.level27), game.sourceWord);
    }

    @Test
    public void wrongAnswerHelpAndTip() throws Exception {
        GameCategoryActivity game = Robolectric.buildActivity(GameCategoryActivity.class).setup().get();
        answer(game, game.m_list, game.sourceWord, false);
        assertEquals(game.getString(R.string.wrongDialog_header), dialogTitle());
        Screens.clickDialog(DialogInterface.BUTTON_NEGATIVE);
        // Dismissing the dialog with its negative button leaves the level as it was and counts one
        // wrong answer.
        assertEquals(1, global.getWrongs());

        int opened = global.getOpenLetters().size();
        game.findViewById(R.id.btnHelp).performClick();
        confirmDialog();
        assertEquals(opened + 1, global.getOpenLetters().size());
        // The starting coins pay for the one help letter, and the counter drops to x 0.
        assertEquals("x 0", ((TextView) game.findViewById(R.id.coinsCount)).getText().toString());

        // The tip needs coins, so the test adds 10 before tapping it; level 26's tip text is then
        // read right after the click.
        global.addCoins(10);
        game.findViewById(R.id.btnTip).performClick();
        assertEquals(game.getString(R.string.tip_pre_text) + "  " + game.getString(R.string.tip26),
                ((TextView) game.findViewById(R.id.textTip)).getText().toString());
    }

    @Test
    public void helpLetterKeepsPlacedLettersUsed() {
        GameCategoryActivity game = Robolectric.buildActivity(GameCategoryActivity.class).setup().get();
        Screens.place(game, game.m_list, game.sourceWord, true, 1);
        game.findViewById(R.id.btnHelp).performClick();
        confirmDialog();
        assertEquals(2, global.getOpenLetters().size());
        // 14 letters in play means that neither the placed letter nor the help letter is also left
        // on a free button.
        assertEquals(14, Screens.lettersInPlay(game, game.m_list));
    }

    @Test
    public void lastLevelOfACategoryOpensTheFinalPage() throws Exception {
        global.setCategory(2);
        // Fourteen raises from level 1 reach level 15, the last of category 2's 15 levels; on the
        // whole list that is 51 + 14 = 65.
        for (int i = 1; i < 15; i++) global.incrementLevel();
        GameCategoryActivity game = Robolectric.buildActivity(GameCategoryActivity.class).setup().get();
        assertEquals(game.getString(R.string.level65), game.sourceWord);
        answer(game, game.m_list, game.sourceWord, true);
        confirmDialog();
        // Answering the last level of a category starts the final page instead of another level.
        assertTrue(Screens.started(game, FinalPage.class));
    }
}
