/*
 * Checks the shipped database's life across three starts of MainActivity that share one grammar.db
 * file, so the order of steps matters. The first start copies the file in, and a second start of
 * the same version leaves the user's rows alone. Once the dbcopied1 preference is removed, the
 * next start copies the file again, emptying testreview while GCM_Data rows survive. Writes go
 * through a fresh DataBaseHelper, and reads go through PracticeTest.dbCount.
 */
package com.tordenor.bestenglishgrammarf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The shipped database's lifecycle as MainActivity.onCreate drives it. */
@RunWith(AppTestRunner.class)
public class DataBaseHelperTest {

    /**
     * Builds a new helper on every call, so the write lands in whatever grammar.db is on disk at
     * that moment, including a freshly recopied one.
     */
    private static void exec(String sql) {
        new DataBaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL(sql);
    }

    @Test
    public void firstInstallCopiesLaterStartKeepsUpdateCopiesAgainKeepingNotifications() {
        Context context = RuntimeEnvironment.getApplication();
        // The file must not exist yet, so that the first setup really takes the first-install
        // path.
        assertTrue(!context.getDatabasePath("grammar.db").exists());
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(PracticeTest.dbCount("select count(*) from questiontable") > 0);

        // A later start of the same version does not copy again: the user's rows stay.
        exec("insert into testreview (uid, clickid, date, count, testtype, title) values ('q1','1','01/01/2020',1,'Practice','x')");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, PracticeTest.dbCount("select count(*) from testreview"));

        // After an update (no dbcopied<versionCode> yet) the database is copied anew, and the
        // stored notifications are carried over.
        exec("insert into GCM_Data (gcm_title, gcm_message, gcm_date, gcm_type, gcm_isread, nott) values ('Kept','msg','02/01/2020','1','0',7)");
        MainActivity.mPreferences.edit().remove("dbcopied1").commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        // An empty testreview shows the file was replaced, since the row inserted above is gone.
        assertEquals(0, PracticeTest.dbCount("select count(*) from testreview"));
        // The notification inserted just before the recopy is checked by both its title and its
        // nott value, so only a carried-over copy of that exact row passes.
        assertEquals(1, PracticeTest.dbCount("select count(*) from GCM_Data where gcm_title='Kept' and nott=7"));
    }
}
