package com.tordenor.bestenglishgrammarf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Lists saved results for the test type stored under "questy" in the "gram" preferences. Each
 * row's View button opens testreport for that result.
 */
public class testreporttable extends ActionBarActivity {
	Context context = this;
	DataBaseHelper myDbHelper;
	SQLiteDatabase db;

	AdRequest adRequest1;
	AdView adView;
	AdView adView1;
	AdRequest request;
	SharedPreferences mPreferences, gram;
	LinearLayout add;
	SharedPreferences.Editor edit;
	String cou1, dat1, qt, ss;
	Cursor cursor;
	Timer t1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.testtable);
		add = (LinearLayout) findViewById(R.id.linearadd);
		mPreferences = getSharedPreferences("", MODE_PRIVATE);
		gram = getSharedPreferences("gram", MODE_PRIVATE);
		// cou1 and dat1 are only read here. The click handler overwrites them before opening
		// testreport.
		cou1 = gram.getString("cou1", "");
		dat1 = gram.getString("dat1", "");
		qt = gram.getString("questy", "");
		edit = gram.edit();
		// The test type picks the action bar title, and the same qt value filters the query below.
		if (qt.equals("Practice")) {
			ss = "Practice Results";
		} else if (qt.equals("Test")) {
			ss = "General Test Results";
		} else if (qt.equals("Random")) {
			ss = "General - Random Test Results";
		} else if (qt.equals("Randomqa")) {
			ss = "Random Q&A Results";
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();

			// let the window draw the system bar backgrounds:
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

			// finally change the color
			window.setStatusBarColor(Color.parseColor(mPreferences.getString("color", "")));
		}
		// The "color" preference must hold a string that Color.parseColor accepts, otherwise it
		// throws and onCreate fails.
		ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(mPreferences.getString("color", "")));
		getSupportActionBar().setBackgroundDrawable(colorDrawable);
		ActionBar mActionBar = getSupportActionBar();

		LayoutInflater mInflater = LayoutInflater.from(this);
		View mCustomView = mInflater.inflate(R.layout.noti, null);
		TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.noti1);
		LinearLayout li = (LinearLayout) mCustomView.findViewById(R.id.noti);
		// Hide the notification part of the shared noti layout so only the title shows.
		li.setVisibility(View.GONE);
		mTitleTextView.setText("" + ss);
		mActionBar.setCustomView(mCustomView);
		mActionBar.setDisplayShowCustomEnabled(true);
		final FrameLayout main = (FrameLayout) findViewById(R.id.mainframe);
		main.setBackgroundColor(Color.parseColor(mPreferences.getString("color", "")));
		// "okremove" under "remo" hides the ad strip. Any other value lets MainActivity fill it.
		if (MainActivity.mPreferences.getString("remo", "").equals("okremove")) {
			add.setVisibility(View.GONE);
		} else {
			MainActivity.load_addFromMain1(add);

		}
		// createDataBase must run before openDataBase. A failed copy becomes an Error, which stops
		// the activity from starting.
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
		} catch (SQLException e) {

			throw e;

		}

		txtNoNotification = (TextView) findViewById(R.id.txtNoNotification);

		int nooftask = 0;
		// --- create a ScrollView in the class --------
		final ScrollView sv = new ScrollView(this);
		sv.setVerticalScrollBarEnabled(true);
		sv.setHorizontalScrollBarEnabled(true);
		// --- create the layout object for the window
		// --- -------------------------------------
		final TableLayout MainLayout = new TableLayout(this);
		// ---- set the layout_width and layout_height to match the parent
		// ---- -----------------------------------------------------------
		MainLayout.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// ------- set the layout elements to stretch
		// -----------------------------
		MainLayout.setStretchAllColumns(true);
		// -------- declare the rows and columns
		// -------------------------------------------
		// One slot per result row; slot 0 holds the header until the first result takes it.
		int rows = Math.max(1, (int) DatabaseUtils.longForQuery(myDbHelper.getReadableDatabase(),
				"select count(*) from (select distinct date,count,title from testreview where testtype=?)", new String[] { qt }));
		final TableRow tr[] = new TableRow[rows];
		final TextView tv1[] = new TextView[rows];
		final TextView tv2[] = new TextView[rows];
		final TextView tv3[] = new TextView[rows];
		final TextView tv4[] = new TextView[100];
		final TextView btn[] = new TextView[100];

		// ------ get the relative layout in which the table layout is to be
		// shown ----
		RelativeLayout mynewlayout1 = (RelativeLayout) findViewById(R.id.rightlay);
		// The table stays invisible until the query returns at least one row. Until then only the
		// empty-state text is shown.
		mynewlayout1.setVisibility(View.INVISIBLE);
		// ------ remove the previously added view from the window --
		mynewlayout1.removeAllViews();
		// ------ add the new view to the window --
		mynewlayout1.addView(sv);
		// ------------ create the header in the table layout ------
		tr[0] = new TableRow(this);
		tv1[0] = new TextView(this);
		tv1[0].setText("S.No");
		tv1[0].setGravity(Gravity.CENTER);
		tv1[0].setTextColor(Color.WHITE);
		// ---- set text at the center
		tv2[0] = new TextView(this);
		tv2[0].setText("Date");
		tv2[0].setGravity(Gravity.CENTER);
		// ---- set text at the center
		tv2[0].setTextColor(Color.WHITE);
		tv3[0] = new TextView(this);
		tv3[0].setText("Category");
		tv3[0].setGravity(Gravity.CENTER);
		// ---- set text at the center
		tv3[0].setTextColor(Color.WHITE);
		tv4[0] = new TextView(this);
		tv4[0].setText("Report");
		tv4[0].setGravity(Gravity.CENTER);
		// ---- set text at the center
		tv4[0].setTextColor(Color.WHITE);
		//
		// ---------- set the attributes of the rows in the table, column wise
		// --------------
		TableLayout.LayoutParams lp = new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp.setMargins(0, 0, 0, 0);
		tr[0].setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.title_height1));
		tr[0].setBackgroundColor(Color.parseColor(MainActivity.mPreferences.getString("color", "")));
		tr[0].setPadding(0, getResources().getDimensionPixelSize(R.dimen.list_all), 0, getResources()
				.getDimensionPixelSize(R.dimen.list_all));
		tr[0].setLayoutParams(lp);
		tr[0].addView(tv1[0]);
		tr[0].addView(tv2[0]);
		tr[0].addView(tv3[0]);
		tr[0].addView(tv4[0]);
		// ----- add the first row to the table row ----------
		MainLayout.addView(tr[0]);
		// ---------- attach the table layout to the scroll view
		sv.addView(MainLayout);
		db = myDbHelper.getReadableDatabase();

		// distinct applies to the whole (date, count, title) tuple, not to date alone. Rows come
		// newest first by id.
		cursor = db.rawQuery("select distinct (date),count,title from testreview where testtype=? order by id desc",
				new String[] { qt });

		if (cursor.getCount() == 0) {
			txtNoNotification.setVisibility(View.VISIBLE);
		} else {
			txtNoNotification.setVisibility(View.GONE);
			mynewlayout1.setVisibility(View.VISIBLE);
		}
		if (cursor.getCount() != 0) {
			// ------- get the indices of the count, date and title from
			// the database ---------
			int count = cursor.getColumnIndex("count");
			int date = cursor.getColumnIndex("date");
			int title = cursor.getColumnIndex("title");

			// -------- keep count, date and title of each row for the click handlers ---
			cou = new String[cursor.getCount()];
			dat = new String[cursor.getCount()];
			tit = new String[cursor.getCount()];

			// ------- move to the first row --------
			for (cursor.moveToFirst(); cursor.isAfterLast() == false; cursor.moveToNext()) {
				// Positions follow the select list: 0 is date, 1 is count, 2 is title.
				cou[nooftask] = cursor.getString(1);
				dat[nooftask] = cursor.getString(0);
				tit[nooftask] = cursor.getString(2);
				// ------ get the count, date and title from the columns
				// in the row -----
				String cn = cursor.getString(count);
				String ca = cursor.getString(date);
				String ct = cursor.getString(title);

				// ---- set the dimensions for each tablerow -------------------
				TableLayout.LayoutParams lp1 = new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT);
				lp1.setMargins(0, getResources().getDimensionPixelSize(R.dimen.list_all), 0, getResources()
						.getDimensionPixelSize(R.dimen.list_all));
				// ---- set the attributes of each row ---------------------
				tr[nooftask] = new TableRow(this);
				tr[nooftask].setLayoutParams(lp1);
				// ---- set the text for the first column --------------------
				tv1[nooftask] = new TextView(this);
				// The serial number is 1-based, so the first data row shows 1.
				tv1[nooftask].setText("" + (nooftask + 1));
				// ------- set text at the center --------------
				tv1[nooftask].setGravity(Gravity.CENTER);

				tv2[nooftask] = new TextView(this);
				tv2[nooftask].setText(ca);
				// ---- set text at the center
				tv2[nooftask].setGravity(Gravity.CENTER);

				tv3[nooftask] = new TextView(this);
				tv3[nooftask].setText(ct);
				// ---- set text at the center
				tv3[nooftask].setGravity(Gravity.CENTER);

				btn[0] = new TextView(this);
				btn[0].setText("View");
				// ---- set text at the center
				btn[0].setGravity(Gravity.CENTER);
				// The id holds the row index so the listener can look up cou and dat. For example,
				// the third row gets id 2.
				btn[0].setId(nooftask);
				btn[0].setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.title_height1));
				btn[0].setBackgroundResource(R.drawable.dia_shap);
				btn[0].setTextColor(Color.BLACK);
				btn[0].setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						System.out.println("id----" + v.getId());
						System.out.println("cou------" + cou[v.getId()]);
						System.out.println("dat------" + dat[v.getId()]);
						Intent sub = new Intent(testreporttable.this, testreport.class);
						// testreport receives the chosen result (date, count and title; the type is
						// questy) through preferences. commit writes
						// synchronously, so the values are stored before the next activity starts.
						edit.putString("cou1", "" + cou[v.getId()]);
						edit.putString("dat1", "" + dat[v.getId()]);
						edit.putString("tit1", "" + tit[v.getId()]);
						edit.commit();
						// Finishing first keeps this screen off the back stack.
						finish();
						startActivity(sub);
						overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

					}
				});
				tr[nooftask].addView(tv1[nooftask]);
				tr[nooftask].addView(tv2[nooftask]);
				tr[nooftask].addView(tv3[nooftask]);
				tr[nooftask].addView(btn[0]);
				// ------ add the row to the table layout -----------
				MainLayout.addView(tr[nooftask]);
				nooftask++;
			}

		}
	}

	@Override
	protected void onResume() {

		super.onResume();

		timee();

	}

	@Override
	public void onPause() {
		super.onPause();
		// t1 is created in onResume, so it exists whenever onPause follows a resume.
		t1.cancel();

	}

	int t;

	/**
	 * After a 1 s delay and then every second, this counts "randomtime" down by one on the Timer
	 * thread. At zero it stores 1 under "randomtime1" and stops. For example, 3 becomes 2, then 1,
	 * then 0, and the fourth tick sets the flag.
	 */
	public void timee() {
		t1 = new Timer();
		t1.scheduleAtFixedRate(new TimerTask() {

			@Override
			public void run() {
				// The value is read again on each tick, so writes from elsewhere are picked up.
				t = MainActivity.mPreferences.getInt("randomtime", 0);
				if (t > 0) {
					t--;
					System.out.println("times---" + t);
					MainActivity.sharedPrefAddInt("randomtime", t, MainActivity.mPreferences);
				} else {
					MainActivity.sharedPrefAddInt("randomtime1", 1, MainActivity.mPreferences);
					t1.cancel();
				}
			}
		}, 1000, 1000);
	}

	String[] cou, dat, tit;
	TextView txtNoNotification;

	/**
	 * The menu key is consumed and ignored, and the home key stops the countdown.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			result = true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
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
	 * Back always opens MainActivity1 and finishes this screen, rather than returning to whatever
	 * came before.
	 */
	public void onBackPressed() {
		Intent sma = new Intent(testreporttable.this, MainActivity1.class);
		finish();
		startActivity(sma);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}
}
