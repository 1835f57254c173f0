/*
 * Runs the app's home screen. On start it prepares the bundled content database through
 * DataBaseHelper, copying it once per versionCode while keeping any saved push messages. It also
 * keeps a points ledger in a separate SQLite database, shows banner and interstitial ads until ads
 * are removed, and builds a drawer menu and a coloured theme. Shared state lives in the static
 * mPreferences, the static ad views with their static containers, and the two SQLite handles myDB
 * and myDbHelper. onCreate must assign mPreferences before any ad loader runs, and must open
 * myDbHelper and inflate mCustomView before noticount. Every award goes into a category table and,
 * mirrored, into total_points, whose sum is the balance that the 2500-point ad-removal checks
 * read.
 */
package com.tordenor.bestenglishgrammarf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AppEventsLogger;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.LikeView;
import com.facebook.widget.LikeView.AuxiliaryViewPosition;
import com.facebook.widget.WebDialog;
import com.facebook.widget.WebDialog.OnCompleteListener;
import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.plus.PlusOneButton;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Home activity: onCreate wires every view, preference store and database handle that the later
 * methods read, so those methods assume onCreate has finished. Most navigation finishes this
 * activity before starting the next screen, so returning home always builds a fresh instance and
 * repeats the start-up checks.
 */
@SuppressLint({ "ShowToast", "WrongConstant" })
@TargetApi(11)
@SuppressWarnings("deprecation")
public class MainActivity extends AppCompatActivity {

	// Minimum horizontal travel, in MotionEvent x pixels, that SwipeGestureDetector.onFling needs
	// before it flips the guide pages. For example, a fling from x=500 to x=350 covers 150, which
	// is more than 120.
	public static final float SWIPE_MIN_DISTANCE = 120;
	// Minimum horizontal fling speed, compared with Math.abs(velocityX), so a slow drag over the
	// distance above does not flip a page; a fling at -800 px/s passes, one at 150 px/s does not.
	public static final float SWIPE_THRESHOLD_VELOCITY = 200;
	/* ********* THIS IS THE CONTEXT OF THE PROGRAM ********* */
	final Context context = this;
	ActionBar actionBar;
	// Second set of entry points to the same four screens as the top1..top4 tiles; both sets store
	// the same "type" value in gram before navigating.
	Button btnlesson, practice, test, stadyplan;
	String type;
	// Static so the static load_addFromMain helpers can reattach the same loaded ad into any
	// container without an activity instance; an AdView can sit in only one parent at a time,
	// which is why every loader detaches it first.
	public static AdView adView, adView1, banadView1;
	// Static ad containers: add is set from R.id.linearadd in onCreate, while layout and lay are
	// only assigned by load_addFromMain1 and load_addFromMain11, so they keep whatever container
	// the last caller passed.
	static LinearLayout add, layout, lay;

	@SuppressLint("NewApi")
	@SuppressWarnings({ "deprecation", "unused" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The content view must be set before any findViewById below, or every lookup returns
		// null.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// myDB is a private database named "myDB" that holds only the points tables created
		// further down; the lesson content and push messages live in the database that myDbHelper
		// manages.
		myDB = openOrCreateDatabase("myDB", SQLiteDatabase.OPEN_READWRITE,
				null);
		// Assigned first because the static ad helpers and most listeners read mPreferences; it
		// stores flags such as "remo", "color", the copy markers and the share counters.
		mPreferences = getSharedPreferences("", Context.MODE_PRIVATE);
		gram = getSharedPreferences("gram", Activity.MODE_PRIVATE);
		// The Facebook UiLifecycleHelper is driven from onResume, onPause, onDestroy and
		// onSaveInstanceState below; callback is a no-op.
		uiHelper = new UiLifecycleHelper(this, callback);
		try {
			pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (NameNotFoundException e3) {
			e3.printStackTrace();
		}
		// The versionCode becomes part of the "dbcopied" key, so a new app version finds no marker
		// and copies the bundled database again. For example, with versionCode 12 the key is
		// "dbcopied12".
		versCode = pInfo.versionCode;
		// Marker already set for this version: the copy exists, so only createDataBase and
		// openDataBase run; createDataBase failing ends the app with an Error.
		if (mPreferences.getString("dbcopied" + versCode, "").equals("yes")) {
			System.out.println("alredy coppy");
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
			} catch (SQLException sqle) {
				throw sqle;
			}
		} else {
			// "dbcopy" set but no marker for this version means an older version copied the
			// database before, so the existing file may hold received push messages in GCM_Data.
			// These rows are read into arrays first because copyDataBase replaces the file.
			if (mPreferences.getString("dbcopy", "").equals("yes")) {
				DataBaseHelper db = new DataBaseHelper(this);
				Cursor c = db.getQry("select * from GCM_Data");

				// Each array slot i holds one GCM_Data row, read by column position 0..6 of select
				// *, so the order of columns in that table decides which value lands in which
				// array.
				if (c.getCount() != 0) {
					notId = new String[c.getCount()];
					nottitle = new String[c.getCount()];
					notmsg = new String[c.getCount()];
					notdate = new String[c.getCount()];
					notshow = new String[c.getCount()];
					notread = new String[c.getCount()];
					notnott = new int[c.getCount()];
					for (int i = 0; i < c.getCount(); i++) {
						c.moveToPosition(i);
						notId[i] = c.getString(0);
						nottitle[i] = c.getString(1);
						notmsg[i] = c.getString(2);
						notdate[i] = c.getString(3);
						notshow[i] = c.getString(4);
						notread[i] = c.getString(5);
						notnott[i] = c.getInt(6);
						System.out.println("topicid-------"+notId[i]);
						System.out.println("topicid-------"+notId.length);
					}
					// The marker for this version is written before the copy runs, so later
					// launches of this version take the first branch above.
					sharedPrefAdd("dbcopied" + versCode, "yes", mPreferences);
					myDbHelper = new DataBaseHelper(this);
					try {
						try {
							// An IOException from the copy is only printed; createDataBase and
							// openDataBase still run afterwards.
							myDbHelper.copyDataBase();
						} catch (IOException e) {
							e.printStackTrace();
						}
						System.out.println("openDataBase");
					} catch (SQLException sqle) {
						throw sqle;
					}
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
					// Puts the saved messages back into the fresh copy in their original order;
					// the id read into notId is printed but not passed to insertGCM_Message.
					DataBaseHelper db1 = new DataBaseHelper(this);
					for(int i = 0;i< notId.length;i++){
						db1.insertGCM_Message(nottitle[i], notmsg[i] , notdate[i] ,notshow[i],notread[i] ,notnott[i]);
					}
				} else {
					sharedPrefAdd("dbcopied" + versCode, "yes", mPreferences);
					myDbHelper = new DataBaseHelper(this);
					try {
						try {
							myDbHelper.copyDataBase();
						} catch (IOException e) {
							e.printStackTrace();
						}
						System.out.println("openDataBase");
					} catch (SQLException sqle) {
						throw sqle;
					}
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
				}
			} else {
				// Very first launch: both markers are written, so the next version's launch takes
				// the message-preserving branch.
				sharedPrefAdd("dbcopy", "yes", mPreferences);
				sharedPrefAdd("dbcopied" + versCode, "yes", mPreferences);
				myDbHelper = new DataBaseHelper(this);
				try {
					try {
						myDbHelper.copyDataBase();
					} catch (IOException e) {
						e.printStackTrace();
					}
					System.out.println("openDataBase");
				} catch (SQLException sqle) {
					throw sqle;
				}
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
			}
			System.out.println("update no notifications");
		}

		// permitAll lifts StrictMode checks for the UI thread, which lets calls such as
		// send_feedback, run from a click listener, do network work on that thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();

		StrictMode.setThreadPolicy(policy);

		/* Google Analytics */
		App_analytics application = (App_analytics) getApplication();
		// Sends one screen-view hit for the home screen to the application's default analytics
		// tracker each time this activity is created.
		Tracker mTracker = application.getDefaultTracker();
		mTracker.setScreenName("Home Screen");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		Calendar c11 = Calendar.getInstance();
		SimpleDateFormat sdf11 = new SimpleDateFormat("dd:MM:yyyy");
		String day11 = (c11.get(Calendar.DATE) + 2) + "";
		String month11 = (c11.get(Calendar.MONTH) + 1) + "";
		String year11 = c11.get(Calendar.YEAR) + "";

		if (day11.length() == 1) {
			day11 = "0" + day11;
		}
		if (month11.length() == 1) {
			month11 = "0" + month11;
		}
		String s = day11 + ":" + month11 + ":" + year11;

		// Tapping the banner container opens an external page only when a connection is reported;
		// otherwise a toast explains why.
		add = (LinearLayout) findViewById(R.id.linearadd);
		add.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				if (isNetworkAvailable()) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("http://vendor.example/"));
					startActivity(intent);
				} else {
					toast("No internet connection");
				}
			}

		});
		// "remo" equal to "okremove" is the ads-removed flag set by alertremove, auto and
		// app_install_check; without it every ad path below runs.
		if (!(mPreferences.getString("remo", "").equals("okremove"))) {

			// Reattaches a banner only if the previous load left "addloded" at 1; load_add just
			// below then resets that flag to 0 and starts a fresh load.
			load_addFromMain(add);
			// This instance interstitial is shown on back press and when notification dialogs
			// close; adRequest1 is kept so each show can start the next load with the same
			// request.
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
			adRequest1 = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest1);
		}

		if (!(mPreferences.getString("remo", "").equals("okremove"))) {
			load_add(add, MainActivity.this);

			// layout and lay are static and may still be null here; the container argument is only
			// carried into the retry call, while a successful load attaches to the static field.
			load_add1(layout, MainActivity.this);
			load_add11(lay, MainActivity.this);

			// Fills the static quesinterstitialAd, which is loaded here but shown by other code.
			loadInterstialAdd1(MainActivity.this);
		}

		// Seeds the "randomtime" countdown with 20 once: both this block and timee set
		// "randomtime1" to 1, so the seed never runs again and timee counts the stored value down
		// across sessions.
		if (mPreferences.getInt("randomtime1", 0) == 0) {
			sharedPrefAddInt("randomtime", 20, mPreferences);
			sharedPrefAddInt("randomtime1", 1, mPreferences);
		}

		/* Create Table */
		myDB.execSQL("CREATE TABLE IF NOT EXISTS total_points (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,"
				+ "date VACHAR," + "points INTEGER);");
		myDB.execSQL("CREATE TABLE IF NOT EXISTS daily_open (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,"
				+ "date VACHAR," + "points INTEGER);");
		myDB.execSQL("CREATE TABLE IF NOT EXISTS app_share (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,"
				+ "date VACHAR," + "points INTEGER," + "type VACHAR);");
		myDB.execSQL("CREATE TABLE IF NOT EXISTS other_install (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,"
				+ "date VACHAR," + "points INTEGER," + "appname VACHAR);");
		myDB.execSQL("CREATE TABLE IF NOT EXISTS test_right (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,"
				+ "date VACHAR," + "points INTEGER," + "uid INTEGER," + "type VACHAR);");
		myDB.execSQL("CREATE TABLE IF NOT EXISTS online_test (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,"
				+ "date VACHAR," + "points INTEGER," + "clickid INTEGER);");
		myDB.execSQL("CREATE TABLE IF NOT EXISTS daily_test (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,"
				+ "date VACHAR," + "points INTEGER);");
		myDB.execSQL("CREATE TABLE IF NOT EXISTS noti_read (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,"
				+ "date VACHAR," + "points INTEGER," + "clickid INTEGER);");

		/* Daily Open */
		Cursor c5 = myDB.rawQuery("SELECT * FROM daily_open WHERE date='"
				+ getDate() + "'", null);
		// One daily_open row per calendar day: the first launch on a given getDate string adds 25
		// to daily_open and to total_points, and later launches that day find a row and skip.
		if (c5.getCount() == 0) {
			myDB.execSQL("INSERT INTO daily_open (date,points) values ('"
					+ getDate() + "','25');");
			myDB.execSQL("INSERT INTO total_points (date,points) values ('"
					+ getDate() + "','25');");
		}

		/* Other Apps Install */
		if (mPreferences.getInt("app_check", 0) == 0) {
			// First run only: apps that are already installed get their "ins_app" flag set to 1
			// here, so other() awards the 100 install points only for packages installed after
			// this check.
			sharedPrefAddInt("app_check", 1, mPreferences);
			for (int i = 0; i < app_pack.length; i++) {
				if (appInstalledOrNot(app_pack[i])) {
					sharedPrefAddInt("ins_app" + app_pack[i], 1, mPreferences);
				} else {
					sharedPrefAddInt("ins_app" + app_pack[i], 0, mPreferences);
				}
			}
		}

		if (!(mPreferences.getString("remo", "").equals("okremove"))) {
			Cursor c12 = myDB.rawQuery("select sum(points) from total_points",
					null);
			c12.moveToFirst();
			// A sum over no rows is NULL, which getInt reads as 0. With 2500 or more points and
			// ads still shown, auto() offers removal on every start.
			if (c12.getInt(0) >= 2500) {
				auto();
			}
		}

		// "share_app" 0 means the scheduled share prompt has not appeared yet. The first such
		// launch stores a target "dat" two days ahead; for example, a first launch on day 10
		// stores day 12.
		if (mPreferences.getInt("share_app", 0) == 0) {
			if (mPreferences.getInt("share_", 0) == 0) {
				sharedPrefAddInt("share_", 1, mPreferences);

				Calendar c = Calendar.getInstance();
				SimpleDateFormat sdf = new SimpleDateFormat("dd:MM:yyyy");
				String day1 = (c.get(Calendar.DATE) + 2) + "";
				String month1 = (c.get(Calendar.MONTH) + 1) + "";
				String year1 = c.get(Calendar.YEAR) + "";

				if (day1.length() == 1) {
					day1 = "0" + day1;
				}
				if (month1.length() == 1) {
					month1 = "0" + month1;
				}

				// Stored as dd:MM:yyyy to match the parser below. SimpleDateFormat is lenient by
				// default, so a day number past the month's end rolls into the next month when
				// parsed.
				sharedPrefAdd("dat", day1 + ":" + month1 + ":" + year1,
						mPreferences);
			}

			try {
				Calendar c = Calendar.getInstance();
				SimpleDateFormat sdf = new SimpleDateFormat("dd:MM:yyyy");
				String day = (c.get(Calendar.DATE)) + "";
				String month = (c.get(Calendar.MONTH) + 1) + "";
				String year = c.get(Calendar.YEAR) + "";

				if (day.length() == 1) {
					day = "0" + day;
				}
				if (month.length() == 1) {
					month = "0" + month;
				}
				// Compares today with the stored target: before it, nothing happens; on or after
				// it, the share dialog opens once and "share_app" becomes 1, so this branch is not
				// taken again.
				Date date1 = sdf.parse(day + ":" + month + ":" + year);
				Date date2 = sdf.parse(mPreferences.getString("dat", ""));
				System.out.println(sdf.format(date1));
				System.out.println(sdf.format(date2));
				if (date1.compareTo(date2) > 0) {
					System.out.println("Date1 is after Date2");

					share_app();
					sharedPrefAddInt("share_app", 1, mPreferences);

				} else if (date1.compareTo(date2) < 0) {
					System.out.println("Date1 is before Date2");
				} else if (date1.compareTo(date2) == 0) {

					System.out.println("Date1 is equal to Date2");
					share_app();
					sharedPrefAddInt("share_app", 1, mPreferences);
				} else {
					System.out.println("How to get here?");
				}
			} catch (ParseException e2) {
				e2.printStackTrace();
			}
		} else {
			// After the first prompt, "sharecount" works as a per-session gate that onBackPressed
			// resets to 0. Each gated session adds one to "sharecall", and the 20th shows the
			// share dialog and restarts the count; for example, 19 becomes 20, the dialog shows,
			// and the count is stored as 0.
			if (mPreferences.getInt("sharecount", 0) == 0) {
				sharedPrefAddInt("sharecount", 1, mPreferences);

				sharedPrefAddInt("sharecall", mPreferences.getInt("sharecall", 0)
						+ 1, mPreferences);
				if (mPreferences.getInt("sharecall", 0) == 20) {
					share_app();
					sharedPrefAddInt("sharecall", 0, mPreferences);
				}

			}
		}

		// gram holds word-of-the-day settings and the "type" string the topic screens read; edit1
		// is one editor shared by the listeners below.
		isfirstwordday = gram.getInt("isfirstwordday", 0);
		rancount = gram.getInt("rancount", 0);
		edit1 = gram.edit();

		// Reached with "sharecount" 0 only when the first-prompt branch above ran, because the
		// other branch has already set it to 1. It resets the reminder to 8:00 and re-arms it,
		// cancelling first so only one alarm stays set.
		if (mPreferences.getInt("sharecount", 0) == 0) {

			edit1.putInt("selectedHour1", 8);
			edit1.putInt("selectedMinute1", 0);
			edit1.commit();
			cancelRepeatingTimer1();
			startRepeatingTimer1();
			sharedPrefAddInt("sharecount", 1, mPreferences);
		}

		top1 = (LinearLayout) findViewById(R.id.lession);
		top2 = (LinearLayout) findViewById(R.id.practice);
		top3 = (LinearLayout) findViewById(R.id.tests);
		top4 = (LinearLayout) findViewById(R.id.studyplan);

		// Each tile saves the mode in gram under "type" (read by the next screen), then finishes
		// this activity and starts the target with a left slide; finish only schedules the close,
		// so startActivity still runs.
		top1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent seltopic = new Intent(MainActivity.this,
						select_topic.class);
				edit1.putString("type", "Lessons");
				edit1.commit();
				finish();
				startActivity(seltopic);
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_left);
			}
		});
		top2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent prac = new Intent(MainActivity.this,
						select_test_topic.class);
				edit1.putString("type", "Practice");
				edit1.commit();
				finish();
				startActivity(prac);
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_left);

			}
		});
		top3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent seltopic = new Intent(MainActivity.this,
						MainActivity1.class);
				finish();
				startActivity(seltopic);
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_left);

			}
		});
		top4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent stady = new Intent(MainActivity.this, stadyplan.class);
				finish();
				startActivity(stady);
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_left);

			}
		});

		// The buttons repeat the four tile actions, keeping the same "type" values, so either
		// control reaches the same screen in the same mode.
		btnlesson = (Button) findViewById(R.id.btnlesson);
		practice = (Button) findViewById(R.id.btnpractice);
		test = (Button) findViewById(R.id.btntest);
		stadyplan = (Button) findViewById(R.id.btnstadyplan);
		btnlesson.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent seltopic = new Intent(MainActivity.this,
						select_topic.class);
				edit1.putString("type", "Lessons");
				edit1.commit();
				finish();
				startActivity(seltopic);
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_left);

			}
		});
		practice.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent prac = new Intent(MainActivity.this,
						select_test_topic.class);
				edit1.putString("type", "Practice");
				edit1.commit();
				finish();
				startActivity(prac);
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_left);
			}
		});
		test.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent seltopic = new Intent(MainActivity.this,
						MainActivity1.class);
				finish();
				startActivity(seltopic);
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_left);
			}
		});
		stadyplan.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent stady = new Intent(MainActivity.this, stadyplan.class);
				finish();
				startActivity(stady);
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_left);

			}
		});
		// ll is the drawer panel; every closeDrawer and isDrawerOpen call passes this same view.
		ll = (LinearLayout) findViewById(R.id.top7);

		mPlusOneButton = (PlusOneButton) findViewById(R.id.plus_one_button);

		LikeView likeView = (LikeView) findViewById(R.id.likebutton);
		likeView.setObjectId("https://www.facebook.com/examplepublisher");
		likeView.setAuxiliaryViewPosition(AuxiliaryViewPosition.INLINE);

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		// get the listview
		expListView = (ExpandableListView) findViewById(R.id.lvExp);

		// preparing list data
		prepareListData();

		listAdapter = new ExpandableListAdapter(this, listDataHeader,
				listDataChild);

		// setting list adapter
		expListView.setAdapter(listAdapter);

		expListView.setGroupIndicator(null);
		// Every Color.parseColor("" + color) call in this class depends on "color" holding a valid
		// hex string; parseColor throws IllegalArgumentException otherwise, so a default is stored
		// on first launch.
		if (mPreferences.getString("color", "").equals("")) {
			sharedPrefAdd("color", "#5ACC5F", mPreferences);
		}

		// The status bar can only be recoloured from API 21 on, so older devices get just the
		// frame and action bar colour.
		if (Build.VERSION.SDK_INT >= 21) {// 21
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(Color.parseColor("" + mPreferences.getString("color", "")));
			}
		main = (FrameLayout) findViewById(R.id.mainframe);
		main.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
		ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(""
				+ mPreferences.getString("color", "")));
		getSupportActionBar().setBackgroundDrawable(colorDrawable);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		getSupportActionBar().setHomeButtonEnabled(false);

		ActionBar mActionBar = getSupportActionBar();
		LayoutInflater mInflater = LayoutInflater.from(this);

		// The custom action bar view holds the unread badge (noti2) and the points figure
		// (noti21); noticount writes both, so this inflate has to happen before its first call.
		mCustomView = mInflater.inflate(R.layout.noti, null);

		mTitleTextView = (TextView) mCustomView.findViewById(R.id.noti2);
		final LinearLayout li = (LinearLayout) mCustomView
				.findViewById(R.id.noti);

		mTitleTextView1 = (TextView) mCustomView.findViewById(R.id.noti21);
		final LinearLayout li1 = (LinearLayout) mCustomView
				.findViewById(R.id.noti11);
		li1.setVisibility(View.VISIBLE);
		// Tapping the badge area opens the notification list, finishing this screen first like the
		// other navigation.
		li.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				Intent prac1 = new Intent(MainActivity.this,
						NotificationMessage.class);
				finish();
				startActivity(prac1);
				MainActivity.this.overridePendingTransition(
						R.anim.slide_in_left, R.anim.slide_out_left);
			}
		});

		mActionBar.setCustomView(mCustomView);
		mActionBar.setDisplayShowCustomEnabled(true);

		// Both drawer states set the same title; the toggle also handles the home icon through
		// onOptionsItemSelected and is synced in onPostCreate.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.string.app_name, R.string.app_name) {

			public void onDrawerClosed(View view) {
				getSupportActionBar().setTitle(R.string.app_name);

			}

			public void onDrawerOpened(View drawerView) {
				getSupportActionBar().setTitle(R.string.app_name);

			}
		};

		mDrawerLayout.setDrawerListener(mDrawerToggle);

		noticount();

		li1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				points_view();
			}
		});

		// Listview on child click listener
		expListView.setOnChildClickListener(new OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// Only group 8, Themes, has children. Each child stores its colour, then repaints
				// the status bar, main frame and action bar from the stored value. The child order
				// Red, Blue, Green, Orange, Purple matches the swatches in getChildView.
				switch (groupPosition) {

				case 8:
					switch (childPosition) {
					case 0:
						sharedPrefAdd("color", "#f44336", mPreferences);
							if (Build.VERSION.SDK_INT >= 21) {
						getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
						getWindow().setStatusBarColor(Color.parseColor(""
						+ mPreferences.getString("color", "")));}
						
						 main.setBackgroundColor(Color.parseColor(""+ mPreferences.getString("color", "")));
						
						ColorDrawable colorDrawable = new ColorDrawable(
								Color.parseColor(""
										+ mPreferences.getString("color", "")));
						getSupportActionBar().setBackgroundDrawable(
								colorDrawable);
						break;
					case 1:
						sharedPrefAdd("color", "#2196F3", mPreferences);
						
							if (Build.VERSION.SDK_INT >= 21) {
						getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
						getWindow().setStatusBarColor(Color.parseColor(""
						+ mPreferences.getString("color", "")));}
						
						main.setBackgroundColor(Color.parseColor(""+ mPreferences.getString("color", "")));
										
						ColorDrawable colorDrawable1 = new ColorDrawable(
								Color.parseColor(""
										+ mPreferences.getString("color", "")));
						getSupportActionBar().setBackgroundDrawable(
								colorDrawable1);
						break;
					case 2:
						sharedPrefAdd("color", "#5ACC5F", mPreferences);
							if (Build.VERSION.SDK_INT >= 21) {
					getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
						getWindow().setStatusBarColor(Color.parseColor(""
									+ mPreferences.getString("color", "")));}
									
						main.setBackgroundColor(Color.parseColor(""+ mPreferences.getString("color", "")));
										
						ColorDrawable colorDrawable2 = new ColorDrawable(
								Color.parseColor("" + mPreferences.getString("color", "")));
						getSupportActionBar().setBackgroundDrawable(
								colorDrawable2);
						break;
					case 3:
						sharedPrefAdd("color", "#FF9800", mPreferences);
							if (Build.VERSION.SDK_INT >= 21) {			
					getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
						getWindow().setStatusBarColor(Color.parseColor(""
									+ mPreferences.getString("color", "")));}
									
							main.setBackgroundColor(Color.parseColor(""+ mPreferences.getString("color", "")));
										
								ColorDrawable colorDrawable3 = new ColorDrawable(
														Color.parseColor(""
															+ mPreferences.getString("color", "")));
											getSupportActionBar().setBackgroundDrawable(
													colorDrawable3);
						break;
					case 4:
						sharedPrefAdd("color", "#673AB7", mPreferences);
						
							if (Build.VERSION.SDK_INT >= 21) {
						getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
						getWindow().setStatusBarColor(Color.parseColor(""
						+ mPreferences.getString("color", "")));}
						
						 main.setBackgroundColor(Color.parseColor(""+ mPreferences.getString("color", "")));
										
							ColorDrawable colorDrawable5 = new ColorDrawable(
										Color.parseColor("" + mPreferences.getString("color", "")));
							getSupportActionBar().setBackgroundDrawable(
									colorDrawable5);
						break;
					}
					break;
				}
				// After any child click the group collapses, the drawer closes, and the adapter is
				// set again so every row rebinds, which also recomputes the points shown in group
				// 10.
				expListView.collapseGroup(groupPosition);
				mDrawerLayout.closeDrawer(ll);
				expListView.setAdapter(listAdapter);
				expListView.setGroupIndicator(null);
				return false;
			}
		});
		// Listview Group expanded listener
		expListView.setOnGroupExpandListener(new OnGroupExpandListener() {

			@Override
			@SuppressLint("NewApi")
			public void onGroupExpand(int groupPosition) {
				// Groups carry no children except Themes, so expanding a group acts as a button
				// press. The indices follow prepareListData: 0 Notifications, 1 Feedback, 2 Rate
				// Us, 3 Share App, 4 Settings, 5 More Apps, 6 Remove Ads, 7 FB Page, 9 About, 10
				// My Points.
				switch (groupPosition) {

				case 0:
					Intent i = new Intent(MainActivity.this,
							NotificationMessage.class);
					finish();
					startActivity(i);
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_left);
					break;

				case 1:
					// Groups that stay on this screen collapse themselves and reset the adapter,
					// so the same row can be tapped again and expand once more.
					feedback();
					expListView.collapseGroup(groupPosition);
					mDrawerLayout.closeDrawer(ll);
					expListView.setAdapter(listAdapter);
					expListView.setGroupIndicator(null);
					break;
				case 2:
					try {
						if (isNetworkAvailable()) {
							String appPackageName = getPackageName();
							Intent marketIntent = new Intent(
									Intent.ACTION_VIEW, Uri
											.parse("market://details?id="
													+ appPackageName));
							startActivity(marketIntent);
							diarateus.dismiss();
						} else {
							toast("Hey buddy, connect to the network");
						}

					} catch (Exception ex) {
						System.out.println();
					}
					mDrawerLayout.closeDrawer(ll);
					expListView.setAdapter(listAdapter);
					expListView.setGroupIndicator(null);
					break;
				case 3:
					Intent i1 = new Intent(MainActivity.this, ShareApp1.class);
					i1.putExtra("from1", "shareapp");
					finish();
					startActivity(i1);
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_left);
					break;
				case 4:
					Intent ii = new Intent(MainActivity.this, settins.class);
					ii.putExtra("from", "homescreen");
					finish();
					startActivity(ii);
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_left);
					break;

				case 5:

					other_apps();
					expListView.collapseGroup(groupPosition);
					mDrawerLayout.closeDrawer(ll);
					expListView.setAdapter(listAdapter);
					expListView.setGroupIndicator(null);
					break;

				case 6:
					// When ads are already removed only a toast is shown and the group is left
					// expanded; otherwise the remove-ads dialog explains the 2500-point rule.
					if (mPreferences.getString("remo", "").equals("okremove")) {
						toast("Alredy ads removed");
					} else {
						alertremove();
						expListView.collapseGroup(groupPosition);
						mDrawerLayout.closeDrawer(ll);
						expListView.setAdapter(listAdapter);
						expListView.setGroupIndicator(null);
					}
					break;

				case 7:
					if (isNetworkAvailable()) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri
								.parse("https://www.facebook.com/examplepublisher"));
						startActivity(intent);
					} else {
						toast("Hey buddy, connect to the network");
					}
					mDrawerLayout.closeDrawer(ll);
					expListView.setAdapter(listAdapter);
					expListView.setGroupIndicator(null);
					break;
				case 9:

					aboutUsPopup();
					expListView.collapseGroup(groupPosition);
					mDrawerLayout.closeDrawer(ll);
					expListView.setAdapter(listAdapter);
					expListView.setGroupIndicator(null);
					break;

				case 10:
					points_view();
					expListView.collapseGroup(groupPosition);
					mDrawerLayout.closeDrawer(ll);
					expListView.setAdapter(listAdapter);
					expListView.setGroupIndicator(null);
					break;

				default:
					break;

				}
			}
		});

		// Re-reads the version name and code; vercodenew keeps the installed code for the update
		// comparison below.
		String vername = "";
		try {
			vername = this.getPackageManager().getPackageInfo(
					this.getPackageName(), 0).versionName;

			versCode = this.getPackageManager().getPackageInfo(
					this.getPackageName(), 0).versionCode;
			vercodenew = versCode;

		} catch (NameNotFoundException e2) {
		}

		try {
			pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (NameNotFoundException e3) {
			e3.printStackTrace();
		}

		// "level" preferences hold the screen metrics written by smallestWidth and the "notcunt"
		// first-launch flag.
		level = getSharedPreferences("level",
				android.content.Context.MODE_PRIVATE);
		edit = level.edit();

		smallestWidth();

		// START NOTIFICATION
		SharedPreferences check = getSharedPreferences("validate",
				android.content.Context.MODE_PRIVATE);

		// First launch only: stores the current versionCode as "vcode", starts push registration
		// and registers the message receiver. Because vcode now equals versCode, the version
		// report below does not run on this launch.
		if (level.getInt("notcunt", 0) == 0) {
			SharedPreferences.Editor edit1 = check.edit();
			int vcode = versCode;
			edit1.putInt("vcode", vcode);
			edit1.commit();
			registergcm();
			// The receiver is registered only on this first-launch path, for the action string
			// given here.
			registerReceiver(mHandleMessageReceiverdic, new IntentFilter(
					"com.tordenor.pickaword.DISPLAY_MESSAGE"));
			edit.putInt("notcunt", 1);
			edit.commit();
		}

		int isvupdate = check.getInt("isvupdate", 0);
		int gcmvcode = check.getInt("gcmvcode", 0);

		// "isvupdate" and "gcmvcode" come from the "validate" preferences. When the flag is 1 and
		// the installed code is lower, the update prompt appears; its Yes button sets the flag
		// back to 0.
		if (isvupdate == 1) {
			if (vercodenew < gcmvcode) {
				showvupdation();
			}
		}

		// END NOTIFICATION
		// START updateversion
		String vname = vername;

		int vcodee = versCode;

		String regid = check.getString("regid", "");

		int vcode = check.getInt("vcode", 0);
		// Runs once per upgrade: for example, a stored vcode of 11 with versCode 12 posts the
		// version details once and stores 12. The vname, vcodee and regid locals exist so the
		// thread can capture them.
		if (vcode < versCode) {
			// Posted from its own thread, so a slow network does not hold up the start.
			new Thread() {
				@Override
				public void run() {
					updateversion(vname, vcodee, regid);
				}
			}.start();
			SharedPreferences.Editor edit1 = check.edit();
			edit1.putInt("vcode", versCode);
			edit1.commit();
		}

		/** NOTIFICATION */
		Bundle extras = getIntent().getExtras();
		// A launch from a notification carries "not", the message number (0 when absent).
		// "is_shown"+not says how to show it: "1" a plain dialog, "2" an HTML page, "3" a link.
		// Each path clears that flag so the same message is not shown twice.
		if (extras != null) {
			int not = extras.getInt("not");
			if (mPreferences.getString("is_shown" + not, "0").equals("1")) {
				sharedPrefAdd("is_shown" + not, "0", mPreferences);
				notifications(
						mPreferences.getString("shown_title" + not, "0"), mPreferences
								.getString("shown_message" + not, "0"),
						"is_shown");
				// Marks the gcm_data row with this nott as read, so the unread badge drops. It
				// then adds 25 points to noti_read and to total_points on every path that shows a
				// message.
				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE gcm_data SET " + "gcm_isread='1' where "
						+ "nott='" + not + "' ;");
				/** Noti Read */
				myDB.execSQL("INSERT INTO noti_read (date,points,clickid) values ('"
						+ getDate() + "','25','" + not + "');");
				myDB.execSQL("INSERT INTO total_points (date,points) values ('"
						+ getDate() + "','25');");
			} else if (mPreferences.getString("is_shown" + not, "0").equals("2")) {
				sharedPrefAdd("is_shown" + not, "0", mPreferences);
				notificationsTamil(mPreferences.getString("shown_title" + not,
						"0"), mPreferences.getString("shown_message" + not,
						"0"), "is_shown");

				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE gcm_data SET " + "gcm_isread='1' where "
						+ "nott='" + not + "' ;");

				/** Noti Read */
				myDB.execSQL("INSERT INTO noti_read (date,points,clickid) values ('"
						+ getDate() + "','25','" + not + "');");
				myDB.execSQL("INSERT INTO total_points (date,points) values ('"
						+ getDate() + "','25');");
			} else if (mPreferences.getString("is_shown" + not, "0").equals("3")) {
				sharedPrefAdd("is_shown" + not, "0", mPreferences);
				notificationsOnLink(
						mPreferences.getString("shown_title" + not, "0"), mPreferences
								.getString("shown_message" + not, "0"));

				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE gcm_data SET " + "gcm_isread='1' where "
						+ "nott='" + not + "' ;");

				/** Noti Read */
				myDB.execSQL("INSERT INTO noti_read (date,points,clickid) values ('"
						+ getDate() + "','25','" + not + "');");
				myDB.execSQL("INSERT INTO total_points (date,points) values ('"
						+ getDate() + "','25');");
			} else if (mPreferences.getString("is_updation", "0").equals("1")
					&& (!mPreferences.getString("update_notification", "0")
							.equals("no"))) {
				versCode = pInfo.versionCode;
				if (versCode < Integer.valueOf(mPreferences.getString(
						"updation_message", "0"))) {
					if (Integer.parseInt(mPreferences.getString(
							"is_updation_later", "0")) == 0) {
						notifications("Updation",
								"Best English Grammar do you want to update it now?",
								"is_updation");
					}

					int is_updation_later = Integer
							.parseInt(mPreferences.getString(
									"is_updation_later", "0")) + 1;

					if (is_updation_later == 5) {
						is_updation_later = 0;
					}
					sharedPrefAdd("is_updation_later", is_updation_later + "",
							mPreferences);
				}
			}
		}

	}

	protected ActionBarActivity getActivity() {
		return null;
	}

	// Back is routed to onBackPressed and the event reported unhandled; Home cancels the points
	// countdown timer; every other key goes to the default handler.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean status = false;

		if ((keyCode == KeyEvent.KEYCODE_BACK)) {

			onBackPressed();
			status = false;

		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			try {
				t1.cancel();
			} catch (Exception e) {
				System.out.println();
			}
		} else
			status = super.onKeyDown(keyCode, event);

		return status;
	}
	
	// An open drawer closes first. Otherwise "sharecount" is reset to 0, ending the session for
	// the share counter in onCreate. When online with ads on, a loaded interstitial shows and
	// closing it runs backpresspop1; with no loaded ad, or when offline or ads removed, the
	// activity finishes at once.
	public void onBackPressed() {
		if (mDrawerLayout.isDrawerOpen(ll)) {
			mDrawerLayout.closeDrawer(ll);

		} else {
			sharedPrefAddInt("sharecount", 0, mPreferences);

			if (isNetworkAvailable()) {
				if (mPreferences.getString("remo", "").equals("okremove")) {
					finish();
				} else {
					if (interstitialAd != null) {
						if (interstitialAd.isLoaded()) {
							interstitialAd.show();
							interstitialAd.setAdListener(new AdListener() {
								public void onAdClosed() {
									super.onAdClosed();
									try {
										t1.cancel();
									} catch (Exception e) {
										System.out.println();
									}
									backpresspop1();
								}
							});
						} else {
							finish();
						}
					}
				}

			} else {
				finish();
			}
		}

	}
	
	 // Shows a full-screen translucent screen that cannot be cancelled and finishes the activity
	 // 1500 ms later on the main thread's handler.
	 public void backpresspop1() {
			Dialog share_app = new Dialog(MainActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
			share_app.setContentView(R.layout.back_press1);
			share_app.setCancelable(false);
			Handler mHandler6 = new Handler();
			mHandler6.postDelayed(new Runnable() {

				@Override
				public void run() {
					finish();
				}
			}, 1500);
			share_app.show();
		}
	    
	// Converts pixels to dp by dividing by density and keeps the smaller side. For example,
	// 1080x1920 at density 3.0 gives 360x640 dp, so 360. The values are stored as strings in the
	// "level" preferences for other screens.
	public void smallestWidth() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int widthPixels = metrics.widthPixels;
		int heightPixels = metrics.heightPixels;
		float scaleFactor = metrics.density;

		float widthDp = widthPixels / scaleFactor;
		float heightDp = heightPixels / scaleFactor;

		float smallestWidth = Math.min(widthDp, heightDp);

		System.out.println("Width Pixels : " + widthPixels);
		System.out.println("Height Pixels : " + heightPixels);
		System.out.println("Dots per inch : " + metrics.densityDpi);
		System.out.println("Scale Factor : " + scaleFactor);
		System.out.println("Smallest Width : " + smallestWidth);
		edit.putString("smallestWidth", "" + smallestWidth);
		edit.putString("widthPixels", "" + widthPixels);
		edit.putString("heightPixels", "" + heightPixels);
		edit.putString("density", "" + metrics.densityDpi);
		edit.commit();

	}

	// With no stored registration id, registration with the push service starts and finishes
	// asynchronously; with an id that the library says is not yet on the app server,
	// ServerUtilities.register sends it.
	public void registergcm() {
		System.out.println("**registergcm()**");
		String regId = GCMRegistrar.getRegistrationId(this);
		System.out.println("***********"+GCMRegistrar.getRegistrationId(this));
		if (regId.equals("")) {
			GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
		} else {
			if (!GCMRegistrar.isRegisteredOnServer(this)) {
				ServerUtilities.register(this, "sample", "user", regId);
			}
		}
	}

	// Runs on the background thread started in onCreate. The first Google account name on the
	// device becomes the email field; the version name, code and push id are posted as form
	// fields, and every response line is written to the log. IOException is only printed.
	public void updateversion(String vname, int vcodee, String regid) {
		AccountManager manager = AccountManager.get(MainActivity.this);
		Account[] accounts = manager.getAccountsByType("com.google");
		final List<String> possibleEmails = new LinkedList<String>();
		String Emailid = "";
		int k = 1;
		for (Account account : accounts) {
			possibleEmails.add(account.name);
			if (k == 1) {
				Emailid = account.name;
			}
			k++;
		}
		SharedPreferences mPreferences = getSharedPreferences("mPreferences",
				android.content.Context.MODE_PRIVATE);
		String email = mPreferences.getString("email", "Emailid");

		System.out.println("///////////--" + email);
		HttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost("http://www.vendor.example");
		try {
			// Add your data
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
			nameValuePairs.add(new BasicNameValuePair("vname", vname));
			nameValuePairs.add(new BasicNameValuePair("vcode", Integer
					.toString(vcodee)));
			nameValuePairs.add(new BasicNameValuePair("email", Emailid));
			nameValuePairs.add(new BasicNameValuePair("regid", regid));
			post.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			// Execute HTTP Post Request
			HttpResponse response = client.execute(post);
			BufferedReader rd = new BufferedReader(new InputStreamReader(
					response.getEntity().getContent()));
			String line = "";
			while ((line = rd.readLine()) != null) {
				Log.e("HttpResponse", line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// The Yes button clears "isvupdate" in "validate" before opening the store page, so the prompt
	// in onCreate stops; No leaves the flag set and the prompt returns on the next start.
	public void showvupdation() {
		AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
		alertbox.setTitle("ENGLISH GRAMMAR Update Available");
		alertbox.setIcon(R.drawable.grammar);
		alertbox.setMessage("Update Now");
		alertbox.setNegativeButton("No", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {

			}
		});
		final SharedPreferences check = getSharedPreferences("validate",
				android.content.Context.MODE_PRIVATE);

		alertbox.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				SharedPreferences.Editor edit1 = check.edit();
				edit1.putInt("isvupdate", 0);
				edit1.commit();

				Intent internet = new Intent();
				internet.setAction(Intent.ACTION_VIEW);
				internet.addCategory(Intent.CATEGORY_BROWSABLE);
				internet.setData(Uri
						.parse("https://play.google.com/store/apps/details?id="
								+ "marketerincgr.english.grammar"));
				startActivity(internet);

			}
		});
		alertbox.show();
	}

	// Arms a one-shot wake-up alarm for tomorrow at the stored hour and minute (8:00 by default),
	// using request code 0 like setalarm and cnclalarm. Setting "isfirstwordday" to 1 makes later
	// calls do nothing.
	public void firstimealam() {
		if (isfirstwordday == 0) {
			int selectedHour1 = gram.getInt("selectedHour1", 8);
			int selectedMinute1 = gram.getInt("selectedMinute1", 0);
			Intent intent = new Intent(MainActivity.this, wordday.class);
			int i = (int) System.currentTimeMillis();

			PendingIntent sender = PendingIntent.getBroadcast(
					MainActivity.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager am = (AlarmManager) getSystemService(Activity.ALARM_SERVICE);
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(System.currentTimeMillis());
			calendar.set(Calendar.HOUR_OF_DAY, selectedHour1);
			calendar.set(Calendar.MINUTE, selectedMinute1);
			calendar.set(Calendar.SECOND, 0);
			calendar.add(Calendar.DATE, 1);
			am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
					sender);

			edit1.putInt("isfirstwordday", 1);
			edit1.commit();
		}

	}

	// Posts synchronously on the calling thread. The email is taken from preferences, or else from
	// the first Google account. The app code "BEG", device model and versCode go with the text,
	// and an IOException is dropped without notice.
	public void send_feedback(String feedback) {
		HttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost("http://www.vendor.example");
		try {
			// Add your data
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(6);
			String email = mPreferences.getString("email", "");
			if (!(email.equals(""))) {

			} else {
				Account[] accounts;
				accounts = AccountManager.get(this).getAccountsByType(
						"com.google");
				if (accounts.length > 0) {
					email = accounts[0].name;
				}
				System.out.println("email ==============" + email);
			}
			nameValuePairs.add(new BasicNameValuePair("type", "BEG"));
			nameValuePairs.add(new BasicNameValuePair("feedback", feedback));
			nameValuePairs.add(new BasicNameValuePair("email", email));
			nameValuePairs.add(new BasicNameValuePair("model", Build.MODEL));
			nameValuePairs.add(new BasicNameValuePair("vcode", "" + versCode));
			post.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			// Execute HTTP Post Request
			HttpResponse response = client.execute(post);
			BufferedReader rd = new BufferedReader(new InputStreamReader(
					response.getEntity().getContent()));
			String line = "";
			while ((line = rd.readLine()) != null) {
				Log.e("HttpResponse", line);
			}
		} catch (IOException e) {
		}
	}

	// commit writes synchronously and returns after the value is stored. Static so the static ad
	// helpers and other screens can use it with any preference store.
	public static void sharedPrefAdd(String key, String value,
			SharedPreferences mPreferences) {
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	// Integer twin of sharedPrefAdd, also committing synchronously.
	public static void sharedPrefAddInt(String key, int value,
			SharedPreferences mPreferences) {
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/* ********* NOTIFICATION ALERT ********* */

	public void notifications(String title, String message, final String msg_Type) {
		final Dialog notifyDialog = new Dialog(MainActivity.this, R.style.AppCompatAlertDialogStyle);
		notifyDialog.setContentView(R.layout.note1);
		notifyDialog.setCanceledOnTouchOutside(false);
		notifyDialog.setCancelable(true);
		TextView btnTitle = (TextView) notifyDialog.findViewById(R.id.note1title);
		TextView txtMsg = (TextView) notifyDialog.findViewById(R.id.note1msg);
		btnTitle.setText(title);
		txtMsg.setText("\n\n" + message + "\n\n");
		Button ok = (Button) notifyDialog.findViewById(R.id.note1ok);
		Button cancel = (Button) notifyDialog.findViewById(R.id.note1cancle);
		Button eulaLater = (Button) notifyDialog.findViewById(R.id.eulaLater);
		btnTitle.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
		ok.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
		cancel.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
		eulaLater.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
		ok.setText("Ok");
		ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				notifyDialog.dismiss();
				if (msg_Type.equals("is_shown")) {

				} else if (msg_Type.equals("is_updation")) {
					sharedPrefAdd("is_updation", "0", mPreferences);
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("market://details?id="
									+ "marketerincgr.english.grammar")));
				}
			}
		});

		cancel.setText("Cancel");
		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (msg_Type.equals("is_updation")) {
					sharedPrefAdd("is_updation", "0", mPreferences);
				}
				notifyDialog.dismiss();
			}
		});

		eulaLater.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sharedPrefAdd("is_updation", "1", mPreferences);
				notifyDialog.dismiss();
			}
		});

		if (msg_Type.equals("is_updation")) {
			eulaLater.setVisibility(View.VISIBLE);
			ok.setText("Now");
		}
		if (msg_Type.equals("is_shown")) {
			cancel.setVisibility(View.GONE);
			ok.setVisibility(View.GONE);
		}
		txtMsg.setMovementMethod(LinkMovementMethod.getInstance());
		notifyDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		// Every close refreshes the unread badge. With ads on and a loaded interstitial it shows
		// the ad and at once starts loading the next with adRequest1, so the following close has
		// one ready.
		notifyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {

				noticount();
				if (!(mPreferences.getString("remo", "").equals("okremove"))){
					if (isNetworkAvailable()) {
						if (interstitialAd.isLoaded()) {
							interstitialAd.show();
							interstitialAd.loadAd(adRequest1);
						}
					}
				}
			}
		});
		notifyDialog.show();
	}

	// Keeps link taps inside the given WebView and shows a blocking progress dialog from page
	// start to page finish; mProgress is one shared field, replaced at each page start.
	public void webviewLoading(WebView webview) {
		webview.setWebViewClient(new WebViewClient() {
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {

			}

			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				mProgress = ProgressDialog.show(MainActivity.this, null,
						"Loading Please Wait");
				mProgress.setCancelable(false);
				super.onPageStarted(view, url, favicon);
			}

			public void onPageFinished(WebView view, String url) {
				mProgress.dismiss();
				super.onPageFinished(view, url);
			}
		});
	}

	// True only when there is an active network that reports itself connected; airplane mode or no
	// network gives false.
	private boolean isNetworkAvailable() {
		ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo activeNetworkInfo = connec.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	// Static copy of the check for the static interstitial loader, which has only a Context.
	static private boolean isNetworkAvailable1(Context context) {
		ConnectivityManager connec = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo activeNetworkInfo = connec.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	// For link messages the message text is the URL: the button opens it in loadUrlInWebView when
	// online and leaves the dialog open with a toast when not.
	public void notificationsOnLink(String title, final String message) {
		final Dialog notifcationUrlDialog = new Dialog(MainActivity.this, R.style.AppCompatAlertDialogStyle);
		notifcationUrlDialog.setContentView(R.layout.notificationurl);
		notifcationUrlDialog.getWindow().getAttributes().windowAnimations = R.style.AnimationPopup1;
		TextView txtHeading = (TextView) notifcationUrlDialog.findViewById(R.id.txtnothead);
		TextView btnClickHere = (TextView) notifcationUrlDialog.findViewById(R.id.btnClkHere);
		txtHeading.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
		btnClickHere.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
		txtHeading.setText(title);
		btnClickHere.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isNetworkAvailable()) {
					loadUrlInWebView(message);
					notifcationUrlDialog.dismiss();
				} else {
					toast("Hey buddy, connect to the network");
				}
			}
		});
		notifcationUrlDialog.show();

	}

	// Full-screen web dialog with JavaScript on. Tapped links load in the same view, and each page
	// start opens a progress dialog that the matching finish dismisses. Closing runs the same
	// badge refresh and interstitial step as the other notification dialogs.
	public void loadUrlInWebView(String url) {
		final Dialog urlDialog = new Dialog(MainActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		urlDialog.setContentView(R.layout.commonweb);
		urlDialog.setCancelable(true);
		urlDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);
		urlDialog.getWindow().getAttributes().windowAnimations = R.style.AnimationPopup;
		WebView notesWebView = (WebView) urlDialog.findViewById(R.id.common_web);
		WebSettings ws = notesWebView.getSettings();
		ws.setJavaScriptEnabled(true);
		notesWebView.loadUrl(url);
		notesWebView.setWebViewClient(new WebViewClient() {
			public void onReceivedError(android.webkit.WebView view,
					int errorCode, String description, String failingUrl) {

			};

			public boolean shouldOverrideUrlLoading(
					android.webkit.WebView view, String url) {
				view.loadUrl(url);
				return true;
			};

			@Override
			public void onPageStarted(android.webkit.WebView view, String url,
					Bitmap favicon) {
				mProgress = ProgressDialog.show(MainActivity.this, null,
						"Loading please wait");
				mProgress.setCancelable(false);
				super.onPageStarted(view, url, favicon);
			};

			@Override
			public void onPageFinished(android.webkit.WebView view, String url) {
				mProgress.dismiss();
				super.onPageFinished(view, url);

			}
		});

		urlDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {

				noticount();
				if (!(mPreferences.getString("remo", "").equals("okremove"))){
					if (isNetworkAvailable()) {
						if (interstitialAd.isLoaded()) {
							interstitialAd.show();
							interstitialAd.loadAd(adRequest1);
						}
					}
				}
			}
		});
		urlDialog.show();

	}

	// The message is HTML body content wrapped in a page whose head is the current bodyFont text
	// and loaded with an empty base URL; link taps leave the app for a browser.
	public void notificationsTamil(String title, String message,
			String msg_Type) {
		final Dialog home_about_dialog = new Dialog(MainActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		home_about_dialog.setContentView(R.layout.common_web);
		home_about_dialog.setCancelable(true);
		home_about_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);
		home_about_dialog.getWindow().getAttributes().windowAnimations = R.style.AnimationPopup;
		Button btnTitle = (Button) home_about_dialog.findViewById(R.id.version2);
		WebView notesWebView = (WebView) home_about_dialog.findViewById(R.id.common_web);
		btnTitle.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
		btnTitle.setText(title);
		btnTitle.setTextColor(Color.WHITE);
		String summary = "<!DOCTYPE html> <html> <head> " + bodyFont
				+ "</head> <body>" + message + "</body>";
		System.out.println("" + summary);

		notesWebView.loadDataWithBaseURL("", summary, "text/html", "utf-8",
				null);
		notesWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Intent i = new Intent();
				i.setAction(Intent.ACTION_VIEW);
				i.addCategory(Intent.CATEGORY_BROWSABLE);
				i.setData(Uri.parse(url));
				startActivity(i);
				return true;
			}
		});

		home_about_dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {

				noticount();
				if (!(mPreferences.getString("remo", "").equals("okremove"))){
					if (isNetworkAvailable()) {
						if (interstitialAd.isLoaded()) {
							interstitialAd.show();
							interstitialAd.loadAd(adRequest1);
						}
					}
				}

			}
		});

		home_about_dialog.show();

	}

	// Short toast centred on screen, used for every user message in this class.
	public void toast(String str) {
		Toast toast = Toast.makeText(this, str, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/* ********* TXT FONT DECORATION ********* */

	public void bodyFont() {
		bodyFont = "<style> body { font-size:15px; } table { font-size:15px; <font face='Bamini' > }</style><style> @font-face { font-family:'Bamini'; src: url('file:///android_asset/baamini.ttf') } </style><link rel='stylesheet' type='text/css' href='screen.css' media='screen' title='screen' /><link href=editedcss.css type=text/css rel=stylesheet media=screen /><link rel='stylesheet' href='animate.css'> <link rel='stylesheet' type='text/css' href='starmovingstyle.css' />";
	}

	// Each resume starts a new countdown timer (onPause cancels it), refreshes the badge and
	// points figure, and calls other() so apps installed while away earn their points on return.
	protected void onResume() {
		mPlusOneButton.initialize(
				"https://market.android.com/details?id=marketerincgr.english.grammar",
				0);
		timee();
		noticount();
		
		other();
		uiHelper.onResume();
		AppEventsLogger.activateApp(this);
		super.onResume();
	}

	// t1 is created in every onResume, so it is set by the time a pause arrives.
	public void onPause() {
		super.onPause();
		t1.cancel();
		uiHelper.onPause();
		AppEventsLogger.deactivateApp(this);
	}

	/* ********* POPUPS ********* */

	public void aboutUsPopup() {

		// Popup filling the window, anchored on the stadyplan button; any view attached to the
		// window would serve as the anchor for showAtLocation.
		View popUpView_pur = getLayoutInflater().inflate(R.layout.about, null); // inflating

		PopupWindow popuplayout_pur = new PopupWindow(popUpView_pur,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		popuplayout_pur.setBackgroundDrawable(new BitmapDrawable());
		popuplayout_pur.setOutsideTouchable(true);
		popuplayout_pur.setAnimationStyle(R.style.AnimationPopup);
		popuplayout_pur.showAtLocation(stadyplan, Gravity.CENTER, 0, 0);

		
		Button share = (Button) popUpView_pur.findViewById(R.id.share1);

		PackageInfo pInfo = null;

		final String deviceName = android.os.Build.MODEL;
		int apiLevel = android.os.Build.VERSION.SDK_INT;
		try {
			pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (NameNotFoundException e3) {
			e3.printStackTrace();
		}
		// The version name shown and the details added to the feedback email come from the package
		// info read just above.
		final int vercode = pInfo.versionCode;
		final String vername = pInfo.versionName;
		final String apiLevel1 = String.valueOf(apiLevel);
		TextView version_name1 = (TextView) popUpView_pur
				.findViewById(R.id.version_name1);
		version_name1.setText("Version " + vername);

		share.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent localIntent = new Intent("android.intent.action.SEND");
				localIntent.setType("text/plain");
				localIntent.putExtra("android.intent.extra.TEXT", share_msg);
				startActivity(Intent
						.createChooser(localIntent, "Share via"));
			}
		});
		
		Button face = (Button) popUpView_pur.findViewById(R.id.face);
		Button twit = (Button) popUpView_pur.findViewById(R.id.twit);
		Button google = (Button) popUpView_pur.findViewById(R.id.google);
		TextView otherapp = (TextView) popUpView_pur.findViewById(R.id.otherapp);
		TextView feedback = (TextView) popUpView_pur.findViewById(R.id.feedback);
		face.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("http://www.facebook.com/examplepublisher"));
				startActivity(i);
			}
		});

		/* TWIT Click */

		twit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("http://www.twitter.com/examplepublisher"));
				startActivity(i);
			}
		});

		/* GOOGLE Click */

		google.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri
						.parse("https://plus.google.com/u/0/b/000000000000000000000/000000000000000000000/posts"));
				startActivity(i);
			}
		});
		/* FEEDBACK */
		feedback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Feedback by email: the body starts with twelve blank lines so the user types
				// above the device model, version code and name, and API level added below.
				Intent intent = new Intent(Intent.ACTION_SENDTO,
						Uri.fromParts("mailto", "" + email_feedback, null));
				intent.putExtra(Intent.EXTRA_SUBJECT, email_subject);
				intent.putExtra(Intent.EXTRA_TEXT, "\n\n\n\n\n\n\n\n\n\n\n\n"
						+ "Device Name: " + deviceName + "\n"
						+ "Version Code: " + vercode + "\n" + "Version Name: "
						+ vername + "\n" + "API Level: " + apiLevel1);
				startActivity(Intent.createChooser(intent,
						"Choose an Email client :"));
			}
		});
		otherapp.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("market://search?q=pub:examplepublisher"));
				startActivity(intent);
			}
		});
	}

	// Fixed-rate timer on its own thread, first tick after 1 s, then every 1 s. Each tick lowers
	// the stored "randomtime" by one; at 0 it sets "randomtime1" and stops. For example, starting
	// at 20 it reaches 0 after 20 s of resumed time, summed across sessions since the value is
	// stored.
	public void timee() {
		t1 = new Timer();
		t1.scheduleAtFixedRate(new TimerTask() {

			@Override
			public void run() {
				t = mPreferences.getInt("randomtime", 0);

				if (t > 0) {
					{
						t -= 1;
						System.out.println("times---" + t);
						sharedPrefAddInt("randomtime", t, mPreferences);
					}
				} else {
					sharedPrefAddInt("randomtime1", 1, mPreferences);
					t1.cancel();
				}
			}
		}, 1000, 1000);

	}

	private UiLifecycleHelper uiHelper;
	// Session status callback given to UiLifecycleHelper; it ignores every state change.
	private Session.StatusCallback callback = new Session.StatusCallback() {
		@Override
		public void call(Session session, SessionState state,
				Exception exception) {
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		uiHelper.onDestroy();
	}

	// Restarts the app from its launch intent with CLEAR_TOP, finishing this screen first.
	public void reset() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle("Restart App");
		alertDialogBuilder
				.setMessage("App Restarts to Remove the Ads.")
				.setCancelable(true)
				.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						Intent i = getBaseContext().getPackageManager()
								.getLaunchIntentForPackage(
										getBaseContext().getPackageName());
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						finish();
						startActivity(i);
					}
				});
		AlertDialog alertDialog = alertDialogBuilder.create();

		alertDialog.show();
	}

	/* ********* ALERT REMOVE ADS ********* */

	@SuppressLint({ "ShowToast", "ShowToast", "SdCardPath" })
	public void alertremove() {
		final Dialog diamain = new Dialog(MainActivity.this, R.style.AppCompatAlertDialogStyle);
		diamain.setContentView(R.layout.removeads);
		Button vvv = (Button) diamain.findViewById(R.id.version2);
		vvv.setText("Do you feel disturbed when ads are shown?");
		TextView txt = (TextView) diamain.findViewById(R.id.common_web);
		txt.setText("Obtain 2500 points and click remove ads, then ads will be removed.");

		vvv.setTextColor(Color.WHITE);
		TextView yes = (TextView) diamain.findViewById(R.id.purches);
		TextView no = (TextView) diamain.findViewById(R.id.cancel);
		vvv.setBackgroundColor(Color.parseColor(""
				+ mPreferences.getString("color", "")));
		yes.setBackgroundColor(Color.parseColor(""
				+ mPreferences.getString("color", "")));
		no.setBackgroundColor(Color.parseColor(""
				+ mPreferences.getString("color", "")));
		yes.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mPreferences.getString("remo", "").equals("okremove")) {
					toast("Alredy ads removed");
				} else {
					Cursor c1 = myDB.rawQuery(
							"select sum(points) from total_points", null);
					c1.moveToFirst();
					if (c1.getInt(0) >= 2500) {
						sharedPrefAdd("remo", "okremove", mPreferences);

						int dd = c1.getInt(0) - 2500;
						myDB.execSQL("DELETE FROM total_points");
						myDB.execSQL("INSERT INTO total_points (date,points) values ('"
								+ getDate() + "','" + dd + "');");
						toast("ok ads removemoved");
						noticount();
						// Clears the home banner at once; the other ad paths stop on the next
						// start because of the "remo" flag.
						add.removeAllViews();
						diamain.cancel();

					} else {
						toast("Please earn 2500 points");
					}
				}

			}
		});
		no.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// No leads to the points guide pages instead of just closing the dialog.
				guide_window();
			}
		});

		diamain.show();

	}

	/* ********* ACTION BAR ICON ********* */

	void menuToggeleSetUp(Bundle savedInstanceState) {
		mDrawerToggle = new ActionBarDrawerToggle(MainActivity.this,
				mDrawerLayout, R.string.app_name, R.string.app_name) {
			public void onDrawerClosed(View view) {
				actionBar.setTitle(R.string.app_name);
			}

			public void onDrawerOpened(View drawerView) {
				actionBar.setTitle(R.string.app_name);
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);
	}

	// Syncs the drawer toggle icon after state restore, so it matches whether the drawer is open.
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		mDrawerToggle.syncState();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The drawer toggle consumes the home icon tap to open or close the drawer before any
		// other menu handling.
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		int id = item.getItemId();
		return super.onOptionsItemSelected(item);

	}

	// Passes configuration changes to the toggle so its icon and sizing follow rotation.
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	/* ********* NAVIGATION DRAWER ********* */

	private DrawerLayout mDrawerLayout;
	private ActionBarDrawerToggle mDrawerToggle;

	ExpandableListView expListView;
	List<String> listDataHeader;
	HashMap<String, List<String>> listDataChild;
	ExpandableListAdapter listAdapter;
	FrameLayout main;

	/*
	 * Preparing the list data
	 */

	private void prepareListData() {
		listDataHeader = new ArrayList<String>();
		listDataChild = new HashMap<String, List<String>>();

		// Adding header data
		listDataHeader.add("Notifications");
		listDataHeader.add("Feedback");
		listDataHeader.add("Rate Us");
		listDataHeader.add("Share App");
		listDataHeader.add("Settings");
		listDataHeader.add("More Apps");
		listDataHeader.add("Remove Ads");
		listDataHeader.add("Our FB Page");
		listDataHeader.add("Themes");
		listDataHeader.add("About Us");
		listDataHeader.add("My Points");

		// Adding child data
		List<String> theme = new ArrayList<String>();
		theme.add("Red");
		theme.add("Blue");
		theme.add("Green");
		theme.add("Orange");
		theme.add("Purple");

		// Adding child data

		List<String> all = new ArrayList<String>();
		listDataChild.put(listDataHeader.get(0), all);
		listDataChild.put(listDataHeader.get(1), all); // Header, Child data
		listDataChild.put(listDataHeader.get(2), all);
		listDataChild.put(listDataHeader.get(3), all);
		listDataChild.put(listDataHeader.get(4), all);
		listDataChild.put(listDataHeader.get(5), all);
		listDataChild.put(listDataHeader.get(6), all);
		listDataChild.put(listDataHeader.get(7), all);
		// Themes is the only group with children; its five colour names line up with the cases in
		// onChildClick and the swatches in getChildView.
		listDataChild.put(listDataHeader.get(8), theme);
		listDataChild.put(listDataHeader.get(9), all);
		listDataChild.put(listDataHeader.get(10), all);

	}

	// Adapter over the header list and the title-keyed child map; child lists are looked up by
	// header text, so two groups with the same title would share one list.
	public class ExpandableListAdapter extends BaseExpandableListAdapter {

		private Context _context;
		private List<String> _listDataHeader; // header titles
		// child data in format of header title, child title
		private HashMap<String, List<String>> _listDataChild;

		public ExpandableListAdapter(Context context,
				List<String> listDataHeader,
				HashMap<String, List<String>> listChildData) {
			this._context = context;
			this._listDataHeader = listDataHeader;
			this._listDataChild = listChildData;
		}

		@Override
		public Object getChild(int groupPosition, int childPosititon) {
			return this._listDataChild.get(
					this._listDataHeader.get(groupPosition)).get(childPosititon);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		/**
		 * Recycled child views may still show a swatch, so title1 is hidden first and only turned
		 * visible with a colour for the five Themes children. The colours are repeated from
		 * onChildClick, so a new theme needs both places changed.
		 */
		@Override
		public View getChildView(int groupPosition, final int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {

			final String childText = (String) getChild(groupPosition,
					childPosition);
			if (convertView == null) {
				LayoutInflater infalInflater = (LayoutInflater) this._context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = infalInflater.inflate(
						R.layout.drawer_list_item1, null);
			}
			TextView txtListChild = (TextView) convertView
					.findViewById(R.id.title);
			TextView txtListChild1 = (TextView) convertView
					.findViewById(R.id.title1);

			txtListChild1.setVisibility(View.GONE);
			txtListChild.setText(childText);
			if (groupPosition == 8 && childPosition == 0) {
				txtListChild1.setBackgroundColor(Color.parseColor("#f44336"));
				txtListChild1.setVisibility(View.VISIBLE);
			}
			if (groupPosition == 8 && childPosition == 1) {
				txtListChild1.setBackgroundColor(Color.parseColor("#2196F3"));
				txtListChild1.setVisibility(View.VISIBLE);
			}
			if (groupPosition == 8 && childPosition == 2) {
				txtListChild1.setBackgroundColor(Color.parseColor("#5ACC5F"));
				txtListChild1.setVisibility(View.VISIBLE);
			}
			if (groupPosition == 8 && childPosition == 3) {
				txtListChild1.setBackgroundColor(Color.parseColor("#FF9800"));
				txtListChild1.setVisibility(View.VISIBLE);
			}
			if (groupPosition == 8 && childPosition == 4) {
				txtListChild1.setBackgroundColor(Color.parseColor("#673AB7"));
				txtListChild1.setVisibility(View.VISIBLE);
			}
			return convertView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return this._listDataChild.get(
					this._listDataHeader.get(groupPosition)).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return this._listDataHeader.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return this._listDataHeader.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		/**
		 * Sets an icon for each group index and hides the points label except on group 10. There
		 * it sums the eight category tables again on every bind. Integer division formats large
		 * totals: 2500 shows "2k", while exactly 1000 shows "1000".
		 */
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {

			String headerTitle = (String) getGroup(groupPosition);
			if (convertView == null) {
				LayoutInflater infalInflater = (LayoutInflater) this._context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = infalInflater.inflate(R.layout.drawer_list_item,
						null);
			}
			TextView lblListHeader = (TextView) convertView
					.findViewById(R.id.title);
			ImageView img = (ImageView) convertView.findViewById(R.id.icon);
			final TextView points = (TextView) convertView
					.findViewById(R.id.points);
			lblListHeader.setText(headerTitle);
			points.setVisibility(View.GONE);

			if (groupPosition == 0) {
				img.setBackgroundResource(R.drawable.notification);
			}
			if (groupPosition == 4) {
				img.setBackgroundResource(R.drawable.settings);
			}
			if (groupPosition == 3) {
				img.setBackgroundResource(R.drawable.share);
			}
			if (groupPosition == 6) {
				img.setBackgroundResource(R.drawable.removead);
			}
			if (groupPosition == 9) {
				img.setBackgroundResource(R.drawable.information);
			}
			if (groupPosition == 7) {
				img.setBackgroundResource(R.drawable.ourfb);
			}

			if (groupPosition == 2) {
				img.setBackgroundResource(R.drawable.rateus);
			}
			if (groupPosition == 1) {
				img.setBackgroundResource(R.drawable.feedback);
			}
			if (groupPosition == 5) {
				img.setBackgroundResource(R.drawable.moreapps);
			}
			if (groupPosition == 8) {
				img.setBackgroundResource(R.drawable.theme);
			}
			if (groupPosition == 10) {
				img.setBackgroundResource(R.drawable.points);
				points.setVisibility(View.VISIBLE);
				Cursor c1 = myDB.rawQuery(
						"select sum(points) from daily_open", null);
				Cursor c2 = myDB.rawQuery(
						"select sum(points) from app_share", null);
				Cursor c3 = myDB.rawQuery(
						"select sum(points) from other_install", null);
				Cursor c4 = myDB
						.rawQuery(
								"select sum(points) from test_right where type='Practice'",
								null);
				Cursor c5 = myDB
						.rawQuery(
								"select sum(points) from test_right where type='Test'",
								null);
				Cursor c6 = myDB.rawQuery(
						"select sum(points) from online_test", null);
				Cursor c7 = myDB.rawQuery(
						"select sum(points) from daily_test", null);
				Cursor c8 = myDB
						.rawQuery("select sum(points) from noti_read", null);
				c1.moveToFirst();
				c2.moveToFirst();
				c3.moveToFirst();
				c4.moveToFirst();
				c5.moveToFirst();
				c6.moveToFirst();
				c7.moveToFirst();
				c8.moveToFirst();
				int totalPoints = c1.getInt(0) + c2.getInt(0) + c3.getInt(0)
						+ c4.getInt(0) + c5.getInt(0) + c6.getInt(0)
						+ c7.getInt(0) + c8.getInt(0);
				if (totalPoints > 1000) {
					points.setText(totalPoints / 1000 + "k");
				} else {
					points.setText("" + totalPoints);
				}
			}
			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

	}

	// /************************ NOTIFICATION MESSAGES **************************/

	@SuppressLint("WrongViewCast")
	public void noticount() {
		db = myDbHelper.getReadableDatabase();
		Cursor c = db.rawQuery("select * from GCM_Data where gcm_isread='0'",
				null);
		System.out.println("notifi-----" + c.getCount());
		if (c.getCount() != 0) {
			mTitleTextView.setVisibility(View.VISIBLE);
			if (c.getCount() > 9) {
				mTitleTextView.setText("9+");
			} else {
				mTitleTextView.setText("" + c.getCount());
			}
		} else {
			mTitleTextView.setVisibility(View.GONE);
			mTitleTextView.setText("0");
		}

		Cursor cc1 = myDB.rawQuery("select sum(points) from total_points", null);
		cc1.moveToFirst();
		if (cc1.getInt(0) > 1000) {
			mTitleTextView1.setText(cc1.getInt(0) / 1000 + "k");
		} else {
			mTitleTextView1.setText("" + cc1.getInt(0));
		}
	}

	/* ********* More Apps ********* */

	public void moreapps() {
		final Dialog diamain = new Dialog(MainActivity.this, R.style.AppCompatAlertDialogStyle);
		diamain.setContentView(R.layout.moreapp);
		Button apt = (Button) diamain.findViewById(R.id.apt);
		Button lr = (Button) diamain.findViewById(R.id.lr);
		Button lw = (Button) diamain.findViewById(R.id.lw);
		Button nr = (Button) diamain.findViewById(R.id.nr);
		Button other = (Button) diamain.findViewById(R.id.otherapps);
		boolean appinstalled = appInstalledOrNot("com.EnglishDic.com");
		boolean appinstalled1 = appInstalledOrNot("com.EnglishDiccambridge.com");
		boolean appinstalled2 = appInstalledOrNot("com.MeriamDictionary.com");
		boolean appinstalled3 = appInstalledOrNot("com.EnglishDicCollins.com");
		if (appinstalled) {
			apt.setVisibility(View.GONE);
		}
		if (appinstalled1) {
			lr.setVisibility(View.GONE);
		}
		if (appinstalled2) {
			lw.setVisibility(View.GONE);
		}
		if (appinstalled3) {
			nr.setVisibility(View.GONE);
		}
		other.setBackgroundColor(Color.parseColor(""
				+ mPreferences.getString("color", "")));

		apt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				diamain.dismiss();
				if (isNetworkAvailable()) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri
							.parse("https://play.google.com/store/apps/details?id=com.EnglishDicCollins.com"));
					startActivity(intent);
				} else {
					toast("Hey buddy, connect to the network");
				}
			}
		});

		lr.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				diamain.dismiss();
				if (isNetworkAvailable()) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri
							.parse("https://play.google.com/store/apps/details?id=com.MeriamDictionary.com"));
					startActivity(intent);
				} else {
					toast("Hey buddy, connect to the network");
				}
			}
		});

		lw.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				diamain.dismiss();
				if (isNetworkAvailable()) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri
							.parse("https://play.google.com/store/apps/details?id=com.EnglishDiccambridge.com"));
					startActivity(intent);
				} else {
					toast("Hey buddy, connect to the network");
				}
			}
		});

		nr.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				diamain.dismiss();
				if (isNetworkAvailable()) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri
							.parse("https://play.google.com/store/apps/details?id=com.EnglishDic.com"));
					startActivity(intent);
				} else {
					toast("Hey buddy, connect to the network");
				}
			}
		});

		other.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				diamain.dismiss();
				if (isNetworkAvailable()) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("market://search?q=pub:examplepublisher"));
					startActivity(intent);
				} else {
					toast("Hey buddy, connect to the network");
				}
			}
		});

		diamain.show();

	}

	// getPackageInfo throws NameNotFoundException for a package that is not installed, which is
	// the only false case.
	private boolean appInstalledOrNot(String uri) {
		PackageManager pm = getPackageManager();
		boolean app_installed = false;
		try {
			pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			app_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}

	// Sharing dialog. The mail, messaging and short-post buttons check that their package is
	// installed and add 25 points to app_share and total_points as soon as the chooser opens. The
	// Facebook path awards only once a post id comes back, and "more" awards nothing.
	public void share_app() {
		final Dialog share_app = new Dialog(MainActivity.this, R.style.AppCompatAlertDialogStyle);
		share_app.setContentView(R.layout.diashare);

		TextView fb = (TextView) share_app.findViewById(R.id.txtfb_share);
		TextView mail = (TextView) share_app.findViewById(R.id.txtmail_share);
		TextView wa = (TextView) share_app.findViewById(R.id.txtwa_share);
		TextView tw = (TextView) share_app.findViewById(R.id.txttw_share);
		TextView more = (TextView) share_app.findViewById(R.id.txtmore_share);

		TextView txt = (TextView) share_app.findViewById(R.id.version2);
		TextView txt1 = (TextView) share_app.findViewById(R.id.version12);

		txt.setBackgroundColor(Color.parseColor(""
				+ mPreferences.getString("color", "")));

		more.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent localIntent = new Intent("android.intent.action.SEND");
				localIntent.setType("text/plain");
				localIntent.putExtra("android.intent.extra.TEXT", share_msg);
				startActivity(Intent
						.createChooser(localIntent, "Share via"));
			}
		});

		fb.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// btn_str tells openFacebookSession's callback to publish once a session opens;
				// with a session already open the feed dialog shows at once.
				if (isNetworkAvailable()) {
					btn_str = "share";
					if (isLoggedIn()) {
						publishFeedDialog();
					} else {
						openFacebookSession();
					}
				} else {
					toast("Hey buddy, connect to the network");
				}
			}
		});

		mail.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				boolean appinstalled = appInstalledOrNot("com.google.android.gm");
				if (isNetworkAvailable()) {
					if (appinstalled) {
						Intent i = new Intent(android.content.Intent.ACTION_SEND);
						i.setType("text/plain");
						i.setPackage("com.google.android.gm");
						i.putExtra(Intent.EXTRA_TEXT, share_msg);
						startActivity(Intent
								.createChooser(i, "Share via"));
						myDB.execSQL("INSERT INTO app_share (date,points,type) values ('"
								+ getDate() + "','25','gmail');");
						myDB.execSQL("INSERT INTO total_points (date,points) values ('"
								+ getDate() + "','25');");
					} else {
						toast("Gmail is not installed");
					}
				} else {
					toast("Hey buddy, connect to the network");
				}
			}
		});

		wa.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				boolean appinstalled = appInstalledOrNot("com.whatsapp");
				if (isNetworkAvailable()) {
					if (appinstalled) {
						Intent i = new Intent(android.content.Intent.ACTION_SEND);
						i.setType("text/plain");
						i.setPackage("com.whatsapp");
						i.putExtra(Intent.EXTRA_TEXT, share_msg);
						startActivity(Intent
								.createChooser(i, "Share via"));
						myDB.execSQL("INSERT INTO app_share (date,points,type) values ('"
								+ getDate() + "','25','whatsapp');");
						myDB.execSQL("INSERT INTO total_points (date,points) values ('"
								+ getDate() + "','25');");
					} else {
						toast("Please install app");
					}
				} else {
					toast("Hey buddy, connect to the network");
				}
			}
		});

		tw.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				boolean appinstalled = appInstalledOrNot("com.twitter.android");
				if (isNetworkAvailable()) {
					if (appinstalled) {
						Intent i = new Intent(android.content.Intent.ACTION_SEND);
						i.setType("text/plain");
						i.setPackage("com.twitter.android");
						// The short-post channel sends this shorter text rather than share_msg, so
						// no store link goes with it.
						String msg = "Hi!English Grammar is one of the best app to learn. To try";
						i.putExtra(Intent.EXTRA_TEXT, msg);
						startActivity(Intent
								.createChooser(i, "Share via"));
						myDB.execSQL("INSERT INTO app_share (date,points,type) values ('"
								+ getDate() + "','25','twiter');");
						myDB.execSQL("INSERT INTO total_points (date,points) values ('"
								+ getDate() + "','25');");
					} else {
						toast("Please install app");
					}
				}
			}
		});

		txt1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				share_app.dismiss();
			}
		});
		share_app.show();
	}

	// True only when the active Facebook session exists and is open.
	public boolean isLoggedIn() {
		Session session = Session.getActiveSession();
		return (session != null && session.isOpened());
	}

	// Feed dialog with share_msg as the link value; points are written only when the result holds
	// a post_id, while cancellation and errors just toast.
	private void publishFeedDialog() {
		Bundle params = new Bundle();
		params.putString("name", "Best English Grammar");
		params.putString("caption", "Hi! English Grammar is one of the best app to learn and test your grammar ability.");
		params.putString("link", share_msg);
		params.putString("picture", "http://www.vendor.example");

		WebDialog feedDialog = (new WebDialog.FeedDialogBuilder(this,
				Session.getActiveSession(), params)).setOnCompleteListener(
				new OnCompleteListener() {

					@Override
					public void onComplete(Bundle values,
							FacebookException error) {
						if (error == null) {
							final String postId = values
									.getString("post_id");
							if (postId != null) {
								Toast.makeText(context,
										"Posted story, id: " + postId,
										Toast.LENGTH_SHORT).show();
								myDB.execSQL("INSERT INTO app_share (date,points,type) values ('"
										+ getDate()
										+ "','25','fbshare');");
								myDB.execSQL("INSERT INTO total_points (date,points) values ('"
										+ getDate() + "','25');");
							} else {
								Toast.makeText(
										context.getApplicationContext(),
										"Publish cancelled",
										Toast.LENGTH_SHORT).show();
							}
						} else if (error instanceof FacebookOperationCanceledException) {
							Toast.makeText(context.getApplicationContext(),
									"Publish cancelled", Toast.LENGTH_SHORT)
									.show();
						} else {
							Toast.makeText(context.getApplicationContext(),
									"Error posting story", Toast.LENGTH_SHORT)
									.show();
						}
					}

				}).build();
		feedDialog.show();
	}

	// Invite result: recipient ids under "to[0]", "to[1]"... are added to a comma list and the
	// unique ids counted. values.size() minus one is used as the recipient count and worth 25
	// points each; for example, size 4 gives 3 recipients and 75 points. The count is also sent to
	// the server under "FBINV", and any exception is dropped.
	@SuppressWarnings("unused")
	private void showDialogWithoutNotificationBarInvite(String action,	Bundle params) {

		WebDialog dialog = (new WebDialog.Builder(context, Session.getActiveSession(), action, params))
				.setOnCompleteListener(new OnCompleteListener() {

					@Override
					public void onComplete(Bundle values,FacebookException error) {
						// when the send button is clicked.
						if (error != null) {
							if (error instanceof FacebookOperationCanceledException)
								;
							else
								;
						}
						sendIdsInvite = mPreferences.getString("sendIdsInvite","");
						try {
							System.out.println("Invitation was sent to " + values.toString());
							for (int i = 0; values.containsKey("to[" + i	+ "]"); i++) {
								String curId = values.getString("to[" + i+ "]");
								sendIdsInvite = sendIdsInvite + curId + ",";
							}
							edit1 = gram.edit();
							edit1.putString("sendIds", sendIdsInvite);
							edit1.commit();
							int t = 0;
							for (String elem : sendIdsInvite.split(",")) {
								t++;
							}
							String test[] = new String[t];
							int i = 0;
							for (String retval : sendIdsInvite.split(",")) {
								test[i] = retval;
								i++;
							}
							Set<String> temp = new HashSet<String>(
									Arrays.asList(test));
							String uq[] = temp.toArray(new String[temp.size()]);
							toast("you have sent request to "+ (values.size() - 1) + " users");
							if(values.size() - 1>=1){
							myDB.execSQL("INSERT INTO app_share (date,points,type) values ('"
									+ getDate()
									+ "','"
									+ (values.size() - 1)
									* 25
									+ "','fbinvaite');");
							myDB.execSQL("INSERT INTO total_points (date,points) values ('"
									+ getDate()
									+ "','"+(values.size()-1)*25+"');");
							}
							edit1 = gram.edit();
							edit1.putInt("fbSentCntInvite", uq.length);
							edit1.putString("sendIdsInvite", sendIdsInvite);
							edit1.commit();
							sendInviteCntToServer(values.size() - 1, "FBINV");
						} catch (Exception e) {
						}

					}
				}).build();
		Window dialog_window = dialog.getWindow();
		dialog_window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.show();
	}// END showDialogWithoutNotificationBarInvite

	// Opens a Facebook session with read permissions; once opened, btn_str picks either the feed
	// dialog or the apprequests invite dialog.
	private void openFacebookSession() {
		Session.openActiveSession(this, true, Arrays.asList("email",
				"user_birthday", "user_hometown", "user_location"),
				new Session.StatusCallback() {

					@Override
					public void call(Session session, SessionState state,
							Exception exception) {
						if (session != null && session.isOpened()) {
							if (btn_str.equals("share")) {
								publishFeedDialog();
							} else if (btn_str.equals("invite")) {
								Bundle params = new Bundle();
								params.putString("message",
										"Best English Grammar");
								showDialogWithoutNotificationBarInvite("apprequests",	params);
							}
						}
					}
				});
	}

	/** Threading for Send Share Count To Server Starts Here **/
	public void sendInviteCntToServer(final int tot, final String type) {
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
					}
				};
				runOnUiThread(runnable);
			}
		};
		Thread checkUpdate = new Thread() {

			@Override
			public void run() {
				try {
					sendInviteCntToServer1(tot, type);
				} catch (Exception e) {
				}
				handler.sendEmptyMessage(0);
			}
		};
		checkUpdate.start();
	}

	// Posts the app code "beg", the email (from preferences or the first Google account), the
	// total and the type as form fields; the response is read no further and every error is only
	// printed.
	public void sendInviteCntToServer1(int tot, String type) {
		String email = mPreferences.getString("email", "");
		if (!(email.equals(""))) {

		} else {
			Account[] accounts;
			accounts = AccountManager.get(this).getAccountsByType("com.google");
			if (accounts.length > 0) {
				email = accounts[0].name;
			}
		}
		System.out.println("email ==============" + email);
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(0);
		nameValuePairs.add(new BasicNameValuePair("appname", "beg"));
		nameValuePairs.add(new BasicNameValuePair("email", email));
		nameValuePairs.add(new BasicNameValuePair("tot", "" + tot));
		nameValuePairs.add(new BasicNameValuePair("type", type));
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost("http://www.vendor.example/");
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			InputStream is = entity.getContent();
		} catch (Exception e) {
			System.out.println("No Internet Connection : " + e.toString());
		}
	}

	/** Threading of send share count to server ends here **/
	private enum PendingAction {
		NONE, POST_PHOTO, POST_STATUS_UPDATE
	}

	// Only written into the saved state bundle by onSaveInstanceState, as the enum name.
	private PendingAction pendingAction = PendingAction.NONE;
	private final String PENDING_ACTION_BUNDLE_KEY = "com.facebook.samples.hellofacebook:PendingAction";

	// The Facebook helper saves its session state along with this activity's state.
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		uiHelper.onSaveInstanceState(outState);

		outState.putString(PENDING_ACTION_BUNDLE_KEY, pendingAction.name());
	}

	// Builds a medium-rectangle AdView into the static adView and resets "addloded" to 0. On
	// success the flag becomes 1 and the ad is attached to the static add container; on failure
	// the method calls itself at once, building and loading a new view.
	public void load_add(LinearLayout addViw, final Context context) {
		adView = new AdView(context);

		adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		request = new AdRequest.Builder().build();
		sharedPrefAddInt("addloded", 0, mPreferences);
		final LinearLayout addViw1 = addViw;
		adView.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				sharedPrefAddInt("addloded", 1, mPreferences);
				load_addFromMain(add);

				super.onAdLoaded();
			}

			@Override
			public void onAdFailedToLoad(int errorcode) {

				load_add(addViw1, context);

			}
		});

		adView.loadAd(request);
		if (adView != null) {
			ViewGroup parentViewGroup = (ViewGroup) adView.getParent();
			if (parentViewGroup != null) {
				parentViewGroup.removeAllViews();
			}

		}

	}

	// Static so other screens can show the already loaded rectangle in their own container. The ad
	// is first detached from its old parent, because adding a view that already has a parent
	// throws IllegalStateException. It is only added when "addloded" is 1, and any exception is
	// dropped.
	public static void load_addFromMain(LinearLayout add_banner) {

		add = add_banner;
		try {
			if (adView != null) {
				ViewGroup parentViewGroup = (ViewGroup) adView
						.getParent();
				if (parentViewGroup != null) {
					parentViewGroup.removeAllViews();
				}
			}

			if (mPreferences.getInt("addloded",0)==1){

				add_banner.setVisibility(View.VISIBLE);
				add_banner.removeAllViews();
				add_banner.addView(adView);
			}
		} catch (Exception e) {

		}

	}

	// Same pattern as load_add for a smart banner in banadView1, using the "addloded1" flag and
	// attaching into the static layout container.
	public void load_add1(LinearLayout addViw, final Context context) {
		banadView1 = new AdView(context);

		banadView1.setAdSize(AdSize.SMART_BANNER);
		banadView1.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		request1 = new AdRequest.Builder().build();
		sharedPrefAddInt("addloded1", 0, mPreferences);
		final LinearLayout addViw1 = addViw;
		banadView1.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				sharedPrefAddInt("addloded1", 1, mPreferences);
				load_addFromMain1(layout);
				super.onAdLoaded();
			}

			@Override
			public void onAdFailedToLoad(int errorcode) {
				load_add1(addViw1, context);

			}
		});

		banadView1.loadAd(request1);
		if (banadView1 != null) {
			ViewGroup parentViewGroup = (ViewGroup) banadView1
					.getParent();
			if (parentViewGroup != null) {
				parentViewGroup.removeAllViews();
			}

		}

	}

	// Same steps as load_addFromMain for banadView1, tracking the container in layout and checking
	// "addloded1".
	public static void load_addFromMain1(LinearLayout add_banner) {

		layout = add_banner;
		try {

			if (banadView1 != null) {
				ViewGroup parentViewGroup = (ViewGroup) banadView1
						.getParent();
				if (parentViewGroup != null) {
					parentViewGroup.removeAllViews();
				}
			}

			if (mPreferences.getInt("addloded1",0)==1) {
				add_banner.setVisibility(View.VISIBLE);

				add_banner.removeAllViews();

				add_banner.addView(banadView1);
			}
		} catch (Exception e) {
		}

	}

	public static int dailyTestMaxQues = 45;

	public static int dailyTestMinQues = 5;
	public static String alarmHour = "20";
	public static String alarmMinute = "00";
	public static String alarmTimeDefault = " 08.00 PM ";

	public static String BANNER_AD_ID = "YOUR_BANNER_AD_UNIT_ID";
	AdRequest request, request1, request11;
	static public InterstitialAd quesinterstitialAd;
	InterstitialAd interstitialAd;
	AdRequest adRequest1;

	// Static interstitial loader, used only when online and with ads on; a failed load starts
	// another load with the same context straight away.
	public static void loadInterstialAdd1(final Context context) {

		if (isNetworkAvailable1(context)) {
			if (!(mPreferences.getString("remo", "").equals("okremove"))) {
				quesinterstitialAd = new InterstitialAd(context);
				quesinterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
				AdRequest adRequest = new AdRequest.Builder()
						.build();
				quesinterstitialAd.loadAd(adRequest);

				quesinterstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						super.onAdLoaded();
					}

					@Override
					public void onAdFailedToLoad(int errorCode) {
						super.onAdFailedToLoad(errorCode);
						loadInterstialAdd1(context);
					}

					@Override
					public void onAdClosed() {

						super.onAdClosed();
					}
				});

			}

		}

	}

	// Same pattern as load_add for a second medium rectangle in adView1, using the "addloded11"
	// flag and the static lay container.
	public void load_add11(LinearLayout addViw, final Context context) {
		adView1 = new AdView(context);

		adView1.setAdSize(AdSize.MEDIUM_RECTANGLE);
		adView1.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		request11 = new AdRequest.Builder().build();
		sharedPrefAddInt("addloded11", 0, mPreferences);
		final LinearLayout addViw1 = addViw;
		adView1.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				sharedPrefAddInt("addloded11", 1, mPreferences);
				load_addFromMain11(lay);
				super.onAdLoaded();
			}

			@Override
			public void onAdFailedToLoad(int errorcode) {

				load_add11(addViw1, context);

			}
		});

		adView1.loadAd(request11);
		if (adView1 != null) {
			ViewGroup parentViewGroup = (ViewGroup) adView1
					.getParent();
			if (parentViewGroup != null) {
				parentViewGroup.removeAllViews();
			}

		}

	}

	// Same steps as load_addFromMain for adView1, tracking the container in lay and checking
	// "addloded11".
	public static void load_addFromMain11(LinearLayout add_banner) {
		lay = add_banner;
		try {
			if (adView1 != null) {
				ViewGroup parentViewGroup = (ViewGroup) adView1
						.getParent();
				if (parentViewGroup != null) {
					parentViewGroup.removeAllViews();
				}
			}

			if (mPreferences.getInt("addloded11",0)==1){
				add_banner.setVisibility(View.VISIBLE);
				add_banner.removeAllViews();
				add_banner.addView(adView1);
			}
		} catch (Exception e) {

		}

	}

	// Empty text only toasts; with text and a connection, send_feedback runs on this thread before
	// the thank-you toast and the dialog closes, and offline the dialog stays open.
	public void feedback() {
		final Dialog diafeedback = new Dialog(MainActivity.this, R.style.AppCompatAlertDialogStyle);
		diafeedback.setContentView(R.layout.diafeedback);
		diafeedback.getWindow().getAttributes().windowAnimations = R.style.AnimationPopup1;
		TextView submit = (TextView) diafeedback.findViewById(R.id.submit);
		TextView txt = (TextView) diafeedback.findViewById(R.id.txt321);
		final EditText feedback = (EditText) diafeedback
				.findViewById(R.id.editfeedback);
		submit.setBackgroundColor(Color.parseColor(""
				+ mPreferences.getString("color", "")));
		txt.setBackgroundColor(Color.parseColor(""
				+ mPreferences.getString("color", "")));
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (feedback.length() > 0) {
					if (isNetworkAvailable()) {
						send_feedback(feedback.getText().toString());
						toast("Feadback Send Thank You");
						diafeedback.dismiss();
					} else {
						toast("Hey buddy, connect to the network");
					}
				} else {
					Toast.makeText(getBaseContext(),
							"Please Enter Your Feedback", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
		diafeedback.show();
	}
	
	  
    // Parallel arrays: index i names the same app in app_pack, app_logo, ads_back, app_tit and
    // app_desc, and other_apps reads all five with one index, so all must keep the same length and
    // order.
    String[] app_pack={"com.EnglishDic.com","com.EnglishDiccambridge.com","com.MeriamDictionary.com","com.EnglishDicCollins.com","com.tordenor.englishgrammar","com.EnglishFrenchDic.com"};
    int[] app_logo={R.drawable.apt_logo,R.drawable.logic_logo,R.drawable.num_logo,R.drawable.quiz_logo,R.drawable.learn_logo,R.drawable.res_logo};
    int[] ads_back={R.drawable.apt_ads,R.drawable.logical_ads,R.drawable.nrp_ads,R.drawable.quiz_ads,R.drawable.learnwords_ads,R.drawable.resume_ads};
    String[] app_tit={"Free English Dictionary oxford","English Dictionary Cambridge","English Dictionary Merriam","English Dictionary Collins","Learn English Grammar","English French Dictionary"};   
    String[] app_desc={". ",".",". ",".",".",". "};
    
    // Counts recorded and installed listed apps; once the count reaches 4 the ads-removed flag is
    // set. A package whose stored value already matches and that is still installed adds 2, so for
    // example two such apps are enough.
    public void app_install_check(){
    	int val=0;
    	for(int i=0;i<app_pack.length;i++){  		
    	if(mPreferences.getString("Add_remove_app"+i, "").equals(app_pack[i])){
    		val=val+1;
    	    if(val>=4){
    	    	sharedPrefAdd("remo", "okremove", mPreferences);		    		
    	    }
    	}
    		if(appInstalledOrNot(app_pack[i])){
    			sharedPrefAdd("Add_remove_app"+i, app_pack[i], mPreferences);
        		val=val+1;
    			 if(val>=4){
    		    	sharedPrefAdd("remo", "okremove", mPreferences);
    		    }	
    		}    		
    	}    	
    }

    /* ********* POINTS GUIDE ********* */

	public void guide_window() {
		final Dialog diamain = new Dialog(MainActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
		diamain.setContentView(R.layout.guide_window);
		flipper = (AViewFlipper) diamain.findViewById(R.id.view_flip);
		para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		lparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		TextView next = (TextView) diamain.findViewById(R.id.next);
		TextView pre = (TextView) diamain.findViewById(R.id.pre);
		TextView title = (TextView) diamain.findViewById(R.id.bb1);
		TextView dft = (TextView) diamain.findViewById(R.id.dft);
		RelativeLayout lay = (RelativeLayout) diamain.findViewById(R.id.buttonlay);
		lay.setBackgroundColor(Color.parseColor(""
				+ mPreferences.getString("color", "")));
		title.setBackgroundColor(Color.parseColor(""
				+ mPreferences.getString("color", "")));
		dft.setBackgroundColor(Color.parseColor(""
				+ mPreferences.getString("color", "")));

		// swipes on the flipper are handled by SwipeGestureDetector
		flipper.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				gesture_detector.onTouchEvent(event);
				return true;
			}
		});

		next.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				flipper.setInAnimation(getBaseContext(), R.anim.slide_in_left);
				flipper.setOutAnimation(getBaseContext(), R.anim.slide_out_left);
				flipper.showNext();
			}
		});

		pre.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				flipper.setInAnimation(getBaseContext(), R.anim.slide_in_right);
				flipper.setOutAnimation(getBaseContext(), R.anim.slide_out_right);
				flipper.showPrevious();
			}
		});

		diamain.show();
	}

	/* ********* MY POINTS ********* */

	public void points_view() {
		final Dialog diamain = new Dialog(MainActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		diamain.setContentView(R.layout.points);
		LinearLayout mai = (LinearLayout) diamain.findViewById(R.id.mai);
		RelativeLayout mai1 = (RelativeLayout) diamain.findViewById(R.id.mai1);
		TextView tot = (TextView) diamain.findViewById(R.id.total);
		TextView toda = (TextView) diamain.findViewById(R.id.today);
		TextView open = (TextView) diamain.findViewById(R.id.app_title);
		TextView share = (TextView) diamain.findViewById(R.id.app_title1);
		TextView ins = (TextView) diamain.findViewById(R.id.app_title2);
		TextView pra = (TextView) diamain.findViewById(R.id.app_title4);
		TextView tet = (TextView) diamain.findViewById(R.id.app_title5);
		TextView on = (TextView) diamain.findViewById(R.id.app_title6);
		TextView dai = (TextView) diamain.findViewById(R.id.app_title7);
		TextView not = (TextView) diamain.findViewById(R.id.app_title8);
		TextView tips = (TextView) diamain.findViewById(R.id.total123);
		mai.setBackgroundColor(Color.parseColor(""
				+ mPreferences.getString("color", "")));
		// The random material colour overrides the theme colour set on mai just above, and is also
		// used for mai1.
		int color = ColorGenerator.MATERIAL.getRandomColor();
		mai1.setBackgroundColor(color);
		mai.setBackgroundColor(color);

		/* Points per category */
		Cursor c1 = myDB.rawQuery("select sum(points) from daily_open", null);
		Cursor c2 = myDB.rawQuery("select sum(points) from app_share", null);
		Cursor c3 = myDB.rawQuery("select sum(points) from other_install", null);
		Cursor c4 = myDB.rawQuery(
				"select sum(points) from test_right where type='Practice'", null);
		Cursor c5 = myDB.rawQuery(
				"select sum(points) from test_right where type='Test'", null);
		Cursor c6 = myDB.rawQuery("select sum(points) from online_test", null);
		Cursor c7 = myDB.rawQuery("select sum(points) from daily_test", null);
		Cursor c8 = myDB.rawQuery("select sum(points) from noti_read", null);
		c1.moveToFirst();
		c2.moveToFirst();
		c3.moveToFirst();
		c4.moveToFirst();
		c5.moveToFirst();
		c6.moveToFirst();
		c7.moveToFirst();
		c8.moveToFirst();

		// daily_open has no zero case, so an empty table falls to the last branch and reads "App
		// opened 0 days".
		if (c1.getInt(0) / 25 == 1) {
			open.setText("App opened one day.\n\nPoints Earned- " + c1.getInt(0));
		} else if (c1.getInt(0) / 25 == 2) {
			open.setText("App opened two days.\n\nPoints Earned- " + c1.getInt(0));
		} else if (c1.getInt(0) / 25 == 3) {
			open.setText("App opened three days.\n\nPoints Earned- " + c1.getInt(0));
		} else if (c1.getInt(0) / 25 == 4) {
			open.setText("App opened four days.\n\nPoints Earned- " + c1.getInt(0));
		} else if (c1.getInt(0) / 25 == 5) {
			open.setText("App opened five days.\n\nPoints Earned- " + c1.getInt(0));
		} else if (c1.getInt(0) / 25 == 6) {
			open.setText("App opened six days.\n\nPoints Earned- " + c1.getInt(0));
		} else if (c1.getInt(0) / 25 == 7) {
			open.setText("App opened seven days.\n\nPoints Earned- " + c1.getInt(0));
		} else if (c1.getInt(0) / 25 == 8) {
			open.setText("App opened eight days.\n\nPoints Earned- " + c1.getInt(0));
		} else if (c1.getInt(0) / 25 == 9) {
			open.setText("App opened nine days.\n\nPoints Earned- " + c1.getInt(0));
		} else {
			open.setText("App opened " + c1.getInt(0) / 25 + " days.\n\nPoints Earned- " + c1.getInt(0));
		}

		// Invite rows in app_share hold 25 points per recipient, so an invite to three people
		// counts here as three shares.
		if (c2.getInt(0) != 0) {
			if (c2.getInt(0) / 25 == 1) {
				share.setText("One time app shared.\n\nPoints Earned - " + c2.getInt(0));
			} else if (c2.getInt(0) / 25 == 2) {
				share.setText("Two times app shared.\n\nPoints Earned - " + c2.getInt(0));
			} else if (c2.getInt(0) / 25 == 3) {
				share.setText("Three times app shared.\n\nPoints Earned - " + c2.getInt(0));
			} else if (c2.getInt(0) / 25 == 4) {
				share.setText("Four times app shared.\n\nPoints Earned - " + c2.getInt(0));
			} else if (c2.getInt(0) / 25 == 5) {
				share.setText("Five times app shared.\n\nPoints Earned - " + c2.getInt(0));
			} else if (c2.getInt(0) / 25 == 6) {
				share.setText("Six times app shared.\n\nPoints Earned - " + c2.getInt(0));
			} else if (c2.getInt(0) / 25 == 7) {
				share.setText("Seven times app shared.\n\nPoints Earned - " + c2.getInt(0));
			} else if (c2.getInt(0) / 25 == 8) {
				share.setText("Eight times app shared.\n\nPoints Earned - " + c2.getInt(0));
			} else if (c2.getInt(0) / 25 == 9) {
				share.setText("Nine times app shared.\n\nPoints Earned - " + c2.getInt(0));
			} else {
				share.setText(c2.getInt(0) / 25 + " times app shared.\n\nPoints Earned - " + c2.getInt(0));
			}
		} else {
			share.setText("You get 25 points everytime you share the app.");
		}

		if (c3.getInt(0) != 0) {
			if (c3.getInt(0) / 100 == 1) {
				ins.setText("Other applications installed one.\n\nPoints Earned - " + c3.getInt(0));
			} else if (c3.getInt(0) / 100 == 2) {
				ins.setText("Other applications installed two.\n\nPoints Earned - " + c3.getInt(0));
			} else if (c3.getInt(0) / 100 == 3) {
				ins.setText("Other applications installed three.\n\nPoints Earned - " + c3.getInt(0));
			} else if (c3.getInt(0) / 100 == 4) {
				ins.setText("Other applications installed four.\n\nPoints Earned - " + c3.getInt(0));
			} else if (c3.getInt(0) / 100 == 5) {
				ins.setText("Other applications installed five.\n\nPoints Earned - " + c3.getInt(0));
			} else if (c3.getInt(0) / 100 == 6) {
				ins.setText("Other applications installed six.\n\nPoints Earned - " + c3.getInt(0));
			} else if (c3.getInt(0) / 100 == 7) {
				ins.setText("Other applications installed seven.\n\nPoints Earned - " + c3.getInt(0));
			} else if (c3.getInt(0) / 100 == 8) {
				ins.setText("Other applications installed eight.\n\nPoints Earned - " + c3.getInt(0));
			} else if (c3.getInt(0) / 100 == 9) {
				ins.setText("Other applications installed nine.\n\nPoints Earned - " + c3.getInt(0));
			} else {
				ins.setText("Other applications installed " + c3.getInt(0) / 100 + " .\n\nPoints Earned - "
						+ c3.getInt(0));
			}
		} else {
			ins.setText("Install our other applications get 100 points for each install.");
		}

		if (c4.getInt(0) != 0) {
			if (c4.getInt(0) / 1 == 1) {
				pra.setText("One Question right in practice.\n\nPoints Earned - " + c4.getInt(0));
			} else if (c4.getInt(0) / 1 == 2) {
				pra.setText("Two Questions right in practice.\n\nPoints Earned - " + c4.getInt(0));
			} else if (c4.getInt(0) / 1 == 3) {
				pra.setText("Three Questions right in practice.\n\nPoints Earned - " + c4.getInt(0));
			} else if (c4.getInt(0) / 1 == 4) {
				pra.setText("Four Questions right in practice.\n\nPoints Earned - " + c4.getInt(0));
			} else if (c4.getInt(0) / 1 == 5) {
				pra.setText("Five Questions right in practice.\n\nPoints Earned - " + c4.getInt(0));
			} else if (c4.getInt(0) / 1 == 6) {
				pra.setText("Six Questions right in practice.\n\nPoints Earned - " + c4.getInt(0));
			} else if (c4.getInt(0) / 1 == 7) {
				pra.setText("Seven Questions right in practice.\n\nPoints Earned - " + c4.getInt(0));
			} else if (c4.getInt(0) / 1 == 8) {
				pra.setText("Eight Questions right in practice.\n\nPoints Earned - " + c4.getInt(0));
			} else if (c4.getInt(0) / 1 == 9) {
				pra.setText("Nine Questions right in practice.\n\nPoints Earned - " + c4.getInt(0));
			} else {
				pra.setText(c4.getInt(0) / 1 + " Questions right in practice.\n\nPoints Earned - " + c4.getInt(0));
			}
		} else {
			pra.setText("You get 1 point for every right answer in practice mode.");
		}

		if (c5.getInt(0) != 0) {
			if (c5.getInt(0) / 2 == 1) {
				tet.setText("One Question right in test.\n\nPoints Earned - " + c5.getInt(0));
			} else if (c5.getInt(0) / 2 == 2) {
				tet.setText("Two Questions right in test.\n\nPoints Earned - " + c5.getInt(0));
			} else if (c5.getInt(0) / 2 == 3) {
				tet.setText("Three Questions right in test.\n\nPoints Earned - " + c5.getInt(0));
			} else if (c5.getInt(0) / 2 == 4) {
				tet.setText("Four Questions right in test.\n\nPoints Earned - " + c5.getInt(0));
			} else if (c5.getInt(0) / 2 == 5) {
				tet.setText("Five Questions right in test.\n\nPoints Earned - " + c5.getInt(0));
			} else if (c5.getInt(0) / 2 == 6) {
				tet.setText("Six Questions right in test.\n\nPoints Earned - " + c5.getInt(0));
			} else if (c5.getInt(0) / 2 == 7) {
				tet.setText("Seven Questions right in test.\n\nPoints Earned - " + c5.getInt(0));
			} else if (c5.getInt(0) / 2 == 8) {
				tet.setText("Eight Questions right in test.\n\nPoints Earned - " + c5.getInt(0));
			} else if (c5.getInt(0) / 2 == 9) {
				tet.setText("Nine Questions right in test.\n\nPoints Earned - " + c5.getInt(0));
			} else {
				tet.setText(c5.getInt(0) / 2 + " Questions right in test.\n\nPoints Earned - " + c5.getInt(0));
			}
		} else {
			tet.setText("You get 2 point for every right answer in test mode.");
		}

		if (c6.getInt(0) != 0) {
			if (c6.getInt(0) / 10 == 1) {
				on.setText("Total online test played one time.\n\nPoints Earned - " + c6.getInt(0));
			} else if (c6.getInt(0) / 10 == 2) {
				on.setText("Total online test played two times.\n\nPoints Earned - " + c6.getInt(0));
			} else if (c6.getInt(0) / 10 == 3) {
				on.setText("Total online test played three times.\n\nPoints Earned - " + c6.getInt(0));
			} else if (c6.getInt(0) / 10 == 4) {
				on.setText("Total online test played four times.\n\nPoints Earned - " + c6.getInt(0));
			} else if (c6.getInt(0) / 10 == 5) {
				on.setText("Total online test played five times.\n\nPoints Earned - " + c6.getInt(0));
			} else if (c6.getInt(0) / 10 == 6) {
				on.setText("Total online test played six times.\n\nPoints Earned - " + c6.getInt(0));
			} else if (c6.getInt(0) / 10 == 7) {
				on.setText("Total online test played seven times.\n\nPoints Earned - " + c6.getInt(0));
			} else if (c6.getInt(0) / 10 == 8) {
				on.setText("Total online test played eight times.\n\nPoints Earned - " + c6.getInt(0));
			} else if (c6.getInt(0) / 10 == 9) {
				on.setText("Total online test played nine times.\n\nPoints Earned - " + c6.getInt(0));
			} else {
				on.setText("Total online test played " + c6.getInt(0) / 10 + " times.\n\nPoints Earned - "
						+ c6.getInt(0));
			}
		} else {
			on.setText("Complete an online test and get 10 points.");
		}

		if (c7.getInt(0) != 0) {
			if (c7.getInt(0) / 25 == 1) {
				dai.setText("Total daily test played one time.\n\nPoints Earned - " + c7.getInt(0));
			} else if (c7.getInt(0) / 25 == 2) {
				dai.setText("Total daily test played two times.\n\nPoints Earned - " + c7.getInt(0));
			} else if (c7.getInt(0) / 25 == 3) {
				dai.setText("Total daily test played three times.\n\nPoints Earned - " + c7.getInt(0));
			} else if (c7.getInt(0) / 25 == 4) {
				dai.setText("Total daily test played four times.\n\nPoints Earned - " + c7.getInt(0));
			} else if (c7.getInt(0) / 25 == 5) {
				dai.setText("Total daily test played five times.\n\nPoints Earned - " + c7.getInt(0));
			} else if (c7.getInt(0) / 25 == 6) {
				dai.setText("Total daily test played six times.\n\nPoints Earned - " + c7.getInt(0));
			} else if (c7.getInt(0) / 25 == 7) {
				dai.setText("Total daily test played seven times.\n\nPoints Earned - " + c7.getInt(0));
			} else if (c7.getInt(0) / 25 == 8) {
				dai.setText("Total daily test played eight times.\n\nPoints Earned - " + c7.getInt(0));
			} else if (c7.getInt(0) / 25 == 9) {
				dai.setText("Total daily test played nine times.\n\nPoints Earned - " + c7.getInt(0));
			} else {
				dai.setText("Total daily test played " + c7.getInt(0) / 25 + " times.\n\nPoints Earned - "
						+ c7.getInt(0));
			}
		} else {
			dai.setText("Complete daily test everyday without pausing any questions and get 25 points.");
		}

		if (c8.getInt(0) != 0) {
			if (c8.getInt(0) / 25 == 1) {
				not.setText("Total notification read one.\n\nPoints Earned - " + c8.getInt(0));
			} else if (c8.getInt(0) / 25 == 2) {
				not.setText("Total notification read two.\n\nPoints Earned - " + c8.getInt(0));
			} else if (c8.getInt(0) / 25 == 3) {
				not.setText("Total notification read three.\n\nPoints Earned - " + c8.getInt(0));
			} else if (c8.getInt(0) / 25 == 4) {
				not.setText("Total notification read four.\n\nPoints Earned - " + c8.getInt(0));
			} else if (c8.getInt(0) / 25 == 5) {
				not.setText("Total notification read five.\n\nPoints Earned - " + c8.getInt(0));
			} else if (c8.getInt(0) / 25 == 6) {
				not.setText("Total notification read six.\n\nPoints Earned - " + c8.getInt(0));
			} else if (c8.getInt(0) / 25 == 7) {
				not.setText("Total notification read seven.\n\nPoints Earned - " + c8.getInt(0));
			} else if (c8.getInt(0) / 25 == 8) {
				not.setText("Total notification read eight.\n\nPoints Earned - " + c8.getInt(0));
			} else if (c8.getInt(0) / 25 == 9) {
				not.setText("Total notification read nine.\n\nPoints Earned - " + c8.getInt(0));
			} else {
				not.setText("Total notifications read " + c8.getInt(0) / 25 + " .\n\nPoints Earned - " + c8.getInt(0));
			}
		} else {
			not.setText("25 points for each notification read.");
		}

		tips.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				guide_window();
			}
		});

		// Total comes from total_points, so after ads are removed it shows the remainder, while
		// the category lines above still count every earlier award.
		Cursor cc1 = myDB.rawQuery("select sum(points) from total_points", null);
		cc1.moveToFirst();
		if (cc1.getInt(0) > 1000) {
			tot.setText("Total Points\n" + cc1.getInt(0) / 1000 + "k");
		} else {
			tot.setText("Total Points\n" + cc1.getInt(0));
		}

		/* Today's points */
		Cursor c11 = myDB.rawQuery("select sum(points) from daily_open where date='"
				+ getDate() + "'", null);
		Cursor c12 = myDB.rawQuery("select sum(points) from app_share where date='"
				+ getDate() + "'", null);
		Cursor c13 = myDB.rawQuery("select sum(points) from other_install where date='"
				+ getDate() + "'", null);
		Cursor c14 = myDB.rawQuery("select sum(points) from test_right where type='Practice' and date='"
				+ getDate() + "'", null);
		Cursor c15 = myDB.rawQuery("select sum(points) from test_right where type='Test' and date='"
				+ getDate() + "'", null);
		Cursor c16 = myDB.rawQuery("select sum(points) from online_test where date='"
				+ getDate() + "'", null);
		Cursor c17 = myDB.rawQuery("select sum(points) from daily_test where date='"
				+ getDate() + "'", null);
		Cursor c18 = myDB.rawQuery("select sum(points) from noti_read where date='"
				+ getDate() + "'", null);
		c11.moveToFirst();
		c12.moveToFirst();
		c13.moveToFirst();
		c14.moveToFirst();
		c15.moveToFirst();
		c16.moveToFirst();
		c17.moveToFirst();
		c18.moveToFirst();
		int todayPoints = c11.getInt(0) + c12.getInt(0) + c13.getInt(0)
				+ c14.getInt(0) + c15.getInt(0) + c16.getInt(0)
				+ c17.getInt(0) + c18.getInt(0);
		if (todayPoints > 1000) {
			toda.setText("Today's Point\n" + todayPoints / 1000 + "k");
		} else {
			toda.setText("Today's Point\n" + todayPoints);
		}

		TextView s_g = (TextView) diamain.findViewById(R.id.share_goto);
		TextView o_g = (TextView) diamain.findViewById(R.id.other_goto);
		TextView p_g = (TextView) diamain.findViewById(R.id.pra_goto);
		TextView t_g = (TextView) diamain.findViewById(R.id.tet_goto);
		TextView ot_g = (TextView) diamain.findViewById(R.id.on_goto);
		TextView d_g = (TextView) diamain.findViewById(R.id.daily_goto);
		TextView n_g = (TextView) diamain.findViewById(R.id.noti_goto);
		s_g.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
		o_g.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
		p_g.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
		t_g.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
		ot_g.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
		d_g.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
		n_g.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));

		// Each shortcut opens the screen where its points are earned; practice and test set "type"
		// in gram first for select_test_topic.
		s_g.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this, ShareApp1.class);
				intent.putExtra("from1", "shareapp");
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_left);
			}
		});

		n_g.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this,
						NotificationMessage.class);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_left);
			}
		});

		p_g.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent prac = new Intent(MainActivity.this,
						select_test_topic.class);
				edit1.putString("type", "Practice");
				edit1.commit();
				finish();
				startActivity(prac);
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_left);
			}
		});

		t_g.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this,
						select_test_topic.class);
				edit1.putString("type", "Test");
				edit1.commit();
				finish();
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_left);
			}
		});

		o_g.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				other_apps();
			}
		});

		ot_g.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				testload("eng");
			}
		});

		d_g.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// daily_save dates use the same dd/MM/yyyy pattern as getDate, so a row for today
				// means the daily test is done and its report opens.
				Calendar cal = Calendar.getInstance();
				SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
				String strDate = sdf.format(cal.getTime());
				System.out.println("daily test---" + strDate);
				db = myDbHelper.getReadableDatabase();
				Cursor m = db.rawQuery("select * from daily_save  where date='"
						+ strDate + "'", null);
				// today's daily test already taken: show its report
				if (m.getCount() > 0) {
					Intent seltopic = new Intent(MainActivity.this,
							dailytestreporttable.class);
					finish();
					startActivity(seltopic);
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_left);
				} else {
					// Starting today's test moves the reminder alarm to tomorrow at the stored
					// time, so it does not also fire later today.
					cnclalarm();
					setalarm(1);
					Intent seltopic = new Intent(MainActivity.this,
							dailytest.class);
					finish();
					startActivity(seltopic);
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_left);
				}
			}
		});

		diamain.show();
	}

	/* ********* ONLINE TEST ********* */

	public void testload(final String valstrr) {
		final ProgressDialog dialog = new ProgressDialog(this);
		dialog.setCancelable(false);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setMessage("Loading please wait...");
		dialog.show();
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						System.out.println("onPostExecute");
						try {
							newArray = new JSONArray(strnew);
							System.out.println("result=======////==" + strnew);
							newstr = new String[newArray.length()];
							for (int i = 0; i < newArray.length(); i++) {
								JSONObject json_data = newArray.getJSONObject(i);
								newstr[i] = json_data.getString("testname");
								System.out.println(newstr[i]);
							}
						} catch (Exception e) {
							System.out.println("result=======////==" + e);
						}
						try {
							// If newArray was never built, its length() throws and the list opens
							// in its empty state with a network hint.
							dataview_fun(newArray.length(), valstrr);
						} catch (Exception e) {
							dataview_fun(0, valstrr);
						}
						dialog.dismiss();
					}
				};
				runOnUiThread(runnable);
			}
		};
		Thread checkUpdate = new Thread() {

			@Override
			public void run() {
				InputStream is = null;
				ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(0);
				try {
					HttpClient httpclient = new DefaultHttpClient();
					nameValuePairs.add(new BasicNameValuePair("type", valstrr));
					HttpPost httppost = new HttpPost("http://www.vendor.example");
					httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
					HttpResponse response = httpclient.execute(httppost);
					HttpEntity entity = response.getEntity();
					is = entity.getContent();
				} catch (Exception e) {
				}
				try {
					BufferedReader reader = new BufferedReader(
							new InputStreamReader(is, "iso-8859-1"), 8);
					StringBuilder sb = new StringBuilder();
					sb.append(reader.readLine() + "\n");
					String line = null;
					while ((line = reader.readLine()) != null) {
						sb.append(line + "\n");
					}
					is.close();
					strnew = sb.toString();
				} catch (Exception e) {
				}
				handler.sendEmptyMessage(0);
			}
		};
		checkUpdate.start();
	}

	// val is the number of names taken from newstr. At 0 the list is hidden and the text says
	// either that data is missing or to connect, depending on the network. A tapped name opens the
	// online test page with the user's email and that name in the query.
	public void dataview_fun(int val, String valstrr) {
		final Dialog notify_dialog = new Dialog(MainActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		notify_dialog.setContentView(R.layout.notify_list1);
		notify_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);
		notify_dialog.getWindow().getAttributes().windowAnimations = R.style.AnimationPopup;
		ListView loadstr = (ListView) notify_dialog.findViewById(R.id.listView1);
		ArrayList<String> listvalues = new ArrayList<String>();
		ArrayAdapter<String> listadapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, listvalues);
		loadstr.setAdapter(listadapter);
		TextView tittxt = (TextView) notify_dialog.findViewById(R.id.tittxt);
		TextView txtNoNotification = (TextView) notify_dialog
				.findViewById(R.id.txtNoNotification);
		tittxt.setText("Online Test");
		if (val == 0) {
			txtNoNotification.setVisibility(View.VISIBLE);
			loadstr.setVisibility(View.GONE);
			if (isNetworkAvailable()) {
				txtNoNotification.setText("Data not available...");
			} else {
				txtNoNotification.setText("Please connect your internet and download your data");
			}
		} else {
			listvalues.clear();
			for (int i = 0; i < val; i++) {
				listvalues.add(newstr[i]);
			}
			listadapter.notifyDataSetChanged();
			loadstr.setAdapter(listadapter);
		}
		loadstr.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int pos,
					long arg3) {
				String email = mPreferences.getString("email", "");
				if (email.equals("")) {
					Account[] accounts = AccountManager.get(context)
							.getAccountsByType("com.google");
					if (accounts.length > 0) {
						email = accounts[0].name;
					}
				}
				String text = ((TextView) v).getText().toString();
				openOnlineTest("0", "http://www.vendor.example/?email=" + email
						+ "&tname=" + text, text);
			}
		});
		notify_dialog.show();
	}

	// Opens the test page in a web dialog and awards 10 points once per test name, since
	// online_test is checked by clickid with the name bound as a parameter. A title of "0" hides
	// the title bar and loads message unchanged; other titles are appended to the URL. Link taps
	// open outside the app.
	public void openOnlineTest(String title, String message, String text) {
		final Dialog home_about_dialog = new Dialog(MainActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		home_about_dialog.setContentView(R.layout.common_web);
		home_about_dialog.setCancelable(true);
		home_about_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);
		home_about_dialog.getWindow().getAttributes().windowAnimations = R.style.AnimationPopup;
		Button btnTitle = (Button) home_about_dialog.findViewById(R.id.version2);
		WebView common_web = (WebView) home_about_dialog.findViewById(R.id.common_web);
		btnTitle.setText(title);
		common_web.getSettings().setJavaScriptEnabled(true);
		btnTitle.setTextColor(Color.BLACK);

		/* Online test points, once per test name */
		Cursor c5 = myDB.rawQuery("SELECT * FROM online_test WHERE clickid=?",
				new String[] { text });
		if (c5.getCount() == 0) {
			myDB.execSQL("INSERT INTO online_test (date,points,clickid) values ('"
					+ getDate() + "','10',?);", new Object[] { text });
			myDB.execSQL("INSERT INTO total_points (date,points) values ('"
					+ getDate() + "','10');");
		}
		if (title.equals("0")) {
			btnTitle.setVisibility(View.GONE);
			common_web.loadUrl(message);
		} else {
			common_web.loadUrl(message + title);
		}
		common_web.setWebViewClient(new WebViewClient() {
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {

			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Intent i = new Intent();
				i.setAction(Intent.ACTION_VIEW);
				i.addCategory(Intent.CATEGORY_BROWSABLE);
				i.setData(Uri.parse(url));
				startActivity(i);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				mProgress = ProgressDialog.show(MainActivity.this, null,
						"Loading Please Wait");
				mProgress.setCancelable(true);
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				try {
					mProgress.dismiss();
				} catch (Exception e) {
				}
				super.onPageFinished(view, url);
			}
		});
		home_about_dialog.show();
	}

	/* ********* DAILY TEST ALARM ********* */

	public void cnclalarm() {
		Intent intent = new Intent(MainActivity.this, wordday.class);
		PendingIntent sender = PendingIntent.getBroadcast(MainActivity.this,
				0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager am = (AlarmManager) getSystemService(Activity.ALARM_SERVICE);
		am.cancel(sender);
		System.out.println("Cancel alarm");
	}

	// Sets the stored hour and minute on today's date and adds val days; for example, val 1 at
	// 8:00 arms tomorrow at 8:00. With val 0 and the time already past, AlarmManager delivers it
	// right away.
	public void setalarm(int val) {
		int selectedHour1 = gram.getInt("selectedHour1", 8);
		int selectedMinute1 = gram.getInt("selectedMinute1", 0);
		Intent intent = new Intent(MainActivity.this, wordday.class);
		PendingIntent sender = PendingIntent.getBroadcast(MainActivity.this,
				0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager am = (AlarmManager) getSystemService(Activity.ALARM_SERVICE);
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.set(Calendar.HOUR_OF_DAY, selectedHour1);
		calendar.set(Calendar.MINUTE, selectedMinute1);
		calendar.set(Calendar.SECOND, 0);
		if (val != 0) {
			calendar.add(Calendar.DATE, val);
		}
		am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
		System.out.println("Reset alarm");
	}

	/* ********* OTHER APPS POINTS ********* */

	public void other() {
		for (int i = 0; i < app_pack.length; i++) {
			if (appInstalledOrNot(app_pack[i])
					&& mPreferences.getInt("ins_app" + app_pack[i], 0) == 0) {
				sharedPrefAddInt("ins_app" + app_pack[i], 1, mPreferences);
				// points are given only once per app
				if (mPreferences.getInt("ins_app_poins" + app_pack[i], 0) == 0) {
					sharedPrefAddInt("ins_app_poins" + app_pack[i], 1, mPreferences);
					myDB.execSQL("INSERT INTO other_install (date,points,appname) values ('"
							+ getDate() + "','100','" + app_pack[i] + "');");
					myDB.execSQL("INSERT INTO total_points (date,points) values ('"
							+ getDate() + "','100');");
				}
			}
		}
	}

	// Lists only the apps not yet installed; each row's tag holds its index so both click handlers
	// find the matching package in app_pack for the store page.
	public void other_apps() {
		final Dialog diamain = new Dialog(MainActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
		diamain.setContentView(R.layout.apps_viewlay);
		LinearLayout app_view = (LinearLayout) diamain.findViewById(R.id.app_view);
		RelativeLayout mai = (RelativeLayout) diamain.findViewById(R.id.tit_lay);
		TextView oth = (TextView) diamain.findViewById(R.id.oapps);
		mai.setBackgroundColor(Color.parseColor(""
				+ mPreferences.getString("color", "")));
		oth.setBackgroundColor(Color.parseColor(""
				+ mPreferences.getString("color", "")));
		oth.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isNetworkAvailable()) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("market://search?q=pub:examplepublisher"));
					startActivity(intent);
				} else {
					toast("Hey buddy, connect to the network");
				}
			}
		});
		app_view.removeAllViews();
		for (int i = 0; i < app_pack.length; i++) {
			if (!appInstalledOrNot(app_pack[i])) {
				final View main = getLayoutInflater().inflate(R.layout.app_view, null);
				TextView app_title = (TextView) main.findViewById(R.id.app_title);
				ImageView img_logo = (ImageView) main.findViewById(R.id.img_logo);
				ImageView back_img = (ImageView) main.findViewById(R.id.back_img);
				Button ins = (Button) main.findViewById(R.id.btn_ins);
				TextView app_dec = (TextView) main.findViewById(R.id.app_dec);
				RatingBar ratingBar = (RatingBar) main.findViewById(R.id.ratingBar);
				ratingBar.setMax(5);
				ratingBar.setRating(4.5f);
				app_title.setText(app_tit[i]);
				app_dec.setText(app_desc[i]);
				img_logo.setImageResource(app_logo[i]);
				back_img.setImageResource(ads_back[i]);
				main.setTag(i);
				main.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("http://play.google.com/store/apps/details?id="
										+ app_pack[Integer.parseInt(main.getTag().toString())]
										+ "&referrer=utm_source%3DADD_REMOVE")));
					}
				});
				ins.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("http://play.google.com/store/apps/details?id="
										+ app_pack[Integer.parseInt(main.getTag().toString())]
										+ "&referrer=utm_source%3DADD_REMOVE")));
					}
				});
				app_view.addView(main);
			}
		}
		diamain.show();
	}

	// Today as zero-padded dd/MM/yyyy; for example, day 5 of month 3 becomes "05/03/" plus the
	// year. Every points row and daily check compares this exact text, so changing the format
	// would stop today's queries from matching stored rows.
	public static String getDate() {
		Calendar c = Calendar.getInstance();
		String day = c.get(Calendar.DATE) + "";
		String month = (c.get(Calendar.MONTH) + 1) + "";
		String year = c.get(Calendar.YEAR) + "";
		if (day.length() == 1) {
			day = "0" + day;
		}
		if (month.length() == 1) {
			month = "0" + month;
		}
		return day + "/" + month + "/" + year;
	}

	/* ********* AUTO REMOVE ADS ALERT ********* */

	public void auto() {
		final Dialog diamain = new Dialog(MainActivity.this, R.style.AppCompatAlertDialogStyle);
		diamain.setContentView(R.layout.removeads);
		Button vvv = (Button) diamain.findViewById(R.id.version2);
		vvv.setText("Alert");
		TextView txt = (TextView) diamain.findViewById(R.id.common_web);
		txt.setText("You have earned above 2500 points.\nYou are eligible to remove ads.\n\nDo you want remove now?");
		vvv.setTextColor(Color.WHITE);
		TextView yes = (TextView) diamain.findViewById(R.id.purches);
		TextView no = (TextView) diamain.findViewById(R.id.cancel);
		yes.setText("Yes");
		no.setText("No");
		vvv.setBackgroundColor(Color.parseColor(""
				+ mPreferences.getString("color", "")));
		yes.setBackgroundColor(Color.parseColor(""
				+ mPreferences.getString("color", "")));
		no.setBackgroundColor(Color.parseColor(""
				+ mPreferences.getString("color", "")));
		yes.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mPreferences.getString("remo", "").equals("okremove")) {
					toast("Alredy ads removed");
				} else {
					Cursor c1 = myDB.rawQuery(
							"select sum(points) from total_points", null);
					c1.moveToFirst();
					if (c1.getInt(0) >= 2500) {
						sharedPrefAdd("remo", "okremove", mPreferences);

						int dd = c1.getInt(0) - 2500;
						myDB.execSQL("DELETE FROM total_points");
						myDB.execSQL("INSERT INTO total_points (date,points) values ('"
								+ getDate() + "','" + dd + "');");
						toast("Ok ads removed");
						noticount();
						add.removeAllViews();
					} else {
						toast("Please earn 2500 points");
					}
				}
				diamain.cancel();
			}
		});
		no.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				diamain.cancel();
			}
		});
		diamain.show();
	}

	// Cancels the word-of-the-day alarm through wordday.CancelAlarm with this activity's context.
	public void cancelRepeatingTimer1() {
		wordday alarm = new wordday();
		if (alarm != null) {
			alarm.CancelAlarm(context);
		}
	}

	// Arms the reminder through wordday.settime using the time returned by wordday.armTodayOrTomo
	// for the stored hour and minute; a ParseException is only printed.
	public void startRepeatingTimer1() {
		wordday alarm = new wordday();
		Context context = getApplicationContext();
		int selectedHour1 = gram.getInt("selectedHour1", 8);
		int selectedMinute1 = gram.getInt("selectedMinute1", 0);
		System.out.println(selectedHour1 + " **** " + selectedMinute1);
		if (alarm != null) {
			try {
				alarm.settime(context, wordday.armTodayOrTomo(
						String.valueOf(selectedHour1),
						String.valueOf(selectedMinute1)), selectedHour1,
						selectedMinute1);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
	}

    GestureDetector gesture_detector = new GestureDetector(new SwipeGestureDetector());
    AViewFlipper flipper;
    LinearLayout.LayoutParams para;
    LinearLayout.LayoutParams lparam;
    LinearLayout[] images_flip=new LinearLayout[100];  
    ImageView[] img=new ImageView[100];
    // Leftward flings (start x minus end x above 120 at over 200 px/s) show the next guide page,
    // and rightward ones the previous. Anything slower or shorter returns false, and an exception
    // such as a null start event is printed.
    class SwipeGestureDetector extends SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			try {				
				 System.out.println("e1.getX()="+e1.getX());
	             System.out.println("e2.getX()="+e2.getX());
	             System.out.println("Math.abs(velocityX)="+Math.abs(velocityX));
				 if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					 System.out.println("NEXT");
					 flipper.setInAnimation(getBaseContext(), R.anim.slide_in_left);
					 flipper.setOutAnimation(getBaseContext(), R.anim.slide_out_left);
					 flipper.showNext();
					return true;
				 }
				 else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					 System.out.println("PREVIOUS");
						 flipper.setInAnimation(getBaseContext(), R.anim.slide_in_right);
						 flipper.setOutAnimation(getBaseContext(), R.anim.slide_out_right);
						 flipper.showPrevious();
					return true;
			     }
		    } catch (Exception e) {
			     e.printStackTrace();
		    }
			return false;
		  }

		@Override
		public boolean onSingleTapUp(MotionEvent e) {

           return super.onSingleTapConfirmed(e);

        }

	 }
		public static int ran;
		int one = 0;
		int versCode = 0;
	    Cursor c;
	    // Static and shared with the static ad helpers; it holds the preferences of the last
	    // MainActivity created.
	    public static SharedPreferences mPreferences;
	    SQLiteDatabase myDB;
	    public static String email_feedback = "feedback@vendor.example";
	    public static String email_subject = "English Grammar Feedback or Bugs";
	    String bodyFont = "";
	    LinearLayout top1, top2, top3, top4, top5, top6, top7, top8;
	    DataBaseHelper myDbHelper;
		// Temporary copies of GCM_Data rows, filled only while the bundled database is being
		// recopied in onCreate.
		String[] notmsg,notdate,notId,notshow,nottitle,notread;
		int[] notnott;
	    // Text used by the share chooser, the mail and messaging channels, and as the feed dialog
	    // link.
	    public static String share_msg = "Hi! English Grammar is one of the best app to learn and test your grammar ability. Click the link to download:\nhttps://play.google.com/store/apps/details?id=marketerincgr.english.grammar&referrer=utm_source%3DSHARE";
	    ProgressDialog mProgress;
	    	SQLiteDatabase db;
	    	String strnew = null ;
	    	String[]newstr ;
	    	JSONArray newArray;
	    	public static String intialDailyTestQues = "10";

	    	String ff;
		// On each message broadcast it acquires and then immediately releases the wake lock
		// through WakeLocker.
		private final BroadcastReceiver mHandleMessageReceiverdic =new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String newMessage = intent.getExtras().getString("message");
				WakeLocker.acquire(getApplicationContext());
				WakeLocker.release();
			}
		};
	    // level holds screen metrics and the "notcunt" flag; gram holds reminder settings and the
	    // "type" mode; edit and edit1 are their shared editors.
	    SharedPreferences level, gram;
	    SharedPreferences.Editor edit,edit1;
	    int isfirstwordday, vercodenew;
	    int t, rancount;
	    // Countdown timer created in timee and cancelled on pause, on Home, and before the
	    // back-press popup.
	    Timer t1;
	    TextView mTitleTextView;View mCustomView;TextView mTitleTextView1;
		PackageInfo pInfo = null;
		int id;
		LinearLayout first;
		boolean asadremove = false;

	    LinearLayout ll;
	    String[] text = { "daily app open", "app share", "other app install",
	    		" practice right answer", "test right answer", "online text",
	    		"daily test", "Each notification Read" };
	    Dialog diarateus;
		PlusOneButton mPlusOneButton;
		String sendIdsInvite = "";

	    	/* **********FACEBOOK SHARE******** */

	    	private FacebookDialog.Callback dialogCallback = new FacebookDialog.Callback() {
	    		@Override
	    		public void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
	    			Log.d("HelloFacebook", String.format("Error: %s", error.toString()));
	    		}

	    		@Override
	    		public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
	    			Log.d("HelloFacebook", "Success!");

	    		}

	    	};

	    	/** INVITE FRIEND FUNCTION */
	    	String btn_str = "";
	    	
	    	/* ********* NOTIFICATION INVITES ********* */

	    	String sendIdsCompul = "";

	    }
