package com.tordenor.bestenglishgrammarf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Daily test screen: builds or reloads the set of questions for a date from the local database,
 * shows ads unless removed, and wires navigation and the lesson popup.
 */
public class dailytest extends ActionBarActivity implements View.OnClickListener, View.OnTouchListener, OnChartValueSelectedListener {

    String strDate, frame, ttt, pratopic_id, kkk, type;
    int dlyqno, review2;
    SimpleDateFormat sdf;
    Calendar cal;
    AdView adView;
    LinearLayout add;
    Cursor c1;
    SQLiteDatabase db;
    int rig, wro;
    WaterWaveProgress waveProgress;
    TextView txtheader, txtquestion, txtlevel, txtmfans, btnq, btna, btnques1, btnques2, btnques3, btnques4;
    Button choice1, choice2, choice3, choice4, preview, next, btncoopt1, btncoopt2, btncoopt3, btncoopt4, btncoopt5, btncoopt6, btnoption1, btnoption2, btnoption3, btnoption4, doud;
    EditText edtcoans1, edtcoans2, edtans1, edtans2, edtans3, edtans4;
    ProgressBar progress;
    Chronometer time;
    PredicateLayoutUser predicate;
    LinearLayout linercoques, linercoques1, linercoques2, linercoans, linerpredicate, framechoice1, framechoice3, linerquestions;
    FrameLayout frameq, frameques1, frameques2, frameques3, frameques4, frameoption1, frameoption2;
    TextView txtcoques1, txtcoques2;
    DataBaseHelper myDbHelper;
    SQLiteDatabase myDB;
    AdRequest request;
    Handler mHandler;
    int pos = 0, k = 0;
    InterstitialAd interstitialAd, quesinterstitialAd;
    AdRequest adRequest1, adRequest11;
    String[] qtype, questions, options, answers, topics_Id, header, id, iwstored, mrstored, mfstored, ans_pos, costored, uid, rw;
    int[] ques_att, right, iwrw;
    int totalquestions;
    static SharedPreferences mPreferences;
    SharedPreferences.Editor edit;
    SharedPreferences gram;
    NotificationManager nmgr;
    Notification noti;
    int click2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Which test is shown depends on values other screens leave in the "gram" preferences:
        // dlyqno, click2, review2, rr, dat1 and pratopic_id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.practicelayout);

        myDB = openOrCreateDatabase("myDB", MODE_PRIVATE, null);


        mPreferences = this.getSharedPreferences("", Context.MODE_PRIVATE);

        // ....Google analytics code....
        App_analytics application = (App_analytics) getApplication();
        // Get tracker.
        Tracker mTracker = application.getDefaultTracker();
        // Set screen name.
        mTracker.setScreenName("DailyTest Screen");
        // Send a screen view.
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        gram = getSharedPreferences("gram", 0);

        type = gram.getString("type", "");
        // Number of questions a new daily test gets; 10 when unset.
        dlyqno = gram.getInt("dlyqno", 10);

        edit = gram.edit();

        // changing color of status bar
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The stored color must be a string Color.parseColor accepts, such as "#RRGGBB";
            // parseColor throws IllegalArgumentException for anything else, and onCreate parses
            // this value four times.
            window.setStatusBarColor(Color.parseColor("" + mPreferences.getString("color", "")));

        }

        //....Changing ActionBar Title and Title Position Code....
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("" + mPreferences.getString("color", "")));
        getSupportActionBar().setBackgroundDrawable(colorDrawable);

        ActionBar mActionBar = getSupportActionBar();

        LayoutInflater mInflater = LayoutInflater.from(this);
        View mCustomView = mInflater.inflate(R.layout.noti, null);
        TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.noti1);
        LinearLayout li = (LinearLayout) mCustomView.findViewById(R.id.noti);
        li.setVisibility(View.GONE);
        mTitleTextView.setText("Daily Test");

        mActionBar.setCustomView(mCustomView);
        mActionBar.setDisplayShowCustomEnabled(true);


        FrameLayout main = (FrameLayout) findViewById(R.id.mainframe);
        main.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));

        LinearLayout main1 = (LinearLayout) findViewById(R.id.framebottom);
        main1.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));

        add = (LinearLayout) findViewById(R.id.linearadd);
        // "okremove" hides the banner area and skips loading every ad.
        if (mPreferences.getString("remo", "").equals("okremove")) {
            add.setVisibility(View.GONE);
        } else {
            // Ads are requested only when isNetworkAvailable() reports a connection; without one,
            // adView and both interstitials stay null.
            if (isNetworkAvailable()) {

                //-----------------------------------banner admob------------------------------------
                adView = new AdView(this);
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                request = new AdRequest.Builder().build();
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // The banner area is shown only once an ad arrives; clearing it first
                        // keeps a repeated load from adding the view twice.
                        add.setVisibility(View.VISIBLE);
                        add.removeAllViews();
                        add.addView(adView);
                        super.onAdLoaded();
                    }
                });
                adView.loadAd(request);
                if (adView != null) {
                    ViewGroup parentViewGroup = (ViewGroup) adView.getParent();
                    if (parentViewGroup != null) {
                        parentViewGroup.removeAllViews();
                    }
                }
                //---------------------interstitial advertisement -------------------------------------------
                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
                adRequest1 = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest1);

                //---------------------interstitial advertisement -------------------------------------------
                quesinterstitialAd = new InterstitialAd(this);
                quesinterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
                adRequest11 = new AdRequest.Builder().build();
                quesinterstitialAd.loadAd(adRequest11);
            }
        }

        gram = getSharedPreferences("gram", 0);
        ttt = gram.getString("ttt", "");
        kkk = gram.getString("kkk", "random");
        // pratopic_id selects the lesson text offered by the popup button below.
        pratopic_id = gram.getString("pratopic_id", "");
        frame = gram.getString("frame", "");
        rig = gram.getInt("rig", 0);
        wro = gram.getInt("wro", 0);
        click2 = gram.getInt("click2", 0);
        review2 = gram.getInt("review2", 0);
        edit = gram.edit();

        myDbHelper = new DataBaseHelper(this);

        // A failed create ends the activity with an Error rather than going on without a database.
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

        //----------------------------------notification clear----------------------------
        nmgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears the notification posted with id 0.
        nmgr.cancel(0);
        //----------------------------------------------------------------------

        waveProgress = (WaterWaveProgress) findViewById(R.id.waterWaveProgress1);
        waveProgress.setShowProgress(false);
        waveProgress.animateWave();


        progress = (ProgressBar) findViewById(R.id.progressbar1);
        time = (Chronometer) findViewById(R.id.chronometer1);

        //--------------------------------------initialize object--------------------------------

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
        predicate.setVisibility(View.GONE);
        linerpredicate.setVisibility(View.GONE);
        linerquestions.setVisibility(View.GONE);
        txtmfans.setVisibility(View.INVISIBLE);

        btnoption1.setOnClickListener(this);
        btnoption2.setOnClickListener(this);
        btnoption3.setOnClickListener(this);
        btnoption4.setOnClickListener(this);
        // The tag carries the option's position, 1 to 4, since all four buttons share this
        // activity as their click listener.
        btnoption1.setTag(1);
        btnoption2.setTag(2);
        btnoption3.setTag(3);
        btnoption4.setTag(4);
        edtans1.setOnTouchListener(this);
        edtans2.setOnTouchListener(this);
        edtans3.setOnTouchListener(this);
        edtans4.setOnTouchListener(this);

        // Android calls an OnTouchListener only while its view is enabled, so these listeners stay
        // silent until the fields are enabled.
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

        // The same for the six buttons here, positions 1 to 6.
        btncoopt1.setTag(1);
        btncoopt2.setTag(2);
        btncoopt3.setTag(3);
        btncoopt4.setTag(4);
        btncoopt5.setTag(5);
        btncoopt6.setTag(6);

        //----------------------------------End initialize object----------------------
        cal = Calendar.getInstance();
        // Dates are matched as plain text, so every date stored in daily_save or in the
        // preferences must use this same dd/MM/yyyy pattern.
        sdf = new SimpleDateFormat("dd/MM/yyyy");
        String rr = gram.getString("rr", "");
        String dat1 = gram.getString("dat1", "");
        // In review or retry mode the date saved under dat1 is used instead of today, so that
        // day's stored set is reloaded rather than a new one built.
        if (rr.equalsIgnoreCase("review") || rr.equalsIgnoreCase("retry")) {
            strDate = dat1;
        } else {
            strDate = sdf.format(cal.getTime());
        }


        System.out.println("daily test---" + strDate);


        sharedPrefAddInt("indpra", 0, mPreferences);

        //-----------------------------checking if test is new or previous repeated------------------------------

        db = myDbHelper.getReadableDatabase();
        Cursor m = db.rawQuery("select * from daily_save  where date=?", new String[]{strDate});

        // No daily_save rows for this date means today's test has not been built yet, so fresh
        // questions are picked and stored. Otherwise the stored set for the date is reloaded, and
        // reopening on the same date shows the same questions.
        if (m.getCount() == 0) {
            db = myDbHelper.getReadableDatabase();
            Cursor cm = db.rawQuery("select * from questiontable where topic_id!='100' and daily_no='0' and qtype!='MF'", null);
            // When fewer than dlyqno rows still have daily_no '0', every row's daily_no is set
            // back to '0' so the random pick below can draw from the whole pool again; without
            // this the new test could come up short.
            if (cm.getCount() < dlyqno) {
                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE questiontable SET daily_no='0' ;");
            }

            // dlyqno is an int, so joining it into LIMIT adds no free text to the query. The
            // result can still hold fewer than dlyqno rows when the table has fewer matching
            // questions, and every array below is sized from this count, not from dlyqno.
            c1 = db.rawQuery("select * from questiontable where topic_id!='100' and daily_no='0' and qtype!='MF' ORDER BY RANDOM() LIMIT " + dlyqno, null);

            // The parallel arrays share one index, so entry i of each describes the same question.
            topics_Id = new String[c1.getCount()];
            qtype = new String[c1.getCount()];
            header = new String[c1.getCount()];
            questions = new String[c1.getCount()];
            options = new String[c1.getCount()];
            answers = new String[c1.getCount()];
            ques_att = new int[c1.getCount()];
            ans_pos = new String[c1.getCount()];
            right = new int[c1.getCount()];
            rw = new String[c1.getCount()];
            iwrw = new int[c1.getCount()];
            id = new String[c1.getCount()];
            uid = new String[c1.getCount()];
            totalquestions = c1.getCount();

            iwstored = new String[totalquestions];
            mrstored = new String[totalquestions];
            mfstored = new String[totalquestions];
            costored = new String[totalquestions];

            for (int i = 0; i < c1.getCount(); i++) {
                c1.moveToPosition(i);
                // Columns are read by position from select *, so questiontable must keep ques_att
                // at index 10 and ans_pos at 11; right and ques_att both take column 10.
                topics_Id[i] = c1.getString(1);

                qtype[i] = c1.getString(3);
                header[i] = c1.getString(4);
                questions[i] = c1.getString(5);
                options[i] = c1.getString(6);
                answers[i] = c1.getString(7);
                id[i] = c1.getString(0);
                uid[i] = c1.getString(2);
                ques_att[i] = c1.getInt(10);
                ans_pos[i] = c1.getString(11);
                right[i] = c1.getInt(10);
                rw[i] = c1.getString(11);
                iwrw[i] = -1;
                iwstored[k] = ("");
                mrstored[k] = ("");
                mfstored[k] = ("");
                costored[k] = ("");
                System.out.println("uid----:" + uid[i]);

                // save the picked question for today's test
                db = myDbHelper.getWritableDatabase();
                ContentValues cv = new ContentValues();

                cv.put("id", id[i]);
                cv.put("uid", uid[i]);
                cv.put("qtype", qtype[i]);
                cv.put("header", header[i]);
                cv.put("questions", questions[i]);

                cv.put("options", options[i]);
                cv.put("answers", answers[i]);
                cv.put("ques_att", ques_att[i]);
                cv.put("options", options[i]);
                cv.put("ans_pos", rw[i]);
                cv.put("date", strDate);

                // One daily_save row per picked question, tagged with strDate; the else branch
                // finds these rows again by that date.
                db.insert("daily_save", null, cv);
                System.out.println(uid[i] + "--" + strDate);
                System.out.println("Data added to testreview table");


            }

            assign();

        } else {
            Handler mHandler = new Handler();

            // The question arrays stay unset until this runs 1500 ms later; the Handler here is a
            // local one, not the mHandler field.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    db = myDbHelper.getReadableDatabase();
                    // click2 picks which stored rows are reloaded: 0 takes all of them, 1, 2 and 3
                    // take only rows whose ques_att equals that number, and 4 takes only rows with
                    // ques_att '0'.
                    int cl = gram.getInt("click2", 0);
                    if (cl == 0) {
                        c1 = db.rawQuery("select * from daily_save where date=? ORDER BY RANDOM()", new String[]{strDate});
                    } else if (cl == 1) {
                        c1 = db.rawQuery("select * from daily_save where ques_att = '1' AND date=? ORDER BY RANDOM()", new String[]{strDate});

                    } else if (cl == 2) {
                        c1 = db.rawQuery("select * from daily_save where ques_att = '2' AND date=? ORDER BY RANDOM()", new String[]{strDate});
                    } else if (cl == 3) {
                        c1 = db.rawQuery("select * from daily_save where ques_att = '3' AND date=? ORDER BY RANDOM()", new String[]{strDate});
                    } else if (cl == 4) {
                        c1 = db.rawQuery("select * from daily_save where ques_att = '0' AND date=? ORDER BY RANDOM()", new String[]{strDate});
                    }

                    topics_Id = new String[c1.getCount()];
                    qtype = new String[c1.getCount()];
                    header = new String[c1.getCount()];
                    questions = new String[c1.getCount()];
                    options = new String[c1.getCount()];
                    answers = new String[c1.getCount()];
                    ques_att = new int[c1.getCount()];
                    ans_pos = new String[c1.getCount()];
                    right = new int[c1.getCount()];
                    rw = new String[c1.getCount()];
                    iwrw = new int[c1.getCount()];
                    id = new String[c1.getCount()];
                    uid = new String[c1.getCount()];
                    totalquestions = c1.getCount();

                    iwstored = new String[totalquestions];
                    mrstored = new String[totalquestions];
                    mfstored = new String[totalquestions];
                    costored = new String[totalquestions];

                    for (int i = 0; i < c1.getCount(); i++) {
                        c1.moveToPosition(i);
                        topics_Id[i] = c1.getString(1);

                        qtype[i] = c1.getString(3);
                        header[i] = c1.getString(4);
                        questions[i] = c1.getString(5);
                        options[i] = c1.getString(6);
                        answers[i] = c1.getString(7);
                        id[i] = c1.getString(0);
                        uid[i] = c1.getString(2);
                        // daily_save is read by position too, with ques_att at index 8 and ans_pos
                        // at 9, not the 10 and 11 used for questiontable.
                        ques_att[i] = c1.getInt(8);
                        ans_pos[i] = c1.getString(9);
                        review2 = gram.getInt("review2", 0);
                        edit.commit();
                        // When review2 is nonzero, right[i] is left unset and keeps the 0 a new
                        // int array starts with.
                        if (review2 == 0) {
                            right[i] = c1.getInt(8);
                        }
                        rw[i] = c1.getString(9);
                        iwrw[i] = -1;
                        iwstored[k] = ("");
                        mrstored[k] = ("");
                        mfstored[k] = ("");
                        costored[k] = ("");
                        System.out.println("quesatt----:" + ques_att[i]);
                        System.out.println("anspos----:" + ans_pos[i]);

                    }


                    assign();
                }
            }, 1500);
        }

        // First run ever: record the current date so the check below does not count it as a date
        // change.
        int recou1 = gram.getInt("recou", 0);
        if (recou1 == 0) {
            edit.putString("dat", strDate);
            edit.putInt("recou", 1);
            edit.commit();
        }
        String dat2 = gram.getString("dat", "");
        // A new date resets recount to 0 before the increment below.
        if (!dat2.equals(strDate)) {
            edit.putString("dat", strDate);
            edit.putInt("recount", 0);
            edit.commit();
        }
        int cl = gram.getInt("click2", 0);
        // recount counts full-test openings (click2 0) on the current date; two openings on one
        // date give 2, and the first opening on the next date gives 1 again.
        if (cl == 0) {
            int recount = gram.getInt("recount", 0);
            recount = recount + 1;
            edit.putInt("recount", recount);
            edit.commit();
        }


        preview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // pos is changed without a range check here.
                pos--;
                assign();
            }
        });
        next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                pos++;
                assign();
            }
        });

        db = myDbHelper.getReadableDatabase();

        Cursor c = db.rawQuery("select htmldata from lessontable where cor_id =? ORDER BY RANDOM()", new String[]{pratopic_id});
        // moveToPosition(0) only returns false on an empty cursor; the count check alone decides
        // whether the lesson button shows.
        c.moveToPosition(0);
        if (c.getCount() > 0) {
            doud.setVisibility(View.VISIBLE);
        } else {

            doud.setVisibility(View.INVISIBLE);
        }

        doud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                View popUpView_pur = getLayoutInflater().inflate(R.layout.doud, null);
                final PopupWindow popuplayout_pur = new PopupWindow(
                        popUpView_pur,
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT, true);
                popuplayout_pur.setBackgroundDrawable(new BitmapDrawable());
                popuplayout_pur.setOutsideTouchable(true);
                popuplayout_pur.setAnimationStyle(R.style.AnimationPopup);
                popuplayout_pur.showAtLocation(popUpView_pur, Gravity.CENTER, 0, 0);

                WebView doudweb = (WebView) popUpView_pur.findViewById(R.id.doudweb);
                db = myDbHelper.getReadableDatabase();

                // Queried again on each click; when no lesson exists for pratopic_id the popup is
                // closed straight away.
                Cursor c = db.rawQuery("select htmldata from lessontable where cor_id =? ORDER BY RANDOM()", new String[]{pratopic_id});
                c.moveToPosition(0);
                if (c.getCount() > 0) {

                    String summary = "<html xmlns='http://www.w3.org/1999/xhtml' xml:lang='en' lang='en'><head> <link rel='stylesheet' type='text/css' href='./screen.css' media='screen' title='screen' />  <style type='text/css' media='print'>@media print { body { display:none } } </style>    </head><body>" + c.getString(0) + "<br><br><br></body>";
                    System.out.println("" + summary);
                    doudweb.loadDataWithBaseURL("file:///android_asset/", summary, "text/html", "utf-8", null);
                } else {

                    System.out.println("no data");
                    popuplayout_pur.dismiss();
                }


            }
        });


    }

}
