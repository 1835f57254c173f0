/*
 * Activity that lists the second-level subtopics (quessubtopic2) under the main topic and first
 * subtopic stored in the "gram" preferences. A tap saves the chosen topic's questopic_id and name
 * back to "gram" and replaces this screen with practice. Back replaces it with
 * select_test_sub_topic. While resumed, a Timer lowers the shared "randomtime" counter in
 * MainActivity.mPreferences once a second. onPause cancels the timer that onResume created, so
 * onResume must run first.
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

public class select_test_sub1_topic extends ActionBarActivity 
{
	DataBaseHelper myDbHelper;

	SQLiteDatabase db;

	ViewPager viewpager;
	Cursor c, c1;

	String[] topics, topicsId;
	ListView selecttopic;

	String type, pramaintopic, prasubtopic1, prasubtopic2;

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
		// mPreferences supplies the "color" string that is parsed three times below, for the
		// status bar, the action bar and the frame background.
		mPreferences = getSharedPreferences("", Context.MODE_PRIVATE);

		gram = getSharedPreferences("gram", Context.MODE_PRIVATE);
		type = gram.getString("type", "");
		// select_test_sub_topic writes prasubtopic1 before starting this screen; both values
		// filter the queries and build the title.
		pramaintopic = gram.getString("pramaintopic", "");
		prasubtopic1 = gram.getString("prasubtopic1", "");
		edit = gram.edit();
		

		// setStatusBarColor only exists from API 21, so older devices get only the action bar and
		// frame colours.
		if (Build.VERSION.SDK_INT >= 21) {
			

			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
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
		// Breadcrumb title: type "Tenses", main topic "Past" and subtopic "Simple" show "Tenses >
		// Past > Simple".
		mTitleTextView.setText(type + " > " + pramaintopic + " > " + prasubtopic1);

		mActionBar.setCustomView(mCustomView);
		mActionBar.setDisplayShowCustomEnabled(true);

		FrameLayout main = (FrameLayout) findViewById(R.id.mainframe);

		main.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
		
		add = (LinearLayout) findViewById(R.id.linearadd);
		
		// The value "okremove" in MainActivity's preferences hides the banner container; any other
		// value hands the container to MainActivity to fill.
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

			// createDataBase has to finish before openDataBase; an IOException becomes an Error,
			// which stops the activity from starting.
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
		// Column 0 is the quessubtopic2 name and column 1 is its quessubid1, taken from rows that
		// match both the first subtopic and the main topic.
		c = db.rawQuery("select quessubtopic2, quessubid1 from questopictable where quessubtopic1 = ? and quesmaintopic = ?", new String[] { prasubtopic1, pramaintopic });
		
		// Both arrays are sized from the cursor count so that index i pairs a name with its id; no
		// matching rows gives an empty list.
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
				// Returns the name from topics, because the adapter's items are that array.
				prasubtopic2 = (String) selecttopic.getItemAtPosition(position);
				db = myDbHelper.getReadableDatabase();
				// Finds the topic id by all three levels. moveToFirst takes the first match, and a
				// row exists because the name came from a query with the same two outer filters.
				c1 = db.rawQuery("select questopic_id from questopictable where quessubtopic2 = ? and quessubtopic1 = ? and quesmaintopic = ? ", new String[] { prasubtopic2, prasubtopic1, pramaintopic });
				c1.moveToFirst();
				String topicId = c1.getString(0);
				
				Intent sub1 = new Intent(select_test_sub1_topic.this, practice.class);
				// "frame" is set to "frame3" here, while select_test_sub_topic sets "frame2" on
				// its direct path. commit writes these synchronously before the screen switches.
				edit.putString("pratopic_id", "" + topicId);
				edit.putString("prasubtopic12", "" + prasubtopic2);
				edit.putString("frame", "frame3");
				edit.commit();
				// Because finish runs before startActivity, this screen is not left on the back
				// stack; onBackPressed rebuilds the way back on its own.
				finish();
				startActivity(sub1);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

			}
		});

	}
	
		@Override
		public void onBackPressed()
		{
			// Back closes this screen and explicitly restarts the parent list. It slides right,
			// the opposite of the forward slide left.
			Intent sma = new Intent(select_test_sub1_topic.this,select_test_sub_topic.class);
			finish();
			startActivity(sma);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
			
		}
		
		@Override
		protected void onResume() {
			
			super.onResume();
			// Every resume creates a new Timer, and onPause cancels it.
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
			// Runs on the Timer's thread after 1 s and then every 1 s, reading the value fresh on
			// each tick. For example, randomtime 3 becomes 2, 1 and 0 over three ticks; the fourth
			// tick sets randomtime1 to 1 and cancels the timer.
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
		
		@Override
		public boolean onKeyDown(int keycode, KeyEvent event) 
		{
		    // Back goes to onBackPressed and still returns false. Menu is consumed. Home only
		    // tries to cancel the timer and swallows any exception. Every other key is passed to
		    // the superclass.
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
}
