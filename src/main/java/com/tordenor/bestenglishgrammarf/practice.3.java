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
 * Practice/test screen for one topic; details() builds the score dialog from the stored ques_att
 * values of that topic's questions.
 */
public class practice extends ActionBarActivity implements
		View.OnClickListener, View.OnTouchListener,OnChartValueSelectedListener{
	LinearLayout add;
	String type;
	String pratopic_id;
	Button btnscoreok,btnscoreretry,btnscorereport;
	SharedPreferences gram;
	SharedPreferences.Editor edit;
	SharedPreferences mPreferences;
	InterstitialAd interstitialAd;    
	/**
	 * dia mirrors the "review" preference: 1 while reviewing right or wrong answers or the report,
	 * 0 otherwise.
	 */
	int review,dia=0;
	int totalquestions;
	String frame;
	DataBaseHelper myDbHelper;
	Chronometer time;
	TextView txttime;
	SQLiteDatabase db;
	String[] rw;
	int[] right;
	/**
	 * Shared counter for the debug loops in the retry and dismiss handlers, which reset it to 0
	 * before each pass.
	 */
	int i1=0;


	
	/**
	 * Shows the score dialog. Every route out of it either relaunches this activity with new
	 * "review"/"click" preferences, or dismisses it, which resets all answers and returns to the
	 * topic list.
	 */
	public void details(){
		final Dialog scoredialog = new Dialog(practice.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		scoredialog.setContentView(R.layout.score);
		
		RelativeLayout layout=(RelativeLayout) scoredialog.findViewById(R.id.tot);
		RelativeLayout layout1=(RelativeLayout) scoredialog.findViewById(R.id.atten);
		RelativeLayout skiped=(RelativeLayout) scoredialog.findViewById(R.id.skiped);
		RelativeLayout wright=(RelativeLayout) scoredialog.findViewById(R.id.right);
		RelativeLayout wrong=(RelativeLayout) scoredialog.findViewById(R.id.wrong);
		RelativeLayout notcom=(RelativeLayout) scoredialog.findViewById(R.id.notcom);
		TextView total=(TextView) scoredialog.findViewById(R.id.tot2);
		TextView comp=(TextView) scoredialog.findViewById(R.id.atten2);
		TextView skiped2=(TextView) scoredialog.findViewById(R.id.skiped2);
		TextView wright2=(TextView) scoredialog.findViewById(R.id.right2);
		TextView wrong2=(TextView) scoredialog.findViewById(R.id.wrong2);
		TextView notcom2=(TextView) scoredialog.findViewById(R.id.notcom2);
		
		TextView skiped21=(TextView) scoredialog.findViewById(R.id.skiped21);
		TextView wright21=(TextView) scoredialog.findViewById(R.id.right21);
		TextView wrong21=(TextView) scoredialog.findViewById(R.id.wrong21);
		TextView notcom21=(TextView) scoredialog.findViewById(R.id.notcom21);
		skiped21.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color", "")));	

		wright21.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color", "")));	
		wrong21.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color", "")));	
		notcom21.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color", "")));	
		
	
		
		btnscoreok=(Button) scoredialog.findViewById(R.id.btnscoreok);
		btnscoreretry=(Button) scoredialog.findViewById(R.id.btnscoreretry);
		btnscorereport=(Button) scoredialog.findViewById(R.id.btnscorereport);
		
		btnscoreok.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color", "")));	
		btnscoreretry.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color", "")));	
		btnscorereport.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color", "")));	
		
		txttime=(TextView) scoredialog.findViewById(R.id.txttime);
		
		db = myDbHelper.getReadableDatabase();
		// ques_att codes as the dialog reads them: '1' right, '2' wrong, '3' skipped, '0' not
		// completed. These cursors stay open because the click handlers below read their counts
		// later.
		Cursor tot =db.rawQuery("select * from questiontable where topic_id =?",new String[]{""+pratopic_id});
		db = myDbHelper.getReadableDatabase();
		Cursor rig =db.rawQuery("select * from questiontable where topic_id =? and ques_att='1'",new String[]{""+pratopic_id});
		db = myDbHelper.getReadableDatabase();
		Cursor rog =db.rawQuery("select * from questiontable where topic_id =? and ques_att='2'",new String[]{""+pratopic_id});
		db = myDbHelper.getReadableDatabase();
		Cursor skp =db.rawQuery("select * from questiontable where topic_id =? and ques_att='3'",new String[]{""+pratopic_id});
		db = myDbHelper.getReadableDatabase();
		Cursor nat =db.rawQuery("select * from questiontable where topic_id =? and ques_att='0'",new String[]{""+pratopic_id});
		

		
		total.setText("-  "+tot.getCount());
		// Attempted counts right plus wrong only, so 6 right and 2 wrong out of 10 shows 8 even if
		// one was skipped.
		comp.setText("-  "+(rig.getCount()+rog.getCount()));
		skiped2.setText("-  "+skp.getCount());
		wright2.setText("-  "+rig.getCount());
		wrong2.setText("-  "+rog.getCount());
		notcom2.setText("-  "+nat.getCount());
		int sk=skp.getCount();
		int ri=rig.getCount();
		int wr=rog.getCount();
		int nt=nat.getCount();
	

		PieChart mChart = (PieChart) scoredialog.findViewById(R.id.chart1);
        // With percent values and PercentFormatter, slices show shares of the non-zero total, so 6
        // right of 10 reads as 60%.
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
        // A type other than "Practice" or "Test" leaves the chart without centre text.
        if(type.equals("Practice"))
        	mChart.setCenterText("English Grammar\nPractice Results");
        else if(type.equals("Test"))
        	mChart.setCenterText("English Grammar\nTest Results");
        mChart.animateY(1500, Easing.EasingOption.EaseInOutQuad);
        // Zero counts get no slice. The entries, labels and colours below are filtered by the same
        // four tests in the same order, so colours and labels match slices by position.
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
        dataSet.setSliceSpace(1f);
        dataSet.setSelectionShift(6f);
        ArrayList<Integer> colors = new ArrayList<Integer>();
        if(sk!=0)
        	colors.add(Color.rgb(184,97,229));
        if(ri!=0)
        	colors.add(Color.rgb(52,184,58));
        if(wr!=0)
        	colors.add(Color.rgb(242,64,64));
        if(nt!=0)
	        colors.add(Color.rgb(246,180,65));

        dataSet.setColors(colors);
        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.WHITE);
        mChart.setData(data);
        
        

       	// Opens a review of right answers. review=1 and click=1 are committed before the new
       	// instance starts, so it can read them.
       	wright.setOnClickListener(new View.OnClickListener() {
       		public void onClick(View v){
       			if(rig.getCount()==0){
       				Toast.makeText(getBaseContext(), "Questions not Available", Toast.LENGTH_SHORT).show();	
       			}
    			else{
       				edit.putInt("review", 1);
       	    		edit.commit();
       	    		edit.putInt("click", 1);
       	    		edit.commit();
       	    		dia=1;
       				Intent sma=new Intent(practice.this,practice.class);
    				// The activity relaunches itself: finish this instance, then start a fresh one
    				// that picks up the new preferences.
    				finish();
    				startActivity(sma);
    				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    			}	
       		}
       	});
       	// Same as the right-answer handler, with click=2 for wrong answers.
       	wrong.setOnClickListener(new View.OnClickListener() {
       		public void onClick(View v){
       			if(rog.getCount()==0){
       				Toast.makeText(getBaseContext(), "Questions not Available", Toast.LENGTH_SHORT).show();	
       			}
       			else{
       				edit.putInt("review", 1);
       	    		edit.commit();
       	    		edit.putInt("click", 2);
       	    		edit.commit();
       	    		dia=1;
       				Intent sma=new Intent(practice.this,practice.class);
    				finish();
    				startActivity(sma);
    				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
       			}
       		}
       	});
       	// Skipped and not-completed reviews use review=0, with click=3 and click=4.
       	skiped.setOnClickListener(new View.OnClickListener() {
       		public void onClick(View v){
       			if(skp.getCount()==0){
       				Toast.makeText(getBaseContext(), "Questions not Available", Toast.LENGTH_SHORT).show();	
       			}
       			else{
       				edit.putInt("review", 0);
       	    		edit.commit();
       	    		edit.putInt("click", 3);
       	    		edit.commit();
       	    		dia=0;
       				Intent sma=new Intent(practice.this,practice.class);
    				finish();
    				startActivity(sma);
    				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
       			}
       		}
       	});
       	notcom.setOnClickListener(new View.OnClickListener() {
       		public void onClick(View v){
       			if(nat.getCount()==0){
       				Toast.makeText(getBaseContext(), "Questions not Available", Toast.LENGTH_SHORT).show();	
       			}
       			else{
       				edit.putInt("review", 0);
       	    		edit.commit();
       	    		edit.putInt("click", 4);
       	    		edit.commit();
       	    		dia=0;
       				Intent sma=new Intent(practice.this,practice.class);
    				finish();
    				startActivity(sma);
    				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
       			}
       		}
       	});
       	
       	if(type.equals("Practice"))
       		txttime.setVisibility(View.GONE);
       	else if(type.equals("Test")){
          	review = gram.getInt("review", 0);
          	edit.commit();
          	if(review==0){
          		txttime.setVisibility(View.VISIBLE);
		        // The chronometer is stopped here, so the shown time is fixed when the dialog
		        // opens.
		        time.stop();
		        txttime.setText("Time Taken: "+time.getText().toString());
          	}
          	else{
          		txttime.setVisibility(View.GONE);
          	}
       	}
        
	       
		// Retry clears the stored preferences and answers, then restarts the screen.
		btnscoreretry.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				
				
				edit.putInt("review", 0);
	    		edit.commit();
	    		dia=0;
	    		edit.putInt("click", 0);
	    		edit.commit();
				
				i1=0;
	   			// Debug output only. It reads rw and right at indices 0..totalquestions-1, so both
	   			// arrays must be at least that long.
	   			while( i1 < totalquestions){
	   				System.out.println("ans_pos----:"+rw[ i1]);
	   				System.out.println("ques_att----:"+right[ i1]);
	   				 i1++;
	   			}

	   			db = myDbHelper.getWritableDatabase();
           	   	// These updates have no topic filter, so they reset ans_pos and ques_att on every
           	   	// row of questiontable, not just this topic.
           	   	db.execSQL("UPDATE questiontable SET ans_pos='0';");
           	   	System.out.println("UPDATE questiontable SET ans_pos='0';");	
	   			
	   			db = myDbHelper.getWritableDatabase();
           	   	db.execSQL("UPDATE questiontable SET ques_att='0';");
           	   	System.out.println("UPDATE questiontable SET ques_att='0';");	    		
				 Intent sma=new Intent(practice.this,practice.class);
				 finish();
				 startActivity(sma);
				 overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			}
		});
		// The report opens a review of all answers: review=1 and click=0.
		btnscorereport.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				
				
				edit.putInt("review", 1);
	    		edit.commit();
	    		edit.putInt("click", 0);
	    		edit.commit();
	    		dia=1;
	    		
	    		final Handler mHandler2 = new Handler();
	    		// The relaunch is posted 100 ms later instead of running inside the click.
	    		mHandler2.postDelayed(new Runnable(){
	    			@Override
	    			public void run(){
	    				Intent sma=new Intent(practice.this,practice.class);
	    				finish();
	    				startActivity(sma);
	    				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	    		}                        
	    	}, 100);
			}
		});
			
		// When "remo" is "okremove" the ad is skipped. Otherwise an ad that has loaded is shown,
		// and the dialog closes when the ad closes. Both paths end in the dismiss handler below.
		btnscoreok.setOnClickListener(new View.OnClickListener() {
	        	public void onClick(View v) { 
	        		if(mPreferences.getString("remo", "").equals("okremove")){
	        			scoredialog.dismiss();
	        		}
	                else{
	                	if (interstitialAd.isLoaded()) {
	                		interstitialAd.show();
	                		interstitialAd
	                				.setAdListener(new AdListener() {
	                					@Override
	                					public void onAdClosed() {
	                						scoredialog.dismiss();
	                					}
	                				});

	                		} else {
	                			scoredialog.dismiss();
	                		}
	                }
	        		
		        }
				});
		
		// Dismissing always resets the preferences and wipes every question's answer state, so the
		// scores shown are lost once the dialog closes.
		scoredialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

	           @Override
	           public void onDismiss(DialogInterface dialog) {
	        	 edit.putInt("review", 0);
	       		 edit.commit();
	       		dia=0;
	       		 edit.putInt("click", 0);
		   	     edit.commit();
	        	
	        	i1=0;
   	   			while( i1 < totalquestions){
	   	   			System.out.println("ans_pos----:"+rw[ i1]);
	   	   			System.out.println("ques_att----:"+right[ i1]);
	   	   			 i1++;
	   	   		}
	   	   		
	   	   		db = myDbHelper.getWritableDatabase();
	               db.execSQL("UPDATE questiontable SET ans_pos='0';");
	               System.out.println("UPDATE questiontable SET ans_pos='0';");	
	   	   		
	   	   		db = myDbHelper.getWritableDatabase();
	               db.execSQL("UPDATE questiontable SET ques_att='0';");
	               System.out.println("UPDATE questiontable SET ques_att='0';");	
	   	   		

	   	   		// Resets the stored "indpra" value to 0 before leaving.
	   	   		MainActivity.sharedPrefAddInt("indpra", 0,mPreferences);
	   	   		// The same frame-based navigation runs on every branch. If an ad is shown, it
	   	   		// waits for onAdClosed.
	   	   		if(mPreferences.getString("remo", "").equals("")){
	               	if (interstitialAd.isLoaded()) {
	                		interstitialAd.show();
	                		interstitialAd
	                				.setAdListener(new AdListener() {
	                					@Override
	                					public void onAdClosed() {
	                						// frame picks the screen to return to: frame1 is
	                						// select_test_topic, frame2 is select_test_sub_topic,
	                						// frame3 is select_test_sub1_topic. Any other value
	                						// leaves this activity open.
	                						if(frame.equals("frame1")){
	      	   	         		        	Intent sma=new Intent(practice.this,select_test_topic.class);
	      	   	         		        	finish();					
	      	   	        					startActivity(sma);
	      	   	        					overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	      	   	         		        }
	      	   	         		       if(frame.equals("frame2")){
	      	   	         		       		Intent sma=new Intent(practice.this,select_test_sub_topic.class);
	      	   	         		       		finish();					
	      	   	         		       		startActivity(sma);
	      	   	         		       	    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	      	   	         		       }
	      	   	         		      if(frame.equals("frame3")){
	      	   	         		       		Intent sma=new Intent(practice.this,select_test_sub1_topic.class);
	      	   	         		       		finish();					
                 								startActivity(sma);
                 								overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	      	   	         		       }
	                					}
	                				});

	                		} else {
	                			if(frame.equals("frame1")){
									Intent sma=new Intent(practice.this,select_test_topic.class);
									finish();					
									startActivity(sma);
									overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	 	         		       }
	 	         		       if(frame.equals("frame2")){
	 	         		    	    Intent sma=new Intent(practice.this,select_test_sub_topic.class);
	 	         		       		finish();					
	 	         		       		startActivity(sma);
									overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	 	         		       }
	 	         		      if(frame.equals("frame3")){
	 	         		    	      Intent sma=new Intent(practice.this,select_test_sub1_topic.class);
	 	         		       		  finish();					
	 	         		       		  startActivity(sma);
									overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	 	         		       }
	                		}
	               }else{
	            	   if(frame.equals("frame1")){
							Intent sma=new Intent(practice.this,select_test_topic.class);
							finish();					
							startActivity(sma);
							overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	        		   }
	        		   if(frame.equals("frame2")){
	        		    	    Intent sma=new Intent(practice.this,select_test_sub_topic.class);
	        		       		finish();					
	        		       		startActivity(sma);
								overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	        		   }
	        		   if(frame.equals("frame3")){
	        		    	      Intent sma=new Intent(practice.this,select_test_sub1_topic.class);
	        		       		  finish();					
	        		       		  startActivity(sma);
								overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	                    }
                   }
	          
	           }
	       });
		
		scoredialog.show();
		
	}
	/**
	 * The back key never uses the default behaviour; it always goes through back().
	 */
	@Override
	public void onBackPressed() {
		back();
	}

}
