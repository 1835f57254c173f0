/*
 * Exercises the practice screen in both practice and test mode from end to end: opening topics
 * from the lists, answering each question kind, the Back/Submit dialog, the score dialog's counts,
 * review and retry, and what gets stored. Helpers drive the app's own views (pick, show, answer,
 * tapText, boxes) and read stored state back from two databases: the myDB points database through
 * count, and the DataBaseHelper database of questions through dbCount and row. The Robolectric
 * main looper is advanced by hand with idle, so the screen's delays and countdowns run only when a
 * test lets simulated time pass; answer waits 3.5 s so the screen can grade and move on. row
 * returns ques_att and ans_pos as one string, for example "3 0" for a question shown but not
 * graded, "1 …" for right and "2 …" for wrong.
 */
package com.tordenor.bestenglishgrammarf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Practising a topic and taking a topic test: home → topic list → practice → score dialog. */
@RunWith(AppTestRunner.class)
public class PracticeTest {
    /**
     * bg compares answer-field and choice backgrounds against these two colours.
     */
    static final int RIGHT = 0xFFC8E6C9, WRONG = 0xFFFFCDD2; // iw_right, iw_rong

    @Test
    public void practiseTopicAnswerOneRightOneWrongSeeScore() {
        MainActivity home = Screens.home();
        home.findViewById(R.id.practice).performClick();
        practice p = openTopic(Screens.next(home, select_test_topic.class), "Articles");
        // txtlevel shows the 1-based position over the topic's total, here the first of eleven
        // questions.
        assertEquals("1/11", text(p, R.id.txtlevel));
        p.doud.performClick(); // the topic's lesson
        // doud opens the lesson in a PopupWindow, and the application shadow's latest popup is
        // that window.
        PopupWindow lesson = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        WebView web = (WebView) lesson.getContentView().findViewById(R.id.doudweb);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<h2>"));
        lesson.dismiss();
        // The uid is read before answering because answer moves pos on to the next question.
        String right = p.uid[p.pos];
        answer(p, true);
        assertEquals("2/11", text(p, R.id.txtlevel));
        // The wrong answer leaves the screen on the third question, which the score then counts as
        // shown but not answered.
        answer(p, false);

        // Back opens a confirm dialog; its Submit replaces it with the score dialog.
        p.onBackPressed();
        Dialog back = Screens.dialog();
        back.findViewById(R.id.txtsubmit).performClick();
        Dialog score = Screens.dialog();
        // Each count is shown after "-  ". The 11 total splits into 2 attempted (1 right, 1
        // wrong), 1 skipped and 8 never shown: 2 + 1 + 8 = 11.
        assertEquals("-  11", text(score, R.id.tot2));
        assertEquals("-  2", text(score, R.id.atten2));
        assertEquals("-  1", text(score, R.id.right2));
        assertEquals("-  1", text(score, R.id.wrong2));
        assertEquals("-  1", text(score, R.id.skiped2)); // the third question was shown
        assertEquals("-  8", text(score, R.id.notcom2));
        // A right answer in Practice mode stores one row with one point under that question's uid.
        assertEquals(1, count("select count(*) from test_right where type='Practice' and points=1 and uid=?", right));

        score.findViewById(R.id.btnscoreok).performClick();
        // OK returns to the topic list and sets ques_att back to 0 on every question, so the next
        // session starts with nothing marked.
        Screens.next(p, select_test_topic.class);
        assertEquals(0, dbCount("select count(*) from questiontable where ques_att!=0"));
    }

    @Test
    public void takeTopicTestTwoPointsARightAnswer() {
        MainActivity home = Screens.home();
        home.findViewById(R.id.tests).performClick();
        MainActivity1 tests = Screens.next(home, MainActivity1.class);
        // The Tests route opens the same topic list but in test mode, which shows the timer view.
        tests.findViewById(R.id.test).performClick();
        practice p = openTopic(Screens.next(tests, select_test_topic.class), "Articles");
        assertEquals(View.VISIBLE, p.time.getVisibility());
        String right = p.uid[p.pos];
        answer(p, true);
        // In Test mode the right answer is stored with 2 points, not Practice's 1.
        assertEquals(1, count("select count(*) from test_right where type='Test' and points=2 and uid=?", right));
        assertEquals(27, count("select sum(points) from total_points"));

        p.onBackPressed();
        Screens.dialog().findViewById(R.id.txtsubmit).performClick();
        // Only a test-mode score dialog shows the time taken.
        TextView time = Screens.dialog().findViewById(R.id.txttime);
        assertEquals(View.VISIBLE, time.getVisibility());
        assertTrue(time.getText().toString().startsWith("Time Taken: "));
    }

    @Test
    public void topicTreeLeadsToEachLeafAndCloseReturnsThere() {
        MainActivity home = Screens.home();
        home.findViewById(R.id.practice).performClick();
        // Nouns has sub-topics and Kinds of Nouns has leaves, so three list screens lie between
        // home and the practice.
        select_test_sub_topic subs = pick(Screens.next(home, select_test_topic.class), "Nouns", select_test_sub_topic.class);
        select_test_sub1_topic leaves = pick(subs, "Kinds of Nouns", select_test_sub1_topic.class);
        practice p = pick(leaves, "Proper Nouns", practice.class);
        // The leaf opens a practice of just its own questions, four here, under topic id "12".
        assertEquals(4, p.totalquestions);
        assertEquals("12", p.topics_Id[0]);
        p.onBackPressed();
        // txtclose leaves without a score and returns to the list that opened the practice, here
        // the leaf list.
        Screens.dialog().findViewById(R.id.txtclose).performClick();
        leaves = Screens.next(p, select_test_sub1_topic.class);

        leaves.onBackPressed();
        // Number is a leaf directly under Nouns, so it opens a practice straight from the
        // sub-topic list, and Close returns there.
        p = pick(Screens.next(leaves, select_test_sub_topic.class), "Number", practice.class);
        assertEquals("13", p.topics_Id[0]);
        p.onBackPressed();
        Screens.dialog().findViewById(R.id.txtclose).performClick();
        Screens.next(p, select_test_sub_topic.class);
    }

    @Test
    public void multipleResponseAndIdentifyWordsCountPicksAndTimeOut() {
        practice p = practise("Articles");
        show(p, "art7"); // MR apple$car$hour$university$egg, answers apple$hour$egg
        View[] box = boxes(p.predicate);
        // After 10.5 s the countdown has run out: the answer boxes, box 0 (apple) and box 4 (egg),
        // are recoloured and nothing is graded.
        idle(10_500); // the countdown ends: the answers show, nothing is graded
        assertEquals(0xFF5BDB6B, ((TextView) box[0]).getCurrentTextColor());
        assertEquals(0xFF5BDB6B, ((TextView) box[4]).getCurrentTextColor());
        int at = p.pos;
        idle(2_000);
        // Two more seconds move the screen on; if art7 was the last question, the score dialog
        // shows instead.
        assertTrue(p.pos == at + 1 || at == p.totalquestions - 1 && Screens.dialog().isShowing()); // moved on
        // ques_att 3 with ans_pos still "0": the question counts as shown but not answered.
        assertEquals("3 0", row("art7"));

        // A timed-out question is open to picks again when it is revisited.
        show(p, "art7");
        box = boxes(p.predicate);
        box[0].performClick();
        box[1].performClick();
        // A second tap on a box unpicks it, leaving picks 0 and 2, one short of the three answers.
        box[1].performClick(); // unpicked: two picks left to go
        box[2].performClick();
        // Three seconds with too few picks store nothing: grading waits until as many boxes are
        // picked as there are answers.
        idle(3_000);
        assertEquals("3 0", row("art7"));
        box[4].performClick();
        idle(2_500);
        // With the third pick the question is graded right, and the picked indexes are stored as a
        // comma list after a leading comma.
        assertEquals("1 ,0,2,4", row("art7"));
        assertEquals(1, count("select count(*) from test_right where uid='art7'"));

        show(p, "art8"); // IW The$cat$chased$a$mouse$into$an$old$barn, answers The$a$an
        box = boxes(p.predicate);
        box[1].performClick();
        box[3].performClick();
        // Three picks match the three answers, so the question is graded, and one wrong pick makes
        // the whole question wrong.
        box[6].performClick(); // one wrong pick among three
        idle(2_500);
        assertEquals("2 ,1,3,6", row("art8"));
        assertEquals(0, count("select count(*) from test_right where uid='art8'"));
    }

    @Test
    public void submittedOnAWordBoxQuestionThePracticeMovesNoFurther() {
        practice p = practise("Articles");
        // The MR countdown is still running when the test submits.
        show(p, "art7"); // MR: its countdown runs
        int at = p.pos;
        p.onBackPressed();
        Screens.dialog().findViewById(R.id.txtsubmit).performClick();
        // Fifteen seconds outlast the countdown; its later move to the next question must not
        // change pos under the score dialog.
        idle(15_000); // the score dialog stays open
        assertEquals(at, p.pos);
    }

    @Test
    public void matchingNeedsAllFourAndShowsTheStoredAnswerAgain() {
        practice p = practise("Articles");
        show(p, "art9"); // options a$an$a$an, answers an$a$an$a
        // Each option tap fills the next empty field in order: an, a, an.
        p.btnoption2.performClick();
        p.btnoption1.performClick();
        p.btnoption4.performClick();
        // Grading waits until all four fields are filled.
        assertEquals("3 0", row("art9")); // three fields filled: not graded yet
        // Touching a filled field empties it and makes its option button visible again.
        p.edtans1.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals("", p.edtans1.getText().toString()); // put back
        assertEquals(View.VISIBLE, p.btnoption2.getVisibility());
        p.btnoption3.performClick(); // a into the first field
        p.btnoption2.performClick(); // an into the last
        idle(2_500);
        // The fields now read a, a, an, an against the answers an, a, an, a, so only fields 2 and
        // 3 are right and the whole question is wrong. The stored ans_pos is the fields joined
        // with '$'.
        assertEquals("2 a$a$an$an", row("art9")); // two of four right is wrong
        assertEquals(1, dbCount("select count(*) from testreview where uid='art9' and clickid='a$a$an$an' and testtype='Practice'"));
        assertEquals(0, count("select count(*) from test_right where uid='art9'"));

        show(p, "art9");
        // Revisiting shows the stored fields coloured one by one, plus the correct answers
        // numbered in txtmfans.
        assertEquals(WRONG, bg(p.edtans1));
        assertEquals(RIGHT, bg(p.edtans2));
        assertEquals(RIGHT, bg(p.edtans3));
        assertEquals(WRONG, bg(p.edtans4));
        assertEquals("1.an,2.a,3.an,4.a", p.txtmfans.getText().toString());
    }

    @Test
    public void completionGradesOneOrBothFields() {
        practice p = practise("Articles");
        show(p, "art10"); // one gap, answer a
        // One gap means one tap grades the question; "the" is wrong, so the row is stored as 2
        // with the picked text.
        p.btncoopt3.performClick(); // the
        idle(3_500);
        assertEquals("2 the", row("art10"));

        show(p, "art11"); // two gaps, answers an$the
        // The answer line from the previous question is hidden when the next one shows.
        assertEquals(View.GONE, p.txtmfans.getVisibility()); // art10's answer no longer shown
        p.btncoopt2.performClick();
        idle(3_500);
        // With two gaps, one tap fills only the first, and nothing is graded.
        assertEquals("3 0", row("art11"));
        p.btncoopt3.performClick();
        idle(3_500);
        // Both gaps filled: stored right, with the two texts joined by '$'.
        assertEquals("1 an$the", row("art11"));
        assertEquals(1, dbCount("select count(*) from testreview where uid='art11' and clickid='an$the' and testtype='Practice'"));
        assertEquals(1, count("select count(*) from test_right where uid='art11'"));

        show(p, "art11");
        // Revisiting an answered two-gap question shows both sentence lines with their gaps, and
        // both fields coloured right.
        assertEquals("She ate ___ orange at lunch.", text(p, R.id.txtcoques1));
        assertEquals("___ orange was very sweet.", text(p, R.id.txtcoques2));
        assertEquals(RIGHT, bg(p.edtcoans1));
        assertEquals(RIGHT, bg(p.edtcoans2));

        show(p, "art8");
        answer(p, false);
        // The wrong list holds art10 and art8, so the review shows a word-box question straight
        // after a completion one.
        p = review(p, R.id.wrong, 2); // art10 and art8: the word boxes right after the completion
        show(p, "art10");
        show(p, "art8");
        // Rows left visible by art10 would show here if the word-box screen did not hide them.
        assertNoCompletionRows(p);
    }

    @Test
    public void scoreDialogReviewsEachKindAndRetryStartsAgain() {
        practice p = practise("Articles");
        show(p, "art1");
        p.choice1.performClick(); // True: right
        idle(2_000);
        show(p, "art2");
        p.choice1.performClick(); // a: wrong, first of two buttons
        idle(2_000);
        show(p, "art5");
        p.choice2.performClick(); // an: right, second of two buttons
        idle(2_000);
        // testreview holds one row per answered question of this topic in Practice mode: art1,
        // art2 and art5.
        Cursor c = new DataBaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(
                "select uid from testreview where testtype='Practice' and title='Articles' order by uid", null);
        assertEquals(3, c.getCount());
        c.close();

        // Reviewing the wrong list opens only art2, with the tapped choice coloured wrong and the
        // correct choice coloured right.
        p = review(p, R.id.wrong, 1);
        assertEquals("art2", p.uid[0]);
        assertEquals(WRONG, bg(p.choice1));
        assertEquals(RIGHT, bg(p.choice2));
        p = review(p, R.id.right, 2);
        // No question in topic_id '2' apart from art1 and art5 is marked right (ques_att 1).
        assertEquals(0, dbCount("select count(*) from questiontable where topic_id='2' and ques_att=1 and uid not in ('art1','art5')"));
        // The skipped count depends on how many questions the Prev/Next moves showed, so it is
        // read from the database, not fixed.
        int skipped = dbCount("select count(*) from questiontable where topic_id='2' and ques_att=3");
        p = review(p, R.id.skiped, skipped); // shown, not answered: open to answer now
        String later = p.uid[0];
        answer(p, true);
        // A question answered from the skipped review is graded like any other.
        assertTrue(row(later).startsWith("1 "));

        p.onBackPressed();
        Screens.dialog().findViewById(R.id.txtsubmit).performClick();
        Screens.dialog().findViewById(R.id.btnscoreretry).performClick();
        p = Screens.next(p, practice.class);
        assertEquals(11, p.totalquestions);
        assertEquals(1, dbCount("select count(*) from questiontable where ques_att!=0")); // the one shown
        // The remaining ten were never shown, so the not-completed review opens all of them.
        review(p, R.id.notcom, 10);
    }

    /** Opens the score dialog (Submit), taps one of its counts and returns the practice screen it opens. */
    static practice review(practice p, int row, int questions) {
        // Back then Submit reaches the score dialog; the tapped count opens a new practice limited
        // to those questions, and its size is checked.
        p.onBackPressed();
        Screens.dialog().findViewById(R.id.txtsubmit).performClick();
        Screens.dialog().findViewById(row).performClick();
        p = Screens.next(p, practice.class);
        assertEquals(questions, p.totalquestions);
        return p;
    }

    /** Home → Practice → topic. */
    static practice practise(String topic) {
        MainActivity home = Screens.home();
        home.findViewById(R.id.practice).performClick();
        return openTopic(Screens.next(home, select_test_topic.class), topic);
    }

    // ---- through the app's own views

    /** Taps a topic in the Practice/Test list and returns the practice screen it opens. */
    static practice openTopic(select_test_topic list, String topic) {
        return pick(list, topic, practice.class);
    }

    /** Taps a row of a topic list screen and returns the screen it opens. */
    static <T extends Activity> T pick(Activity list, String topic, Class<T> opens) {
        // Finds the row by equals against each adapter item and fires the item listener with a
        // freshly built row view. The screen that opens is expected to be started from list.
        ListView lv = (ListView) list.findViewById(R.id.select_topic);
        for (int i = 0; i < lv.getCount(); i++) {
            if (topic.equals(lv.getItemAtPosition(i))) {
                lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
                return Screens.next(list, opens);
            }
        }
        throw new AssertionError("no topic " + topic);
    }

    /** Prev/Next until the question with this uid is shown. */
    static void show(practice p, String uid) {
        Screens.idle();
        // The uid must be in the session's uid array; the loop taps Next or Prev one step at a
        // time and idles after each, so every question in between is set up in turn.
        int target = Arrays.asList(p.uid).indexOf(uid);
        while (p.pos != target) {
            (target > p.pos ? p.next : p.preview).performClick();
            Screens.idle();
        }
    }

    /** Answers the shown question by tapping its views, right or wrong, and waits until the next one shows. */
    static void answer(practice p, boolean right) {
        Screens.idle();
        // The stored answers are '$'-separated; the '$' is escaped because split takes a regex.
        List<String> ans = Arrays.asList(p.answers[p.pos].split("\\$"));
        switch (p.qtype[p.pos]) {
            case "TF": case "MC": case "FB":
                // A single tap on a choice button: one whose text is an answer if right, one whose
                // text is not if wrong.
                tapText(right, ans, 1, p.choice1, p.choice2, p.choice3, p.choice4);
                break;
            case "MR": case "IW":
                if (!right) {
                    tapText(false, ans, 1, boxes(p.predicate));
                }
                // A wrong answer taps one non-answer box and then all answers but one, so the
                // picks still equal the answer count: with three answers, 1 + 2 = 3 picks.
                tapText(true, ans, right ? ans.size() : ans.size() - 1, boxes(p.predicate));
                break;
            case "MF":
                if (right) {
                    for (String a : ans) {
                        // Each answer in turn taps one option with that text, so the fields fill
                        // in answer order.
                        tapText(true, Arrays.asList(a), 1, p.btnoption1, p.btnoption2, p.btnoption3, p.btnoption4);
                    }
                } else { // options in their own order: none of the seeded ones is right that way
                    for (Button b : new Button[] {p.btnoption1, p.btnoption2, p.btnoption3, p.btnoption4}) {
                        b.performClick();
                    }
                }
                break;
            case "CO":
                for (int i = 0; i < ans.size(); i++) {
                    // Each gap's answer is handled on its own: the matching option if right, any
                    // other option if wrong.
                    tapText(right, ans.subList(i, i + 1), 1,
                            p.btncoopt1, p.btncoopt2, p.btncoopt3, p.btncoopt4, p.btncoopt5, p.btncoopt6);
                }
                break;
            default:
                throw new AssertionError(p.qtype[p.pos]);
        }
        // 3.5 s covers grading and the move to the next question.
        idle(3500);
    }

    /** Taps up to n shown views whose text is (or, with in=false, is not) one of texts. */
    static void tapText(boolean in, List<String> texts, int n, View... views) {
        for (View v : views) {
            // Texts are trimmed and compared case-insensitively. With in false, a view qualifies
            // only if it matches none of the texts, and hidden views are never tapped.
            if (n > 0 && v.isShown() && texts.stream().anyMatch(((TextView) v).getText().toString().trim()::equalsIgnoreCase) == in) {
                v.performClick();
                Screens.idle(); // as between a user's taps: a countdown started by one tap ticks before the next
                n--;
            }
        }
        // Fails if fewer than n views qualified, so a helper call cannot pass without tapping.
        assertEquals("views left to tap", 0, n);
    }

    /** The word boxes of an MR/IW question, as the question screens add them. */
    static View[] boxes(PredicateLayoutUser predicate) {
        // Children keep the order of the '$'-separated words, so box i is word i, as the tests'
        // indexes assume.
        View[] v = new View[predicate.getChildCount()];
        for (int i = 0; i < v.length; i++) {
            v[i] = predicate.getChildAt(i);
        }
        return v;
    }

    /** As Android does with a screen that is finished or covered: it is paused. */
    static void leave(Activity a) {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
    }

    /** A word-box question shows none of the completion question's rows. */
    static void assertNoCompletionRows(Activity a) {
        for (int id : new int[] {R.id.linercoques, R.id.linercoques1, R.id.linercoques2, R.id.linercoans}) {
            assertEquals(View.GONE, a.findViewById(id).getVisibility());
        }
    }

    static void idle(long ms) {
        // Runs every main-looper task due within ms of simulated time, including posted delays and
        // countdown ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    static int bg(View v) {
        // The answer views are backed by GradientDrawables; the default colour of their colour
        // state list is the one compared.
        return ((GradientDrawable) v.getBackground()).getColor().getDefaultColor();
    }

    // ---- what got stored

    /** A count from the myDB points database. */
    static int count(String sql, String... args) {
        // Opens the app's myDB by name under the application context, the database the points are
        // written to.
        SQLiteDatabase myDB = RuntimeEnvironment.getApplication().openOrCreateDatabase("myDB", Context.MODE_PRIVATE, null);
        return first(myDB.rawQuery(sql, args));
    }

    /** A count from the shipped database. */
    static int dbCount(String sql, String... args) {
        return first(new DataBaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, args));
    }

    static String row(String uid) {
        // Joins ques_att and ans_pos with a space, for example "1 ,0,2,4" for a right word-box
        // answer.
        Cursor c = new DataBaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("select ques_att, ans_pos from questiontable where uid=?", new String[] {uid});
        c.moveToFirst();
        String s = c.getInt(0) + " " + c.getString(1);
        c.close();
        return s;
    }

    private static int first(Cursor c) {
        // Only the first column of the first row is read, which is what a count(*) or sum query
        // returns.
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

}
