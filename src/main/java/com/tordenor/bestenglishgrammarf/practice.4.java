package com.tordenor.bestenglishgrammarf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.support.v7.app.ActionBarActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Practice screen for two question types, chosen by qtype[pos]. "MF" moves up to four option
 * buttons into four answer fields. "CO" moves up to two of six option buttons into two answer
 * fields. Tapping an option fills a field; touching a filled field puts the option back.
 */
public class practice extends ActionBarActivity implements View.OnClickListener, View
        .OnTouchListener, OnChartValueSelectedListener {
    SharedPreferences gram;
    SharedPreferences.Editor edit;
    DataBaseHelper myDbHelper;
    SQLiteDatabase db;
    Button btnoption1, btnoption2, btnoption3, btnoption4, btncoopt1, btncoopt2, btncoopt3,
            btncoopt4, btncoopt5, btncoopt6;
    SharedPreferences mPreferences;
    InterstitialAd interstitialAd;
    /**
     * pos indexes qtype, so it must stay below qtype.length whenever a click or touch arrives. dia
     * only picks the submit label in back(): 0 shows "Submit", anything else "Show Result".
     */
    int pos = 0, dia = 0;
    EditText edtans1, edtans2, edtans3, edtans4, edtcoans1, edtcoans2;
    /**
     * Copy of the "review" preference, refreshed on every tap. Any value other than 0 locks the
     * answer fields so options can neither be placed nor removed.
     */
    int review;
    String[] qtype;
    String frame;

    // Dialog offering to continue, submit, or cancel the practice session.
    public void back() {

        final Dialog diamain = new Dialog(practice.this, R.style.AppCompatAlertDialogStyle);
        diamain.setContentView(R.layout.submit);
        TextView cont = (TextView) diamain.findViewById(R.id.txtcontinue);
        TextView submit = (TextView) diamain.findViewById(R.id.txtsubmit);
        TextView cancel = (TextView) diamain.findViewById(R.id.txtclose);
        Button title = (Button) diamain.findViewById(R.id.version2);
        title.setTextColor(Color.WHITE);
        // The "color" preference must hold a string Color.parseColor accepts, such as "#3F51B5".
        // Otherwise parseColor throws IllegalArgumentException and the dialog never appears. All
        // four views share this one colour.
        cont.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        submit.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        cancel.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        title.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        if (dia == 0) {
            submit.setText("Submit");
        } else {
            submit.setText("Show Result");
        }
        cont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diamain.dismiss();
            }
        });
        // Submit runs details() first and only then closes the dialog. Nothing here resets the
        // session, unlike cancel.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                details();
                diamain.dismiss();
            }
        });
        // Cancel resets everything this session stored, then returns to the selection screen named
        // by frame. The dialog is dismissed whichever way navigation goes.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Reset the session state and stored answers before leaving.
                edit.putInt("review", 0);
                edit.commit();
                dia = 0;
                edit.putInt("click", 0);
                edit.commit();
                // Both updates have no WHERE clause, so every row in questiontable is cleared, not
                // just the questions of this session.
                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE questiontable SET ans_pos='0';");
                System.out.println("UPDATE questiontable SET ans_pos='0';");
                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE questiontable SET ques_att='0';");
                System.out.println("UPDATE questiontable SET ques_att='0';");
                // indpra is set back to 0 together with the database reset, so the next session
                // starts from a clean state.
                MainActivity.sharedPrefAddInt("indpra", 0, mPreferences);
                // frame must be non-null, or equals() throws NullPointerException. Only "frame1",
                // "frame2" and "frame3" lead anywhere. Any other value resets the state and closes
                // the dialog but leaves this activity open.
                if (frame.equals("frame1")) {
                    // When "remo" equals "okremove", the interstitial is skipped and navigation
                    // happens at once. The same rule is repeated for each frame.
                    if (mPreferences.getString("remo", "").equals("okremove")) {
                        Intent sma = new Intent(practice.this, select_test_topic.class);
                        // finish() only marks this activity to close after the current callback,
                        // so startActivity still works afterwards. overridePendingTransition has
                        // to come straight after startActivity/finish to apply to this transition.
                        finish();
                        startActivity(sma);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                    } else if (interstitialAd.isLoaded()) {
                        // In this branch navigation waits for onAdClosed. While the ad is showing,
                        // this activity stays on screen and the dialog has already been dismissed
                        // below.
                        interstitialAd.show();
                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                Intent sma = new Intent(practice.this, select_test_topic.class);
                                finish();
                                startActivity(sma);
                                overridePendingTransition(R.anim.slide_in_right, R.anim
                                        .slide_out_right);
                            }
                        });
                    } else {
                        // With no loaded ad, the user goes straight back rather than waiting for
                        // one.
                        Intent sma = new Intent(practice.this, select_test_topic.class);
                        finish();
                        startActivity(sma);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                    }
                }
                if (frame.equals("frame2")) {
                    if (mPreferences.getString("remo", "").equals("okremove")) {
                        Intent sma = new Intent(practice.this, select_test_sub_topic.class);
                        finish();
                        startActivity(sma);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                    } else if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                Intent sma = new Intent(practice.this, select_test_sub_topic
                                        .class);
                                finish();
                                startActivity(sma);
                                overridePendingTransition(R.anim.slide_in_right, R.anim
                                        .slide_out_right);
                            }
                        });
                    } else {
                        Intent sma = new Intent(practice.this, select_test_sub_topic.class);
                        finish();
                        startActivity(sma);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                    }
                }
                if (frame.equals("frame3")) {
                    if (mPreferences.getString("remo", "").equals("okremove")) {
                        Intent sma = new Intent(practice.this, select_test_sub1_topic.class);
                        finish();
                        startActivity(sma);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                    } else if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                Intent sma = new Intent(practice.this, select_test_sub1_topic
                                        .class);
                                finish();
                                startActivity(sma);
                                overridePendingTransition(R.anim.slide_in_right, R.anim
                                        .slide_out_right);
                            }
                        });
                    } else {
                        Intent sma = new Intent(practice.this, select_test_sub1_topic.class);
                        finish();
                        startActivity(sma);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                    }
                }
                // This runs on every path, including the ad path where the screen change has not
                // happened yet.
                diamain.dismiss();
            }
        });
        diamain.show();

    }

    // Moves the tapped option into the first empty answer field.
    @Override
    public void onClick(View v) {
        // The flag is read again on each tap rather than cached, so a review mode switched on
        // elsewhere takes effect immediately. The commit writes nothing new here.
        review = gram.getInt("review", 0);
        edit.commit();
        if (review == 0) {
            // Only "MF" and "CO" are handled. Any other qtype value makes every tap a no-op. An
            // out-of-range pos throws ArrayIndexOutOfBoundsException.
            if (qtype[pos].equals("MF")) {
                switch (v.getId()) {
                    case R.id.btnoption1:
                        // Fields are filled in fixed order 1→4, always into the first empty one.
                        // The button's tag is copied with its text so onTouch can later find which
                        // button to show again. If all four fields are full, the tapped button
                        // stays visible and nothing moves.
                        if (edtans1.getText().length() == 0) {
                            edtans1.setTag(btnoption1.getTag());
                            edtans1.setEnabled(true);
                            edtans1.setText(btnoption1.getText());
                            // INVISIBLE rather than GONE keeps the button's space in the layout,
                            // so the remaining options do not shift when one is taken.
                            btnoption1.setVisibility(View.INVISIBLE);
                        } else if (edtans2.getText().length() == 0) {
                            edtans2.setTag(btnoption1.getTag());
                            edtans2.setEnabled(true);
                            edtans2.setText(btnoption1.getText());
                            btnoption1.setVisibility(View.INVISIBLE);
                        } else if (edtans3.getText().length() == 0) {
                            edtans3.setTag(btnoption1.getTag());
                            edtans3.setEnabled(true);
                            edtans3.setText(btnoption1.getText());
                            btnoption1.setVisibility(View.INVISIBLE);
                        } else if (edtans4.getText().length() == 0) {
                            edtans4.setTag(btnoption1.getTag());
                            edtans4.setEnabled(true);
                            edtans4.setText(btnoption1.getText());
                            btnoption1.setVisibility(View.INVISIBLE);
                        }
                        // mfans() runs after every tap on an option, including a tap that placed
                        // nothing because all fields were full.
                        mfans();
                        break;
                    case R.id.btnoption2:
                        if (edtans1.getText().length() == 0) {
                            edtans1.setTag(btnoption2.getTag());
                            edtans1.setEnabled(true);
                            edtans1.setText(btnoption2.getText());
                            btnoption2.setVisibility(View.INVISIBLE);
                        } else if (edtans2.getText().length() == 0) {
                            edtans2.setTag(btnoption2.getTag());
                            edtans2.setEnabled(true);
                            edtans2.setText(btnoption2.getText());
                            btnoption2.setVisibility(View.INVISIBLE);
                        } else if (edtans3.getText().length() == 0) {
                            edtans3.setTag(btnoption2.getTag());
                            edtans3.setEnabled(true);
                            edtans3.setText(btnoption2.getText());
                            btnoption2.setVisibility(View.INVISIBLE);
                        } else if (edtans4.getText().length() == 0) {
                            edtans4.setTag(btnoption2.getTag());
                            edtans4.setEnabled(true);
                            edtans4.setText(btnoption2.getText());
                            btnoption2.setVisibility(View.INVISIBLE);
                        }
                        mfans();
                        break;
                    case R.id.btnoption3:
                        if (edtans1.getText().length() == 0) {
                            edtans1.setTag(btnoption3.getTag());
                            edtans1.setEnabled(true);
                            edtans1.setText(btnoption3.getText());
                            btnoption3.setVisibility(View.INVISIBLE);
                        } else if (edtans2.getText().length() == 0) {
                            edtans2.setTag(btnoption3.getTag());
                            edtans2.setEnabled(true);
                            edtans2.setText(btnoption3.getText());
                            btnoption3.setVisibility(View.INVISIBLE);
                        } else if (edtans3.getText().length() == 0) {
                            edtans3.setTag(btnoption3.getTag());
                            edtans3.setEnabled(true);
                            edtans3.setText(btnoption3.getText());
                            btnoption3.setVisibility(View.INVISIBLE);
                        } else if (edtans4.getText().length() == 0) {
                            edtans4.setTag(btnoption3.getTag());
                            edtans4.setEnabled(true);
                            edtans4.setText(btnoption3.getText());
                            btnoption3.setVisibility(View.INVISIBLE);
                        }
                        mfans();
                        break;
                    case R.id.btnoption4:
                        if (edtans1.getText().length() == 0) {
                            edtans1.setTag(btnoption4.getTag());
                            edtans1.setEnabled(true);
                            edtans1.setText(btnoption4.getText());
                            btnoption4.setVisibility(View.INVISIBLE);
                        } else if (edtans2.getText().length() == 0) {
                            edtans2.setTag(btnoption4.getTag());
                            edtans2.setEnabled(true);
                            edtans2.setText(btnoption4.getText());
                            btnoption4.setVisibility(View.INVISIBLE);
                        } else if (edtans3.getText().length() == 0) {
                            edtans3.setTag(btnoption4.getTag());
                            edtans3.setEnabled(true);
                            edtans3.setText(btnoption4.getText());
                            btnoption4.setVisibility(View.INVISIBLE);
                        } else if (edtans4.getText().length() == 0) {
                            edtans4.setTag(btnoption4.getTag());
                            edtans4.setEnabled(true);
                            edtans4.setText(btnoption4.getText());
                            btnoption4.setVisibility(View.INVISIBLE);
                        }
                        mfans();
                        break;
                }
            } else if (qtype[pos].equals("CO")) {
                // CO questions have six options but only two answer fields. A third tap is ignored
                // until a field is cleared by touch.
                switch (v.getId()) {
                    case R.id.btncoopt1:
                        // Same first-empty-field rule as MF: field 1 before field 2. The tag is
                        // carried over so the option can be restored from the field.
                        if (edtcoans1.getText().length() == 0) {
                            edtcoans1.setTag(btncoopt1.getTag());
                            edtcoans1.setEnabled(true);
                            edtcoans1.setText(btncoopt1.getText());
                            btncoopt1.setVisibility(View.INVISIBLE);
                        } else if (edtcoans2.getText().length() == 0) {
                            edtcoans2.setTag(btncoopt1.getTag());
                            edtcoans2.setEnabled(true);
                            edtcoans2.setText(btncoopt1.getText());
                            btncoopt1.setVisibility(View.INVISIBLE);
                        }
                        // coans() is called after every option tap, whether or not a field was
                        // filled.
                        coans();
                        break;
                    case R.id.btncoopt2:
                        if (edtcoans1.getText().length() == 0) {
                            edtcoans1.setTag(btncoopt2.getTag());
                            edtcoans1.setEnabled(true);
                            edtcoans1.setText(btncoopt2.getText());
                            btncoopt2.setVisibility(View.INVISIBLE);
                        } else if (edtcoans2.getText().length() == 0) {
                            edtcoans2.setTag(btncoopt2.getTag());
                            edtcoans2.setEnabled(true);
                            edtcoans2.setText(btncoopt2.getText());
                            btncoopt2.setVisibility(View.INVISIBLE);
                        }
                        coans();
                        break;
                    case R.id.btncoopt3:
                        if (edtcoans1.getText().length() == 0) {
                            edtcoans1.setTag(btncoopt3.getTag());
                            edtcoans1.setEnabled(true);
                            edtcoans1.setText(btncoopt3.getText());
                            btncoopt3.setVisibility(View.INVISIBLE);
                        } else if (edtcoans2.getText().length() == 0) {
                            edtcoans2.setTag(btncoopt3.getTag());
                            edtcoans2.setEnabled(true);
                            edtcoans2.setText(btncoopt3.getText());
                            btncoopt3.setVisibility(View.INVISIBLE);
                        }
                        coans();
                        break;
                    case R.id.btncoopt4:
                        if (edtcoans1.getText().length() == 0) {
                            edtcoans1.setTag(btncoopt4.getTag());
                            edtcoans1.setEnabled(true);
                            edtcoans1.setText(btncoopt4.getText());
                            btncoopt4.setVisibility(View.INVISIBLE);
                        } else if (edtcoans2.getText().length() == 0) {
                            edtcoans2.setTag(btncoopt4.getTag());
                            edtcoans2.setEnabled(true);
                            edtcoans2.setText(btncoopt4.getText());
                            btncoopt4.setVisibility(View.INVISIBLE);
                        }
                        coans();
                        break;
                    case R.id.btncoopt5:
                        if (edtcoans1.getText().length() == 0) {
                            edtcoans1.setTag(btncoopt5.getTag());
                            edtcoans1.setEnabled(true);
                            edtcoans1.setText(btncoopt5.getText());
                            btncoopt5.setVisibility(View.INVISIBLE);
                        } else if (edtcoans2.getText().length() == 0) {
                            edtcoans2.setTag(btncoopt5.getTag());
                            edtcoans2.setEnabled(true);
                            edtcoans2.setText(btncoopt5.getText());
                            btncoopt5.setVisibility(View.INVISIBLE);
                        }
                        coans();
                        break;
                    case R.id.btncoopt6:
                        if (edtcoans1.getText().length() == 0) {
                            edtcoans1.setTag(btncoopt6.getTag());
                            edtcoans1.setEnabled(true);
                            edtcoans1.setText(btncoopt6.getText());
                            btncoopt6.setVisibility(View.INVISIBLE);
                        } else if (edtcoans2.getText().length() == 0) {
                            edtcoans2.setTag(btncoopt6.getTag());
                            edtcoans2.setEnabled(true);
                            edtcoans2.setText(btncoopt6.getText());
                            btncoopt6.setVisibility(View.INVISIBLE);
                        }
                        coans();
                        break;
                }
            }

        }

    }

    // Touching a filled answer field clears it and shows its option again.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // This local shadows the review field, so the field keeps its old value after a touch.
        int review = gram.getInt("review", 0);
        edit.commit();
        if (review == 0) {
            // The MF cases switch on ids btnans1..btnans4, so this listener must be registered on
            // the views carrying those ids. The CO cases switch on edtcoans1/edtcoans2.
            if (qtype[pos].equals("MF")) {
                switch (v.getId()) {
                    case R.id.btnans1:
                        // Each answer field's tag must be non-null before it is touched, or
                        // getTag().equals throws NullPointerException. The length check makes
                        // touching an empty field do nothing. The chain stops at the first option
                        // whose tag matches, so option tags need to be distinct, or the wrong
                        // button is shown again.
                        if (edtans1.getTag().equals(btnoption1.getTag()) && !(edtans1.getText().length() == 0)) {
                            btnoption1.setVisibility(View.VISIBLE);
                            // Text and tag are cleared together. That keeps the field empty for
                            // the next onClick fill and stops a later touch from restoring the
                            // same option twice.
                            edtans1.setText("");
                            edtans1.setTag("");
                        } else if (edtans1.getTag().equals(btnoption2.getTag()) && !(edtans1.getText().length() == 0)) {
                            btnoption2.setVisibility(View.VISIBLE);
                            edtans1.setText("");
                            edtans1.setTag("");
                        } else if (edtans1.getTag().equals(btnoption3.getTag()) && !(edtans1.getText().length() == 0)) {
                            btnoption3.setVisibility(View.VISIBLE);
                            edtans1.setText("");
                            edtans1.setTag("");
                        } else if (edtans1.getTag().equals(btnoption4.getTag()) && !(edtans1.getText().length() == 0)) {
                            btnoption4.setVisibility(View.VISIBLE);
                            edtans1.setText("");
                            edtans1.setTag("");
                        }
                        break;
                    case R.id.btnans2:
                        if (edtans2.getTag().equals(btnoption1.getTag()) && !(edtans2.getText().length() == 0)) {
                            btnoption1.setVisibility(View.VISIBLE);
                            edtans2.setText("");
                            edtans2.setTag("");
                        } else if (edtans2.getTag().equals(btnoption2.getTag()) && !(edtans2.getText().length() == 0)) {
                            btnoption2.setVisibility(View.VISIBLE);
                            edtans2.setText("");
                            edtans2.setTag("");
                        } else if (edtans2.getTag().equals(btnoption3.getTag()) && !(edtans2.getText().length() == 0)) {
                            btnoption3.setVisibility(View.VISIBLE);
                            edtans2.setText("");
                            edtans2.setTag("");
                        } else if (edtans2.getTag().equals(btnoption4.getTag()) && !(edtans2.getText().length() == 0)) {
                            btnoption4.setVisibility(View.VISIBLE);
                            edtans2.setText("");
                            edtans2.setTag("");
                        }
                        break;
                    case R.id.btnans3:
                        if (edtans3.getTag().equals(btnoption1.getTag()) && !(edtans3.getText().length() == 0)) {
                            btnoption1.setVisibility(View.VISIBLE);
                            edtans3.setText("");
                            edtans3.setTag("");
                        } else if (edtans3.getTag().equals(btnoption2.getTag()) && !(edtans3.getText().length() == 0)) {
                            btnoption2.setVisibility(View.VISIBLE);
                            edtans3.setText("");
                            edtans3.setTag("");
                        } else if (edtans3.getTag().equals(btnoption3.getTag()) && !(edtans3.getText().length() == 0)) {
                            btnoption3.setVisibility(View.VISIBLE);
                            edtans3.setText("");
                            edtans3.setTag("");
                        } else if (edtans3.getTag().equals(btnoption4.getTag()) && !(edtans3.getText().length() == 0)) {
                            btnoption4.setVisibility(View.VISIBLE);
                            edtans3.setText("");
                            edtans3.setTag("");
                        }
                        break;
                    case R.id.btnans4:
                        if (edtans4.getTag().equals(btnoption1.getTag()) && !(edtans4.getText().length() == 0)) {
                            btnoption1.setVisibility(View.VISIBLE);
                            edtans4.setText("");
                            edtans4.setTag("");
                        } else if (edtans4.getTag().equals(btnoption2.getTag()) && !(edtans4.getText().length() == 0)) {
                            btnoption2.setVisibility(View.VISIBLE);
                            edtans4.setText("");
                            edtans4.setTag("");
                        } else if (edtans4.getTag().equals(btnoption3.getTag()) && !(edtans4.getText().length() == 0)) {
                            btnoption3.setVisibility(View.VISIBLE);
                            edtans4.setText("");
                            edtans4.setTag("");
                        } else if (edtans4.getTag().equals(btnoption4.getTag()) && !(edtans4.getText().length() == 0)) {
                            btnoption4.setVisibility(View.VISIBLE);
                            edtans4.setText("");
                            edtans4.setTag("");
                        }
                        break;
                }
            } else if (qtype[pos].equals("CO")) {
                switch (v.getId()) {
                    case R.id.edtcoans1:
                        // Same restore rule as MF, checked across all six CO options. A field
                        // holds at most one option, so at most one button becomes visible.
                        if (edtcoans1.getTag().equals(btncoopt1.getTag()) && !(edtcoans1.getText().length() == 0)) {
                            btncoopt1.setVisibility(View.VISIBLE);
                            edtcoans1.setText("");
                            edtcoans1.setTag("");
                        } else if (edtcoans1.getTag().equals(btncoopt2.getTag()) && !(edtcoans1.getText().length() == 0)) {
                            btncoopt2.setVisibility(View.VISIBLE);
                            edtcoans1.setText("");
                            edtcoans1.setTag("");
                        } else if (edtcoans1.getTag().equals(btncoopt3.getTag()) && !(edtcoans1.getText().length() == 0)) {
                            btncoopt3.setVisibility(View.VISIBLE);
                            edtcoans1.setText("");
                            edtcoans1.setTag("");
                        } else if (edtcoans1.getTag().equals(btncoopt4.getTag()) && !(edtcoans1.getText().length() == 0)) {
                            btncoopt4.setVisibility(View.VISIBLE);
                            edtcoans1.setText("");
                            edtcoans1.setTag("");
                        } else if (edtcoans1.getTag().equals(btncoopt5.getTag()) && !(edtcoans1.getText().length() == 0)) {
                            btncoopt5.setVisibility(View.VISIBLE);
                            edtcoans1.setText("");
                            edtcoans1.setTag("");
                        } else if (edtcoans1.getTag().equals(btncoopt6.getTag()) && !(edtcoans1.getText().length() == 0)) {
                            btncoopt6.setVisibility(View.VISIBLE);
                            edtcoans1.setText("");
                            edtcoans1.setTag("");
                        }
                        break;
                    case R.id.edtcoans2:
                        if (edtcoans2.getTag().equals(btncoopt1.getTag()) && !(edtcoans2.getText().length() == 0)) {
                            btncoopt1.setVisibility(View.VISIBLE);
                            edtcoans2.setText("");
                            edtcoans2.setTag("");
                        } else if (edtcoans2.getTag().equals(btncoopt2.getTag()) && !(edtcoans2.getText().length() == 0)) {
                            btncoopt2.setVisibility(View.VISIBLE);
                            edtcoans2.setText("");
                            edtcoans2.setTag("");
                        } else if (edtcoans2.getTag().equals(btncoopt3.getTag()) && !(edtcoans2.getText().length() == 0)) {
                            btncoopt3.setVisibility(View.VISIBLE);
                            edtcoans2.setText("");
                            edtcoans2.setTag("");
                        } else if (edtcoans2.getTag().equals(btncoopt4.getTag()) && !(edtcoans2.getText().length() == 0)) {
                            btncoopt4.setVisibility(View.VISIBLE);
                            edtcoans2.setText("");
                            edtcoans2.setTag("");
                        } else if (edtcoans2.getTag().equals(btncoopt5.getTag()) && !(edtcoans2.getText().length() == 0)) {
                            btncoopt5.setVisibility(View.VISIBLE);
                            edtcoans2.setText("");
                            edtcoans2.setTag("");
                        } else if (edtcoans2.getTag().equals(btncoopt6.getTag()) && !(edtcoans2.getText().length() == 0)) {
                            btncoopt6.setVisibility(View.VISIBLE);
                            edtcoans2.setText("");
                            edtcoans2.setTag("");
                        }
                        break;
                }
            }
        }
        // There is no check on event.getAction(), so this runs for DOWN, MOVE and UP alike. The
        // first event clears the field and the rest find it empty and do nothing. Returning false
        // leaves the event unconsumed, so the view's own touch handling still runs.
        return false;
    }
}
