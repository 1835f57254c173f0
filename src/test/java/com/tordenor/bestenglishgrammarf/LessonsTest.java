/*
 * Drives the lesson-reading path through real activities under Robolectric: the home Lessons tile,
 * the topic list, an optional sub-topic list and the tabbed lesson pages, checking the breadcrumb
 * title at each stop. The test moves from screen to screen with Screens.next. tap selects a list
 * row by its text, and assertPages checks the tab strip, the pager and the HTML that each page
 * fragment loaded. Back presses are then checked in reverse order, so each screen must start the
 * one before it again.
 */
package com.tordenor.bestenglishgrammarf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowWebView;

/** Job: read a lesson (home Lessons tile → topic → sub-topic → lesson pages). */
@RunWith(AppTestRunner.class)
public class LessonsTest {

    @Test
    public void lessonsTileLeadsThroughTopicsToOneTabPerLessonPage() {
        MainActivity home = Screens.home();
        home.findViewById(R.id.lession).performClick();
        select_topic topics = Screens.next(home, select_topic.class);

        // Nouns has two sub-topics: its sub-topic list, then the lesson pages of "Number".
        tap(topics, "Nouns");
        select_sub_topic subs = Screens.next(topics, select_sub_topic.class);
        tap(subs, "Number");
        new_swipe swipe = Screens.next(subs, new_swipe.class);
        // The R.id.yes view carries the breadcrumb built from the path taken, joined with " > ",
        // so a wrong row tapped earlier shows up here.
        assertEquals("Lessons > Nouns > Number", ((TextView) swipe.findViewById(R.id.yes)).getText().toString());
        // Two title/HTML pairs mean exactly two tabs and two loaded page fragments, in tab order.
        assertPages(swipe, "Singular and Plural", "<h2>Singular and plural</h2>",
                "Irregular Plurals", "<h2>Irregular plurals</h2>");

        // Back: lesson pages → sub-topics → topics.
        swipe.onBackPressed();
        // Back must finish the lesson pages and start the sub-topic list, which Screens.next then
        // takes as the screen started from swipe.
        assertTrue(swipe.isFinishing());
        subs = Screens.next(swipe, select_sub_topic.class);
        subs.onBackPressed();
        topics = Screens.next(subs, select_topic.class);

        // Articles has one sub-topic: straight to its lesson pages; Back returns to the topics.
        tap(topics, "Articles");
        // A topic with a single sub-topic skips select_sub_topic and opens no_sup_topic_new_swipe
        // directly, so its breadcrumb has only two parts.
        no_sup_topic_new_swipe single = Screens.next(topics, no_sup_topic_new_swipe.class);
        assertEquals("Lessons > Articles", ((TextView) single.findViewById(R.id.yes)).getText().toString());
        assertPages(single, "A and An", "<h2>A and an</h2>", "The", "<h2>The</h2>");
        single.onBackPressed();
        topics = Screens.next(single, select_topic.class);
        topics.onBackPressed();
        // Back from the topic list reaches MainActivity, which closes the loop the test started
        // on.
        Screens.next(topics, MainActivity.class);
    }

    /**
     * Scans the adapter items in order and compares each one to name with equals, so the items
     * must be the plain topic strings. performItemClick with a freshly built row view, and with i
     * as both position and id, fires the list's item listener as a user's tap would. A name that
     * is not listed fails the test instead of tapping nothing.
     */
    private static void tap(Activity screen, String name) {
        ListView list = (ListView) screen.findViewById(R.id.select_topic);
        for (int i = 0; i < list.getCount(); i++) {
            if (name.equals(list.getItemAtPosition(i))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /** titleAndHtml: tab title, then a piece of that page's lesson HTML, per page in order. */
    private static void assertPages(FragmentActivity screen, String... titleAndHtml) {
        // The pager attaches its fragments only when the looper runs, so the tabs and fragments
        // are counted after idling.
        Screens.idle();
        TabLayout tabs = (TabLayout) screen.findViewById(R.id.tab_layout);
        ViewPager pager = (ViewPager) screen.findViewById(R.id.view_pager);
        // The page count is half the varargs length: four strings mean two tabs.
        assertEquals(titleAndHtml.length / 2, tabs.getTabCount());
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Tab titles must match the even-indexed strings in order, for example index 2 for the
            // second tab.
            assertEquals(titleAndHtml[2 * i], tabs.getTabAt(i).getText().toString());
            ((ViewGroup) tabs.getChildAt(0)).getChildAt(i).performClick();
            // Tapping the i-th child of the tab strip (child 0 of the TabLayout) must move the
            // pager to page i, which proves the tabs and the pager are linked.
            Screens.idle();
            assertEquals(i, pager.getCurrentItem());
        }
        int loaded = 0;
        // getFragments may hold null slots or fragments without a view. Both are skipped, and only
        // fragments with a view count toward loaded.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f == null || f.getView() == null) {
                continue;
            }
            // ARG_PAGE gives the page index, so that page's HTML piece sits at 2 * page + 1: page
            // 1 uses index 3.
            int page = f.getArguments().getInt(new_swipe.MyFragment.ARG_PAGE);
            WebView web = (WebView) f.getView().findViewById(R.id.common_web);
            ShadowWebView.LoadDataWithBaseURL load = shadowOf(web).getLastLoadDataWithBaseURL();
            // The base URL is the asset folder, so the relative './screen.css' link below resolves
            // to the bundled stylesheet.
            assertEquals("file:///android_asset/", load.baseUrl);
            assertTrue(load.data, load.data.contains(titleAndHtml[2 * page + 1]));
            assertTrue(load.data.contains("href='./screen.css'"));
            loaded++;
        }
        // Every page must have a live fragment with loaded HTML, so with two pages the pager must
        // keep both views, not just the current one.
        assertEquals(titleAndHtml.length / 2, loaded);
    }
}
