/*
 * Shows the daily test history as a table, one row per distinct date saved in daily_save, each
 * with Review and Retry actions. Both actions hand the chosen date to dailytest through the gram
 * preferences and then finish this screen. onCreate colours the action bar, status bar and frame
 * from a stored colour, shows a banner ad unless ads were removed, opens the database through
 * DataBaseHelper and builds the rows from a date query. While the screen is resumed, a one-second
 * timer counts down a stored randomtime value, and onPause cancels it.
 */
package com.tordenor.bestenglishgrammarf;

import android.annotation.SuppressLint;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class dailytestreporttable extends ActionBarActivity {
	DataBaseHelper myDbHelper;
	SQLiteDatabase db;
	/**
	 * Maps a row position, which is also the view id of that row's buttons, to the date string for
	 * that row.
	 */
	String[] dat;
	String cou1;
	/**
	 * gram carries the review or retry request to dailytest; mPreferences holds the theme colour,
	 * the ad removal flag and the timer values.
	 */
	SharedPreferences gram,mPreferences;
	Cursor cursor;
	SharedPreferences.Editor edit;
	TextView txtNoNotification;
	String dat1;
	String qt;
	Context context = this;

	LinearLayout add;
	AdView adView1;
	AdRequest request;
	AdRequest adRequest1;
	/**
	 * Both are used by the timer task, which runs on the Timer's own background thread.
	 */
	int t ;
	Timer t1;

	String[] cou;
	AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.testtable);
		mPreferences = getSharedPreferences("", MODE_PRIVATE);

		// actionbar code
		getSupportActionBar().getThemedContext();
		// Set statues bar color
		if (Build.VERSION.SDK_INT >= 21) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			// Color.parseColor throws IllegalArgumentException if the stored colour is missing or
			// malformed, so a valid colour must be saved before this screen opens.
			window.setStatusBarColor(Color.parseColor(""
					+ mPreferences.getString("color", "")));
		}
		ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(""
				+ mPreferences.getString("color", "")));
		getSupportActionBar().setBackgroundDrawable(colorDrawable);
		ActionBar mActionBar = getSupportActionBar();
		LayoutInflater mInflater = LayoutInflater.from(this);
		@SuppressLint("InflateParams")
		View mCustomView = mInflater.inflate(R.layout.noti, null);
		TextView mTitleTextView = (TextView) mCustomView
				.findViewById(R.id.noti1);
		LinearLayout li=(LinearLayout)mCustomView.findViewById(R.id.noti);
        li.setVisibility(View.GONE);
		mTitleTextView.setText("Daily Test Result");

		mActionBar.setCustomView(mCustomView);
		mActionBar.setDisplayShowCustomEnabled(true);
		FrameLayout main = (FrameLayout) findViewById(R.id.mainframe);

		main.setBackgroundColor(Color.parseColor("" + mPreferences
				.getString("color", "")));
		// add code
		add = (LinearLayout)findViewById(R.id.linearadd);
		// When ads were removed the container is hidden; otherwise it stays as laid out until an
		// ad loads.
		if(mPreferences.getString("remo","").equals("okremove")){
			add.setVisibility(View.GONE);
		}
		else{
			adView = new AdView(this);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			request = new AdRequest.Builder()
					.build();
			  // The ad view is attached only after an ad has loaded, and removeAllViews runs first
			  // so a later load does not add the same view a second time.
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
			 if (adView != null) {
			        ViewGroup parentViewGroup = (ViewGroup) adView.getParent();
			        if (parentViewGroup != null) {
			            parentViewGroup.removeAllViews();
			        }
			    }
		}

		myDbHelper = new DataBaseHelper(this);
		// createDataBase must run before openDataBase. An IOException here aborts with an Error
		// rather than showing an empty table.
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
		txtNoNotification=(TextView)findViewById(R.id.txtNoNotification);

		gram = getSharedPreferences("gram", Context.MODE_PRIVATE);
		cou1 = gram.getString("cou1", "");
		dat1=  gram.getString("dat1","");
		gram.getString("rr","");
		qt=gram.getString("questy", "");
		edit=gram.edit();
		// The table is built in code inside a ScrollView placed in rightlay, which stays invisible
		// until the query below returns at least one date.
		ScrollView sv = new ScrollView(this);
		TableLayout MainLayout = new TableLayout(this);
		MainLayout.setLayoutParams(new TableRow.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
		MainLayout.setStretchAllColumns(true);
		// One row per date after the header row.
		int rows = 1 + (int) DatabaseUtils.longForQuery(myDbHelper.getReadableDatabase(), "select count(distinct date) from daily_save", null);
		TableRow[] tr = new TableRow[rows];
		TextView[] tv1 = new TextView[rows];
		TextView[] tv2 = new TextView[rows];
		// Only slot 0 of these arrays is used: tv3 and tv4 hold the header cells, and btn and btn1
		// are reassigned for each row.
		TextView[] tv3 = new TextView[100];
		TextView[] tv4 = new TextView[100];
		TextView[] btn = new TextView[100];
		TextView[] btn1 = new TextView[100];
		RelativeLayout mynewlayout1 = (RelativeLayout)findViewById(R.id.rightlay);
		mynewlayout1.setVisibility(View.INVISIBLE);
		mynewlayout1.removeAllViews();
		mynewlayout1.addView(sv);
		tr[0] = new TableRow(this);

		tv1[0] = new TextView(this);
		tv1[0].setText("S.No");
		tv1[0].setGravity(Gravity.CENTER);
		tv1[0].setTextColor(Color.WHITE);

		tv2[0] = new TextView(this);
		tv2[0].setText("Date");
		tv2[0].setGravity(Gravity.CENTER);
		tv2[0].setTextColor(Color.WHITE);

		tv3[0] = new TextView(this);
		tv3[0].setText("Review");
		tv3[0].setGravity(Gravity.CENTER);
		tv3[0].setTextColor(Color.WHITE);

		tv4[0] = new TextView(this);
		tv4[0].setText("Retry");
		tv4[0].setGravity(Gravity.CENTER);
		tv4[0].setTextColor(Color.WHITE);

		TableLayout.LayoutParams lp = new TableLayout.LayoutParams( WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		lp.setMargins(0, 0, 0, 0);
		tr[0].setMinimumHeight(getResources().getDimensionPixelSize(
				R.dimen.title_height1));
		tr[0].setBackgroundColor(Color.parseColor(""
				+ mPreferences.getString("color", "")));
		tr[0].setPadding(0, getResources().getDimensionPixelSize(R.dimen.list_all), 0, getResources().getDimensionPixelSize(R.dimen.list_all));
		tr[0].setLayoutParams(lp);

		tr[0].addView(tv1[0]);
		tr[0].addView(tv2[0]);
		tr[0].addView(tv3[0]);
		tr[0].addView(tv4[0]);
		MainLayout.addView(tr[0]);

		sv.addView(MainLayout);

		db = myDbHelper.getReadableDatabase();
		// Sorts newest first by rebuilding each stored value from characters 7-10, 4-5 and 1-2
		// into year-month-day order. A value laid out like dd-mm-yyyy therefore sorts by calendar
		// date rather than alphabetically.
		cursor = db.rawQuery("select distinct (date) from daily_save order by substr(date ,7,4) || '-' || substr(date  ,4,2)||'-'||substr(date ,1,2) desc", null);
		if(cursor.getCount()==0){
			 txtNoNotification.setVisibility(View.VISIBLE);
		}else{
			txtNoNotification.setVisibility(View.GONE);
			mynewlayout1.setVisibility(View.VISIBLE);
		}

		if(cursor.getCount()!=0){
			int date = cursor.getColumnIndex("date");
			dat=new String[cursor.getCount()];

			cursor.moveToFirst();
			int i = 0;
			do {
				dat[i]=cursor.getString(0);
					String date1 = cursor.getString(date);
					TableLayout.LayoutParams lp1 = new TableLayout.LayoutParams(
							WindowManager.LayoutParams.MATCH_PARENT,
							WindowManager.LayoutParams.MATCH_PARENT);
					lp1.setMargins(0, getResources().getDimensionPixelSize(R.dimen.list_all), 0, getResources().getDimensionPixelSize(R.dimen.list_all));
					tr[i] = new TableRow(this);
					tr[i].setLayoutParams(lp1);

					tv1[i] = new TextView(this);
					// The number shown to the user starts at 1, while i starts at 0.
					tv1[i].setText("" +(i+1));
					tv1[i].setGravity(Gravity.CENTER);

					tv2[i] = new TextView(this);
					tv2[i].setText(date1);
					tv2[i].setGravity(Gravity.CENTER);

					btn[0] = new TextView(this);
					btn[0].setText("Review");
					// The view id carries the row position into the click handler, which reads it
					// back with view.getId() to look up dat.
					btn[0].setId(i);
					btn[0].setGravity(Gravity.CENTER);
					btn[0].setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.title_height1));
					btn[0].setBackgroundResource(R.drawable.dia_shap);
					btn[0].setTextColor(Color.BLACK);
					btn[0].setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View view) {
                           System.out.println("id----"+view.getId());
								System.out.println("dat------"+dat[view.getId()]);

									Intent sub = new Intent(dailytestreporttable.this, dailytest.class);
									// Review sets review2 to 1, rr to review and dailydat1 to the
									// row's date. commit writes these synchronously, so they are
									// stored before dailytest starts.
									edit.putInt("review2",1);
									edit.putString("rr","review");
									edit.putString("dailydat1",""+dat[view.getId()]);
									edit.commit();
									// Finishing before starting dailytest removes this screen from
									// the back stack.
									finish();
									startActivity(sub);
									overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
							}
						});
					btn1[0] = new TextView(this);
					btn1[0].setText("Retry");
					btn1[0].setId(i);
					btn1[0].setGravity(Gravity.CENTER);
					btn1[0].setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.title_height1));
					btn1[0].setBackgroundResource(R.drawable.dia_shap);
					btn1[0].setTextColor(Color.BLACK);
					btn1[0].setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View view) {
							System.out.println("id----"+view.getId());
							System.out.println("dat------"+dat[view.getId()]);
							db = myDbHelper.getWritableDatabase();
							// Retry clears ans_pos, then ques_att, for every row saved under that
							// date, passing the date as a bound argument. It then opens the test
							// with review2 set to 0 and rr set to retry.
							db.execSQL("UPDATE daily_save SET ans_pos='0' where date=?;", new Object[]{dat[view.getId()]});
							System.out.println("UPDATE daily_save SET ans_pos='0' where date='"+dat[view.getId()]+"';");
							db = myDbHelper.getWritableDatabase();
							db.execSQL("UPDATE daily_save SET ques_att='0' where date=?;", new Object[]{dat[view.getId()]});
							System.out.println("UPDATE daily_save SET ques_att='0' where date='"+dat[view.getId()]+"';");

							Intent sub = new Intent(dailytestreporttable.this, dailytest.class);
							edit.putInt("review2",0);
							edit.putString("rr","retry");
							edit.putString("dailydat1",""+dat[view.getId()]);
							edit.commit();
							finish();
							startActivity(sub);
							overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
						}
					});

					tr[i].addView(tv1[i]);
					tr[i].addView(tv2[i]);
					tr[i].addView(btn[0]);
					tr[i].addView(btn1[0]);

					MainLayout.addView(tr[i]);
					i++;
				} while (cursor.moveToNext());
			}

	}
	@Override
	protected void onResume() {
		super.onResume();
		// A new Timer is created on each resume because onPause cancels the previous one, and a
		// cancelled Timer cannot be scheduled again.
		timee();
	}
	@Override
	public void onPause() {
		super.onPause();
		t1.cancel();
	}
	/**
	 * Starting one second after the call and then every second, the task rereads randomtime,
	 * decrements it and saves it while it is positive. Once it reaches 0, the task sets
	 * randomtime1 to 1 and cancels the timer. For example, a stored 3 becomes 2, 1 and then 0 over
	 * three ticks, and the fourth tick sets the flag.
	 */
	public void timee() {
		// declare timer
		t1 = new Timer();
		// scheduleAtFixedRate
		// Schedule a task for repeated fix-rate execution after
		// a specific delay has passed.
		t1.scheduleAtFixedRate(new TimerTask() {

			@Override
			public void run() {

				t = mPreferences.getInt("randomtime", 0);
				if (t > 0) {
					t--;
					System.out.println("times---" + t);
					sharedPrefAddInt("randomtime", t, mPreferences);

				}
				else
				{
					sharedPrefAddInt("randomtime1",1, mPreferences);
					t1.cancel();
				}
			}
		}, 1000, 1000);

	}
	/**
	 * HOME cancels the countdown and BACK delegates to onBackPressed; both return false. MENU is
	 * consumed by returning true, and any other key goes to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_HOME:
			try {
				t1.cancel();
			} catch (Exception e) {
				System.out.println();
			}
			break;
		case KeyEvent.KEYCODE_BACK:
			onBackPressed();
			break;

		case KeyEvent.KEYCODE_MENU:
			result = true;
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}

	/**
	 * Back always opens MainActivity1 with a right-slide animation and finishes this screen,
	 * instead of popping the back stack.
	 */
	@Override
	public void onBackPressed() {
		Intent sma = new Intent(dailytestreporttable.this,
				MainActivity1.class);
		finish();
		startActivity(sma);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}
	/**
	 * commit writes synchronously; this is called from the timer thread.
	 */
	public static void sharedPrefAddInt(String key, int value,SharedPreferences mPreferences) {
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putInt(key, value);
		editor.commit();
	}
}
