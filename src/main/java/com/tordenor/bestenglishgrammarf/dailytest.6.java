package com.tordenor.bestenglishgrammarf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import java.util.Timer;
import java.util.TimerTask;

// Answer checking, timing and navigation of the daily test screen.
@SuppressWarnings("deprecation")
public class dailytest extends ActionBarActivity implements
		View.OnClickListener, View.OnTouchListener, OnChartValueSelectedListener {

	static SharedPreferences mPreferences;
	CheckBox[] but;
	CheckBox[] but1;
	EditText edtans1, edtans2, edtans3, edtans4, edtcoans1, edtcoans2;
	int pos = 0;
	String str = "";
	String str1 = "";
	int queslen, ansLen, t, dia = 0;
	Timer t1;
	int sets;
	int[] ansClicked;
	CountDownTimer waitTimer;
	WaterWaveProgress waveProgress;
	String[] costored, iwstored, uid, mfstored, mrstored;
	String[] ques, answers,answer;
	SharedPreferences.Editor edit;
	SharedPreferences gram;
	SQLiteDatabase db;
	DataBaseHelper myDbHelper;
	String strDate;
	TextView txtmfans;
	boolean isRunning = false;

	// Checks the four fill-in answers against the '$'-separated answer key.
	public void mfans() {
		
		// The key is split on '$' as a regex, so it must have at least four parts. With fewer, the
		// comparisons below throw ArrayIndexOutOfBoundsException.
		String ques1[] = answers[pos].split("\\$");
		// Nothing happens until all four fields are filled, so a partly filled answer is neither
		// graded nor saved.
		if (edtans1.getText().length() == 0 || edtans2.getText().length() == 0
			|| edtans3.getText().length() == 0 || edtans4.getText().length() == 0) 
				 {
			  
			
	} else {
			// The fields are locked before grading so the saved and coloured answer cannot change
			// during the delay before the next question.
			edtans1.setEnabled(false);
			edtans2.setEnabled(false);
			edtans3.setEnabled(false);
			edtans4.setEnabled(false);
			for (int i = 0; i < ques1.length; i++) {

				// The answer is stored in the key's own '$' format. For example, "is", "are",
				// "was" and "were" become "is$are$was$were".
				mfstored[pos] = edtans1.getText().toString() 
					 	+ "$"
				
						+ edtans2.getText().toString() 
					  	+ "$"
				
						+ edtans3.getText().toString()
						+ "$"
					 
						+ edtans4.getText().toString();
						

			}
			db = myDbHelper.getWritableDatabase();
			db.execSQL("UPDATE daily_save SET ans_pos=? where uid=?;",
					new Object[] { mfstored[pos], uid[pos] });
			// Matching ignores case, so "Is" counts as a match for "is".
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
			if (edtans1.getText().toString().equalsIgnoreCase(ques1[0])
					&& edtans2.getText().toString().equalsIgnoreCase(ques1[1])
					&& edtans3.getText().toString().equalsIgnoreCase(ques1[2])
					&& edtans4.getText().toString().equalsIgnoreCase(ques1[3])) {

				// ques_att is '1' only when all four parts match, and '2' otherwise.
				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE daily_save SET ques_att='1' where uid='"
						+ uid[pos] + "' ;");

			} else {

				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE daily_save SET ques_att='2' where uid='"
						+ uid[pos] + "' ;");

				// The full key is shown only after a wrong answer.
				txtmfans.setVisibility(View.VISIBLE);

				txtmfans.setText("1." + ques1[0] + "," + "2." + ques1[1] + ","
						+ "3." + ques1[2] + "," + "4." + ques1[3]);

			}
			// pos advances only after 2 s, so the coloured fields stay visible and uid[pos] still
			// names this question for the writes above.
			Handler mHandler2 = new Handler();
			mHandler2.postDelayed(new Runnable() {
		
				@Override
				public void run() {
					pos++;
					assign();

				}
			}, 2000);
		}
	}
	public void coans() {
		
		String ques1[] = answers[pos].split("\\$");
		// Only keys with one or two '$' parts are handled. Any other length leaves the screen
		// unchanged.
		if(ques1.length==1)
		{
			if (edtcoans1.getText().length() == 0) 
			{
		  
			}
		else 
		{
				edtcoans1.setEnabled(false);
				edtcoans1.setFocusable(false);
			for (int i = 0; i < ques1.length; i++)
			{

				costored[pos] = edtcoans1.getText().toString();

			}
			db = myDbHelper.getWritableDatabase();
			db.execSQL("UPDATE daily_save SET ans_pos=? where uid=?;",
					new Object[] { costored[pos], uid[pos] });
			if (edtcoans1.getText().toString().equalsIgnoreCase(ques1[0])) 
			{
				edtcoans1.setBackgroundResource(R.drawable.iw_right);
			}
			else 
			{
				edtcoans1.setBackgroundResource(R.drawable.iw_rong);
			}
			if (edtcoans1.getText().toString().equalsIgnoreCase(ques1[0]))
			{
				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE daily_save SET ques_att='1' where uid='"
						+ uid[pos] + "' ;");

			} 
			else 
			{

				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE daily_save SET ques_att='2' where uid='"
						+ uid[pos] + "' ;");

				txtmfans.setVisibility(View.VISIBLE);

				txtmfans.setText("1." + ques1[0]);
				
			}
			// Completion answers wait 3 s before moving on, compared with 2 s for the fill-in
			// answers.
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
		else if (ques1.length == 2) {
			if (edtcoans1.getText().length() == 0
					|| edtcoans2.getText().length() == 0) {
			   
			} else {
				edtcoans1.setEnabled(false);
				edtcoans2.setEnabled(false);
				edtcoans1.setFocusable(false);
				edtcoans2.setFocusable(false);
				for (int i = 0; i < ques1.length; i++) {

					costored[pos] = edtcoans1.getText().toString() + "$"
							+ edtcoans2.getText().toString();

				}
				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE daily_save SET ans_pos=? where uid=?;",
						new Object[] { costored[pos], uid[pos] });
				if (edtcoans1.getText().toString().equalsIgnoreCase(ques1[0])) {
					edtcoans1.setBackgroundResource(R.drawable.iw_right);
				} else {
					edtcoans1.setBackgroundResource(R.drawable.iw_rong);
				}
				if (edtcoans2.getText().toString().equalsIgnoreCase(ques1[1])) {
					edtcoans2.setBackgroundResource(R.drawable.iw_right);
				} else {
					edtcoans2.setBackgroundResource(R.drawable.iw_rong);
				}
				if (edtcoans1.getText().toString().equalsIgnoreCase(ques1[0])
						&& edtcoans2.getText().toString()
								.equalsIgnoreCase(ques1[1])) {
					db = myDbHelper.getWritableDatabase();
					db.execSQL("UPDATE daily_save SET ques_att='1' where uid='"
							+ uid[pos] + "' ;");

				} else {

					db = myDbHelper.getWritableDatabase();
					db.execSQL("UPDATE daily_save SET ques_att='2' where uid='"
							+ uid[pos] + "' ;");

					txtmfans.setVisibility(View.VISIBLE);

					txtmfans.setText("1." + ques1[0] + "2." + ques1[1]);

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
	@Override
	protected void onResume() {
		super.onResume();
		// Each resume starts a new Timer, and onPause cancels it. The remaining time lives in
		// preferences, so the countdown resumes where it stopped.
		timee();
	}

	public void onPause() {
		super.onPause();
		t1.cancel();
	}

	// Counts the stored "randomtime" down once a second and flags "randomtime1" when it runs out.
	public void timee() {
		t1 = new Timer();
		t1.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				t = Integer.parseInt(mPreferences.getInt("randomtime", 0) + "");
				if (t > 0) {
					--t;
					System.out.println("times---" + t);
					sharedPrefAddInt("randomtime", t, mPreferences);
				} else {
					sharedPrefAddInt("randomtime1", 1, mPreferences);
					t1.cancel();
				}
			}
		}, 1000, 1000);
	}


	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean tt = false;
		if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
			// Back is handed to onBackPressed and reports false. Menu is consumed. Home only stops
			// the countdown.
			onBackPressed();
		} else if (keyCode == android.view.KeyEvent.KEYCODE_MENU) {
			tt = true;
		} else if (keyCode == android.view.KeyEvent.KEYCODE_HOME) {
			try {
				t1.cancel();

			} catch (Exception e) {
				System.out.println();
			}

		} else {

			tt = super.onKeyDown(keyCode, event);
		}

		return tt;

	}

	public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

		if (e == null)
			return;

		Log.i("VAL SELECTED", "Value: " + e.getVal() + ", xIndex: "
				+ e.getXIndex() + ", DataSet index: " + dataSetIndex);
		
		// Slices 0 to 3 set review2/click2 to 0/3, 1/1, 1/2 and 0/4, then restart this screen so
		// it reads those values. Any other index does nothing.
		if(e.getXIndex()==0)
		{
		edit.putInt("review2", 0);
		edit.commit();
		edit.putInt("click2", 3);
		edit.commit();
		dia=0;
		Intent sma = new Intent(dailytest.this, dailytest.class);

		// finish comes before startActivity, so the old screen does not remain in the back stack.
		finish();
		startActivity(sma);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		}
		else if(e.getXIndex()==1)
		{

			edit.putInt("review2", 1);
			edit.commit();
			edit.putInt("click2", 1);
			edit.commit();
			dia=1;
			Intent sma = new Intent(dailytest.this, dailytest.class);

			finish();
			startActivity(sma);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		}	
		else if(e.getXIndex()==2)
		{
			edit.putInt("review2", 1);
			edit.commit();
			edit.putInt("click2", 2);
			edit.commit();
			dia=1;
			Intent sma = new Intent(dailytest.this, dailytest.class);

			finish();
			startActivity(sma);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		}
		
		else if(e.getXIndex()==3)
		{
			edit.putInt("review2", 0);
			edit.commit();
			edit.putInt("click2", 4);
			edit.commit();
			dia=0;
			Intent sma = new Intent(dailytest.this, dailytest.class);

			finish();
			startActivity(sma);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		}
	
	
	}

	@Override
	public void onNothingSelected() {
		Log.i("PieChart", "nothing selected");
	}
	public static void sharedPrefAddInt(String one, int two, SharedPreferences mPreferences) {
		// commit writes synchronously, so the value is stored before the next tick reads it.
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putInt(one, two);
		editor.commit();
	}

	public void mr_correct() {
		
		waveProgress.setVisibility(View.GONE);
		// The countdown is cancelled first so its onFinish cannot also run mr_correct1 and advance
		// pos a second time.
		waitTimer.cancel();
		isRunning = false;
		
		Handler mHandler1 = new Handler();
		mHandler1.postDelayed(new Runnable() {

			
			@Override
			public void run() {
				// ansClicked[i] is the ques index chosen in slot i, or -1 if slot i was not
				// chosen. A chosen option turns green if its text appears anywhere in answer and
				// red otherwise. An unchosen correct option is only shown green.
				for (int i = 0; i < queslen; i++) {
					System.out.println("i = " + i);

					if (ansClicked[i] != -1) {
						int tmp = 0;
						for (int j = 0; j < ansLen; j++) {
							if (ques[ansClicked[i]].equals(answer[j])) {
								but1[i].setTextColor(Color.parseColor("#5BDB6B"));

								but1[i].setBackgroundResource(0);

								tmp = 1;

								db = myDbHelper.getWritableDatabase();
								db.execSQL("UPDATE daily_save SET ques_att='1' where uid='"
										+ uid[pos] + "' ;");

							}
						}
						if (tmp == 0) {
							but1[i].setTextColor(Color
									.parseColor("#EC3C3C"));

							but1[i].setBackgroundResource(0);

							db = myDbHelper.getWritableDatabase();
							db.execSQL("UPDATE daily_save SET ques_att='2' where uid='"
									+ uid[pos] + "' ;");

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
		}, 500);
		// Colours appear after 0.5 s. At 2 s the choice is saved and a testreview row is added,
		// and only after that does pos move on.
		Handler mHandler6 = new Handler();
		mHandler6.postDelayed(new Runnable() {
		
			
			@Override
			public void run() {

				mrstored[pos] = str1;
				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE daily_save SET ans_pos=? where uid=?;",
						new Object[] { str1, uid[pos] });
				
				// recount and strDate label the review row. A missing recount is written as 0.
				int recount = gram.getInt("recount", 0);
				
				db = myDbHelper.getWritableDatabase();
				
				ContentValues cv = new ContentValues();
				cv.put("uid", uid[pos]);
				cv.put("clickid", str1);
				cv.put("date", strDate);
				cv.put("count", recount);
				cv.put("testtype", "daily");
	
				db.insert("testreview", null, cv);
				System.out.println(uid[pos]+"--"+strDate+"--"+recount);
				System.out.println("Data added to testreview table");
					
				// The database is closed here. Later writes reopen it through getWritableDatabase.
				db.close();
				
				pos++;
				assign();

			}
		}, 2000);
		
		
	}

	public void iw_correct() {
		
		waveProgress.setVisibility(View.GONE);
		waitTimer.cancel();
		isRunning = false;
		
		Handler mHandler1 = new Handler();
		// Here the colouring runs after only 100 ms, and no testreview row is written.
		mHandler1.postDelayed(new Runnable() {

			@Override
			public void run() { 
				for (int i = 0; i < queslen; i++) {
					System.out.println("i = " + i);

					if (ansClicked[i] != -1) {
						int tmp = 0;
						for (int j = 0; j < ansLen; j++) {
							if (ques[ansClicked[i]].equals(answer[j])) {
								but[i].setTextColor(Color.parseColor("#5BDB6B"));

								but[i].setBackgroundResource(0);

								tmp = 1;

								db = myDbHelper.getWritableDatabase();
								db.execSQL("UPDATE daily_save SET ques_att='1' where uid='"
										+ uid[pos] + "' ;");

							}
						}
						if (tmp == 0) {
							but[i].setTextColor(Color
									.parseColor("#EC3C3C"));

							but[i].setBackgroundResource(0);


							db = myDbHelper.getWritableDatabase();
							db.execSQL("UPDATE daily_save SET ques_att='2' where uid='"
									+ uid[pos] + "' ;");

						}
					} else {
						for (int j = 0; j < ansLen; j++) {
							if (ques[i].equals(answer[j])) {

								but[i].setTextColor(Color.parseColor("#5BDB6B"));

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

				iwstored[pos] = str;
				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE daily_save SET ans_pos=? where uid=?;",
						new Object[] { str, uid[pos] });
				pos++;
				assign();

			}
		}, 2000);
		
		
	}

	/**
	 * This is the timeout path. Nothing is saved, the correct options are revealed, and the screen
	 * moves on after 2 s.
	 */
	public void mr_correct1() {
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

								but1[i].setTextColor(Color.parseColor("#5BDB6B"));

								but1[i].setBackgroundResource(0);

							}
						}

					}

				}

			}
		}, 500);

		Handler mHandler6 = new Handler();
		mHandler6.postDelayed(new Runnable() {

			
			@Override
			public void run() {

				pos++;
				assign();

			}
		}, 2000);
	}
	public void iw_correct1() {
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

								but[i].setTextColor(Color.parseColor("#5BDB6B"));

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

	// Ten-second answer countdown shown on the wave progress view.
	public void timeenew() {
		
		// There are 10 s in 1 s steps, and the first tick fires at once. Progress is whole seconds
		// left, so 9500 ms shows 9.
		waitTimer = new CountDownTimer(10000, 1000) {
			
			@Override
			public void onTick(long millisUntilFinished) {

				isRunning = true;
				if (millisUntilFinished != 0) {		

				System.out.println("--- " + millisUntilFinished / 1000);
				waveProgress.setVisibility(View.VISIBLE);
				int i = (int) millisUntilFinished / 1000;
				waveProgress.setProgress(i);
			} 
			else {
					onFinish();
					
				}		
				
				
			}

			@Override
			public void onFinish() {
				waveProgress.setVisibility(View.GONE);
				isRunning = false;
				waitTimer.cancel();
				
				
				// sets chooses the timeout handler: 1 for the multiple-response check, 2 for the
				// other. Any other value only hides the wave.
				if(sets==1) {
					mr_correct1();
				} else if(sets==2) {
					iw_correct1();
				}

			}
		}.start();
	}
	
	private boolean isNetworkAvailable() {
	    ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connec.getActiveNetworkInfo();
	    // getActiveNetworkInfo returns null when there is no active network, which counts as
	    // unavailable.
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
	
}
