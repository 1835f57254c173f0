/*
 * Drives the Random Test flow through the real screens under Robolectric. randomTopics walks from
 * the launcher to the topic picker, tick and start choose topics and a question count, and each
 * test then answers or skips questions in rand_practice. The tests then check the score dialog,
 * the rows stored in questiontable and testreview, and the report screen. Each tap is followed by
 * Screens.next or an idle of the main looper, because the next screen only exists once the started
 * intent has been turned into an activity. Database state is read back through an
 * application-level DataBaseHelper and PracticeTest's counting helpers.
 */
package com.tordenor.bestenglishgrammarf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Tests → Test → Random Test: random_topic picks topics and a count, rand_practice runs them. */
@RunWith(AppTestRunner.class)
public class RandomTestTest {

    /** home → Tests → Test → the Random Test row of the Test list. */
    private static random_topic randomTopics() {
        // Each hop clicks a button and then calls Screens.next, which idles the looper and builds
        // the activity from the last started intent; reading the next screen without it would find
        // nothing started.
        MainActivity home = Screens.home();
        home.findViewById(R.id.tests).performClick();
        MainActivity1 tests = Screens.next(home, MainActivity1.class);
        tests.findViewById(R.id.test).performClick();
        select_test_topic list = Screens.next(tests, select_test_topic.class);
        ListView topics = (ListView) list.findViewById(R.id.select_topic);
        // The row is matched by its item text rather than a fixed position, so its place in the
        // Test list may change.
        for (int i = 0; i < topics.getCount(); i++) {
            if ("Random Test".equals(topics.getItemAtPosition(i))) {
                topics.performItemClick(null, i, 0);
                return Screens.next(list, random_topic.class);
            }
        }
        // Reached only when no row of the list carries the text "Random Test".
        throw new AssertionError("no Random Test row");
    }

    /** Scrolls to and taps the row of the topic named {@code name}. */
    private static void tick(random_topic screen, String name) {
        ListView rows = (ListView) screen.findViewById(R.id.select_topic);
        // A ListView only creates child views for rows on screen, so the selection moves one row
        // at a time and the looper is idled to lay the list out before its current children are
        // searched; a list of N rows gets at most N tries before failing.
        for (int scroll = 0; scroll < rows.getCount(); scroll++) {
            rows.setSelection(scroll);
            Screens.idle();
            for (int i = 0; i < rows.getChildCount(); i++) {
                // Children without a toptop view are skipped rather than failing on a null title.
                TextView title = (TextView) rows.getChildAt(i).findViewById(R.id.toptop);
                if (title != null && name.contentEquals(title.getText())) {
                    // Returns after the first match, so each call taps exactly one row and never
                    // toggles the same topic twice.
                    rows.getChildAt(i).performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * The seekbar progress is the question count, and it is set before Start is tapped so that the
     * click sees it.
     */
    private static rand_practice start(random_topic screen, int count) {
        ((SeekBar) screen.findViewById(R.id.que_bar)).setProgress(count);
        screen.findViewById(R.id.btnstrart).performClick();
        return Screens.next(screen, rand_practice.class);
    }

    /**
     * Advances the main looper's clock by s seconds and runs every task due in that span, so tasks
     * posted with a delay run without real waiting.
     */
    private static void waitSeconds(int s) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s));
    }

    /**
     * Score dialog fields hold text such as "-  3", which the assertions compare verbatim.
     */
    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first column of the first row, so the query is expected to match at least one
     * row.
     */
    private static String string(String sql) {
        SQLiteDatabase db = new DataBaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        Cursor c = db.rawQuery(sql, null);
        c.moveToFirst();
        String s = c.getString(0);
        c.close();
        return s;
    }

    @Test
    public void twoTopicsThreeQuestionsOneAnsweredScoresTheDrawnQuestions() {
        random_topic topics = randomTopics();
        tick(topics, "Common Nouns");
        tick(topics, "Proper Nouns");
        // Before the count is set, the count label must read 7/7 for these two ticked topics,
        // which shows both ticks registered.
        assertEquals("7/7", ((TextView) topics.findViewById(R.id.selectques)).getText().toString());
        rand_practice test = start(topics, 3);

        // Answer the first choice question drawn; pass over the others with Next.
        boolean answered = false;
        // The three questions are drawn at random, so the loop cannot know which one is multiple
        // choice. It answers only the first question whose choice1 is visible and skips the rest
        // with Next, giving 1 attempted and 2 skipped whatever the draw.
        for (int q = 1; q <= 3; q++) {
            assertEquals(q + "/3", ((TextView) test.findViewById(R.id.txtlevel)).getText().toString());
            Button choice1 = (Button) test.findViewById(R.id.btnchoice1);
            if (!answered && choice1.getVisibility() == View.VISIBLE) {
                choice1.performClick();
                // No Next is tapped after an answer, yet the next pass expects (q+1)/3, so the
                // three seconds of looper time must let the test move on by itself.
                waitSeconds(3);
                answered = true;
            } else {
                test.findViewById(R.id.btnnext).performClick();
            }
        }
        assertTrue("no choice question among the three drawn", answered);

        Dialog score = Screens.dialog();
        assertEquals("-  3", text(score, R.id.tot2));
        assertEquals("-  1", text(score, R.id.atten2));
        assertEquals("-  2", text(score, R.id.skiped2));
        assertEquals("-  0", text(score, R.id.notcom2));
        // All three drawn questions are marked in questiontable, the skipped ones too, and only
        // within topic ids 11 and 12. testreview gets exactly one Random row.
        assertEquals(3, PracticeTest.dbCount("select count(*) from questiontable where ques_att!=0 and topic_id in ('11','12')"));
        assertEquals(0, PracticeTest.dbCount("select count(*) from questiontable where ques_att!=0 and topic_id not in ('11','12')"));
        assertEquals(1, PracticeTest.dbCount("select count(*) from testreview where testtype='Random' and title='Random Test'"));

        // OK clears the answers and returns to the topic list.
        score.findViewById(R.id.btnscoreok).performClick();
        random_topic again = Screens.next(test, random_topic.class);
        // Screens.next has already taken the intent from the shadow's queue, so a null here means
        // random_topic was started only once.
        assertNull("random_topic opened twice", shadowOf(test).getNextStartedActivity());
        assertEquals(0, PracticeTest.dbCount("select count(*) from questiontable where ques_att!=0"));

        // Start with no topic, then with a count of 0.
        again.findViewById(R.id.btnstrart).performClick();
        assertEquals("Select the topic", ShadowToast.getTextOfLatestToast());
        tick(again, "Articles");
        ((SeekBar) again.findViewById(R.id.que_bar)).setProgress(0);
        // With Articles ticked but a count of 0, the minimum check toasts instead; idling first
        // lets any pending start reach the shadow before the null check.
        again.findViewById(R.id.btnstrart).performClick();
        assertEquals("Selecte Value Minimum : 1 ", ShadowToast.getTextOfLatestToast());
        Screens.idle();
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void twoPartCompletionIsStoredWholeAndShownInReport() {
        random_topic topics = randomTopics();
        tick(topics, "Conjunctions");
        rand_practice test = start(topics, 5);

        // The draw order is random, so the two-gap question is found by its header and every other
        // question is skipped with Next.
        for (int q = 1; q <= 5; q++) {
            TextView header = (TextView) test.findViewById(R.id.txtheader);
            if ("Fill both gaps.".contentEquals(header.getText())) {
                // Each word in turn taps the first visible option button showing it; "but" fills
                // the first gap and "or" the second, which is why the stored value is "but$or".
                for (String word : new String[] {"but", "or"}) {
                    for (int id : new int[] {R.id.btncoopt1, R.id.btncoopt2, R.id.btncoopt3,
                            R.id.btncoopt4, R.id.btncoopt5, R.id.btncoopt6}) {
                        Button option = (Button) test.findViewById(id);
                        if (option.getVisibility() == View.VISIBLE && word.contentEquals(option.getText())) {
                            option.performClick();
                            break;
                        }
                    }
                }
                // Four seconds of looper time let the completed question move the test on by
                // itself, as no Next is tapped.
                waitSeconds(4);
            } else {
                test.findViewById(R.id.btnnext).performClick();
            }
        }
        // Both picks are stored as one $-joined value, both in questiontable's ans_pos and in
        // testreview's clickid, and the question counts as one right answer.
        assertEquals("but$or", string("select ans_pos from questiontable where uid='conj3'"));
        assertEquals("but$or", string("select clickid from testreview where uid='conj3'"));
        assertEquals("-  1", text(Screens.dialog(), R.id.right2));

        // Report reopens the drawn questions read-only, with the stored answer in both gaps.
        Screens.dialog().findViewById(R.id.btnscorereport).performClick();
        // One second of looper time lets a start posted by the Report button run before
        // Screens.next looks for its intent.
        waitSeconds(1);
        rand_practice report = Screens.next(test, rand_practice.class);
        // The report keeps the drawn order, which the test does not know, so it steps with Next
        // until the two-gap header appears.
        for (int q = 1; q <= 5; q++) {
            if ("Fill both gaps.".contentEquals(((TextView) report.findViewById(R.id.txtheader)).getText())) {
                assertEquals("but", ((TextView) report.findViewById(R.id.edtcoans1)).getText().toString());
                assertEquals("or", ((TextView) report.findViewById(R.id.edtcoans2)).getText().toString());
                assertEquals("Hurry up, ___ you will miss the bus.",
                        ((TextView) report.findViewById(R.id.txtcoques2)).getText().toString());
                return;
            }
            report.findViewById(R.id.btnnext).performClick();
        }
        throw new AssertionError("the answered question is not in the report");
    }

    @Test
    public void notAttendedOpensAsManyQuestionsAsItCounts() {
        random_topic topics = randomTopics();
        tick(topics, "Articles");
        tick(topics, "Conjunctions");
        rand_practice test = start(topics, 12);
        // Skips with the next button until a choice question shows, which relies on one being
        // among the twelve drawn.
        while (test.findViewById(R.id.btnchoice1).getVisibility() != View.VISIBLE) {
            test.next.performClick();
        }
        test.findViewById(R.id.btnchoice1).performClick();
        waitSeconds(3);
        // Back opens the leave dialog, and Submit there opens the score dialog. Its notcom2 count
        // of unfinished questions is read before notcom opens a new rand_practice, whose
        // totalquestions must equal that count.
        test.onBackPressed();
        Screens.dialog().findViewById(R.id.txtsubmit).performClick();
        String count = text(Screens.dialog(), R.id.notcom2);
        Screens.dialog().findViewById(R.id.notcom).performClick();
        assertEquals(count, "-  " + Screens.next(test, rand_practice.class).totalquestions);
    }

    @Test
    public void submittedOnAWordBoxQuestionTheTestMovesNoFurther() {
        random_topic topics = randomTopics();
        tick(topics, "Articles");
        rand_practice test = start(topics, 11);
        // uid holds the drawn order and index 10 is the last of the eleven, so the target is
        // whichever of art7 and art8 is not last.
        show(test, test.uid[10].equals("art7") ? "art8" : "art7"); // MR or IW, not the last question
        // pos is taken before Submit and must be unchanged after 15 seconds of looper time, so
        // nothing pending on the word-box question moved the test on while the score dialog was
        // open.
        int at = test.pos;
        test.onBackPressed();
        Screens.dialog().findViewById(R.id.txtsubmit).performClick();
        waitSeconds(15); // the score dialog stays open
        assertEquals(at, test.pos);
    }

    /** Prev/Next until the question with this uid is shown. */
    private static void show(rand_practice test, String uid) {
        // The target index is the uid's place in the drawn order, and each pass taps one step
        // toward it, Next when ahead and preview when behind.
        int target = java.util.Arrays.asList(test.uid).indexOf(uid);
        while (test.pos != target) {
            (target > test.pos ? test.next : test.preview).performClick();
            Screens.idle(); // as between a user's taps: a countdown started on the way ticks before the next
        }
    }

    @Test
    public void pickedWordsAndMatchingAreGradedAndReviewedAgainstTheAnswer() {
        random_topic topics = randomTopics();
        tick(topics, "Articles");
        // All eleven Articles questions are drawn, so every uid that show looks for below is
        // present.
        rand_practice test = start(topics, 11);

        show(test, "art7"); // MR apple$car$hour$university$egg, answers apple$hour$egg
        // Options are 0 apple, 1 car, 2 hour, 3 university, 4 egg. Ticking then unticking car
        // drops index 1 from the picks, leaving 0,2,4, which are apple, hour and egg, the three
        // answers.
        test.predicate.getChildAt(0).performClick();
        test.predicate.getChildAt(1).performClick();
        test.predicate.getChildAt(1).performClick(); // unticked
        test.predicate.getChildAt(2).performClick();
        test.predicate.getChildAt(4).performClick();
        waitSeconds(3);
        assertEquals("1 ,0,2,4", PracticeTest.row("art7"));

        show(test, "art8"); // IW The$cat$chased$a$mouse$into$an$old$barn, answers The$a$an
        // Words are 0 The, 1 cat, 2 chased, 3 a, 4 mouse, 5 into, 6 an, so the picks 1,3,6 are
        // stored in tap order: cat, a and an. The is never picked.
        test.predicate.getChildAt(1).performClick(); // cat: wrong, before two right picks
        test.predicate.getChildAt(3).performClick();
        test.predicate.getChildAt(6).performClick();
        waitSeconds(3);
        assertEquals("2 ,1,3,6", PracticeTest.row("art8"));

        show(test, "art9"); // options a$an$a$an, answers an$a$an$a
        // Options are 1 a, 2 an, 3 a, 4 an, so tapping 3,1,2,4 stores a$a$an$an, each tapped
        // option's word in tap order.
        test.btnoption3.performClick();
        test.btnoption1.performClick();
        test.btnoption2.performClick();
        test.btnoption4.performClick();
        waitSeconds(3);
        assertEquals("2 a$a$an$an", PracticeTest.row("art9"));

        // On return art9 is redrawn read-only from its stored picks, and each slot is coloured by
        // comparing a$a$an$an with an$a$an$a position by position: wrong, right, right, wrong.
        show(test, "art8"); // away and back: art9 read-only
        show(test, "art9");
        assertEquals(PracticeTest.WRONG, PracticeTest.bg(test.edtans1));
        assertEquals(PracticeTest.RIGHT, PracticeTest.bg(test.edtans2));
        assertEquals(PracticeTest.RIGHT, PracticeTest.bg(test.edtans3));
        assertEquals(PracticeTest.WRONG, PracticeTest.bg(test.edtans4));
        assertEquals("1.an,2.a,3.an,4.a", test.txtmfans.getText().toString());
        show(test, "art7");
        assertEquals(View.GONE, test.txtmfans.getVisibility()); // art9's key is not shown here
    }

    @Test
    public void countOutlivesProcessReportShowsDrawnQuestionsCancelReturnsToTopics() {
        random_topic topics = randomTopics();
        tick(topics, "Conjunctions");
        ((SeekBar) topics.findViewById(R.id.que_bar)).setProgress(2);
        topics.findViewById(R.id.btnstrart).performClick();
        // A process started anew (the system restoring rand_practice) has random_topic's statics
        // at their initial values.
        random_topic.minimum = 0;
        rand_practice test = Screens.next(topics, rand_practice.class);

        // Look at both questions without answering; passing the last one shows the score.
        Set<String> seen = new HashSet<String>();
        // Both questions are only viewed and skipped, and their headers are collected to compare
        // with the report.
        for (int q = 1; q <= 2; q++) {
            assertEquals(q + "/2", ((TextView) test.findViewById(R.id.txtlevel)).getText().toString());
            seen.add(((TextView) test.findViewById(R.id.txtheader)).getText().toString());
            test.findViewById(R.id.btnnext).performClick();
        }
        assertEquals("-  2", text(Screens.dialog(), R.id.tot2));
        assertEquals("-  2", text(Screens.dialog(), R.id.skiped2));

        // Report shows the two questions of this test (each header of this topic differs).
        Screens.dialog().findViewById(R.id.btnscorereport).performClick();
        waitSeconds(1);
        rand_practice report = Screens.next(test, rand_practice.class);
        Set<String> shown = new HashSet<String>();
        for (int q = 1; q <= 2; q++) {
            shown.add(((TextView) report.findViewById(R.id.txtheader)).getText().toString());
            if (q < 2) {
                report.findViewById(R.id.btnnext).performClick();
            }
        }
        // Each header in this topic differs, so equal sets mean the report shows the same two
        // questions, in whatever order.
        assertEquals(seen, shown);

        // Back → Cancel leaves the test for the topic list, with the answers cleared.
        report.onBackPressed();
        Screens.dialog().findViewById(R.id.txtclose).performClick();
        assertNotNull(Screens.next(report, random_topic.class));
        assertEquals(0, PracticeTest.dbCount("select count(*) from questiontable where ques_att!=0"));
    }
}
