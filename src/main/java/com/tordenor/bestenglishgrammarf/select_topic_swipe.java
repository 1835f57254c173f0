/*
 * Shows the lessons under one stored main topic and subtopic as swipeable tabbed pages. onCreate
 * reads the two topic keys from the "gram" preferences, queries lessontable for each matching
 * subtopic2 title and its HTML body, and fills two parallel arrays indexed by row position. The
 * pager adapter turns each position into a fragment that carries only that index, and the fragment
 * looks up the HTML in the static array, so the arrays must be filled before the adapter is
 * attached. While the activity is resumed, a one-second timer counts down a shared "randomtime"
 * preference.
 */
package com.tordenor.bestenglishgrammarf;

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
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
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

public class select_topic_swipe extends AppCompatActivity {

    SectionsPagerAdapter mSectionsPagerAdapter;
    ViewPager mViewPager;
    String[] topicstitile;
    SQLiteDatabase db;
    Cursor c;
    DataBaseHelper myDbHelper;
    /**
     * Static so the static fragment class can read lesson HTML by page index; it holds only the
     * most recent query's rows and is shared by every instance of this activity.
     */
    static String[] topicsdata;
    private CoordinatorLayout mCoordinator;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private TabLayout mTabLayout;

    LinearLayout add;
    Timer t1;

    SharedPreferences gram;
    SharedPreferences.Editor edit;

    AdView adView;
    AdRequest request;
    private ViewPager mPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrolling);

        gram = getSharedPreferences("gram", MODE_PRIVATE);
        final String maintopic = gram.getString("maintopic", "");
        final String subtopic1 = gram.getString("subtopic1", "");
        edit = gram.edit();

        myDbHelper = new DataBaseHelper(this);
        // The helper's createDataBase must succeed before openDataBase and the query; an
        // IOException is turned into an unchecked Error that stops the activity.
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
        } catch (SQLException sqle) {
            throw sqle;
        }

        db = myDbHelper.getReadableDatabase();
        // The placeholders bind subtopic1 and then maintopic, in that order; the printed statement
        // below quotes the values only for the log and is never executed.
        c = db.rawQuery("select subtopic2, htmldata from lessontable where subtopic1 = ? and maintopic = ? ", new String[]{subtopic1, maintopic});
        System.out.println("select subtopic2, htmldata from lessontable where subtopic1 = '" + subtopic1 + "' and maintopic = '" + maintopic + "' ");
        // Both arrays are sized from the row count, so page i's title and HTML come from the same
        // row i; zero rows gives zero pages.
        topicstitile = new String[c.getCount()];
        topicsdata = new String[c.getCount()];
        System.out.println("++:" + c.getCount());
        for (int i = 0; i < c.getCount(); i++) {
            // Moves the cursor to each row explicitly; column 0 is subtopic2 (the tab title) and
            // column 1 is htmldata.
            c.moveToPosition(i);
            System.out.println("--" + c.getString(0));
            topicstitile[i] = c.getString(0);
            topicsdata[i] = c.getString(1);
        }

        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        mCoordinator = (CoordinatorLayout) findViewById(R.id.root_coordinator);
        mCollapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout);
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);


        mPager = (ViewPager) findViewById(R.id.view_pager);
        mPager.setAdapter(mSectionsPagerAdapter);

        mTabLayout.setTabsFromPagerAdapter(mSectionsPagerAdapter);

        mTabLayout.setBackgroundResource(R.color.primary_dark_material_dark);
        mTabLayout.setTabTextColors(Color.parseColor("#000000"), Color.parseColor("#ffffff"));
        // setupWithViewPager ties tab taps and pager swipes together; the extra page change
        // listener keeps the tab indicator following the swipe.
        mTabLayout.setupWithViewPager(mPager);
        mPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));

        // Set the title to display in expanded / collapsed form
        mCollapsingToolbarLayout.setTitle(getResources().getString(R.string.app_name));

    }

    @Override
    public void onBackPressed() {
        // Back always goes to select_sub_topic instead of popping the stack, and finishing first
        // means this screen is not kept behind it.
        Intent sma = new Intent(this, select_sub_topic.class);
        finish();
        startActivity(sma);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    /**
     * Countdown value last read by the timer task; it is written from the timer's background
     * thread.
     */
    int t;

    @Override
    protected void onResume() {
        super.onResume();
        timee();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the countdown while the screen is hidden; onResume builds a fresh Timer each time
        // because a cancelled Timer cannot be scheduled again.
        t1.cancel();
    }

    /**
     * After a one-second delay and then every second, reads randomtime from MainActivity's
     * preferences and stores it one lower; once it is 0 or below, it sets randomtime1 to 1 and
     * stops. Example: randomtime 3 becomes 2, 1 and then 0 over three ticks, and the fourth tick
     * sets the flag. The value is stored, so the count carries on in other screens that run the
     * same task.
     */
    public void timee() {
        t1 = new Timer();
        t1.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                t = MainActivity.mPreferences.getInt("randomtime", 0);
                if (t > 0) {
                    t = t - 1;
                    System.out.println("times---" + t);
                    MainActivity.sharedPrefAddInt("randomtime", t, MainActivity.mPreferences);
                } else {
                    MainActivity.sharedPrefAddInt("randomtime1", 1, MainActivity.mPreferences);
                    t1.cancel();
                }
            }
        }, 1000, 1000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean functionResult;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            functionResult = false;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            functionResult = true;
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            try {
                t1.cancel();
            } catch (Exception ex) {
                System.out.println();
            }
            functionResult = false;
        } else {
            functionResult = super.onKeyDown(keyCode, event);
        }

        return functionResult;
    }

    /**
     * Builds one fragment per lesson row; FragmentStatePagerAdapter may destroy and recreate
     * fragments as the user swipes, so each fragment keeps only its index, stored in its
     * arguments.
     */
    public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new DummySectionFragment();
            // The index goes in the argument Bundle rather than a constructor so that it survives
            // the fragment being recreated.
            Bundle args = new Bundle();
            args.putInt(DummySectionFragment.ARG_SECTION_NUMBER, position);
            fragment.setArguments(args);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            return fragment;
        }

        @Override
        public int getCount() {

            // The page count equals the number of rows the query returned.
            return topicstitile.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return topicstitile[position];
        }

        private CharSequence relativeSizeSpan(CharSequence source, int position) {
            if (mViewPager.getCurrentItem() == position) {
                SpannableString sp = new SpannableString(source);
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(2f);
                sp.setSpan(sizeSpan, 0, source.length(), 0);
                return sp;
            }
            return source;
        }
    }

    /**
     * A static nested class can be re-instantiated by the fragment manager without an enclosing
     * activity, which is why it reads lesson HTML from the static topicsdata.
     */
    public static class DummySectionFragment extends Fragment {

        public static final String ARG_SECTION_NUMBER = "section_number";

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            View rootView = inflater.inflate(R.layout.commonweb, container, false);
            WebView data = (WebView) rootView.findViewById(R.id.common_web);


            // The section number is the row index, so page 2 shows topicsdata[2].
            int c = getArguments().getInt(ARG_SECTION_NUMBER);
            // Wraps the stored HTML fragment in a page that links screen.css and hides the body
            // when printed; the trailing breaks add space below the lesson.
            String summary = "<html xmlns='http://www.w3.org/1999/xhtml' xml:lang='en' lang='en'>" +
                    "<head> " +
                    "<link rel='stylesheet' type='text/css' href='./screen.css' media='screen' title='screen' /> " +
                    " <style type='text/css' media='print'>@media print { body { display:none } } </style>  " +
                    "  </head><body>" + topicsdata[c] + "<br><br><br></body>";
            data.loadDataWithBaseURL("file:///android_asset/", summary, "text/html", "utf-8", null);
            return rootView;
        }// onCreateView
    }//fragment class end
}//class
