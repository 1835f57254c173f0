/*
 * Drives MainActivity through Robolectric and checks each home-screen job: themes, the points
 * badge and dialog, spending 2500 points to remove ads, the share prompt, drawer links, the study
 * plan, pushed notifications, update prompts and back handling. Every test opens home at least
 * once, and that start awards today's 25 points for opening the app, so totals begin at 25. Points
 * are read by summing total_points in the myDB database. Flags are read from the app's preferences
 * file. Drawer rows are tapped by flat list position. A pushed notification is set up by writing a
 * GCM_Data row and is_shown keys, then relaunching with the extra "not".
 */
package com.tordenor.bestenglishgrammarf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowAlertDialog;

/** The jobs of the home screen (MainActivity), its action bar and its drawer. */
@RunWith(AppTestRunner.class)
public class HomeTest {

    // ---- Themes --------------------------------------------------------------------------------

    @Test
    public void themeChosenInDrawerRecoloursHomeAndTheNextScreen() {
        MainActivity home = Screens.home();
        // Group 8 is Themes; tapping it expands the group, so its children take the flat positions
        // right after it.
        drawer(home, 8); // Themes
        // Flat position 9, group 8's first child, is Red.
        drawerChild(home, 8, 0); // Red
        assertEquals("#f44336", prefs().getString("color", ""));
        // The home frame's background is repainted at once, without a restart.
        assertEquals(Color.parseColor("#f44336"), colour(home.findViewById(R.id.mainframe)));

        home.findViewById(R.id.studyplan).performClick();
        stadyplan plan = Screens.next(home, stadyplan.class);
        // The next screen reads the same stored colour for its own views.
        assertEquals(Color.parseColor("#f44336"), colour(plan.findViewById(R.id.yes)));
    }

    // ---- Points --------------------------------------------------------------------------------

    @Test
    public void pointsBadgeShowsTotalsAndItsTipsOpenTheGuide() {
        MainActivity home = Screens.home();
        View bar = home.getSupportActionBar().getCustomView();
        // 25 is the only points row so far, the reward for opening the app today.
        assertEquals("25", ((TextView) bar.findViewById(R.id.noti21)).getText().toString());
        bar.findViewById(R.id.noti11).performClick();
        Dialog points = Screens.dialog();
        assertEquals("Total Points\n25", text(points, R.id.total));
        assertEquals("Today's Point\n25", text(points, R.id.today));
        // The dialog's text is built from the same points table the badge reads.
        assertEquals("App opened one day.\n\nPoints Earned- 25", text(points, R.id.app_title));

        points.findViewById(R.id.total123).performClick();
        Dialog guide = Screens.dialog();
        AViewFlipper pages = (AViewFlipper) guide.findViewById(R.id.view_flip);
        // The guide flipper starts on child 0, and one tap on next moves it to 1.
        guide.findViewById(R.id.next).performClick();
        assertEquals(1, pages.getDisplayedChild());

        // Group 10, My Points, opens the same points dialog as the badge.
        drawer(home, 10); // My Points
        points = Screens.dialog();
        assertEquals("Total Points\n25", text(points, R.id.total));
        // noti_goto leaves the dialog and starts the notifications screen.
        points.findViewById(R.id.noti_goto).performClick(); // a shortcut
        Screens.next(home, NotificationMessage.class);
    }

    // ---- Remove ads with points ----------------------------------------------------------------

    @Test
    public void removeAdsBelow2500AsksForPoints() {
        MainActivity home = Screens.home();
        drawer(home, 6); // Remove Ads
        Screens.dialog().findViewById(R.id.purches).performClick();
        // 25 is below the 2500 threshold, so the tap only shows a toast: remo stays unset and
        // nothing is spent.
        assertEquals("Please earn 2500 points", ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs().getString("remo", ""));
        assertEquals(25, totalPoints());
    }

    @Test
    public void removeAdsOfferedAt2500SpendsThePointsAndNoScreenLoadsAds() {
        Screens.home();
        // Inserted after the first start, so the second start does not add today's 25 again, and
        // the total is 25 + 2475 = 2500.
        givePoints(2475); // with today's 25 for opening the app: 2500
        MainActivity home = Screens.home();
        // Reaching 2500 makes the start show the remove-ads offer by itself, with no drawer tap.
        Dialog offer = Screens.dialog(); // auto(): eligible to remove ads
        assertTrue(text(offer, R.id.common_web).contains("eligible to remove ads"));
        offer.findViewById(R.id.purches).performClick();
        assertEquals("Ok ads removed", ShadowToast.getTextOfLatestToast());
        assertEquals("okremove", prefs().getString("remo", ""));
        // Spending removes all points, so the sum over every date drops to 0.
        assertEquals(0, totalPoints());
        drawer(home, 6);
        // With remo already okremove, the drawer row only toasts instead of reopening the offer.
        assertEquals("Alredy ads removed", ShadowToast.getTextOfLatestToast());

        home.findViewById(R.id.studyplan).performClick();
        stadyplan plan = Screens.next(home, stadyplan.class);
        // Other screens read remo too, and hide their ad container when it is okremove.
        assertEquals(View.GONE, plan.findViewById(R.id.linearadd).getVisibility());
    }

    @Test
    public void removeAdsFromTheDrawerAt2500SpendsThePoints() {
        Screens.home();
        givePoints(2475);
        MainActivity home = Screens.home();
        // Declining the automatic offer spends nothing, as the next assertion shows; the same
        // purchase is then made from the drawer.
        Screens.dialog().findViewById(R.id.cancel).performClick(); // not now
        assertEquals(2500, totalPoints());
        drawer(home, 6);
        Screens.dialog().findViewById(R.id.purches).performClick();
        assertEquals("okremove", prefs().getString("remo", ""));
        assertEquals(0, totalPoints());
    }

    // ---- Share ---------------------------------------------------------------------------------

    @Test
    public void sharePromptOnItsDayLaunchesTheChannelsAndAwardsPoints() {
        Screens.home();
        // Storing today's date under dat, in dd:MM:yyyy form, is what makes the next start show
        // the share prompt.
        prefs().edit().putString("dat", new SimpleDateFormat("dd:MM:yyyy").format(new Date())).commit();
        // Registering these packages lets each channel find its app and start a chooser aimed at
        // it.
        install("com.google.android.gm");
        install("com.whatsapp");
        install("com.twitter.android");
        MainActivity home = Screens.home();
        Dialog share = Screens.dialog();
        share.findViewById(R.id.txtmail_share).performClick();
        assertEquals("com.google.android.gm", sharedIntent(home).getPackage());
        share.findViewById(R.id.txtwa_share).performClick();
        assertEquals("com.whatsapp", sharedIntent(home).getPackage());
        share.findViewById(R.id.txttw_share).performClick();
        assertEquals("com.twitter.android", sharedIntent(home).getPackage());
        // Each of the three channels that reached an installed app adds 25: 25 + 3 × 25 = 100.
        assertEquals(25 + 3 * 25, totalPoints());

        // This channel starts no activity and adds no points, so the total stays at 100.
        share.findViewById(R.id.txtfb_share).performClick(); // the sign-in stand-in never logs in
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(100, totalPoints());
        share.findViewById(R.id.txtmore_share).performClick();
        // The generic channel wraps share_msg in a chooser with no target package.
        assertEquals(MainActivity.share_msg, sharedIntent(home).getStringExtra(Intent.EXTRA_TEXT));
        share.findViewById(R.id.version12).performClick();
        // version12 dismisses the prompt.
        assertFalse(share.isShowing());
    }

    @Test
    public void shareChannelWithItsAppAbsentSaysSoAndAwardsNothing() {
        Screens.home();
        prefs().edit().putString("dat", new SimpleDateFormat("dd:MM:yyyy").format(new Date())).commit();
        MainActivity home = Screens.home();
        Dialog share = Screens.dialog();
        share.findViewById(R.id.txtmail_share).performClick();
        // With no packages registered, each channel shows its own toast instead of a chooser.
        assertEquals("Gmail is not installed", ShadowToast.getTextOfLatestToast());
        share.findViewById(R.id.txtwa_share).performClick();
        assertEquals("Please install app", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        // A failed channel awards nothing, so only the opening reward remains.
        assertEquals(25, totalPoints());
    }

    @Test
    public void shareFromDrawerAndFromAboutUsOffersTheShareText() {
        MainActivity home = Screens.home();
        drawer(home, 9); // About Us
        // About Us is a PopupWindow rather than a Dialog, so it is found through the application
        // shadow.
        about().getContentView().findViewById(R.id.share1).performClick();
        assertEquals(MainActivity.share_msg, sharedIntent(home).getStringExtra(Intent.EXTRA_TEXT));

        drawer(home, 3); // Share App
        // The drawer's Share App row starts ShareApp1, which itself starts the chooser, so the
        // intent is read from that screen.
        ShareApp1 share = Screens.next(home, ShareApp1.class);
        assertEquals(MainActivity.share_msg, sharedIntent(share).getStringExtra(Intent.EXTRA_TEXT));
    }

    // ---- Rate Us, More Apps, Our FB Page, About Us ---------------------------------------------

    @Test
    public void rateUsOpensTheStorePage() {
        MainActivity home = Screens.home();
        drawer(home, 2);
        assertEquals("market://details?id=com.tordenor.bestenglishgrammarf",
                shadowOf(home).getNextStartedActivity().getDataString());
        // Opening the store page does not finish the home screen.
        assertFalse(home.isFinishing());
    }

    @Test
    public void moreAppsShowsThePartnerAppsNotInstalled() {
        // Registering this partner package leaves it out of the cards.
        install("com.EnglishDic.com");
        MainActivity home = Screens.home();
        drawer(home, 5);
        LinearLayout cards = (LinearLayout) Screens.dialog().findViewById(R.id.app_view);
        // Five partner cards remain once the installed one is left out.
        assertEquals(5, cards.getChildCount());
        assertEquals("English Dictionary Cambridge", text(cards.getChildAt(0), R.id.app_title));
        cards.getChildAt(0).findViewById(R.id.btn_ins).performClick();
        // The install button opens the Play page with a referrer parameter appended.
        assertEquals("http://play.google.com/store/apps/details?id=com.EnglishDiccambridge.com"
                + "&referrer=utm_source%3DADD_REMOVE", shadowOf(home).getNextStartedActivity().getDataString());
        // Opening a partner's page awards no points.
        assertEquals(25, totalPoints());
    }

    @Test
    public void partnerAppsScreenListsEveryAppNotInstalled() {
        Screens.home();
        adds_remove apps = Robolectric.buildActivity(adds_remove.class).setup().get();
        // With no partner installed here, the standalone screen also lists five cards.
        assertEquals(5, ((LinearLayout) apps.findViewById(R.id.app_view)).getChildCount()); // all but this app
    }

    @Test
    public void ourFbPageOpensThePage() {
        MainActivity home = Screens.home();
        drawer(home, 7);
        assertEquals("https://www.facebook.com/examplepublisher",
                shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void rateUsAndFbPageOfflineSayConnect() {
        MainActivity home = Screens.home();
        // A null active network makes the app's connectivity check fail.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        drawer(home, 2);
        assertEquals("Hey buddy, connect to the network", ShadowToast.getTextOfLatestToast());
        drawer(home, 7);
        // Both offline taps toast, giving two toasts in all, and neither starts an activity.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aboutUsShowsVersionAndLinks() {
        MainActivity home = Screens.home();
        drawer(home, 9);
        View about = about().getContentView();
        assertEquals("Version 1.0", text(about, R.id.version_name1));
        about.findViewById(R.id.twit).performClick();
        // The Twitter link opens as a plain VIEW of the URL.
        assertEquals("http://www.twitter.com/examplepublisher", shadowOf(home).getNextStartedActivity().getDataString());
        about.findViewById(R.id.feedback).performClick();
        // Feedback starts a chooser, and the mail intent is the one wrapped inside it.
        Intent mail = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // For a mailto URI, the scheme-specific part is the address alone.
        assertEquals("feedback@vendor.example", mail.getData().getSchemeSpecificPart());
    }

    // ---- Study plan ----------------------------------------------------------------------------

    @Test
    public void studyPlanShowsThePlanAndBackGoesHome() {
        MainActivity home = Screens.home();
        home.findViewById(R.id.studyplan).performClick();
        stadyplan plan = Screens.next(home, stadyplan.class);
        ShadowWebView web = shadowOf((WebView) plan.findViewById(R.id.webView1));
        // The plan is loaded as HTML data, not from a URL, so the check reads the last
        // loadDataWithBaseURL call.
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("<table"));
        plan.onBackPressed();
        // Back from the plan starts MainActivity again instead of only finishing.
        Screens.next(plan, MainActivity.class);
    }

    // ---- Notifications -------------------------------------------------------------------------

    @Test
    public void bellOpensTheNotificationsList() {
        MainActivity home = Screens.home();
        home.getSupportActionBar().getCustomView().findViewById(R.id.noti).performClick();
        NotificationMessage list = Screens.next(home, NotificationMessage.class);
        ListView rows = (ListView) list.findViewById(R.id.listView1);
        // The copied database holds one welcome notification, so the list starts with one row.
        assertEquals(1, rows.getAdapter().getCount());
        assertTrue(rows.getAdapter().getItem(0).toString().startsWith("Welcome to English Grammar"));
    }

    @Test
    public void pushedTextMessageShowsItMarksItReadAndAwardsPoints() {
        // Kind "1" is a text message, shown in a dialog with a title and a message field.
        MainActivity home = push(7, "1", "Tip", "Read a lesson a day.");
        Dialog d = Screens.dialog();
        assertEquals("Tip", text(d, R.id.note1title));
        assertTrue(text(d, R.id.note1msg).contains("Read a lesson a day."));
        assertRead(home, 7);
    }

    @Test
    public void pushedHtmlMessageShowsThePage() {
        // Kind "2" is HTML, loaded into the dialog's WebView.
        MainActivity home = push(8, "2", "News", "<b>New lessons</b>");
        Dialog d = Screens.dialog();
        assertEquals("News", text(d, R.id.version2));
        ShadowWebView web = shadowOf((WebView) d.findViewById(R.id.common_web));
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("<b>New lessons</b>"));
        assertRead(home, 8);
    }

    @Test
    public void pushedLinkMessageOpensTheLink() {
        // Kind "3" is a link; the first dialog only offers a button.
        MainActivity home = push(9, "3", "Quiz", "http://vendor.example/quiz");
        Dialog d = Screens.dialog();
        assertEquals("Quiz", text(d, R.id.txtnothead));
        d.findViewById(R.id.btnClkHere).performClick();
        // The button opens a second dialog whose WebView loads the URL itself.
        WebView page = (WebView) Screens.dialog().findViewById(R.id.common_web);
        assertEquals("http://vendor.example/quiz", shadowOf(page).getLastLoadedUrl());
        assertRead(home, 9);
    }

    // ---- Update prompt -------------------------------------------------------------------------

    @Test
    public void updatePromptYesOpensTheStorePage() {
        Screens.home();
        // The validate preferences are a separate file from the app's main preferences; isvupdate
        // 1 with gcmvcode 2 makes the next start show the update AlertDialog.
        app().getSharedPreferences("validate", 0).edit().putInt("isvupdate", 1).putInt("gcmvcode", 2).commit();
        MainActivity home = Screens.home();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the click's posted work run before the started activity is read.
        Screens.idle();
        assertEquals("https://play.google.com/store/apps/details?id=marketerincgr.english.grammar",
                shadowOf(home).getNextStartedActivity().getDataString());
        // Accepting the prompt resets isvupdate to 0, so it does not reappear.
        assertEquals(0, app().getSharedPreferences("validate", 0).getInt("isvupdate", 1));
    }

    @Test
    public void updationMessageNowOpensTheMarket() {
        Screens.home();
        // These flags, with a launch carrying "not" 5, make the start show the Updation dialog.
        prefs().edit().putString("is_updation", "1").putString("updation_message", "2").commit();
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                new Intent(app(), MainActivity.class).putExtra("not", 5)).setup().get();
        Dialog d = Screens.dialog();
        assertEquals("Updation", text(d, R.id.note1title));
        d.findViewById(R.id.note1ok).performClick();
        assertEquals("market://details?id=marketerincgr.english.grammar",
                shadowOf(home).getNextStartedActivity().getDataString());
        // Accepting also resets is_updation to "0".
        assertEquals("0", prefs().getString("is_updation", ""));
    }

    // ---- Exit ----------------------------------------------------------------------------------

    @Test
    public void backClosesTheDrawerThenLeaves() {
        MainActivity home = Screens.home();
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(home.findViewById(R.id.top7));
        frames(drawer);
        assertTrue(drawer.isDrawerOpen(home.findViewById(R.id.top7)));
        // The first back only closes an open drawer; the home screen stays.
        home.onBackPressed();
        frames(drawer);
        assertFalse(drawer.isDrawerOpen(home.findViewById(R.id.top7)));
        assertFalse(home.isFinishing());
        // With the drawer closed, back finishes the activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** Runs a second of the drawer's animation frames, so that its slide runs to its end. */
    private static void frames(DrawerLayout drawer) {
        // 60 frames of 16 ms, about 960 ms, each followed by computeScroll so the drawer advances
        // its scroller.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        // Runs anything the slide posted once it settled.
        Screens.idle();
    }

    /** Opens the drawer and taps group row {@code group} (all groups collapsed). */
    private static void drawer(MainActivity home, int group) {
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(home.findViewById(R.id.top7));
        ((ExpandableListView) home.findViewById(R.id.lvExp)).performItemClick(null, group, group);
        // performItemClick takes a flat position; a group's index equals its position only while
        // every group before it is collapsed.
        Screens.idle();
    }

    /** Taps a child row of the expanded group {@code group}. */
    private static void drawerChild(MainActivity home, int group, int child) {
        ((ExpandableListView) home.findViewById(R.id.lvExp)).performItemClick(null, group + 1 + child, child);
        // Children follow their expanded group directly: group 8, child 0 is position 9.
        Screens.idle();
    }

    /**
     * Plants notification n the way a push would leave it, then relaunches with extra "not" n so
     * that the start shows that message.
     */
    private static MainActivity push(int n, String kind, String title, String message) {
        Screens.home();
        // The row is stored unread ("0") with nott n, which assertRead later looks up.
        new DataBaseHelper(app()).insertGCM_Message(title, message, MainActivity.getDate(), kind, "0", n);
        // The is_shown, shown_title and shown_message keys are suffixed with n, so several pushed
        // messages stay apart.
        prefs().edit().putString("is_shown" + n, kind).putString("shown_title" + n, title)
                .putString("shown_message" + n, message).commit();
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(app(), MainActivity.class).putExtra("not", n)).setup().get();
    }

    private static void assertRead(MainActivity home, int n) {
        // Looks the row up by nott, the id the notification was planted with.
        Cursor c = new DataBaseHelper(app()).getQry("select gcm_isread from GCM_Data where nott=" + n);
        c.moveToFirst();
        assertEquals("1", c.getString(0));
        c.close();
        // Showing the message resets its is_shown key to "0", so it is not shown again on the next
        // start.
        assertEquals("0", prefs().getString("is_shown" + n, ""));
        // 50 is the 25 for opening the app plus 25 for reading the message.
        assertEquals(50, totalPoints());
        // After the read, the action bar's noti2 counter shows "1".
        assertEquals("1", ((TextView) home.getSupportActionBar().getCustomView().findViewById(R.id.noti2)).getText().toString());
    }

    private static Intent sharedIntent(android.app.Activity from) {
        Intent chooser = shadowOf(from).getNextStartedActivity();
        // Fails unless the next started activity is a chooser; the target intent is the one it
        // wraps.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static PopupWindow about() {
        return shadowOf(app()).getLatestPopupWindow();
    }

    /**
     * Registers a bare PackageInfo so the app's package-manager lookups find this package.
     */
    private static void install(String pkg) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = pkg;
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    private static void givePoints(int points) {
        // Dated in the past, so the row adds to the total without counting as today's points.
        myDB().execSQL("INSERT INTO total_points (date,points) values (?,?)", new Object[] {"01/01/2020", points});
    }

    private static int totalPoints() {
        // Sums every date; the tests only reach this after a start, which has already added a row.
        Cursor c = myDB().rawQuery("select sum(points) from total_points", null);
        c.moveToFirst();
        int sum = c.getInt(0);
        c.close();
        return sum;
    }

    private static SQLiteDatabase myDB() {
        // Opens the points database by the same name the app uses, so reads and writes reach the
        // app's own rows.
        return app().openOrCreateDatabase("myDB", Context.MODE_PRIVATE, null);
    }

    private static SharedPreferences prefs() {
        // The app's main preferences file, which holds color, remo, dat, is_updation and the
        // is_shown keys.
        return app().getSharedPreferences("", 0);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static int colour(View v) {
        // Works only where the background is a plain ColorDrawable, as the themed views here set
        // it.
        return ((ColorDrawable) v.getBackground()).getColor();
    }
}
