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
import android.widget.TextView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Random-test screen. pos indexes uid, answers and the per-question stored arrays. Each grading
 * path records the answer, sets ques_att to 1 when right or 2 when wrong, then after a delay
 * advances pos and calls assign().
 */
public class rand_practice extends ActionBarActivity implements View.OnClickListener,View.OnTouchListener,OnChartValueSelectedListener{

    TextView txtmfans;
    SharedPreferences mPreferences;

    int pos=0;
    DataBaseHelper myDbHelper;
    SQLiteDatabase db;


    String str= "",str1 ="";
    String uid[];
    int t;
    SharedPreferences gram;
    SharedPreferences.Editor edit;
    String answer[],answers[];
    EditText edtans1,edtans2,edtans3,edtans4;
    EditText edtcoans1,edtcoans2;
    WaterWaveProgress waveProgress;
    CountDownTimer waitTimer;
    boolean isRunning=false;

    CheckBox but[], but1[];
    String ques[];
    int queslen,ansLen;
    int[] ansClicked;
    Timer t1;

    String iwstored[],mfstored[],mrstored[],costored[];
    String strDate;
    int sets;
    int dia=0;

    protected void onResume() {
        super.onResume();
        timee();
    }

    public void timee() {
        t1 = new Timer();
        t1.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread, not the UI thread, so it only touches preferences. The
                // remaining seconds live in "randomtime", so a Timer created again in onResume
                // carries on from the stored value instead of starting over.
                t =Integer.parseInt(""+mPreferences.getInt("randomtime", 0));

                if(t>0) {
                    t--;
                    System.out.println("times---" + t);
                    MainActivity.sharedPrefAddInt("randomtime", t, mPreferences);
                }else
                {

                    // Zero is signalled by setting "randomtime1" to 1, and the timer stops itself.
                    // After that, every later resume sets the flag again on its first tick and
                    // stops.
                    MainActivity.sharedPrefAddInt("randomtime1",1, mPreferences);

                    t1.cancel();

                }
            }
        }, 1000, 1000);// period

    }


    @Override
    public void onPause() {
        super.onPause();
        // Every onResume creates a new Timer. Without this cancel, two timers would each take one
        // second off "randomtime" every second.
        t1.cancel();
    }


    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;

        // Back goes through onBackPressed but is reported as not handled. Menu is consumed without
        // any action.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            result = true;
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            try
            {
                t1.cancel();
            }
            catch (Exception e)
            {
                System.out.println();
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        // A null entry is ignored, and nothing is stored or restarted.
        if (e == null)
            return;
        Log.i("VAL SELECTED",
                "Value: " + e.getVal() + ", xIndex: " + e.getXIndex()
                        + ", DataSet index: " + dataSetIndex);

        if (e.getXIndex() == 0) {
            // commit() writes synchronously, so the restarted activity reads these values. Slice
            // to (review1, click1, dia): 0 gives (0, 3, 0), 1 gives (1, 1, 1), 2 gives (1, 2, 1),
            // 3 gives (0, 4, 0).
            edit.putInt("review1", 0);
            edit.commit();
            edit.putInt("click1", 3);
            edit.commit();
            dia=0;
        } else if (e.getXIndex() == 1) {
            edit.putInt("review1", 1);
            edit.commit();
            edit.putInt("click1", 1);
            edit.commit();
            dia=1;
        } else if (e.getXIndex() == 2) {
            edit.putInt("review1", 1);
            edit.commit();
            edit.putInt("click1", 2);
            edit.commit();
            dia=1;
        } else if (e.getXIndex() == 3) {
            edit.putInt("review1", 0);
            edit.commit();
            edit.putInt("click1", 4);
            edit.commit();
            dia=0;
        }

        // Only the four known slices restart the activity
        if (e.getXIndex() >= 0 && e.getXIndex() <= 3) {
            Intent sma = new Intent(this, rand_practice.class);
            finish();
            startActivity(sma);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        }
    }



    @Override
    public void onNothingSelected() {
        Log.i("PieChart", "nothing selected");
    }




    public void mfans()
    {

        // This local ques hides the field ques used by the choice checks. The key is split on a
        // literal "$"; split takes a regex, hence the escape. For example, "is$are$was$were" gives
        // four parts. A key with fewer than four parts makes ques[3] below throw.
        String ques[] = answers[pos].split("\\$");

        // Nothing is checked or stored until all four fields hold text. An incomplete attempt
        // leaves the fields editable.
        if (edtans1.getText().length() != 0
                && edtans2.getText().length() != 0
                && edtans3.getText().length() != 0
                && edtans4.getText().length() != 0) {

            edtans1.setEnabled(false);
            edtans2.setEnabled(false);
            edtans3.setEnabled(false);
            edtans4.setEnabled(false);

            for (int i = 0; i < ques.length; i++)
            {
                // Stored in the same "$"-joined form as the answer key, e.g. "is$are$was$were".
                mfstored[pos] = edtans1.getText().toString() + "$"
                        + edtans2.getText().toString() + "$"
                        + edtans3.getText().toString() + "$"
                        + edtans4.getText().toString();

            }

            // ans_pos keeps the latest answer for the question. A testreview row is also added on
            // every attempt, together with the stored "recount" value.
            db = myDbHelper.getWritableDatabase();
            db.execSQL("UPDATE questiontable SET ans_pos=? where uid=?;",
                    new Object[] { mfstored[pos], uid[pos] });

            int recount = gram.getInt("recount", 0);
            db = myDbHelper.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("uid", uid[pos]);
            cv.put("clickid", mfstored[pos]);
            cv.put("date", strDate);
            cv.put("count", recount);
            cv.put("testtype", "Random");
            cv.put("title", "Random Test");

            db.insert("testreview", null, cv);
            System.out.println(uid[pos] + "--" + strDate + "--" + recount);
            System.out.println("Data added to testreview table");
            db.close();

            // Comparison ignores case, so "Is" matches "is". Each field is coloured on its own,
            // but ques_att becomes 1 only when all four match.
            if (edtans1.getText().toString().equalsIgnoreCase(ques[0]))
            {
                edtans1.setBackgroundResource(R.drawable.iw_right);

            }  else
            {

                edtans1.setBackgroundResource(R.drawable.iw_rong);
            }

            if (edtans2.getText().toString().equalsIgnoreCase(ques[1])) {
                edtans2.setBackgroundResource(R.drawable.iw_right);

            } else
            {
                edtans2.setBackgroundResource(R.drawable.iw_rong);

            }

            if (edtans3.getText().toString().equalsIgnoreCase(ques[2]))
            {
                edtans3.setBackgroundResource(R.drawable.iw_right);
            }
            else
            {
                edtans3.setBackgroundResource(R.drawable.iw_rong);
            }

            if (edtans4.getText().toString().equalsIgnoreCase(ques[3])) {
                edtans4.setBackgroundResource(R.drawable.iw_right);

            }  else
            {
                edtans4.setBackgroundResource(R.drawable.iw_rong);
            }

            if(edtans1.getText().toString().equalsIgnoreCase(ques[0])
                    && edtans2.getText().toString().equalsIgnoreCase(ques[1])
                    && edtans3.getText().toString().equalsIgnoreCase(ques[2])
                    && edtans4.getText().toString().equalsIgnoreCase(ques[3]))
            {

                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
                        + uid[pos] + "' ;");
            }
            else
            {

                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
                        + uid[pos] + "' ;");

                // The key is shown on a wrong attempt, e.g. "1.is,2.are,3.was,4.were".
                txtmfans.setVisibility(View.VISIBLE);
                txtmfans.setText("1."+ques[0]+",2."+ques[1]+",3."+ques[2]+",4."+ques[3]);

            }

            // Keeps the colouring on screen for two seconds before pos moves on and assign() loads
            // the next question.
            Handler mHandler2 = new Handler();
            mHandler2.postDelayed(new Runnable() {
                public void run() {

                    pos++;

                    assign();

                }
            }, 2000);

        }

    }


    /**
     * A one-part key uses edtcoans1 alone and a two-part key uses both fields. The next question
     * follows after 3000 ms rather than 2000.
     */
    public void coans()
    {




        // Only keys with one or two "$"-separated parts are handled; any other count does nothing.
        String ques[] = answers[pos].split("\\$");

        if(ques.length==1)
        {

            if (edtcoans1.getText().length() != 0)
            {

                edtcoans1.setEnabled(false);
                edtcoans1.setFocusable(false);
                for (int i = 0; i < ques.length; i++)
                {
                    costored[pos] = edtcoans1.getText().toString();

                }

                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE questiontable SET ans_pos=? where uid=?;",
                        new Object[] { costored[pos], uid[pos] });

                int recount = gram.getInt("recount", 0);
                db = myDbHelper.getWritableDatabase();
                ContentValues cv = new ContentValues();
                cv.put("uid", uid[pos]);
                cv.put("clickid", costored[pos]);
                cv.put("date", strDate);
                cv.put("count", recount);
                cv.put("testtype", "Random");
                cv.put("title", "Random Test");

                db.insert("testreview", null, cv);
                System.out.println(uid[pos] + "--" + strDate + "--" + recount);
                System.out.println("Data added to testreview table");
                db.close();

                if (edtcoans1.getText().toString().equalsIgnoreCase(ques[0]))
                {
                    edtcoans1.setBackgroundResource(R.drawable.iw_right);

                }
                else
                {

                    edtcoans1.setBackgroundResource(R.drawable.iw_rong);
                }

                if(edtcoans1.getText().toString().equalsIgnoreCase(ques[0]))
                {

                    db = myDbHelper.getWritableDatabase();
                    db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
                            + uid[pos] + "' ;");
                }
                else

                {


                    db = myDbHelper.getWritableDatabase();
                    db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
                            + uid[pos] + "' ;");

                    txtmfans.setVisibility(View.VISIBLE);
                    txtmfans.setText("1." + ques[0]);
                }

                Handler mHandler2 = new Handler();
                mHandler2.postDelayed(new Runnable() {
                    public void run()
                    {

                        pos++;

                        assign();

                    }
                }, 3000);

            }

        }

        else if(ques.length==2)
        {

            if (edtcoans1.getText().length() != 0
                    && edtcoans2.getText().length() != 0) {

                edtcoans1.setEnabled(false);
                edtcoans2.setEnabled(false);
                edtcoans1.setFocusable(false);
                edtcoans2.setFocusable(false);
                for (int i = 0; i < ques.length; i++)
                {
                    costored[pos] = edtcoans1.getText().toString();

                }

                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE questiontable SET ans_pos=? where uid=?;",
                        new Object[] { costored[pos], uid[pos] });

                int recount = gram.getInt("recount", 0);
                db = myDbHelper.getWritableDatabase();
                ContentValues cv = new ContentValues();
                cv.put("uid", uid[pos]);
                cv.put("clickid", costored[pos]);
                cv.put("date", strDate);
                cv.put("count", recount);
                cv.put("testtype", "Random");
                cv.put("title", "Random Test");

                db.insert("testreview", null, cv);
                System.out.println(uid[pos] + "--" + strDate + "--" + recount);
                System.out.println("Data added to testreview table");
                db.close();

                if (edtcoans1.getText().toString().equalsIgnoreCase(ques[0]))
                {
                    edtcoans1.setBackgroundResource(R.drawable.iw_right);

                }
                else
                {

                    edtcoans1.setBackgroundResource(R.drawable.iw_rong);
                }



                if (edtcoans2.getText().toString().equalsIgnoreCase(ques[1]))
                {
                    edtcoans2.setBackgroundResource(R.drawable.iw_right);
                }
                else
                {
                    edtcoans2.setBackgroundResource(R.drawable.iw_rong);
                }

                if(edtcoans1.getText().toString().equalsIgnoreCase(ques[0]) && edtcoans2.getText().toString().equalsIgnoreCase(ques[1]))
                {


                    db = myDbHelper.getWritableDatabase();
                    db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
                            + uid[pos] + "' ;");
                }
                else

                {


                    db = myDbHelper.getWritableDatabase();
                    db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
                            + uid[pos] + "' ;");

                    txtmfans.setVisibility(View.VISIBLE);
                    txtmfans.setText("1." + ques[0] + "2." + ques[1]);
                }

                Handler mHandler2 = new Handler();
                mHandler2.postDelayed(new Runnable() {
                    public void run()
                    {

                        pos++;

                        assign();

                    }
                }, 3000);

            }

        }



    }



    /**
     * Grades the but1 options. The countdown is cancelled first so onFinish cannot also run the
     * timeout path and advance pos a second time.
     */
    public void mr_correct()
    {
        waveProgress.setVisibility(View.GONE);
        waitTimer.cancel();
        isRunning=false;



        Handler mHandler1 = new Handler();
        mHandler1.postDelayed(new Runnable() {
            public void run()
            {
                for (int i = 0; i < queslen; i++)
                {
                    boolean tmp=false;
                    System.out.println("i = " + i);
                    // ansClicked[i] holds the index of the option clicked in slot i, or -1 when
                    // none was clicked. A clicked option counts as right when its text is one of
                    // answer[0..ansLen).
                    if (ansClicked[i] != -1)
                    {

                        tmp = false;
                        for (int j = 0; j < ansLen; j++)
                        {
                            if (ques[ansClicked[i]].equals(answer[j]))
                            {
                                but1[i].setTextColor(Color.parseColor("#5BDB6B"));
                                but1[i].setBackgroundResource(0);

                                tmp = true;
                                db = myDbHelper.getWritableDatabase();
                                // ques_att is rewritten for every clicked option, so when several
                                // were clicked the last one in index order decides the stored
                                // value.
                                db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"+uid[pos]+"' ;");
                            }
                        }

                        if (tmp == false)
                        {
                            but1[i].setTextColor(Color.parseColor("#EC3C3C"));
                            but1[i].setBackgroundResource(0);

                            db = myDbHelper.getWritableDatabase();
                            db.execSQL("UPDATE questiontable SET ques_att='2' where uid='" + uid[pos] + "' ;");
                        }
                    }
                    else
                    {
                        // An unclicked right option only gets the right-answer text colour. This
                        // reveals it without marking it as chosen.
                        for (int j = 0; j < ansLen; j++)
                        {
                            if (ques[i].equals(answer[j]))
                            {
                                but1[i].setTextColor(Color.parseColor("#5BDB6B"));

                            }
                        }
                    }

                }
            }
        }, 100);


        Handler mHandler6 = new Handler();
        mHandler6.postDelayed(new Runnable() {
            public void run() {
                // This runs 2000 ms after the colouring pass posted at 100 ms on the same looper,
                // so the ques_att updates in that pass still use the old pos. pos is advanced only
                // here, after the answer row is stored.
                mrstored[pos] = str1;

                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE questiontable SET ans_pos=? where uid=?;",
                        new Object[] { str1, uid[pos] });

                int recount = gram.getInt("recount", 0);
                db = myDbHelper.getWritableDatabase();
                ContentValues cv = new ContentValues();
                cv.put("uid", uid[pos]);
                cv.put("clickid", str1);
                cv.put("date", strDate);
                cv.put("count", recount);
                cv.put("testtype", "Random");
                cv.put("title", "Random Test");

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
     * Same as mr_correct, but for the but options and the str answer.
     */
    public void iw_correct()
    {
        waveProgress.setVisibility(View.GONE);
        waitTimer.cancel();
        isRunning=false;
        Handler mHandler1 = new Handler();
        mHandler1.postDelayed(new Runnable() {
            public void run()
            {
                for (int i = 0; i < queslen; i++)
                {
                    boolean tmp=false;
                    System.out.println("i = " + i);
                    if (ansClicked[i] != -1)
                    {

                        tmp = false;
                        for (int j = 0; j < ansLen; j++)
                        {
                            if (ques[ansClicked[i]].equals(answer[j]))
                            {
                                but[i].setTextColor(Color.parseColor("#5BDB6B"));
                                but[i].setBackgroundResource(0);


                                tmp = true;
                                db = myDbHelper.getWritableDatabase();
                                db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"+uid[pos]+"' ;");
                            }
                        }


                        if (tmp == false)
                        {
                            but[i].setTextColor(Color.parseColor("#EC3C3C"));
                            but[i].setBackgroundResource(0);

                            db = myDbHelper.getWritableDatabase();

                            db.execSQL("UPDATE questiontable SET ques_att='2' where uid='" + uid[pos] + "' ;");

                        }

                    }
                    else
                    {
                        for (int j = 0; j < ansLen; j++)
                        {
                            if (ques[i].equals(answer[j]))
                            {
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
                // Same ordering as mr_correct: the 100 ms colouring pass reads uid[pos] before
                // this runnable moves pos on at 2000 ms.
                iwstored[pos] = str;

                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE questiontable SET ans_pos=? where uid=?;",
                        new Object[] { str, uid[pos] });

                int recount = gram.getInt("recount", 0);
                db = myDbHelper.getWritableDatabase();
                ContentValues cv = new ContentValues();
                cv.put("uid", uid[pos]);
                cv.put("clickid", str);
                cv.put("date", strDate);
                cv.put("count", recount);
                cv.put("testtype", "Random");
                cv.put("title", "Random Test");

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
     * Timeout path for sets == 1. It only reveals the right options that were left unclicked,
     * writes nothing to the database, and moves on after 2000 ms.
     */
    public void mr_correct1() {
        Handler mHandler1 = new Handler();
        mHandler1.postDelayed(new Runnable() {
            public void run() {
                for (int i = 0; i < queslen; i++) {
                    System.out.println("i = " + i);
                    if (ansClicked[i] == -1)
                    {
                            for (int j = 0; j < ansLen; j++)
                            {
                                if (ques[i].equals(answer[j]))
                                {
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


    /**
     * Timeout path for sets == 2. It works like mr_correct1 but on the but options.
     */
    public void iw_correct1() {


        waitTimer.cancel();
        isRunning=false;
        Handler mHandler1 = new Handler();
        mHandler1.postDelayed(new Runnable() {
            public void run() {
                for (int i = 0; i < queslen; i++) {
                    System.out.println("i = " + i);
                    if (ansClicked[i] == -1)
                    {
                            for (int j = 0; j < ansLen; j++)
                            {
                                if (ques[i].equals(answer[j]))
                                {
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
        // Ten-second countdown with one-second ticks. Callbacks arrive on the looper of the thread
        // that started it, so they can update waveProgress.
        waitTimer = new CountDownTimer(10000, 1000) {
            public void onTick(long millisUntilFinished) {
                isRunning=true;
                if(millisUntilFinished != 0) {
                    System.out.println("--- " + millisUntilFinished / 1000);


                    waveProgress.setVisibility(View.VISIBLE);
                    // The cast applies before the division, so 7400 ms left gives progress 7.
                    int t = (int)millisUntilFinished / 1000;
                    waveProgress.setProgress(t);
                }
                else
                {
                    /*If the remaining time is 0 then
                    * "onFinish()" is called explicitly.
                    */
                    onFinish();
                }
            }

            public void onFinish() {

                waveProgress.setVisibility(View.GONE);
                isRunning=false;
                waitTimer.cancel();

                // A sets value other than 1 or 2 only hides the progress and never advances to the
                // next question.
                if (sets == 1) {

                    mr_correct1();
                } else if (sets == 2) {
                    iw_correct1();
                }

            }
        }.start();

    }




}
