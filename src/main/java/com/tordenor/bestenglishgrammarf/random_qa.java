/*
 * Runs a random grammar quiz over a local SQLite question table: onCreate draws a new session or
 * reloads the current one into parallel arrays indexed by pos, and assign() draws the question at
 * pos according to its qtype (TF, MC, FB, MR, IW, MF or CO). Answer handlers write the outcome to
 * the questiontable columns ques_att and ans_pos, log a testreview row, and post a delayed pos++
 * followed by assign() to move on. When pos runs past the last question, details() counts the
 * session's questions by ques_att in a pie-chart dialog whose buttons store click3 and review3 in
 * the gram preferences and restart this activity, and onCreate reads those flags back to choose
 * which questions to load and whether they can be answered. MR and IW questions also run a
 * 10-second countdown whose end moves on without scoring, and while the screen is resumed a Timer
 * counts the stored randomtime down once a second.
 */
package com.tordenor.bestenglishgrammarf;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.WindowManager;
import com.google.android.gms.ads.AdRequest;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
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
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.PercentFormatter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import java.util.ArrayList;
import android.view.MotionEvent;
import android.util.Log;
import android.view.KeyEvent;
import com.github.mikephil.charting.utils.Highlight;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the click listener for the MF and CO option buttons, and as the fallback listener of
 * the MR/IW checkboxes, where its onClick does nothing; it is also the touch listener that clears
 * filled answer boxes and the chart's value-selected listener.
 */
public class random_qa extends ActionBarActivity implements
		View.OnClickListener, View.OnTouchListener, OnChartValueSelectedListener {
	/**
	 * Checkbox arrays for the item lists, but1 for MR and but for IW; assign allocates 100 slots
	 * on every draw and fills indexes 0 to queslen - 1, so a question may list at most 100 items.
	 */
	CheckBox[] but1, but;
	LinearLayout first;
	/**
	 * CO rows: linercoques is shown for every CO question, linercoques1 for three options and
	 * linercoques1 with linercoques2 for six, linercoans holds the answer boxes, and linercoans1
	 * shows the correct text after a miss or in the result view.
	 */
	LinearLayout linerquestions, linerpredicate, linercoans, linercoans1,
			linercoques, linercoques1, linercoques2;
	/**
	 * btnq and btna are the MF column titles, set to Question and Answer; btnques1 to btnques4
	 * show the four MF prompts, txtmfans lists the correct MF answers after a miss, and txtcoques1
	 * and txtcoques2 show the two CO question parts.
	 */
	TextView txtheader, txtquestion, txtlevel, txtcoques1, txtcoques2, btnq,
			btna, btnques1, btnques2, btnques3, btnques4, txtmfans;
	/**
	 * Container for the MR and IW checkboxes; they are added with addView, and assign empties it
	 * with removeAllViews before drawing the next question.
	 */
	PredicateLayoutUser predicate;
	/**
	 * framechoice1 is shown whenever choice buttons are; framechoice3 is shown only for
	 * four-choice questions.
	 */
	LinearLayout framechoice1, framechoice3;
	/**
	 * MF frames: frameq carries the column titles, frameques1 to frameques4 the prompt rows, and
	 * frameoption1 and frameoption2 the option buttons; every other type hides all of them.
	 */
	FrameLayout frameq, frameques1, frameques2, frameques3, frameques4,
			frameoption1, frameoption2;
	/**
	 * choice1 to choice4 answer TF, MC and FB questions, btnoption1 to btnoption4 fill the MF
	 * boxes, btncoopt1 to btncoopt6 fill the CO boxes, and preview and next move pos by one.
	 */
	Button choice1, choice2, choice3, choice4, btnoption1, btnoption2,
			btnoption3, btnoption4, btncoopt1, btncoopt2, btncoopt3, btncoopt4,
			btncoopt5, btncoopt6, preview, next;
	/**
	 * Answer boxes for CO (edtcoans1, edtcoans2) and MF (edtans1 to edtans4); they start disabled,
	 * and onClick fills them with the text of a tapped option button.
	 */
	EditText edtcoans1, edtcoans2, edtans1, edtans2, edtans3, edtans4;
	/**
	 * Index of the question on screen. assign() pulls it back by one when a step pushes it below 0
	 * or past totalquestions - 1; only the delayed runnables increase it.
	 * pos indexes answers, qtype, uid and mfstored together, so all four arrays must have the same
	 * length and be in the same order.
	 */
	int pos = 0;
	/**
	 * Determinate bar with its max set to totalquestions and its progress to pos + 1 on each draw;
	 * at pos 3 of 10 it shows 4 of 10.
	 */
	ProgressBar progress;
	/**
	 * Picked item indexes of the MR (mrpicks) or IW (iwpicks) question on screen, each preceded by
	 * a comma, such as ",1,3"; mr_correct and iw_correct store them as ans_pos, and the result
	 * view parses them back.
	 */
	String iwpicks = "", mrpicks = "";
	Handler mHandler;
	/**
	 * Opened once in onCreate; every later database step asks it again for a readable or writable
	 * handle and assigns that handle to db.
	 */
	DataBaseHelper myDbHelper;
	SQLiteDatabase db;
	/**
	 * Cursor over the session's questions, read once into the arrays; assign declares its own
	 * local c1 for its one-row lookup.
	 */
	Cursor c1;
	/**
	 * Read from the gram key type: Practice hides the chronometer, and Test shows and runs it
	 * while the session is not being reviewed; any other value leaves the chronometer as the
	 * layout set it.
	 */
	String type;
	/**
	 * k is the shared loop index of the checkbox-building loops in assign and of the disabling
	 * loops in the MR/IW pick listeners.
	 */
	int totalquestions, k = 0;
	/**
	 * Per-question arrays, filled from the cursor at the same index that pos later uses; ques and
	 * answer instead hold the '$'-split items and correct answers of the MR or IW question on
	 * screen, and each MR or IW draw replaces them.
	 */
	String[] uid, id, topics_Id, ques, answers, qtype, options, questions, rw,
			header, answer;
	/**
	 * ques_att per question: 0 when unseen or reset, 3 once shown for answering, 1 when right and
	 * 2 when wrong; assign refreshes right[pos] from the database before choosing how to draw.
	 */
	int[] right;
	/**
	 * Preferences holding the theme colour, the ads-removed flag remo, the indpra question counter
	 * and the randomtime countdown.
	 */
	SharedPreferences mPreferences;
	/**
	 * Count of items currently picked for IW (cnt) and MR (cnt1); assign zeroes both, each pick
	 * adds one, each unpick subtracts one, and reaching ansLen ends the question.
	 */
	int cnt = 0, cnt1 = 0;
	/**
	 * Shows the whole seconds left in the MR/IW countdown; assign hides it and timeenew's ticks
	 * show it.
	 */
	WaterWaveProgress waveProgress;
	/**
	 * Runs only for type Test outside review, and keeps counting from question to question.
	 */
	Chronometer time;
	/**
	 * queslen is the item count of the MR/IW question on screen; review3 caches the gram flag,
	 * where a non-zero value means the session is being reviewed and taps do not score.
	 */
	int queslen, review3;
	/**
	 * Today's date as dd/MM/yyyy; it is compared with the gram key dat to reset recount and is
	 * written into every testreview row.
	 */
	String strDate;
	/**
	 * Offset between the chronometer base and elapsedRealtime, recomputed just before the
	 * chronometer is re-based.
	 */
	long timeWhenStopped = 0;
	/**
	 * Preferences that outlive the restarts of this screen: type, rancount, click3, review3, dat
	 * and recount; the score dialog, the back dialog and onValueSelected write click3 and review3
	 * before leaving.
	 */
	SharedPreferences gram;
	/**
	 * One editor kept for the activity's whole life; every put is followed by commit, and several
	 * reads of review3 also commit it with nothing pending.
	 */
	SharedPreferences.Editor edit;
	/**
	 * One slot per MR or IW box: -1 while the box is not picked, otherwise the box's own index,
	 * which is also the index into ques of the chosen text.
	 */
	int[] ansClicked;
	/**
	 * The 10-second MR/IW countdown; timeenew creates a fresh one each time, and the old one is
	 * cancelled first wherever isRunning is true.
	 */
	CountDownTimer waitTimer;

	/**
	 * ansLen is how many items the MR/IW question expects to be picked; sets is 1 while an MR
	 * question is drawn, 2 for IW and 0 otherwise, and tells the countdown's onFinish which
	 * timeout handler to call.
	 */
	int ansLen, sets;
	/**
	 * True from the countdown's first tick until it finishes or is cancelled; every cancel site
	 * clears it so that a new countdown can start.
	 */
	boolean isRunning = false;
	/**
	 * How many questions a new session draws, read from gram; the score dialog also shows it as
	 * the total.
	 */
	int rancount;
	Button btnscoreok;
	TextView txttime;
	/**
	 * Chooses the label of the back dialog's submit button: 0 gives Submit and any other value
	 * Show Result; the score dialog buttons set it before restarting the screen.
	 */
	int dia = 0;
	/**
	 * Created and loaded in onCreate only when remo is not okremove; the exit paths test the same
	 * flag before they touch it.
	 */
	InterstitialAd interstitialAd;
	/**
	 * Banner container; it is hidden when ads are removed and otherwise filled through
	 * MainActivity.load_addFromMain1.
	 */
	LinearLayout add;
	/**
	 * The four MF picks of each question joined by '$', written by mfans.
	 */
	String[] mfstored;
	/**
	 * costored holds each CO question's one or two picks joined by '$'; mrstored and iwstored keep
	 * each MR or IW question's comma-led pick list.
	 */
	String costored[], mrstored[], iwstored[];
	/**
	 * Working copy of randomtime inside the Timer task.
	 */
	int t;
	/**
	 * Timer started by timee on every resume; it is cancelled in onPause, on the HOME key, and by
	 * its own task once randomtime reaches 0.
	 */
	Timer t1;
	/**
	 * Shows the correct CO answer text after a miss.
	 */
	TextView txtcoans;

	/**
	 * Sets up the screen: applies the stored theme colour, loads ads unless they are removed and
	 * opens the question database. A new session (click3 and review3 both 0) draws rancount unseen
	 * Random Q&A questions and keeps their uids in random_save; Retry, the review buttons and the
	 * chart reload that session's questions, filtered by click3 as the score dialog set it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.practicelayout);

		// A valid colour string must be stored under color before this screen opens, because every
		// Color.parseColor call here and in the dialogs throws on anything it cannot parse.
		mPreferences = getSharedPreferences("", MODE_PRIVATE);
		gram = getSharedPreferences("gram", MODE_PRIVATE);
		edit = gram.edit();
		// type and rancount come from gram; click3 and review3 were left there by whichever dialog
		// restarted this screen, and both are 0 when a fresh session is wanted.
		type = gram.getString("type", "");
		rancount = gram.getInt("rancount", 0);
		int click3 = gram.getInt("click3", 0);
		review3 = gram.getInt("review3", 0);
		// The status bar colour can only be set from Lollipop on; older versions keep the default.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(Color.parseColor("" + mPreferences.getString("color", "")));
		}
		ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(""
				+ mPreferences.getString("color", "")));
		getSupportActionBar().setBackgroundDrawable(colorDrawable);

		// A custom action-bar view replaces the title: its noti child is hidden and noti1 carries
		// the screen name.
		ActionBar mActionBar = getSupportActionBar();
		View mCustomView = LayoutInflater.from(this).inflate(R.layout.noti, null);
		TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.noti1);
		mCustomView.findViewById(R.id.noti).setVisibility(View.GONE);
		mTitleTextView.setText("Random Q&A");
		mActionBar.setCustomView(mCustomView);
		mActionBar.setDisplayShowCustomEnabled(true);

		findViewById(R.id.mainframe).setBackgroundColor(Color.parseColor(""
				+ mPreferences.getString("color", "")));
		findViewById(R.id.framebottom).setBackgroundColor(Color.parseColor(""
				+ mPreferences.getString("color", "")));

		add = (LinearLayout) findViewById(R.id.linearadd);
		// With ads removed the banner is hidden and no interstitial is created, so interstitialAd
		// stays null for this instance.
		if (mPreferences.getString("remo", "").equals("okremove")) {
			add.setVisibility(View.GONE);
		} else {
			// Loading the banner is left to MainActivity; the interstitial created here is the one
			// shown when the score dialog or the back dialog closes the screen.
			MainActivity.load_addFromMain1(add);
			interstitialAd = new InterstitialAd(random_qa.this);
			interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			interstitialAd.loadAd(new AdRequest.Builder().build());
		}
		// createDataBase must run before openDataBase; an IOException there ends the screen with
		// an Error rather than letting it continue without data.
		myDbHelper = new DataBaseHelper(this);
		try {
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		myDbHelper.openDataBase();

		// The wave view serves as the MR/IW countdown display, with its own progress text turned
		// off.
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
		linercoans1 = (LinearLayout) findViewById(R.id.linercoans1);
		txtcoans = (TextView) findViewById(R.id.txtcoans);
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
		// This screen has no lesson popup.
		findViewById(R.id.btndoud).setVisibility(View.INVISIBLE);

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

		// Every question layout starts hidden; assign shows only the ones its qtype needs.
		choice1.setVisibility(View.GONE);
		choice2.setVisibility(View.GONE);
		choice3.setVisibility(View.GONE);
		choice4.setVisibility(View.GONE);
		predicate.setVisibility(View.GONE);
		linerpredicate.setVisibility(View.GONE);
		linerquestions.setVisibility(View.GONE);
		txtmfans.setVisibility(View.INVISIBLE);
		// The tags tell onTouch which option button to show again when a box is cleared.
		Button[] opts = { btnoption1, btnoption2, btnoption3, btnoption4, btncoopt1, btncoopt2,
				btncoopt3, btncoopt4, btncoopt5, btncoopt6 };
		for (int i = 0; i < opts.length; i++) {
			opts[i].setOnClickListener(this);
			// i from 0 to 3 gives btnoption1 to btnoption4 the tags 1 to 4, and i from 4 to 9
			// gives btncoopt1 to btncoopt6 the tags 1 to 6; for example, i 6 is btncoopt3 with tag
			// 3. The tags are Integers, so a box tagged with a String never equals one.
			opts[i].setTag(i < 4 ? i + 1 : i - 3);
		}
		// Boxes start disabled; onClick enables a box when it fills it, and Android only passes
		// touches to a view's OnTouchListener while the view is enabled, so only filled boxes can
		// be cleared.
		EditText[] boxes = { edtans1, edtans2, edtans3, edtans4, edtcoans1, edtcoans2 };
		for (EditText box : boxes) {
			box.setOnTouchListener(this);
			box.setEnabled(false);
		}

		// The indpra counter restarts from 0 each time this screen opens.
		MainActivity.sharedPrefAddInt("indpra", 0, mPreferences);

		db = myDbHelper.getReadableDatabase();
		if (click3 == 0 && review3 == 0) {
			// A new session: rancount of the questions not yet shown, saved in random_save in
			// place of the previous session's uids.
			c1 = db.rawQuery("select * from questiontable where topic_id='100' and rand_no='0' and qtype!='MF' ORDER BY RANDOM() LIMIT ?",
					new String[] { "" + rancount });
			// The same uids replace the contents of random_save, old rows deleted first, so that
			// details() and the reloads see only this session; column 2 of the cursor is uid.
			db = myDbHelper.getWritableDatabase();
			db.delete("random_save", null, null);
			for (int i = 0; i < c1.getCount(); i++) {
				c1.moveToPosition(i);
				ContentValues cv = new ContentValues();
				cv.put("uid", c1.getString(2));
				db.insert("random_save", null, cv);
			}
		} else {
			// The same session again: click3 0 takes all of its questions, 1, 2 and 3 those with
			// that ques_att, and 4 those with ques_att '0'.
			String sql = "select questiontable.* from questiontable, random_save where questiontable.uid=random_save.uid";
			if (click3 == 0) {
				c1 = db.rawQuery(sql + " ORDER BY RANDOM()", null);
			} else {
				// Example: click3 2 binds '2' and loads the session's wrong answers, while click3
				// 4 binds '0'; the order is reshuffled on every reload.
				c1 = db.rawQuery(sql + " and ques_att=? ORDER BY RANDOM()",
						new String[] { click3 == 4 ? "0" : "" + click3 });
			}
		}

		// Columns are read by position: 0 id, 1 topic_id, 2 uid, 3 qtype, 4 header, 5 questions,
		// 6 options, 7 answers, 10 ques_att and 11 ans_pos.
		totalquestions = c1.getCount();
		id = new String[totalquestions];
		uid = new String[totalquestions];
		topics_Id = new String[totalquestions];
		qtype = new String[totalquestions];
		header = new String[totalquestions];
		questions = new String[totalquestions];
		options = new String[totalquestions];
		answers = new String[totalquestions];
		// right and rw start as the cursor's ques_att and ans_pos, but assign re-reads both from
		// the database for the question it draws.
		right = new int[totalquestions];
		rw = new String[totalquestions];
		iwstored = new String[totalquestions];
		mrstored = new String[totalquestions];
		mfstored = new String[totalquestions];
		costored = new String[totalquestions];
		for (int i = 0; i < totalquestions; i++) {
			c1.moveToPosition(i);
			id[i] = c1.getString(0);
			topics_Id[i] = c1.getString(1);
			uid[i] = c1.getString(2);
			qtype[i] = c1.getString(3);
			header[i] = c1.getString(4);
			questions[i] = c1.getString(5);
			options[i] = c1.getString(6);
			answers[i] = c1.getString(7);
			right[i] = c1.getInt(10);
			rw[i] = c1.getString(11);
			// The four stored-pick arrays start as empty strings and only the answer handlers of
			// the matching type fill them.
			iwstored[i] = "";
			mrstored[i] = "";
			mfstored[i] = "";
			costored[i] = "";
		}

		// This format must match what is stored under dat, or every opening would count as a new
		// day and reset recount.
		strDate = new SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().getTime());
		// recount numbers the sessions of the day; testreview rows carry it.
		if (!gram.getString("dat", "").equals(strDate)) {
			edit.putString("dat", strDate);
			edit.putInt("recount", 0);
			edit.commit();
		}
		// Only a fresh session raises recount; reloads for review, retry or skipped questions
		// reuse the number, so their testreview rows group with the original session.
		if (click3 == 0 && review3 == 0) {
			edit.putInt("recount", gram.getInt("recount", 0) + 1);
			edit.commit();
		}

		// With no rows, assign is never called here, so the question area stays as set up above
		// and only the toast tells the user.
		if (totalquestions > 0) {
			assign();
		} else {
			Toast.makeText(getBaseContext(), "no Questions", Toast.LENGTH_SHORT).show();
		}

		// Previous and Next only move pos; assign undoes a step past either end, and a step past
		// the last question opens the score dialog.
		preview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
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
	}

	/**
	 * Draws the question at pos or handles a pos outside 0 to totalquestions - 1. Each call resets
	 * the pick counters and countdown state, re-reads ques_att and ans_pos for uid[pos], and takes
	 * one of two halves: an answerable view when ques_att is neither 1 nor 2, or a read-only
	 * result view rebuilt from the stored ans_pos. Every answer path ends by posting pos++ and
	 * another assign, so assign is entered once per question shown.
	 */
	public void assign() {
		// The counters and sets belong to the previous question; clearing them first keeps a stale
		// pick count or timeout target from reaching the new one.
		cnt1 = 0;
		cnt = 0;
		waveProgress.setVisibility(View.GONE);
		sets = 0;
		// A countdown left running from an MR/IW question would otherwise fire its timeout handler
		// against this question.
		if (isRunning) {
			waitTimer.cancel();
			isRunning = false;
		}
		// Answer handlers lock Previous and Next while their advance is pending; drawing any
		// question unlocks them.
		next.setClickable(true);
		preview.setClickable(true);
		if (pos == 0)
			preview.setVisibility(View.INVISIBLE);
		else
			preview.setVisibility(View.VISIBLE);
		// review3 is re-read from gram on every draw, so the branches below see the current flag.
		review3 = gram.getInt("review3", 0);
		edit.commit();
		if (pos == totalquestions - 1 && review3 == 0)
			next.setVisibility(View.VISIBLE);
		else
			next.setVisibility(View.VISIBLE);

		// Example with 5 questions: after the last is answered pos becomes 5, is set back to 4 and
		// the score dialog opens; Previous at the first question gives -1, which is set back to 0
		// and nothing is redrawn.
		if (pos < 0) {
			pos++;
			System.out.println("can not move previous");
		} else if (pos >= totalquestions) {
			pos--;
			System.out.println("can not move next");
			details();
		} else {
			// ques_att and ans_pos are fetched again because the answer handlers write them
			// straight to the table after the arrays were filled; uid is the lookup key.
			db = myDbHelper.getReadableDatabase();
			Cursor c1 = db.rawQuery("select * from questiontable where uid='"
					+ uid[pos] + "'  ", null);
			c1.moveToFirst();
			System.out.println("select * from questiontable where uid='"
					+ uid[pos] + "'");

			right[pos] = c1.getInt(c1.getColumnIndex("ques_att"));
			rw[pos] = c1.getString(c1.getColumnIndex("ans_pos"));

			if (right[pos] != 1 && right[pos] != 2) {
				// question not answered yet: show it for answering
				System.out.println("topic id ----:" + topics_Id[pos]);
				int re = gram.getInt("review3", 0);
				edit.commit();
				// Only outside review does showing a question set ques_att 3, which the score
				// dialog counts as Skipped until an answer overwrites it with 1 or 2.
				if (right[pos] != 1 && right[pos] != 2 && re == 0) {
					db = myDbHelper.getWritableDatabase();
					db.execSQL("UPDATE questiontable SET ques_att='3'where uid='"
							+ uid[pos] + "' ;");
					System.out.println("UPDATE questiontable SET ques_att='3'where uid='"
							+ uid[pos] + "' ;");
					// indpra goes up by one for each question drawn for answering; when it reaches
					// 15 it returns to 0 whether or not an ad was ready, so an ad appears at most
					// once per 15 questions.
					MainActivity.sharedPrefAddInt("indpra",
							mPreferences.getInt("indpra", 0) + 1, mPreferences);
					// an interstitial ad is shown every 15 questions
					if (mPreferences.getInt("indpra", 0) == 15) {
						// A loaded interstitial is shown and a new one requested; one that is not
						// loaded is simply passed over for this round.
						if (MainActivity.quesinterstitialAd != null
								&& MainActivity.quesinterstitialAd.isLoaded()) {
							MainActivity.quesinterstitialAd.show();
							MainActivity.loadInterstialAdd1(getBaseContext());
						}
						MainActivity.sharedPrefAddInt("indpra", 0, mPreferences);
					}
				}
				if (type.equals("Practice")) {
					time.setVisibility(View.INVISIBLE);
				} else if (type.equals("Test")) {
					review3 = gram.getInt("review3", 0);
					edit.commit();
					if (review3 == 0) {
						time.setVisibility(View.VISIBLE);
						// Reading the offset, stopping and re-basing on the same offset keeps the
						// displayed time running across questions: for a base of 1000 and
						// elapsedRealtime 5000 the offset is -4000 and the new base is again about
						// 1000.
						timeWhenStopped = time.getBase()
								- SystemClock.elapsedRealtime();
						time.stop();
						time.setBase(SystemClock.elapsedRealtime()
								+ timeWhenStopped);
						time.start();
					} else
						time.setVisibility(View.INVISIBLE);
				}
				// rand_no 1 takes the question out of the pool that new sessions draw from,
				// whether or not it is then answered.
				db = myDbHelper.getReadableDatabase();
				db.execSQL("UPDATE questiontable SET rand_no='1' WHERE id='"
						+ id[pos] + "';");
				System.out.println("UPDATE questiontable SET rand_no='1' WHERE id='"
						+ id[pos] + "';");
				System.out.println("atten----:" + right[pos]);
				// Removing the old checkboxes and restoring the plain choice backgrounds clears
				// what the previous question left on views that every type shares.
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
				// The counter text is one-based: pos 0 of 12 reads 1/12.
				txtlevel.setText(pos + 1 + "/" + totalquestions);
				progress.setMax(totalquestions);
				progress.setProgress(pos + 1);

				// Each qtype branch hides the other types' views and shows its own; a qtype
				// outside the handled ones draws nothing beyond the common reset above.
				String qty = qtype[pos];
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
					linercoans1.setVisibility(View.GONE);
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);
					// TF options are '$'-separated, and the first two parts become the choices;
					// the string needs at least two parts.
					String tfoption = options[pos];
					String[] option = tfoption.split("\\$");
					int len = option.length;
					choice1.setVisibility(View.VISIBLE);
					choice2.setVisibility(View.VISIBLE);
					framechoice1.setVisibility(View.VISIBLE);

					linerquestions.setVisibility(View.VISIBLE);
					txtheader.setText(header[pos]);
					txtquestion.setText(questions[pos]);
					choice1.setText(option[0]);
					choice2.setText(option[1]);
					// In review the correct choice is marked as soon as the question is drawn, and
					// a tap does not score.
					if (review3 != 0) {
						String tfan = answers[pos];
						if (tfan.equalsIgnoreCase(choice2.getText().toString())) {
							choice2.setBackgroundResource(R.drawable.iw_right);
						} else if (tfan.equalsIgnoreCase(choice1.getText()
								.toString())) {
							choice1.setBackgroundResource(R.drawable.iw_right);
						}
					}
					// Answers with the first choice: outside review it locks both choices and
					// navigation, marks the tap right or wrong, writes ques_att 1 or 2 and ans_pos
					// 1, and posts the advance after 1500 ms.
					choice1.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							review3 = gram.getInt("review3", 0);
							edit.commit();
							if (review3 == 0) {
								choice1.setClickable(false);
								choice2.setClickable(false);
								next.setClickable(false);
								preview.setClickable(false);
								String tfan = answers[pos];
								if (tfan.equalsIgnoreCase(choice1.getText()
										.toString())) {
									choice1.setBackgroundResource(R.drawable.iw_right);
									Handler mHandler = new Handler();
									// The advance is only posted here; the UPDATE below runs
									// first, while pos still names the answered question.
									mHandler.postDelayed(new Runnable() {

										@Override
										public void run() {
											pos++;
											assign();
										}
									}, 1500);
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
											+ uid[pos] + "' ;");
								} else {
									// A wrong tap marks the tapped choice as wrong and also marks
									// the correct one, so the answer stays visible during the 1500
									// ms pause.
									choice1.setBackgroundResource(R.drawable.iw_rong);
									if (tfan.equalsIgnoreCase(choice2.getText()
											.toString())) {
										choice2.setBackgroundResource(R.drawable.iw_right);
									}
									Handler mHandler = new Handler();
									mHandler.postDelayed(new Runnable() {

										@Override
										public void run() {
											pos++;
											assign();
										}
									}, 1500);
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
											+ uid[pos] + "' ;");
								}
								// ans_pos records which choice was tapped, 1 here; the result view
								// marks that choice wrong and then marks the correct one, so a
								// right tap ends up marked right.
								db = myDbHelper.getWritableDatabase();
								db.execSQL("UPDATE questiontable SET ans_pos='1' where uid='"
										+ uid[pos] + "';");
							}
							// The testreview row sits outside the review3 test, so every tap
							// writes one, with clickid 1 for this choice and the session's recount
							// as count.
							int recount = gram.getInt("recount", 0);
							db = myDbHelper.getWritableDatabase();
							ContentValues cv = new ContentValues();
							cv.put("uid", uid[pos]);
							cv.put("clickid", 1);
							cv.put("date", strDate);
							cv.put("count", recount);
							cv.put("testtype", "Randomqa");
							cv.put("title", "Random Q&A");
							db.insert("testreview", null, cv);
							System.out.println(uid[pos] + "--" + strDate
									+ "--" + recount);
							System.out.println("Data added to testreview table");
							db.close();
						}
					});
					// The second choice's handler, with the same flow; it stores ans_pos and
					// clickid 2.
					choice2.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							review3 = gram.getInt("review3", 0);
							edit.commit();
							if (review3 == 0) {
								choice1.setClickable(false);
								choice2.setClickable(false);
								next.setClickable(false);
								preview.setClickable(false);
								String tfan = answers[pos];
								if (tfan.equalsIgnoreCase(choice2.getText()
										.toString())) {
									choice2.setBackgroundResource(R.drawable.iw_right);
									Handler mHandler = new Handler();
									mHandler.postDelayed(new Runnable() {

										@Override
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
									if (tfan.equalsIgnoreCase(choice1.getText()
											.toString())) {
										choice1.setBackgroundResource(R.drawable.iw_right);
									}
									Handler mHandler = new Handler();
									mHandler.postDelayed(new Runnable() {

										@Override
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
							cv.put("testtype", "Randomqa");
							cv.put("title", "Random Q&A");
							db.insert("testreview", null, cv);
							System.out.println(uid[pos] + "--" + strDate
									+ "--" + recount);
							System.out.println("Data added to testreview table");
							db.close();
						}
					});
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
					linercoans1.setVisibility(View.GONE);
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);
					String tfoption = options[pos];
					String[] option = tfoption.split("\\$");
					int len = option.length;
					// An empty question text hides the prompt row, leaving the header and the
					// choices alone on screen.
					int len1 = questions[pos].length();
					linerpredicate.setVisibility(View.GONE);

					// Only two- and four-option MC questions are drawn; any other count leaves
					// every choice button hidden.
					if (len == 2) {
						framechoice1.setVisibility(View.VISIBLE);
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						if (len1 > 0) {
							linerquestions.setVisibility(View.VISIBLE);
						} else {
							linerquestions.setVisibility(View.GONE);
						}
						txtheader.setText(header[pos]);
						txtquestion.setText(questions[pos]);
						choice1.setText(option[0]);
						choice2.setText(option[1]);
						review3 = gram.getInt("review3", 0);
						if (review3 != 0) {
							String tfan = answers[pos];
							if (tfan.equalsIgnoreCase(choice2.getText()
									.toString())) {
								choice2.setBackgroundResource(R.drawable.iw_right);
							} else if (tfan.equalsIgnoreCase(choice1.getText()
									.toString())) {
								choice1.setBackgroundResource(R.drawable.iw_right);
							}
						}
						// Same answer flow as TF for choice 1 of 2: ques_att 1 or 2, ans_pos and
						// clickid 1, advance after 1500 ms.
						choice1.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								review3 = gram.getInt("review3", 0);
								edit.commit();
								if (review3 == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									next.setClickable(false);
									preview.setClickable(false);
									String tfan = answers[pos];
									if (tfan.equalsIgnoreCase(choice1.getText()
											.toString())) {
										choice1.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {

											@Override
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
										if (tfan.equalsIgnoreCase(choice2
												.getText().toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {

											@Override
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
								cv.put("testtype", "Randomqa");
								cv.put("title", "Random Q&A");
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out.println("Data added to testreview table");
								db.close();
							}
						});
						// Choice 2 of 2: same flow, storing ans_pos and clickid 2.
						choice2.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								review3 = gram.getInt("review3", 0);
								edit.commit();
								if (review3 == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									next.setClickable(false);
									preview.setClickable(false);
									String tfan = answers[pos];
									if (tfan.equalsIgnoreCase(choice2.getText()
											.toString())) {
										choice2.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {

											@Override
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
										if (tfan.equalsIgnoreCase(choice1
												.getText().toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {

											@Override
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
								cv.put("testtype", "Randomqa");
								cv.put("title", "Random Q&A");
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out.println("Data added to testreview table");
								db.close();
							}
						});
					} else if (len == 4) {
						framechoice1.setVisibility(View.VISIBLE);
						framechoice3.setVisibility(View.VISIBLE);
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						choice3.setVisibility(View.VISIBLE);
						choice4.setVisibility(View.VISIBLE);
						if (len1 > 0) {
							linerquestions.setVisibility(View.VISIBLE);
						} else {
							linerquestions.setVisibility(View.GONE);
						}
						txtheader.setText(header[pos]);
						txtquestion.setText(questions[pos]);
						choice1.setText(option[0]);
						choice2.setText(option[1]);
						choice3.setText(option[2]);
						choice4.setText(option[3]);
						review3 = gram.getInt("review3", 0);
						// Review marks the first choice whose text equals the answer, testing
						// choice 2 before choices 1, 3 and 4; with duplicate texts only one choice
						// is marked.
						if (review3 != 0) {
							String tfan = answers[pos];
							if (tfan.equalsIgnoreCase(choice2.getText()
									.toString())) {
								choice2.setBackgroundResource(R.drawable.iw_right);
							} else if (tfan.equalsIgnoreCase(choice1.getText()
									.toString())) {
								choice1.setBackgroundResource(R.drawable.iw_right);
							} else if (tfan.equalsIgnoreCase(choice3.getText()
									.toString())) {
								choice3.setBackgroundResource(R.drawable.iw_right);
							} else if (tfan.equalsIgnoreCase(choice4.getText()
									.toString())) {
								choice4.setBackgroundResource(R.drawable.iw_right);
							}
						}
						// Choice 1 of 4 locks all four choices and navigation; on a miss, the
						// first other choice whose text matches the answer is marked right.
						choice1.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								review3 = gram.getInt("review3", 0);
								edit.commit();
								if (review3 == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String tfan = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (tfan.equalsIgnoreCase(choice1.getText()
											.toString())) {
										choice1.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {

											@Override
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
										if (tfan.equalsIgnoreCase(choice2
												.getText().toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (tfan.equalsIgnoreCase(choice3
												.getText().toString())) {
											choice3.setBackgroundResource(R.drawable.iw_right);
										} else if (tfan.equalsIgnoreCase(choice4
												.getText().toString())) {
											choice4.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {

											@Override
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
								cv.put("testtype", "Randomqa");
								cv.put("title", "Random Q&A");
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out.println("Data added to testreview table");
								db.close();
							}
						});
						// Choice 2 of 4: same flow, with ans_pos and clickid 2.
						choice2.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								review3 = gram.getInt("review3", 0);
								edit.commit();
								if (review3 == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String tfan = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (tfan.equalsIgnoreCase(choice2.getText()
											.toString())) {
										choice2.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {

											@Override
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
										if (tfan.equalsIgnoreCase(choice1
												.getText().toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										} else if (tfan.equalsIgnoreCase(choice3
												.getText().toString())) {
											choice3.setBackgroundResource(R.drawable.iw_right);
										} else if (tfan.equalsIgnoreCase(choice4
												.getText().toString())) {
											choice4.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {

											@Override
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
								cv.put("testtype", "Randomqa");
								cv.put("title", "Random Q&A");
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out.println("Data added to testreview table");
								db.close();
							}
						});
						// Choice 3 of 4: same flow, with ans_pos and clickid 3.
						choice3.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								review3 = gram.getInt("review3", 0);
								edit.commit();
								if (review3 == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String tfan = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (tfan.equalsIgnoreCase(choice3.getText()
											.toString())) {
										choice3.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {

											@Override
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
										if (tfan.equalsIgnoreCase(choice1
												.getText().toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										} else if (tfan.equalsIgnoreCase(choice2
												.getText().toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (tfan.equalsIgnoreCase(choice4
												.getText().toString())) {
											choice4.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {

											@Override
											public void run() {
												pos++;
												assign();
											}
										}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
												+ uid[pos] + "' ;");
									}
									// ans_pos 3 lets the result view mark choice3 as the one that
									// was tapped.
									db = myDbHelper.getWritableDatabase();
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
								cv.put("testtype", "Randomqa");
								cv.put("title", "Random Q&A");
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out.println("Data added to testreview table");
								db.close();
							}
						});
						// Choice 4 of 4: same flow, with ans_pos and clickid 4.
						choice4.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								review3 = gram.getInt("review3", 0);
								edit.commit();
								if (review3 == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String tfan = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (tfan.equalsIgnoreCase(choice4.getText()
											.toString())) {
										choice4.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {

											@Override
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
										if (tfan.equalsIgnoreCase(choice1
												.getText().toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										} else if (tfan.equalsIgnoreCase(choice2
												.getText().toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (tfan.equalsIgnoreCase(choice3
												.getText().toString())) {
											choice3.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {

											@Override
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
								cv.put("testtype", "Randomqa");
								cv.put("title", "Random Q&A");
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out.println("Data added to testreview table");
								db.close();
							}
						});
					}
				} else if (qty.equals("MR")) {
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
					linercoans1.setVisibility(View.GONE);
					linerquestions.setVisibility(View.GONE);
					predicate.setVisibility(View.VISIBLE);
					linerpredicate.setVisibility(View.VISIBLE);
					// For MR the items to pick come from questions, not from options; answers
					// holds the correct items, and ansLen of them must be picked before the
					// question is scored.
					String tfoption = questions[pos];
					ques = tfoption.split("\\$");
					queslen = ques.length;
					System.out.println("IW----Questions lenth----:" + queslen);
					String tfoption1 = answers[pos];
					answer = tfoption1.split("\\$");
					ansLen = answer.length;
					System.out.println("IW Ans Le-----" + ansLen);
					txtheader.setText(header[pos]);

					// Outside review a countdown starts unless one is already running; every pick
					// restarts it.
					if (review3 == 0) {
						if (!isRunning) {
							timeenew();
							waveProgress.setVisibility(View.VISIBLE);
						}
					}
					// sets 1 sends the countdown's end to mr_correct1.
					sets = 1;
					// A fresh array for every draw; the slots from queslen to 99 stay null.
					but1 = new CheckBox[100];
					// ansClicked is rebuilt for this question, and each slot is set to -1 as its
					// checkbox is created.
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
						// this remains the listener only in review, where onClick ignores MR;
						// outside review the anonymous listener below replaces it, since a view
						// keeps one click listener.
						but1[k].setOnClickListener(this);
						predicate.addView(but1[k]);
						// Clearing the pick list on every pass has the same effect as clearing it
						// once, since nothing is picked yet.
						mrpicks = "";

						review3 = gram.getInt("review3", 0);
						edit.commit();
						if (review3 == 0) {
							// Toggles one item: a new pick enters ansClicked, cnt1 and mrpicks and
							// scores the question once cnt1 reaches ansLen; a second tap on a
							// picked item undoes all three.
							but1[k]
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											// Every tap restarts the 10-second countdown, so the
											// limit applies to the gap between picks rather than
											// to the whole question.
											if (isRunning) {
												waitTimer.cancel();
												isRunning = false;
											}
											if (isRunning == false) {
												timeenew();
												waveProgress
														.setVisibility(View.VISIBLE);
											}

											// The tag is the item's index into ques, set when the
											// checkbox was built.
											int id = (Integer) v.getTag();

											if (ansClicked[id] == -1) {
												cnt1++;
												System.out.println("cnt----"
														+ cnt1);
												// Example: picking items 0 and then 3 gives ",0,3".
												mrpicks = mrpicks + "," + id;
												ansClicked[id] = id;
												but1[(Integer) v.getTag()]
														.setBackgroundResource(R.drawable.iw_click);

												// all expected answers picked
												if (cnt1 == ansLen) {
													// Every item is locked so that no tap can change the
													// picks while mr_correct colours and stores them.
													for (k = 0; k < queslen; k++) {
														but1[k]
																.setEnabled(false);
													}
													next.setClickable(false);
													preview.setClickable(false);
													cnt1 = 0;
													waveProgress
															.setVisibility(View.GONE);
													waitTimer.cancel();
													isRunning = false;
													mr_correct();
												}
											} else {
												but1[(Integer) v.getTag()]
														.setBackgroundResource(R.drawable.transparentshape);
												cnt1--;
												// An unpick brackets the list with commas: removing
												// 0 from ",0,3" gives ",0,3," then ",3," then ",3";
												// the commas keep 1 from matching inside 11, and
												// removing the only pick leaves an empty list.
												mrpicks = (mrpicks + ",").replace("," + id + ",", ",").replaceAll(",$", "");
												ansClicked[id] = -1;
											}
										}
									});
						} else {
							// In review nothing is picked, so this pass colours only the correct
							// items. It runs inside the outer loop, and the slots above k still
							// hold the 0 that new int[] gives them, so the -1 test skips the boxes
							// not yet built.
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
					linercoans1.setVisibility(View.GONE);
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);
					linerquestions.setVisibility(View.VISIBLE);

					// FB shows the sentence with each '$' turned into a space and is answered with
					// choice buttons like MC; only two or four options are drawn.
					String tfoption = options[pos];
					String[] option = tfoption.split("\\$");
					int len = option.length;
					if (len == 2) {
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						framechoice1.setVisibility(View.VISIBLE);
						txtheader.setText(header[pos]);
						String fbques = questions[pos];
						fbques = fbques.replace("$", " ");
						txtquestion.setText(fbques);
						choice1.setText(option[0]);
						choice2.setText(option[1]);
						if (review3 != 0) {
							String tfan = answers[pos];
							if (tfan.equalsIgnoreCase(choice2.getText()
									.toString())) {
								choice2.setBackgroundResource(R.drawable.iw_right);
							} else if (tfan.equalsIgnoreCase(choice1.getText()
									.toString())) {
								choice1.setBackgroundResource(R.drawable.iw_right);
							}
						}
						// Choice 1 of 2 for FB: same flow as TF, with ans_pos and clickid 1.
						choice1.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								review3 = gram.getInt("review3", 0);
								edit.commit();
								if (review3 == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									next.setClickable(false);
									preview.setClickable(false);
									String tfan = answers[pos];
									if (tfan.equalsIgnoreCase(choice1.getText()
											.toString())) {
										choice1.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {

											@Override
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
										if (tfan.equalsIgnoreCase(choice2
												.getText().toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {

											@Override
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
								cv.put("testtype", "Randomqa");
								cv.put("title", "Random Q&A");
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out.println("Data added to testreview table");
								db.close();
							}
						});
						// Choice 2 of 2 for FB: ans_pos and clickid 2.
						choice2.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								review3 = gram.getInt("review3", 0);
								edit.commit();
								if (review3 == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									next.setClickable(false);
									preview.setClickable(false);
									String tfan = answers[pos];
									if (tfan.equalsIgnoreCase(choice2.getText()
											.toString())) {
										choice2.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {

											@Override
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
										if (tfan.equalsIgnoreCase(choice1
												.getText().toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {

											@Override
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
								cv.put("testtype", "Randomqa");
								cv.put("title", "Random Q&A");
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out.println("Data added to testreview table");
								db.close();
							}
						});
					} else if (len == 4) {
						// The four-option FB layout shows both choice rows and the sentence.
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
						choice1.setText(option[0]);
						choice2.setText(option[1]);
						choice3.setText(option[2]);
						choice4.setText(option[3]);
						// Review marks the matching choice, testing choice 2 first, as for MC.
						if (review3 != 0) {
							String tfan = answers[pos];
							if (tfan.equalsIgnoreCase(choice2.getText()
									.toString())) {
								choice2.setBackgroundResource(R.drawable.iw_right);
							} else if (tfan.equalsIgnoreCase(choice1.getText()
									.toString())) {
								choice1.setBackgroundResource(R.drawable.iw_right);
							} else if (tfan.equalsIgnoreCase(choice3.getText()
									.toString())) {
								choice3.setBackgroundResource(R.drawable.iw_right);
							} else if (tfan.equalsIgnoreCase(choice4.getText()
									.toString())) {
								choice4.setBackgroundResource(R.drawable.iw_right);
							}
						}
						// Choice 1 of 4 for FB: locks all choices and navigation and stores
						// ans_pos and clickid 1.
						choice1.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								review3 = gram.getInt("review3", 0);
								edit.commit();
								if (review3 == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String tfan = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (tfan.equalsIgnoreCase(choice1.getText()
											.toString())) {
										choice1.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {

											@Override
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
										if (tfan.equalsIgnoreCase(choice2
												.getText().toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (tfan.equalsIgnoreCase(choice3
												.getText().toString())) {
											choice3.setBackgroundResource(R.drawable.iw_right);
										} else if (tfan.equalsIgnoreCase(choice4
												.getText().toString())) {
											choice4.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {

											@Override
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
								cv.put("testtype", "Randomqa");
								cv.put("title", "Random Q&A");
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out.println("Data added to testreview table");
								db.close();
							}
						});
						// Choice 2 of 4 for FB: ans_pos and clickid 2.
						choice2.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								review3 = gram.getInt("review3", 0);
								edit.commit();
								if (review3 == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String tfan = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (tfan.equalsIgnoreCase(choice2.getText()
											.toString())) {
										choice2.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {

											@Override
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
										if (tfan.equalsIgnoreCase(choice1
												.getText().toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										} else if (tfan.equalsIgnoreCase(choice3
												.getText().toString())) {
											choice3.setBackgroundResource(R.drawable.iw_right);
										} else if (tfan.equalsIgnoreCase(choice4
												.getText().toString())) {
											choice4.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {

											@Override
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
								cv.put("testtype", "Randomqa");
								cv.put("title", "Random Q&A");
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out.println("Data added to testreview table");
								db.close();
							}
						});
						// Choice 3 of 4 for FB: ans_pos and clickid 3.
						choice3.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								review3 = gram.getInt("review3", 0);
								edit.commit();
								if (review3 == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String tfan = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (tfan.equalsIgnoreCase(choice3.getText()
											.toString())) {
										choice3.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {

											@Override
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
										if (tfan.equalsIgnoreCase(choice1
												.getText().toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										} else if (tfan.equalsIgnoreCase(choice2
												.getText().toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (tfan.equalsIgnoreCase(choice4
												.getText().toString())) {
											choice4.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {

											@Override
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
								cv.put("testtype", "Randomqa");
								cv.put("title", "Random Q&A");
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out.println("Data added to testreview table");
								db.close();
							}
						});
						// Choice 4 of 4 for FB: ans_pos and clickid 4.
						choice4.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								review3 = gram.getInt("review3", 0);
								edit.commit();
								if (review3 == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String tfan = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (tfan.equalsIgnoreCase(choice4.getText()
											.toString())) {
										choice4.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {

											@Override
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
										if (tfan.equalsIgnoreCase(choice1
												.getText().toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										} else if (tfan.equalsIgnoreCase(choice2
												.getText().toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (tfan.equalsIgnoreCase(choice3
												.getText().toString())) {
											choice3.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {

											@Override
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
								cv.put("testtype", "Randomqa");
								cv.put("title", "Random Q&A");
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out.println("Data added to testreview table");
								db.close();
							}
						});
					}
				} else if (qty.equals("IW")) { // IW QUES ANS HERE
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
					linercoans1.setVisibility(View.GONE);
					linerquestions.setVisibility(View.GONE);
					predicate.setVisibility(View.VISIBLE);
					linerpredicate.setVisibility(View.VISIBLE);
					// IW is laid out the same way as MR but uses but, cnt and iwpicks, and finishes
					// through iw_correct().
					String tfoption = questions[pos];
					// The same split as MR: the items come from questions and the expected picks
					// from answers.
					ques = tfoption.split("\\$");
					queslen = ques.length;
					System.out.println("IW----Questions lenth----:" + queslen);
					String tfoption1 = answers[pos];
					answer = tfoption1.split("\\$");
					ansLen = answer.length;
					System.out.println("IW Ans Le-----" + ansLen);
					txtheader.setText(header[pos]);

					if (review3 == 0) {
						if (!isRunning) {
							timeenew();
							waveProgress.setVisibility(View.VISIBLE);
						}
					}
					// sets 2 sends the countdown's end to iw_correct1.
					sets = 2;
					but = new CheckBox[100];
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
						iwpicks = "";

						review3 = gram.getInt("review3", 0);
						edit.commit();
						if (review3 == 0) {
							// Same toggle as for MR, counting in cnt and listing the picks in
							// iwpicks.
							but[k]
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											if (isRunning) {
												waitTimer.cancel();
												isRunning = false;
											}
											if (isRunning == false) {
												timeenew();
												waveProgress
														.setVisibility(View.VISIBLE);
											}
											int id = (Integer) v.getTag();
											if (ansClicked[id] == -1) {
												cnt++;
												iwpicks = iwpicks + "," + id;
												System.out.println("iw stored----"
														+ iwpicks);
												ansClicked[id] = id;
												but[(Integer) v.getTag()]
														.setBackgroundResource(R.drawable.iw_click);
												// all expected answers picked
												if (cnt == ansLen) {
													for (k = 0; k < queslen; k++) {
														but[k]
																.setEnabled(false);
													}
													next.setClickable(false);
													preview.setClickable(false);
													cnt = 0;
													waveProgress
															.setVisibility(View.GONE);
													waitTimer.cancel();
													isRunning = false;
													iw_correct();
												}
											} else {
												but[(Integer) v.getTag()]
														.setBackgroundResource(R.drawable.transparentshape);
												cnt--;
												// Same comma-bracketed removal as for MR: ",2,5"
												// without 5 becomes ",2".
												iwpicks = (iwpicks + ",").replace("," + id + ",", ",").replaceAll(",$", "");
												ansClicked[id] = -1;
											}
										}
									});
						} else {
							// Same review pass as for MR, colouring the correct items of the boxes
							// built so far.
							for (int i = 0; i < queslen; i++) {
								if (ansClicked[i] == -1) {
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
					linercoques.setVisibility(View.GONE);
					linercoques1.setVisibility(View.GONE);
					linercoques2.setVisibility(View.GONE);
					linercoans.setVisibility(View.GONE);
					linercoans1.setVisibility(View.GONE);
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);
					framechoice1.setVisibility(View.GONE);
					framechoice3.setVisibility(View.GONE);
					linerquestions.setVisibility(View.GONE);
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);
					// MF needs exactly four prompts and four options, each '$'-separated; fewer
					// than four parts in either would throw at the setText calls below.
					String tfoption = options[pos];
					String[] option = tfoption.split("\\$");
					int leno = option.length;
					System.out.println("mf------" + leno);
					String ques = questions[pos];
					String[] quesar = ques.split("\\$");
					int lenques = quesar.length;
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

					txtmfans.setVisibility(View.GONE);

					// Boxes are emptied and untagged so that onClick treats all four as free and
					// onTouch finds no option to restore.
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

					btnques1.setText(quesar[0]);
					btnques2.setText(quesar[1]);
					btnques3.setText(quesar[2]);
					btnques4.setText(quesar[3]);

					btnoption1.setText(option[0]);
					btnoption2.setText(option[1]);
					btnoption3.setText(option[2]);
					btnoption4.setText(option[3]);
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
					linerpredicate.setVisibility(View.GONE);

					btncoopt1.setVisibility(View.GONE);
					btncoopt2.setVisibility(View.GONE);
					btncoopt3.setVisibility(View.GONE);
					btncoopt4.setVisibility(View.GONE);
					btncoopt5.setVisibility(View.GONE);
					btncoopt6.setVisibility(View.GONE);

					linercoans1.setVisibility(View.GONE);

					txtheader.setText(header[pos]);

					// The CO question has two '$'-separated parts, shown in txtcoques1 and
					// txtcoques2.
					String coques = questions[pos];
					String[] coqtion = coques.split("\\$");
					txtcoques1.setText(coqtion[0]);
					txtcoques2.setText(coqtion[1]);

					String tfoption = options[pos];
					String[] option = tfoption.split("\\$");
					int leno = option.length;
					int lencoans;
					// Three options use one button row and six use two; any other count shows no
					// option buttons, since all six were hidden above.
					if (leno == 3) {
						linercoques.setVisibility(View.VISIBLE);
						linercoques1.setVisibility(View.VISIBLE);
						linercoques2.setVisibility(View.GONE);
						linercoans.setVisibility(View.VISIBLE);

						edtcoans1.setVisibility(View.GONE);
						edtcoans2.setVisibility(View.GONE);

						String coans = answers[pos];
						// The number of '$'-separated answers decides whether one or two boxes are
						// offered; the boxes are not focusable, so only option taps fill them.
						lencoans = coans.split("\\$").length;

						if (lencoans == 1) {
							edtcoans1.setVisibility(View.VISIBLE);
							edtcoans1.setBackgroundResource(R.drawable.iw_click);
							edtcoans1.setText("");
							edtcoans1.setTag("");
							edtcoans1.setFocusable(false);
						} else if (lencoans == 2) {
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

						btncoopt1.setText(option[0]);
						btncoopt2.setText(option[1]);
						btncoopt3.setText(option[2]);
					} else if (leno == 6) {
						linercoques.setVisibility(View.VISIBLE);
						linercoques1.setVisibility(View.VISIBLE);
						linercoques2.setVisibility(View.VISIBLE);
						linercoans.setVisibility(View.VISIBLE);

						edtcoans1.setVisibility(View.GONE);
						edtcoans2.setVisibility(View.GONE);

						String coans = answers[pos];
						lencoans = coans.split("\\$").length;

						if (lencoans == 1) {
							edtcoans1.setVisibility(View.VISIBLE);
							edtcoans1.setBackgroundResource(R.drawable.iw_click);
							edtcoans1.setText("");
							edtcoans1.setTag("");
							edtcoans1.setFocusable(false);
						} else if (lencoans == 2) {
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

						btncoopt1.setText(option[0]);
						btncoopt2.setText(option[1]);
						btncoopt3.setText(option[2]);
						btncoopt4.setText(option[3]);
						btncoopt5.setText(option[4]);
						btncoopt6.setText(option[5]);
					}
					// In review the option rows are hidden and the boxes are filled with the
					// correct answers, so the comparisons below always match and the boxes show as
					// right.
					if (review3 != 0) {
						linercoques1.setVisibility(View.GONE);
						linercoques2.setVisibility(View.GONE);
						String coans = answers[pos];
						String[] coans1 = coans.split("\\$");
						lencoans = coans1.length;
						if (lencoans == 1) {
							edtcoans1.setText("" + coans1[0]);
						} else if (lencoans == 2) {
							edtcoans1.setText("" + coans1[0]);
							edtcoans2.setText("" + coans1[1]);
						}
						String ques = answers[pos];
						String[] quesar = ques.split("\\$");
						if (quesar.length == 1) {
							if (edtcoans1.getText().length() != 0) {
								edtcoans1.setEnabled(false);
								edtcoans1.setFocusable(false);
								if (edtcoans1.getText().toString()
										.equalsIgnoreCase(quesar[0])) {
									edtcoans1.setBackgroundResource(R.drawable.iw_right);
								} else {
									edtcoans1.setBackgroundResource(R.drawable.iw_rong);
								}
							}
						} else if (quesar.length == 2
								&& edtcoans1.getText().length() != 0
								&& edtcoans2.getText().length() != 0) {
							edtcoans1.setEnabled(false);
							edtcoans2.setEnabled(false);
							edtcoans1.setFocusable(false);
							edtcoans2.setFocusable(false);
							if (edtcoans1.getText().toString()
									.equalsIgnoreCase(quesar[0])) {
								edtcoans1.setBackgroundResource(R.drawable.iw_right);
							} else {
								edtcoans1.setBackgroundResource(R.drawable.iw_rong);
							}
							if (edtcoans2.getText().toString()
									.equalsIgnoreCase(quesar[1])) {
								edtcoans2.setBackgroundResource(R.drawable.iw_right);
							} else {
								edtcoans2.setBackgroundResource(R.drawable.iw_rong);
							}
						}
					}
				}
			} else {
				// question already answered: show the stored result
				System.out.println("topic id ----:" + topics_Id[pos]);

				if (type.equals("Practice")) {

					time.setVisibility(View.INVISIBLE);

				} else if (type.equals("Test")) {

					review3 = gram.getInt("review3", 0);
					edit.commit();
					if (review3 == 0) {
						time.setVisibility(View.VISIBLE);

						timeWhenStopped = time.getBase()
								- SystemClock.elapsedRealtime();
						time.stop();
						time.setBase(SystemClock.elapsedRealtime()
								+ timeWhenStopped);
						time.start();
					} else
						time.setVisibility(View.INVISIBLE);

				}
				// The result view reuses the same views, so it first hides every type's layout and
				// resets the choices to their plain look.
				predicate.removeAllViews();
				predicate.setVisibility(View.GONE);
				linerpredicate.setVisibility(View.GONE);
				framechoice1.setVisibility(View.GONE);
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
				linercoans1.setVisibility(View.GONE);
				predicate.setVisibility(View.GONE);
				linerpredicate.setVisibility(View.GONE);
				choice1.setVisibility(View.GONE);
				choice2.setVisibility(View.GONE);
				choice3.setVisibility(View.GONE);
				choice4.setVisibility(View.GONE);
				choice1.setBackgroundResource(R.drawable.listback_2);
				choice2.setBackgroundResource(R.drawable.listback_2);
				choice3.setBackgroundResource(R.drawable.listback_2);
				choice4.setBackgroundResource(R.drawable.listback_2);

				// The choices stay unclickable because the listeners from an earlier draw are
				// still attached and would otherwise answer again.
				choice1.setClickable(false);
				choice2.setClickable(false);
				choice3.setClickable(false);
				choice4.setClickable(false);
				txtlevel.setText(pos + 1 + "/" + totalquestions);
				progress.setMax(totalquestions);
				progress.setProgress(pos + 1);
				String qty = qtype[pos];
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
					linercoans1.setVisibility(View.GONE);
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);

					String tfoption = options[pos];
					String[] option = tfoption.split("\\$");
					int len = option.length;
					choice1.setVisibility(View.VISIBLE);
					choice2.setVisibility(View.VISIBLE);
					framechoice1.setVisibility(View.VISIBLE);

					linerquestions.setVisibility(View.VISIBLE);
					txtheader.setText(header[pos]);
					txtquestion.setText(questions[pos]);
					choice1.setText(option[0]);
					choice2.setText(option[1]);
					// rw holds the number of the tapped choice; that choice is marked wrong first
					// and the correct one after, so when both are the same the right mark wins.
					// Example: rw "2" with an answer equal to choice 2's text leaves choice 2
					// marked right.
					if (rw[pos].equals("1")) {
						choice1.setBackgroundResource(R.drawable.iw_rong);
					} else if (rw[pos].equals("2")) {
						choice2.setBackgroundResource(R.drawable.iw_rong);
					}
					String tfan = answers[pos];
					// Spaces are stripped from choice 1's text before comparing, so a stored
					// answer without spaces still matches it.
					if (tfan.equalsIgnoreCase(choice1.getText().toString()
							.replace(" ", ""))) {
						choice1.setBackgroundResource(R.drawable.iw_right);
					} else if (tfan.equalsIgnoreCase(choice2.getText()
							.toString())) {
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
					linercoans1.setVisibility(View.GONE);
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);

					String tfoption = options[pos];
					String[] option = tfoption.split("\\$");
					int len = option.length;
					String questext = questions[pos];
					int len1 = questext.length();
					// Same two-step marking as TF for two options: the tapped choice from rw, then
					// the correct one.
					if (len == 2) {
						framechoice1.setVisibility(View.VISIBLE);
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						txtheader.setText(header[pos]);
						if (len1 > 0) {
							linerquestions.setVisibility(View.VISIBLE);
						} else {
							linerquestions.setVisibility(View.GONE);
						}
						txtquestion.setText(questions[pos]);
						choice1.setText(option[0]);
						choice2.setText(option[1]);
						if (rw[pos].equals("1")) {
							choice1.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("2")) {
							choice2.setBackgroundResource(R.drawable.iw_rong);
						}
						String tfan = answers[pos];
						if (tfan.equalsIgnoreCase(choice1.getText().toString())) {
							choice1.setBackgroundResource(R.drawable.iw_right);
						} else if (tfan.equalsIgnoreCase(choice2.getText()
								.toString())) {
							choice2.setBackgroundResource(R.drawable.iw_right);
						}
					} else if (len == 4) {
						framechoice1.setVisibility(View.VISIBLE);
						framechoice3.setVisibility(View.VISIBLE);
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						choice3.setVisibility(View.VISIBLE);
						choice4.setVisibility(View.VISIBLE);

						if (len1 > 0) {
							linerquestions.setVisibility(View.VISIBLE);
						} else {
							linerquestions.setVisibility(View.GONE);
						}
						txtheader.setText(header[pos]);
						txtquestion.setText(questions[pos]);
						choice1.setText(option[0]);
						choice2.setText(option[1]);
						choice3.setText(option[2]);
						choice4.setText(option[3]);
						// Four-option marking: rw "1" to "4" names the tapped choice, which the
						// correct mark below may overwrite.
						if (rw[pos].equals("1")) {
							choice1.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("2")) {
							choice2.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("3")) {
							choice3.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("4")) {
							choice4.setBackgroundResource(R.drawable.iw_rong);
						}
						String tfan = answers[pos];
						if (tfan.equalsIgnoreCase(choice1.getText().toString())) {
							choice1.setBackgroundResource(R.drawable.iw_right);
						} else if (tfan.equalsIgnoreCase(choice2.getText()
								.toString())) {
							choice2.setBackgroundResource(R.drawable.iw_right);
						} else if (tfan.equalsIgnoreCase(choice3.getText()
								.toString())) {
							choice3.setBackgroundResource(R.drawable.iw_right);
						} else if (tfan.equalsIgnoreCase(choice4.getText()
								.toString())) {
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
					linercoques.setVisibility(View.GONE);
					linercoques1.setVisibility(View.GONE);
					linercoques2.setVisibility(View.GONE);
					linercoans.setVisibility(View.GONE);
					linercoans1.setVisibility(View.GONE);

					linerquestions.setVisibility(View.GONE);
					predicate.setVisibility(View.VISIBLE);
					linerpredicate.setVisibility(View.VISIBLE);
					// The items are rebuilt from questions with this as their click listener, and
					// onClick ignores MR, so the list is read-only.
					String tfoption = questions[pos];
					String[] ques = tfoption.split("\\$");
					int queslen = ques.length;
					System.out.println("IW----Questions lenth----:" + queslen);
					txtheader.setText(header[pos]);
					but1 = new CheckBox[100];
					// A local ansClicked shadows the field here, so the field still holds whatever
					// the last answerable draw left.
					int[] ansClicked = new int[queslen];
					for (k = 0; k < queslen; k++) {
						but1[k] = new CheckBox(this);
						but1[k].setText(" " + ques[k]);
						but1[k].setPadding(0, 8, 0, 8);
						but1[k].setTag(k);
						but1[k].setTextColor(Color.BLACK);
						but1[k]
								.setBackgroundResource(R.drawable.defaulshape);
						but1[k].setBackgroundColor(Color.TRANSPARENT);
						but1[k]
								.setButtonDrawable(R.drawable.transparentshape);
						but1[k].setChecked(false);
						but1[k].setOnClickListener(this);
						predicate.addView(but1[k]);
					}
					// stored selection looks like ",0,2"
					String iwstorevalue = rw[pos];
					iwstorevalue = iwstorevalue.substring(1);
					// An empty remainder means nothing was stored, so only the correct items are
					// coloured; the stored value must not be empty, as substring(1) needs at least
					// one character.
					if (iwstorevalue.equals("")) {
						System.out.println("come to else");
						String tfoption1 = answers[pos];
						String[] answer = tfoption1.split("\\$");
						int ansLen = answer.length;
						for (int j = 0; j < queslen; j++) {
							for (int i = 0; i < ansLen; i++) {
								if (ques[j].equals(answer[i])) {
									but1[j].setTextColor(Color
											.parseColor("#5BDB6B"));
									but1[j].setBackgroundResource(0);

								}
							}
						}
					} else {

						// Example: "1,3" sets ansClicked[1] to 1 and ansClicked[3] to 3, with all
						// other slots -1; every stored index must be below queslen.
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
						String[] answer = tfoption1.split("\\$");
						int ansLen = answer.length;
						Boolean tmp;
						// Picked items that match an answer get the match colour, picked misses
						// the miss colour, and unpicked correct items get the match colour while
						// keeping their background.
						for (int i = 0; i < queslen; i++) {
							System.out.println("i = " + i);
							if (ansClicked[i] != -1) {
								tmp = false;
								for (int j = 0; j < ansLen; j++) {
									if (ques[ansClicked[i]].equals(answer[j])) {
										but1[i].setTextColor(Color
												.parseColor("#5BDB6B"));
										but1[i].setBackgroundResource(0);
										tmp = true;

									}
								}

								if (tmp == false) {
									but1[i].setTextColor(Color
											.parseColor("#EC3C3C"));
									but1[i].setBackgroundResource(0);
								}
							} else {
								for (int j = 0; j < ansLen; j++) {
									if (ques[i].equals(answer[j])) {
										but1[i].setTextColor(Color
												.parseColor("#5BDB6B"));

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
					linercoans1.setVisibility(View.GONE);
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);

					String tfoption = options[pos];
					String[] option = tfoption.split("\\$");

					int len = option.length;
					// FB result with two options: the same marking as TF, shown over the sentence
					// with its gaps turned into spaces.
					if (len == 2) {
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						framechoice1.setVisibility(View.VISIBLE);
						txtheader.setText(header[pos]);
						String fbques = questions[pos];
						linerquestions.setVisibility(View.VISIBLE);
						fbques = fbques.replace("$", " ");
						txtquestion.setText(fbques);
						choice1.setText(option[0]);
						choice2.setText(option[1]);
						if (rw[pos].equals("1")) {
							choice1.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("2")) {
							choice2.setBackgroundResource(R.drawable.iw_rong);
						}

						String tfan = answers[pos];
						if (tfan.equalsIgnoreCase(choice1.getText().toString())) {
							choice1.setBackgroundResource(R.drawable.iw_right);
						} else if (tfan.equalsIgnoreCase(choice2.getText()
								.toString())) {
							choice2.setBackgroundResource(R.drawable.iw_right);
						}
					} else if (len == 4) {
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						choice3.setVisibility(View.VISIBLE);
						choice4.setVisibility(View.VISIBLE);
						framechoice1.setVisibility(View.VISIBLE);
						framechoice3.setVisibility(View.VISIBLE);

						txtheader.setText(header[pos]);
						String fbques = questions[pos];
						String fbans = answers[pos];
						linerquestions.setVisibility(View.VISIBLE);
						fbques = fbques.replace("$", " ");

						txtquestion.setText(fbques);
						choice1.setText(option[0]);
						choice2.setText(option[1]);
						choice3.setText(option[2]);
						choice4.setText(option[3]);
						// The FB four-option result marks the tapped choice from rw and then the
						// correct one.
						if (rw[pos].equals("1")) {
							choice1.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("2")) {
							choice2.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("3")) {
							choice3.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("4")) {
							choice4.setBackgroundResource(R.drawable.iw_rong);
						}

						String tfan = answers[pos];
						if (tfan.equalsIgnoreCase(choice1.getText().toString())) {
							choice1.setBackgroundResource(R.drawable.iw_right);
						} else if (tfan.equalsIgnoreCase(choice2.getText()
								.toString())) {
							choice2.setBackgroundResource(R.drawable.iw_right);
						} else if (tfan.equalsIgnoreCase(choice3.getText()
								.toString())) {
							choice3.setBackgroundResource(R.drawable.iw_right);
						} else if (tfan.equalsIgnoreCase(choice4.getText()
								.toString())) {
							choice4.setBackgroundResource(R.drawable.iw_right);
						}

					}
				} else if (qty.equals("IW")) { // IW QUES ANS HERE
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
					linercoans1.setVisibility(View.GONE);

					linerquestions.setVisibility(View.GONE);
					predicate.setVisibility(View.VISIBLE);
					linerpredicate.setVisibility(View.VISIBLE);
					// The IW result is rebuilt the same way as MR, over but.
					String tfoption = questions[pos];
					String[] ques = tfoption.split("\\$");
					int queslen = ques.length;
					System.out.println("IW----Questions lenth----:" + queslen);
					txtheader.setText(header[pos]);
					but = new CheckBox[100];
					int[] ansClicked = new int[queslen];

					for (k = 0; k < queslen; k++) {
						but[k] = new CheckBox(this);
						but[k].setText(" " + ques[k]);
						but[k].setPadding(0, 8, 0, 8);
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
					// stored selection looks like ",0,2"
					String iwstorevalue = rw[pos];
					iwstorevalue = iwstorevalue.substring(1);
					// Same parsing of the comma-led picks as the MR result view.
					if (iwstorevalue.equals("")) {
						System.out.println("come to else");
						String tfoption1 = answers[pos];
						String[] answer = tfoption1.split("\\$");
						int ansLen = answer.length;
						for (int j = 0; j < queslen; j++) {
							for (int i = 0; i < ansLen; i++) {
								if (ques[j].equals(answer[i])) {
									but[j].setTextColor(Color
											.parseColor("#5BDB6B"));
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
							ansClicked[Integer.parseInt(storevalue[i])] = Integer
									.parseInt(storevalue[i]);
						}

						String tfoption1 = answers[pos];
						String[] answer = tfoption1.split("\\$");
						int ansLen = answer.length;
						Boolean tmp;
						for (int i = 0; i < queslen; i++) {
							System.out.println("i = " + i);
							if (ansClicked[i] != -1) {
								tmp = false;
								for (int j = 0; j < ansLen; j++) {
									if (ques[ansClicked[i]].equals(answer[j])) {
										but[i].setTextColor(Color
												.parseColor("#5BDB6B"));
										but[i].setBackgroundResource(0);
										tmp = true;

									}
								}

								if (tmp == false) {
									but[i].setTextColor(Color
											.parseColor("#EC3C3C"));
									but[i].setBackgroundResource(0);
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
				} else if (qty.equals("MF")) {
					linercoques.setVisibility(View.GONE);
					linercoques1.setVisibility(View.GONE);
					linercoques2.setVisibility(View.GONE);
					linercoans.setVisibility(View.GONE);
					linercoques.setVisibility(View.GONE);
					linercoques1.setVisibility(View.GONE);
					linercoques2.setVisibility(View.GONE);
					linercoans.setVisibility(View.GONE);
					linercoans1.setVisibility(View.GONE);

					linerquestions.setVisibility(View.GONE);
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);
					// The MF result view shows the four prompts and the stored picks, without the
					// option buttons.
					String tfoption = options[pos];
					String[] option = tfoption.split("\\$");
					int leno = option.length;
					System.out.println("mf------" + leno);
					String ques = questions[pos];
					String[] quesar = ques.split("\\$");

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

					// The option buttons stay hidden, so nothing can be placed into the filled
					// boxes.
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

					btnques1.setText(quesar[0]);
					btnques2.setText(quesar[1]);
					btnques3.setText(quesar[2]);
					btnques4.setText(quesar[3]);

					// ans_pos holds the four picks joined by '$', as mfans stored them; each goes
					// back into its own box, so it needs four parts.
					String que = rw[pos];
					String[] que1 = que.split("\\$");
					edtans1.setText("" + que1[0]);
					edtans2.setText("" + que1[1]);
					edtans3.setText("" + que1[2]);
					edtans4.setText("" + que1[3]);

					// Each box is compared, ignoring case, with the matching part of
					// questions[pos].
					if (edtans1.getText().toString()
							.equalsIgnoreCase(quesar[0])) {
						edtans1.setBackgroundResource(R.drawable.iw_right);
					} else {
						edtans1.setBackgroundResource(R.drawable.iw_rong);
					}
					if (edtans2.getText().toString()
							.equalsIgnoreCase(quesar[1])) {
						edtans2.setBackgroundResource(R.drawable.iw_right);
					} else {
						edtans2.setBackgroundResource(R.drawable.iw_rong);
					}
					if (edtans3.getText().toString()
							.equalsIgnoreCase(quesar[2])) {
						edtans3.setBackgroundResource(R.drawable.iw_right);
					} else {
						edtans3.setBackgroundResource(R.drawable.iw_rong);
					}
					if (edtans4.getText().toString()
							.equalsIgnoreCase(quesar[3])) {
						edtans4.setBackgroundResource(R.drawable.iw_right);
					} else {
						edtans4.setBackgroundResource(R.drawable.iw_rong);
					}

					// Any mismatch shows the option texts, numbered 1 to 4, in txtmfans.
					if (!edtans1.getText().toString()
							.equalsIgnoreCase(quesar[0])
							|| !edtans2.getText().toString()
									.equalsIgnoreCase(quesar[1])
							|| !edtans3.getText().toString()
									.equalsIgnoreCase(quesar[2])
							|| !edtans4.getText().toString()
									.equalsIgnoreCase(quesar[3])) {
						txtmfans.setVisibility(View.VISIBLE);
						txtmfans.setText("1." + option[0] + ",2." + option[1]
								+ ",3." + option[2] + ",4." + option[3]);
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
					String[] coqtion = coques.split("\\$");
					txtcoques1.setText(coqtion[0]);
					txtcoques2.setText(coqtion[1]);
					linercoans1.setVisibility(View.VISIBLE);
					linercoques.setVisibility(View.VISIBLE);

					linercoques1.setVisibility(View.GONE);
					linercoques2.setVisibility(View.GONE);

					linercoans.setVisibility(View.VISIBLE);

					edtcoans1.setVisibility(View.GONE);
					edtcoans2.setVisibility(View.GONE);

					// The number of answer parts decides how many stored picks are restored from
					// ans_pos.
					String coans = answers[pos];
					String[] coans1 = coans.split("\\$");
					int lencoans = coans1.length;
					if (lencoans == 1) {
						edtcoans1.setVisibility(View.VISIBLE);
						edtcoans1.setTag("");

						String que = rw[pos];
						String[] que1 = que.split("\\$");
						edtcoans1.setText("" + que1[0]);
					} else if (lencoans == 2) {
						edtcoans1.setVisibility(View.VISIBLE);
						edtcoans2.setVisibility(View.VISIBLE);

						edtcoans1.setTag("");
						edtcoans2.setTag("");

						String que = rw[pos];
						String[] que1 = que.split("\\$");
						edtcoans1.setText("" + que1[0]);
						edtcoans2.setText("" + que1[1]);

					}

					String ques = answers[pos];
					String[] quesar = ques.split("\\$");
					// rw[pos] is overwritten with the restored text of the single box; the loop
					// body runs once for the one answer.
					if (quesar.length == 1) {
						if (edtcoans1.getText().length() != 0) {
							edtcoans1.setEnabled(false);
							edtcoans1.setFocusable(false);
							for (int i = 0; i < quesar.length; i++) {
								rw[pos] = edtcoans1.getText().toString();
							}
						}
						if (edtcoans1.getText().toString()
								.equalsIgnoreCase(quesar[0])) {
							edtcoans1.setBackgroundResource(R.drawable.iw_right);
						} else {
							edtcoans1.setBackgroundResource(R.drawable.iw_rong);
						}
					}
					// With two answers both boxes are locked only when both hold text, and each is
					// marked on its own.
					if (quesar.length == 2) {
						if (edtcoans1.getText().length() != 0
								&& edtcoans2.getText().length() != 0) {
							edtcoans1.setEnabled(false);
							edtcoans2.setEnabled(false);
							edtcoans1.setFocusable(false);
							edtcoans2.setFocusable(false);
						}
						if (edtcoans1.getText().toString()
								.equalsIgnoreCase(quesar[0])) {
							edtcoans1.setBackgroundResource(R.drawable.iw_right);
						} else {
							edtcoans1.setBackgroundResource(R.drawable.iw_rong);
						}
						if (edtcoans2.getText().toString()
								.equalsIgnoreCase(quesar[1])) {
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
	 * Builds and shows the full-screen score dialog for the session in random_save. It counts the
	 * session's topic-100 questions by ques_att (1 right, 2 wrong, 3 skipped, 0 not completed),
	 * fills the labels and the pie chart, and wires each category, Retry, Report and OK to gram
	 * flags and a restart or an exit. assign calls it when pos passes the last question, and so
	 * does the back dialog's submit button.
	 */
	public void details() {
		// The test ends here: a word-box countdown still running must not answer under the dialog.
		if (isRunning) {
			waitTimer.cancel();
			isRunning = false;
		}

		final Dialog scoredialog = new Dialog(this,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		scoredialog.setContentView(R.layout.score);

		RelativeLayout layout = (RelativeLayout) scoredialog
				.findViewById(R.id.tot);
		RelativeLayout layout1 = (RelativeLayout) scoredialog
				.findViewById(R.id.atten);
		RelativeLayout skiped = (RelativeLayout) scoredialog
				.findViewById(R.id.skiped);
		RelativeLayout wright = (RelativeLayout) scoredialog
				.findViewById(R.id.right);
		RelativeLayout wrong = (RelativeLayout) scoredialog
				.findViewById(R.id.wrong);
		RelativeLayout notcom = (RelativeLayout) scoredialog
				.findViewById(R.id.notcom);

		final TextView total2 = (TextView) scoredialog.findViewById(R.id.tot2);
		final TextView comp2 = (TextView) scoredialog.findViewById(R.id.atten2);
		final TextView skiped2 = (TextView) scoredialog
				.findViewById(R.id.skiped2);
		final TextView wright2 = (TextView) scoredialog
				.findViewById(R.id.right2);
		final TextView wrong2 = (TextView) scoredialog
				.findViewById(R.id.wrong2);
		final TextView notcom2 = (TextView) scoredialog
				.findViewById(R.id.notcom2);

		TextView skiped21 = (TextView) scoredialog.findViewById(R.id.skiped21);
		TextView wright21 = (TextView) scoredialog.findViewById(R.id.right21);
		TextView wrong21 = (TextView) scoredialog.findViewById(R.id.wrong21);
		TextView notcom21 = (TextView) scoredialog.findViewById(R.id.notcom21);

		// The labels, like the buttons below, take the theme colour.
		skiped21.setBackgroundColor(Color.parseColor(""
				+ mPreferences.getString("color", "")));
		wright21.setBackgroundColor(Color.parseColor(""
				+ mPreferences.getString("color", "")));
		wrong21.setBackgroundColor(Color.parseColor(""
				+ mPreferences.getString("color", "")));
		notcom21.setBackgroundColor(Color.parseColor(""
				+ mPreferences.getString("color", "")));

		btnscoreok = (Button) scoredialog.findViewById(R.id.btnscoreok);
		Button btnscoreretry = (Button) scoredialog
				.findViewById(R.id.btnscoreretry);
		Button btnscorereport = (Button) scoredialog
				.findViewById(R.id.btnscorereport);
		txttime = (TextView) scoredialog.findViewById(R.id.txttime);

		btnscoreok.setBackgroundColor(Color.parseColor(""
				+ mPreferences.getString("color", "")));
		btnscoreretry.setBackgroundColor(Color.parseColor(""
				+ mPreferences.getString("color", "")));
		btnscorereport.setBackgroundColor(Color.parseColor(""
				+ mPreferences.getString("color", "")));

		// random_save's second column holds the uid that onCreate wrote.
		db = myDbHelper.getReadableDatabase();
		Cursor c = db.rawQuery("select * from random_save ", null);
		String duid[] = new String[c.getCount()];

		// Build an OR filter over the uids saved for this random session
		String sss = "";
		for (int i = 0; i < c.getCount(); i++) {
			c.moveToPosition(i);
			duid[i] = c.getString(1);

			sss += " or uid=" + "'" + duid[i] + "'";
			System.out.println("duid----: " + duid[i]);
		}
		// substring(3) drops the leading " or": uids a and b give " or uid='a' or uid='b'" and
		// then " uid='a' or uid='b'"; random_save must hold at least one row for this to work.
		sss = sss.substring(3);
		System.out.println("sss----: " + sss);

		db = myDbHelper.getReadableDatabase();
		// Four queries with the same uid filter, one per ques_att value; their counts are the
		// dialog's figures.
		final Cursor rig = db
				.rawQuery(
						"select * from questiontable where topic_id ='100' and ques_att = '1' AND ("
								+ sss + ")", null);

		db = myDbHelper.getReadableDatabase();
		final Cursor rog = db
				.rawQuery(
						"select * from questiontable where topic_id ='100' and ques_att = '2' AND ("
								+ sss + ")", null);

		db = myDbHelper.getReadableDatabase();
		final Cursor skp = db
				.rawQuery(
						"select * from questiontable where topic_id ='100' and ques_att = '3' AND ("
								+ sss + ")", null);

		db = myDbHelper.getReadableDatabase();
		final Cursor nat = db
				.rawQuery(
						"select * from questiontable where topic_id ='100' and ques_att = '0' AND ("
								+ sss + ")", null);

		// The total shows rancount rather than the sum of the four counts; the attempted figure is
		// right plus wrong.
		total2.setText("-  " + rancount);
		comp2.setText("-  " + (rig.getCount() + rog.getCount()));
		skiped2.setText("-  " + skp.getCount());
		wright2.setText("-  " + rig.getCount());
		wrong2.setText("-  " + rog.getCount());
		notcom2.setText("-  " + nat.getCount());

		// The counts are copied into final locals for the chart code and the listeners below.
		final int sk = skp.getCount();
		final int ri = rig.getCount();
		final int wr = rog.getCount();
		final int nt = nat.getCount();

		PieChart mChart = (PieChart) scoredialog.findViewById(R.id.chart1);
		// Slice values are shown as percentages of the slices drawn.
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

		mChart.setCenterText("English Grammar\nRandom Q&A Results");
		mChart.animateY(1500, Easing.EasingOption.EaseInOutQuad);

		ArrayList<Entry> yVals1 = new ArrayList<Entry>();

		// A category with a count of 0 gets no slice; each kept category keeps its fixed x index:
		// 0 skipped, 1 right, 2 wrong, 3 not completed.
		if (sk != 0) {
			yVals1.add(new Entry(sk, 0));
		}

		if (ri != 0) {
			yVals1.add(new Entry(ri, 1));
		}

		if (wr != 0) {
			yVals1.add(new Entry(wr, 2));
		}

		if (nt != 0) {
			yVals1.add(new Entry(nt, 3));
		}

		// Labels and colours are added under the same zero tests and in the same order as the
		// entries, so the nth slice gets the nth colour.
		ArrayList<String> xVals = new ArrayList<String>();

		if (sk != 0) {
			xVals.add("Skipped");
		}

		if (ri != 0) {
			xVals.add("Right");
		}

		if (wr != 0) {
			xVals.add("Wrong");
		}

		if (nt != 0) {
			xVals.add("Not Completed");
		}

		PieDataSet dataSet = new PieDataSet(yVals1, "");
		dataSet.setSelectionShift(6f);

		ArrayList<Integer> colors = new ArrayList<Integer>();

		if (sk != 0) {
			colors.add(Color.rgb(184, 97, 229));
		}

		if (ri != 0) {

			colors.add(Color.rgb(52, 184, 58));
		}

		if (wr != 0) {
			colors.add(Color.rgb(242, 64, 64));
		}

		if (nt != 0) {
			colors.add(Color.rgb(246, 180, 65));
		}

		dataSet.setColors(colors);

		PieData data = new PieData(xVals, dataSet);

		data.setValueFormatter(new PercentFormatter());
		data.setValueTextSize(10f);
		data.setValueTextColor(Color.WHITE);
		mChart.setData(data);

		// Nothing starts selected, and invalidate redraws the chart with the new data.
		mChart.highlightValues(null);
		mChart.invalidate();

		// Right: restarts the screen on the session's right answers with review3 1, so they appear
		// as stored results.
		wright.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty category only shows a toast and leaves the dialog open.
				if (rig.getCount() == 0) {
					Toast.makeText(getBaseContext(), "Questions not Available",
							Toast.LENGTH_SHORT).show();
				} else {
					edit.putInt("review3", 1);
					edit.commit();

					edit.putInt("click3", 1);
					edit.commit();

					dia = 1;

					// finish before startActivity replaces this instance with a new one, whose
					// onCreate reads the flags committed just above.
					final Intent sma = new Intent(random_qa.this, random_qa.class);
					finish();
					startActivity(sma);
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_left);

				}

			}
		});

		// Wrong: restarts on the wrong answers (click3 2) with review3 1.
		wrong.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (rog.getCount() == 0) {
					Toast.makeText(getBaseContext(), "Questions not Available",
							Toast.LENGTH_SHORT).show();
				} else {
					edit.putInt("review3", 1);
					edit.commit();

					edit.putInt("click3", 2);
					edit.commit();

					dia = 1;
					final Intent sma = new Intent(random_qa.this, random_qa.class);
					finish();
					startActivity(sma);
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_left);

				}

			}
		});

		// Skipped: restarts on the ques_att 3 questions with review3 0; assign does not treat 3 as
		// answered, so they can be answered again.
		skiped.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (skp.getCount() == 0) {
					Toast.makeText(getBaseContext(), "Questions not Available",
							Toast.LENGTH_SHORT).show();
				} else {
					edit.putInt("review3", 0);
					edit.commit();

					edit.putInt("click3", 3);
					edit.commit();

					dia = 0;
					final Intent sma = new Intent(random_qa.this, random_qa.class);
					finish();
					startActivity(sma);
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_left);
				}

			}
		});

		// Not completed: restarts on the ques_att 0 questions (click3 4) so they can be answered.
		notcom.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (nat.getCount() == 0) {
					Toast.makeText(getBaseContext(), "Questions not Available",
							Toast.LENGTH_SHORT).show();
				} else {
					edit.putInt("review3", 0);
					edit.commit();

					edit.putInt("click3", 4);
					edit.commit();

					dia = 0;
					final Intent sma = new Intent(random_qa.this, random_qa.class);
					finish();
					startActivity(sma);
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_left);
				}

			}
		});

		txttime.setVisibility(View.GONE);

		// Retry zeroes ans_pos and ques_att on every row of questiontable and restarts with click3
		// 4, which then loads every question of the saved session, since all of them now have
		// ques_att 0.
		btnscoreretry.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				edit.putInt("review3", 0);
				edit.commit();

				dia = 0;

				edit.putInt("click3", 4);
				edit.commit();

				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET ans_pos='0';");
				System.out.println("UPDATE questiontable SET ans_pos='0';");

				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET ques_att='0';");
				System.out.println("UPDATE questiontable SET ques_att='0';");

				final Intent sma = new Intent(random_qa.this, random_qa.class);
				finish();
				startActivity(sma);

				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_left);

			}
		});

		// Report reopens the whole session (click3 0) in review mode after a 100 ms delay.
		btnscorereport.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				edit.putInt("review3", 1);
				edit.commit();

				dia = 1;

				edit.putInt("click3", 0);
				edit.commit();
				Handler mHandler2 = new Handler();
				mHandler2.postDelayed(new Runnable() {

					@Override
					public void run() {

						final Intent sma = new Intent(random_qa.this, random_qa.class);
						finish();
						startActivity(sma);
						overridePendingTransition(R.anim.slide_in_left,
								R.anim.slide_out_left);

					}
				}, 100);


			}
		});

		// OK only closes the dialog: the OnDismissListener below does the resets (and blanks the
		// saved uids) and opens MainActivity1 once.
		btnscoreok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				scoredialog.dismiss();

			}
		});

		// Runs on every dismissal of the score dialog, by OK or by the back key: it resets "indpra",
		// the answers and the saved uids, and opens MainActivity1.
		scoredialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {

				MainActivity.sharedPrefAddInt("indpra", 0, mPreferences);

				edit.putInt("review3", 0);
				edit.commit();

				dia = 0;

				edit.putInt("click3", 0);
				edit.commit();

				// These resets cover every row of questiontable, not only the session's; rand_no
				// is left alone, so the drawn questions stay out of later sessions.
				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET ans_pos='0';");
				System.out.println("UPDATE questiontable SET ans_pos='0';");

				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET ques_att='0';");
				System.out.println("UPDATE questiontable SET ques_att='0';");

				db = myDbHelper.getWritableDatabase();
				// The random_save rows stay but lose their uids, so a later filter built from them
				// matches no question with a non-empty uid.
				db.execSQL("UPDATE random_save SET uid='';");

				// With ads removed the screen goes straight to MainActivity1; otherwise a loaded
				// interstitial is shown first and MainActivity1 opens when it is closed, or opens
				// at once if none is loaded.
				if (mPreferences.getString("remo", "").equals("okremove")) {
					final Intent sma = new Intent(random_qa.this, MainActivity1.class);
					finish();
					startActivity(sma);
					overridePendingTransition(R.anim.slide_in_right,
							R.anim.slide_out_right);

				} else {

					if (interstitialAd.isLoaded()) {
						interstitialAd.show();

						interstitialAd
								.setAdListener(new AdListener() {
									@Override
									public void onAdClosed() {
										final Intent sma = new Intent(
												random_qa.this, MainActivity1.class);
										finish();
										startActivity(sma);
										overridePendingTransition(
												R.anim.slide_in_right,
												R.anim.slide_out_right);

									}
								});
					} else {

						final Intent sma = new Intent(random_qa.this, MainActivity1.class);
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
	 * Back never leaves directly; it opens the back dialog.
	 */
	@Override
	public void onBackPressed() {
		back();
	}

	/**
	 * Shows a three-way dialog: continue returns to the question, submit opens the score dialog,
	 * and close resets every question's answer state and leaves for MainActivity1, after an
	 * interstitial when ads are on.
	 */
	public void back() {

		final Dialog diamain = new Dialog(this, R.style.AppCompatAlertDialogStyle);
		diamain.setContentView(R.layout.submit);

		TextView cont = (TextView) diamain.findViewById(R.id.txtcontinue);
		TextView submit = (TextView) diamain.findViewById(R.id.txtsubmit);
		TextView cancel = (TextView) diamain.findViewById(R.id.txtclose);

		Button title = (Button) diamain.findViewById(R.id.version2);
		title.setTextColor(Color.WHITE);

		cont.setBackgroundColor(Color.parseColor(""
				+ mPreferences.getString("color", "")));
		submit.setBackgroundColor(Color.parseColor(""
				+ mPreferences.getString("color", "")));
		cancel.setBackgroundColor(Color.parseColor(""
				+ mPreferences.getString("color", "")));
		title.setBackgroundColor(Color.parseColor(""
				+ mPreferences.getString("color", "")));

		// The submit button reads Submit while dia is 0 and Show Result otherwise.
		if (dia == 0) {
			submit.setText("Submit");
		} else {
			submit.setText("Show Result");
		}

		cont.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				diamain.dismiss();

			}
		});

		submit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				details();

				diamain.dismiss();
			}
		});
		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Close resets the same flags and columns as the score dialog's dismissal, except
				// that random_save keeps its uids.
				MainActivity.sharedPrefAddInt("indpra", 0, mPreferences);

				edit.putInt("review3", 0);
				edit.commit();

				edit.putInt("click3", 0);
				edit.commit();

				dia = 0;
				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET ans_pos='0';");
				System.out.println("UPDATE questiontable SET ans_pos='0';");

				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET ques_att='0';");
				System.out.println("UPDATE questiontable SET ques_att='0';");

				if (mPreferences.getString("remo", "").equals("okremove")) {

					final Intent sma = new Intent(random_qa.this, MainActivity1.class);
					finish();
					startActivity(sma);
					overridePendingTransition(R.anim.slide_in_right,
							R.anim.slide_out_right);

				} else {

					if (interstitialAd.isLoaded()) {
						interstitialAd.show();

						interstitialAd
								.setAdListener(new AdListener() {
									@Override
									public void onAdClosed() {
										final Intent sma = new Intent(
												random_qa.this, MainActivity1.class);
										finish();
										startActivity(sma);
										overridePendingTransition(
												R.anim.slide_in_right,
												R.anim.slide_out_right);

									}
								});
					} else {

						final Intent sma = new Intent(random_qa.this, MainActivity1.class);
						finish();
						startActivity(sma);

						overridePendingTransition(R.anim.slide_in_right,
								R.anim.slide_out_right);

					}

				}

				// This dialog is dismissed after the exit has been started.
				diamain.dismiss();
			}
		});
		diamain.show();

	}


    /**
     * Places a tapped option in the first empty answer box, but only outside review and only for
     * MF and CO questions; other taps routed here, such as the MR and IW checkboxes in review, do
     * nothing.
     */
    @Override
    public void onClick(View v) {
        review3=gram.getInt("review3", 0);
        edit.commit();
        if(review3==0){
        if (qtype[pos].equals("MF")) {
            switch (v.getId()) {
                // Option 1 goes into the first empty box among edtans1 to edtans4; the box takes
                // the button's tag so that onTouch can later show the button again, and the button
                // is hidden so it cannot be placed twice. When all four boxes are full, nothing is
                // placed.
                case R.id.btnoption1:
                    if (edtans1.getText().length() == 0) {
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
                    // mfans runs after every placement but scores only once all four boxes are
                    // filled.
                    mfans();
                    break;
                // Same placement for option 2.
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
                // Same placement for option 3.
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
                // Same placement for option 4.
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

            // CO fills edtcoans1 and then edtcoans2 the same way, and coans scores once the boxes
            // that the answer needs are filled.
            switch (v.getId()) {
                case R.id.btncoopt1:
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
     * Clears a filled answer box when it is touched outside review: the box's tag names the option
     * button it came from, which is shown again, and the box's text and tag are emptied. It
     * returns false, so the touch still reaches the box's own handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        review3=gram.getInt("review3", 0);
        edit.commit();
        if(review3==0){
            // Boxes that mfans or coans has disabled no longer receive touches, so scored picks
            // cannot be cleared.
            if (qtype[pos].equals("MF")) {
                switch (v.getId()) {

                    case R.id.btnans1:
                        // Every motion event of a touch arrives here; once the box is empty, the
                        // later events of the same touch find nothing to clear.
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


                }
            } else if (qtype[pos].equals("CO")) {
                // CO boxes are cleared the same way against the six CO option tags.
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
                }
            }
        }
        return false;
    }


    /**
     * Scores the MF question once all four boxes hold a pick: it disables the boxes, stores the
     * '$'-joined picks as ans_pos and in a testreview row, marks each box against the matching '$'
     * part of answers[pos], writes ques_att 1 only when all four match and 2 otherwise, and
     * advances after 2000 ms.
     */
    public void mfans() {
        // answers[pos] must split into at least four parts, one for each box.
        final String ques1[] = answers[pos].split("\\$");
        if(edtans1.getText().length()!=0 && edtans2.getText().length()!=0 && edtans3.getText().length()!=0 && edtans4.getText().length()!=0){
        edtans1.setEnabled(false);
        edtans2.setEnabled(false);
        edtans3.setEnabled(false);
        edtans4.setEnabled(false);
        // The loop repeats the same assignment, so mfstored[pos] is the four box texts joined by
        // '$', such as "w$x$y$z".
        for (int i = 0; i < ques1.length; i++) {
            mfstored[pos] = edtans1.getText().toString() + "$" + edtans2.getText().toString() + "$" + edtans3.getText().toString() + "$" + edtans4.getText().toString();
        }
        final String ss = mfstored[pos];

        db=myDbHelper.getWritableDatabase();
        // The picks and the uid are passed as bound arguments, so their text reaches the table
        // unchanged.
        db.execSQL("UPDATE questiontable SET ans_pos=? where uid=?;", new Object[]{ss, uid[pos]});

        /************* Store Test Data in testreview table ***********************************************/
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
        System.out.println(uid[pos]+"--"+strDate+"--"+recount);
        System.out.println("Data added to testreview table");
        db.close();

        /************* End Store Test Data in testreview table ******************************************/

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

        if (edtans1.getText().toString().equalsIgnoreCase(ques1[0]) && edtans2.getText().toString().equalsIgnoreCase(ques1[1]) && edtans3.getText().toString().equalsIgnoreCase(ques1[2]) && edtans4.getText().toString().equalsIgnoreCase(ques1[3])) {
            db=myDbHelper.getWritableDatabase();
            db.execSQL("UPDATE questiontable SET ques_att='1' where uid=? ;", new Object[]{uid[pos]});
        }else {
            db=myDbHelper.getWritableDatabase();
            db.execSQL("UPDATE questiontable SET ques_att='2' where uid=? ;", new Object[]{uid[pos]});
            txtmfans.setVisibility(View.VISIBLE);
            // The full correct order is listed so the user can compare it during the pause.
            txtmfans.setText("1." + ques1[0] + "," + "2." + ques1[1] + "," + "3." + ques1[2] + "," + "4." + ques1[3]);
        }
        // Move on to the next question after a short pause
        Handler mHandler2 = new Handler();
        // The advance waits 2000 ms so the marks stay on screen.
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
     * Scores the CO question once its one or two boxes are filled: it stores the picks as ans_pos
     * and in a testreview row, marks each box, sets ques_att 1 only when every box matches, shows
     * the correct text after a miss, and advances after 3000 ms. With any other answer count it
     * does nothing.
     */
    public void coans() {
        final String ques1[] = answers[pos].split("\\$");
        if (ques1.length == 1) {
            if (edtcoans1.getText().length() != 0) {
                edtcoans1.setEnabled(false);
                edtcoans1.setFocusable(false);
                for (int i = 0; i < ques1.length; i++) {
                    // costored[pos] is the text of the single box.
                    costored[pos] = edtcoans1.getText().toString();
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
                if (edtcoans1.getText().toString().equalsIgnoreCase(ques1[0])) {
                    db = myDbHelper.getWritableDatabase();
                    db.execSQL("UPDATE questiontable SET ques_att='1' where uid='" + uid[pos] + "' ;");

                } else {
                    db = myDbHelper.getWritableDatabase();
                    db.execSQL("UPDATE questiontable SET ques_att='2' where uid='" + uid[pos] + "' ;");

                    // After a miss the option rows give way to the correct-answer line.
                    linercoques1.setVisibility(View.GONE);
                    linercoques2.setVisibility(View.GONE);
                    linercoans1.setVisibility(View.VISIBLE);
                    txtcoans.setText("1." + ques1[0]);
                }
                Handler mHandler2 = new Handler();
                mHandler2.postDelayed(new Runnable() {
                    public void run() {
                        pos++;
                        assign();
                    }
                }, 3000);
            }

        } else if (ques1.length == 2) {
            if ((edtcoans1.getText().length() != 0) && (edtcoans2.getText().length() != 0)) {
                edtcoans1.setEnabled(false);
                edtcoans2.setEnabled(false);
                edtcoans1.setFocusable(false);
                edtcoans2.setFocusable(false);

                for (int i = 0; i < ques1.length; i++) {
                    // Two picks are stored as the first and second texts joined by '$'.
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
                // The 3000 ms pause leaves the correct answer on screen before the next question.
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

    /**
     * Each resume starts a new randomtime Timer, and onPause cancels it, so one runs while the
     * screen is in front.
     */
    protected void onResume() {
        super.onResume();
        timee();
    }

    public void onPause() {
        super.onPause();
        // t1 is set by the time this runs, because onResume always comes before onPause.
        t1.cancel();
        // A word-box countdown must not move the left screen on by itself.
        if (isRunning) {
            waitTimer.cancel();
            isRunning = false;
        }
    }

    /**
     * Starts a Timer that first runs after one second and then once a second on the Timer's own
     * thread, touching only preferences. When randomtime is already 0, it sets randomtime1 to 1
     * and stops itself. Example: randomtime 3 becomes 2, 1 and 0 over three seconds, and the
     * fourth run sets randomtime1.
     */
    public void timee() {
        // Counts the stored "randomtime" down by one every second
        t1 = new Timer();
        t1.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                t = mPreferences.getInt("randomtime", 0);
                if (t > 0) {
                    t = t - 1;
                    System.out.println("times---" + t);
                    MainActivity.sharedPrefAddInt("randomtime", t, mPreferences);
                } else {
                    MainActivity.sharedPrefAddInt("randomtime1", 1, mPreferences);
                    t1.cancel();
                }
            }
        }, 1000, 1000);

    }

    /**
     * BACK is sent to the back dialog, MENU is consumed, and HOME cancels the randomtime Timer,
     * with the try block guarding that cancel call.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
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
     * Maps a chart slice to the same restart as the matching dialog category, using the fixed x
     * index: 0 skipped questions to answer, 1 right answers in review, 2 wrong answers with
     * review3 left as stored, 3 questions not completed, to answer.
     */
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        if (e != null) {
            Log.i("VAL SELECTED",
                    "Value: " + e.getVal() + ", xIndex: " + e.getXIndex()
                            + ", DataSet index: " + dataSetIndex);
            if (e.getXIndex() == 0) {

                edit.putInt("review3", 0);
                edit.commit();
                edit.putInt("click3", 3);
                edit.commit();
                dia = 0;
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
        // Only logs; a cleared selection changes nothing.
        Log.i("PieChart", "nothing selected");
    }

    /**
     * Handles the sets == 1 question (but1 options) when answered before the countdown ends: stops
     * the countdown, colours options after 500 ms, then records mrpicks and advances.
     */
    public void mr_correct() {
        waveProgress.setVisibility(View.GONE);
        waitTimer.cancel();
        isRunning = false;
        Handler mHandler1 = new Handler();
        // Example: items a, b, c and d with answers b and d, picks 1 and 2: b gets the match
        // colour, c gets the miss colour and sets ques_att 2, and the unpicked d is coloured as a
        // correct item left out.
        mHandler1.postDelayed(new Runnable() {
            public void run() {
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
                            but1[i].setTextColor(Color.parseColor("#EC3C3C"));
                            but1[i].setBackgroundResource(0);
                            wrong = 1;
                            db = myDbHelper.getWritableDatabase();
                            // This UPDATE runs once per wrong pick, writing the same 2 each time.
                            db.execSQL("UPDATE questiontable SET ques_att='2' where uid='" + uid[pos] + "' ;");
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
                    db.execSQL("UPDATE questiontable SET ques_att='1' where uid='" + uid[pos] + "' ;");
                }
            }
        }, 500);
        Handler mHandler6 = new Handler();
        // Both runnables are posted now: scoring runs at 500 ms, and storing plus the advance at
        // 2000 ms, so ques_att is final before assign reads it.
        mHandler6.postDelayed(new Runnable() {
            public void run() {
                // mrpicks becomes ans_pos so the result view can rebuild the picks; it begins with
                // a comma because it holds at least one pick here.
                mrstored[pos] = mrpicks;
                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE questiontable SET ans_pos='" + mrpicks + "' where uid='" + uid[pos] + "';");
                int recount = gram.getInt("recount", 0);
                db = myDbHelper.getWritableDatabase();
                ContentValues cv = new ContentValues();
                cv.put("uid", uid[pos]);
                cv.put("clickid", mrpicks);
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
     * Same flow as mr_correct for sets == 2, using but and iwpicks, with the colouring pass after
     * 100 ms.
     */
    public void iw_correct() {

        waveProgress.setVisibility(View.GONE);
        waitTimer.cancel();
        isRunning = false;
        Handler mHandler1 = new Handler();
        // Same scoring as mr_correct, over but and the IW picks.
        mHandler1.postDelayed(new Runnable() {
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
                            but[i].setTextColor(Color.parseColor("#EC3C3C"));
                            but[i].setBackgroundResource(0);
                            wrong = 1;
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
                // The question is right only when every pick is right.
                if (wrong == 0) {
                    db = myDbHelper.getWritableDatabase();
                    db.execSQL("UPDATE questiontable SET ques_att='1' where uid='" + uid[pos] + "' ;");
                }
            }
        }, 100);
        Handler mHandler6 = new Handler();
        // ans_pos gets iwpicks, which the result view parses after dropping the first character.
        mHandler6.postDelayed(new Runnable() {
            public void run() {
                iwstored[pos] = iwpicks;
                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE questiontable SET ans_pos='" + iwpicks + "' where uid='" + uid[pos] + "';");
                int recount = gram.getInt("recount", 0);
                db = myDbHelper.getWritableDatabase();
                ContentValues cv = new ContentValues();
                cv.put("uid", uid[pos]);
                cv.put("clickid", iwpicks);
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
     * Timeout handler for MR: it stops the countdown, colours the correct items that were not
     * picked after 100 ms, and advances after 2000 ms. It writes neither ques_att nor ans_pos, so
     * outside review the question keeps the 3 that assign gave it and counts as skipped.
     */
    public void mr_correct1() {

        waitTimer.cancel();
        isRunning = false;
        Handler mHandler1 = new Handler();
        mHandler1.postDelayed(new Runnable() {
            public void run() {
                for (int i = 0; i < queslen; i++) {
                    System.out.println("i = " + i);
                    // Picked items keep their picked background; only the correct items that were
                    // missed are revealed.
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

    /**
     * Timeout handler for IW, the same as mr_correct1 but over but.
     */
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

    /**
     * Starts a 10-second countdown that ticks every second. Each tick shows the whole seconds left
     * on the wave view and sets isRunning; onFinish hides the view and calls the timeout handler
     * named by sets: mr_correct1 for 1, iw_correct1 for 2, and none for 0.
     */
    public void timeenew() {
        waitTimer = new CountDownTimer(10000, 1000) {

            public void onTick(long millisUntilFinished) {
                isRunning = true;
                if (millisUntilFinished != 0) {
                    System.out.println("--- " + millisUntilFinished / 1000);
                    waveProgress.setVisibility(View.VISIBLE);
                    // The cast applies before the division, so the remaining time is rounded down:
                    // 9700 ms shows 9.
                    int i = (int) millisUntilFinished / 1000;
                    waveProgress.setProgress(i);
                } else {
                    onFinish();
                }
            }

            public void onFinish() {
                waveProgress.setVisibility(View.GONE);
                isRunning = false;
                waitTimer.cancel();
                // sets is 0 once assign has moved on to a question that is not MR or IW, so a
                // finish arriving then does nothing.
                if (sets == 1) {
                    mr_correct1();

                } else if (sets == 2) {
                    iw_correct1();

                }
            }

        }.start();
    }
}
