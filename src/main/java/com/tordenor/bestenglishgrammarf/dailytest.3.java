package com.tordenor.bestenglishgrammarf;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Quiz screen for a daily set of questions. The arrays uid, id, qtype, header, questions, options,
 * answers, right and rw are parallel and share the index pos. assign() either shows the question
 * at pos for answering, or shows the stored result read-only, depending on its daily_save row.
 */
public class dailytest extends ActionBarActivity implements View.OnClickListener,View.OnTouchListener,OnChartValueSelectedListener {

    static SharedPreferences mPreferences;
    AdRequest adRequest11;
    /**
     * Per-item pick state for MR and IW questions. -1 means the item at that index is not picked;
     * otherwise the entry holds the item's own index. It is rebuilt with queslen entries each time
     * an open MR or IW question is rendered.
     */
    int[] ansClicked;
    int queslen, ansLen;
    String[] answer;
    String[] answers;
    TextView btna, btnq;
    Button btncoopt1,btncoopt2,btncoopt3,btncoopt4,btncoopt5,btncoopt6;
    Button btnoption1,btnoption2,btnoption3,btnoption4;
    TextView btnques1,btnques2,btnques3,btnques4;
    CheckBox[] but;
    CheckBox[] but1;
    Cursor c1;
    Button choice1,choice2,choice3,choice4,preview,next;
    SQLiteDatabase db;
    SharedPreferences.Editor edit;
    EditText edtans1,edtans2,edtans3,edtans4,edtcoans1,edtcoans2;
    LinearLayout first,linercoques,linercoques1,linercoques2,linercoans,linerpredicate,linerquestions;
    LinearLayout framechoice1,framechoice3;
    FrameLayout frameoption1,frameoption2,frameq,frameques1,frameques2,frameques3,frameques4;
    SharedPreferences gram;
    String[] header;
    String[] id;
    Handler mHandler;
    DataBaseHelper myDbHelper;
    String[] options;
    PredicateLayoutUser predicate;
    ProgressBar progress;
    String[] qtype;
    String[] ques;
    InterstitialAd quesinterstitialAd;
    String[] questions;
    int review2;
    int[] right;
    String[] rw;
    int sets;
    Chronometer time;
    String[] topics_Id;
    int totalquestions;
    TextView txtquestion, txtlevel, txtheader,txtcoques1,txtcoques2,txtmfans;
    String type;
    String[] uid;
    CountDownTimer waitTimer;
    WaterWaveProgress waveProgress;
    /**
     * Index of the question on screen. The answer handlers advance it only inside their delayed
     * runnable. assign() moves it back into range when it falls below 0 or past the last question.
     */
    int pos = 0;
    String str = "";
    String str1 = "";
    /**
     * cnt counts IW picks and cnt1 counts MR picks; each is compared with ansLen to decide when a
     * selection is complete. k is the shared index for building item checkboxes and is reused by
     * the tap handlers.
     */
    int cnt=0,cnt1=0,k=0;
    /**
     * Offset between the chronometer base and elapsedRealtime. It is zero or negative while the
     * clock runs, and carries the elapsed time across a stop and restart.
     */
    long timeWhenStopped = 0;
    /**
     * True while waitTimer is counting down. Every cancel() of waitTimer in this class is paired
     * with setting this flag to false, and each cancel() is guarded by a check of it.
     */
    boolean isRunning=false;

    /**
     * Renders the question at pos. It clears per-question state, keeps pos in range and loads the
     * saved attempt. It then either shows the question for answering (ques_att not 1 or 2) or
     * shows the stored result without input. Each answer handler calls it again 1.5 s after a
     * choice, with pos already advanced.
     */
    public void assign() {

        // Pick counters must start at zero for each question. A partial MR or IW selection left
        // over from the previous question would otherwise count toward this question's ansLen.
        cnt1 = 0;
        cnt = 0;
        waveProgress.setVisibility( View.GONE );

        sets = 0;
    // A countdown still running from an MR or IW question is stopped, so it cannot finish while a
    // different question is shown. The isRunning check means cancel() is reached only for a
    // countdown this class marked as started.
    if(isRunning)
    {
        waitTimer.cancel();
        isRunning = false;
    }

        // The answer handlers make next and preview unclickable during the 1.5 s feedback delay.
        // They are made clickable again here for the new question.
        next.setClickable(true);
        preview.setClickable(true);
        // There is no question before index 0, so preview is hidden there. INVISIBLE keeps its
        // space in the layout.
        if (pos == 0) {
            preview.setVisibility(View.INVISIBLE);
        }
        else
        {
            preview.setVisibility(View.VISIBLE);
        }


        // review2 selects the mode for the whole render. 0 means the question can be answered; any
        // other value shows the correct answers and makes taps do nothing.
        review2 = gram.getInt("review2", 0);
        edit.commit();

        if (pos == (totalquestions - 1) && review2 == 0) {
            next.setVisibility(View.VISIBLE);
        }
        else
        {
            next.setVisibility(View.VISIBLE);
        }


        // If pos has dropped below 0, it is moved back by one and nothing is rendered, so the
        // current view stays.
        if (pos < 0) {
            pos++;
            System.out.println("can not move previous");
        } else if (pos >= totalquestions) {
            pos--;
            System.out.println("can not move next");
            details();
        } else {
            db = myDbHelper.getReadableDatabase();
            // One daily_save row per uid is expected, and only the first row is read. ques_att
            // goes to right[pos] and ans_pos goes to rw[pos]. The handlers below write ques_att as
            // 1 for a matching pick and 2 for a non-matching one. An open question that has been
            // shown gets 3.
            Cursor c1 = db.rawQuery("select * from daily_save where uid='" + uid[pos]+ "'  ", null);
            if (c1 != null && c1.getCount() != 0) {
                c1.moveToFirst();
            }
            System.out.println("select * from daily_save where uid='" + uid[pos]+ "'");
            right[pos] = c1.getInt(c1.getColumnIndex("ques_att"));
            rw[pos] = c1.getString(c1.getColumnIndex("ans_pos"));

            // Question not answered yet: show it for answering
            if (right[pos] != 1 && right[pos]!=2) {

                System.out.println("topic id ----:" + topics_Id[pos]);

                int re = gram.getInt("review2", 0);
                edit.commit();

                // The right[pos] test already holds here, so only re decides the outcome. In
                // review (re not 0), no row is updated and the ad counter does not advance.
                if (right[pos] != 1 && right[pos]!=2 && re == 0) {

                db = myDbHelper.getWritableDatabase();
                // This marks the row as shown but not answered. Because 3 is neither 1 nor 2, a
                // revisit still takes this branch, and the question can still be answered.
                db.execSQL("UPDATE daily_save SET ques_att='3'where uid='" + uid[pos] + "' ;");
                    System.out.println("UPDATE daily_save SET ques_att='3'where uid='" + uid[pos] + "' ;");
                    // indpra counts how many open questions have been shown outside review,
                    // revisits included. Example: the 15th such view reaches 15 below and the
                    // counter goes back to 0, so the next ad check comes 15 views later.
                    int ss = mPreferences.getInt("indpra", 0);
                    sharedPrefAddInt("indpra", ss + 1, mPreferences);
                    System.out.println("" + mPreferences.getInt("indpra", 0));
                    // Show an interstitial ad every 15 questions
                    if (mPreferences.getInt("indpra", 0) == 15) {
                        // An ad is shown only when the network is available and an ad is already
                        // loaded; a new load is requested right after show(). If either condition
                        // fails, this chance is skipped, not postponed.
                        if (isNetworkAvailable()) {
                            if (quesinterstitialAd.isLoaded()) {
                                quesinterstitialAd.show();
                                quesinterstitialAd.loadAd(adRequest11);
                            }
                        }
                        // The counter is reset whether or not an ad was shown above.
                        sharedPrefAddInt("indpra", 0, mPreferences);
                    }

                }

                   // Practice hides the chronometer. Test keeps it running outside review and
                   // hides it in review. Any other type leaves it as it was.
                   if (type.equals("Practice")) {
                       time.setVisibility( View.INVISIBLE);
                   }
                   else if(type.equals("Test")){

                       review2 = gram.getInt("review2", 0);
                       edit.commit();

                       if(review2 == 0) {

                       time.setVisibility(View.VISIBLE);
                       // This stops and restarts the chronometer without losing time. Example:
                       // base 10000 and elapsedRealtime 70000 give timeWhenStopped -60000. The new
                       // base is 70000 + (-60000) = 10000, so the clock still reads 60 s. Test
                       // time therefore adds up across questions instead of restarting at 0.
                       timeWhenStopped =  time.getBase() - SystemClock.elapsedRealtime();
                        time.stop();
                       time.setBase(SystemClock.elapsedRealtime() + timeWhenStopped);
                        time.start();

                   } else {

                           time.setVisibility(View.INVISIBLE);
                       }
                   }

                db = myDbHelper.getReadableDatabase();
                // This runs every time an open question is shown, revisits included. Writing the
                // same value again changes nothing further.
                db.execSQL("UPDATE questiontable SET daily_no='1' WHERE id='"+id[pos]+"';");

                System.out.println("atten----:" + right[pos]);

                // The same views serve every question kind, so everything is reset first.
                // Checkboxes from an earlier MR or IW question are removed. The four choices are
                // hidden, given the neutral listback_2 background, and made clickable again after
                // a previous answer locked them. Each kind below then shows only what it needs.
                predicate.removeAllViews();
                linerpredicate.setVisibility(View.VISIBLE);
                choice1.setVisibility(View.GONE);
                choice2.setVisibility(View.GONE);
                choice3.setVisibility(View.GONE);
                choice4.setVisibility(View.GONE);

                choice1.setBackgroundResource(R.drawable.listback_2);
                choice2.setBackgroundResource(R.drawable.listback_2);
                choice3.setBackgroundResource(R.drawable.listback_2);
                choice4.setBackgroundResource(R.drawable.listback_2);

                choice1.setClickable(true);
                choice2.setClickable(true);
                choice3.setClickable(true);
                choice4.setClickable(true);
                // Example: pos 2 of 10 questions shows "3/10" and fills the bar to 3 of 10.
                txtlevel.setText((pos + 1) + "/" + totalquestions);
                progress.setMax(totalquestions);
                progress.setProgress(pos + 1);


                String qty = qtype[pos];


                if (qty.equals("TF"))

                {

                    frameq.setVisibility(View.GONE);
                    frameques1.setVisibility(View.GONE);
                    frameques2.setVisibility(View.GONE);
                    frameques3.setVisibility(View.GONE);
                    frameques4.setVisibility(View.GONE);
                    frameoption1.setVisibility(View.GONE);
                    frameoption2.setVisibility(View.GONE);
                    linercoques.setVisibility(View.GONE);
                    linercoques1.setVisibility(View.GONE);
                    linercoques2.setVisibility(View.GONE);
                    linercoans.setVisibility(View.GONE);
                    predicate.setVisibility(View.GONE);
                    linerpredicate.setVisibility(View.GONE);
                    String tfoption = options[pos];
                    // split takes a regular expression, so the $ separator must be escaped.
                    // Unescaped, $ matches the end of input and nothing is split. Example:
                    // "True$False" gives ["True", "False"]. TF needs at least two parts.
                    String[] first = tfoption.split("\\$");
                    int length = first.length;


                    choice1.setVisibility(View.VISIBLE);
                    choice2.setVisibility(View.VISIBLE);
                    framechoice1.setVisibility(View.VISIBLE);
                    linerquestions.setVisibility(View.VISIBLE);
                    txtheader.setText(header[pos]);
                    txtquestion.setText(questions[pos]);
                    choice1.setText(first[0]);
                    choice2.setText(first[1]);

                    // In review the correct choice is marked iw_right immediately, and the click
                    // handlers below do nothing. Matching is by text, ignoring case, so the answer
                    // string must equal one option's text.
                    if(review2!= 0){

                        String answer = answers[pos];

                        if (answer.equalsIgnoreCase(choice2.getText().toString())) {

                            choice2.setBackgroundResource(R.drawable.iw_right);

                        }
                        else if (answer.equalsIgnoreCase(choice1.getText().toString())) {

                            choice1.setBackgroundResource(R.drawable.iw_right);


                        }
                    }

                    choice1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            // review2 is read again at click time instead of being taken from the
                            // render. A change while the question is on screen takes effect on the
                            // next tap.
                            review2 = gram.getInt("review2", 0);
                            edit.commit();
                            if (review2 == 0) {


                                // Both choices and the navigation buttons are locked, so a second
                                // tap or a page change cannot happen during the 1.5 s feedback.
                                // assign() makes next and preview clickable again.
                                choice1.setClickable(false);
                                choice2.setClickable(false);
                                next.setClickable(false);
                                preview.setClickable(false);
                                String answer = answers[pos];

                                if (answer.equalsIgnoreCase(choice1.getText().toString())) {

                                    choice1.setBackgroundResource(R.drawable.iw_right);


                                    // The feedback stays on screen for 1500 ms, then the next
                                    // question is shown. The database writes below run at once,
                                    // before this runnable, so uid[pos] still names the question
                                    // just answered. If pos++ ran ahead of those writes, the
                                    // result would be recorded on the next question's row.
                                    Handler mHandler = new Handler();
                                    mHandler.postDelayed(new Runnable() {


                                        public void run() {
                                            pos++;
                                            assign();


                                        }
                                    }, 1500);

                                    // '1' marks a pick whose text matched answers[pos].
                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE daily_save SET ques_att='1' where uid='" + uid[pos] + "' ;");

                                }
                                else
                                {

                                    // A wrong pick gets iw_rong. The matching choice, if there is
                                    // one, gets iw_right, so both show during the delay.
                                    choice1.setBackgroundResource(R.drawable.iw_rong);

                                    if (answer.equalsIgnoreCase(choice2.getText().toString())) {

                                        choice2.setBackgroundResource(R.drawable.iw_right);

                                    }


                                    Handler mHandler = new Handler();
                                    mHandler.postDelayed(new Runnable() {


                                        public void run() {
                                            pos++;
                                            assign();

                                        }
                                    }, 1500);

                                    // '2' marks a pick that did not match. Both 1 and 2 send a
                                    // revisit to the read-only view.
                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE daily_save SET ques_att='2' where uid='" + uid[pos] + "' ;");
                                }


                                db = myDbHelper.getWritableDatabase();
                                // ans_pos keeps the 1-based position of the pick, so choice1
                                // stores '1'. The read-only view maps this value back to a button
                                // to mark it iw_rong.
                                db.execSQL("UPDATE daily_save SET ans_pos='1' where uid='" + uid[pos] + "';");



                            }
                        }
                    });
                    choice2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            review2 = gram.getInt("review2", 0);
                            edit.commit();
                            if (review2 == 0) {


                                choice1.setClickable(false);
                                choice2.setClickable(false);
                                next.setClickable(false);
                                preview.setClickable(false);
                                String answer = answers[pos];
                                if (answer.equalsIgnoreCase(choice2.getText().toString())) {

                                    choice2.setBackgroundResource(R.drawable.iw_right);


                                    Handler mHandler = new Handler();
                                    mHandler.postDelayed(new Runnable() {


                                        public void run() {
                                            pos++;
                                            assign();


                                        }
                                    }, 1500);

                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE daily_save SET ques_att='1' where uid='" + uid[pos] + "' ;");

                                }
                                else
                                {

                                    choice2.setBackgroundResource(R.drawable.iw_rong);

                                    if (answer.equalsIgnoreCase(choice1.getText().toString())) {

                                        choice1.setBackgroundResource(R.drawable.iw_right);

                                    }


                                    Handler mHandler = new Handler();
                                    mHandler.postDelayed(new Runnable() {


                                        public void run() {
                                            pos++;
                                            assign();

                                        }
                                    }, 1500);

                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE daily_save SET ques_att='2' where uid='" + uid[pos] + "' ;");
                                }


                                db = myDbHelper.getWritableDatabase();
                                // choice2 stores '2'. With four choices the values run up to '4',
                                // in button order.
                                db.execSQL("UPDATE daily_save SET ans_pos='2' where uid='" + uid[pos] + "';");



                            }
                        }
                    });
                }
                else if (qty.equals("MC"))
                {


                    frameq.setVisibility(View.GONE);
                    frameques1.setVisibility(View.GONE);
                    frameques2.setVisibility(View.GONE);
                    frameques3.setVisibility(View.GONE);

                    frameques4.setVisibility(View.GONE);
                    frameoption1.setVisibility(View.GONE);
                    frameoption2.setVisibility(View.GONE);
                    linercoques.setVisibility(View.GONE);
                    linercoques1.setVisibility(View.GONE);
                    linercoques2.setVisibility(View.GONE);
                    linercoans.setVisibility(View.GONE);

                    predicate.setVisibility(View.GONE);
                    linerpredicate.setVisibility(View.GONE);

                    String tfoption = options[pos];
                    String[] first = tfoption.split("\\$");
                    int optlen = first.length;
                    // Length of the question text. An empty question hides linerquestions, so only
                    // the header and the choices show.
                    int optlen1 = questions[pos].length();

                    linerpredicate.setVisibility(View.GONE);
                    // Only two or four options are laid out. With any other count the choices stay
                    // hidden from the reset above, and the question cannot be answered.
                    if (optlen == 2) {
                        framechoice1.setVisibility(View.VISIBLE);
                        choice1.setVisibility(View.VISIBLE);
                        choice2.setVisibility(View.VISIBLE);
                        if(optlen1 > 0){
                            linerquestions.setVisibility(View.VISIBLE);

                        }
                        else
                        {
                            linerquestions.setVisibility(View.GONE);
                        }
                        txtheader.setText(header[pos]);
                        txtquestion.setText(questions[pos]);
                        choice1.setText(first[0]);
                        choice2.setText(first[1]);

                        if(review2!= 0){

                            String answer = answers[pos];

                            if (answer.equalsIgnoreCase(choice2.getText().toString())) {

                                choice2.setBackgroundResource(R.drawable.iw_right);

                            }
                            else if (answer.equalsIgnoreCase(choice1.getText().toString())) {

                                choice1.setBackgroundResource(R.drawable.iw_right);


                            }
                        }

                        // Listeners are set on every render and replace those from the previous
                        // question. Each one reads answers[pos] at tap time, not at render time.
                        choice1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                review2 = gram.getInt("review2", 0);
                                edit.commit();
                                if (review2 == 0) {


                                    choice1.setClickable(false);
                                    choice2.setClickable(false);
                                    next.setClickable(false);
                                    preview.setClickable(false);
                                    String answer = answers[pos];

                                    if (answer.equalsIgnoreCase(choice1.getText().toString())) {

                                        choice1.setBackgroundResource(R.drawable.iw_right);


                                        Handler mHandler = new Handler();
                                        mHandler.postDelayed(new Runnable() {


                                            public void run() {
                                                pos++;
                                                assign();


                                            }
                                        }, 1500);

                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='1' where uid='" + uid[pos] + "' ;");

                                    }
                                    else
                                    {

                                        choice1.setBackgroundResource(R.drawable.iw_rong);

                                        if (answer.equalsIgnoreCase(choice2.getText().toString())) {

                                            choice2.setBackgroundResource(R.drawable.iw_right);

                                        }


                                        Handler mHandler = new Handler();
                                        mHandler.postDelayed(new Runnable() {


                                            public void run() {
                                                pos++;
                                                assign();

                                            }
                                        }, 1500);

                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='2' where uid='" + uid[pos] + "' ;");
                                    }


                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE daily_save SET ans_pos='1' where uid='" + uid[pos] + "';");



                                }
                            }
                        });
                        choice2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                review2 = gram.getInt("review2", 0);
                                edit.commit();
                                if (review2 == 0) {


                                    choice1.setClickable(false);
                                    choice2.setClickable(false);
                                    next.setClickable(false);
                                    preview.setClickable(false);
                                    String answer = answers[pos];
                                    if (answer.equalsIgnoreCase(choice2.getText().toString())) {

                                        choice2.setBackgroundResource(R.drawable.iw_right);


                                        Handler mHandler = new Handler();
                                        mHandler.postDelayed(new Runnable() {


                                            public void run() {
                                                pos++;
                                                assign();


                                            }
                                        }, 1500);

                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='1' where uid='" + uid[pos] + "' ;");

                                    }
                                    else
                                    {

                                        choice2.setBackgroundResource(R.drawable.iw_rong);

                                        if (answer.equalsIgnoreCase(choice1.getText().toString())) {

                                            choice1.setBackgroundResource(R.drawable.iw_right);

                                        }


                                        Handler mHandler = new Handler();
                                        mHandler.postDelayed(new Runnable() {


                                            public void run() {
                                                pos++;
                                                assign();

                                            }
                                        }, 1500);

                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='2' where uid='" + uid[pos] + "' ;");
                                    }


                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE daily_save SET ans_pos='2' where uid='" + uid[pos] + "';");


                                }
                            }
                        });

                    } else if (optlen == 4) {

                        // framechoice3 holds the second row, which only choices 3 and 4 need.
                        framechoice1.setVisibility(View.VISIBLE);
                        framechoice3.setVisibility(View.VISIBLE);
                        choice1.setVisibility(View.VISIBLE);
                        choice2.setVisibility(View.VISIBLE);
                        choice3.setVisibility(View.VISIBLE);
                        choice4.setVisibility(View.VISIBLE);

                        if(optlen1 > 0){
                            linerquestions.setVisibility(View.VISIBLE);

                        }
                        else
                        {
                            linerquestions.setVisibility(View.GONE);
                        }
                        txtheader.setText(header[pos]);
                        txtquestion.setText(questions[pos]);
                        choice1.setText(first[0]);
                        choice2.setText(first[1]);
                        choice3.setText(first[2]);
                        choice4.setText(first[3]);

                        if(review2!= 0){

                            String answer = answers[pos];

                            // Review marks the first text match in the order 2, 1, 3, 4. If two
                            // options are equal ignoring case, only the first in that order is
                            // marked.
                            if (answer.equalsIgnoreCase(choice2.getText().toString())) {

                                choice2.setBackgroundResource(R.drawable.iw_right);

                            }
                            else if (answer.equalsIgnoreCase(choice1.getText().toString())) {

                                choice1.setBackgroundResource(R.drawable.iw_right);


                            }
                            else if (answer.equalsIgnoreCase(choice3.getText().toString())) {

                                choice3.setBackgroundResource(R.drawable.iw_right);


                            }
                            else if (answer.equalsIgnoreCase(choice4.getText().toString())) {

                                choice4.setBackgroundResource(R.drawable.iw_right);


                            }
                        }
                        choice1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                review2 = gram.getInt("review2", 0);
                                edit.commit();
                                if (review2 == 0) {


                                    choice1.setClickable(false);
                                    choice2.setClickable(false);
                                    choice3.setClickable(false);
                                    choice4.setClickable(false);
                                    String answer = answers[pos];
                                    next.setClickable(false);
                                    preview.setClickable(false);
                                    if (answer.equalsIgnoreCase(choice1.getText().toString())) {

                                        choice1.setBackgroundResource(R.drawable.iw_right);


                                            Handler mHandler = new Handler();
                                            mHandler.postDelayed(new Runnable() {
                                                public void run() {
                                                    pos++;
                                                    assign();


                                            }
                                        }, 1500);

                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='1' where uid='" + uid[pos] + "' ;");

                                    }
                                    else
                                    {
                                        choice1.setBackgroundResource(R.drawable.iw_rong);

                                        if (answer.equalsIgnoreCase(choice2.getText().toString())) {

                                            choice2.setBackgroundResource(R.drawable.iw_right);

                                        } else if (answer.equalsIgnoreCase(choice3.getText().toString())) {

                                            choice3.setBackgroundResource(R.drawable.iw_right);


                                        } else if (answer.equalsIgnoreCase(choice4.getText().toString())) {

                                            choice4.setBackgroundResource(R.drawable.iw_right);


                                        }


                                        Handler mHandler = new Handler();
                                        mHandler.postDelayed(new Runnable() {


                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);

                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='2' where uid='" + uid[pos] + "' ;");
                                    }


                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE daily_save SET ans_pos='1' where uid='" + uid[pos] + "';");



                                }
                            }
                        });

                        choice2.
                                setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        review2 = gram.getInt("review2", 0);
                                        edit.commit();
                                        if (review2 == 0) {


                                            choice1.setClickable(false);
                                            choice2.setClickable(false);
                                            choice3.setClickable(false);
                                            choice4.setClickable(false);
                                            String answer = answers[pos];
                                            next.setClickable(false);
                                            preview.setClickable(false);
                                            if (answer.equalsIgnoreCase(choice2.getText().toString())) {

                                                choice2.setBackgroundResource(R.drawable.iw_right);

                                                Handler mHandler = new Handler();
                                                mHandler.postDelayed(new Runnable() {

                                                    public void run() {
                                                        pos++;
                                                        assign();


                                                    }
                                                }, 1500);

                                                db = myDbHelper.getWritableDatabase();
                                                db.execSQL("UPDATE daily_save SET ques_att='1' where uid='" + uid[pos] + "' ;");

                                            } else {

                                                choice2.setBackgroundResource(R.drawable.iw_rong);

                                                if (answer.equalsIgnoreCase(choice1.getText().toString())) {
                                                    choice1.setBackgroundResource(R.drawable.iw_right);
                                                }

                                                 else if(answer.equalsIgnoreCase(choice3.getText().toString())){
                                                    choice3.setBackgroundResource(R.drawable.iw_right);
                                                }


                                                else if(answer.equalsIgnoreCase(choice4.getText().toString())){
                                                    choice4.setBackgroundResource(R.drawable.iw_right);


                                                }

                                                Handler mHandler = new Handler();
                                                mHandler.postDelayed(new Runnable() {


                                                    public void run() {
                                                        pos++;
                                                        assign();
                                                    }
                                                }, 1500);

                                                db = myDbHelper.getWritableDatabase();
                                                db.execSQL("UPDATE daily_save SET ques_att='2' where uid='" + uid[pos] + "' ;");
                                            }


                                            db = myDbHelper.getWritableDatabase();
                                            db.execSQL("UPDATE daily_save SET ans_pos='2' where uid='" + uid[pos] + "';");



                                        }
                                    }
                                });
                        choice3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                review2 = gram.getInt("review2", 0);
                                edit.commit();
                                if (review2 == 0) {


                                    choice1.setClickable(false);
                                    choice2.setClickable(false);
                                    choice3.setClickable(false);
                                    choice4.setClickable(false);
                                    String answer = answers[pos];
                                    next.setClickable(false);
                                    preview.setClickable(false);
                                    if (answer.equalsIgnoreCase(choice3.getText().toString())) {

                                        choice3.setBackgroundResource(R.drawable.iw_right);

                                            Handler mHandler = new Handler();
                                            mHandler.postDelayed(new Runnable() {
                                                public void run() {
                                                    pos++;
                                                    assign();


                                            }
                                        }, 1500);

                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='1' where uid='" + uid[pos] + "' ;");

                                    }
                                    else
                                    {

                                        choice3.setBackgroundResource(R.drawable.iw_rong);
                                        if (answer.equalsIgnoreCase(choice1.getText().toString())) {
                                            choice1.setBackgroundResource(R.drawable.iw_right);
                                        }
                                        else if(answer.equalsIgnoreCase(choice2.getText().toString())){
                                            choice2.setBackgroundResource(R.drawable.iw_right);
                                        }


                                        else if(answer.equalsIgnoreCase(choice4.getText().toString())){
                                            choice4.setBackgroundResource(R.drawable.iw_right);


                                        }


                                        Handler mHandler = new Handler();
                                        mHandler.postDelayed(new Runnable() {


                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);

                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='2' where uid='" + uid[pos] + "' ;");
                                    }


                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ans_pos='3' where uid='" + uid[pos] + "';");


                                }
                            }
                        });
                        choice4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                review2 = gram.getInt("review2", 0);
                                edit.commit();
                                if (review2 == 0) {


                                    choice1.setClickable(false);
                                    choice2.setClickable(false);
                                    choice3.setClickable(false);
                                    choice4.setClickable(false);
                                    String answer = answers[pos];
                                    next.setClickable(false);
                                    preview.setClickable(false);
                                    if (answer.equalsIgnoreCase(choice4.getText().toString())) {

                                        choice4.setBackgroundResource(R.drawable.iw_right);

                                            Handler mHandler = new Handler();
                                            mHandler.postDelayed(new Runnable() {
                                                public void run() {
                                                    pos++;
                                                    assign();


                                            }
                                        }, 1500);

                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='1' where uid='" + uid[pos] + "' ;");

                                    }
                                    else
                                    {
                                        choice4.setBackgroundResource(R.drawable.iw_rong);
                                        if (answer.equalsIgnoreCase(choice1.getText().toString())) {
                                            choice1.setBackgroundResource(R.drawable.iw_right);
                                        }
                                        else if(answer.equalsIgnoreCase(choice2.getText().toString())){
                                            choice2.setBackgroundResource(R.drawable.iw_right);


                                        } else if(answer.equalsIgnoreCase(choice3.getText().toString())){
                                            choice3.setBackgroundResource(R.drawable.iw_right);


                                        }


                                        Handler mHandler = new Handler();
                                        mHandler.postDelayed(new Runnable() {


                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);

                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='2' where uid='" + uid[pos] + "' ;");
                                    }


                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ans_pos='4' where uid='" + uid[pos] + "';");


                                }
                            }
                        });
                    }
                }
                else if (qty.equals("MR")) {

                    frameq.setVisibility(View.GONE);
                    frameques1.setVisibility(View.GONE);
                    frameques2.setVisibility(View.GONE);
                    frameques3.setVisibility(View.GONE);
                    frameques4.setVisibility(View.GONE);
                    frameoption1.setVisibility(View.GONE);
                    frameoption2.setVisibility(View.GONE);
                    linerquestions.setVisibility(View.GONE);
                    predicate.setVisibility(View.VISIBLE);
                    linerpredicate.setVisibility(View.VISIBLE);

                    // MR items are the $-separated parts of the question text. The correct items
                    // are the $-separated parts of answers[pos]. Example: question "a$b$c$d" and
                    // answer "b$d" give queslen 4 and ansLen 2.
                    String tfoption = questions[pos];
                    ques = tfoption.split("\\$");
                    queslen = ques.length;
                    System.out.println("IW----Questions lenth----:" + queslen);
                    String tfoption1 = answers[pos];
                    answer = tfoption1.split("\\$");
                    ansLen = answer.length;
                    System.out.println("IW Ans Le-----" + ansLen);
                    txtheader.setText(header[pos]);


                    // The countdown starts only if none is running. Earlier in this method any
                    // earlier countdown was cancelled, so each open MR question starts a fresh
                    // one.
                    if (review2 == 0 && !isRunning ) {

                        timeenew();
                        waveProgress.setVisibility( View.VISIBLE );
                    }

                    // sets is 1 for MR and 2 for IW. It was reset to 0 above, so other kinds leave
                    // it at 0.
                    sets = 1;


                    // Room is fixed at 100 boxes. A question with more than 100 parts does not fit
                    // this array.
                    but1 = new CheckBox[100];

                    ansClicked = new int[queslen];

                    for (k = 0; k < queslen; k++) {
                        ansClicked[k] = -1;
                        but1[k] = new CheckBox(this);
                        but1[k].setText(" " + ques[k]);
                        but1[k].setPadding(0, 8, 0, 8);
                        but1[k].setTag(k);
                        but1[k].setTextColor(Color.BLACK);
                        but1[k].setBackgroundResource(R.drawable.defaulshape);
                        but1[k].setBackgroundColor(Color.TRANSPARENT);
                        but1[k].setButtonDrawable(R.drawable.transparentshape);
                        but1[k].setChecked(false);
                        // The activity is the default click listener. Outside review it is
                        // replaced below by the toggle listener, so in review taps reach this
                        // class's onClick instead.
                        but1[k].setOnClickListener(this);


                        predicate.addView(but1[k]);

                        // str1 collects picks as ",i,j". It is cleared on each pass, so it starts
                        // empty for this question.
                        str1 = "";
                        review2 = gram.getInt("review2", 0);
                        edit.commit();

                        if (review2 == 0) {

                            // A tap toggles an item: tapping an unpicked item adds it, and tapping
                            // a picked item removes it. When the number of picks reaches ansLen,
                            // the selection is final. All items are disabled, navigation is
                            // locked, the countdown stops and mr_correct() runs. Example: with
                            // ansLen 2, picking items 0 then 3 leaves str1 as ",0,3" and calls
                            // mr_correct() on the second tap.
                            but1[k].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                // Restart the answer timer on every selection
                                if(isRunning)
                                {
                                    waitTimer.cancel();
                                    isRunning = false;
                                }

                                if(!isRunning)
                                {
                                    timeenew();
                                    waveProgress.setVisibility( View.VISIBLE );
                                }

                                // The tag set when the box was built is its index in ques, so it
                                // indexes ansClicked and but1 directly.
                                int tag = (int) v.getTag();
                                if (ansClicked[tag] == -1) {
                                    cnt1++;
                                    System.out.println("cnt----"+cnt1);
                                    str1 = str1 + "," + ((v.getTag()));
                                    ansClicked[(int) v.getTag()] = (int) v.getTag();
                                    but1[(int) (v.getTag())].setBackgroundResource(R.drawable.iw_click);
                                    if (cnt1 == ansLen) {

                                        // This reuses the field k; the builder loop has already
                                        // finished by the time a tap arrives.
                                        for(k=0;k<queslen;k++) {

                                            but1[k].setEnabled(false);

                                        }
                                        next.setClickable(false);
                                        preview.setClickable(false);

                                        cnt1 = 0;

                                        waveProgress.setVisibility( View.GONE );
                                        waitTimer.cancel();

                                        isRunning = false;
                                        mr_correct();
                                    }
                                } else {

                                    // Removing a pick lowers cnt1, so the user must pick again
                                    // before the count reaches ansLen.
                                    but1[(int) (v.getTag())].setBackgroundResource(R.drawable.transparentshape);
                                    ansClicked[tag] = -1;
                                    cnt1--;
                                }

                            }
                        });}
                        else{


                            // In review the items that belong to the answer get #5BDB6B text. This
                            // check sits inside the builder loop, so it runs once for each box
                            // built. At pass k only boxes 0..k exist. The ansClicked entries above
                            // k are still 0 from array creation, not -1, so boxes not yet built
                            // are skipped and never read.
                            for (int i = 0; i < queslen; i++) {

                                if (ansClicked[i] == -1) {
                                    for (int j = 0; j < ansLen; j++) {
                                        // This is an exact, case-sensitive match, unlike the
                                        // equalsIgnoreCase used for the choice buttons.
                                        if (ques[i].equals(answer[j])) {
                                            but1[i].setTextColor(Color.parseColor("#5BDB6B"));
                                        }
                                    }
                                }
                            }

                        }
                    }


                } else if (qty.equals("FB")) {


                    frameq.setVisibility(View.GONE);
                    frameques1.setVisibility(View.GONE);
                    frameques2.setVisibility(View.GONE);
                    frameques3.setVisibility(View.GONE);

                    frameques4.setVisibility(View.GONE);
                    frameoption1.setVisibility(View.GONE);
                    frameoption2.setVisibility(View.GONE);
                    linercoques.setVisibility(View.GONE);
                    linercoques1.setVisibility(View.GONE);
                    linercoques2.setVisibility(View.GONE);
                    linercoans.setVisibility(View.GONE);
                    predicate.setVisibility(View.GONE);
                    linerpredicate.setVisibility(View.GONE);


                    linerquestions.setVisibility(View.VISIBLE);

                    String tfoption = options[pos];
                    String[] first = tfoption.split("\\$");
                    int optlen = first.length;
                    if (optlen == 2) {
                        choice1.setVisibility(View.VISIBLE);
                        choice2.setVisibility(View.VISIBLE);
                        framechoice1.setVisibility(View.VISIBLE);


                        txtheader.setText(header[pos]);
                        String fbques = questions[pos];
                        // Each $ in a fill-in question is shown as a space. Example: "go$school"
                        // is shown as "go school".
                        fbques = fbques.replace("$", " ");
                        txtquestion.setText(fbques);
                        choice1.setText(first[0]);
                        choice2.setText(first[1]);

                        if(review2!= 0){

                            String answer = answers[pos];

                            if (answer.equalsIgnoreCase(choice2.getText().toString())) {

                                choice2.setBackgroundResource(R.drawable.iw_right);

                            }
                            else if (answer.equalsIgnoreCase(choice1.getText().toString())) {

                                choice1.setBackgroundResource(R.drawable.iw_right);


                            }
                        }

                        choice1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                review2 = gram.getInt("review2", 0);
                                edit.commit();
                                if (review2 == 0) {


                                    choice1.setClickable(false);
                                    choice2.setClickable(false);
                                    next.setClickable(false);
                                    preview.setClickable(false);
                                    String answer = answers[pos];

                                    if (answer.equalsIgnoreCase(choice1.getText().toString())) {

                                        choice1.setBackgroundResource(R.drawable.iw_right);


                                        Handler mHandler = new Handler();
                                        mHandler.postDelayed(new Runnable() {


                                            public void run() {
                                                pos++;
                                                assign();


                                            }
                                        }, 1500);

                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='1' where uid='" + uid[pos] + "' ;");

                                    }
                                    else
                                    {

                                        choice1.setBackgroundResource(R.drawable.iw_rong);

                                        if (answer.equalsIgnoreCase(choice2.getText().toString())) {

                                            choice2.setBackgroundResource(R.drawable.iw_right);

                                        }


                                        Handler mHandler = new Handler();
                                        mHandler.postDelayed(new Runnable() {


                                            public void run() {
                                                pos++;
                                                assign();

                                            }
                                        }, 1500);

                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='2' where uid='" + uid[pos] + "' ;");
                                    }


                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE daily_save SET ans_pos='1' where uid='" + uid[pos] + "';");



                                }
                            }
                        });
                        choice2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                review2 = gram.getInt("review2", 0);
                                edit.commit();
                                if (review2 == 0) {


                                    choice1.setClickable(false);
                                    choice2.setClickable(false);
                                    next.setClickable(false);
                                    preview.setClickable(false);
                                    String answer = answers[pos];
                                    if (answer.equalsIgnoreCase(choice2.getText().toString())) {

                                        choice2.setBackgroundResource(R.drawable.iw_right);


                                        Handler mHandler = new Handler();
                                        mHandler.postDelayed(new Runnable() {


                                            public void run() {
                                                pos++;
                                                assign();


                                            }
                                        }, 1500);

                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='1' where uid='" + uid[pos] + "' ;");

                                    }
                                    else
                                    {

                                        choice2.setBackgroundResource(R.drawable.iw_rong);

                                        if (answer.equalsIgnoreCase(choice1.getText().toString())) {

                                            choice1.setBackgroundResource(R.drawable.iw_right);

                                        }


                                        Handler mHandler = new Handler();
                                        mHandler.postDelayed(new Runnable() {


                                            public void run() {
                                                pos++;
                                                assign();

                                            }
                                        }, 1500);

                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='2' where uid='" + uid[pos] + "' ;");
                                    }


                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE daily_save SET ans_pos='2' where uid='" + uid[pos] + "';");



                                }
                            }
                        });

                    } else if (optlen == 4) {
                        choice1.setVisibility(View.VISIBLE);
                        choice2.setVisibility(View.VISIBLE);
                        choice3.setVisibility(View.VISIBLE);
                        choice4.setVisibility(View.VISIBLE);
                        framechoice1.setVisibility(View.VISIBLE);
                        framechoice3.setVisibility(View.VISIBLE);
                        linerquestions.setVisibility(View.VISIBLE);

                        txtheader.setText(header[pos]);
                        String fbques = questions[pos];
                        fbques = fbques.replace("$", " ");
                        txtquestion.setText(fbques);
                        choice1.setText(first[0]);
                        choice2.setText(first[1]);
                        choice3.setText(first[2]);
                        choice4.setText(first[3]);

                        if(review2!= 0){

                            String answer = answers[pos];

                            if (answer.equalsIgnoreCase(choice2.getText().toString())) {

                                choice2.setBackgroundResource(R.drawable.iw_right);

                            }
                            else if (answer.equalsIgnoreCase(choice1.getText().toString())) {

                                choice1.setBackgroundResource(R.drawable.iw_right);


                            }
                            else if (answer.equalsIgnoreCase(choice3.getText().toString())) {

                                choice3.setBackgroundResource(R.drawable.iw_right);


                            }
                            else if (answer.equalsIgnoreCase(choice4.getText().toString())) {

                                choice4.setBackgroundResource(R.drawable.iw_right);


                            }
                        }

                        choice1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                review2 = gram.getInt("review2", 0);
                                edit.commit();
                                if (review2 == 0) {


                                    choice1.setClickable(false);
                                    choice2.setClickable(false);
                                    choice3.setClickable(false);
                                    choice4.setClickable(false);
                                    String answer = answers[pos];
                                    next.setClickable(false);
                                    preview.setClickable(false);
                                    if (answer.equalsIgnoreCase(choice1.getText().toString())) {

                                        choice1.setBackgroundResource(R.drawable.iw_right);


                                        Handler mHandler = new Handler();
                                        mHandler.postDelayed(new Runnable() {
                                            public void run() {
                                                pos++;
                                                assign();


                                            }
                                        }, 1500);

                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='1' where uid='" + uid[pos] + "' ;");

                                    }
                                    else
                                    {
                                        choice1.setBackgroundResource(R.drawable.iw_rong);

                                        if (answer.equalsIgnoreCase(choice2.getText().toString())) {

                                            choice2.setBackgroundResource(R.drawable.iw_right);

                                        } else if (answer.equalsIgnoreCase(choice3.getText().toString())) {

                                            choice3.setBackgroundResource(R.drawable.iw_right);


                                        } else if (answer.equalsIgnoreCase(choice4.getText().toString())) {

                                            choice4.setBackgroundResource(R.drawable.iw_right);


                                        }


                                        Handler mHandler = new Handler();
                                        mHandler.postDelayed(new Runnable() {


                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);

                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='2' where uid='" + uid[pos] + "' ;");
                                    }


                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE daily_save SET ans_pos='1' where uid='" + uid[pos] + "';");



                                }
                            }
                        });

                        choice2.
                                setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        review2 = gram.getInt("review2", 0);
                                        edit.commit();
                                        if (review2 == 0) {


                                            choice1.setClickable(false);
                                            choice2.setClickable(false);
                                            choice3.setClickable(false);
                                            choice4.setClickable(false);
                                            String answer = answers[pos];
                                            next.setClickable(false);
                                            preview.setClickable(false);
                                            if (answer.equalsIgnoreCase(choice2.getText().toString())) {

                                                choice2.setBackgroundResource(R.drawable.iw_right);

                                                Handler mHandler = new Handler();
                                                mHandler.postDelayed(new Runnable() {

                                                    public void run() {
                                                        pos++;
                                                        assign();


                                                    }
                                                }, 1500);

                                                db = myDbHelper.getWritableDatabase();
                                                db.execSQL("UPDATE daily_save SET ques_att='1' where uid='" + uid[pos] + "' ;");

                                            } else {

                                                choice2.setBackgroundResource(R.drawable.iw_rong);

                                                if (answer.equalsIgnoreCase(choice1.getText().toString())) {
                                                    choice1.setBackgroundResource(R.drawable.iw_right);
                                                }

                                                else if(answer.equalsIgnoreCase(choice3.getText().toString())){
                                                    choice3.setBackgroundResource(R.drawable.iw_right);


                                                }

                                                else if(answer.equalsIgnoreCase(choice4.getText().toString())){
                                                    choice4.setBackgroundResource(R.drawable.iw_right);


                                                }

                                                Handler mHandler = new Handler();
                                                mHandler.postDelayed(new Runnable() {


                                                    public void run() {
                                                        pos++;
                                                        assign();
                                                    }
                                                }, 1500);

                                                db = myDbHelper.getWritableDatabase();
                                                db.execSQL("UPDATE daily_save SET ques_att='2' where uid='" + uid[pos] + "' ;");
                                            }


                                            db = myDbHelper.getWritableDatabase();
                                            db.execSQL("UPDATE daily_save SET ans_pos='2' where uid='" + uid[pos] + "';");


                                        }
                                    }
                                });
                        choice3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                review2 = gram.getInt("review2", 0);
                                edit.commit();
                                if (review2 == 0) {


                                    choice1.setClickable(false);
                                    choice2.setClickable(false);
                                    choice3.setClickable(false);
                                    choice4.setClickable(false);
                                    String answer = answers[pos];
                                    next.setClickable(false);
                                    preview.setClickable(false);
                                    if (answer.equalsIgnoreCase(choice3.getText().toString())) {

                                        choice3.setBackgroundResource(R.drawable.iw_right);

                                        Handler mHandler = new Handler();
                                        mHandler.postDelayed(new Runnable() {
                                            public void run() {
                                                pos++;
                                                assign();


                                            }
                                        }, 1500);

                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='1' where uid='" + uid[pos] + "' ;");

                                    }
                                    else
                                    {

                                        choice3.setBackgroundResource(R.drawable.iw_rong);
                                        if (answer.equalsIgnoreCase(choice1.getText().toString())) {
                                            choice1.setBackgroundResource(R.drawable.iw_right);
                                        }

                                        else if(answer.equalsIgnoreCase(choice2.getText().toString())){
                                            choice2.setBackgroundResource(R.drawable.iw_right);


                                        }


                                        else if(answer.equalsIgnoreCase(choice4.getText().toString())){
                                            choice4.setBackgroundResource(R.drawable.iw_right);


                                        }


                                        Handler mHandler = new Handler();
                                        mHandler.postDelayed(new Runnable() {


                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);

                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='2' where uid='" + uid[pos] + "' ;");
                                    }


                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE daily_save SET ans_pos='3' where uid='" + uid[pos] + "';");



                                }
                            }
                        });
                        choice4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                review2 = gram.getInt("review2", 0);
                                edit.commit();
                                if (review2 == 0) {


                                    choice1.setClickable(false);
                                    choice2.setClickable(false);
                                    choice3.setClickable(false);
                                    choice4.setClickable(false);
                                    String answer = answers[pos];
                                    next.setClickable(false);
                                    preview.setClickable(false);
                                    if (answer.equalsIgnoreCase(choice4.getText().toString())) {

                                        choice4.setBackgroundResource(R.drawable.iw_right);

                                        Handler mHandler = new Handler();
                                        mHandler.postDelayed(new Runnable() {
                                            public void run() {
                                                pos++;
                                                assign();


                                            }
                                        }, 1500);

                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='1' where uid='" + uid[pos] + "' ;");

                                    }
                                    else
                                    {
                                        choice4.setBackgroundResource(R.drawable.iw_rong);
                                        if (answer.equalsIgnoreCase(choice1.getText().toString())) {
                                            choice1.setBackgroundResource(R.drawable.iw_right);
                                        }
                                        else if(answer.equalsIgnoreCase(choice2.getText().toString())){
                                            choice2.setBackgroundResource(R.drawable.iw_right);


                                        } else if(answer.equalsIgnoreCase(choice3.getText().toString())){
                                            choice3.setBackgroundResource(R.drawable.iw_right);


                                        }


                                        Handler mHandler = new Handler();
                                        mHandler.postDelayed(new Runnable() {


                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);

                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='2' where uid='" + uid[pos] + "' ;");
                                    }

                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE daily_save SET ans_pos='4' where uid='" + uid[pos] + "';");

                                }
                            }
                        });
                    }


                } else if (qty.equals("IW")) {


                    frameq.setVisibility(View.GONE);
                    frameques1.setVisibility(View.GONE);
                    frameques2.setVisibility(View.GONE);
                    frameques3.setVisibility(View.GONE);
                    frameques4.setVisibility(View.GONE);
                    frameoption1.setVisibility(View.GONE);
                    frameoption2.setVisibility(View.GONE);
                    linerquestions.setVisibility(View.GONE);
                    predicate.setVisibility(View.VISIBLE);
                    linerpredicate.setVisibility(View.VISIBLE);

                    String tfoption = questions[pos];
                    ques = tfoption.split("\\$");
                    queslen = ques.length;
                    System.out.println("IW----Questions lenth----:" + queslen);
                    String tfoption1 = answers[pos];
                    answer = tfoption1.split("\\$");
                    ansLen = answer.length;
                    System.out.println("IW Ans Le-----" + ansLen);
                    txtheader.setText(header[pos]);


                    if (review2 == 0 && !isRunning ) {

                        timeenew();
                        waveProgress.setVisibility( View.VISIBLE );
                    }

                    // IW mirrors MR but uses but, cnt and str, and finishes with iw_correct().
                    sets = 2;


                    but =  new CheckBox[100];

                   ansClicked = new int[queslen];

                    for (k = 0; k < queslen; k++) {
                        ansClicked[k] = -1;
                        but[k] = new CheckBox(this);
                        but[k].setText(" " + ques[k]);
                        but[k].setPadding(0, 8, 0, 8);
                        but[k].setTag(k);
                        but[k].setTextColor(Color.BLACK);
                        but[k].setBackgroundResource(R.drawable.defaulshape);
                        but[k].setBackgroundColor(Color.TRANSPARENT);
                        but[k].setButtonDrawable(R.drawable.transparentshape);
                        but[k].setChecked(false);
                        but[k].setOnClickListener(this);


                        predicate.addView(but[k]);

                        str = "";
                        review2 = gram.getInt("review2", 0);
                        edit.commit();

                        if (review2 == 0) {

                            // Same toggle as in the MR case. When cnt reaches ansLen, all items
                            // lock, the countdown stops and iw_correct() runs.
                            but[k].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                // Restart the answer timer on every selection
                                if(isRunning)
                                {
                                    waitTimer.cancel();
                                    isRunning = false;
                                }

                                if(!isRunning)
                                {
                                    timeenew();
                                    waveProgress.setVisibility( View.VISIBLE );
                                }
                                int tag = (int) v.getTag();
                                if (ansClicked[tag] == -1) {
                                    cnt++;
                                    str=str+","+v.getTag();
                                    System.out.println("iw stored----"+str);
                                    ansClicked[(int) v.getTag()] = (int) v.getTag();
                                    but[(int) (v.getTag())].setBackgroundResource(R.drawable.iw_click);
                                    if (cnt == ansLen) {


                                        for(k=0;k<queslen;k++) {

                                            but[k].setEnabled(false);

                                        }
                                        next.setClickable(false);
                                        preview.setClickable(false);


                                        cnt = 0;

                                        waveProgress.setVisibility( View.GONE );
                                        waitTimer.cancel();

                                        isRunning = false;
                                        iw_correct();
                                    }
                                } else {

                                    but[(int) (v.getTag())].setBackgroundResource(R.drawable.transparentshape);
                                    ansClicked[tag] = -1;
                                    cnt--;
                                }

                            }
                        });}
                        else{


                            // Same as in the MR case: entries above k are still 0, so only boxes
                            // already built are read.
                            for (int i = 0; i < queslen; i++) {

                                if (ansClicked[i] == -1) {
                                    for (int j = 0; j < ansLen; j++) {
                                        if (ques[i].equals(answer[j])) {
                                            but[i].setTextColor(Color.parseColor("#5BDB6B"));
                                        }
                                    }
                                }
                            }

                        }
                    }

                } else if(qty.equals("MF")) {
                    linercoques.setVisibility(View.GONE);
                    linercoques1.setVisibility(View.GONE);
                    linercoques2.setVisibility(View.GONE);
                    linercoans.setVisibility(View.GONE);
                    predicate.setVisibility(View.GONE);
                    linerpredicate.setVisibility(View.GONE);
                    framechoice1.setVisibility(View.GONE);
                    framechoice3.setVisibility(View.GONE);
                    linerquestions.setVisibility(View.GONE);
                    predicate.setVisibility(View.GONE);
                    linerpredicate.setVisibility(View.GONE);

                    // MF needs at least four $-parts in both options[pos] and questions[pos]. With
                    // fewer parts, setting the fourth label throws.
                    String tfoption = options[pos];
                    String[] first = tfoption.split("\\$");
                    int optlen = first.length;

                    System.out.println("mf------" + optlen);


                        String ques = questions[pos];
                        String[] ques1 = ques.split("\\$");


                    txtheader.setText(header[pos]);

                    frameq.setVisibility(View.VISIBLE);
                    btna.setText("Answer");
                    btnq.setText("Question");

                    frameques1.setVisibility(View.VISIBLE);
                    frameques2.setVisibility(View.VISIBLE);
                    frameques3.setVisibility(View.VISIBLE);
                    frameques4.setVisibility(View.VISIBLE);

                    frameoption1.setVisibility(View.VISIBLE);
                    frameoption2.setVisibility(View.VISIBLE);

                    btnques1.setVisibility(View.VISIBLE);
                    btnques2.setVisibility(View.VISIBLE);
                    btnques3.setVisibility(View.VISIBLE);
                    btnques4.setVisibility(View.VISIBLE);
                    btnoption1.setVisibility(View.VISIBLE);
                    btnoption2.setVisibility(View.VISIBLE);
                    btnoption3.setVisibility(View.VISIBLE);
                    btnoption4.setVisibility(View.VISIBLE);
                    edtans1.setVisibility(View.VISIBLE);
                    edtans2.setVisibility(View.VISIBLE);
                    edtans3.setVisibility(View.VISIBLE);
                    edtans4.setVisibility(View.VISIBLE);
                    // txtmfans stays hidden until the read-only view finds an entry that does not
                    // match.
                    txtmfans.setVisibility(View.GONE);

                    // The answer fields are reused across questions, so their text and tags are
                    // cleared. "" is the starting tag for each field.
                    edtans1.setText("");
                    edtans2.setText("");
                    edtans3.setText("");
                    edtans4.setText("");
                    edtans1.setTag("");
                    edtans2.setTag("");
                    edtans3.setTag("");
                    edtans4.setTag("");

                    edtans1.setBackgroundResource(R.drawable.iw_click);
                    edtans2.setBackgroundResource(R.drawable.iw_click);
                    edtans3.setBackgroundResource(R.drawable.iw_click);
                    edtans4.setBackgroundResource(R.drawable.iw_click);

                    // The left column shows the question parts and the right column shows the
                    // options, both in stored order.
                    btnques1.setText(ques1[0]);
                    btnques2.setText(ques1[1]);
                    btnques3.setText(ques1[2]);
                    btnques4.setText(ques1[3]);

                    btnoption1.setText(first[0]);
                    btnoption2.setText(first[1]);
                    btnoption3.setText(first[2]);
                    btnoption4.setText(first[3]);




                }else if(qty.equals("CO")) {

                    predicate.setVisibility(View.GONE);
                    linerpredicate.setVisibility(View.GONE);
                    framechoice1.setVisibility(View.GONE);
                    framechoice3.setVisibility(View.GONE);
                    linerquestions.setVisibility(View.GONE);

                    frameques1.setVisibility(View.GONE);
                    frameques2.setVisibility(View.GONE);
                    frameques3.setVisibility(View.GONE);
                    frameques4.setVisibility(View.GONE);
                    frameoption1.setVisibility(View.GONE);
                    frameoption2.setVisibility(View.GONE);

                    predicate.setVisibility(View.GONE);
                    linerpredicate.setVisibility(View.GONE);

                    btncoopt1.setVisibility(View.GONE);
                    btncoopt2.setVisibility(View.GONE);
                    btncoopt3.setVisibility(View.GONE);
                    btncoopt4.setVisibility(View.GONE);
                    btncoopt5.setVisibility(View.GONE);
                    btncoopt6.setVisibility(View.GONE);
                    txtheader.setText(header[pos]);
                    // CO needs at least two $-parts in questions[pos].
                    String coques = questions[pos];
                    String[] coques1 = coques.split("\\$");

                    txtcoques1.setText(coques1[0]);
                    txtcoques2.setText(coques1[1]);
                    String tfoption = options[pos];
                    String[] first = tfoption.split("\\$");
                    int optlen = first.length;
                    // Three options fill one row of buttons and six fill two. With any other count
                    // all six buttons stay hidden.
                    if (optlen == 3) {
                        linercoques.setVisibility(View.VISIBLE);
                        linercoques1.setVisibility(View.VISIBLE);
                        linercoques2.setVisibility(View.INVISIBLE);

                        linercoans.setVisibility(View.VISIBLE);
                        edtcoans1.setVisibility(View.GONE);
                        edtcoans2.setVisibility(View.GONE);

                        // The number of answer fields follows the number of $-parts in
                        // answers[pos]. One part shows edtcoans1; two parts show both fields.
                        // Example: "went$gone" gives two fields.
                        String coans = answers[pos];
                        String[] coans1 = coans.split("\\$");
                        int coans11 = coans1.length;

                        // This grading reads the field text before the reset further down clears
                        // it. It therefore sees whatever the fields held when assign() was
                        // entered.
                        if(review2 == 0)
                        {

                            String ques = answers[pos];
                            String[] gg = ques.split("\\$");

                            if (gg.length == 1) {



                                if (edtcoans1.getText().length() != 0) {

                                    edtcoans1.setEnabled(false);
                                    edtcoans1.setFocusable(false);

                                    if(edtcoans1.getText().toString().equalsIgnoreCase(gg[0])){
                                        edtcoans1.setBackgroundResource(R.drawable.iw_right);
                                    }
                                    else{
                                        edtcoans1.setBackgroundResource(R.drawable.iw_rong);
                                    }



                                }
                            }
                            else if(gg.length == 2)
                            {
                                if (edtcoans1.getText().length() != 0&& edtcoans2.getText().length() != 0) {


                                    edtcoans1.setEnabled(false);
                                    edtcoans2.setEnabled(false);
                                    edtcoans1.setFocusable(false);
                                    edtcoans2.setFocusable(false);

                                    if(edtcoans1.getText().toString().equalsIgnoreCase(gg[0])){
                                        edtcoans1.setBackgroundResource(R.drawable.iw_right);
                                    }
                                    else{
                                        edtcoans1.setBackgroundResource(R.drawable.iw_rong);
                                    }

                                    if(edtcoans2.getText().toString().equalsIgnoreCase(gg[1])){
                                        edtcoans2.setBackgroundResource(R.drawable.iw_right);
                                    }
                                    else{
                                        edtcoans2.setBackgroundResource(R.drawable.iw_rong);
                                    }
                                }
                            }

                        }

                        // The fields are cleared, set to iw_click and made non-focusable, so they
                        // cannot take keyboard focus.
                        if (coans11 == 1) {
                            edtcoans1.setVisibility(View.VISIBLE);
                            edtcoans1.setBackgroundResource(R.drawable.iw_click);
                            edtcoans1.setText("");
                            edtcoans1.setTag("");
                            edtcoans1.setFocusable(false);

                        } else if (coans11 == 2) {
                            edtcoans1.setVisibility(View.VISIBLE);
                            edtcoans2.setVisibility(View.VISIBLE);
                            edtcoans1.setBackgroundResource(R.drawable.iw_click);
                            edtcoans2.setBackgroundResource(R.drawable.iw_click);
                            edtcoans1.setText("");
                            edtcoans2.setText("");
                            edtcoans1.setTag("");
                            edtcoans2.setTag("");
                            edtcoans1.setFocusable(false);
                            edtcoans2.setFocusable(false);

                        }
                        btncoopt1.setVisibility(View.VISIBLE);
                        btncoopt2.setVisibility(View.VISIBLE);
                        btncoopt3.setVisibility(View.VISIBLE);
                        btncoopt1.setText("");
                        btncoopt2.setText("");
                        btncoopt3.setText("");
                        btncoopt1.setText(first[0]);
                        btncoopt2.setText(first[1]);
                        btncoopt3.setText(first[2]);
                    } else if (optlen == 6) {
                        linercoques.setVisibility(View.VISIBLE);
                        linercoques1.setVisibility(View.VISIBLE);
                        linercoques2.setVisibility(View.VISIBLE);

                        linercoans.setVisibility(View.VISIBLE);
                        edtcoans1.setVisibility(View.GONE);
                        edtcoans2.setVisibility(View.GONE);

                        String coans = answers[pos];
                        String[] coans1 = coans.split("\\$");
                        int coans11 = coans1.length;

                        if(review2 == 0)
                        {

                            String ques = answers[pos];
                            String[] gg = ques.split("\\$");

                            if (gg.length == 1) {



                                if (edtcoans1.getText().length() != 0) {

                                    edtcoans1.setEnabled(false);
                                    edtcoans1.setFocusable(false);

                                    if(edtcoans1.getText().toString().equalsIgnoreCase(gg[0])){
                                        edtcoans1.setBackgroundResource(R.drawable.iw_right);
                                    }
                                    else{
                                        edtcoans1.setBackgroundResource(R.drawable.iw_rong);
                                    }



                                }
                            }
                            else if(gg.length == 2)
                            {
                                if (edtcoans1.getText().length() != 0&& edtcoans2.getText().length() != 0) {


                                    edtcoans1.setEnabled(false);
                                    edtcoans2.setEnabled(false);
                                    edtcoans1.setFocusable(false);
                                    edtcoans2.setFocusable(false);

                                    if(edtcoans1.getText().toString().equalsIgnoreCase(gg[0])){
                                        edtcoans1.setBackgroundResource(R.drawable.iw_right);
                                    }
                                    else{
                                        edtcoans1.setBackgroundResource(R.drawable.iw_rong);
                                    }

                                    if(edtcoans2.getText().toString().equalsIgnoreCase(gg[1])){
                                        edtcoans2.setBackgroundResource(R.drawable.iw_right);
                                    }
                                    else{
                                        edtcoans2.setBackgroundResource(R.drawable.iw_rong);
                                    }
                                }
                            }

                        }


                        if (coans11 == 1) {
                            edtcoans1.setVisibility(View.VISIBLE);
                            edtcoans1.setBackgroundResource(R.drawable.iw_click);
                            edtcoans1.setText("");
                            edtcoans1.setTag("");
                            edtcoans1.setFocusable(false);

                        } else if (coans11 == 2) {
                            edtcoans1.setVisibility(View.VISIBLE);
                            edtcoans2.setVisibility(View.VISIBLE);
                            edtcoans1.setBackgroundResource(R.drawable.iw_click);
                            edtcoans2.setBackgroundResource(R.drawable.iw_click);
                            edtcoans1.setText("");
                            edtcoans2.setText("");
                            edtcoans1.setTag("");
                            edtcoans2.setTag("");
                            edtcoans1.setFocusable(false);
                            edtcoans2.setFocusable(false);

                        }
                        btncoopt1.setVisibility(View.VISIBLE);
                        btncoopt2.setVisibility(View.VISIBLE);
                        btncoopt3.setVisibility(View.VISIBLE);
                        btncoopt4.setVisibility(View.VISIBLE);
                        btncoopt5.setVisibility(View.VISIBLE);
                        btncoopt6.setVisibility(View.VISIBLE);
                        btncoopt1.setText("");
                        btncoopt2.setText("");
                        btncoopt3.setText("");
                        btncoopt4.setText("");
                        btncoopt5.setText("");
                        btncoopt6.setText("");
                        btncoopt1.setText(first[0]);
                        btncoopt2.setText(first[1]);
                        btncoopt3.setText(first[2]);
                        btncoopt4.setText(first[3]);
                        btncoopt5.setText(first[4]);
                        btncoopt6.setText(first[5]);
                    }


                }
            } else {

                // Question already answered: show the stored result
                System.out.println("topic id ----:" + topics_Id[pos]);


                   // Read-only branch for a question whose row holds ques_att 1 or 2. The clock
                   // follows the same rules as for an open question.
                   if (type.equals("Practice")) {
                       time.setVisibility( View.INVISIBLE);
                   }
                   else if(type.equals("Test")){

                       review2 = gram.getInt("review2", 0);
                       edit.commit();

                       if(review2 == 0) {
                           time.setVisibility(View.VISIBLE);
                           timeWhenStopped =  time.getBase() - SystemClock.elapsedRealtime();
                           time.stop();
                           time.setBase(SystemClock.elapsedRealtime() + timeWhenStopped);
                           time.start();

                       } else {

                           time.setVisibility(View.INVISIBLE);
                       }
                   }

                // Same reset as in the open branch, except that the choices stay unclickable
                // because the answer is already stored.
                predicate.removeAllViews();
                predicate.setVisibility(View.GONE);
                linerpredicate.setVisibility(View.GONE);
                framechoice1.setVisibility(View.GONE);
                choice1.setVisibility(View.GONE);
                choice2.setVisibility(View.GONE);
                choice3.setVisibility(View.GONE);
                choice4.setVisibility(View.GONE);

                choice1.setBackgroundResource(R.drawable.listback_2);
                choice2.setBackgroundResource(R.drawable.listback_2);
                choice3.setBackgroundResource(R.drawable.listback_2);
                choice4.setBackgroundResource(R.drawable.listback_2);

                choice1.setClickable(false);
                choice2.setClickable(false);
                choice3.setClickable(false);
                choice4.setClickable(false);
                txtlevel.setText((pos + 1) + "/" + totalquestions);
                progress.setMax(totalquestions);
                progress.setProgress(pos + 1);



                String qty = qtype[pos];


                if (qty.equals("TF"))

                {

                    frameq.setVisibility(View.GONE);
                    frameques1.setVisibility(View.GONE);
                    frameques2.setVisibility(View.GONE);
                    frameques3.setVisibility(View.GONE);
                    frameques4.setVisibility(View.GONE);
                    frameoption1.setVisibility(View.GONE);
                    frameoption2.setVisibility(View.GONE);
                    linercoques.setVisibility(View.GONE);
                    linercoques1.setVisibility(View.GONE);
                    linercoques2.setVisibility(View.GONE);
                    linercoans.setVisibility(View.GONE);
                    predicate.setVisibility(View.GONE);
                    linerpredicate.setVisibility(View.GONE);


                    String tfoption = options[pos];
                    String[] first = tfoption.split("\\$");
                    int length = first.length;


                    choice1.setVisibility(View.VISIBLE);
                    choice2.setVisibility(View.VISIBLE);
                    framechoice1.setVisibility(View.VISIBLE);
                    linerquestions.setVisibility(View.VISIBLE);

                    txtheader.setText(header[pos]);
                    txtquestion.setText(questions[pos]);
                    choice1.setText(first[0]);
                    choice2.setText(first[1]);


                    // rw[pos] is the stored ans_pos. The pick is marked iw_rong first and the
                    // correct choice iw_right after, so a correct pick ends up iw_right. Example:
                    // rw "1" with an answer equal to choice2's text leaves choice1 iw_rong and
                    // choice2 iw_right.
                    if (rw[pos].equals("1")) {
                        choice1.setBackgroundResource(R.drawable.iw_rong);
                    } else if (rw[pos].equals("2")) {
                        choice2.setBackgroundResource(R.drawable.iw_rong);
                    }
                    String answer = answers[pos];

                    if (answer.equalsIgnoreCase(choice1.getText().toString())) {
                        choice1.setBackgroundResource(R.drawable.iw_right);

                    } else if (answer.equalsIgnoreCase(choice2.getText().toString())) {

                        choice2.setBackgroundResource(R.drawable.iw_right);


                    }

                } else if (qty.equals("MC")) {

                    frameq.setVisibility(View.GONE);
                    frameques1.setVisibility(View.GONE);
                    frameques2.setVisibility(View.GONE);
                    frameques3.setVisibility(View.GONE);

                    frameques4.setVisibility(View.GONE);
                    frameoption1.setVisibility(View.GONE);
                    frameoption2.setVisibility(View.GONE);
                    linercoques.setVisibility(View.GONE);
                    linercoques1.setVisibility(View.GONE);
                    linercoques2.setVisibility(View.GONE);
                    linercoans.setVisibility(View.GONE);
                    predicate.setVisibility(View.GONE);
                    linerpredicate.setVisibility(View.GONE);

                    String tfoption = options[pos];
                    String[] first = tfoption.split("\\$");
                    int optlen = first.length;
                    String ggfg = questions[pos];
                    int optlen1 = ggfg.length();
                    if (optlen == 2) {
                        framechoice1.setVisibility(View.VISIBLE);
                        choice1.setVisibility(View.VISIBLE);
                        choice2.setVisibility(View.VISIBLE);


                        txtheader.setText(header[pos]);
                        if(optlen1 > 0){
                            linerquestions.setVisibility(View.VISIBLE);

                        }
                        else
                        {
                            linerquestions.setVisibility(View.GONE);
                        }
                        txtquestion.setText(questions[pos]);
                        choice1.setText(first[0]);
                        choice2.setText(first[1]);

                        if (rw[pos].equals("1")) {
                            choice1.setBackgroundResource(R.drawable.iw_rong);
                        } else if (rw[pos].equals("2")) {
                            choice2.setBackgroundResource(R.drawable.iw_rong);
                        }
                        String answer = answers[pos];

                        if (answer.equalsIgnoreCase(choice1.getText().toString())) {
                            choice1.setBackgroundResource(R.drawable.iw_right);

                        } else if (answer.equalsIgnoreCase(choice2.getText().toString())) {

                            choice2.setBackgroundResource(R.drawable.iw_right);


                        }

                    } else if (optlen == 4) {
                        framechoice1.setVisibility(View.VISIBLE);
                        framechoice3.setVisibility(View.VISIBLE);
                        choice1.setVisibility(View.VISIBLE);
                        choice2.setVisibility(View.VISIBLE);
                        choice3.setVisibility(View.VISIBLE);
                        choice4.setVisibility(View.VISIBLE);

                        if(optlen1 > 0){
                            linerquestions.setVisibility(View.VISIBLE);

                        }
                        else
                        {
                            linerquestions.setVisibility(View.GONE);
                        }
                        txtheader.setText(header[pos]);
                        txtquestion.setText(questions[pos]);
                        choice1.setText(first[0]);
                        choice2.setText(first[1]);
                        choice3.setText(first[2]);
                        choice4.setText(first[3]);

                        // Four-option picks are stored as '1' to '4' in button order.
                        if (rw[pos].equals("1")) {
                            choice1.setBackgroundResource(R.drawable.iw_rong);
                        } else if (rw[pos].equals("2")) {
                            choice2.setBackgroundResource(R.drawable.iw_rong);
                        } else if (rw[pos].equals("3")) {
                            choice3.setBackgroundResource(R.drawable.iw_rong);
                        } else if (rw[pos].equals("4")) {
                            choice4.setBackgroundResource(R.drawable.iw_rong);
                        }
                        String answer = answers[pos];

                        if (answer.equalsIgnoreCase(choice1.getText().toString())) {
                            choice1.setBackgroundResource(R.drawable.iw_right);

                        } else if (answer.equalsIgnoreCase(choice2.getText().toString())) {

                            choice2.setBackgroundResource(R.drawable.iw_right);


                        } else if (answer.equalsIgnoreCase(choice3.getText().toString())) {

                            choice3.setBackgroundResource(R.drawable.iw_right);


                        } else if (answer.equalsIgnoreCase(choice4.getText().toString())) {

                            choice4.setBackgroundResource(R.drawable.iw_right);


                        }


                    }
                } else if (qty.equals("MR")) {

                    frameq.setVisibility(View.GONE);
                    frameques1.setVisibility(View.GONE);
                    frameques2.setVisibility(View.GONE);
                    frameques3.setVisibility(View.GONE);
                    frameques4.setVisibility(View.GONE);
                    frameoption1.setVisibility(View.GONE);
                    frameoption2.setVisibility(View.GONE);
                    linerquestions.setVisibility(View.GONE);
                    predicate.setVisibility(View.VISIBLE);
                    linerpredicate.setVisibility(View.VISIBLE);

                    String tfoption = questions[pos];
                    // The locals ques and queslen, and ansClicked below, hide the fields of the
                    // same name, so this view leaves the open branch's state untouched.
                    String[] ques = tfoption.split("\\$");
                    int queslen = ques.length;
                    System.out.println("IW----Questions lenth----:" + queslen);
                    txtheader.setText(header[pos]);

                    but1 = new CheckBox[100];

                    // Entries start at 0. The else branch below sets them to -1 before any use.
                    int[] ansClicked = new int[queslen];

                    for (k = 0; k < queslen; k++) {
                        but1[k] = new CheckBox(this);
                        but1[k].setText(" " + ques[k]);
                        but1[k].setPadding(0, 8, 0, 8);
                        but1[k].setTag(k);
                        but1[k].setTextColor(Color.BLACK);
                        but1[k].setBackgroundResource(R.drawable.defaulshape);
                        but1[k].setBackgroundColor(Color.TRANSPARENT);
                        but1[k].setButtonDrawable(R.drawable.transparentshape);
                        but1[k].setChecked(false);
                        but1[k].setOnClickListener(this);


                        predicate.addView(but1[k]);
                    }


                    // Stored selection is ",i,j,..."; drop the leading comma
                    String iwstorevalue = rw[pos];
                    // rw[pos] must hold at least one character, or substring(1) throws. Example:
                    // ",0,3" becomes "0,3", and a bare "," becomes "", which means no items were
                    // picked.
                    iwstorevalue = iwstorevalue.substring(1);
                    // If nothing was picked, only the correct items are shown, with #5BDB6B text
                    // and no background.
                    if (iwstorevalue.equals("")) {
                        System.out.println("come to else");
                        String tfoption1 = answers[pos];
                        String[] answer = tfoption1.split("\\$");
                        int ansLen = answer.length;
                        for (int j = 0; j < queslen; j++) {
                            for (int i = 0; i < ansLen; i++) {
                                if (ques [ j ].equals( answer[ i ] )) {
                                    but1[j].setTextColor(Color.parseColor("#5BDB6B"));
                                    but1[j].setBackgroundResource(0);

                                }
                            }
                        }
                    } else {

                        // Each stored index must be below queslen, or its use in ansClicked
                        // throws. Example: "0,3" sets ansClicked[0] to 0 and ansClicked[3] to 3,
                        // and the rest stay -1.
                        String[] storevalue = iwstorevalue.split("\\,");
                        int value = storevalue.length;

                        for (int i = 0; i < queslen; i++) {
                            ansClicked[i] = -1;
                        }
                        for (int i = 0; i < value; i++) {
                            ansClicked[Integer.parseInt(storevalue[i])] = Integer.parseInt(storevalue[i]);

                        }


                        String tfoption1 = answers[pos];
                        String[] answer = tfoption1.split("\\$");
                        int ansLen = answer.length;
                        // Each item has one of three outcomes. A picked item that is in the answer
                        // gets #5BDB6B text. A picked item that is not in the answer gets #EC3C3C.
                        // Both lose their background. An unpicked item that is in the answer also
                        // gets #5BDB6B text but keeps its background, so a missed item differs
                        // from a found one only by its background.
                        for (int i = 0; i < queslen; i++) {
                            System.out.println("i = " + i);
                            if (ansClicked[i] != -1) {
                                int tmp = 0;
                                for (int j = 0; j < ansLen; j++) {
                                    // For a picked item ansClicked[i] equals i, so this compares
                                    // ques[i].
                                    if (ques[ansClicked[i]].equals(answer[j])) {
                                        but1[i].setTextColor(Color.parseColor("#5BDB6B"));
                                        but1[i].setBackgroundResource(0);
                                        tmp = 1;

                                    }

                                }
                                if (tmp == 0) {
                                    but1[i].setTextColor(Color.parseColor("#EC3C3C"));
                                    but1[i].setBackgroundResource(0);

                                }

                            } else {
                                for (int j = 0; j < ansLen; j++) {
                                    if (ques[i].equals(answer[j])) {
                                        but1[i].setTextColor(Color.parseColor("#5BDB6B"));
                                    }

                                }
                            }

                        }

                    }

                } else if (qty.equals("FB")) {


                    frameq.setVisibility(View.GONE);
                    frameques1.setVisibility(View.GONE);
                    frameques2.setVisibility(View.GONE);
                    frameques3.setVisibility(View.GONE);

                    frameques4.setVisibility(View.GONE);
                    frameoption1.setVisibility(View.GONE);
                    frameoption2.setVisibility(View.GONE);
                    linercoques.setVisibility(View.GONE);
                    linercoques1.setVisibility(View.GONE);
                    linercoques2.setVisibility(View.GONE);
                    linercoans.setVisibility(View.GONE);
                    predicate.setVisibility(View.GONE);
                    linerpredicate.setVisibility(View.GONE);


                    String tfoption = options[pos];
                    String[] first = tfoption.split("\\$");
                    int optlen = first.length;
                    if (optlen == 2) {
                        choice1.setVisibility(View.VISIBLE);
                        choice2.setVisibility(View.VISIBLE);
                        framechoice1.setVisibility(View.VISIBLE);

                        txtheader.setText(header[pos]);
                        String fbques = questions[pos];
                        linerquestions.setVisibility(View.VISIBLE);
                        fbques = fbques.replace("$", " ");
                        txtquestion.setText(fbques);
                        choice1.setText(first[0]);
                        choice2.setText(first[1]);


                        if (rw[pos].equals("1")) {
                            choice1.setBackgroundResource(R.drawable.iw_rong);
                        } else if (rw[pos].equals("2")) {
                            choice2.setBackgroundResource(R.drawable.iw_rong);
                        }
                        String answer = answers[pos];

                        if (answer.equalsIgnoreCase(choice1.getText().toString())) {
                            choice1.setBackgroundResource(R.drawable.iw_right);

                        } else if (answer.equalsIgnoreCase(choice2.getText().toString())) {

                            choice2.setBackgroundResource(R.drawable.iw_right);


                        }

                    } else if (optlen == 4) {
                        choice1.setVisibility(View.VISIBLE);
                        choice2.setVisibility(View.VISIBLE);
                        choice3.setVisibility(View.VISIBLE);
                        choice4.setVisibility(View.VISIBLE);
                        framechoice1.setVisibility(View.VISIBLE);
                        framechoice3.setVisibility(View.VISIBLE);

                        txtheader.setText(header[pos]);
                        String fbques = questions[pos];
                        String s = answers[pos];
                        linerquestions.setVisibility(View.VISIBLE);
                        fbques = fbques.replace("$", " ");
                        txtquestion.setText(fbques);
                        choice1.setText(first[0]);
                        choice2.setText(first[1]);
                        choice3.setText(first[2]);
                        choice4.setText(first[3]);

                        if (rw[pos].equals("1")) {
                            choice1.setBackgroundResource(R.drawable.iw_rong);
                        } else if (rw[pos].equals("2")) {
                            choice2.setBackgroundResource(R.drawable.iw_rong);
                        } else if (rw[pos].equals("3")) {
                            choice3.setBackgroundResource(R.drawable.iw_rong);
                        } else if (rw[pos].equals("4")) {
                            choice4.setBackgroundResource(R.drawable.iw_rong);
                        }
                        String answer = answers[pos];

                        if (answer.equalsIgnoreCase(choice1.getText().toString())) {
                            choice1.setBackgroundResource(R.drawable.iw_right);

                        } else if (answer.equalsIgnoreCase(choice2.getText().toString())) {

                            choice2.setBackgroundResource(R.drawable.iw_right);


                        } else if (answer.equalsIgnoreCase(choice3.getText().toString())) {

                            choice3.setBackgroundResource(R.drawable.iw_right);


                        } else if (answer.equalsIgnoreCase(choice4.getText().toString())) {

                            choice4.setBackgroundResource(R.drawable.iw_right);


                        }
                    }
                } else if (qty.equals("IW")) {


                    frameq.setVisibility(View.GONE);
                    frameques1.setVisibility(View.GONE);
                    frameques2.setVisibility(View.GONE);
                    frameques3.setVisibility(View.GONE);
                    frameques4.setVisibility(View.GONE);
                    frameoption1.setVisibility(View.GONE);
                    frameoption2.setVisibility(View.GONE);
                    linerquestions.setVisibility(View.GONE);
                    predicate.setVisibility(View.VISIBLE);
                    linerpredicate.setVisibility(View.VISIBLE);

                    String tfoption = questions[pos];
                    String[] ques = tfoption.split("\\$");
                    int queslen = ques.length;
                    System.out.println("IW----Questions lenth----:" + queslen);
                    txtheader.setText(header[pos]);

                    but =  new CheckBox[100];

                    int[] ansClicked = new int[queslen];

                    for (k = 0; k < queslen; k++) {
                        but[k] = new CheckBox(this);
                        but[k].setText(" " + ques[k]);
                        but[k].setPadding(0, 8, 0, 8);
                        but[k].setTag(k);
                        but[k].setTextColor(Color.BLACK);
                        but[k].setBackgroundResource(R.drawable.defaulshape);
                        but[k].setBackgroundColor(Color.TRANSPARENT);
                        but[k].setButtonDrawable(R.drawable.transparentshape);
                        but[k].setChecked(false);
                        but[k].setOnClickListener(this);


                        predicate.addView(but[k]);
                    }

                    // Stored selection is ",i,j,..."; drop the leading comma
                    String iwstorevalue = rw[pos];
                    // Same precondition as for MR: rw[pos] must be non-empty, and each index after
                    // the comma must be below queslen.
                    iwstorevalue = iwstorevalue.substring(1);
                    if (iwstorevalue.equals("")) {
                        System.out.println("come to else");
                        String tfoption1 = answers[pos];
                        String[] answer = tfoption1.split("\\$");
                        int anslen = answer.length;
                        for (int j = 0; j < queslen; j++) {
                            for (int i = 0; i < anslen; i++) {
                                if (ques[j].equals(answer[i])) {
                                    but[j].setTextColor(Color.parseColor("#5BDB6B"));
                                    but[j].setBackgroundResource(0);

                                }
                            }
                        }
                    } else {

                        String[] storevalue = iwstorevalue.split("\\,");
                        int value = storevalue.length;

                        for (int i = 0; i < queslen; i++) {
                            ansClicked[i] = -1;
                        }
                        for (int i = 0; i < value; i++) {
                            ansClicked[Integer.parseInt(storevalue[i])] = Integer.parseInt(storevalue[i]);

                        }


                        String tfoption1 = answers[pos];
                        String[] answer = tfoption1.split("\\$");
                        int ansLen = answer.length;
                        for (int i = 0; i < queslen; i++) {
                            System.out.println("i = " + i);
                            if (ansClicked[i] != -1) {
                                int tmp = 0;
                                for (int j = 0; j < ansLen; j++) {
                                    if (ques[ansClicked[i]].equals(answer[j])) {
                                        but[i].setTextColor(Color.parseColor("#5BDB6B"));
                                        but[i].setBackgroundResource(0);
                                        tmp = 1;
                                    }

                                }
                                if (tmp == 0) {
                                    but[i].setTextColor(Color.parseColor("#EC3C3C"));
                                    but[i].setBackgroundResource(0);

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

                } else if (qty.equals("MF")) {

                    linercoques.setVisibility(View.GONE);
                    linercoques1.setVisibility(View.GONE);
                    linercoques2.setVisibility(View.GONE);
                    linercoans.setVisibility(View.GONE);

                    linerquestions.setVisibility(View.GONE);
                    predicate.setVisibility(View.GONE);
                    linerpredicate.setVisibility(View.GONE);

                    String tfoption = options[pos];
                    String[] first = tfoption.split("\\$");
                    int optlen = first.length;

                    System.out.println("mf------" + optlen);


                    String ques = questions[pos];
                    String[] ques1 = ques.split("\\$");


                    txtheader.setText(header[pos]);


                    frameq.setVisibility(View.VISIBLE);
                    btna.setText("Answer");
                    btnq.setText("Question");

                    frameques1.setVisibility(View.VISIBLE);
                    frameques2.setVisibility(View.VISIBLE);
                    frameques3.setVisibility(View.VISIBLE);
                    frameques4.setVisibility(View.VISIBLE);

                    frameoption1.setVisibility(View.VISIBLE);
                    frameoption2.setVisibility(View.VISIBLE);

                    btnques1.setVisibility(View.VISIBLE);
                    btnques2.setVisibility(View.VISIBLE);
                    btnques3.setVisibility(View.VISIBLE);
                    btnques4.setVisibility(View.VISIBLE);
                    // In the read-only view the option buttons are hidden. The options appear only
                    // in txtmfans when some entry does not match.
                    btnoption1.setVisibility(View.GONE);
                    btnoption2.setVisibility(View.GONE);
                    btnoption3.setVisibility(View.GONE);
                    btnoption4.setVisibility(View.GONE);
                    edtans1.setVisibility(View.VISIBLE);
                    edtans2.setVisibility(View.VISIBLE);
                    edtans3.setVisibility(View.VISIBLE);
                    edtans4.setVisibility(View.VISIBLE);
                    edtans1.setTag("");
                    edtans2.setTag("");
                    edtans3.setTag("");
                    edtans4.setTag("");

                    edtans1.setBackgroundResource(R.drawable.iw_click);
                    edtans2.setBackgroundResource(R.drawable.iw_click);
                    edtans3.setBackgroundResource(R.drawable.iw_click);
                    edtans4.setBackgroundResource(R.drawable.iw_click);


                    btnques1.setText(ques1[0]);
                    btnques2.setText(ques1[1]);
                    btnques3.setText(ques1[2]);
                    btnques4.setText(ques1[3]);


                    // For MF, rw[pos] must hold at least four $-separated entries, one per field;
                    // with fewer, the fourth setText throws.
                    String que = rw[pos];
                    String[] stt = que.split("\\$");
                    edtans1.setText("" + stt[0]);
                    edtans2.setText("" + stt[1]);
                    edtans3.setText("" + stt[2]);
                    edtans4.setText("" + stt[3]);

                    // Each entry is compared, ignoring case, with the question part at the same
                    // index.
                    if (edtans1.getText().toString().equalsIgnoreCase(ques1[0])) {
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


                    // If any field differs, txtmfans lists all options. Example: options "a$b$c$d"
                    // give "1.a,2.b,3.c,4.d".
                    if (!edtans1.getText().toString().equalsIgnoreCase(ques1[0]) ||
                            !edtans2.getText().toString().equalsIgnoreCase(ques1[1]) ||
                            !edtans3.getText().toString().equalsIgnoreCase(ques1[2]) ||
                            !edtans4.getText().toString().equalsIgnoreCase(ques1[3]))
                    {

                        txtmfans.setVisibility(View.VISIBLE);
                        txtmfans.setText("1." + first[0] + ",2." + first[1] + ",3." + first[2] + ",4." + first[3]);
                    }


                } else if (qty.equals("CO")) {


                    predicate.setVisibility(View.GONE);
                    linerpredicate.setVisibility(View.GONE);
                    framechoice1.setVisibility(View.GONE);
                    framechoice3.setVisibility(View.GONE);
                    linerquestions.setVisibility(View.GONE);

                    frameques1.setVisibility(View.GONE);
                    frameques2.setVisibility(View.GONE);
                    frameques3.setVisibility(View.GONE);
                    frameques4.setVisibility(View.GONE);
                    frameoption1.setVisibility(View.GONE);
                    frameoption2.setVisibility(View.GONE);

                    predicate.setVisibility(View.GONE);
                    linerpredicate.setVisibility(View.GONE);

                    txtheader.setText(header[pos]);
                    String coques = questions[pos];
                    String[] coques1 = coques.split("\\$");

                    txtcoques1.setText(coques1[0]);
                    txtcoques2.setText(coques1[0]);


                    linercoques.setVisibility(View.VISIBLE);
                    // The read-only CO view shows only the first row.
                    linercoques1.setVisibility(View.INVISIBLE);
                    linercoques2.setVisibility(View.INVISIBLE);

                    linercoans.setVisibility(View.VISIBLE);
                    edtcoans1.setVisibility(View.GONE);
                    edtcoans2.setVisibility(View.GONE);

                    String coans = answers[pos];
                    String[] coans1 = coans.split("\\$");

                    int coans11 = coans1.length;


                    // The fields are filled from rw[pos] split on $, with one or two entries to
                    // match the number of answer parts.
                    if (coans11 == 1) {
                        edtcoans1.setVisibility(View.VISIBLE);
                        edtcoans1.setTag("");

                        String que = rw[pos];
                        String[] stt = que.split("\\$");
                        edtcoans1.setText("" + stt[0]);

                    } else if (coans11 == 2) {
                        edtcoans1.setVisibility(View.VISIBLE);
                        edtcoans2.setVisibility(View.VISIBLE);
                        edtcoans1.setTag("");
                        edtcoans2.setTag("");

                        String que = rw[pos];
                        String[] stt = que.split("\\$");
                        edtcoans1.setText("" + stt[0]);
                        edtcoans2.setText("" + stt[1]);
                    }


                    String ques = answers[pos];
                    String[] gg = ques.split("\\$");

                    if (gg.length == 1) {



                        if (edtcoans1.getText().length() != 0) {

                            edtcoans1.setEnabled(false);
                            edtcoans1.setFocusable(false);
                            // With one answer part this loop runs once and copies the field text
                            // into rw[pos]. Only the array is changed; no row is written here.
                            for(int aw=0;aw<gg.length;aw++){
                                rw[pos]=edtcoans1.getText().toString();

                            }

                        }


                            // Grading runs even when the field is empty. An empty entry matches
                            // only an empty answer part.
                            if (edtcoans1.getText().toString().equalsIgnoreCase(gg[0])) {
                                edtcoans1.setBackgroundResource(R.drawable.iw_right);
                            } else {
                                edtcoans1.setBackgroundResource(R.drawable.iw_rong);
                            }


                    }

                    if (gg.length == 2){

                        if (edtcoans1.getText().length() != 0&& edtcoans2.getText().length() != 0) {


                        edtcoans1.setEnabled(false);
                        edtcoans2.setEnabled(false);
                        edtcoans1.setFocusable(false);
                        edtcoans2.setFocusable(false);


                    }

                            // Both parts are graded whether or not both fields hold text. Only the
                            // disabling above depends on that.
                            if (edtcoans1.getText().toString().equalsIgnoreCase(gg[0])) {
                                edtcoans1.setBackgroundResource(R.drawable.iw_right);
                            } else {
                                edtcoans1.setBackgroundResource(R.drawable.iw_rong);
                            }

                            if (edtcoans2.getText().toString().equalsIgnoreCase(gg[1])) {
                                edtcoans2.setBackgroundResource(R.drawable.iw_right);
                            } else {
                                edtcoans2.setBackgroundResource(R.drawable.iw_rong);
                            }


                    }

                }
            }
        }

    }

}
