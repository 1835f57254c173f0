package com.tordenor.bestenglishgrammarf;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Practice screen. pos indexes the parallel arrays answers, uid, rw and mfstored for the current
 * question.
 */
public class practice extends ActionBarActivity implements
		View.OnClickListener, View.OnTouchListener, OnChartValueSelectedListener {

	String pramaintopic, prasubtopic1,prasubtopic12;
	EditText edtans1, edtans2, edtans3, edtans4, edtcoans1, edtcoans2;
	TextView txtmfans;
	int pos = 0;
	DataBaseHelper myDbHelper;
	SQLiteDatabase myDB;
	CheckBox but[];
	CheckBox but1[];
	SQLiteDatabase db;
	int sets;
	int dia = 0;
	String[] answers;
	Timer t1;
	int t;
	String[] uid, rw;
	String[] mfstored;
	String type;
	 int recount;
	 String strDate, str = "", str1 = "";
	SharedPreferences gram ;
	SharedPreferences.Editor edit ;
	boolean isRunning = false;
	CountDownTimer waitTimer;
	WaterWaveProgress waveProgress;
	SharedPreferences mPreferences;

	public void mfans() {

		// The '$' is escaped because split takes a regex, where a bare '$' is the end anchor. For
		// example, "is$are$was$were" gives four parts. Four parts are required here because
		// ques1[0] to ques1[3] are read.
		String ques1[] = answers[pos].split("\\$");

		// Nothing is graded or saved until all four fields have text, so a partial entry just
		// waits.
		if (edtans1.getText().length() != 0 && edtans2.getText().length() != 0
				&& edtans3.getText().length() != 0
				&& edtans4.getText().length() != 0) {

			// The fields are locked so the answer cannot change during the delay before the next
			// question.
			edtans1.setEnabled(false);
			edtans2.setEnabled(false);
			edtans3.setEnabled(false);
			edtans4.setEnabled(false);

			for (int i = 0; i < ques1.length; i++) {
				rw[pos] = edtans1.getText().toString() + "$"
						+ edtans2.getText().toString() + "$"
						+ edtans3.getText().toString() + "$"
						+ edtans4.getText().toString();
			}

			db = myDbHelper.getWritableDatabase();
			db.execSQL("UPDATE questiontable SET ans_pos='" + mfstored[pos]
					+ "' where " + "uid='" + uid[pos] + "';");

			// Matching ignores case but not surrounding spaces.
			if (edtans1.getText().toString().equalsIgnoreCase(ques1[0])) {
				edtans1.setBackgroundResource(R.drawable.iw_right);
			} else {
				edtans1.setBackgroundResource(R.drawable.iw_rong);
			}
			if (edtans2.getText().toString().equalsIgnoreCase(ques1[1])) {
				edtans2.setBackgroundResource(R.drawable.iw_right);
			} else {
				edtans2.setBackgroundResource(R.drawable.iw_rong);
			}
			if (edtans3.getText().toString().equalsIgnoreCase(ques1[2])) {
				edtans3.setBackgroundResource(R.drawable.iw_right);
			} else {
				edtans3.setBackgroundResource(R.drawable.iw_rong);
			}
			if (edtans4.getText().toString().equalsIgnoreCase(ques1[3])) {
				edtans4.setBackgroundResource(R.drawable.iw_right);
			} else {
				edtans4.setBackgroundResource(R.drawable.iw_rong);
			}

			// ques_att becomes '1' only when all four blanks match; any miss stores '2' and shows
			// the expected answers.
			if (edtans1.getText().toString().equalsIgnoreCase(ques1[0])
					&& edtans2.getText().toString().equalsIgnoreCase(ques1[1])
					&& edtans3.getText().toString().equalsIgnoreCase(ques1[2])
					&& edtans4.getText().toString().equalsIgnoreCase(ques1[3])) {
				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
						+ uid[pos] + "' ;");
				storePoints();

			} else {

				txtmfans.setVisibility(View.VISIBLE);
				txtmfans.setText("1." + ques1[0] + ",2." + ques1[1]
						+ ",3." + ques1[2] + ",4." + ques1[3]);

				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
						+ uid[pos] + "';");
			}

			Handler mHandler2 = new Handler();

			// pos advances only after the 2000 ms delay, so uid[pos] and rw[pos] above still refer
			// to the question just answered.
			mHandler2.postDelayed(new Runnable() {

				@Override
				public void run() {
					pos++;
					assign();
				}
			}, 2000);

		}

	}

	/**
	 * Handles one or two blanks, depending on how many '$'-separated parts answers[pos] has. Any
	 * other count does nothing.
	 */
	public void coans() {

		String ques1[] = answers[pos].split("\\$");

		if (ques1.length == 1) {

			if (edtcoans1.getText().length() != 0) {

				edtcoans1.setEnabled(false);
				edtcoans1.setFocusable(false);

				for (int i = 0; i < ques1.length; i++) {

					rw[pos] = edtcoans1.getText().toString();
				}

				db = myDbHelper.getWritableDatabase();
				// Bound arguments store the typed text exactly, including quotes.
				db.execSQL("UPDATE questiontable SET ans_pos=? where uid=?;",
						new Object[] { rw[pos], uid[pos] });

				if (edtcoans1.getText().toString()
						.equalsIgnoreCase(ques1[0])) {
					edtcoans1.setBackgroundResource(R.drawable.iw_right);
				} else {
					edtcoans1.setBackgroundResource(R.drawable.iw_rong);
				}

				if (edtcoans1.getText().toString()
						.equalsIgnoreCase(ques1[0])) {

					db = myDbHelper.getWritableDatabase();
					db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
							+ uid[pos] + "' ;");
					storePoints();
				} else {
					db = myDbHelper.getWritableDatabase();
					db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
							+ uid[pos] + "';");
					txtmfans.setVisibility(View.VISIBLE);
					txtmfans.setText("1." + ques1[0]);

				}

				Handler mHandler2 = new Handler();
				// The delay here is 3000 ms, longer than the 2000 ms used in mfans.
				mHandler2.postDelayed(new Runnable() {

					@Override
					public void run() {
						pos++;
						assign();
					}
				}, 3000);

			}

		} else {

			if (ques1.length == 2) {

				if (edtcoans1.getText().length() != 0
						&& edtcoans2.getText().length() != 0) {

					edtcoans1.setEnabled(false);
					edtcoans2.setEnabled(false);
					edtcoans1.setFocusable(false);
					edtcoans2.setFocusable(false);

					for (int i = 0; i < ques1.length; i++) {
						rw[pos] = edtcoans1.getText().toString()
								+ "$" + edtcoans2.getText().toString();
					}

					db = myDbHelper.getWritableDatabase();
					db.execSQL("UPDATE questiontable SET ans_pos=? where uid=?;",
							new Object[] { rw[pos], uid[pos] });

					if (edtcoans1.getText().toString()
							.equalsIgnoreCase(ques1[0])) {
						edtcoans1.setBackgroundResource(R.drawable.iw_right);
					} else {
						edtcoans1.setBackgroundResource(R.drawable.iw_rong);
					}
					if (edtcoans2.getText().toString()
							.equalsIgnoreCase(ques1[1])) {
						edtcoans2.setBackgroundResource(R.drawable.iw_right);
					} else {
						edtcoans2.setBackgroundResource(R.drawable.iw_rong);
					}

					if (edtcoans1.getText().toString()
							.equalsIgnoreCase(ques1[0])
							&& edtcoans2.getText().toString()
									.equalsIgnoreCase(ques1[1])) {
						db = myDbHelper.getWritableDatabase();
						db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
								+ uid[pos] + "' ;");
						storePoints();
					} else {
						db = myDbHelper.getWritableDatabase();
						db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
								+ uid[pos] + "' ;");
						txtmfans.setVisibility(View.VISIBLE);
						txtmfans.setText("1." + ques1[0]
								+ "2." + ques1[1]);

					}

					Handler mHandler2 = new Handler();
					mHandler2.postDelayed(new Runnable() {

						@Override
						public void run() {
							pos++;
							assign();
						}
					}, 3000);

				}

			}

		}

	}

	/*=================================================================================	
			 Counts the stored "randomtime" down once per second
		===================================================================================	*/

	@Override
	protected void onResume() {
		super.onResume();
		timee();

	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops the countdown while the activity is hidden. onResume creates a new Timer each
		// time, so the old one must not keep running.
		t1.cancel();

	}

	public void timee() {
		t1 = new Timer();
		// This runs on the Timer's own thread, first after 1000 ms and then every 1000 ms. For
		// example, a stored 3 goes 2, 1, 0, and the next tick sets "randomtime1" to 1 and stops.
		t1.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {

				t = Integer.parseInt(""+mPreferences.getInt("randomtime", 0));
						if (t>0){
							t--;
							System.out.println("times---"+t);
							MainActivity.sharedPrefAddInt("randomtime", t, mPreferences);
						}else{
							MainActivity.sharedPrefAddInt("randomtime1", 1, mPreferences);
							t1.cancel();
						}

			}
		}, 1000, 1000);

	}

	public void timee2(final int queslen, final int[] ansClicked,
			final int ansLen, final String[] answer, final String[] ques) {


	}

	public void timee3(final int queslen, final int[] ansClicked,
			final int ansLen, final String[] answer, final String[] ques) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			// The back key is routed through onBackPressed. Returning false leaves the event
			// unconsumed.
			return false;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			// Returning true swallows the menu key.
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			// The try lets a missing or already-cancelled timer be ignored.
			try {

				t1.cancel();
			} catch (Exception e) {
				System.out.println();
			}
			return false;
		}
		return super.onKeyDown(keyCode, event);

	}

	@Override
	public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
		if (e == null)
			return;
		Log.i("VAL SELECTED", "Value: " + e.getVal() + ", xIndex: "
				+ e.getXIndex() + ", DataSet index: " + dataSetIndex);

		Toast.makeText(
				getBaseContext(),
				"Value: " + e.getVal() + ", xIndex: " + e.getXIndex()
						+ ", DataSet index: " + dataSetIndex, Toast.LENGTH_SHORT).show();

		Toast.makeText(getBaseContext(), "Value: " + e.getXIndex() , Toast.LENGTH_SHORT).show();


			// Chart slices 0 to 3 map to "review"/"click" values of 0/3, 1/1, 1/2 and 0/4. Any
			// other index does nothing.
			if (e.getXIndex()==0){

				edit.putInt("review", 0);
				edit.commit();
				edit.putInt("click", 3);
				edit.commit();
				dia = 0;

				Intent sma = new Intent(practice.this,
						practice.class);
				// The activity restarts itself so it opens again with the new "review" and "click"
				// values.
				finish();
				startActivity(sma);
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_left);

			}else if (e.getXIndex()==1){
				edit.putInt("review", 1);
				edit.commit();
				edit.putInt("click", 1);
				edit.commit();
				dia =  1;

				Intent sma = new Intent(practice.this,
						practice.class);
				finish();
				startActivity(sma);
				overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);

			}else if (e.getXIndex()==2){
				edit.putInt("review", 1);
				edit.commit();
				edit.putInt("click", 2);
				edit.commit();
				dia =  1;

				Intent sma = new Intent(practice.this,
						practice.class);
				finish();
				startActivity(sma);
				overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);

			}else if (e.getXIndex()==3){

				edit.putInt("review", 0);
				edit.commit();
				edit.putInt("click", 4);
				edit.commit();
				dia = 0;

				Intent sma = new Intent(practice.this,
						practice.class);
				finish();
				startActivity(sma);
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_left);
			}


	}

	@Override
	public void onNothingSelected() {
		Log.i("PieChart", "nothing selected");
	}

	public void mr_correct(final int queslen, final int[] ansClicked,
			final int ansLen, final String[] answer, final String[] ques) {

		// Stops the countdown so its onFinish cannot also run the timeout path
		// (mr_correct1/iw_correct1) and advance pos a second time.
		if (isRunning) {
			Toast.makeText(getBaseContext(), "dddd", 100).show();
			waveProgress.setVisibility(View.GONE);
			waitTimer.cancel();
			isRunning = false;
		}

		Handler mHandler1 = new Handler();
		// Colouring waits 100 ms, and saving plus advancing waits 2000 ms. This leaves the result
		// on screen before assign() shows the next question.
		mHandler1.postDelayed(new Runnable() {

			@Override
			public void run() {

				for (int i = 0; i < queslen; i++) {

					System.out.println("i = " + i);

					// A value of -1 in ansClicked marks option i as not selected. Selected options
					// turn green or red, and unselected ones turn green only if they were a right
					// answer.
					if (ansClicked[i] != -1) {
						int tmp = 0;
						for (int j = 0; j < ansLen; j++) {

							// ansClicked[i] holds an index into ques, not into answer. A selected
							// option counts as correct when its text equals any entry of answer.
							if (ques[ansClicked[i]].equals(answer[j])) {
								but1[i].setTextColor(Color.parseColor("#5BDB6B"));
								but1[i].setBackgroundResource(0);
								tmp = 1;
								db = myDbHelper.getWritableDatabase();
								db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
										+ uid[pos] + "' ;");
								// storePoints runs once per matching selected option, but it
								// inserts only when no test_right row exists yet for this uid and
								// type. This means a question pays out at most once.
								storePoints();

							}
						}

						if (tmp == 0) {
							but1[i].setTextColor(Color.parseColor("#EC3C3C"));
							but1[i].setBackgroundResource(0);
							db = myDbHelper.getWritableDatabase();
							db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
									+ uid[pos] + "';");

						}

					} else {
						for (int j = 0; j < ansLen; j++) {

							if (ques[i].equals(answer[j])) {

								but1[i].setTextColor(Color.parseColor("#5BDB6B"));

							}
						}

					}
				}
			}
		}, 100);

		Handler mHandler6 = new Handler();

		mHandler6.postDelayed(new Runnable() {

			@Override
			public void run() {

				// str1 is the saved selection for the but1 options, and str is the one for the but
				// options.
				rw[pos] = str1;
				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET ans_pos='" + str1
						+ "' where uid='" + uid[pos] + "';");

				/* ================saving last recorded test result================== */

				int recount = gram.getInt("recount", 0);

				db = myDbHelper.getWritableDatabase();
				ContentValues cv = new ContentValues();
				cv.put("uid", uid[pos]);
				cv.put("clickid", str1);
				cv.put("date", strDate);
				cv.put("count", recount);
				cv.put("testtype", type);

				// The title takes the first non-empty of prasubtopic12, prasubtopic1 and
				// pramaintopic. All three must be non-null.
				if (!prasubtopic12.equals("")) {
					cv.put("title", prasubtopic12);
				} else if (!prasubtopic1.equals("")) {
					cv.put("title", prasubtopic1);

				} else if (prasubtopic12.equals("") && prasubtopic1.equals("")) {
					cv.put("title", pramaintopic);
				}

				db.insert("testreview", null, cv);
				System.out.println(uid[pos] + "--" + strDate + "--" + recount);
				System.out.println("Data added to testreview table");
				// Later writes call getWritableDatabase again rather than reusing this closed
				// handle.
				db.close();

				pos++;

				assign();

			}
		}, 2000);
	}

	public void iw_correct(final int queslen, final int[] ansClicked,
			final int ansLen, final String[] answer, final String[] ques) {

		if (isRunning) {
			Toast.makeText(getBaseContext(), "dddd", 100).show();
			waveProgress.setVisibility(View.GONE);
			waitTimer.cancel();
			isRunning = false;
		}

		Handler mHandler1 = new Handler();
		mHandler1.postDelayed(new Runnable() {

			@Override
			public void run() {

				for (int i = 0; i < queslen; i++) {

					System.out.println("i = " + i);

					if (ansClicked[i] != -1) {
						int tmp = 0;
						for (int j = 0; j < ansLen; j++) {

							if (ques[ansClicked[i]].equals(answer[j])) {
								but[i]
										.setTextColor(Color.parseColor("#5BDB6B"));
								but[i].setBackgroundResource(0);
								tmp = 1;
								db = myDbHelper.getWritableDatabase();
								db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
										+ uid[pos] + "' ;");
								storePoints();

							}
						}

						if (tmp == 0) {
							but[i]
									.setTextColor(Color.parseColor("#EC3C3C"));
							but[i].setBackgroundResource(0);
							db = myDbHelper.getWritableDatabase();
							db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
									+ uid[pos] + "';");

						}

					} else {
						for (int j = 0; j < ansLen; j++) {

							if (ques[i].equals(answer[j])) {

								but[i]
										.setTextColor(Color.parseColor("#5BDB6B"));

							}
						}

					}
				}
			}
		}, 100);

		Handler mHandler6 = new Handler();

		mHandler6.postDelayed(new Runnable() {

			@Override
			public void run() {

				rw[pos] = str;
				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET ans_pos='" + str
						+ "' where uid='" + uid[pos] + "';");

				/* ================saving last recorded test result================== */

				int recount = gram.getInt(
						"recount", 0);

				db = myDbHelper.getWritableDatabase();
				ContentValues cv = new ContentValues();
				cv.put("uid", uid[pos]);
				cv.put("clickid", str);
				cv.put("date", strDate);
				cv.put("count", recount);
				cv.put("testtype", type);

				if (!prasubtopic12.equals("")) {
					cv.put("title", prasubtopic12);
				} else if (!prasubtopic1.equals("")) {
					cv.put("title", prasubtopic1);

				} else if (prasubtopic12.equals("") && prasubtopic1.equals("")) {
					cv.put("title", pramaintopic);
				}

				db.insert("testreview", null, cv);
				System.out.println(uid[pos] + "--" + strDate + "--" + recount);
				System.out.println("Data added to testreview table");
				db.close();

				pos++;
				assign();
			}
		}, 2000);
	}

	/**
	 * Timeout path for the but1 options. It reveals right answers that were not selected and
	 * advances without writing ques_att, ans_pos or a testreview row.
	 */
	public void mr_correct1(final int queslen, final int[] ansClicked,
			final int ansLen, final String[] answer, final String[] ques) {

		waitTimer.cancel();
		isRunning = false;

		Handler mHandler1 = new Handler();
		mHandler1.postDelayed(new Runnable() {

			@Override
			public void run() {

				for (int i = 0; i < queslen; i++) {

					System.out.println("i = " + i);

					if (ansClicked[i] == -1) {
						for (int j = 0; j < ansLen; j++) {

							if (ques[i].equals(answer[j])) {
								but1[i]
										.setTextColor(Color.parseColor("#5BDB6B"));
								but1[i].setBackgroundResource(0);

							}
						}

					}
				}
			}
		}, 100);

		Handler mHandler6 = new Handler();

		mHandler6.postDelayed(new Runnable() {

			@Override
			public void run() {

				pos++;
				assign();

			}
		}, 2000);
	}

	/**
	 * Timeout path for the but options. It is the same as mr_correct1 but works on the but array.
	 */
	public void iw_correct1(final int queslen, final int[] ansClicked,
			final int ansLen, final String[] answer, final String[] ques) {

		waitTimer.cancel();
		isRunning = false;

		Handler mHandler1 = new Handler();
		mHandler1.postDelayed(new Runnable() {

			@Override
			public void run() {

				for (int i = 0; i < queslen; i++) {

					System.out.println("i = " + i);

					if (ansClicked[i] == -1) {
						for (int j = 0; j < ansLen; j++) {

							if (ques[i].equals(answer[j])) {
								but[i]
										.setTextColor(Color.parseColor("#5BDB6B"));
								but[i].setBackgroundResource(0);

							}
						}

					}
				}
			}
		}, 100);

		Handler mHandler6 = new Handler();

		mHandler6.postDelayed(new Runnable() {

			@Override
			public void run() {

				pos++;
				assign();

			}
		}, 2000);
	}


	public void timeenew(final int queslen, final int[] ansClicked,
						 final int ansLen, final String[] answer, final String[] ques) {


		// Ten-second answer window ticking every 1000 ms. For example, 7400 ms left shows progress
		// 7. The cast applies before the division, which is harmless below 2^31 ms.
		waitTimer = new CountDownTimer(10000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {

				// mr_correct and iw_correct read this flag to decide whether the countdown must be
				// cancelled.
				isRunning = true;

				if (millisUntilFinished != 0) {

					System.out.println("--- " + millisUntilFinished / 1000);
					waveProgress.setVisibility(View.VISIBLE);

					int time = (int) millisUntilFinished / 1000;
					waveProgress.setProgress(time);

				} else {
					onFinish();
				}

			}

			@Override
			public void onFinish() {

				waveProgress.setVisibility(View.GONE);
				isRunning = false;
				waitTimer.cancel();

				// sets picks the option array: 1 is but1 (mr_*) and 2 is but (iw_*). Any other
				// value only hides the progress view.
				if (sets == 1) {

					mr_correct1(queslen, ansClicked, ansLen, answer, ques);

				} else if (sets == 2) {

					iw_correct1(queslen, ansClicked, ansLen, answer, ques);
				}
			}
		}.start();
	}


	/**
	 * Awards 1 point in "Practice" mode and 2 in any other mode. The award goes to both test_right
	 * and total_points, and only the first time a uid is answered right in that mode.
	 */
	public void storePoints(){

		// type must be non-null here, because equals is called on it.
		if (type.equals("Practice")) {

			Cursor c5 = myDB.rawQuery("SELECT * FROM test_right WHERE uid='"
					+ uid[pos] + "' and type='Practice'", null);
			if (c5.getCount() == 0) {
				myDB.execSQL("INSERT INTO test_right (date,points,uid,type) values ('"
						+ MainActivity.getDate()
						+ "','" + 1
						+ "','"
						+ uid[pos] + "','Practice');");

				myDB.execSQL("INSERT INTO total_points (date,points) values ('"
						+ MainActivity.getDate()
						+ "','" + 1 + "');");

			}
		} else {
			Cursor c5 = myDB.rawQuery(
					"SELECT * FROM test_right WHERE uid='"
							+ uid[pos] + "' and type='Test' ",
					null);
			if (c5.getCount() == 0) {
				myDB.execSQL("INSERT INTO test_right (date,points,uid,type) values ('"
						+ MainActivity.getDate()
						+ "','" + 2
						+ "','"
						+ uid[pos] + "','Test');");

				myDB.execSQL("INSERT INTO total_points (date,points) values ('"
						+ MainActivity.getDate()
						+ "','" + 2 + "');");

			}
		}


	}

}
