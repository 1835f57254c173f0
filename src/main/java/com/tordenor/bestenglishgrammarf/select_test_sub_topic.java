/*
 * Activity that lists the first-level subtopics (quessubtopic1) of the main topic stored in the
 * "gram" preferences, sorted by numeric quessubid. A tap counts the second-level rows under the
 * choice. More than one row saves prasubtopic1 and opens select_test_sub1_topic; otherwise the
 * topic's questopic_id is saved and practice opens directly. Theming, banner handling, back
 * navigation and the per-second "randomtime" countdown work as in select_test_sub1_topic: onResume
 * creates the timer and onPause cancels it.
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
import android.os.Build;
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

public class select_test_sub_topic extends ActionBarActivity {
	DataBaseHelper myDbHelper;

	SQLiteDatabase db;

	ViewPager viewpager;
	Cursor c, c1, c2;

	String[] topics, topicsId;
	ListView selecttopic;

	String type, pramaintopic, prasubtopic1;

	SharedPreferences gram, mPreferences;
	SharedPreferences.Editor edit;
	LinearLayout first, add;
	AdView adView;
	AdRequest request;
	int remainingTime;
	Timer countdownTimer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		
		setContentView(R.layout.select_topic);
		// mPreferences holds the "color" string used for the status bar, the action bar and the
		// frame background.
		mPreferences = getSharedPreferences("", Context.MODE_PRIVATE);

		gram = getSharedPreferences("gram", Context.MODE_PRIVATE);
		type = gram.getString("type", "");
		// pramaintopic filters every query here and builds the title.
		pramaintopic = gram.getString("pramaintopic", "");
		edit = gram.edit();

		if (Build.VERSION.SDK_INT >= 21) {
			

			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			// Only API 21 and later can colour the status bar.
			window.setStatusBarColor(Color.parseColor("" + mPreferences.getString("color", "")));
		}
		
		ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("" + mPreferences.getString("color", "")));

		getSupportActionBar().setBackgroundDrawable(colorDrawable);
		ActionBar mActionBar = getSupportActionBar();
		LayoutInflater mInflater = LayoutInflater.from(this);

		View mCustomView = mInflater.inflate(R.layout.noti, null);
		TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.noti1);
		LinearLayout noti = (LinearLayout) mCustomView.findViewById(R.id.noti);

		noti.setVisibility(View.GONE);
		// Two-level breadcrumb: type "Tenses" and main topic "Past" show "Tenses > Past".
		mTitleTextView.setText(type + " > " + pramaintopic);

		mActionBar.setCustomView(mCustomView);
		mActionBar.setDisplayShowCustomEnabled(true);

	
		FrameLayout main = (FrameLayout) findViewById(R.id.mainframe);

		main.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
		
		add = (LinearLayout) findViewById(R.id.linearadd);
		
		// "okremove" hides the banner container; any other value lets MainActivity fill it.
		if(MainActivity.mPreferences.getString("remo", "").equals("okremove")){
			
			add.setVisibility(View.GONE);
			
		}
		else
		{
		   MainActivity.load_addFromMain1(add);
		}
		myDbHelper = new DataBaseHelper(this);

		try
		{

			// The database must be created before it is opened; an IOException is rethrown as an
			// Error that ends startup.
			myDbHelper.createDataBase();
			System.out.println("createDataBase");
		}
		catch (IOException ioe)
		{

			System.out.println(ioe + "Unable to create database");
			throw new Error("Unable to create database");

		}

		try
		{

			myDbHelper.openDataBase();
			System.out.println("openDataBase");
		}
		catch (SQLException sqle)
		{

			throw sqle;

		}

		db = myDbHelper.getReadableDatabase();

		// distinct applies to the whole (quessubtopic1, quessubid) pair, so a name stored with two
		// different quessubid values is listed twice. The cast to int sorts "2" before "10", which
		// text order would reverse.
		c = db.rawQuery("select distinct (quessubtopic1),quessubid  from questopictable where quesmaintopic = ? order by cast(quessubid as int)", new String[] { pramaintopic });
		// Arrays are sized from the cursor count, and index i pairs a name with its id.
		topicsId = new String[c.getCount()];
		topics = new String[c.getCount()];

		for (int i = 0; i < c.getCount(); i++) 
		{
			c.moveToPosition(i);
			topicsId[i] = c.getString(1);
			topics[i] = c.getString(0);
		}
		// The adapter takes ids first and names second.
		select_sub_topic_adapter adapter = new select_sub_topic_adapter(this, topicsId, topics);
		selecttopic = (ListView) findViewById(R.id.select_topic);
		selecttopic.setAdapter(adapter);

		selecttopic.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{
				// getItemAtPosition gives the subtopic name, because the adapter is built over
				// topics.
				prasubtopic1 = (String) selecttopic.getItemAtPosition(position);

				db = myDbHelper.getReadableDatabase();

				// Only the row count of this cursor is used, to choose between the two branches
				// below.
				c1 = db.rawQuery("select quessubtopic2 from questopictable where quessubtopic1 = ? and quesmaintopic = ? ", new String[] { prasubtopic1, pramaintopic });

				// Several second-level topics: let the user pick one; otherwise open the practice directly
				if (c1.getCount() > 1) {
					// Emptying prasubtopic12 keeps a second-level name from an earlier choice out
					// of storage while the next list is shown.
					Intent sub1 = new Intent(select_test_sub_topic.this, select_test_sub1_topic.class);

					edit.putString("prasubtopic1", "" + prasubtopic1);
					edit.putString("prasubtopic12", "");
					edit.commit();
					finish();
					startActivity(sub1);
					overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

				}
				else
				{

					// Else branch: moveToFirst takes the first questopic_id for this subtopic.
					// "frame" is set to "frame2", where select_test_sub1_topic uses "frame3".
					db = myDbHelper.getReadableDatabase();
					// The concatenation only splits the SQL text; both values are still bound
					// through ? parameters.
					c2 = db.rawQuery("select questopic_id from questopictable where " + "quessubtopic1 = ? and quesmaintopic = ? ", new String[] { prasubtopic1, pramaintopic });
					c2.moveToFirst();
					String topicId = c2.getString(0);
					System.out.println(""+topicId);
					Intent sub2 = new Intent(select_test_sub_topic.this, practice.class);
					edit.putString("pratopic_id", "" + topicId);
					edit.putString("prasubtopic1", "" + prasubtopic1);
					edit.putString("prasubtopic12", "");
					edit.putString("frame", "frame2");
					edit.commit();
					// finish runs before startActivity so this list is not kept on the back stack;
					// onBackPressed rebuilds the way back.
					finish();
					startActivity(sub2);
					overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

				}

			}
		});

	}

	@Override
	public void onBackPressed()
	{
		// Back replaces this screen with select_test_topic, sliding right.
		Intent sma = new Intent(select_test_sub_topic.this,select_test_topic.class);
		finish();
		startActivity(sma);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
		
	}
		@Override
		public boolean onKeyDown(int keycode, KeyEvent event) 
		{
		    // Back goes to onBackPressed and returns false. Menu is consumed. Home only tries to
		    // cancel the timer and swallows any exception. Every other key goes to the superclass.
		    boolean handled = false;
		    if(keycode == KeyEvent.KEYCODE_BACK)
		    { 					
		    	onBackPressed();
		    }
		    else if (keycode == KeyEvent.KEYCODE_MENU)
		    {			
		    	handled = true;
		    }
		    else if(keycode == KeyEvent.KEYCODE_HOME)
		    {
		    	try
		    	{
		    		countdownTimer.cancel();
		    	}
		    	catch(Exception e)
		    	{
		    		System.out.println("");
		    	}
		    	
		    }
		    else
		    {
		        handled = super.onKeyDown(keycode, event);
		    }
		    return handled;
		}
		
		@Override
		protected void onResume() {
			
			super.onResume();
			// Each resume starts a new Timer, which onPause cancels.
			timee();

		}

		@Override
		public void onPause() {
			super.onPause();
			countdownTimer.cancel();
		}
		
		// Counts the shared "randomtime" value down once a second and flags "randomtime1" when it reaches zero
		public void timee()
		{		
			
			countdownTimer = new Timer();
			// Ticks after 1 s and then every 1 s on the Timer's thread, reading "randomtime" fresh
			// each time. A value of 2 becomes 1 and then 0, and the next tick sets randomtime1 to
			// 1 and cancels the timer.
			countdownTimer.scheduleAtFixedRate(new TimerTask() {
	            @Override
	            public void run() {
	            	remainingTime = MainActivity.mPreferences.getInt("randomtime",0);
	                if (remainingTime > 0) {
	                	remainingTime = remainingTime - 1;
	                	System.out.println("times---"+remainingTime);
	                	MainActivity.sharedPrefAddInt("randomtime",remainingTime,MainActivity.mPreferences);
	                } else {
	                	MainActivity.sharedPrefAddInt("randomtime1",1, MainActivity.mPreferences);
	                	countdownTimer.cancel();
	                }
	            }
	        }, 1000, 1000);
	        
			

		}

}
