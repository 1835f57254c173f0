package com.tordenor.bestenglishgrammarf;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Quiz screen that asks one question at a time from arrays indexed by pos. Tapping an option moves
 * its text into an answer box, and touching a filled box sends it back.
 */
public class random_qa extends ActionBarActivity implements View.OnClickListener, OnChartValueSelectedListener,View.OnTouchListener {

    String strDate;
    DataBaseHelper myDbHelper;
    SQLiteDatabase db;
    /**
     * pos indexes answers, qtype, uid and mfstored together, so all four arrays must have the same
     * length and be in the same order.
     */
    int pos = 0, review3;
    String[] answers, qtype, uid, mfstored;
    Button btnoption1, btnoption2, btnoption3, btnoption4, btncoopt1, btncoopt2, btncoopt3, btncoopt4, btncoopt5, btncoopt6;
    TextView txtmfans;
    EditText edtans1, edtans2, edtans3, edtans4, edtcoans1, edtcoans2;
    SharedPreferences gram;
    SharedPreferences.Editor edit;


    @Override
    public void onClick(View v) {
        // review3 is read fresh from preferences on every tap. Any value other than 0 turns option
        // taps into no-ops.
        review3=gram.getInt("review3", 0);
        edit.commit();
        if(review3==0){
        // The question type at pos decides which set of buttons and boxes is live. A type other
        // than "MF" or "CO" ignores the tap.
        if (qtype[pos].equals("MF")) {
            switch (v.getId()) {
                case R.id.btnoption1:
                    // An option fills the first empty box, checked in order 1 to 4. If all four
                    // are already full, the button stays visible and nothing moves, but mfans
                    // still runs.
                    if (edtans1.getText().length() == 0) {
                        // The box takes the button's tag so that onTouch can later find which
                        // option button to show again when the box is cleared.
                        edtans1.setTag(btnoption1.getTag());
                        edtans1.setEnabled(true);
                        edtans1.setText(btnoption1.getText());
                        btnoption1.setVisibility(Button.INVISIBLE);

                    } else if (edtans2.getText().length() == 0) {
                        edtans2.setTag(btnoption1.getTag());
                        edtans2.setEnabled(true);
                        edtans2.setText(btnoption1.getText());
                        btnoption1.setVisibility(Button.INVISIBLE);

                    } else if (edtans3.getText().length() == 0) {
                        edtans3.setTag(btnoption1.getTag());
                        edtans3.setEnabled(true);
                        edtans3.setText(btnoption1.getText());
                        btnoption1.setVisibility(Button.INVISIBLE);

                    } else if (edtans4.getText().length() == 0) {
                        edtans4.setTag(btnoption1.getTag());
                        edtans4.setEnabled(true);
                        edtans4.setText(btnoption1.getText());
                        btnoption1.setVisibility(Button.INVISIBLE);
                    }
                    // This runs after every placement, but it grades only once all four boxes hold
                    // text.
                    mfans();
                    break;
                case R.id.btnoption2:
                    if (edtans1.getText().length() == 0) {
                        edtans1.setEnabled(true);
                        edtans1.setTag(btnoption2.getTag());
                        edtans1.setText(btnoption2.getText());
                        btnoption2.setVisibility(Button.INVISIBLE);

                    } else if (edtans2.getText().length() == 0) {
                        edtans2.setEnabled(true);
                        edtans2.setTag(btnoption2.getTag());
                        edtans2.setText(btnoption2.getText());
                        btnoption2.setVisibility(Button.INVISIBLE);

                    } else if (edtans3.getText().length() == 0) {
                        edtans3.setEnabled(true);
                        edtans3.setTag(btnoption2.getTag());
                        edtans3.setText(btnoption2.getText());
                        btnoption2.setVisibility(Button.INVISIBLE);

                    } else if (edtans4.getText().length() == 0) {
                        edtans4.setEnabled(true);
                        edtans4.setTag(btnoption2.getTag());
                        edtans4.setText(btnoption2.getText());
                        btnoption2.setVisibility(Button.INVISIBLE);
                    }
                    mfans();
                    break;
                case R.id.btnoption3:
                    if (edtans1.getText().length() == 0) {
                        edtans1.setEnabled(true);
                        edtans1.setTag(btnoption3.getTag());
                        edtans1.setText(btnoption3.getText());
                        btnoption3.setVisibility(Button.INVISIBLE);

                    } else if (edtans2.getText().length() == 0) {
                        edtans2.setEnabled(true);
                        edtans2.setTag(btnoption3.getTag());
                        edtans2.setText(btnoption3.getText());
                        btnoption3.setVisibility(Button.INVISIBLE);
                    } else if (edtans3.getText().length() == 0) {
                        edtans3.setEnabled(true);
                        edtans3.setTag(btnoption3.getTag());
                        edtans3.setText(btnoption3.getText());
                        btnoption3.setVisibility(Button.INVISIBLE);
                    } else if (edtans4.getText().length() == 0) {
                        edtans4.setEnabled(true);
                        edtans4.setTag(btnoption3.getTag());
                        edtans4.setText(btnoption3.getText());
                        btnoption3.setVisibility(Button.INVISIBLE);
                    }
                    mfans();
                    break;
                case R.id.btnoption4:
                    if (edtans1.getText().length() == 0) {
                        edtans1.setEnabled(true);
                        edtans1.setTag(btnoption4.getTag());
                        edtans1.setText(btnoption4.getText());
                        btnoption4.setVisibility(Button.INVISIBLE);

                    } else if (edtans2.getText().length() == 0) {
                        edtans2.setEnabled(true);
                        edtans2.setTag(btnoption4.getTag());
                        edtans2.setText(btnoption4.getText());
                        btnoption4.setVisibility(Button.INVISIBLE);

                    } else if (edtans3.getText().length() == 0) {
                        edtans3.setEnabled(true);
                        edtans3.setTag(btnoption4.getTag());
                        edtans3.setText(btnoption4.getText());
                        btnoption4.setVisibility(Button.INVISIBLE);

                    } else if (edtans4.getText().length() == 0) {
                        edtans4.setEnabled(true);
                        edtans4.setTag(btnoption4.getTag());
                        edtans4.setText(btnoption4.getText());
                        btnoption4.setVisibility(Button.INVISIBLE);
                    }
                    mfans();
                    break;
            }
        } else if (qtype[pos].equals("CO")) {

            switch (v.getId()) {
                case R.id.btncoopt1:
                    // The "CO" questions have six option buttons but only two boxes. Once both
                    // boxes are full, further taps leave their buttons visible.
                    if (edtcoans1.getText().length() == 0) {
                        edtcoans1.setTag(btncoopt1.getTag());
                        edtcoans1.setEnabled(true);
                        edtcoans1.setText(btncoopt1.getText());
                        btncoopt1.setVisibility(Button.INVISIBLE);
                    } else if (edtcoans2.getText().length() == 0) {
                        edtcoans2.setTag(btncoopt1.getTag());
                        edtcoans2.setEnabled(true);
                        edtcoans2.setText(btncoopt1.getText());
                        btncoopt1.setVisibility(Button.INVISIBLE);
                    }
                    coans();
                    break;
                case R.id.btncoopt2:
                    if (edtcoans1.getText().length() == 0) {
                        edtcoans1.setTag(btncoopt2.getTag());
                        edtcoans1.setEnabled(true);
                        edtcoans1.setText(btncoopt2.getText());
                        btncoopt2.setVisibility(Button.INVISIBLE);
                    } else if (edtcoans2.getText().length() == 0) {
                        edtcoans2.setTag(btncoopt2.getTag());
                        edtcoans2.setEnabled(true);
                        edtcoans2.setText(btncoopt2.getText());
                        btncoopt2.setVisibility(Button.INVISIBLE);
                    }
                    coans();
                    break;
                case R.id.btncoopt3:
                    if (edtcoans1.getText().length() == 0) {
                        edtcoans1.setTag(btncoopt3.getTag());
                        edtcoans1.setEnabled(true);
                        edtcoans1.setText(btncoopt3.getText());
                        btncoopt3.setVisibility(Button.INVISIBLE);
                    } else if (edtcoans2.getText().length() == 0) {
                        edtcoans2.setTag(btncoopt3.getTag());
                        edtcoans2.setEnabled(true);
                        edtcoans2.setText(btncoopt3.getText());
                        btncoopt3.setVisibility(Button.INVISIBLE);
                    }
                    coans();
                    break;
                case R.id.btncoopt4:
                    if (edtcoans1.getText().length() == 0) {
                        edtcoans1.setTag(btncoopt4.getTag());
                        edtcoans1.setEnabled(true);
                        edtcoans1.setText(btncoopt4.getText());
                        btncoopt4.setVisibility(Button.INVISIBLE);
                    } else if (edtcoans2.getText().length() == 0) {
                        edtcoans2.setTag(btncoopt4.getTag());
                        edtcoans2.setEnabled(true);
                        edtcoans2.setText(btncoopt4.getText());
                        btncoopt4.setVisibility(Button.INVISIBLE);
                    }
                    coans();
                    break;
                case R.id.btncoopt5:
                    if (edtcoans1.getText().length() == 0) {
                        edtcoans1.setTag(btncoopt5.getTag());
                        edtcoans1.setEnabled(true);
                        edtcoans1.setText(btncoopt5.getText());
                        btncoopt5.setVisibility(Button.INVISIBLE);
                    } else if (edtcoans2.getText().length() == 0) {
                        edtcoans2.setTag(btncoopt5.getTag());
                        edtcoans2.setEnabled(true);
                        edtcoans2.setText(btncoopt5.getText());
                        btncoopt5.setVisibility(Button.INVISIBLE);
                    }
                    coans();
                    break;
                case R.id.btncoopt6:
                    if (edtcoans1.getText().length() == 0) {
                        edtcoans1.setTag(btncoopt6.getTag());
                        edtcoans1.setEnabled(true);
                        edtcoans1.setText(btncoopt6.getText());
                        btncoopt6.setVisibility(Button.INVISIBLE);
                    } else if (edtcoans2.getText().length() == 0) {
                        edtcoans2.setTag(btncoopt6.getTag());
                        edtcoans2.setEnabled(true);
                        edtcoans2.setText(btncoopt6.getText());
                        btncoopt6.setVisibility(Button.INVISIBLE);
                    }
                    coans();
                    break;
            }

        }
        }
    }



    /**
     * Touch undoes a placement: it clears the touched box and shows the option button whose tag
     * the box carries. It is gated on review3 the same way as onClick.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        review3=gram.getInt("review3", 0);
        edit.commit();
        if(review3==0){
            if (qtype[pos].equals("MF")) {
                switch (v.getId()) {

                    case R.id.btnans1:
                        // onTouch runs for every motion event of one gesture: down, move and up.
                        // The first event clears the box, and the later ones see empty text and do
                        // nothing, so one touch returns only one button.
                        if (edtans1.getTag().equals(btnoption1.getTag()) && edtans1.getText().length() != 0) {
                            btnoption1.setVisibility(View.VISIBLE);

                            // The text is cleared along with the tag so that both the empty-box
                            // check in onClick and the non-empty check here treat the box as free
                            // again.
                            edtans1.setText("");
                            edtans1.setTag("");
                        } else if (edtans1.getTag().equals(btnoption2.getTag()) && edtans1.getText().length() != 0) {
                            btnoption2.setVisibility(View.VISIBLE);

                            edtans1.setText("");
                            edtans1.setTag("");
                        } else if (edtans1.getTag().equals(btnoption3.getTag()) && edtans1.getText().length() != 0) {
                            btnoption3.setVisibility(View.VISIBLE);

                            edtans1.setText("");
                            edtans1.setTag("");
                        } else if (edtans1.getTag().equals(btnoption4.getTag()) && edtans1.getText().length() != 0) {
                            btnoption4.setVisibility(View.VISIBLE);

                            edtans1.setText("");
                            edtans1.setTag("");
                        }
                        break;
                    case R.id.btnans2:
                        if (edtans2.getTag().equals(btnoption1.getTag()) && edtans2.getText().length() != 0) {
                            btnoption1.setVisibility(View.VISIBLE);

                            edtans2.setText("");
                            edtans2.setTag("");
                        } else if (edtans2.getTag().equals(btnoption2.getTag()) && edtans2.getText().length() != 0) {
                            btnoption2.setVisibility(View.VISIBLE);

                            edtans2.setText("");
                            edtans2.setTag("");
                        } else if (edtans2.getTag().equals(btnoption3.getTag()) && edtans2.getText().length() != 0) {
                            btnoption3.setVisibility(View.VISIBLE);

                            edtans2.setText("");
                            edtans2.setTag("");
                        } else if (edtans2.getTag().equals(btnoption4.getTag()) && edtans2.getText().length() != 0) {
                            btnoption4.setVisibility(View.VISIBLE);

                            edtans2.setText("");
                            edtans2.setTag("");
                        }
                        break;
                    case R.id.btnans3:
                        if (edtans3.getTag().equals(btnoption1.getTag()) && edtans3.getText().length() != 0) {
                            btnoption1.setVisibility(View.VISIBLE);

                            edtans3.setText("");
                            edtans3.setTag("");
                        } else if (edtans3.getTag().equals(btnoption2.getTag()) && edtans3.getText().length() != 0) {
                            btnoption2.setVisibility(View.VISIBLE);

                            edtans3.setText("");
                            edtans3.setTag("");
                        } else if (edtans3.getTag().equals(btnoption3.getTag()) && edtans3.getText().length() != 0) {
                            btnoption3.setVisibility(View.VISIBLE);

                            edtans3.setText("");
                            edtans3.setTag("");
                        } else if (edtans3.getTag().equals(btnoption4.getTag()) && edtans3.getText().length() != 0) {
                            btnoption4.setVisibility(View.VISIBLE);

                            edtans3.setText("");
                            edtans3.setTag("");
                        }
                        break;
                    case R.id.btnans4:
                        if (edtans4.getTag().equals(btnoption1.getTag()) && edtans4.getText().length() != 0) {
                            btnoption1.setVisibility(View.VISIBLE);

                            edtans4.setText("");
                            edtans4.setTag("");
                        } else if (edtans4.getTag().equals(btnoption2.getTag()) && edtans4.getText().length() != 0) {
                            btnoption2.setVisibility(View.VISIBLE);

                            edtans4.setText("");
                            edtans4.setTag("");
                        } else if (edtans4.getTag().equals(btnoption3.getTag()) && edtans4.getText().length() != 0) {
                            btnoption3.setVisibility(View.VISIBLE);

                            edtans4.setText("");
                            edtans4.setTag("");
                        } else if (edtans4.getTag().equals(btnoption4.getTag()) && edtans4.getText().length() != 0) {
                            btnoption4.setVisibility(View.VISIBLE);

                            edtans4.setText("");
                            edtans4.setTag("");
                        }
                        break;


                }
            } else if (qtype[pos].equals("CO")) {
                switch (v.getId()) {
                    // For "CO" questions the cleared box is the touched view itself, and the
                    // button whose tag it carries is shown again.
                    case R.id.edtcoans1:
                        if (edtcoans1.getTag().equals(btncoopt1.getTag()) && edtcoans1.getText().length() != 0) {
                            btncoopt1.setVisibility(View.VISIBLE);
                            edtcoans1.setText("");
                            edtcoans1.setTag("");
                        } else if (edtcoans1.getTag().equals(btncoopt2.getTag()) && edtcoans1.getText().length() != 0) {
                            btncoopt2.setVisibility(View.VISIBLE);
                            edtcoans1.setText("");
                            edtcoans1.setTag("");
                        } else if (edtcoans1.getTag().equals(btncoopt3.getTag()) && edtcoans1.getText().length() != 0) {
                            btncoopt3.setVisibility(View.VISIBLE);
                            edtcoans1.setText("");
                            edtcoans1.setTag("");
                        } else if (edtcoans1.getTag().equals(btncoopt4.getTag()) && edtcoans1.getText().length() != 0) {
                            btncoopt4.setVisibility(View.VISIBLE);
                            edtcoans1.setText("");
                            edtcoans1.setTag("");
                        } else if (edtcoans1.getTag().equals(btncoopt5.getTag()) && edtcoans1.getText().length() != 0) {
                            btncoopt5.setVisibility(View.VISIBLE);
                            edtcoans1.setText("");
                            edtcoans1.setTag("");
                        } else if (edtcoans1.getTag().equals(btncoopt6.getTag()) && edtcoans1.getText().length() != 0) {
                            btncoopt6.setVisibility(View.VISIBLE);
                            edtcoans1.setText("");
                            edtcoans1.setTag("");
                        }

                        break;
                    case R.id.edtcoans2:
                        if (edtcoans2.getTag().equals(btncoopt1.getTag()) && edtcoans2.getText().length() != 0) {
                            btncoopt1.setVisibility(View.VISIBLE);
                            edtcoans2.setText("");
                            edtcoans2.setTag("");
                        } else if (edtcoans2.getTag().equals(btncoopt2.getTag()) && edtcoans2.getText().length() != 0) {
                            btncoopt2.setVisibility(View.VISIBLE);
                            edtcoans2.setText("");
                            edtcoans2.setTag("");
                        } else if (edtcoans2.getTag().equals(btncoopt3.getTag()) && edtcoans2.getText().length() != 0) {
                            btncoopt3.setVisibility(View.VISIBLE);
                            edtcoans2.setText("");
                            edtcoans2.setTag("");
                        } else if (edtcoans2.getTag().equals(btncoopt4.getTag()) && edtcoans2.getText().length() != 0) {
                            btncoopt4.setVisibility(View.VISIBLE);
                            edtcoans2.setText("");
                            edtcoans2.setTag("");
                        } else if (edtcoans2.getTag().equals(btncoopt5.getTag()) && edtcoans2.getText().length() != 0) {
                            btncoopt5.setVisibility(View.VISIBLE);
                            edtcoans2.setText("");
                            edtcoans2.setTag("");
                        } else if (edtcoans2.getTag().equals(btncoopt6.getTag()) && edtcoans2.getText().length() != 0) {
                            btncoopt6.setVisibility(View.VISIBLE);
                            edtcoans2.setText("");
                            edtcoans2.setTag("");
                        }

                        break;
                }
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still runs
        // after the box is cleared.
        return false;
    }


    /**
     * Grades a four-box ordering answer for the question at pos. It stores the answer, logs the
     * attempt, marks the question right or wrong, then moves on after a delay.
     */
    public void mfans() {
        // The answer key holds the four parts joined by '$', e.g. "is$was$are$were" splits into
        // four parts. The '$' is escaped because split takes a regex, where a bare '$' is an
        // end-of-input anchor and would not split at all. Indexes 0 to 3 are read below, so a key
        // with fewer than four parts throws.
        final String ques1[] = answers[pos].split("\\$");
        // Grading and storing happen only once all four boxes are filled. Earlier calls from
        // onClick do nothing, so the fourth placement is what submits the answer.
        if(edtans1.getText().length()!=0 && edtans2.getText().length()!=0 && edtans3.getText().length()!=0 && edtans4.getText().length()!=0){
        // The boxes are disabled so the graded answer cannot be edited while the result is shown.
        edtans1.setEnabled(false);
        edtans2.setEnabled(false);
        edtans3.setEnabled(false);
        edtans4.setEnabled(false);
        // The joined value does not depend on i. mfstored[pos] always ends up as the four boxes
        // joined with '$', in the same format as the answer key, e.g. "was$is$are$were".
        for (int i = 0; i < ques1.length; i++) {
            mfstored[pos] = edtans1.getText().toString() + "$" + edtans2.getText().toString() + "$" + edtans3.getText().toString() + "$" + edtans4.getText().toString();
        }
        final String ss = mfstored[pos];

        db=myDbHelper.getWritableDatabase();
        // The joined answer and the uid are passed as bound arguments, so a '$' or a quote in box
        // text is stored as is.
        db.execSQL("UPDATE questiontable SET ans_pos=? where uid=?;", new Object[]{ss, uid[pos]});

        /************* Store Test Data in testreview table ***********************************************/
        int recount = gram.getInt("recount", 0);
        // Each graded attempt adds a new testreview row, and nothing is replaced. recount comes
        // from preferences and defaults to 0 when it was never set.
        db = myDbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("uid", uid[pos]);
        cv.put("clickid", ss);
        cv.put("date", strDate);
        cv.put("count", recount);
        cv.put("testtype", "Randomqa");
        cv.put("title", "Random Q&A");
        db.insert("testreview", null, cv);
        System.out.println(uid[pos]+"--"+strDate+"--"+recount);
        System.out.println("Data added to testreview table");
        // This closes the handle used for both the ans_pos update and the testreview insert. The
        // ques_att update below reopens it with getWritableDatabase before it runs its SQL.
        db.close();

        /************* End Store Test Data in testreview table ******************************************/

        if (edtans1.getText().toString().equalsIgnoreCase(ques1[0])) {
            // Each slot is colored on its own, so a partly right order shows which positions
            // matched.
            edtans1.setBackgroundResource(R.drawable.iw_right);
        } else {
            edtans1.setBackgroundResource(R.drawable.iw_rong);
        }
        if (edtans2.getText().toString().equalsIgnoreCase(ques1[1])) {
            edtans2.setBackgroundResource(R.drawable.iw_right);
        } else {
            edtans2.setBackgroundResource(R.drawable.iw_rong);
        }
        if (edtans3.getText().toString().equalsIgnoreCase(ques1[2])) {
            edtans3.setBackgroundResource(R.drawable.iw_right);
        } else {
            edtans3.setBackgroundResource(R.drawable.iw_rong);
        }
        if (edtans4.getText().toString().equalsIgnoreCase(ques1[3])) {
            edtans4.setBackgroundResource(R.drawable.iw_right);
        } else {
            edtans4.setBackgroundResource(R.drawable.iw_rong);
        }

        // The question counts as correct only if every slot matches its key part, ignoring case
        // and in order. ques_att is set to '1' for correct and '2' for wrong, so the same question
        // can be graded again with either value.
        if (edtans1.getText().toString().equalsIgnoreCase(ques1[0]) && edtans2.getText().toString().equalsIgnoreCase(ques1[1]) && edtans3.getText().toString().equalsIgnoreCase(ques1[2]) && edtans4.getText().toString().equalsIgnoreCase(ques1[3])) {
            db=myDbHelper.getWritableDatabase();
            db.execSQL("UPDATE questiontable SET ques_att='1' where uid=? ;", new Object[]{uid[pos]});
        }else {
            db=myDbHelper.getWritableDatabase();
            db.execSQL("UPDATE questiontable SET ques_att='2' where uid=? ;", new Object[]{uid[pos]});
            txtmfans.setVisibility(View.VISIBLE);
            // With key "a$b$c$d" this shows "1.a,2.b,3.c,4.d". The correct order appears only
            // after a wrong answer.
            txtmfans.setText("1." + ques1[0] + "," + "2." + ques1[1] + "," + "3." + ques1[2] + "," + "4." + ques1[3]);
        }
        // Move on to the next question after a short pause
        Handler mHandler2 = new Handler();
        // The Runnable is posted to a Handler made on the calling UI thread, so pos++ and assign()
        // run on that thread 2000 ms later. Until then pos still points at the question just
        // graded, and its boxes stay disabled.
        mHandler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                // pos must only grow here, after grading, because answers, qtype, uid and mfstored
                // are all read at the same index while the question is on screen.
                pos++;
                assign();
            }
        }, 2000);
        }
    }
}
