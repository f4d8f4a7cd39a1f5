/*
 * Robolectric run of the app's launch path. It builds SplashActivity and moves the main looper's
 * clock forward three seconds, so a delayed start can fire. It then reads the intent that was
 * started and builds that activity from the same intent. Finally it walks the new screen's view
 * tree and prints every visible text that is not empty. The test has no assertions: it only
 * reports which screen was reached and what that screen shows.
 */
package com.lanvivo.moksha.quiztruck;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app as its launcher does (README: the start command): SplashActivity under the real
 * GlobalState, then the screen it opens, and prints that screen's texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // idleFor runs tasks posted with delays of up to three seconds; a plain idle() would skip
        // them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        // Passing the intent on gives the screen the same extras the splash sent.
        Activity reached = Robolectric.buildActivity(screen, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("SplashActivity opened " + screen.getSimpleName());
        print(reached.getWindow().getDecorView());
    }

    private void print(View view) {
        // isShown is true only when the view and all its parents are visible and attached, so
        // hidden texts are left out.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        // Depth first: a group's children print after the group's own text, in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
