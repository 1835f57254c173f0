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
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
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
import java.util.ArrayList;

/**
 * Quiz screen for a random question set. It keeps the session's uids in random_save and marks each
 * answer in questiontable through ans_pos and ques_att. It reports through a score dialog with a
 * pie chart.
 */
public class random_qa extends ActionBarActivity implements
		OnClickListener, OnTouchListener,
		OnChartValueSelectedListener {

	DataBaseHelper myDbHelper;
	int rancount;
	SQLiteDatabase db;
	String id[];
	int right[];
	Button btnscoreok;
	TextView txttime;

	int dia = 0;
	SharedPreferences mPreferences;
	SharedPreferences.Editor edit;
	InterstitialAd interstitialAd;

	LinearLayout add;

	/**
	 * Builds and shows the full-screen score dialog. It counts questions by attempt code over the
	 * saved uids, draws the chart and wires up navigation to review or retry.
	 */
	public void details() {

		final Dialog scoredialog = new Dialog(this,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		scoredialog.setContentView(R.layout.score);

		RelativeLayout layout = (RelativeLayout) scoredialog
				.findViewById(R.id.tot);
		RelativeLayout layout1 = (RelativeLayout) scoredialog
				.findViewById(R.id.atten);
		RelativeLayout skiped = (RelativeLayout) scoredialog
				.findViewById(R.id.skiped);
		RelativeLayout wright = (RelativeLayout) scoredialog
				.findViewById(R.id.right);
		RelativeLayout wrong = (RelativeLayout) scoredialog
				.findViewById(R.id.wrong);
		RelativeLayout notcom = (RelativeLayout) scoredialog
				.findViewById(R.id.notcom);

		final TextView total2 = (TextView) scoredialog.findViewById(R.id.tot2);
		final TextView comp2 = (TextView) scoredialog.findViewById(R.id.atten2);
		final TextView skiped2 = (TextView) scoredialog
				.findViewById(R.id.skiped2);
		final TextView wright2 = (TextView) scoredialog
				.findViewById(R.id.right2);
		final TextView wrong2 = (TextView) scoredialog
				.findViewById(R.id.wrong2);
		final TextView notcom2 = (TextView) scoredialog
				.findViewById(R.id.notcom2);

		TextView skiped21 = (TextView) scoredialog.findViewById(R.id.skiped21);
		TextView wright21 = (TextView) scoredialog.findViewById(R.id.right21);
		TextView wrong21 = (TextView) scoredialog.findViewById(R.id.wrong21);
		TextView notcom21 = (TextView) scoredialog.findViewById(R.id.notcom21);

		// Every themed view takes its color string from the "color" preference, which
		// Color.parseColor must accept.
		skiped21.setBackgroundColor(Color.parseColor(""
				+ mPreferences.getString("color", "")));
		wright21.setBackgroundColor(Color.parseColor(""
				+ mPreferences.getString("color", "")));
		wrong21.setBackgroundColor(Color.parseColor(""
				+ mPreferences.getString("color", "")));
		notcom21.setBackgroundColor(Color.parseColor(""
				+ mPreferences.getString("color", "")));

		btnscoreok = (Button) scoredialog.findViewById(R.id.btnscoreok);
		Button btnscoreretry = (Button) scoredialog
				.findViewById(R.id.btnscoreretry);
		Button btnscorereport = (Button) scoredialog
				.findViewById(R.id.btnscorereport);
		txttime = (TextView) scoredialog.findViewById(R.id.txttime);

		btnscoreok.setBackgroundColor(Color.parseColor(""
				+ mPreferences.getString("color", "")));
		btnscoreretry.setBackgroundColor(Color.parseColor(""
				+ mPreferences.getString("color", "")));
		btnscorereport.setBackgroundColor(Color.parseColor(""
				+ mPreferences.getString("color", "")));

		db = myDbHelper.getReadableDatabase();
		Cursor c = db.rawQuery("select * from random_save ", null);
		String duid[] = new String[c.getCount()];

		// Build an OR filter over the uids saved for this random session
		String sss = "";
		for (int i = 0; i < c.getCount(); i++) {
			c.moveToPosition(i);
			// Column 1 of random_save holds the uid. Each one goes into the SQL as a quoted
			// literal.
			duid[i] = c.getString(1);

			sss += " or uid=" + "'" + duid[i] + "'";
			System.out.println("duid----: " + duid[i]);
		}
		// Precondition: random_save has at least one row. Each row adds " or uid='x'", and
		// substring(3) cuts the leading " or", so two rows a and b give " uid='a' or uid='b'".
		sss = sss.substring(3);
		System.out.println("sss----: " + sss);

		db = myDbHelper.getReadableDatabase();
		// ques_att codes as the labels below read them: 1 is right, 2 is wrong, 3 is skipped and 0
		// is not attempted. The cursors are final because the click listeners below use them.
		final Cursor rig = db
				.rawQuery(
						"select * from questiontable where topic_id ='100' and ques_att = '1' AND ("
								+ sss + ")", null);

		db = myDbHelper.getReadableDatabase();
		final Cursor rog = db
				.rawQuery(
						"select * from questiontable where topic_id ='100' and ques_att = '2' AND ("
								+ sss + ")", null);

		db = myDbHelper.getReadableDatabase();
		final Cursor skp = db
				.rawQuery(
						"select * from questiontable where topic_id ='100' and ques_att = '3' AND ("
								+ sss + ")", null);

		db = myDbHelper.getReadableDatabase();
		final Cursor nat = db
				.rawQuery(
						"select * from questiontable where topic_id ='100' and ques_att = '0' AND ("
								+ sss + ")", null);

		total2.setText("-  " + rancount);
		// Attempted counts right plus wrong only. Skipped and not completed are shown apart, and
		// the total comes from rancount, not from these queries.
		comp2.setText("-  " + (rig.getCount() + rog.getCount()));
		skiped2.setText("-  " + skp.getCount());
		wright2.setText("-  " + rig.getCount());
		wrong2.setText("-  " + rog.getCount());
		notcom2.setText("-  " + nat.getCount());

		final int sk = skp.getCount();
		final int ri = rig.getCount();
		final int wr = rog.getCount();
		final int nt = nat.getCount();

		PieChart mChart = (PieChart) scoredialog.findViewById(R.id.chart1);
		// Slices show shares of the sum, so 3 right and 1 wrong show as 75% and 25%.
		mChart.setUsePercentValues(true);
		mChart.setDescription("");
		mChart.setDragDecelerationFrictionCoef(0.95f);
		mChart.setDrawHoleEnabled(true);
		mChart.setHoleColorTransparent(true);
		mChart.setTransparentCircleColor(Color.WHITE);
		// The hole at 58% and the transparent circle at 63% leave a 5% translucent ring around the
		// hole.
		mChart.setHoleRadius(58f);
		mChart.setTransparentCircleRadius(63f);
		mChart.setDrawCenterText(true);
		mChart.setRotationAngle(0);
		mChart.setRotationEnabled(true);

		Legend l = mChart.getLegend();
		l.setEnabled(false);

		mChart.setCenterText("English Grammar\nRandom Q&A Results");
		mChart.animateY(1500, Easing.EasingOption.EaseInOutQuad);

		ArrayList<Entry> yVals1 = new ArrayList<Entry>();

		if (sk != 0) {
			yVals1.add(new Entry(sk, 0));
		}

		if (ri != 0) {
			yVals1.add(new Entry(ri, 1));
		}

		if (wr != 0) {
			yVals1.add(new Entry(wr, 2));
		}

		if (nt != 0) {
			yVals1.add(new Entry(nt, 3));
		}

		ArrayList<String> xVals = new ArrayList<String>();

		if (sk != 0) {
			xVals.add("Skipped");
		}

		if (ri != 0) {
			xVals.add("Right");
		}

		if (wr != 0) {
			xVals.add("Wrong");
		}

		if (nt != 0) {
			xVals.add("Not Completed");
		}

		PieDataSet dataSet = new PieDataSet(yVals1, "");
		dataSet.setSelectionShift(6f);

		// Labels, values and colors each pass the same non-zero tests in the same skipped, right,
		// wrong, not-completed order, so each color lands on its slice. Adding a category means
		// adding it to all three lists in that place.
		ArrayList<Integer> colors = new ArrayList<Integer>();

		if (sk != 0) {
			colors.add(Color.rgb(184, 97, 229));
		}

		if (ri != 0) {

			colors.add(Color.rgb(52, 184, 58));
		}

		if (wr != 0) {
			colors.add(Color.rgb(242, 64, 64));
		}

		if (nt != 0) {
			colors.add(Color.rgb(246, 180, 65));
		}

		dataSet.setColors(colors);

		PieData data = new PieData(xVals, dataSet);

		data.setValueFormatter(new PercentFormatter());
		data.setValueTextSize(10f);
		data.setValueTextColor(Color.WHITE);
		mChart.setData(data);

		mChart.highlightValues(null);
		mChart.invalidate();

		// Tapping a category with no questions shows a toast and stays put. Otherwise it sets
		// click3 to 1 for right, 2 for wrong, 3 for skipped or 4 for not completed. review3 is 1
		// for right and wrong and 0 for the other two.
		wright.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (rig.getCount() == 0) {
					Toast.makeText(getBaseContext(), "Questions not Available",
							Toast.LENGTH_SHORT).show();
				} else {
					// The relaunched instance learns which list to show only from these committed
					// preferences. The intent carries no extras, and fields such as dia start
					// fresh in the new instance.
					edit.putInt("review3", 1);
					edit.commit();

					edit.putInt("click3", 1);
					edit.commit();

					dia = 1;

					final Intent sma = new Intent(random_qa.this, random_qa.class);
					// finish() takes effect only after this handler returns, so startActivity
					// still runs. overridePendingTransition must come right after startActivity to
					// apply the slide.
					finish();
					startActivity(sma);
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_left);

				}

			}
		});

		wrong.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (rog.getCount() == 0) {
					Toast.makeText(getBaseContext(), "Questions not Available",
							Toast.LENGTH_SHORT).show();
				} else {
					edit.putInt("review3", 1);
					edit.commit();

					edit.putInt("click3", 2);
					edit.commit();

					dia = 1;
					final Intent sma = new Intent(random_qa.this, random_qa.class);
					finish();
					startActivity(sma);
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_left);

				}

			}
		});

		skiped.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (skp.getCount() == 0) {
					Toast.makeText(getBaseContext(), "Questions not Available",
							Toast.LENGTH_SHORT).show();
				} else {
					edit.putInt("review3", 0);
					edit.commit();

					edit.putInt("click3", 3);
					edit.commit();

					dia = 0;
					final Intent sma = new Intent(random_qa.this, random_qa.class);
					finish();
					startActivity(sma);
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_left);
				}

			}
		});

		notcom.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (nat.getCount() == 0) {
					Toast.makeText(getBaseContext(), "Questions not Available",
							Toast.LENGTH_SHORT).show();
				} else {
					edit.putInt("review3", 0);
					edit.commit();

					edit.putInt("click3", 4);
					edit.commit();

					dia = 0;
					final Intent sma = new Intent(random_qa.this, random_qa.class);
					finish();
					startActivity(sma);
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_left);
				}

			}
		});

		txttime.setVisibility(View.GONE);

		btnscoreretry.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				edit.putInt("review3", 0);
				edit.commit();

				dia = 0;

				edit.putInt("click3", 4);
				edit.commit();

				// Retry clears answers and attempt codes in every row of questiontable. It keeps
				// random_save, so the same uids can be drawn again.
				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET ans_pos='0';");
				System.out.println("UPDATE questiontable SET ans_pos='0';");

				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET ques_att='0';");
				System.out.println("UPDATE questiontable SET ques_att='0';");

				final Intent sma = new Intent(random_qa.this, random_qa.class);
				finish();
				startActivity(sma);

				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_left);

			}
		});

		btnscorereport.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				edit.putInt("review3", 1);
				edit.commit();

				dia = 1;

				// click3 0 with review3 1 is the combination used for the report view.
				edit.putInt("click3", 0);
				edit.commit();
				Handler mHandler2 = new Handler();
				// The relaunch is posted to the main thread with a delay of 100 ms, not run inside
				// the click.
				mHandler2.postDelayed(new Runnable() {

					@Override
					public void run() {

						final Intent sma = new Intent(random_qa.this, random_qa.class);
						finish();
						startActivity(sma);
						overridePendingTransition(R.anim.slide_in_left,
								R.anim.slide_out_left);

					}
				}, 100);


			}
		});

		btnscoreok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				edit.putInt("review3", 0);
				edit.commit();

				dia = 0;

				edit.putInt("click3", 0);
				edit.commit();

				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET ans_pos='0';");
				System.out.println("UPDATE questiontable SET ans_pos='0';");

				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET ques_att='0';");
				System.out.println("UPDATE questiontable SET ques_att='0';");

				db = myDbHelper.getWritableDatabase();
				// Unlike retry and cancel, OK also blanks the saved uids. The rows stay in
				// random_save, but their uid is now empty.
				db.execSQL("UPDATE random_save SET uid='';");

				// With "remo" set to "okremove" the interstitial is skipped and the app goes
				// straight to MainActivity1.
				if (mPreferences.getString("remo", "").equals("okremove")) {

					final Intent sma = new Intent(random_qa.this, MainActivity1.class);
					finish();
					startActivity(sma);
					overridePendingTransition(R.anim.slide_in_right,
							R.anim.slide_out_right);
				} else {

					// The listener is attached after show(), so leaving for MainActivity1 waits
					// until the ad is closed. If no ad is loaded, the app leaves at once.
					if (interstitialAd.isLoaded()) {
						interstitialAd.show();

						interstitialAd
								.setAdListener(new AdListener() {
									@Override
									public void onAdClosed() {
										final Intent sma = new Intent(
												random_qa.this, MainActivity1.class);
										finish();
										startActivity(sma);
										overridePendingTransition(
												R.anim.slide_in_right,
												R.anim.slide_out_right);

									}
								});
					} else {

						final Intent sma = new Intent(random_qa.this, MainActivity1.class);
						finish();
						startActivity(sma);

						overridePendingTransition(R.anim.slide_in_right,
								R.anim.slide_out_right);

					}

				}

				scoredialog.dismiss();

			}
		});

		// Runs on every dismissal of the score dialog. It does the same resets and navigation as
		// OK, and it also resets "indpra".
		scoredialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {

				MainActivity.sharedPrefAddInt("indpra", 0, mPreferences);

				edit.putInt("review3", 0);
				edit.commit();

				dia = 0;

				edit.putInt("click3", 0);
				edit.commit();

				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET ans_pos='0';");
				System.out.println("UPDATE questiontable SET ans_pos='0';");

				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET ques_att='0';");
				System.out.println("UPDATE questiontable SET ques_att='0';");

				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE random_save SET uid='';");

				if (mPreferences.getString("remo", "").equals("okremove")) {
					final Intent sma = new Intent(random_qa.this, MainActivity1.class);
					finish();
					startActivity(sma);
					overridePendingTransition(R.anim.slide_in_right,
							R.anim.slide_out_right);

				} else {

					if (interstitialAd.isLoaded()) {
						interstitialAd.show();

						interstitialAd
								.setAdListener(new AdListener() {
									@Override
									public void onAdClosed() {
										final Intent sma = new Intent(
												random_qa.this, MainActivity1.class);
										finish();
										startActivity(sma);
										overridePendingTransition(
												R.anim.slide_in_right,
												R.anim.slide_out_right);

									}
								});
					} else {

						final Intent sma = new Intent(random_qa.this, MainActivity1.class);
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

	/**
	 * Confirmation dialog shown on back. Continue closes it, Submit opens the score dialog, and
	 * Cancel resets progress and leaves for MainActivity1.
	 */
	public void back() {

		final Dialog diamain = new Dialog(this, R.style.AppCompatAlertDialogStyle);
		diamain.setContentView(R.layout.submit);

		TextView cont = (TextView) diamain.findViewById(R.id.txtcontinue);
		TextView submit = (TextView) diamain.findViewById(R.id.txtsubmit);
		TextView cancel = (TextView) diamain.findViewById(R.id.txtclose);

		Button title = (Button) diamain.findViewById(R.id.version2);
		title.setTextColor(Color.WHITE);

		cont.setBackgroundColor(Color.parseColor(""
				+ mPreferences.getString("color", "")));
		submit.setBackgroundColor(Color.parseColor(""
				+ mPreferences.getString("color", "")));
		cancel.setBackgroundColor(Color.parseColor(""
				+ mPreferences.getString("color", "")));
		title.setBackgroundColor(Color.parseColor(""
				+ mPreferences.getString("color", "")));

		// dia is 1 after choosing a review, so the button then reads "Show Result" instead of
		// "Submit".
		if (dia == 0) {
			submit.setText("Submit");
		} else {
			submit.setText("Show Result");
		}

		cont.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				diamain.dismiss();

			}
		});

		submit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The score dialog is built and shown first, then this dialog closes.
				details();

				diamain.dismiss();
			}
		});
		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Cancel clears the attempt state but leaves random_save as it is.
				MainActivity.sharedPrefAddInt("indpra", 0, mPreferences);

				edit.putInt("review3", 0);
				edit.commit();

				edit.putInt("click3", 0);
				edit.commit();

				dia = 0;
				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET ans_pos='0';");
				System.out.println("UPDATE questiontable SET ans_pos='0';");

				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET ques_att='0';");
				System.out.println("UPDATE questiontable SET ques_att='0';");

				if (mPreferences.getString("remo", "").equals("okremove")) {

					final Intent sma = new Intent(random_qa.this, MainActivity1.class);
					finish();
					startActivity(sma);
					overridePendingTransition(R.anim.slide_in_right,
							R.anim.slide_out_right);

				} else {

					if (interstitialAd.isLoaded()) {
						interstitialAd.show();

						interstitialAd
								.setAdListener(new AdListener() {
									@Override
									public void onAdClosed() {
										final Intent sma = new Intent(
												random_qa.this, MainActivity1.class);
										finish();
										startActivity(sma);
										overridePendingTransition(
												R.anim.slide_in_right,
												R.anim.slide_out_right);

									}
								});
					} else {

						final Intent sma = new Intent(random_qa.this, MainActivity1.class);
						finish();
						startActivity(sma);

						overridePendingTransition(R.anim.slide_in_right,
								R.anim.slide_out_right);

					}

				}

				diamain.dismiss();
			}
		});
		diamain.show();

	}

}
