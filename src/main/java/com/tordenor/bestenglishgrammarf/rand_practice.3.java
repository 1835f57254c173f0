package com.tordenor.bestenglishgrammarf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.PercentFormatter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import java.util.ArrayList;

/**
 * Quiz screen that can show a full-screen score dialog for a random grammar test. It stores review
 * state in SharedPreferences and restarts itself to open a chosen category.
 */
public class rand_practice extends ActionBarActivity implements View.OnClickListener, View.OnTouchListener, OnChartValueSelectedListener{

	InterstitialAd interstitialAd;

	SharedPreferences mPreferences;
	SharedPreferences gram;
	SharedPreferences.Editor edit;

	DataBaseHelper myDbHelper;
	SQLiteDatabase db;

	String ttt;
    String type;
    int review1;
    int mini;

    int dia=0;

    LinearLayout add;

	Button btnscoreok;
	Chronometer time;
	TextView txttime;

	int[] right;
	
	/**
	 * Builds and shows the score dialog. The counts come from questiontable rows matching the
	 * where-clause fragment in ttt, grouped by their ques_att code.
	 */
	public void details() {
    	final Dialog scoredialog = new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		scoredialog.setContentView(R.layout.score);

		RelativeLayout layout = (RelativeLayout) scoredialog.findViewById(R.id.tot);
		RelativeLayout layout1 = (RelativeLayout) scoredialog.findViewById(R.id.atten);
		RelativeLayout skiped = (RelativeLayout) scoredialog.findViewById(R.id.skiped);
		RelativeLayout wright = (RelativeLayout) scoredialog.findViewById(R.id.right);
		RelativeLayout wrong = (RelativeLayout) scoredialog.findViewById(R.id.wrong);
		RelativeLayout notcom = (RelativeLayout) scoredialog.findViewById(R.id.notcom);

		TextView total2 = (TextView) scoredialog.findViewById(R.id.tot2);
		TextView comp2 = (TextView) scoredialog.findViewById(R.id.atten2);
		TextView skiped2 = (TextView) scoredialog.findViewById(R.id.skiped2);
		TextView wright2 = (TextView) scoredialog.findViewById(R.id.right2);
		TextView wrong2 = (TextView) scoredialog.findViewById(R.id.wrong2);
		TextView notcom2 = (TextView) scoredialog.findViewById(R.id.notcom2);

		TextView skiped21 = (TextView) scoredialog.findViewById(R.id.skiped21);
		TextView wright21 = (TextView) scoredialog.findViewById(R.id.right21);
		TextView wrong21 = (TextView) scoredialog.findViewById(R.id.wrong21);
		TextView notcom21 = (TextView) scoredialog.findViewById(R.id.notcom21);

		// Color.parseColor throws IllegalArgumentException unless the "color" preference holds a
		// parseable color string such as "#RRGGBB".
		skiped21.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color","")));
		wright21.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color","")));
		wrong21.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color","")));
		notcom21.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color","")));

		btnscoreok = (Button) scoredialog.findViewById(R.id.btnscoreok);
		Button btnscoreretry = (Button) scoredialog.findViewById(R.id.btnscoreretry);
		Button btnscorereport = (Button) scoredialog.findViewById(R.id.btnscorereport);
		
		btnscoreok.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color","")));
		btnscoreretry.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color","")));
		btnscorereport.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color","")));


		txttime = (TextView) scoredialog.findViewById(R.id.txttime);

		db = myDbHelper.getReadableDatabase();
		// The total and the not-completed count are capped by LIMIT mini, but the right, wrong and
		// skipped counts are not. With mini=10 and 25 matching rows, the total reads 10.
		final Cursor tot = db.rawQuery("select * from questiontable where "+ttt+" ORDER BY RANDOM() LIMIT "+mini, null);

		db = myDbHelper.getReadableDatabase();
		// The parentheses keep the ques_att test applied to all of ttt. Without them, an OR inside
		// ttt would bind looser than this AND.
		final Cursor rig = db.rawQuery("select * from questiontable where ques_att = '1' AND ("+ttt+")", null);
		
		db = myDbHelper.getReadableDatabase();
		final Cursor rog = db.rawQuery("select * from questiontable where ques_att = '2' AND ("+ttt+")", null);
		
		db = myDbHelper.getReadableDatabase();
		final Cursor skp = db.rawQuery("select * from questiontable where ques_att = '3' AND ("+ttt+")", null);
		
		db = myDbHelper.getReadableDatabase();
		// ORDER BY RANDOM() only changes which rows come back; the count is still min(matching
		// rows, mini).
		final Cursor nat = db.rawQuery("select * from questiontable where ques_att = '0' AND ("+ttt+") ORDER BY RANDOM() LIMIT "+mini, null);
		
		total2.setText("-  "+tot.getCount());
		comp2.setText("-  "+(rig.getCount()+rog.getCount()));
		skiped2.setText("-  "+skp.getCount());
		wright2.setText("-  "+rig.getCount());
		wrong2.setText("-  "+rog.getCount());
		notcom2.setText("-  "+nat.getCount());

		// ques_att codes, as labelled below: 1 right, 2 wrong, 3 skipped, 0 not completed.
		int sk;sk=skp.getCount();
		int ri;ri=rig.getCount();
		int wr;wr=rog.getCount();
		int nt;nt=nat.getCount();

		/* CHART */

		PieChart mChart=(PieChart)scoredialog.findViewById(R.id.chart1);
		// Slices show shares of sk+ri+wr+nt. For example, 2 skipped, 5 right, 3 wrong and 0 not
		// completed read 20%, 50% and 30%.
		mChart.setUsePercentValues(true);
		mChart.setDescription("");
		mChart.setDragDecelerationFrictionCoef(0.95f);
		mChart.setDrawHoleEnabled(true);
		mChart.setHoleColorTransparent(true);
		mChart.setTransparentCircleColor(Color.WHITE);
		mChart.setHoleRadius(58f);
		mChart.setTransparentCircleRadius(63f);
		mChart.setDrawCenterText(true);
		mChart.setRotationAngle(0);
		mChart.setRotationEnabled(true);
		Legend l = mChart.getLegend();
		l.setEnabled(false);
		mChart.setCenterText("English Grammar\nRandom Test Results");
		mChart.animateY(1500, Easing.EasingOption.EaseInOutQuad);

		// Zero counts are left out so empty categories get no slice.
		ArrayList<Entry> yVals1 = new ArrayList<Entry>();
		if(sk!=0)
			yVals1.add(new Entry(sk, 0));
		if(ri!=0)
			yVals1.add(new Entry(ri, 1));
		if(wr!=0)
			yVals1.add(new Entry(wr, 2));
		if(nt!=0)
			yVals1.add(new Entry(nt, 3));
  
		ArrayList<String> xVals = new ArrayList<String>();
		if(sk!=0)
			xVals.add("Skipped");
		if(ri!=0)
			xVals.add("Right");
		if(wr!=0)
			xVals.add("Wrong");
		if(nt!=0)
			xVals.add("Not Completed");

		PieDataSet dataSet = new PieDataSet(yVals1, "");
		dataSet.setSelectionShift(6f);
  
		// Colors are filtered by the same four conditions as the labels, so each color stays in
		// the same position as its label.
		ArrayList<Integer> colors = new ArrayList<Integer>();
		if(sk!=0)
			colors.add(Color.rgb(184, 97, 229));
		if(ri!=0)
			colors.add(Color.rgb(52, 184, 58));
		if(wr!=0)
			colors.add(Color.rgb(242, 64, 64));
		if(nt!=0)
			colors.add(Color.rgb(246, 180, 65));
		
		dataSet.setColors(colors);

		PieData data = new PieData(xVals, dataSet);
		data.setValueFormatter(new PercentFormatter());
		data.setValueTextSize(10f);
		data.setValueTextColor(Color.WHITE);
		mChart.setData(data);

		// Clears any selected slice before the chart is redrawn.
		mChart.highlightValues(null);
		mChart.invalidate();

		wright.setOnClickListener(new View.OnClickListener(){public void onClick(View v) {
			if(rig.getCount()==0){

				Toast.makeText(getBaseContext(), "Questions not Available", Toast.LENGTH_SHORT).show();
			}
			else{

				// Both keys are committed before finish() and the restart, so they are already
				// stored when the new instance starts. Right and wrong set review1 to 1, and
				// click1 names the category (1 to 4).
				edit.putInt("review1", 1);
				edit.commit();
	        	edit.putInt("click1", 1);
				edit.commit();

				dia=1;
				Intent sma=new Intent(rand_practice.this,rand_practice.class);
				finish();
				rand_practice.this.startActivity(sma);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			}
		}});

		wrong.setOnClickListener(new View.OnClickListener(){public void onClick(View v) {
			if(rog.getCount()==0){
				Toast.makeText(getBaseContext(), "Questions not Available", Toast.LENGTH_SHORT).show();
			}
			else{

				edit.putInt("review1", 1);
				edit.commit();
	        	edit.putInt("click1", 2);
				edit.commit();

				dia=1;
				Intent sma=new Intent(rand_practice.this,rand_practice.class);
				finish();
				rand_practice.this.startActivity(sma);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			}    
		}});

		skiped.setOnClickListener(new View.OnClickListener(){public void onClick(View v) {
			if(skp.getCount()==0){
				Toast.makeText(getBaseContext(), "Questions not Available", Toast.LENGTH_SHORT).show();
			}
			else{

				// Skipped and not-completed set review1 to 0, unlike right and wrong.
				edit.putInt("review1", 0);
				edit.commit();	        	
	        	edit.putInt("click1", 3);
				edit.commit();

				dia=0;
				Intent sma=new Intent(rand_practice.this,rand_practice.class);
				finish();
				rand_practice.this.startActivity(sma);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			}    
		}});

		notcom.setOnClickListener(new View.OnClickListener(){public void onClick(View v) {
			if(nat.getCount()==0){
				Toast.makeText(getBaseContext(), "Questions not Available", Toast.LENGTH_SHORT).show();
			}
			else{

				edit.putInt("review1", 0);
				edit.commit();	        	
	        	edit.putInt("click1", 4);
				edit.commit();	        	

				dia=0;
				Intent sma=new Intent(rand_practice.this,rand_practice.class);
				finish();
				rand_practice.this.startActivity(sma);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			}    
		}});
		
		if(type.equals("Practice"))
		{
			txttime.setVisibility(View.INVISIBLE);
		}
		else if(type.equals("Test"))
		{
			// In Test mode the elapsed time is shown only when review1 is 0. Otherwise the
			// chronometer is left running and the label is hidden.
			review1 = gram.getInt("review1", 0);
			edit.commit();	

			if(review1==0)
			{
				txttime.setVisibility(View.VISIBLE);

				time.stop();
				txttime.setText("Time Taken: "+time.getText().toString());
			}
			else
			{
				txttime.setVisibility(View.INVISIBLE);
			}
		}

  		// Retry clears ans_pos and ques_att on every row of questiontable, not just rows matching
  		// ttt, then restarts this screen.
  		btnscoreretry.setOnClickListener(new View.OnClickListener(){public void onClick(View arg0) {

  			dia=0;
  			edit.putInt("review1", 0);
			edit.commit();

			edit.putInt("click1", 0);
			edit.commit();

  			db = myDbHelper.getWritableDatabase();
			db.execSQL("UPDATE questiontable SET ans_pos='0';");
			System.out.println("UPDATE questiontable SET ans_pos='0';");

			db = myDbHelper.getWritableDatabase();
			db.execSQL("UPDATE questiontable SET ques_att='0';");
			System.out.println("UPDATE questiontable SET ques_att='0';");

  			Intent sma=new Intent(rand_practice.this,rand_practice.class);
			finish();
			rand_practice.this.startActivity(sma);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		}});

  		// Report sets review1 to 1 and restarts this screen 100 ms later on the main thread.
  		btnscorereport.setOnClickListener(new View.OnClickListener(){public void onClick(View arg0) {

  			dia=1;
  			edit.putInt("review1", 1);
			edit.commit();

			edit.putInt("click1", 0);
			edit.commit();

  			Handler mHandler2 = new Handler();
      		mHandler2.postDelayed(new Runnable() {
      			public void run() {
      				Intent sma=new Intent(rand_practice.this,rand_practice.class);
      				finish();
      				rand_practice.this.startActivity(sma);
      				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
      			}}, 100);

		}});

  		// The preferences and question state are reset before leaving. The next screen is
  		// random_topic, opened straight away when "remo" is "okremove" or no interstitial is
  		// loaded. Otherwise it opens when the ad closes.
  		btnscoreok.setOnClickListener(new View.OnClickListener(){public void onClick(View arg0) {

  			dia=0;
  			edit.putInt("click1", 0);
			edit.commit();

  			edit.putInt("review1", 0);
			edit.commit();

  			db = myDbHelper.getWritableDatabase();
			db.execSQL("UPDATE questiontable SET ans_pos='0';");
			System.out.println("UPDATE questiontable SET ans_pos='0';");

			db = myDbHelper.getWritableDatabase();
			db.execSQL("UPDATE questiontable SET ques_att='0';");
			System.out.println("UPDATE questiontable SET ques_att='0';");

		    if(mPreferences.getString("remo", "").equals("okremove"))
			{
			    Intent sma=new Intent(rand_practice.this,random_topic.class);
			    finish();
			    rand_practice.this.startActivity(sma);
			    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
			}
			else
			{
			    if(interstitialAd.isLoaded())
			    {
			        interstitialAd.show();
			        // The listener is set right after show(), so navigation waits for onAdClosed.
			        interstitialAd.setAdListener(new AdListener(){@Override public void onAdClosed(){
						Intent sma=new Intent(rand_practice.this,random_topic.class);
						finish();
						rand_practice.this.startActivity(sma);
						overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
			        }});
			    }
				else
			    {
					Intent sma=new Intent(rand_practice.this,random_topic.class);
					finish();
					rand_practice.this.startActivity(sma);
					overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
			    }
			}

  			// Dismissing runs the OnDismissListener below, which repeats the same resets and
  			// navigation.
  			scoredialog.dismiss();
		}});
  		
  		// This also runs when the dialog is closed without OK, such as by the back key. It applies
  		// the same resets as OK, so question state is cleared however the dialog closes.
  		scoredialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

    			MainActivity.sharedPrefAddInt("indpra",0,mPreferences);

                dia=0;
      			edit.putInt("click1", 0);
    			edit.commit();

      			edit.putInt("review1", 0);
    			edit.commit();

      			db = myDbHelper.getWritableDatabase();
    			db.execSQL("UPDATE questiontable SET ans_pos='0';");
    			System.out.println("UPDATE questiontable SET ans_pos='0';");

    			db = myDbHelper.getWritableDatabase();
    			db.execSQL("UPDATE questiontable SET ques_att='0';");
    			System.out.println("UPDATE questiontable SET ques_att='0';");

    		    if(mPreferences.getString("remo", "").equals("okremove"))
    			{
    			    Intent sma=new Intent(rand_practice.this,random_topic.class);
    			    finish();
    			    rand_practice.this.startActivity(sma);
    			    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    			}
    			else
    			{
    			    if(interstitialAd.isLoaded())
    			    {
    			        interstitialAd.show();
    			        interstitialAd.setAdListener(new AdListener(){@Override public void onAdClosed(){
    						Intent sma=new Intent(rand_practice.this,random_topic.class);
    						finish();
    						rand_practice.this.startActivity(sma);
    						overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    			        }});
    			    }
    				else
    			    {
    					Intent sma=new Intent(rand_practice.this,random_topic.class);
    					finish();
    					rand_practice.this.startActivity(sma);
    					overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    			    }
    			}

			}
        });

		scoredialog.show();
    }
	
	@Override
	public void onBackPressed() {
		back();
	}
}
