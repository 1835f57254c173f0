/*
 * Lists lesson main topics from lessontable and opens either a sub-topic chooser or a lesson
 * screen for the tapped topic. onCreate colors the bars and frame from the stored "color", opens
 * the database through DataBaseHelper and fills parallel name and id arrays for
 * select_topic_adapter. On a tap, the chosen topic is stored under "maintopic" in the "gram"
 * preferences before the screen switches. The same per-second "randomtime" countdown as on the
 * test topic screen runs between onResume and onPause.
 */
package com.tordenor.bestenglishgrammarf;

import android.annotation.SuppressLint;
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

public class select_topic extends ActionBarActivity {
	DataBaseHelper myDbHelper;
	SQLiteDatabase db;
	LinearLayout add;
	/**
	 * t holds the value the timer last read. t1 is replaced on each resume and cancelled on pause
	 * or when the count reaches zero.
	 */
	int t;Timer t1;
	ViewPager viewpager; String[] topics; String[] topicsId;
	Cursor c;AdRequest request;
    AdView adView;SharedPreferences gram;SharedPreferences.Editor edit;
    ListView selecttopic;LinearLayout first;SharedPreferences mPreferences;
    @SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_topic);
		mPreferences = getSharedPreferences("", MODE_PRIVATE);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
		      getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		      // "color" must parse with Color.parseColor, for example "#3F51B5", and it tints the
		      // status bar, the action bar and the main frame alike.
		      getWindow().setStatusBarColor(Color.parseColor(""+mPreferences.getString("color", "")));
		} 
		ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(""+mPreferences.getString("color", "")));
		getSupportActionBar().setBackgroundDrawable(colorDrawable);
		ActionBar mActionBar = getSupportActionBar();

		  LayoutInflater mInflater = LayoutInflater.from(this);

		 

		  View mCustomView = mInflater.inflate(R.layout.noti, null);
		  TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.noti1);
		  LinearLayout noti = (LinearLayout) mCustomView.findViewById(R.id.noti);

		  
		  noti.setVisibility(View.GONE);
		  mTitleTextView.setText("Lessons");

		  mActionBar.setCustomView(mCustomView);
		  mActionBar.setDisplayShowCustomEnabled(true);
		FrameLayout main = (FrameLayout) findViewById(R.id.mainframe);
		main.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color", "")));
		add = (LinearLayout) findViewById(R.id.linearadd);
		// A "remo" value of "okremove" hides the linearadd container, and any other value hands
		// the container to MainActivity.load_addFromMain1.
		if (MainActivity.mPreferences.getString("remo", "").equals(
				"okremove")) {
			add.setVisibility(View.GONE);
		} else {
			MainActivity.load_addFromMain1(add);
		}
		myDbHelper = new DataBaseHelper(this);

		try {

			// createDataBase must succeed before openDataBase. An IOException becomes an Error,
			// which ends start-up.
			myDbHelper.createDataBase();
			System.out.println("createDataBase");

		} catch (IOException ioe) {

			System.out.println(ioe + "Unable to create database");
			throw new Error("Unable to create database");

		}

		try {

			myDbHelper.openDataBase();
			System.out.println("openDataBase");

		} catch (SQLException sqle) {

			throw sqle;

		}
		
		gram = getSharedPreferences("gram",
				Context.MODE_PRIVATE);
		edit = gram.edit();
		 db =myDbHelper.getReadableDatabase();
         // Sorting by cast(id as int) puts "10" after "9". distinct works on the (maintopic, id)
         // pair, so one name stored under two ids is listed twice.
         c=db.rawQuery("select distinct (maintopic),id  from lessontable"
                  + " order by cast(id as int)", null);
  // Both arrays are sized from the row count and filled by position, so row i of the list shows
  // topics[i] with topicsId[i].
  topicsId =new String[c.getCount()];
  topics=new String[c.getCount()];
  for (int i=0;i<c.getCount();i++){
 c.moveToPosition(i);
  topicsId[i] =c.getString(1);
  topics[i] =c.getString(0);
  }
  select_topic_adapter adapter =new select_topic_adapter(select_topic.this,topicsId,topics);
  selecttopic=(ListView) findViewById(R.id.select_topic);
  selecttopic.setAdapter(adapter);
  selecttopic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
  	 
      @Override
      public void onItemClick(AdapterView<?> parent, final View view,
          int position, long id) {
      // The adapter holds topics, so the tapped item is the main topic name used as the query
      // parameter.
      final String itemValue = (String) selecttopic.getItemAtPosition(position);
       db =myDbHelper.getReadableDatabase();
 	           Cursor subCursor =db.rawQuery("select distinct (subtopic1),subid  from lessontable"
 	                      + " where maintopic = ? order by cast(subid as int)", new String[]{""+itemValue});
 	           // Two or more distinct subtopics open select_sub_topic. For example, rows with
 	           // subtopics A and B give a count of 2, while a count of 1 or 0 opens
 	           // no_sup_topic_new_swipe directly.
 	           if (subCursor.getCount()>1){
 	      Intent sub=new Intent(select_topic.this,select_sub_topic.class);
 	  	// commit is synchronous, so "maintopic" is stored before the next screen starts.
 	  	edit.putString("maintopic", ""+itemValue);
  	        	edit.commit();
 	      // Finishing first removes this screen from the back stack.
 	      finish();
 	      startActivity(sub);
 	      overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
 	           }else{
 		   Intent nosub=new Intent(select_topic.this,no_sup_topic_new_swipe.class);
 	        	edit.putString("maintopic", ""+itemValue);
  	        	edit.commit();
 	      finish();
 	      startActivity(nosub);
 	      overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
 }
 } }); }
	 
	@Override
	public void onBackPressed() {
		// Back always leads to MainActivity and closes this screen.
		Intent sma = new Intent(select_topic.this, MainActivity.class);
		finish();
		startActivity(sma);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// A new Timer is made on every resume, because a cancelled one cannot be rescheduled.
		timee();
	}
	
	@Override
	public void onPause() {
       super.onPause();
	   // The countdown therefore pauses whenever this screen leaves the foreground.
	   t1.cancel();
	}
	
	// Counts the stored "randomtime" down once per second until it reaches zero
	public void timee() {
			
	       t1=new Timer(); 
	      
	       // Ticks run on the Timer thread after 1000 ms and every 1000 ms after that. For
	       // example, a "randomtime" of 1 becomes 0 on the first tick, and the second tick sets
	       // "randomtime1" to 1 and stops the timer.
	       t1.scheduleAtFixedRate(new TimerTask(){
	      
	       @Override
	       public void run(){ 
	      
	        t = MainActivity.mPreferences.getInt("randomtime", 0);
	        if (t > 0){
	      
	        t--; 
	        System.out.println("times---"+t);
    		MainActivity.sharedPrefAddInt("randomtime", t, MainActivity.mPreferences);
	        } else{
	      
		    MainActivity.sharedPrefAddInt("randomtime1", 1, MainActivity.mPreferences);
	        t1.cancel(); 
	       } } 
	      
	        }, 1000,1000);
		}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// Back is routed to onBackPressed and returns false, and menu is consumed by returning
		// true. Home only cancels the timer and swallows any exception.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			ret = true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			try{
			t1.cancel();	
			}catch(Exception e){
				System.out.println();
			}
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

}
