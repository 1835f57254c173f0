package com.tordenor.bestenglishgrammarf;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Activity that steps through a list of questions one at a time for type "Practice" or "Test". A
 * non-zero "review" preference turns on display mode, where correct answers are highlighted and
 * clicks are not graded.
 */
public class practice extends ActionBarActivity implements OnClickListener,View.OnTouchListener,
		OnChartValueSelectedListener {

	/**
	 * pos indexes the per-question arrays (uid, qtype, options, questions, answers, header, rw,
	 * right). assign() keeps it within 0..totalquestions-1.
	 */
	int pos = 0, sets;
	String strDate;
	Button preview, next, choice1, choice2, choice3, choice4, btnoption1,
			btnoption2, btnoption3, btnoption4, btncoopt1, btncoopt2, btncoopt3,
			btncoopt4, btncoopt5, btncoopt6;
	TextView txtquestion, txtlevel, txtheader, txtmfans, txtcoques1,
			txtcoques2, btnq, btna, btnques1, btnques2, btnques3, btnques4;
	EditText edtans1, edtans2, edtans3, edtans4, edtcoans1, edtcoans2;
	FrameLayout frameq, frameques1, frameques2, frameques3, frameques4,
			frameoption1, frameoption2;
	LinearLayout linerquestions, linerpredicate, linercoques, linercoques1,
			linercoques2, linercoans, framechoice1, framechoice3, first;
	ProgressBar progress;
	PredicateLayoutUser predicate;
	String type, pramaintopic, prasubtopic1, str = "", str1 = "",
			prasubtopic12, options[], questions[], answers[],
			rw[], header[], topics_Id[], uid[], qtype[];
	WaterWaveProgress waveProgress;
	CheckBox[] but, but1;
	DataBaseHelper myDbHelper;
	SharedPreferences mPreferences, gram;
	/**
	 * right[] holds each question's ques_att as last loaded from the database.
	 */
	int totalquestions, cnt = 0, cnt1 = 0, right[], k = 0, recount, review;
	SQLiteDatabase db;
	Cursor c1;
	SharedPreferences.Editor edit;
	Handler mHandler;
	Chronometer time;
	CountDownTimer waitTimer;
	/**
	 * Chronometer offset: base minus now, which is negative while the clock runs.
	 */
	long timeWhenStopped = 0;
	/**
	 * True while waitTimer counts down. It is checked before every cancel or restart.
	 */
	boolean isRunning = false;

	/**
	 * Loads the question at pos and lays it out by its qtype (TF, MC, MR, FB, IW, MF, CO). Open
	 * questions get listeners that grade, store the result and advance. Answered ones are shown
	 * read-only, with the pick and the correct answer marked. Called again after each answer once
	 * pos has moved on.
	 */
	public void assign() {

		// The selection counters for MR (cnt1) and IW (cnt) restart from 0 for each question, and
		// any countdown still running from the previous question is stopped.
		cnt1 = 0;
		cnt = 0;
		waveProgress.setVisibility(View.GONE);
		// sets stays 0 here and becomes 1 for an MR question and 2 for an IW question.
		sets = 0;
		if (isRunning) {
			waitTimer.cancel();
			isRunning = false;
		}
		if (pos == 0) {
			preview.setVisibility(View.INVISIBLE);

		} else {
			preview.setVisibility(View.VISIBLE);
		}
		review = gram.getInt("review", 0);
		edit.commit();
		// Both branches show next, so it stays visible on the last question and a press there
		// reaches the end-of-run path below.
		if (pos == totalquestions - 1 && review == 0) {
			next.setVisibility(View.VISIBLE);
		} else {
			next.setVisibility(View.VISIBLE);
		}
		next.setClickable(true);
		preview.setClickable(true);
		// An out-of-range pos is pushed back by one step. Below 0 it is only corrected, and the
		// screen keeps the previous question.
		if (pos < 0) {
			pos++;
			System.out.println("can not move previous");
		} else if (pos >= totalquestions) {
			pos--;
			System.out.println("can not move next");

			details();
		} else {
			db = myDbHelper.getReadableDatabase();
			Cursor c1 = db.rawQuery("select * from questiontable where uid='" + uid[pos] + "'  ", null);
			// Assumes a row exists for uid[pos]. On an empty cursor the getInt below throws.
			c1.moveToFirst();
			System.out.println("select * from questiontable where uid='" + uid[pos] + "'");
			// As written in this method, ques_att is 1 for answered right, 2 for answered wrong
			// and 3 for shown but not answered. The read-only branch reads ans_pos (rw) in three
			// forms: the 1-based button for TF, MC and FB, a comma list of picked indexes for MR
			// and IW, and "$"-separated entries for MF and CO.
			right[pos] = c1.getInt(c1.getColumnIndex("ques_att"));
			rw[pos] = c1.getString(c1.getColumnIndex("ans_pos"));
			// Any value other than 1 or 2 (0, 3 or anything else) means the question is still open
			// and is laid out for answering. Values 1 and 2 go to the read-only branch at the end.
			if (right[pos] != 1 && right[pos] != 2) {
				System.out.println("topic id ----:" + topics_Id[pos]);
				int re = gram.getInt("review", 0);
				edit.commit();
				// Only outside review mode is the question marked as seen and counted toward the
				// interstitial.
				if (right[pos] != 1 && right[pos] != 2 && re == 0) {
					db = myDbHelper.getWritableDatabase();
					db.execSQL("UPDATE questiontable SET ques_att='3'"
							+ "where uid='" + uid[pos] + "' ;");
					System.out.println("UPDATE questiontable SET ques_att='3'"
							+ "where uid='" + uid[pos] + "' ;");
					MainActivity.sharedPrefAddInt("indpra", mPreferences.getInt("indpra", 0) + 1, mPreferences);
					// Every 15th counted view tries the interstitial. The counter goes back to 0
					// even when no ad was loaded, so the next attempt is again 15 views away.
					if (mPreferences.getInt("indpra", 0) == 15) {
						if (MainActivity.quesinterstitialAd != null && MainActivity.quesinterstitialAd.isLoaded()) {
							MainActivity.quesinterstitialAd.show();
							MainActivity.loadInterstialAdd1(getBaseContext());

						}
						MainActivity.sharedPrefAddInt("indpra", 0, mPreferences);
					}
				}

				// Only Test mode shows the chronometer, and only outside review.
				if (type.equals("Practice")) {
					time.setVisibility(View.INVISIBLE);

				} else if (type.equals("Test")) {
					review = gram.getInt("review", 0);
					edit.commit();
					if (review == 0) {
						time.setVisibility(View.VISIBLE);
						// timeWhenStopped is base minus now, i.e. minus the elapsed time, so
						// adding it to the new now keeps the same elapsed value. Example: a base
						// 30 s ago gives -30000 ms, the new base is again 30 s ago, and the
						// display resumes at 00:30 instead of restarting.
						timeWhenStopped = time.getBase() - SystemClock.elapsedRealtime();
						time.stop();
						time.setBase(SystemClock.elapsedRealtime() + timeWhenStopped);
						time.start();

					} else {
						time.setVisibility(View.INVISIBLE);
					}

				}
				System.out.println("atten----:" + right[pos]);
				// Clears the MR and IW checkboxes of the previous question. The four choice
				// buttons are reused, so their background and clickability are reset below.
				predicate.removeAllViews();
				linerpredicate.setVisibility(View.VISIBLE);
				choice1.setVisibility(View.GONE);
				choice2.setVisibility(View.GONE);
				choice3.setVisibility(View.GONE);
				choice4.setVisibility(View.GONE);
				choice1.setBackgroundResource(R.drawable.listback_2);
				choice2.setBackgroundResource(R.drawable.listback_2);
				choice3.setBackgroundResource(R.drawable.listback_2);
				choice4.setBackgroundResource(R.drawable.listback_2);
				choice1.setClickable(true);
				choice2.setClickable(true);
				choice3.setClickable(true);
				choice4.setClickable(true);
				// For example, pos 4 of 20 shows "5/20" and a progress of 5 out of 20.
				txtlevel.setText((pos + 1) + "/" + totalquestions);
				progress.setMax(totalquestions);
				progress.setProgress(pos + 1);
				// qty must be non-null. An unknown type leaves only the views cleared above.
				final String qty = qtype[pos];
				if (qty.equals("TF")) {

					frameq.setVisibility(View.GONE);
					frameques1.setVisibility(View.GONE);
					frameques2.setVisibility(View.GONE);
					frameques3.setVisibility(View.GONE);
					frameques4.setVisibility(View.GONE);
					frameoption1.setVisibility(View.GONE);
					frameoption2.setVisibility(View.GONE);
					linercoques.setVisibility(View.GONE);
					linercoques1.setVisibility(View.GONE);
					linercoques2.setVisibility(View.GONE);
					linercoans.setVisibility(View.GONE);
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);
					String tfoption = options[pos];
					// Options are "$"-separated, and "$" is a regex metacharacter, so it is
					// escaped. TF needs at least two parts or first[1] throws. Java's split drops
					// trailing empty parts, so "True$" yields one part.
					String[] first = tfoption.split("\\$");
					int length = first.length;
					choice1.setVisibility(View.VISIBLE);
					choice2.setVisibility(View.VISIBLE);
					framechoice1.setVisibility(View.VISIBLE);
					linerquestions.setVisibility(View.VISIBLE);

					txtheader.setText(header[pos]);
					txtquestion.setText(questions[pos]);
					choice1.setText(first[0]);
					choice2.setText(first[1]);

					// In review mode the correct choice is highlighted at once, and clicks then
					// skip grading.
					if (review != 0) {
						String answer = answers[pos];

						if (answer.equalsIgnoreCase(choice2.getText().toString())) {
							choice2.setBackgroundResource(R.drawable.iw_right);
						} else if (answer.equalsIgnoreCase(choice1.getText().toString())) {
							choice1.setBackgroundResource(R.drawable.iw_right);
						}
					}

					// Click On option1
					choice1.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							// The review flag is read again at click time instead of using the
							// value from when the screen was built.
							review = gram.getInt("review", 0);
							edit.commit();
							if (review == 0) {
								choice1.setClickable(false);
								choice2.setClickable(false);
								choice3.setClickable(false);
								choice4.setClickable(false);
								String answer = answers[pos];
								// Navigation is blocked during the delay so pos cannot change
								// before the delayed pos++. assign() makes both buttons clickable
								// again.
								next.setClickable(false);
								preview.setClickable(false);
								if (answer.equalsIgnoreCase(choice1.getText()
										.toString())) {
									choice1.setBackgroundResource(R.drawable.iw_right);
									Handler mHandler = new Handler();
									// Advancing waits 1500 ms so the right/wrong drawables stay on
									// screen. pos++ runs later, so the database writes below still
									// use the current question's uid. With 10 questions, answering
									// index 9 moves pos to 10, and assign() steps it back to 9 and
									// calls details().
									mHandler.postDelayed(new Runnable() {
										public void run() {
											pos++;
											assign();
										}
									}, 1500L);
									// ques_att 1 marks a right answer. storePoints() runs only on
									// a right answer.
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ques_att='1'"
											+ " where uid='"
											+ uid[pos]
											+ "' ;");

									storePoints();

								} else {
									choice1.setBackgroundResource(R.drawable.iw_rong);

									if (answer.equalsIgnoreCase(choice2.getText().toString())) {
										choice2.setBackgroundResource(R.drawable.iw_right);
									}
									Handler mHandler = new Handler();
									mHandler.postDelayed(new Runnable() {
										public void run() {
											pos++;
											assign();
										}
									}, 1500L);
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ques_att='2'"
											+ " where uid='"
											+ uid[pos]
											+ "';");
								}
								// ans_pos records which button was pressed (1 here), whether right
								// or wrong. The read-only branch uses it to mark the pick.
								db = myDbHelper.getWritableDatabase();
								db.execSQL("UPDATE questiontable SET ans_pos='1'"
										+ " where uid='" + uid[pos] + "';");
							}
							// This part sits outside the review check, so every click, including
							// clicks in review mode, adds a testreview row. count comes from the
							// "recount" preference and defaults to 0.
							int recount = gram.getInt("recount", 0);
							db = myDbHelper.getWritableDatabase();
							ContentValues cv = new ContentValues();
							cv.put("uid", uid[pos]);
							cv.put("clickid", 1);

							cv.put("date", strDate);
							cv.put("count", recount);
							cv.put("testtype", type);
							// The title is the most specific non-empty topic: prasubtopic12, else
							// prasubtopic1, else pramaintopic. The last condition is always true
							// when reached. Each topic string must be non-null, since equals is
							// called on it.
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
						}
					});

					// Same flow as choice1, recording button 2.
					choice2.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							review = gram.getInt("review", 0);
							edit.commit();
							if (review == 0) {
								choice1.setClickable(false);
								choice2.setClickable(false);
								choice3.setClickable(false);
								choice4.setClickable(false);
								String answer = answers[pos];
								next.setClickable(false);
								preview.setClickable(false);
								if (answer.equalsIgnoreCase(choice2.getText()
										.toString())) {
									choice2.setBackgroundResource(R.drawable.iw_right);
									Handler mHandler = new Handler();
									mHandler.postDelayed(new Runnable() {
										public void run() {
											pos++;
											assign();
										}
									}, 1500L);
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ques_att='1'"
											+ " where uid='"
											+ uid[pos]
											+ "' ;");

									storePoints();

								} else {
									choice2.setBackgroundResource(R.drawable.iw_rong);

									if (answer.equalsIgnoreCase(choice1.getText().toString())) {
										choice1.setBackgroundResource(R.drawable.iw_right);
									}
									Handler mHandler = new Handler();
									mHandler.postDelayed(new Runnable() {
										public void run() {
											pos++;
											assign();
										}
									}, 1500L);
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ques_att='2'"
											+ " where uid='"
											+ uid[pos]
											+ "';");
								}
								db = myDbHelper.getWritableDatabase();
								db.execSQL("UPDATE questiontable SET ans_pos='2'"
										+ " where uid='" + uid[pos] + "';");
							}
							int recount = gram.getInt("recount", 0);
							db = myDbHelper.getWritableDatabase();
							ContentValues cv = new ContentValues();
							cv.put("uid", uid[pos]);
							cv.put("clickid", 2);

							cv.put("date", strDate);
							cv.put("count", recount);
							cv.put("testtype", type);
							if (!prasubtopic12.equals("")) {
								cv.put("title", prasubtopic12);
							} else if (!prasubtopic1.equals("")) {
								cv.put("title", prasubtopic1);
							} else if (prasubtopic12.equals("")
									&& prasubtopic1.equals("")) {
								cv.put("title", pramaintopic);

							}
							db.insert("testreview", null, cv);
							System.out.println(uid[pos] + "--" + strDate + "--"
									+ recount);
							System.out.println("Data added to testreview table");
							db.close();
						}
					});
				}

				else if (qty.equals("MC")) {

					frameq.setVisibility(View.GONE);
					frameques1.setVisibility(View.GONE);
					frameques2.setVisibility(View.GONE);
					frameques3.setVisibility(View.GONE);
					frameques4.setVisibility(View.GONE);
					frameoption1.setVisibility(View.GONE);
					frameoption2.setVisibility(View.GONE);
					linercoques.setVisibility(View.GONE);
					linercoques1.setVisibility(View.GONE);
					linercoques2.setVisibility(View.GONE);
					linercoans.setVisibility(View.GONE);
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);
					String tfoption = options[pos];
					String[] first = tfoption.split("\\$");
					int optlen = first.length;
					String ggfg = questions[pos];
					// This is the length of the question text, not of the options. An empty
					// question hides the question row so only the choices show.
					int optlen1 = ggfg.length();
					linerpredicate.setVisibility(View.GONE);
					// Only two or four options are laid out. Any other count leaves all choice
					// buttons hidden.
					if (optlen == 2) {
						framechoice1.setVisibility(View.VISIBLE);
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						if (optlen1 > 0) {
							linerquestions.setVisibility(View.VISIBLE);
						} else {
							linerquestions.setVisibility(View.GONE);
						}
						txtheader.setText(header[pos]);
						txtquestion.setText(questions[pos]);
						choice1.setText(first[0]);
						choice2.setText(first[1]);
						if (review != 0) {
							String answer = answers[pos];

							if (answer.equalsIgnoreCase(choice2.getText().toString())) {
								choice2.setBackgroundResource(R.drawable.iw_right);
							} else if (answer.equalsIgnoreCase(choice1.getText().toString())) {
								choice1.setBackgroundResource(R.drawable.iw_right);
							}
						}
						// Click On option1
						choice1.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								review = gram.getInt("review", 0);
								edit.commit();
								if (review == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String answer = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (answer.equalsIgnoreCase(choice1.getText().toString())) {
										choice1.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500L);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1'"
												+ " where uid='"
												+ uid[pos]
												+ "' ;");

										storePoints();
									} else {
										choice1.setBackgroundResource(R.drawable.iw_rong);

										if (answer.equalsIgnoreCase(choice2.getText().toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500L);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2'"
												+ " where uid='"
												+ uid[pos]
												+ "';");
									}
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='1'"
											+ " where uid='" + uid[pos] + "';");
								}
								// In this handler the review row is written only when type is
								// "Test", and it carries no testtype column.
								if (type.equals("Test")) {
									int recount = gram.getInt("recount", 0);
									db = myDbHelper.getWritableDatabase();
									ContentValues cv = new ContentValues();
									cv.put("uid", uid[pos]);
									cv.put("clickid", 1);

									cv.put("date", strDate);
									cv.put("count", recount);
									if (!prasubtopic12.equals("")) {
										cv.put("title", prasubtopic12);
									} else if (!prasubtopic1.equals("")) {
										cv.put("title", prasubtopic1);
									} else if (prasubtopic12.equals("")
											&& prasubtopic1.equals("")) {
										cv.put("title", pramaintopic);
									}
									db.insert("testreview", null, cv);
									System.out.println(uid[pos] + "--" + strDate
											+ "--" + recount);
									System.out
											.println("Data added to testreview table");
									db.close();
								}

							}
						});
						choice2.setOnClickListener(new OnClickListener() {
							public void onClick(View arg0) {
								review = gram.getInt("review", 0);
								edit.commit();
								if (review == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String answer = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (answer.equalsIgnoreCase(choice2.getText()
											.toString())) {
										choice2.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500L);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1'"
												+ " where uid='"
												+ uid[pos]
												+ "' ;");

										storePoints();
									} else {
										choice2.setBackgroundResource(R.drawable.iw_rong);

										if (answer.equalsIgnoreCase(choice1.getText()
												.toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500L);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2'"
												+ " where uid='"
												+ uid[pos]
												+ "';");
									}
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='2'"
											+ " where uid='" + uid[pos] + "';");
								}
								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 2);

								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", type);
								if (!prasubtopic12.equals("")) {
									cv.put("title", prasubtopic12);
								} else if (!prasubtopic1.equals("")) {
									cv.put("title", prasubtopic1);
								} else if (prasubtopic12.equals("")
										&& prasubtopic1.equals("")) {
									cv.put("title", pramaintopic);

								}
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out.println("Data added to testreview table");
								db.close();
							}
						});
					} else if (optlen == 4) {
						framechoice1.setVisibility(View.VISIBLE);
						framechoice3.setVisibility(View.VISIBLE);
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						choice3.setVisibility(View.VISIBLE);
						choice4.setVisibility(View.VISIBLE);
						if (optlen1 > 0) {
							linerquestions.setVisibility(View.VISIBLE);
						} else {
							linerquestions.setVisibility(View.GONE);
						}
						txtheader.setText(header[pos]);
						txtquestion.setText(questions[pos]);
						choice1.setText(first[0]);
						choice2.setText(first[1]);
						choice3.setText(first[2]);
						choice4.setText(first[3]);

						if (review != 0) {
							String answer = answers[pos];

							if (answer.equalsIgnoreCase(choice2.getText().toString())) {
								choice2.setBackgroundResource(R.drawable.iw_right);
							} else if (answer.equalsIgnoreCase(choice1.getText().toString())) {
								choice1.setBackgroundResource(R.drawable.iw_right);
							} else if (answer.equalsIgnoreCase(choice3.getText().toString())) {
								choice3.setBackgroundResource(R.drawable.iw_right);
							} else if (answer.equalsIgnoreCase(choice4.getText().toString())) {
								choice4.setBackgroundResource(R.drawable.iw_right);
							}
						}

						// Click On option1
						choice1.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								review = gram.getInt("review", 0);
								edit.commit();
								if (review == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String answer = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (answer.equalsIgnoreCase(choice1.getText()
											.toString())) {
										choice1.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500L);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1'"
												+ " where uid='"
												+ uid[pos]
												+ "';");
										storePoints();
									} else {
										choice1.setBackgroundResource(R.drawable.iw_rong);

										if (answer.equalsIgnoreCase(choice2
												.getText().toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (answer.equalsIgnoreCase(choice3
												.getText().toString())) {
											choice3.setBackgroundResource(R.drawable.iw_right);
										} else if (answer.equalsIgnoreCase(choice4
												.getText().toString())) {
											choice4.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500L);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2'"
												+ " where uid='"
												+ uid[pos]
												+ "';");
									}
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='1'"
											+ " where uid='" + uid[pos] + "';");
								}
								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 1);

								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", type);
								if (!prasubtopic12.equals("")) {
									cv.put("title", prasubtopic12);
								} else if (!prasubtopic1.equals("")) {
									cv.put("title", prasubtopic1);
								} else if (prasubtopic12.equals("")
										&& prasubtopic1.equals("")) {
									cv.put("title", pramaintopic);
								}
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out.println("Data added to testreview table");
								db.close();

							}
						});
						choice2.setOnClickListener(new OnClickListener() {
							public void onClick(View arg0) {
								review = gram.getInt("review", 0);
								edit.commit();
								if (review == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String answer = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (answer.equalsIgnoreCase(choice2.getText()
											.toString())) {
										choice2.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500L);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1'"
												+ " where uid='"
												+ uid[pos]
												+ "' ;");

										storePoints();
									} else {
										choice2.setBackgroundResource(R.drawable.iw_rong);
										if (answer.equalsIgnoreCase(choice1
												.getText().toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										} else if (answer.equalsIgnoreCase(choice3
												.getText().toString())) {
											choice3.setBackgroundResource(R.drawable.iw_right);
										} else if (answer.equalsIgnoreCase(choice4
												.getText().toString())) {
											choice4.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500L);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2'"
												+ " where uid='"
												+ uid[pos]
												+ "';");
									}
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='2'"
											+ " where uid='" + uid[pos] + "';");

								}
								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 2);

								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", type);
								if (!prasubtopic12.equals("")) {
									cv.put("title", prasubtopic12);
								} else if (!prasubtopic1.equals("")) {
									cv.put("title", prasubtopic1);
								} else if (prasubtopic12.equals("")
										&& prasubtopic1.equals("")) {
									cv.put("title", pramaintopic);
								}
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out.println("Data added to testreview table");
								db.close();
							}
						});
						choice3.setOnClickListener(new OnClickListener() {
							public void onClick(View arg0) {
								review = gram.getInt("review", 0);
								edit.commit();
								if (review == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String answer = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (answer.equalsIgnoreCase(choice3.getText()
											.toString())) {
										choice3.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500L);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1'"
												+ " where uid='"
												+ uid[pos]
												+ "' ;");

										storePoints();
									} else {
										choice3.setBackgroundResource(R.drawable.iw_rong);
										if (answer.equalsIgnoreCase(choice1.getText()
												.toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										} else if (answer.equalsIgnoreCase(choice2
												.getText().toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (answer.equalsIgnoreCase(choice4
												.getText().toString())) {
											choice4.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500L);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2'"
												+ " where uid='"
												+ uid[pos]
												+ "';");
									}
									db = myDbHelper.getWritableDatabase();
									// Records button 3 as the pick.
									db.execSQL("UPDATE questiontable SET ans_pos='3'"
											+ " where uid='" + uid[pos] + "';");

								}
								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 3);

								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", type);
								if (!prasubtopic12.equals("")) {
									cv.put("title", prasubtopic12);
								} else if (!prasubtopic1.equals("")) {
									cv.put("title", prasubtopic1);
								} else if (prasubtopic12.equals("")
										&& prasubtopic1.equals("")) {
									cv.put("title", pramaintopic);
								}
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out.println("Data added to testreview table");
								db.close();
							}
						});
						choice4.setOnClickListener(new OnClickListener() {
							public void onClick(View arg0) {
								review = gram.getInt("review", 0);
								edit.commit();
								if (review == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String answer = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (answer.equalsIgnoreCase(choice4.getText()
											.toString())) {
										choice4.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500L);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1'"
												+ " where uid='"
												+ uid[pos]
												+ "' ;");

										storePoints();
									} else {
										choice4.setBackgroundResource(R.drawable.iw_rong);
										if (answer.equalsIgnoreCase(choice1.getText()
												.toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										} else if (answer.equalsIgnoreCase(choice2
												.getText().toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (answer.equalsIgnoreCase(choice3
												.getText().toString())) {
											choice3.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500L);

										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2'"
												+ " where uid='"
												+ uid[pos]
												+ "';");
									}
									db = myDbHelper.getWritableDatabase();
									// Records button 4 as the pick.
									db.execSQL("UPDATE questiontable SET ans_pos='4'"
											+ " where uid='" + uid[pos] + "';");
								}
								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 4);

								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", type);
								if (!prasubtopic12.equals("")) {
									cv.put("title", prasubtopic12);
								} else if (!prasubtopic1.equals("")) {
									cv.put("title", prasubtopic1);
								} else if (prasubtopic12.equals("")
										&& prasubtopic1.equals("")) {
									cv.put("title", pramaintopic);
								}
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out.println("Data added to testreview table");
								db.close();
							}
						});

					}
				}

				// Multiple Response Questions
				else if (qty.equals("MR")) {
					frameq.setVisibility(View.GONE);
					frameques1.setVisibility(View.GONE);
					frameques2.setVisibility(View.GONE);
					frameques3.setVisibility(View.GONE);
					frameques4.setVisibility(View.GONE);
					frameoption1.setVisibility(View.GONE);
					frameoption2.setVisibility(View.GONE);
					linerquestions.setVisibility(View.GONE);
					predicate.setVisibility(View.VISIBLE);
					linerpredicate.setVisibility(View.VISIBLE);

					String tfoption = questions[pos];
					String[] ques = tfoption.split("\\$");
					int queslen = ques.length;
					System.out
							.println("IW----Questions lenth----:" + queslen);
					String tfoption1 = answers[pos];
					String[] answer = tfoption1.split("\\$");
					int ansLen = answer.length;

					txtheader.setText(header[pos]);
					review = gram.getInt("review", 0);

					edit.commit();
					sets = 1;
					// Fixed capacity: an item list with more than 100 "$" parts throws while
					// filling the array.
					but1 = new CheckBox[100];
					// -1 marks an unpicked item. A picked item stores its own index, so index 0
					// stays distinct from unpicked.
					int ansClicked[] = new int[queslen];
					if (review == 0) {
						// The countdown starts only if none is already running.
						if (!isRunning) {
							timeenew(queslen, ansClicked, ansLen, answer, ques);
							waveProgress.setVisibility(View.VISIBLE);
						}
					}
					for (int k = 0; k < queslen; k++) {

						ansClicked[k] = -1;
						but1[k] = new CheckBox(this);
						but1[k].setText(" " + ques[k]);
						but1[k].setTag(k);
						but1[k].setTextColor(Color.BLACK);
						but1[k].setBackgroundResource(R.drawable.defaulshape);
						but1[k].setBackgroundColor(Color.TRANSPARENT);
						but1[k]
								.setButtonDrawable(R.drawable.transparentshape);
						but1[k].setChecked(false);
						// The activity itself is the first listener. Outside review mode the call
						// below replaces it, so in review mode the activity's own onClick handles
						// taps.
						but1[k].setOnClickListener(this);

						predicate.addView(but1[k]);
						str1 = "";
						if (review == 0) {
							but1[k]
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											// Every tap stops the countdown, after which isRunning
											// is false, so the check below always restarts it when
											// a new item is picked. Unpicking leaves the countdown
											// stopped.
											if (isRunning) {
												waitTimer.cancel();
												isRunning = false;
											}
											int tag = (int) v.getTag();
											if (ansClicked[tag] == -1) {
												if (!isRunning) {
													timeenew(queslen,
															ansClicked,
															ansLen, answer,
															ques);
													waveProgress
															.setVisibility(View.VISIBLE);
												}
												System.out.println("IW Ans Le-----"
														+ ansLen);
												cnt1++;
												System.out.println("cnt----"
														+ cnt1);
												System.out.println("iw tag----"
														+ tag);
												// str1 collects picks as ",tag", e.g. picking 2 then
												// 0 gives ",2,0". Unpicking does not remove an
												// entry.
												str1 = str1 + "," + tag;
												ansClicked[tag] = tag;
												but1[(Integer) v
														.getTag()]
														.setBackgroundResource(R.drawable.iw_click);
												System.out.println("MR------but"
														+ but1[(Integer) v
																.getTag()]
																.toString());
												System.out
														.println("MR------butclick"
																+ but1[tag]
																		.toString());

												// Grading starts as soon as the number of picks
												// equals the number of correct answers. Example:
												// answers "go$went" give ansLen 2, so the second
												// pick locks the items and calls mr_correct().
												if (cnt1 == ansLen) {
													for (int k = 0; k < queslen; k++) {
														but1[k]
																.setEnabled(false);
													}
													// Reset here so the next question starts from zero.
													cnt1 = 0;
													next.setClickable(false);
													preview.setClickable(false);
													waveProgress
															.setVisibility(View.GONE);
													waitTimer.cancel();
													isRunning = false;
													mr_correct(queslen,
															ansClicked,
															ansLen, answer,
															ques);

												}
											} else {

												but1[(Integer) v
														.getTag()]
														.setBackgroundResource(R.drawable.transparentshape);
												// Tapping a picked item unpicks it and lowers the
												// count, so the threshold above is reached only by
												// the current picks.
												cnt1--;
												ansClicked[tag] = -1;
											}
										}

									});
						} else if (review != 0) {
							// This runs inside the per-checkbox loop, so it repeats for every k.
							// Entries after k still hold Java's default 0, not the -1 sentinel, so
							// the != -1 test skips them and only checkboxes already created are
							// touched. By the last pass every correct item has been colored.
							for (int i = 0; i < queslen; i++) {
								System.out.println("i = " + i);
								if (ansClicked[i] != -1) {
								} else {
									for (int j = 0; j < ansLen; j++) {
										// Uses an exact-case match between item text and answer
										// entry.
										if (ques[i].equals(answer[j])) {
											but1[i]
													.setTextColor(Color
															.parseColor("#5BDB6B"));
										}
									}
								}
							}
						}
					}

				}
				// Fill in the Blank Question
				else if (qty.equals("FB")) {
					frameq.setVisibility(View.GONE);
					frameques1.setVisibility(View.GONE);
					frameques2.setVisibility(View.GONE);
					frameques3.setVisibility(View.GONE);
					frameques4.setVisibility(View.GONE);
					frameoption1.setVisibility(View.GONE);
					frameoption2.setVisibility(View.GONE);
					linercoques.setVisibility(View.GONE);
					linercoques1.setVisibility(View.GONE);
					linercoques2.setVisibility(View.GONE);
					linercoans.setVisibility(View.GONE);
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);
					linerquestions.setVisibility(View.VISIBLE);
					String tfoption = options[pos];
					String[] first = tfoption.split("\\$");
					int optlen = first.length;

					if (optlen == 2) {
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						framechoice1.setVisibility(View.VISIBLE);
						txtheader.setText(header[pos]);
						String fbques = questions[pos];
						// String.replace is literal, so "$" needs no escaping here, and each
						// marker becomes a space.
						fbques = fbques.replace("$", " ");
						txtquestion.setText(fbques);
						choice1.setText(first[0]);
						choice2.setText(first[1]);

						if (review != 0) {
							String answer = answers[pos];

							if (answer.equalsIgnoreCase(choice2.getText()
									.toString())) {
								choice2.setBackgroundResource(R.drawable.iw_right);
							} else if (answer.equalsIgnoreCase(choice1
									.getText().toString())) {
								choice1.setBackgroundResource(R.drawable.iw_right);
							}
						}

						// Click On option1
						choice1.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								review = gram.getInt("review", 0);
								edit.commit();
								if (review == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String answer = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (answer.equalsIgnoreCase(choice1
											.getText().toString())) {
										choice1.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500L);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1'"
												+ " where uid='"
												+ uid[pos]
												+ "' ;");
										storePoints();
									} else {
										choice1.setBackgroundResource(R.drawable.iw_rong);

										if (answer.equalsIgnoreCase(choice2
												.getText().toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500L);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2'"
												+ " where uid='"
												+ uid[pos]
												+ "';");
									}
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='1'"
											+ " where uid='" + uid[pos] + "';");
								}
								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 1);
								
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", type);
								if (!prasubtopic12.equals("")) {
									cv.put("title", prasubtopic12);
								} else if (!prasubtopic1.equals("")) {
									cv.put("title", prasubtopic1);
								} else if (prasubtopic12.equals("")
										&& prasubtopic1.equals("")) {
									cv.put("title", pramaintopic);
								}
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out.println("Data added to testreview table");
								db.close();

							}
						});
						choice2.setOnClickListener(new OnClickListener() {
							public void onClick(View arg0) {
								review = gram.getInt("review", 0);
								edit.commit();
								if (review == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String answer = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (answer.equalsIgnoreCase(choice2
											.getText().toString())) {
										choice2.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500L);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1'"
												+ " where uid='"
												+ uid[pos]
												+ "' ;");

										storePoints();
									} else {
										choice2.setBackgroundResource(R.drawable.iw_rong);

										if (answer.equalsIgnoreCase(choice1
												.getText().toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500L);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2'"
												+ " where uid='"
												+ uid[pos]
												+ "';");
									}
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='2'"
											+ " where uid='" + uid[pos] + "';");
								}
								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 2);
								
								cv.put("date", strDate);
								cv.put("count", recount);
								// This row is written without a testtype column.
								if (!prasubtopic12.equals("")) {
									cv.put("title", prasubtopic12);
								} else if (!prasubtopic1.equals("")) {
									cv.put("title", prasubtopic1);
								} else if (prasubtopic12.equals("")
										&& prasubtopic1.equals("")) {
									cv.put("title", pramaintopic);
								}
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out.println("Data added to testreview table");
								db.close();
							}
						});
					} else if (optlen == 4) {
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						choice3.setVisibility(View.VISIBLE);
						choice4.setVisibility(View.VISIBLE);
						framechoice1.setVisibility(View.VISIBLE);
						framechoice3.setVisibility(View.VISIBLE);
						linerquestions.setVisibility(View.VISIBLE);
						txtheader.setText(header[pos]);
						String fbques = questions[pos];
						fbques = fbques.replace("$", " ");
						txtquestion.setText(fbques);
						choice1.setText(first[0]);
						choice2.setText(first[1]);
						choice3.setText(first[2]);
						choice4.setText(first[3]);
						if (review != 0) {
							String answer = answers[pos];

							if (answer.equalsIgnoreCase(choice2.getText()
									.toString())) {
								choice2.setBackgroundResource(R.drawable.iw_right);
							} else if (answer.equalsIgnoreCase(choice1
									.getText().toString())) {
								choice1.setBackgroundResource(R.drawable.iw_right);
							} else if (answer.equalsIgnoreCase(choice3
									.getText().toString())) {
								choice3.setBackgroundResource(R.drawable.iw_right);
							} else if (answer.equalsIgnoreCase(choice4
									.getText().toString())) {
								choice4.setBackgroundResource(R.drawable.iw_right);
							}
						}

						// Click On option1
						choice1.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								review = gram.getInt("review", 0);
								edit.commit();
								if (review == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String answer = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (answer.equalsIgnoreCase(choice1
											.getText().toString())) {
										choice1.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500L);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1'"
												+ " where uid='"
												+ uid[pos]
												+ "' ;");
										storePoints();
									} else {
										choice1.setBackgroundResource(R.drawable.iw_rong);

										if (answer.equalsIgnoreCase(choice2
												.getText().toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (answer.equalsIgnoreCase(choice3
												.getText().toString())) {
											choice3.setBackgroundResource(R.drawable.iw_right);
										} else if (answer.equalsIgnoreCase(choice4
												.getText().toString())) {
											choice4.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500L);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2'"
												+ " where uid='"
												+ uid[pos]
												+ "';");
									}
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='1'"
											+ " where uid='" + uid[pos] + "';");
								}
								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 1);
								
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", type);
								if (!prasubtopic12.equals("")) {
									cv.put("title", prasubtopic12);
								} else if (!prasubtopic1.equals("")) {
									cv.put("title", prasubtopic1);
								} else if (prasubtopic12.equals("")
										&& prasubtopic1.equals("")) {
									cv.put("title", pramaintopic);
								}
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out.println("Data added to testreview table");
								db.close();

							}
						});
						choice2.setOnClickListener(new OnClickListener() {
							public void onClick(View arg0) {
								review = gram.getInt("review", 0);
								edit.commit();
								if (review == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String answer = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (answer.equalsIgnoreCase(choice2
											.getText().toString())) {
										choice2.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500L);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1'"
												+ " where uid='"
												+ uid[pos]
												+ "' ;");

										storePoints();
									} else {
										choice2.setBackgroundResource(R.drawable.iw_rong);

										if (answer.equalsIgnoreCase(choice1
												.getText().toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										} else if (answer.equalsIgnoreCase(choice3
												.getText().toString())) {
											choice3.setBackgroundResource(R.drawable.iw_right);
										} else if (answer.equalsIgnoreCase(choice4
												.getText().toString())) {
											choice4.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500L);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2'"
												+ " where uid='"
												+ uid[pos]
												+ "';");
									}
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='2'"
											+ " where uid='" + uid[pos] + "';");
								}
								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 2);
								
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", type);
								if (!prasubtopic12.equals("")) {
									cv.put("title", prasubtopic12);
								} else if (!prasubtopic1.equals("")) {
									cv.put("title", prasubtopic1);
								} else if (prasubtopic12.equals("")
										&& prasubtopic1.equals("")) {
									cv.put("title", pramaintopic);
								}
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out.println("Data added to testreview table");
								db.close();
							}
						});
						choice3.setOnClickListener(new OnClickListener() {
							public void onClick(View arg0) {
								review = gram.getInt("review", 0);
								edit.commit();
								if (review == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String answer = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (answer.equalsIgnoreCase(choice3
											.getText().toString())) {
										choice3.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500L);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1'"
												+ " where uid='"
												+ uid[pos]
												+ "' ;");

										storePoints();
									} else {
										choice3.setBackgroundResource(R.drawable.iw_rong);
										if (answer.equalsIgnoreCase(choice1
												.getText().toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										} else if (answer.equalsIgnoreCase(choice2
												.getText().toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (answer.equalsIgnoreCase(choice4
												.getText().toString())) {
											choice4.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500L);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2'"
												+ " where uid='"
												+ uid[pos]
												+ "';");

									}
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='3'"
											+ " where uid='" + uid[pos] + "';");

								}
								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 3);
								
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", type);
								if (!prasubtopic12.equals("")) {
									cv.put("title", prasubtopic12);
								} else if (!prasubtopic1.equals("")) {
									cv.put("title", prasubtopic1);
								} else if (prasubtopic12.equals("")
										&& prasubtopic1.equals("")) {
									cv.put("title", pramaintopic);
								}
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out.println("Data added to testreview table");
								db.close();

							}
						});
						choice4.setOnClickListener(new OnClickListener() {
							public void onClick(View arg0) {
								review = gram.getInt("review", 0);
								edit.commit();
								if (review == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String answer = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (answer.equalsIgnoreCase(choice4
											.getText().toString())) {
										choice4.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500L);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1'"
												+ " where uid='"
												+ uid[pos]
												+ "' ;");

										storePoints();
									} else {
										choice4.setBackgroundResource(R.drawable.iw_rong);
										if (answer.equalsIgnoreCase(choice1
												.getText().toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										} else if (answer.equalsIgnoreCase(choice2
												.getText().toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (answer.equalsIgnoreCase(choice3
												.getText().toString())) {
											choice3.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500L);

										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2'"
												+ " where uid='"
												+ uid[pos]
												+ "';");

									}
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='4'"
											+ " where uid='" + uid[pos] + "';");

								}
								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 4);
								
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", type);
								if (!prasubtopic12.equals("")) {
									cv.put("title", prasubtopic12);
								} else if (!prasubtopic1.equals("")) {
									cv.put("title", prasubtopic1);
								} else if (prasubtopic12.equals("")
										&& prasubtopic1.equals("")) {
									cv.put("title", pramaintopic);
								}
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out.println("Data added to testreview table");
								db.close();
							}
						});

					}

				}

				else if (qty.equals("IW")) {

					frameq.setVisibility(View.GONE);
					frameques1.setVisibility(View.GONE);
					frameques2.setVisibility(View.GONE);
					frameques3.setVisibility(View.GONE);
					frameques4.setVisibility(View.GONE);
					frameoption1.setVisibility(View.GONE);
					frameoption2.setVisibility(View.GONE);
					linerquestions.setVisibility(View.GONE);
					predicate.setVisibility(View.VISIBLE);
					linerpredicate.setVisibility(View.VISIBLE);
					String tfoption = questions[pos];
					final String[] ques = tfoption.split("\\$");
					final int queslen = ques.length;
					System.out
							.println("IW----Questions lenth----:" + queslen);
					String tfoption1 = answers[pos];
					final String[] answer = tfoption1.split("\\$");
					final int ansLen = answer.length;
					System.out.println("IW Ans Le-----" + ansLen);
					txtheader.setText(header[pos]);
					review = gram.getInt("review", 0);
					edit.commit();
					sets = 2;
					// Same 100-item cap as for MR.
					but = new CheckBox[100];
					final int ansClicked[] = new int[queslen];
					if (review == 0) {
						if (!isRunning) {
							timeenew(queslen, ansClicked, ansLen, answer, ques);
							waveProgress.setVisibility(View.VISIBLE);
						}
					}
					for (int k = 0; k < queslen; k++) {
						ansClicked[k] = -1;
						but[k] = new CheckBox(this);
						but[k].setText(" " + ques[k]);
						but[k].setTag(k);
						but[k].setTextColor(Color.BLACK);
						but[k]
								.setBackgroundResource(R.drawable.defaulshape);
						but[k].setBackgroundColor(Color.TRANSPARENT);
						but[k]
								.setButtonDrawable(R.drawable.transparentshape);
						but[k].setChecked(false);
						but[k].setOnClickListener(this);

						predicate.addView(but[k]);
						str = "";
						if (review == 0) {
							but[k]
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											// Unlike MR, IW restarts the countdown on every tap,
											// including a tap that unpicks an item.
											if (isRunning) {
												waitTimer.cancel();
												isRunning = false;
											}
											if (!isRunning) {
												timeenew(queslen, ansClicked,
														ansLen, answer, ques);
												waveProgress
														.setVisibility(View.VISIBLE);
											}
											int tag = (int) v.getTag();
											if (ansClicked[tag] == -1) {
												but[(Integer) v.getTag()]
														.setBackgroundResource(R.drawable.iw_click);
												cnt++;
												System.out.println("IW tag----"
														+ tag);
												// str uses the same ",tag" format as str1, e.g.
												// ",1,3". Unpicking does not remove an entry.
												str = str + "," + tag;
												System.out
														.println("iw stored----"
																+ str);
												ansClicked[tag] = tag;
												System.out
														.println("Iw------but"
																+ but[(Integer) v
																		.getTag()]
																		.toString());
												System.out
														.println("IW------butclick"
																+ but[tag]
																		.toString());

												// As in MR, the pick count reaching ansLen locks the
												// items and hands over to iw_correct().
												if (cnt == ansLen) {
													for (int k = 0; k < queslen; k++) {
														but[k]
																.setEnabled(false);
													}
													// Reset so the next IW question starts counting from
													// zero.
													cnt = 0;
													next.setClickable(false);
													preview.setClickable(false);
													waveProgress
															.setVisibility(View.GONE);
													waitTimer.cancel();
													isRunning = false;
													iw_correct(queslen,
															ansClicked,
															ansLen, answer,
															ques);

												}
											} else {

												but[(Integer) v.getTag()]
														.setBackgroundResource(R.drawable.transparentshape);
												cnt--;
												ansClicked[tag] = -1;
											}
										}

									});
						} else if (review != 0) {
							// Same rule as in MR. Slots after k still hold the default 0 and are
							// skipped, so only checkboxes created so far are colored.
							for (int i = 0; i < queslen; i++) {
								System.out.println("i = " + i);
								if (ansClicked[i] != -1) {

								} else {
									for (int j = 0; j < ansLen; j++) {
										// Uses exact-case matching, as in MR.
										if (ques[i].equals(answer[j])) {

											but[i].setTextColor(Color
													.parseColor("#5BDB6B"));
										}
									}
								}
							}
						}
					}
				} else if (qty.equals("MF")) {

					linercoques.setVisibility(View.GONE);
					linercoques1.setVisibility(View.GONE);
					linercoques2.setVisibility(View.GONE);
					linercoans.setVisibility(View.GONE);
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);
					framechoice1.setVisibility(View.GONE);
					framechoice3.setVisibility(View.GONE);
					linerquestions.setVisibility(View.GONE);
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);
					String tfoption = options[pos];
					String[] first = tfoption.split("\\$");
					int optlen = first.length;
					System.out.println("mf------" + optlen);
					String tfoption1 = questions[pos];
					// MF needs at least four "$" parts in both options and question, or index 3
					// below throws.
					String[] ques1 = tfoption1.split("\\$");
					int length = ques1.length;
					txtheader.setText(header[pos]);
					frameq.setVisibility(View.VISIBLE);
					btna.setText("Answer");
					btnq.setText("Question");

					frameques1.setVisibility(View.VISIBLE);
					frameques2.setVisibility(View.VISIBLE);
					frameques3.setVisibility(View.VISIBLE);
					frameques4.setVisibility(View.VISIBLE);
					frameoption1.setVisibility(View.VISIBLE);
					frameoption2.setVisibility(View.VISIBLE);
					btnques1.setVisibility(View.VISIBLE);
					btnques2.setVisibility(View.VISIBLE);
					btnques3.setVisibility(View.VISIBLE);
					btnques4.setVisibility(View.VISIBLE);

					btnoption1.setVisibility(View.VISIBLE);
					btnoption2.setVisibility(View.VISIBLE);
					btnoption3.setVisibility(View.VISIBLE);
					btnoption4.setVisibility(View.VISIBLE);

					edtans1.setVisibility(View.VISIBLE);
					edtans2.setVisibility(View.VISIBLE);
					edtans3.setVisibility(View.VISIBLE);
					edtans4.setVisibility(View.VISIBLE);
					// The list of correct options stays hidden while answering. The read-only
					// branch shows it after a miss.
					txtmfans.setVisibility(View.GONE);

					edtans1.setText("");
					edtans2.setText("");
					edtans3.setText("");
					edtans4.setText("");

					// Text, tags and backgrounds are reset because the answer fields are reused
					// from the previous MF question.
					edtans1.setTag("");
					edtans2.setTag("");
					edtans3.setTag("");
					edtans4.setTag("");

					edtans1.setBackgroundResource(R.drawable.iw_click);
					edtans2.setBackgroundResource(R.drawable.iw_click);
					edtans3.setBackgroundResource(R.drawable.iw_click);
					edtans4.setBackgroundResource(R.drawable.iw_click);

					btnques1.setText(ques1[0]);
					btnques2.setText(ques1[1]);
					btnques3.setText(ques1[2]);
					btnques4.setText(ques1[3]);

					btnoption1.setText(first[0]);
					btnoption2.setText(first[1]);
					btnoption3.setText(first[2]);
					btnoption4.setText(first[3]);
				} else if (qty.equals("CO")) {
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);
					framechoice1.setVisibility(View.GONE);
					framechoice3.setVisibility(View.GONE);
					linerquestions.setVisibility(View.GONE);
					frameques1.setVisibility(View.GONE);
					frameques2.setVisibility(View.GONE);
					frameques3.setVisibility(View.GONE);
					frameques4.setVisibility(View.GONE);
					frameoption1.setVisibility(View.GONE);
					frameoption2.setVisibility(View.GONE);
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);
					btncoopt1.setVisibility(View.GONE);
					btncoopt2.setVisibility(View.GONE);
					btncoopt3.setVisibility(View.GONE);
					btncoopt4.setVisibility(View.GONE);
					btncoopt5.setVisibility(View.GONE);
					btncoopt6.setVisibility(View.GONE);
					txtheader.setText(header[pos]);
					String coques = questions[pos];
					String[] coques1 = coques.split("\\$");
					// CO questions need at least two "$" parts, one for each label, or coques1[1]
					// throws.
					txtcoques1.setText(coques1[0]);
					txtcoques2.setText(coques1[1]);

					String tfoption = options[pos];
					String[] first = tfoption.split("\\$");
					int optlen = first.length;
					// Three or six option buttons are shown. Other counts leave the option rows
					// hidden.
					if (optlen == 3) {
						linercoques.setVisibility(View.VISIBLE);
						linercoques1.setVisibility(View.VISIBLE);
						// INVISIBLE keeps this row's space in the layout, unlike GONE.
						linercoques2.setVisibility(View.INVISIBLE);
						linercoans.setVisibility(View.VISIBLE);
						edtcoans1.setVisibility(View.GONE);
						edtcoans2.setVisibility(View.GONE);
						String coans = answers[pos];
						String[] coans1 = coans.split("\\$");
						int coans11 = coans1.length;
						// The number of "$" answer parts (1 or 2) decides how many answer fields
						// appear. Any other count leaves both hidden.
						if (coans11 == 1) {
							edtcoans1.setVisibility(View.VISIBLE);
							edtcoans1.setBackgroundResource(R.drawable.iw_click);
							edtcoans1.setText("");
							edtcoans1.setTag("");
							// Not focusable, so the keyboard cannot edit the field directly.
							edtcoans1.setFocusable(false);

						} else if (coans11 == 2) {
							edtcoans1.setVisibility(View.VISIBLE);
							edtcoans2.setVisibility(View.VISIBLE);
							edtcoans1.setBackgroundResource(R.drawable.iw_click);
							edtcoans2.setBackgroundResource(R.drawable.iw_click);
							edtcoans1.setText("");
							edtcoans2.setText("");
							edtcoans1.setTag("");
							edtcoans2.setTag("");
							edtcoans1.setFocusable(false);
							edtcoans2.setFocusable(false);
						}

						btncoopt1.setVisibility(View.VISIBLE);
						btncoopt2.setVisibility(View.VISIBLE);
						btncoopt3.setVisibility(View.VISIBLE);
						btncoopt1.setText("");
						btncoopt2.setText("");
						btncoopt3.setText("");
						// Each button is cleared and then set from the options, so an entry needs
						// at least as many parts as buttons shown.
						btncoopt1.setText(first[0]);
						btncoopt2.setText(first[1]);
						btncoopt3.setText(first[2]);
					} else if (optlen == 6) {
						linercoques.setVisibility(View.VISIBLE);
						linercoques1.setVisibility(View.VISIBLE);
						linercoques2.setVisibility(View.VISIBLE);
						linercoans.setVisibility(View.VISIBLE);
						edtcoans1.setVisibility(View.GONE);
						edtcoans2.setVisibility(View.GONE);
						String coans = answers[pos];
						String[] coans1 = coans.split("\\$");
						int coans11 = coans1.length;
						if (coans11 == 1) {
							edtcoans1.setVisibility(View.VISIBLE);
							edtcoans1.setBackgroundResource(R.drawable.iw_click);
							edtcoans1.setText("");
							edtcoans1.setTag("");
							edtcoans1.setFocusable(false);
						} else if (coans11 == 2) {
							edtcoans1.setVisibility(View.VISIBLE);
							edtcoans2.setVisibility(View.VISIBLE);
							edtcoans1.setBackgroundResource(R.drawable.iw_click);
							edtcoans2.setBackgroundResource(R.drawable.iw_click);
							edtcoans1.setText("");
							edtcoans2.setText("");
							edtcoans1.setTag("");
							edtcoans2.setTag("");
							edtcoans1.setFocusable(false);
							edtcoans2.setFocusable(false);
						}

						btncoopt1.setVisibility(View.VISIBLE);
						btncoopt2.setVisibility(View.VISIBLE);
						btncoopt3.setVisibility(View.VISIBLE);
						btncoopt4.setVisibility(View.VISIBLE);
						btncoopt5.setVisibility(View.VISIBLE);
						btncoopt6.setVisibility(View.VISIBLE);
						btncoopt1.setText("");
						btncoopt2.setText("");
						btncoopt3.setText("");
						btncoopt4.setText("");
						btncoopt5.setText("");
						btncoopt6.setText("");
						btncoopt1.setText(first[0]);
						btncoopt2.setText(first[1]);
						btncoopt3.setText(first[2]);
						btncoopt4.setText(first[3]);
						btncoopt5.setText(first[4]);
						btncoopt6.setText(first[5]);

					}

				}

			} else {
				// Question already answered: show the stored choice next to the correct answer
				System.out.println("preeeeee------");
				// Same chronometer handling as for open questions, so a Test's elapsed time keeps
				// running while answered questions are revisited.
				if (type.equals("Practice")) {
					time.setVisibility(View.INVISIBLE);

				} else if (type.equals("Test")) {
					review = gram.getInt("review", 0);
					edit.commit();
					if (review == 0) {
						time.setVisibility(View.VISIBLE);
						timeWhenStopped = time.getBase() - SystemClock.elapsedRealtime();
						time.stop();
						time.setBase(SystemClock.elapsedRealtime() + timeWhenStopped);
						time.start();

					} else {
						time.setVisibility(View.INVISIBLE);
					}

				}
				predicate.removeAllViews();
				predicate.setVisibility(View.GONE);
				linerpredicate.setVisibility(View.GONE);
				framechoice1.setVisibility(View.GONE);
				choice1.setVisibility(View.GONE);
				choice2.setVisibility(View.GONE);
				choice3.setVisibility(View.GONE);
				choice4.setVisibility(View.GONE);
				choice1.setBackgroundResource(R.drawable.listback_2);
				choice2.setBackgroundResource(R.drawable.listback_2);
				choice3.setBackgroundResource(R.drawable.listback_2);
				choice4.setBackgroundResource(R.drawable.listback_2);
				// Answered questions are read-only: the choice buttons are not clickable and get
				// no listeners in this branch.
				choice1.setClickable(false);
				choice2.setClickable(false);
				choice3.setClickable(false);
				choice4.setClickable(false);
				txtlevel.setText((pos + 1) + "/" + totalquestions);
				progress.setMax(totalquestions);
				progress.setProgress(pos + 1);
				String qty = qtype[pos];
				if (qty.equals("TF")) {

					frameq.setVisibility(View.GONE);
					frameques1.setVisibility(View.GONE);
					frameques2.setVisibility(View.GONE);
					frameques3.setVisibility(View.GONE);
					frameques4.setVisibility(View.GONE);
					frameoption1.setVisibility(View.GONE);
					frameoption2.setVisibility(View.GONE);
					linercoques.setVisibility(View.GONE);
					linercoques1.setVisibility(View.GONE);
					linercoques2.setVisibility(View.GONE);
					linercoans.setVisibility(View.GONE);
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);
					String tfoption = options[pos];
					String[] first = tfoption.split("\\$");
					int length = first.length;
					choice1.setVisibility(View.VISIBLE);
					choice2.setVisibility(View.VISIBLE);
					framechoice1.setVisibility(View.VISIBLE);
					linerquestions.setVisibility(View.VISIBLE);

					txtheader.setText(header[pos]);
					txtquestion.setText(questions[pos]);
					choice1.setText(first[0]);
					choice2.setText(first[1]);
					// The stored button number is marked wrong first and the correct button is
					// marked right afterwards. When the pick was correct, the right drawable
					// overwrites the wrong one. Swapping these two steps would show correct picks
					// as wrong.
					if (rw[pos].equals("1")) {
						choice1.setBackgroundResource(R.drawable.iw_rong);
					} else if (rw[pos].equals("2")) {
						choice2.setBackgroundResource(R.drawable.iw_rong);
					}
					String answer = answers[pos];
					if (answer.equalsIgnoreCase(choice1.getText().toString())) {
						choice1.setBackgroundResource(R.drawable.iw_right);
					} else if (answer.equalsIgnoreCase(choice2.getText().toString())) {
						choice2.setBackgroundResource(R.drawable.iw_right);
					}
				}

				else if (qty.equals("MC")) {

					frameq.setVisibility(View.GONE);
					frameques1.setVisibility(View.GONE);
					frameques2.setVisibility(View.GONE);
					frameques3.setVisibility(View.GONE);
					frameques4.setVisibility(View.GONE);
					frameoption1.setVisibility(View.GONE);
					frameoption2.setVisibility(View.GONE);
					linercoques.setVisibility(View.GONE);
					linercoques1.setVisibility(View.GONE);
					linercoques2.setVisibility(View.GONE);
					linercoans.setVisibility(View.GONE);
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);
					String tfoption = options[pos];
					String[] first = tfoption.split("\\$");
					int optlen = first.length;
					String ggfg = questions[pos];
					int optlen1 = ggfg.length();
					if (optlen == 2) {
						framechoice1.setVisibility(View.VISIBLE);
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						txtheader.setText(header[pos]);
						if (optlen1 > 0) {
							linerquestions.setVisibility(View.VISIBLE);
						} else {
							linerquestions.setVisibility(View.GONE);
						}
						txtquestion.setText(questions[pos]);
						choice1.setText(first[0]);
						choice2.setText(first[1]);
						// The stored button is marked wrong first and the correct one is marked
						// right afterwards, so a correct pick ends up showing right.
						if (rw[pos].equals("1")) {
							choice1.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("2")) {
							choice2.setBackgroundResource(R.drawable.iw_rong);
						}
						String answer = answers[pos];
						if (answer.equalsIgnoreCase(choice1.getText().toString())) {
							choice1.setBackgroundResource(R.drawable.iw_right);
						} else if (answer.equalsIgnoreCase(choice2.getText().toString())) {
							choice2.setBackgroundResource(R.drawable.iw_right);
						}
					} else if (optlen == 4) {
						framechoice1.setVisibility(View.VISIBLE);
						framechoice3.setVisibility(View.VISIBLE);
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						choice3.setVisibility(View.VISIBLE);
						choice4.setVisibility(View.VISIBLE);
						if (optlen1 > 0) {
							linerquestions.setVisibility(View.VISIBLE);
						} else {
							linerquestions.setVisibility(View.GONE);
						}
						txtheader.setText(header[pos]);
						txtquestion.setText(questions[pos]);
						choice1.setText(first[0]);
						choice2.setText(first[1]);
						choice3.setText(first[2]);
						choice4.setText(first[3]);
						// The stored values "1" to "4" map to choice1 to choice4.
						if (rw[pos].equals("1")) {
							choice1.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("2")) {
							choice2.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("3")) {
							choice3.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("4")) {
							choice4.setBackgroundResource(R.drawable.iw_rong);
						}
						String answer = answers[pos];
						if (answer.equalsIgnoreCase(choice1.getText().toString())) {
							choice1.setBackgroundResource(R.drawable.iw_right);
						} else if (answer.equalsIgnoreCase(choice2.getText().toString())) {
							choice2.setBackgroundResource(R.drawable.iw_right);
						} else if (answer.equalsIgnoreCase(choice3.getText().toString())) {
							choice3.setBackgroundResource(R.drawable.iw_right);
						} else if (answer.equalsIgnoreCase(choice4.getText().toString())) {
							choice4.setBackgroundResource(R.drawable.iw_right);
						}
					}
				}

				// Multiple Response Questions
				else if (qty.equals("MR")) {
					frameq.setVisibility(View.GONE);
					frameques1.setVisibility(View.GONE);
					frameques2.setVisibility(View.GONE);
					frameques3.setVisibility(View.GONE);
					frameques4.setVisibility(View.GONE);
					frameoption1.setVisibility(View.GONE);
					frameoption2.setVisibility(View.GONE);
					linerquestions.setVisibility(View.GONE);
					predicate.setVisibility(View.VISIBLE);
					linerpredicate.setVisibility(View.VISIBLE);
					String tfoption = questions[pos];
					String[] ques = tfoption.split("\\$");
					int queslen = ques.length;
					System.out
							.println("MR----Questions lenth----:" + queslen);
					txtheader.setText(header[pos]);
					// The list is rebuilt from scratch with the same 100-item cap.
					but1 = new CheckBox[100];
					int ansClicked[] = new int[queslen];
					for (int k = 0; k < queslen; k++) {
						but1[k] = new CheckBox(this);
						but1[k].setText(" " + ques[k]);
						but1[k].setTag(k);
						but1[k].setTextColor(Color.BLACK);
						but1[k].setBackgroundResource(R.drawable.defaulshape);
						but1[k].setBackgroundColor(Color.TRANSPARENT);
						but1[k]
								.setButtonDrawable(R.drawable.transparentshape);
						but1[k].setChecked(false);
						but1[k].setOnClickListener(this);

						predicate.addView(but1[k]);
					}
					String iwstorevalue = rw[pos];
					// The stored MR value starts with the separator, in the same ",tag" form built
					// while answering, e.g. ",2,0". Dropping the first character leaves "2,0". An
					// empty stored value makes substring(1) throw, so it must hold at least one
					// character.
					iwstorevalue = iwstorevalue.substring(1);
					System.out.println("val--  " + iwstorevalue);
					// Nothing after the leading comma means no item was picked, so only the
					// correct items are colored.
					if (iwstorevalue.equals("")) {
						System.out.println("come to else");
						String tfoption1 = answers[pos];
						String[] answer = tfoption1.split("\\$");
						int ansLen = answer.length;
						for (int j = 0; j < queslen; j++) {
							for (int i = 0; i < ansLen; i++) {
								if (ques[j].equals(answer[i])) {
									but1[j].setBackgroundResource(0);
									but1[j].setTextColor(Color.parseColor("#5BDB6B"));
								}
							}
						}
					} else {
						// Splits on the comma used when the picks were recorded.
						String[] storevalue = iwstorevalue.split("\\,");
						int value = storevalue.length;
						int i;
						for (i = 0; i < queslen; i++) {
							ansClicked[i] = -1;
						}
						for (i = 0; i < value; i++) {
							// Each stored index marks its own slot, e.g. "2,0" sets
							// ansClicked[2]=2 and ansClicked[0]=0 and leaves the rest at -1. Every
							// index must be below queslen or the array access throws, and a
							// non-numeric entry makes parseInt throw.
							ansClicked[Integer.parseInt(storevalue[i])] = Integer.parseInt(storevalue[i]);
						}
						String tfoption1 = answers[pos];
						String[] answer = tfoption1.split("\\$");
						int ansLen = answer.length;
						for (i = 0; i < queslen; i++) {
							System.out.println("i = " + i);
							if (ansClicked[i] != -1) {
								int tmp = 0;
								for (int j = 0; j < ansLen; j++) {
									// For a picked slot ansClicked[i] equals i, so this reads
									// ques[i]. Matching uses exact case, unlike the
									// case-insensitive checks for the single-choice types.
									if (ques[ansClicked[i]].equals(answer[j])) {
										but1[i].setTextColor(Color.parseColor("#5BDB6B"));
										but1[i].setBackgroundResource(0);
										tmp = 1;
									}
								}
								if (tmp == 0) {
									// A pick that matches no answer entry gets the second color
									// and a pick that matches gets the first. An unpicked correct
									// item gets the first color but keeps its background.
									but1[i].setTextColor(Color.parseColor("#EC3C3C"));
									but1[i].setBackgroundResource(0);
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
				}
				// Fill in the Blank Question
				else if (qty.equals("FB")) {
					frameq.setVisibility(View.GONE);
					frameques1.setVisibility(View.GONE);
					frameques2.setVisibility(View.GONE);
					frameques3.setVisibility(View.GONE);
					frameques4.setVisibility(View.GONE);
					frameoption1.setVisibility(View.GONE);
					frameoption2.setVisibility(View.GONE);
					linercoques.setVisibility(View.GONE);
					linercoques1.setVisibility(View.GONE);
					linercoques2.setVisibility(View.GONE);
					linercoans.setVisibility(View.GONE);
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);
					String tfoption = options[pos];
					String[] first = tfoption.split("\\$");
					int optlen = first.length;

					if (optlen == 2) {
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						framechoice1.setVisibility(View.VISIBLE);
						txtheader.setText(header[pos]);
						String fbques = questions[pos];
						linerquestions.setVisibility(View.VISIBLE);
						fbques = fbques.replace("$", " ");
						txtquestion.setText(fbques);
						choice1.setText(first[0]);
						choice2.setText(first[1]);
						if (rw[pos].equals("1")) {
							choice1.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("2")) {
							choice2.setBackgroundResource(R.drawable.iw_rong);
						}
						String answer = answers[pos];
						if (answer.equalsIgnoreCase(choice1.getText().toString())) {
							choice1.setBackgroundResource(R.drawable.iw_right);
						} else if (answer.equalsIgnoreCase(choice2.getText().toString())) {
							choice2.setBackgroundResource(R.drawable.iw_right);
						}
					} else if (optlen == 4) {
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						choice3.setVisibility(View.VISIBLE);
						choice4.setVisibility(View.VISIBLE);
						framechoice1.setVisibility(View.VISIBLE);
						framechoice3.setVisibility(View.VISIBLE);
						txtheader.setText(header[pos]);
						String fbques = questions[pos];
						linerquestions.setVisibility(View.VISIBLE);
						fbques = fbques.replace("$", " ");
						txtquestion.setText(fbques);
						choice1.setText(first[0]);
						choice2.setText(first[1]);
						choice3.setText(first[2]);
						choice4.setText(first[3]);
						if (rw[pos].equals("1")) {
							choice1.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("2")) {
							choice2.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("3")) {
							choice3.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("4")) {
							choice4.setBackgroundResource(R.drawable.iw_rong);
						}
						String answer = answers[pos];
						if (answer.equalsIgnoreCase(choice1.getText().toString())) {
							choice1.setBackgroundResource(R.drawable.iw_right);
						} else if (answer.equalsIgnoreCase(choice2.getText().toString())) {
							choice2.setBackgroundResource(R.drawable.iw_right);
						} else if (answer.equalsIgnoreCase(choice3.getText().toString())) {
							choice3.setBackgroundResource(R.drawable.iw_right);
						} else if (answer.equalsIgnoreCase(choice4.getText().toString())) {
							choice4.setBackgroundResource(R.drawable.iw_right);
						}
					}
				}

				else if (qty.equals("IW")) {
					frameq.setVisibility(View.GONE);
					frameques1.setVisibility(View.GONE);
					frameques2.setVisibility(View.GONE);
					frameques3.setVisibility(View.GONE);
					frameques4.setVisibility(View.GONE);
					frameoption1.setVisibility(View.GONE);
					frameoption2.setVisibility(View.GONE);
					linerquestions.setVisibility(View.GONE);
					predicate.setVisibility(View.VISIBLE);
					linerpredicate.setVisibility(View.VISIBLE);
					String tfoption = questions[pos];
					String[] ques = tfoption.split("\\$");
					int queslen = ques.length;
					System.out
							.println("IW----Questions lenth----:" + queslen);
					txtheader.setText(header[pos]);
					but = new CheckBox[100];
					int ansClicked[] = new int[queslen];
					for (int k = 0; k < queslen; k++) {
						but[k] = new CheckBox(this);
						but[k].setText(" " + ques[k]);
						but[k].setTag(k);
						but[k].setTextColor(Color.BLACK);
						but[k]
								.setBackgroundResource(R.drawable.defaulshape);
						but[k].setBackgroundColor(Color.TRANSPARENT);
						but[k]
								.setButtonDrawable(R.drawable.transparentshape);
						but[k].setChecked(false);
						but[k].setOnClickListener(this);

						predicate.addView(but[k]);
					}
					String iwstorevalue = rw[pos];
					// Same leading-comma format and empty-value rule as for MR.
					iwstorevalue = iwstorevalue.substring(1);
					System.out.println("val--  " + iwstorevalue);
					if (iwstorevalue.equals("")) {
						System.out.println("come to else");
						String tfoption1 = answers[pos];
						String[] answer = tfoption1.split("\\$");
						int ansLen = answer.length;
						for (int j = 0; j < queslen; j++) {
							for (int i = 0; i < ansLen; i++) {
								if (ques[j].equals(answer[i])) {
									but[j].setTextColor(Color.parseColor("#5BDB6B"));
									but[j].setBackgroundResource(0);
								}
							}
						}
					} else {
						String[] storevalue = iwstorevalue.split("\\,");
						int value = storevalue.length;
						int i;
						for (i = 0; i < queslen; i++) {
							ansClicked[i] = -1;
						}
						for (i = 0; i < value; i++) {
							ansClicked[Integer.parseInt(storevalue[i])] = Integer.parseInt(storevalue[i]);
						}
						String tfoption1 = answers[pos];
						String[] answer = tfoption1.split("\\$");
						int ansLen = answer.length;
						for (i = 0; i < queslen; i++) {
							System.out.println("i = " + i);
							if (ansClicked[i] != -1) {
								int tmp = 0;
								for (int j = 0; j < ansLen; j++) {
									if (ques[ansClicked[i]].equals(answer[j])) {
										but[i].setTextColor(Color.parseColor("#5BDB6B"));
										but[i].setBackgroundResource(0);
										tmp = 1;
									}
								}
								if (tmp == 0) {
									but[i].setTextColor(Color.parseColor("#EC3C3C"));
									but[i].setBackgroundResource(0);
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
				} else if (qty.equals("MF")) {

					linercoques.setVisibility(View.GONE);
					linercoques1.setVisibility(View.GONE);
					linercoques2.setVisibility(View.GONE);
					linercoans.setVisibility(View.GONE);
					linerquestions.setVisibility(View.GONE);
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);
					String tfoption = options[pos];
					String[] first = tfoption.split("\\$");
					int optlen = first.length;
					System.out.println("mf------" + optlen);
					String[] ques1 = questions[pos].split("\\$");
					txtheader.setText(header[pos]);
					frameq.setVisibility(View.VISIBLE);
					btna.setText("Answer");
					btnq.setText("Question");

					frameques1.setVisibility(View.VISIBLE);
					frameques2.setVisibility(View.VISIBLE);
					frameques3.setVisibility(View.VISIBLE);
					frameques4.setVisibility(View.VISIBLE);
					frameoption1.setVisibility(View.VISIBLE);
					frameoption2.setVisibility(View.VISIBLE);
					btnques1.setVisibility(View.VISIBLE);
					btnques2.setVisibility(View.VISIBLE);
					btnques3.setVisibility(View.VISIBLE);
					btnques4.setVisibility(View.VISIBLE);

					// Options are hidden in review, and the stored answers fill the fields
					// instead.
					btnoption1.setVisibility(View.GONE);
					btnoption2.setVisibility(View.GONE);
					btnoption3.setVisibility(View.GONE);
					btnoption4.setVisibility(View.GONE);

					edtans1.setVisibility(View.VISIBLE);
					edtans2.setVisibility(View.VISIBLE);
					edtans3.setVisibility(View.VISIBLE);
					edtans4.setVisibility(View.VISIBLE);

					edtans1.setTag("");
					edtans2.setTag("");
					edtans3.setTag("");
					edtans4.setTag("");

					edtans1.setBackgroundResource(R.drawable.iw_click);
					edtans2.setBackgroundResource(R.drawable.iw_click);
					edtans3.setBackgroundResource(R.drawable.iw_click);
					edtans4.setBackgroundResource(R.drawable.iw_click);

					btnques1.setText(ques1[0]);
					btnques2.setText(ques1[1]);
					btnques3.setText(ques1[2]);
					btnques4.setText(ques1[3]);

					String que = rw[pos];
					// Stored MF answers are "$"-separated and need four parts. split drops
					// trailing empty parts, so a blank last answer shortens the array and que1[3]
					// throws.
					String[] que1 = que.split("\\$");
					edtans1.setText("" + que1[0]);
					edtans2.setText("" + que1[1]);
					edtans3.setText("" + que1[2]);
					edtans4.setText("" + que1[3]);
					// Each stored answer is compared, ignoring case, with the question part at the
					// same position.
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
					// If any slot is wrong, the options are listed with their positions. For
					// example, options "is$are$was$were" show "1.is,2.are,3.was,4.were".
					if (!edtans1.getText().toString().equalsIgnoreCase(ques1[0])
							|| !edtans2.getText().toString().equalsIgnoreCase(ques1[1])
							|| !edtans3.getText().toString().equalsIgnoreCase(ques1[2])
							|| !edtans4.getText().toString().equalsIgnoreCase(ques1[3])) {
						txtmfans.setVisibility(View.VISIBLE);
						txtmfans.setText("1." + first[0] + ",2." + first[1] + ",3." + first[2] + ",4." + first[3]);
					}
				} else if (qty.equals("CO")) {
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);
					framechoice1.setVisibility(View.GONE);
					framechoice3.setVisibility(View.GONE);
					linerquestions.setVisibility(View.GONE);
					frameques1.setVisibility(View.GONE);
					frameques2.setVisibility(View.GONE);
					frameques3.setVisibility(View.GONE);
					frameques4.setVisibility(View.GONE);
					frameoption1.setVisibility(View.GONE);
					frameoption2.setVisibility(View.GONE);
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);
					txtheader.setText(header[pos]);
					String coques = questions[pos];
					String[] coques1 = coques.split("\\$");
					txtcoques1.setText(coques1[0]);
					txtcoques2.setText(coques1[0]);
					linercoques.setVisibility(View.VISIBLE);
					linercoques1.setVisibility(View.INVISIBLE);
					linercoques2.setVisibility(View.INVISIBLE);
					linercoans.setVisibility(View.VISIBLE);
					edtcoans1.setVisibility(View.GONE);
					edtcoans2.setVisibility(View.GONE);
					String coans = answers[pos];
					String[] coans1 = coans.split("\\$");
					int coans11 = coans1.length;
					// The stored CO answers come from rw and need as many "$" parts as there are
					// answer parts.
					if (coans11 == 1) {
						edtcoans1.setVisibility(View.VISIBLE);
						edtcoans1.setTag("");
						String que = rw[pos];
						String[] que1 = que.split("\\$");
						edtcoans1.setText("" + que1[0]);
					} else if (coans11 == 2) {
						edtcoans1.setVisibility(View.VISIBLE);
						edtcoans2.setVisibility(View.VISIBLE);
						edtcoans1.setTag("");
						edtcoans2.setTag("");
						String que = rw[pos];
						String[] que1 = que.split("\\$");
						edtcoans1.setText("" + que1[0]);
						edtcoans2.setText("" + que1[1]);
					}
					String[] ques1 = answers[pos].split("\\$");
					if (ques1.length == 1) {
						// A filled field is locked, and an empty one stays enabled.
						if (edtcoans1.getText().length() != 0) {
							edtcoans1.setEnabled(false);
							edtcoans1.setFocusable(false);
							// The loop runs once because the length is 1. rw[pos] takes the field
							// text in memory only, and nothing is written to the database here.
							for (int i = 0; i < ques1.length; i++) {
								rw[pos] = edtcoans1.getText().toString();
							}
						}
						// The field is matched against the answer ignoring case.
						if (edtcoans1.getText().toString().equalsIgnoreCase(ques1[0])) {
							edtcoans1.setBackgroundResource(R.drawable.iw_right);
						} else {
							edtcoans1.setBackgroundResource(R.drawable.iw_rong);
						}
					}
					if (ques1.length == 2) {
						// Both fields are locked only when both hold text.
						if (edtcoans1.getText().length() != 0 && edtcoans2.getText().length() != 0) {
							edtcoans1.setEnabled(false);
							edtcoans2.setEnabled(false);
							edtcoans1.setFocusable(false);
							edtcoans2.setFocusable(false);
						}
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
					}
				}
			}
		}
	}
}
