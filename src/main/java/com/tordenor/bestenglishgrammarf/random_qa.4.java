package com.tordenor.bestenglishgrammarf;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Quiz screen for "Random Q&A" that serves typed-answer questions (coans) and two option-list
 * kinds chosen by sets. Every answer updates questiontable and adds a testreview row. A pie chart
 * selection reloads this screen with new preference values.
 */
public class random_qa extends ActionBarActivity implements View.OnClickListener,View.OnTouchListener
,OnChartValueSelectedListener {
    /**
     * Index of the current question in answers, ques-related arrays and uid; only the delayed
     * runnables increase it.
     */
    int pos = 0;
    String str = "", str1 = "";
    String answers[], ques[], answer[], uid[], strDate;
    SQLiteDatabase db;
    DataBaseHelper myDbHelper;
    CheckBox but[], but1[];
    String costored[], mrstored[], iwstored[];
    /**
     * Per option: -1 when not chosen, else the index into ques of the chosen text.
     */
    int[] ansClicked;
    int dia = 0, sets, queslen, ansLen, t;
    SharedPreferences gram, mPreferences;
    Timer t1;
    EditText edtcoans1, edtcoans2;
    TextView txtcoans;
    LinearLayout linercoques1, linercoques2, linercoans1;
    SharedPreferences.Editor edit;
    WaterWaveProgress waveProgress;
    CountDownTimer waitTimer;
    boolean isRunning = false;



    public void coans() {
        // An expected answer holding one "$" means two blanks, for example "went$gone" gives two
        // fields. Any other split length records and does nothing.
        final String ques1[] = answers[pos].split("\\$");
        if (ques1.length == 1) {
            if (edtcoans1.getText().length() != 0) {
                edtcoans1.setEnabled(false);
                edtcoans1.setFocusable(false);
                for (int i = 0; i < ques1.length; i++) {
                    costored[pos] = edtcoans1.getText().toString();
                }
                String ss = costored[pos];
                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE questiontable SET ans_pos=? where uid=?;", new Object[]{ss, uid[pos]});
                // The review row is tagged with the current "recount" value from gram, for example
                // 0 if none was ever stored.
                int recount = gram.getInt("recount", 0);
                db = myDbHelper.getWritableDatabase();
                ContentValues cv = new ContentValues();
                cv.put("uid", uid[pos]);
                cv.put("clickid", ss);
                cv.put("date", strDate);
                cv.put("count", recount);
                cv.put("testtype", "Randomqa");
                cv.put("title", "Random Q&A");
                db.insert("testreview", null, cv);
                System.out.println(uid[pos] + "--" + strDate + "--" + recount);
                System.out.println("Data added to testreview table");
                db.close();
                if (edtcoans1.getText().toString().equalsIgnoreCase(ques1[0])) {
                    edtcoans1.setBackgroundResource(R.drawable.iw_right);

                } else {
                    edtcoans1.setBackgroundResource(R.drawable.iw_rong);

                }
                if (edtcoans1.getText().toString().equalsIgnoreCase(ques1[0])) {
                    db = myDbHelper.getWritableDatabase();
                    db.execSQL("UPDATE questiontable SET ques_att='1' where uid='" + uid[pos] + "' ;");

                } else {
                    db = myDbHelper.getWritableDatabase();
                    db.execSQL("UPDATE questiontable SET ques_att='2' where uid='" + uid[pos] + "' ;");

                    linercoques1.setVisibility(View.GONE);
                    linercoques2.setVisibility(View.GONE);
                    linercoans1.setVisibility(View.VISIBLE);
                    txtcoans.setText("1." + ques1[0]);
                }
                // The question advances 3000 ms later whether the answer was right or wrong,
                // leaving time to see the coloured fields.
                Handler mHandler2 = new Handler();
                mHandler2.postDelayed(new Runnable() {
                    public void run() {
                        pos++;
                        assign();
                    }
                }, 3000);
            }

        } else if (ques1.length == 2) {
            // Nothing is checked or stored until both fields hold text, so pressing submit with a
            // blank field has no effect.
            if ((edtcoans1.getText().length() != 0) && (edtcoans2.getText().length() != 0)) {
                edtcoans1.setEnabled(false);
                edtcoans2.setEnabled(false);
                edtcoans1.setFocusable(false);
                edtcoans2.setFocusable(false);

                for (int i = 0; i < ques1.length; i++) {
                    // The stored response keeps the same "$" layout as the expected answer, so it
                    // can be split the same way later.
                    costored[pos] = edtcoans1.getText().toString() + "$" + edtcoans2.getText().toString();
                }
                String ss = costored[pos];
                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE questiontable SET ans_pos=? where uid=?;", new Object[]{ss, uid[pos]});
                int recount = gram.getInt("recount", 0);
                db = myDbHelper.getWritableDatabase();
                ContentValues cv = new ContentValues();
                cv.put("uid", uid[pos]);
                cv.put("clickid", ss);
                cv.put("date", strDate);
                cv.put("count", recount);
                cv.put("testtype", "Randomqa");
                cv.put("title", "Random Q&A");
                db.insert("testreview", null, cv);
                System.out.println(uid[pos] + "--" + strDate + "--" + recount);
                System.out.println("Data added to testreview table");
                db.close();
                if (edtcoans1.getText().toString().equalsIgnoreCase(ques1[0])) {
                    edtcoans1.setBackgroundResource(R.drawable.iw_right);

                } else {
                    edtcoans1.setBackgroundResource(R.drawable.iw_rong);

                }
                if (edtcoans2.getText().toString().equalsIgnoreCase(ques1[1])) {
                    edtcoans2.setBackgroundResource(R.drawable.iw_right);

                } else {
                    edtcoans2.setBackgroundResource(R.drawable.iw_rong);

                }
                // ques_att becomes '1' only when every blank matches. A single wrong blank stores
                // '2' and reveals both expected answers.
                if (edtcoans1.getText().toString().equalsIgnoreCase(ques1[0]) && edtcoans2.getText().toString().equalsIgnoreCase(ques1[1])) {
                    db = myDbHelper.getWritableDatabase();
                    db.execSQL("UPDATE questiontable SET ques_att='1' where uid='" + uid[pos] + "' ;");
                } else {
                    db = myDbHelper.getWritableDatabase();
                    db.execSQL("UPDATE questiontable SET ques_att='2' where uid='" + uid[pos] + "' ;");
                    linercoques1.setVisibility(View.GONE);
                    linercoques2.setVisibility(View.GONE);
                    linercoans1.setVisibility(View.VISIBLE);
                    txtcoans.setText("1. " + ques1[0] + "\n2. " + ques1[1]);
                }
                Handler mHandler2 = new Handler();
                mHandler2.postDelayed(new Runnable() {
                    public void run() {
                        pos++;
                        assign();
                    }
                }, 3000);
            }

        }
    }

    protected void onResume() {
        super.onResume();
        timee();
    }

    public void onPause() {
        super.onPause();
        // Each onResume creates a new Timer, so the previous one is cancelled here to keep a
        // single one per visible activity.
        t1.cancel();
    }

    public void timee() {
        // Counts the stored "randomtime" down by one every second
        t1 = new Timer();
        t1.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer's own thread, not the UI thread. The count lives in
                // mPreferences, so the time left carries across pause and resume.
                t = Integer.parseInt("" + mPreferences.getInt("randomtime", 0));
                if (t > 0) {
                    t = t - 1;
                    System.out.println("times---" + t);
                    MainActivity.sharedPrefAddInt("randomtime", t, mPreferences);
                } else {
                    // Reaching zero sets "randomtime1" to 1 and stops the Timer; later resumes
                    // start a Timer that finds 0 and stops after one tick.
                    MainActivity.sharedPrefAddInt("randomtime1", 1, mPreferences);
                    t1.cancel();
                }
            }
        }, 1000, 1000);

    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false after calling onBackPressed still lets the back press finish the
            // activity as usual.
            onBackPressed();
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            // Returning true consumes the menu key, so no options menu opens.
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            // Any exception from cancelling is ignored so the home key never crashes the activity.
            try {
                t1.cancel();
            } catch (Exception e) {
                System.out.println();
            }

            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        if (e != null) {
            Log.i("VAL SELECTED",
                    "Value: " + e.getVal() + ", xIndex: " + e.getXIndex()
                            + ", DataSet index: " + dataSetIndex);
            // Each chart slice writes its own review3 and click3 values, then restarts this
            // activity so the new values take effect. Slice 2 leaves review3 as it was.
            if (e.getXIndex() == 0) {

                edit.putInt("review3", 0);
                edit.commit();
                edit.putInt("click3", 3);
                edit.commit();
                dia = 0;
                // finish() comes before startActivity so the old instance does not stay on the
                // back stack.
                Intent sma = new Intent(random_qa.this, random_qa.class);
                finish();
                startActivity(sma);
                overridePendingTransition(R.anim.slide_in_left,
                        R.anim.slide_out_left);

            } else if (e.getXIndex() == 1) {

                edit.putInt("review3", 1);
                edit.commit();
                edit.putInt("click3", 1);
                edit.commit();
                dia = 1;
                Intent sma = new Intent(random_qa.this, random_qa.class);
                finish();
                startActivity(sma);
                overridePendingTransition(R.anim.slide_in_left,
                        R.anim.slide_out_left);

            } else if (e.getXIndex() == 2) {

                edit.commit();
                edit.putInt("click3", 2);
                edit.commit();
                dia = 1;
                Intent sma = new Intent(random_qa.this, random_qa.class);
                finish();
                startActivity(sma);
                overridePendingTransition(R.anim.slide_in_left,
                        R.anim.slide_out_left);
            } else if (e.getXIndex() == 3) {
                edit.putInt("review3", 0);
                edit.commit();
                edit.putInt("click3", 4);
                edit.commit();
                dia = 0;
                Intent sma = new Intent(random_qa.this, random_qa.class);
                finish();
                startActivity(sma);
                overridePendingTransition(R.anim.slide_in_left,
                        R.anim.slide_out_left);

            }
        }

    }

    @Override
    public void onNothingSelected() {
        Log.i("PieChart", "nothing selected");
    }

    /**
     * Handles the sets == 1 question (but1 options) when answered before the countdown ends: stops
     * the countdown, colours options after 500 ms, then records str1 and advances.
     */
    public void mr_correct() {
        waveProgress.setVisibility(View.GONE);
        waitTimer.cancel();
        isRunning = false;
        Handler mHandler1 = new Handler();
        mHandler1.postDelayed(new Runnable() {
            public void run() {
                for (int i = 0; i < queslen; i++) {
                    System.out.println("i = " + i);
                    // ansClicked[i] is -1 for an option the user did not choose; otherwise it is
                    // an index into ques, and that text is looked up in answer to decide green or
                    // red.
                    if (ansClicked[i] != -1) {
                        int tmp = 0;
                        for (int j = 0; j < ansLen; j++) {
                            if (ques[ansClicked[i]].equals(answer[j])) {
                                but1[i].setTextColor(Color.parseColor("#5BDB6B"));
                                but1[i].setBackgroundResource(0);
                                tmp = 1;
                                db = myDbHelper.getWritableDatabase();
                                db.execSQL("UPDATE questiontable SET ques_att='1' where uid='" + uid[pos] + "' ;");
                            }
                        }
                        if (tmp == 0) {
                            but1[i].setTextColor(Color.parseColor("#EC3C3C"));
                            but1[i].setBackgroundResource(0);
                            db = myDbHelper.getWritableDatabase();
                            db.execSQL("UPDATE questiontable SET ques_att='2' where uid='" + uid[pos] + "' ;");
                        }
                    } else {
                        // Correct options the user did not choose are turned green but keep their
                        // background, which tells them apart from chosen ones.
                        for (int j = 0; j < ansLen; j++) {

                            if (ques[i].equals(answer[j])) {
                                but1[i].setTextColor(Color.parseColor("#5BDB6B"));
                            }
                        }
                    }
                }
            }
        }, 500);
        Handler mHandler6 = new Handler();
        mHandler6.postDelayed(new Runnable() {
            public void run() {
                // Runs 2000 ms after the call, after the 500 ms colouring pass, so both passes
                // still see the same pos; pos is advanced only here, which moves the quiz to the
                // next question.
                mrstored[pos] = str1;
                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE questiontable SET ans_pos='" + str1 + "' where uid='" + uid[pos] + "';");
                int recount = gram.getInt("recount", 0);
                db = myDbHelper.getWritableDatabase();
                ContentValues cv = new ContentValues();
                cv.put("uid", uid[pos]);
                cv.put("clickid", str1);
                cv.put("date", strDate);
                cv.put("count", recount);
                cv.put("testtype", "Randomqa");
                cv.put("title", "Random Q&A");
                db.insert("testreview", null, cv);
                System.out.println(uid[pos] + "--" + strDate + "--" + recount);
                System.out.println("Data added to testreview table");
                db.close();
                pos++;
                assign();
            }
        }, 2000);


    }

    /**
     * Same flow as mr_correct for sets == 2, using but and str, with the colouring pass after 100
     * ms.
     */
    public void iw_correct() {

        waveProgress.setVisibility(View.GONE);
        waitTimer.cancel();
        isRunning = false;
        Handler mHandler1 = new Handler();
        mHandler1.postDelayed(new Runnable() {
            public void run() {
                for (int i = 0; i < queslen; i++) {
                    System.out.println("i = " + i);
                    if (ansClicked[i] != -1) {
                        int tmp = 0;
                        for (int j = 0; j < ansLen; j++) {
                            if (ques[ansClicked[i]].equals(answer[j])) {
                                but[i].setTextColor(Color.parseColor("#5BDB6B"));
                                but[i].setBackgroundResource(0);
                                tmp = 1;
                                db = myDbHelper.getWritableDatabase();
                                db.execSQL("UPDATE questiontable SET ques_att='1' where uid='" + uid[pos] + "' ;");
                            }
                        }
                        if (tmp == 0) {
                            but[i].setTextColor(Color.parseColor("#EC3C3C"));
                            but[i].setBackgroundResource(0);
                            db = myDbHelper.getWritableDatabase();
                            db.execSQL("UPDATE questiontable SET ques_att='2' where uid='" + uid[pos] + "' ;");
                        }
                    } else {
                        for (int j = 0; j < ansLen; j++) {

                            if (ques[i].equals(answer[j])) {
                                but[i].setTextColor(Color.parseColor("#5BDB6B"));
                            }
                        }
                    }
                }
            }
        }, 100);
        Handler mHandler6 = new Handler();
        mHandler6.postDelayed(new Runnable() {
            public void run() {
                iwstored[pos] = str;
                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE questiontable SET ans_pos='" + str + "' where uid='" + uid[pos] + "';");
                int recount = gram.getInt("recount", 0);
                db = myDbHelper.getWritableDatabase();
                ContentValues cv = new ContentValues();
                cv.put("uid", uid[pos]);
                cv.put("clickid", str);
                cv.put("date", strDate);
                cv.put("count", recount);
                cv.put("testtype", "Randomqa");
                cv.put("title", "Random Q&A");
                db.insert("testreview", null, cv);
                System.out.println(uid[pos] + "--" + strDate + "--" + recount);
                System.out.println("Data added to testreview table");
                db.close();
                pos++;
                assign();
            }
        }, 2000);

    }

    public void mr_correct1() {

        // waveProgress is not hidden here, because the timeout path in onFinish has already hidden
        // it.
        waitTimer.cancel();
        isRunning = false;
        Handler mHandler1 = new Handler();
        mHandler1.postDelayed(new Runnable() {
            public void run() {
                for (int i = 0; i < queslen; i++) {
                    System.out.println("i = " + i);
                    if (ansClicked[i] == -1) {
                        for (int j = 0; j < ansLen; j++) {
                            if (ques[i].equals(answer[j])) {
                                but1[i].setTextColor(Color.parseColor("#5BDB6B"));
                                but1[i].setBackgroundResource(0);
                            }
                        }
                    }
                }
            }
        }, 100);
        Handler mHandler6 = new Handler();
        mHandler6.postDelayed(new Runnable() {
            public void run() {
                pos++;
                assign();
            }
        }, 2000);


    }

    public void iw_correct1() {

        waitTimer.cancel();
        isRunning = false;
        Handler mHandler1 = new Handler();
        mHandler1.postDelayed(new Runnable() {
            public void run() {
                for (int i = 0; i < queslen; i++) {
                    System.out.println("i = " + i);
                    if (ansClicked[i] == -1) {
                        for (int j = 0; j < ansLen; j++) {

                            if (ques[i].equals(answer[j])) {
                                but[i].setTextColor(Color.parseColor("#5BDB6B"));
                                but[i].setBackgroundResource(0);
                            }
                        }
                    }
                }
            }
        }, 100);
        Handler mHandler6 = new Handler();
        mHandler6.postDelayed(new Runnable() {
            public void run() {
                pos++;
                assign();
            }
        }, 2000);

    }

    public void timeenew() {
        // A 10 s countdown with 1 s ticks that drives waveProgress with the whole seconds left.
        waitTimer = new CountDownTimer(10000, 1000) {

            public void onTick(long millisUntilFinished) {
                // isRunning stays true while ticks arrive and is cleared by onFinish or by either
                // answer handler.
                isRunning = true;
                if (millisUntilFinished != 0) {
                    System.out.println("--- " + millisUntilFinished / 1000);
                    waveProgress.setVisibility(View.VISIBLE);
                    // The cast applies before the division; under the 10000 ms limit the value
                    // still fits, for example 9500 ms gives 9.
                    int i = (int) millisUntilFinished / 1000;
                    waveProgress.setProgress(i);
                } else {
                    onFinish();
                }
            }

            // The timeout path goes to the "1" variants, which only reveal the correct options and
            // advance without writing any answer.
            public void onFinish() {
                waveProgress.setVisibility(View.GONE);
                isRunning = false;
                waitTimer.cancel();
                // Only sets 1 and 2 lead anywhere; any other value just stops the countdown on the
                // current question.
                if (sets == 1) {
                    mr_correct1();

                } else if (sets == 2) {
                    iw_correct1();

                }
            }

        }.start();
    }


}
