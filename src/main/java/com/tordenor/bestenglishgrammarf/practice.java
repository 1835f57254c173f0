/*
 * Runs one practice or test session over the questions of a single topic. onCreate reads the
 * session settings from the "gram" preferences, loads the topic's rows from questiontable into
 * parallel arrays, and calls assign() to draw the question at pos. assign() picks a layout for the
 * question type (TF, MC, FB, MR, IW, MF or CO) and wires answer handlers; these write the status
 * to ques_att, the given answer to ans_pos and a row to testreview, award points through
 * storePoints(), and after a short delay advance pos and call assign() again. Questions whose
 * stored status is 1 or 2 are drawn read-only with the stored answer marked, and MR and IW words
 * are answered against a ten-second countdown. Moving past the last question opens details(), a
 * score dialog whose choices set the "review" and "click" preferences and restart this activity,
 * and the next onCreate reads those preferences to filter the questions and pick the mode.
 */
package com.tordenor.bestenglishgrammarf;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;
import android.content.ContentValues;
import android.os.SystemClock;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.RelativeLayout;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.PercentFormatter;
import com.google.android.gms.ads.AdListener;
import java.util.ArrayList;
import android.view.MotionEvent;
import android.util.Log;
import android.view.KeyEvent;
import com.github.mikephil.charting.utils.Highlight;

public class practice extends ActionBarActivity implements
        OnClickListener, OnTouchListener, OnChartValueSelectedListener {

    /**
     * Header over the MF prompt column. assign() writes "Question" here and "Answer" into btna.
     */
    TextView btnq;
    TextView btna;
    String iwstring;

    /**
     * Number of rows the onCreate query returned. It sizes every per-question array and is the
     * bound that assign() clamps pos against.
     */
    int totalquestions;
    /**
     * pos indexes the per-question arrays (uid, qtype, options, questions, answers, header, rw,
     * right). assign() keeps it within 0..totalquestions-1.
     * It must also stay below qtype.length whenever a click or touch arrives.
     */
    int pos = 0;
    int notat = 0;
    int att = 0;
    int wron = 0;
    int rit = 0;

    ViewPager viewpager;
    /**
     * Wave gauge that shows the seconds left on the MR/IW countdown. timeenew() shows it, and
     * assign(), the graders and onFinish hide it.
     */
    WaterWaveProgress waveProgress;
    /**
     * Position bar: assign() sets its maximum to totalquestions and its progress to pos + 1.
     */
    ProgressBar progress;
    /**
     * Cached copy of the "review" preference. 0 means questions are answered and graded; any other
     * value means they are only shown with the right answer marked. Handlers re-read the
     * preference from gram before acting instead of relying on this copy.
     */
    int review;
    /**
     * Row key of each loaded question, used in every UPDATE and testreview insert. It and the
     * arrays below hold one slot per loaded row, and the same index always refers to the same row.
     */
    String[] uid;
    /**
     * Type code of each question; it selects the branch in assign(), onClick() and onTouch().
     */
    String[] qtype;
    /**
     * Topic id of each row; assign() only prints it.
     */
    String[] topics_Id;
    /**
     * Instruction text shown in txtheader above each question.
     */
    String[] header;
    /**
     * Question text. For MR and IW it holds the $-separated words to pick from, for MF the four
     * prompts, for CO the two text parts.
     */
    String[] questions;
    /**
     * $-separated choices whose count picks the layout; for example "a$b$c$d" gives four buttons.
     */
    String[] options;
    /**
     * Correct answer. For TF, MC and FB it is one choice text, compared ignoring case. For MR and
     * IW it is the $-separated correct words, compared exactly. For MF it has four parts and for
     * CO one or two.
     */
    String[] answers;
    int[] ques_att;
    String[] ans_pos;
    /**
     * Status of each question, reloaded from ques_att whenever assign() shows it. details() counts
     * 1 as right, 2 as wrong, 3 as skipped and 0 as not completed.
     */
    int[] right;
    /**
     * Stored answer from ans_pos. It is a choice number "1" to "4" for TF, MC and FB, a ",tag"
     * list for MR and IW, four $-joined texts for MF, and one or two $-joined texts for CO.
     */
    String[] rw;
    String[] data;
    /**
     * Picks made on the current IW question. The checkbox listener builds it and iw_correct()
     * saves it.
     */
    String iwpicks = "";
    /**
     * Picks made on the current MR question. The checkbox listener builds it and mr_correct()
     * saves it.
     */
    String mrpicks = "";
    int questionIndex = 0;

    /**
     * The four MF answer slots. Taps on option buttons fill them, and mfans() grades once all four
     * hold text.
     */
    EditText edtans1, edtans2, edtans3, edtans4;
    /**
     * Container that assign() fills with one checkbox per MR or IW word.
     */
    PredicateLayoutUser predicate;
    LinearLayout linerpredicate, linerquestions;
    /**
     * txtmfans shows the correct MF or CO answers after a wrong attempt and is hidden at the start
     * of each assign().
     */
    TextView txtheader, txtquestion, txtlevel, txtmfans,
            txtnot, txtattend, txtincom, txtright, txtwrong, txttot,
            txtcoques1, txtcoques2, txttime;
    /**
     * choice1 to choice4 serve TF, MC and FB; btnoption1-4 serve MF; btncoopt1-6 serve CO; doud
     * opens the lesson popup.
     */
    Button btnoption1, btnoption2, btnoption3, btnoption4, choice1, choice2,
            choice3, choice4, preview, next, btncoopt1, btncoopt2, btncoopt3,
            btncoopt4, btncoopt5, btncoopt6, doud;
    /**
     * Buttons of the score dialog, bound each time details() builds it.
     */
    Button btnscoreok, btnscorereport, btnscoreretry;

    /**
     * Checkboxes of the current IW question, indexed by word position. assign() recreates the
     * array with 100 slots, so a question can offer at most 100 words.
     */
    CheckBox[] but;
    /**
     * Checkboxes of the current MR question, with the same layout and 100-slot limit as but.
     */
    CheckBox[] but1;

    String[] mfstored;
    String[] costored;
    String[] mrstored;
    String[] iwstored;

    LinearLayout linercoques, linercoques1, linercoques2, linercoans, first,
            add;
    LinearLayout framechoice1, framechoice3;
    FrameLayout frameq, frameoption1, frameoption2, frameques1, frameques2,
            frameques3, frameques4;
    /**
     * CO answer slots. A CO question uses one or two of them, depending on how many $-parts its
     * answer has.
     */
    EditText edtcoans1, edtcoans2;
    /**
     * Number of IW words currently picked. Picking raises it and unpicking lowers it, and reaching
     * the number of correct words triggers grading.
     */
    int cnt = 0;
    /**
     * Number of MR words currently picked. It works like cnt and is reset by assign() and after
     * grading.
     */
    int cnt1 = 0;

    Timer countdownTimer;
    /**
     * Elapsed-time display, used only for "Test" sessions that are not in review mode.
     */
    Chronometer time;
    /**
     * Labels that show the four MF prompts.
     */
    TextView btnques1, btnques2, btnques3, btnques4;
    int mini;
    int hh;
    int k = 0;
    /**
     * Last value of "randomtime" that the timee() task read.
     */
    int t;
    /**
     * Selects the grader that the countdown's onFinish calls: 1 for MR, 2 for IW. assign() sets it
     * back to 0 before drawing each question.
     */
    int sets;
    boolean isChronometerRunnig = false;
    /**
     * Offset used to resume the chronometer; assign() computes it just before restarting.
     */
    long timeWhenStopped = 0;
    String ttt;
    Handler mHandler;
    TimerTask tt2;
    AdRequest request;
    AdView adView;
    int tt;
    int tt3;
    int[] iwrw;
    /**
     * Created only when ads are not removed. Every use sits behind a check of the "remo"
     * preference.
     */
    InterstitialAd interstitialAd;
    AdRequest adRequest1;
    /**
     * dia mirrors the "review" preference: 1 while reviewing right or wrong answers or the report,
     * 0 otherwise. It only picks the submit label in back(): 0 shows "Submit", anything else
     * "Show Result".
     */
    int dia = 0;
    AdView adView1;
    /**
     * Session settings copied from gram in onCreate. type is compared with "Practice" and "Test",
     * frame names the chooser screen to return to, pratopic_id filters every query, and the topic
     * names build the title.
     */
    String type, pramaintopic, prasubtopic1, prasubtopic12, pratopic_id,
            kkk, frame;
    /**
     * Session settings shared with the topic screens. It holds the topic names and id, type,
     * frame, review, click and the daily recount.
     */
    SharedPreferences gram;
    /**
     * Today's date formatted dd/MM/yyyy. It is stored with each testreview row and compared with
     * "dat" to detect a new day.
     */
    String strDate, strDate1;
    /**
     * Single editor used for all writes to gram. Every put is followed by commit(), which writes
     * synchronously.
     */
    SharedPreferences.Editor edit;
    Calendar cal;
    SimpleDateFormat sdf;
    /**
     * Helper for the bundled question database that holds questiontable, lessontable and
     * testreview.
     */
    DataBaseHelper myDbHelper;
    /**
     * Handle last fetched from myDbHelper. Code fetches it again before each use, since the answer
     * handlers close it after inserting into testreview.
     */
    SQLiteDatabase db;
    Cursor questionCursor;
    Cursor cv1;
    int hh1;
    long mLastStopTime;
    /**
     * True while waitTimer is counting. Code checks it before cancelling, and clears it whenever
     * the countdown is stopped or ends.
     */
    boolean isRunning = false;
    Thread checkUpdate = null;
    int val = 0;
    int rig, wro, recount, recou;
    /**
     * Preferences holding the theme colour, the "remo" ad flag, the "indpra" question counter and
     * the "randomtime" values.
     */
    SharedPreferences mPreferences;
    /**
     * Private database "myDB" holding the test_right and total_points tables; only storePoints()
     * writes to it.
     */
    SQLiteDatabase myDB;

    /**
     * Ten-second countdown started by timeenew() for MR and IW questions. When it ends it calls
     * mr_correct1() or iw_correct1().
     */
    CountDownTimer waitTimer;

    int click;
    Cursor c1;
    /**
     * Loop counter that the score dialog's retry and dismiss handlers use while printing the
     * arrays.
     */
    int i1=0;
    /**
     * Timer started by timee() in onResume and cancelled in onPause. A cancelled java.util.Timer
     * cannot be scheduled again, so each resume creates a new one.
     */
    Timer t1;

    /**
     * Reads the session settings, styles the bars with the stored colour, sets up ads, opens the
     * question database, binds the views, and loads this session's questions before showing the
     * first one. The "click" preference decides which rows are loaded, and an empty result returns
     * to the chooser screen named by frame.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.practicelayout);

        // mPreferences must be ready before the colour is read below and before the indpra counter
        // is reset.
        mPreferences = getSharedPreferences("", MODE_PRIVATE);

        // Opened once and kept for the activity's life; storePoints() writes the points tables
        // through it.
        myDB = openOrCreateDatabase("myDB", MODE_PRIVATE, null);

        gram = getSharedPreferences("gram", MODE_PRIVATE);
        kkk = gram.getString("kkk", "random");
        pratopic_id = gram.getString("pratopic_id", "");
        frame = gram.getString("frame", "");
        rig = gram.getInt("rig", 0);
        wro = gram.getInt("wro", 0);
        type = gram.getString("type", "");
        pramaintopic = gram.getString("pramaintopic", "");
        prasubtopic1 = gram.getString("prasubtopic1", "");
        prasubtopic12 = gram.getString("prasubtopic12", "");
        // "review" decides below whether right[] is filled from the cursor. assign() and the
        // handlers read it again later.
        review = gram.getInt("review", 0);
        click = gram.getInt("click", 0);
        recount = gram.getInt("recount", 0);
        recou = gram.getInt("recou", 0);
        gram.getString("dat", "");
        // The editor is created once here and reused; every later write through it is followed by
        // commit().
        edit = gram.edit();
        System.out.println("" + mPreferences.getString("color", ""));
        // Status-bar colouring needs API 21 or higher; older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(
                    Color.parseColor("" + mPreferences.getString("color", "")));
        }

        // The "color" preference must hold a value Color.parseColor accepts, such as "#RRGGBB";
        // otherwise this line and every other styling call throw IllegalArgumentException.
        ColorDrawable colorDrawable = new ColorDrawable(
                Color.parseColor("" + mPreferences.getString("color", "")));

        getSupportActionBar().setBackgroundDrawable(colorDrawable);

        final ActionBar mActionBar = getSupportActionBar();
        final LayoutInflater mInflater = LayoutInflater.from(this);

        // The action bar gets a custom view; its notification area is hidden, leaving only the
        // title text.
        final View mCustomView = mInflater.inflate(R.layout.noti, null);
        final TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.noti1);

        LinearLayout li = (LinearLayout) mCustomView.findViewById(R.id.noti);
        li.setVisibility(View.GONE);

        // The title is a breadcrumb down to the deepest topic name set. For example, type "Test",
        // main topic "Verbs" and subtopic "Tenses" with no second subtopic give
        // "Test>Verbs>Tenses".
        if (!prasubtopic12.equals("")) {
            mTitleTextView.setText(type + ">" + pramaintopic + ">" + prasubtopic1
                    + ">" + prasubtopic12);
        } else if (!prasubtopic1.equals("")) {
            mTitleTextView.setText(type + ">" + pramaintopic + ">" + prasubtopic1);

        } else if ((prasubtopic12.equals("")) && (prasubtopic1.equals(""))) {
            mTitleTextView.setText(type + ">" + pramaintopic);

        }

        mActionBar.setCustomView(mCustomView);
        mActionBar.setDisplayShowCustomEnabled(true);

        // The main frame and the bottom bar take the same stored colour as the action bar.
        FrameLayout main = (FrameLayout) findViewById(R.id.mainframe);
        main.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        LinearLayout main1 = (LinearLayout) findViewById(R.id.framebottom);
        main1.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));


        //Google Analitics
        App_analytics application = (App_analytics)getApplication();
        // Sends one screen view named "Questions Screen" to Google Analytics through the
        // application's tracker.
        Tracker mTracker = application.getDefaultTracker();
        mTracker.setScreenName("Questions Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        add = (LinearLayout) findViewById(R.id.linearadd);

        // "remo" equal to "okremove" hides the banner container and leaves interstitialAd null;
        // any other value loads a banner and an interstitial.
        if (mPreferences.getString("remo", "").equals("okremove")) {
            add.setVisibility(View.GONE);
        } else {

            MainActivity.load_addFromMain1(add);
            // The interstitial is loaded now so it can be shown when the session ends; back() and
            // details() check isLoaded() before showing it.
            interstitialAd = new InterstitialAd(practice.this);

            interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            adRequest1 = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest1);
        }

        myDbHelper = new DataBaseHelper(practice.this);

        try {
            // A failure to create the database throws an Error, which ends the activity. Nothing
            // below works without the database.
            myDbHelper.createDataBase();
            System.out.println("createDataBase");
        } catch (IOException ioe) {
            System.out.println("" + ioe + "Unable to create database");
            throw new Error("Unable to create database");
        }
        try {
            // An SQLException from opening is rethrown unchanged.
            myDbHelper.openDataBase();
            System.out.println("openDataBase");
        } catch (SQLException sqle) {
            throw sqle;
        }

        // The wave animation starts now but the gauge stays hidden; timeenew() shows it for MR and
        // IW questions.
        waveProgress = (WaterWaveProgress) findViewById(R.id.waterWaveProgress1);
        waveProgress.setShowProgress(false);
        waveProgress.animateWave();

        progress = (ProgressBar) findViewById(R.id.progressbar1);
        time = (Chronometer) findViewById(R.id.chronometer1);

        // Layout groups for each question type. assign() shows the ones the current type needs and
        // hides the rest.
        framechoice1 = (LinearLayout) findViewById(R.id.framechoice1);
        framechoice3 = (LinearLayout) findViewById(R.id.framechoice3);
        frameques1 = (FrameLayout) findViewById(R.id.frameques1);
        frameques2 = (FrameLayout) findViewById(R.id.frameques2);
        frameques3 = (FrameLayout) findViewById(R.id.frameques3);
        frameques4 = (FrameLayout) findViewById(R.id.frameques4);
        frameoption1 = (FrameLayout) findViewById(R.id.frameoption1);
        frameoption2 = (FrameLayout) findViewById(R.id.frameoption2);

        frameq = (FrameLayout) findViewById(R.id.frameq);

        // Views for CO questions: two text parts, two answer slots and up to six option buttons in
        // two rows.
        linercoques = (LinearLayout) findViewById(R.id.linercoques);
        linercoques1 = (LinearLayout) findViewById(R.id.linercoques1);
        linercoques2 = (LinearLayout) findViewById(R.id.linercoques2);
        linercoans = (LinearLayout) findViewById(R.id.linercoans);
        txtcoques1 = (TextView) findViewById(R.id.txtcoques1);
        txtcoques2 = (TextView) findViewById(R.id.txtcoques2);
        edtcoans1 = (EditText) findViewById(R.id.edtcoans1);
        edtcoans2 = (EditText) findViewById(R.id.edtcoans2);
        btncoopt1 = (Button) findViewById(R.id.btncoopt1);
        btncoopt2 = (Button) findViewById(R.id.btncoopt2);
        btncoopt3 = (Button) findViewById(R.id.btncoopt3);
        btncoopt4 = (Button) findViewById(R.id.btncoopt4);
        btncoopt5 = (Button) findViewById(R.id.btncoopt5);
        btncoopt6 = (Button) findViewById(R.id.btncoopt6);

        // MR and IW checkboxes are added to predicate at run time. linerpredicate wraps it, and
        // linerquestions holds the header and question text.
        predicate = (PredicateLayoutUser) findViewById(R.id.predicate);
        linerpredicate = (LinearLayout) findViewById(R.id.linerpredicate);
        linerquestions = (LinearLayout) findViewById(R.id.linerquestions);
        txtheader = (TextView) findViewById(R.id.txtheader);
        txtquestion = (TextView) findViewById(R.id.txtquestions);

        txtlevel = (TextView) findViewById(R.id.txtlevel);

        // Choice buttons shared by TF, MC and FB. They start hidden, and assign() reveals two or
        // four of them.
        choice1 = (Button) findViewById(R.id.btnchoice1);
        choice2 = (Button) findViewById(R.id.btnchoice2);
        choice3 = (Button) findViewById(R.id.btnchoice3);
        choice4 = (Button) findViewById(R.id.btnchoice4);
        // Prev and Next buttons. Their listeners only move pos and leave all range checks to
        // assign().
        preview = (Button) findViewById(R.id.btnpreviows);
        next = (Button) findViewById(R.id.btnnext);

        btnq = (TextView) findViewById(R.id.btnq);
        btna = (TextView) findViewById(R.id.btna);
        txtmfans = (TextView) findViewById(R.id.txtmfans);

        // Prompt labels for the four MF questions.
        btnques1 = (TextView) findViewById(R.id.btnques1);
        btnques2 = (TextView) findViewById(R.id.btnques2);
        btnques3 = (TextView) findViewById(R.id.btnques3);
        btnques4 = (TextView) findViewById(R.id.btnques4);

        // The four MF options. Tapping one moves its text into the first empty answer slot through
        // onClick().
        btnoption1 = (Button) findViewById(R.id.btnoption1);
        btnoption2 = (Button) findViewById(R.id.btnoption2);
        btnoption3 = (Button) findViewById(R.id.btnoption3);
        btnoption4 = (Button) findViewById(R.id.btnoption4);

        // MF answer slots. doud opens the topic's lesson page.
        edtans1 = (EditText) findViewById(R.id.btnans1);
        edtans2 = (EditText) findViewById(R.id.btnans2);
        edtans3 = (EditText) findViewById(R.id.btnans3);
        edtans4 = (EditText) findViewById(R.id.btnans4);
        doud = (Button) findViewById(R.id.btndoud);

        choice1.setVisibility(View.GONE);
        choice2.setVisibility(View.GONE);
        choice3.setVisibility(View.GONE);
        choice4.setVisibility(View.GONE);

        // Hidden until a wrong MF or CO answer needs the correct answers listed.
        txtmfans.setVisibility(View.INVISIBLE);

        // The activity itself handles MF option taps; onClick() checks the question type before
        // acting.
        btnoption1.setOnClickListener(this);
        btnoption2.setOnClickListener(this);
        btnoption3.setOnClickListener(this);
        btnoption4.setOnClickListener(this);

        // Each option carries its number as an Integer tag. onClick() copies the tag into the slot
        // it fills so that onTouch() can tell which option to show again.
        btnoption1.setTag(1);
        btnoption2.setTag(2);
        btnoption3.setTag(3);
        btnoption4.setTag(4);

        // Touching a filled slot hands its option back in onTouch().
        edtans1.setOnTouchListener(this);
        edtans2.setOnTouchListener(this);
        edtans3.setOnTouchListener(this);
        edtans4.setOnTouchListener(this);

        // Slots start disabled so they cannot be typed into. onClick() enables a slot when it
        // fills it, and Android calls touch listeners only on enabled views, so only filled slots
        // react to touches.
        edtans1.setEnabled(false);
        edtans2.setEnabled(false);
        edtans3.setEnabled(false);
        edtans4.setEnabled(false);

        // CO slots follow the same scheme as the MF slots: they are disabled until filled, and a
        // touch gives the option back.
        edtcoans1.setOnTouchListener(this);
        edtcoans2.setOnTouchListener(this);
        edtcoans1.setEnabled(false);
        edtcoans2.setEnabled(false);
        // The six CO options also route through onClick().
        btncoopt1.setOnClickListener(this);
        btncoopt2.setOnClickListener(this);
        btncoopt3.setOnClickListener(this);
        btncoopt4.setOnClickListener(this);
        btncoopt5.setOnClickListener(this);
        btncoopt6.setOnClickListener(this);

        // CO options are tagged 1 to 6 so that onTouch() can match a slot to the option it came
        // from.
        btncoopt1.setTag(1);
        btncoopt2.setTag(2);
        btncoopt3.setTag(3);
        btncoopt4.setTag(4);
        btncoopt5.setTag(5);
        btncoopt6.setTag(6);

        mini = random_topic.minimum;
        System.out.println("" + mini);
        // Resets the count of opened questions that assign() uses to show an interstitial after
        // every 15.
        MainActivity.sharedPrefAddInt("indpra", 0, mPreferences);
        // cl is the filter chosen on the score dialog: 0 loads the whole topic, and 1 to 4 load
        // only one status group. This class writes only the values 0 to 4 to "click".
        int cl = gram.getInt("click", 0);
        edit.commit();
        // Queries here go through the helper's database, not myDB.
        db = myDbHelper.getReadableDatabase();
        // 0 loads every question of the topic, 1-4 only those with the matching ques_att status
        if (cl == 0) {
            // ORDER BY RANDOM() shuffles the questions on each start, so pos has no fixed link to
            // a row between sessions.
            questionCursor = db.rawQuery("select * from questiontable where topic_id =?"
                    + " ORDER BY RANDOM()", new String[]{pratopic_id});

        } else if (cl == 1) {

            questionCursor = db.rawQuery("select * from questiontable where topic_id =? and ques_att='1' ORDER BY RANDOM()",
                    new String[]{pratopic_id});

        } else if (cl == 2) {

            questionCursor = db.rawQuery("select * from questiontable where topic_id =? and ques_att='2' ORDER BY RANDOM()",
                    new String[]{pratopic_id});
        } else if (cl == 3) {

            questionCursor = db.rawQuery("select * from questiontable where topic_id =? and ques_att='3' ORDER BY RANDOM()",
                    new String[]{pratopic_id});

        } else if (cl == 4) {

            questionCursor = db.rawQuery("select * from questiontable where topic_id =? and ques_att='0' ORDER BY RANDOM()",
                    new String[]{pratopic_id});

        }

        // Every per-question array gets the cursor's row count, so one index addresses the same
        // question in all of them.
        topics_Id = new String[questionCursor.getCount()];
        uid = new String[questionCursor.getCount()];
        qtype = new String[questionCursor.getCount()];
        header = new String[questionCursor.getCount()];
        questions = new String[questionCursor.getCount()];
        options = new String[questionCursor.getCount()];
        answers = new String[questionCursor.getCount()];
        ques_att = new int[questionCursor.getCount()];
        ans_pos = new String[questionCursor.getCount()];
        right = new int[questionCursor.getCount()];
        rw = new String[questionCursor.getCount()];
        iwrw = new int[questionCursor.getCount()];

        totalquestions = questionCursor.getCount();
        iwstored = new String[totalquestions];
        mrstored = new String[totalquestions];
        mfstored = new String[totalquestions];
        costored = new String[totalquestions];
        // Copies each row into the arrays so that assign() needs no cursor. ques_att and ans_pos
        // are read again by name whenever a question is shown, because answers change them during
        // the session.
        for (int i = 0; i < questionCursor.getCount(); i++) {
            questionCursor.moveToPosition(i);

            // Columns are read by position, so a change to questiontable's column order changes
            // what lands in each array.
            topics_Id[i] = questionCursor.getString(1);
            uid[i] = questionCursor.getString(2);
            qtype[i] = questionCursor.getString(3);
            header[i] = questionCursor.getString(4);
            questions[i] = questionCursor.getString(5);
            options[i] = questionCursor.getString(6);
            answers[i] = questionCursor.getString(7);
            ques_att[i] = questionCursor.getInt(10);
            ans_pos[i] = questionCursor.getString(11);
            // The preference is read again on each row. It cannot change within this loop, so
            // every row takes the same branch.
            review = gram.getInt("review", 0);
            edit.commit();
            // right is filled only when answering. In review mode it stays 0 until assign()
            // reloads the status from the table.
            if (review == 0) {
                right[i] = questionCursor.getInt(10);
            }

            // Loaded from the same column position as ans_pos above; assign() replaces it with the
            // ans_pos value read by name.
            rw[i] = questionCursor.getString(11);

            iwrw[i] = -1;
            iwstored[k] = "";
            mrstored[k] = "";
            mfstored[k] = "";
            costored[k] = "";

            System.out.println("ans_pos----:" + rw[i]);
            System.out.println("ques_att----:" + right[i]);

        }

        // Today's date as dd/MM/yyyy. It is compared with the stored "dat" below and saved in
        // testreview rows.
        cal = Calendar.getInstance();
        sdf = new SimpleDateFormat("dd/MM/yyyy");
        strDate = sdf.format(cal.getTime());

        // On the first run, "recou" is still 0: today becomes the stored date and the flag is set,
        // so this block runs only once.
        int recou1 = gram.getInt("recou", 0);

        if (recou1 == 0) {
            edit.putString("dat", strDate);
            edit.putInt("recou", 1);
            edit.commit();
        }
        String dat2 = gram.getString("dat", "");


        // When the stored date is not today, the daily session count "recount" starts again from
        // 0.
        if (!dat2.equals(strDate)) {

            edit.putString("dat", strDate);
            edit.putInt("recount", 0);
            edit.commit();
        }

        // Only a start over the whole topic (cl 0) counts as a new session. For example, the
        // second such start on one day raises recount to 2, and every testreview row it writes
        // carries count 2.
        if (cl == 0) {
            int recount = gram.getInt("recount", 0);
            recount++;
            edit.putInt("recount", recount);
            edit.commit();
        }

        // With no rows there is nothing to show; the user gets a toast and returns to the chooser
        // screen recorded in frame.
        if (totalquestions > 0) {
            assign();
        } else {
            // frame records which chooser screen opened this activity: frame1, frame2 or frame3.
            if (frame.equals("frame1")) {
                Toast.makeText(practice.this, "no questions", Toast.LENGTH_SHORT).show();
                Intent sma = new Intent(practice.this, select_test_topic.class);
                finish();
                startActivity(sma);
                overridePendingTransition(R.anim.slide_in_right,
                        R.anim.slide_out_right);
            }

            if (frame.equals("frame2")) {
                Toast.makeText(practice.this, "no questions", Toast.LENGTH_SHORT).show();

                Intent sma = new Intent(practice.this, select_test_sub_topic.class);
                finish();
                startActivity(sma);
                overridePendingTransition(R.anim.slide_in_right,
                        R.anim.slide_out_right);

            }

            if (frame.equals("frame3")) {
                Toast.makeText(practice.this, "no questions", Toast.LENGTH_SHORT).show();

                Intent sma = new Intent(practice.this, select_test_sub1_topic.class);
                finish();
                startActivity(sma);
                overridePendingTransition(R.anim.slide_in_right,
                        R.anim.slide_out_right);
            }
        }

        // Prev steps pos back. assign() undoes the step on the first question, so pos cannot go
        // below 0.
        preview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {

                pos--;

                assign();

            }
        });

        // Next steps pos forward. On the last question, assign() steps back and opens the score
        // dialog through details().
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {

                pos++;

                assign();

            }
        });


        // The lesson button appears only when lessontable has a row for this topic, matched on
        // cor_id.
        db = myDbHelper.getReadableDatabase();
        Cursor c = db.rawQuery("select htmldata from lessontable where cor_id =?"
                + " ORDER BY RANDOM()", new String[]{pratopic_id});
        c.moveToPosition(0);

        if (c.getCount() > 0) {

            doud.setVisibility(View.VISIBLE);

        } else {
            doud.setVisibility(View.INVISIBLE);

        }


        // Opens the topic's lesson HTML in a full-screen popup.
        doud.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // it's use for PopUp Layout

                View popUpView_pur = getLayoutInflater().inflate(
                        R.layout.doud, null);
                // The popup fills the screen and takes focus, so back and outside taps go to it
                // first.
                PopupWindow popuplayout_pur = new PopupWindow(popUpView_pur, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, true);

                // A background drawable is set so that outside touches and back can dismiss the
                // popup on older platform versions.
                popuplayout_pur.setBackgroundDrawable(new BitmapDrawable());
                popuplayout_pur.setOutsideTouchable(true);
                popuplayout_pur.setAnimationStyle(R.style.AnimationPopup);
                popuplayout_pur.showAtLocation(popUpView_pur, Gravity.CENTER,
                        0, 0);

                // The WebView that shows the lesson sits inside the popup layout.
                WebView doudweb = (WebView) popUpView_pur
                        .findViewById(R.id.doudweb);

                // The row is queried again at tap time, so the popup shows what the table holds
                // now.
                db = myDbHelper.getReadableDatabase();
                Cursor c = db.rawQuery("select htmldata from lessontable where cor_id =?"
                        + " ORDER BY RANDOM()", new String[]{pratopic_id});
                c.moveToPosition(0);

                if (c.getCount() > 0) {

                    // The lesson body is wrapped in a page that links screen.css and hides its
                    // content when printed.
                    String summary = "<html xmlns='http://www.w3.org/1999/xhtml' xml:lang='en' lang='en'><head> "

                            + "<link rel='stylesheet' type='text/css' href='./screen.css' media='screen' title='screen' />  <style type='text/css' media='print'>"

                            + "@media print { body { display:none } } </style>"

                            + "    </head><body>" + c.getString(0) + "<br><br><br></body>";
                    System.out.println("" + summary);
                    doudweb.loadDataWithBaseURL("file:///android_asset/",
                            summary, "text/html", "utf-8", null);
                } else {

                    System.out.println("no data");

                    // No lesson row means nothing to show, so the popup is closed again at once.
                    popuplayout_pur.dismiss();

                }

            }
        });

    }


	/**
	 * Draws the question at pos and wires its handlers. It resets per-question counters, clamps
	 * pos to 0..totalquestions-1, and reloads the question's status and stored answer from
	 * questiontable. A status other than 1 or 2 draws an answerable view; 1 or 2 draws a read-only
	 * view with the stored answer and the correct one marked. Moving past the end opens details().
	 */
	public void assign() {

		// Pick counts from the previous MR or IW question must not carry over.
		cnt1 = 0;
		cnt = 0;
		// The countdown gauge and the correct-answer text start hidden for every question.
		waveProgress.setVisibility(View.GONE);
		txtmfans.setVisibility(View.GONE);
		// 0 keeps a countdown left over from an earlier question from grading this one as MR or
		// IW.
		sets = 0;
		// A countdown still running from the previous word question is stopped before it can grade
		// with the old arguments.
		if (isRunning) {
			waitTimer.cancel();
			isRunning = false;
		}
		// Prev is hidden on the first question; the pos < 0 check below also catches a stray step
		// back.
		if (pos == 0) {
			preview.setVisibility(View.INVISIBLE);

		} else {
			preview.setVisibility(View.VISIBLE);
		}
		review = gram.getInt("review", 0);
		edit.commit();
		if (pos == totalquestions - 1 && review == 0) {
			next.setVisibility(View.VISIBLE);
		} else {
			next.setVisibility(View.VISIBLE);
		}
		// The answer handlers block Prev and Next during their feedback delay; they become usable
		// again here.
		next.setClickable(true);
		preview.setClickable(true);
		// Out-of-range steps are undone. A step before the first question is simply reverted,
		// while a step past the last one reverts and opens the score dialog.
		if (pos < 0) {
			pos++;
			System.out.println("can not move previous");
		} else if (pos >= totalquestions) {
			pos--;
			System.out.println("can not move next");

			details();
		} else {
			// Reads the live row by uid, because answers given earlier in this session changed
			// ques_att and ans_pos after onCreate loaded the arrays.
			db = myDbHelper.getReadableDatabase();
			Cursor c1 = db.rawQuery("select * from questiontable where uid='" + uid[pos] + "'  ", null);
			c1.moveToFirst();
			System.out.println("select * from questiontable where uid='" + uid[pos] + "'");
			right[pos] = c1.getInt(c1.getColumnIndex("ques_att"));
			rw[pos] = c1.getString(c1.getColumnIndex("ans_pos"));
			// Status 0 (untouched) or 3 (skipped) means the question can still be answered, so it
			// gets an interactive view.
			if (right[pos] != 1 && right[pos] != 2) {
				System.out.println("topic id ----:" + topics_Id[pos]);
				int re = gram.getInt("review", 0);
				edit.commit();
				// In answer mode, opening a question marks it '3'. If it is left without an
				// answer, details() counts it as skipped, and a later answer overwrites it with 1
				// or 2.
				if (right[pos] != 1 && right[pos] != 2 && re == 0) {
					db = myDbHelper.getWritableDatabase();
					db.execSQL("UPDATE questiontable SET ques_att='3'"
							+ "where uid='" + uid[pos] + "' ;");
					System.out.println("UPDATE questiontable SET ques_att='3'"
							+ "where uid='" + uid[pos] + "' ;");
					// Counts questions opened for answering. On the 15th, MainActivity's shared
					// interstitial is shown if loaded, a new one is requested, and the count
					// restarts at 0.
					MainActivity.sharedPrefAddInt("indpra", mPreferences.getInt("indpra", 0) + 1, mPreferences);
					if (mPreferences.getInt("indpra", 0) == 15) {
						if (MainActivity.quesinterstitialAd != null && MainActivity.quesinterstitialAd.isLoaded()) {
							MainActivity.quesinterstitialAd.show();
							MainActivity.loadInterstialAdd1(getBaseContext());

						}
						MainActivity.sharedPrefAddInt("indpra", 0, mPreferences);
					}
				}

				// The chronometer appears only in a "Test" session in answer mode; practice and
				// review hide it.
				if (type.equals("Practice")) {
					time.setVisibility(View.INVISIBLE);

				} else if (type.equals("Test")) {
					review = gram.getInt("review", 0);
					edit.commit();
					if (review == 0) {
						time.setVisibility(View.VISIBLE);
						// Keeps the running time instead of restarting it. For example, with 60 s
						// elapsed, timeWhenStopped is -60000, and the new base is now minus 60000
						// ms, so the display continues from 01:00.
						timeWhenStopped = time.getBase() - SystemClock.elapsedRealtime();
						time.stop();
						time.setBase(SystemClock.elapsedRealtime() + timeWhenStopped);
						time.start();

					} else {
						time.setVisibility(View.INVISIBLE);
					}

				}
				System.out.println("atten----:" + right[pos]);
				// Checkboxes from a previous MR or IW question are removed before new ones are
				// added.
				predicate.removeAllViews();
				linerpredicate.setVisibility(View.VISIBLE);
				choice1.setVisibility(View.GONE);
				choice2.setVisibility(View.GONE);
				choice3.setVisibility(View.GONE);
				choice4.setVisibility(View.GONE);
				// Backgrounds and clickability are reset so that the right and wrong marks of the
				// previous question do not show on this one.
				choice1.setBackgroundResource(R.drawable.listback_2);
				choice2.setBackgroundResource(R.drawable.listback_2);
				choice3.setBackgroundResource(R.drawable.listback_2);
				choice4.setBackgroundResource(R.drawable.listback_2);
				choice1.setClickable(true);
				choice2.setClickable(true);
				choice3.setClickable(true);
				choice4.setClickable(true);
				// Position label; for example, pos 2 of 10 questions shows "3/10".
				txtlevel.setText((pos + 1) + "/" + totalquestions);
				progress.setMax(totalquestions);
				progress.setProgress(pos + 1);
				final String qty = qtype[pos];
				// TF shows the question text and two choice buttons and hides every other group.
				if (qty.equals("TF")) {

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
					// Choices are $-separated; "True$False" fills choice1 with "True" and choice2
					// with "False". At least two parts are needed, or first[1] is out of bounds.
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

					// In review mode the correct choice is marked before any tap; the comparison
					// ignores case.
					if (review != 0) {
						String answer = answers[pos];

						if (answer.equalsIgnoreCase(choice2.getText().toString())) {
							choice2.setBackgroundResource(R.drawable.iw_right);
						} else if (answer.equalsIgnoreCase(choice1.getText().toString())) {
							choice1.setBackgroundResource(R.drawable.iw_right);
						}
					}

					// Click On option1
					choice1.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							// The mode is read again at tap time. When reviewing, no grading
							// happens and the handler goes straight to the testreview insert
							// below.
							review = gram.getInt("review", 0);
							edit.commit();
							if (review == 0) {
								// All choices and both nav buttons are locked until the delayed
								// advance, so one question cannot be answered twice or skipped
								// mid-feedback.
								choice1.setClickable(false);
								choice2.setClickable(false);
								choice3.setClickable(false);
								choice4.setClickable(false);
								String answer = answers[pos];
								next.setClickable(false);
								preview.setClickable(false);
								// Right when the tapped text equals the answer, ignoring case;
								// "TRUE" matches "true".
								if (answer.equalsIgnoreCase(choice1.getText()
										.toString())) {
									choice1.setBackgroundResource(R.drawable.iw_right);
									// Advances 1.5 s later so that the mark stays visible. The
									// runnable runs on the main thread after this handler returns,
									// so the writes below still use this question's pos.
									Handler mHandler = new Handler();
									mHandler.postDelayed(new Runnable() {
										public void run() {
											pos++;
											assign();
										}
									}, 1500L);
									// Status 1 tells details() and the next assign() that the
									// question was answered correctly.
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ques_att='1'"
											+ " where uid='"
											+ uid[pos]
											+ "' ;");

									// A correct answer earns points once per question;
									// storePoints() ignores repeats for the same uid.
									storePoints();

								} else {
									// The wrong pick turns red and the correct choice, if it is
									// the other one, turns green. For example, with answer
									// "False", tapping True marks True red and False green.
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
									}, 1500L);
									// Status 2 counts the question as wrong.
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ques_att='2'"
											+ " where uid='"
											+ uid[pos]
											+ "';");
								}
								// The tapped choice number is stored as ans_pos, so the read-only
								// view in assign() can mark it later; "1" means choice1.
								db = myDbHelper.getWritableDatabase();
								db.execSQL("UPDATE questiontable SET ans_pos='1'"
										+ " where uid='" + uid[pos] + "';");
							}
							// This insert runs in both modes, also while reviewing. count ties the
							// row to today's session number.
							int recount = gram.getInt("recount", 0);
							db = myDbHelper.getWritableDatabase();
							ContentValues cv = new ContentValues();
							// clickid holds the tapped choice number, the same value written to
							// ans_pos in answer mode.
							cv.put("uid", uid[pos]);
							cv.put("clickid", 1);

							cv.put("date", strDate);
							cv.put("count", recount);
							cv.put("testtype", type);
							// title is the deepest topic name set. With only a main topic, such as
							// "Verbs", title is "Verbs".
							if (!prasubtopic12.equals("")) {
								cv.put("title", prasubtopic12);
							} else if (!prasubtopic1.equals("")) {
								cv.put("title", prasubtopic1);
							} else if (prasubtopic12.equals("") && prasubtopic1.equals("")) {
								cv.put("title", pramaintopic);

							}
							db.insert("testreview", null, cv);
							System.out.println(uid[pos] + "--" + strDate + "--" + recount);
							System.out.println("Data added to testreview table");
							// The handle is closed after the insert; the next database access
							// fetches a fresh one from myDbHelper.
							db.close();
						}
					});

					choice2.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							// Same flow as choice1, with ans_pos and clickid set to 2.
							review = gram.getInt("review", 0);
							edit.commit();
							if (review == 0) {
								choice1.setClickable(false);
								choice2.setClickable(false);
								choice3.setClickable(false);
								choice4.setClickable(false);
								String answer = answers[pos];
								next.setClickable(false);
								preview.setClickable(false);
								if (answer.equalsIgnoreCase(choice2.getText()
										.toString())) {
									choice2.setBackgroundResource(R.drawable.iw_right);
									Handler mHandler = new Handler();
									mHandler.postDelayed(new Runnable() {
										public void run() {
											pos++;
											assign();
										}
									}, 1500L);
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ques_att='1'"
											+ " where uid='"
											+ uid[pos]
											+ "' ;");

									storePoints();

								} else {
									// Tapping choice2 wrongly marks it red and marks choice1 green
									// when choice1 holds the answer.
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
									}, 1500L);
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ques_att='2'"
											+ " where uid='"
											+ uid[pos]
											+ "';");
								}
								db = myDbHelper.getWritableDatabase();
								// The stored answer "2" lets the read-only view mark choice2 as
								// the user's pick.
								db.execSQL("UPDATE questiontable SET ans_pos='2'"
										+ " where uid='" + uid[pos] + "';");
							}
							int recount = gram.getInt("recount", 0);
							db = myDbHelper.getWritableDatabase();
							ContentValues cv = new ContentValues();
							cv.put("uid", uid[pos]);
							cv.put("clickid", 2);

							cv.put("date", strDate);
							cv.put("count", recount);
							cv.put("testtype", type);
							if (!prasubtopic12.equals("")) {
								cv.put("title", prasubtopic12);
							} else if (!prasubtopic1.equals("")) {
								cv.put("title", prasubtopic1);
							} else if (prasubtopic12.equals("")
									&& prasubtopic1.equals("")) {
								cv.put("title", pramaintopic);

							}
							db.insert("testreview", null, cv);
							System.out.println(uid[pos] + "--" + strDate + "--"
									+ recount);
							System.out.println("Data added to testreview table");
							db.close();
						}
					});
				}

				else if (qty.equals("MC")) {

					// MC hides every group except the header, question and choice buttons, which
					// the option count below selects.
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
					String questext = questions[pos];
					// optlen1 is the length of the question text, not an option count. An empty
					// question hides the question row and leaves only the header.
					int optlen1 = questext.length();
					linerpredicate.setVisibility(View.GONE);
					// Two options show one row of buttons. Four show two rows, and any other count
					// shows no choices.
					if (optlen == 2) {
						framechoice1.setVisibility(View.VISIBLE);
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						if (optlen1 > 0) {
							linerquestions.setVisibility(View.VISIBLE);
						} else {
							linerquestions.setVisibility(View.GONE);
						}
						txtheader.setText(header[pos]);
						txtquestion.setText(questions[pos]);
						choice1.setText(first[0]);
						choice2.setText(first[1]);
						// In review mode, the correct one of the two choices is marked green up
						// front.
						if (review != 0) {
							String answer = answers[pos];

							if (answer.equalsIgnoreCase(choice2.getText().toString())) {
								choice2.setBackgroundResource(R.drawable.iw_right);
							} else if (answer.equalsIgnoreCase(choice1.getText().toString())) {
								choice1.setBackgroundResource(R.drawable.iw_right);
							}
						}
						// Click On option1
						choice1.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								// Two-option MC: same grading as TF. A right tap writes status 1
								// and awards points, a wrong tap writes status 2, and either way
								// ans_pos becomes "1".
								review = gram.getInt("review", 0);
								edit.commit();
								if (review == 0) {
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
										}, 1500L);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1'"
												+ " where uid='"
												+ uid[pos]
												+ "' ;");

										storePoints();
									} else {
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
										}, 1500L);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2'"
												+ " where uid='"
												+ uid[pos]
												+ "';");
									}
									// The choice number is stored whether the answer was right or
									// wrong.
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='1'"
											+ " where uid='" + uid[pos] + "';");
								}
									int recount = gram.getInt("recount", 0);
									db = myDbHelper.getWritableDatabase();
									ContentValues cv = new ContentValues();
									cv.put("uid", uid[pos]);
									cv.put("clickid", 1);

									cv.put("date", strDate);
									cv.put("count", recount);
									cv.put("testtype", type);
									if (!prasubtopic12.equals("")) {
										cv.put("title", prasubtopic12);
									} else if (!prasubtopic1.equals("")) {
										cv.put("title", prasubtopic1);
									} else if (prasubtopic12.equals("")
											&& prasubtopic1.equals("")) {
										cv.put("title", pramaintopic);
									}
									db.insert("testreview", null, cv);
									System.out.println(uid[pos] + "--" + strDate
											+ "--" + recount);
									System.out
											.println("Data added to testreview table");
									db.close();

							}
						});
						choice2.setOnClickListener(new OnClickListener() {
							public void onClick(View arg0) {
								// Two-option MC, second button: the stored answer and clickid are
								// both 2.
								review = gram.getInt("review", 0);
								edit.commit();
								if (review == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String answer = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (answer.equalsIgnoreCase(choice2.getText()
											.toString())) {
										choice2.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500L);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1'"
												+ " where uid='"
												+ uid[pos]
												+ "' ;");

										storePoints();
									} else {
										choice2.setBackgroundResource(R.drawable.iw_rong);

										if (answer.equalsIgnoreCase(choice1.getText()
												.toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500L);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2'"
												+ " where uid='"
												+ uid[pos]
												+ "';");
									}
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='2'"
											+ " where uid='" + uid[pos] + "';");
								}
								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 2);

								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", type);
								if (!prasubtopic12.equals("")) {
									cv.put("title", prasubtopic12);
								} else if (!prasubtopic1.equals("")) {
									cv.put("title", prasubtopic1);
								} else if (prasubtopic12.equals("")
										&& prasubtopic1.equals("")) {
									cv.put("title", pramaintopic);

								}
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out.println("Data added to testreview table");
								db.close();
							}
						});
					} else if (optlen == 4) {
						// Four options use both button rows.
						framechoice1.setVisibility(View.VISIBLE);
						framechoice3.setVisibility(View.VISIBLE);
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						choice3.setVisibility(View.VISIBLE);
						choice4.setVisibility(View.VISIBLE);
						if (optlen1 > 0) {
							linerquestions.setVisibility(View.VISIBLE);
						} else {
							linerquestions.setVisibility(View.GONE);
						}
						txtheader.setText(header[pos]);
						txtquestion.setText(questions[pos]);
						choice1.setText(first[0]);
						choice2.setText(first[1]);
						choice3.setText(first[2]);
						choice4.setText(first[3]);

						// Review mode marks whichever of the four choices matches the answer,
						// ignoring case.
						if (review != 0) {
							String answer = answers[pos];

							if (answer.equalsIgnoreCase(choice2.getText().toString())) {
								choice2.setBackgroundResource(R.drawable.iw_right);
							} else if (answer.equalsIgnoreCase(choice1.getText().toString())) {
								choice1.setBackgroundResource(R.drawable.iw_right);
							} else if (answer.equalsIgnoreCase(choice3.getText().toString())) {
								choice3.setBackgroundResource(R.drawable.iw_right);
							} else if (answer.equalsIgnoreCase(choice4.getText().toString())) {
								choice4.setBackgroundResource(R.drawable.iw_right);
							}
						}

						// Click On option1
						choice1.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								// Four-option MC, first button. The tap locks the screen, is
								// graded ignoring case, stores "1", and moves on after 1.5 s.
								review = gram.getInt("review", 0);
								edit.commit();
								if (review == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String answer = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (answer.equalsIgnoreCase(choice1.getText()
											.toString())) {
										choice1.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500L);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1'"
												+ " where uid='"
												+ uid[pos]
												+ "';");
										storePoints();
									} else {
										choice1.setBackgroundResource(R.drawable.iw_rong);

										// After a wrong pick, the first of the other choices that
										// matches the answer is marked green.
										if (answer.equalsIgnoreCase(choice2
												.getText().toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (answer.equalsIgnoreCase(choice3
												.getText().toString())) {
											choice3.setBackgroundResource(R.drawable.iw_right);
										} else if (answer.equalsIgnoreCase(choice4
												.getText().toString())) {
											choice4.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500L);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2'"
												+ " where uid='"
												+ uid[pos]
												+ "';");
									}
									db = myDbHelper.getWritableDatabase();
									// ans_pos "1" records that choice1 was tapped.
									db.execSQL("UPDATE questiontable SET ans_pos='1'"
											+ " where uid='" + uid[pos] + "';");
								}
								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 1);

								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", type);
								if (!prasubtopic12.equals("")) {
									cv.put("title", prasubtopic12);
								} else if (!prasubtopic1.equals("")) {
									cv.put("title", prasubtopic1);
								} else if (prasubtopic12.equals("")
										&& prasubtopic1.equals("")) {
									cv.put("title", pramaintopic);
								}
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out.println("Data added to testreview table");
								db.close();

							}
						});
						choice2.setOnClickListener(new OnClickListener() {
							public void onClick(View arg0) {
								// Four-option MC, second button: it grades like the first button
								// and stores 2.
								review = gram.getInt("review", 0);
								edit.commit();
								if (review == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String answer = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (answer.equalsIgnoreCase(choice2.getText()
											.toString())) {
										choice2.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500L);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1'"
												+ " where uid='"
												+ uid[pos]
												+ "' ;");

										storePoints();
									} else {
										choice2.setBackgroundResource(R.drawable.iw_rong);
										if (answer.equalsIgnoreCase(choice1
												.getText().toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										} else if (answer.equalsIgnoreCase(choice3
												.getText().toString())) {
											choice3.setBackgroundResource(R.drawable.iw_right);
										} else if (answer.equalsIgnoreCase(choice4
												.getText().toString())) {
											choice4.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500L);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2'"
												+ " where uid='"
												+ uid[pos]
												+ "';");
									}
									db = myDbHelper.getWritableDatabase();
									// ans_pos "2" records that choice2 was tapped.
									db.execSQL("UPDATE questiontable SET ans_pos='2'"
											+ " where uid='" + uid[pos] + "';");

								}
								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 2);

								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", type);
								if (!prasubtopic12.equals("")) {
									cv.put("title", prasubtopic12);
								} else if (!prasubtopic1.equals("")) {
									cv.put("title", prasubtopic1);
								} else if (prasubtopic12.equals("")
										&& prasubtopic1.equals("")) {
									cv.put("title", pramaintopic);
								}
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out.println("Data added to testreview table");
								db.close();
							}
						});
						choice3.setOnClickListener(new OnClickListener() {
							public void onClick(View arg0) {
								// Four-option MC, third button: it grades like the others and
								// stores 3.
								review = gram.getInt("review", 0);
								edit.commit();
								if (review == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String answer = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (answer.equalsIgnoreCase(choice3.getText()
											.toString())) {
										choice3.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500L);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1'"
												+ " where uid='"
												+ uid[pos]
												+ "' ;");

										storePoints();
									} else {
										choice3.setBackgroundResource(R.drawable.iw_rong);
										if (answer.equalsIgnoreCase(choice1.getText()
												.toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										} else if (answer.equalsIgnoreCase(choice2
												.getText().toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (answer.equalsIgnoreCase(choice4
												.getText().toString())) {
											choice4.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500L);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2'"
												+ " where uid='"
												+ uid[pos]
												+ "';");
									}
									db = myDbHelper.getWritableDatabase();
									// ans_pos "3" lets the read-only view mark choice3 red before
									// marking the correct choice green.
									db.execSQL("UPDATE questiontable SET ans_pos='3'"
											+ " where uid='" + uid[pos] + "';");

								}
								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								// clickid 3 matches the stored choice number.
								cv.put("clickid", 3);

								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", type);
								if (!prasubtopic12.equals("")) {
									cv.put("title", prasubtopic12);
								} else if (!prasubtopic1.equals("")) {
									cv.put("title", prasubtopic1);
								} else if (prasubtopic12.equals("")
										&& prasubtopic1.equals("")) {
									cv.put("title", pramaintopic);
								}
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out.println("Data added to testreview table");
								db.close();
							}
						});
						choice4.setOnClickListener(new OnClickListener() {
							public void onClick(View arg0) {
								// Four-option MC, fourth button: it grades like the others and
								// stores 4.
								review = gram.getInt("review", 0);
								edit.commit();
								if (review == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String answer = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (answer.equalsIgnoreCase(choice4.getText()
											.toString())) {
										choice4.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500L);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1'"
												+ " where uid='"
												+ uid[pos]
												+ "' ;");

										storePoints();
									} else {
										choice4.setBackgroundResource(R.drawable.iw_rong);
										if (answer.equalsIgnoreCase(choice1.getText()
												.toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										} else if (answer.equalsIgnoreCase(choice2
												.getText().toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (answer.equalsIgnoreCase(choice3
												.getText().toString())) {
											choice3.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500L);

										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2'"
												+ " where uid='"
												+ uid[pos]
												+ "';");
									}
									db = myDbHelper.getWritableDatabase();
									// ans_pos "4" records that choice4 was tapped.
									db.execSQL("UPDATE questiontable SET ans_pos='4'"
											+ " where uid='" + uid[pos] + "';");
								}
								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								// clickid 4 goes into testreview with this session's count.
								cv.put("clickid", 4);

								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", type);
								if (!prasubtopic12.equals("")) {
									cv.put("title", prasubtopic12);
								} else if (!prasubtopic1.equals("")) {
									cv.put("title", prasubtopic1);
								} else if (prasubtopic12.equals("")
										&& prasubtopic1.equals("")) {
									cv.put("title", pramaintopic);
								}
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out.println("Data added to testreview table");
								db.close();
							}
						});

					}
				}

				// Multiple Response Questions
				else if (qty.equals("MR")) {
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
					linerquestions.setVisibility(View.GONE);
					// MR shows the word checkboxes inside predicate and hides the text and choice
					// groups.
					predicate.setVisibility(View.VISIBLE);
					linerpredicate.setVisibility(View.VISIBLE);

					// The $-separated question text gives the words to pick; "cat$run$dog" gives
					// three checkboxes.
					String tfoption = questions[pos];
					String[] ques = tfoption.split("\\$");
					int queslen = ques.length;
					System.out
							.println("IW----Questions lenth----:" + queslen);
					// answers holds the correct words, and their count is the number of picks that
					// triggers grading. For example, "cat$dog" is graded after the second pick.
					String tfoption1 = answers[pos];
					String[] answer = tfoption1.split("\\$");
					int ansLen = answer.length;

					txtheader.setText(header[pos]);
					review = gram.getInt("review", 0);

					edit.commit();
					// 1 makes the countdown's onFinish call mr_correct1() for this question.
					sets = 1;
					but1 = new CheckBox[100];
					// Pick state per word: -1 when unpicked, otherwise the word's own index.
					int ansClicked[] = new int[queslen];
					// In answer mode the ten-second countdown starts as soon as the words are
					// shown.
					if (review == 0) {
						if (!isRunning) {
							timeenew(queslen, ansClicked, ansLen, answer, ques);
							waveProgress.setVisibility(View.VISIBLE);
						}
					}
					// Builds one checkbox per word, tagged with its index so that taps can find
					// its slot in ansClicked and but1.
					for (int k = 0; k < queslen; k++) {

						ansClicked[k] = -1;
						but1[k] = new CheckBox(this);
						but1[k].setText(" " + ques[k]);
						but1[k].setTag(k);
						but1[k].setTextColor(Color.BLACK);
						// The check mark is replaced by a transparent drawable, so a pick shows
						// only through the background set on tap.
						but1[k].setBackgroundResource(R.drawable.defaulshape);
						but1[k].setBackgroundColor(Color.TRANSPARENT);
						but1[k]
								.setButtonDrawable(R.drawable.transparentshape);
						but1[k].setChecked(false);
						// In review mode this activity listener stays in place, and onClick() acts
						// only for MF and CO, so taps on MR words do nothing.
						but1[k].setOnClickListener(this);

						predicate.addView(but1[k]);
						// Picks start empty for each question. The reset runs once per word but
						// happens before any tap.
						mrpicks = "";
						if (review == 0) {
							// In answer mode a dedicated listener replaces the one above and
							// handles picking and unpicking.
							but1[k]
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											// Any running countdown is stopped first. A new pick
											// restarts it, while an unpick leaves it stopped.
											if (isRunning) {
												waitTimer.cancel();
												isRunning = false;
											}
											int tag = (int) v.getTag();
											// An unpicked word (-1) becomes picked; a picked one
											// falls through to the unpick branch below.
											if (ansClicked[tag] == -1) {
												if (!isRunning) {
													timeenew(queslen,
															ansClicked,
															ansLen, answer,
															ques);
													waveProgress
															.setVisibility(View.VISIBLE);
												}
												System.out.println("IW Ans Le-----"
														+ ansLen);
												// cnt1 counts current picks. Picking raises it and
												// unpicking lowers it.
												cnt1++;
												System.out.println("cnt----"
														+ cnt1);
												System.out.println("iw tag----"
														+ tag);
												// mrpicks collects picks as ",tag", e.g. picking 2 then
												// 0 gives ",2,0". Unpicking removes the entry.
												mrpicks = mrpicks + "," + tag;
												// A picked word stores its own index, which
												// mr_correct() uses to look up the word text.
												ansClicked[tag] = tag;
												// The pick is shown by the iw_click background.
												but1[(Integer) v
														.getTag()]
														.setBackgroundResource(R.drawable.iw_click);
												System.out.println("MR------but"
														+ but1[(Integer) v
																.getTag()]
																.toString());
												System.out
														.println("MR------butclick"
																+ but1[tag]
																		.toString());

												// Once as many words are picked as there are correct
												// words, grading starts. Locking the checkboxes and
												// nav buttons keeps pos and the picks fixed for
												// mr_correct().
												if (cnt1 == ansLen) {
													for (int k = 0; k < queslen; k++) {
														but1[k]
																.setEnabled(false);
													}
													cnt1 = 0;
													next.setClickable(false);
													preview.setClickable(false);
													waveProgress
															.setVisibility(View.GONE);
													// The countdown restarted by this tap is stopped so
													// that it cannot also grade the question through
													// mr_correct1().
													waitTimer.cancel();
													isRunning = false;
													mr_correct(queslen,
															ansClicked,
															ansLen, answer,
															ques);

												}
											} else {

												but1[(Integer) v
														.getTag()]
														.setBackgroundResource(R.drawable.transparentshape);
												cnt1--;
												// Removes one ",tag" entry: for ",2,0" and tag 2,
												// appending "," gives ",2,0,", the replace gives
												// ",0,", and dropping the trailing comma leaves
												// ",0".
												mrpicks = (mrpicks + ",").replace("," + tag + ",", ",").replaceAll(",$", "");
												ansClicked[tag] = -1;
											}
										}

									});
						} else if (review != 0) {
							// Runs inside the word loop. At step k only words 0..k have ansClicked
							// -1 and existing checkboxes, while later slots still hold 0 and are
							// passed over, so after the last step every correct word is green.
							for (int i = 0; i < queslen; i++) {
								System.out.println("i = " + i);
								if (ansClicked[i] != -1) {
								} else {
									for (int j = 0; j < ansLen; j++) {
										// MR words are compared with the correct words exactly,
										// with case counting.
										if (ques[i].equals(answer[j])) {
											but1[i]
													.setTextColor(Color
															.parseColor("#5BDB6B"));
										}
									}
								}
							}
						}
					}

				}
				// Fill in the Blank Question
				else if (qty.equals("FB")) {
					// FB uses the same choice buttons as MC, with the question text shown as a
					// sentence.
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
					// Options are $-separated like MC: two give one button row, four give two
					// rows.
					String tfoption = options[pos];
					String[] first = tfoption.split("\\$");
					int optlen = first.length;

					if (optlen == 2) {
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						framechoice1.setVisibility(View.VISIBLE);
						txtheader.setText(header[pos]);
						String fbques = questions[pos];
						fbques = fbques.replace("$", " ");
						txtquestion.setText(fbques);
						choice1.setText(first[0]);
						choice2.setText(first[1]);

						// In review mode the correct one of the two choices is marked before any
						// tap.
						if (review != 0) {
							String answer = answers[pos];

							if (answer.equalsIgnoreCase(choice2.getText()
									.toString())) {
								choice2.setBackgroundResource(R.drawable.iw_right);
							} else if (answer.equalsIgnoreCase(choice1
									.getText().toString())) {
								choice1.setBackgroundResource(R.drawable.iw_right);
							}
						}

						// Click On option1
						choice1.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								// Two-option FB, first button: it is graded like MC, stores "1",
								// and moves on after 1.5 s.
								review = gram.getInt("review", 0);
								edit.commit();
								if (review == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String answer = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (answer.equalsIgnoreCase(choice1
											.getText().toString())) {
										choice1.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500L);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1'"
												+ " where uid='"
												+ uid[pos]
												+ "' ;");
										storePoints();
									} else {
										choice1.setBackgroundResource(R.drawable.iw_rong);

										if (answer.equalsIgnoreCase(choice2
												.getText().toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500L);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2'"
												+ " where uid='"
												+ uid[pos]
												+ "';");
									}
									db = myDbHelper.getWritableDatabase();
									// ans_pos "1" lets the read-only view mark choice1 later.
									db.execSQL("UPDATE questiontable SET ans_pos='1'"
											+ " where uid='" + uid[pos] + "';");
								}
								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 1);
								
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", type);
								if (!prasubtopic12.equals("")) {
									cv.put("title", prasubtopic12);
								} else if (!prasubtopic1.equals("")) {
									cv.put("title", prasubtopic1);
								} else if (prasubtopic12.equals("")
										&& prasubtopic1.equals("")) {
									cv.put("title", pramaintopic);
								}
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out.println("Data added to testreview table");
								db.close();

							}
						});
						choice2.setOnClickListener(new OnClickListener() {
							public void onClick(View arg0) {
								// Two-option FB, second button: it stores 2 in ans_pos and
								// clickid.
								review = gram.getInt("review", 0);
								edit.commit();
								if (review == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String answer = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (answer.equalsIgnoreCase(choice2
											.getText().toString())) {
										choice2.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500L);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1'"
												+ " where uid='"
												+ uid[pos]
												+ "' ;");

										storePoints();
									} else {
										choice2.setBackgroundResource(R.drawable.iw_rong);

										if (answer.equalsIgnoreCase(choice1
												.getText().toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500L);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2'"
												+ " where uid='"
												+ uid[pos]
												+ "';");
									}
									db = myDbHelper.getWritableDatabase();
									// ans_pos "2" records the second button as the pick.
									db.execSQL("UPDATE questiontable SET ans_pos='2'"
											+ " where uid='" + uid[pos] + "';");
								}
								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 2);
								
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", type);
								if (!prasubtopic12.equals("")) {
									cv.put("title", prasubtopic12);
								} else if (!prasubtopic1.equals("")) {
									cv.put("title", prasubtopic1);
								} else if (prasubtopic12.equals("")
										&& prasubtopic1.equals("")) {
									cv.put("title", pramaintopic);
								}
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out.println("Data added to testreview table");
								db.close();
							}
						});
					} else if (optlen == 4) {
						// Four-option FB shows both button rows.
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
						// In review mode the matching choice among the four is marked green.
						if (review != 0) {
							String answer = answers[pos];

							if (answer.equalsIgnoreCase(choice2.getText()
									.toString())) {
								choice2.setBackgroundResource(R.drawable.iw_right);
							} else if (answer.equalsIgnoreCase(choice1
									.getText().toString())) {
								choice1.setBackgroundResource(R.drawable.iw_right);
							} else if (answer.equalsIgnoreCase(choice3
									.getText().toString())) {
								choice3.setBackgroundResource(R.drawable.iw_right);
							} else if (answer.equalsIgnoreCase(choice4
									.getText().toString())) {
								choice4.setBackgroundResource(R.drawable.iw_right);
							}
						}

						// Click On option1
						choice1.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								// Four-option FB, first button: it locks the screen, grades
								// ignoring case, stores "1", and advances after 1.5 s.
								review = gram.getInt("review", 0);
								edit.commit();
								if (review == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String answer = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (answer.equalsIgnoreCase(choice1
											.getText().toString())) {
										choice1.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500L);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1'"
												+ " where uid='"
												+ uid[pos]
												+ "' ;");
										storePoints();
									} else {
										choice1.setBackgroundResource(R.drawable.iw_rong);

										if (answer.equalsIgnoreCase(choice2
												.getText().toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (answer.equalsIgnoreCase(choice3
												.getText().toString())) {
											choice3.setBackgroundResource(R.drawable.iw_right);
										} else if (answer.equalsIgnoreCase(choice4
												.getText().toString())) {
											choice4.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500L);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2'"
												+ " where uid='"
												+ uid[pos]
												+ "';");
									}
									db = myDbHelper.getWritableDatabase();
									// ans_pos "1" is stored whether the pick was right or wrong.
									db.execSQL("UPDATE questiontable SET ans_pos='1'"
											+ " where uid='" + uid[pos] + "';");
								}
								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 1);
								
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", type);
								if (!prasubtopic12.equals("")) {
									cv.put("title", prasubtopic12);
								} else if (!prasubtopic1.equals("")) {
									cv.put("title", prasubtopic1);
								} else if (prasubtopic12.equals("")
										&& prasubtopic1.equals("")) {
									cv.put("title", pramaintopic);
								}
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out.println("Data added to testreview table");
								db.close();

							}
						});
						choice2.setOnClickListener(new OnClickListener() {
							public void onClick(View arg0) {
								// Four-option FB, second button: it stores 2.
								review = gram.getInt("review", 0);
								edit.commit();
								if (review == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String answer = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (answer.equalsIgnoreCase(choice2
											.getText().toString())) {
										choice2.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500L);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1'"
												+ " where uid='"
												+ uid[pos]
												+ "' ;");

										storePoints();
									} else {
										choice2.setBackgroundResource(R.drawable.iw_rong);

										if (answer.equalsIgnoreCase(choice1
												.getText().toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										} else if (answer.equalsIgnoreCase(choice3
												.getText().toString())) {
											choice3.setBackgroundResource(R.drawable.iw_right);
										} else if (answer.equalsIgnoreCase(choice4
												.getText().toString())) {
											choice4.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500L);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2'"
												+ " where uid='"
												+ uid[pos]
												+ "';");
									}
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='2'"
											+ " where uid='" + uid[pos] + "';");
								}
								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 2);
								
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", type);
								if (!prasubtopic12.equals("")) {
									cv.put("title", prasubtopic12);
								} else if (!prasubtopic1.equals("")) {
									cv.put("title", prasubtopic1);
								} else if (prasubtopic12.equals("")
										&& prasubtopic1.equals("")) {
									cv.put("title", pramaintopic);
								}
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out.println("Data added to testreview table");
								db.close();
							}
						});
						choice3.setOnClickListener(new OnClickListener() {
							public void onClick(View arg0) {
								// Four-option FB, third button: it stores 3.
								review = gram.getInt("review", 0);
								edit.commit();
								if (review == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String answer = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (answer.equalsIgnoreCase(choice3
											.getText().toString())) {
										choice3.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500L);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1'"
												+ " where uid='"
												+ uid[pos]
												+ "' ;");

										storePoints();
									} else {
										choice3.setBackgroundResource(R.drawable.iw_rong);
										if (answer.equalsIgnoreCase(choice1
												.getText().toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										} else if (answer.equalsIgnoreCase(choice2
												.getText().toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (answer.equalsIgnoreCase(choice4
												.getText().toString())) {
											choice4.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500L);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2'"
												+ " where uid='"
												+ uid[pos]
												+ "';");

									}
									db = myDbHelper.getWritableDatabase();
									// ans_pos "3" lets the read-only view mark choice3 as the
									// pick.
									db.execSQL("UPDATE questiontable SET ans_pos='3'"
											+ " where uid='" + uid[pos] + "';");

								}
								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 3);
								
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", type);
								if (!prasubtopic12.equals("")) {
									cv.put("title", prasubtopic12);
								} else if (!prasubtopic1.equals("")) {
									cv.put("title", prasubtopic1);
								} else if (prasubtopic12.equals("")
										&& prasubtopic1.equals("")) {
									cv.put("title", pramaintopic);
								}
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out.println("Data added to testreview table");
								db.close();

							}
						});
						choice4.setOnClickListener(new OnClickListener() {
							public void onClick(View arg0) {
								// Four-option FB, fourth button: it stores 4.
								review = gram.getInt("review", 0);
								edit.commit();
								if (review == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String answer = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (answer.equalsIgnoreCase(choice4
											.getText().toString())) {
										choice4.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500L);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1'"
												+ " where uid='"
												+ uid[pos]
												+ "' ;");

										storePoints();
									} else {
										choice4.setBackgroundResource(R.drawable.iw_rong);
										if (answer.equalsIgnoreCase(choice1
												.getText().toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										} else if (answer.equalsIgnoreCase(choice2
												.getText().toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (answer.equalsIgnoreCase(choice3
												.getText().toString())) {
											choice3.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500L);

										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2'"
												+ " where uid='"
												+ uid[pos]
												+ "';");

									}
									db = myDbHelper.getWritableDatabase();
									// ans_pos "4" records the fourth button as the pick.
									db.execSQL("UPDATE questiontable SET ans_pos='4'"
											+ " where uid='" + uid[pos] + "';");

								}
								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 4);
								
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", type);
								if (!prasubtopic12.equals("")) {
									cv.put("title", prasubtopic12);
								} else if (!prasubtopic1.equals("")) {
									cv.put("title", prasubtopic1);
								} else if (prasubtopic12.equals("")
										&& prasubtopic1.equals("")) {
									cv.put("title", pramaintopic);
								}
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out.println("Data added to testreview table");
								db.close();
							}
						});

					}

				}

				else if (qty.equals("IW")) {

					// IW uses the same word-picking screen as MR, but with the but array, iwpicks
					// and iw_correct().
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
					linerquestions.setVisibility(View.GONE);
					predicate.setVisibility(View.VISIBLE);
					linerpredicate.setVisibility(View.VISIBLE);
					String tfoption = questions[pos];
					// These locals are final so that the checkbox listeners and the countdown can
					// use them after assign() returns.
					final String[] ques = tfoption.split("\\$");
					final int queslen = ques.length;
					System.out
							.println("IW----Questions lenth----:" + queslen);
					String tfoption1 = answers[pos];
					final String[] answer = tfoption1.split("\\$");
					final int ansLen = answer.length;
					System.out.println("IW Ans Le-----" + ansLen);
					txtheader.setText(header[pos]);
					review = gram.getInt("review", 0);
					edit.commit();
					// 2 makes the countdown's onFinish call iw_correct1() for this question.
					sets = 2;
					// A new 100-slot array replaces the previous IW checkboxes.
					but = new CheckBox[100];
					// Pick state per word: -1 when unpicked, otherwise the word's index.
					final int ansClicked[] = new int[queslen];
					// In answer mode the ten-second countdown starts when the words appear.
					if (review == 0) {
						if (!isRunning) {
							timeenew(queslen, ansClicked, ansLen, answer, ques);
							waveProgress.setVisibility(View.VISIBLE);
						}
					}
					// One checkbox per word, tagged with its position for the listener below.
					for (int k = 0; k < queslen; k++) {
						ansClicked[k] = -1;
						but[k] = new CheckBox(this);
						but[k].setText(" " + ques[k]);
						but[k].setTag(k);
						but[k].setTextColor(Color.BLACK);
						but[k]
								.setBackgroundResource(R.drawable.defaulshape);
						but[k].setBackgroundColor(Color.TRANSPARENT);
						but[k]
								.setButtonDrawable(R.drawable.transparentshape);
						but[k].setChecked(false);
						// In review mode this activity listener stays, and onClick() ignores IW
						// questions.
						but[k].setOnClickListener(this);

						predicate.addView(but[k]);
						// Picks start empty for this question.
						iwpicks = "";
						if (review == 0) {
							// In answer mode this listener handles picking and unpicking.
							but[k]
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											// Every tap stops the running countdown.
											if (isRunning) {
												waitTimer.cancel();
												isRunning = false;
											}
											// isRunning is false at this point, so every tap, pick
											// or unpick, starts a fresh ten-second countdown.
											if (!isRunning) {
												timeenew(queslen, ansClicked,
														ansLen, answer, ques);
												waveProgress
														.setVisibility(View.VISIBLE);
											}
											int tag = (int) v.getTag();
											// An unpicked word (-1) is picked; a picked word is
											// unpicked in the else branch.
											if (ansClicked[tag] == -1) {
												but[(Integer) v.getTag()]
														.setBackgroundResource(R.drawable.iw_click);
												// cnt counts current picks toward the number of
												// correct words.
												cnt++;
												System.out.println("IW tag----"
														+ tag);
												// iwpicks uses the same ",tag" format as mrpicks, e.g.
												// ",1,3". Unpicking removes the entry.
												iwpicks = iwpicks + "," + tag;
												System.out
														.println("iw stored----"
																+ iwpicks);
												// The stored index is used by iw_correct() to find
												// the picked word's text.
												ansClicked[tag] = tag;
												System.out
														.println("Iw------but"
																+ but[(Integer) v
																		.getTag()]
																		.toString());
												System.out
														.println("IW------butclick"
																+ but[tag]
																		.toString());

												// Reaching the number of correct words locks the
												// checkboxes and nav buttons and grades the picks.
												if (cnt == ansLen) {
													for (int k = 0; k < queslen; k++) {
														but[k]
																.setEnabled(false);
													}
													cnt = 0;
													next.setClickable(false);
													preview.setClickable(false);
													waveProgress
															.setVisibility(View.GONE);
													// The countdown this tap started is stopped so that
													// iw_correct1() cannot also run.
													waitTimer.cancel();
													isRunning = false;
													iw_correct(queslen,
															ansClicked,
															ansLen, answer,
															ques);

												}
											} else {

												// Unpicking clears the highlight and lowers the
												// count.
												but[(Integer) v.getTag()]
														.setBackgroundResource(R.drawable.transparentshape);
												cnt--;
												// Removes the ",tag" entry; for ",1,3" and tag 1 it
												// leaves ",3".
												iwpicks = (iwpicks + ",").replace("," + tag + ",", ",").replaceAll(",$", "");
												ansClicked[tag] = -1;
											}
										}

									});
						} else if (review != 0) {
							// Runs inside the word loop and colours only words whose ansClicked is
							// already -1. Over all steps every correct word turns green; IW
							// compares the words exactly.
							for (int i = 0; i < queslen; i++) {
								System.out.println("i = " + i);
								if (ansClicked[i] != -1) {

								} else {
									for (int j = 0; j < ansLen; j++) {
										if (ques[i].equals(answer[j])) {

											but[i].setTextColor(Color
													.parseColor("#5BDB6B"));
										}
									}
								}
							}
						}
					}
				} else if (qty.equals("MF")) {

					// MF hides the other groups and shows the four prompts with their answer slots
					// and option buttons.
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
					// Exactly four $-separated options and four prompts are expected, because
					// slots 0 to 3 are read without a length check.
					String tfoption = options[pos];
					String[] first = tfoption.split("\\$");
					int optlen = first.length;
					System.out.println("mf------" + optlen);
					String tfoption1 = questions[pos];
					String[] ques1 = tfoption1.split("\\$");
					int length = ques1.length;
					txtheader.setText(header[pos]);
					frameq.setVisibility(View.VISIBLE);
					// Column headers for the prompt and answer sides.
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

					// All four options start visible; onClick() hides each one as its text moves
					// into a slot.
					btnoption1.setVisibility(View.VISIBLE);
					btnoption2.setVisibility(View.VISIBLE);
					btnoption3.setVisibility(View.VISIBLE);
					btnoption4.setVisibility(View.VISIBLE);

					edtans1.setVisibility(View.VISIBLE);
					edtans2.setVisibility(View.VISIBLE);
					edtans3.setVisibility(View.VISIBLE);
					edtans4.setVisibility(View.VISIBLE);
					txtmfans.setVisibility(View.GONE);

					// Slots start empty, and mfans() grades only when all four hold text.
					edtans1.setText("");
					edtans2.setText("");
					edtans3.setText("");
					edtans4.setText("");

					// An empty tag matches no option's Integer tag, so touching an unfilled slot
					// in onTouch() does nothing.
					edtans1.setTag("");
					edtans2.setTag("");
					edtans3.setTag("");
					edtans4.setTag("");

					// The neutral background replaces the right or wrong marks of an earlier MF
					// question.
					edtans1.setBackgroundResource(R.drawable.iw_click);
					edtans2.setBackgroundResource(R.drawable.iw_click);
					edtans3.setBackgroundResource(R.drawable.iw_click);
					edtans4.setBackgroundResource(R.drawable.iw_click);

					// The prompts in order. mfans() compares slot i with answer part i, so the
					// order matters.
					btnques1.setText(ques1[0]);
					btnques2.setText(ques1[1]);
					btnques3.setText(ques1[2]);
					btnques4.setText(ques1[3]);

					btnoption1.setText(first[0]);
					btnoption2.setText(first[1]);
					btnoption3.setText(first[2]);
					btnoption4.setText(first[3]);
				} else if (qty.equals("CO")) {
					// CO shows two text parts, one or two answer slots and three or six option
					// buttons.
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
					// All six options start hidden, and the option count below reveals three or
					// six.
					btncoopt1.setVisibility(View.GONE);
					btncoopt2.setVisibility(View.GONE);
					btncoopt3.setVisibility(View.GONE);
					btncoopt4.setVisibility(View.GONE);
					btncoopt5.setVisibility(View.GONE);
					btncoopt6.setVisibility(View.GONE);
					txtheader.setText(header[pos]);
					// The question splits on $ into the text before and after the slots; it must
					// have at least two parts.
					String coques = questions[pos];
					String[] coques1 = coques.split("\\$");
					txtcoques1.setText(coques1[0]);
					txtcoques2.setText(coques1[1]);

					String tfoption = options[pos];
					String[] first = tfoption.split("\\$");
					int optlen = first.length;
					// Three options show one button row and keep the second row invisible. Six
					// options show both rows.
					if (optlen == 3) {
						linercoques.setVisibility(View.VISIBLE);
						linercoques1.setVisibility(View.VISIBLE);
						linercoques2.setVisibility(View.INVISIBLE);
						linercoans.setVisibility(View.VISIBLE);
						edtcoans1.setVisibility(View.GONE);
						edtcoans2.setVisibility(View.GONE);
						// One $-part in the answer shows one slot and two parts show two slots;
						// coans() grades against the same split.
						String coans = answers[pos];
						String[] coans1 = coans.split("\\$");
						int coans11 = coans1.length;
						if (coans11 == 1) {
							edtcoans1.setVisibility(View.VISIBLE);
							edtcoans1.setBackgroundResource(R.drawable.iw_click);
							edtcoans1.setText("");
							edtcoans1.setTag("");
							// Slots cannot take focus, so no keyboard opens; they are filled only
							// by tapping options.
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

						// The option texts are cleared first, then filled from the $-separated
						// list.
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
						// Six options: both rows of option buttons are shown.
						linercoques.setVisibility(View.VISIBLE);
						linercoques1.setVisibility(View.VISIBLE);
						linercoques2.setVisibility(View.VISIBLE);
						linercoans.setVisibility(View.VISIBLE);
						edtcoans1.setVisibility(View.GONE);
						edtcoans2.setVisibility(View.GONE);
						String coans = answers[pos];
						String[] coans1 = coans.split("\\$");
						int coans11 = coans1.length;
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

						// Six buttons receive first[0] to first[5], so the list must have six
						// parts.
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
				// Question already answered: show the stored choice next to the correct answer
				System.out.println("preeeeee------");
				// The chronometer follows the same mode rules as in the interactive branch.
				if (type.equals("Practice")) {
					time.setVisibility(View.INVISIBLE);

				} else if (type.equals("Test")) {
					review = gram.getInt("review", 0);
					edit.commit();
					if (review == 0) {
						time.setVisibility(View.VISIBLE);
						timeWhenStopped = time.getBase() - SystemClock.elapsedRealtime();
						time.stop();
						time.setBase(SystemClock.elapsedRealtime() + timeWhenStopped);
						time.start();

					} else {
						time.setVisibility(View.INVISIBLE);
					}

				}
				// A question already answered shows no checkboxes of its own until the MR or IW
				// branch below rebuilds them.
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
				// Choices are unclickable here; the stored answer is only displayed.
				choice1.setClickable(false);
				choice2.setClickable(false);
				choice3.setClickable(false);
				choice4.setClickable(false);
				txtlevel.setText((pos + 1) + "/" + totalquestions);
				progress.setMax(totalquestions);
				progress.setProgress(pos + 1);
				// Redraws the question by type with the stored pick from rw and the correct answer
				// from answers.
				String qty = qtype[pos];
				if (qty.equals("TF")) {

					// TF read-only: the stored choice number is marked red first, and then the
					// correct choice is marked green.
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
					// Marking the pick red before marking the answer green means a correct pick
					// ends up green. For example, rw "2" with answer equal to choice2 leaves
					// choice2 green.
					if (rw[pos].equals("1")) {
						choice1.setBackgroundResource(R.drawable.iw_rong);
					} else if (rw[pos].equals("2")) {
						choice2.setBackgroundResource(R.drawable.iw_rong);
					}
					// The correct choice is found by text, ignoring case.
					String answer = answers[pos];
					if (answer.equalsIgnoreCase(choice1.getText().toString())) {
						choice1.setBackgroundResource(R.drawable.iw_right);
					} else if (answer.equalsIgnoreCase(choice2.getText().toString())) {
						choice2.setBackgroundResource(R.drawable.iw_right);
					}
				}

				else if (qty.equals("MC")) {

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
					String questext = questions[pos];
					int optlen1 = questext.length();
					// Two-option MC: rw "1" or "2" marks the pick red before the correct choice
					// turns green.
					if (optlen == 2) {
						framechoice1.setVisibility(View.VISIBLE);
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						txtheader.setText(header[pos]);
						if (optlen1 > 0) {
							linerquestions.setVisibility(View.VISIBLE);
						} else {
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
						if (optlen1 > 0) {
							linerquestions.setVisibility(View.VISIBLE);
						} else {
							linerquestions.setVisibility(View.GONE);
						}
						txtheader.setText(header[pos]);
						txtquestion.setText(questions[pos]);
						choice1.setText(first[0]);
						choice2.setText(first[1]);
						choice3.setText(first[2]);
						choice4.setText(first[3]);
						// Four-option MC: the stored number 1 to 4 selects the button to mark red.
						if (rw[pos].equals("1")) {
							choice1.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("2")) {
							choice2.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("3")) {
							choice3.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("4")) {
							choice4.setBackgroundResource(R.drawable.iw_rong);
						}
						// The correct choice is marked last, so a correct pick shows green.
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
				}

				// Multiple Response Questions
				else if (qty.equals("MR")) {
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
					linerquestions.setVisibility(View.GONE);
					predicate.setVisibility(View.VISIBLE);
					linerpredicate.setVisibility(View.VISIBLE);
					// MR read-only: the checkboxes are rebuilt and coloured from the stored ",tag"
					// list.
					String tfoption = questions[pos];
					String[] ques = tfoption.split("\\$");
					int queslen = ques.length;
					System.out
							.println("MR----Questions lenth----:" + queslen);
					txtheader.setText(header[pos]);
					but1 = new CheckBox[100];
					int ansClicked[] = new int[queslen];
					for (int k = 0; k < queslen; k++) {
						but1[k] = new CheckBox(this);
						but1[k].setText(" " + ques[k]);
						but1[k].setTag(k);
						but1[k].setTextColor(Color.BLACK);
						but1[k].setBackgroundResource(R.drawable.defaulshape);
						but1[k].setBackgroundColor(Color.TRANSPARENT);
						but1[k]
								.setButtonDrawable(R.drawable.transparentshape);
						but1[k].setChecked(false);
						// These checkboxes keep the activity listener, which ignores MR, so taps
						// change nothing.
						but1[k].setOnClickListener(this);

						predicate.addView(but1[k]);
					}
					// The leading comma is cut, so ",2,0" becomes "2,0". A one-character value,
					// such as the '0' written by a reset, leaves an empty string.
					String iwstorevalue = rw[pos];
					iwstorevalue = iwstorevalue.substring(1);
					System.out.println("val--  " + iwstorevalue);
					// With no stored picks, only the correct words are coloured green.
					if (iwstorevalue.equals("")) {
						System.out.println("come to else");
						String tfoption1 = answers[pos];
						String[] answer = tfoption1.split("\\$");
						int ansLen = answer.length;
						for (int j = 0; j < queslen; j++) {
							for (int i = 0; i < ansLen; i++) {
								if (ques[j].equals(answer[i])) {
									but1[j].setBackgroundResource(0);
									but1[j].setTextColor(Color.parseColor("#5BDB6B"));
								}
							}
						}
					} else {
						// "2,0" splits into "2" and "0", so ansClicked[2] = 2 and ansClicked[0] =
						// 0, and the other words stay at -1.
						String[] storevalue = iwstorevalue.split("\\,");
						int value = storevalue.length;
						int i;
						for (i = 0; i < queslen; i++) {
							ansClicked[i] = -1;
						}
						for (i = 0; i < value; i++) {
							ansClicked[Integer.parseInt(storevalue[i])] = Integer.parseInt(storevalue[i]);
						}
						String tfoption1 = answers[pos];
						String[] answer = tfoption1.split("\\$");
						int ansLen = answer.length;
						// Each picked word is green when it is among the correct words and red
						// otherwise. Unpicked correct words get green text too.
						for (i = 0; i < queslen; i++) {
							System.out.println("i = " + i);
							if (ansClicked[i] != -1) {
								int tmp = 0;
								for (int j = 0; j < ansLen; j++) {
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
				}
				// Fill in the Blank Question
				else if (qty.equals("FB")) {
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
						// FB read-only: the question is shown with its $ signs turned into spaces,
						// and the pick and answer are marked as for MC.
						String fbques = questions[pos];
						linerquestions.setVisibility(View.VISIBLE);
						fbques = fbques.replace("$", " ");
						txtquestion.setText(fbques);
						choice1.setText(first[0]);
						choice2.setText(first[1]);
						// Two-option FB: the stored number 1 or 2 marks the pick red.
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
						linerquestions.setVisibility(View.VISIBLE);
						fbques = fbques.replace("$", " ");
						txtquestion.setText(fbques);
						choice1.setText(first[0]);
						choice2.setText(first[1]);
						choice3.setText(first[2]);
						choice4.setText(first[3]);
						// Four-option FB: the stored number 1 to 4 marks the pick red, and the
						// correct choice is then marked green.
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
				}

				else if (qty.equals("IW")) {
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
					linerquestions.setVisibility(View.GONE);
					predicate.setVisibility(View.VISIBLE);
					linerpredicate.setVisibility(View.VISIBLE);
					String tfoption = questions[pos];
					String[] ques = tfoption.split("\\$");
					int queslen = ques.length;
					System.out
							.println("IW----Questions lenth----:" + queslen);
					txtheader.setText(header[pos]);
					but = new CheckBox[100];
					int ansClicked[] = new int[queslen];
					for (int k = 0; k < queslen; k++) {
						but[k] = new CheckBox(this);
						but[k].setText(" " + ques[k]);
						but[k].setTag(k);
						but[k].setTextColor(Color.BLACK);
						but[k]
								.setBackgroundResource(R.drawable.defaulshape);
						but[k].setBackgroundColor(Color.TRANSPARENT);
						but[k]
								.setButtonDrawable(R.drawable.transparentshape);
						but[k].setChecked(false);
						but[k].setOnClickListener(this);

						predicate.addView(but[k]);
					}
					// IW read-only: the same stored-pick decoding as MR, applied to the but array.
					String iwstorevalue = rw[pos];
					iwstorevalue = iwstorevalue.substring(1);
					System.out.println("val--  " + iwstorevalue);
					if (iwstorevalue.equals("")) {
						System.out.println("come to else");
						String tfoption1 = answers[pos];
						String[] answer = tfoption1.split("\\$");
						int ansLen = answer.length;
						for (int j = 0; j < queslen; j++) {
							for (int i = 0; i < ansLen; i++) {
								if (ques[j].equals(answer[i])) {
									but[j].setTextColor(Color.parseColor("#5BDB6B"));
									but[j].setBackgroundResource(0);
								}
							}
						}
					} else {
						// The comma-separated indices set ansClicked[i] = i for each stored pick.
						String[] storevalue = iwstorevalue.split("\\,");
						int value = storevalue.length;
						int i;
						for (i = 0; i < queslen; i++) {
							ansClicked[i] = -1;
						}
						for (i = 0; i < value; i++) {
							ansClicked[Integer.parseInt(storevalue[i])] = Integer.parseInt(storevalue[i]);
						}
						String tfoption1 = answers[pos];
						String[] answer = tfoption1.split("\\$");
						int ansLen = answer.length;
						// Picked words are green or red by correctness, and unpicked correct words
						// are shown green.
						for (i = 0; i < queslen; i++) {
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
					// MF read-only: the option buttons are hidden, and the slots show the stored
					// texts and their marks.
					String tfoption = options[pos];
					String[] first = tfoption.split("\\$");
					int optlen = first.length;
					System.out.println("mf------" + optlen);
					String[] ques1 = questions[pos].split("\\$");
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

					btnoption1.setVisibility(View.GONE);
					btnoption2.setVisibility(View.GONE);
					btnoption3.setVisibility(View.GONE);
					btnoption4.setVisibility(View.GONE);

					// The slots show the stored answers rather than taps, and their tags are
					// cleared.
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

					// The four prompts are shown in their original order.
					btnques1.setText(ques1[0]);
					btnques2.setText(ques1[1]);
					btnques3.setText(ques1[2]);
					btnques4.setText(ques1[3]);
					// ques1 now holds the four correct answers that each slot is compared with.
					ques1 = answers[pos].split("\\$");

					// rw holds the four stored texts joined by $, as mfans() wrote them, so four
					// parts are needed.
					String que = rw[pos];
					String[] que1 = que.split("\\$");
					edtans1.setText("" + que1[0]);
					edtans2.setText("" + que1[1]);
					edtans3.setText("" + que1[2]);
					edtans4.setText("" + que1[3]);
					// Each stored answer is compared, ignoring case, with the answer part at the
					// same position.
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
					// If any slot is wrong, the answers are listed with their positions. For
					// example, answers "is$are$was$were" show "1.is,2.are,3.was,4.were".
					if (!edtans1.getText().toString().equalsIgnoreCase(ques1[0])
							|| !edtans2.getText().toString().equalsIgnoreCase(ques1[1])
							|| !edtans3.getText().toString().equalsIgnoreCase(ques1[2])
							|| !edtans4.getText().toString().equalsIgnoreCase(ques1[3])) {
						txtmfans.setVisibility(View.VISIBLE);
						txtmfans.setText("1." + ques1[0] + ",2." + ques1[1] + ",3." + ques1[2] + ",4." + ques1[3]);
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
					// CO read-only: the text parts and the stored slot texts are shown, and the
					// option rows stay invisible.
					txtheader.setText(header[pos]);
					String coques = questions[pos];
					String[] coques1 = coques.split("\\$");
					txtcoques1.setText(coques1[0]);
					txtcoques2.setText(coques1[1]);
					linercoques.setVisibility(View.VISIBLE);
					linercoques1.setVisibility(View.INVISIBLE);
					linercoques2.setVisibility(View.INVISIBLE);
					linercoans.setVisibility(View.VISIBLE);
					edtcoans1.setVisibility(View.GONE);
					edtcoans2.setVisibility(View.GONE);
					// The number of $-parts in the answer decides whether one or two slots are
					// shown.
					String coans = answers[pos];
					String[] coans1 = coans.split("\\$");
					int coans11 = coans1.length;
					if (coans11 == 1) {
						edtcoans1.setVisibility(View.VISIBLE);
						edtcoans1.setTag("");
						// rw holds the stored slot text; with two slots it is the two texts joined
						// by $.
						String que = rw[pos];
						String[] que1 = que.split("\\$");
						edtcoans1.setText("" + que1[0]);
					} else if (coans11 == 2) {
						edtcoans1.setVisibility(View.VISIBLE);
						edtcoans2.setVisibility(View.VISIBLE);
						edtcoans1.setTag("");
						edtcoans2.setTag("");
						String que = rw[pos];
						String[] que1 = que.split("\\$");
						edtcoans1.setText("" + que1[0]);
						edtcoans2.setText("" + que1[1]);
					}
					// Each slot is compared with the answer part at its position, ignoring case.
					String[] ques1 = answers[pos].split("\\$");
					if (ques1.length == 1) {
						// A filled slot is locked so that it cannot be changed in this view.
						if (edtcoans1.getText().length() != 0) {
							edtcoans1.setEnabled(false);
							edtcoans1.setFocusable(false);
							for (int i = 0; i < ques1.length; i++) {
								rw[pos] = edtcoans1.getText().toString();
							}
						}
						if (edtcoans1.getText().toString().equalsIgnoreCase(ques1[0])) {
							edtcoans1.setBackgroundResource(R.drawable.iw_right);
						} else {
							edtcoans1.setBackgroundResource(R.drawable.iw_rong);
						}
					}
					if (ques1.length == 2) {
						// Both slots are locked only when both hold text.
						if (edtcoans1.getText().length() != 0 && edtcoans2.getText().length() != 0) {
							edtcoans1.setEnabled(false);
							edtcoans2.setEnabled(false);
							edtcoans1.setFocusable(false);
							edtcoans2.setFocusable(false);
						}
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
					}
				}
			}
		}
	}


	/**
	 * Shows the score dialog for the topic, with counts read from questiontable for every row of
	 * pratopic_id, not only the loaded ones. Its rows, pie slices and buttons restart the session
	 * with new "review" and "click" values, and dismissing it resets every question's stored
	 * status and answer before leaving to the chooser screen.
	 */
	public void details(){
		// The test ends here: a word-box countdown still running must not answer under the dialog.
		if (isRunning) {
			waitTimer.cancel();
			isRunning = false;
		}
		// A translucent full-screen dialog covers the question screen.
		final Dialog scoredialog = new Dialog(practice.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		scoredialog.setContentView(R.layout.score);
		
		RelativeLayout layout=(RelativeLayout) scoredialog.findViewById(R.id.tot);
		RelativeLayout layout1=(RelativeLayout) scoredialog.findViewById(R.id.atten);
		RelativeLayout skiped=(RelativeLayout) scoredialog.findViewById(R.id.skiped);
		RelativeLayout wright=(RelativeLayout) scoredialog.findViewById(R.id.right);
		RelativeLayout wrong=(RelativeLayout) scoredialog.findViewById(R.id.wrong);
		RelativeLayout notcom=(RelativeLayout) scoredialog.findViewById(R.id.notcom);
		TextView total=(TextView) scoredialog.findViewById(R.id.tot2);
		TextView comp=(TextView) scoredialog.findViewById(R.id.atten2);
		TextView skiped2=(TextView) scoredialog.findViewById(R.id.skiped2);
		TextView wright2=(TextView) scoredialog.findViewById(R.id.right2);
		TextView wrong2=(TextView) scoredialog.findViewById(R.id.wrong2);
		TextView notcom2=(TextView) scoredialog.findViewById(R.id.notcom2);
		
		TextView skiped21=(TextView) scoredialog.findViewById(R.id.skiped21);
		TextView wright21=(TextView) scoredialog.findViewById(R.id.right21);
		TextView wrong21=(TextView) scoredialog.findViewById(R.id.wrong21);
		TextView notcom21=(TextView) scoredialog.findViewById(R.id.notcom21);
		// The labels and buttons take the stored theme colour.
		skiped21.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color", "")));	

		wright21.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color", "")));	
		wrong21.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color", "")));	
		notcom21.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color", "")));	
		
	
		
		btnscoreok=(Button) scoredialog.findViewById(R.id.btnscoreok);
		btnscoreretry=(Button) scoredialog.findViewById(R.id.btnscoreretry);
		btnscorereport=(Button) scoredialog.findViewById(R.id.btnscorereport);
		
		btnscoreok.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color", "")));	
		btnscoreretry.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color", "")));	
		btnscorereport.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color", "")));	
		
		txttime=(TextView) scoredialog.findViewById(R.id.txttime);
		
		// One cursor per status: all rows of the topic, then '1' right, '2' wrong, '3' skipped and
		// '0' not completed.
		db = myDbHelper.getReadableDatabase();
		Cursor tot =db.rawQuery("select * from questiontable where topic_id =?",new String[]{""+pratopic_id});
		db = myDbHelper.getReadableDatabase();
		Cursor rig =db.rawQuery("select * from questiontable where topic_id =? and ques_att='1'",new String[]{""+pratopic_id});
		db = myDbHelper.getReadableDatabase();
		Cursor rog =db.rawQuery("select * from questiontable where topic_id =? and ques_att='2'",new String[]{""+pratopic_id});
		db = myDbHelper.getReadableDatabase();
		Cursor skp =db.rawQuery("select * from questiontable where topic_id =? and ques_att='3'",new String[]{""+pratopic_id});
		db = myDbHelper.getReadableDatabase();
		Cursor nat =db.rawQuery("select * from questiontable where topic_id =? and ques_att='0'",new String[]{""+pratopic_id});
		

		
		total.setText("-  "+tot.getCount());
		// Attempted is right plus wrong. For example, 4 right and 3 wrong show "-  7".
		comp.setText("-  "+(rig.getCount()+rog.getCount()));
		skiped2.setText("-  "+skp.getCount());
		wright2.setText("-  "+rig.getCount());
		wrong2.setText("-  "+rog.getCount());
		notcom2.setText("-  "+nat.getCount());
		// Counts are copied into ints for the chart below.
		int sk=skp.getCount();
		int ri=rig.getCount();
		int wr=rog.getCount();
		int nt=nat.getCount();
	

		// Doughnut chart of the four status counts, shown as percentages.
		PieChart mChart = (PieChart) scoredialog.findViewById(R.id.chart1);
        mChart.setUsePercentValues(true);
        mChart.setDescription("");
        mChart.setDragDecelerationFrictionCoef(0.95f);
        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColorTransparent(true);
        mChart.setTransparentCircleColor(Color.WHITE);
        // The hole radius and the ring around it are percentages of the chart radius.
        mChart.setHoleRadius(58f);
        mChart.setTransparentCircleRadius(63f);
        mChart.setDrawCenterText(true);
        mChart.setRotationAngle(0);
        mChart.setRotationEnabled(true);
        Legend l = mChart.getLegend();
        l.setEnabled(false);
        // The centre text names the session type.
        if(type.equals("Practice"))
        	mChart.setCenterText("English Grammar\nPractice Results");
        else if(type.equals("Test"))
        	mChart.setCenterText("English Grammar\nTest Results");
        mChart.animateY(1500, Easing.EasingOption.EaseInOutQuad);
        // Only non-zero counts get a slice. Each slice keeps a fixed x index: 0 skipped, 1 right,
        // 2 wrong, 3 not completed.
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        if(sk!=0)
        	yVals1.add(new Entry(sk, 0));
        if(ri!=0)
        	yVals1.add(new Entry(ri, 1));
        if(wr!=0)
        	yVals1.add(new Entry(wr, 2));
        if(nt!=0)
        	yVals1.add(new Entry(nt, 3));
        ArrayList<String> xVals = new ArrayList<String>();
        // Labels are added under the same non-zero tests, in the same order as the slices.
        if(sk!=0)
        	xVals.add("Skipped");
        if(ri!=0)
        	xVals.add("Right");
        if(wr!=0)
        	xVals.add("Wrong");
        if(nt!=0)
        	xVals.add("Not Completed");

        // A 1-pixel gap separates slices, and a selected slice moves out by 6 pixels.
        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSliceSpace(1f);
        dataSet.setSelectionShift(6f);
        // Colours are added under the same tests, so each colour lines up with its slice.
        ArrayList<Integer> colors = new ArrayList<Integer>();
        if(sk!=0)
        	colors.add(Color.rgb(184,97,229));
        if(ri!=0)
        	colors.add(Color.rgb(52,184,58));
        if(wr!=0)
        	colors.add(Color.rgb(242,64,64));
        if(nt!=0)
	        colors.add(Color.rgb(246,180,65));

        dataSet.setColors(colors);
        PieData data = new PieData(xVals, dataSet);
        // Values show as percentages of the total. For example, 4 right out of 10 counted rows
        // shows 40 %.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.WHITE);
        mChart.setData(data);
        
        

       	// Right row: with right answers present, it restarts in review mode (review 1) with click
       	// 1, so only right questions are loaded and shown read-only.
       	wright.setOnClickListener(new View.OnClickListener() {
       		public void onClick(View v){
       			// rig here is the local Cursor, not the int field of the same name.
       			if(rig.getCount()==0){
       				Toast.makeText(getBaseContext(), "Questions not Available", Toast.LENGTH_SHORT).show();	
       			}
    			else{
       				edit.putInt("review", 1);
       	    		edit.commit();
       	    		edit.putInt("click", 1);
       	    		edit.commit();
       	    		dia=1;
       				// Starting a new instance and finishing this one makes onCreate run again with
       				// the new preferences.
       				Intent sma=new Intent(practice.this,practice.class);
    				finish();
    				startActivity(sma);
    				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    			}	
       		}
       	});
       	// Wrong row: it restarts in review mode with click 2, loading only wrong questions.
       	wrong.setOnClickListener(new View.OnClickListener() {
       		public void onClick(View v){
       			if(rog.getCount()==0){
       				Toast.makeText(getBaseContext(), "Questions not Available", Toast.LENGTH_SHORT).show();	
       			}
       			else{
       				edit.putInt("review", 1);
       	    		edit.commit();
       	    		edit.putInt("click", 2);
       	    		edit.commit();
       	    		dia=1;
       				Intent sma=new Intent(practice.this,practice.class);
    				finish();
    				startActivity(sma);
    				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
       			}
       		}
       	});
       	// Skipped row: it restarts in answer mode (review 0) with click 3, so skipped questions
       	// can be answered again.
       	skiped.setOnClickListener(new View.OnClickListener() {
       		public void onClick(View v){
       			if(skp.getCount()==0){
       				Toast.makeText(getBaseContext(), "Questions not Available", Toast.LENGTH_SHORT).show();	
       			}
       			else{
       				edit.putInt("review", 0);
       	    		edit.commit();
       	    		edit.putInt("click", 3);
       	    		edit.commit();
       	    		dia=0;
       				Intent sma=new Intent(practice.this,practice.class);
    				finish();
    				startActivity(sma);
    				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
       			}
       		}
       	});
       	// Not-completed row: it restarts in answer mode with click 4, loading status-0 questions.
       	notcom.setOnClickListener(new View.OnClickListener() {
       		public void onClick(View v){
       			if(nat.getCount()==0){
       				Toast.makeText(getBaseContext(), "Questions not Available", Toast.LENGTH_SHORT).show();	
       			}
       			else{
       				edit.putInt("review", 0);
       	    		edit.commit();
       	    		edit.putInt("click", 4);
       	    		edit.commit();
       	    		dia=0;
       				Intent sma=new Intent(practice.this,practice.class);
    				finish();
    				startActivity(sma);
    				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
       			}
       		}
       	});
       	
       	// The time taken is shown only for a "Test" session in answer mode; the chronometer is
       	// stopped first so the text stays fixed.
       	if(type.equals("Practice"))
       		txttime.setVisibility(View.GONE);
       	else if(type.equals("Test")){
          	review = gram.getInt("review", 0);
          	edit.commit();
          	if(review==0){
          		txttime.setVisibility(View.VISIBLE);
		        time.stop();
		        txttime.setText("Time Taken: "+time.getText().toString());
          	}
          	else{
          		txttime.setVisibility(View.GONE);
          	}
       	}
        
	       
		// Retry clears the mode and filter, resets ans_pos and ques_att to '0', and restarts over
		// the whole topic.
		btnscoreretry.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				
				
				edit.putInt("review", 0);
	    		edit.commit();
	    		dia=0;
	    		edit.putInt("click", 0);
	    		edit.commit();
				
				// This loop only prints each question's stored answer and status.
				i1=0;
	   			while( i1 < totalquestions){
	   				System.out.println("ans_pos----:"+rw[ i1]);
	   				System.out.println("ques_att----:"+right[ i1]);
	   				 i1++;
	   			}

	   			// These UPDATEs have no WHERE clause, so they reset every row in questiontable,
	   			// not only this topic's.
	   			db = myDbHelper.getWritableDatabase();
           	   	db.execSQL("UPDATE questiontable SET ans_pos='0';");
           	   	System.out.println("UPDATE questiontable SET ans_pos='0';");	
	   			
	   			db = myDbHelper.getWritableDatabase();
           	   	db.execSQL("UPDATE questiontable SET ques_att='0';");
           	   	System.out.println("UPDATE questiontable SET ques_att='0';");	    		
				 Intent sma=new Intent(practice.this,practice.class);
				 finish();
				 startActivity(sma);
				 overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			}
		});
		// Report restarts with review 1 and click 0, so every question of the topic appears
		// read-only or with its answer marked.
		btnscorereport.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				
				
				edit.putInt("review", 1);
	    		edit.commit();
	    		edit.putInt("click", 0);
	    		edit.commit();
	    		dia=1;
	    		
	    		// The restart is posted 100 ms later instead of running inside the click.
	    		final Handler mHandler2 = new Handler();
	    		mHandler2.postDelayed(new Runnable(){
	    			@Override
	    			public void run(){
	    				Intent sma=new Intent(practice.this,practice.class);
	    				finish();
	    				startActivity(sma);
	    				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	    		}                        
	    	}, 100);
			}
		});
			
		// OK closes the dialog, after a loaded interstitial has been closed when ads are on. The
		// dismiss listener below then resets the data and leaves.
		btnscoreok.setOnClickListener(new View.OnClickListener() {
	        	public void onClick(View v) { 
	        		if(mPreferences.getString("remo", "").equals("okremove")){
	        			scoredialog.dismiss();
	        		}
	                else{
	                	// interstitialAd exists here because the "remo" check above ruled out
	                	// removed ads.
	                	if (interstitialAd.isLoaded()) {
	                		interstitialAd.show();
	                		interstitialAd
	                				.setAdListener(new AdListener() {
	                					@Override
	                					public void onAdClosed() {
	                						scoredialog.dismiss();
	                					}
	                				});

	                		} else {
	                			scoredialog.dismiss();
	                		}
	                }
	        		
		        }
				});
		
		// Runs on every dismissal of the score dialog and resets the session before leaving.
		scoredialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

	           @Override
	           public void onDismiss(DialogInterface dialog) {
	        	 // The mode goes back to answering and the filter to the whole topic.
	        	 edit.putInt("review", 0);
	       		 edit.commit();
	       		dia=0;
	       		 edit.putInt("click", 0);
		   	     edit.commit();
	        	
	        	i1=0;
   	   			while( i1 < totalquestions){
	   	   			System.out.println("ans_pos----:"+rw[ i1]);
	   	   			System.out.println("ques_att----:"+right[ i1]);
	   	   			 i1++;
	   	   		}
	   	   		
	   	   		// Every row of questiontable goes back to ans_pos '0' and ques_att '0'.
	   	   		db = myDbHelper.getWritableDatabase();
	               db.execSQL("UPDATE questiontable SET ans_pos='0';");
	               System.out.println("UPDATE questiontable SET ans_pos='0';");	
	   	   		
	   	   		db = myDbHelper.getWritableDatabase();
	               db.execSQL("UPDATE questiontable SET ques_att='0';");
	               System.out.println("UPDATE questiontable SET ques_att='0';");	
	   	   		

	   	   		// The interstitial counter restarts for the next session.
	   	   		MainActivity.sharedPrefAddInt("indpra", 0,mPreferences);
	   	   		// With "remo" empty, a loaded interstitial is shown, and the app goes back to the
	   	   		// chooser screen after it closes. Without a loaded ad, or with "remo" set, it goes
	   	   		// back at once.
	   	   		if(mPreferences.getString("remo", "").equals("")){
	               	if (interstitialAd.isLoaded()) {
	                		interstitialAd.show();
	                		interstitialAd
	                				.setAdListener(new AdListener() {
	                					@Override
	                					public void onAdClosed() {
	                						// frame selects the chooser screen that opened this
	                						// session.
	                						if(frame.equals("frame1")){
	      	   	         		        	Intent sma=new Intent(practice.this,select_test_topic.class);
	      	   	         		        	finish();					
	      	   	        					startActivity(sma);
	      	   	        					overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	      	   	         		        }
	      	   	         		       if(frame.equals("frame2")){
	      	   	         		       		Intent sma=new Intent(practice.this,select_test_sub_topic.class);
	      	   	         		       		finish();					
	      	   	         		       		startActivity(sma);
	      	   	         		       	    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	      	   	         		       }
	      	   	         		      if(frame.equals("frame3")){
	      	   	         		       		Intent sma=new Intent(practice.this,select_test_sub1_topic.class);
	      	   	         		       		finish();					
                 								startActivity(sma);
                 								overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	      	   	         		       }
	                					}
	                				});

	                		} else {
	                			// No loaded ad: the app returns to the chooser screen right away.
	                			if(frame.equals("frame1")){
									Intent sma=new Intent(practice.this,select_test_topic.class);
									finish();					
									startActivity(sma);
									overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	 	         		       }
	 	         		       if(frame.equals("frame2")){
	 	         		    	    Intent sma=new Intent(practice.this,select_test_sub_topic.class);
	 	         		       		finish();					
	 	         		       		startActivity(sma);
									overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	 	         		       }
	 	         		      if(frame.equals("frame3")){
	 	         		    	      Intent sma=new Intent(practice.this,select_test_sub1_topic.class);
	 	         		       		  finish();					
	 	         		       		  startActivity(sma);
									overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	 	         		       }
	                		}
	               }else{
	            	   // With "remo" set, no ad is shown before returning.
	            	   if(frame.equals("frame1")){
							Intent sma=new Intent(practice.this,select_test_topic.class);
							finish();					
							startActivity(sma);
							overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	        		   }
	        		   if(frame.equals("frame2")){
	        		    	    Intent sma=new Intent(practice.this,select_test_sub_topic.class);
	        		       		finish();					
	        		       		startActivity(sma);
								overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	        		   }
	        		   if(frame.equals("frame3")){
	        		    	      Intent sma=new Intent(practice.this,select_test_sub1_topic.class);
	        		       		  finish();					
	        		       		  startActivity(sma);
								overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	                    }
                   }
	          
	           }
	       });
		
		// The dialog is shown last, after all of its handlers are in place.
		scoredialog.show();
		
	}
	/**
	 * Back shows the continue, submit or cancel dialog instead of leaving directly.
	 */
	@Override
	public void onBackPressed() {
		back();
	}


    // Dialog offering to continue, submit, or cancel the practice session.
    public void back() {

        // The dialog is rebuilt on each back press and styled with the stored colour.
        final Dialog diamain = new Dialog(practice.this, R.style.AppCompatAlertDialogStyle);
        diamain.setContentView(R.layout.submit);
        TextView cont = (TextView) diamain.findViewById(R.id.txtcontinue);
        TextView submit = (TextView) diamain.findViewById(R.id.txtsubmit);
        TextView cancel = (TextView) diamain.findViewById(R.id.txtclose);
        Button title = (Button) diamain.findViewById(R.id.version2);
        title.setTextColor(Color.WHITE);
        cont.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        submit.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        cancel.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        title.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        if (dia == 0) {
            submit.setText("Submit");
        } else {
            submit.setText("Show Result");
        }
        // Continue closes the dialog and leaves the session as it is.
        cont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diamain.dismiss();
            }
        });
        // Submit opens the score dialog at once, even before the last question.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                details();
                diamain.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Reset the session state and stored answers before leaving.
                edit.putInt("review", 0);
                edit.commit();
                dia = 0;
                edit.putInt("click", 0);
                edit.commit();
                // Cancel resets ans_pos and ques_att to '0' for every row of questiontable, not
                // only this topic's.
                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE questiontable SET ans_pos='0';");
                System.out.println("UPDATE questiontable SET ans_pos='0';");
                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE questiontable SET ques_att='0';");
                System.out.println("UPDATE questiontable SET ques_att='0';");
                // The interstitial counter restarts for the next session.
                MainActivity.sharedPrefAddInt("indpra", 0, mPreferences);
                // The app returns to the chooser screen named by frame, after a loaded
                // interstitial closes when ads are on.
                if (frame.equals("frame1")) {
                    if (mPreferences.getString("remo", "").equals("okremove")) {
                        Intent sma = new Intent(practice.this, select_test_topic.class);
                        finish();
                        startActivity(sma);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                    } else if (interstitialAd.isLoaded()) {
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
                // The back dialog closes whichever way the session ends.
                diamain.dismiss();
            }
        });
        diamain.show();

    }

    // Moves the tapped option into the first empty answer field.
    @Override
    public void onClick(View v) {
        // Acts only in answer mode and only for MF and CO questions. Other taps routed here, such
        // as MR or IW checkboxes in review mode, do nothing.
        review = gram.getInt("review", 0);
        edit.commit();
        if (review == 0) {
            // MF: the tapped option goes into the first empty slot out of edtans1 to edtans4.
            if (qtype[pos].equals("MF")) {
                switch (v.getId()) {
                    case R.id.btnoption1:
                        if (edtans1.getText().length() == 0) {
                            // The slot takes the option's tag so that onTouch() can show the same
                            // option again when the slot is cleared.
                            edtans1.setTag(btnoption1.getTag());
                            edtans1.setEnabled(true);
                            edtans1.setText(btnoption1.getText());
                            // The option is hidden while its text sits in a slot, so it cannot be
                            // placed twice.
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
                        // mfans() runs after every tap but grades only when all four slots hold
                        // text.
                        mfans();
                        break;
                    // The same fill-first-empty-slot rule applies to option 2.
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
                    // Option 3 fills the first empty slot.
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
                    // Option 4 fills the first empty slot.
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
                // CO: the tapped option goes into the first empty slot of edtcoans1 and edtcoans2.
                switch (v.getId()) {
                    case R.id.btncoopt1:
                        if (edtcoans1.getText().length() == 0) {
                            // The slot keeps the option's tag (1 to 6) so that a touch can return
                            // the text to that option.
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
                        // coans() checks whether the slots the answer needs are filled and grades
                        // if so.
                        coans();
                        break;
                    // The other five CO options follow the same two-slot rule.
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
        // A local review shadows the field and is read fresh for each touch.
        int review = gram.getInt("review", 0);
        edit.commit();
        if (review == 0) {
            // MF: the touched slot's tag names the option it came from. That option is shown again
            // and the slot is cleared.
            if (qtype[pos].equals("MF")) {
                switch (v.getId()) {
                    case R.id.btnans1:
                        // The Integer tags 1 to 4 are compared with equals(). An empty tag ""
                        // matches no option, and an empty slot is skipped by the length test.
                        if (edtans1.getTag().equals(btnoption1.getTag()) && !(edtans1.getText().length() == 0)) {
                            btnoption1.setVisibility(View.VISIBLE);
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
                        // CO: the same give-back rule applies with the six option tags.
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
        // Returning false lets the touch continue to the view's normal handling.
        return false;
    }

	/**
	 * Saves the answer just given to an MF or CO question (rw[pos]) as a testreview row, as the
	 * other question types do, so the session's report holds it.
	 */
	void saveReview() {
		// The row has the same fields as the choice handlers' rows; only clickid differs.
		ContentValues cv = new ContentValues();
		cv.put("uid", uid[pos]);
		// clickid holds the answer text; for MF, for example, "is$are$was$were".
		cv.put("clickid", rw[pos]);
		cv.put("date", strDate);
		cv.put("count", gram.getInt("recount", 0));
		cv.put("testtype", type);
		if (!prasubtopic12.equals("")) {
			cv.put("title", prasubtopic12);
		} else if (!prasubtopic1.equals("")) {
			cv.put("title", prasubtopic1);
		} else {
			cv.put("title", pramaintopic);
		}
		// Inserted through a fresh handle from the helper.
		myDbHelper.getWritableDatabase().insert("testreview", null, cv);
	}


	/**
	 * Grades an MF question once all four slots are filled. The joined slot texts go to ans_pos
	 * and testreview, each slot is marked right or wrong, and the status becomes 1 with points
	 * only when all four match. The next question follows after 2 s.
	 */
	public void mfans() {

		// The correct answers split on $; four parts are expected because indices 0 to 3 are read.
		String ques1[] = answers[pos].split("\\$");

		// Until all four slots hold text this method does nothing, so earlier taps only place
		// options.
		if (edtans1.getText().length() != 0 && edtans2.getText().length() != 0
				&& edtans3.getText().length() != 0
				&& edtans4.getText().length() != 0) {

			// Disabled slots stop receiving touches, so answers cannot be taken back after
			// grading.
			edtans1.setEnabled(false);
			edtans2.setEnabled(false);
			edtans3.setEnabled(false);
			edtans4.setEnabled(false);

			// rw gets the four slot texts joined by $; assign() splits them again in the read-only
			// view.
			for (int i = 0; i < ques1.length; i++) {
				rw[pos] = edtans1.getText().toString() + "$"
						+ edtans2.getText().toString() + "$"
						+ edtans3.getText().toString() + "$"
						+ edtans4.getText().toString();
			}

			// The stored answer is written before grading, so the read-only view can show it if
			// the user returns.
			db = myDbHelper.getWritableDatabase();
			db.execSQL("UPDATE questiontable SET ans_pos='" + rw[pos]
					+ "' where " + "uid='" + uid[pos] + "';");
			saveReview();

			// Each slot is compared with the correct part at its position, ignoring case; "Is"
			// matches "is".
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

			// All four must match for status 1 and points; any mismatch gives status 2.
			if (edtans1.getText().toString().equalsIgnoreCase(ques1[0])
					&& edtans2.getText().toString().equalsIgnoreCase(ques1[1])
					&& edtans3.getText().toString().equalsIgnoreCase(ques1[2])
					&& edtans4.getText().toString().equalsIgnoreCase(ques1[3])) {
				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
						+ uid[pos] + "' ;");
				storePoints();

			} else {

				// A wrong answer lists the correct order. For example, answers "is$are$was$were"
				// show "1.is,2.are,3.was,4.were".
				txtmfans.setVisibility(View.VISIBLE);
				txtmfans.setText("1." + ques1[0] + ",2." + ques1[1]
						+ ",3." + ques1[2] + ",4." + ques1[3]);

				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
						+ uid[pos] + "';");
			}

			// Advances after 2 s so the marks stay visible; assign() shows the next question or
			// the score dialog.
			Handler mHandler2 = new Handler();

			mHandler2.postDelayed(new Runnable() {

				@Override
				public void run() {
					pos++;
					assign();
				}
			}, 2000);

		}

	}

	/**
	 * Grades a CO question once the one or two slots its answer needs are filled. It stores the
	 * slot texts, marks them, sets status 1 with points or status 2, and advances after 3 s.
	 */
	public void coans() {

		String ques1[] = answers[pos].split("\\$");

		// One answer part uses only edtcoans1; two parts use both slots.
		if (ques1.length == 1) {

			if (edtcoans1.getText().length() != 0) {

				edtcoans1.setEnabled(false);
				// The filled slot is locked so that it cannot be changed after grading.
				edtcoans1.setFocusable(false);

				for (int i = 0; i < ques1.length; i++) {

					rw[pos] = edtcoans1.getText().toString();
				}

				db = myDbHelper.getWritableDatabase();
				// The answer is written with bound arguments, so quotes in the text do not break
				// the statement.
				db.execSQL("UPDATE questiontable SET ans_pos=? where uid=?;",
						new Object[] { rw[pos], uid[pos] });
				saveReview();

				if (edtcoans1.getText().toString()
						.equalsIgnoreCase(ques1[0])) {
					edtcoans1.setBackgroundResource(R.drawable.iw_right);
				} else {
					edtcoans1.setBackgroundResource(R.drawable.iw_rong);
				}

				// A match ignoring case gives status 1 and points; anything else gives status 2
				// and shows the answer.
				if (edtcoans1.getText().toString()
						.equalsIgnoreCase(ques1[0])) {

					db = myDbHelper.getWritableDatabase();
					db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
							+ uid[pos] + "' ;");
					storePoints();
				} else {
					db = myDbHelper.getWritableDatabase();
					db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
							+ uid[pos] + "';");
					txtmfans.setVisibility(View.VISIBLE);
					// A wrong single answer shows it as "1." followed by the correct text.
					txtmfans.setText("1." + ques1[0]);

				}

				Handler mHandler2 = new Handler();
				// Advances after 3 s so the marks and the correct text stay visible.
				mHandler2.postDelayed(new Runnable() {

					@Override
					public void run() {
						pos++;
						assign();
					}
				}, 3000);

			}

		} else {

			// With two answer parts, both slots must hold text before grading.
			if (ques1.length == 2) {

				if (edtcoans1.getText().length() != 0
						&& edtcoans2.getText().length() != 0) {

					edtcoans1.setEnabled(false);
					edtcoans2.setEnabled(false);
					edtcoans1.setFocusable(false);
					edtcoans2.setFocusable(false);

					for (int i = 0; i < ques1.length; i++) {
						// The two slot texts are joined with $, the form that assign() splits in
						// the read-only view.
						rw[pos] = edtcoans1.getText().toString()
								+ "$" + edtcoans2.getText().toString();
					}

					// The stored answer is written with bound arguments.
					db = myDbHelper.getWritableDatabase();
					db.execSQL("UPDATE questiontable SET ans_pos=? where uid=?;",
							new Object[] { rw[pos], uid[pos] });
					saveReview();

					if (edtcoans1.getText().toString()
							.equalsIgnoreCase(ques1[0])) {
						edtcoans1.setBackgroundResource(R.drawable.iw_right);
					} else {
						edtcoans1.setBackgroundResource(R.drawable.iw_rong);
					}
					if (edtcoans2.getText().toString()
							.equalsIgnoreCase(ques1[1])) {
						edtcoans2.setBackgroundResource(R.drawable.iw_right);
					} else {
						edtcoans2.setBackgroundResource(R.drawable.iw_rong);
					}

					if (edtcoans1.getText().toString()
							.equalsIgnoreCase(ques1[0])
							&& edtcoans2.getText().toString()
									.equalsIgnoreCase(ques1[1])) {
						db = myDbHelper.getWritableDatabase();
						db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
								+ uid[pos] + "' ;");
						storePoints();
					} else {
						db = myDbHelper.getWritableDatabase();
						db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
								+ uid[pos] + "' ;");
						txtmfans.setVisibility(View.VISIBLE);
						// A wrong pair shows both answers. For example, "went$gone" shows
						// "1.went2.gone".
						txtmfans.setText("1." + ques1[0]
								+ "2." + ques1[1]);

					}

					Handler mHandler2 = new Handler();
					// The next question follows after 3 s.
					mHandler2.postDelayed(new Runnable() {

						@Override
						public void run() {
							pos++;
							assign();
						}
					}, 3000);

				}

			}

		}

	}

	/**
	 * Each resume starts a new countdown task for "randomtime", because onPause cancels the old
	 * one.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		timee();

	}

	@Override
	public void onPause() {
		super.onPause();
		// The "randomtime" task must stop while paused; timee() starts a new one on resume.
		t1.cancel();
		// A word-box countdown must not move the left screen on by itself.
		if (isRunning) {
			waitTimer.cancel();
			isRunning = false;
		}

	}

	/*=================================================================================	
			 Counts the stored "randomtime" down once per second
		===================================================================================	*/
	public void timee() {
		// A new Timer is needed each time, since a cancelled one cannot schedule again.
		t1 = new Timer();
		// Runs on the Timer's background thread every 1000 ms, starting 1000 ms after scheduling.
		t1.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {

				// The stored value is read on each tick, so changes made elsewhere are picked up.
				t = mPreferences.getInt("randomtime", 0);
						if (t>0){
							t--;
							System.out.println("times---"+t);
							// For example, a stored 5 becomes 0 after five ticks; the sixth tick
							// then takes the else branch.
							MainActivity.sharedPrefAddInt("randomtime", t, mPreferences);
						}else{
							// At zero, "randomtime1" is set to 1 and the task stops itself.
							MainActivity.sharedPrefAddInt("randomtime1", 1, mPreferences);
							t1.cancel();
						}

			}
		}, 1000, 1000);

	}

	public void timee2(final int queslen, final int[] ansClicked,
			final int ansLen, final String[] answer, final String[] ques) {


	}

	public void timee3(final int queslen, final int[] ansClicked,
			final int ansLen, final String[] answer, final String[] ques) {

	}

	/**
	 * Back shows the same dialog as onBackPressed, and the menu key is consumed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			return false;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			// The Home key cancels the "randomtime" task, and any exception from the cancel is
			// ignored.
			try {

				t1.cancel();
			} catch (Exception e) {
				System.out.println();
			}
			return false;
		}
		return super.onKeyDown(keyCode, event);

	}

	/**
	 * Handles a pie-slice selection using the slice's fixed x index: 0 skipped, 1 right, 2 wrong,
	 * 3 not completed. It sets the same review and click values as the matching score row and
	 * restarts.
	 */
	@Override
	public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
		// A null entry means no slice was selected, so nothing happens.
		if (e == null)
			return;
		Log.i("VAL SELECTED", "Value: " + e.getVal() + ", xIndex: "
				+ e.getXIndex() + ", DataSet index: " + dataSetIndex);

		Toast.makeText(
				getBaseContext(),
				"Value: " + e.getVal() + ", xIndex: " + e.getXIndex()
						+ ", DataSet index: " + dataSetIndex, Toast.LENGTH_SHORT).show();

		Toast.makeText(getBaseContext(), "Value: " + e.getXIndex() , Toast.LENGTH_SHORT).show();


			// Index 0 (skipped) restarts in answer mode with click 3.
			if (e.getXIndex()==0){

				edit.putInt("review", 0);
				edit.commit();
				edit.putInt("click", 3);
				edit.commit();
				dia = 0;

				Intent sma = new Intent(practice.this,
						practice.class);
				finish();
				startActivity(sma);
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_left);

			}else if (e.getXIndex()==1){
				// Index 1 (right) restarts in review mode with click 1.
				edit.putInt("review", 1);
				edit.commit();
				edit.putInt("click", 1);
				edit.commit();
				dia =  1;

				Intent sma = new Intent(practice.this,
						practice.class);
				finish();
				startActivity(sma);
				overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);

			}else if (e.getXIndex()==2){
				// Index 2 (wrong) restarts in review mode with click 2.
				edit.putInt("review", 1);
				edit.commit();
				edit.putInt("click", 2);
				edit.commit();
				dia =  1;

				Intent sma = new Intent(practice.this,
						practice.class);
				finish();
				startActivity(sma);
				overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);

			}else if (e.getXIndex()==3){

				// Index 3 (not completed) restarts in answer mode with click 4.
				edit.putInt("review", 0);
				edit.commit();
				edit.putInt("click", 4);
				edit.commit();
				dia = 0;

				Intent sma = new Intent(practice.this,
						practice.class);
				finish();
				startActivity(sma);
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_left);
			}


	}

	@Override
	public void onNothingSelected() {
		Log.i("PieChart", "nothing selected");
	}

	/**
	 * Grades an MR question after the user has picked as many words as there are correct ones.
	 * After 100 ms it colours each word and writes status 2 on any wrong pick or 1 with points
	 * when all are right. After 2 s it saves mrpicks to ans_pos and testreview and moves to the
	 * next question.
	 */
	public void mr_correct(final int queslen, final int[] ansClicked,
			final int ansLen, final String[] answer, final String[] ques) {

		// A countdown still running is stopped so that it cannot call mr_correct1() for the same
		// question.
		if (isRunning) {
			Toast.makeText(getBaseContext(), "dddd", 100).show();
			waveProgress.setVisibility(View.GONE);
			waitTimer.cancel();
			isRunning = false;
		}

		// The two posts run in order: colouring at 100 ms, then saving and advancing at 2000 ms.
		Handler mHandler1 = new Handler();
		mHandler1.postDelayed(new Runnable() {

			@Override
			public void run() {

				int wrong = 0;
				for (int i = 0; i < queslen; i++) {

					System.out.println("i = " + i);

					// For a picked word, ansClicked[i] equals i, so ques[ansClicked[i]] is that
					// word's own text.
					if (ansClicked[i] != -1) {
						int tmp = 0;
						for (int j = 0; j < ansLen; j++) {

							// Worked case: words "a$b$c" with answers "a$c" and picks 0 and 1. "a"
							// turns green and "b" red, so wrong becomes 1, and "c", unpicked, gets
							// green text.
							if (ques[ansClicked[i]].equals(answer[j])) {
								but1[i].setTextColor(Color.parseColor("#5BDB6B"));
								but1[i].setBackgroundResource(0);
								tmp = 1;

							}
						}

						if (tmp == 0) {
							but1[i].setTextColor(Color.parseColor("#EC3C3C"));
							but1[i].setBackgroundResource(0);
							wrong = 1;
							// Each wrong pick writes status 2 again; the outcome is the same for
							// one or several.
							db = myDbHelper.getWritableDatabase();
							db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
									+ uid[pos] + "';");

						}

					} else {
						for (int j = 0; j < ansLen; j++) {

							if (ques[i].equals(answer[j])) {

								but1[i].setTextColor(Color.parseColor("#5BDB6B"));

							}
						}

					}
				}
				// The question is right only when every pick is right.
				if (wrong == 0) {
					db = myDbHelper.getWritableDatabase();
					db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
							+ uid[pos] + "' ;");
					storePoints();
				}
			}
		}, 100);

		Handler mHandler6 = new Handler();

		// pos still names this question, because the nav buttons were locked before grading.
		mHandler6.postDelayed(new Runnable() {

			@Override
			public void run() {

				// mrpicks is the saved selection for the but1 options, and iwpicks is the one for
				// the but options.
				rw[pos] = mrpicks;
				// The picks are stored so that the read-only view can redraw them; for example,
				// ",2,0" marks words 2 and 0.
				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET ans_pos='" + mrpicks
						+ "' where uid='" + uid[pos] + "';");

				/* ================saving last recorded test result================== */

				int recount = gram.getInt("recount", 0);

				db = myDbHelper.getWritableDatabase();
				ContentValues cv = new ContentValues();
				cv.put("uid", uid[pos]);
				// clickid takes the pick list, such as ",2,0", instead of a choice number.
				cv.put("clickid", mrpicks);
				cv.put("date", strDate);
				cv.put("count", recount);
				cv.put("testtype", type);

				if (!prasubtopic12.equals("")) {
					cv.put("title", prasubtopic12);
				} else if (!prasubtopic1.equals("")) {
					cv.put("title", prasubtopic1);

				} else if (prasubtopic12.equals("") && prasubtopic1.equals("")) {
					cv.put("title", pramaintopic);
				}

				db.insert("testreview", null, cv);
				System.out.println(uid[pos] + "--" + strDate + "--" + recount);
				System.out.println("Data added to testreview table");
				db.close();

				// After saving, the next question is shown, or the score dialog if this was the
				// last.
				pos++;

				assign();

			}
		}, 2000);
	}

	/**
	 * Grades an IW question the same way mr_correct() grades MR, but uses the but checkboxes and
	 * saves iwpicks.
	 */
	public void iw_correct(final int queslen, final int[] ansClicked,
			final int ansLen, final String[] answer, final String[] ques) {

		if (isRunning) {
			Toast.makeText(getBaseContext(), "dddd", 100).show();
			waveProgress.setVisibility(View.GONE);
			waitTimer.cancel();
			isRunning = false;
		}

		Handler mHandler1 = new Handler();
		// Colouring and status writing run after 100 ms; saving and advancing run after 2000 ms.
		mHandler1.postDelayed(new Runnable() {

			@Override
			public void run() {

				int wrong = 0;
				for (int i = 0; i < queslen; i++) {

					System.out.println("i = " + i);

					if (ansClicked[i] != -1) {
						int tmp = 0;
						for (int j = 0; j < ansLen; j++) {

							if (ques[ansClicked[i]].equals(answer[j])) {
								but[i]
										.setTextColor(Color.parseColor("#5BDB6B"));
								but[i].setBackgroundResource(0);
								tmp = 1;

							}
						}

						if (tmp == 0) {
							but[i]
									.setTextColor(Color.parseColor("#EC3C3C"));
							but[i].setBackgroundResource(0);
							wrong = 1;
							db = myDbHelper.getWritableDatabase();
							db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
									+ uid[pos] + "';");

						}

					} else {
						for (int j = 0; j < ansLen; j++) {

							if (ques[i].equals(answer[j])) {

								but[i]
										.setTextColor(Color.parseColor("#5BDB6B"));

							}
						}

					}
				}
				// The question is right only when every pick is right.
				if (wrong == 0) {
					db = myDbHelper.getWritableDatabase();
					db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
							+ uid[pos] + "' ;");
					storePoints();
				}
			}
		}, 100);

		Handler mHandler6 = new Handler();

		// Saves the IW picks, inserts the testreview row and moves on 2 s after grading began.
		mHandler6.postDelayed(new Runnable() {

			@Override
			public void run() {

				// rw is updated too, so returning to this question shows the picks without
				// reloading.
				rw[pos] = iwpicks;
				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET ans_pos='" + iwpicks
						+ "' where uid='" + uid[pos] + "';");

				/* ================saving last recorded test result================== */

				int recount = gram.getInt(
						"recount", 0);

				db = myDbHelper.getWritableDatabase();
				ContentValues cv = new ContentValues();
				cv.put("uid", uid[pos]);
				cv.put("clickid", iwpicks);
				cv.put("date", strDate);
				cv.put("count", recount);
				cv.put("testtype", type);

				if (!prasubtopic12.equals("")) {
					cv.put("title", prasubtopic12);
				} else if (!prasubtopic1.equals("")) {
					cv.put("title", prasubtopic1);

				} else if (prasubtopic12.equals("") && prasubtopic1.equals("")) {
					cv.put("title", pramaintopic);
				}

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
	 * Runs when the MR countdown ends before enough picks are made. It shows the unpicked correct
	 * words in green and moves on after 2 s, writing nothing, so the status stays as assign() left
	 * it: '3', skipped, in answer mode.
	 */
	public void mr_correct1(final int queslen, final int[] ansClicked,
			final int ansLen, final String[] answer, final String[] ques) {

		// The timer is cancelled again and marked stopped, so assign() does not try to cancel it.
		waitTimer.cancel();
		isRunning = false;

		Handler mHandler1 = new Handler();
		mHandler1.postDelayed(new Runnable() {

			@Override
			public void run() {

				for (int i = 0; i < queslen; i++) {

					System.out.println("i = " + i);

					// Only unpicked words are checked; any picks already made stay with their
					// iw_click background.
					if (ansClicked[i] == -1) {
						for (int j = 0; j < ansLen; j++) {

							if (ques[i].equals(answer[j])) {
								but1[i]
										.setTextColor(Color.parseColor("#5BDB6B"));
								but1[i].setBackgroundResource(0);

							}
						}

					}
				}
			}
		}, 100);

		Handler mHandler6 = new Handler();

		// Advances 2 s after the timeout.
		mHandler6.postDelayed(new Runnable() {

			@Override
			public void run() {

				pos++;
				assign();

			}
		}, 2000);
	}

	/**
	 * Timeout handler for IW. Like mr_correct1(), it reveals the unpicked correct words and
	 * advances without storing an answer or status.
	 */
	public void iw_correct1(final int queslen, final int[] ansClicked,
			final int ansLen, final String[] answer, final String[] ques) {

		waitTimer.cancel();
		isRunning = false;

		Handler mHandler1 = new Handler();
		mHandler1.postDelayed(new Runnable() {

			@Override
			public void run() {

				for (int i = 0; i < queslen; i++) {

					System.out.println("i = " + i);

					if (ansClicked[i] == -1) {
						for (int j = 0; j < ansLen; j++) {

							if (ques[i].equals(answer[j])) {
								but[i]
										.setTextColor(Color.parseColor("#5BDB6B"));
								but[i].setBackgroundResource(0);

							}
						}

					}
				}
			}
		}, 100);

		Handler mHandler6 = new Handler();

		mHandler6.postDelayed(new Runnable() {

			@Override
			public void run() {

				pos++;
				assign();

			}
		}, 2000);
	}


	/**
	 * Starts the ten-second countdown for an MR or IW question and keeps the wave gauge updated.
	 * The arguments are passed on to the timeout grader chosen by sets.
	 */
	public void timeenew(final int queslen, final int[] ansClicked,
						 final int ansLen, final String[] answer, final String[] ques) {


		// It lasts 10000 ms with a tick every 1000 ms; the gauge shows whole seconds left.
		waitTimer = new CountDownTimer(10000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {

				// isRunning is set on the first tick, not when start() is called.
				isRunning = true;

				if (millisUntilFinished != 0) {

					System.out.println("--- " + millisUntilFinished / 1000);
					waveProgress.setVisibility(View.VISIBLE);

					// The cast happens before the division; for example, 6400 ms left gives 6 on
					// the gauge.
					int time = (int) millisUntilFinished / 1000;
					waveProgress.setProgress(time);

				} else {
					// A tick that reports no time left finishes at once.
					onFinish();
				}

			}

			@Override
			public void onFinish() {

				// The gauge hides and the timer is marked stopped before the timeout grader runs.
				waveProgress.setVisibility(View.GONE);
				isRunning = false;
				waitTimer.cancel();

				// sets, set by assign(), picks the grader for the question on screen: 1 for MR, 2
				// for IW.
				if (sets == 1) {

					mr_correct1(queslen, ansClicked, ansLen, answer, ques);

				} else if (sets == 2) {

					iw_correct1(queslen, ansClicked, ansLen, answer, ques);
				}
			}
		}.start();
	}


	/**
	 * Awards points for a correct answer in myDB. A uid earns points only once per session type,
	 * as the test_right lookup shows.
	 */
	public void storePoints(){

		// "Practice" answers earn 1 point; any other type earns 2 and is stored as "Test".
		if (type.equals("Practice")) {

			// An existing test_right row for this uid and type means the points were already
			// given.
			Cursor c5 = myDB.rawQuery("SELECT * FROM test_right WHERE uid='"
					+ uid[pos] + "' and type='Practice'", null);
			if (c5.getCount() == 0) {
				// The first right answer records a test_right row dated with
				// MainActivity.getDate().
				myDB.execSQL("INSERT INTO test_right (date,points,uid,type) values ('"
						+ MainActivity.getDate()
						+ "','" + 1
						+ "','"
						+ uid[pos] + "','Practice');");

				// The same points go into total_points as a dated row.
				myDB.execSQL("INSERT INTO total_points (date,points) values ('"
						+ MainActivity.getDate()
						+ "','" + 1 + "');");

			}
		} else {
			// Non-practice sessions look up and record rows with type "Test".
			Cursor c5 = myDB.rawQuery(
					"SELECT * FROM test_right WHERE uid='"
							+ uid[pos] + "' and type='Test' ",
					null);
			if (c5.getCount() == 0) {
				// A "Test" answer records 2 points once per uid, plus a matching total_points row.
				myDB.execSQL("INSERT INTO test_right (date,points,uid,type) values ('"
						+ MainActivity.getDate()
						+ "','" + 2
						+ "','"
						+ uid[pos] + "','Test');");

				myDB.execSQL("INSERT INTO total_points (date,points) values ('"
						+ MainActivity.getDate()
						+ "','" + 2 + "');");

			}
		}


	}
}
