/*
 * Shows the app's share text and sends it through an ACTION_SEND chooser. It reuses the
 * notification list layout with the list hidden, and the empty-message TextView holds the text and
 * opens the chooser again when tapped.
 */
package com.tordenor.bestenglishgrammarf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.TextView;

/**
 * Share App screen: offers MainActivity.share_msg through the system share chooser, at once and
 * again on a tap of the text. Back returns to MainActivity, which its callers finish.
 */
public class ShareApp1 extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notify_list1);
        // As on the notifications screen, this needs a 'color' entry in the preferences, because
        // Color.parseColor rejects the empty default.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(
                Color.parseColor("" + MainActivity.mPreferences.getString("color", ""))));
        ((TextView) findViewById(R.id.tittxt)).setText("Share App");
        // The list is not used on this screen; GONE also gives its space to the text.
        findViewById(R.id.listView1).setVisibility(View.GONE);
        TextView txt = (TextView) findViewById(R.id.txtNoNotification);
        txt.setText(MainActivity.share_msg);
        txt.setVisibility(View.VISIBLE);
        txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        // savedInstanceState is non-null only when the activity is recreated, for example after
        // rotation, so the chooser opens once on entry and not again on each recreation.
        if (savedInstanceState == null) {
            share();
        }
    }

    void share() {
        // text/plain with EXTRA_TEXT lets any app that takes plain text receive the message;
        // createChooser always shows the picker instead of a remembered default app.
        Intent localIntent = new Intent(Intent.ACTION_SEND);
        localIntent.setType("text/plain");
        localIntent.putExtra(Intent.EXTRA_TEXT, MainActivity.share_msg);
        startActivity(Intent.createChooser(localIntent, "Share via"));
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, MainActivity.class);
        // Finishing first takes this screen off the back stack before MainActivity starts again.
        finish();
        startActivity(i);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }
}
