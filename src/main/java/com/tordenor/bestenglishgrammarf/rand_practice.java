/*
 * Runs one random grammar quiz. onCreate reads the topic filter, question count and mode from the
 * "gram" preferences and copies the matching questiontable rows into parallel arrays. assign()
 * then draws the question at pos in a layout picked by its type (TF, MC, FB, MR, IW, MF or CO).
 * Each graded answer writes the outcome into the row's ques_att ('1' right, '2' wrong; a first
 * display outside review writes '3', skipped) and the pick into ans_pos, adds a testreview row,
 * and after a short delay moves pos on and calls assign() again. Stepping past the last question
 * opens details(), a score dialog that counts rows by ques_att and either relaunches this activity
 * in a review or retry mode or resets every row and leaves. Since assign() rereads each row on
 * every visit, the database holds the answer state and the preferences carry the mode across
 * relaunches.
 */
package com.tordenor.bestenglishgrammarf;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Timer;
import android.content.ContentValues;
import android.os.SystemClock;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import java.util.TimerTask;

// Random-question practice screen.
public class rand_practice extends ActionBarActivity implements View.OnClickListener, View.OnTouchListener, OnChartValueSelectedListener {



	/**
	 * txtcoques1 and txtcoques2 show the first and second "$" parts of a CO question's text;
	 * assign() sets both for every CO question, in the answer layout and in review.
	 */
	TextView txtcoques1, txtcoques2;
	/**
	 * CO answer boxes. They take text only from option taps in onClick, and each box's tag holds
	 * the Integer tag (1-6) of the option that filled it, or "" while empty; onTouch uses that tag
	 * to show the option again.
	 */
	EditText edtcoans1, edtcoans2;
	LinearLayout linercoques1, linercoques2,linercoans,linercoques;
	/**
	 * Pick state for the current MR or IW question, one slot per word: -1 while the word is
	 * unpicked, otherwise the word's own index, so ques[ansClicked[i]] is the picked word.
	 * assign() reallocates it with queslen slots for each word-pick question, and mr_correct and
	 * iw_correct read it when grading.
	 */
	int[] ansClicked;
	/**
	 * CO option buttons, tagged 1 to 6 in onCreate; a tapped one has its text copied into the
	 * first empty CO box and is hidden until that box is cleared.
	 */
	Button btncoopt1,btncoopt2,btncoopt3,btncoopt4,btncoopt5,btncoopt6;
	/**
	 * Opened once in onCreate; every query, update and testreview insert in this activity takes
	 * its database from this helper.
	 */
	DataBaseHelper myDbHelper;
	AdView adView;
	/**
	 * Created only when the "remo" preference is not "okremove". back() and the score dialog's
	 * dismiss listener test "remo" before they touch this field, so they use it only when it was
	 * created.
	 */
	InterstitialAd interstitialAd;
	/**
	 * Shown only for type "Test" outside review; details() stops it and shows its text as the time
	 * taken.
	 */
	Chronometer time;
	/**
	 * Column titles of the MF layout; assign() sets them to "Question" and "Answer" for each MF
	 * question.
	 */
	TextView btnq, btna;
	/**
	 * txtmfans shows the answer key after a wrong MF or CO answer and in MF review when an entry
	 * differs; assign() hides it at the start of every question so a key never carries over.
	 */
	TextView txtheader, txtquestion, txtattend, txtright, txtwrong,txtnot,txtincom, txttot, txtlevel,txtmfans,txttime;
	/**
	 * Shows the seconds left in the ten-second word-pick countdown; it is made visible when a
	 * countdown starts and hidden when it is cancelled or finishes.
	 */
	WaterWaveProgress waveProgress;
	/**
	 * Container for the word checkboxes of MR and IW questions; assign() empties it on every visit
	 * before adding the new words.
	 */
	PredicateLayoutUser predicate;
	/**
	 * choice1-choice4 answer TF, MC and FB questions. assign() attaches fresh click listeners to
	 * them for each such question, which replaces the listeners of the previous one, so a tap
	 * always grades the question on screen.
	 */
	Button choice1, choice2, choice3,choice4,doud, preview, next,btnscoreok;
	/**
	 * The four MF prompts, filled from the "$" parts of the question text.
	 */
	TextView btnques1,btnques2,btnques3,btnques4;
	/**
	 * MF option buttons tagged 1-4; a tap moves the text into the first empty edtans box and hides
	 * the button.
	 */
	Button btnoption1,btnoption2,btnoption3, btnoption4;
	/**
	 * Layout sections that assign() shows or hides per question type; frameq and
	 * frameques/frameoption belong to MF.
	 */
	FrameLayout frameq,frameques1,frameques2,frameques3,frameques4,frameoption1,frameoption2;
	/**
	 * MF answer boxes; like the CO boxes, their tag holds the Integer tag of the option that
	 * filled them, or "" when empty.
	 */
	EditText edtans1,edtans2,edtans3,edtans4;
	ViewPager viewpager;
	ProgressBar progress;
	/**
	 * Question data arrays below are indexed by pos and sized to the loaded row count.
	 */
	String[] data;
	/**
	 * topics_Id, uid, qtype, header, questions and options copy columns of each loaded row; ques
	 * and answer instead hold the "$"-split words and key of the current MR or IW question, set in
	 * assign() and read later by the listeners and graders.
	 */
	String[] qtype, topics_Id, header, options, ques, answer, questions, uid;
	/**
	 * mPreferences is the file with the empty name and holds app-wide values such as "color",
	 * "remo", "indpra" and "randomtime"; gram holds the quiz setup and the click1/review1 mode
	 * flags that survive this activity's relaunches.
	 */
	SharedPreferences mPreferences,gram;
	/**
	 * rw starts as each row's ans_pos and assign() refreshes rw[pos] from the database before
	 * showing a question; mrstored, iwstored, mfstored and costored keep the last submitted MR,
	 * IW, MF and CO entry for each question index.
	 */
	String[] answers,ans_pos,mrstored,mfstored,costored,iwstored,rw;
	/**
	 * strDate is the day written into testreview rows; ttt is the WHERE fragment for every
	 * question query; frame names the screen back() returns to; pratopic_id decides whether the
	 * lesson button shows.
	 */
	String strDate,iwpicks="",mrpicks="",lessontopic_id,ttt,kkk,pratopic_id,frame,iwstring;
	/**
	 * The live ten-second countdown from timeenew(); a new countdown replaces this reference, so
	 * only the latest one can be cancelled through it.
	 */
	CountDownTimer waitTimer;
	/**
	 * c1 holds the rows chosen in onCreate; its count fixes totalquestions and every array size.
	 */
	Cursor c1,cv1;
	// variables
	/**
	 * pos is an index into qtype. It must stay within the array's bounds, because every tap and
	 * touch reads qtype[pos].
	 */
	int sets, queslen, i1, cnt, cnt1,pos=0, notat=0,att=0, wron=0, rit=0, click1, review1, k=0, t,rig,wro,mini,ansLen;
	/**
	 * right[i] holds question i's ques_att as last read (0 unseen, 1 right, 2 wrong, 3 skipped,
	 * the same codes details() counts); assign() rereads right[pos] from the row before it picks
	 * the answer or review layout.
	 */
	int[] right,iwrw;
	/**
	 * ques_att holds each row's state as loaded; later changes go only to the database and to
	 * right[pos].
	 */
	int[] ques_att;
	/**
	 * Number of loaded questions; valid pos values run from 0 to totalquestions-1, and assign()
	 * turns a step to totalquestions into the score dialog.
	 */
	int totalquestions;
	boolean isChronometerRunnig = false;
	/**
	 * timeWhenStopped is the negative offset of the chronometer base from the current time; see
	 * its use in assign.
	 */
	long mLastStopTime, timeWhenStopped = 0;
	/**
	 * Unused by the shown methods; each delayed step creates its own local Handler.
	 */
	Handler mHandler;
	/**
	 * One-second repeating Timer made by timee() in onResume and cancelled in onPause, so a new
	 * one is made each time the screen comes back to the front.
	 */
	Timer t1;
	/**
	 * Reassigned from myDbHelper right before each query or update.
	 */
	SQLiteDatabase db;
	/**
	 * Editor for gram. Each put is followed by commit(), so the values are on disk before the
	 * activity finishes and relaunches itself, and the new instance's onCreate reads them.
	 */
	SharedPreferences.Editor edit;
	LinearLayout add,framechoice1,framechoice3,first;
	/**
	 * Word checkboxes for IW (but) and MR (but1); each is reallocated with 100 slots, so a
	 * question can have at most 100 "$"-separated words.
	 */
	CheckBox[] but,but1;
	/**
	 * Either "Practice" or "Test" in the shown checks; only "Test" runs and shows the chronometer.
	 */
	String type;
	
	AdRequest adRequest1;
	AdRequest request;
	LinearLayout linerpredicate,linerquestions;
	AdView adView1;
	
	int PASTEL_COLORS[] = { Color.rgb(170, 102, 205),
			Color.rgb(51, 181, 230), Color.rgb(152, 203, 0),
			Color.rgb(255, 187, 52), Color.rgb(179, 100, 53) };
	/**
	 * Selects the back dialog's label: 0 gives "Submit", any other value "Show Result".
	 */
	int dia=0;
	int val=0;
	/**
	 * True from the countdown's first tick until it is cancelled or finishes; assign(), details(),
	 * onPause and the graders check it before cancelling.
	 */
	boolean isRunning=false;


	/**
	 * Sets up the screen in a fixed order: preferences first, since the colors, the ad choice, the
	 * query and the layout mode all depend on them; then the database, the views, the question
	 * query chosen by click1, the arrays, the daily run counter and the first assign(). The
	 * navigation and lesson listeners added last read pos at tap time, so they act on the question
	 * on screen.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.practicelayout);
		

		// The color string read from here is passed to Color.parseColor, which throws
		// IllegalArgumentException for a string it cannot parse, so "color" must hold a valid
		// color.
		mPreferences=getSharedPreferences("",MODE_PRIVATE);
		// gram supplies ttt, mini, frame, type and the click1/review1 flags that decide which rows
		// load and whether answers are graded.
		gram = getSharedPreferences("gram", MODE_PRIVATE);
		ttt = gram.getString("ttt", "");
		kkk = gram.getString("kkk", "random");
		pratopic_id = gram.getString("pratopic_id", "");
		// frame is read once and used by back() to pick the screen to return to.
		frame = gram.getString("frame", "");
		rig = gram.getInt("rig", 0);
		wro = gram.getInt("wro", 0);
		// type decides whether the chronometer runs; any value other than "Practice" or "Test"
		// leaves it untouched.
		type = gram.getString("type", "");
		// review1 is 1 after the score dialog's Right, Wrong or Report choice and 0 otherwise;
		// while it is 1, taps do not grade, and questions still open show their key.
		click1 = gram.getInt("click1", 0);
		review1 = gram.getInt("review1", 0);
		edit = gram.edit();
		// setStatusBarColor exists only from Lollipop on, so it runs only there; older versions
		// keep their status bar.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) 
		{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(Color.parseColor(""+mPreferences.getString("color","")));
		}
		// The action bar, the main frame and the bottom bar below take the same preference color.
		ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(""+mPreferences.getString("color","")));
		getSupportActionBar().setBackgroundDrawable(colorDrawable);
		
		ActionBar mActionBar = getSupportActionBar();
		LayoutInflater mInflater = LayoutInflater.from(this);

		// The custom bar view shows only its title text; its "noti" part is hidden.
		View mCustomView = mInflater.inflate(R.layout.noti, null);
		TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.noti1);
		LinearLayout li=(LinearLayout) mCustomView.findViewById(R.id.noti);
		li.setVisibility(View.GONE);
		mTitleTextView.setText("Random Questions");
		
		mActionBar.setCustomView(mCustomView);
	mActionBar.setDisplayShowCustomEnabled(true);

		FrameLayout main1=(FrameLayout)findViewById(R.id.mainframe);
		main1.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color", "")));

		LinearLayout main2=(LinearLayout)findViewById(R.id.framebottom);
		main2.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color", "")));


		// The ad row is hidden when "remo" equals "okremove"; otherwise
		// MainActivity.load_addFromMain1 is given the row and an interstitial starts loading now,
		// so it can be ready when the user leaves.
		add=(LinearLayout) findViewById(R.id.linearadd);
		if(mPreferences.getString("remo","").equals("okremove"))
			       {
			    	  add.setVisibility(View.GONE);
			       }
			       else{
			    	 
			    	                 MainActivity.load_addFromMain1(add);
			    	                 interstitialAd=new InterstitialAd(rand_practice.this);
			    	                 interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			    	                   adRequest1 = new AdRequest.Builder().build();

			    	                 interstitialAd.loadAd(adRequest1);

			    	       }
		// createDataBase must run before openDataBase. A failed create becomes an Error, which
		// nothing here catches, so startup stops.
		myDbHelper = new DataBaseHelper(this);
		
		try {
			myDbHelper.createDataBase();
			System.out.println("createDataBase");
		} catch (IOException ioe) {
			System.out.println(""+ioe+"Unable to create database");
			throw new Error("Unable to create database");		
		}

		// An open failure is rethrown unchanged.
		try {
			myDbHelper.openDataBase();
			System.out.println("openDataBase");
		} catch (SQLException sqle) {
			throw sqle;
		}

		// The wave widget shows no progress text and animates; assign() hides it until a word-pick
		// countdown starts.
		waveProgress = (WaterWaveProgress) findViewById(R.id.waterWaveProgress1);		
		waveProgress.setShowProgress(false);
		waveProgress.animateWave();

		// progress shows the position in the question list, with max totalquestions and value
		// pos+1.
		progress = (ProgressBar) findViewById(R.id.progressbar1);
		time = (Chronometer) findViewById(R.id.chronometer1);
		

		framechoice1=(LinearLayout)findViewById(R.id.framechoice1);
		framechoice3=(LinearLayout)findViewById(R.id.framechoice3);

		frameques1=(FrameLayout)findViewById(R.id.frameques1);
		frameques2=(FrameLayout)findViewById(R.id.frameques2);
		frameques3=(FrameLayout)findViewById(R.id.frameques3);
		frameques4=(FrameLayout)findViewById(R.id.frameques4);
		frameoption1=(FrameLayout)findViewById(R.id.frameoption1);
		frameoption2=(FrameLayout)findViewById(R.id.frameoption2);
		frameq=(FrameLayout)findViewById(R.id.frameq);

		
		linercoques=(LinearLayout)findViewById(R.id.linercoques);
		linercoques1=(LinearLayout)findViewById(R.id.linercoques1);
		linercoques2=(LinearLayout)findViewById(R.id.linercoques2);
		linercoans=(LinearLayout)findViewById(R.id.linercoans);

		txtcoques1 = (TextView) findViewById(R.id.txtcoques1);
		txtcoques2 = (TextView) findViewById(R.id.txtcoques2);
		edtcoans1 =(EditText) findViewById(R.id.edtcoans1);
		edtcoans2 =(EditText) findViewById(R.id.edtcoans2);

		btncoopt1=(Button)findViewById(R.id.btncoopt1);
		btncoopt2=(Button)findViewById(R.id.btncoopt2);
		btncoopt3=(Button)findViewById(R.id.btncoopt3);
		btncoopt4=(Button)findViewById(R.id.btncoopt4);
		btncoopt5=(Button)findViewById(R.id.btncoopt5);
		btncoopt6=(Button)findViewById(R.id.btncoopt6);

		predicate=(PredicateLayoutUser)findViewById(R.id.predicate);

		linerpredicate=(LinearLayout) findViewById(R.id.linerpredicate);
		linerquestions=(LinearLayout) findViewById(R.id.linerquestions);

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
		txtmfans=(TextView)findViewById(R.id.txtmfans);

		btnques1=(TextView)findViewById(R.id.btnques1);
		btnques2=(TextView)findViewById(R.id.btnques2);
		btnques3=(TextView)findViewById(R.id.btnques3);
		btnques4=(TextView)findViewById(R.id.btnques4);

		btnoption1=(Button)findViewById(R.id.btnoption1);
		btnoption2=(Button)findViewById(R.id.btnoption2);
		btnoption3=(Button)findViewById(R.id.btnoption3);
		btnoption4=(Button)findViewById(R.id.btnoption4);

		edtans1=(EditText)findViewById(R.id.btnans1);
		edtans2=(EditText)findViewById(R.id.btnans2);
		edtans3=(EditText)findViewById(R.id.btnans3);
		edtans4=(EditText)findViewById(R.id.btnans4);

		doud=(Button)findViewById(R.id.btndoud);



		// Every answer section starts hidden; assign() shows the ones the current question type
		// needs.
		choice1.setVisibility(View.GONE);
		choice2.setVisibility(View.GONE);
		choice3.setVisibility(View.GONE);
		choice4.setVisibility(View.GONE);
		predicate.setVisibility(View.GONE);
		linerpredicate.setVisibility(View.GONE);
		linerquestions.setVisibility(View.GONE);
		txtmfans.setVisibility(View.INVISIBLE);
		// MF options go to the activity's onClick; their tags 1-4 are what the answer boxes copy.
		btnoption1.setOnClickListener(this);
		btnoption2.setOnClickListener(this);
		btnoption3.setOnClickListener(this);
		btnoption4.setOnClickListener(this);
		btnoption1.setTag(1);
		btnoption2.setTag(2);
		btnoption3.setTag(3);
		btnoption4.setTag(4);

		// MF answer boxes start disabled and are enabled only when an option fills them. A
		// disabled view does not pass touches to its OnTouchListener, so onTouch acts only on
		// filled boxes.
		edtans1.setOnTouchListener(this);
		edtans2.setOnTouchListener(this);
		edtans3.setOnTouchListener(this);
		edtans4.setOnTouchListener(this);
		edtans1.setEnabled(false);
		edtans2.setEnabled(false);
		edtans3.setEnabled(false);
		edtans4.setEnabled(false);
		
		// The CO boxes and options follow the same scheme, with option tags 1-6.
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
		
		// mini is the count chosen on random_topic, stored with ttt, and is used only as the LIMIT
		// in random mode.
		mini=gram.getInt("mini", 0);
		// A mini of 0 gives LIMIT 0 in random mode, and no question loads.
		System.out.println("mini val---"+mini);
		
		// indpra counts displays of unanswered questions in this run and restarts at 0 here;
		// assign() shows MainActivity's interstitial when it reaches 15.
		MainActivity.sharedPrefAddInt("indpra", 0, mPreferences);


		// click1 is read again right before the query that it chooses.
		click1 = gram.getInt("click1", 0);
		edit.commit();

		// The readable database serves the question query and the lesson lookup.
		db=myDbHelper.getReadableDatabase();

		// click1 selects all random questions (0) or only those with a given attempt state (1-4)
		if(click1==0)
		{
			// ttt is read from preferences and pasted into the WHERE clause as raw SQL. This random
			// mode applies LIMIT mini, and mode 4 what is left of it; modes 1-3 return every match.
			// Questions already seen come first, so Report shows the ones drawn for the test.
			c1 = db.rawQuery("select * from questiontable where "+ttt +" ORDER BY ques_att='0', RANDOM() LIMIT "+mini, null);
		}
		else if(click1==1)
		{
			// click1 1 comes from the Right tile or slice; with review1 1 these rows open in the
			// review layout.
			c1 = db.rawQuery("select * from questiontable where ques_att = '1' AND ("+ttt +") ORDER BY RANDOM()", null);
		}
		else if(click1==2)
		{
			// click1 2 comes from the Wrong tile or slice and loads only rows answered wrong.
			c1 = db.rawQuery("select * from questiontable where ques_att = '2' AND ("+ttt +") ORDER BY RANDOM()", null);
		}
		else if(click1==3)
		{
			// click1 3 comes from the Skipped tile with review1 0, and assign() treats '3' rows as
			// answerable again.
			c1 = db.rawQuery("select * from questiontable where ques_att = '3' AND ("+ttt +") ORDER BY RANDOM()", null);
		}
		else if(click1==4)
		{
			// As many as the score dialog counts: the test's size less the questions attended.
			Cursor done = db.rawQuery("select * from questiontable where ques_att != '0' AND ("+ttt +")", null);
			// Example: mini 10 with 7 rows already marked gives LIMIT 3, so three unseen rows are
			// picked at random.
			c1 = db.rawQuery("select * from questiontable where ques_att = '0' AND ("+ttt +") ORDER BY RANDOM() LIMIT "+(mini-done.getCount()), null);
		}
		
		// With no rows every array is empty and onCreate skips assign(), but the buttons can still
		// call it: Next makes pos 1, which is at least totalquestions 0, so assign() opens
		// details().
		topics_Id = new String[c1.getCount()];
		uid=new String[c1.getCount()];
		qtype = new String[c1.getCount()];
		header = new String[c1.getCount()];
		questions = new String[c1.getCount()];
		options = new String[c1.getCount()];
		answers = new String[c1.getCount()];
		ques_att=new int[c1.getCount()];
		ans_pos=new String[c1.getCount()];
		right = new int[c1.getCount()];
		rw = new String[c1.getCount()];
	
		iwrw = new int[c1.getCount()];
		// totalquestions fixes the size of the stored-answer arrays below and the bounds assign()
		// checks.
		totalquestions=c1.getCount();
		iwstored = new String[totalquestions];
		mrstored = new String[totalquestions];
		mfstored = new String[totalquestions];
		costored = new String[totalquestions];
		// Columns are read by position: 1 topic id, 2 uid, 3 type, 4 header, 5 question text, 6
		// options, 7 answers, 10 ques_att, 11 ans_pos, so questiontable's column order must match.
		for(int i=0;i<c1.getCount();i++)
		{
			c1.moveToPosition(i);
			topics_Id[i]=c1.getString(1);
			uid[i]=c1.getString(2);
			qtype[i]=c1.getString(3);
			header[i]=c1.getString(4);
			questions[i]=c1.getString(5);
			options[i]=c1.getString(6);
			answers[i]=c1.getString(7);
			ques_att[i]=c1.getInt(10);
			ans_pos[i]=c1.getString(11);
		
		// right[i] is filled only outside review; assign() overwrites right[pos] from the database
		// before use in both cases.
		review1= gram.getInt("review1", 0);
		edit.commit();
		
		if(review1==0)
		{
			right[i]=c1.getInt(10);
			
		}
		// rw starts as the stored ans_pos; the review layouts read picks from it.
		rw[i]=c1.getString(11);
		
		// The four stored-answer arrays start as empty strings.
		iwrw[i]=-1;
		iwstored[k] = "";
		mrstored[k] = "";
		mfstored[k] = "";
		costored[k] = "";
		
		System.out.println("ans_pos----:"+rw[i]);
		System.out.println("ques_att----:"+right[i]);
		}
		// strDate has a two-digit day and month and a four-digit year, separated by slashes; it is
		// compared with "dat" below and written into every testreview row.
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		strDate = sdf.format(cal.getTime());
		
		// A "recou" of 0 means no day was ever stored; the first run stores today as "dat" and
		// sets the flag.
		if ((gram.getInt("recou", 0) == 0))
		{
			edit.putString("dat",strDate);
			edit.putInt("recou", 1);
			edit.commit();
		}
		
		
		/////////////////////////////////////////day to day count//////////////
		
		String dat2 = gram.getString("dat", "");
		// When the stored day is not today, "recount" goes back to 0 and "dat" becomes today, so
		// the run counter is per day.
		if(!dat2.equals(strDate))
		{
			edit.putString("dat",strDate);
			edit.putInt("recount", 0);
			edit.commit();
		}
		
		// Only a fresh random run (click1 0) counts; relaunches from the score tiles keep the
		// day's number. Example: the third fresh run today gives recount 3, and every testreview
		// row of that run is written with count 3.
		if(click1==0)
		{
			int recount = gram.getInt("recount", 0) + 1;
			edit.putInt("recount", recount);
			edit.commit();
		}
	
		/////////////////call assign
		if(totalquestions>0)
		{
			// The first question is drawn only when rows were loaded.
			assign();
		}
		else
		{
			// The screen stays up with nothing drawn; the back dialog still works.
			Toast.makeText(getBaseContext(), "no Questions", Toast.LENGTH_SHORT).show();
		}

		// Previous only moves pos; assign() undoes the step when pos drops below 0. Answer
		// handlers make this button unclickable until their delayed step runs.
		preview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				pos--;
				assign();
			}
		});

		// Next past the last question reaches assign()'s upper bound, which opens details().
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				pos++;
				assign();
			}
		});
		
		
		// The lesson button shows only when lessontable has a row whose cor_id is the stored
		// "pratopic_id" and at least one question loaded.
		db = myDbHelper.getReadableDatabase();
		Cursor c=db.rawQuery("select htmldata from lessontable where cor_id = ? ORDER BY RANDOM()", new String[]{pratopic_id});
        c.moveToPosition(0);
		if(c.getCount()>0 && totalquestions>0)
		{
		doud.setVisibility(View.VISIBLE);
		}
		else
			doud.setVisibility(View.INVISIBLE);
		////////////////////////////////////////doud click//////////////
		
		doud.setOnClickListener(new View.OnClickListener() {
			// The popup fills the screen and takes focus; with a background drawable set and
			// outside touches allowed, a tap outside closes it.
			@Override
			public void onClick(View arg0) {
				
						    LayoutInflater inflater = rand_practice.this.getLayoutInflater();
						    View popUpView_pur = inflater.inflate(R.layout.doud, null);
						    final PopupWindow popuplayout_pur = new PopupWindow(popUpView_pur, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
						    popuplayout_pur.setBackgroundDrawable(new BitmapDrawable());
						    popuplayout_pur.setOutsideTouchable(true);
						    popuplayout_pur.setAnimationStyle(R.style.AnimationPopup);
						    popuplayout_pur.showAtLocation(popUpView_pur, Gravity.CENTER, 0, 0);
						    WebView doudweb = (WebView) popUpView_pur.findViewById(R.id.doudweb);
						    
						    

							// The lesson is looked up by the shown question's topic,
							// topics_Id[pos], not by pratopic_id.
							lessontopic_id=topics_Id[pos];
							
							db = myDbHelper.getReadableDatabase();
							// With several lessons for the topic, ORDER BY RANDOM() shows a random
							// one at each tap.
							Cursor c=db.rawQuery("select htmldata from lessontable where cor_id = ? ORDER BY RANDOM()", new String[]{String.valueOf(lessontopic_id)});
					        c.moveToPosition(0);
							if(c.getCount()>0)
							{
								// The stored HTML is wrapped in a page that links ./screen.css and
								// hides the body when printed; the asset folder as base URL lets
								// that relative link load from the app's assets.
								String summary ="<html xmlns='http://www.w3.org/1999/xhtml' xml:lang='en' lang='en'><head> <link rel='stylesheet' type='text/css' href='./screen.css' media='screen' title='screen' />  <style type='text/css' media='print'>@media print { body { display:none } } </style>    </head><body>"+c.getString(0)+"<br><br><br></body>";
								System.out.println(""+summary);
						        doudweb.loadDataWithBaseURL("file:///android_asset/",summary, "text/html", "utf-8", null);
						        
							}
							else
							{
								System.out.println("no data");
								// With no lesson for this topic the popup closes at once.
								popuplayout_pur.dismiss();
							}
										  
				
			}
		});
		////////////////////////////////////////doud click end//////////////
		
		
	}


	/**
	 * Shows the question at pos, or handles a pos out of range: below 0 it undoes the step and
	 * redraws nothing, at totalquestions or beyond it undoes the step and opens details(). For a
	 * valid pos it rereads the row by uid, then takes the answer path when ques_att is neither 1
	 * nor 2 and the review path otherwise, each switching on qtype[pos] for the layout.
	 */
	public void assign() {

		// MR (cnt1) and IW (cnt) pick counters restart at 0; they are compared with ansLen, so a
		// count left from a half-picked question would end the next one too early.
		cnt1 = 0;
		cnt = 0;

		waveProgress.setVisibility(View.GONE);
		txtmfans.setVisibility(View.GONE);
		// sets 0 makes a countdown that ends later do nothing; MR and IW set it to 1 or 2 below.
		sets = 0;

		// A countdown left from the previous word-pick question is stopped so it cannot grade or
		// skip the new one.
		if (isRunning) {
			waitTimer.cancel();
			isRunning = false;
		}

		// Answer handlers make both buttons unclickable during their delay; each new question
		// frees them again.
		next.setClickable(true);
		preview.setClickable(true);

		// Previous is hidden on the first question, where it could only bounce back.
		if (pos == 0) {
			preview.setVisibility(View.INVISIBLE);
		} else {
			preview.setVisibility(View.VISIBLE);
		}

		// Next is shown in either branch, so the last question still offers it, and tapping it
		// there reaches details().
		review1 = gram.getInt("review1", 0);
		edit.commit();
		if (pos == totalquestions - 1 && review1 == 0) {
			next.setVisibility(View.VISIBLE);
		} else {
			next.setVisibility(View.VISIBLE);
		}

		// Example: pos 0 and Previous give -1; this branch restores 0 and the screen stays as it
		// was.
		if (pos < 0) {
			pos++;
			System.out.println("can not move previous");
		} else if (pos >= totalquestions) {
			pos--;
			System.out.println("can not move next");
			details();
		} else {

			// Answer handlers write to the database, not to right or rw, so the row is reread by
			// uid on every visit; this is why a question answered earlier opens in the review
			// layout when the user steps back to it.
			db = myDbHelper.getReadableDatabase();
			Cursor c1 = db.rawQuery("select * from questiontable where uid='"
					+ uid[pos] + "'  ", null);

			c1.moveToFirst();
			System.out.println("select * from questiontable where uid='" + uid[pos] + "'");
			// Columns are found by name here, unlike the positional reads in onCreate.
			right[pos] = c1.getInt(c1.getColumnIndex("ques_att"));
			rw[pos] = c1.getString(c1.getColumnIndex("ans_pos"));

			// Rows marked 0 (unseen) or 3 (skipped) get the answer layout; 1 and 2 go to the
			// review branch.
			if (right[pos] != 1 && right[pos] != 2) {
				System.out.println("topic id ----:" + topics_Id[pos]);

				// Outside review, a question shown unanswered is marked '3' right away, so leaving
				// it counts as skipped; a later answer overwrites it with '1' or '2'.
				int re = gram.getInt("review1", 0);
				edit.commit();

				if (right[pos] != 2) {
					if (right[pos] != 1) {
						if (re == 0) {
							db = myDbHelper.getWritableDatabase();
							db.execSQL("UPDATE questiontable SET ques_att='3'"
									+ "where uid='" + uid[pos] + "' ;");

							System.out.println("UPDATE questiontable SET ques_att='3'"
									+ "where uid='" + uid[pos] + "' ;");
							
							// Example: the fifteenth such display shows MainActivity's
							// interstitial if one is loaded, asks MainActivity to load the next,
							// and resets the count to 0 whether or not an ad showed.
							MainActivity.sharedPrefAddInt("indpra", mPreferences
									.getInt("indpra", 0) + 1, mPreferences);
							if (mPreferences.getInt("indpra", 0) == 15) {
								if (MainActivity.quesinterstitialAd != null
										&& MainActivity.quesinterstitialAd.isLoaded()) {
									MainActivity.quesinterstitialAd.show();
									MainActivity.loadInterstialAdd1(getBaseContext());
								}
								MainActivity.sharedPrefAddInt("indpra", 0, mPreferences);
							}


						}
					}
				}
				// Practice runs hide the chronometer; only Test runs count time.
				if (type.equals("Practice")) {
					time.setVisibility(View.INVISIBLE);

				} else if (type.equals("Test")) {
					// Example: base 5000 and now 65000 give timeWhenStopped -60000, and the new
					// base is 65000-60000 = 5000 again, so the shown time keeps running from its
					// first start across questions instead of restarting.
					review1 = gram.getInt("review1", 0);
					edit.commit();

					if (review1 == 0) {

						time.setVisibility(View.VISIBLE);
						timeWhenStopped = time.getBase() - SystemClock.elapsedRealtime();
						time.stop();
						time.setBase(SystemClock.elapsedRealtime() + timeWhenStopped);

						/* time start */
						time.start();

					} else {
						/* time stop */
						time.setVisibility(View.INVISIBLE);
					}
				}

				System.out.println("atten----:" + right[pos]);

				// Leftover word checkboxes and choice markings from the previous question are
				// cleared, and the choices become clickable again.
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

				// level
				txtlevel.setText((pos + 1) + "/" + totalquestions);
				// Example: pos 0 of 10 shows "1/10" and fills the bar one step of ten.
				progress.setMax(totalquestions);
				progress.setProgress(pos + 1);

				// A type matched by none of the branches below changes no further views.
				String qty = qtype[pos];

				/* TF */

				if (qty.equals("TF")) {
					// TF hides every other section and shows two choice buttons; options must
					// split on "$" into at least two parts, or reading first[1] throws.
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
					// "$" is escaped because split takes a regular expression, where a bare "$"
					// matches the end of the string.
					String tfoption = options[pos];
					String first[] = tfoption.split("\\$");
					int length = first.length;
					choice1.setVisibility(View.VISIBLE);
					choice2.setVisibility(View.VISIBLE);
					framechoice1.setVisibility(View.VISIBLE);
					linerquestions.setVisibility(View.VISIBLE);
					txtheader.setText(header[pos]);
					txtquestion.setText(questions[pos]);
					choice1.setText(first[0]);
					choice2.setText(first[1]);

					// review1 1 reaches this answer path only through Report, which reloads
					// unanswered rows too; those show their key, and taps do not grade.
					if (review1 == 0) {
						// not review
					} else {

						String answer = answers[pos];

						// choice2 is checked first; only the first match is marked.
						if (answer.equalsIgnoreCase(choice2.getText()
								.toString())) {
							choice2.setBackgroundResource(R.drawable.iw_right);
						} else if (answer.equalsIgnoreCase(choice1.getText()
								.toString())) {
							choice1.setBackgroundResource(R.drawable.iw_right);
						}
					}

					// The flag is read from preferences at tap time, not from the field. Outside
					// review the tap is graded: both choices and both navigation buttons stop
					// taking taps, then the tapped text is compared with answers[pos] ignoring
					// case.
					choice1.setOnClickListener(new OnClickListener() {

						public void onClick(View arg0) {
							review1 = gram.getInt("review1", 0);
							edit.commit();
							if (review1 == 0) {

								choice1.setClickable(false);
								choice2.setClickable(false);

								String answer = answers[pos];
								next.setClickable(false);
								preview.setClickable(false);

								if (answer.equalsIgnoreCase(choice1.getText()
										.toString())) {
									choice1.setBackgroundResource(R.drawable.iw_right);
									// pos++ and assign() run 1500 ms later on the main thread, so
									// the marking stays visible; the update just below runs first,
									// while uid[pos] still names this question.
									Handler mHandler = new Handler();
									mHandler.postDelayed(new Runnable() {
										public void run() {
											pos++;
											assign();
										}
									}, 1500);
									// '1' marks the row right for details() and for the review
									// branch on the next visit.
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
											+ uid[pos] + "' ;");

								} else {
									// A wrong pick is marked wrong and the correct choice, if its
									// text matches the answer, is marked right.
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
									}, 1500);

									// '2' marks the row wrong.
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
											+ uid[pos] + "' ;");
								}

								// ans_pos '1' records choice1 as the pick; the review branch reads
								// it back through rw.
								db = myDbHelper.getWritableDatabase();
								db.execSQL("UPDATE questiontable SET ans_pos='1' where uid='"
										+ uid[pos] + "';");

							}
							// Every tap adds a testreview row, in review too: clickid is the
							// choice number (1 here), with today's date and the day's run number
							// from "recount".
							int recount = gram.getInt("recount", 0);
							db = myDbHelper.getWritableDatabase();
							ContentValues cv = new ContentValues();
							cv.put("uid", uid[pos]);
							cv.put("clickid", 1);
							cv.put("date", strDate);
							cv.put("count", recount);
							cv.put("testtype", "Random");
							cv.put("title", "Random Test");

							db.insert("testreview", null, cv);
							System.out.println(uid[pos] + "--" + strDate
									+ "--" + recount);
							System.out.println("Data added to testreview table");
							db.close();
						}
					});

					// choice2 mirrors choice1, storing ans_pos '2' and clickid 2.
					choice2.setOnClickListener(new OnClickListener() {

						public void onClick(View arg0) {
							review1 = gram.getInt("review1", 0);
							edit.commit();
							if (review1 == 0) {
								// not review
								choice1.setClickable(false);
								choice2.setClickable(false);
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
									}, 1500);
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
											+ uid[pos] + "' ;");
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
									}, 1500);

									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
											+ uid[pos] + "' ;");
								}

								db = myDbHelper.getWritableDatabase();
								// ans_pos '2' is what the TF review later shows as choice2.
								db.execSQL("UPDATE questiontable SET ans_pos='2' where uid='"
										+ uid[pos] + "';");
							}
							// The review-table row is added on every tap, graded or not.
							int recount = gram.getInt("recount", 0);
							db = myDbHelper.getWritableDatabase();
							ContentValues cv = new ContentValues();
							cv.put("uid", uid[pos]);
							cv.put("clickid", 2);
							cv.put("date", strDate);
							cv.put("count", recount);
							cv.put("testtype", "Random");
							cv.put("title", "Random Test");

							db.insert("testreview", null, cv);

							System.out.println(uid[pos] + "--" + strDate + "--"
									+ recount);
							System.out.println("Data added to testreview table");
							db.close();
						}

					});

				}
				/* MC */

				else if (qty.equals("MC")) {
					// MC uses two or four choice buttons according to the number of "$" parts in
					// options; any other count shows no choice button.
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
					String first[] = tfoption.split("\\$");
					int optlen = first.length;
					// An empty question text hides the question row, so only the header and the
					// choices show.
					int optlen1 = questions[pos].length();
					linerpredicate.setVisibility(View.GONE);
					/* using 2 option */
					if (optlen == 2) {

						// Two options use only the first choice row.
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

						// In review only the correct choice is marked.
						if (review1 == 0) {
							// not review
						} else {

							String answer = answers[pos];

							if (answer.equalsIgnoreCase(choice2.getText()
									.toString())) {
								choice2.setBackgroundResource(R.drawable.iw_right);
							} else if (answer.equalsIgnoreCase(choice1
									.getText().toString())) {
								choice1.setBackgroundResource(R.drawable.iw_right);
							}
						}

						// Same grading as TF: disable, compare ignoring case, mark, update
						// ques_att, record ans_pos '1', then step on after 1500 ms.
						choice1.setOnClickListener(new OnClickListener() {

							public void onClick(View arg0) {
								review1 = gram.getInt("review1", 0);
								edit.commit();
								if (review1 == 0) {

									choice1.setClickable(false);
									choice2.setClickable(false);

									String answer = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);

									if (answer
											.equalsIgnoreCase(choice1.getText()
													.toString())) {
										choice1.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
												+ uid[pos] + "' ;");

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
										}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
												+ uid[pos] + "' ;");
									}
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='1' where uid='"
											+ uid[pos] + "';");

								}
								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 1);
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", "Random");
								cv.put("title", "Random Test");

								db.insert("testreview", null, cv);

								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out
										.println("Data added to testreview table");
								db.close();

							}
						});

						// The mirror of choice1 for the second button; ans_pos '2'.
						choice2.setOnClickListener(new OnClickListener() {

							public void onClick(View arg0) {
								review1 = gram.getInt("review1", 0);
								edit.commit();

								if (review1 == 0) {
									// not review
									choice1.setClickable(false);
									choice2.setClickable(false);
									next.setClickable(false);
									preview.setClickable(false);
									String answer = answers[pos];

									if (answer.equalsIgnoreCase(choice2
											.getText().toString())) {
										choice2.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
												+ uid[pos] + "' ;");
									} else {
										choice2.setBackgroundResource(R.drawable.iw_rong);
										if (answer
												.equalsIgnoreCase(choice1
														.getText().toString())) {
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
										db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
												+ uid[pos] + "' ;");
									}
									// ans_pos holds the button number as a string, '1' to '4',
									// which the MC review compares with rw[pos].
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='2' where uid='"
											+ uid[pos] + "';");
								}

								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 2);
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", "Random");
								cv.put("title", "Random Test");

								db.insert("testreview", null, cv);

								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out
										.println("Data added to testreview table");
								db.close();

							}

						});
					}
					/* using 4 option */
					else if (optlen == 4) {
						// Four options use both choice rows, framechoice1 and framechoice3.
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

						// The key is searched in the order choice2, choice1, choice3, choice4; if
						// two buttons have the same text as the answer, only the first found is
						// marked.
						if (review1 == 0) {
							// not review
						} else {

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

						// All four buttons and both navigation buttons stop taking taps until the
						// delayed assign() frees them.
						choice1.setOnClickListener(new OnClickListener() {

							public void onClick(View arg0) {
								review1 = gram.getInt("review1", 0);
								edit.commit();

								if (review1 == 0) {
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
										}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
												+ uid[pos] + "' ;");
									} else {
										// On a wrong pick the correct button among the other three
										// is marked; if none matches, only the wrong mark shows.
										choice1.setBackgroundResource(R.drawable.iw_rong);
										if (answer
												.equalsIgnoreCase(choice2
														.getText().toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice3
														.getText().toString())) {
											choice3.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice4
														.getText().toString())) {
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
										db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
												+ uid[pos] + "' ;");
									}

									// ans_pos '1' records the first button.
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='1' where uid='"
											+ uid[pos] + "';");

								}

								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 1);
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", "Random");
								cv.put("title", "Random Test");

								db.insert("testreview", null, cv);

								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out
										.println("Data added to testreview table");
								db.close();

							}
						});

						// Second of the four buttons; stores ans_pos '2' and clickid 2.
						choice2.setOnClickListener(new OnClickListener() {

							public void onClick(View arg0) {
								review1 = gram.getInt("review1", 0);
								edit.commit();

								if (review1 == 0) {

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
										}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
												+ uid[pos] + "' ;");
									} else {
										choice2.setBackgroundResource(R.drawable.iw_rong);
										if (answer.equalsIgnoreCase(choice1
												.getText().toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice3
														.getText().toString())) {
											choice3.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice4
														.getText().toString())) {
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
										db.execSQL("UPDATE questiontable SET ques_att='2' "
												+ "where uid='"
												+ uid[pos]
												+ "' ;");
									}

									// ans_pos '2' records the second button.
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
								cv.put("testtype", "Random");
								cv.put("title", "Random Test");

								db.insert("testreview", null, cv);

								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out
										.println("Data added to testreview table");
								db.close();

							}

						});

						// Third button; stores ans_pos '3' and clickid 3, and on a wrong pick
						// checks choice1, choice2 and choice4 for the key.
						choice3.setOnClickListener(new OnClickListener() {

							public void onClick(View arg0) {
								review1 = gram.getInt("review1", 0);
								edit.commit();

								if (review1 == 0) {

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
										}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
												+ uid[pos] + "' ;");
									} else {
										choice3.setBackgroundResource(R.drawable.iw_rong);

										if (answer.equalsIgnoreCase(choice1
												.getText().toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice2
														.getText().toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice4
														.getText().toString())) {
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
										db.execSQL("UPDATE questiontable SET ques_att='2' "
												+ "where uid='"
												+ uid[pos]
												+ "' ;");
									}

									db = myDbHelper.getWritableDatabase();

									// ans_pos '3' lets the four-option review mark the third
									// button as the pick.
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
								cv.put("testtype", "Random");
								cv.put("title", "Random Test");

								db.insert("testreview", null, cv);

								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out
										.println("Data added to testreview table");
								db.close();
							}
						});

						// Fourth button; stores ans_pos '4' and clickid 4.
						choice4.setOnClickListener(new OnClickListener() {
							public void onClick(View arg0) {
								review1 = gram.getInt("review1", 0);
								edit.commit();

								if (review1 == 0) {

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
										}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
												+ uid[pos] + "' ;");
									} else {
										choice4.setBackgroundResource(R.drawable.iw_rong);
										if (answer
												.equalsIgnoreCase(choice1
														.getText().toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice2
														.getText().toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice3
														.getText().toString())) {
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
										db.execSQL("UPDATE questiontable SET ques_att='2' "
												+ "where uid='"
												+ uid[pos]
												+ "' ;");
									}

									// ans_pos '4' records the fourth button.
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='4' where uid='"
											+ uid[pos] + "';");

								}

								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 4);
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", "Random");
								cv.put("title", "Random Test");

								db.insert("testreview", null, cv);

								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out
										.println("Data added to testreview table");
								db.close();

							}

						});
					}

				}

				/* MR */

				else if (qty.equals("MR")) {
					// MR hides the other sections and builds one checkbox per "$"-separated word
					// of the question text; answers[pos] split on "$" gives the words to find, and
					// ansLen picks must be made before grading.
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

					// ques and answer are fields because the click listeners, mr_correct and
					// mr_correct1 read them after this method returns.
					String tfoption = questions[pos];
					ques = tfoption.split("\\$");
					queslen = ques.length;
					System.out.println("IW----Questions lenth----:" + queslen);

					// ansLen is the number of picks that ends the question; with answer "am$today"
					// it is 2.
					String tfoption1 = answers[pos];
					answer = tfoption1.split("\\$");
					ansLen = answer.length;
					System.out.println("IW Ans Le-----" + ansLen);

					txtheader.setText(header[pos]);

					// Outside review a ten-second countdown starts unless one is live; assign()
					// has already cancelled any earlier one.
					if (review1 == 0) {
						if (!isRunning) {
							timeenew();
							waveProgress.setVisibility(View.VISIBLE);
						}
					}

					// sets 1 makes the countdown's onFinish call mr_correct1.
					sets = 1;
					// The array has a fixed 100 slots; words past index 99 would overflow it.
					but1 = new CheckBox[100];
					// Slots are set to -1 in the loop below as each word is added.
					ansClicked = new int[queslen];

					for (k = 0; k < queslen; k++) {
						ansClicked[k] = -1;

						// Each word becomes a CheckBox with a transparent check drawable and its
						// index as tag; the tag is how the listener finds the word's slot.
						but1[k] = new CheckBox(this);
						but1[k].setText(" " + ques[k]);
						but1[k].setPadding(0, 8, 0, 8);
						but1[k].setTag(k);
						but1[k].setTextColor(Color.BLACK);

						but1[k].setBackgroundResource(R.drawable.defaulshape);
						but1[k].setBackgroundColor(Color.TRANSPARENT);
						but1[k].setButtonDrawable(R.drawable.transparentshape);

						but1[k].setChecked(false);
						// The activity's onClick set here does nothing for MR; outside review it
						// is replaced below by the toggle listener.
						but1[k].setOnClickListener(this);
						predicate.addView(but1[k]);

						// mrpicks collects picked indices as ",i,j", the form the review branch
						// later strips with substring(1).
						mrpicks = "";
						// The flag is reread for each word, so every checkbox gets the same mode.
						review1 = gram.getInt("review1", 0);
						edit.commit();

						if (review1 == 0) {
							// Toggle listener: a first tap picks the word, a second tap unpicks
							// it.
							but1[k].setOnClickListener(new OnClickListener() {
								public void onClick(View v) {

									// Each tap cancels the countdown and starts a new one, so the
									// ten seconds count from the latest tap.
									if (isRunning) {
										waitTimer.cancel();
										isRunning = false;
									}
									if (!isRunning) {
										timeenew();
										waveProgress.setVisibility(View.VISIBLE);
									}

									// The tag set at creation gives the word's index.
									int tag = ((Integer) v.getTag()).intValue();

									// -1 means the word is not picked yet.
									if (ansClicked[tag] == -1) {
										cnt1++;
										System.out.println("cnt----" + cnt1);

										// Example: picking words 2 then 5 makes mrpicks ",2,5".
										mrpicks = mrpicks + "," + tag;

										ansClicked[tag] = tag;

										but1[((Integer) v.getTag()).intValue()].setBackgroundResource(R.drawable.iw_click);

										// Example: with ansLen 2, the second pick makes cnt1 2;
										// every word and both navigation buttons are locked, the
										// countdown stops and mr_correct() grades the picks.
										if (cnt1 == ansLen) {

											for (k = 0; k < queslen; k++) {
												but1[k].setEnabled(false);
											}
											next.setClickable(false);
											preview.setClickable(false);
											// cnt1 goes back to 0 so the next question starts a
											// fresh count.
											cnt1 = 0;
											waveProgress.setVisibility(View.GONE);
											waitTimer.cancel();
											isRunning = false;
											mr_correct();
										}
									} else {

										// A second tap removes the highlight and frees the word's
										// slot.
										but1[((Integer) v.getTag()).intValue()].setBackgroundResource(R.drawable.transparentshape);
										cnt1--;
										// Example: mrpicks ",2,5,7" and an untap on 5: appending
										// "," gives ",2,5,7,", replacing ",5," with "," gives
										// ",2,7,", and removing the trailing comma gives ",2,7".
										mrpicks = (mrpicks + ",").replace("," + tag + ",", ",").replaceAll(",$", "");
										ansClicked[tag] = -1;

									}
								}

							});
						} else {
							// In review, words that appear in the answer list are shown in the
							// right-answer color.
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
				}

				/* FB */

				else if (qty.equals("FB")) {
					// FB shows the question text with choice buttons, two or four of them like MC.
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

					// options must split into two or four parts; any other count shows no choice
					// button.
					String tfoption = options[pos];
					String first[] = tfoption.split("\\$");
					int optlen = first.length;
					if (optlen == 2) {
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						framechoice1.setVisibility(View.VISIBLE);
						txtheader.setText(header[pos]);

						String fbques = questions[pos];
						// replace() is literal, not a regex, so each "$" becomes one space; "He$to
						// school" shows as "He to school".
						fbques = fbques.replace("$", " ");
						txtquestion.setText(fbques);

						choice1.setText(first[0]);
						choice2.setText(first[1]);

						if (review1 == 0) {
							// not review
						} else {

							String answer = answers[pos];

							if (answer.equalsIgnoreCase(choice2.getText()
									.toString())) {
								choice2.setBackgroundResource(R.drawable.iw_right);
							} else if (answer.equalsIgnoreCase(choice1
									.getText().toString())) {
								choice1.setBackgroundResource(R.drawable.iw_right);
							}
						}

						// Same grading as TF; ans_pos '1' and clickid 1.
						choice1.setOnClickListener(new OnClickListener() {

							public void onClick(View arg0) {
								review1 = gram.getInt("review1", 0);
								edit.commit();

								if (review1 == 0) {

									choice1.setClickable(false);
									choice2.setClickable(false);
									next.setClickable(false);
									preview.setClickable(false);

									String answer = answers[pos];

									if (answer
											.equalsIgnoreCase(choice1.getText()
													.toString())) {
										choice1.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
												+ uid[pos] + "' ;");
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
										}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
												+ uid[pos] + "' ;");
									}

									// ans_pos '1' records the first blank choice.
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='1' where uid='"
											+ uid[pos] + "';");
								}

								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 1);
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", "Random");
								cv.put("title", "Random Test");

								db.insert("testreview", null, cv);

								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out
										.println("Data added to testreview table");
								db.close();

							}
						});

						// Second choice; ans_pos '2' and clickid 2.
						choice2.setOnClickListener(new OnClickListener() {

							public void onClick(View arg0) {
								review1 = gram.getInt("review1", 0);
								edit.commit();
								if (review1 == 0) {

									choice1.setClickable(false);
									choice2.setClickable(false);
									next.setClickable(false);
									preview.setClickable(false);

									String answer = answers[pos];

									if (answer.equalsIgnoreCase(choice2
											.getText().toString())) {
										choice2.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
												+ uid[pos] + "' ;");
									} else {
										choice2.setBackgroundResource(R.drawable.iw_rong);

										if (answer
												.equalsIgnoreCase(choice1
														.getText().toString())) {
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
										db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
												+ uid[pos] + "' ;");
									}

									db = myDbHelper.getWritableDatabase();

									// ans_pos '2' is what the FB review compares with rw[pos].
									db.execSQL("UPDATE questiontable SET ans_pos='2' where uid='"
											+ uid[pos] + "';");
								}

								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 2);
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", "Random");
								cv.put("title", "Random Test");

								db.insert("testreview", null, cv);

								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out
										.println("Data added to testreview table");
								db.close();

							}

						});

					} else if (optlen == 4) {
						// Four options show both choice rows and the question line.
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

						if (review1 == 0) {
							// not review
						} else {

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

						// First of four FB buttons; on a wrong pick the key is looked for among
						// choice2, choice3 and choice4.
						choice1.setOnClickListener(new OnClickListener() {

							public void onClick(View arg0) {
								review1 = gram.getInt("review1", 0);
								edit.commit();
								if (review1 == 0) {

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
										}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
												+ uid[pos] + "' ;");
									} else {
										choice1.setBackgroundResource(R.drawable.iw_rong);
										if (answer
												.equalsIgnoreCase(choice2
														.getText().toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice3
														.getText().toString())) {
											choice3.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice4
														.getText().toString())) {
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
										db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"

												+ uid[pos] + "' ;");
									}

									db = myDbHelper.getWritableDatabase();

									// ans_pos '1' records the first button.
									db.execSQL("UPDATE questiontable SET ans_pos='1' where uid='"
											+ uid[pos] + "';");

								}

								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 1);
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", "Random");
								cv.put("title", "Random Test");

								db.insert("testreview", null, cv);

								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out
										.println("Data added to testreview table");
								db.close();

							}
						});

						// Second of four FB buttons; ans_pos '2'.
						choice2.setOnClickListener(new OnClickListener() {

							public void onClick(View arg0) {
								review1 = gram.getInt("review1", 0);
								edit.commit();
								if (review1 == 0) {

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
										}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
												+ uid[pos] + "' ;");
									} else {
										choice2.setBackgroundResource(R.drawable.iw_rong);
										if (answer
												.equalsIgnoreCase(choice1
														.getText().toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice3
														.getText().toString())) {
											choice3.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice4
														.getText().toString())) {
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
										db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
												+ uid[pos] + "' ;");
									}

									db = myDbHelper.getWritableDatabase();

									// ans_pos '2' records the second button.
									db.execSQL("UPDATE questiontable SET ans_pos='2' where uid='"
											+ uid[pos] + "';");
								}

								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 2);
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", "Random");
								cv.put("title", "Random Test");

								db.insert("testreview", null, cv);

								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out
										.println("Data added to testreview table");
								db.close();

							}

						});

						// Third of four FB buttons; ans_pos '3' and clickid 3.
						choice3.setOnClickListener(new OnClickListener() {

							public void onClick(View arg0) {
								review1 = gram.getInt("review1", 0);
								edit.commit();
								if (review1 == 0) {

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
										}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
												+ uid[pos] + "' ;");
									} else {
										choice3.setBackgroundResource(R.drawable.iw_rong);
										if (answer
												.equalsIgnoreCase(choice1
														.getText().toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice2
														.getText().toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice4
														.getText().toString())) {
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
										db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
												+ uid[pos] + "' ;");
									}

									db = myDbHelper.getWritableDatabase();

									// ans_pos '3' records the third button.
									db.execSQL("UPDATE questiontable SET ans_pos='3' where uid='"
											+ uid[pos] + "';");

								}

								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 3);
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", "Random");
								cv.put("title", "Random Test");

								db.insert("testreview", null, cv);

								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out
										.println("Data added to testreview table");
								db.close();

							}

						});

						// Fourth of four FB buttons; ans_pos '4' and clickid 4.
						choice4.setOnClickListener(new OnClickListener() {
							public void onClick(View arg0) {
								review1 = gram.getInt("review1", 0);
								edit.commit();
								if (review1 == 0) {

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
										}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
												+ uid[pos] + "' ;");
									} else {
										choice4.setBackgroundResource(R.drawable.iw_rong);
										if (answer
												.equalsIgnoreCase(choice1
														.getText().toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice2
														.getText().toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice3
														.getText().toString())) {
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
										db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
												+ uid[pos] + "' ;");
									}

									db = myDbHelper.getWritableDatabase();
									// ans_pos '4' records the fourth button.
									db.execSQL("UPDATE questiontable SET ans_pos='4' where uid='"
											+ uid[pos] + "';");

								}
								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 4);
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", "Random");
								cv.put("title", "Random Test");

								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out
										.println("Data added to testreview table");
								db.close();

							}

						});
					}

				}

				/* IW */
				else if (qty.equals("IW")) {
					// IW shows the words of the question as checkboxes, like MR, and grades the
					// picks against the "$"-separated key in answers[pos].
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

					// get Questions
					String tfoption = questions[pos];
					// The split words and key are kept in the shared fields that iw_correct and
					// iw_correct1 read.
					ques = tfoption.split("\\$");
					queslen = ques.length;
					System.out.println("IW----Questions lenth----:" + queslen);

					// get Answers
					String tfoption1 = answers[pos];
					answer = tfoption1.split("\\$");
					ansLen = answer.length;
					System.out.println("IW Ans Le-----" + ansLen);

					txtheader.setText(header[pos]);

					// Outside review the ten-second countdown starts here too.
					if (review1 == 0) {
						if (!isRunning) {
							timeenew();
							waveProgress.setVisibility(View.VISIBLE);
						}
					}

					// IW uses the same toggle scheme as MR, but with but, cnt and iwpicks. A
					// finished IW question goes to iw_correct().
					sets = 2;
					// The IW array also has 100 slots, reallocated for each question.
					but = new CheckBox[100];
					ansClicked = new int[queslen];

					// k is a field, so this loop moves the shared index the word listeners also
					// use.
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
						// The activity listener set here does nothing for IW and stays only in
						// review.
						but[k].setOnClickListener(this);
						predicate.addView(but[k]);

						iwpicks = "";
						review1 = gram.getInt("review1", 0);
						edit.commit();

						// Outside review each word gets the toggle listener.
						if (review1 == 0) {
							but[k].setOnClickListener(new OnClickListener() {
								public void onClick(View v) {

									// Each tap restarts the ten seconds.
									if (isRunning) {
										waitTimer.cancel();
										isRunning = false;
									}
									if (!isRunning) {
										timeenew();
										waveProgress.setVisibility(View.VISIBLE);
									}

									// The word's index comes from its tag.
									int tag = ((Integer) v.getTag()).intValue();

									if (ansClicked[tag] == -1) {
										cnt++;
										// iwpicks grows like ",2,5" as picks are made.
										iwpicks = iwpicks + "," + tag;
										System.out.println("iw stored----" + iwpicks);
										ansClicked[tag] = tag;

										but[((Integer) v.getTag()).intValue()].setBackgroundResource(R.drawable.iw_click);

										// Example: with ansLen 3, the third pick locks the words
										// and navigation, stops the countdown and calls
										// iw_correct().
										if (cnt == ansLen) {

											for (k = 0; k < queslen; k++) {
												but[k].setEnabled(false);
											}
											next.setClickable(false);
											preview.setClickable(false);
											cnt = 0;
											waveProgress.setVisibility(View.GONE);
											waitTimer.cancel();
											isRunning = false;
											iw_correct();
										}
									} else {

										// A second tap removes the pick.
										but[((Integer) v.getTag()).intValue()].setBackgroundResource(R.drawable.transparentshape);
										cnt--;
										// Example: iwpicks ",1,4" and an untap on 1 give ",1,4,"
										// then ",4," then ",4".
										iwpicks = (iwpicks + ",").replace("," + tag + ",", ",").replaceAll(",$", "");
										ansClicked[tag] = -1;

									}
								}

							});
						} else {

							// In review, the words of the key are shown in the right-answer color.
							for (int i = 0; i < queslen; i++) {
								System.out.println("i = " + i);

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
				}

				/* MF */

				else if (qty.equals("MF")) {
					// MF hides the choice, word and CO sections and shows four prompts, four
					// options and four answer boxes.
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

					// options must split into at least four parts, as indexes 0-3 are read
					// directly.
					String tfoption = options[pos];
					String first[] = tfoption.split("\\$");
					int optlen = first.length;
					System.out.println("mf------" + optlen);

					// The question text must also split into at least four prompts.
					String ques = questions[pos];
					String ques1[] = ques.split("\\$");
					int length = ques1.length;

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

					// All four options show again, including any hidden by the previous MF
					// question.
					btnoption1.setVisibility(View.VISIBLE);
					btnoption2.setVisibility(View.VISIBLE);
					btnoption3.setVisibility(View.VISIBLE);
					btnoption4.setVisibility(View.VISIBLE);

					edtans1.setVisibility(View.VISIBLE);
					edtans2.setVisibility(View.VISIBLE);
					edtans3.setVisibility(View.VISIBLE);
					edtans4.setVisibility(View.VISIBLE);

					// The boxes are emptied and their tags set to "", so onClick fills from the
					// first box and onTouch finds no option to return.
					txtmfans.setVisibility(View.GONE);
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

					// Prompts and options are shown in stored order; the answer key in
					// answers[pos] gives the option text for each prompt in the same order.
					btnques1.setText(ques1[0]);
					btnques2.setText(ques1[1]);
					btnques3.setText(ques1[2]);
					btnques4.setText(ques1[3]);
					btnoption1.setText(first[0]);
					btnoption2.setText(first[1]);
					btnoption3.setText(first[2]);
					btnoption4.setText(first[3]);

				}
				/* CO */
				else if (qty.equals("CO")) {
					// CO shows two question parts with answer boxes, and three or six option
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
					btncoopt1.setVisibility(View.GONE);
					btncoopt2.setVisibility(View.GONE);
					btncoopt3.setVisibility(View.GONE);
					btncoopt4.setVisibility(View.GONE);
					btncoopt5.setVisibility(View.GONE);
					btncoopt6.setVisibility(View.GONE);
					txtheader.setText(header[pos]);

					// The question must have two "$" parts, or reading coques1[1] throws.
					String coques = questions[pos];
					String coques1[] = coques.split("\\$");

					txtcoques1.setText(coques1[0]);
					txtcoques2.setText(coques1[1]);

					// options has three or six parts; any other count shows no option button.
					String tfoption = options[pos];
					String first[] = tfoption.split("\\$");
					int optlen = first.length;
					if (optlen == 3) {

						linercoques.setVisibility(View.VISIBLE);
						linercoques1.setVisibility(View.VISIBLE);
						// With three options the second row stays invisible, keeping its space.
						linercoques2.setVisibility(View.INVISIBLE);
						linercoans.setVisibility(View.VISIBLE);
						edtcoans1.setVisibility(View.GONE);
						edtcoans2.setVisibility(View.GONE);

						// The key has one or two parts, and that many answer boxes show; a longer
						// key shows none.
						String coans = answers[pos];
						String coans1[] = coans.split("\\$");
						int coans11 = coans1.length;
						if (coans11 == 1) {
							edtcoans1.setVisibility(View.VISIBLE);
							edtcoans1.setBackgroundResource(R.drawable.iw_click);
							edtcoans1.setText("");
							edtcoans1.setTag("");
							// A non-focusable box takes no typed input, so its text comes only
							// from option taps.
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

						// Three options fill the first row.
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

						// Six options use both rows.
						linercoques.setVisibility(View.VISIBLE);
						linercoques1.setVisibility(View.VISIBLE);
						linercoques2.setVisibility(View.VISIBLE);
						linercoans.setVisibility(View.VISIBLE);
						edtcoans1.setVisibility(View.GONE);
						edtcoans2.setVisibility(View.GONE);

						String coans = answers[pos];
						String coans1[] = coans.split("\\$");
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
						// All six options show, each tagged 1-6 in onCreate.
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
			}
			// review
			else {

				// Review path for rows with ques_att 1 or 2: the stored pick from rw[pos] is shown
				// beside the key, no countdown runs and nothing is written to the database.
				System.out.println("topic id ----:" + topics_Id[pos]);

				// The chronometer follows the same rule as in the answer path.
				if (type.equals("Practice")) {
					time.setVisibility(View.INVISIBLE);

				} else if (type.equals("Test")) {
					review1 = gram.getInt("review1", 0);
					edit.commit();

					if (review1 == 0) {

						time.setVisibility(View.VISIBLE);
						timeWhenStopped = time.getBase()
								- SystemClock.elapsedRealtime();
						time.stop();
						time.setBase(SystemClock.elapsedRealtime()
								+ timeWhenStopped);

						/* time start */
						time.start();

					} else {
						time.setVisibility(View.INVISIBLE);
					}
				}

				// The words and choices of the previous question are cleared.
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

				// Unclickable buttons ignore taps, and this branch attaches no new listener.
				choice1.setClickable(false);
				choice2.setClickable(false);
				choice3.setClickable(false);
				choice4.setClickable(false);

				// level
				txtlevel.setText((pos + 1) + "/" + totalquestions);
				// The position bar and counter are set as in the answer path.
				progress.setMax(totalquestions);
				progress.setProgress(pos + 1);

				// The same type dispatch as the answer path, in display-only form.
				String qty = qtype[pos];

				/* TF */

				if (qty.equals("TF")) {
					// TF review uses the two choice buttons.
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

					// options must split into at least two parts.
					String tfoption = options[pos];
					String first[] = tfoption.split("\\$");
					int length = first.length;
					choice1.setVisibility(View.VISIBLE);
					choice2.setVisibility(View.VISIBLE);
					framechoice1.setVisibility(View.VISIBLE);
					linerquestions.setVisibility(View.VISIBLE);
					txtheader.setText(header[pos]);

					txtquestion.setText(questions[pos]);
					choice1.setText(first[0]);
					choice2.setText(first[1]);

					// The stored pick is marked wrong first and the key marked right after, so a
					// right pick ends up shown only as right. Example: ans_pos "2" and an answer
					// equal to choice2's text: choice2 turns wrong, then right.
					if (rw[pos].equals("1")) {
						choice1.setBackgroundResource(R.drawable.iw_rong);
					} else if (rw[pos].equals("2")) {
						choice2.setBackgroundResource(R.drawable.iw_rong);
					}

					// The key is matched ignoring case, as in grading.
					String answer = answers[pos];

					if (answer.equalsIgnoreCase(choice1.getText().toString())) {
						choice1.setBackgroundResource(R.drawable.iw_right);
					} else if (answer.equalsIgnoreCase(choice2.getText()
							.toString())) {
						choice2.setBackgroundResource(R.drawable.iw_right);
					}

				}

				/* MC */

				else if (qty.equals("MC")) {
					// MC review shows two or four buttons by option count.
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
					String first[] = tfoption.split("\\$");
					int optlen = first.length;
					String questext = questions[pos];
					int optlen1 = questext.length();

					// Two options: the pick ("1" or "2") is marked wrong, then the key right.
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

						// rw values other than "1" or "2" mark no pick.
						if (rw[pos].equals("1")) {
							choice1.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("2")) {
							choice2.setBackgroundResource(R.drawable.iw_rong);
						}

						String answer = answers[pos];

						if (answer.equalsIgnoreCase(choice1.getText()
								.toString())) {
							choice1.setBackgroundResource(R.drawable.iw_right);
						} else if (answer.equalsIgnoreCase(choice2.getText()
								.toString())) {
							choice2.setBackgroundResource(R.drawable.iw_right);
						}

					} else if (optlen == 4) {
						// Four options use both rows.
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

						// rw values "1" to "4" name the picked button.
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

						if (answer.equalsIgnoreCase(choice1.getText()
								.toString())) {
							choice1.setBackgroundResource(R.drawable.iw_right);
						} else if (answer.equalsIgnoreCase(choice2.getText()
								.toString())) {
							choice2.setBackgroundResource(R.drawable.iw_right);
						} else if (answer.equalsIgnoreCase(choice3.getText()
								.toString())) {
							choice3.setBackgroundResource(R.drawable.iw_right);
						} else if (answer.equalsIgnoreCase(choice4.getText()
								.toString())) {
							choice4.setBackgroundResource(R.drawable.iw_right);
						}

					}

				}

				/* MR */

				else if (qty.equals("MR")) {
					// MR review rebuilds the word checkboxes, with no countdown and no toggle
					// listener.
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

					// The words are split into locals, leaving the shared fields untouched.
					String tfoption = questions[pos];
					String ques[] = tfoption.split("\\$");
					int queslen = ques.length;

					System.out
							.println("IW----Questions lenth----:" + queslen);

					txtheader.setText(header[pos]);

					// A fresh 100-slot array; the graders' but1 from the answer visit is replaced.
					but1 = new CheckBox[100];
					// This local pick table shadows the field and is filled from the stored picks
					// below.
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
						// The activity listener does nothing for MR, so taps change nothing.
						but1[k].setOnClickListener(this);
						predicate.addView(but1[k]);

					}

					// stored clicks look like ",i,j,..."; drop the leading comma
					String iwstorevalue = rw[pos];
					// rw[pos] must be at least one character long or substring(1) throws. Example:
					// the reset value "0" becomes "", and only the key is shown.
					iwstorevalue = iwstorevalue.substring(1);

					// With no stored picks, each word of the key gets the right-answer color.
					if (iwstorevalue.equals("")) {
						System.out.println("come to else");
						String tfoption1 = answers[pos];
						String answer[] = tfoption1.split("\\$");
						int ansLen = answer.length;
						for (int j = 0; j < queslen; j++) {
							for (int i = 0; i < ansLen; i++) {
								if (ques[j].equals(answer[i])) {
									but1[j].setTextColor(Color
											.parseColor("#5BDB6B"));
									// Color.TRANSPARENT is 0, and a resource id of 0 clears the
									// background.
									but1[j].setBackgroundResource(Color.TRANSPARENT);
								}
							}
						}

					} else {

						// Example: ",1,3" becomes "1,3", which splits into "1" and "3", so
						// ansClicked[1] is 1 and ansClicked[3] is 3 while every other slot stays
						// -1.
						String[] storevalue = iwstorevalue.split("\\,");
						int value = storevalue.length;

						for (int i = 0; i < queslen; i++) {
							ansClicked[i] = -1;
						}

						for (int i = 0; i < value; i++) {
							// Each stored index must be below queslen.
							ansClicked[Integer.parseInt(storevalue[i])] = Integer
									.parseInt(storevalue[i]);
						}

						String tfoption1 = answers[pos];
						String answer[] = tfoption1.split("\\$");
						int ansLen = answer.length;

						for (int i = 0; i < queslen; i++) {
							System.out.println("i = " + i);

							// A picked word gets the right-answer color if it is in the key, else
							// the wrong-pick color.
							if (ansClicked[i] != -1) {
								int tmp = 0;
								for (int j = 0; j < ansLen; j++) {
									if (ques[ansClicked[i]]
											.equals(answer[j])) {
										but1[i].setTextColor(Color
												.parseColor("#5BDB6B"));
										but1[i].setBackgroundResource(Color.TRANSPARENT);
										tmp = 1;
									}
								}
								// tmp 0 means the picked word matched no key entry.
								if (tmp == 0) {
									but1[i].setTextColor(Color
											.parseColor("#EC3C3C"));
									but1[i].setBackgroundResource(Color.TRANSPARENT);
								}

							} else {

								// Unpicked words that are in the key also get the right-answer
								// color, showing what was missed.
								for (int j = 0; j < ansLen; j++) {
									if (ques[i].equals(answer[j])) {
										but1[i].setTextColor(Color
												.parseColor("#5BDB6B"));
									}
								}
							}
						}

					}
				}

				/* FB */

				else if (qty.equals("FB")) {
					// FB review works like MC review, with the question's "$" shown as spaces.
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

					// Two or four options; other counts show no button.
					String tfoption = options[pos];
					String first[] = tfoption.split("\\$");
					int optlen = first.length;
					if (optlen == 2) {
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						framechoice1.setVisibility(View.VISIBLE);
						txtheader.setText(header[pos]);

						String fbques = questions[pos];

						linerquestions.setVisibility(View.VISIBLE);
						// The same literal "$"-to-space replacement as in the answer path.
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

						if (answer.equalsIgnoreCase(choice1.getText()
								.toString())) {
							choice1.setBackgroundResource(R.drawable.iw_right);
						} else if (answer.equalsIgnoreCase(choice2.getText()
								.toString())) {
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

						// rw "1" to "4" marks the picked button wrong before the key is marked
						// right.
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

						if (answer.equalsIgnoreCase(choice1.getText()
								.toString())) {
							choice1.setBackgroundResource(R.drawable.iw_right);
						} else if (answer.equalsIgnoreCase(choice2.getText()
								.toString())) {
							choice2.setBackgroundResource(R.drawable.iw_right);
						} else if (answer.equalsIgnoreCase(choice3.getText()
								.toString())) {
							choice3.setBackgroundResource(R.drawable.iw_right);
						} else if (answer.equalsIgnoreCase(choice4.getText()
								.toString())) {
							choice4.setBackgroundResource(R.drawable.iw_right);
						}

					}

				}

				/* IW */
				else if (qty.equals("IW")) {
					// IW review rebuilds the words and colors stored picks against the key, as MR
					// review does.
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
					String ques[] = tfoption.split("\\$");
					int queslen = ques.length;

					System.out
							.println("IW----Questions lenth----:" + queslen);

					txtheader.setText(header[pos]);

					// A fresh but array with 100 slots.
					but = new CheckBox[100];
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

					// stored clicks look like ",i,j,..."; drop the leading comma
					String iwstorevalue = rw[pos];
					// As in MR review, an empty or reset ans_pos shows only the key.
					iwstorevalue = iwstorevalue.substring(1);

					if (iwstorevalue.equals("")) {
						System.out.println("come to else");
						String tfoption1 = answers[pos];
						String answer[] = tfoption1.split("\\$");
						int ansLen = answer.length;
						for (int j = 0; j < queslen; j++) {
							for (int i = 0; i < ansLen; i++) {

								if (ques[j].equals(answer[i])) {
									but[j].setTextColor(Color
											.parseColor("#5BDB6B"));
									but[j].setBackgroundResource(Color.TRANSPARENT);
								}
							}
						}

					} else {

						// The stored indexes are parsed into the local pick table.
						String[] storevalue = iwstorevalue.split("\\,");
						int value = storevalue.length;

						for (int i = 0; i < queslen; i++) {
							ansClicked[i] = -1;
						}

						for (int i = 0; i < value; i++) {
							ansClicked[Integer.parseInt(storevalue[i])] = Integer
									.parseInt(storevalue[i]);
						}

						String tfoption1 = answers[pos];
						String answer[] = tfoption1.split("\\$");
						int ansLen = answer.length;

						for (int i = 0; i < queslen; i++) {
							System.out.println("i = " + i);

							// Picked words get the right-answer or wrong-pick color; unpicked key
							// words get the right-answer color.
							if (ansClicked[i] != -1) {
								int tmp = 0;
								for (int j = 0; j < ansLen; j++) {
									if (ques[ansClicked[i]]
											.equals(answer[j])) {
										but[i].setTextColor(Color
												.parseColor("#5BDB6B"));
										but[i].setBackgroundResource(Color.TRANSPARENT);
										tmp = 1;
									}
								}
								if (tmp == 0) {
									but[i].setTextColor(Color
											.parseColor("#EC3C3C"));
									but[i].setBackgroundResource(Color.TRANSPARENT);
								}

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

				/* MF */

				else if (qty.equals("MF")) {
					// MF review shows the four prompts and the four boxes filled from the stored
					// entry; the options stay hidden.
					linercoques.setVisibility(View.GONE);
					linercoques1.setVisibility(View.GONE);
					linercoques2.setVisibility(View.GONE);
					linercoans.setVisibility(View.GONE);
					linerquestions.setVisibility(View.GONE);

					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);

					// The options are split only for the log line below; the review reads rw and
					// answers.
					String tfoption = options[pos];
					String first[] = tfoption.split("\\$");
					int optlen = first.length;
					System.out.println("mf------" + optlen);

					String ques = questions[pos];
					String ques1[] = ques.split("\\$");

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

					// The options are hidden, so no entry can be changed.
					btnoption1.setVisibility(View.GONE);
					btnoption2.setVisibility(View.GONE);
					btnoption3.setVisibility(View.GONE);
					btnoption4.setVisibility(View.GONE);

					edtans1.setVisibility(View.VISIBLE);
					edtans2.setVisibility(View.VISIBLE);
					edtans3.setVisibility(View.VISIBLE);
					edtans4.setVisibility(View.VISIBLE);

					// Tags are reset to "" so onTouch, which acts only outside review anyway,
					// finds nothing to return.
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
					// ques1 now holds the key, replacing the prompts, for the slot comparisons
					// below.
					ques1 = answers[pos].split("\\$");

					// For MF, rw[pos] holds the four entries joined with "$". Each is checked
					// against the answer part in the same slot, ignoring case.
					String que = rw[pos];
					// split drops trailing empty parts, so a stored entry must have four non-empty
					// parts; mfans stores only after all four boxes are filled, which keeps that
					// true for rows it wrote.
					String que1[] = que.split("\\$");

					edtans1.setText("" + que1[0]);
					edtans2.setText("" + que1[1]);
					edtans3.setText("" + que1[2]);
					edtans4.setText("" + que1[3]);

					// Each slot is colored on its own; boxes 1 and 3 can be right while 2 and 4
					// are wrong.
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

					// If any of the four entries differs, the answer list is shown as the key.
					// Example: answers "a$b$c$d" display "1.a,2.b,3.c,4.d".
					if (!edtans1.getText().toString()
							.equalsIgnoreCase(ques1[0])
							|| !edtans2.getText().toString()
									.equalsIgnoreCase(ques1[1])
							|| !edtans3.getText().toString()
									.equalsIgnoreCase(ques1[2])
							|| !edtans4.getText().toString()
									.equalsIgnoreCase(ques1[3])) {
						txtmfans.setVisibility(View.VISIBLE);
						txtmfans.setText("1." + ques1[0] + ",2." + ques1[1]
								+ ",3." + ques1[2] + ",4." + ques1[3]);
					}

				}
				/* CO */
				else if (qty.equals("CO")) {
					// CO review shows the stored entry in the answer boxes against the key, with
					// the option rows kept invisible.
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
					String coques1[] = coques.split("\\$");

					txtcoques1.setText(coques1[0]);
					txtcoques2.setText(coques1[1]);

					linercoques.setVisibility(View.VISIBLE);
					// Both option rows are invisible but keep their space.
					linercoques1.setVisibility(View.INVISIBLE);
					linercoques2.setVisibility(View.INVISIBLE);
					linercoans.setVisibility(View.VISIBLE);
					edtcoans1.setVisibility(View.GONE);
					edtcoans2.setVisibility(View.GONE);

					// The key's part count, one or two, decides how many boxes show.
					String coans = answers[pos];
					String coans1[] = coans.split("\\$");
					int coans11 = coans1.length;
					// The stored entry is taken from rw[pos] (ans_pos) and split on "$".
					if (coans11 == 1) {
						edtcoans1.setVisibility(View.VISIBLE);

						edtcoans1.setTag("");

						// rw[pos] must have as many "$" parts as the key.
						String que = rw[pos];
						String que1[] = que.split("\\$");
						edtcoans1.setText("" + que1[0]);
						

					} else if (coans11 == 2) {
						edtcoans1.setVisibility(View.VISIBLE);
						edtcoans2.setVisibility(View.VISIBLE);
						edtcoans1.setTag("");
						edtcoans2.setTag("");

						String que = rw[pos];
						String que1[] = que.split("\\$");
						edtcoans1.setText("" + que1[0]);
						edtcoans2.setText("" + que1[1]);
					}

					// The key is split again for coloring.
					String ques = answers[pos];
					String ques1[] = ques.split("\\$");

					// A one-part key colors only the first box.
					if (ques1.length == 1) {

						// Filled boxes are disabled, so onTouch cannot clear them.
						if (edtcoans1.getText().length() != 0) {
							edtcoans1.setEnabled(false);
							edtcoans1.setFocusable(false);
							for (int i = 0; i < ques1.length; i++) {
								rw[pos] = edtcoans1.getText().toString();
							}

						}

						if (edtcoans1.getText().toString()
								.equalsIgnoreCase(ques1[0])) {
							edtcoans1.setBackgroundResource(R.drawable.iw_right);
						} else {
							edtcoans1.setBackgroundResource(R.drawable.iw_rong);
						}

					}

					// A two-part key disables both boxes when both are filled and colors each on
					// its own.
					if (ques1.length == 2) {

						if (edtcoans1.getText().length() != 0 && edtcoans2
								.getText().length() != 0) {
							edtcoans1.setEnabled(false);
							edtcoans2.setEnabled(false);
							edtcoans1.setFocusable(false);
							edtcoans2.setFocusable(false);

						}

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

					}
				}
			}

		}

	}


	/**
	 * Builds and shows the full-screen score dialog from fresh counts, by ques_att, of the rows
	 * matching ttt, draws them as a pie chart, and wires each tile and button to relaunch this
	 * activity in a new mode or to leave. Relaunches write click1 and review1 first, because the
	 * new instance's onCreate reads both to choose its query and layout.
	 */
	public void details() {
		// The test ends here: a word-box countdown still running must not answer under the dialog.
		if (isRunning) {
			waitTimer.cancel();
			isRunning = false;
		}
    	// A translucent full-screen theme with no title bar.
    	final Dialog scoredialog = new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		scoredialog.setContentView(R.layout.score);

		RelativeLayout layout = (RelativeLayout) scoredialog.findViewById(R.id.tot);
		RelativeLayout layout1 = (RelativeLayout) scoredialog.findViewById(R.id.atten);
		RelativeLayout skiped = (RelativeLayout) scoredialog.findViewById(R.id.skiped);
		RelativeLayout wright = (RelativeLayout) scoredialog.findViewById(R.id.right);
		RelativeLayout wrong = (RelativeLayout) scoredialog.findViewById(R.id.wrong);
		RelativeLayout notcom = (RelativeLayout) scoredialog.findViewById(R.id.notcom);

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

		// Labels and buttons take the preference color, which must be parseable, as in onCreate.
		skiped21.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color","")));
		wright21.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color","")));
		wrong21.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color","")));
		notcom21.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color","")));

		btnscoreok = (Button) scoredialog.findViewById(R.id.btnscoreok);
		Button btnscoreretry = (Button) scoredialog.findViewById(R.id.btnscoreretry);
		Button btnscorereport = (Button) scoredialog.findViewById(R.id.btnscorereport);
		
		btnscoreok.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color","")));
		btnscoreretry.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color","")));
		btnscorereport.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color","")));


		// txttime shows the time taken only for Test runs outside review.
		txttime = (TextView) scoredialog.findViewById(R.id.txttime);

		// Each count comes from a fresh query, not from the arrays, so answers given on earlier
		// visits count.
		db = myDbHelper.getReadableDatabase();
		// The total is capped by LIMIT mini, the number drawn. With mini=10 and 25 matching rows,
		// the total reads 10.
		final Cursor tot = db.rawQuery("select * from questiontable where "+ttt+" ORDER BY RANDOM() LIMIT "+mini, null);

		db = myDbHelper.getReadableDatabase();
		// Right, wrong and skipped counts are not limited by mini; they count every matching row
		// in that state.
		final Cursor rig = db.rawQuery("select * from questiontable where ques_att = '1' AND ("+ttt+")", null);
		
		db = myDbHelper.getReadableDatabase();
		// Rows marked '2' are counted as wrong.
		final Cursor rog = db.rawQuery("select * from questiontable where ques_att = '2' AND ("+ttt+")", null);
		
		db = myDbHelper.getReadableDatabase();
		// Rows marked '3', shown unanswered and left, are counted as skipped.
		final Cursor skp = db.rawQuery("select * from questiontable where ques_att = '3' AND ("+ttt+")", null);
		
		db = myDbHelper.getReadableDatabase();
		// Of the drawn questions, those not right, wrong or skipped are not completed.
		final Cursor nat = db.rawQuery("select * from questiontable where ques_att = '0' AND ("+ttt+") ORDER BY RANDOM() LIMIT "+(tot.getCount()-rig.getCount()-rog.getCount()-skp.getCount()), null);
		
		// Example: total 10 with right 4, wrong 3 and skipped 1 gives LIMIT 2 for not completed.
		// If those three add up to more than the total, the LIMIT is negative, which SQLite reads
		// as no limit.
		total2.setText("-  "+tot.getCount());
		// Attended counts right plus wrong; skipped rows are shown separately.
		comp2.setText("-  "+(rig.getCount()+rog.getCount()));
		skiped2.setText("-  "+skp.getCount());
		wright2.setText("-  "+rig.getCount());
		wrong2.setText("-  "+rog.getCount());
		notcom2.setText("-  "+nat.getCount());

		// The counts are copied into ints for the chart.
		int sk;sk=skp.getCount();
		int ri;ri=rig.getCount();
		int wr;wr=rog.getCount();
		int nt;nt=nat.getCount();

		/* CHART */

		PieChart mChart=(PieChart)scoredialog.findViewById(R.id.chart1);
		// Slices show percentages around a center hole, the legend is hidden and the chart
		// animates in over 1.5 s.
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
		// The legend is off, so categories are named only by the slice labels.
		Legend l = mChart.getLegend();
		l.setEnabled(false);
		mChart.setCenterText("English Grammar\nRandom Test Results");
		mChart.animateY(1500, Easing.EasingOption.EaseInOutQuad);

		// Only non-zero categories get an entry; each keeps a fixed x index (0 skipped, 1 right, 2
		// wrong, 3 not completed), the one onValueSelected maps back.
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
		if(sk!=0)
			xVals.add("Skipped");
		if(ri!=0)
			xVals.add("Right");
		if(wr!=0)
			xVals.add("Wrong");
		if(nt!=0)
			xVals.add("Not Completed");

		// The data set has no label, since the legend is hidden.
		PieDataSet dataSet = new PieDataSet(yVals1, "");
		dataSet.setSelectionShift(6f);
  
		// Colors are added in the same category order and under the same non-zero tests as the
		// entries.
		ArrayList<Integer> colors = new ArrayList<Integer>();
		if(sk!=0)
			colors.add(Color.rgb(184, 97, 229));
		if(ri!=0)
			colors.add(Color.rgb(52, 184, 58));
		if(wr!=0)
			colors.add(Color.rgb(242, 64, 64));
		if(nt!=0)
			colors.add(Color.rgb(246, 180, 65));
		
		// Labels and colors list only categories that have an entry.
		dataSet.setColors(colors);

		// With percent values on, each slice shows its share of the shown total. Example: skipped
		// 1, right 4, wrong 3, not completed 2 shows right as 40%.
		PieData data = new PieData(xVals, dataSet);
		data.setValueFormatter(new PercentFormatter());
		data.setValueTextSize(10f);
		data.setValueTextColor(Color.WHITE);
		mChart.setData(data);

		// No slice starts highlighted.
		mChart.highlightValues(null);
		mChart.invalidate();

		// Right opens a review of right answers: review1 1 with click1 1 makes the new instance
		// load only '1' rows into the review layout. With none, only a toast shows.
		wright.setOnClickListener(new View.OnClickListener(){public void onClick(View v) {
			if(rig.getCount()==0){

				Toast.makeText(getBaseContext(), "Questions not Available", Toast.LENGTH_SHORT).show();
			}
			else{

				// Both values are committed before the relaunch, so the new instance's onCreate
				// reads them.
				edit.putInt("review1", 1);
				edit.commit();
	        	edit.putInt("click1", 1);
				edit.commit();

				dia=1;
				// The activity finishes and starts a new copy of itself, so onCreate runs again
				// with the new mode.
				Intent sma=new Intent(rand_practice.this,rand_practice.class);
				finish();
				rand_practice.this.startActivity(sma);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			}
		}});

		// Wrong works like Right with click1 2, reviewing only '2' rows.
		wrong.setOnClickListener(new View.OnClickListener(){public void onClick(View v) {
			if(rog.getCount()==0){
				Toast.makeText(getBaseContext(), "Questions not Available", Toast.LENGTH_SHORT).show();
			}
			else{

				edit.putInt("review1", 1);
				edit.commit();
	        	edit.putInt("click1", 2);
				edit.commit();

				dia=1;
				Intent sma=new Intent(rand_practice.this,rand_practice.class);
				finish();
				rand_practice.this.startActivity(sma);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			}    
		}});

		// Skipped relaunches with review1 0 and click1 3, so rows marked '3' can be answered
		// again.
		skiped.setOnClickListener(new View.OnClickListener(){public void onClick(View v) {
			if(skp.getCount()==0){
				Toast.makeText(getBaseContext(), "Questions not Available", Toast.LENGTH_SHORT).show();
			}
			else{

				edit.putInt("review1", 0);
				edit.commit();	        	
	        	edit.putInt("click1", 3);
				edit.commit();

				dia=0;
				Intent sma=new Intent(rand_practice.this,rand_practice.class);
				finish();
				rand_practice.this.startActivity(sma);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			}    
		}});

		// Not completed relaunches with click1 4, loading the unseen rows the count above
		// reported.
		notcom.setOnClickListener(new View.OnClickListener(){public void onClick(View v) {
			if(nat.getCount()==0){
				Toast.makeText(getBaseContext(), "Questions not Available", Toast.LENGTH_SHORT).show();
			}
			else{

				edit.putInt("review1", 0);
				edit.commit();	        	
	        	edit.putInt("click1", 4);
				edit.commit();	        	

				dia=0;
				Intent sma=new Intent(rand_practice.this,rand_practice.class);
				finish();
				rand_practice.this.startActivity(sma);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			}    
		}});
		
		// Practice runs show no time.
		if(type.equals("Practice"))
		{
			txttime.setVisibility(View.INVISIBLE);
		}
		else if(type.equals("Test"))
		{
			// The time is shown only outside review, when the chronometer was running.
			review1 = gram.getInt("review1", 0);
			edit.commit();	

			if(review1==0)
			{
				txttime.setVisibility(View.VISIBLE);

				// The chronometer is stopped so the shown time stays fixed.
				time.stop();
				txttime.setText("Time Taken: "+time.getText().toString());
			}
			else
			{
				txttime.setVisibility(View.INVISIBLE);
			}
		}

  		// Retry clears ans_pos and ques_att on every questiontable row, not only those matching
  		// ttt, then relaunches with click1 0, which counts as a new run of the day.
  		btnscoreretry.setOnClickListener(new View.OnClickListener(){public void onClick(View arg0) {

  			dia=0;
  			edit.putInt("review1", 0);
			edit.commit();

			edit.putInt("click1", 0);
			edit.commit();

  			// After this reset every row is unseen again, so the ORDER BY in onCreate has no seen
  			// rows to put first.
  			db = myDbHelper.getWritableDatabase();
			db.execSQL("UPDATE questiontable SET ans_pos='0';");
			System.out.println("UPDATE questiontable SET ans_pos='0';");

			db = myDbHelper.getWritableDatabase();
			db.execSQL("UPDATE questiontable SET ques_att='0';");
			System.out.println("UPDATE questiontable SET ques_att='0';");

  			Intent sma=new Intent(rand_practice.this,rand_practice.class);
			finish();
			rand_practice.this.startActivity(sma);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		}});

  		// Report relaunches with review1 1 and click1 0: seen rows sort first, so the draw
  		// returns, answered rows open in review and unanswered ones show their key.
  		btnscorereport.setOnClickListener(new View.OnClickListener(){public void onClick(View arg0) {

  			dia=1;
  			edit.putInt("review1", 1);
			edit.commit();

			edit.putInt("click1", 0);
			edit.commit();

  			// The relaunch is posted 100 ms later on the main thread.
  			Handler mHandler2 = new Handler();
      		mHandler2.postDelayed(new Runnable() {
      			public void run() {
      				Intent sma=new Intent(rand_practice.this,rand_practice.class);
      				finish();
      				rand_practice.this.startActivity(sma);
      				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
      			}}, 100);

		}});

  		// OK only closes the dialog. The OnDismissListener below resets the preferences and
  		// question state and opens random_topic, straight away when "remo" is "okremove" or no
  		// interstitial is loaded, otherwise when the ad closes.
  		btnscoreok.setOnClickListener(new View.OnClickListener(){public void onClick(View arg0) {

  			// Dismissing the dialog runs the dismiss listener below, which does the reset and
  			// navigation.
  			scoredialog.dismiss();
		}});
  		
  		// This runs however the dialog closes, by OK or by the back key, so question state is
  		// cleared and random_topic opened once.
  		scoredialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            // Reset order: the "indpra" count, then both mode flags, then every row's ans_pos and
            // ques_att; only after that is the app moved to random_topic.
            @Override
            public void onDismiss(DialogInterface dialog) {

    			MainActivity.sharedPrefAddInt("indpra",0,mPreferences);

                // dia 0 puts "Submit" back on the back dialog.
                dia=0;
      			edit.putInt("click1", 0);
    			edit.commit();

      			edit.putInt("review1", 0);
    			edit.commit();

      			// Both columns are cleared for every row, as Retry does.
      			db = myDbHelper.getWritableDatabase();
    			db.execSQL("UPDATE questiontable SET ans_pos='0';");
    			System.out.println("UPDATE questiontable SET ans_pos='0';");

    			db = myDbHelper.getWritableDatabase();
    			db.execSQL("UPDATE questiontable SET ques_att='0';");
    			System.out.println("UPDATE questiontable SET ques_att='0';");

    		    // Without ads the move is immediate.
    		    if(mPreferences.getString("remo", "").equals("okremove"))
    			{
    			    Intent sma=new Intent(rand_practice.this,random_topic.class);
    			    finish();
    			    rand_practice.this.startActivity(sma);
    			    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    			}
    			else
    			{
    			    // When an ad is loaded, the move waits for the ad to close; with none loaded
    			    // it is immediate.
    			    if(interstitialAd.isLoaded())
    			    {
    			        interstitialAd.show();
    			        // The listener is attached right after show(), before the user can close
    			        // the ad.
    			        interstitialAd.setAdListener(new AdListener(){@Override public void onAdClosed(){
    						Intent sma=new Intent(rand_practice.this,random_topic.class);
    						finish();
    						rand_practice.this.startActivity(sma);
    						overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    			        }});
    			    }
    				else
    			    {
    					Intent sma=new Intent(rand_practice.this,random_topic.class);
    					finish();
    					rand_practice.this.startActivity(sma);
    					overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    			    }
    			}

			}
        });

		// The dialog is shown only after all its listeners are attached.
		scoredialog.show();
    }
	
	/**
	 * The back key never closes the screen directly; it opens the confirm dialog.
	 */
	@Override
	public void onBackPressed() {
		back();
	}


    /**
     * Three choices: Continue closes the dialog, Submit opens the score dialog, and the close
     * choice resets all question state and returns to the screen named by frame.
     */
    public void back() {
        // The dialog uses the app's alert style and the "submit" layout.
        final Dialog diamain = new Dialog(this, R.style.AppCompatAlertDialogStyle);
        diamain.setContentView(R.layout.submit);
        TextView cont = (TextView) diamain.findViewById(R.id.txtcontinue);
        TextView submit = (TextView) diamain.findViewById(R.id.txtsubmit);
        TextView cancel = (TextView) diamain.findViewById(R.id.txtclose);
        Button title = (Button) diamain.findViewById(R.id.version2);
        title.setTextColor(Color.WHITE);

        // All four views take the preference color, which must be parseable.
        cont.setBackgroundColor(Color.parseColor(mPreferences.getString("color", "") + ""));
        submit.setBackgroundColor(Color.parseColor(mPreferences.getString("color", "") + ""));
        cancel.setBackgroundColor(Color.parseColor(mPreferences.getString("color", "") + ""));
        title.setBackgroundColor(Color.parseColor(mPreferences.getString("color", "") + ""));

        // dia picks the label; the score dialog sets it before a relaunch.
        if (dia == 0) {
            submit.setText("Submit");
        } else {
            submit.setText("Show Result");
        }
        // Continue just closes the dialog and the quiz goes on where it was.
        cont.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                diamain.dismiss();
            }
        });
        // Submit opens the score dialog and then closes this one.
        submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                details();
                diamain.dismiss();
            }
        });
        // The close choice runs the same reset as the score dialog's dismiss listener.
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // indpra is set back to 0 for the next run.
                MainActivity.sharedPrefAddInt("indpra", 0, mPreferences);
                edit.putInt("review1", 0);
                edit.commit();
                edit.putInt("click1", 0);
                edit.commit();

                dia = 0;
                // Every row's ans_pos and ques_att are cleared.
                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE questiontable SET ans_pos='0';");
                System
                        .out.println("UPDATE questiontable SET ans_pos='0';");
                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE questiontable SET ques_att='0';");
                System
                        .out.println("UPDATE questiontable SET ques_att='0';");
                // frame picks the screen to return to. "random" (written by random_topic) goes back
                // to random_topic, frame2 to select_test_sub_topic, and frame3 to
                // select_test_sub1_topic. Any other value
                // performs the reset and closes the dialog but stays on this screen. frame must
                // not be null, or equals() throws.
                if (frame.equals("random")) {
                    // Without ads, random_topic opens at once.
                    if (mPreferences.getString("remo", "").equals("okremove")) {
                        Intent sma = new Intent(rand_practice.this,
                                random_topic.class);
                        finish();
                        startActivity(sma);
                        overridePendingTransition(R.anim.slide_in_right,
                                R.anim.slide_out_right);
                    } else if (interstitialAd.isLoaded()) {
                        // With an ad loaded, random_topic opens only after the ad closes.
                        interstitialAd.show();
                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                Intent sma = new Intent(rand_practice.this,
                                        random_topic.class);
                                finish();
                                startActivity(sma);
                                overridePendingTransition(
                                        R.anim.slide_in_right,
                                        R.anim.slide_out_right);
                            }
                        });
                    } else {
                        Intent sma = new Intent(rand_practice.this,
                                random_topic.class);
                        finish();
                        startActivity(sma);
                        overridePendingTransition(R.anim.slide_in_right,
                                R.anim.slide_out_right);
                    }
                }
                // frame2 returns to select_test_sub_topic under the same ad rules.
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
                // frame3 returns to select_test_sub1_topic under the same ad rules.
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
                // The dialog is closed after the reset whatever frame holds.
                diamain.dismiss();
            }
        });
        // Listeners are attached before show(), so no tap can reach an unset one.
        diamain.show();
    }

    /**
     * Handles taps on the MF and CO option buttons, and on word checkboxes whose toggle listener
     * was not attached. It acts only outside review and only when the current question's type
     * matches the tapped option.
     */
    @Override
    public void onClick(View v) {
        // The flag is read from preferences at tap time.
        review1 = gram.getInt("review1", 0);
        edit.commit();
        // In review, option taps change nothing.
        if (review1 == 0) {
            // qtype[pos] must be in range; a tap while pos is out of bounds would throw.
            if (qtype[pos].equals("MF")) {
                switch (v.getId()) {
                    case R.id.btnoption1:
                        // The option's text and tag go into the first empty box, in the order 1 to
                        // 4; the box is enabled so onTouch can later clear it, and the option is
                        // hidden so it cannot be used twice. Example: with boxes 1 and 2 filled,
                        // the text lands in box 3. With all four full, nothing changes.
                        if (edtans1.getText().length() == 0) {
                            edtans1.setTag(btnoption1.getTag());
                            edtans1.setEnabled(true);
                            edtans1.setText(btnoption1.getText());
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
                        // mfans runs after every option tap and grades only when all four boxes
                        // are filled.
                        mfans();
                        break;
                    // Second option, filled the same way.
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
                    // Third option.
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
                    // Fourth option.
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
                // CO has two boxes; a tapped option fills the first empty one.
                switch (v.getId()) {
                    // With both boxes full, the tap changes nothing.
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
                        // coans grades once the boxes the key needs are filled.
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
     * Clears a filled MF or CO answer box when it is touched: the box's tag names the option that
     * filled it, that option shows again, and the box's text and tag go back to empty. It returns
     * false, so the box still handles the touch itself.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The flag is reread at each touch.
        review1 = gram.getInt("review1", 0);
        edit.commit();
        // In review no box is cleared.
        if (review1 == 0) {
            // Only the current question's type is handled; other touches pass through.
            if (qtype[pos].equals("MF")) {
                switch (v.getId()) {
                    case R.id.btnans1:
                        // Tags are compared with equals: an Integer option tag equals the box's
                        // tag only when that option filled it, and the empty tag "" never matches.
                        // A touch sends several events; the first clears the box and the later
                        // ones find it empty.
                        if (edtans1.getTag().equals(btnoption1.getTag())
                                && edtans1.getText().length() != 0) {
                            btnoption1.setVisibility(View.VISIBLE);
                            edtans1.setText("");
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

                    // Box 2 follows the same rule.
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
                // CO boxes return their option among the six.
                switch (v.getId()) {
                    case R.id.edtcoans1:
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
        // false leaves the touch to the box itself.
        return false;
    }


    /**
     * The ticker starts each time the screen comes to the front.
     */
    protected void onResume() {
        super.onResume();
        // onPause cancels the ticker this call starts.
        timee();
    }

    /**
     * Counts the "randomtime" preference down by one each second until it reaches 0, then sets
     * "randomtime1" to 1 and stops. Example: 3 becomes 2, 1 and 0 on the first three ticks, and
     * the fourth tick sets the flag.
     */
    public void timee() {
        // A new Timer each time, as a cancelled Timer cannot schedule again.
        t1 = new Timer();
        // The first tick comes after one second, then one each second.
        t1.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // The task runs on the Timer's own thread, not the main thread, and touches only
                // preferences.
                t =mPreferences.getInt("randomtime", 0);

                // Each positive value is lowered by one and stored.
                if(t>0) {
                    t--;
                    System.out.println("times---" + t);
                    MainActivity.sharedPrefAddInt("randomtime", t, mPreferences);
                }else
                {

                    // At 0 the flag is set and the Timer cancels itself from its own task.
                    MainActivity.sharedPrefAddInt("randomtime1",1, mPreferences);

                    t1.cancel();

                }
            }
        }, 1000, 1000);// period

    }


    /**
     * Leaving the screen stops the ticker and any word-pick countdown.
     */
    @Override
    public void onPause() {
        super.onPause();
        // onResume makes a new ticker when the screen returns.
        t1.cancel();
        // A word-box countdown must not move the left screen on by itself.
        if (isRunning) {
            waitTimer.cancel();
            isRunning = false;
        }
    }


    /**
     * Back opens the confirm dialog, Menu is consumed, Home cancels the ticker, and other keys get
     * the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;

        // super is not called for back, so the key is handled only through onBackPressed.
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
            // Every other key keeps the activity's default handling.
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    /**
     * Maps a tapped chart slice to the same mode as the matching score tile and relaunches: 0
     * skipped, 1 right, 2 wrong, 3 not completed, the x indexes details() gives.
     */
    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        // A null entry does nothing.
        if (e == null)
            return;
        Log.i("VAL SELECTED",
                "Value: " + e.getVal() + ", xIndex: " + e.getXIndex()
                        + ", DataSet index: " + dataSetIndex);

        // Index 0 reopens skipped rows for answering.
        if (e.getXIndex() == 0) {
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



    /**
     * Only logs when a selection is cleared.
     */
    @Override
    public void onNothingSelected() {
        Log.i("PieChart", "nothing selected");
    }




    /**
     * Runs after each MF option tap and grades only when all four boxes are filled. It stores the
     * entry, adds a testreview row, colors each box against its key slot, marks the row right only
     * when all four match, and moves on after two seconds.
     */
    public void mfans()
    {

        // The key must split into at least four parts.
        String ques[] = answers[pos].split("\\$");

        // Fewer than four filled boxes means the question is still open.
        if (edtans1.getText().length() != 0
                && edtans2.getText().length() != 0
                && edtans3.getText().length() != 0
                && edtans4.getText().length() != 0) {

            // The boxes are disabled, so onTouch can no longer clear them.
            edtans1.setEnabled(false);
            edtans2.setEnabled(false);
            edtans3.setEnabled(false);
            edtans4.setEnabled(false);

            // The loop assigns the same joined string each pass; the result is the four entries
            // joined with "$".
            for (int i = 0; i < ques.length; i++)
            {
                mfstored[pos] = edtans1.getText().toString() + "$"
                        + edtans2.getText().toString() + "$"
                        + edtans3.getText().toString() + "$"
                        + edtans4.getText().toString();

            }

            // The entry is passed as a bound argument, so its text goes in as data whatever
            // characters it holds.
            db = myDbHelper.getWritableDatabase();
            db.execSQL("UPDATE questiontable SET ans_pos=? where uid=?;",
                    new Object[] { mfstored[pos], uid[pos] });

            // clickid holds the joined entry text for MF.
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

            // Each slot is compared ignoring case. Example: key "a$b$c$d" with entries "A", "b",
            // "d", "c" colors boxes 1 and 2 right and 3 and 4 wrong.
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

            // Only all four matches give '1'; in the example above the row becomes '2'.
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

                // Any mismatch marks the row wrong and shows the key.
                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
                        + uid[pos] + "' ;");

                // Example: key "a$b$c$d" shows "1.a,2.b,3.c,4.d".
                txtmfans.setVisibility(View.VISIBLE);
                txtmfans.setText("1."+ques[0]+",2."+ques[1]+",3."+ques[2]+",4."+ques[3]);

            }

            // The step to the next question runs two seconds later, after the writes above.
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
     * Grades a CO answer once the boxes the key needs are filled: one box for a one-part key, two
     * for a two-part key. It stores the entry, adds a testreview row, colors the boxes, marks the
     * row right or wrong, and moves on after three seconds.
     */
    public void coans()
    {




        // The key's "$" part count decides how many boxes must be filled.
        String ques[] = answers[pos].split("\\$");

        // One-part key: grading starts once box 1 has text.
        if(ques.length==1)
        {

            // An empty box means the answer is not complete yet.
            if (edtcoans1.getText().length() != 0)
            {

                edtcoans1.setEnabled(false);
                edtcoans1.setFocusable(false);
                // The loop assigns the box text once per key part.
                for (int i = 0; i < ques.length; i++)
                {
                    costored[pos] = edtcoans1.getText().toString();

                }

                // The entry is stored in ans_pos through bound arguments.
                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE questiontable SET ans_pos=? where uid=?;",
                        new Object[] { costored[pos], uid[pos] });

                // The day's run number goes into the testreview row.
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

                // The single box is compared with the key ignoring case.
                if (edtcoans1.getText().toString().equalsIgnoreCase(ques[0]))
                {
                    edtcoans1.setBackgroundResource(R.drawable.iw_right);

                }
                else
                {

                    edtcoans1.setBackgroundResource(R.drawable.iw_rong);
                }

                // The row becomes '1' on a match and '2' otherwise.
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

                    // Example: key "went" shows "1.went".
                    txtmfans.setVisibility(View.VISIBLE);
                    txtmfans.setText("1." + ques[0]);
                }

                // Three seconds pass before the next question.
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

            // Two-part key: both boxes must have text.
            if (edtcoans1.getText().length() != 0
                    && edtcoans2.getText().length() != 0) {

                edtcoans1.setEnabled(false);
                edtcoans2.setEnabled(false);
                edtcoans1.setFocusable(false);
                edtcoans2.setFocusable(false);
                for (int i = 0; i < ques.length; i++)
                {
                    // The stored entry joins the two boxes with "$", the form the CO review
                    // splits.
                    costored[pos] = edtcoans1.getText().toString() + "$" + edtcoans2.getText().toString();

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

                // Both boxes must match for '1'.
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

                    // Example: key "x$y" shows "1.x2.y".
                    txtmfans.setVisibility(View.VISIBLE);
                    txtmfans.setText("1." + ques[0] + "2." + ques[1]);
                }

                // The same three-second delay as the one-part case.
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
     * Grades a finished MR question in two delayed steps: after 100 ms it colors the words and
     * writes ques_att, and after 2000 ms it saves the picks and moves on. Example: words
     * "I$am$happy$today" with key "am$today" and picks 1 and 3 give '1'; picks 0 and 1 give '2',
     * with "I" in the wrong-pick color and "today" shown as missed.
     */
    public void mr_correct()
    {
        // The countdown is stopped so it cannot also skip the question.
        waveProgress.setVisibility(View.GONE);
        waitTimer.cancel();
        isRunning=false;



        // Grading runs first and the save later, and both run before pos++, so both use this
        // question's uid.
        Handler mHandler1 = new Handler();
        mHandler1.postDelayed(new Runnable() {
            public void run()
            {
                // wrong turns 1 when any pick is outside the key.
                int wrong = 0;
                for (int i = 0; i < queslen; i++)
                {
                    boolean tmp=false;
                    System.out.println("i = " + i);
                    // Picked slots hold their own index, so ques[ansClicked[i]] is word i.
                    if (ansClicked[i] != -1)
                    {

                        tmp = false;
                        for (int j = 0; j < ansLen; j++)
                        {
                            // A pick is right when the word equals any key entry exactly; unlike
                            // choice grading, case matters here.
                            if (ques[ansClicked[i]].equals(answer[j]))
                            {
                                but1[i].setTextColor(Color.parseColor("#5BDB6B"));
                                // A resource id of 0 clears the pick highlight, leaving only the
                                // text color.
                                but1[i].setBackgroundResource(0);

                                tmp = true;
                            }
                        }

                        // A pick with no match marks the row wrong.
                        if (tmp == false)
                        {
                            but1[i].setTextColor(Color.parseColor("#EC3C3C"));
                            but1[i].setBackgroundResource(0);
                            // One wrong pick is enough for '2'.
                            wrong = 1;

                            db = myDbHelper.getWritableDatabase();
                            db.execSQL("UPDATE questiontable SET ques_att='2' where uid='" + uid[pos] + "' ;");
                        }
                    }
                    else
                    {
                        // Unpicked key words get the right-answer color, showing what was missed.
                        for (int j = 0; j < ansLen; j++)
                        {
                            if (ques[i].equals(answer[j]))
                            {
                                but1[i].setTextColor(Color.parseColor("#5BDB6B"));

                            }
                        }
                    }

                }
                // The question is right only when every pick is right.
                if (wrong == 0) {
                    // With every pick in the key the row becomes '1'.
                    db = myDbHelper.getWritableDatabase();
                    db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"+uid[pos]+"' ;");
                }
            }
        }, 100);


        // Two seconds after grading the picks are saved and the screen moves on.
        Handler mHandler6 = new Handler();
        mHandler6.postDelayed(new Runnable() {
            public void run() {
                // mrstored keeps the picks in their ",i,j" form.
                mrstored[pos] = mrpicks;

                db = myDbHelper.getWritableDatabase();
                // ans_pos receives the same ",i,j" string that the MR review strips and parses.
                db.execSQL("UPDATE questiontable SET ans_pos=? where uid=?;",
                        new Object[] { mrpicks, uid[pos] });

                // clickid holds the pick string for MR.
                int recount = gram.getInt("recount", 0);
                db = myDbHelper.getWritableDatabase();
                ContentValues cv = new ContentValues();
                cv.put("uid", uid[pos]);
                cv.put("clickid", mrpicks);
                cv.put("date", strDate);
                cv.put("count", recount);
                cv.put("testtype", "Random");
                cv.put("title", "Random Test");

                db.insert("testreview", null, cv);
                System.out.println(uid[pos] + "--" + strDate + "--" + recount);
                System.out.println("Data added to testreview table");
                db.close();
                // pos moves on only after every write for this question.
                pos++;

                assign();


            }
        }, 2000);

    }


    /**
     * Same as mr_correct, but for the but options and the iwpicks answer.
     */
    public void iw_correct()
    {
        // The countdown is stopped before grading, as in mr_correct.
        waveProgress.setVisibility(View.GONE);
        waitTimer.cancel();
        isRunning=false;
        // The 100 ms grading step writes ques_att before the 2000 ms save step runs.
        Handler mHandler1 = new Handler();
        mHandler1.postDelayed(new Runnable() {
            public void run()
            {
                // wrong stays 0 only if every pick is in the key.
                int wrong = 0;
                for (int i = 0; i < queslen; i++)
                {
                    boolean tmp=false;
                    System.out.println("i = " + i);
                    if (ansClicked[i] != -1)
                    {

                        tmp = false;
                        for (int j = 0; j < ansLen; j++)
                        {
                            // Each pick is checked against every key entry, with case counted.
                            if (ques[ansClicked[i]].equals(answer[j]))
                            {
                                but[i].setTextColor(Color.parseColor("#5BDB6B"));
                                but[i].setBackgroundResource(0);


                                tmp = true;
                            }
                        }


                        // An unmatched pick marks the row '2'.
                        if (tmp == false)
                        {
                            but[i].setTextColor(Color.parseColor("#EC3C3C"));
                            but[i].setBackgroundResource(0);
                            wrong = 1;

                            db = myDbHelper.getWritableDatabase();

                            db.execSQL("UPDATE questiontable SET ques_att='2' where uid='" + uid[pos] + "' ;");

                        }

                    }
                    else
                    {
                        // Missed key words get the right-answer color.
                        for (int j = 0; j < ansLen; j++)
                        {
                            if (ques[i].equals(answer[j]))
                            {
                                but[i].setTextColor(Color.parseColor("#5BDB6B"));

                            }
                        }
                    }

                }
                // The question is right only when every pick is right.
                if (wrong == 0) {
                    // All picks in the key give '1'.
                    db = myDbHelper.getWritableDatabase();
                    db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"+uid[pos]+"' ;");
                }
            }
        }, 100);

        // The save and the step run two seconds later.
        Handler mHandler6 = new Handler();
        mHandler6.postDelayed(new Runnable() {
            public void run() {
                // iwstored keeps the ",i,j" pick string.
                iwstored[pos] = iwpicks;

                db = myDbHelper.getWritableDatabase();
                // ans_pos receives the picks for the IW review.
                db.execSQL("UPDATE questiontable SET ans_pos=? where uid=?;",
                        new Object[] { iwpicks, uid[pos] });

                int recount = gram.getInt("recount", 0);
                db = myDbHelper.getWritableDatabase();
                ContentValues cv = new ContentValues();
                cv.put("uid", uid[pos]);
                cv.put("clickid", iwpicks);
                cv.put("date", strDate);
                cv.put("count", recount);
                cv.put("testtype", "Random");
                cv.put("title", "Random Test");

                db.insert("testreview", null, cv);
                System.out.println(uid[pos] + "--" + strDate + "--" + recount);
                System.out.println("Data added to testreview table");
                db.close();
                // pos moves on after the save.
                pos++;

                assign();


            }
        }, 2000);

    }


    /**
     * Runs when the countdown ends on an MR question: after 100 ms the key words not picked get
     * the right-answer color, and after 2000 ms the screen moves on. Nothing is written, so the
     * row keeps the '3' that assign() stored and counts as skipped; words picked so far are not
     * saved.
     */
    public void mr_correct1() {
        // The coloring waits 100 ms, like the graders.
        Handler mHandler1 = new Handler();
        mHandler1.postDelayed(new Runnable() {
            public void run() {
                // Only unpicked slots are checked; picks keep their highlight.
                for (int i = 0; i < queslen; i++) {
                    System.out.println("i = " + i);
                    // -1 means the word was not picked.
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

        // The step to the next question comes two seconds later.
        Handler mHandler6 = new Handler();
        mHandler6.postDelayed(new Runnable() {
            public void run() {
                // pos moves on with nothing saved.
                pos++;

                assign();


            }
        }, 2000);

    }


    /**
     * The IW form of mr_correct1; it also cancels the countdown reference.
     */
    public void iw_correct1() {


        // The countdown has already finished; cancel and the flag keep the state consistent.
        waitTimer.cancel();
        isRunning=false;
        // After 100 ms the unpicked key words are colored.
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

        // After 2000 ms the next question is drawn, with no database write.
        Handler mHandler6 = new Handler();
        mHandler6.postDelayed(new Runnable() {
            public void run() {
                pos++;

                assign();


            }
        }, 2000);

    }


    /**
     * Starts a ten-second countdown that ticks each second; isRunning turns true on the first
     * tick, not at start.
     */
    public void timeenew() {
        // 10000 ms in total with 1000 ms between ticks.
        waitTimer = new CountDownTimer(10000, 1000) {
            // Each tick marks the countdown live and shows the seconds left.
            public void onTick(long millisUntilFinished) {
                isRunning=true;
                // A tick with exactly 0 left calls onFinish itself.
                if(millisUntilFinished != 0) {
                    System.out.println("--- " + millisUntilFinished / 1000);


                    // The wave is shown at each tick in case it was hidden.
                    waveProgress.setVisibility(View.VISIBLE);
                    // Integer division rounds down; 7400 ms left shows 7.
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

            // When time runs out, the wave is hidden and sets chooses the handler.
            public void onFinish() {

                // Hiding the wave and clearing the flag come before routing.
                waveProgress.setVisibility(View.GONE);
                isRunning=false;
                waitTimer.cancel();

                // sets 1 routes to MR, 2 to IW; any other value, such as 0 after assign() reset
                // it, does nothing.
                if (sets == 1) {

                    mr_correct1();
                } else if (sets == 2) {
                    iw_correct1();
                }

            }
        }.start();

    }
}
