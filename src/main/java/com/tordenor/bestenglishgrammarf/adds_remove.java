/*
 * Shows a full-screen list of other apps to promote, with one card for each app that is not
 * installed and is not marked in the preferences held by MainActivity.mPreferences. onCreate sets
 * up the window and finds the container. onResume calls ads_remove_fun, so the list is rebuilt
 * each time the screen comes back into view, for example after the user returns from the store
 * having installed one of the apps. Each card and its install button open the store page for that
 * card's package.
 */
package com.tordenor.bestenglishgrammarf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

public class adds_remove extends Activity {
   /**
    * The five arrays below are parallel: index i in each one describes the same app.
    * ads_remove_fun therefore needs every array to have at least app_pack.length entries, and
    * adding an app means adding to each array at the same position.
    */
   String[] app_pack = { "com.EnglishDic.com",
		   "com.EnglishDiccambridge.com",
           "com.tordenor.bestenglishgrammarf",
           "com.MeriamDictionary.com",
           "com.EnglishDicCollins.com",
           "com.tordenor.englishgrammar"};
   int [] app_logo={R.drawable.apt_logo,R.drawable.logic_logo,R.drawable.num_logo,R.drawable.quiz_logo,R.drawable.learn_logo,R.drawable.res_logo};
   int [] ads_back={R.drawable.apt_ads,R.drawable.logical_ads,R.drawable.nrp_ads,R.drawable.quiz_ads,R.drawable.learnwords_ads,R.drawable.resume_ads};
   String [] app_tit={".",".","Basic English Grammar Practice" ,".",".","."};
   String [] app_desc={". ",".",".",".",". ","."};
	LinearLayout app_view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.apps_viewlay);
        app_view=(LinearLayout)findViewById(R.id.app_view);
	}
	@Override
	protected void onResume() {
	    super.onResume();
		ads_remove_fun();
	   }

public void ads_remove_fun() {
	// Clearing first keeps repeated onResume calls from stacking duplicate cards.
	app_view.removeAllViews();
	for(int i=0;i<app_pack.length;i++) {
		// An app is skipped when the stored value under Add_remove_app plus its index (for example
		// Add_remove_app2 for index 2) equals its package name. MainActivity.mPreferences is a
		// static field, so it must already be set before this runs.
		if (!MainActivity.mPreferences.getString("Add_remove_app" + i, "").equals(app_pack[i])) {
			if (!appInstalledOrNot(app_pack[i])) {		
					final LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					final View main = mInflater.inflate(R.layout.app_view, null);
					TextView app_title = (TextView) main.findViewById(R.id.app_title);
					ImageView img_logo = (ImageView) main.findViewById(R.id.img_logo);
					ImageView back_img = (ImageView) main.findViewById(R.id.back_img);
					Button ins = (Button) main.findViewById(R.id.btn_ins);
					TextView app_dec = (TextView) main.findViewById(R.id.app_dec);
					RatingBar ratingBar = (RatingBar) main.findViewById(R.id.ratingBar);
					ratingBar.setMax(5);
					ratingBar.setRating(4.5f);
					app_title.setText(app_tit[i]);
					app_dec.setText(app_desc[i]);
					img_logo.setImageResource(app_logo[i]);
					back_img.setImageResource(ads_back[i]);
					// The index is stored as the card's tag so both click handlers can read back
					// which package the card belongs to.
					main.setTag(i);
					main.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri
									.parse("http://play.google.com/store/apps/details?id="
											+ app_pack[Integer.parseInt(main.getTag().toString())] + "&referrer=utm_source%3DADD_REMOVE")));
						}
					});
					ins.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri
									.parse("http://play.google.com/store/apps/details?id="
											+ app_pack[Integer.parseInt(main.getTag().toString())] + "&referrer=utm_source%3DADD_REMOVE")));
						}
					});
					app_view.addView(main);
				}
			}
		}

}
	/**
	 * getPackageInfo throws NameNotFoundException when the package is not found, so reaching the
	 * next line means the package is installed.
	 */
	private boolean appInstalledOrNot(String uri) {
		PackageManager packageManager = getPackageManager();
		boolean app_installed = false;
		try {
			packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			app_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}

}
