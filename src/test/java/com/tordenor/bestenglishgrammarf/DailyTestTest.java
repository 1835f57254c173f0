/*
 * Drives the daily test end to end in Robolectric. Each test starts from the home screen and moves
 * through screens with the Screens and PracticeTest helpers. It seeds or edits the app database
 * directly through db(), then checks screen text, dialogs, alarms, notifications and rows in
 * daily_save, daily_test and total_points. Dates are built with day(n) in the dd/MM/yyyy form the
 * tables use, so the checks hold on any run date. The helpers at the end open the test, leave it,
 * read the report table and answer a question right or wrong for each question type.
 */
package com.tordenor.bestenglishgrammarf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import android.support.v4.widget.DrawerLayout;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

/** The daily test, its report table, the Settings screen and the daily reminder. */
@RunWith(AppTestRunner.class)
public class DailyTestTest {

    @Test
    public void takeTodaysDailyTestAllAnsweredGives25Points() {
        MainActivity home = Screens.home();
        dailytest d = openDailyTest(home);
        // Opening today's test moves the next reminder off today. The alarm's trigger time is
        // formatted to the minute and compared with tomorrow, day(-1), at 08:00.
        long remind = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm().getTriggerAtMs();
        assertEquals(day(-1) + " 08:00", new SimpleDateFormat("dd/MM/yyyy HH:mm").format(remind)); // today's reminder skipped
        // The default size is ten: today gets ten daily_save rows, and the first question shows
        // the counter 1/10.
        assertEquals(10, PracticeTest.dbCount("select count(*) from daily_save where date=?", day(0)));
        assertEquals("1/10", PracticeTest.text(d, R.id.txtlevel));
        // Ten right answers, each followed by the wait inside answer, reach the end of the test.
        for (int i = 0; i < 10; i++) {
            answer(d, true);
        }
        Dialog score = Screens.dialog(); // shown after the last answer
        assertEquals("-  10", PracticeTest.text(score, R.id.tot2));
        assertEquals("-  10", PracticeTest.text(score, R.id.right2));
        // Exactly one daily_test row for today, worth 25 points, is written once all ten questions
        // are answered.
        assertEquals(1, PracticeTest.count("select count(*) from daily_test where date=? and points=25", day(0)));
        assertEquals(50, PracticeTest.count("select sum(points) from total_points")); // 25 for opening the app today

        score.findViewById(R.id.btnscoreok).performClick();
        // OK on the score dialog opens the report table, which lists only today because nothing
        // else was seeded.
        dailytestreporttable table = Screens.next(d, dailytestreporttable.class);
        assertEquals(Arrays.asList(day(0)), dates(table));
        table.onBackPressed();
        // Back from the report table leads to the tests screen.
        MainActivity1 tests = Screens.next(table, MainActivity1.class);
        tests.findViewById(R.id.btndailytest).performClick();
        Screens.next(tests, dailytestreporttable.class); // today's test exists
    }

    @Test
    public void reviewAndRetryAPastDailyTest() {
        MainActivity home = Screens.home();
        seed(day(2), 3, 2); // a past day, three TF questions answered wrong
        dailytest today = openDailyTest(home);
        // Leaving with Cancel reaches the report table, whose rows after the header are today and
        // then the seeded day.
        dailytestreporttable table = cancel(today);
        assertEquals(Arrays.asList(day(0), day(2)), dates(table));

        row(table, 2).getChildAt(2).performClick(); // Review
        dailytest review = Screens.next(table, dailytest.class);
        // The idle lets the screen load the day's stored questions before anything is read from
        // it.
        PracticeTest.idle(2000);
        assertEquals("1/3", PracticeTest.text(review, R.id.txtlevel));
        assertFalse(review.choice1.isClickable()); // answered: shown, not asked
        // Opening a past day through Review writes nothing: all three seeded rows keep ques_att 2.
        assertEquals(0, PracticeTest.dbCount("select count(*) from daily_save where date=? and ques_att!=2", day(2)));
        table = cancel(review);

        row(table, 2).getChildAt(3).performClick(); // Retry
        // Retry sets every row of that day back to 0 before the screen opens.
        assertEquals(3, PracticeTest.dbCount("select count(*) from daily_save where date=? and ques_att=0", day(2)));
        dailytest retry = Screens.next(table, dailytest.class);
        PracticeTest.idle(2000);
        // The uid is read before answering, because answer moves pos on to the next question.
        String uid = retry.uid[retry.pos];
        answer(retry, true);
        // Only the answered question's row for that past date changes, to 1 for a right answer.
        assertEquals(1, PracticeTest.dbCount("select count(*) from daily_save where date=? and uid=? and ques_att=1", day(2), uid));
        cancel(retry);
    }

    @Test
    public void aDailyTestLeftWithCancelDoesNotTakeTheNextDay() {
        MainActivity home = Screens.home();
        seed(day(2), 3, 2);
        dailytestreporttable table = cancel(openDailyTest(home));
        row(table, 2).getChildAt(2).performClick(); // Review the past day, then leave it
        dailytest review = Screens.next(table, dailytest.class);
        PracticeTest.idle(2000);
        table = cancel(review);
        db().execSQL("update daily_save set date=? where date=?", new Object[] {day(1), day(0)}); // a day passes

        table.onBackPressed();
        // After the simulated day change, the daily test button opens a new test instead of the
        // report table.
        MainActivity1 tests = Screens.next(table, MainActivity1.class);
        tests.findViewById(R.id.btndailytest).performClick();
        dailytest d = Screens.next(tests, dailytest.class);
        // strDate is today and today has ten new rows, so the past day left open earlier does not
        // decide which day opens.
        assertEquals(day(0), d.strDate);
        assertEquals(10, PracticeTest.dbCount("select count(*) from daily_save where date=?", day(0)));
    }

    @Test
    public void aQuestionDrawnAgainKeepsEachDaysAnswer() {
        MainActivity home = Screens.home();
        seed(day(1), 100, 1); // yesterday took every question, all right
        dailytest d = openDailyTest(home);
        // With every eligible question used yesterday, today's test has to repeat one; its uid is
        // taken before answering.
        String uid = d.uid[d.pos];
        // Today's row for the repeated question starts at ques_att 3; a wrong answer turns it into
        // 2, while yesterday's row for the same uid keeps 1.
        assertEquals(1, PracticeTest.dbCount("select count(*) from daily_save where date=? and uid=? and ques_att=3", day(0), uid));
        answer(d, false);
        assertEquals(1, PracticeTest.dbCount("select count(*) from daily_save where date=? and uid=? and ques_att=2", day(0), uid));
        assertEquals(1, PracticeTest.dbCount("select count(*) from daily_save where date=? and uid=? and ques_att=1", day(1), uid));
    }

    @Test
    public void everyPickCountsInMultiPickQuestions() {
        dailytest d = wordBoxDailyTest();
        String uid = d.uid[d.pos];
        answer(d, false); // a wrong box first, then the right ones
        assertEquals(1, PracticeTest.dbCount("select count(*) from daily_save where uid=? and ques_att=2", uid));

        uid = d.uid[d.pos];
        // ans holds the right words of the second question, split on '$'.
        List<String> ans = Arrays.asList(d.answers[d.pos].split("\\$"));
        PracticeTest.tapText(false, ans, 1, PracticeTest.boxes(d.predicate));
        PracticeTest.tapText(false, ans, 1, PracticeTest.boxes(d.predicate)); // the same wrong box again: unpicked
        // wrongBox is the index in d.ques of the first word that is not an answer; it is found
        // before answer moves pos on.
        int wrongBox = Arrays.asList(d.ques).indexOf(Arrays.stream(d.ques).filter(q -> !ans.contains(q)).findFirst().get());
        answer(d, true);
        assertEquals(1, PracticeTest.dbCount("select count(*) from daily_save where uid=? and ques_att=1", uid));
        // The stored ans_pos is split on commas into box indices, and the box picked and then
        // unpicked must not be among them.
        assertFalse(Arrays.asList(stored(uid).split(",")).contains("" + wrongBox));
    }

    @Test
    public void aWordBoxQuestionShowsNoCompletionRowsAndItsCountdownEndsWithTheScreen() {
        dailytest d = wordBoxDailyTest();
        PracticeTest.assertNoCompletionRows(d);
        // The next question's uid is kept to check afterwards that it was never answered.
        String next = d.uid[d.pos + 1];
        cancel(d);
        PracticeTest.leave(d);
        // 15 s is longer than one 10-second countdown; if the countdown outlived the screen, a
        // timeout would give the next question a non-zero ques_att.
        PracticeTest.idle(15_000);
        assertEquals(0, PracticeTest.dbCount("select count(*) from daily_save where uid=? and ques_att!=0", next));
    }

    @Test
    public void submittedOnAWordBoxQuestionTheTestAnswersNoMore() {
        dailytest d = wordBoxDailyTest();
        String next = d.uid[d.pos + 1];
        // Back opens the leave dialog, and txtsubmit there ends the test and shows the score.
        d.onBackPressed();
        Screens.dialog().findViewById(R.id.txtsubmit).performClick();
        PracticeTest.idle(15_000); // the score dialog stays open
        // The same check as above: ending the test by submitting must also stop the countdown from
        // answering.
        assertEquals(0, PracticeTest.dbCount("select count(*) from daily_save where uid=? and ques_att!=0", next));
    }

    @Test
    public void lessonButtonShowsTheQuestionsTopic() {
        MainActivity home = Screens.home();
        dailytest d = openDailyTest(home);
        // doud is the lesson button; it must be visible on a newly built test.
        assertEquals(View.VISIBLE, d.doud.getVisibility());
        // lessonTopic opens the lesson popup and matches its HTML against lessontable, so the
        // popup must show the lesson for the current question's topic.
        assertEquals(d.topics_Id[d.pos], lessonTopic(d));

        dailytestreporttable table = cancel(d);
        row(table, 1).getChildAt(2).performClick(); // Review today: the questions come back from daily_save
        d = Screens.next(table, dailytest.class);
        PracticeTest.idle(2000);
        assertEquals(View.VISIBLE, d.doud.getVisibility());
        assertEquals(d.topics_Id[d.pos], lessonTopic(d));
    }

    @Test
    public void settingsAreStoredAndArmTheReminder() {
        MainActivity home = Screens.home();
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(home.findViewById(R.id.top7));
        ((ExpandableListView) home.findViewById(R.id.lvExp)).performItemClick(null, 4, 4); // Settings
        settins s = Screens.next(home, settins.class);
        CheckBox daily = (CheckBox) s.findViewById(R.id.dailycheck);
        // Daily test is on by default; each checkbox tap writes '0' at once to its column of the
        // dailytest row.
        assertTrue(daily.isChecked());
        daily.performClick();
        assertEquals(1, PracticeTest.dbCount("select count(*) from dailytest where dailycheck='0'"));
        ((CheckBox) s.findViewById(R.id.notificationcheck)).performClick();
        assertEquals(1, PracticeTest.dbCount("select count(*) from dailytest where notification='0'"));

        s.findViewById(R.id.txttimes).performClick();
        TimePickerDialog picker = (TimePickerDialog) Screens.dialog();
        // 21:05 chosen in the picker is shown in 12-hour form and becomes an alarm repeating every
        // day at that hour and minute.
        picker.updateTime(21, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("9:05 PM", PracticeTest.text(s, R.id.txttimes).trim());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) s.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, at.get(Calendar.MINUTE));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

        SeekBar seek = (SeekBar) s.findViewById(R.id.dailyseek);
        // The seek bar value is offset by five, so progress 15 shows 20 questions.
        // onStopTrackingTouch is called by hand because setProgress does not invoke it.
        seek.setProgress(15);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        assertEquals("20", PracticeTest.text(s, R.id.txttotalques));

        s.onBackPressed();
        // Back saves the settings, shows the toast and returns home, and the next daily test then
        // has 20 questions.
        assertEquals("Settings Saved", ShadowToast.getTextOfLatestToast());
        home = Screens.next(s, MainActivity.class);
        assertEquals(20, openDailyTest(home).totalquestions);
    }

    @Test
    public void reminderNotifiesOnlyWhenOnAndTodaysTestIsMissing() throws Exception {
        MainActivity home = Screens.home();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE));
        NotificationManager nm = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // fire delivers the pending reminder; with the defaults on and no test for today,
        // notification 0 is posted.
        fire(alarms);
        Notification n = shadowOf(nm).getNotification(0);
        assertNotNull(n);
        assertEquals("English Grammar", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Daily Test(" + day(0) + ")", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification's content intent opens the daily test screen.
        assertEquals(dailytest.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        assertNotNull(alarms.peekNextScheduledAlarm()); // re-armed
    }

    @Test
    public void pointsOnlyWhenAllAnsweredAndOncePerDate() {
        MainActivity home = Screens.home();
        dailytest d = openDailyTest(home);
        // One wrong answer, then Back and submit, end the test early.
        answer(d, false);
        d.onBackPressed();
        Screens.dialog().findViewById(R.id.txtsubmit).performClick();
        Dialog score = Screens.dialog();
        assertEquals("-  1", PracticeTest.text(score, R.id.wrong2));
        // An unfinished test earns no daily_test row.
        assertEquals(0, PracticeTest.count("select count(*) from daily_test"));
        score.findViewById(R.id.btnscoreok).performClick();
        dailytestreporttable table = Screens.next(d, dailytestreporttable.class);

        row(table, 1).getChildAt(3).performClick(); // Retry today
        d = Screens.next(table, dailytest.class);
        PracticeTest.idle(2000);
        // The retry answers the first question wrong and the other nine right.
        for (int i = 0; i < 10; i++) {
            answer(d, i > 0);
        }
        Screens.dialog().findViewById(R.id.btnscoreok).performClick();
        table = Screens.next(d, dailytestreporttable.class);
        row(table, 1).getChildAt(2).performClick(); // Review today, then its result again
        d = Screens.next(table, dailytest.class);
        PracticeTest.idle(2000);
        d.onBackPressed();
        Screens.dialog().findViewById(R.id.txtsubmit).performClick();
        // Showing the result again reports 9 right answers but adds no second daily_test row.
        // Total points stay at 50: 25 for the day's test and 25 for opening the app.
        assertEquals("-  9", PracticeTest.text(Screens.dialog(), R.id.right2));
        assertEquals(1, PracticeTest.count("select count(*) from daily_test where date=?", day(0)));
        assertEquals(50, PracticeTest.count("select sum(points) from total_points"));
    }

    @Test
    public void reportTableListsEveryDayNewestFirst() {
        MainActivity home = Screens.home();
        // Days are seeded oldest first with one right question each, so the newest-first order has
        // to come from the table's own sorting, not from insertion order.
        for (int i = 101; i >= 1; i--) {
            seed(day(i), 1, 1);
        }
        dailytestreporttable table = cancel(openDailyTest(home));
        List<String> dates = dates(table);
        // The 101 seeded days plus today give 102 rows, and the oldest day is not cut off.
        assertEquals(102, dates.size());
        assertEquals(Arrays.asList(day(0), day(1), day(2)), dates.subList(0, 3));
        assertEquals(day(101), dates.get(101));
    }

    @Test
    public void aPracticeReportSeenMeanwhileDoesNotMoveTheReviewedDay() {
        MainActivity home = Screens.home();
        seed(day(2), 3, 2);
        // A Practice report row dated five days ago gives the practice report table below a row to
        // open.
        db().execSQL("insert into testreview (uid,clickid,date,count,testtype,title) values ('art2','1',?,1,'Practice','Articles')",
                new Object[] {day(5)});
        dailytestreporttable table = cancel(openDailyTest(home));
        row(table, 2).getChildAt(2).performClick(); // Review the past day
        dailytest review = Screens.next(table, dailytest.class);
        PracticeTest.idle(2000);

        home = Screens.home(); // meanwhile, from the launcher: Tests, Results, Practice, View
        home.findViewById(R.id.tests).performClick();
        MainActivity1 tests = Screens.next(home, MainActivity1.class);
        tests.findViewById(R.id.result).performClick();
        Screens.dialog().findViewById(R.id.b1).performClick();
        testreporttable reports = Screens.next(tests, testreporttable.class);
        ((TableRow) ((TableLayout) ((android.view.ViewGroup) ((android.view.ViewGroup) reports.findViewById(R.id.rightlay))
                .getChildAt(0)).getChildAt(0)).getChildAt(1)).getChildAt(3).performClick();

        review.onBackPressed(); // back in the review: Show Result, then the wrong answers
        Screens.dialog().findViewById(R.id.txtsubmit).performClick();
        Screens.dialog().findViewById(R.id.wrong).performClick();
        // The wrong answers open for the past day that was being looked at, not for the practice
        // report's date.
        assertEquals(day(2), Screens.next(review, dailytest.class).strDate);
    }

    @Test
    public void reminderBranches() {
        MainActivity home = Screens.home();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE));
        NotificationManager nm = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        db().execSQL("update dailytest set dailycheck='0'"); // Daily test unticked in Settings
        fire(alarms);
        // With the daily test switched off, the alarm posts nothing.
        assertNull(shadowOf(nm).getNotification(0));

        db().execSQL("update dailytest set dailycheck='1'");
        seed(day(0), 3, 0); // today's test is built
        fire(alarms);
        // With today's test already built, the alarm again posts nothing.
        assertNull(shadowOf(nm).getNotification(0));

        db().execSQL("delete from daily_save");
        home.getSharedPreferences("gram", 0).edit().putInt("selectedHour1", 21).commit(); // the time set in Settings
        // A boot broadcast sent straight to wordday re-arms the reminder at the hour stored in the
        // gram preferences and posts no notification, even though today's test is missing again.
        home.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setClass(home, wordday.class));
        Screens.idle();
        assertNull(shadowOf(nm).getNotification(0)); // after boot: re-armed only
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarms.peekNextScheduledAlarm().getTriggerAtMs());
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
    }

    // ---- helpers

    static dailytest openDailyTest(MainActivity home) {
        // Goes from home to Tests, then the daily test button, and expects dailytest to be the
        // screen that opens.
        home.findViewById(R.id.tests).performClick();
        MainActivity1 tests = Screens.next(home, MainActivity1.class);
        tests.findViewById(R.id.btndailytest).performClick();
        return Screens.next(tests, dailytest.class);
    }

    /** Today's daily test of 5 questions (the least Settings allows), all of them MR or IW, new from home. */
    static dailytest wordBoxDailyTest() {
        MainActivity home = Screens.home();
        // dlyqno 5 sets the test length in the gram preferences before the test is built.
        home.getSharedPreferences("gram", 0).edit().putInt("dlyqno", 5).commit();
        // Only MR and IW questions keep daily_no '0'; the rest get '1', the value seed gives
        // questions it has already used, so the test is built from word-box questions alone.
        db().execSQL("update questiontable set daily_no=case when qtype in ('MR','IW') then '0' else '1' end");
        return openDailyTest(home);
    }

    /** Back, then Cancel in the leave dialog: the report table. */
    static dailytestreporttable cancel(dailytest d) {
        d.onBackPressed();
        Screens.dialog().findViewById(R.id.txtclose).performClick();
        return Screens.next(d, dailytestreporttable.class);
    }

    static void fire(ShadowAlarmManager alarms) {
        // Screens.idle runs the queued work, so the receiver's effects can be checked right away.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        Screens.idle();
    }

    static TableRow row(dailytestreporttable t, int n) {
        // Row 0 is the header, so n = 1 is the newest day.
        return (TableRow) table(t).getChildAt(n);
    }

    static TableLayout table(android.app.Activity t) {
        // The TableLayout sits two ViewGroups below rightlay.
        return (TableLayout) ((android.view.ViewGroup) ((android.view.ViewGroup) t.findViewById(R.id.rightlay)).getChildAt(0)).getChildAt(0);
    }

    static List<String> dates(dailytestreporttable t) {
        TableLayout tl = table(t);
        // There is one entry for each row after the header, read from column 1.
        String[] d = new String[tl.getChildCount() - 1];
        for (int i = 1; i < tl.getChildCount(); i++) {
            d[i - 1] = ((TextView) ((TableRow) tl.getChildAt(i)).getChildAt(1)).getText().toString();
        }
        return Arrays.asList(d);
    }

    static String lessonTopic(dailytest d) {
        d.doud.performClick();
        WebView web = (WebView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.doudweb);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // Every lesson whose htmldata appears in the loaded HTML counts as a match; the last match
        // wins, and null means none matched.
        android.database.Cursor c = db().rawQuery("select cor_id, htmldata from lessontable", null);
        String topic = null;
        while (c.moveToNext()) {
            if (html.contains(c.getString(1))) {
                topic = c.getString(0);
            }
        }
        c.close();
        return topic;
    }

    static String day(int daysAgo) {
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls over month and year ends; a negative value gives a future day, so
        // day(-1) is tomorrow.
        c.add(Calendar.DATE, -daysAgo);
        return new SimpleDateFormat("dd/MM/yyyy").format(c.getTime());
    }

    static SQLiteDatabase db() {
        // Each call builds a new helper on the grammar.db path the screens use and returns a
        // writable connection.
        return new DataBaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    /** A day's daily test of n questions, TF first, each marked right (1), wrong (2) or not done (0). */
    static void seed(String date, int n, int att) {
        // Copies the first n questions from questiontable, TF first because qtype!='TF' is 0 for
        // TF and sorts first, and skips topic '100' and MF questions. ans_pos is the answers text
        // for CO questions and '1' for the rest; ques_att and date come from the arguments.
        db().execSQL("insert into daily_save (id,topic_id,uid,qtype,header,questions,options,answers,ques_att,ans_pos,date)"
                + " select id,topic_id,uid,qtype,header,questions,options,answers,?,case when qtype='CO' then answers else '1' end,? from questiontable"
                + " where topic_id!='100' and qtype!='MF' order by qtype!='TF', id limit ?",
                new Object[] {att, date, n});
        // Marks every question now in daily_save, on any date, with daily_no '1'.
        db().execSQL("update questiontable set daily_no='1' where uid in (select uid from daily_save)");
    }

    static String stored(String uid) {
        // Reads the first row found for the uid, on whichever date it is stored.
        android.database.Cursor c = db().rawQuery("select ans_pos from daily_save where uid=?", new String[] {uid});
        c.moveToFirst();
        String s = c.getString(0);
        c.close();
        return s;
    }

    /** Answers the shown question by tapping its views, right or wrong, and waits for the next one. */
    static void answer(dailytest p, boolean right) {
        // Answers are stored joined by '$', which split needs escaped because it takes a regular
        // expression.
        List<String> ans = Arrays.asList(p.answers[p.pos].split("\\$"));
        switch (p.qtype[p.pos]) {
            case "TF": case "MC": case "FB":
                // One tap on a choice, either the right one or a wrong one.
                PracticeTest.tapText(right, ans, 1, p.choice1, p.choice2, p.choice3, p.choice4);
                break;
            case "MR": case "IW":
                // A wrong MR/IW answer taps one wrong box, then all but one right box: for answers
                // a$b$c that is one wrong tap and two right taps, while a right answer taps all
                // three.
                if (!right) {
                    PracticeTest.tapText(false, ans, 1, PracticeTest.boxes(p.predicate));
                }
                PracticeTest.tapText(true, ans, right ? ans.size() : ans.size() - 1, PracticeTest.boxes(p.predicate));
                break;
            case "CO":
                // Each CO part is tapped in order, one at a time, among the six option buttons.
                for (int i = 0; i < ans.size(); i++) {
                    PracticeTest.tapText(right, ans.subList(i, i + 1), 1,
                            p.btncoopt1, p.btncoopt2, p.btncoopt3, p.btncoopt4, p.btncoopt5, p.btncoopt6);
                }
                break;
            default:
                // Any other question type fails the test at once.
                throw new AssertionError(p.qtype[p.pos]);
        }
        PracticeTest.idle(3500);
    }
}
