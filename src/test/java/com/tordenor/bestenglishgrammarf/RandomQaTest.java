/*
 * Covers the Random Q&A session: MainActivity1's start dialog and its seek bar, the random_qa
 * screen, the random_save table that holds the drawn questions, grading of picked-word and
 * completion questions, and review and retry from the score dialog. Helpers start a session either
 * with the seek bar as shown (ten questions) or set to fourteen, answer the first question that
 * has choice buttons, and submit through Back. Stored state is read from the shipped database
 * through rows and PracticeTest.row, whose "ques_att ans_pos" strings mean the same here.
 */
package com.tordenor.bestenglishgrammarf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Tests → Random Q&A: MainActivity1.randqa() and the random_qa session it starts. */
@RunWith(AppTestRunner.class)
public class RandomQaTest {

    /**
     * Collects the first column of every row into a set, so order and duplicates do not count in
     * comparisons.
     */
    private static Set<String> rows(String sql) {
        Cursor c = new DataBaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, null);
        Set<String> out = new HashSet<>();
        while (c.moveToNext()) {
            out.add(c.getString(0));
        }
        c.close();
        return out;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Set<String> shown(random_qa qa) {
        Set<String> out = new HashSet<>();
        // Only the first totalquestions entries of uid belong to the session.
        for (int i = 0; i < qa.totalquestions; i++) {
            out.add(qa.uid[i]);
        }
        return out;
    }

    /** Home → Tests → Random Q&A, Start with the seek bar as given: the random_qa screen. */
    private static random_qa startSession(MainActivity1 tests) {
        tests.findViewById(R.id.btnrandom).performClick();
        Dialog pick = Screens.dialog();
        // Before any session all fourteen pooled questions are unseen, so the dialog's maximum is
        // 14.
        assertEquals("14", text(pick.getWindow().getDecorView(), R.id.randmaximum));
        pick.findViewById(R.id.btnClkHere).performClick();
        return Screens.next(tests, random_qa.class);
    }

    /** Skips to the first question answered by a choice button, taps it and lets the screen move on. */
    private static String answerOne(random_qa qa) {
        // Steps forward until a question with choice buttons shows; the session is assumed to hold
        // one.
        while (!qa.choice1.isShown()) {
            qa.next.performClick();
        }
        String answered = qa.uid[qa.pos];
        qa.choice1.performClick();
        // Two seconds let the screen grade the tap and move on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return answered;
    }

    private static View submit(random_qa qa) {
        qa.onBackPressed();
        Screens.dialog().findViewById(R.id.txtsubmit).performClick();
        // Returns the score dialog's decor view so that callers can find its counts and buttons.
        return Screens.dialog().getWindow().getDecorView();
    }

    /** Home → Tests → Random Q&A with the seek bar at its most: all fourteen questions drawn. */
    private static random_qa allFourteen() {
        MainActivity home = Screens.home();
        home.findViewById(R.id.tests).performClick();
        MainActivity1 tests = Screens.next(home, MainActivity1.class);
        tests.findViewById(R.id.btnrandom).performClick();
        ((android.widget.SeekBar) Screens.dialog().findViewById(R.id.seekBarrandom)).setProgress(14);
        Screens.dialog().findViewById(R.id.btnClkHere).performClick();
        return Screens.next(tests, random_qa.class);
    }

    @Test
    public void startWithTenAnswerOneScoreCountsTheSessionThenAtLeastTen() {
        MainActivity home = Screens.home();
        home.findViewById(R.id.tests).performClick();
        MainActivity1 tests = Screens.next(home, MainActivity1.class);
        random_qa qa = startSession(tests);

        assertEquals("1/10", text(qa.getWindow().getDecorView(), R.id.txtlevel));
        Set<String> session = shown(qa);
        assertEquals(10, session.size());
        // random_save holds exactly the drawn uids, and every one of them is a topic_id '100'
        // question that is not MF.
        assertEquals(session, rows("select uid from random_save"));
        assertTrue(rows("select uid from questiontable where topic_id='100' and qtype!='MF'").containsAll(session));

        String answered = answerOne(qa);
        // ques_att 1 or 2 marks a graded question, and only the tapped one is graded.
        assertEquals(1, rows("select uid from questiontable where ques_att in (1,2)").size());
        assertTrue(rows("select uid from testreview where testtype='Randomqa' and count=1").contains(answered));

        // Next past the last question ends the session: every question has now been shown.
        for (int i = qa.pos; i < 10; i++) {
            qa.next.performClick();
        }
        View score = Screens.dialog().getWindow().getDecorView();
        assertEquals("-  10", text(score, R.id.tot2));
        assertEquals("-  1", text(score, R.id.atten2));
        // All ten were shown: 1 attempted + 9 skipped + 0 never shown = 10.
        assertEquals("-  9", text(score, R.id.skiped2));
        assertEquals("-  0", text(score, R.id.notcom2));

        score.findViewById(R.id.btnscoreok).performClick();
        Screens.idle();
        assertEquals(rows("select ''"), rows("select uid from random_save"));
        MainActivity1 back = Screens.next(qa, MainActivity1.class);
        // OK must start MainActivity1 once; Screens.next took that start, so none remains.
        assertNull("OK opens MainActivity1 once", shadowOf(qa).getNextStartedActivity());

        // Four questions are left unseen: Start refuses them.
        back.findViewById(R.id.btnrandom).performClick();
        Dialog pick = Screens.dialog();
        // Ten of fourteen are used up, so both bounds drop to the 4 left.
        assertEquals("4", text(pick.getWindow().getDecorView(), R.id.randmaximum));
        assertEquals("4", text(pick.getWindow().getDecorView(), R.id.randminimum));
        // Earlier starts are cleared so the null check below sees only what this Start does.
        shadowOf(back).clearNextStartedActivities();
        pick.findViewById(R.id.btnClkHere).performClick();
        // With fewer than ten left, Start shows a toast, starts nothing and closes the dialog.
        assertEquals("Have Atleast ten questions. ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(back).getNextStartedActivity());
        assertFalse(pick.isShowing());
    }

    /** All fourteen drawn: MR picks with one unticked, IW with a wrong pick, a two-line CO shown again. */
    @Test
    public void pickedWordsAreGradedAsAWholeAndAnsweredCompletionShowsBothLines() {
        random_qa qa = allFourteen();

        show(qa, "rand6"); // MR happy$run$blue$slowly$tall, answers happy$blue$tall
        // Box 1 is ticked and then unticked, so the picks end as 0, 2 and 4, matching the three
        // answers, and the question is graded right.
        for (int box : new int[] {0, 1, 1, 2, 4}) { // run unticked
            qa.predicate.getChildAt(box).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("1 ,0,2,4", PracticeTest.row("rand6"));

        show(qa, "rand7"); // IW She$gave$him$the$keys, answers She$him
        // Two picks equal the two answers, so grading runs, and the one wrong pick makes the
        // question wrong.
        qa.predicate.getChildAt(1).performClick(); // gave: wrong, before a right pick
        qa.predicate.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("2 ,1,2", PracticeTest.row("rand7"));

        show(qa, "rand13"); // two lines, answers because$or
        qa.btncoopt5.performClick();
        qa.btncoopt3.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Leaving and coming back rebuilds the answered completion question from what was stored,
        // second line included.
        show(qa, "rand7"); // away and back: rand13 read-only
        show(qa, "rand13");
        assertEquals("You can have tea ___ coffee.", text(qa.getWindow().getDecorView(), R.id.txtcoques2));
    }

    @Test
    public void submittedOnAWordBoxQuestionTheSessionMovesNoFurther() {
        random_qa qa = allFourteen();
        // uid[13] is the last question, where Next would end the session, so the other word-box
        // question is chosen.
        show(qa, qa.uid[13].equals("rand6") ? "rand7" : "rand6"); // MR or IW, not the last question
        int at = qa.pos;
        submit(qa);
        // Fifteen seconds outlast the countdown, whose later move on must not change pos under the
        // score dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15)); // the score dialog stays open
        assertEquals(at, qa.pos);
    }

    private static void show(random_qa qa, String uid) {
        // Unlike PracticeTest.show it does not idle first; it idles after each step instead.
        int target = java.util.Arrays.asList(qa.uid).indexOf(uid);
        while (qa.pos != target) {
            (target > qa.pos ? qa.next : qa.preview).performClick();
            Screens.idle(); // as between a user's taps: a countdown started on the way ticks before the next
        }
    }

    /** The score dialog's review and Retry relaunch random_qa on the same session's questions. */
    @Test
    public void reviewAndRetryShowTheSameSession() {
        MainActivity home = Screens.home();
        home.findViewById(R.id.tests).performClick();
        random_qa qa = startSession(Screens.next(home, MainActivity1.class));
        Set<String> session = shown(qa);
        String answered = answerOne(qa);

        View score = submit(qa);
        // Whether choice1 was right decides which count opens the review that holds the one
        // answered question.
        boolean right = text(score, R.id.right2).equals("-  1");
        score.findViewById(right ? R.id.right : R.id.wrong).performClick();
        random_qa review = Screens.next(qa, random_qa.class);
        assertEquals(1, review.totalquestions);
        assertEquals(answered, review.uid[0]);
        assertEquals("1/1", text(review.getWindow().getDecorView(), R.id.txtlevel));

        score = submit(review);
        // Submitting from the one-question review still reports the whole ten-question session.
        assertEquals("-  10", text(score, R.id.tot2));
        score.findViewById(R.id.btnscoreretry).performClick();
        random_qa retry = Screens.next(review, random_qa.class);
        // Retry reloads the same uids, with review3 at 0 and choices clickable, so the questions
        // can be answered again.
        assertEquals(session, shown(retry));
        assertEquals(0, retry.review3);
        assertTrue(retry.choice1.isClickable());
    }
}
