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
 * Activity that shows one question at a time from the parallel arrays uid, id, topics_Id, qtype,
 * questions, options, answers and header, all indexed by pos. Progress is kept in questiontable
 * (ques_att, ans_pos), and every answer tap is also logged to testreview under the title "Random
 * Q&A".
 */
public class random_qa extends ActionBarActivity implements
		View.OnClickListener, View.OnTouchListener, OnChartValueSelectedListener {
	/**
	 * but1 holds the MR answer boxes and but the IW ones. Each array is rebuilt with room for 100
	 * boxes whenever such a question is laid out.
	 */
	CheckBox[] but1, but;
	LinearLayout first;
	LinearLayout linerquestions, linerpredicate, linercoans, linercoans1,
			linercoques, linercoques1, linercoques2;
	TextView txtheader, txtquestion, txtlevel, txtcoques1, txtcoques2, btnq,
			btna, btnques1, btnques2, btnques3, btnques4, txtmfans;
	PredicateLayoutUser predicate;
	LinearLayout framechoice1, framechoice3;
	FrameLayout frameq, frameques1, frameques2, frameques3, frameques4,
			frameoption1, frameoption2;
	Button choice1, choice2, choice3, choice4, btnoption1, btnoption2,
			btnoption3, btnoption4, btncoopt1, btncoopt2, btncoopt3, btncoopt4,
			btncoopt5, btncoopt6, preview, next;
	EditText edtcoans1, edtcoans2, edtans1, edtans2, edtans3, edtans4;
	/**
	 * Index of the question on screen. assign() pulls it back by one when a step pushes it below 0
	 * or past totalquestions - 1.
	 */
	int pos = 0;
	ProgressBar progress;
	String str = "", str1 = "";
	Handler mHandler;
	DataBaseHelper myDbHelper;
	SQLiteDatabase db;
	Cursor c1;
	String type;
	int totalquestions, k = 0;
	/**
	 * All these arrays are indexed by pos. rw[i] mirrors ans_pos and has three formats: a choice
	 * number "1" to "4" for TF, MC and FB; a list read back as ",0,2" (picked box indices) for MR
	 * and IW; and $-separated typed entries for MF and CO.
	 */
	String[] uid, id, topics_Id, ques, answers, qtype, options, questions, rw,
			header, answer;
	/**
	 * right[i] mirrors ques_att of question i. 1 and 2 mean answered (1 is written when the tapped
	 * choice matched the answer, 2 otherwise). 3 is written when the question is shown unanswered
	 * in answering mode.
	 */
	int[] right;
	SharedPreferences mPreferences;
	/**
	 * cnt1 counts the MR boxes currently picked and cnt the IW ones. Both are zeroed by assign()
	 * and again when a selection completes.
	 */
	int cnt = 0, cnt1 = 0;
	WaterWaveProgress waveProgress;
	Chronometer time;
	/**
	 * queslen is the number of $-separated parts of the current MR or IW question. review3 caches
	 * the "review3" preference: 0 means answering mode, any other value means review mode.
	 */
	int queslen, review3;
	String strDate;
	/**
	 * Chronometer offset, base minus elapsedRealtime. It is zero or negative while the clock runs.
	 */
	long timeWhenStopped = 0;
	SharedPreferences gram;
	SharedPreferences.Editor edit;
	/**
	 * One slot per MR or IW box: -1 while the box is not picked, otherwise the box's own index.
	 */
	int[] ansClicked;
	CountDownTimer waitTimer;

	/**
	 * ansLen is the number of expected MR or IW answers; a selection completes when the pick count
	 * reaches it. sets is reset to 0, then set to 1 when an MR question is laid out and to 2 for
	 * an IW one.
	 */
	int ansLen, sets;
	/**
	 * Tracks whether waitTimer is counting. assign() and the box taps cancel the timer only when
	 * this is set.
	 */
	boolean isRunning = false;

	/**
	 * Lays out question pos. It resets per-question state, keeps pos in range, then shows the
	 * question either for answering (ques_att not 1 or 2) or as a stored result. Every answer tap
	 * increments pos and calls this again after 1500 ms.
	 */
	public void assign() {
		// Pick counts from the previous MR or IW question must not carry into this one.
		cnt1 = 0;
		cnt = 0;
		waveProgress.setVisibility(View.GONE);
		sets = 0;
		// A wait timer left running from the previous question would otherwise keep counting
		// against this one.
		if (isRunning) {
			waitTimer.cancel();
			isRunning = false;
		}
		// Answer taps make both navigation buttons unclickable during the 1500 ms pause, so they
		// are made clickable again here for the next question.
		next.setClickable(true);
		preview.setClickable(true);
		// There is no earlier question at index 0.
		if (pos == 0)
			preview.setVisibility(View.INVISIBLE);
		else
			preview.setVisibility(View.VISIBLE);
		// The preference is read fresh on every call, so a change to review mode takes effect at
		// the next question shown.
		review3 = gram.getInt("review3", 0);
		edit.commit();
		if (pos == totalquestions - 1 && review3 == 0)
			next.setVisibility(View.VISIBLE);
		else
			next.setVisibility(View.VISIBLE);

		// An out-of-range pos comes from stepping past either end. It is moved back by one so it
		// stays a valid index. Stepping past the last question also calls details().
		if (pos < 0) {
			pos++;
			System.out.println("can not move previous");
		} else if (pos >= totalquestions) {
			pos--;
			System.out.println("can not move next");
			details();
		} else {
			db = myDbHelper.getReadableDatabase();
			// This local c1 hides the field of the same name. uid[pos] must match a row; with no
			// row, moveToFirst() returns false and the getInt below throws.
			Cursor c1 = db.rawQuery("select * from questiontable where uid='"
					+ uid[pos] + "'  ", null);
			c1.moveToFirst();
			System.out.println("select * from questiontable where uid='"
					+ uid[pos] + "'");

			// ques_att and ans_pos are reread from the database on every call, so an answer stored
			// by a tap handler shows up when the user returns to this question.
			right[pos] = c1.getInt(c1.getColumnIndex("ques_att"));
			rw[pos] = c1.getString(c1.getColumnIndex("ans_pos"));

			// Only 1 and 2 count as answered. 0, 3 or any other value shows the question for
			// answering again.
			if (right[pos] != 1 && right[pos] != 2) {
				// question not answered yet: show it for answering
				System.out.println("topic id ----:" + topics_Id[pos]);
				int re = gram.getInt("review3", 0);
				edit.commit();
				// ques_att becomes 3 only in answering mode, so review mode leaves the stored
				// state unchanged here.
				if (right[pos] != 1 && right[pos] != 2 && re == 0) {
					db = myDbHelper.getWritableDatabase();
					db.execSQL("UPDATE questiontable SET ques_att='3'where uid='"
							+ uid[pos] + "' ;");
					System.out.println("UPDATE questiontable SET ques_att='3'where uid='"
							+ uid[pos] + "' ;");
					// The counter rises once for each unanswered question shown in answering mode.
					MainActivity.sharedPrefAddInt("indpra",
							mPreferences.getInt("indpra", 0) + 1, mPreferences);
					// an interstitial ad is shown every 15 questions
					if (mPreferences.getInt("indpra", 0) == 15) {
						if (MainActivity.quesinterstitialAd != null
								&& MainActivity.quesinterstitialAd.isLoaded()) {
							MainActivity.quesinterstitialAd.show();
							MainActivity.loadInterstialAdd1(getBaseContext());
						}
						// The counter goes back to 0 at 15 even when no ad was loaded, so the next
						// attempt comes another 15 questions later.
						MainActivity.sharedPrefAddInt("indpra", 0, mPreferences);
					}
				}
				// type is expected to be "Practice" or "Test"; any other value leaves the
				// chronometer untouched.
				if (type.equals("Practice")) {
					time.setVisibility(View.INVISIBLE);
				} else if (type.equals("Test")) {
					review3 = gram.getInt("review3", 0);
					edit.commit();
					if (review3 == 0) {
						time.setVisibility(View.VISIBLE);
						// stop() freezes only the display, so the offset is taken before stopping
						// and reapplied on restart. For example, base 1000 and now 6000 give
						// -5000; restarting at about 6000 sets the base back near 1000. The
						// elapsed time carries over instead of starting again from zero.
						timeWhenStopped = time.getBase()
								- SystemClock.elapsedRealtime();
						time.stop();
						time.setBase(SystemClock.elapsedRealtime()
								+ timeWhenStopped);
						time.start();
					} else
						time.setVisibility(View.INVISIBLE);
				}
				db = myDbHelper.getReadableDatabase();
				// rand_no is set to 1 every time a question is shown for answering, review mode
				// included. This update is keyed by id, not uid.
				db.execSQL("UPDATE questiontable SET rand_no='1' WHERE id='"
						+ id[pos] + "';");
				System.out.println("UPDATE questiontable SET rand_no='1' WHERE id='"
						+ id[pos] + "';");
				System.out.println("atten----:" + right[pos]);
				// Boxes from a previous MR or IW question are removed before the new layout is
				// built.
				predicate.removeAllViews();
				linerpredicate.setVisibility(View.VISIBLE);
				// All four choice buttons are hidden, given the plain background and made
				// clickable. Each question type below shows only the ones it uses.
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
				// Shown 1-based: pos 2 of 10 reads "3/10".
				txtlevel.setText(pos + 1 + "/" + totalquestions);
				progress.setMax(totalquestions);
				progress.setProgress(pos + 1);

				String qty = qtype[pos];
				// qtype is expected to be TF, MC, MR, FB, IW, MF or CO. Any other value leaves
				// only the shared reset above on screen.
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
					linercoans1.setVisibility(View.GONE);
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);
					String tfoption = options[pos];
					// Options are $-separated. TF needs at least two parts, or option[1] throws.
					String[] option = tfoption.split("\\$");
					int len = option.length;
					choice1.setVisibility(View.VISIBLE);
					choice2.setVisibility(View.VISIBLE);
					framechoice1.setVisibility(View.VISIBLE);

					linerquestions.setVisibility(View.VISIBLE);
					txtheader.setText(header[pos]);
					txtquestion.setText(questions[pos]);
					choice1.setText(option[0]);
					choice2.setText(option[1]);
					// In review mode the correct choice is highlighted up front instead of after a
					// tap. The comparison ignores case and checks choice2 first, so if both texts
					// match the answer only choice2 is marked.
					if (review3 != 0) {
						String tfan = answers[pos];
						if (tfan.equalsIgnoreCase(choice2.getText().toString())) {
							choice2.setBackgroundResource(R.drawable.iw_right);
						} else if (tfan.equalsIgnoreCase(choice1.getText()
								.toString())) {
							choice1.setBackgroundResource(R.drawable.iw_right);
						}
					}
					// Each tap handler compares the tapped button's text with answers[pos],
					// ignoring case.
					choice1.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							review3 = gram.getInt("review3", 0);
							edit.commit();
							if (review3 == 0) {
								// Inputs stay locked until the delayed assign() redraws the
								// screen, so a second tap cannot record a second answer for the
								// same question.
								choice1.setClickable(false);
								choice2.setClickable(false);
								next.setClickable(false);
								preview.setClickable(false);
								String tfan = answers[pos];
								if (tfan.equalsIgnoreCase(choice1.getText()
										.toString())) {
									choice1.setBackgroundResource(R.drawable.iw_right);
									// The handler is created on the UI thread, so the delayed step
									// runs there after 1500 ms. pos still points at this question
									// while the database updates below run, because the increment
									// happens only inside the posted task.
									Handler mHandler = new Handler();
									mHandler.postDelayed(new Runnable() {

										@Override
										public void run() {
											pos++;
											assign();
										}
									}, 1500);
									// ques_att 1 marks a tap that matched the answer; the other
									// branch writes 2.
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
											+ uid[pos] + "' ;");
								} else {
									// The tapped choice gets the iw_rong background. The correct
									// choice, if it is among the shown options, gets iw_right.
									choice1.setBackgroundResource(R.drawable.iw_rong);
									if (tfan.equalsIgnoreCase(choice2.getText()
											.toString())) {
										choice2.setBackgroundResource(R.drawable.iw_right);
									}
									Handler mHandler = new Handler();
									mHandler.postDelayed(new Runnable() {

										@Override
										public void run() {
											pos++;
											assign();
										}
									}, 1500);
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
											+ uid[pos] + "' ;");
								}
								// ans_pos records the tapped choice number (1 for choice1), which
								// the answered view later reads from rw.
								db = myDbHelper.getWritableDatabase();
								db.execSQL("UPDATE questiontable SET ans_pos='1' where uid='"
										+ uid[pos] + "';");
							}
							// This testreview row is written on every tap, in review mode as well,
							// and clickid is the tapped choice's number. recount comes from the
							// same preferences as review3, defaulting to 0.
							int recount = gram.getInt("recount", 0);
							db = myDbHelper.getWritableDatabase();
							ContentValues cv = new ContentValues();
							cv.put("uid", uid[pos]);
							cv.put("clickid", 1);
							cv.put("date", strDate);
							cv.put("count", recount);
							cv.put("testtype", "Randomqa");
							cv.put("title", "Random Q&A");
							db.insert("testreview", null, cv);
							System.out.println(uid[pos] + "--" + strDate
									+ "--" + recount);
							System.out.println("Data added to testreview table");
							// Every step above calls getWritableDatabase() again before use, so
							// each tap reopens the database it closes here.
							db.close();
						}
					});
					choice2.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							review3 = gram.getInt("review3", 0);
							edit.commit();
							if (review3 == 0) {
								choice1.setClickable(false);
								choice2.setClickable(false);
								next.setClickable(false);
								preview.setClickable(false);
								String tfan = answers[pos];
								if (tfan.equalsIgnoreCase(choice2.getText()
										.toString())) {
									choice2.setBackgroundResource(R.drawable.iw_right);
									Handler mHandler = new Handler();
									mHandler.postDelayed(new Runnable() {

										@Override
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
									if (tfan.equalsIgnoreCase(choice1.getText()
											.toString())) {
										choice1.setBackgroundResource(R.drawable.iw_right);
									}
									Handler mHandler = new Handler();
									mHandler.postDelayed(new Runnable() {

										@Override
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
							cv.put("testtype", "Randomqa");
							cv.put("title", "Random Q&A");
							db.insert("testreview", null, cv);
							System.out.println(uid[pos] + "--" + strDate
									+ "--" + recount);
							System.out.println("Data added to testreview table");
							db.close();
						}
					});
				} else if (qty.equals("MC")) {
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
					linercoans1.setVisibility(View.GONE);
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);
					// MC shows two or four choices depending on the number of $-separated options.
					// Any other count shows no choices.
					String tfoption = options[pos];
					String[] option = tfoption.split("\\$");
					int len = option.length;
					// An MC question with empty text hides the question panel and shows only the
					// header and choices.
					int len1 = questions[pos].length();
					linerpredicate.setVisibility(View.GONE);

					if (len == 2) {
						framechoice1.setVisibility(View.VISIBLE);
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						if (len1 > 0) {
							linerquestions.setVisibility(View.VISIBLE);
						} else {
							linerquestions.setVisibility(View.GONE);
						}
						txtheader.setText(header[pos]);
						txtquestion.setText(questions[pos]);
						choice1.setText(option[0]);
						choice2.setText(option[1]);
						// review3 is reread here instead of using the value loaded earlier in
						// assign().
						review3 = gram.getInt("review3", 0);
						if (review3 != 0) {
							String tfan = answers[pos];
							if (tfan.equalsIgnoreCase(choice2.getText()
									.toString())) {
								choice2.setBackgroundResource(R.drawable.iw_right);
							} else if (tfan.equalsIgnoreCase(choice1.getText()
									.toString())) {
								choice1.setBackgroundResource(R.drawable.iw_right);
							}
						}
						choice1.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								review3 = gram.getInt("review3", 0);
								edit.commit();
								if (review3 == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									next.setClickable(false);
									preview.setClickable(false);
									String tfan = answers[pos];
									if (tfan.equalsIgnoreCase(choice1.getText()
											.toString())) {
										choice1.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {

											@Override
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
										if (tfan.equalsIgnoreCase(choice2
												.getText().toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {

											@Override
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
								cv.put("testtype", "Randomqa");
								cv.put("title", "Random Q&A");
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out.println("Data added to testreview table");
								db.close();
							}
						});
						choice2.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								review3 = gram.getInt("review3", 0);
								edit.commit();
								if (review3 == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									next.setClickable(false);
									preview.setClickable(false);
									String tfan = answers[pos];
									if (tfan.equalsIgnoreCase(choice2.getText()
											.toString())) {
										choice2.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {

											@Override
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
										if (tfan.equalsIgnoreCase(choice1
												.getText().toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {

											@Override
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
								cv.put("testtype", "Randomqa");
								cv.put("title", "Random Q&A");
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out.println("Data added to testreview table");
								db.close();
							}
						});
					} else if (len == 4) {
						framechoice1.setVisibility(View.VISIBLE);
						framechoice3.setVisibility(View.VISIBLE);
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						choice3.setVisibility(View.VISIBLE);
						choice4.setVisibility(View.VISIBLE);
						if (len1 > 0) {
							linerquestions.setVisibility(View.VISIBLE);
						} else {
							linerquestions.setVisibility(View.GONE);
						}
						txtheader.setText(header[pos]);
						txtquestion.setText(questions[pos]);
						choice1.setText(option[0]);
						choice2.setText(option[1]);
						choice3.setText(option[2]);
						choice4.setText(option[3]);
						review3 = gram.getInt("review3", 0);
						if (review3 != 0) {
							String tfan = answers[pos];
							// In review mode only the first option matching the answer gets
							// iw_right, checked in the order 2, 1, 3, 4.
							if (tfan.equalsIgnoreCase(choice2.getText()
									.toString())) {
								choice2.setBackgroundResource(R.drawable.iw_right);
							} else if (tfan.equalsIgnoreCase(choice1.getText()
									.toString())) {
								choice1.setBackgroundResource(R.drawable.iw_right);
							} else if (tfan.equalsIgnoreCase(choice3.getText()
									.toString())) {
								choice3.setBackgroundResource(R.drawable.iw_right);
							} else if (tfan.equalsIgnoreCase(choice4.getText()
									.toString())) {
								choice4.setBackgroundResource(R.drawable.iw_right);
							}
						}
						choice1.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								review3 = gram.getInt("review3", 0);
								edit.commit();
								if (review3 == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String tfan = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (tfan.equalsIgnoreCase(choice1.getText()
											.toString())) {
										choice1.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {

											@Override
											public void run() {
												pos++;
												assign();
											}
										}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
												+ uid[pos] + "' ;");
									} else {
										// After a wrong tap, only the first other choice whose
										// text matches the answer gets iw_right.
										choice1.setBackgroundResource(R.drawable.iw_rong);
										if (tfan.equalsIgnoreCase(choice2
												.getText().toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (tfan.equalsIgnoreCase(choice3
												.getText().toString())) {
											choice3.setBackgroundResource(R.drawable.iw_right);
										} else if (tfan.equalsIgnoreCase(choice4
												.getText().toString())) {
											choice4.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {

											@Override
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
								cv.put("testtype", "Randomqa");
								cv.put("title", "Random Q&A");
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out.println("Data added to testreview table");
								db.close();
							}
						});
						choice2.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								review3 = gram.getInt("review3", 0);
								edit.commit();
								if (review3 == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String tfan = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (tfan.equalsIgnoreCase(choice2.getText()
											.toString())) {
										choice2.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {

											@Override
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
										if (tfan.equalsIgnoreCase(choice1
												.getText().toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										} else if (tfan.equalsIgnoreCase(choice3
												.getText().toString())) {
											choice3.setBackgroundResource(R.drawable.iw_right);
										} else if (tfan.equalsIgnoreCase(choice4
												.getText().toString())) {
											choice4.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {

											@Override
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
								cv.put("testtype", "Randomqa");
								cv.put("title", "Random Q&A");
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out.println("Data added to testreview table");
								db.close();
							}
						});
						choice3.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								review3 = gram.getInt("review3", 0);
								edit.commit();
								if (review3 == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String tfan = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (tfan.equalsIgnoreCase(choice3.getText()
											.toString())) {
										choice3.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {

											@Override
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
										if (tfan.equalsIgnoreCase(choice1
												.getText().toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										} else if (tfan.equalsIgnoreCase(choice2
												.getText().toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (tfan.equalsIgnoreCase(choice4
												.getText().toString())) {
											choice4.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {

											@Override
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
								cv.put("testtype", "Randomqa");
								cv.put("title", "Random Q&A");
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out.println("Data added to testreview table");
								db.close();
							}
						});
						choice4.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								review3 = gram.getInt("review3", 0);
								edit.commit();
								if (review3 == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String tfan = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (tfan.equalsIgnoreCase(choice4.getText()
											.toString())) {
										choice4.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {

											@Override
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
										if (tfan.equalsIgnoreCase(choice1
												.getText().toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										} else if (tfan.equalsIgnoreCase(choice2
												.getText().toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (tfan.equalsIgnoreCase(choice3
												.getText().toString())) {
											choice3.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {

											@Override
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
								cv.put("testtype", "Randomqa");
								cv.put("title", "Random Q&A");
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out.println("Data added to testreview table");
								db.close();
							}
						});
					}
				} else if (qty.equals("MR")) {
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
					linercoans1.setVisibility(View.GONE);
					linerquestions.setVisibility(View.GONE);
					predicate.setVisibility(View.VISIBLE);
					linerpredicate.setVisibility(View.VISIBLE);
					// For MR the question is split on $ into the items shown as boxes, and the
					// answer into the items that must be picked. For example, question
					// "He$runs$fast" with answer "runs" gives three boxes and ansLen 1.
					String tfoption = questions[pos];
					ques = tfoption.split("\\$");
					queslen = ques.length;
					System.out.println("IW----Questions lenth----:" + queslen);
					String tfoption1 = answers[pos];
					answer = tfoption1.split("\\$");
					ansLen = answer.length;
					System.out.println("IW Ans Le-----" + ansLen);
					txtheader.setText(header[pos]);

					// The wait timer runs only in answering mode, and is not started again if it
					// is already counting.
					if (review3 == 0) {
						if (!isRunning) {
							timeenew();
							waveProgress.setVisibility(View.VISIBLE);
						}
					}
					sets = 1;
					// Room for 100 boxes; a question with more than 100 $-separated parts throws
					// in the loop below.
					but1 = new CheckBox[100];
					// ansClicked is rebuilt for every MR question, so picks from an earlier
					// question never carry over.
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
						// This shared listener stays in place only in review mode. In answering
						// mode it is replaced just below.
						but1[k].setOnClickListener(this);
						predicate.addView(but1[k]);
						// The pick string is cleared before any tap can append to it.
						str1 = "";

						review3 = gram.getInt("review3", 0);
						edit.commit();
						if (review3 == 0) {
							but1[k]
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											// Every tap cancels and restarts the wait timer, so it
											// measures time since the last tap.
											if (isRunning) {
												waitTimer.cancel();
												isRunning = false;
											}
											if (isRunning == false) {
												timeenew();
												waveProgress
														.setVisibility(View.VISIBLE);
											}

											int id = (Integer) v.getTag();

											// A tap on an unpicked box adds a pick and appends
											// ",id" (boxes 0 then 2 give ",0,2"). A tap on a
											// picked box clears its slot and lowers the count.
											if (ansClicked[id] == -1) {
												cnt1++;
												System.out.println("cnt----"
														+ cnt1);
												str1 = str1 + "," + id;
												ansClicked[id] = id;
												but1[(Integer) v.getTag()]
														.setBackgroundResource(R.drawable.iw_click);

												// all expected answers picked
												if (cnt1 == ansLen) {
													// Once the pick count equals ansLen, all boxes and
													// both navigation buttons are locked and
													// mr_correct() runs. This loop reuses the field k,
													// which the layout loop has already finished with by
													// the time a tap arrives.
													for (k = 0; k < queslen; k++) {
														but1[k]
																.setEnabled(false);
													}
													next.setClickable(false);
													preview.setClickable(false);
													// Zeroed before mr_correct() so the next question
													// starts counting from 0.
													cnt1 = 0;
													waveProgress
															.setVisibility(View.GONE);
													waitTimer.cancel();
													isRunning = false;
													mr_correct();
												}
											} else {
												but1[(Integer) v.getTag()]
														.setBackgroundResource(R.drawable.transparentshape);
												cnt1--;
												ansClicked[id] = -1;
											}
										}
									});
						} else {
							// Runs on each pass of the outer loop. Slots after k still hold 0
							// instead of -1 and are skipped, so only boxes already created are
							// touched. The last pass colours every correct item with #5BDB6B.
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

				} else if (qty.equals("FB")) {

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
					linercoans1.setVisibility(View.GONE);
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);
					linerquestions.setVisibility(View.VISIBLE);

					// FB options are split the same way as MC. The $ marks in the question are
					// shown as spaces, so "She$home" reads "She home".
					String tfoption = options[pos];
					String[] option = tfoption.split("\\$");
					int len = option.length;
					if (len == 2) {
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						framechoice1.setVisibility(View.VISIBLE);
						txtheader.setText(header[pos]);
						String fbques = questions[pos];
						fbques = fbques.replace("$", " ");
						txtquestion.setText(fbques);
						choice1.setText(option[0]);
						choice2.setText(option[1]);
						if (review3 != 0) {
							String tfan = answers[pos];
							if (tfan.equalsIgnoreCase(choice2.getText()
									.toString())) {
								choice2.setBackgroundResource(R.drawable.iw_right);
							} else if (tfan.equalsIgnoreCase(choice1.getText()
									.toString())) {
								choice1.setBackgroundResource(R.drawable.iw_right);
							}
						}
						choice1.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								review3 = gram.getInt("review3", 0);
								edit.commit();
								if (review3 == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									next.setClickable(false);
									preview.setClickable(false);
									String tfan = answers[pos];
									if (tfan.equalsIgnoreCase(choice1.getText()
											.toString())) {
										choice1.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {

											@Override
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
										if (tfan.equalsIgnoreCase(choice2
												.getText().toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {

											@Override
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
								cv.put("testtype", "Randomqa");
								cv.put("title", "Random Q&A");
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out.println("Data added to testreview table");
								db.close();
							}
						});
						choice2.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								review3 = gram.getInt("review3", 0);
								edit.commit();
								if (review3 == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									next.setClickable(false);
									preview.setClickable(false);
									String tfan = answers[pos];
									if (tfan.equalsIgnoreCase(choice2.getText()
											.toString())) {
										choice2.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {

											@Override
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
										if (tfan.equalsIgnoreCase(choice1
												.getText().toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {

											@Override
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
								cv.put("testtype", "Randomqa");
								cv.put("title", "Random Q&A");
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out.println("Data added to testreview table");
								db.close();
							}
						});
					} else if (len == 4) {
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
						choice1.setText(option[0]);
						choice2.setText(option[1]);
						choice3.setText(option[2]);
						choice4.setText(option[3]);
						if (review3 != 0) {
							String tfan = answers[pos];
							if (tfan.equalsIgnoreCase(choice2.getText()
									.toString())) {
								choice2.setBackgroundResource(R.drawable.iw_right);
							} else if (tfan.equalsIgnoreCase(choice1.getText()
									.toString())) {
								choice1.setBackgroundResource(R.drawable.iw_right);
							} else if (tfan.equalsIgnoreCase(choice3.getText()
									.toString())) {
								choice3.setBackgroundResource(R.drawable.iw_right);
							} else if (tfan.equalsIgnoreCase(choice4.getText()
									.toString())) {
								choice4.setBackgroundResource(R.drawable.iw_right);
							}
						}
						choice1.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								review3 = gram.getInt("review3", 0);
								edit.commit();
								if (review3 == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String tfan = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (tfan.equalsIgnoreCase(choice1.getText()
											.toString())) {
										choice1.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {

											@Override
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
										if (tfan.equalsIgnoreCase(choice2
												.getText().toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (tfan.equalsIgnoreCase(choice3
												.getText().toString())) {
											choice3.setBackgroundResource(R.drawable.iw_right);
										} else if (tfan.equalsIgnoreCase(choice4
												.getText().toString())) {
											choice4.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {

											@Override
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
								cv.put("testtype", "Randomqa");
								cv.put("title", "Random Q&A");
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out.println("Data added to testreview table");
								db.close();
							}
						});
						choice2.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								review3 = gram.getInt("review3", 0);
								edit.commit();
								if (review3 == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String tfan = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (tfan.equalsIgnoreCase(choice2.getText()
											.toString())) {
										choice2.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {

											@Override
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
										if (tfan.equalsIgnoreCase(choice1
												.getText().toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										} else if (tfan.equalsIgnoreCase(choice3
												.getText().toString())) {
											choice3.setBackgroundResource(R.drawable.iw_right);
										} else if (tfan.equalsIgnoreCase(choice4
												.getText().toString())) {
											choice4.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {

											@Override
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
								cv.put("testtype", "Randomqa");
								cv.put("title", "Random Q&A");
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out.println("Data added to testreview table");
								db.close();
							}
						});
						choice3.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								review3 = gram.getInt("review3", 0);
								edit.commit();
								if (review3 == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String tfan = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (tfan.equalsIgnoreCase(choice3.getText()
											.toString())) {
										choice3.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {

											@Override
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
										if (tfan.equalsIgnoreCase(choice1
												.getText().toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										} else if (tfan.equalsIgnoreCase(choice2
												.getText().toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (tfan.equalsIgnoreCase(choice4
												.getText().toString())) {
											choice4.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {

											@Override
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
								cv.put("testtype", "Randomqa");
								cv.put("title", "Random Q&A");
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out.println("Data added to testreview table");
								db.close();
							}
						});
						choice4.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								review3 = gram.getInt("review3", 0);
								edit.commit();
								if (review3 == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String tfan = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (tfan.equalsIgnoreCase(choice4.getText()
											.toString())) {
										choice4.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {

											@Override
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
										if (tfan.equalsIgnoreCase(choice1
												.getText().toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										} else if (tfan.equalsIgnoreCase(choice2
												.getText().toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (tfan.equalsIgnoreCase(choice3
												.getText().toString())) {
											choice3.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler();
										mHandler.postDelayed(new Runnable() {

											@Override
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
								cv.put("testtype", "Randomqa");
								cv.put("title", "Random Q&A");
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out.println("Data added to testreview table");
								db.close();
							}
						});
					}
				} else if (qty.equals("IW")) { // IW QUES ANS HERE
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
					linercoans1.setVisibility(View.GONE);
					linerquestions.setVisibility(View.GONE);
					predicate.setVisibility(View.VISIBLE);
					linerpredicate.setVisibility(View.VISIBLE);
					// IW is laid out the same way as MR but uses but, cnt and str, and finishes
					// through iw_correct().
					String tfoption = questions[pos];
					ques = tfoption.split("\\$");
					queslen = ques.length;
					System.out.println("IW----Questions lenth----:" + queslen);
					String tfoption1 = answers[pos];
					answer = tfoption1.split("\\$");
					ansLen = answer.length;
					System.out.println("IW Ans Le-----" + ansLen);
					txtheader.setText(header[pos]);

					if (review3 == 0) {
						if (!isRunning) {
							timeenew();
							waveProgress.setVisibility(View.VISIBLE);
						}
					}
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

						review3 = gram.getInt("review3", 0);
						edit.commit();
						if (review3 == 0) {
							but[k]
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											if (isRunning) {
												waitTimer.cancel();
												isRunning = false;
											}
											if (isRunning == false) {
												timeenew();
												waveProgress
														.setVisibility(View.VISIBLE);
											}
											// The tag set in the layout loop is the box's index in
											// but and ansClicked.
											int id = (Integer) v.getTag();
											if (ansClicked[id] == -1) {
												cnt++;
												str = str + "," + id;
												System.out.println("iw stored----"
														+ str);
												ansClicked[id] = id;
												but[(Integer) v.getTag()]
														.setBackgroundResource(R.drawable.iw_click);
												// all expected answers picked
												if (cnt == ansLen) {
													for (k = 0; k < queslen; k++) {
														but[k]
																.setEnabled(false);
													}
													next.setClickable(false);
													preview.setClickable(false);
													cnt = 0;
													waveProgress
															.setVisibility(View.GONE);
													waitTimer.cancel();
													isRunning = false;
													iw_correct();
												}
											} else {
												but[(Integer) v.getTag()]
														.setBackgroundResource(R.drawable.transparentshape);
												cnt--;
												ansClicked[id] = -1;
											}
										}
									});
						} else {
							for (int i = 0; i < queslen; i++) {
								if (ansClicked[i] == -1) {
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
				} else if (qty.equals("MF")) {
					linercoques.setVisibility(View.GONE);
					linercoques1.setVisibility(View.GONE);
					linercoques2.setVisibility(View.GONE);
					linercoans.setVisibility(View.GONE);
					linercoans1.setVisibility(View.GONE);
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);
					framechoice1.setVisibility(View.GONE);
					framechoice3.setVisibility(View.GONE);
					linerquestions.setVisibility(View.GONE);
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);
					// MF needs at least four $-separated parts in both options and question; fewer
					// makes the indexing below throw.
					String tfoption = options[pos];
					String[] option = tfoption.split("\\$");
					int leno = option.length;
					System.out.println("mf------" + leno);
					String ques = questions[pos];
					String[] quesar = ques.split("\\$");
					int lenques = quesar.length;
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

					txtmfans.setVisibility(View.GONE);

					// The four answer fields are emptied, untagged and given iw_click, so nothing
					// from the previous MF question remains.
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

					// Question parts fill btnques1 to btnques4 and options fill btnoption1 to
					// btnoption4, both in stored order.
					btnques1.setText(quesar[0]);
					btnques2.setText(quesar[1]);
					btnques3.setText(quesar[2]);
					btnques4.setText(quesar[3]);

					btnoption1.setText(option[0]);
					btnoption2.setText(option[1]);
					btnoption3.setText(option[2]);
					btnoption4.setText(option[3]);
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
					linerpredicate.setVisibility(View.GONE);

					btncoopt1.setVisibility(View.GONE);
					btncoopt2.setVisibility(View.GONE);
					btncoopt3.setVisibility(View.GONE);
					btncoopt4.setVisibility(View.GONE);
					btncoopt5.setVisibility(View.GONE);
					btncoopt6.setVisibility(View.GONE);

					linercoans1.setVisibility(View.GONE);

					txtheader.setText(header[pos]);

					// A CO question needs at least two $-separated parts for the two prompt lines.
					String coques = questions[pos];
					String[] coqtion = coques.split("\\$");
					txtcoques1.setText(coqtion[0]);
					txtcoques2.setText(coqtion[1]);

					String tfoption = options[pos];
					String[] option = tfoption.split("\\$");
					int leno = option.length;
					int lencoans;
					// Three options show three buttons and two prompt rows. Six options show all
					// six buttons and the third row. Any other count leaves the option buttons
					// hidden.
					if (leno == 3) {
						linercoques.setVisibility(View.VISIBLE);
						linercoques1.setVisibility(View.VISIBLE);
						linercoques2.setVisibility(View.GONE);
						linercoans.setVisibility(View.VISIBLE);

						edtcoans1.setVisibility(View.GONE);
						edtcoans2.setVisibility(View.GONE);

						String coans = answers[pos];
						lencoans = coans.split("\\$").length;

						// The number of $-separated answers decides whether one or two answer
						// fields appear; any other count leaves both hidden. The fields cannot
						// take focus, so the keyboard does not open for them.
						if (lencoans == 1) {
							edtcoans1.setVisibility(View.VISIBLE);
							edtcoans1.setBackgroundResource(R.drawable.iw_click);
							edtcoans1.setText("");
							edtcoans1.setTag("");
							edtcoans1.setFocusable(false);
						} else if (lencoans == 2) {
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

						btncoopt1.setText(option[0]);
						btncoopt2.setText(option[1]);
						btncoopt3.setText(option[2]);
					} else if (leno == 6) {
						linercoques.setVisibility(View.VISIBLE);
						linercoques1.setVisibility(View.VISIBLE);
						linercoques2.setVisibility(View.VISIBLE);
						linercoans.setVisibility(View.VISIBLE);

						edtcoans1.setVisibility(View.GONE);
						edtcoans2.setVisibility(View.GONE);

						String coans = answers[pos];
						lencoans = coans.split("\\$").length;

						if (lencoans == 1) {
							edtcoans1.setVisibility(View.VISIBLE);
							edtcoans1.setBackgroundResource(R.drawable.iw_click);
							edtcoans1.setText("");
							edtcoans1.setTag("");
							edtcoans1.setFocusable(false);
						} else if (lencoans == 2) {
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

						btncoopt1.setText(option[0]);
						btncoopt2.setText(option[1]);
						btncoopt3.setText(option[2]);
						btncoopt4.setText(option[3]);
						btncoopt5.setText(option[4]);
						btncoopt6.setText(option[5]);
					}
					// Review mode hides the option rows and fills the fields with the correct
					// answers, so the check below marks every nonempty field with iw_right.
					if (review3 != 0) {
						linercoques1.setVisibility(View.GONE);
						linercoques2.setVisibility(View.GONE);
						String coans = answers[pos];
						String[] coans1 = coans.split("\\$");
						lencoans = coans1.length;
						if (lencoans == 1) {
							edtcoans1.setText("" + coans1[0]);
						} else if (lencoans == 2) {
							edtcoans1.setText("" + coans1[0]);
							edtcoans2.setText("" + coans1[1]);
						}
						String ques = answers[pos];
						String[] quesar = ques.split("\\$");
						if (quesar.length == 1) {
							// An empty single field is left editable and keeps its iw_click
							// background.
							if (edtcoans1.getText().length() != 0) {
								edtcoans1.setEnabled(false);
								edtcoans1.setFocusable(false);
								if (edtcoans1.getText().toString()
										.equalsIgnoreCase(quesar[0])) {
									edtcoans1.setBackgroundResource(R.drawable.iw_right);
								} else {
									edtcoans1.setBackgroundResource(R.drawable.iw_rong);
								}
							}
						} else if (quesar.length == 2
								&& edtcoans1.getText().length() != 0
								&& edtcoans2.getText().length() != 0) {
							edtcoans1.setEnabled(false);
							edtcoans2.setEnabled(false);
							edtcoans1.setFocusable(false);
							edtcoans2.setFocusable(false);
							if (edtcoans1.getText().toString()
									.equalsIgnoreCase(quesar[0])) {
								edtcoans1.setBackgroundResource(R.drawable.iw_right);
							} else {
								edtcoans1.setBackgroundResource(R.drawable.iw_rong);
							}
							if (edtcoans2.getText().toString()
									.equalsIgnoreCase(quesar[1])) {
								edtcoans2.setBackgroundResource(R.drawable.iw_right);
							} else {
								edtcoans2.setBackgroundResource(R.drawable.iw_rong);
							}
						}
					}
				}
			} else {
				// question already answered: show the stored result
				System.out.println("topic id ----:" + topics_Id[pos]);

				if (type.equals("Practice")) {

					time.setVisibility(View.INVISIBLE);

				} else if (type.equals("Test")) {

					review3 = gram.getInt("review3", 0);
					edit.commit();
					if (review3 == 0) {
						time.setVisibility(View.VISIBLE);

						timeWhenStopped = time.getBase()
								- SystemClock.elapsedRealtime();
						time.stop();
						time.setBase(SystemClock.elapsedRealtime()
								+ timeWhenStopped);
						time.start();
					} else
						time.setVisibility(View.INVISIBLE);

				}
				// The answered view hides every input group and makes the choices unclickable,
				// because it only displays the stored result.
				predicate.removeAllViews();
				predicate.setVisibility(View.GONE);
				linerpredicate.setVisibility(View.GONE);
				framechoice1.setVisibility(View.GONE);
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
				linercoans1.setVisibility(View.GONE);
				predicate.setVisibility(View.GONE);
				linerpredicate.setVisibility(View.GONE);
				choice1.setVisibility(View.GONE);
				choice2.setVisibility(View.GONE);
				choice3.setVisibility(View.GONE);
				choice4.setVisibility(View.GONE);
				choice1.setBackgroundResource(R.drawable.listback_2);
				choice2.setBackgroundResource(R.drawable.listback_2);
				choice3.setBackgroundResource(R.drawable.listback_2);
				choice4.setBackgroundResource(R.drawable.listback_2);

				choice1.setClickable(false);
				choice2.setClickable(false);
				choice3.setClickable(false);
				choice4.setClickable(false);
				txtlevel.setText(pos + 1 + "/" + totalquestions);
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
					linercoans1.setVisibility(View.GONE);
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);

					String tfoption = options[pos];
					String[] option = tfoption.split("\\$");
					int len = option.length;
					choice1.setVisibility(View.VISIBLE);
					choice2.setVisibility(View.VISIBLE);
					framechoice1.setVisibility(View.VISIBLE);

					linerquestions.setVisibility(View.VISIBLE);
					txtheader.setText(header[pos]);
					txtquestion.setText(questions[pos]);
					choice1.setText(option[0]);
					choice2.setText(option[1]);
					// The stored choice number is marked iw_rong first, then the correct choice
					// iw_right. A correct tap therefore ends up shown as right; swapping these two
					// steps would show it as wrong.
					if (rw[pos].equals("1")) {
						choice1.setBackgroundResource(R.drawable.iw_rong);
					} else if (rw[pos].equals("2")) {
						choice2.setBackgroundResource(R.drawable.iw_rong);
					}
					String tfan = answers[pos];
					// Only choice1's text has its spaces removed before this comparison.
					if (tfan.equalsIgnoreCase(choice1.getText().toString()
							.replace(" ", ""))) {
						choice1.setBackgroundResource(R.drawable.iw_right);
					} else if (tfan.equalsIgnoreCase(choice2.getText()
							.toString())) {
						choice2.setBackgroundResource(R.drawable.iw_right);
					}
				} else if (qty.equals("MC")) {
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
					linercoans1.setVisibility(View.GONE);
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);

					String tfoption = options[pos];
					String[] option = tfoption.split("\\$");
					int len = option.length;
					String ggfg = questions[pos];
					int len1 = ggfg.length();
					if (len == 2) {
						framechoice1.setVisibility(View.VISIBLE);
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						txtheader.setText(header[pos]);
						if (len1 > 0) {
							linerquestions.setVisibility(View.VISIBLE);
						} else {
							linerquestions.setVisibility(View.GONE);
						}
						txtquestion.setText(questions[pos]);
						choice1.setText(option[0]);
						choice2.setText(option[1]);
						if (rw[pos].equals("1")) {
							choice1.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("2")) {
							choice2.setBackgroundResource(R.drawable.iw_rong);
						}
						String tfan = answers[pos];
						if (tfan.equalsIgnoreCase(choice1.getText().toString())) {
							choice1.setBackgroundResource(R.drawable.iw_right);
						} else if (tfan.equalsIgnoreCase(choice2.getText()
								.toString())) {
							choice2.setBackgroundResource(R.drawable.iw_right);
						}
					} else if (len == 4) {
						framechoice1.setVisibility(View.VISIBLE);
						framechoice3.setVisibility(View.VISIBLE);
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						choice3.setVisibility(View.VISIBLE);
						choice4.setVisibility(View.VISIBLE);

						if (len1 > 0) {
							linerquestions.setVisibility(View.VISIBLE);
						} else {
							linerquestions.setVisibility(View.GONE);
						}
						txtheader.setText(header[pos]);
						txtquestion.setText(questions[pos]);
						choice1.setText(option[0]);
						choice2.setText(option[1]);
						choice3.setText(option[2]);
						choice4.setText(option[3]);
						if (rw[pos].equals("1")) {
							choice1.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("2")) {
							choice2.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("3")) {
							choice3.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("4")) {
							choice4.setBackgroundResource(R.drawable.iw_rong);
						}
						String tfan = answers[pos];
						if (tfan.equalsIgnoreCase(choice1.getText().toString())) {
							choice1.setBackgroundResource(R.drawable.iw_right);
						} else if (tfan.equalsIgnoreCase(choice2.getText()
								.toString())) {
							choice2.setBackgroundResource(R.drawable.iw_right);
						} else if (tfan.equalsIgnoreCase(choice3.getText()
								.toString())) {
							choice3.setBackgroundResource(R.drawable.iw_right);
						} else if (tfan.equalsIgnoreCase(choice4.getText()
								.toString())) {
							choice4.setBackgroundResource(R.drawable.iw_right);
						}
					}
				} else if (qty.equals("MR")) {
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
					linercoans1.setVisibility(View.GONE);

					linerquestions.setVisibility(View.GONE);
					predicate.setVisibility(View.VISIBLE);
					linerpredicate.setVisibility(View.VISIBLE);
					String tfoption = questions[pos];
					String[] ques = tfoption.split("\\$");
					int queslen = ques.length;
					System.out.println("IW----Questions lenth----:" + queslen);
					txtheader.setText(header[pos]);
					// Same box layout as the answering view, but with a local ansClicked and no
					// tap logic.
					but1 = new CheckBox[100];
					int[] ansClicked = new int[queslen];
					for (k = 0; k < queslen; k++) {
						but1[k] = new CheckBox(this);
						but1[k].setText(" " + ques[k]);
						but1[k].setPadding(0, 8, 0, 8);
						but1[k].setTag(k);
						but1[k].setTextColor(Color.BLACK);
						but1[k]
								.setBackgroundResource(R.drawable.defaulshape);
						but1[k].setBackgroundColor(Color.TRANSPARENT);
						but1[k]
								.setButtonDrawable(R.drawable.transparentshape);
						but1[k].setChecked(false);
						but1[k].setOnClickListener(this);
						predicate.addView(but1[k]);
					}
					// stored selection looks like ",0,2"
					String iwstorevalue = rw[pos];
					// Drops the leading comma, so rw[pos] must hold at least one character or
					// substring throws. An empty result means no box was picked, and only the
					// correct items are coloured.
					iwstorevalue = iwstorevalue.substring(1);
					if (iwstorevalue.equals("")) {
						System.out.println("come to else");
						String tfoption1 = answers[pos];
						String[] answer = tfoption1.split("\\$");
						int ansLen = answer.length;
						for (int j = 0; j < queslen; j++) {
							for (int i = 0; i < ansLen; i++) {
								if (ques[j].equals(answer[i])) {
									but1[j].setTextColor(Color
											.parseColor("#5BDB6B"));
									but1[j].setBackgroundResource(0);

								}
							}
						}
					} else {

						// Each stored index must be a number below queslen, or parseInt or the
						// array write throws. For example, ",1" with question "He$runs$fast" gives
						// ansClicked [-1, 1, -1].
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
						String[] answer = tfoption1.split("\\$");
						int ansLen = answer.length;
						Boolean tmp;
						// A picked box gets #5BDB6B text if its item is among the answers and
						// #EC3C3C otherwise, both with the background removed. An unpicked correct
						// item gets #5BDB6B text but keeps its background.
						for (int i = 0; i < queslen; i++) {
							System.out.println("i = " + i);
							if (ansClicked[i] != -1) {
								tmp = false;
								for (int j = 0; j < ansLen; j++) {
									// For a picked box ansClicked[i] equals i, so this reads
									// ques[i].
									if (ques[ansClicked[i]].equals(answer[j])) {
										but1[i].setTextColor(Color
												.parseColor("#5BDB6B"));
										but1[i].setBackgroundResource(0);
										tmp = true;

									}
								}

								if (tmp == false) {
									but1[i].setTextColor(Color
											.parseColor("#EC3C3C"));
									but1[i].setBackgroundResource(0);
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
				} else if (qty.equals("FB")) {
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
					linercoans1.setVisibility(View.GONE);
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);

					String tfoption = options[pos];
					String[] option = tfoption.split("\\$");

					int len = option.length;
					if (len == 2) {
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						framechoice1.setVisibility(View.VISIBLE);
						txtheader.setText(header[pos]);
						String fbques = questions[pos];
						linerquestions.setVisibility(View.VISIBLE);
						fbques = fbques.replace("$", " ");
						txtquestion.setText(fbques);
						choice1.setText(option[0]);
						choice2.setText(option[1]);
						if (rw[pos].equals("1")) {
							choice1.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("2")) {
							choice2.setBackgroundResource(R.drawable.iw_rong);
						}

						String tfan = answers[pos];
						if (tfan.equalsIgnoreCase(choice1.getText().toString())) {
							choice1.setBackgroundResource(R.drawable.iw_right);
						} else if (tfan.equalsIgnoreCase(choice2.getText()
								.toString())) {
							choice2.setBackgroundResource(R.drawable.iw_right);
						}
					} else if (len == 4) {
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						choice3.setVisibility(View.VISIBLE);
						choice4.setVisibility(View.VISIBLE);
						framechoice1.setVisibility(View.VISIBLE);
						framechoice3.setVisibility(View.VISIBLE);

						txtheader.setText(header[pos]);
						String fbques = questions[pos];
						String fbans = answers[pos];
						linerquestions.setVisibility(View.VISIBLE);
						fbques = fbques.replace("$", " ");

						txtquestion.setText(fbques);
						choice1.setText(option[0]);
						choice2.setText(option[1]);
						choice3.setText(option[2]);
						choice4.setText(option[3]);
						if (rw[pos].equals("1")) {
							choice1.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("2")) {
							choice2.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("3")) {
							choice3.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("4")) {
							choice4.setBackgroundResource(R.drawable.iw_rong);
						}

						String tfan = answers[pos];
						if (tfan.equalsIgnoreCase(choice1.getText().toString())) {
							choice1.setBackgroundResource(R.drawable.iw_right);
						} else if (tfan.equalsIgnoreCase(choice2.getText()
								.toString())) {
							choice2.setBackgroundResource(R.drawable.iw_right);
						} else if (tfan.equalsIgnoreCase(choice3.getText()
								.toString())) {
							choice3.setBackgroundResource(R.drawable.iw_right);
						} else if (tfan.equalsIgnoreCase(choice4.getText()
								.toString())) {
							choice4.setBackgroundResource(R.drawable.iw_right);
						}

					}
				} else if (qty.equals("IW")) { // IW QUES ANS HERE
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
					linercoans1.setVisibility(View.GONE);

					linerquestions.setVisibility(View.GONE);
					predicate.setVisibility(View.VISIBLE);
					linerpredicate.setVisibility(View.VISIBLE);
					String tfoption = questions[pos];
					String[] ques = tfoption.split("\\$");
					int queslen = ques.length;
					System.out.println("IW----Questions lenth----:" + queslen);
					txtheader.setText(header[pos]);
					but = new CheckBox[100];
					int[] ansClicked = new int[queslen];

					for (k = 0; k < queslen; k++) {
						but[k] = new CheckBox(this);
						but[k].setText(" " + ques[k]);
						but[k].setPadding(0, 8, 0, 8);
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
					// stored selection looks like ",0,2"
					String iwstorevalue = rw[pos];
					// Same stored format as MR: a leading comma before the picked indices. rw[pos]
					// must hold at least one character.
					iwstorevalue = iwstorevalue.substring(1);
					if (iwstorevalue.equals("")) {
						System.out.println("come to else");
						String tfoption1 = answers[pos];
						String[] answer = tfoption1.split("\\$");
						int ansLen = answer.length;
						for (int j = 0; j < queslen; j++) {
							for (int i = 0; i < ansLen; i++) {
								if (ques[j].equals(answer[i])) {
									but[j].setTextColor(Color
											.parseColor("#5BDB6B"));
									but[j].setBackgroundResource(0);

								}
							}
						}

					} else {

						// Each stored index must be a number below queslen, or parseInt or the
						// array write throws.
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
						String[] answer = tfoption1.split("\\$");
						int ansLen = answer.length;
						Boolean tmp;
						// Colouring follows the same rules as the MR answered view, applied to the
						// but boxes.
						for (int i = 0; i < queslen; i++) {
							System.out.println("i = " + i);
							if (ansClicked[i] != -1) {
								tmp = false;
								for (int j = 0; j < ansLen; j++) {
									if (ques[ansClicked[i]].equals(answer[j])) {
										but[i].setTextColor(Color
												.parseColor("#5BDB6B"));
										but[i].setBackgroundResource(0);
										tmp = true;

									}
								}

								if (tmp == false) {
									but[i].setTextColor(Color
											.parseColor("#EC3C3C"));
									but[i].setBackgroundResource(0);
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
				} else if (qty.equals("MF")) {
					linercoques.setVisibility(View.GONE);
					linercoques1.setVisibility(View.GONE);
					linercoques2.setVisibility(View.GONE);
					linercoans.setVisibility(View.GONE);
					linercoques.setVisibility(View.GONE);
					linercoques1.setVisibility(View.GONE);
					linercoques2.setVisibility(View.GONE);
					linercoans.setVisibility(View.GONE);
					linercoans1.setVisibility(View.GONE);

					linerquestions.setVisibility(View.GONE);
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);
					// The four stored MF entries are compared in order with the question parts,
					// ignoring case.
					String tfoption = options[pos];
					String[] option = tfoption.split("\\$");
					int leno = option.length;
					System.out.println("mf------" + leno);
					String ques = questions[pos];
					String[] quesar = ques.split("\\$");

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

					// The option buttons are hidden in this view; the options appear only in
					// txtmfans, and only when an entry differs.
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

					btnques1.setText(quesar[0]);
					btnques2.setText(quesar[1]);
					btnques3.setText(quesar[2]);
					btnques4.setText(quesar[3]);

					String que = rw[pos];
					// rw[pos] must hold four $-separated entries. String.split drops trailing
					// empty parts, so blank last entries produce a shorter array and que1[3]
					// throws.
					String[] que1 = que.split("\\$");
					edtans1.setText("" + que1[0]);
					edtans2.setText("" + que1[1]);
					edtans3.setText("" + que1[2]);
					edtans4.setText("" + que1[3]);

					if (edtans1.getText().toString()
							.equalsIgnoreCase(quesar[0])) {
						edtans1.setBackgroundResource(R.drawable.iw_right);
					} else {
						edtans1.setBackgroundResource(R.drawable.iw_rong);
					}
					if (edtans2.getText().toString()
							.equalsIgnoreCase(quesar[1])) {
						edtans2.setBackgroundResource(R.drawable.iw_right);
					} else {
						edtans2.setBackgroundResource(R.drawable.iw_rong);
					}
					if (edtans3.getText().toString()
							.equalsIgnoreCase(quesar[2])) {
						edtans3.setBackgroundResource(R.drawable.iw_right);
					} else {
						edtans3.setBackgroundResource(R.drawable.iw_rong);
					}
					if (edtans4.getText().toString()
							.equalsIgnoreCase(quesar[3])) {
						edtans4.setBackgroundResource(R.drawable.iw_right);
					} else {
						edtans4.setBackgroundResource(R.drawable.iw_rong);
					}

					// Any mismatch lists the options in order; for example, options "a$b$c$d" show
					// "1.a,2.b,3.c,4.d".
					if (!edtans1.getText().toString()
							.equalsIgnoreCase(quesar[0])
							|| !edtans2.getText().toString()
									.equalsIgnoreCase(quesar[1])
							|| !edtans3.getText().toString()
									.equalsIgnoreCase(quesar[2])
							|| !edtans4.getText().toString()
									.equalsIgnoreCase(quesar[3])) {
						txtmfans.setVisibility(View.VISIBLE);
						txtmfans.setText("1." + option[0] + ",2." + option[1]
								+ ",3." + option[2] + ",4." + option[3]);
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
					String[] coqtion = coques.split("\\$");
					txtcoques1.setText(coqtion[0]);
					txtcoques2.setText(coqtion[0]);
					linercoans1.setVisibility(View.VISIBLE);
					linercoques.setVisibility(View.VISIBLE);

					linercoques1.setVisibility(View.GONE);
					linercoques2.setVisibility(View.GONE);

					linercoans.setVisibility(View.VISIBLE);

					edtcoans1.setVisibility(View.GONE);
					edtcoans2.setVisibility(View.GONE);

					// The answer count decides whether one or two fields appear, and rw[pos] must
					// hold at least as many $-separated entries.
					String coans = answers[pos];
					String[] coans1 = coans.split("\\$");
					int lencoans = coans1.length;
					if (lencoans == 1) {
						edtcoans1.setVisibility(View.VISIBLE);
						edtcoans1.setTag("");

						String que = rw[pos];
						String[] que1 = que.split("\\$");
						edtcoans1.setText("" + que1[0]);
					} else if (lencoans == 2) {
						edtcoans1.setVisibility(View.VISIBLE);
						edtcoans2.setVisibility(View.VISIBLE);

						edtcoans1.setTag("");
						edtcoans2.setTag("");

						String que = rw[pos];
						String[] que1 = que.split("\\$");
						edtcoans1.setText("" + que1[0]);
						edtcoans2.setText("" + que1[1]);

					}

					String ques = answers[pos];
					String[] quesar = ques.split("\\$");
					// A nonempty single entry is locked in place. The field is then marked
					// iw_right or iw_rong against the answer, ignoring case, even when empty.
					if (quesar.length == 1) {
						if (edtcoans1.getText().length() != 0) {
							edtcoans1.setEnabled(false);
							edtcoans1.setFocusable(false);
							for (int i = 0; i < quesar.length; i++) {
								rw[pos] = edtcoans1.getText().toString();
							}
						}
						if (edtcoans1.getText().toString()
								.equalsIgnoreCase(quesar[0])) {
							edtcoans1.setBackgroundResource(R.drawable.iw_right);
						} else {
							edtcoans1.setBackgroundResource(R.drawable.iw_rong);
						}
					}
					// Both fields are locked only when both hold text, but each is marked iw_right
					// or iw_rong in any case.
					if (quesar.length == 2) {
						if (edtcoans1.getText().length() != 0
								&& edtcoans2.getText().length() != 0) {
							edtcoans1.setEnabled(false);
							edtcoans2.setEnabled(false);
							edtcoans1.setFocusable(false);
							edtcoans2.setFocusable(false);
						}
						if (edtcoans1.getText().toString()
								.equalsIgnoreCase(quesar[0])) {
							edtcoans1.setBackgroundResource(R.drawable.iw_right);
						} else {
							edtcoans1.setBackgroundResource(R.drawable.iw_rong);
						}
						if (edtcoans2.getText().toString()
								.equalsIgnoreCase(quesar[1])) {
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
