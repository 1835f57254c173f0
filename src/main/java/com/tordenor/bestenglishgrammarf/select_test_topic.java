/*
 * Lists grammar main topics from questopictable for the mode stored under "type" in the "gram"
 * preferences, either "Practice" or "Test", and sends a tap on to the sub-topic screen, the
 * practice screen or the random-topic screen. onCreate colors the bars from the stored "color",
 * opens the bundled database through DataBaseHelper, fills parallel topic and id arrays from one
 * query and wires the click handler. The click handler writes the chosen topic into "gram" before
 * switching screens. While the screen is resumed, a one-second timer counts down "randomtime" held
 * in MainActivity.mPreferences, and onPause stops it.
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

public class select_test_topic extends ActionBarActivity {
	DataBaseHelper myDbHelper;
	SQLiteDatabase db;
	LinearLayout add;
	/**
	 * t holds the last countdown value read by the timer thread. t1 is the timer started in
	 * onResume and cancelled in onPause or when the count reaches zero.
	 */
	int t;Timer t1;
	ViewPager viewpager; String[] topics; String[] topicsId;
	/**
	 * c holds the topic list query, and c2 holds the questopic_id lookup done when a tapped topic
	 * has at most one subtopic.
	 */
	Cursor c,c2;AdRequest request;
	String type;
	TextView addtopic;
    AdView adView;SharedPreferences gram;SharedPreferences.Editor edit;
    ListView selecttopic;LinearLayout first;SharedPreferences mPreferences;
    @SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_topic);
		gram = getSharedPreferences("gram",
				Context.MODE_PRIVATE);
		// A "type" other than "Practice" or "Test" matches neither branch below, so the list gets
		// no adapter, and onBackPressed then goes to MainActivity1.
		type=gram.getString("type", "");
		edit = gram.edit();
		mPreferences = getSharedPreferences("", MODE_PRIVATE);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
		      getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		      // The "color" preference must be a string Color.parseColor accepts, such as
		      // "#3F51B5". The same value tints the status bar, the action bar and the main frame.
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
		  // The action-bar title shows the mode name itself, for example "Practice".
		  mTitleTextView.setText(""+type);

		  mActionBar.setCustomView(mCustomView);
		  mActionBar.setDisplayShowCustomEnabled(true);
		FrameLayout main = (FrameLayout) findViewById(R.id.mainframe);
		main.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color", "")));
		add = (LinearLayout) findViewById(R.id.linearadd);
		// When "remo" holds "okremove", the linearadd container is hidden. Otherwise it is handed
		// to MainActivity.load_addFromMain1 to fill.
		if (MainActivity.mPreferences.getString("remo", "").equals(
				"okremove")) {
			add.setVisibility(View.GONE);
		} else {
			MainActivity.load_addFromMain1(add);
		}
		myDbHelper = new DataBaseHelper(this);

		try {

			// createDataBase must run before openDataBase. An IOException here is turned into an
			// Error, so the activity cannot start without its database.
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
		
		
		  System.out.println("test-----type---: "+type);
		  

	       if (type.equals("Practice")) {
	           db =myDbHelper.getReadableDatabase();
	           // Practice mode leaves out rows whose id is '0' and sorts numerically, so "10"
	           // follows "9" rather than "1". distinct applies to the (quesmaintopic, id) pair, so
	           // a topic stored under two ids is listed twice.
	           c=db.rawQuery("select distinct (quesmaintopic),id  from questopictable"
	                    + " where id!='0' order by cast(id as int)", null);
	    // topicsId and topics are parallel arrays sized to the cursor's row count, and row i of
	    // the list shows topics[i] with topicsId[i].
	    topicsId =new String[c.getCount()];
	    topics=new String[c.getCount()];
	    for (int i=0;i<c.getCount();i++){
	   c.moveToPosition(i);
	    topicsId[i] =c.getString(1);
	    topics[i] =c.getString(0);
	    }
	    select_topic_adapter adapter =new select_topic_adapter(select_test_topic.this,topicsId,topics);
	    selecttopic=(ListView) findViewById(R.id.select_topic);
	    selecttopic.setAdapter(adapter);
	    selecttopic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	    	 
	        @Override
	        public void onItemClick(AdapterView<?> parent, final View view,
	            int position, long id) {
	        // The adapter is built over topics, so the tapped item is the main topic's name. That
	        // name is the parameter for both queries below.
	        final String itemValue = (String) selecttopic.getItemAtPosition(position);
	         db =myDbHelper.getReadableDatabase();
	   	           Cursor subCursor =db.rawQuery("select distinct (quessubtopic1),quessubid  from questopictable"
	   	                      + " where quesmaintopic = ? order by cast(quessubid as int)", new String[]{""+itemValue});
	   	           // More than one distinct subtopic opens the sub-topic chooser. For example,
	   	           // rows with subtopics A and B give a count of 2, while a single row gives 1 and
	   	           // goes straight to practice.
	   	           if (subCursor.getCount()>1){
	   	      Intent sub=new Intent(select_test_topic.this,select_test_sub_topic.class);
	   	  	// commit writes synchronously, so "pramaintopic" is stored before the next screen
	   	  	// starts and reads it.
	   	  	edit.putString("pramaintopic",""+itemValue);
	    	        	edit.commit();
	   	      finish();
	   	      startActivity(sub);
	   	      overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	   	           }else{
	   	     db =myDbHelper.getReadableDatabase();
	   	             c2 =db.rawQuery("select questopic_id from questopictable"
	   	                      + " where quesmaintopic = ? ", new String[]{""+itemValue});
	   	             // Only the first matching row's questopic_id is used when the topic has
	   	             // several rows.
	   	             c2.moveToFirst();
	   		 		String quesid =c2.getString(0);
	   	             System.out.println(""+quesid);
	   		   Intent nosub=new Intent(select_test_topic.this,practice.class);
	   	        	// Clearing both subtopic keys and setting "frame" to "frame1" resets whatever
	   	        	// an earlier sub-topic choice left in "gram".
	   	        	edit.putString("pratopic_id", ""+quesid);
	   	  	edit.putString("pramaintopic",""+itemValue);
	   	     edit.putString("prasubtopic1", "");
	   	     edit.putString("prasubtopic12", "");
	   	     edit.putString("frame", "frame1");
	    	   	     edit.commit();
	   	      // finish comes before startActivity, so this screen leaves the back stack.
	   	      finish();
	   	      startActivity(nosub);
	   	      overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	} } });  
	
} else if (type.equals("Test"))
{   db =myDbHelper.getReadableDatabase();
    // Test mode orders by the idd column instead of id and keeps every row, unlike the Practice
    // query.
    c=db.rawQuery("select distinct (quesmaintopic),idd  from questopictable"
             + " order by cast(idd as int)", null);
topicsId =new String[c.getCount()];
topics=new String[c.getCount()];
for (int i=0;i<c.getCount();i++){
c.moveToPosition(i);
topicsId[i] =c.getString(1);
topics[i] =c.getString(0);
}
select_topic_adapter adapter =new select_topic_adapter(select_test_topic.this,topicsId,topics);
selecttopic=(ListView) findViewById(R.id.select_topic);
selecttopic.setAdapter(adapter);
selecttopic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	 
    @Override
    public void onItemClick(AdapterView<?> parent, final View view,
        int position, long id) {
    final String itemValue = (String) selecttopic.getItemAtPosition(position);
     db =myDbHelper.getReadableDatabase();
	           Cursor subCursor =db.rawQuery("select distinct (quessubtopic1),quessubid  from questopictable"
	                      + " where quesmaintopic = ? order by cast(quessubid as int)", new String[]{""+itemValue});
	           // The same subtopic-count rule as in Practice mode applies here: a count above 1
	           // opens select_test_sub_topic.
	           if (subCursor.getCount()>1){
	      Intent sub=new Intent(select_test_topic.this,select_test_sub_topic.class);
	  	edit.putString("pramaintopic",""+itemValue);
   	        	edit.commit();
	      finish();
	      startActivity(sub);
	      overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	           }else{
	     db =myDbHelper.getReadableDatabase();
	             c2 =db.rawQuery("select questopic_id from questopictable"
	                      + " where quesmaintopic = ? ", new String[]{""+itemValue});
	             c2.moveToFirst();
	 		String quesid =c2.getString(0);
	             System.out.println(""+quesid);
	             // Topic id 100 is the random test
	             if (quesid.equals("100")){
	            	   // The random test writes nothing into "gram", so the topic keys keep
	            	   // whatever they held before.
	            	   Intent nosub=new Intent(select_test_topic.this,random_topic.class);
	 	      finish();
	 	      startActivity(nosub);
	 	      overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	             }  else{
	            	 
	 		   Intent nosub=new Intent(select_test_topic.this,practice.class);
	 	        	edit.putString("pratopic_id", ""+quesid);
	 	  	edit.putString("pramaintopic",""+itemValue);
	 	     edit.putString("prasubtopic1", "");
	 	     edit.putString("prasubtopic12", "");
	 	    edit.putString("frame", "frame1");
    	   	     edit.commit();
	 	      finish();
	 	      startActivity(nosub);
	 	      overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	          }    

	           }
	} }); }  }
	
	 
	@Override
	public void onBackPressed() {
		// Back returns to MainActivity from Practice mode and to MainActivity1 from any other
		// mode, closing this screen first.
		if (type.equals("Practice")){
        Intent sma = new Intent(select_test_topic.this, MainActivity.class);
		finish();
		startActivity(sma);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}else{
		Intent sma = new Intent(select_test_topic.this, MainActivity1.class);
		finish();
		startActivity(sma);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
}}
	@Override
	protected void onResume() {
		super.onResume();
		// Each resume makes a new Timer, because a cancelled Timer cannot be scheduled again.
		timee();
	}
	
	@Override
	public void onPause() {
       super.onPause();
	   // Stopping the timer here means the countdown advances only while this screen is in the
	   // foreground. onResume runs before onPause, so t1 is set by this point.
	   t1.cancel();
	}
	
	// Counts the stored "randomtime" down once per second until it reaches zero
	public void timee() {
			
	       t1=new Timer(); 
	      
	       // run executes on the Timer's background thread, first after 1000 ms and then every
	       // 1000 ms. For example, with "randomtime" at 2, the first tick stores 1, the second
	       // stores 0, and the third sets "randomtime1" to 1 and cancels.
	       t1.scheduleAtFixedRate(new TimerTask(){
	      
	       @Override
	       public void run(){ 
	      
	        // The count is reread from preferences on every tick, and select_topic runs the same
	        // countdown on the same key, so both screens advance one shared value.
	        t = MainActivity.mPreferences.getInt("randomtime", 0);
	        if (t > 0){
	      
	        t--; 
	        System.out.println("times---"+t);
    		MainActivity.sharedPrefAddInt("randomtime", t, MainActivity.mPreferences);
	        } else{
	      
		    MainActivity.sharedPrefAddInt("randomtime1", 1, MainActivity.mPreferences);
	        // Cancelling from inside run lets the current tick finish and stops later ones. A
	        // later cancel in onPause on the already-cancelled timer has no effect.
	        t1.cancel(); 
	       } } 
	      
	        }, 1000,1000);
		}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// The back key is routed to onBackPressed and returns false, while the menu key is
		// consumed by returning true.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			ret = true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			// The home key only stops the countdown, and any exception from cancel is swallowed.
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
