/*
 * Lists the sub-topics of the main topic saved under "maintopic" in the "gram" preferences and, on
 * a tap, stores the chosen one as "subtopic1" and opens new_swipe. The theme colour comes from
 * this class's own mPreferences field rather than MainActivity.mPreferences. While the screen is
 * resumed, the shared one-second "randomtime" countdown runs, and onPause cancels it.
 */
package com.tordenor.bestenglishgrammarf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class select_sub_topic extends ActionBarActivity {

	ListView selecttopic;
	DataBaseHelper myDbHelper;
	SQLiteDatabase db;
	Cursor c, c1;
	SharedPreferences gram,mPreferences;
	SharedPreferences.Editor edit;
	String[] topics;
	String[] topicsId;
	String maintopic;
	String subtopic1;

	AdView adView;
	AdRequest request;
	Timer t1;
	int t;
	LinearLayout first, add;
	ViewPager viewpager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_topic);

		add = (LinearLayout) findViewById(R.id.linearadd);
		

	// When "remo" is "okremove" the ad area is hidden; otherwise MainActivity.load_addFromMain1
	// fills it.
	if(MainActivity.mPreferences.getString("remo", "").equals("okremove") ){
	add.setVisibility(View.GONE);
	}	else {
		MainActivity.load_addFromMain1(add);
	}
		
		myDbHelper = new DataBaseHelper(this);

		try {

			myDbHelper.createDataBase();
			System.out.println("createDataBase");

		} catch (IOException ioe) {

			System.out.println(ioe + "Unable to create database");

			// Creation failure becomes an Error, and an open failure is rethrown, so the queries
			// below always have a database.
			throw new Error("Unable to create database");

		}

		try {

			myDbHelper.openDataBase();
			System.out.println("openDataBase");

		}

		catch(SQLException sqle){

			throw sqle;

		}

		// This local field shadows nothing in MainActivity; every colour on this screen is read
		// from it, and each read must give a string Color.parseColor accepts.
		mPreferences = getSharedPreferences("", Context.MODE_PRIVATE);
		gram = getSharedPreferences("gram", Context.MODE_PRIVATE);
		maintopic = gram.getString("maintopic", "");
		edit = gram.edit();
		
		if( android.os.Build.VERSION.SDK_INT >= 21 ){
Window 			window = this.getWindow();

			// let the window draw the status bar background
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

			// finally change the color
			window.setStatusBarColor(Color.parseColor(mPreferences.getString("color", "")));
		}
		
		ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(mPreferences.getString("color", "")));

		getSupportActionBar().setBackgroundDrawable(colorDrawable);
		ActionBar mActionBar = getSupportActionBar();
		LayoutInflater mInflater = LayoutInflater.from(this);

		View mCustomView = mInflater.inflate(R.layout.noti, null);
		TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.noti1);
		
		LinearLayout notification = (LinearLayout) mCustomView.findViewById(R.id.noti);
		notification.setVisibility(View.GONE);
		
		mTitleTextView.setText("Lessons > "+maintopic);

		mActionBar.setCustomView(mCustomView);
		mActionBar.setDisplayShowCustomEnabled(true);
		
		

		FrameLayout main=(FrameLayout)findViewById(R.id.mainframe);
		
		 main.setBackgroundColor(Color.parseColor(mPreferences.getString("color", "")));

		db = myDbHelper.getReadableDatabase();
		// DISTINCT applies to the whole (subtopic1, subid) pair, and the cast gives numeric order,
		// so "10" sorts after "9".
		c = db.rawQuery("select distinct (subtopic1),subid  from lessontable where maintopic = ? order by cast(subid as int)", new String[]{maintopic});

		topicsId = new String[c.getCount()];
		topics = new String[c.getCount()];
		for (int i = 0; i < c.getCount(); i++) {
			c.moveToPosition(i);
			topicsId[i] = c.getString(1);
			topics[i] = c.getString(0);
		}
		// topicsId[i] and topics[i] come from the same row, so list position i pairs an id with
		// its name.
		select_sub_topic_adapter adapter = new select_sub_topic_adapter(this, topicsId, topics);
		 selecttopic = (ListView) findViewById(R.id.select_topic);
	
		 selecttopic.setAdapter(adapter);
		 selecttopic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					
					
					// Relies on select_sub_topic_adapter returning the sub-topic name from
					// getItem, since the result is cast to String.
					subtopic1 = (String) selecttopic.getItemAtPosition(position);
					db = myDbHelper.getReadableDatabase();
					c1 = db.rawQuery("select subtopic2 from lessontable where subtopic1 = ? and maintopic = ? ", new String[]{""+subtopic1, maintopic});
					
					 
						
							Intent sub1 = new Intent(select_sub_topic.this,new_swipe.class);
						    // Committed before finish and startActivity so new_swipe can read
						    // "subtopic1" from the same preferences file.
						    edit.putString("subtopic1", ""+subtopic1);
						    edit.commit();
						    finish();
						    startActivity(sub1);
						    overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
							
						
					
				}
			});
	}

	@Override
	public void onBackPressed() {
		// Back always returns to select_topic and finishes this screen.
		Intent sma = new Intent(select_sub_topic.this, select_topic.class);
		finish();
		
		startActivity(sma);
		 overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);

	}
	@Override
	protected void onResume() {
	super.onResume();
	
     timee();
	
	}

	@Override
	public void onPause() {
	super.onPause();
	// Cancelled here because the Timer thread would otherwise keep counting after the screen
	// leaves the foreground.
	t1.cancel();
	}
	
	/**
	 * Each second after a one-second delay, lowers "randomtime" by one; once it reads 0, sets
	 * "randomtime1" to 1 and cancels itself.
	 */
	public void timee() {

		t1 = new Timer();
		t1.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				t = MainActivity.mPreferences.getInt("randomtime", 0);
				
				if(t>0){
					t = t - 1;
					
					System.out.println("times---"+t);
					MainActivity.sharedPrefAddInt("randomtime", t,MainActivity.mPreferences);
				}else{
					
					MainActivity.sharedPrefAddInt("randomtime1", 1, MainActivity.mPreferences);
					t1.cancel();
				}
				
			}
		}, 1000, 1000); // delay
		// in
		// milliseconds
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back goes through onBackPressed and reports the key as not handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			return false;
		}
		// Returning true consumes the menu key.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			
			try{
			
			t1.cancel();
			}catch (Exception e) {
				 System.out.println();
			}
			return false;
			}
		return super.onKeyDown(keyCode, event);
	}

	
}
