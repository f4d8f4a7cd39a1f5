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
        place(activity, slots, word, right, slots.size());
        // The right-answer dialog is shown from a thread that waits 500 ms first.
        Thread.sleep(700);
        idle();
    }

    /** Fills up to count empty word slots, from the left, by tapping letter buttons. */
    static void place(Activity activity, List<Button> slots, String word, boolean right, int count) {
        for (int i = 0; i < slots.size() && count > 0; i++) {
            if (!slots.get(i).getText().toString().isEmpty()) continue;
            count--;
            String wanted = word.substring(i, i + 1);
            for (int b = 1; b <= 14; b++) {
                Button letter = activity.findViewById(activity.getResources().getIdentifier("btnLetter" + b, "id", activity.getPackageName()));
                if (letter.isEnabled() && letter.getText().toString().equalsIgnoreCase(wanted) == right) {
                    letter.performClick();
                    break;
                }
            }
        }
    }

    /** Letter buttons still free plus letters in the word slots: 14 when each letter is in one place. */
    static int lettersInPlay(Activity activity, List<Button> slots) {
        int count = 0;
        for (Button slot : slots) if (!slot.getText().toString().isEmpty()) count++;
        for (int b = 1; b <= 14; b++) {
            if (activity.findViewById(activity.getResources().getIdentifier("btnLetter" + b, "id", activity.getPackageName())).isEnabled()) count++;
        }
        return count;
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
