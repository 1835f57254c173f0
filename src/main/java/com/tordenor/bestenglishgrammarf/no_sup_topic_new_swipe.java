/*
 * Shows every lesson of a main topic as swipeable tabs, for topics that are opened without a
 * subtopic. onCreate reads "maintopic" from the "gram" preferences, loads all lessontable rows
 * with that maintopic, and stores each row's subtopic2 and htmldata in this class's own static
 * arrays topicstitile and topicsdata. YourPagerAdapter creates one tab and one MyFragment per
 * array index, and each fragment's YourRecyclerAdapter renders topicsdata[page] in a WebView. The
 * arrays must be filled before the pager adapter is attached, and a later onCreate overwrites them
 * for every page. Back navigation returns to select_topic.
 */
package com.tordenor.bestenglishgrammarf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.Timer;

public class no_sup_topic_new_swipe extends FragmentActivity {

    SharedPreferences mPreferences;
    DataBaseHelper myDbHelper;
    SQLiteDatabase db;
    Cursor c;
    AdView adView;
    AdRequest request;
    int t;
    SharedPreferences gram;
    SharedPreferences.Editor edit;
    Timer t1;
    int dd;
    LinearLayout  add ;

    private CoordinatorLayout mCoordinator;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private TabLayout mTabLayout;
    private ViewPager mPager;

    private YourPagerAdapter mAdapter;

    /**
     * Static so that the static nested fragment and recycler adapter can reach them. Entry i of
     * each array comes from cursor row i: the title from subtopic2 and the HTML body from
     * htmldata.
     */
    public static String topicstitile[];
    static String topicsdata[];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen, title-less window is requested before setContentView, since window
        // features must be set before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_scrolling);

        gram = getSharedPreferences("gram", MODE_PRIVATE);
        // Only the main topic is read, and it alone filters the lessons and forms the breadcrumb.
        String maintopic = gram.getString("maintopic", "");
        edit = gram.edit();

        mPreferences =getSharedPreferences("", MODE_PRIVATE);
        myDbHelper = new DataBaseHelper(this);

        // A failure to create the database throws an Error and the screen never builds. An open
        // failure is rethrown as the same SQLException.
        try {
            myDbHelper.createDataBase();
            System.out.println("createDataBase");
        } catch (IOException ioe) {
            System.out.println(ioe+"Unable to create database");
            throw new Error("Unable to create database");
        }

        try {

            myDbHelper.openDataBase();
            System.out.println("openDataBase");
        } catch (android.database.SQLException sqle) {
            throw sqle;
        }

        db = myDbHelper.getReadableDatabase();
        // Matches every lesson with this maintopic, whatever its subtopic1, and binds the value
        // through the placeholder. The println only logs a quoted copy.
        c = db.rawQuery("select subtopic2, htmldata from lessontable where maintopic = ? ", new String[]{maintopic});
        System.out.println("select subtopic2, htmldata from lessontable where maintopic = '"+maintopic+"' ");

        // Sized from the cursor count, so there is one tab per matching row. With no rows the
        // pager has zero pages.
        topicstitile = new String[c.getCount()];
        topicsdata  = new String[c.getCount()];
        System.out.println("++:"+c.getCount());

        // Copies the rows in cursor order, which fixes the left-to-right tab order.
        for(int i=0;i<c.getCount();i++){
            c.moveToPosition(i);
            System.out.println("--"+c.getString(0));
            topicstitile[i] = c.getString(0);
            topicsdata[i] = c .getString(1);
        }

        mCoordinator = (CoordinatorLayout) findViewById(R.id.root_coordinator);
        mCollapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout);
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);

        // Attached only after the loop, because getCount and getPageTitle read the static
        // topicstitile array when the pager and tabs are set up.
        mAdapter = new YourPagerAdapter(getSupportFragmentManager());
        mPager = (ViewPager) findViewById(R.id.view_pager);
        mPager.setAdapter(mAdapter);
        mTabLayout.setTabsFromPagerAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mPager);
        // Keeps the selected tab in step with swipes between pages.
        mPager.addOnPageChangeListener(
                new TabLayout.TabLayoutOnPageChangeListener(mTabLayout)
        );

        mTabLayout.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color","")));

        TextView mTitleTextView = (TextView) findViewById(R.id.yes);
        // The breadcrumb has only one level here, for example "Lessons > Nouns".
        mTitleTextView.setText("Lessons > "+maintopic);
        mTitleTextView.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color","")));

        // More than three lessons make the tab strip scrollable. For example, 5 titles scroll,
        // while 2 or 3 fit as fixed tabs. Both branches keep FILL gravity.
        if(topicstitile.length>3) {
            mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }else{
            mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        }

        // Unselected tab text is black and the selected tab's text is white.
        mTabLayout.setTabTextColors(Color.parseColor("#000000"),  Color.parseColor("#ffffff"));


        add = (LinearLayout)findViewById(R.id.linearadd);

        // If MainActivity's "remo" preference equals "okremove", the container is hidden.
        // Otherwise it is handed to MainActivity.load_addFromMain1.
        if(MainActivity.mPreferences.getString("remo","").equals("okremove")){
            add.setVisibility(View.GONE);
        }else {
            MainActivity.load_addFromMain1(add);
        }


    }

    /**
     * Turns pager position n into the title topicstitile[n] and a new MyFragment for page n.
     * FragmentStatePagerAdapter may discard pages that are off screen and call getItem again to
     * rebuild them.
     */
    class YourPagerAdapter extends FragmentStatePagerAdapter {

        public YourPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            MyFragment myFragment = MyFragment.newInstance(position);
            return myFragment;
        }

        @Override
        public int getCount() {
            return topicstitile.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return topicstitile[position];
        }
    }

    public static class MyFragment extends Fragment
    {
        public static final String ARG_PAGE = "arg_page";

        /**
         * Puts the page index into the arguments so that it survives when the system recreates the
         * fragment, which would lose ordinary fields.
         */
        public static MyFragment newInstance(int page) {
            MyFragment fragment = new MyFragment();
            Bundle argument = new Bundle();
            argument.putInt(ARG_PAGE, page);
            fragment.setArguments(argument);
            return fragment;
        }
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Creates a RecyclerView in code whose single row shows the lesson for this page.
            final int page = getArguments().getInt(ARG_PAGE);
            System.out.println("page---"+page);
            RecyclerView recyclerView = new RecyclerView(getActivity());
            YourRecyclerAdapter adapter = new YourRecyclerAdapter(getActivity(),page);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            return recyclerView;
        }
    }

    /**
     * Shows this page's lesson in one WebView row.
     */
    static class YourRecyclerAdapter extends RecyclerView.Adapter<YourRecyclerAdapter.YourRecyclerViewHolder> {
        private LayoutInflater inflater;
        int page =0;
        public YourRecyclerAdapter(Context context,int page){
            inflater = LayoutInflater.from(context);
            this.page = page;
        }
        @Override
        public YourRecyclerAdapter.YourRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = inflater.inflate(R.layout.commonweb, viewGroup, false);
            YourRecyclerViewHolder viewHolder = new YourRecyclerViewHolder(view);
            return viewHolder;
        }
        @Override
        public void onBindViewHolder(YourRecyclerAdapter.YourRecyclerViewHolder yourRecyclerViewHolder, int i) {
            System.out.println("value---"+page);
            String summary = "<html xmlns='http://www.w3.org/1999/xhtml' xml:lang='en' lang='en'><head> <link rel='stylesheet' type='text/css' href='./screen.css' media='screen' title='screen' />  <style type='text/css' media='print'>@media print { body { display:none } } </style>    </head><body>"+topicsdata[page]+"<br><br><br></body>";
            yourRecyclerViewHolder.data.loadDataWithBaseURL("file:///android_asset/", summary, "text/html", "utf-8", null);
        }
        @Override
        public int getItemCount() {
            // Always one row, so the whole lesson is shown in a single WebView.
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        class YourRecyclerViewHolder extends RecyclerView.ViewHolder{
            public static final String ARG_SECTION_NUMBER = "section_number";
            WebView data;

            public YourRecyclerViewHolder(View itemView) {
                super(itemView);
                data = (WebView) itemView.findViewById(R.id.common_web);

            }
        }
    }

    /**
     * Ends this screen and starts select_topic, with overridePendingTransition placed after
     * startActivity so the right-slide animation applies.
     */
    @Override
    public void onBackPressed() {
        Intent sma = new Intent(
                no_sup_topic_new_swipe.this,
                select_topic.class);
        finish();
        startActivity(sma);
        overridePendingTransition(R.anim.slide_in_right,
                R.anim.slide_out_right);
    }

    /**
     * Back goes through onBackPressed and returns false. Menu returns true, so it is consumed, and
     * Home returns false. Any other key gets the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }


}
