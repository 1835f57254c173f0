/*
 * Reads every stored push message from GCM_Data once, in onCreate. Each message's title, message
 * and date are joined into a three-line string and shown in a simple list; when there are no
 * messages, a "No Notifications" text takes the list's place.
 */
package com.tordenor.bestenglishgrammarf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Notifications screen: lists the stored GCM_Data messages (title, message, date), newest first.
 * Back returns to MainActivity, which its callers finish when they start this screen.
 */
public class NotificationMessage extends ActionBarActivity {
    DataBaseHelper myDbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notify_list1);
        // The colour comes from the 'color' entry of MainActivity.mPreferences; if that entry is
        // absent, the empty default makes Color.parseColor throw IllegalArgumentException.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(
                Color.parseColor("" + MainActivity.mPreferences.getString("color", ""))));

        myDbHelper = new DataBaseHelper(this);
        // The database must be copied before getReadableDatabase opens it; if the copy fails, the
        // screen ends with an Error instead of showing an empty list.
        try {
            myDbHelper.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        ArrayList<String> listvalues = new ArrayList<String>();
        SQLiteDatabase db = myDbHelper.getReadableDatabase();
        // Descending gcm_id puts the highest ids, the last inserted, at the top.
        Cursor c = db.rawQuery("select gcm_title, gcm_message, gcm_date from GCM_Data order by gcm_id desc", null);
        while (c.moveToNext()) {
            listvalues.add(c.getString(0) + "\n" + c.getString(1) + "\n" + c.getString(2));
        }
        // Both are closed before the adapter is built, because the strings have already been
        // copied out of the cursor.
        c.close();
        db.close();

        ((TextView) findViewById(R.id.tittxt)).setText("Notifications");
        ListView list = (ListView) findViewById(R.id.listView1);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, listvalues));
        // With an empty list, GONE removes the list view from the layout so the message text can
        // take its space.
        if (listvalues.isEmpty()) {
            TextView txtNoNotification = (TextView) findViewById(R.id.txtNoNotification);
            txtNoNotification.setText("No Notifications");
            txtNoNotification.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, MainActivity.class);
        // Finishing before startActivity keeps this screen off the back stack, so Back from
        // MainActivity never returns here.
        finish();
        startActivity(i);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }
}
