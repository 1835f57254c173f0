/*
 * Shows every lesson of the main topic saved under "maintopic" in the "gram" preferences as a
 * swipeable tab, each tab rendering one lesson's HTML in a web view. onCreate reads the subtopic2
 * titles and htmldata bodies for that topic into two parallel arrays. SectionsPagerAdapter takes
 * its tab count and labels from the title array and gives each DummySectionFragment only its
 * position, which the fragment uses to pick HTML from the static topicsdata array. The same
 * one-second "randomtime" countdown used by other screens runs between onResume and onPause.
 */
package com.tordenor.bestenglishgrammarf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class select_no_sub_topic_swipe extends AppCompatActivity {

	DataBaseHelper myDbHelper;
	SQLiteDatabase db;
	Cursor c;
	SharedPreferences.Editor edit;
	SharedPreferences gram;

	AdView adView;
	AdRequest request;
	LinearLayout add;
	int t;
	Timer t1;

	/**
	 * The {@link android.support.v4.view.PagerAdapter} that will provide
	 * fragments for each of the sections.
	 */
	SectionsPagerAdapter mSectionsPagerAdapter;

	ViewPager mViewPager;


	private TabLayout mTabLayout;
	private ViewPager mPager;
	private CoordinatorLayout mCoordinator;
	private CollapsingToolbarLayout mCollapsingToolbarLayout;

	/**
	 * Static so the static fragment class can read it by index; it holds the lessons of the topic
	 * loaded last.
	 */
	static String topicsdata[];
	/**
	 * Tab titles; index i must match the HTML in topicsdata[i].
	 */
	String topicstitile[];



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scrolling);


		gram = getSharedPreferences("gram", Context.MODE_PRIVATE);
		String maintopic = gram.getString("maintopic", "");
		edit = gram.edit();

		myDbHelper = new DataBaseHelper(this);

		try {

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

		catch(SQLException sqle){

			throw sqle;

		}

		gram = getSharedPreferences("gram", Context.MODE_PRIVATE);
		edit = gram.edit();


		db = myDbHelper.getReadableDatabase();
		// The topic name is bound as an argument, so a quote in it does not break the SQL text.
		c = db.rawQuery("select subtopic2, htmldata from lessontable where maintopic = ? ", new String[]{maintopic});
		// Log output only; the query actually run is the bound one above.
		System.out.println("select subtopic2, htmldata from lessontable where maintopic = '"+ maintopic +"' ");

		topicstitile = new String[c.getCount()];
		topicsdata = new String[c.getCount()];
System.out.println("++:"+c.getCount());
		
		// Row i becomes tab i, so titles and bodies stay aligned by index.
		for (int i = 0; i < c.getCount(); i++) {
			c.moveToPosition(i);
			System.out.println("--"+c.getString(0));
			topicstitile[i] = c.getString(0);
			topicsdata[i]=c.getString(1);
			
		}
		
		
		// Create the adapter that will return a fragment for each lesson.
		mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

		mCoordinator = (CoordinatorLayout) findViewById(R.id.root_coordinator);
		mCollapsingToolbarLayout = (CollapsingToolbarLayout)
				findViewById(R.id.collapsing_toolbar_layout);
		mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
		mPager = (ViewPager) findViewById(R.id.view_pager);

		mPager.setAdapter(mSectionsPagerAdapter);
		// Tabs are built from the adapter's count and page titles, and setupWithViewPager below
		// keeps them in step with the pager.
		mTabLayout.setTabsFromPagerAdapter(mSectionsPagerAdapter);
		mTabLayout.setTabTextColors(Color.parseColor("#000000"), Color.parseColor("#ffffff"));
	
		
		mTabLayout.setBackgroundResource(R.color.primary_dark_material_dark);
		
		mTabLayout.setupWithViewPager(mPager);
		
		mPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
		
	}

	@Override
	public void onBackPressed() {
		// Back always returns to select_topic and finishes this screen.
		Intent sma = new Intent(select_no_sub_topic_swipe.this, select_topic.class);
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
		// A cancelled Timer cannot be restarted, so onResume creates a new one through timee.
		t1.cancel();
	}

	/**
	 * Each tick reads "randomtime", lowers it by one and stores it; once it is 0, the tick sets
	 * "randomtime1" to 1 and stops. Ticks run on the Timer thread every second after a one-second
	 * delay.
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


		// Back goes through onBackPressed so both paths reach select_topic.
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

	
	/**
	 * A fragment that shows one lesson's HTML in a web view.
	 */
	public static class DummySectionFragment extends Fragment {
		/**
		 * The fragment argument representing the section number for a fragment.
		 */
		public static final String ARG_SECTION_NUMBER = "section_number";

		public DummySectionFragment() {
		}
		
		WebView data;
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
								 Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.commonweb, container, false);
			
			data = (WebView) rootView.findViewById(R.id.common_web);
			
			// The position set in getItem; it must be a valid index into topicsdata.
			int c=getArguments().getInt(ARG_SECTION_NUMBER);
			
			// Wraps the lesson body in a page that links screen.css and hides the body when
			// printed.
			String summary = "<html xmlns='http://www.w3.org/1999/xhtml' xml:lang='en' lang='en'><head> <link rel='stylesheet'" +
			    " type='text/css' href='./screen.css' media='screen' title='screen' />" +
				"  <style type='text/css' media='print'>@media print { body { display:none } }" +
				" </style>    </head><body>"+
				
				topicsdata[c]+"<br><br><br></body>";	
			// The asset base URL makes ./screen.css resolve to the app's assets folder.
			data.loadDataWithBaseURL("file:///android_asset/", summary, "text/html", "utf-8", null);

			
			return rootView;
		}
	}

	/**
	 * A {@link FragmentStatePagerAdapter} that returns a fragment corresponding to
	 * one of the sections/tabs/pages.
	 */
	public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * Builds a new fragment per call, since a FragmentStatePagerAdapter may destroy off-screen
		 * pages and ask for them again.
		 */
		@Override
		public Fragment getItem(int position) {
			// getItem is called to instantiate the fragment for the given page.
			// Return a DummySectionFragment (defined as a static inner class
			// above) with the page number as its lone argument.
			Fragment fragment = new DummySectionFragment();
			Bundle args = new Bundle();
			args.putInt(DummySectionFragment.ARG_SECTION_NUMBER, position);
			fragment.setArguments(args);
			
			overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
			return fragment;
		}

		@Override
		public int getCount() {
			// Equals the number of lesson rows; zero rows give an empty pager with no tabs.
			return topicstitile.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			
			return topicstitile[position];
		}
	}
	
}
