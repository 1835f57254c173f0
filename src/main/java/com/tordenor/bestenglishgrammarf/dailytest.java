/*
 * Runs the daily grammar test screen. On the first opening for a date it draws a random set of
 * questions from questiontable and copies them into daily_save under that date. On later openings
 * it reloads that day's rows, optionally filtered by result. assign() draws the question at pos
 * for its type (TF, MC, FB, MR, IW, MF or CO), either open for answering or showing the stored
 * result. The answer handlers write ques_att and ans_pos to daily_save and then post a delayed
 * pos++ and assign(). details() counts the day's results into a dialog and pie chart, and its
 * buttons set the "gram" values review2 and click2 before restarting the activity. MR and IW
 * questions run a ten-second countdown from timeenew(), and sets tells its onFinish which timeout
 * routine to call.
 */
package com.tordenor.bestenglishgrammarf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.view.ViewPager;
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
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Timer;
import android.content.ContentValues;
import android.database.SQLException;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.PopupWindow;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import java.io.IOException;
import android.os.SystemClock;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.PercentFormatter;
import java.util.ArrayList;
import android.view.MotionEvent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.KeyEvent;
import com.github.mikephil.charting.utils.Highlight;
import java.util.TimerTask;

/**
 * The activity is its own click listener for the MF and CO option buttons and for the word boxes,
 * its own touch listener for the answer fields, and the pie chart callback. Most state sits in
 * parallel arrays indexed by question position. onCreate fills them once, and assign() and the
 * answer handlers read them from main-thread callbacks and posted runnables.
 */
@SuppressWarnings("deprecation")
public class dailytest extends ActionBarActivity implements View.OnClickListener,View.OnTouchListener,OnChartValueSelectedListener{

	public static final int NOTIFICATION_ID=0;
	/**
	 * Index of the question on screen. The answer handlers advance it only inside their delayed
	 * runnable. assign() moves it back into range when it falls below 0 or past the last question.
	 * pos indexes qtype and id for the current question.
	 */
	int pos=0;
	int notat=0;
	int att=0;
	int wron=0;
	int rit=0;
	/**
	 * Copied from the drawn rows when the arrays are filled. In the new-test path these values go
	 * into the daily_save rows inserted for the day. assign() takes the live result from right[]
	 * and the database instead.
	 */
	int[] ques_att;
	/**
	 * Picks of the current IW question in the form ",i,j". Its tap handler appends to it and trims
	 * it, and iw_correct() stores it in ans_pos. assign() clears it while it builds the IW word
	 * boxes, so each IW question starts with no picks.
	 */
	String iwpicks="";
	String mrpicks="";
	/**
	 * Number of word boxes of the current MR or IW question, which is the count of '$'-separated
	 * parts of its question text. The tap handlers, the correct routines and the timeout routines
	 * all loop up to it, so it must match ques and ansClicked.
	 */
	int queslen;
	int i1=0;
	/**
	 * Number of IW boxes currently picked. A pick adds one and an unpick takes one away. It
	 * returns to 0 in assign() and when a selection becomes final, and it is compared with ansLen
	 * to decide when the question is scored.
	 */
	int cnt=0;
	/**
	 * The MR counterpart of cnt: the number of MR boxes currently picked, reset by assign() and
	 * when the MR selection becomes final.
	 */
	int cnt1=0;
	/**
	 * Loop index kept as a field and shared by the box-building loops in assign() and the disable
	 * loops in the tap handlers. Any of them leaves it at the last value they reached.
	 */
	int k=0;
	/**
	 * The '$'-separated parts of the current MR or IW question, one per word box. A box's tag is
	 * its index here, so ques[tag] is the text of the tapped box.
	 */
	String[] ques;
	String[] questions;
	String[] options;
	/**
	 * Correct parts of the current MR or IW question, from answers[pos] split on '$'. A picked box
	 * counts as right when its text equals one of these with String.equals, so case and spacing
	 * must match exactly.
	 */
	String[] answer;
	int[] iwrw;
	/**
	 * One slot per box of the current MR or IW question. It holds -1 while the box is unpicked and
	 * the box's own index once it is picked. assign() rebuilds it for each such question, and the
	 * correct routines read it to tell picked from unpicked boxes.
	 */
	int[] ansClicked;
	String pratopic_id;
	/**
	 * Per question, the MR picks string that mr_correct() saved last, in the same ",i,j" form
	 * written to ans_pos.
	 */
	String[] mrstored;
	/**
	 * Per question, the four MF answer field texts joined with '$' in field order, as mfans()
	 * wrote them to ans_pos.
	 */
	String[] mfstored;
	/**
	 * Per question, the CO answer as coans() stored it: one field's text, or two texts joined with
	 * '$'.
	 */
	String[] costored;
	/**
	 * Set together with review2 every time: 1 when right, wrong or report is chosen, 0 otherwise.
	 * dia only chooses the label of the dialog's submit button: 0 gives "Submit", anything else
	 * gives "Show Result".
	 */
	int dia=0;
	String[] did;
	String[] data;
	TextView btnq;
	Button choice1,choice2,choice3,choice4,next,preview,btnoption1,btnoption2,btnoption3,
	btnoption4;
	String frame;
	int wro;
	int rig;
	Button doud;
	Chronometer time;
	/**
	 * A separate database opened by name with openOrCreateDatabase rather than through the helper.
	 * details() checks and inserts rows in its daily_test and total_points tables when it awards
	 * the day's points.
	 */
	SQLiteDatabase myDB;
	/**
	 * Reassigned from the helper right before most queries and writes. onCreate, assign(), the
	 * answer handlers and the delayed runnables all share this one field.
	 */
	SQLiteDatabase db;
	Cursor c1,cv1;
	/**
	 * Gives access to questiontable, daily_save, lessontable and testreview as this screen uses
	 * them. onCreate creates and opens it before the first query.
	 */
	DataBaseHelper myDbHelper;
	/**
	 * Number of rows loaded for this screen. After a filtered reload such as wrong-only it is
	 * below the day's full count, and it can be 0 when the filter matches nothing. It is the upper
	 * bound that assign() clamps pos against.
	 */
	int totalquestions;
	Handler mHandler;
	boolean isChronometerRunnig=false;
	/**
	 * True from the first tick of the word-box countdown until that countdown is canceled or
	 * finishes. Code that cancels waitTimer checks it first, because waitTimer holds nothing until
	 * timeenew() has run once.
	 */
	boolean isRunning=false;
	long mLastStopTime;
	long timeWhenStopped=0;
	/**
	 * The preference file holding the test settings read in onCreate and the review2, click2, rr
	 * and recount values. The handlers re-read it rather than trusting the cached fields, since
	 * details() and the dialogs write it just before restarting.
	 */
	SharedPreferences gram;
	/**
	 * One editor kept for the life of the activity. Puts are followed by commit(), which writes to
	 * disk synchronously before returning. Several calls commit with nothing pending, which only
	 * writes the same values again.
	 */
	SharedPreferences.Editor edit;
	String kkk;
	/**
	 * Word boxes of the current IW question, created fresh in assign(). The array has room for 100
	 * boxes, so an IW question may have at most 100 parts.
	 */
	CheckBox[] but;
	int click2;
	/**
	 * Type code per position. assign() branches on it to choose a layout, and onClick and onTouch
	 * check qtype[pos] so option taps and field touches only act for MF and CO questions.
	 */
	String qtype[];
	String sss;
	EditText edtcoans1,edtcoans2,edtans1,edtans2,edtans3,edtans4;
	/**
	 * The result code per position. assign() reloads right[pos] from daily_save before drawing,
	 * and a value of 1 or 2 selects the answered layout instead of the open one.
	 */
	int[] right;
	int mini;
	LinearLayout framechoice1,framechoice3,linercoques1,linercoques2,
	linercoques,linercoans,linerpredicate,linerquestions,add;
	/**
	 * Word boxes of the current MR question, with room for 100 like the IW array.
	 */
	CheckBox but1[];
	FrameLayout frameoption1,frameoption2,frameq,frameques1,frameques2,frameques3,frameques4;
	/**
	 * uid[] is the key that the per-question daily_save updates match on, together with strDate.
	 * id[] is the questiontable key whose daily_no assign() sets to '1' when the question is
	 * shown. topics_Id[] feeds pratopic_id for the lesson button.
	 */
	String[] duid,topics_Id,answers,uid,header,id,rw,ans_pos;
	TextView btna,txtheader,txtcoques1,txtcoques2,txtquestion,txtattend,txtnot,txtmfans,txtwrong,
	txtright,txtincom,txttot,txtlevel,btnques1,btnques2,btnques3,btnques4;
	/**
	 * Read from the "type" preference. "Practice" hides the chronometer, "Test" runs it outside
	 * review mode and hides it in review, and any other value leaves the chronometer untouched.
	 */
	String type;
	Button btncoopt1,btncoopt2,btncoopt3,btncoopt4,btncoopt5,btncoopt6,btnscoreok;
	ProgressBar progress;
	TextView txttime;
	int val=0;
	/**
	 * Questions per new daily test, read from "dlyqno" with 10 as the default. It is both the
	 * pool-size threshold for refilling questiontable and the LIMIT of the random draw.
	 */
	int dlyqno;
	String[] iwstored;
	String iwstring;
	/**
	 * Day key of every daily_save row this screen reads or writes, in dd/MM/yyyy form. In review
	 * or retry it is the stored "dailydat1" value instead of today's date, so the same day's set
	 * is reloaded.
	 */
	String strDate;
	Calendar cal;
	SimpleDateFormat sdf;
	PredicateLayoutUser predicate;
	String ttt;
	Context context;
	LinearLayout first;
	/**
	 * Selects the routine the countdown's onFinish calls: 1 runs mr_correct1(), 2 runs
	 * iw_correct1(), and 0 runs neither. assign() sets it back to 0 first, and only the MR and IW
	 * branches raise it.
	 */
	int sets;
	/**
	 * Created anew by timee() on every resume and canceled in onPause, so at most one randomtime
	 * timer runs while the screen is in front.
	 */
	Timer t1;
	/**
	 * Static, so one reference is shared by every instance of this activity and outlives any
	 * single instance. It must be set before back() or the close handler reads it.
	 */
	static SharedPreferences mPreferences;
	AdView adView;
	AdRequest adRequest1;
	AdView adView1;
	AdRequest request;
	/**
	 * Both are created only in onCreate, and only when ads are not removed and a network is up at
	 * that moment. interstitialAd is shown from the score dialog and the close action;
	 * quesinterstitialAd is shown between questions from assign().
	 */
	InterstitialAd interstitialAd,quesinterstitialAd;
	AdRequest adRequest11;
	Notification noti;
	/**
	 * Shows the seconds left of the word-box countdown. The MR and IW branches and each tap make
	 * it visible, and it is hidden when a selection becomes final, when the countdown finishes and
	 * at the start of each assign().
	 */
	WaterWaveProgress waveProgress;
	NotificationManager nmgr;
	/**
	 * review2 is the cached copy of the "review2" preference. Edits are accepted only while it is 0.
	 */
	int t,review2;
	/**
	 * Number of correct parts of the current MR or IW question. A selection becomes final when
	 * this many boxes are picked. Example: the answer key "is$are" gives 2, so the second distinct
	 * pick ends the question.
	 */
	int ansLen;
	/**
	 * The latest word-box countdown. Each timeenew() call replaces it with a new instance, so
	 * cancel() reaches only the one started last.
	 */
	CountDownTimer waitTimer;
	ViewPager viewpager;
	int[] PASTEL_COLORS={Color.rgb(170,102,205),Color.rgb(51,181,230),Color.rgb(152,203,0),
	Color.rgb(255,187,52),Color.rgb(179,100,53)};


    /**
     * Sets up theme colors, ads and views, picks the day key, then builds the question arrays. For
     * a date without saved rows it draws and saves fresh questions and calls assign() at once. For
     * a date with saved rows it reloads them after 1.5 s, filtered by click2, and then calls
     * assign(). It also maintains the per-date counter recount and wires the navigation buttons
     * and the lesson popup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Which test is shown depends on values other screens leave in the "gram" preferences:
        // dlyqno, click2, review2, rr and dailydat1.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.practicelayout);

        // Opened here and used only in details() for the daily points tables.
        myDB = openOrCreateDatabase("myDB", MODE_PRIVATE, null);


        // Holds "color", "remo", "indpra" and "randomtime", which are used across the screen. It
        // must be assigned before the color lookups below, and back(), details() and the timer
        // task read it later through the static field.
        mPreferences = this.getSharedPreferences("", Context.MODE_PRIVATE);

        // ....Google analytics code....
        App_analytics application = (App_analytics) getApplication();
        // Get tracker.
        Tracker mTracker = application.getDefaultTracker();
        // Set screen name.
        mTracker.setScreenName("DailyTest Screen");
        // Send a screen view.
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        gram = getSharedPreferences("gram", Context.MODE_PRIVATE);

        type = gram.getString("type", "");
        dlyqno = gram.getInt("dlyqno", 10);

        edit = gram.edit();

        // changing color of status bar
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            // Status bar coloring needs API 21 or later. The "color" preference must be a string
            // Color.parseColor accepts, such as "#RRGGBB", because parseColor throws
            // IllegalArgumentException on anything else, and the screen reads that value in many
            // places.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("" + mPreferences.getString("color", "")));

        }

        //....Changing ActionBar Title and Title Position Code....
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("" + mPreferences.getString("color", "")));
        // The action bar, the main frame and the bottom bar all take the same "color" value, so
        // the whole screen follows one theme color.
        getSupportActionBar().setBackgroundDrawable(colorDrawable);

        ActionBar mActionBar = getSupportActionBar();

        LayoutInflater mInflater = LayoutInflater.from(this);
        // A custom title view. Its notification block is hidden, so the action bar shows only the
        // "Daily Test" title.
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
        // A "remo" value of "okremove" hides the ad strip and skips creating any ad object. The
        // score dialog's OK button, its dismissal and the close action test the same value before
        // they touch an interstitial.
        if (mPreferences.getString("remo", "").equals("okremove")) {
            add.setVisibility(View.GONE);
        } else {
            // Ad objects are created only when a network is up at this moment. Without one, the
            // banner and both interstitial fields stay unset for this instance.
            if (isNetworkAvailable()) {

                //-----------------------------------banner admob------------------------------------
                adView = new AdView(this);
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                request = new AdRequest.Builder().build();
                // The banner is added to the ad strip only once an ad has loaded. A failed load
                // leaves the strip as the layout defines it, and a later load replaces whatever
                // the strip holds.
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        add.setVisibility(View.VISIBLE);
                        add.removeAllViews();
                        add.addView(adView);
                        super.onAdLoaded();
                    }
                });
                adView.loadAd(request);
                // A view can have only one parent, and addView on a view that already has one
                // throws. The banner is detached from any parent here, so the addView in
                // onAdLoaded can attach it.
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

        gram = getSharedPreferences("gram", Context.MODE_PRIVATE);
        ttt = gram.getString("ttt", "");
        kkk = gram.getString("kkk", "random");
        // pratopic_id selects the lesson text offered by the popup button below; assign() sets
        // it to the shown question's topic.
        pratopic_id = "";
        frame = gram.getString("frame", "");
        rig = gram.getInt("rig", 0);
        wro = gram.getInt("wro", 0);
        click2 = gram.getInt("click2", 0);
        // A cached copy for the first render. The click handlers and assign() read review2 again
        // from preferences, so they see values written after this point.
        review2 = gram.getInt("review2", 0);
        edit = gram.edit();

        // The helper's database must exist and be open before any query below. A create failure
        // throws an Error, which ends the app rather than leaving the screen without data.
        myDbHelper = new DataBaseHelper(this);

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
            // An SQLException from opening is rethrown unchanged, so onCreate stops there as well.
            throw sqle;
        }

        //----------------------------------notification clear----------------------------
        nmgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels any notification posted with id 0 as the test screen opens.
        nmgr.cancel(0);
        //----------------------------------------------------------------------

        waveProgress = (WaterWaveProgress) findViewById(R.id.waterWaveProgress1);
        // Progress numbers are off and the wave is animating. assign() hides the view, and the MR
        // and IW branches show it while their countdown runs.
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


        // Widgets for particular question types start hidden. assign() reveals only the widgets
        // the current type needs and hides the rest again for every question.
        choice1.setVisibility(View.GONE);
        choice2.setVisibility(View.GONE);
        choice3.setVisibility(View.GONE);
        choice4.setVisibility(View.GONE);
        predicate.setVisibility(View.GONE);
        linerpredicate.setVisibility(View.GONE);
        linerquestions.setVisibility(View.GONE);
        txtmfans.setVisibility(View.INVISIBLE);

        // The MF option buttons carry the Integer tags 1 to 4. onClick copies a button's tag into
        // the answer field it fills, and onTouch compares a field's tag with these tags to find
        // which button to bring back.
        btnoption1.setOnClickListener(this);
        btnoption2.setOnClickListener(this);
        btnoption3.setOnClickListener(this);
        btnoption4.setOnClickListener(this);
        btnoption1.setTag(1);
        btnoption2.setTag(2);
        btnoption3.setTag(3);
        btnoption4.setTag(4);
        // The answer fields take a touch listener so a filled field can be emptied again by
        // touching it. They receive text only from option taps in onClick, never from typing.
        edtans1.setOnTouchListener(this);
        edtans2.setOnTouchListener(this);
        edtans3.setOnTouchListener(this);
        edtans4.setOnTouchListener(this);

        // The touch listener only receives events for enabled views. These fields therefore start
        // disabled, and onClick enables a field when it places an option there, so onTouch only
        // ever sees fields that have held a pick.
        edtans1.setEnabled(false);
        edtans2.setEnabled(false);
        edtans3.setEnabled(false);
        edtans4.setEnabled(false);

        // The CO answer fields follow the same pattern as the MF ones: a touch returns the pick,
        // and each field starts disabled until an option is placed in it.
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

        // The CO option tags 1 to 6 play the same role as the MF tags, linking a filled CO field
        // back to the button it came from.
        btncoopt1.setTag(1);
        btncoopt2.setTag(2);
        btncoopt3.setTag(3);
        btncoopt4.setTag(4);
        btncoopt5.setTag(5);
        btncoopt6.setTag(6);

        //----------------------------------End initialize object----------------------
        cal = Calendar.getInstance();
        sdf = new SimpleDateFormat("dd/MM/yyyy");
        // rr values of "review" or "retry", compared ignoring case, make the screen reuse the
        // stored day instead of today's date. The score dialog's dismissal and the close action
        // set rr to something else, so the next normal opening uses today.
        String rr = gram.getString("rr", "");
        String dat1 = gram.getString("dailydat1", "");
        if (rr.equalsIgnoreCase("review") || rr.equalsIgnoreCase("retry")) {
            strDate = dat1;
        } else {
            strDate = sdf.format(cal.getTime());
        }


        System.out.println("daily test---" + strDate);


        // Restarts, each time the screen opens, the counter of shown questions that assign() uses
        // to decide when to show the between-question interstitial.
        sharedPrefAddInt("indpra", 0, mPreferences);

        //-----------------------------checking if test is new or previous repeated------------------------------

        db = myDbHelper.getReadableDatabase();
        // Any saved row for strDate means the day's test already exists and is reloaded. Zero rows
        // start a new test, which is drawn and saved below.
        Cursor m = db.rawQuery("select * from daily_save  where date=?", new String[]{strDate});

        if (m.getCount() == 0) {
            db = myDbHelper.getReadableDatabase();
            // The pool of questions not yet used in a daily test. Topic 100 and MF questions are
            // left out, and daily_no '0' marks a question as unused. assign() sets daily_no to '1'
            // for each question it shows.
            Cursor cm = db.rawQuery("select * from questiontable where topic_id!='100' and daily_no='0' and qtype!='MF'", null);
            // When fewer unused questions remain than one test needs, every row of questiontable
            // is marked unused again, so the pool refills. Example: dlyqno 10 with 7 unused left
            // resets the whole table before the draw, and the draw can then pick any eligible
            // question.
            if (cm.getCount() < dlyqno) {
                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE questiontable SET daily_no='0' ;");
            }

            // Draws up to dlyqno random rows from the same filter. With fewer eligible rows the
            // test is simply shorter. dlyqno is an int, so concatenating it into the LIMIT clause
            // yields a plain number.
            c1 = db.rawQuery("select * from questiontable where topic_id!='100' and daily_no='0' and qtype!='MF' ORDER BY RANDOM() LIMIT " + dlyqno, null);

            // Parallel arrays with one slot per drawn question. All are indexed by the same
            // position that pos uses, so they must stay the same length and in the same order.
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

            // questiontable columns by index: 0 id, 1 topic_id, 2 uid, 3 qtype, 4 header, 5
            // questions, 6 options, 7 answers. The result and answer position come from indexes 10
            // and 11 here, while the daily_save reload below reads them from 8 and 9.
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
                // Each drawn question is copied into daily_save under strDate, so reopening the
                // screen the same day reloads this exact set instead of drawing again. The uid and
                // date pair is what later updates match on.
                ContentValues cv = new ContentValues();

                cv.put("id", id[i]);
                cv.put("topic_id", topics_Id[i]);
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

                db.insert("daily_save", null, cv);
                System.out.println(uid[i] + "--" + strDate);
                System.out.println("Data added to testreview table");


            }

            // Runs synchronously in this branch, so pratopic_id already holds the first question's
            // topic when the lesson button check further down runs.
            assign();

        } else {
            // An existing test is reloaded after 1.5 s. The question arrays stay unset until this
            // runnable fills them and calls assign(). The local Handler shadows the mHandler
            // field.
            Handler mHandler = new Handler();

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    db = myDbHelper.getReadableDatabase();
                    // click2 filters the reload by result: 0 loads all rows, 1 only right ones, 2
                    // only wrong ones, 3 rows marked 3, and 4 rows marked 0. details() and
                    // onValueSelected set it just before they restart the activity.
                    int cl = gram.getInt("click2", 0);
                    if (cl == 0) {
                        // ORDER BY RANDOM() shuffles the saved questions again on every reload, so
                        // a given question's position can differ between openings; positions are
                        // only stable within one screen instance.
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
                        // daily_save keeps the result at column 8 and the answer position at
                        // column 9, which differs from questiontable's layout used in the new-test
                        // branch.
                        ques_att[i] = c1.getInt(8);
                        ans_pos[i] = c1.getString(9);
                        // In review mode right[] is left at 0 here. assign() reloads right[pos]
                        // from the database before it is used, so the stored result still decides
                        // the layout.
                        review2 = gram.getInt("review2", 0);
                        edit.commit();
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

        // recou is a one-time flag. The very first opening stores strDate under "dat" so the date
        // comparison below has a starting value.
        int recou1 = gram.getInt("recou", 0);
        if (recou1 == 0) {
            edit.putString("dat", strDate);
            edit.putInt("recou", 1);
            edit.commit();
        }
        // A date change resets recount. recount counts the unfiltered openings for the current day
        // and is written into each testreview row mr_correct() inserts. Example: the first opening
        // of a day makes it 1, and a retry from the score dialog restarts unfiltered and makes it
        // 2.
        String dat2 = gram.getString("dat", "");
        if (!dat2.equals(strDate)) {
            edit.putString("dat", strDate);
            edit.putInt("recount", 0);
            edit.commit();
        }
        // Filtered openings with click2 from 1 to 4 do not raise the count; only the openings that
        // show the whole day's set do.
        int cl = gram.getInt("click2", 0);
        if (cl == 0) {
            int recount = gram.getInt("recount", 0);
            recount = recount + 1;
            edit.putInt("recount", recount);
            edit.commit();
        }


        // Back one question. assign() undoes the step when pos would go below 0, so pressing this
        // at the first question leaves pos at 0.
        preview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                pos--;
                assign();
            }
        });
        // Forward one question. Stepping past the last one makes assign() step back and open the
        // score dialog, so this button also finishes the test.
        next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                pos++;
                assign();
            }
        });

        db = myDbHelper.getReadableDatabase();

        // Sets the initial visibility of the lesson button. assign() sets it again for each
        // question from that question's topic, which also covers the delayed reload path.
        Cursor c = db.rawQuery("select htmldata from lessontable where cor_id =? ORDER BY RANDOM()", new String[]{pratopic_id});
        c.moveToPosition(0);
        if (c.getCount() > 0) {
            doud.setVisibility(View.VISIBLE);
        } else {

            doud.setVisibility(View.INVISIBLE);
        }

        // Opens the lesson for the current question's topic in a full-screen popup. The topic is
        // read when the button is pressed, so it follows whichever question assign() drew last.
        doud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                View popUpView_pur = getLayoutInflater().inflate(R.layout.doud, null);
                // A full-screen focusable popup. The empty BitmapDrawable gives it a background,
                // which PopupWindow needs on many platform versions for setOutsideTouchable to
                // dismiss it on an outside touch.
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

                // Picks a random lesson entry for the topic. When the topic has none, the popup is
                // dismissed right after it opened, so nothing stays on screen.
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


    /**
     * Draws the question at pos. It stops any word-box countdown, clamps pos into range and
     * reloads the question's result and answer position from daily_save. An unanswered question,
     * meaning a result other than 1 or 2, gets its answering widgets and handlers; an answered one
     * shows the stored pick with the key marked. It is called after each navigation and each
     * answer, mostly from runnables posted 1.5 to 3 s after the answer.
     */
    public void assign() {

        // The pick counts restart so a half-made selection cannot carry over into the next
        // question.
        cnt1 = 0;
        cnt = 0;
        waveProgress.setVisibility( View.GONE );

        // No timeout routine is attached until the MR or IW branch sets one, so a countdown that
        // ends for any other type scores nothing.
        sets = 0;
    if(isRunning)
    {
        // Canceled before redrawing so its onFinish cannot score or advance a question that is no
        // longer on screen.
        waitTimer.cancel();
        isRunning = false;
    }

        // The answer handlers lock navigation while a result is on screen; drawing a question
        // unlocks it again.
        next.setClickable(true);
        preview.setClickable(true);
        if (pos == 0) {
            preview.setVisibility(View.INVISIBLE);
        }
        else
        {
            preview.setVisibility(View.VISIBLE);
        }


        review2 = gram.getInt("review2", 0);
        edit.commit();

        if (pos == (totalquestions - 1) && review2 == 0) {
            next.setVisibility(View.VISIBLE);
        }
        else
        {
            next.setVisibility(View.VISIBLE);
        }


        // Example with 10 questions: next on the last one makes pos 10, this steps back to 9 and
        // opens the score dialog. With no questions loaded, pos 0 already counts as past the end,
        // so the dialog opens straight away.
        if (pos < 0) {
            pos++;
            System.out.println("can not move previous");
        } else if (pos >= totalquestions) {
            pos--;
            System.out.println("can not move next");
            details();
        } else {
            db = myDbHelper.getReadableDatabase();
            // One daily_save row per uid and date is expected. ques_att
            // goes to right[pos] and ans_pos goes to rw[pos]. The handlers below write ques_att as
            // 1 for a matching pick and 2 for a non-matching one. An open question that has been
            // shown gets 3.
            Cursor c1 = db.rawQuery("select * from daily_save where uid='" + uid[pos]+ "' and date=?", new String[] { strDate });
            if (c1 != null && c1.getCount() != 0) {
                c1.moveToFirst();
            }
            System.out.println("select * from daily_save where uid='" + uid[pos]+ "'");
            // Reading from daily_save instead of the arrays picks up results written after the
            // arrays were filled, such as answers given on an earlier visit to this position in
            // the same session.
            right[pos] = c1.getInt(c1.getColumnIndex("ques_att"));
            rw[pos] = c1.getString(c1.getColumnIndex("ans_pos"));
            // The lesson button offers the lesson of the shown question's topic.
            pratopic_id = "" + topics_Id[pos];
            // The lesson button shows only when lessontable has at least one entry whose cor_id
            // equals this question's topic.
            doud.setVisibility(db.rawQuery("select htmldata from lessontable where cor_id =?", new String[]{pratopic_id}).getCount() > 0 ? View.VISIBLE : View.INVISIBLE);

            // Question not answered yet: show it for answering
            if (right[pos] != 1 && right[pos]!=2) {

                System.out.println("topic id ----:" + topics_Id[pos]);

                int re = gram.getInt("review2", 0);
                edit.commit();

                // This runs only outside review mode. Marking the row first means a question the
                // user leaves, or whose countdown runs out, still has 3 when details() counts the
                // day, since only the answer routines overwrite it with 1 or 2.
                if (right[pos] != 1 && right[pos]!=2 && re == 0) {

                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE daily_save SET ques_att='3'where uid='" + uid[pos] + "' and date=?;", new Object[] { strDate });
                    System.out.println("UPDATE daily_save SET ques_att='3'where uid='" + uid[pos] + "' ;");
                    // indpra counts the questions shown since the screen opened. It lives in
                    // preferences rather than a field and goes back to 0 once it reaches the
                    // threshold.
                    int ss = mPreferences.getInt("indpra", 0);
                    sharedPrefAddInt("indpra", ss + 1, mPreferences);
                    System.out.println("" + mPreferences.getInt("indpra", 0));
                    // Show an interstitial ad every 15 questions
                    if (mPreferences.getInt("indpra", 0) == 15) {
                        if (isNetworkAvailable()) {
                            if (quesinterstitialAd.isLoaded()) {
                                quesinterstitialAd.show();
                                // Loads the next interstitial right after showing one, so another
                                // can be ready when the count comes round again.
                                quesinterstitialAd.loadAd(adRequest11);
                            }
                        }
                        sharedPrefAddInt("indpra", 0, mPreferences);
                    }

                }

                   // Practice hides the chronometer. In Test mode outside review, the stop, rebase
                   // and start keep the base where it was, because the stored offset is re-added
                   // to the current time. The displayed time therefore keeps running across
                   // questions instead of restarting for each.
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

                db = myDbHelper.getReadableDatabase();
                // Marks the question as used in the pool, so new tests on later days skip it until
                // the pool is refilled in onCreate.
                db.execSQL("UPDATE questiontable SET daily_no='1' WHERE id='"+id[pos]+"';");

                System.out.println("atten----:" + right[pos]);

                // Word boxes of the previous MR or IW question are removed before any new ones are
                // added.
                predicate.removeAllViews();
                linerpredicate.setVisibility(View.VISIBLE);
                choice1.setVisibility(View.GONE);
                choice2.setVisibility(View.GONE);
                choice3.setVisibility(View.GONE);
                choice4.setVisibility(View.GONE);

                // The choice backgrounds go back to the neutral drawable, so right and wrong marks
                // from the previous question do not remain on reused buttons.
                choice1.setBackgroundResource(R.drawable.listback_2);
                choice2.setBackgroundResource(R.drawable.listback_2);
                choice3.setBackgroundResource(R.drawable.listback_2);
                choice4.setBackgroundResource(R.drawable.listback_2);

                choice1.setClickable(true);
                choice2.setClickable(true);
                choice3.setClickable(true);
                choice4.setClickable(true);
                // Example: the third of ten loaded questions shows "3/10" and fills the progress
                // bar to 3 of 10.
                txtlevel.setText((pos + 1) + "/" + totalquestions);
                progress.setMax(totalquestions);
                progress.setProgress(pos + 1);


                String qty = qtype[pos];


                // TF uses the '$'-separated pair in options[pos] as the two choices, so options
                // must hold at least two parts or the second lookup fails.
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

                    // In review mode the choice whose text equals the key, ignoring case, is
                    // marked right before any tap, and the handlers below ignore taps.
                    if(review2!= 0){

                        String answer = answers[pos];

                        if (answer.equalsIgnoreCase(choice2.getText().toString())) {

                            choice2.setBackgroundResource(R.drawable.iw_right);

                        }
                        else if (answer.equalsIgnoreCase(choice1.getText().toString())) {

                            choice1.setBackgroundResource(R.drawable.iw_right);


                        }
                    }

                    // The answer handlers read review2 again, so a review screen records no
                    // answers. After a pick they lock both choices and navigation until the
                    // delayed assign() unlocks them, which keeps a second tap from recording
                    // twice.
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

                                // The comparison ignores case, so an answer key of "True" matches
                                // a choice showing "true".
                                if (answer.equalsIgnoreCase(choice1.getText().toString())) {

                                    choice1.setBackgroundResource(R.drawable.iw_right);


                                    // pos changes only inside this runnable, 1.5 s later. The
                                    // database writes below therefore still address this
                                    // question's uid even though they appear after the post.
                                    Handler mHandler = new Handler();
                                    mHandler.postDelayed(new Runnable() {


                                        public void run() {
                                            pos++;
                                            assign();


                                        }
                                    }, 1500);

                                    db = myDbHelper.getWritableDatabase();
                                    // Result 1 means right. The day's score in details() and the
                                    // click2 filter 1 read this code.
                                    db.execSQL("UPDATE daily_save SET ques_att='1' where uid='" + uid[pos] + "' and date=?;", new Object[] { strDate });

                                }
                                else
                                {

                                    choice1.setBackgroundResource(R.drawable.iw_rong);

                                    // On a wrong pick the other choice is also marked when it
                                    // matches the key, so the correct answer is visible during the
                                    // 1.5 s pause.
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
                                    db.execSQL("UPDATE daily_save SET ques_att='2' where uid='" + uid[pos] + "' and date=?;", new Object[] { strDate });
                                }


                                db = myDbHelper.getWritableDatabase();
                                // ans_pos records which button was picked, 1 for the first. The
                                // answered layout marks that button wrong and then paints the
                                // key's button right over it.
                                db.execSQL("UPDATE daily_save SET ans_pos='1' where uid='" + uid[pos] + "' and date=?;", new Object[] { strDate });



                            }
                        }
                    });
                    // Mirrors the first choice's handler with the roles swapped. It compares the
                    // second choice with the key and stores ans_pos 2.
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
                                    db.execSQL("UPDATE daily_save SET ques_att='1' where uid='" + uid[pos] + "' and date=?;", new Object[] { strDate });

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
                                    db.execSQL("UPDATE daily_save SET ques_att='2' where uid='" + uid[pos] + "' and date=?;", new Object[] { strDate });
                                }


                                db = myDbHelper.getWritableDatabase();
                                db.execSQL("UPDATE daily_save SET ans_pos='2' where uid='" + uid[pos] + "' and date=?;", new Object[] { strDate });



                            }
                        }
                    });
                }
                else if (qty.equals("MC"))
                {


                    // MC shows two or four choices, depending on how many '$' parts options[pos]
                    // has. Any other count shows no choices and attaches no handlers, so that
                    // question cannot be answered here.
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
                    // An empty question text hides the question row, leaving only the header and
                    // the choices on screen.
                    int optlen1 = questions[pos].length();

                    linerpredicate.setVisibility(View.GONE);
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

                        // The same answer flow as TF: lock, compare ignoring case, record 1 or 2,
                        // store ans_pos 1, and move on after 1.5 s.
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
                                        db.execSQL("UPDATE daily_save SET ques_att='1' where uid='" + uid[pos] + "' and date=?;", new Object[] { strDate });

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
                                        db.execSQL("UPDATE daily_save SET ques_att='2' where uid='" + uid[pos] + "' and date=?;", new Object[] { strDate });
                                    }


                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE daily_save SET ans_pos='1' where uid='" + uid[pos] + "' and date=?;", new Object[] { strDate });



                                }
                            }
                        });
                        // The second of two MC choices stores ans_pos 2 and marks the first choice
                        // as the key when it matches.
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
                                        db.execSQL("UPDATE daily_save SET ques_att='1' where uid='" + uid[pos] + "' and date=?;", new Object[] { strDate });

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
                                        db.execSQL("UPDATE daily_save SET ques_att='2' where uid='" + uid[pos] + "' and date=?;", new Object[] { strDate });
                                    }


                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE daily_save SET ans_pos='2' where uid='" + uid[pos] + "' and date=?;", new Object[] { strDate });


                                }
                            }
                        });

                    } else if (optlen == 4) {

                        // The four-choice layout also shows the second row of choice buttons, from
                        // options parts 0 to 3 in order.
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

                        // Review marking checks choice2 first, then choices 1, 3 and 4, and stops
                        // at the first match, so at most one choice is marked even if several
                        // texts equal the key.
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
                        // In the four-choice handlers all four choices and navigation are locked,
                        // and ans_pos gets the number of the picked choice, 1 to 4.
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
                                        db.execSQL("UPDATE daily_save SET ques_att='1' where uid='" + uid[pos] + "' and date=?;", new Object[] { strDate });

                                    }
                                    else
                                    {
                                        // The else-if chain marks at most one other choice as the
                                        // key, the first that matches in button order.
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
                                        db.execSQL("UPDATE daily_save SET ques_att='2' where uid='" + uid[pos] + "' and date=?;", new Object[] { strDate });
                                    }


                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE daily_save SET ans_pos='1' where uid='" + uid[pos] + "' and date=?;", new Object[] { strDate });



                                }
                            }
                        });

                        // The handler for choice 2 of 4 follows the same steps and stores ans_pos
                        // 2.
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
                                                db.execSQL("UPDATE daily_save SET ques_att='1' where uid='" + uid[pos] + "' and date=?;", new Object[] { strDate });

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
                                                db.execSQL("UPDATE daily_save SET ques_att='2' where uid='" + uid[pos] + "' and date=?;", new Object[] { strDate });
                                            }


                                            db = myDbHelper.getWritableDatabase();
                                            db.execSQL("UPDATE daily_save SET ans_pos='2' where uid='" + uid[pos] + "' and date=?;", new Object[] { strDate });



                                        }
                                    }
                                });
                        // The handler for choice 3 of 4 stores ans_pos 3.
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
                                        db.execSQL("UPDATE daily_save SET ques_att='1' where uid='" + uid[pos] + "' and date=?;", new Object[] { strDate });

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
                                        db.execSQL("UPDATE daily_save SET ques_att='2' where uid='" + uid[pos] + "' and date=?;", new Object[] { strDate });
                                    }


                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ans_pos='3' where uid='" + uid[pos] + "' and date=?;", new Object[] { strDate });


                                }
                            }
                        });
                        // The handler for choice 4 of 4 stores ans_pos 4.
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
                                        db.execSQL("UPDATE daily_save SET ques_att='1' where uid='" + uid[pos] + "' and date=?;", new Object[] { strDate });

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
                                        db.execSQL("UPDATE daily_save SET ques_att='2' where uid='" + uid[pos] + "' and date=?;", new Object[] { strDate });
                                    }


                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ans_pos='4' where uid='" + uid[pos] + "' and date=?;", new Object[] { strDate });


                                }
                            }
                        });
                    }
                }
                else if (qty.equals("MR")) {

                    // MR shows each '$'-separated part of questions[pos] as a tappable word box in
                    // the predicate layout. The correct parts are the '$'-separated parts of
                    // answers[pos].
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
                    ques = tfoption.split("\\$");
                    queslen = ques.length;
                    System.out.println("IW----Questions lenth----:" + queslen);
                    String tfoption1 = answers[pos];
                    answer = tfoption1.split("\\$");
                    ansLen = answer.length;
                    System.out.println("IW Ans Le-----" + ansLen);
                    txtheader.setText(header[pos]);


                    // Outside review mode a new ten-second countdown starts as the question
                    // appears. assign() canceled any running one at its start.
                    if (review2 == 0 && !isRunning ) {

                        timeenew();
                        waveProgress.setVisibility( View.VISIBLE );
                    }

                    sets = 1;


                    // Fixed room for 100 boxes. A question with more parts would not fit the
                    // array.
                    but1 = new CheckBox[100];

                    ansClicked = new int[queslen];

                    for (k = 0; k < queslen; k++) {
                        ansClicked[k] = -1;
                        // The box's tag is its index in ques. The tap handler uses it to index
                        // ansClicked and to build the mrpicks string.
                        but1[k] = new CheckBox(this);
                        but1[k].setText(" " + ques[k]);
                        but1[k].setPadding(0, 8, 0, 8);
                        but1[k].setTag(k);
                        but1[k].setTextColor(Color.BLACK);
                        but1[k].setBackgroundResource(R.drawable.defaulshape);
                        but1[k].setBackgroundColor(Color.TRANSPARENT);
                        but1[k].setButtonDrawable(R.drawable.transparentshape);
                        but1[k].setChecked(false);
                        // The activity's onClick is attached first. Outside review mode the step
                        // below replaces it with the toggle handler, and in review mode onClick
                        // does nothing for MR.
                        but1[k].setOnClickListener(this);


                        predicate.addView(but1[k]);

                        // mrpicks collects picks as ",i,j". It is cleared on each pass, so it
                        // starts empty for this question.
                        mrpicks = "";
                        review2 = gram.getInt("review2", 0);
                        edit.commit();

                        if (review2 == 0) {

                            // A tap toggles an item: tapping an unpicked item adds it, and tapping
                            // a picked item removes it. When the number of picks reaches ansLen,
                            // the selection is final. All items are disabled, navigation is
                            // locked, the countdown stops and mr_correct() runs. Example: with
                            // ansLen 2, picking items 0 then 3 leaves mrpicks as ",0,3" and calls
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

                                // tag is the box index, and ansClicked[tag] tells whether this tap
                                // picks or unpicks the box.
                                int tag = (int) v.getTag();
                                if (ansClicked[tag] == -1) {
                                    cnt1++;
                                    System.out.println("cnt----"+cnt1);
                                    mrpicks = mrpicks + "," + ((v.getTag()));
                                    ansClicked[(int) v.getTag()] = (int) v.getTag();
                                    but1[(int) (v.getTag())].setBackgroundResource(R.drawable.iw_click);
                                    // Example with ansLen 2: the second distinct pick ends the
                                    // question. An unpick in between lowers cnt1 again, so one
                                    // more pick is needed.
                                    if (cnt1 == ansLen) {

                                        // Disabling every box stops further taps from changing the
                                        // picks while mr_correct() shows the result.
                                        for(k=0;k<queslen;k++) {

                                            but1[k].setEnabled(false);

                                        }
                                        next.setClickable(false);
                                        preview.setClickable(false);

                                        cnt1 = 0;

                                        waveProgress.setVisibility( View.GONE );
                                        // waitTimer exists here because the tap just restarted it.
                                        // mr_correct() cancels it again, which does no harm.
                                        waitTimer.cancel();

                                        isRunning = false;
                                        mr_correct();
                                    }
                                } else {

                                    but1[(int) (v.getTag())].setBackgroundResource(R.drawable.transparentshape);
                                    ansClicked[tag] = -1;
                                    cnt1--;
                                    // Removes one index from the list. Example: unpicking 0 from
                                    // ",0,3" gives ",0,3," then ",3," then ",3". Wrapping the list
                                    // in commas keeps tag 1 from matching inside 12.
                                    mrpicks = (mrpicks + ",").replace("," + tag + ",", ",").replaceAll(",$", "");
                                }

                            }
                        });}
                        else{


                            for (int i = 0; i < queslen; i++) {

                                if (ansClicked[i] == -1) {
                                    for (int j = 0; j < ansLen; j++) {
                                        if (ques[i].equals(answer[j])) {
                                            but1[i].setTextColor(Color.parseColor("#5BDB6B"));
                                        }
                                    }
                                }
                            }

                        }
                    }


                } else if (qty.equals("FB")) {


                    // FB shows the question text with each '$' turned into a space, plus two or
                    // four choices from options[pos]. The question row is always visible for FB.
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
                        // Example: "He$home." is shown as "He home.", where the space marks the
                        // blank.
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

                        // The same answer flow as TF: lock, compare ignoring case, record 1 or 2
                        // with ans_pos 1, and advance after 1.5 s.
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
                                        db.execSQL("UPDATE daily_save SET ques_att='1' where uid='" + uid[pos] + "' and date=?;", new Object[] { strDate });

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
                                        db.execSQL("UPDATE daily_save SET ques_att='2' where uid='" + uid[pos] + "' and date=?;", new Object[] { strDate });
                                    }


                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE daily_save SET ans_pos='1' where uid='" + uid[pos] + "' and date=?;", new Object[] { strDate });



                                }
                            }
                        });
                        // The second of two FB choices stores ans_pos 2.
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
                                        db.execSQL("UPDATE daily_save SET ques_att='1' where uid='" + uid[pos] + "' and date=?;", new Object[] { strDate });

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
                                        db.execSQL("UPDATE daily_save SET ques_att='2' where uid='" + uid[pos] + "' and date=?;", new Object[] { strDate });
                                    }


                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE daily_save SET ans_pos='2' where uid='" + uid[pos] + "' and date=?;", new Object[] { strDate });



                                }
                            }
                        });

                    } else if (optlen == 4) {
                        // Four-choice FB. ans_pos stores 1 to 4 for the picked button, as in MC.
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

                        // In review mode at most one choice is marked, the first match in the
                        // order 2, 1, 3, 4.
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

                        // FB choice 1 of 4 locks all four choices and navigation and stores
                        // ans_pos 1.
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
                                        db.execSQL("UPDATE daily_save SET ques_att='1' where uid='" + uid[pos] + "' and date=?;", new Object[] { strDate });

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
                                        db.execSQL("UPDATE daily_save SET ques_att='2' where uid='" + uid[pos] + "' and date=?;", new Object[] { strDate });
                                    }


                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE daily_save SET ans_pos='1' where uid='" + uid[pos] + "' and date=?;", new Object[] { strDate });



                                }
                            }
                        });

                        // FB choice 2 of 4 stores ans_pos 2.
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
                                                db.execSQL("UPDATE daily_save SET ques_att='1' where uid='" + uid[pos] + "' and date=?;", new Object[] { strDate });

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
                                                db.execSQL("UPDATE daily_save SET ques_att='2' where uid='" + uid[pos] + "' and date=?;", new Object[] { strDate });
                                            }


                                            db = myDbHelper.getWritableDatabase();
                                            db.execSQL("UPDATE daily_save SET ans_pos='2' where uid='" + uid[pos] + "' and date=?;", new Object[] { strDate });


                                        }
                                    }
                                });
                        // FB choice 3 of 4 stores ans_pos 3.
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
                                        db.execSQL("UPDATE daily_save SET ques_att='1' where uid='" + uid[pos] + "' and date=?;", new Object[] { strDate });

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
                                        db.execSQL("UPDATE daily_save SET ques_att='2' where uid='" + uid[pos] + "' and date=?;", new Object[] { strDate });
                                    }


                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE daily_save SET ans_pos='3' where uid='" + uid[pos] + "' and date=?;", new Object[] { strDate });



                                }
                            }
                        });
                        // FB choice 4 of 4 stores ans_pos 4.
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
                                        db.execSQL("UPDATE daily_save SET ques_att='1' where uid='" + uid[pos] + "' and date=?;", new Object[] { strDate });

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
                                        db.execSQL("UPDATE daily_save SET ques_att='2' where uid='" + uid[pos] + "' and date=?;", new Object[] { strDate });
                                    }

                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE daily_save SET ans_pos='4' where uid='" + uid[pos] + "' and date=?;", new Object[] { strDate });

                                }
                            }
                        });
                    }


                } else if (qty.equals("IW")) {


                    // IW uses the same word-box layout as MR, built from the same question and
                    // answer fields. The differences are the state it keeps and the routine that
                    // scores it.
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
                    ques = tfoption.split("\\$");
                    queslen = ques.length;
                    System.out.println("IW----Questions lenth----:" + queslen);
                    String tfoption1 = answers[pos];
                    answer = tfoption1.split("\\$");
                    ansLen = answer.length;
                    System.out.println("IW Ans Le-----" + ansLen);
                    txtheader.setText(header[pos]);


                    // As for MR, a new ten-second countdown starts when the question is open for
                    // answering.
                    if (review2 == 0 && !isRunning ) {

                        timeenew();
                        waveProgress.setVisibility( View.VISIBLE );
                    }

                    // IW mirrors MR but uses but, cnt and iwpicks, and finishes with iw_correct().
                    sets = 2;


                    // Room for 100 boxes, as for MR.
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

                        // Cleared so the picks of this IW question start empty.
                        iwpicks = "";
                        review2 = gram.getInt("review2", 0);
                        edit.commit();

                        if (review2 == 0) {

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
                                // Toggles as in MR, with cnt as the count and iwpicks as the list.
                                // iw_correct() runs once cnt reaches ansLen.
                                int tag = (int) v.getTag();
                                if (ansClicked[tag] == -1) {
                                    cnt++;
                                    iwpicks=iwpicks+","+v.getTag();
                                    System.out.println("iw stored----"+iwpicks);
                                    ansClicked[(int) v.getTag()] = (int) v.getTag();
                                    but[(int) (v.getTag())].setBackgroundResource(R.drawable.iw_click);
                                    // Example: with ansLen 3, the third distinct pick disables
                                    // every box, locks navigation and scores the question.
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
                                    // Example: unpicking 5 from ",2,5" gives ",2,5," then ",2,"
                                    // then ",2".
                                    iwpicks = (iwpicks + ",").replace("," + tag + ",", ",").replaceAll(",$", "");
                                }

                            }
                        });}
                        else{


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
                    // MF pairs four prompts from questions[pos] with four options from
                    // options[pos], so both need at least four '$' parts. The user fills the four
                    // answer fields by tapping options, which onClick handles.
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
                    // Option buttons hidden by taps on an earlier MF question become visible
                    // again.
                    btnoption1.setVisibility(View.VISIBLE);
                    btnoption2.setVisibility(View.VISIBLE);
                    btnoption3.setVisibility(View.VISIBLE);
                    btnoption4.setVisibility(View.VISIBLE);
                    edtans1.setVisibility(View.VISIBLE);
                    edtans2.setVisibility(View.VISIBLE);
                    edtans3.setVisibility(View.VISIBLE);
                    edtans4.setVisibility(View.VISIBLE);
                    txtmfans.setVisibility(View.GONE);

                    // The fields start empty with a String tag, which never equals the buttons'
                    // Integer tags, so onTouch ignores them until onClick places an option.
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

                    // Prompt i sits beside answer field i. mfans() checks field i against part i
                    // of the answer key.
                    btnques1.setText(ques1[0]);
                    btnques2.setText(ques1[1]);
                    btnques3.setText(ques1[2]);
                    btnques4.setText(ques1[3]);

                    btnoption1.setText(first[0]);
                    btnoption2.setText(first[1]);
                    btnoption3.setText(first[2]);
                    btnoption4.setText(first[3]);




                }else if(qty.equals("CO")) {

                    // CO shows a sentence split around the answer fields, from questions[pos],
                    // with three or six option buttons from options[pos]. The answer key has one
                    // or two '$' parts, one per field.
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
                    // The question must have at least two '$' parts, shown before and after the
                    // answer fields.
                    String coques = questions[pos];
                    String[] coques1 = coques.split("\\$");

                    txtcoques1.setText(coques1[0]);
                    txtcoques2.setText(coques1[1]);
                    String tfoption = options[pos];
                    String[] first = tfoption.split("\\$");
                    int optlen = first.length;
                    // Three options use one row of buttons. linercoques2 is set INVISIBLE, so it
                    // keeps its space in the layout.
                    if (optlen == 3) {
                        linercoques.setVisibility(View.VISIBLE);
                        linercoques1.setVisibility(View.VISIBLE);
                        linercoques2.setVisibility(View.INVISIBLE);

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

                        // The number of answer parts sets how many fields show: one part shows
                        // edtcoans1, two show both. Fields are cleared, their tags reset, and made
                        // unfocusable, so they fill only through option taps.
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
                        // Only three buttons are shown and filled in the three-option layout.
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
                        // Six options show both rows of buttons.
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


                   // The answered layout handles the chronometer the same way as the open one.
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

                // In the answered layout boxes and choices are rebuilt from scratch and the
                // choices stay unclickable, so nothing drawn here can record a new answer.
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



                // Branches on the type again to show the stored pick and the key for an answered
                // question.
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


                    // rw[pos] is the stored button number. The picked button is painted wrong
                    // first and the key's button right afterwards, so a right pick ends up shown
                    // right. Example: ans_pos "2" with a key matching choice2 paints choice2 wrong
                    // and then right.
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
                    String questext = questions[pos];
                    int optlen1 = questext.length();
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

                        // Two-choice MC uses the same two-step marking with codes 1 and 2.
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

                        // Codes 1 to 4 pick the button to mark wrong among four, before the key's
                        // button is marked right.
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

                    // Answered MR rebuilds the boxes and colors them from the picks stored in
                    // ans_pos.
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
                    // The local ques, queslen and ansClicked hide the fields of the same names, so
                    // drawing a stored answer leaves the state the tap handlers use untouched.
                    String[] ques = tfoption.split("\\$");
                    int queslen = ques.length;
                    System.out.println("IW----Questions lenth----:" + queslen);
                    txtheader.setText(header[pos]);

                    // The but1 field itself is replaced, so the boxes drawn here are the ones the
                    // MR routines would reach through it.
                    but1 = new CheckBox[100];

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
                    iwstorevalue = iwstorevalue.substring(1);
                    // A stored value that is only a comma leaves nothing after the cut, and then
                    // only the key items are colored.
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

                        // Example: "0,3" sets ansClicked[0] to 0 and ansClicked[3] to 3, and the
                        // rest stay -1. Each stored index must be below queslen.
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
                        // A picked box gets the match color when its text is in the key and the
                        // other color when it is not. An unpicked key item gets the match color
                        // but keeps its background.
                        for (int i = 0; i < queslen; i++) {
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


                    // Answered FB shows the stored pick the same way as TF and MC, with the
                    // question's '$' turned into spaces.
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


                        // Codes 1 and 2 name the picked button. It is painted wrong before the
                        // key's button is painted right.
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

                        // With four choices, codes 1 to 4 name the picked button.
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


                    // Answered IW repeats the answered MR drawing on the IW box array.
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

                        // The stored indexes mark which boxes were picked. Each must be a number
                        // below queslen.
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

                    // Answered MF shows the four prompts and the stored picks in the answer
                    // fields; the option buttons are hidden.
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
                    // With the option buttons gone, no tap can change the stored picks here.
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


                    // ans_pos holds the four picks joined with '$' by mfans(), so it must split
                    // into at least four parts.
                    String que = rw[pos];
                    String[] stt = que.split("\\$");
                    edtans1.setText("" + stt[0]);
                    edtans2.setText("" + stt[1]);
                    edtans3.setText("" + stt[2]);
                    edtans4.setText("" + stt[3]);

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


                    if (!edtans1.getText().toString().equalsIgnoreCase(ques1[0]) ||
                            !edtans2.getText().toString().equalsIgnoreCase(ques1[1]) ||
                            !edtans3.getText().toString().equalsIgnoreCase(ques1[2]) ||
                            !edtans4.getText().toString().equalsIgnoreCase(ques1[3]))
                    {

                        txtmfans.setVisibility(View.VISIBLE);
                        txtmfans.setText("1." + first[0] + ",2." + first[1] + ",3." + first[2] + ",4." + first[3]);
                    }


                } else if (qty.equals("CO")) {


                    // Answered CO hides both button rows and shows the stored picks from ans_pos
                    // in one or two answer fields.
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
                    txtcoques2.setText(coques1[1]);


                    // Both button rows are INVISIBLE rather than GONE, so the layout keeps its
                    // shape while no options can be tapped.
                    linercoques.setVisibility(View.VISIBLE);
                    linercoques1.setVisibility(View.INVISIBLE);
                    linercoques2.setVisibility(View.INVISIBLE);

                    linercoans.setVisibility(View.VISIBLE);
                    edtcoans1.setVisibility(View.GONE);
                    edtcoans2.setVisibility(View.GONE);

                    String coans = answers[pos];
                    String[] coans1 = coans.split("\\$");

                    int coans11 = coans1.length;


                    // One key part fills edtcoans1 from the stored answer. Two parts fill both
                    // fields from the '$'-separated stored value.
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


                    // Each field is colored by comparing it, ignoring case, with the matching part
                    // of the answer key.
                    String ques = answers[pos];
                    String[] gg = ques.split("\\$");

                    if (gg.length == 1) {



                        if (edtcoans1.getText().length() != 0) {

                            edtcoans1.setEnabled(false);
                            edtcoans1.setFocusable(false);
                            for(int aw=0;aw<gg.length;aw++){
                                rw[pos]=edtcoans1.getText().toString();

                            }

                        }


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


	/**
	 * Builds the score dialog for strDate from daily_save counts, draws a pie chart of them,
	 * awards the day's points when no question is left open, and wires the dialog's buttons. The
	 * category rows, retry and report restart this activity with new review2 and click2 values; OK
	 * and any other dismissal lead to the report table screen.
	 */
	public void details() {
		// The test ends here: a word-box countdown still running must not answer under the dialog.
		if (isRunning) {
			waitTimer.cancel();
			isRunning = false;
		}
		// A full-screen translucent dialog, so the test screen stays visible behind it.
		final Dialog scoredialog = new Dialog(this,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		scoredialog.setContentView(R.layout.score);
		RelativeLayout grey1 = (RelativeLayout) scoredialog.findViewById(R.id.tot);
		RelativeLayout white1 = (RelativeLayout) scoredialog.findViewById(R.id.atten);
		RelativeLayout skiped = (RelativeLayout) scoredialog
				.findViewById(R.id.skiped);
		RelativeLayout wright = (RelativeLayout) scoredialog
				.findViewById(R.id.right);
		RelativeLayout wrong = (RelativeLayout) scoredialog
				.findViewById(R.id.wrong);
		RelativeLayout notcom = (RelativeLayout) scoredialog
				.findViewById(R.id.notcom);
		TextView total2 = (TextView) scoredialog.findViewById(R.id.tot2);
		TextView comp2 = (TextView) scoredialog.findViewById(R.id.atten2);
		TextView skiped2 = (TextView) scoredialog.findViewById(R.id.skiped2);
		TextView wright2 = (TextView) scoredialog.findViewById(R.id.right2);
		TextView wrong2 = (TextView) scoredialog.findViewById(R.id.wrong2);
		TextView notcom2 = (TextView) scoredialog.findViewById(R.id.notcom2);
		TextView skiped21 = (TextView) scoredialog.findViewById(R.id.skiped21);
		TextView wright21 = (TextView) scoredialog.findViewById(R.id.right21);
		TextView wrong21 = (TextView) scoredialog.findViewById(R.id.wrong21);
		TextView notcom21 = (TextView) scoredialog.findViewById(R.id.notcom21);
		// The four category labels and the three buttons take the theme color from preferences.
		skiped21.setBackgroundColor(Color.parseColor(mPreferences.getString(
				"color", "")));
		wright21.setBackgroundColor(Color.parseColor(mPreferences.getString(
				"color", "")));
		wrong21.setBackgroundColor(Color.parseColor(mPreferences.getString(
				"color", "")));
		notcom21.setBackgroundColor(Color.parseColor(mPreferences.getString(
				"color", "")));
		btnscoreok = (Button) scoredialog.findViewById(R.id.btnscoreok);
		Button btnscoreretry = (Button) scoredialog
				.findViewById(R.id.btnscoreretry);
		Button btnscorereport = (Button) scoredialog
				.findViewById(R.id.btnscorereport);
		txttime = (TextView) scoredialog.findViewById(R.id.txttime);
		btnscoreok.setBackgroundColor(Color.parseColor(mPreferences.getString(
				"color", "")));
		btnscoreretry.setBackgroundColor(Color.parseColor(mPreferences
				.getString("color", "")));
		btnscorereport.setBackgroundColor(Color.parseColor(mPreferences
				.getString("color", "")));
		// ques_att: 0 = not completed, 1 = right, 2 = wrong, 3 = skipped
		String[] dateArgs = new String[] { String.valueOf(strDate) };
		db = myDbHelper.getReadableDatabase();
		// The counts cover all of the day's rows, not only the rows this screen loaded, so a
		// filtered review still shows the whole day's score. The cursors are final because the row
		// listeners below read their counts.
		final Cursor tot = db.rawQuery(
				"select * from daily_save where date=? ORDER BY RANDOM()", dateArgs);
		db = myDbHelper.getReadableDatabase();
		final Cursor rig = db
				.rawQuery(
						"select * from daily_save where ques_att = '1' AND date=?",
						dateArgs);
		db = myDbHelper.getReadableDatabase();
		final Cursor rog = db
				.rawQuery(
						"select * from daily_save where ques_att = '2' AND date=?",
						dateArgs);
		db = myDbHelper.getReadableDatabase();
		final Cursor skp = db.rawQuery(
				"select * from daily_save where ques_att = '3' AND date=? ORDER BY RANDOM()",
				dateArgs);
		db = myDbHelper.getReadableDatabase();
		final Cursor nat = db.rawQuery(
				"select * from daily_save where ques_att = '0' AND date=? ORDER BY RANDOM()",
				dateArgs);
		total2.setText("-  " + tot.getCount());
		// Attended is right plus wrong. Skipped questions are shown separately and do not count as
		// attended.
		comp2.setText("-  " + (rig.getCount() + rog.getCount()));
		skiped2.setText("-  " + (skp.getCount()));
		wright2.setText("-  " + rig.getCount());
		wrong2.setText("-  " + rog.getCount());
		notcom2.setText("-  " + (nat.getCount()));
		// These counts feed the chart's slices and the points check below.
		int sk = skp.getCount();
		int ri = rig.getCount();
		int wr = rog.getCount();
		int nt = nat.getCount();

		// Values are shown as percentages instead of raw counts, with a hole and a transparent
		// ring around it and no legend. The center text titles the chart.
		PieChart mChart = (PieChart) scoredialog.findViewById(R.id.chart1);
		mChart.setUsePercentValues(true);
		mChart.setDescription("");
		mChart.setDragDecelerationFrictionCoef(0.95f);
		mChart.setDrawHoleEnabled(true);
		mChart.setHoleColorTransparent(true);
		mChart.setTransparentCircleColor(Color.WHITE);
		mChart.setHoleRadius(58f);
		mChart.setTransparentCircleRadius(63f);
		mChart.setDrawCenterText(true);
		mChart.setRotationAngle(0);
		mChart.setRotationEnabled(true);
		Legend l = mChart.getLegend();
		l.setEnabled(false);

		mChart.setCenterText("English Grammar\nDaily Test Results");
		// Animates the slices in over 1.5 s.
		mChart.animateY(1500, Easing.EasingOption.EaseInOutQuad);
		// Only categories with at least one question get a slice
		ArrayList<Entry> yVals1 = new ArrayList<Entry>();
		// Each entry keeps a fixed x index per category: 0 skipped, 1 right, 2 wrong, 3 not
		// completed. onValueSelected maps a tapped slice back to its category by that index.
		if (sk != 0)
			yVals1.add(new Entry(sk, 0));
		if (ri != 0)
			yVals1.add(new Entry(ri, 1));
		if (wr != 0)
			yVals1.add(new Entry(wr, 2));
		if (nt != 0)
			yVals1.add(new Entry(nt, 3));
		ArrayList<String> xVals = new ArrayList<String>();
		if (sk != 0)
			xVals.add("Skipped");
		if (ri != 0)
			xVals.add("Right");
		if (wr != 0)
			xVals.add("Wrong");
		if (nt != 0)
			xVals.add("Not Completed");
		PieDataSet dataSet = new PieDataSet(yVals1, "");
		dataSet.setSelectionShift(6f);
		ArrayList<Integer> colors = new ArrayList<Integer>();
		// Colors are added in the same order as the entries, so each slice gets its category's
		// color.
		if (sk != 0)
			colors.add(Color.rgb(184, 97, 229));
		if (ri != 0)
			colors.add(Color.rgb(52, 184, 58));
		if (wr != 0)
			colors.add(Color.rgb(242, 64, 64));
		if (nt != 0)
			colors.add(Color.rgb(246, 180, 65));
		dataSet.setColors(colors);
		PieData data = new PieData(xVals, dataSet);
		// PercentFormatter prints each slice's share with a percent sign. setUsePercentValues
		// above is what turns the values into shares.
		data.setValueFormatter(new PercentFormatter());
		data.setValueTextSize(10f);
		data.setValueTextColor(Color.WHITE);
		mChart.setData(data);
		mChart.highlightValues(null);
		mChart.invalidate();
		// Every question answered: award the day's points once
		if ((ri + wr) == tot.getCount()) {
			// The date is rebuilt here with zero padding, in the same dd/MM/yyyy shape as strDate.
			// Example: day 7 becomes "07".
			Calendar c1 = Calendar.getInstance();
			SimpleDateFormat sdf1 = new SimpleDateFormat("dd:MM:yyyy");
			String day11 = "" + c1.get(Calendar.DAY_OF_MONTH);
			String month11 = "" + (c1.get(Calendar.MONTH) + 1);
			String year11 = "" + c1.get(Calendar.YEAR);
			String date, rr, dat1;
			if (day11.length() == 1) {
				day11 = "0" + day11;
			}
			if (month11.length() == 1) {
				month11 = "0" + month11;
			}
			rr = gram.getString("rr", "");
			dat1 = gram.getString("dailydat1", "");
			// Review and retry again use the stored day, so the points go to the day that was
			// tested.
			if (rr.equalsIgnoreCase("review") || rr.equalsIgnoreCase("retry")) {
				date = dat1;
			} else {
				date = "" + day11 + "/" + month11 + "/" + year11;
			}
			// Looked up in the separate database opened in onCreate.
			Cursor exist = myDB.rawQuery(
					"SELECT * FROM daily_test WHERE date=?",
					new String[] { String.valueOf(date) });
			// Points are inserted only when daily_test has no row for that date, so showing the
			// dialog again does not add them twice. total_points gets a row at the same moment.
			if (exist.getCount() == 0) {
				myDB.execSQL("INSERT INTO daily_test (date,points) values (?,'25');",
						new Object[] { String.valueOf(date) });
				myDB.execSQL("INSERT INTO total_points (date,points) values (?,'25');",
						new Object[] { String.valueOf(date) });
			}
		}
		// Right answers only, in review mode (review2 1, click2 1). dia is set on this instance,
		// which finish() ends, so the restarted instance begins with dia 0.
		wright.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty category shows a toast and keeps the dialog open.
				if (rig.getCount() == 0) {
					Toast.makeText(getBaseContext(), "Questions not Available",
							Toast.LENGTH_SHORT).show();

				} else {
					edit.putInt("review2", 1);
					edit.commit();
					edit.putInt("click2", 1);
					edit.commit();
					dia = 1;
					final Intent sma = new Intent(dailytest.this,
							dailytest.class);
					finish();
					startActivity(sma);
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_left);
				}
			}
		});
		// Wrong answers only, in review mode (review2 1, click2 2).
		wrong.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (rog.getCount() == 0) {
					Toast.makeText(getBaseContext(), "Questions not Available",
							Toast.LENGTH_SHORT).show();

				} else {
					edit.putInt("review2", 1);
					edit.commit();
					edit.putInt("click2", 2);
					edit.commit();
					dia = 1;
					final Intent sma = new Intent(dailytest.this,
							dailytest.class);
					finish();
					startActivity(sma);
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_left);
				}
			}
		});
		// Rows still marked 3 reopen for answering (review2 0, click2 3), so a skipped question
		// can be answered now.
		skiped.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (skp.getCount() == 0) {
					Toast.makeText(getBaseContext(), "Questions not Available",
							Toast.LENGTH_SHORT).show();

				} else {
					edit.putInt("review2", 0);
					edit.commit();
					edit.putInt("click2", 3);
					edit.commit();
					dia = 0;
					final Intent sma = new Intent(dailytest.this,
							dailytest.class);
					finish();
					startActivity(sma);
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_left);
				}
			}
		});
		// Rows still marked 0 reopen for answering (review2 0, click2 4).
		notcom.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (nat.getCount() == 0) {
					Toast.makeText(getBaseContext(), "Questions not Available",
							Toast.LENGTH_SHORT).show();

				} else {
					edit.putInt("review2", 0);
					edit.commit();
					edit.putInt("click2", 4);
					edit.commit();
					dia = 0;
					final Intent sma = new Intent(dailytest.this,
							dailytest.class);
					finish();
					startActivity(sma);
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_left);
				}
			}
		});
		// The time line is not shown in this dialog.
		txttime.setVisibility(View.GONE);

		// Retry resets every row of the day to open, with ques_att 0 and ans_pos '0', and restarts
		// unfiltered after 0.5 s. The saved set is kept, so the same questions come back in a new
		// random order, and recount rises by one.
		btnscoreretry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				edit.putInt("review2", 0);
				edit.commit();
				dia = 0;
				edit.putInt("click2", 0);
				edit.commit();
				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE daily_save SET ans_pos='0' where date=?;",
						new Object[] { String.valueOf(strDate) });
				System.out.println("UPDATE daily_save SET ans_pos='0' where date='"
						+ strDate + "';");
				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE daily_save SET ques_att='0' where date=?;",
						new Object[] { String.valueOf(strDate) });
				System.out.println("UPDATE daily_save SET ques_att='0' where date='"
						+ strDate + "';");
				// The restart is posted rather than run at once, so the reset writes finish before
				// the new instance reads daily_save.
				Handler mHandler2 = new Handler();
				Runnable mRunnable2 = new Runnable() {
					@Override
					public void run() {
						final Intent sma = new Intent(dailytest.this,
								dailytest.class);
						finish();
						startActivity(sma);
						overridePendingTransition(R.anim.slide_in_left,
								R.anim.slide_out_left);
					}
				};
				mHandler2.postDelayed(mRunnable2, 500);

			}
		});
		// Report reopens all of the day's questions in review mode after 0.1 s. Answered ones show
		// their stored result, and no tap records anything.
		btnscorereport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				edit.putInt("review2", 1);
				edit.commit();
				edit.putInt("click2", 0);
				edit.commit();
				dia = 1;
				Handler mHandler2 = new Handler();
				Runnable mRunnable2 = new Runnable() {
					@Override
					public void run() {
						final Intent sma = new Intent(dailytest.this,
								dailytest.class);
						finish();
						startActivity(sma);
						overridePendingTransition(R.anim.slide_in_left,
								R.anim.slide_out_left);
					}
				};
				mHandler2.postDelayed(mRunnable2, 100);

			}
		});
		// Without ad removal, a loaded interstitial is shown first and the dialog is dismissed
		// when the ad closes. Otherwise the dialog closes at once.
		btnscoreok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String rem = mPreferences.getString("remo", "");
				if (rem.equals("okremove")) {
					scoredialog.dismiss();
				} else {
					if (isNetworkAvailable()) {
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
					} else {
						scoredialog.dismiss();
					}
				}

			}
		});
		// Runs on every dismissal, including the OK path and a back press on the dialog, which
		// cancels and so dismisses it. It clears review2, click2 and dia, sets rr to a value other
		// than review or retry so the next opening uses today's date, and moves to the report
		// table, after an interstitial when one is loaded.
		scoredialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				edit.putInt("review2", 0);
				edit.commit();
				dia = 0;
				edit.putInt("click2", 0);
				edit.commit();
				edit.putString("rr", "ss");
				edit.commit();
				String rem = mPreferences.getString("remo", "");
				if (rem.equals("okremove")) {
					final Intent sma = new Intent(dailytest.this,
							dailytestreporttable.class);
					finish();
					startActivity(sma);
					overridePendingTransition(R.anim.slide_in_right,
							R.anim.slide_out_right);
				} else {
					if (isNetworkAvailable()) {
						if (interstitialAd.isLoaded()) {
							interstitialAd.show();
							interstitialAd
									.setAdListener(new AdListener() {

										@Override
										public void onAdClosed() {
											final Intent sma = new Intent(
													dailytest.this,
													dailytestreporttable.class);
											finish();
											startActivity(sma);
											overridePendingTransition(
													R.anim.slide_in_right,
													R.anim.slide_out_right);
										}
									});
						} else {
							final Intent sma = new Intent(dailytest.this,
									dailytestreporttable.class);
							finish();
							startActivity(sma);
							overridePendingTransition(R.anim.slide_in_right,
									R.anim.slide_out_right);
						}
					} else {
						final Intent sma = new Intent(dailytest.this,
								dailytestreporttable.class);
						finish();
						startActivity(sma);
						overridePendingTransition(R.anim.slide_in_right,
								R.anim.slide_out_right);
					}
				}
			}
		});

		scoredialog.show();

	}

	/**
	 * Back opens the submit dialog instead of leaving the screen.
	 */
	@Override
	public void onBackPressed() {
		back();
	}


    /**
     * Shows a three-way dialog. Continue dismisses it, submit opens the score dialog, and close
     * leaves for the report table without scoring.
     */
    public void back() {
        final Dialog diamain = new Dialog(this, R.style.AppCompatAlertDialogStyle);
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
        cont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diamain.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // details() builds and shows its own dialog; this one is dismissed afterwards.
                details();
                diamain.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing clears the review state the same way the score dialog's dismissal does,
                // so the next opening starts a normal test for today.
                edit.putInt("review2", 0);
                edit.commit();
                edit.putInt("click2", 0);
                edit.putString("rr", "ss");
                edit.commit();
                dia = 0;
                if (mPreferences.getString("remo", "").equals("okremove")) {
                    Intent sma = new Intent(dailytest.this, dailytestreporttable.class);
                    finish();
                    startActivity(sma);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                } else if (isNetworkAvailable()) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                Intent sma = new Intent(dailytest.this, dailytestreporttable.class);
                                finish();
                                startActivity(sma);
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                            }
                        });

                    } else {
                        Intent sma = new Intent(dailytest.this, dailytestreporttable.class);
                        finish();
                        startActivity(sma);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                    }
                } else {
                    Intent sma = new Intent(dailytest.this, dailytestreporttable.class);
                    finish();
                    startActivity(sma);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                }
                diamain.dismiss();
            }
        });
        diamain.show();
    }

    /**
     * Takes back a placement in an MF or CO answer field. Touching a filled field makes its option
     * button visible again and empties the field; the field's tag, copied from the button in
     * onClick, identifies the button. Returns false, so the event is not consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        review2 = gram.getInt("review2", 0);
        edit.commit();
        if (review2 == 0) {
            // qtype[pos] needs a loaded question, and touches reach only fields that an MF or CO
            // layout has shown and onClick has enabled.
            if (qtype[pos].equals("MF")) {
                switch (v.getId()) {
                    case R.id.btnans1:
                        // Example: option 3 placed in field 1 gives that field tag 3. A touch
                        // matches btnoption3's tag, shows that button again and clears the field.
                        // The other events of the same gesture then find the field empty and do
                        // nothing.
                        if (edtans1.getTag().equals(btnoption1.getTag()) && edtans1.getText().length() != 0) {
                            btnoption1.setVisibility(View.VISIBLE);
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
                    default:
                        break;
                }
            } else if (qtype[pos].equals("CO")) {
                // The CO fields are undone the same way, with tags 1 to 6 for the six option
                // buttons.
                switch (v.getId()) {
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
                    default:
                        break;
                }
            }

        }
        // Returning false lets the field's own touch handling run as well.
        return false;
    }

    /**
     * Places a tapped option into the first empty answer field. MF fills fields 1 to 4 in order,
     * and CO fills field 1 and then field 2. The field gets the button's text and tag and is
     * enabled, the button is hidden, and mfans() or coans() checks whether all needed fields are
     * filled. In review mode taps change nothing.
     */
    @Override
    public void onClick(View v) {
        review2 = gram.getInt("review2", 0);
        edit.commit();
        if (review2 == 0) {
            if (qtype[pos].equals("MF")) {
                switch (v.getId()) {
                    // Example: with fields 1 and 2 already filled, tapping option 1 puts its text
                    // and tag into field 3.
                    case R.id.btnoption1:
                        if (edtans1.getText().length() == 0) {
                            edtans1.setTag(btnoption1.getTag());
                            edtans1.setEnabled(true);
                            edtans1.setText(btnoption1.getText());
                            // INVISIBLE keeps the button's place, so the remaining options do not
                            // shift when one is used.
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
                        // Called after each tap; it scores only once all four fields hold text.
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
                    default:
                        break;
                }
            } else if (qtype[pos].equals("CO")) {
                switch (v.getId()) {
                    // Example for CO with a two-part key: the first tapped option goes to
                    // edtcoans1 and the second to edtcoans2, after which coans() scores both.
                    case R.id.btncoopt1:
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
                        // coans() decides from the key's part count whether one or two filled
                        // fields are needed.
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
                    default:
                        break;
                }
            }
        }
    }

	// Answer checking, timing and navigation of the daily test screen.

	// Checks the four fill-in answers against the '$'-separated answer key.
	public void mfans() {
		
		// Does nothing until all four fields hold a pick. The answer key needs at least four '$'
		// parts.
		String ques1[] = answers[pos].split("\\$");
		if (edtans1.getText().length() == 0 || edtans2.getText().length() == 0
			|| edtans3.getText().length() == 0 || edtans4.getText().length() == 0) 
				 {
			  
			
	} else {
			// The fields are disabled first. That also stops onTouch from taking a pick back while
			// the result shows.
			edtans1.setEnabled(false);
			edtans2.setEnabled(false);
			edtans3.setEnabled(false);
			edtans4.setEnabled(false);
			for (int i = 0; i < ques1.length; i++) {

				// Stored as the four field texts joined by '$' in field order; the answered MF
				// layout splits it back into four parts.
				mfstored[pos] = edtans1.getText().toString() 
					 	+ "$"
				
						+ edtans2.getText().toString() 
					  	+ "$"
				
						+ edtans3.getText().toString()
						+ "$"
					 
						+ edtans4.getText().toString();
						

			}
			db = myDbHelper.getWritableDatabase();
			db.execSQL("UPDATE daily_save SET ans_pos=? where uid=? and date=?;",
					new Object[] { mfstored[pos], uid[pos], strDate });
			// Each field is marked separately, ignoring case. The question counts as right (1)
			// only when all four match; otherwise it is wrong (2) and the full key is shown below.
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
			if (edtans1.getText().toString().equalsIgnoreCase(ques1[0])
					&& edtans2.getText().toString().equalsIgnoreCase(ques1[1])
					&& edtans3.getText().toString().equalsIgnoreCase(ques1[2])
					&& edtans4.getText().toString().equalsIgnoreCase(ques1[3])) {

				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE daily_save SET ques_att='1' where uid='"
						+ uid[pos] + "' and date=?;", new Object[] { strDate });

			} else {

				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE daily_save SET ques_att='2' where uid='"
						+ uid[pos] + "' and date=?;", new Object[] { strDate });

				txtmfans.setVisibility(View.VISIBLE);

				// Example: the key "a$b$c$d" shows "1.a,2.b,3.c,4.d".
				txtmfans.setText("1." + ques1[0] + "," + "2." + ques1[1] + ","
						+ "3." + ques1[2] + "," + "4." + ques1[3]);

			}
			// Two seconds to read the marks, then the next question.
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
	 * Scores the CO answer once enough fields are filled: one field for a one-part key, two for a
	 * two-part key, while other part counts do nothing. It stores the text in ans_pos, marks each
	 * field, records 1 or 2 and moves on after 3 s.
	 */
	public void coans() {
		
		String ques1[] = answers[pos].split("\\$");
		if(ques1.length==1)
		{
			if (edtcoans1.getText().length() == 0) 
			{
		  
			}
		else 
		{
				edtcoans1.setEnabled(false);
				edtcoans1.setFocusable(false);
			for (int i = 0; i < ques1.length; i++)
			{

				// For a one-part key the stored answer is the field's text alone.
				costored[pos] = edtcoans1.getText().toString();

			}
			db = myDbHelper.getWritableDatabase();
			db.execSQL("UPDATE daily_save SET ans_pos=? where uid=? and date=?;",
					new Object[] { costored[pos], uid[pos], strDate });
			if (edtcoans1.getText().toString().equalsIgnoreCase(ques1[0])) 
			{
				edtcoans1.setBackgroundResource(R.drawable.iw_right);
			}
			else 
			{
				edtcoans1.setBackgroundResource(R.drawable.iw_rong);
			}
			if (edtcoans1.getText().toString().equalsIgnoreCase(ques1[0]))
			{
				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE daily_save SET ques_att='1' where uid='"
						+ uid[pos] + "' and date=?;", new Object[] { strDate });

			} 
			else 
			{

				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE daily_save SET ques_att='2' where uid='"
						+ uid[pos] + "' and date=?;", new Object[] { strDate });

				txtmfans.setVisibility(View.VISIBLE);

				txtmfans.setText("1." + ques1[0]);
				
			}
			Handler mHandler2 = new Handler();
			mHandler2.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					pos++;
					assign();

				}
			}, 3000);
		}
	}
		else if (ques1.length == 2) {
			if (edtcoans1.getText().length() == 0
					|| edtcoans2.getText().length() == 0) {
			   
			} else {
				edtcoans1.setEnabled(false);
				edtcoans2.setEnabled(false);
				edtcoans1.setFocusable(false);
				edtcoans2.setFocusable(false);
				for (int i = 0; i < ques1.length; i++) {

					// Two parts are stored as "first$second", matching how the answered layout
					// splits rw[pos].
					costored[pos] = edtcoans1.getText().toString() + "$"
							+ edtcoans2.getText().toString();

				}
				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE daily_save SET ans_pos=? where uid=? and date=?;",
						new Object[] { costored[pos], uid[pos], strDate });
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
				// Right only when both fields match their key parts, ignoring case.
				if (edtcoans1.getText().toString().equalsIgnoreCase(ques1[0])
						&& edtcoans2.getText().toString()
								.equalsIgnoreCase(ques1[1])) {
					db = myDbHelper.getWritableDatabase();
					db.execSQL("UPDATE daily_save SET ques_att='1' where uid='"
							+ uid[pos] + "' and date=?;", new Object[] { strDate });

				} else {

					db = myDbHelper.getWritableDatabase();
					db.execSQL("UPDATE daily_save SET ques_att='2' where uid='"
							+ uid[pos] + "' and date=?;", new Object[] { strDate });

					txtmfans.setVisibility(View.VISIBLE);

					txtmfans.setText("1." + ques1[0] + "2." + ques1[1]);

				}

				// Three seconds to read the marks, then the next question.
				Handler mHandler2 = new Handler();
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
	/**
	 * Restarts the randomtime countdown each time the screen comes to the front; onPause cancels
	 * it.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		timee();
	}

	/**
	 * Stops the randomtime timer and any word-box countdown while the screen is not in front. t1
	 * is always set here, because onResume runs before onPause.
	 */
	public void onPause() {
		super.onPause();
		t1.cancel();
		// A word-box countdown must not move the left screen on by itself.
		if (isRunning) {
			waitTimer.cancel();
			isRunning = false;
		}
	}

	// Counts the stored "randomtime" down once a second and flags "randomtime1" when it runs out.
	public void timee() {
		// A new Timer for each call. Its task runs on the Timer's own background thread, first
		// after 1 s and then once every second.
		t1 = new Timer();
		t1.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				// The int from preferences is turned into text and parsed back, which gives the
				// same value. Example: randomtime 3 becomes 2, 1 and 0 over three seconds, and the
				// fourth tick sets randomtime1 to 1 and stops the timer.
				t = Integer.parseInt(mPreferences.getInt("randomtime", 0) + "");
				if (t > 0) {
					--t;
					System.out.println("times---" + t);
					// commit() writes synchronously, here on the timer thread rather than the main
					// thread.
					sharedPrefAddInt("randomtime", t, mPreferences);
				} else {
					sharedPrefAddInt("randomtime1", 1, mPreferences);
					t1.cancel();
				}
			}
		}, 1000, 1000);
	}


	/**
	 * Back goes straight to onBackPressed, so the submit dialog opens. The menu key is consumed. A
	 * home key event, when one is delivered, stops the randomtime timer and swallows any failure.
	 * Other keys get the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
			onBackPressed();
		} else if (keyCode == android.view.KeyEvent.KEYCODE_MENU) {
			result = true;
		} else if (keyCode == android.view.KeyEvent.KEYCODE_HOME) {
			try {
				t1.cancel();

			} catch (Exception e) {
				System.out.println();
			}

		} else {

			result = super.onKeyDown(keyCode, event);
		}

		return result;

	}

	/**
	 * Maps a tapped pie slice to its category by the x index details() gave it, and sets review2,
	 * click2 and dia as the dialog's category rows do before restarting. A null entry is ignored.
	 */
	public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

		if (e == null)
			return;

		Log.i("VAL SELECTED", "Value: " + e.getVal() + ", xIndex: "
				+ e.getXIndex() + ", DataSet index: " + dataSetIndex);
		
		// Index 0 (skipped) reopens those rows for answering, 1 and 2 review right or wrong
		// answers, and 3 reopens rows not completed.
		if(e.getXIndex()==0)
		{
		edit.putInt("review2", 0);
		edit.commit();
		edit.putInt("click2", 3);
		edit.commit();
		dia=0;
		Intent sma = new Intent(dailytest.this, dailytest.class);

		finish();
		startActivity(sma);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		}
		else if(e.getXIndex()==1)
		{

			edit.putInt("review2", 1);
			edit.commit();
			edit.putInt("click2", 1);
			edit.commit();
			dia=1;
			Intent sma = new Intent(dailytest.this, dailytest.class);

			finish();
			startActivity(sma);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		}	
		else if(e.getXIndex()==2)
		{
			edit.putInt("review2", 1);
			edit.commit();
			edit.putInt("click2", 2);
			edit.commit();
			dia=1;
			Intent sma = new Intent(dailytest.this, dailytest.class);

			finish();
			startActivity(sma);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		}
		
		else if(e.getXIndex()==3)
		{
			edit.putInt("review2", 0);
			edit.commit();
			edit.putInt("click2", 4);
			edit.commit();
			dia=0;
			Intent sma = new Intent(dailytest.this, dailytest.class);

			finish();
			startActivity(sma);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		}
	
	
	}

	/**
	 * Only logs; clearing the selection changes nothing.
	 */
	@Override
	public void onNothingSelected() {
		Log.i("PieChart", "nothing selected");
	}
	/**
	 * Writes one int and commits at once, so a read right after sees the new value. Static;
	 * callers pass the preferences to write to.
	 */
	public static void sharedPrefAddInt(String key, int value, SharedPreferences mPreferences) {
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * Scores a final MR selection in two posted steps. After 0.5 s it colors the boxes and records
	 * the result; after 2 s it saves the picks to ans_pos, adds a testreview row and moves to the
	 * next question. Navigation stays locked in between, so both steps see the same pos.
	 */
	public void mr_correct() {
		
		waveProgress.setVisibility(View.GONE);
		waitTimer.cancel();
		isRunning = false;
		
		Handler mHandler1 = new Handler();
		mHandler1.postDelayed(new Runnable() {

			
			@Override
			public void run() {
				// Example: boxes a, b, c with key "a$c" and picks 0 and 1. Box 0 matches; box 1
				// does not, so it gets the other color and the row gets 2. Box 2 is in the key but
				// unpicked and gets the match color.
				int wrong = 0;
				for (int i = 0; i < queslen; i++) {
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
							but1[i].setTextColor(Color
									.parseColor("#EC3C3C"));

							but1[i].setBackgroundResource(0);
							wrong = 1;

							db = myDbHelper.getWritableDatabase();
							db.execSQL("UPDATE daily_save SET ques_att='2' where uid='"
									+ uid[pos] + "' and date=?;", new Object[] { strDate });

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
					db.execSQL("UPDATE daily_save SET ques_att='1' where uid='"
							+ uid[pos] + "' and date=?;", new Object[] { strDate });
				}

			}
		}, 500);
		Handler mHandler6 = new Handler();
		mHandler6.postDelayed(new Runnable() {
		
			
			@Override
			public void run() {

				// The picks string, for example ",0,3", is what the answered MR layout reads back
				// from ans_pos.
				mrstored[pos] = mrpicks;
				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE daily_save SET ans_pos=? where uid=? and date=?;",
						new Object[] { mrpicks, uid[pos], strDate });
				
				// recount from onCreate ties the testreview row to the opening it came from.
				int recount = gram.getInt("recount", 0);
				
				db = myDbHelper.getWritableDatabase();
				
				ContentValues cv = new ContentValues();
				cv.put("uid", uid[pos]);
				cv.put("clickid", mrpicks);
				cv.put("date", strDate);
				cv.put("count", recount);
				cv.put("testtype", "daily");
	
				// Each MR scoring adds one testreview row marked "daily", with the picks under
				// clickid.
				db.insert("testreview", null, cv);
				System.out.println(uid[pos]+"--"+strDate+"--"+recount);
				System.out.println("Data added to testreview table");
					
				db.close();
				
				pos++;
				assign();

			}
		}, 2000);
		
		
	}

	/**
	 * Scores IW like mr_correct() does MR, but the coloring step runs after 0.1 s and no
	 * testreview row is written. The picks go to iwstored and ans_pos before assign() draws the
	 * next question.
	 */
	public void iw_correct() {
		
		waveProgress.setVisibility(View.GONE);
		waitTimer.cancel();
		isRunning = false;
		
		Handler mHandler1 = new Handler();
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
								but[i].setTextColor(Color.parseColor("#5BDB6B"));

								but[i].setBackgroundResource(0);

								tmp = 1;

							}
						}
						if (tmp == 0) {
							but[i].setTextColor(Color
									.parseColor("#EC3C3C"));

							but[i].setBackgroundResource(0);
							wrong = 1;


							db = myDbHelper.getWritableDatabase();
							db.execSQL("UPDATE daily_save SET ques_att='2' where uid='"
									+ uid[pos] + "' and date=?;", new Object[] { strDate });

						}
					} else {
						for (int j = 0; j < ansLen; j++) {
							if (ques[i].equals(answer[j])) {

								but[i].setTextColor(Color.parseColor("#5BDB6B"));

							}
						}

					}

				}
				// The question is right only when every pick is right.
				if (wrong == 0) {
					db = myDbHelper.getWritableDatabase();
					db.execSQL("UPDATE daily_save SET ques_att='1' where uid='"
							+ uid[pos] + "' and date=?;", new Object[] { strDate });
				}

			}
		}, 100);
		Handler mHandler6 = new Handler();
		mHandler6.postDelayed(new Runnable() {
				
			
			
			@Override
			public void run() {

				// The picks string is what the answered IW layout reads back.
				iwstored[pos] = iwpicks;
				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE daily_save SET ans_pos=? where uid=? and date=?;",
						new Object[] { iwpicks, uid[pos], strDate });
				pos++;
				assign();

			}
		}, 2000);
		
		
	}

	/**
	 * The MR timeout path, run when the countdown ends before enough boxes are picked. It writes
	 * nothing, so the row keeps the 3 that assign() set and details() counts it as skipped. After
	 * 0.5 s it colors the key items that were not picked, and after 2 s it moves on.
	 */
	public void mr_correct1() {
		waitTimer.cancel();
		isRunning = false;
		Handler mHandler1 = new Handler();
		mHandler1.postDelayed(new Runnable() {

			
			@Override
			public void run() {
				for (int i = 0; i < queslen; i++) {
					System.out.println("i = " + i);

					// Only unpicked boxes are recolored; boxes the user picked keep their picked
					// background.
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
		}, 500);

		// The step to the next question is posted separately, 2 s after the timeout, as in
		// mr_correct().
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
	 * The IW counterpart of mr_correct1(), with its coloring step after 0.1 s and the same 2 s
	 * step to the next question.
	 */
	public void iw_correct1() {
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

			
			
			@Override
			public void run() {

				
				pos++;
				assign();

			}
		}, 2000);
	
		
	}

	// Ten-second answer countdown shown on the wave progress view.
	public void timeenew() {
		
		// 10000 ms in total with a tick every 1000 ms. Each tick shows the whole seconds left; for
		// example 7400 ms left shows 7.
		waitTimer = new CountDownTimer(10000, 1000) {
			
			@Override
			public void onTick(long millisUntilFinished) {

				// Set on each tick. assign(), the tap handlers, details() and onPause check it
				// before they cancel the countdown.
				isRunning = true;
				if (millisUntilFinished != 0) {		

				System.out.println("--- " + millisUntilFinished / 1000);
				waveProgress.setVisibility(View.VISIBLE);
				// The cast applies before the division; for values this small the result is the
				// same.
				int i = (int) millisUntilFinished / 1000;
				waveProgress.setProgress(i);
			} 
			else {
					onFinish();
					
				}		
				
				
			}

			// At the end the wave is hidden and sets chooses the timeout routine: 1 runs
			// mr_correct1(), 2 runs iw_correct1(), and 0 does nothing.
			@Override
			public void onFinish() {
				waveProgress.setVisibility(View.GONE);
				isRunning = false;
				waitTimer.cancel();
				
				
				if(sets==1) {
					mr_correct1();
				} else if(sets==2) {
					iw_correct1();
				}

			}
		}.start();
	}
	
	/**
	 * True only when an active network exists and reports itself connected. onCreate checks it
	 * before creating ads, and the ad paths check it before showing an interstitial.
	 */
	private boolean isNetworkAvailable() {
	    ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connec.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
}
