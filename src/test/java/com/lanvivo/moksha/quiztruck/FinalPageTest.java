/*
 * Robolectric tests of the final page's name dialog and its effect on the records list. records()
 * counts the rows RecordsActivity lists. finish(name) opens FinalPage, checks the shown time,
 * types the name into the dialog and confirms it. A name adds one row that holds it, and an empty
 * name leaves the count as it was.
 */
package com.lanvivo.moksha.quiztruck;

import static com.lanvivo.moksha.quiztruck.Screens.confirmDialog;
import static com.lanvivo.moksha.quiztruck.Screens.dialog;
import static com.lanvivo.moksha.quiztruck.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FinalPageTest {

    private int records() {
        RecordsActivity records = Robolectric.buildActivity(RecordsActivity.class).setup().get();
        // Lets tasks posted to the main looper run, so the adapter is filled before it is counted.
        idle();
        ListView list = records.findViewById(R.id.list);
        return list.getAdapter().getCount();
    }

    private void finish(String name) {
        // The game screen before the final page runs the timer.
        ((GlobalState) RuntimeEnvironment.getApplication()).resetTimer();
        FinalPage page = Robolectric.buildActivity(FinalPage.class).setup().get();
        // The time shows two digits, a colon and two digits, for example 00:00 right after the
        // reset.
        assertTrue(((TextView) page.findViewById(R.id.tvTime)).getText().toString().matches("\\d\\d:\\d\\d"));
        assertEquals(page.getString(R.string.enter_username), Screens.dialogTitle());
        ((EditText) Screens.dialogView()).setText(name);
        confirmDialog();
        // Confirming closes the dialog whether or not a name was given.
        assertTrue(!dialog().isShowing());
    }

    @Test
    public void nameIsSavedAndListedInRecords() {
        int before = records();
        finish("Ann");
        RecordsActivity records = Robolectric.buildActivity(RecordsActivity.class).setup().get();
        idle();
        ListView list = records.findViewById(R.id.list);
        assertEquals(before + 1, list.getAdapter().getCount());
        boolean listed = false;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is a Map, with the player's name under the key Name.
            listed |= "Ann".equals(((java.util.Map<?, ?>) list.getAdapter().getItem(i)).get("Name"));
        }
        assertTrue(listed);
    }

    @Test
    public void emptyNameIsNotSaved() {
        int before = records();
        finish("");
        assertEquals(before, records());
    }
}
