package com.lanvivo.moksha.quiztruck;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** Helpers the tests share: play the letter buttons, wait for dialogs, read started screens. */
final class Screens {

    private Screens() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills every empty word slot by tapping letter buttons; right=false picks wrong letters. */
    static void answer(Activity activity, List<Button> slots, String word, boolean right) throws InterruptedException {
        for (int i = 0; i < slots.size(); i++) {
            if (!slots.get(i).getText().toString().isEmpty()) continue;
            String wanted = word.substring(i, i + 1);
            for (int b = 1; b <= 14; b++) {
                Button letter = activity.findViewById(activity.getResources().getIdentifier("btnLetter" + b, "id", activity.getPackageName()));
                if (letter.isEnabled() && letter.getText().toString().equalsIgnoreCase(wanted) == right) {
                    letter.performClick();
                    break;
                }
            }
        }
        // The right-answer dialog is shown from a thread that waits 500 ms first.
        Thread.sleep(700);
        idle();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    static CharSequence dialogTitle() {
        return shadowOf(dialog()).getTitle();
    }

    static android.view.View dialogView() {
        return shadowOf(dialog()).getView();
    }

    static void clickDialog(int which) {
        dialog().getButton(which).performClick();
        idle();
    }

    static void confirmDialog() {
        clickDialog(DialogInterface.BUTTON_POSITIVE);
    }

    /** Whether the activity started the given screen, looking through all it started. */
    static boolean started(Activity activity, Class<?> screen) {
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) return true;
        }
        return false;
    }
}
