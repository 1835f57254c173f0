/*
 * Exercises the jobs that post to VendorServer. VendorServer is started before every test and
 * records each post by kind, and tests compare received(kind) before and after an action. Network
 * work runs off the main thread, so awaitList and the version test poll with short sleeps while
 * idling the looper. Points for the online test are read from the app's myDB database.
 */
package com.tordenor.bestenglishgrammarf;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import com.tordenor.vendorserver.VendorServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs that talk to the vendor's server (its replacement in stubs/ on this machine): feedback, online test, version post. */
@RunWith(AppTestRunner.class)
public class VendorJobsTest {

    @Before
    public void startServer() throws Exception {
        // Runs before every test; the recorded posts are not cleared, so tests compare counts or
        // read the last post.
        VendorServer.start();
    }

    @Test
    public void sendFeedbackReachesServer() {
        MainActivity home = Screens.home();
        Dialog dialog = openFeedback(home);
        ((EditText) dialog.findViewById(R.id.editfeedback)).setText("More tense exercises please");
        dialog.findViewById(R.id.submit).performClick();

        List<Map<String, String>> got = VendorServer.received("feedback");
        // The last post is read because earlier tests may have posted feedback too.
        Map<String, String> post = got.get(got.size() - 1);
        assertEquals("More tense exercises please", post.get("feedback"));
        assertEquals("BEG", post.get("type"));
        assertEquals(Build.MODEL, post.get("model"));
        assertEquals("1", post.get("vcode"));
        assertEquals("Feadback Send Thank You", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackEmptyOrOfflineIsNotSent() {
        MainActivity home = Screens.home();
        int before = VendorServer.received("feedback").size();
        Dialog dialog = openFeedback(home);
        dialog.findViewById(R.id.submit).performClick();
        assertEquals("Please Enter Your Feedback", ShadowToast.getTextOfLatestToast());

        // Clearing the active network makes the app see no connection, so the second submit only
        // shows a toast.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((EditText) dialog.findViewById(R.id.editfeedback)).setText("hello");
        dialog.findViewById(R.id.submit).performClick();
        assertEquals("Hey buddy, connect to the network", ShadowToast.getTextOfLatestToast());
        assertEquals(before, VendorServer.received("feedback").size());
    }

    @Test
    public void onlineTestListsServerTestsAndGivesTenPointsOnce() throws Exception {
        MainActivity home = Screens.home();
        home.findViewById(R.id.btntest).performClick();
        MainActivity1 levels = Screens.next(home, MainActivity1.class);
        levels.findViewById(R.id.btnonlinetest).performClick();
        // The list appears only after a background post returns, hence the polling in awaitList.
        ListView list = (ListView) awaitList().findViewById(R.id.listView1);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Tenses Test 1", list.getAdapter().getItem(0));
        assertEquals("Articles Test 1", list.getAdapter().getItem(1));
        assertEquals("Prepositions Test 1", list.getAdapter().getItem(2));

        SQLiteDatabase myDB = levels.openOrCreateDatabase("myDB", Context.MODE_PRIVATE, null);
        int points = sum(myDB, "total_points");
        View item = list.getAdapter().getView(0, null, list);
        list.performItemClick(item, 0, 0);
        WebView web = (WebView) Screens.dialog().findViewById(R.id.common_web);
        // The email parameter is empty and the test name is passed unencoded.
        assertEquals("http://www.onlinetest.example/?email=&tname=Tenses Test 1", shadowOf(web).getLastLoadedUrl());
        assertEquals(points + 10, sum(myDB, "total_points"));
        assertEquals(10, sum(myDB, "online_test"));

        // A second click on the same test adds no points; the total stays at points + 10.
        list.performItemClick(item, 0, 0);
        assertEquals(points + 10, sum(myDB, "total_points"));
    }

    @Test
    public void onlineTestWithNoTestsOnServerSaysDataNotAvailable() throws Exception {
        File empty = File.createTempFile("tests", ".txt");
        // A tests file holding only a comment line stands for a server with no tests.
        Files.write(empty.toPath(), "# no tests\n".getBytes(StandardCharsets.UTF_8));
        VendorServer.setTests(empty);
        try {
            MainActivity home = Screens.home();
            home.getWindow().getDecorView().findViewById(R.id.noti11).performClick();
            Screens.dialog().findViewById(R.id.on_goto).performClick();
            Dialog dialog = awaitList();
            TextView message = (TextView) dialog.findViewById(R.id.txtNoNotification);
            assertEquals("Data not available...", message.getText().toString());
            assertEquals(View.VISIBLE, message.getVisibility());
            assertEquals(View.GONE, dialog.findViewById(R.id.listView1).getVisibility());
        } finally {
            // Restores the default tests file even if an assertion fails, so later tests see the
            // normal list.
            VendorServer.setTests(new File("stubs/vendorserver/tests.txt"));
        }
    }

    @Test
    public void versionPostReachesServerAfterUpdateWithoutHoldingTheStart() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A stored vcode of 0, below the app's 1, makes the start post the version; after the post
        // it becomes 1.
        context.getSharedPreferences("level", Context.MODE_PRIVATE).edit().putInt("notcunt", 1).commit();
        SharedPreferences validate = context.getSharedPreferences("validate", Context.MODE_PRIVATE);
        validate.edit().putInt("vcode", 0).commit();
        int before = VendorServer.received("version").size();

        // A slow network: a post whose body is late holds the server until the socket is written or closed.
        final Socket slow = new Socket("127.0.0.1", VendorServer.PORT);
        slow.getOutputStream().write("POST / HTTP/1.1\r\nHost: www.vendor.example\r\nContent-Length: 1\r\n\r\n"
                .getBytes(StandardCharsets.ISO_8859_1));
        // A daemon timer closes the socket after 10 seconds, so the server is not held forever if
        // the test stops early.
        new Timer(true).schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    slow.close();
                } catch (IOException e) {
                }
            }
        }, 10_000);
        // 200 ms gives the server time to accept the slow connection before the app starts.
        Thread.sleep(200);
        Screens.home();
        assertEquals(before, VendorServer.received("version").size()); // the start did not wait for the post
        // Writing the one promised body byte releases the server, after which the waiting version
        // post is handled; the loop polls for up to 250 × 20 ms = 5 s.
        slow.getOutputStream().write('x');
        slow.close();
        for (int i = 0; i < 250 && VendorServer.received("version").size() == before; i++) {
            Thread.sleep(20);
        }

        List<Map<String, String>> got = VendorServer.received("version");
        assertEquals(before + 1, got.size());
        assertEquals("1", got.get(before).get("vcode"));
        assertEquals(1, validate.getInt("vcode", 0));
    }

    private static Dialog openFeedback(MainActivity home) {
        ExpandableListView drawer = (ExpandableListView) home.findViewById(R.id.lvExp);
        // Item 1 of the drawer opens the feedback dialog.
        drawer.performItemClick(drawer.getAdapter().getView(1, null, drawer), 1, drawer.getItemIdAtPosition(1));
        return Screens.dialog();
    }

    /** Waits for testload's background post to end and its list dialog to show. */
    private static Dialog awaitList() throws InterruptedException {
        // Up to 500 × 20 ms ≈ 10 s. Each round idles the looper so that a posted result can show
        // its dialog, and the tittxt view marks that dialog as the list.
        for (int i = 0; i < 500; i++) {
            Screens.idle();
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing() && d.findViewById(R.id.tittxt) != null) {
                return d;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("online-test list not shown");
    }

    private static int sum(SQLiteDatabase db, String table) {
        // The table name is joined into the query, and the sum of points is read from the first
        // row.
        Cursor c = db.rawQuery("select sum(points) from " + table, null);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }
}
