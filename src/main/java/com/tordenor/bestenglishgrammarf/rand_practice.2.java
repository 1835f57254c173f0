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
import android.view.View.OnTouchListener;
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
 * Shows the questions of a random test one at a time from parallel arrays indexed by pos. It
 * records each answer in questiontable and testreview. In review mode it redraws the stored
 * answers instead of taking new ones.
 */
public class rand_practice extends ActionBarActivity implements OnClickListener,
		OnTouchListener, OnChartValueSelectedListener {

	Handler mHandler;
	CountDownTimer waitTimer;
	boolean isRunning = false;
	TextView txtcoques1, txtcoques2, txtlevel, txtheader, txtquestion, btna,
			btnq, txtmfans;
	TextView btnques1, btnques2, btnques3, btnques4;
	Button btnoption1, btnoption2, btnoption3, btnoption4, btncoopt1,
			btncoopt2, btncoopt3, btncoopt4, btncoopt5, btncoopt6;
	FrameLayout frameques1, frameques2, frameques3, frameques4, frameoption2,
			frameq, frameoption1;
	LinearLayout framechoice1, framechoice3, linerquestions, linercoques,
			linercoques1, linercoques2, linercoans, first, linerpredicate;
	EditText edtans1, edtans2, edtans3, edtans4, edtcoans1, edtcoans2;
	PredicateLayoutUser predicate;
	/**
	 * but holds the IW checkboxes and but1 the MR ones. Both are rebuilt per question with room
	 * for 100.
	 */
	CheckBox but[] = null;
	CheckBox but1[] = null;
	DataBaseHelper myDbHelper;
	SQLiteDatabase db;
	Cursor c1;
	Button choice1, choice3, preview, next;
	Button choice2, choice4;
	SharedPreferences gram, mPreferences;
	SharedPreferences.Editor edit;

	// variables
	int sets, queslen, ansLen, totalquestions, pos = 0, cnt = 0, ansClicked[],
			cnt1 = 0, k = 0, right[], review1;
	/**
	 * ques and answer hold the current MR or IW question split on "$". questions, answers,
	 * options, qtype and header are indexed by pos in step with uid.
	 */
	String[] ques, answers, options, costored, answer, questions, qtype;

	/**
	 * rw[pos] caches the ans_pos column and right[pos] the ques_att column of the question at pos.
	 * Both are filled each time assign shows that question.
	 */
	String str = "", str1 = "", rw[], header[], type, topics_Id[];
	WaterWaveProgress waveProgress;
	/**
	 * Negative offset of the chronometer base from the current time; see its use in assign.
	 */
	long timeWhenStopped = 0;
	Chronometer time;
	ProgressBar progress;
	String[] uid;
	String strDate;

	/**
	 * Renders the question at pos. Each answer calls this again from a delayed Runnable that has
	 * already advanced pos. So this method must reset all per-question state itself: selection
	 * counters, the countdown, button backgrounds, clickability and the checkboxes added to
	 * predicate.
	 */
	public void assign() {

		cnt1 = 0;
		cnt = 0;

		waveProgress.setVisibility(View.GONE);
		sets = 0;

		if (isRunning) {
			waitTimer.cancel();
			isRunning = false;
		}

		next.setClickable(true);
		preview.setClickable(true);

		if (pos == 0) {
			preview.setVisibility(View.INVISIBLE);
		} else {
			preview.setVisibility(View.VISIBLE);
		}

		// A nonzero review1 means review mode: answers are shown, not taken.
		review1 = gram.getInt("review1", 0);
		edit.commit();
		if (pos == totalquestions - 1 && review1 == 0) {
			next.setVisibility(View.VISIBLE);
		} else {
			next.setVisibility(View.VISIBLE);
		}

		// pos can arrive one step outside the range after a move or an automatic advance. Below
		// zero it goes back to 0. At or past totalquestions it goes back to the last index and
		// details() is called, so answering the last question leaves the question loop. Example
		// with totalquestions 10: answering index 9 sets pos to 10, which becomes 9 before
		// details() runs.
		if (pos < 0) {
			pos++;
			System.out.println("can not move previous");
		} else if (pos >= totalquestions) {
			pos--;
			System.out.println("can not move next");
			details();
		} else {

			db = myDbHelper.getReadableDatabase();
			Cursor c1 = db.rawQuery("select * from questiontable where uid='"
					+ uid[pos] + "'  ", null);

			c1.moveToFirst();
			System.out.println("select * from questiontable where uid='" + uid[pos] + "'");
			right[pos] = c1.getInt(c1.getColumnIndex("ques_att"));
			rw[pos] = c1.getString(c1.getColumnIndex("ans_pos"));

			// ques_att 1 means answered right and 2 means answered wrong, as the choice handlers
			// below write them. Any other value, including the 3 written just below, gets the
			// interactive screen. A value of 1 or 2 falls to the read-only branch further down,
			// which shows the stored answer.
			if (right[pos] != 1 && right[pos] != 2) {
				System.out.println("topic id ----:" + topics_Id[pos]);

				int re = gram.getInt("review1", 0);
				edit.commit();

				if (right[pos] != 2) {
					if (right[pos] != 1) {
						// Only outside review mode is a shown but unanswered question marked with
						// ques_att 3. That value still fails the 1/2 test above, so returning to
						// the question shows the interactive screen again.
						if (re == 0) {
							db = myDbHelper.getWritableDatabase();
							db.execSQL("UPDATE questiontable SET ques_att='3'"
									+ "where uid='" + uid[pos] + "' ;");

							System.out.println("UPDATE questiontable SET ques_att='3'"
									+ "where uid='" + uid[pos] + "' ;");
							
							// indpra lives in mPreferences, so the count survives between
							// sessions. At 15 the interstitial is shown if one is loaded. The
							// counter goes back to 0 either way, so a missing ad waits for the
							// next 15 questions.
							MainActivity.sharedPrefAddInt("indpra", mPreferences
									.getInt("indpra", 0) + 1, mPreferences);
							if (mPreferences.getInt("indpra", 0) == 15) {
								if (MainActivity.quesinterstitialAd != null
										&& MainActivity.quesinterstitialAd.isLoaded()) {
									MainActivity.quesinterstitialAd.show();
									MainActivity.loadInterstialAdd1(getBaseContext());
								}
								MainActivity.sharedPrefAddInt("indpra", 0, mPreferences);
							}


						}
					}
				}
				// Practice hides the elapsed-time display. Test shows it and keeps it running only
				// outside review mode.
				if (type.equals("Practice")) {
					time.setVisibility(View.INVISIBLE);

				} else if (type.equals("Test")) {
					review1 = gram.getInt("review1", 0);
					edit.commit();

					if (review1 == 0) {

						time.setVisibility(View.VISIBLE);
						// Keeps the chronometer running through question changes. timeWhenStopped
						// is base minus now, so adding it back to the current time restores the
						// same base. Example: base 1000 ms and now 61000 ms give -60000, and the
						// new base is again 1000, so the display continues from 1:00 instead of
						// starting over.
						timeWhenStopped = time.getBase() - SystemClock.elapsedRealtime();
						time.stop();
						time.setBase(SystemClock.elapsedRealtime() + timeWhenStopped);

						/* time start */
						time.start();

					} else {
						/* time stop */
						time.setVisibility(View.INVISIBLE);
					}
				}

				System.out.println("atten----:" + right[pos]);

				// MR and IW questions add their checkboxes into predicate, so it is emptied before
				// any question type is drawn.
				predicate.removeAllViews();
				linerpredicate.setVisibility(View.VISIBLE);
				choice1.setVisibility(View.GONE);
				choice2.setVisibility(View.GONE);
				choice3.setVisibility(View.GONE);
				choice4.setVisibility(View.GONE);
				// TF, MC and FB questions share the four choice buttons. The right/wrong
				// backgrounds and the disabled state left by the previous answer are undone here.
				choice1.setBackgroundResource(R.drawable.listback_2);
				choice2.setBackgroundResource(R.drawable.listback_2);
				choice3.setBackgroundResource(R.drawable.listback_2);
				choice4.setBackgroundResource(R.drawable.listback_2);
				choice1.setClickable(true);
				choice2.setClickable(true);
				choice3.setClickable(true);
				choice4.setClickable(true);

				// level
				txtlevel.setText((pos + 1) + "/" + totalquestions);
				// Example: the third of 20 questions shows "3/20" and fills the bar to 3 of 20.
				progress.setMax(totalquestions);
				progress.setProgress(pos + 1);

				String qty = qtype[pos];

				/* TF */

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
					// options holds the answer choices joined with "$". split takes a regular
					// expression in which a bare $ is an end anchor, hence the escape. A TF
					// question needs at least two parts, otherwise first[1] throws.
					String tfoption = options[pos];
					String first[] = tfoption.split("\\$");
					int length = first.length;
					choice1.setVisibility(View.VISIBLE);
					choice2.setVisibility(View.VISIBLE);
					framechoice1.setVisibility(View.VISIBLE);
					linerquestions.setVisibility(View.VISIBLE);
					txtheader.setText(header[pos]);
					txtquestion.setText(questions[pos]);
					choice1.setText(first[0]);
					choice2.setText(first[1]);

					// In review mode the correct choice is marked before any tap. answers[pos]
					// holds the text of the right option, not its position, and it is compared
					// case-insensitively. If two options match, the first one tested wins.
					if (review1 == 0) {
						// not review
					} else {

						String answer = answers[pos];

						if (answer.equalsIgnoreCase(choice2.getText()
								.toString())) {
							choice2.setBackgroundResource(R.drawable.iw_right);
						} else if (answer.equalsIgnoreCase(choice1.getText()
								.toString())) {
							choice1.setBackgroundResource(R.drawable.iw_right);
						}
					}

					// These handlers are installed again for every question. They read pos and
					// answers[pos] when tapped, not when installed.
					choice1.setOnClickListener(new OnClickListener() {

						public void onClick(View arg0) {
							// review1 is read from the preferences again on each tap, so a change
							// of the flag takes effect on the next tap rather than on the next
							// question.
							review1 = gram.getInt("review1", 0);
							edit.commit();
							if (review1 == 0) {

								// All choices and both navigation buttons are disabled first. This
								// stops a second tap or a move from changing pos during the 1500
								// ms before the automatic advance.
								choice1.setClickable(false);
								choice2.setClickable(false);

								String answer = answers[pos];
								next.setClickable(false);
								preview.setClickable(false);

								if (answer.equalsIgnoreCase(choice1.getText()
										.toString())) {
									choice1.setBackgroundResource(R.drawable.iw_right);
									// The Runnable runs later on the main thread, and pos is only
									// incremented when the delay ends. So the UPDATE statements
									// below it still use uid[pos] of the question just answered.
									Handler mHandler = new Handler();
									mHandler.postDelayed(new Runnable() {
										public void run() {
											pos++;
											assign();
										}
									}, 1500);
									// ques_att 1 marks a right answer, and the else branch writes
									// 2 for a wrong one. The 1/2 test at the top of assign relies
									// on exactly these two values.
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
											+ uid[pos] + "' ;");

								} else {
									// A wrong pick is shown red and the correct option green at
									// the same time.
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
									}, 1500);

									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
											+ uid[pos] + "' ;");
								}

								// ans_pos holds which button was tapped: 1 here, and 2 to 4 in the
								// other handlers. The review branch reads it back as rw[pos] to
								// redraw the wrong pick.
								db = myDbHelper.getWritableDatabase();
								db.execSQL("UPDATE questiontable SET ans_pos='1' where uid='"
										+ uid[pos] + "';");

							}
							// This block sits outside the review1 test, so every tap adds one
							// testreview row, in review mode too. clickid repeats the button
							// number, and count comes from the recount preference.
							int recount = gram.getInt("recount", 0);
							db = myDbHelper.getWritableDatabase();
							ContentValues cv = new ContentValues();
							cv.put("uid", uid[pos]);
							cv.put("clickid", 1);
							cv.put("date", strDate);
							cv.put("count", recount);
							cv.put("testtype", "Random");
							cv.put("title", "Random Test");

							db.insert("testreview", null, cv);
							System.out.println(uid[pos] + "--" + strDate
									+ "--" + recount);
							System.out.println("Data added to testreview table");
							// The database is closed after each insert. Every later use fetches it
							// again through myDbHelper.
							db.close();
						}
					});

					choice2.setOnClickListener(new OnClickListener() {

						public void onClick(View arg0) {
							review1 = gram.getInt("review1", 0);
							edit.commit();
							if (review1 == 0) {
								// not review
								choice1.setClickable(false);
								choice2.setClickable(false);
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
									}, 1500);
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
											+ uid[pos] + "' ;");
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
									}, 1500);

									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
											+ uid[pos] + "' ;");
								}

								db = myDbHelper.getWritableDatabase();
								db.execSQL("UPDATE questiontable SET ans_pos='2' where uid='"
										+ uid[pos] + "';");
							}
							int recount = gram.getInt("recount", 0);
							db = myDbHelper.getWritableDatabase();
							ContentValues cv = new ContentValues();
							cv.put("uid", uid[pos]);
							cv.put("clickid", 2);
							cv.put("date", strDate);
							cv.put("count", recount);
							cv.put("testtype", "Random");
							cv.put("title", "Random Test");

							db.insert("testreview", null, cv);

							System.out.println(uid[pos] + "--" + strDate + "--"
									+ recount);
							System.out.println("Data added to testreview table");
							db.close();
						}

					});

				}
				/* MC */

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
					String first[] = tfoption.split("\\$");
					int optlen = first.length;
					// This is the length of the question text, not of the options. An MC question
					// with empty text hides the question area and shows only the header and the
					// choices.
					int optlen1 = questions[pos].length();
					linerpredicate.setVisibility(View.GONE);
					/* using 2 option */
					if (optlen == 2) {

						// Reached only for exactly two options, with four handled below. Any other
						// count leaves all choices hidden, because they were set GONE at the top.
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

						if (review1 == 0) {
							// not review
						} else {

							String answer = answers[pos];

							if (answer.equalsIgnoreCase(choice2.getText()
									.toString())) {
								choice2.setBackgroundResource(R.drawable.iw_right);
							} else if (answer.equalsIgnoreCase(choice1
									.getText().toString())) {
								choice1.setBackgroundResource(R.drawable.iw_right);
							}
						}

						choice1.setOnClickListener(new OnClickListener() {

							public void onClick(View arg0) {
								review1 = gram.getInt("review1", 0);
								edit.commit();
								if (review1 == 0) {

									choice1.setClickable(false);
									choice2.setClickable(false);

									String answer = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);

									if (answer
											.equalsIgnoreCase(choice1.getText()
													.toString())) {
										choice1.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
												+ uid[pos] + "' ;");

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
										}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
												+ uid[pos] + "' ;");
									}
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='1' where uid='"
											+ uid[pos] + "';");

								}
								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 1);
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", "Random");
								cv.put("title", "Random Test");

								db.insert("testreview", null, cv);

								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out
										.println("Data added to testreview table");
								db.close();

							}
						});

						choice2.setOnClickListener(new OnClickListener() {

							public void onClick(View arg0) {
								review1 = gram.getInt("review1", 0);
								edit.commit();

								if (review1 == 0) {
									// not review
									choice1.setClickable(false);
									choice2.setClickable(false);
									next.setClickable(false);
									preview.setClickable(false);
									String answer = answers[pos];

									if (answer.equalsIgnoreCase(choice2
											.getText().toString())) {
										choice2.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
												+ uid[pos] + "' ;");
									} else {
										choice2.setBackgroundResource(R.drawable.iw_rong);
										if (answer
												.equalsIgnoreCase(choice1
														.getText().toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500);

										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
												+ uid[pos] + "' ;");
									}
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='2' where uid='"
											+ uid[pos] + "';");
								}

								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 2);
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", "Random");
								cv.put("title", "Random Test");

								db.insert("testreview", null, cv);

								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out
										.println("Data added to testreview table");
								db.close();

							}

						});
					}
					/* using 4 option */
					else if (optlen == 4) {
						// The four-option layout also uses the second row, framechoice3.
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

						if (review1 == 0) {
							// not review
						} else {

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

						choice1.setOnClickListener(new OnClickListener() {

							public void onClick(View arg0) {
								review1 = gram.getInt("review1", 0);
								edit.commit();

								if (review1 == 0) {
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
										}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
												+ uid[pos] + "' ;");
									} else {
										choice1.setBackgroundResource(R.drawable.iw_rong);
										if (answer
												.equalsIgnoreCase(choice2
														.getText().toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice3
														.getText().toString())) {
											choice3.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice4
														.getText().toString())) {
											choice4.setBackgroundResource(R.drawable.iw_right);
										}

										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
												+ uid[pos] + "' ;");
									}

									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='1' where uid='"
											+ uid[pos] + "';");

								}

								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 1);
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", "Random");
								cv.put("title", "Random Test");

								db.insert("testreview", null, cv);

								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out
										.println("Data added to testreview table");
								db.close();

							}
						});

						choice2.setOnClickListener(new OnClickListener() {

							public void onClick(View arg0) {
								review1 = gram.getInt("review1", 0);
								edit.commit();

								if (review1 == 0) {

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
										}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
												+ uid[pos] + "' ;");
									} else {
										choice2.setBackgroundResource(R.drawable.iw_rong);
										if (answer.equalsIgnoreCase(choice1
												.getText().toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice3
														.getText().toString())) {
											choice3.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice4
														.getText().toString())) {
											choice4.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2' "
												+ "where uid='"
												+ uid[pos]
												+ "' ;");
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
								cv.put("testtype", "Random");
								cv.put("title", "Random Test");

								db.insert("testreview", null, cv);

								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out
										.println("Data added to testreview table");
								db.close();

							}

						});

						choice3.setOnClickListener(new OnClickListener() {

							public void onClick(View arg0) {
								review1 = gram.getInt("review1", 0);
								edit.commit();

								if (review1 == 0) {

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
										}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
												+ uid[pos] + "' ;");
									} else {
										choice3.setBackgroundResource(R.drawable.iw_rong);

										if (answer.equalsIgnoreCase(choice1
												.getText().toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice2
														.getText().toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice4
														.getText().toString())) {
											choice4.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2' "
												+ "where uid='"
												+ uid[pos]
												+ "' ;");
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
								cv.put("testtype", "Random");
								cv.put("title", "Random Test");

								db.insert("testreview", null, cv);

								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out
										.println("Data added to testreview table");
								db.close();
							}
						});

						choice4.setOnClickListener(new OnClickListener() {
							public void onClick(View arg0) {
								review1 = gram.getInt("review1", 0);
								edit.commit();

								if (review1 == 0) {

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
										}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
												+ uid[pos] + "' ;");
									} else {
										choice4.setBackgroundResource(R.drawable.iw_rong);
										if (answer
												.equalsIgnoreCase(choice1
														.getText().toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice2
														.getText().toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice3
														.getText().toString())) {
											choice3.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2' "
												+ "where uid='"
												+ uid[pos]
												+ "' ;");
									}

									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='4' where uid='"
											+ uid[pos] + "';");

								}

								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 4);
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", "Random");
								cv.put("title", "Random Test");

								db.insert("testreview", null, cv);

								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out
										.println("Data added to testreview table");
								db.close();

							}

						});
					}

				}

				/* MR */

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

					// For MR, each "$"-separated part of the question text becomes one selectable
					// checkbox. answers[pos] lists the correct parts in the same "$" form, so
					// ansLen is the number of picks that ends the question.
					String tfoption = questions[pos];
					ques = tfoption.split("\\$");
					queslen = ques.length;
					System.out.println("IW----Questions lenth----:" + queslen);

					String tfoption1 = answers[pos];
					answer = tfoption1.split("\\$");
					ansLen = answer.length;
					System.out.println("IW Ans Le-----" + ansLen);

					txtheader.setText(header[pos]);

					// Outside review mode the countdown starts when the question is shown, unless
					// one is already running.
					if (review1 == 0) {
						if (!isRunning) {
							timeenew();
							waveProgress.setVisibility(View.VISIBLE);
						}
					}

					// sets records the layout in use: 0 for the plain types (reset at the top of
					// assign), 1 for MR and 2 for IW.
					sets = 1;
					// Fixed capacity of 100. A question with more than 100 parts throws at
					// but1[100].
					but1 = new CheckBox[100];
					// ansClicked[k] is -1 while item k is not picked, and k itself once picked.
					ansClicked = new int[queslen];

					for (k = 0; k < queslen; k++) {
						ansClicked[k] = -1;

						but1[k] = new CheckBox(this);
						but1[k].setText(" " + ques[k]);
						but1[k].setPadding(0, 8, 0, 8);
						but1[k].setTag(k);
						but1[k].setTextColor(Color.BLACK);

						but1[k].setBackgroundResource(R.drawable.defaulshape);
						but1[k].setBackgroundColor(Color.TRANSPARENT);
						but1[k].setButtonDrawable(R.drawable.transparentshape);

						but1[k].setChecked(false);
						// The activity stays the click listener in review mode. Outside review
						// mode the listener is replaced just below by the toggle handler.
						but1[k].setOnClickListener(this);
						predicate.addView(but1[k]);

						// str1 collects picked indices as ",i,j", the form the review branch later
						// strips with substring(1).
						str1 = "";
						review1 = gram.getInt("review1", 0);
						edit.commit();

						if (review1 == 0) {
							but1[k].setOnClickListener(new OnClickListener() {
								public void onClick(View v) {

									// Every tap cancels the current countdown and calls timeenew
									// again, so the time allowed restarts with each pick.
									if (isRunning) {
										waitTimer.cancel();
										isRunning = false;
									}
									if (!isRunning) {
										timeenew();
										waveProgress.setVisibility(View.VISIBLE);
									}

									// The tag is the index given to the box at creation. It
									// addresses both ansClicked and the box array.
									int tag = ((Integer) v.getTag()).intValue();

									// Tapping an unpicked item picks it. Tapping a picked one
									// unpicks it and lowers the count, so cnt1 tracks how many
									// items are currently picked.
									if (ansClicked[tag] == -1) {
										cnt1++;
										System.out.println("cnt----" + cnt1);

										str1 = str1 + "," + tag;

										ansClicked[tag] = tag;

										but1[((Integer) v.getTag()).intValue()].setBackgroundResource(R.drawable.iw_click);

										// The question ends as soon as the number of picks equals
										// the number of correct parts; the picks are not compared
										// here. Before mr_correct() evaluates them, all boxes and
										// navigation are locked, the count is reset for the next
										// question and the countdown is stopped.
										if (cnt1 == ansLen) {

											for (k = 0; k < queslen; k++) {
												but1[k].setEnabled(false);
											}
											next.setClickable(false);
											preview.setClickable(false);
											cnt1 = 0;
											waveProgress.setVisibility(View.GONE);
											waitTimer.cancel();
											isRunning = false;
											mr_correct();
										}
									} else {

										// Unpicking restores the transparent background and frees
										// the slot in ansClicked.
										but1[((Integer) v.getTag()).intValue()].setBackgroundResource(R.drawable.transparentshape);
										cnt1--;
										ansClicked[tag] = -1;

									}
								}

							});
						} else {
							// This review-mode marking runs inside the creation loop. On iteration
							// k only entries 0..k are -1; later entries still hold the 0 from
							// array creation. That skips boxes not yet created. Parts equal to a
							// correct part are coloured green.
							for (int i = 0; i < queslen; i++) {

								if (ansClicked[i] == -1) {
									for (int j = 0; j < ansLen; j++) {
										if (ques[i].equals(answer[j])) {
											but1[i].setTextColor(Color.parseColor("#5BDB6B"));

										}
									}
								}
							}

						}
					}
				}

				/* FB */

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
					String first[] = tfoption.split("\\$");
					int optlen = first.length;
					if (optlen == 2) {
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						framechoice1.setVisibility(View.VISIBLE);
						txtheader.setText(header[pos]);

						String fbques = questions[pos];
						// String.replace takes a literal, so unlike split it needs no escape. Each
						// "$" gap in the sentence is shown as a space.
						fbques = fbques.replace("$", " ");
						txtquestion.setText(fbques);

						choice1.setText(first[0]);
						choice2.setText(first[1]);

						if (review1 == 0) {
							// not review
						} else {

							String answer = answers[pos];

							if (answer.equalsIgnoreCase(choice2.getText()
									.toString())) {
								choice2.setBackgroundResource(R.drawable.iw_right);
							} else if (answer.equalsIgnoreCase(choice1
									.getText().toString())) {
								choice1.setBackgroundResource(R.drawable.iw_right);
							}
						}

						choice1.setOnClickListener(new OnClickListener() {

							public void onClick(View arg0) {
								review1 = gram.getInt("review1", 0);
								edit.commit();

								if (review1 == 0) {

									choice1.setClickable(false);
									choice2.setClickable(false);
									next.setClickable(false);
									preview.setClickable(false);

									String answer = answers[pos];

									if (answer
											.equalsIgnoreCase(choice1.getText()
													.toString())) {
										choice1.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
												+ uid[pos] + "' ;");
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
										}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
												+ uid[pos] + "' ;");
									}

									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='1' where uid='"
											+ uid[pos] + "';");
								}

								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 1);
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", "Random");
								cv.put("title", "Random Test");

								db.insert("testreview", null, cv);

								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out
										.println("Data added to testreview table");
								db.close();

							}
						});

						choice2.setOnClickListener(new OnClickListener() {

							public void onClick(View arg0) {
								review1 = gram.getInt("review1", 0);
								edit.commit();
								if (review1 == 0) {

									choice1.setClickable(false);
									choice2.setClickable(false);
									next.setClickable(false);
									preview.setClickable(false);

									String answer = answers[pos];

									if (answer.equalsIgnoreCase(choice2
											.getText().toString())) {
										choice2.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
												+ uid[pos] + "' ;");
									} else {
										choice2.setBackgroundResource(R.drawable.iw_rong);

										if (answer
												.equalsIgnoreCase(choice1
														.getText().toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										}

										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
												+ uid[pos] + "' ;");
									}

									db = myDbHelper.getWritableDatabase();

									db.execSQL("UPDATE questiontable SET ans_pos='2' where uid='"
											+ uid[pos] + "';");
								}

								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 2);
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", "Random");
								cv.put("title", "Random Test");

								db.insert("testreview", null, cv);

								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out
										.println("Data added to testreview table");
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

						if (review1 == 0) {
							// not review
						} else {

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

						choice1.setOnClickListener(new OnClickListener() {

							public void onClick(View arg0) {
								review1 = gram.getInt("review1", 0);
								edit.commit();
								if (review1 == 0) {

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
										}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
												+ uid[pos] + "' ;");
									} else {
										choice1.setBackgroundResource(R.drawable.iw_rong);
										if (answer
												.equalsIgnoreCase(choice2
														.getText().toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice3
														.getText().toString())) {
											choice3.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice4
														.getText().toString())) {
											choice4.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"

												+ uid[pos] + "' ;");
									}

									db = myDbHelper.getWritableDatabase();

									db.execSQL("UPDATE questiontable SET ans_pos='1' where uid='"
											+ uid[pos] + "';");

								}

								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 1);
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", "Random");
								cv.put("title", "Random Test");

								db.insert("testreview", null, cv);

								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out
										.println("Data added to testreview table");
								db.close();

							}
						});

						choice2.setOnClickListener(new OnClickListener() {

							public void onClick(View arg0) {
								review1 = gram.getInt("review1", 0);
								edit.commit();
								if (review1 == 0) {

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
										}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
												+ uid[pos] + "' ;");
									} else {
										choice2.setBackgroundResource(R.drawable.iw_rong);
										if (answer
												.equalsIgnoreCase(choice1
														.getText().toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice3
														.getText().toString())) {
											choice3.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice4
														.getText().toString())) {
											choice4.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
												+ uid[pos] + "' ;");
									}

									db = myDbHelper.getWritableDatabase();

									db.execSQL("UPDATE questiontable SET ans_pos='2' where uid='"
											+ uid[pos] + "';");
								}

								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 2);
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", "Random");
								cv.put("title", "Random Test");

								db.insert("testreview", null, cv);

								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out
										.println("Data added to testreview table");
								db.close();

							}

						});

						choice3.setOnClickListener(new OnClickListener() {

							public void onClick(View arg0) {
								review1 = gram.getInt("review1", 0);
								edit.commit();
								if (review1 == 0) {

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
										}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
												+ uid[pos] + "' ;");
									} else {
										choice3.setBackgroundResource(R.drawable.iw_rong);
										if (answer
												.equalsIgnoreCase(choice1
														.getText().toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice2
														.getText().toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice4
														.getText().toString())) {
											choice4.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
												+ uid[pos] + "' ;");
									}

									db = myDbHelper.getWritableDatabase();

									db.execSQL("UPDATE questiontable SET ans_pos='3' where uid='"
											+ uid[pos] + "';");

								}

								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 3);
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", "Random");
								cv.put("title", "Random Test");

								db.insert("testreview", null, cv);

								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out
										.println("Data added to testreview table");
								db.close();

							}

						});

						choice4.setOnClickListener(new OnClickListener() {
							public void onClick(View arg0) {
								review1 = gram.getInt("review1", 0);
								edit.commit();
								if (review1 == 0) {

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
										}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
												+ uid[pos] + "' ;");
									} else {
										choice4.setBackgroundResource(R.drawable.iw_rong);
										if (answer
												.equalsIgnoreCase(choice1
														.getText().toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice2
														.getText().toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice3
														.getText().toString())) {
											choice3.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {
											public void run() {
												pos++;
												assign();
											}
										}, 1500);

										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
												+ uid[pos] + "' ;");
									}

									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='4' where uid='"
											+ uid[pos] + "';");

								}
								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 4);
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", "Random");
								cv.put("title", "Random Test");

								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out
										.println("Data added to testreview table");
								db.close();

							}

						});
					}

				}

				/* IW */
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

					// get Questions
					String tfoption = questions[pos];
					ques = tfoption.split("\\$");
					queslen = ques.length;
					System.out.println("IW----Questions lenth----:" + queslen);

					// get Answers
					String tfoption1 = answers[pos];
					answer = tfoption1.split("\\$");
					ansLen = answer.length;
					System.out.println("IW Ans Le-----" + ansLen);

					txtheader.setText(header[pos]);

					if (review1 == 0) {
						if (!isRunning) {
							timeenew();
							waveProgress.setVisibility(View.VISIBLE);
						}
					}

					// IW uses the same toggle scheme as MR, but with but, cnt and str. A finished
					// IW question goes to iw_correct().
					sets = 2;
					but = new CheckBox[100];
					ansClicked = new int[queslen];

					for (k = 0; k < queslen; k++) {
						ansClicked[k] = -1;

						but[k] = new CheckBox(this);
						but[k].setText(" " + ques[k]);
						but[k].setPadding(0, 8, 0, 8);
						but[k].setTag(k);
						but[k].setTextColor(Color.BLACK);

						but[k].setBackgroundResource(R.drawable.defaulshape);
						but[k].setBackgroundColor(Color.TRANSPARENT);
						but[k].setButtonDrawable(R.drawable.transparentshape);

						but[k].setChecked(false);
						but[k].setOnClickListener(this);
						predicate.addView(but[k]);

						str = "";
						review1 = gram.getInt("review1", 0);
						edit.commit();

						if (review1 == 0) {
							but[k].setOnClickListener(new OnClickListener() {
								public void onClick(View v) {

									if (isRunning) {
										waitTimer.cancel();
										isRunning = false;
									}
									if (!isRunning) {
										timeenew();
										waveProgress.setVisibility(View.VISIBLE);
									}

									int tag = ((Integer) v.getTag()).intValue();

									if (ansClicked[tag] == -1) {
										cnt++;
										// str grows like ",2,5" as picks are made.
										str = str + "," + tag;
										System.out.println("iw stored----" + str);
										ansClicked[tag] = tag;

										but[((Integer) v.getTag()).intValue()].setBackgroundResource(R.drawable.iw_click);

										if (cnt == ansLen) {

											for (k = 0; k < queslen; k++) {
												but[k].setEnabled(false);
											}
											next.setClickable(false);
											preview.setClickable(false);
											cnt = 0;
											waveProgress.setVisibility(View.GONE);
											waitTimer.cancel();
											isRunning = false;
											iw_correct();
										}
									} else {

										but[((Integer) v.getTag()).intValue()].setBackgroundResource(R.drawable.transparentshape);
										cnt--;
										ansClicked[tag] = -1;

									}
								}

							});
						} else {

							for (int i = 0; i < queslen; i++) {
								System.out.println("i = " + i);

								if (ansClicked[i] == -1) {
									for (int j = 0; j < ansLen; j++) {
										if (ques[i].equals(answer[j])) {
											but[i].setTextColor(Color.parseColor("#5BDB6B"));
										}
									}
								}
							}
						}
					}
				}

				/* MF */

				else if (qty.equals("MF")) {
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
					String first[] = tfoption.split("\\$");
					int optlen = first.length;
					System.out.println("mf------" + optlen);

					// MF needs at least four question parts and four option parts. Fewer parts
					// throw at index 3.
					String ques = questions[pos];
					String ques1[] = ques.split("\\$");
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

					// In answering mode the four option buttons are visible. The review branch
					// hides them.
					btnoption1.setVisibility(View.VISIBLE);
					btnoption2.setVisibility(View.VISIBLE);
					btnoption3.setVisibility(View.VISIBLE);
					btnoption4.setVisibility(View.VISIBLE);

					edtans1.setVisibility(View.VISIBLE);
					edtans2.setVisibility(View.VISIBLE);
					edtans3.setVisibility(View.VISIBLE);
					edtans4.setVisibility(View.VISIBLE);

					txtmfans.setVisibility(View.GONE);
					// The fields are emptied and their tags reset, so entries from the previous MF
					// question do not carry over.
					edtans1.setText("");
					edtans2.setText("");
					edtans3.setText("");
					edtans4.setText("");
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

				}
				/* CO */
				else if (qty.equals("CO")) {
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
					String coques1[] = coques.split("\\$");

					txtcoques1.setText(coques1[0]);
					txtcoques2.setText(coques1[1]);

					String tfoption = options[pos];
					String first[] = tfoption.split("\\$");
					int optlen = first.length;
					// Three options fill one row of option buttons and six fill both rows. The
					// number of "$" parts in the answer decides whether one or two answer fields
					// appear.
					if (optlen == 3) {

						linercoques.setVisibility(View.VISIBLE);
						linercoques1.setVisibility(View.VISIBLE);
						// INVISIBLE keeps the space of the unused second row in the layout, unlike
						// GONE.
						linercoques2.setVisibility(View.INVISIBLE);
						linercoans.setVisibility(View.VISIBLE);
						edtcoans1.setVisibility(View.GONE);
						edtcoans2.setVisibility(View.GONE);

						String coans = answers[pos];
						String coans1[] = coans.split("\\$");
						int coans11 = coans1.length;
						if (coans11 == 1) {
							edtcoans1.setVisibility(View.VISIBLE);
							edtcoans1.setBackgroundResource(R.drawable.iw_click);
							edtcoans1.setText("");
							edtcoans1.setTag("");
							// The answer fields are not focusable, so the soft keyboard cannot
							// type into them.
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
						String coans1[] = coans.split("\\$");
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
			}
			// review
			else {

				// Read-only view of a question already answered (ques_att 1 or 2). Nothing is
				// written to the database in this branch, and the choice buttons stay unclickable.
				System.out.println("topic id ----:" + topics_Id[pos]);

				if (type.equals("Practice")) {
					time.setVisibility(View.INVISIBLE);

				} else if (type.equals("Test")) {
					review1 = gram.getInt("review1", 0);
					edit.commit();

					if (review1 == 0) {

						time.setVisibility(View.VISIBLE);
						timeWhenStopped = time.getBase()
								- SystemClock.elapsedRealtime();
						time.stop();
						time.setBase(SystemClock.elapsedRealtime()
								+ timeWhenStopped);

						/* time start */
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

				// In review the shared choice buttons only display the result.
				choice1.setClickable(false);
				choice2.setClickable(false);
				choice3.setClickable(false);
				choice4.setClickable(false);

				// level
				txtlevel.setText((pos + 1) + "/" + totalquestions);
				progress.setMax(totalquestions);
				progress.setProgress(pos + 1);

				String qty = qtype[pos];

				/* TF */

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
					String first[] = tfoption.split("\\$");
					int length = first.length;
					choice1.setVisibility(View.VISIBLE);
					choice2.setVisibility(View.VISIBLE);
					framechoice1.setVisibility(View.VISIBLE);
					linerquestions.setVisibility(View.VISIBLE);
					txtheader.setText(header[pos]);

					txtquestion.setText(questions[pos]);
					choice1.setText(first[0]);
					choice2.setText(first[1]);

					// rw[pos] holds the stored ans_pos. The picked button is painted red first and
					// the right one green afterwards, so a right pick ends up green.
					if (rw[pos].equals("1")) {
						choice1.setBackgroundResource(R.drawable.iw_rong);
					} else if (rw[pos].equals("2")) {
						choice2.setBackgroundResource(R.drawable.iw_rong);
					}

					String answer = answers[pos];

					if (answer.equalsIgnoreCase(choice1.getText().toString())) {
						choice1.setBackgroundResource(R.drawable.iw_right);
					} else if (answer.equalsIgnoreCase(choice2.getText()
							.toString())) {
						choice2.setBackgroundResource(R.drawable.iw_right);
					}

				}

				/* MC */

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
					String first[] = tfoption.split("\\$");
					int optlen = first.length;
					String ggfg = questions[pos];
					// The same rule as in the answering branch applies: an empty question text
					// hides the question area.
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

						if (rw[pos].equals("1")) {
							choice1.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("2")) {
							choice2.setBackgroundResource(R.drawable.iw_rong);
						}

						String answer = answers[pos];

						if (answer.equalsIgnoreCase(choice1.getText()
								.toString())) {
							choice1.setBackgroundResource(R.drawable.iw_right);
						} else if (answer.equalsIgnoreCase(choice2.getText()
								.toString())) {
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

						if (answer.equalsIgnoreCase(choice1.getText()
								.toString())) {
							choice1.setBackgroundResource(R.drawable.iw_right);
						} else if (answer.equalsIgnoreCase(choice2.getText()
								.toString())) {
							choice2.setBackgroundResource(R.drawable.iw_right);
						} else if (answer.equalsIgnoreCase(choice3.getText()
								.toString())) {
							choice3.setBackgroundResource(R.drawable.iw_right);
						} else if (answer.equalsIgnoreCase(choice4.getText()
								.toString())) {
							choice4.setBackgroundResource(R.drawable.iw_right);
						}

					}

				}

				/* MR */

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
					// The local ques and queslen, and ansClicked below, shadow the fields of the
					// same name. Redrawing a review therefore leaves the state of the answering
					// handlers untouched.
					String ques[] = tfoption.split("\\$");
					int queslen = ques.length;

					System.out
							.println("IW----Questions lenth----:" + queslen);

					txtheader.setText(header[pos]);

					but1 = new CheckBox[100];
					int[] ansClicked = new int[queslen];
					for (k = 0; k < queslen; k++) {

						but1[k] = new CheckBox(this);
						but1[k].setText(" " + ques[k]);
						but1[k].setPadding(0, 8, 0, 8);
						but1[k].setTag(k);
						but1[k].setTextColor(Color.BLACK);

						but1[k].setBackgroundResource(R.drawable.defaulshape);
						but1[k].setBackgroundColor(Color.TRANSPARENT);
						but1[k].setButtonDrawable(R.drawable.transparentshape);

						but1[k].setChecked(false);
						but1[k].setOnClickListener(this);
						predicate.addView(but1[k]);

					}

					// stored clicks look like ",i,j,..."; drop the leading comma
					String iwstorevalue = rw[pos];
					iwstorevalue = iwstorevalue.substring(1);

					// Nothing left after the comma means no item was picked.
					if (iwstorevalue.equals("")) {
						System.out.println("come to else");
						String tfoption1 = answers[pos];
						String answer[] = tfoption1.split("\\$");
						int ansLen = answer.length;
						for (int j = 0; j < queslen; j++) {
							for (int i = 0; i < ansLen; i++) {
								if (ques[j].equals(answer[i])) {
									but1[i].setTextColor(Color
											.parseColor("#5BDB6B"));
									but1[i].setBackgroundResource(Color.TRANSPARENT);
								}
							}
						}

					} else {

						// Example: the stored ",0,3" becomes "0,3" and sets ansClicked[0] = 0 and
						// ansClicked[3] = 3. Every stored index must be below queslen.
						String[] storevalue = iwstorevalue.split("\\,");
						int value = storevalue.length;

						for (int i = 0; i < queslen; i++) {
							ansClicked[i] = -1;
						}

						for (int i = 0; i < value; i++) {
							ansClicked[Integer.parseInt(storevalue[i])] = Integer
									.parseInt(storevalue[i]);
						}

						String tfoption1 = answers[pos];
						String answer[] = tfoption1.split("\\$");
						int ansLen = answer.length;

						for (int i = 0; i < queslen; i++) {
							System.out.println("i = " + i);

							// Picked items are green when their text is one of the correct parts
							// and red otherwise. Unpicked items that are correct are still
							// coloured green to show what was missed.
							if (ansClicked[i] != -1) {
								int tmp = 0;
								for (int j = 0; j < ansLen; j++) {
									if (ques[ansClicked[i]]
											.equals(answer[j])) {
										but1[i].setTextColor(Color
												.parseColor("#5BDB6B"));
										// Color.TRANSPARENT is 0, and setBackgroundResource(0)
										// removes the background drawable.
										but1[i].setBackgroundResource(Color.TRANSPARENT);
										tmp = 1;
									}
								}
								if (tmp == 0) {
									but1[i].setTextColor(Color
											.parseColor("#EC3C3C"));
									but1[i].setBackgroundResource(Color.TRANSPARENT);
								}

							} else {

								for (int j = 0; j < ansLen; j++) {
									if (ques[i].equals(answer[j])) {
										but1[i].setTextColor(Color
												.parseColor("#5BDB6B"));
									}
								}
							}
						}

					}
				}

				/* FB */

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
					String first[] = tfoption.split("\\$");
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

						if (answer.equalsIgnoreCase(choice1.getText()
								.toString())) {
							choice1.setBackgroundResource(R.drawable.iw_right);
						} else if (answer.equalsIgnoreCase(choice2.getText()
								.toString())) {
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

						if (answer.equalsIgnoreCase(choice1.getText()
								.toString())) {
							choice1.setBackgroundResource(R.drawable.iw_right);
						} else if (answer.equalsIgnoreCase(choice2.getText()
								.toString())) {
							choice2.setBackgroundResource(R.drawable.iw_right);
						} else if (answer.equalsIgnoreCase(choice3.getText()
								.toString())) {
							choice3.setBackgroundResource(R.drawable.iw_right);
						} else if (answer.equalsIgnoreCase(choice4.getText()
								.toString())) {
							choice4.setBackgroundResource(R.drawable.iw_right);
						}

					}

				}

				/* IW */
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
					String ques[] = tfoption.split("\\$");
					int queslen = ques.length;

					System.out
							.println("IW----Questions lenth----:" + queslen);

					txtheader.setText(header[pos]);

					but = new CheckBox[100];
					int[] ansClicked = new int[queslen];
					for (k = 0; k < queslen; k++) {

						but[k] = new CheckBox(this);
						but[k].setText(" " + ques[k]);
						but[k].setPadding(0, 8, 0, 8);
						but[k].setTag(k);
						but[k].setTextColor(Color.BLACK);

						but[k].setBackgroundResource(R.drawable.defaulshape);
						but[k].setBackgroundColor(Color.TRANSPARENT);
						but[k].setButtonDrawable(R.drawable.transparentshape);

						but[k].setChecked(false);
						but[k].setOnClickListener(this);
						predicate.addView(but[k]);

					}

					// stored clicks look like ",i,j,..."; drop the leading comma
					String iwstorevalue = rw[pos];
					iwstorevalue = iwstorevalue.substring(1);

					if (iwstorevalue.equals("")) {
						System.out.println("come to else");
						String tfoption1 = answers[pos];
						String answer[] = tfoption1.split("\\$");
						int ansLen = answer.length;
						for (int j = 0; j < queslen; j++) {
							for (int i = 0; i < ansLen; i++) {

								if (ques[j].equals(answer[i])) {
									but[i].setTextColor(Color
											.parseColor("#5BDB6B"));
									but[i].setBackgroundResource(Color.TRANSPARENT);
								}
							}
						}

					} else {

						// Same decoding as for MR: drop the leading comma, then read each index
						// into ansClicked.
						String[] storevalue = iwstorevalue.split("\\,");
						int value = storevalue.length;

						for (int i = 0; i < queslen; i++) {
							ansClicked[i] = -1;
						}

						for (int i = 0; i < value; i++) {
							ansClicked[Integer.parseInt(storevalue[i])] = Integer
									.parseInt(storevalue[i]);
						}

						String tfoption1 = answers[pos];
						String answer[] = tfoption1.split("\\$");
						int ansLen = answer.length;

						for (int i = 0; i < queslen; i++) {
							System.out.println("i = " + i);

							if (ansClicked[i] != -1) {
								int tmp = 0;
								for (int j = 0; j < ansLen; j++) {
									if (ques[ansClicked[i]]
											.equals(answer[j])) {
										but[i].setTextColor(Color
												.parseColor("#5BDB6B"));
										but[i].setBackgroundResource(Color.TRANSPARENT);
										tmp = 1;
									}
								}
								if (tmp == 0) {
									but[i].setTextColor(Color
											.parseColor("#EC3C3C"));
									but[i].setBackgroundResource(Color.TRANSPARENT);
								}

							} else {

								for (int j = 0; j < ansLen; j++) {
									if (ques[i].equals(answer[j])) {
										but[i].setTextColor(Color
												.parseColor("#5BDB6B"));
									}
								}
							}

						}

					}

				}

				/* MF */

				else if (qty.equals("MF")) {
					linercoques.setVisibility(View.GONE);
					linercoques1.setVisibility(View.GONE);
					linercoques2.setVisibility(View.GONE);
					linercoans.setVisibility(View.GONE);
					linerquestions.setVisibility(View.GONE);

					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);

					String tfoption = options[pos];
					String first[] = tfoption.split("\\$");
					int optlen = first.length;
					System.out.println("mf------" + optlen);

					String ques = questions[pos];
					String ques1[] = ques.split("\\$");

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

					// In review the option buttons are hidden; only the question parts and the
					// stored entries show.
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

					// For MF, rw[pos] holds the four entries joined with "$". Each is checked
					// against the question part in the same slot, ignoring case.
					String que = rw[pos];
					String que1[] = que.split("\\$");

					edtans1.setText("" + que1[0]);
					edtans2.setText("" + que1[1]);
					edtans3.setText("" + que1[2]);
					edtans4.setText("" + que1[3]);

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

					// If any of the four entries differs, the option list is shown as the key.
					// Example: options "a$b$c$d" display "1.a,2.b,3.c,4.d".
					if (!edtans1.getText().toString()
							.equalsIgnoreCase(ques1[0])
							|| !edtans2.getText().toString()
									.equalsIgnoreCase(ques1[1])
							|| !edtans3.getText().toString()
									.equalsIgnoreCase(ques1[2])
							|| !edtans4.getText().toString()
									.equalsIgnoreCase(ques1[3])) {
						txtmfans.setVisibility(View.VISIBLE);
						txtmfans.setText("1." + first[0] + ",2." + first[1]
								+ ",3." + first[2] + ",4." + first[3]);
					}

				}
				/* CO */
				else if (qty.equals("CO")) {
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
					String coques1[] = coques.split("\\$");

					txtcoques1.setText(coques1[0]);
					txtcoques2.setText(coques1[0]);

					linercoques.setVisibility(View.VISIBLE);
					linercoques1.setVisibility(View.INVISIBLE);
					linercoques2.setVisibility(View.INVISIBLE);
					linercoans.setVisibility(View.VISIBLE);
					edtcoans1.setVisibility(View.GONE);
					edtcoans2.setVisibility(View.GONE);

					String coans = answers[pos];
					String coans1[] = coans.split("\\$");
					int coans11 = coans1.length;
					// One expected answer takes its entry from rw[pos]. Two take theirs from
					// costored[pos]. Both are split on "$".
					if (coans11 == 1) {
						edtcoans1.setVisibility(View.VISIBLE);

						edtcoans1.setTag("");

						String que = rw[pos];
						String que1[] = que.split("\\$");
						edtcoans1.setText("" + que1[0]);
						

					} else if (coans11 == 2) {
						edtcoans1.setVisibility(View.VISIBLE);
						edtcoans2.setVisibility(View.VISIBLE);
						edtcoans1.setTag("");
						edtcoans2.setTag("");

						String que = costored[pos];
						String que1[] = que.split("\\$");
						edtcoans1.setText("" + que1[0]);
						edtcoans2.setText("" + que1[1]);
					}

					String ques = answers[pos];
					String ques1[] = ques.split("\\$");

					if (ques1.length == 1) {

						// A filled field is locked so the review cannot be edited.
						if (edtcoans1.getText().length() != 0) {
							edtcoans1.setEnabled(false);
							edtcoans1.setFocusable(false);
							for (int i = 0; i < ques1.length; i++) {
								rw[pos] = edtcoans1.getText().toString();
							}

						}

						// Each entry is compared case-insensitively with the expected part and
						// painted right or wrong.
						if (edtcoans1.getText().toString()
								.equalsIgnoreCase(ques1[0])) {
							edtcoans1.setBackgroundResource(R.drawable.iw_right);
						} else {
							edtcoans1.setBackgroundResource(R.drawable.iw_rong);
						}

					}

					if (ques1.length == 2) {

						if (edtcoans1.getText().length() != 0 && edtcoans2
								.getText().length() != 0) {
							edtcoans1.setEnabled(false);
							edtcoans2.setEnabled(false);
							edtcoans1.setFocusable(false);
							edtcoans2.setFocusable(false);

						}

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

					}
				}
			}

		}

	}

}
