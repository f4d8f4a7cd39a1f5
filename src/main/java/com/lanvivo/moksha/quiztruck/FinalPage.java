/*
 * End-of-game screen that shows total play time and a message chosen by category mode, with
 * buttons to rate the app, play again or go to the categories. On creation it immediately opens a
 * non-cancelable dialog asking for a username; a non-empty name is stored with the time in the
 * Firestore "bests" collection. Play time and mode come from the shared GlobalState, and the
 * play-again button resets state there before starting the next screen.
 */
package com.lanvivo.moksha.quiztruck;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;

public class FinalPage extends AppCompatActivity {
    GlobalState global;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_page);
        getSupportActionBar().hide();
        Button btnFeedback = findViewById(R.id.btnFeedback);
        btnFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Opens the app's Play Store page in whatever handles ACTION_VIEW for that URL.
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.lanvivo.moksha.quiztruck"));
                startActivity(intent);
            }
        });

        global = (GlobalState) getApplication();

        Button btnAgain = findViewById(R.id.btnAgain);
        btnAgain.setOnClickListener((View v) -> {
            // In category mode only the category is reset and the player picks a new one;
            // otherwise playAgain resets the timer and level.
            if(global.isCategoryMode()){
                global.resetCategory();
                Intent intent = new Intent(FinalPage.this, CategoriesActivity.class);
                FinalPage.this.startActivity(intent);
            } else {
                playAgain();
            }

        });

        Button btnMenu = findViewById(R.id.btnMenu);
        btnMenu.setOnClickListener((View v) -> {
            startActivity(new Intent(this, CategoriesActivity.class));
        });

        // Formats total seconds as zero-padded mm:ss, e.g. 125 s gives 2 minutes and 5 seconds,
        // shown as "02:05"; minutes are not capped at 59, so 6000 s shows "100:00".
        int gameTime =  global.getSecondsInGame();
        int seconds = gameTime % 60;
        int minutes = gameTime / 60;
        String secondsStr = seconds < 10 ? "0" + seconds : "" + seconds;
        String minutesStr = minutes < 10 ? "0" + minutes : "" + minutes;
        String time = minutesStr + ":" + secondsStr;

        TextView tvTime = findViewById(R.id.tvTime);

        tvTime.setText(time);

        TextView tvCongratulations = findViewById(R.id.tvCongratulations);
        if(global.isCategoryMode()) tvCongratulations.setText(R.string.finalPage_text_category);
        else tvCongratulations.setText(R.string.finalPage_text);

        // Asked on each creation, so recreating this activity asks for the name again.
        showEditTextDialog();


    }
    /**
     * Clears the timer and level in GlobalState, then starts CategoriesActivity in category mode
     * or MainActivity otherwise.
     */
    private void playAgain() {
        global.resetTimer();
        global.resetLevel();
        if(global.isCategoryMode()) startActivity(new Intent(this, CategoriesActivity.class));
        else startActivity(new Intent(this, MainActivity.class));

    }

    void showEditTextDialog(){
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        final EditText mEditUserName = new EditText(this);

        // Not cancelable, so back or an outside tap cannot dismiss it; only OK closes it.
        alert.setTitle(getString(R.string.enter_username)).setView(mEditUserName).setCancelable(false)
                .setPositiveButton(getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        String username = mEditUserName.getText().toString();
                        // Integer division splits the time: 205 s gives 205 / 60 = 3 and 205 % 60
                        // = 25, so 3.25; 65 s gives 1.05.
                        int time = global.getSecondsInGame();
                        // minutes.seconds, e.g. 3:25 -> 3.25
                        float resultTime = time / 60 + (float)(time % 60) / 100;
                        if(!username.isEmpty()) addResult(username, resultTime);
                        dialog.dismiss();
                    }
                });
        alert.show();
    }
    /**
     * Writes one document with the name and the encoded time into "bests" under an ID generated by
     * Firestore; the write is asynchronous and its outcome is only logged, so the UI does not wait
     * for it.
     */
    public void addResult(String username, float time) {
        Map<String, Object> user = new HashMap<>();
        user.put("username", username);
        user.put("time", time);

        // Add a new document with a generated ID
        FirebaseFirestore.getInstance()
                .collection("bests")
                .add(user)
                .addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
                    @Override
                    public void onSuccess(DocumentReference documentReference) {
                        Log.d("TAG", "DocumentSnapshot added with ID: " + documentReference.getId());
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.w("TAG", "Error adding document", e);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back does not call super; it opens the categories or main screen by mode instead of
        // returning to the finished game.
        if(global.isCategoryMode()){
            startActivity(new Intent(this, CategoriesActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
    }
}
