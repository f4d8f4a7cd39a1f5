/*
 * Robolectric tests of the category picker, run against the real GlobalState of the test
 * application. They check the progress labels, which category each picture selects, and that the
 * premium category stays closed until a purchase result grants it. Every check that opens a game
 * reads the intents CategoriesActivity started.
 */
package com.lanvivo.moksha.quiztruck;

import static com.lanvivo.moksha.quiztruck.Screens.idle;
import static com.lanvivo.moksha.quiztruck.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    @Test
    public void progressAndCategoryChoice() {
        GlobalState global = (GlobalState) RuntimeEnvironment.getApplication();
        global.setCategoryMode(true);
        global.setCategory(2);
        // In category mode this raises category 2's level from 1 to 2, and the labels show
        // finished levels: 2 - 1 = 1 of 15.
        global.incrementLevel();
        CategoriesActivity categories = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        assertEquals("0/25", ((TextView) categories.findViewById(R.id.tvPopularProgress)).getText().toString());
        assertEquals("1/15", ((TextView) categories.findViewById(R.id.tvClassicProgress)).getText().toString());
        // The special picture selects category 3 and opens its game.
        categories.findViewById(R.id.ivSpecial).performClick();
        assertEquals(3, global.getCategory());
        assertTrue(started(categories, GameCategoryActivity.class));
    }

    @Test
    public void premiumIsLockedUntilBought() throws Exception {
        GlobalState global = (GlobalState) RuntimeEnvironment.getApplication();
        CategoriesActivity categories = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        categories.findViewById(R.id.ivPremium).performClick();
        // Lets the billing callbacks queued by the click run before checking that nothing was
        // granted.
        idle();
        assertFalse(global.getPremiumBuyed());
        assertFalse(started(categories, GameCategoryActivity.class));

        // Paid by the test alone: the store stand-in never grants a purchase.
        categories.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(new Purchase("{\"productId\":\"product_premium_levels\",\"purchaseState\":1}", "")));
        // The result is delivered directly: code OK and purchaseState 1, which means PURCHASED,
        // for the premium product id, so CategoriesActivity grants it.
        assertTrue(global.getPremiumBuyed());
        categories.findViewById(R.id.ivPremium).performClick();
        // Once bought, the premium picture selects category 4 and opens its game.
        assertEquals(4, global.getCategory());
        assertTrue(started(categories, GameCategoryActivity.class));
    }
}
