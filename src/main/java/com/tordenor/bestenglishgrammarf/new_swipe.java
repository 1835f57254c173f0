/*
 * Shows the lessons of one subtopic as swipeable tabs. onCreate reads the chosen maintopic and
 * subtopic1 from the "gram" preferences, queries lessontable for matching rows, and copies each
 * row's subtopic2 and htmldata into the static arrays topicstitile and topicsdata.
 * YourPagerAdapter turns each array index into a tab and a MyFragment, whose YourRecyclerAdapter
 * renders topicsdata[page] in a WebView. The nested classes read the static arrays directly, so
 * the arrays must be filled before the pager adapter is attached, and each new onCreate replaces
 * them for all pages. Back navigation leaves for select_sub_topic.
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

public class new_swipe extends FragmentActivity {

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
     * Static so that the static MyFragment and YourRecyclerAdapter classes can read them. Index i
     * of both arrays comes from the same cursor row: the title from subtopic2 and the body from
     * htmldata.
     */
    public static String topicstitile[];
    static String topicsdata[];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title removal and the fullscreen flag come before setContentView, because window
        // features have to be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_scrolling);

        gram = getSharedPreferences("gram", MODE_PRIVATE);

        // These two stored keys decide which lessons the query below loads and what the breadcrumb
        // title shows.
        String maintopic = gram.getString("maintopic", "");
        String subtopic1  = gram.getString("subtopic1", "");
        edit = gram.edit();

        mPreferences =getSharedPreferences("", MODE_PRIVATE);
        myDbHelper = new DataBaseHelper(this);

        // An IOException from createDataBase stops the activity with an Error instead of
        // continuing with no data. A SQLException from openDataBase is rethrown unchanged.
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
        // The values are bound through the ? placeholders in order, subtopic1 then maintopic. The
        // println below only logs a quoted form of the same query.
        c = db.rawQuery("select subtopic2, htmldata from lessontable where subtopic1 = ? and maintopic = ? ", new String[]{subtopic1, maintopic});
        System.out.println("select subtopic2, htmldata from lessontable where subtopic1 = '"+subtopic1+"' and maintopic = '"+maintopic+"' ");

        // Both arrays are sized from the cursor count, so each row becomes exactly one tab. With
        // zero rows the arrays are empty and the pager has no pages.
        topicstitile = new String[c.getCount()];
        topicsdata  = new String[c.getCount()];
        System.out.println("++:"+c.getCount());

        // moveToPosition(i) walks the rows in the order the query returns them, and that order
        // becomes the tab order.
        for(int i=0;i<c.getCount();i++){
            c.moveToPosition(i);
            System.out.println("--"+c.getString(0));
            topicstitile[i] = c.getString(0);
            topicsdata[i] = c .getString(1);
        }

        mCoordinator = (CoordinatorLayout) findViewById(R.id.root_coordinator);
        mCollapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout);
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);

        // Created only after the arrays are filled, because getCount and getPageTitle read
        // topicstitile directly.
        mAdapter = new YourPagerAdapter(getSupportFragmentManager());
        mPager = (ViewPager) findViewById(R.id.view_pager);
        mPager.setAdapter(mAdapter);
        mTabLayout.setTabsFromPagerAdapter(mAdapter);
       // The first color is for unselected tab text (black), the second for the selected tab
       // (white).
       mTabLayout.setTabTextColors(Color.parseColor("#000000"),  Color.parseColor("#ffffff"));
        mTabLayout.setupWithViewPager(mPager);
        // Keeps the tab indicator in step with the page as the user swipes.
        mPager.addOnPageChangeListener(
                new TabLayout.TabLayoutOnPageChangeListener(mTabLayout)
        );

        mTabLayout.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color","")));

        // More than three titles switch the tabs to scrolling mode. For example, 4 lessons scroll,
        // while 3 share the width as fixed tabs. Gravity is FILL in both branches.
        if(topicstitile.length>3) {
            mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }else{
            mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        }

        TextView mTitleTextView = (TextView) findViewById(R.id.yes);
        // A breadcrumb built from the two stored keys, for example "Lessons > Tenses > Past".
        mTitleTextView.setText("Lessons > "+maintopic+" > "+subtopic1);
        mTitleTextView.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color","")));
        add = (LinearLayout)findViewById(R.id.linearadd);

        // The "remo" value in MainActivity's preferences decides what happens to the container. If
        // it equals "okremove", the container is hidden; otherwise it is passed to
        // MainActivity.load_addFromMain1.
        if(MainActivity.mPreferences.getString("remo","").equals("okremove")){
            add.setVisibility(View.GONE);
        }else {
            MainActivity.load_addFromMain1(add);
        }



    }

    /**
     * Maps pager positions to lessons: position n yields the tab title topicstitile[n] and a new
     * MyFragment for page n. As a FragmentStatePagerAdapter it may destroy off-screen fragments
     * and later rebuild them through getItem.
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
         * The page index is kept in the argument bundle rather than in a field, so a fragment the
         * system recreates from saved state still knows which lesson to show.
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
            // Builds the RecyclerView in code instead of inflating a layout. The view holds one
            // row whose content is chosen by page.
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
     * Shows the whole lesson of this page as a single WebView row.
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
            // Always exactly one row, so the whole lesson is shown in that row's WebView.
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
     * Finishes this screen and starts select_sub_topic. overridePendingTransition comes right
     * after startActivity so that the slide animation applies to this switch.
     */
    @Override
    public void onBackPressed() {
        Intent sma = new Intent(
                new_swipe.this,
                select_sub_topic.class);
        finish();
        startActivity(sma);
        overridePendingTransition(R.anim.slide_in_right,
                R.anim.slide_out_right);
    }

    /**
     * Back is routed to onBackPressed and returns false. Menu is consumed by returning true, and
     * Home returns false. Every other key falls through to the default handling.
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
