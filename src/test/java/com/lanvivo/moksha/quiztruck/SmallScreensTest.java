/*
 * Robolectric tests for several of the app's small screens and its reminder service, checked only
 * through effects Robolectric can observe: log lines, finishing state, started intents and
 * services, preferences, coins, scheduled alarms and posted notifications. Each test builds a
 * component, clicks a view or drives lifecycle steps, and reads the results through shadows. Where
 * a result arrives later, the test calls idle() from Screens before checking. Coin and purchase
 * state is read from the application object, cast to GlobalState.
 */
package com.lanvivo.moksha.quiztruck;

import static com.lanvivo.moksha.quiztruck.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.Timer;
import java.util.TimerTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SmallScreensTest {

    @Test
    public void reviewLogsTheReasonAndCloses() {
        ReviewActivity review = Robolectric.buildActivity(ReviewActivity.class).setup().get();
        review.findViewById(R.id.btn_easy).performClick();
        assertTrue(review.isFinishing());
        boolean logged = false;
        // The FirebaseAnalytics class under stubs writes each event name with Log.i under this
        // tag, and ShadowLog records it; the |= makes the test pass if any logged message equals
        // reason_too_easy.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) logged |= item.msg.equals("reason_too_easy");
        assertTrue(logged);
    }

    @Test
    public void tutorialStepsThenCloseSavesTheFlag() {
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        // Each of the six passes looks up the string resource tutorial_step1 to tutorial_step6 by
        // name at run time, compares it with the shown text, and then presses Next, so the sixth
        // press must finish the screen and save tutorial_shown.
        for (int step = 1; step <= 6; step++) {
            idle();
            assertEquals(tutorial.getString(tutorial.getResources().getIdentifier("tutorial_step" + step, "string", tutorial.getPackageName())),
                    ((android.widget.TextView) tutorial.findViewById(R.id.tutorialText)).getText().toString());
            tutorial.findViewById(R.id.btnNext).performClick();
        }
        assertTrue(tutorial.isFinishing());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(tutorial).getBoolean("tutorial_shown", false));
    }

    @Test
    public void videoRewardReturnsToTheGameWithCoins() {
        GlobalState global = (GlobalState) RuntimeEnvironment.getApplication();
        VideoPage video = Robolectric.buildActivity(VideoPage.class).setup().get();
        idle();
        // getNextStartedActivity returns the oldest intent not yet read, or null, so MainActivity
        // must already have been started once idle() returns.
        Intent back = shadowOf(video).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(video.isFinishing());
        Robolectric.buildActivity(MainActivity.class, back).setup();
        // For example, if getVideoReward() is 20, coins must be 30; the intent's rewarded extra
        // must be the string "false".
        assertEquals(10 + global.getVideoReward(), global.getCoins());
        assertEquals("false", back.getStringExtra("rewarded"));
    }

    @Test
    public void offerListsProductsAnswersUnpaidAndCloses() {
        GlobalState global = (GlobalState) RuntimeEnvironment.getApplication();
        OfferActivity offer = Robolectric.buildActivity(OfferActivity.class).setup().get();
        LinearLayout list = offer.findViewById(R.id.offerList);
        // Three product buttons, the first labelled product_remove_ads; clicking it leaves
        // remove-ads off and the screen open, and only btnClose finishes it.
        assertEquals(3, list.getChildCount());
        assertEquals(offer.getString(R.string.product_remove_ads), ((Button) list.getChildAt(0)).getText().toString());
        list.getChildAt(0).performClick();
        idle();
        assertFalse(global.getIsRemoveAds());
        assertFalse(offer.isFinishing());
        offer.findViewById(R.id.btnClose).performClick();
        assertTrue(offer.isFinishing());
    }

    @Test
    public void anotherStartOfTheReminderServiceEndsItsFormerTimer() {
        ServiceController<NotificationService> service = Robolectric.buildService(NotificationService.class).create().startCommand(0, 1);
        Timer first = service.get().timer;
        // The first start's timer is read straight from the field, then a second start (start id
        // 2) and destroy follow.
        service.startCommand(0, 2).destroy();
        try {
            // A java.util.Timer throws IllegalStateException with message "Timer already
            // cancelled." once cancel() has run on it, so reaching fail() means the first timer
            // was still live.
            first.schedule(new TimerTask() { public void run() { } }, 1000);
            org.junit.Assert.fail("the first timer must be cancelled");
        } catch (IllegalStateException cancelled) {
            assertEquals("Timer already cancelled.", cancelled.getMessage());
        }
    }

    @Test
    public void gameSetsTheDailyReminderThatPostsTheNotification() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Pausing and stopping MainActivity must start NotificationService and register an alarm
        // repeating every AlarmManager.INTERVAL_DAY milliseconds.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop();
        assertEquals(NotificationService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // Sending the alarm's PendingIntent fires it at once instead of after a day; after idle(),
        // notification id 0 must have the title Title.
        alarm.operation.send();
        idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getNotification(0);
        assertEquals("Title", shadowOf(posted).getContentTitle().toString());
    }
}
