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

/**
 * Practice screen that loads one topic's questions into parallel arrays and steps through them
 * with previous/next. It also tracks how many full-topic sessions are started each day and offers
 * the topic's lesson in a popup.
 */
public class practice extends ActionBarActivity implements
        OnClickListener, OnTouchListener, OnChartValueSelectedListener {

    TextView btnq;
    TextView btna;
    String iwstring;

    int totalquestions;
    int pos = 0;
    int notat = 0;
    int att = 0;
    int wron = 0;
    int rit = 0;

    ViewPager viewpager;
    WaterWaveProgress waveProgress;
    ProgressBar progress;
    int review;
    String[] uid;
    String[] qtype;
    String[] topics_Id;
    String[] header;
    String[] questions;
    String[] options;
    String[] answers;
    int[] ques_att;
    String[] ans_pos;
    int[] right;
    String[] rw;
    String[] data;
    String str = "";
    String str1 = "";
    int questionIndex = 0;

    EditText edtans1, edtans2, edtans3, edtans4;
    PredicateLayoutUser predicate;
    LinearLayout linerpredicate, linerquestions;
    TextView txtheader, txtquestion, txtlevel, txtmfans,
            txtnot, txtattend, txtincom, txtright, txtwrong, txttot,
            txtcoques1, txtcoques2, txttime;
    Button btnoption1, btnoption2, btnoption3, btnoption4, choice1, choice2,
            choice3, choice4, preview, next, btncoopt1, btncoopt2, btncoopt3,
            btncoopt4, btncoopt5, btncoopt6, doud;
    Button btnscoreok, btnscorereport, btnscoreretry;

    CheckBox[] but;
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
    EditText edtcoans1, edtcoans2;
    int cnt = 0;
    int cnt1 = 0;

    Timer countdownTimer;
    Chronometer time;
    TextView btnques1, btnques2, btnques3, btnques4;
    int mini;
    int hh;
    int k = 0;
    int t;
    int sets;
    boolean isChronometerRunnig = false;
    long timeWhenStopped = 0;
    String ttt;
    Handler mHandler;
    TimerTask tt2;
    AdRequest request;
    AdView adView;
    int tt;
    int tt3;
    int[] iwrw;
    InterstitialAd interstitialAd;
    AdRequest adRequest1;
    int dia = 0;
    AdView adView1;
    String type, pramaintopic, prasubtopic1, prasubtopic12, pratopic_id,
            kkk, frame;
    SharedPreferences gram;
    String strDate, strDate1;
    SharedPreferences.Editor edit;
    Calendar cal;
    SimpleDateFormat sdf;
    DataBaseHelper myDbHelper;
    SQLiteDatabase db;
    Cursor questionCursor;
    Cursor cv1;
    int hh1;
    long mLastStopTime;
    boolean isRunning = false;
    Thread checkUpdate = null;
    int val = 0;
    int rig, wro, recount, recou;
    SharedPreferences mPreferences;
    SQLiteDatabase myDB;

    CountDownTimer waitTimer;

    int click;

    /**
     * Reads the topic selection from the "gram" preferences and styles the bars with the stored
     * colour. It then loads the questions, updates the daily counters and wires the navigation and
     * lesson buttons.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.practicelayout);

        mPreferences = getSharedPreferences("", MODE_PRIVATE);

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
        review = gram.getInt("review", 0);
        click = gram.getInt("click", 0);
        recount = gram.getInt("recount", 0);
        recou = gram.getInt("recou", 0);
        gram.getString("dat", "");
        edit = gram.edit();
        System.out.println("" + mPreferences.getString("color", ""));
        // setStatusBarColor exists from API 21 on. It only has an effect when the window draws the
        // system bar backgrounds.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The "color" preference must hold a string that Color.parseColor accepts, such as
            // "#RRGGBB". Otherwise parseColor throws IllegalArgumentException and onCreate fails.
            // The same value also colours the action bar and both frames below.
            getWindow().setStatusBarColor(
                    Color.parseColor("" + mPreferences.getString("color", "")));
        }

        ColorDrawable colorDrawable = new ColorDrawable(
                Color.parseColor("" + mPreferences.getString("color", "")));

        getSupportActionBar().setBackgroundDrawable(colorDrawable);

        final ActionBar mActionBar = getSupportActionBar();
        final LayoutInflater mInflater = LayoutInflater.from(this);

        final View mCustomView = mInflater.inflate(R.layout.noti, null);
        final TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.noti1);

        LinearLayout li = (LinearLayout) mCustomView.findViewById(R.id.noti);
        li.setVisibility(View.GONE);

        // Builds a breadcrumb title. For example, type "Test", main topic "Verbs" and subtopic
        // "Tenses" give "Test>Verbs>Tenses". A non-empty prasubtopic12 always produces all four
        // parts, even when prasubtopic1 is empty.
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

        FrameLayout main = (FrameLayout) findViewById(R.id.mainframe);
        main.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        LinearLayout main1 = (LinearLayout) findViewById(R.id.framebottom);
        main1.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));


        //Google Analitics
        App_analytics application = (App_analytics)getApplication();
        Tracker mTracker = application.getDefaultTracker();
        mTracker.setScreenName("Questions Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        add = (LinearLayout) findViewById(R.id.linearadd);

        // With "okremove" stored, the banner is hidden and no interstitial is created, so
        // interstitialAd stays null.
        if (mPreferences.getString("remo", "").equals("okremove")) {
            add.setVisibility(View.GONE);
        } else {

            MainActivity.load_addFromMain1(add);
            interstitialAd = new InterstitialAd(practice.this);

            interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            adRequest1 = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest1);
        }

        myDbHelper = new DataBaseHelper(practice.this);

        // The database must be created before it is opened. A failed create becomes an Error and
        // ends the activity.
        try {
            myDbHelper.createDataBase();
            System.out.println("createDataBase");
        } catch (IOException ioe) {
            System.out.println("" + ioe + "Unable to create database");
            throw new Error("Unable to create database");
        }
        try {
            myDbHelper.openDataBase();
            System.out.println("openDataBase");
        } catch (SQLException sqle) {
            throw sqle;
        }

        waveProgress = (WaterWaveProgress) findViewById(R.id.waterWaveProgress1);
        waveProgress.setShowProgress(false);
        waveProgress.animateWave();

        progress = (ProgressBar) findViewById(R.id.progressbar1);
        time = (Chronometer) findViewById(R.id.chronometer1);

        framechoice1 = (LinearLayout) findViewById(R.id.framechoice1);
        framechoice3 = (LinearLayout) findViewById(R.id.framechoice3);
        frameques1 = (FrameLayout) findViewById(R.id.frameques1);
        frameques2 = (FrameLayout) findViewById(R.id.frameques2);
        frameques3 = (FrameLayout) findViewById(R.id.frameques3);
        frameques4 = (FrameLayout) findViewById(R.id.frameques4);
        frameoption1 = (FrameLayout) findViewById(R.id.frameoption1);
        frameoption2 = (FrameLayout) findViewById(R.id.frameoption2);

        frameq = (FrameLayout) findViewById(R.id.frameq);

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

        predicate = (PredicateLayoutUser) findViewById(R.id.predicate);
        linerpredicate = (LinearLayout) findViewById(R.id.linerpredicate);
        linerquestions = (LinearLayout) findViewById(R.id.linerquestions);
        txtheader = (TextView) findViewById(R.id.txtheader);
        txtquestion = (TextView) findViewById(R.id.txtquestions);

        txtlevel = (TextView) findViewById(R.id.txtlevel);

        choice1 = (Button) findViewById(R.id.btnchoice1);
        choice2 = (Button) findViewById(R.id.btnchoice2);
        choice3 = (Button) findViewById(R.id.btnchoice3);
        choice4 = (Button) findViewById(R.id.btnchoice4);
        preview = (Button) findViewById(R.id.btnpreviows);
        next = (Button) findViewById(R.id.btnnext);

        btnq = (TextView) findViewById(R.id.btnq);
        btna = (TextView) findViewById(R.id.btna);
        txtmfans = (TextView) findViewById(R.id.txtmfans);

        btnques1 = (TextView) findViewById(R.id.btnques1);
        btnques2 = (TextView) findViewById(R.id.btnques2);
        btnques3 = (TextView) findViewById(R.id.btnques3);
        btnques4 = (TextView) findViewById(R.id.btnques4);

        btnoption1 = (Button) findViewById(R.id.btnoption1);
        btnoption2 = (Button) findViewById(R.id.btnoption2);
        btnoption3 = (Button) findViewById(R.id.btnoption3);
        btnoption4 = (Button) findViewById(R.id.btnoption4);

        edtans1 = (EditText) findViewById(R.id.btnans1);
        edtans2 = (EditText) findViewById(R.id.btnans2);
        edtans3 = (EditText) findViewById(R.id.btnans3);
        edtans4 = (EditText) findViewById(R.id.btnans4);
        doud = (Button) findViewById(R.id.btndoud);

        choice1.setVisibility(View.GONE);
        choice2.setVisibility(View.GONE);
        choice3.setVisibility(View.GONE);
        choice4.setVisibility(View.GONE);

        txtmfans.setVisibility(View.INVISIBLE);

        btnoption1.setOnClickListener(this);
        btnoption2.setOnClickListener(this);
        btnoption3.setOnClickListener(this);
        btnoption4.setOnClickListener(this);

        btnoption1.setTag(1);
        btnoption2.setTag(2);
        btnoption3.setTag(3);
        btnoption4.setTag(4);

        edtans1.setOnTouchListener(this);
        edtans2.setOnTouchListener(this);
        edtans3.setOnTouchListener(this);
        edtans4.setOnTouchListener(this);

        edtans1.setEnabled(false);
        edtans2.setEnabled(false);
        edtans3.setEnabled(false);
        edtans4.setEnabled(false);

        edtcoans1.setOnTouchListener(this);
        edtcoans2.setOnTouchListener(this);
        edtcoans1.setEnabled(false);
        edtcoans2.setEnabled(false);
        btncoopt1.setOnClickListener(this);
        btncoopt2.setOnClickListener(this);
        btncoopt3.setOnClickListener(this);
        btncoopt4.setOnClickListener(this);
        btncoopt5.setOnClickListener(this);
        btncoopt6.setOnClickListener(this);

        btncoopt1.setTag(1);
        btncoopt2.setTag(2);
        btncoopt3.setTag(3);
        btncoopt4.setTag(4);
        btncoopt5.setTag(5);
        btncoopt6.setTag(6);

        mini = random_topic.minimum;
        System.out.println("" + mini);
        // Resets the "indpra" counter to 0 each time practice starts.
        MainActivity.sharedPrefAddInt("indpra", 0, mPreferences);
        int cl = gram.getInt("click", 0);
        edit.commit();
        db = myDbHelper.getReadableDatabase();
        // 0 loads every question of the topic, 1-4 only those with the matching ques_att status
        if (cl == 0) {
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

        // All these arrays are parallel and sized to the cursor's row count. Index i describes the
        // i-th question in the shuffled order.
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
        // Reads columns by position from "select *": 1 topic id, 2 uid, 3 type, 4 header, 5
        // question, 6 options, 7 answer, 10 ques_att, 11 ans_pos. Reordering the columns of
        // questiontable would shift every field read here.
        for (int i = 0; i < questionCursor.getCount(); i++) {
            questionCursor.moveToPosition(i);

            topics_Id[i] = questionCursor.getString(1);
            uid[i] = questionCursor.getString(2);
            qtype[i] = questionCursor.getString(3);
            header[i] = questionCursor.getString(4);
            questions[i] = questionCursor.getString(5);
            options[i] = questionCursor.getString(6);
            answers[i] = questionCursor.getString(7);
            ques_att[i] = questionCursor.getInt(10);
            ans_pos[i] = questionCursor.getString(11);
            review = gram.getInt("review", 0);
            edit.commit();
            if (review == 0) {
                // right[] is filled from ques_att only when review is 0. Otherwise every entry
                // keeps the int default of 0.
                right[i] = questionCursor.getInt(10);
            }

            rw[i] = questionCursor.getString(11);

            // -1 marks a question that has not yet been answered in this session.
            iwrw[i] = -1;
            iwstored[k] = "";
            mrstored[k] = "";
            mfstored[k] = "";
            costored[k] = "";

            System.out.println("ans_pos----:" + rw[i]);
            System.out.println("ques_att----:" + right[i]);

        }

        cal = Calendar.getInstance();
        // Dates are kept as day/month/year strings. They are compared for equality only, never
        // parsed.
        sdf = new SimpleDateFormat("dd/MM/yyyy");
        strDate = sdf.format(cal.getTime());

        int recou1 = gram.getInt("recou", 0);

        // recou is set to 1 here, so today's date is seeded into "dat" only once, on the very
        // first run.
        if (recou1 == 0) {
            edit.putString("dat", strDate);
            edit.putInt("recou", 1);
            edit.commit();
        }
        String dat2 = gram.getString("dat", "");


        // On the first open of a new day, recount restarts at 0. The check depends on "dat" always
        // being written with the same dd/MM/yyyy format as strDate.
        if (!dat2.equals(strDate)) {

            edit.putString("dat", strDate);
            edit.putInt("recount", 0);
            edit.commit();
        }

        // Only full-topic practice (click 0) is counted. For example, the third full-topic session
        // opened on one day leaves recount at 3.
        if (cl == 0) {
            int recount = gram.getInt("recount", 0);
            recount++;
            edit.putInt("recount", recount);
            edit.commit();
        }

        // assign() is called only when there is at least one question. With none, a toast is shown
        // and the user goes back to the selection screen matching "frame". Any other frame value
        // leaves this screen open without calling assign().
        if (totalquestions > 0) {
            assign();
        } else {
            if (frame.equals("frame1")) {
                Toast.makeText(practice.this, "no questions", Toast.LENGTH_SHORT).show();
                Intent sma = new Intent(practice.this, select_test_topic.class);
                // finish() only schedules this activity to close, so the startActivity call that
                // follows still runs.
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

        preview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // pos is not range-checked here before assign() shows the question at that index.
                pos--;

                assign();

            }
        });

        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // pos is not range-checked here before assign() shows the question at that index.
                pos++;

                assign();

            }
        });


        db = myDbHelper.getReadableDatabase();
        // The lesson button is shown only when at least one lessontable row has cor_id equal to
        // this topic id.
        Cursor c = db.rawQuery("select htmldata from lessontable where cor_id =?"
                + " ORDER BY RANDOM()", new String[]{pratopic_id});
        // On an empty cursor moveToPosition(0) simply returns false. The count check decides
        // whether the row is used.
        c.moveToPosition(0);

        if (c.getCount() > 0) {

            doud.setVisibility(View.VISIBLE);

        } else {
            doud.setVisibility(View.INVISIBLE);

        }


        doud.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // it's use for PopUp Layout

                View popUpView_pur = getLayoutInflater().inflate(
                        R.layout.doud, null);
                // The popup is focusable and fills the screen. A background drawable is set so
                // that outside touches and back can dismiss it on older platform versions.
                PopupWindow popuplayout_pur = new PopupWindow(popUpView_pur, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, true);

                popuplayout_pur.setBackgroundDrawable(new BitmapDrawable());
                popuplayout_pur.setOutsideTouchable(true);
                popuplayout_pur.setAnimationStyle(R.style.AnimationPopup);
                // The popup is shown before its content loads and is dismissed again when no
                // lesson row exists.
                popuplayout_pur.showAtLocation(popUpView_pur, Gravity.CENTER,
                        0, 0);

                WebView doudweb = (WebView) popUpView_pur
                        .findViewById(R.id.doudweb);

                db = myDbHelper.getReadableDatabase();
                // With several lessons for one topic, RANDOM() picks a different one on each tap.
                Cursor c = db.rawQuery("select htmldata from lessontable where cor_id =?"
                        + " ORDER BY RANDOM()", new String[]{pratopic_id});
                c.moveToPosition(0);

                if (c.getCount() > 0) {

                    // The lesson HTML is wrapped in a page that links screen.css. Its print rule
                    // hides the body, and the trailing breaks add space below the last line.
                    String summary = "<html xmlns='http://www.w3.org/1999/xhtml' xml:lang='en' lang='en'><head> "

                            + "<link rel='stylesheet' type='text/css' href='./screen.css' media='screen' title='screen' />  <style type='text/css' media='print'>"

                            + "@media print { body { display:none } } </style>"

                            + "    </head><body>" + c.getString(0) + "<br><br><br></body>";
                    System.out.println("" + summary);
                    // The asset base URL makes ./screen.css resolve to the app's assets folder.
                    doudweb.loadDataWithBaseURL("file:///android_asset/",
                            summary, "text/html", "utf-8", null);
                } else {

                    System.out.println("no data");

                    popuplayout_pur.dismiss();

                }

            }
        });

    }
}
