/*
 * Shows the test menu for study-plan tests, random Q&A, the daily test, online tests and stored
 * results. onCreate colours the screen from the saved "color" preference, creates and opens the
 * bundled question database through DataBaseHelper, then gives each menu button and its larger
 * tile the same handler. A choice is handed to the next screen through the "gram" preferences
 * ("type", "rancount", "questy"), and then this activity finishes and the next one starts. The
 * online path sends an HTTP POST on a worker thread and stores the body in strnew; a Handler then
 * parses it into newstr on the UI thread and lists it with dataview_fun. Picking a test opens
 * openOnlineTest's WebView and records points in myDB once per test name.
 */
package com.tordenor.bestenglishgrammarf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;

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

public class MainActivity1 extends ActionBarActivity {

	/**
	 * Static, so other screens can read the same store; it holds the theme "color", the ad flag
	 * "remo" and the saved "email", and onCreate reassigns it.
	 */
	public static SharedPreferences mPreferences;

	Context context = this;
	String bodyFont = "", bodyFontFamily = "", bodyFontFamily1 = "";
	TextView txtNoNotification;
	LinearLayout layout;
	LinearLayout add;
	AdRequest adRequest1;
	AdView adView, adView1;
	Button random;
	ListView list;
	/**
	 * newArray, strnew and newstr carry the online-test reply: the worker thread writes strnew,
	 * the UI thread parses it into newArray, and newstr[i] holds the "testname" of entry i.
	 */
	JSONArray newArray;
	String strnew = null;
	String newstr[];
	int t;
	Timer t1;
	ProgressDialog mProgress;
	LinearLayout top1, top2, top3, top4, top5, top6, top7, top8;
	/**
	 * Last seek bar value in the randqa dialog; it stays 0 until the user moves the bar.
	 */
	int ran1 = 0;
	int isRead[];
	String Id[];
	String Id1[];
	String title[];
	String message[], msgType[];
	/**
	 * Preferences read by later screens; edit1 is the editor used for every write made here.
	 */
	SharedPreferences gram;
	SharedPreferences.Editor edit1;
	SharedPreferences.Editor edit;
	/**
	 * App-private database that holds the online_test and total_points tables, apart from the
	 * question database behind myDbHelper.
	 */
	SQLiteDatabase myDB;
	AdRequest request;
	DataBaseHelper dbs;
	Cursor c;
	/**
	 * Helper for the question database; every click handler reassigns db from it before querying.
	 */
	DataBaseHelper myDbHelper;
	SQLiteDatabase db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main1);
		// Opened before anything else because openOnlineTest writes points into it.
		myDB = openOrCreateDatabase("myDB", Context.MODE_PRIVATE, null);
		mPreferences = getSharedPreferences("", MainActivity1.MODE_PRIVATE);
		gram = getSharedPreferences("gram", Context.MODE_PRIVATE);
		edit1 = gram.edit();
		if (Build.VERSION.SDK_INT >= 21) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			// Color.parseColor throws for any string it cannot read as a colour, including the
			// empty default, so "color" must already be saved before this screen opens.
			getWindow().setStatusBarColor(Color.parseColor("" + mPreferences.getString("color", "")));
		}
		ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("" + mPreferences.getString("color", "")));
		getSupportActionBar().setBackgroundDrawable(colorDrawable);
		ActionBar mActionBar = getSupportActionBar();
		LayoutInflater mInflater = LayoutInflater.from(this);

		View mCustomView = mInflater.inflate(R.layout.noti, null);
		TextView mTitleTextView = (TextView) mCustomView
				.findViewById(R.id.noti1);
		LinearLayout li = (LinearLayout) mCustomView.findViewById(R.id.noti);

		// Only the title text of the custom action bar view is shown; its notification part stays
		// hidden.
		li.setVisibility(View.GONE);

		mTitleTextView.setText("Test Levels");

		mActionBar.setCustomView(mCustomView);
		mActionBar.setDisplayShowCustomEnabled(true);

		FrameLayout main = (FrameLayout) findViewById(R.id.mainframe);

		main.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));

		myDbHelper = new DataBaseHelper(this);

		// createDataBase must succeed before openDataBase runs; an IOException becomes an Error
		// that ends the app, since no menu entry works without the question tables.
		try {

			myDbHelper.createDataBase();
			System.out.println("createDataBase");
		} catch (IOException ioe) {

			System.out.println("" + ioe + "Unable to create database");
			throw new Error("Unable to create database");

		}

		try {

			myDbHelper.openDataBase();
			System.out.println("openDataBase");
		}

		catch (SQLException sqle) {

			throw sqle;

		}
		add = (LinearLayout) findViewById(R.id.linearadd);

		// "okremove" under "remo" hides the banner area; any other value has MainActivity fill it
		// with an ad.
		if (mPreferences.getString("remo", "").equals("okremove")) {
			add.setVisibility(View.GONE);
		} else {
			MainActivity.load_addFromMain1(add);
		}

		top1 = (LinearLayout) findViewById(R.id.test);
		top2 = (LinearLayout) findViewById(R.id.randomtest);
		top3 = (LinearLayout) findViewById(R.id.dailytest);
		top4 = (LinearLayout) findViewById(R.id.onlinetest);
		top5 = (LinearLayout) findViewById(R.id.result);
		random = (Button) findViewById(R.id.btnrandom);
		Button btnstadyplan = (Button) findViewById(R.id.btnstadyplan);
		Button btndailytest = (Button) findViewById(R.id.btndailytest);
		Button btnonlinetest = (Button) findViewById(R.id.btnonlinetest);
		Button btnallresult = (Button) findViewById(R.id.btnallresult);

		random.setText("Random Q&A");

		// Every menu entry has a button and a surrounding tile with identical listeners, so change
		// both together.
		btnstadyplan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent prac = new Intent(MainActivity1.this,
						select_test_topic.class);
				// The mode is saved for select_test_topic, and commit writes it at once, before
				// the next screen starts.
				edit1.putString("type", "Test");
				edit1.commit();
				// This screen is closed instead of staying underneath; onBackPressed rebuilds the
				// way back to MainActivity.
				finish();
				startActivity(prac);
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_left);

			}
		});
		top1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent prac = new Intent(MainActivity1.this,
						select_test_topic.class);
				edit1.putString("type", "Test");
				edit1.commit();
				finish();
				startActivity(prac);
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_left);

			}
		});

		random.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				randqa();

			}
		});
		top2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				randqa();

			}
		});
		btndailytest.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {



				// The date is formatted as two-digit day, two-digit month and four-digit year, and
				// must match exactly the text stored in daily_save.date for today's row to be
				// found.
				Calendar cal = Calendar.getInstance();
				SimpleDateFormat s = new SimpleDateFormat("dd/MM/yyyy");
				String strDate = s.format(cal.getTime());
				System.out.println("daily test---" + strDate);
				db = myDbHelper.getReadableDatabase();
				Cursor m = db.rawQuery("select * from daily_save"
						+ "  where date='" + strDate + "'", null);




					// A row for today means the daily test is already done, so its report opens;
					// otherwise the reminder is moved and the test starts.
					if (m.getCount() > 0) {

						Intent seltopic = new Intent(MainActivity1.this,
								dailytestreporttable.class);

						finish();
						startActivity(seltopic);
						overridePendingTransition(R.anim.slide_in_left,
								R.anim.slide_out_left);


					} else {

						// The reminder is cancelled and set again one day ahead, so it next fires
						// tomorrow at the saved hour.
						cnclalarm();

						setalarm(1);

						Intent seltopic = new Intent(MainActivity1.this,
								dailytest.class);

						finish();
						startActivity(seltopic);
						overridePendingTransition(R.anim.slide_in_left,
								R.anim.slide_out_left);


					}
					// Reached in both branches, because startActivity does not end the handler.
					m.close();


			}
		});
		// Same logic as the daily-test button; keep the two in step.
		top3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {



				Calendar cal = Calendar.getInstance();
				SimpleDateFormat s = new SimpleDateFormat("dd/MM/yyyy");
				String strDate = s.format(cal.getTime());
				System.out.println("daily test---" + strDate);
				db = myDbHelper.getReadableDatabase();
				Cursor m = db.rawQuery("select * from daily_save"
						+ "  where date='" + strDate + "'", null);




					if (m.getCount() > 0) {

						Intent seltopic = new Intent(MainActivity1.this,
								dailytestreporttable.class);

						finish();
						startActivity(seltopic);
						overridePendingTransition(R.anim.slide_in_left,
								R.anim.slide_out_left);


					} else {

						cnclalarm();

						setalarm(1);

						Intent seltopic = new Intent(MainActivity1.this,
								dailytest.class);

						finish();
						startActivity(seltopic);
						overridePendingTransition(R.anim.slide_in_left,
								R.anim.slide_out_left);


					}
					m.close();


			}
		});
		btnonlinetest.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// "eng" is sent as the "type" form field of the online-test request.
				testload("eng");

			}
		});

		top4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				testload("eng");

			}
		});
		btnallresult.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				allresults();

			}
		});
		top5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				allresults();

			}
		});
	}

	@Override
	public void onBackPressed() {

		// MainActivity is started explicitly with a right-slide animation, since screens here
		// finish themselves and it may not be on the back stack.
		Intent sma = new Intent(MainActivity1.this, MainActivity.class);
		finish();
		startActivity(sma);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back runs onBackPressed, Menu is consumed so nothing opens, Home is not consumed, and
		// every other key goes to the default handling.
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

	/**
	 * Opens a dialog where the user picks how many random questions to answer; the count is saved
	 * as "rancount" before random_qa starts.
	 */
	public void randqa() {
		final Dialog diamain = new Dialog(this, R.style.AppCompatAlertDialogStyle);
		diamain.setContentView(R.layout.diayes);
		diamain.getWindow().getAttributes().windowAnimations = R.style.AnimationPopup1;

		final TextView randminimum = (TextView) diamain
				.findViewById(R.id.randminimum);
		final TextView randmaximum = (TextView) diamain
				.findViewById(R.id.randmaximum);
		SeekBar seek1 = (SeekBar) diamain.findViewById(R.id.seekBarrandom);
		TextView b1 = (TextView) diamain.findViewById(R.id.version2);
		TextView b2 = (TextView) diamain.findViewById(R.id.btnClkHere);

		b2.setBackgroundColor(Color
				.parseColor("" + mPreferences.getString("color", "")));
		b1.setBackgroundColor(Color
				.parseColor("" + mPreferences.getString("color", "")));

		db = myDbHelper.getReadableDatabase();
		// Counts the eligible questions (topic 100, rand_no 0, qtype not MF), and this count
		// becomes the bar's maximum.
		Cursor cv1 = db
				.rawQuery(
						"select * from questiontable where topic_id='100' and rand_no='0' and qtype!='MF'",
						null);
		seek1.setMax(cv1.getCount());
		// The progress is clamped to the maximum: with 6 eligible rows the bar shows 6, and
		// starting is then refused.
		seek1.setProgress(10);
		randmaximum.setText("" + cv1.getCount());
		// The label, not ran1, is what the start button reads, so an untouched bar still gives the
		// initial value.
		randminimum.setText("" + seek1.getProgress());
		seek1.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				ran1 = progress;
				randminimum.setText("" + ran1);
			}

			public void onStartTrackingTouch(SeekBar arg0) {

			}

			public void onStopTrackingTouch(SeekBar seekBar) {

				randminimum.setText("" + ran1);
			}
		});

		b2.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				// At least ten questions are required; for example, a label of 7 shows the toast,
				// and the dialog closes in both cases.
				if (Integer.parseInt(randminimum.getText().toString()) >= 10) {
					edit1.putInt("rancount",
							Integer.parseInt(randminimum.getText().toString()));
					edit1.commit();
					Intent prac1 = new Intent(MainActivity1.this,
							random_qa.class);

					finish();
					startActivity(prac1);
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_left);
				} else {

					Toast.makeText(context, "Have Atleast ten questions. ",
							Toast.LENGTH_SHORT).show();

				}
				diamain.dismiss();

			}
		});
		diamain.show();
	}

	public void cnclalarm() {
		// The PendingIntent must match the one built in setalarm (same wordday target, request
		// code 0) for cancel to find that alarm.
		Intent intent = new Intent(this, wordday.class);
		PendingIntent sender = PendingIntent.getBroadcast(this, 0, intent,
				PendingIntent.FLAG_CANCEL_CURRENT);

		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		am.cancel(sender);
		System.out.println("Cancel alarm");

	}

	public void setalarm(int val) {

		// With nothing saved, the reminder time is 8:00.
		int selectedHour1 = gram.getInt("selectedHour1", 8);
		int selectedMinute1 = gram.getInt("selectedMinute1", 0);

		Intent intent = new Intent(this, wordday.class);
		PendingIntent sender = PendingIntent.getBroadcast(this, 0, intent,
				PendingIntent.FLAG_CANCEL_CURRENT);

		// Schedule the alarm!
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		Calendar calendar = Calendar.getInstance();

		calendar.setTimeInMillis(System.currentTimeMillis());

		calendar.set(Calendar.HOUR_OF_DAY, selectedHour1);
		calendar.set(Calendar.MINUTE, selectedMinute1);

		calendar.set(Calendar.SECOND, 0);

		// val moves the alarm forward by whole days; val 1 with 8:00 saved gives 8:00:00 tomorrow,
		// and val 0 keeps today's date.
		if (val != 0) {

			calendar.add(Calendar.DATE, val);

		}

		// One-shot alarm that wakes the device; it replaces any earlier alarm that uses the same
		// PendingIntent.
		am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
		System.out.println("Reset alarm");


	}

	/**
	 * Shows a spinner that cannot be cancelled, fetches the test list on a thread, and then builds
	 * the list dialog on the UI thread.
	 */
	public void testload(final String valstrr) {

		final ProgressDialog dialog = new ProgressDialog(this);
		dialog.setCancelable(false);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setMessage("Loading please wait...");
		dialog.show();

		// Built on the UI thread, since testload runs from a click, so handleMessage and the
		// runnable it posts both run there.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// process incoming messages here

				Runnable runnable = new Runnable() {
					public void run() {
						System.out.println("onPostExecute");
						try {
							// If the reply is missing or is not a JSON array, the exception is
							// printed and the names are left as they were.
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

							// The number of entries decides how many names are shown; if newArray
							// cannot be used, the fallback shows the empty-state message.
							dataview_fun(newArray.length(), valstrr);
						} catch (Exception e) {
							dataview_fun(0, valstrr);
						}
						// The spinner cannot be cancelled, so this is the only place it closes.
						dialog.dismiss();

					}
				};
				runOnUiThread(runnable);

			}
		};
		Thread checkUpdate = new Thread() {
			public void run() {

				InputStream is = null;
				ArrayList<NameValuePair> nameValuePairs;
				try {

					nameValuePairs = new ArrayList<NameValuePair>(0);

				} catch (Exception e) {
					handler.sendEmptyMessage(0);
					return;
				}

				// http post
				try {
					HttpClient httpclient = new DefaultHttpClient();

					// The request body is a single url-encoded field: type=valstrr.
					nameValuePairs.add(new BasicNameValuePair("type", valstrr));
					HttpPost httppost = new HttpPost(
							"http://onlinetest.example");
					httppost.setEntity(new UrlEncodedFormEntity(
							nameValuePairs));
					HttpResponse response = httpclient
							.execute(httppost);
					// Any network failure is swallowed and leaves is null, so the next block fails
					// too and strnew keeps its earlier value.
					HttpEntity entity = response.getEntity();
					is = entity.getContent();

				} catch (Exception e) {

				}

				// convert response to string
				try {
					BufferedReader reader = new BufferedReader(
							new InputStreamReader(is, "iso-8859-1"), 8);
					StringBuilder sb = new StringBuilder();
					sb.append(reader.readLine() + "\n");
					String line = "0";
					while ((line = reader.readLine()) != null) {
						sb.append(line + "\n");
					}
					is.close();
					strnew = sb.toString();

				} catch (Exception e) {
				}
				// Sent whether the request worked or not, so the UI step always runs and closes
				// the spinner.
				handler.sendEmptyMessage(0);
			}
		};
		checkUpdate.start();

	}

	/**
	 * val is how many names from newstr to list; 0 shows a message in place of the list.
	 */
	public void dataview_fun(final int val, final String valstrr) {
		final Dialog notify_dialog = new Dialog(this,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

		notify_dialog.setContentView(R.layout.notify_list1);
		notify_dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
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
			// The message tells having no connection apart from a server that returned nothing
			// usable.
			if (isNetworkAvailable()) {

				txtNoNotification.setText("Data not available...");

			} else {
				txtNoNotification
						.setText("Please connect your internet and download your data");

			}

		} else {
			listvalues.clear();
			for (int i = 0; i < val; i++) {
				// Needs newstr to hold at least val entries, which testload ensures by using
				// newArray's length.
				listvalues.add(newstr[i]);
			}

			listadapter.notifyDataSetChanged();
			loadstr.setAdapter(listadapter);
		}

		loadstr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int pos,
					long arg3) {
				// Uses the saved email, or else the first device account of type "com.google";
				// with neither, the email stays empty.
				String email = mPreferences.getString("email", "");
				if (email.equals("")) {
					AccountManager manager = AccountManager
							.get(MainActivity1.this.context); // "context" must be an
					// Activity,
					// Service or
					// Application
					// object
					// from your app.
					Account[] list = manager
							.getAccountsByType("com.google");
					if (list.length > 0) {

						email = list[0].name;
					}




				}

				// Each row is a simple_list_item_1 TextView, so its text is the test name that is
				// sent on.
				String text = ((TextView) v).getText().toString();
				// Title "0" makes openOnlineTest hide the title button and load this URL
				// unchanged.
				openOnlineTest("0", "http://www.onlinetest.example/?email=" + email + "&tname="+text, text);

			}
		});
		notify_dialog.show();

	}

	/**
	 * message is the URL to load; text is the test name, which is also the key for awarding
	 * points.
	 */
	public void openOnlineTest(String title, String message,
			String text) {
		Dialog home_about_dialog = new Dialog(MainActivity1.this,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

		home_about_dialog.setContentView(R.layout.common_web);
		home_about_dialog.setCancelable(true);
		home_about_dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		home_about_dialog.getWindow().getAttributes().windowAnimations = R.style.AnimationPopup;

		Button btnTitle = (Button) home_about_dialog
				.findViewById(R.id.version2);

		final WebView common_web = (WebView) home_about_dialog
				.findViewById(R.id.common_web);
		btnTitle.setText(title);
		common_web.getSettings().setJavaScriptEnabled(true);
		btnTitle.setTextColor(Color.BLACK);

		// Points are given once per test name: 10 go to both online_test and total_points only
		// when no online_test row has this clickid yet.
		Cursor c5 = myDB.rawQuery("SELECT * FROM online_test WHERE clickid=?",
				new String[] { text });
		if (c5.getCount() == 0) {
			myDB.execSQL(
					"INSERT INTO online_test (date,points,clickid) values ('"
							+ MainActivity.getDate() + "','" + 10 + "',?);",
					new Object[] { text });
			myDB.execSQL("INSERT INTO total_points (date,points) values ('"
					+ MainActivity.getDate() + "','" + 10 + "');");

		}

		// Any title other than "0" is shown on the button and appended to the URL.
		if (title.equals("0")) {
			btnTitle.setVisibility(View.GONE);
			common_web.loadUrl(message);

		} else {

			common_web.loadUrl(message + title);

		}

		common_web.setWebViewClient(new WebViewClient() {
			@Override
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
			public void onPageStarted(WebView view, String url,
					Bitmap favicon) {

				// Each page start shows a new progress dialog in the shared mProgress; the finish
				// callback closes the newest one and ignores any error from doing so.
				mProgress = ProgressDialog.show(MainActivity1.this, null,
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

	private boolean isNetworkAvailable() {
		ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = connec.getActiveNetworkInfo();
		// True only when an active network exists and is connected.
		return activeNetwork != null
				&& activeNetwork.isConnected();
	}

	/**
	 * Offers four result groups, each tied to a testreview.testtype value: Practice, Test, Random
	 * and Randomqa.
	 */
	public void allresults() {
		final Dialog diamain = new Dialog(this, R.style.AppCompatAlertDialogStyle);
		diamain.setContentView(R.layout.slide);
		diamain.getWindow().getAttributes().windowAnimations = R.style.AnimationPopup1;
		final TextView b1 = (TextView) diamain.findViewById(R.id.b1);
		final TextView b2 = (TextView) diamain.findViewById(R.id.b2);
		final TextView b3 = (TextView) diamain.findViewById(R.id.b3);
		final TextView b4 = (TextView) diamain.findViewById(R.id.b4);
		TextView bb1 = (TextView) diamain.findViewById(R.id.bb1);

		b1.setBackgroundColor(Color.parseColor(""+ mPreferences.getString("color", "")));
		b2.setBackgroundColor(Color.parseColor(""+ mPreferences.getString("color", "")));
		b3.setBackgroundColor(Color.parseColor(""+ mPreferences.getString("color", "")));
		b4.setBackgroundColor(Color.parseColor(""+ mPreferences.getString("color", "")));
		bb1.setBackgroundColor(Color.parseColor(""+ mPreferences.getString("color", "")));

		// The other three labels come from the layout.
		b4.setText("Random Q&A");

		b1.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				db = myDbHelper.getReadableDatabase();
				Cursor c1 = db
						.rawQuery(
								"select distinct (date),count from testreview where testtype='Practice'",
								null);
				// The report opens only if this type has saved rows; the type is saved as "questy"
				// for testreporttable.
				if (c1.getCount() > 0) {

					Intent seltopic = new Intent(MainActivity1.this,
							testreporttable.class);
					edit1.putString("questy", "Practice");
					edit1.commit();

					finish();
					startActivity(seltopic);
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_left);
					diamain.dismiss();

				} else {
					// With no rows, a toast is shown and the dialog stays open so another type can
					// be picked.
					Toast.makeText(getBaseContext(),
							"Nothing to Show Now", Toast.LENGTH_SHORT).show();

				}

			}
		});
		b2.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				db = myDbHelper.getReadableDatabase();
				Cursor c1 = db
						.rawQuery(
								"select distinct (date),count from testreview where testtype='Test'",
								null);
				// Same flow for testtype 'Test'.
				if (c1.getCount() > 0) {

					Intent seltopic = new Intent(MainActivity1.this,
							testreporttable.class);
					edit1.putString("questy", "Test");
					edit1.commit();

					finish();
					startActivity(seltopic);
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_left);

					diamain.dismiss();

				} else {
					Toast.makeText(getBaseContext(),
							"Nothing to Show Now", Toast.LENGTH_SHORT).show();

				}

			}
		});
		b3.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				db = myDbHelper.getReadableDatabase();
				Cursor c1 = db
						.rawQuery(
								"select distinct (date),count from testreview where testtype='Random'",
								null);
				// Same flow for testtype 'Random'.
				if (c1.getCount() > 0) {

					Intent seltopic = new Intent(MainActivity1.this,
							testreporttable.class);
					edit1.putString("questy", "Random");
					edit1.commit();

					finish();
					startActivity(seltopic);
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_left);

					diamain.dismiss();

				} else {
					Toast.makeText(getBaseContext(),
							"Nothing to Show Now", Toast.LENGTH_SHORT).show();

				}

			}
		});
		b4.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				db = myDbHelper.getReadableDatabase();
				Cursor c1 = db
						.rawQuery(
								"select distinct (date),count from testreview where testtype='Randomqa'",
								null);
				// Same flow for testtype 'Randomqa', the group written by the random Q&A screen.
				if (c1.getCount() > 0) {

					Intent seltopic = new Intent(MainActivity1.this,
							testreporttable.class);
					edit1.putString("questy", "Randomqa");
					edit1.commit();

					finish();
					startActivity(seltopic);
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_left);

					diamain.dismiss();

				} else {
					Toast.makeText(getBaseContext(),
							"Nothing to Show Now", Toast.LENGTH_SHORT).show();

				}

			}
		});

		diamain.show();
	}

}
