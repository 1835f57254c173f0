/*
 * Checks the results screens. Tests create testreview rows either by taking a test through the UI
 * or by inserting rows directly, then open the results chooser with results(). There they pick a
 * test type by button, b1 for Practice and b3 for Random, and read the list in testreporttable and
 * the question review in testreport. Rows are told apart by testtype, so only rows of the chosen
 * type reach the list and the report.
 */
package com.tordenor.bestenglishgrammarf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Tests → Results → a test type → testreporttable → View → testreport. */
@RunWith(AppTestRunner.class)
public class ReportsTest {

    @Test
    public void practiseTwoQuestionsThenViewThemInPracticeResults() {
        // art1 is answered right and art2 wrong; the report later shows art1's pick as right and
        // art2's pick, a, as wrong.
        practice p = PracticeTest.practise("Articles");
        PracticeTest.show(p, "art1"); // TF True$False, answer True
        PracticeTest.answer(p, true);
        PracticeTest.show(p, "art2"); // MC a$an, answer an
        PracticeTest.answer(p, false);
        p.onBackPressed();
        Screens.dialog().findViewById(R.id.txtsubmit).performClick();
        Screens.dialog().findViewById(R.id.btnscoreok).performClick();
        Screens.next(p, select_test_topic.class);
        // A row of another kind of test under the same date and count (the count is shared).
        new DataBaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL(
                "insert into testreview (uid, clickid, date, count, testtype, title)"
                        + " select 'art3', '1', date, count, 'Test', title from testreview where uid='art1'");

        MainActivity1 tests = results();
        // With no Random rows, b3 only shows a toast and starts no activity.
        Screens.dialog().findViewById(R.id.b3).performClick(); // Random: no rows
        assertEquals("Nothing to Show Now", ShadowToast.getTextOfLatestToast());
        Screens.idle();
        assertNull(shadowOf(tests).getNextStartedActivity());
        Screens.dialog().findViewById(R.id.b1).performClick();
        testreporttable table = Screens.next(tests, testreporttable.class);
        // The first row's View button is found by id 0, and its parent's third child holds the
        // topic title.
        TextView view = (TextView) table.findViewById(0); // the View button of the one row
        assertEquals("Articles", ((TextView) ((ViewGroup) view.getParent()).getChildAt(2)).getText().toString());
        assertEquals(View.GONE, table.findViewById(R.id.txtNoNotification).getVisibility());
        view.performClick();

        testreport r = Screens.next(table, testreport.class);
        Screens.idle();
        assertEquals("1/2", PracticeTest.text(r, R.id.txtlevel));
        assertEquals("True or false?", PracticeTest.text(r, R.id.txtheader));
        assertEquals(PracticeTest.RIGHT, PracticeTest.bg(r.choice1)); // picked and right
        // preview is hidden on the first question and comes back after next.
        assertEquals(View.INVISIBLE, r.preview.getVisibility());
        r.next.performClick();
        assertEquals("2/2", PracticeTest.text(r, R.id.txtlevel));
        assertEquals("I saw ___ owl in the garden.", PracticeTest.text(r, R.id.txtquestions));
        assertEquals(PracticeTest.WRONG, PracticeTest.bg(r.choice1)); // the pick, a
        assertEquals(PracticeTest.RIGHT, PracticeTest.bg(r.choice2)); // the answer, an
        r.preview.performClick();
        assertEquals("1/2", PracticeTest.text(r, R.id.txtlevel));
        r.onBackPressed();
        Screens.next(r, testreporttable.class);
    }

    @Test
    public void randomTestReportShowsTheStoredMatchingAndCompletionPicks() {
        MainActivity home = Screens.home();
        home.findViewById(R.id.tests).performClick();
        MainActivity1 tests = Screens.next(home, MainActivity1.class);
        tests.findViewById(R.id.test).performClick();
        select_test_topic list = Screens.next(tests, select_test_topic.class);
        random_topic topics = PracticeTest.pick(list, "Random Test", random_topic.class);
        ListView rows = (ListView) topics.findViewById(R.id.select_topic);
        // Only the children already laid out are searched, so Articles must be among the rows
        // visible at first.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = (TextView) rows.getChildAt(i).findViewById(R.id.toptop);
            if (title != null && "Articles".contentEquals(title.getText())) {
                rows.getChildAt(i).performClick();
            }
        }
        ((SeekBar) topics.findViewById(R.id.que_bar)).setProgress(11);
        topics.findViewById(R.id.btnstrart).performClick();
        rand_practice test = Screens.next(topics, rand_practice.class);
        // All eleven Articles questions are drawn, and only art9 and art10 are answered, found by
        // header; the others are skipped with Next.
        for (int q = 0; q < 11; q++) {
            String header = ((TextView) test.findViewById(R.id.txtheader)).getText().toString();
            if (header.equals("Match each word with its article.")) { // art9, answers an$a$an$a
                for (int id : new int[] {R.id.btnoption1, R.id.btnoption2, R.id.btnoption3, R.id.btnoption4}) {
                    // Options tapped in button order give a$an$a$an against the answers an$a$an$a,
                    // so every slot is wrong.
                    test.findViewById(id).performClick(); // a, an, a, an
                }
                PracticeTest.idle(4_000);
            } else if (header.equals("Choose the article for the gap.")) { // art10, answer a
                ((Button) test.findViewById(R.id.btncoopt3)).performClick(); // the
                PracticeTest.idle(4_000);
            } else {
                test.findViewById(R.id.btnnext).performClick();
            }
        }
        Screens.dialog().findViewById(R.id.btnscoreok).performClick();

        MainActivity1 chooser = results();
        Screens.dialog().findViewById(R.id.b3).performClick();
        testreporttable table = Screens.next(chooser, testreporttable.class);
        table.findViewById(0).performClick();
        testreport r = Screens.next(table, testreport.class);
        Screens.idle();
        // The report holds only the two answered questions, in drawn order, so mf tells whether
        // the matching question comes first or second.
        assertEquals("1/2", PracticeTest.text(r, R.id.txtlevel));
        int mf = Arrays.asList(r.qtype).indexOf("MF");
        if (mf == 1) {
            r.next.performClick();
        }
        assertEquals("Match each word with its article.", PracticeTest.text(r, R.id.txtheader));
        assertEquals("umbrella", PracticeTest.text(r, R.id.btnques1));
        assertEquals("a", r.edtans1.getText().toString());
        assertEquals(PracticeTest.WRONG, PracticeTest.bg(r.edtans1));
        assertEquals("1.an,2.a,3.an,4.a", r.txtmfans.getText().toString());
        assertEquals(View.VISIBLE, r.txtmfans.getVisibility());
        (mf == 0 ? r.next : r.preview).performClick(); // the completion question after it
        assertEquals("Choose the article for the gap.", PracticeTest.text(r, R.id.txtheader));
        assertEquals("the", r.edtcoans1.getText().toString());
        assertEquals(PracticeTest.WRONG, PracticeTest.bg(r.edtcoans1));
        assertEquals("I left mine at home.", PracticeTest.text(r, R.id.txtcoques2));
        assertEquals("1.a", r.txtmfans.getText().toString()); // the answer
        assertEquals(View.VISIBLE, r.txtmfans.getVisibility());
        // frameq is hidden while a completion question is reviewed.
        assertEquals(View.GONE, r.findViewById(R.id.frameq).getVisibility());
    }

    @Test
    public void practiceResultsListMoreThanAHundredResults() {
        MainActivity1 tests = results();
        // 101 Practice rows dated today with counts 1 to 101; the table's 102 children are one
        // header row plus each row, so the list is not cut at 100.
        for (int count = 1; count <= 101; count++) {
            DailyTestTest.db().execSQL("insert into testreview (uid, clickid, date, count, testtype, title)"
                    + " values ('art1', '1', ?, ?, 'Practice', 'Articles')", new Object[] {DailyTestTest.day(0), count});
        }
        Screens.dialog().findViewById(R.id.b1).performClick();
        testreporttable table = Screens.next(tests, testreporttable.class);
        assertEquals(102, DailyTestTest.table(table).getChildCount()); // the header and each result
    }

    /** Home → Tests → Results: the results chooser. */
    private static MainActivity1 results() {
        MainActivity home = Screens.home();
        home.findViewById(R.id.tests).performClick();
        MainActivity1 tests = Screens.next(home, MainActivity1.class);
        tests.findViewById(R.id.result).performClick();
        return tests;
    }
}
