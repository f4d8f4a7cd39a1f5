/*
 * Robolectric tests of the main menu. They check that play opens the classic game or the category
 * picker depending on the mode, and that records opens the records screen. They also check that
 * tapping the two purchase buttons grants nothing without a paid result, so the banner stays
 * visible. Each target is found among the intents the menu started.
 */
package com.lanvivo.moksha.quiztruck;

import static com.lanvivo.moksha.quiztruck.Screens.idle;
import static com.lanvivo.moksha.quiztruck.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void playOpensTheGameOfTheMode() {
        Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
        menu.findViewById(R.id.btn_play).performClick();
        assertTrue(started(menu, MainActivity.class));
        ((GlobalState) RuntimeEnvironment.getApplication()).setCategoryMode(true);
        menu.findViewById(R.id.btn_play).performClick();
        assertTrue(started(menu, CategoriesActivity.class));
    }

    @Test
    public void recordsOpensTheRecords() {
        Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
        menu.findViewById(R.id.btn_records).performClick();
        assertTrue(started(menu, RecordsActivity.class));
    }

    @Test
    public void purchasesAnswerUnpaid() {
        GlobalState global = (GlobalState) RuntimeEnvironment.getApplication();
        Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
        menu.findViewById(R.id.btn_free_tips).performClick();
        menu.findViewById(R.id.btn_remove_ads).performClick();
        // Lets the billing callbacks run before checking that neither purchase was granted.
        idle();
        assertFalse(global.getIsFreeTips());
        assertFalse(global.getIsRemoveAds());
        // With ads still active, the banner is left visible.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.Banner).getVisibility());
    }
}
