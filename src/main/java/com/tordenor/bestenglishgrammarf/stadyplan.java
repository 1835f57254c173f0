/*
 * Shows a fixed English-grammar study plan as an HTML table in a WebView, and counts down a shared
 * timer value while the screen is visible. The onCreate method sets up a full-screen layout, shows
 * or hides an ad strip based on a stored flag, and colours the title and frame from stored colour
 * strings. It then prepares the bundled database through DataBaseHelper and loads the hard-coded
 * page. While the activity is resumed, a one-second Timer decrements the "randomtime" counter kept
 * in MainActivity's shared preferences. At zero, the timer sets "randomtime1" to 1 and stops
 * itself; leaving the screen cancels the timer, and Back returns to MainActivity.
 */
package com.tordenor.bestenglishgrammarf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Plain Activity, not a support AppCompat activity, so title removal and full-screen mode are done
 * through Window calls rather than an action bar.
 */
public class stadyplan extends Activity {

    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private CoordinatorLayout mCoordinator;

    /**
     * This activity's own preferences, separate from the static MainActivity.mPreferences;
     * onCreate reads it only for the frame background colour, while the title colour comes from
     * MainActivity's store, so the two can differ.
     */
    SharedPreferences mPreferences;

    /**
     * Created and opened once in onCreate; if either step fails, onCreate throws and the activity
     * never shows.
     */
    DataBaseHelper myDbHelper;
    SQLiteDatabase db;

    /**
     * A new Timer is made on each onResume and cancelled on onPause, so at most one countdown runs
     * for this screen at a time.
     */
    Timer t1;
    /**
     * Last countdown value read by the timer task; it is written from the Timer's background
     * thread, not the UI thread.
     */
    int t;

    /**
     * Whole page markup, built once in onCreate and handed straight to the WebView.
     */
    String htmltext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, or Android throws; that is why the
        // title removal and full-screen flags come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.fragment_main_dummy);

        mCoordinator = (CoordinatorLayout) findViewById(R.id.root_coordinator);
        mCollapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout);

        // Container for the ad strip; it is filled or hidden depending on the stored "remo" flag.
        LinearLayout add = (LinearLayout) findViewById(R.id.linearadd);
        String remo = MainActivity.mPreferences.getString("remo","");
        // Only the exact value "okremove" hides the strip; a missing key returns the default,
        // which does not match, so ads are loaded.
        if(remo.equals("okremove")){
            add.setVisibility(View.GONE);
        }else{
            MainActivity.load_addFromMain1(add);
        }

        // Opened after the ad check because the frame colour below needs it; the ad logic uses
        // MainActivity's static preferences instead.
        mPreferences = getSharedPreferences("",MODE_PRIVATE);
        TextView mTitleTextView = (TextView) findViewById(R.id.yes);

        mTitleTextView.setText("Study Plan");
        // Color.parseColor throws IllegalArgumentException unless the stored value is a parsable
        // colour such as "#RRGGBB" or a known colour name, so a bad "color" entry crashes
        // onCreate.
        mTitleTextView.setBackgroundColor(Color.parseColor("" + MainActivity.mPreferences.getString("color", "")));

        FrameLayout main = (FrameLayout) findViewById(R.id.mainframe);
        // Same parse rule as the title colour, but read from this activity's own preferences file
        // rather than MainActivity's.
        main.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));

        myDbHelper = new DataBaseHelper(this);

        try {
            // The IOException is turned into an Error, which is unchecked, so a failed database
            // creation ends the app instead of continuing without data.
            myDbHelper.createDataBase();
            System.out.println("createDataBase");
        } catch (IOException ioe) {
            System.out.println(ioe+"Unable to create database");
            throw new Error("Unable to create database");
        }
        try {
            // Any SQLException from opening is rethrown unchanged; the catch adds no handling and
            // only keeps the failure visible to the caller.
            myDbHelper.openDataBase();
            System.out.println("openDataBase");
        } catch (SQLException sqle) {
            throw sqle;
        }

        // Columns are minutes for Study, Practice, Test and Online Test per topic. The totals are
        // literal text, not computed: 59 topic rows at 5 gives S = 295. Ten heading rows have 0 in
        // P, T and OT, and Verb has 20, so each is 48 × 10 + 20 = 500. The sum is 295 + 3 × 500 =
        // 1795 minutes, and 1795 / 60 ≈ 29.92 hours, shown as 30 days at one hour or 60 days at 30
        // minutes. Any row change needs these totals edited by hand.
        htmltext=" <!DOCTYPE html>" +
                " <html> " +
                "<head> " +
                "<link rel='stylesheet' type='text/css' href='screen1.css' media='screen' title='screen' />" +
                " <style>" +
                " table, th, td {" +
                " border: 1px solid green;" +
                " } " +
                "th{" +
                " background-color:orange;" +
                " }" +
                " </style>" +
                " </head>" +
                " <body> " +
                "" +
                "<h1 align='center' style='color:blue'>" +
                " Study Plan(in Mins)" +
                " </h1>" +
                " <h2 align='center' style='color:red'>" +
                " S-Study, P-Practice, T-Test OT-Online Test" +
                " </h2>" +
                " <table align='center' border='0' cellpadding='2' cellspacing='2' id='dataTable' >" +
                "" +
                " <tr><th align='center'> Topics </th><th align='center'> S </th><th align='center'> P </th><th align='center'> T </th><th align='center'> OT </th></tr>" +
                " <tr><td style='background-color:#A9FFFF'> 1.Parts of Speech </td><td align='center'> 5 </td><td align='center'> 0 </td><td align='center'> 0 </td><td align='center'> 0 </td></tr>" +
                " <tr><td style='background-color:#FFC266'> a.Noun </td><td align='center'> 5 </td><td align='center'> 0 </td><td align='center'> 0 </td><td align='center'> 0 </td></tr>" +
                " <tr><td style='background-color:#D1A3FF'> 1.Common </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>" +
                " <tr><td style='background-color:#D1A3FF'> 2.Proper </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>" +
                " <tr><td style='background-color:#D1A3FF'> 3.Abstract </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>" +
                " <tr><td style='background-color:#D1A3FF'> 4.Collective </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>" +
                " <tr><td style='background-color:#D1A3FF'> 5.Compound </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>" +
                " <tr><td style='background-color:#D1A3FF'> 6.Countable </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>" +
                " <tr><td style='background-color:#FFC266'> b.Pronoun </td><td align='center'> 5 </td><td align='center'> 0 </td><td align='center'> 0 </td><td align='center'> 0 </td></tr>" +
                " <tr><td style='background-color:#D1A3FF'> 1.Personal Pronoun </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>" +
                " <tr><td style='background-color:#D1A3FF'> 2.Demonstrative Pronoun </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>" +
                " <tr><td style='background-color:#D1A3FF'> 3.Interrogative Pronoun </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>" +
                " <tr><td style='background-color:#D1A3FF'> 4.Relative Pronoun </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>" +
                " <tr><td style='background-color:#D1A3FF'> 5.Indefinite Pronoun </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>" +
                " <tr><td style='background-color:#D1A3FF'> 6.Reflexive Pronoun </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>" +
                " <tr><td style='background-color:#D1A3FF'> 7.Intensive Pronoun </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>" +
                " <tr><td style='background-color:#FFC266'> c.Adjective </td><td align='center'> 5 </td><td align='center'> 0 </td><td align='center'> 0 </td><td align='center'> 0 </td></tr>" +
                " <tr><td style='background-color:#D1A3FF'> 1.Possessive </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>" +
                " <tr><td style='background-color:#D1A3FF'> 2.Interrogative </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>" +
                " <tr><td style='background-color:#D1A3FF'> 3.Demonstrative </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>" +
                " <tr><td style='background-color:#D1A3FF'> 4.Numeral </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>" +
                " <tr><td style='background-color:#D1A3FF'> 5.Descriptive </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>" +
                " <tr><td style='background-color:#FFC266'> d.Verb </td><td align='center'> 5 </td><td align='center'> 20 </td><td align='center'> 20 </td><td align='center'> 20 </td></tr>" +
                " <tr><td style='background-color:#FFC266'> e.Adverb </td><td align='center'> 5 </td><td align='center'> 0 </td><td align='center'> 0 </td><td align='center'> 0 </td></tr>" +
                " <tr><td style='background-color:#D1A3FF'> 1.Adverb of Manner </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>" +
                " <tr><td style='background-color:#D1A3FF'> 2.Adverb of Place </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>" +
                " <tr><td style='background-color:#D1A3FF'> 3.Adverb of Time </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>" +
                " <tr><td style='background-color:#D1A3FF'> 4.Adverb of Frequency </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>" +
                " <tr><td style='background-color:#D1A3FF'> 5.Adverb of Degree </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>" +
                " <tr><td style='background-color:#FFC266'> f.Preposition </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>" +
                " <tr><td style='background-color:#FFC266'> g.Conjunction </td><td align='center'> 5 </td><td align='center'> 0 </td><td align='center'> 0 </td><td align='center'> 0 </td></tr>" +
                " <tr><td style='background-color:#D1A3FF'> 1.Coordinate </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>" +
                " <tr><td style='background-color:#D1A3FF'> 2.Subordinate </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>" +
                " <tr><td style='background-color:#FFC266'> h.Interjection </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>" +
                " <tr><td style='background-color:#A9FFFF'> 2.Articles </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>" +
                " <tr><td style='background-color:#A9FFFF'> 3.Active and Passive Voice </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>" +
                " <tr><td style='background-color:#A9FFFF'> 4.Infinitive and Gerund </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>" +
                " <tr><td style='background-color:#A9FFFF'> 5.Participle </td><td align='center'> 5 </td><td align='center'> 0 </td><td align='center'> 0 </td><td align='center'> 0 </td></tr>" +
                " <tr><td style='background-color:#FFC266'> a.Present </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>" +
                " <tr><td style='background-color:#FFC266'> b.Past </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>" +
                " <tr><td style='background-color:#FFC266'> c.Perfect </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>" +
                " <tr><td style='background-color:#A9FFFF'> 6.Sentences </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>" +
                " <tr><td style='background-color:#A9FFFF'> 7.Tenses </td><td align='center'> 5 </td><td align='center'> 0 </td><td align='center'> 0 </td><td align='center'> 0 </td></tr>" +
                " <tr><td style='background-color:#FFC266'> a.Present </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>" +
                " <tr><td style='background-color:#FFC266'> b.Past </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>" +
                " <tr><td style='background-color:#FFC266'> c.Future </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>" +
                " <tr><td style='background-color:#A9FFFF'> 8.Phrases </td><td align='center'> 5 </td><td align='center'> 0 </td><td align='center'> 0 </td><td align='center'> 0 </td></tr>" +
                " <tr><td style='background-color:#FFC266'> a.Noun </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>" +
                " <tr><td style='background-color:#FFC266'> b.Adjective </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>" +
                " <tr><td style='background-color:#FFC266'> c.Adverb </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>" +
                " <tr><td style='background-color:#FFC266'> d.Prepositional </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>" +
                " <tr><td style='background-color:#FFC266'> e.Verb </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>" +
                " <tr><td style='background-color:#FFC266'> f.Infinitive </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>" +
                " <tr><td style='background-color:#FFC266'> g.Gerund </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>" +
                " <tr><td style='background-color:#FFC266'> h.Participle </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>" +
                " <tr><td style='background-color:#A9FFFF'> 9.Clauses </td><td align='center'> 5 </td><td align='center'> 0 </td><td align='center'> 0 </td><td align='center'> 0 </td></tr>" +
                " <tr><td style='background-color:#FFC266'> a.Adverb </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>" +
                " <tr><td style='background-color:#FFC266'> b.Adjective </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>" +
                " <tr><td style='background-color:#FFC266'> c.Noun </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>" +
                " <tr><td align='center'> Total Mins </td><td align='center'> 295 </td><td align='center'> 500 </td><td align='center'> 500 </td><td align='center'> 500 </td></tr>" +
                " </table>" +
                " <h1 align='center' style='color:blue'>" +
                " Total Study Plan" +
                " </h1>" +
                " <table align='center' border='0' cellpadding='2' cellspacing='2' >" +
                " <tr style='background-color:orange'><td > Total Mins </td><td align='center'> 1795 </td></tr>" +
                " <tr style='background-color:orange'><td > Total Hours </td><td align='center'> 29.91666667 </td></tr>" +
                " <tr style='background-color:orange'><td > If Daily One Hour Means </td><td align='center'> 30 Days </td></tr>" +
                " <tr style='background-color:orange'><td > If Daily 30 Mins Means </td><td align='center'> 60 Days </td></tr>" +
                " </table>" +
                " </body>" +
                "" +
                " </html>";

        WebView stady = (WebView)findViewById(R.id.webView1);
        // The base URL makes the relative href 'screen1.css' resolve against the app's assets
        // folder; the inline style block still styles the table if that file is absent.
        stady.loadDataWithBaseURL("file:///android_asset/", htmltext, "text/html","utf-8",null);
    }

    /**
     * Returns to MainActivity by starting it afresh rather than relying on the back stack, then
     * plays a slide animation.
     */
    @Override
    public void onBackPressed() {
        Intent sma = new Intent(this, MainActivity.class);
        // Finishing before startActivity removes this screen from the stack, so a later Back from
        // MainActivity does not land here again.
        finish();
        startActivity(sma);
        // Must follow startActivity to apply the custom slide transition to that launch instead of
        // the default animation.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    protected void onResume() {
        // Restarts the countdown each time the screen becomes visible again; onPause stops it, so
        // ticks happen only while this screen is in front.
        super.onResume();

        timee();
    }

    @Override
    public void onPause() {
        super.onPause();

        // t1 is always set by the onResume that precedes any onPause, so it is non-null here.
        // Without this cancel, every resume would add another Timer and the counter would fall
        // faster than once per second.
        t1.cancel();
    }

    public void timee(){

        // A fresh Timer is required because a cancelled Timer cannot schedule new tasks.
        t1 = new Timer();
        // The task runs on the Timer's own thread, first after 1000 ms and then every 1000 ms at a
        // fixed rate. It re-reads the stored value on each tick, so changes made elsewhere are
        // picked up. Example: "randomtime" = 3 becomes 2, 1 and 0 on the first three ticks; the
        // fourth tick sees 0, sets "randomtime1" to 1 and stops.
        t1.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // A missing key reads as 0, which goes straight to the else branch and marks the
                // countdown finished on the first tick.
                t = MainActivity.mPreferences.getInt("randomtime", 0);
                if (t > 0) {
                    t--;
                    System.out.println("times---" + t);
                    // The decremented value is written back through MainActivity's helper, so the
                    // countdown carries over to other screens that read the same key.
                    MainActivity.sharedPrefAddInt("randomtime", t, MainActivity.mPreferences);
                } else {
                    // Reached whenever the stored value is 0 or below, including negatives; the
                    // counter itself is left as it is.
                    MainActivity.sharedPrefAddInt("randomtime1", 1, MainActivity.mPreferences);
                    // Cancelling from inside the task is allowed; this run is the last one the
                    // Timer executes.
                    t1.cancel();
                    // stop timer this is end
                }
            }
        }, 1000, 1000);

    }

    /**
     * Handles keys before the default Activity behaviour, so Back goes through onBackPressed and
     * the Menu key is swallowed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){

        // Calls onBackPressed directly and returns false, so the default key handling does not
        // also run a second back action.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            onBackPressed();
            return false;
        }else if(keyCode == KeyEvent.KEYCODE_MENU){

            // Returning true marks the Menu key as consumed, so no options menu opens.
            return true;
        }else if(keyCode == KeyEvent.KEYCODE_HOME) {
            // Cancels the countdown early; a second cancel from onPause afterwards has no effect,
            // since Timer.cancel ignores repeat calls.
            try {
                t1.cancel();
            } catch (Exception e) {
                // Any failure in cancel is swallowed here, only printing an empty line, so the key
                // event still returns normally.
                System.out.println();
            }
            return false;
        }
        // All other keys get the standard Activity handling.
        return super.onKeyDown(keyCode, event);
    }
}
