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
 * Practice screen for one quiz question at a time. qtype[pos] decides the answer mode: "MF" fills
 * four answer fields from four option buttons, and "CO" fills two answer fields from six option
 * buttons. Any other type ignores taps and touches.
 */
public class rand_practice extends ActionBarActivity implements View.OnClickListener, View.OnTouchListener, OnChartValueSelectedListener {

    /**
     * Index into qtype. It must stay within the array's bounds, because every tap and touch reads
     * qtype[pos].
     */
    int pos = 0;

    EditText edtcoans1;
    EditText edtcoans2;

    String frame;

    /**
     * Only changes the Submit button's label in back(). Zero shows "Submit", and any other value
     * shows "Show Result". Cancelling resets it to 0.
     */
    int dia = 0;
    SQLiteDatabase db;
    DataBaseHelper myDbHelper;
    int review1;

    String[] qtype;

    InterstitialAd interstitialAd;

    Button btnoption1, btnoption2, btnoption3, btnoption4;
    Button btncoopt1, btncoopt2, btncoopt3, btncoopt4, btncoopt5, btncoopt6;


    EditText edtans1, edtans2, edtans3, edtans4;

    SharedPreferences mPreferences, gram;
    SharedPreferences.Editor edit;


    /**
     * Exit dialog with three choices. Continue only closes the dialog. Submit runs details() and
     * then closes it. Cancel wipes all practice progress and leaves for the screen chosen by
     * frame.
     */
    public void back() {
        final Dialog diamain = new Dialog(this, R.style.AppCompatAlertDialogStyle);
        diamain.setContentView(R.layout.submit);
        TextView cont = (TextView) diamain.findViewById(R.id.txtcontinue);
        TextView submit = (TextView) diamain.findViewById(R.id.txtsubmit);
        TextView cancel = (TextView) diamain.findViewById(R.id.txtclose);
        Button title = (Button) diamain.findViewById(R.id.version2);
        title.setTextColor(Color.WHITE);

        // The "color" preference must hold a string Color.parseColor accepts, or it throws
        // IllegalArgumentException and the dialog never shows. The same value tints all four
        // controls so they match.
        cont.setBackgroundColor(Color.parseColor(mPreferences.getString("color", "") + ""));
        submit.setBackgroundColor(Color.parseColor(mPreferences.getString("color", "") + ""));
        cancel.setBackgroundColor(Color.parseColor(mPreferences.getString("color", "") + ""));
        title.setBackgroundColor(Color.parseColor(mPreferences.getString("color", "") + ""));

        // Only the label changes here. The Submit click always runs details(), whatever dia holds.
        if (dia == 0) {
            submit.setText("Submit");
        } else {
            submit.setText("Show Result");
        }
        cont.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                diamain.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // details() runs before dismiss(), so anything it shows appears while this dialog
                // is still open.
                details();
                diamain.dismiss();
            }
        });
        // Cancel abandons the attempt. The stored counters and every row's answer state are reset
        // before leaving, so the next practice starts from a blank state.
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The review1 reset matters here, because onClick and onTouch refuse all edits
                // while review1 is non-zero. Each commit() writes to storage synchronously before
                // the next step.
                MainActivity.sharedPrefAddInt("indpra", 0, mPreferences);
                edit.putInt("review1", 0);
                edit.commit();
                edit.putInt("click1", 0);
                edit.commit();

                dia = 0;
                // These UPDATEs have no WHERE clause, so they clear ans_pos and ques_att on every
                // row of questiontable, not only the questions of this session.
                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE questiontable SET ans_pos='0';");
                System
                        .out.println("UPDATE questiontable SET ans_pos='0';");
                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE questiontable SET ques_att='0';");
                System
                        .out.println("UPDATE questiontable SET ques_att='0';");
                // frame picks the screen to return to. frame1 goes to select_test_topic, frame2 to
                // select_test_sub_topic, and frame3 to select_test_sub1_topic. Any other value
                // performs the reset and closes the dialog but stays on this screen. frame must
                // not be null, or equals() throws.
                if (frame.equals("frame1")) {
                    // When "remo" is "okremove", the interstitial is skipped entirely and
                    // navigation happens at once.
                    if (mPreferences.getString("remo", "").equals("okremove")) {
                        Intent sma = new Intent(rand_practice.this,
                                select_test_topic.class);
                        finish();
                        startActivity(sma);
                        overridePendingTransition(R.anim.slide_in_right,
                                R.anim.slide_out_right);
                    } else if (interstitialAd.isLoaded()) {
                        // The listener is set after show(), and navigation waits for onAdClosed.
                        // While the ad is up, this activity stays open behind it with its progress
                        // already wiped.
                        interstitialAd.show();
                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                Intent sma = new Intent(rand_practice.this,
                                        select_test_topic.class);
                                finish();
                                startActivity(sma);
                                overridePendingTransition(
                                        R.anim.slide_in_right,
                                        R.anim.slide_out_right);
                            }
                        });
                    } else {
                        // If no ad is loaded yet, the user leaves immediately rather than waiting
                        // for one.
                        Intent sma = new Intent(rand_practice.this,
                                select_test_topic.class);
                        // finish() before startActivity() still works, because the activity stays
                        // valid until the call returns. overridePendingTransition must directly
                        // follow these calls to apply the slide animation.
                        finish();
                        startActivity(sma);
                        overridePendingTransition(R.anim.slide_in_right,
                                R.anim.slide_out_right);
                    }
                }
                if (frame.equals("frame2")) {
                    if (mPreferences.getString("remo", "").equals("okremove")) {
                        Intent sma = new Intent(rand_practice.this, select_test_sub_topic.class);
                        finish();
                        startActivity(sma);
                        overridePendingTransition(R.anim.slide_in_right,
                                R.anim.slide_out_right);
                    } else if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                Intent sma = new Intent(
                                        rand_practice.this,
                                        select_test_sub_topic.class);
                                finish();
                                startActivity(sma);
                                overridePendingTransition(
                                        R.anim.slide_in_right,
                                        R.anim.slide_out_right);
                            }
                        });
                    } else {
                        Intent sma = new Intent(rand_practice.this, select_test_sub_topic.class);
                        finish();
                        startActivity(sma);
                        overridePendingTransition(R.anim.slide_in_right,
                                R.anim.slide_out_right);
                    }
                }
                if (frame.equals("frame3")) {
                    if (mPreferences.getString("remo", "").equals("okremove")) {
                        Intent sma = new Intent(rand_practice.this, select_test_sub1_topic.class);
                        finish();
                        startActivity(sma);
                        overridePendingTransition(R
                                .anim.slide_in_right, R.anim.slide_out_right);
                    } else if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                Intent sma = new Intent(rand_practice.this, select_test_sub1_topic.class);
                                finish();
                                startActivity(sma);
                                overridePendingTransition(
                                        R.anim.slide_in_right,
                                        R.anim.slide_out_right);
                            }
                        });
                    } else {
                        Intent sma = new Intent(rand_practice.this, select_test_sub1_topic.class);
                        finish();
                        startActivity(sma);
                        overridePendingTransition(R.anim.slide_in_right,
                                R.anim.slide_out_right);
                    }
                }
                // Runs on every path, including the ad path, so the dialog is already gone before
                // the activity finishes and no dialog window is left attached to it.
                diamain.dismiss();
            }
        });
        diamain.show();
    }

    /**
     * Moves a tapped option into the first empty answer field, in field order. The option's tag
     * goes with its text so onTouch can later tell which button to bring back. The button is
     * hidden so the same option cannot be used twice.
     */
    @Override
    public void onClick(View v) {
        // review1 comes from gram, and any value other than 0 locks the answers. The same check
        // guards onTouch.
        review1 = gram.getInt("review1", 0);
        edit.commit();
        if (review1 == 0) {
            if (qtype[pos].equals("MF")) {
                switch (v.getId()) {
                    case R.id.btnoption1:
                        // The fields are checked in fixed order, 1 to 4. For example, if field 1
                        // is filled and field 2 is empty, the tapped option lands in field 2 even
                        // if fields 3 and 4 are also empty.
                        if (edtans1.getText().length() == 0) {
                            edtans1.setTag(btnoption1.getTag());
                            edtans1.setEnabled(true);
                            edtans1.setText(btnoption1.getText());
                            // Hiding instead of removing keeps the layout steady and lets onTouch
                            // restore the button with setVisibility(VISIBLE).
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
                        // Runs after every option tap, filled or not, so it sees the fields as
                        // they are after the move.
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
                // CO mode has six options for only two fields. Once both fields are full, further
                // taps leave every remaining option visible and unchanged.
                switch (v.getId()) {
                    case R.id.btncoopt1:
                        // Same first-empty rule as MF mode: field 1 is always filled before field
                        // 2.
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
                        // Runs after every CO option tap, even when both fields were already full
                        // and nothing moved.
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

    /**
     * Tapping a filled answer field sends its option back. The field's tag is matched against each
     * option button's tag, that button is shown again, and the field's text and tag are cleared.
     * In MF mode the touched view's id is compared with R.id.btnans1..4. In CO mode it is compared
     * with the answer field ids themselves.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        review1 = gram.getInt("review1", 0);
        edit.commit();
        // Same lock as onClick. While review1 is non-zero, touches pass through without clearing
        // anything.
        if (review1 == 0) {
            if (qtype[pos].equals("MF")) {
                switch (v.getId()) {
                    case R.id.btnans1:
                        // onTouch fires for each motion event of one tap, down and then up. The
                        // non-empty check makes only the first event clear the field, and later
                        // events find it empty and do nothing. The tag is only compared with
                        // equals(), so each option button needs a distinct tag for the right
                        // button to reappear.
                        if (edtans1.getTag().equals(btnoption1.getTag())
                                && edtans1.getText().length() != 0) {
                            btnoption1.setVisibility(View.VISIBLE);
                            edtans1.setText("");
                            // The tag is reset to "" along with the text, so a stale tag cannot
                            // match an option once the field is empty.
                            edtans1.setTag("");
                        } else if (edtans1.getTag()
                                .equals(btnoption2.getTag())
                                && edtans1.getText().length() != 0) {
                            btnoption2.setVisibility(View.VISIBLE);
                            edtans1.setText("");
                            edtans1.setTag("");
                        } else if (edtans1.getTag()
                                .equals(btnoption3.getTag())
                                && edtans1.getText().length() != 0) {
                            btnoption3.setVisibility(View.VISIBLE);
                            edtans1.setText("");
                            edtans1.setTag("");
                        } else if (edtans1.getTag()
                                .equals(btnoption4.getTag())
                                && edtans1.getText().length() != 0) {
                            btnoption4.setVisibility(View.VISIBLE);
                            edtans1.setText("");
                            edtans1.setTag("");
                        }
                        break;

                    case R.id.btnans2:
                        if (edtans2.getTag().equals(btnoption1.getTag())
                                && edtans2.getText().length() != 0) {
                            btnoption1.setVisibility(View.VISIBLE);
                            edtans2.setText("");
                            edtans2.setTag("");
                        } else if (edtans2.getTag()
                                .equals(btnoption2.getTag())
                                && edtans2.getText().length() != 0) {
                            btnoption2.setVisibility(View.VISIBLE);
                            edtans2.setText("");
                            edtans2.setTag("");
                        } else if (edtans2.getTag()
                                .equals(btnoption3.getTag())
                                && edtans2.getText().length() != 0) {
                            btnoption3.setVisibility(View.VISIBLE);
                            edtans2.setText("");
                            edtans2.setTag("");
                        } else if (edtans2.getTag()
                                .equals(btnoption4.getTag())
                                && edtans2.getText().length() != 0) {
                            btnoption4.setVisibility(View.VISIBLE);
                            edtans2.setText("");
                            edtans2.setTag("");
                        }
                        break;

                    case R.id.btnans3:
                        if (edtans3.getTag().equals(btnoption1.getTag())
                                && edtans3.getText().length() != 0) {
                            btnoption1.setVisibility(View.VISIBLE);
                            edtans3.setText("");
                            edtans3.setTag("");
                        } else if (edtans3.getTag()
                                .equals(btnoption2.getTag())
                                && edtans3.getText().length() != 0) {
                            btnoption2.setVisibility(View.VISIBLE);
                            edtans3.setText("");
                            edtans3.setTag("");
                        } else if (edtans3.getTag()
                                .equals(btnoption3.getTag())
                                && edtans3.getText().length() != 0) {
                            btnoption3.setVisibility(View.VISIBLE);
                            edtans3.setText("");
                            edtans3.setTag("");
                        } else if (edtans3.getTag()
                                .equals(btnoption4.getTag())
                                && edtans3.getText().length() != 0) {
                            btnoption4.setVisibility(View.VISIBLE);
                            edtans3.setText("");
                            edtans3.setTag("");
                        }
                        break;

                    case R.id.btnans4:
                        if (edtans4.getTag().equals(btnoption1.getTag())
                                && edtans4.getText().length() != 0) {
                            btnoption1.setVisibility(View.VISIBLE);
                            edtans4.setText("");
                            edtans4.setTag("");
                        } else if (edtans4.getTag()
                                .equals(btnoption2.getTag())
                                && edtans4.getText().length() != 0) {
                            btnoption2.setVisibility(View.VISIBLE);
                            edtans4.setText("");
                            edtans4.setTag("");
                        } else if (edtans4.getTag()
                                .equals(btnoption3.getTag())
                                && edtans4.getText().length() != 0) {
                            btnoption3.setVisibility(View.VISIBLE);
                            edtans4.setText("");
                            edtans4.setTag("");
                        } else if (edtans4.getTag()
                                .equals(btnoption4.getTag())
                                && edtans4.getText().length() != 0) {
                            btnoption4.setVisibility(View.VISIBLE);
                            edtans4.setText("");
                            edtans4.setTag("");
                        }
                        break;

                }
            } else if (qtype[pos].equals("CO")) {
                switch (v.getId()) {
                    case R.id.edtcoans1:
                        // Options are tried in order 1 to 6, and the first option whose tag
                        // matches wins. Two options sharing a tag would always restore the
                        // lower-numbered one.
                        if (edtcoans1.getTag().equals(btncoopt1.getTag())
                                && edtcoans1.getText().length() != 0) {
                            btncoopt1.setVisibility(View.VISIBLE);
                            edtcoans1.setText("");
                            edtcoans1.setTag("");
                        } else if (edtcoans1.getTag()
                                .equals(btncoopt2.getTag())
                                && edtcoans1.getText().length() != 0) {
                            btncoopt2.setVisibility(View.VISIBLE);
                            edtcoans1.setText("");
                            edtcoans1.setTag("");
                        } else if (edtcoans1.getTag()
                                .equals(btncoopt3.getTag())
                                && edtcoans1.getText().length() != 0) {
                            btncoopt3.setVisibility(View.VISIBLE);
                            edtcoans1.setText("");
                            edtcoans1.setTag("");
                        } else if (edtcoans1.getTag()
                                .equals(btncoopt4.getTag())
                                && edtcoans1.getText().length() != 0) {
                            btncoopt4.setVisibility(View.VISIBLE);
                            edtcoans1.setText("");
                            edtcoans1.setTag("");
                        } else if (edtcoans1.getTag()
                                .equals(btncoopt5.getTag())
                                && edtcoans1.getText().length() != 0) {
                            btncoopt5.setVisibility(View.VISIBLE);
                            edtcoans1.setText("");
                            edtcoans1.setTag("");
                        } else if (edtcoans1.getTag()
                                .equals(btncoopt6.getTag())
                                && edtcoans1.getText().length() != 0) {
                            btncoopt6.setVisibility(View.VISIBLE);
                            edtcoans1.setText("");
                            edtcoans1.setTag("");
                        }
                        break;

                    case R.id.edtcoans2:
                        if (edtcoans2.getTag().equals(btncoopt1.getTag())
                                && edtcoans2.getText().length() != 0) {
                            btncoopt1.setVisibility(View.VISIBLE);
                            edtcoans2.setText("");
                            edtcoans2.setTag("");
                        } else if (edtcoans2.getTag()
                                .equals(btncoopt2.getTag())
                                && edtcoans2.getText().length() != 0) {
                            btncoopt2.setVisibility(View.VISIBLE);
                            edtcoans2.setText("");
                            edtcoans2.setTag("");
                        } else if (edtcoans2.getTag()
                                .equals(btncoopt3.getTag())
                                && edtcoans2.getText().length() != 0) {
                            btncoopt3.setVisibility(View.VISIBLE);
                            edtcoans2.setText("");
                            edtcoans2.setTag("");
                        } else if (edtcoans2.getTag()
                                .equals(btncoopt4.getTag())
                                && edtcoans2.getText().length() != 0) {
                            btncoopt4.setVisibility(View.VISIBLE);
                            edtcoans2.setText("");
                            edtcoans2.setTag("");
                        } else if (edtcoans2.getTag()
                                .equals(btncoopt5.getTag())
                                && edtcoans2.getText().length() != 0) {
                            btncoopt5.setVisibility(View.VISIBLE);
                            edtcoans2.setText("");
                            edtcoans2.setTag("");
                        } else if (edtcoans2.getTag()
                                .equals(btncoopt6.getTag())
                                && edtcoans2.getText().length() != 0) {
                            btncoopt6.setVisibility(View.VISIBLE);
                            edtcoans2.setText("");
                            edtcoans2.setTag("");
                        }
                        break;
                }
            }
        }
        // Returning false leaves the event unconsumed, so the touched view still gets its normal
        // touch and click handling after the field is cleared.
        return false;
    }

}
