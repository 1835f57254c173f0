/*
 * Lets the user tick several random-practice topics and pick a question count on a seek bar, then
 * builds an SQL OR-filter of topic ids and passes it to rand_practice through the "gram"
 * preferences. onCreate copies the random_topic table into parallel arrays and gives them to
 * random_adapter, whose static checked array is read back by row index when Start is pressed. The
 * seek bar listener writes the static minimum, and the Start handler needs it above zero. While
 * the screen is resumed, a one-second timer counts the shared "randomtime" preference down and
 * then sets "randomtime1" to 1; onPause cancels it.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class random_topic extends ActionBarActivity {



	ListView selecttopic;
	DataBaseHelper myDbHelper;
	SQLiteDatabase db;

	Cursor c;
	SharedPreferences gram;
	SharedPreferences.Editor edit;

	String[] topics,id;
	String[] topicsId, count,quesid;
	String kkk;
	public static boolean[] mChecked;

	String pramaintopic, prasubtopic1, type, ttt;

	AdView adView;
	AdRequest request;
	Cursor c1,c2;
	LinearLayout first, add;
	TextView addtopic;
	int t;
	Timer t1;
	ViewPager viewpager;
	/**
	 * Question count chosen on the seek bar; static, so it is reset in each onCreate.
	 */
	public static int minimum;
	/**
	 * Figure shown after the slash in the count label; this class only resets it to 0.
	 */
	public static int progresslast = 0;
	public static TextView selectques;
	public static SeekBar ques_bar;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.random_select_topic);

		gram = getSharedPreferences("gram", Context.MODE_PRIVATE);

		ttt = gram.getString("ttt", "");
		type = gram.getString("type", "");
		kkk = gram.getString("kkk", "");
		edit = gram.edit();

		// Both fields are static and outlive the previous instance; without this reset, an old
		// count could pass the minimum>0 check before the user touches the bar.
		progresslast=0;
		minimum=0;

		selectques = (TextView) findViewById(R.id.selectques);
		ques_bar = (SeekBar) findViewById(R.id.que_bar);
		
		

		if (android.os.Build.VERSION.SDK_INT >= 21) {
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			// Expects MainActivity.mPreferences to hold a parseable "color" value, because
			// Color.parseColor throws IllegalArgumentException otherwise; the same value also
			// colours the action bar and both frames.
			window.setStatusBarColor(Color.parseColor(MainActivity.mPreferences.getString("color", "")));
		}
		
		ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(MainActivity.mPreferences.getString("color", "")));
		
		getSupportActionBar().setBackgroundDrawable(colorDrawable);
		ActionBar mActionBar = getSupportActionBar();
		LayoutInflater mInflater = LayoutInflater.from(this);

		View mCustomView = mInflater.inflate(R.layout.noti, null);
		TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.noti1);
		
		LinearLayout notification = (LinearLayout) mCustomView.findViewById(R.id.noti);
		// The notification part of the custom title bar is hidden on this screen.
		notification.setVisibility(View.GONE);
		
		mTitleTextView.setText(type+" > Random Topics");

		mActionBar.setCustomView(mCustomView);
		mActionBar.setDisplayShowCustomEnabled(true);
		
		

		FrameLayout main=(FrameLayout)findViewById(R.id.mainframe);

		 main.setBackgroundColor(Color.parseColor(MainActivity.mPreferences.
						getString("color","")));
		 LinearLayout main1=(LinearLayout)findViewById(R.id.listframe);
		 main1.setBackgroundColor(Color.parseColor(MainActivity.mPreferences.
				 getString("color","")));


		 add=(LinearLayout)findViewById(R.id.linearadd);
		 
		 // The ad area is hidden only when "remo" equals "okremove".
		 if(MainActivity.mPreferences.getString("remo", "").equals("okremove") ){
				add.setVisibility(View.GONE);
			}

		myDbHelper = new DataBaseHelper(this);

		try {

			// A failure to create turns into an Error and a failure to open is rethrown, so
			// onCreate never goes on without a database.
			myDbHelper.createDataBase();
			System.out.println("createDataBase");

		} catch (IOException ioe) {

			System.out.println(ioe + "Unable to create database");

			throw new Error("Unable to create database");

		}

		try {

			myDbHelper.openDataBase();
			System.out.println("openDataBase");

		}

		catch (SQLException sqle) {

			throw sqle;

		}

		start = (Button) findViewById(R.id.btnstrart);

		db = myDbHelper.getReadableDatabase();
		// Casting randid to int sorts numerically, so "10" comes after "9" and not after "1".
		// Column order is 0 randtopic, 1 randid, 2 quescount, 3 questopic_id, 4 kk, and row i
		// fills index i of every array.
		c = db.rawQuery("select randtopic,randid,quescount,questopic_id,kk  from random_topic order by cast(randid as int)", null);
		topicsId = new String[c.getCount()];
		topics = new String[c.getCount()];
		count = new String[c.getCount()];
		quesid = new String[c.getCount()];
		id = new String[c.getCount()];
		for (int i = 0; i < c.getCount(); i++) {
			c.moveToPosition(i);
			topicsId[i] = c.getString(1);
			topics[i] = c.getString(0);
			count[i] = c.getString(2);
			quesid[i]=c.getString(3);
			id[i]=c.getString(4);
		}
		selecttopic = (ListView) findViewById(R.id.select_topic);
		// Array index equals list position, which the Start handler relies on when it matches
		// random_adapter.checked[i] to quesid[i].
		random_adapter adapter = new random_adapter(this, topicsId, topics,count,id);
		 selecttopic = (ListView) findViewById(R.id.select_topic);
		 selecttopic.setAdapter(adapter);
		 
		 

			// With a maximum of 0 the only progress is 0, so minimum stays 0 and Start shows the
			// minimum toast until the maximum is raised.
			ques_bar.setMax(0);
			ques_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						selectques.setText(minimum + "/"+progresslast);
					}
					
					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}
					
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						// Progress becomes the question count; for example, progress 5 with
						// progresslast 20 shows "5/20".
						minimum=progress;
						selectques.setText(minimum+ "/"+progresslast);
					}
				});  

								
		 start.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {


					// Cleared on every press so a second tap does not append to the filter from
					// the first.
					topicFilter="";
					// Reads random_adapter.checked for every row index, so that array must have at
					// least topics.length entries.
					for(int i=0;i<topics.length;i++){
						if(random_adapter.checked[i]==true){
							// Example: rows 0 and 2 ticked with quesid "3" and "7" give " or
							// topic_id='3' or topic_id='7'".
							topicFilter = topicFilter +" or topic_id='"+ quesid[i]+"'";
						}
					}
					
					System.out.println("value---------"+topicFilter);
					
					// An empty filter means no row was ticked.
					if(topicFilter.equals("")){
						Toast.makeText(getBaseContext(), "Select the topic", Toast.LENGTH_SHORT).show();
					}else{
						
						System.out.println("minumum val----- "+minimum);
						
						if(minimum>0){
						
						// drop the leading " or "
						topicFilter = topicFilter.substring(4);

						System.out.println("select * from questiontable where "+topicFilter+" ");
						
						Intent nosub = new Intent(random_topic.this,rand_practice.class);
					    // After the substring the example filter is "topic_id='3' or
					    // topic_id='7'", ready to follow a WHERE.
					    edit.putString("ttt", topicFilter+"");
					    // The count is kept with ttt, so rand_practice still has it when the
					    // static minimum is lost with the process; frame sends its back-dialog
					    // Cancel back here.
					    edit.putInt("mini", minimum);
					    edit.putString("frame", "random");
					    edit.commit();
					    
					    // Finishing before the start leaves this screen off the back stack.
					    finish();
					    
					    startActivity(nosub);
					    overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
					    
				}else{
					Toast.makeText(getBaseContext(), "Selecte Value Minimum : 1 ", Toast.LENGTH_SHORT).show();
				}
					}
					}});
        
	}

	@Override
	public void onBackPressed() {
		// Back always goes to select_test_topic and finishes this screen, not the previous stack
		// entry.
		Intent sma = new Intent(random_topic.this, select_test_topic.class);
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
		// A cancelled java.util.Timer cannot be rescheduled, which is why onResume builds a new
		// one through timee.
		t1.cancel();
	}

	

	/**
	 * Each tick runs on the Timer thread, starts one second after scheduling and repeats every
	 * second. It reads "randomtime", subtracts one and writes it back. Example: from 3, three
	 * ticks bring it to 0, and the fourth sets "randomtime1" to 1 and stops the timer.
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
					// Cancelling inside run is allowed; the later cancel in onPause then has no
					// further effect.
					t1.cancel();
				}
				
			}
		}, 1000, 1000); // delay
		// in
		// milliseconds
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {


		// Back goes through onBackPressed so the key and the system back take the same route.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			return false;
		}
		// Returning true consumes the menu key, so no options menu opens.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			
			try{
			
			// Guarded because the timer is cancelled here outside the normal onPause path.
			t1.cancel();
			}catch (Exception e) {
				 System.out.println();
			}
			return false;
			}
		return super.onKeyDown(keyCode, event);
	}
	
	Button start;
	/**
	 * Holds the WHERE clause built by the Start handler; kept as a field because the anonymous
	 * listener assigns to it.
	 */
	String topicFilter="";
	int val=0;
}
