package com.tordenor.bestenglishgrammarf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.PercentFormatter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Daily test screen. The same class is restarted with different preference flags to switch between
 * taking, reviewing and retrying the test.
 */
public class dailytest extends ActionBarActivity implements View.OnClickListener,
		View.OnTouchListener, OnChartValueSelectedListener {

	LinearLayout add;
	SQLiteDatabase myDB;
	static SharedPreferences mPreferences;
	DataBaseHelper myDbHelper;
	Cursor c1;
	SQLiteDatabase db;
	String strDate;
	TextView txttime;
	String id[];
	InterstitialAd interstitialAd;
	Button btnscoreok;
	SharedPreferences.Editor edit;
	SharedPreferences gram;
	int right[];

	/**
	 * Set together with review2 every time: 1 when right, wrong or report is chosen, 0 otherwise.
	 */
	int dia = 0;

	/**
	 * Shows the score dialog for the test on strDate. It counts that day's questions by ques_att,
	 * charts them, and credits points when all were answered.
	 */
	public void details() {
		final Dialog scoredialog = new Dialog(this,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		scoredialog.setContentView(R.layout.score);
		RelativeLayout grey1 = (RelativeLayout) scoredialog.findViewById(R.id.tot);
		RelativeLayout white1 = (RelativeLayout) scoredialog.findViewById(R.id.atten);
		RelativeLayout skiped = (RelativeLayout) scoredialog
				.findViewById(R.id.skiped);
		RelativeLayout wright = (RelativeLayout) scoredialog
				.findViewById(R.id.right);
		RelativeLayout wrong = (RelativeLayout) scoredialog
				.findViewById(R.id.wrong);
		RelativeLayout notcom = (RelativeLayout) scoredialog
				.findViewById(R.id.notcom);
		TextView total2 = (TextView) scoredialog.findViewById(R.id.tot2);
		TextView comp2 = (TextView) scoredialog.findViewById(R.id.atten2);
		TextView skiped2 = (TextView) scoredialog.findViewById(R.id.skiped2);
		TextView wright2 = (TextView) scoredialog.findViewById(R.id.right2);
		TextView wrong2 = (TextView) scoredialog.findViewById(R.id.wrong2);
		TextView notcom2 = (TextView) scoredialog.findViewById(R.id.notcom2);
		TextView skiped21 = (TextView) scoredialog.findViewById(R.id.skiped21);
		TextView wright21 = (TextView) scoredialog.findViewById(R.id.right21);
		TextView wrong21 = (TextView) scoredialog.findViewById(R.id.wrong21);
		TextView notcom21 = (TextView) scoredialog.findViewById(R.id.notcom21);
		// The "color" preference must hold a string Color.parseColor accepts, such as "#RRGGBB".
		// Otherwise each of these calls throws.
		skiped21.setBackgroundColor(Color.parseColor(mPreferences.getString(
				"color", "")));
		wright21.setBackgroundColor(Color.parseColor(mPreferences.getString(
				"color", "")));
		wrong21.setBackgroundColor(Color.parseColor(mPreferences.getString(
				"color", "")));
		notcom21.setBackgroundColor(Color.parseColor(mPreferences.getString(
				"color", "")));
		btnscoreok = (Button) scoredialog.findViewById(R.id.btnscoreok);
		Button btnscoreretry = (Button) scoredialog
				.findViewById(R.id.btnscoreretry);
		Button btnscorereport = (Button) scoredialog
				.findViewById(R.id.btnscorereport);
		txttime = (TextView) scoredialog.findViewById(R.id.txttime);
		btnscoreok.setBackgroundColor(Color.parseColor(mPreferences.getString(
				"color", "")));
		btnscoreretry.setBackgroundColor(Color.parseColor(mPreferences
				.getString("color", "")));
		btnscorereport.setBackgroundColor(Color.parseColor(mPreferences
				.getString("color", "")));
		// ques_att: 0 = not completed, 1 = right, 2 = wrong, 3 = skipped
		String[] dateArgs = new String[] { String.valueOf(strDate) };
		db = myDbHelper.getReadableDatabase();
		// The cursors are final because the click handlers below read their counts after this
		// method returns. They stay open while the dialog is in use.
		final Cursor tot = db.rawQuery(
				"select * from daily_save where date=? ORDER BY RANDOM()", dateArgs);
		db = myDbHelper.getReadableDatabase();
		final Cursor rig = db
				.rawQuery(
						"select * from daily_save where ques_att = '1' AND date=?",
						dateArgs);
		db = myDbHelper.getReadableDatabase();
		final Cursor rog = db
				.rawQuery(
						"select * from daily_save where ques_att = '2' AND date=?",
						dateArgs);
		db = myDbHelper.getReadableDatabase();
		final Cursor skp = db.rawQuery(
				"select * from daily_save where ques_att = '3' AND date=? ORDER BY RANDOM()",
				dateArgs);
		db = myDbHelper.getReadableDatabase();
		final Cursor nat = db.rawQuery(
				"select * from daily_save where ques_att = '0' AND date=? ORDER BY RANDOM()",
				dateArgs);
		total2.setText("-  " + tot.getCount());
		// Attended counts only right and wrong answers; skipped questions are shown separately.
		comp2.setText("-  " + (rig.getCount() + rog.getCount()));
		skiped2.setText("-  " + (skp.getCount()));
		wright2.setText("-  " + rig.getCount());
		wrong2.setText("-  " + rog.getCount());
		notcom2.setText("-  " + (nat.getCount()));
		int sk = skp.getCount();
		int ri = rig.getCount();
		int wr = rog.getCount();
		int nt = nat.getCount();

		PieChart mChart = (PieChart) scoredialog.findViewById(R.id.chart1);
		// Percent mode with PercentFormatter labels slices by share, not count; 3 right and 1
		// wrong show 75% and 25%.
		mChart.setUsePercentValues(true);
		mChart.setDescription("");
		mChart.setDragDecelerationFrictionCoef(0.95f);
		mChart.setDrawHoleEnabled(true);
		mChart.setHoleColorTransparent(true);
		mChart.setTransparentCircleColor(Color.WHITE);
		mChart.setHoleRadius(58f);
		mChart.setTransparentCircleRadius(63f);
		mChart.setDrawCenterText(true);
		mChart.setRotationAngle(0);
		mChart.setRotationEnabled(true);
		Legend l = mChart.getLegend();
		l.setEnabled(false);

		mChart.setCenterText("English Grammar\nDaily Test Results");
		mChart.animateY(1500, Easing.EasingOption.EaseInOutQuad);
		// Only categories with at least one question get a slice
		ArrayList<Entry> yVals1 = new ArrayList<Entry>();
		if (sk != 0)
			yVals1.add(new Entry(sk, 0));
		if (ri != 0)
			yVals1.add(new Entry(ri, 1));
		if (wr != 0)
			yVals1.add(new Entry(wr, 2));
		if (nt != 0)
			yVals1.add(new Entry(nt, 3));
		ArrayList<String> xVals = new ArrayList<String>();
		if (sk != 0)
			xVals.add("Skipped");
		if (ri != 0)
			xVals.add("Right");
		if (wr != 0)
			xVals.add("Wrong");
		if (nt != 0)
			xVals.add("Not Completed");
		PieDataSet dataSet = new PieDataSet(yVals1, "");
		dataSet.setSelectionShift(6f);
		ArrayList<Integer> colors = new ArrayList<Integer>();
		// Colors are applied by entry position, so these checks must match the entry checks above
		// in the same order, or a slice gets another category's color.
		if (sk != 0)
			colors.add(Color.rgb(184, 97, 229));
		if (ri != 0)
			colors.add(Color.rgb(52, 184, 58));
		if (wr != 0)
			colors.add(Color.rgb(242, 64, 64));
		if (nt != 0)
			colors.add(Color.rgb(246, 180, 65));
		dataSet.setColors(colors);
		PieData data = new PieData(xVals, dataSet);
		data.setValueFormatter(new PercentFormatter());
		data.setValueTextSize(10f);
		data.setValueTextColor(Color.WHITE);
		mChart.setData(data);
		mChart.highlightValues(null);
		mChart.invalidate();
		// Every question answered: award the day's points once
		if ((ri + wr) == tot.getCount()) {
			Calendar c1 = Calendar.getInstance();
			SimpleDateFormat sdf1 = new SimpleDateFormat("dd:MM:yyyy");
			String day11 = "" + c1.get(Calendar.DAY_OF_MONTH);
			String month11 = "" + (c1.get(Calendar.MONTH) + 1);
			String year11 = "" + c1.get(Calendar.YEAR);
			String date, rr, dat1;
			// The date is built as dd/MM/yyyy with zero padding; day 7 of month 3 gives "07" and
			// "03".
			if (day11.length() == 1) {
				day11 = "0" + day11;
			}
			if (month11.length() == 1) {
				month11 = "0" + month11;
			}
			rr = gram.getString("rr", "");
			dat1 = gram.getString("dat1", "");
			// In review or retry mode the points belong to the stored test date in dat1, not to
			// today.
			if (rr.equalsIgnoreCase("review") || rr.equalsIgnoreCase("retry")) {
				date = dat1;
			} else {
				date = "" + day11 + "/" + month11 + "/" + year11;
			}
			Cursor exist = myDB.rawQuery(
					"SELECT * FROM daily_test WHERE date=?",
					new String[] { String.valueOf(date) });
			// The check on daily_test also guards the total_points insert, so each date is
			// credited 25 points at most once, however often the dialog is shown.
			if (exist.getCount() == 0) {
				myDB.execSQL("INSERT INTO daily_test (date,points) values (?,'25');",
						new Object[] { String.valueOf(date) });
				myDB.execSQL("INSERT INTO total_points (date,points) values (?,'25');",
						new Object[] { String.valueOf(date) });
			}
		}
		wright.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (rig.getCount() == 0) {
					Toast.makeText(getBaseContext(), "Questions not Available",
							Toast.LENGTH_SHORT).show();

				} else {
					// review2 and click2 are stored before the activity restarts so the new
					// instance can read which list was chosen. click2 is 1 for right, 2 for wrong,
					// 3 for skipped and 4 for not completed. Right and wrong set review2 to 1.
					edit.putInt("review2", 1);
					edit.commit();
					edit.putInt("click2", 1);
					edit.commit();
					dia = 1;
					final Intent sma = new Intent(dailytest.this,
							dailytest.class);
					finish();
					startActivity(sma);
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_left);
				}
			}
		});
		wrong.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (rog.getCount() == 0) {
					Toast.makeText(getBaseContext(), "Questions not Available",
							Toast.LENGTH_SHORT).show();

				} else {
					edit.putInt("review2", 1);
					edit.commit();
					edit.putInt("click2", 2);
					edit.commit();
					dia = 1;
					final Intent sma = new Intent(dailytest.this,
							dailytest.class);
					finish();
					startActivity(sma);
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_left);
				}
			}
		});
		skiped.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (skp.getCount() == 0) {
					Toast.makeText(getBaseContext(), "Questions not Available",
							Toast.LENGTH_SHORT).show();

				} else {
					// Skipped and not-completed questions set review2 to 0, unlike right and
					// wrong.
					edit.putInt("review2", 0);
					edit.commit();
					edit.putInt("click2", 3);
					edit.commit();
					dia = 0;
					final Intent sma = new Intent(dailytest.this,
							dailytest.class);
					finish();
					startActivity(sma);
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_left);
				}
			}
		});
		notcom.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (nat.getCount() == 0) {
					Toast.makeText(getBaseContext(), "Questions not Available",
							Toast.LENGTH_SHORT).show();

				} else {
					edit.putInt("review2", 0);
					edit.commit();
					edit.putInt("click2", 4);
					edit.commit();
					dia = 0;
					final Intent sma = new Intent(dailytest.this,
							dailytest.class);
					finish();
					startActivity(sma);
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_left);
				}
			}
		});
		txttime.setVisibility(View.GONE);

		btnscoreretry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Retry marks every question of the day as unanswered, with ans_pos and ques_att
				// both back to 0. Then every row counts as not completed when the activity
				// restarts after 500 ms.
				edit.putInt("review2", 0);
				edit.commit();
				dia = 0;
				edit.putInt("click2", 0);
				edit.commit();
				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE daily_save SET ans_pos='0' where date=?;",
						new Object[] { String.valueOf(strDate) });
				System.out.println("UPDATE daily_save SET ans_pos='0' where date='"
						+ strDate + "';");
				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE daily_save SET ques_att='0' where date=?;",
						new Object[] { String.valueOf(strDate) });
				System.out.println("UPDATE daily_save SET ques_att='0' where date='"
						+ strDate + "';");
				Handler mHandler2 = new Handler();
				Runnable mRunnable2 = new Runnable() {
					@Override
					public void run() {
						final Intent sma = new Intent(dailytest.this,
								dailytest.class);
						finish();
						startActivity(sma);
						overridePendingTransition(R.anim.slide_in_left,
								R.anim.slide_out_left);
					}
				};
				mHandler2.postDelayed(mRunnable2, 500);

			}
		});
		btnscorereport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The report button keeps review2 at 1 but clears click2 to 0, so no single
				// category is selected.
				edit.putInt("review2", 1);
				edit.commit();
				edit.putInt("click2", 0);
				edit.commit();
				dia = 1;
				Handler mHandler2 = new Handler();
				Runnable mRunnable2 = new Runnable() {
					@Override
					public void run() {
						final Intent sma = new Intent(dailytest.this,
								dailytest.class);
						finish();
						startActivity(sma);
						overridePendingTransition(R.anim.slide_in_left,
								R.anim.slide_out_left);
					}
				};
				mHandler2.postDelayed(mRunnable2, 100);

			}
		});
		btnscoreok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String rem = mPreferences.getString("remo", "");
				// With "remo" set to "okremove" no ad is shown. Otherwise the dialog closes only
				// when the ad closes, or at once if there is no network or no ad is loaded.
				if (rem.equals("okremove")) {
					scoredialog.dismiss();
				} else {
					if (isNetworkAvailable()) {
						if (interstitialAd.isLoaded()) {
							interstitialAd.show();
							interstitialAd
									.setAdListener(new AdListener() {
										@Override
										public void onAdClosed() {
											scoredialog.dismiss();
										}
									});
						} else {
							scoredialog.dismiss();
						}
					} else {
						scoredialog.dismiss();
					}
				}

			}
		});
		scoredialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				// Dismissing the dialog always clears the review state, whichever button led here,
				// and then opens the report table.
				edit.putInt("review2", 0);
				edit.commit();
				dia = 0;
				edit.putInt("click2", 0);
				edit.commit();
				// Setting rr to a value other than review or retry means the next award uses
				// today's date again.
				edit.putString("rr", "ss");
				edit.commit();
				String rem = mPreferences.getString("remo", "");
				if (rem.equals("okremove")) {
					final Intent sma = new Intent(dailytest.this,
							dailytestreporttable.class);
					finish();
					startActivity(sma);
					overridePendingTransition(R.anim.slide_in_right,
							R.anim.slide_out_right);
				} else {
					// The same ad rule as the OK button applies here, so the report table opens
					// only after any shown ad is closed.
					if (isNetworkAvailable()) {
						if (interstitialAd.isLoaded()) {
							interstitialAd.show();
							interstitialAd
									.setAdListener(new AdListener() {

										@Override
										public void onAdClosed() {
											final Intent sma = new Intent(
													dailytest.this,
													dailytestreporttable.class);
											finish();
											startActivity(sma);
											overridePendingTransition(
													R.anim.slide_in_right,
													R.anim.slide_out_right);
										}
									});
						} else {
							final Intent sma = new Intent(dailytest.this,
									dailytestreporttable.class);
							finish();
							startActivity(sma);
							overridePendingTransition(R.anim.slide_in_right,
									R.anim.slide_out_right);
						}
					} else {
						final Intent sma = new Intent(dailytest.this,
								dailytestreporttable.class);
						finish();
						startActivity(sma);
						overridePendingTransition(R.anim.slide_in_right,
								R.anim.slide_out_right);
					}
				}
			}
		});

		scoredialog.show();

	}

	@Override
	public void onBackPressed() {
		back();
	}

}
