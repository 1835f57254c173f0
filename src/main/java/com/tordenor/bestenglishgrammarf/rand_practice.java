package com.tordenor.bestenglishgrammarf;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Timer;

// Random-question practice screen.
public class rand_practice extends ActionBarActivity implements View.OnClickListener, View.OnTouchListener, OnChartValueSelectedListener {



	TextView txtcoques1, txtcoques2;
	EditText edtcoans1, edtcoans2;
	LinearLayout linercoques1, linercoques2,linercoans,linercoques;
	int[] ansClicked;
	Button btncoopt1,btncoopt2,btncoopt3,btncoopt4,btncoopt5,btncoopt6;
	DataBaseHelper myDbHelper;
	AdView adView;
	InterstitialAd interstitialAd;
	Chronometer time;
	TextView btnq, btna;
	TextView txtheader, txtquestion, txtattend, txtright, txtwrong,txtnot,txtincom, txttot, txtlevel,txtmfans,txttime;
	WaterWaveProgress waveProgress;
	PredicateLayoutUser predicate;
	Button choice1, choice2, choice3,choice4,doud, preview, next,btnscoreok;
	TextView btnques1,btnques2,btnques3,btnques4;
	Button btnoption1,btnoption2,btnoption3, btnoption4;
	FrameLayout frameq,frameques1,frameques2,frameques3,frameques4,frameoption1,frameoption2;
	EditText edtans1,edtans2,edtans3,edtans4;
	ViewPager viewpager;
	ProgressBar progress;
	String[] data;
	String[] qtype, topics_Id, header, options, ques, answer, questions, uid;
	SharedPreferences mPreferences,gram;
	String[] answers,ans_pos,mrstored,mfstored,costored,iwstored,rw;
	String strDate,str="",str1="",iiii,ttt,kkk,pratopic_id,frame,iwstring;
	CountDownTimer waitTimer;
	Cursor c1,cv1;
	int sets, queslen, i1, cnt, cnt1,pos=0, notat=0,att=0, wron=0, rit=0, click1, review1, k=0, t,rig,wro,mini,ansLen;
	int[] right,iwrw;
	int[] ques_att;
	int totalquestions;
	boolean isChronometerRunnig = false;
	long mLastStopTime, timeWhenStopped = 0;
	Handler mHandler;
	Timer t1;
	SQLiteDatabase db;
	SharedPreferences.Editor edit;
	LinearLayout add,framechoice1,framechoice3,first;
	CheckBox[] but,but1;
	String type;
	
	AdRequest adRequest1;
	AdRequest request;
	LinearLayout linerpredicate,linerquestions;
	AdView adView1;
	
	int PASTEL_COLORS[] = { Color.rgb(170, 102, 205),
			Color.rgb(51, 181, 230), Color.rgb(152, 203, 0),
			Color.rgb(255, 187, 52), Color.rgb(179, 100, 53) };
	int dia=0;
	int val=0;
	boolean isRunning=false;


	/**
	 * Sets up the screen: applies the stored theme colour, loads ads unless they are removed,
	 * opens the question database and fills per-question arrays from the query. It also updates
	 * the daily session count and wires navigation and the lesson popup.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.practicelayout);
		

		mPreferences=getSharedPreferences("",0);
		gram = getSharedPreferences("gram", 0);
		ttt = gram.getString("ttt", "");
		kkk = gram.getString("kkk", "random");
		pratopic_id = gram.getString("pratopic_id", "");
		frame = gram.getString("frame", "");
		rig = gram.getInt("rig", 0);
		wro = gram.getInt("wro", 0);
		type = gram.getString("type", "");
		click1 = gram.getInt("click1", 0);
		review1 = gram.getInt("review1", 0);
		edit = gram.edit();
		// setStatusBarColor exists only from API 21. The flag is needed so the window draws the
		// status bar background.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) 
		{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			// The "color" preference must hold a string that Color.parseColor accepts, such as
			// "#RRGGBB". Otherwise an IllegalArgumentException is thrown here and at each later
			// parse.
			getWindow().setStatusBarColor(Color.parseColor(""+mPreferences.getString("color","")));
		}
		ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(""+mPreferences.getString("color","")));
		getSupportActionBar().setBackgroundDrawable(colorDrawable);
		
		ActionBar mActionBar = getSupportActionBar();
		LayoutInflater mInflater = LayoutInflater.from(this);

		View mCustomView = mInflater.inflate(R.layout.noti, null);
		TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.noti1);
		LinearLayout li=(LinearLayout) mCustomView.findViewById(R.id.noti);
		li.setVisibility(View.GONE);
		mTitleTextView.setText("Random Questions");
		
		mActionBar.setCustomView(mCustomView);
	mActionBar.setDisplayShowCustomEnabled(true);

		FrameLayout main1=(FrameLayout)findViewById(R.id.mainframe);
		main1.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color", "")));

		LinearLayout main2=(LinearLayout)findViewById(R.id.framebottom);
		main2.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color", "")));


		add=(LinearLayout) findViewById(R.id.linearadd);
		// When ads are removed, no interstitial is created and interstitialAd stays null.
		if(mPreferences.getString("remo","").equals("okremove"))
			       {
			    	  add.setVisibility(View.GONE);
			       }
			       else{
			    	 
			    	                 MainActivity.load_addFromMain1(add);
			    	                 interstitialAd=new InterstitialAd(rand_practice.this);
			    	                 interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			    	                   adRequest1 = new AdRequest.Builder().build();

			    	                 interstitialAd.loadAd(adRequest1);

			    	       }
		myDbHelper = new DataBaseHelper(this);
		
		// The database must be created before it is opened. A failed copy becomes an Error, which
		// ends the activity.
		try {
			myDbHelper.createDataBase();
			System.out.println("createDataBase");
		} catch (IOException ioe) {
			System.out.println(""+ioe+"Unable to create database");
			throw new Error("Unable to create database");		
		}

		try {
			myDbHelper.openDataBase();
			System.out.println("openDataBase");
		} catch (SQLException sqle) {
			throw sqle;
		}

		waveProgress = (WaterWaveProgress) findViewById(R.id.waterWaveProgress1);		
		waveProgress.setShowProgress(false);
		waveProgress.animateWave();

		progress = (ProgressBar) findViewById(R.id.progressbar1);
		time = (Chronometer) findViewById(R.id.chronometer1);
		

		framechoice1=(LinearLayout)findViewById(R.id.framechoice1);
		framechoice3=(LinearLayout)findViewById(R.id.framechoice3);

		frameques1=(FrameLayout)findViewById(R.id.frameques1);
		frameques2=(FrameLayout)findViewById(R.id.frameques2);
		frameques3=(FrameLayout)findViewById(R.id.frameques3);
		frameques4=(FrameLayout)findViewById(R.id.frameques4);
		frameoption1=(FrameLayout)findViewById(R.id.frameoption1);
		frameoption2=(FrameLayout)findViewById(R.id.frameoption2);
		frameq=(FrameLayout)findViewById(R.id.frameq);

		
		linercoques=(LinearLayout)findViewById(R.id.linercoques);
		linercoques1=(LinearLayout)findViewById(R.id.linercoques1);
		linercoques2=(LinearLayout)findViewById(R.id.linercoques2);
		linercoans=(LinearLayout)findViewById(R.id.linercoans);

		txtcoques1 = (TextView) findViewById(R.id.txtcoques1);
		txtcoques2 = (TextView) findViewById(R.id.txtcoques2);
		edtcoans1 =(EditText) findViewById(R.id.edtcoans1);
		edtcoans2 =(EditText) findViewById(R.id.edtcoans2);

		btncoopt1=(Button)findViewById(R.id.btncoopt1);
		btncoopt2=(Button)findViewById(R.id.btncoopt2);
		btncoopt3=(Button)findViewById(R.id.btncoopt3);
		btncoopt4=(Button)findViewById(R.id.btncoopt4);
		btncoopt5=(Button)findViewById(R.id.btncoopt5);
		btncoopt6=(Button)findViewById(R.id.btncoopt6);

		predicate=(PredicateLayoutUser)findViewById(R.id.predicate);

		linerpredicate=(LinearLayout) findViewById(R.id.linerpredicate);
		linerquestions=(LinearLayout) findViewById(R.id.linerquestions);

		txtheader = (TextView) findViewById(R.id.txtheader);
		txtquestion = (TextView) findViewById(R.id.txtquestions);
		txtlevel = (TextView) findViewById(R.id.txtlevel);
		choice1 = (Button) findViewById(R.id.btnchoice1);
		choice2 = (Button) findViewById(R.id.btnchoice2);
		choice3 = (Button) findViewById(R.id.btnchoice3);
		choice4 = (Button) findViewById(R.id.btnchoice4);
		preview = (Button) findViewById(R.id.btnpreviows);
		next = (Button) findViewById(R.id.btnnext);

		btnq = (TextView) findViewById(R.id.btnq);
		btna = (TextView) findViewById(R.id.btna);
		txtmfans=(TextView)findViewById(R.id.txtmfans);

		btnques1=(TextView)findViewById(R.id.btnques1);
		btnques2=(TextView)findViewById(R.id.btnques2);
		btnques3=(TextView)findViewById(R.id.btnques3);
		btnques4=(TextView)findViewById(R.id.btnques4);

		btnoption1=(Button)findViewById(R.id.btnoption1);
		btnoption2=(Button)findViewById(R.id.btnoption2);
		btnoption3=(Button)findViewById(R.id.btnoption3);
		btnoption4=(Button)findViewById(R.id.btnoption4);

		edtans1=(EditText)findViewById(R.id.btnans1);
		edtans2=(EditText)findViewById(R.id.btnans2);
		edtans3=(EditText)findViewById(R.id.btnans3);
		edtans4=(EditText)findViewById(R.id.btnans4);

		doud=(Button)findViewById(R.id.btndoud);



		choice1.setVisibility(View.GONE);
		choice2.setVisibility(View.GONE);
		choice3.setVisibility(View.GONE);
		choice4.setVisibility(View.GONE);
		predicate.setVisibility(View.GONE);
		linerpredicate.setVisibility(View.GONE);
		linerquestions.setVisibility(View.GONE);
		txtmfans.setVisibility(View.INVISIBLE);
		btnoption1.setOnClickListener(this);
		btnoption2.setOnClickListener(this);
		btnoption3.setOnClickListener(this);
		btnoption4.setOnClickListener(this);
		btnoption1.setTag(1);
		btnoption2.setTag(2);
		btnoption3.setTag(3);
		btnoption4.setTag(4);

		edtans1.setOnTouchListener(this);
		edtans2.setOnTouchListener(this);
		edtans3.setOnTouchListener(this);
		edtans4.setOnTouchListener(this);
		edtans1.setEnabled(false);
		edtans2.setEnabled(false);
		edtans3.setEnabled(false);
		edtans4.setEnabled(false);
		
		edtcoans1.setOnTouchListener(this);
		edtcoans2.setOnTouchListener(this);
		edtcoans1.setEnabled(false);
		edtcoans2.setEnabled(false);
		btncoopt1.setOnClickListener(this);
		btncoopt2.setOnClickListener(this);
		btncoopt3.setOnClickListener(this);
		btncoopt4.setOnClickListener(this);
		btncoopt5.setOnClickListener(this);
		btncoopt6.setOnClickListener(this);
		
		btncoopt1.setTag(1);
		btncoopt2.setTag(2);
		btncoopt3.setTag(3);
		btncoopt4.setTag(4);
		btncoopt5.setTag(5);
		btncoopt6.setTag(6);
		
		// mini comes from a static field on random_topic and is used only as the LIMIT in random
		// mode.
		mini=random_topic.minimum;
		System.out.println("mini val---"+mini);
		
		// "indpra" is reset to 0 each time this screen is created.
		MainActivity.sharedPrefAddInt("indpra", 0, mPreferences);


		click1 = gram.getInt("click1", 0);
		edit.commit();

		db=myDbHelper.getReadableDatabase();

		// click1 selects all random questions (0) or only those with a given attempt state (1-4)
		if(click1==0)
		{
			// ttt is read from preferences and pasted into the WHERE clause as raw SQL. Only this
			// random mode applies LIMIT mini; the filtered modes below return every matching row.
			c1 = db.rawQuery("select * from questiontable where "+ttt +" ORDER BY RANDOM() LIMIT "+mini, null);
		}
		else if(click1==1)
		{
			// ttt is wrapped in parentheses so that any OR inside it cannot escape the ques_att
			// filter. Modes 1, 2 and 3 match ques_att '1', '2' and '3'; mode 4 matches '0'.
			c1 = db.rawQuery("select * from questiontable where ques_att = '1' AND ("+ttt +") ORDER BY RANDOM()", null);
		}
		else if(click1==2)
		{
			c1 = db.rawQuery("select * from questiontable where ques_att = '2' AND ("+ttt +") ORDER BY RANDOM()", null);
		}
		else if(click1==3)
		{
			c1 = db.rawQuery("select * from questiontable where ques_att = '3' AND ("+ttt +") ORDER BY RANDOM()", null);
		}
		else if(click1==4)
		{
			c1 = db.rawQuery("select * from questiontable where ques_att = '0' AND ("+ttt +") ORDER BY RANDOM()", null);
		}
		
		// click1 must be 0 to 4. Any other value leaves c1 unassigned. Every per-question array is
		// sized to the cursor's row count and shares its index.
		topics_Id = new String[c1.getCount()];
		uid=new String[c1.getCount()];
		qtype = new String[c1.getCount()];
		header = new String[c1.getCount()];
		questions = new String[c1.getCount()];
		options = new String[c1.getCount()];
		answers = new String[c1.getCount()];
		ques_att=new int[c1.getCount()];
		ans_pos=new String[c1.getCount()];
		right = new int[c1.getCount()];
		rw = new String[c1.getCount()];
	
		iwrw = new int[c1.getCount()];
		totalquestions=c1.getCount();
		iwstored = new String[totalquestions];
		mrstored = new String[totalquestions];
		mfstored = new String[totalquestions];
		costored = new String[totalquestions];
		for(int i=0;i<c1.getCount();i++)
		{
			// Columns are read by position, so this depends on the column order of questiontable:
			// 1 to 7 are text fields, 10 is the attempt state and 11 is the answer position.
			c1.moveToPosition(i);
			topics_Id[i]=c1.getString(1);
			uid[i]=c1.getString(2);
			qtype[i]=c1.getString(3);
			header[i]=c1.getString(4);
			questions[i]=c1.getString(5);
			options[i]=c1.getString(6);
			answers[i]=c1.getString(7);
			ques_att[i]=c1.getInt(10);
			ans_pos[i]=c1.getString(11);
		
		review1= gram.getInt("review1", 0);
		edit.commit();
		
		// right[i] is filled only when review1 is 0. Otherwise it keeps the int array default of
		// 0.
		if(review1==0)
		{
			right[i]=c1.getInt(10);
			
		}
		rw[i]=c1.getString(11);
		
		// Every question's iwrw entry starts at -1.
		iwrw[i]=-1;
		iwstored[k] = "";
		mrstored[k] = "";
		mfstored[k] = "";
		costored[k] = "";
		
		System.out.println("ans_pos----:"+rw[i]);
		System.out.println("ques_att----:"+right[i]);
		}
		Calendar cal = Calendar.getInstance();
		// This date string is used both to seed "dat" and to detect a change of day.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		strDate = sdf.format(cal.getTime());
		
		// On first run this stores today's date once, so the day-change check below has a value to
		// compare against.
		if ((gram.getInt("recou", 0) == 0))
		{
			edit.putString("dat",strDate);
			edit.putInt("recou", 1);
			edit.commit();
		}
		
		
		/////////////////////////////////////////day to day count//////////////
		
		String dat2 = gram.getString("dat", "");
		// Dates are compared as dd/MM/yyyy strings in the device's time zone. Any difference
		// resets the daily count.
		if(!dat2.equals(strDate))
		{
			edit.putString("dat",strDate);
			edit.putInt("recount", 0);
			edit.commit();
		}
		
		// Only the unfiltered random mode counts toward the daily total. Example: three random
		// sessions today give recount 3. The first session tomorrow resets it to 0 and then raises
		// it to 1.
		if(click1==0)
		{
			int recount = gram.getInt("recount", 0) + 1;
			edit.putInt("recount", recount);
			edit.commit();
		}
	
		/////////////////call assign
		if(totalquestions>0)
		{
			assign();
		}
		else
		{
			Toast.makeText(getBaseContext(), "no Questions", Toast.LENGTH_SHORT).show();
		}

		preview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				pos--;
				assign();
			}
		});

		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				pos++;
				assign();
			}
		});
		
		
		db = myDbHelper.getReadableDatabase();
		// This lesson check uses pratopic_id, but the popup below looks up the current question's
		// topic. The button can therefore be visible for a question whose topic has no lesson; the
		// popup then closes at once.
		Cursor c=db.rawQuery("select htmldata from lessontable where cor_id = ? ORDER BY RANDOM()", new String[]{pratopic_id});
        // On an empty cursor moveToPosition returns false and does not throw. The count check
        // decides what happens next.
        c.moveToPosition(0);
		if(c.getCount()>0)
		{
		doud.setVisibility(View.VISIBLE);
		}
		else
			doud.setVisibility(View.INVISIBLE);
		////////////////////////////////////////doud click//////////////
		
		doud.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
						    LayoutInflater inflater = (LayoutInflater)rand_practice.this.getLayoutInflater();
						    View popUpView_pur = inflater.inflate(R.layout.doud, null);
						    final PopupWindow popuplayout_pur = new PopupWindow(popUpView_pur, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
						    // A background drawable is set so that setOutsideTouchable(true) can
						    // dismiss the popup on older Android versions.
						    popuplayout_pur.setBackgroundDrawable(new BitmapDrawable());
						    popuplayout_pur.setOutsideTouchable(true);
						    popuplayout_pur.setAnimationStyle(R.style.AnimationPopup);
						    popuplayout_pur.showAtLocation(popUpView_pur, Gravity.CENTER, 0, 0);
						    WebView doudweb = (WebView) popUpView_pur.findViewById(R.id.doudweb);
						    
						    

							// This needs at least one loaded question, with pos inside 0 to
							// totalquestions-1.
							iiii=topics_Id[pos];
							
							db = myDbHelper.getReadableDatabase();
							Cursor c=db.rawQuery("select htmldata from lessontable where cor_id = ? ORDER BY RANDOM()", new String[]{String.valueOf(iiii)});
					        // The lesson row is picked at random on each tap if the topic has
					        // several.
					        c.moveToPosition(0);
							if(c.getCount()>0)
							{
								String summary ="<html xmlns='http://www.w3.org/1999/xhtml' xml:lang='en' lang='en'><head> <link rel='stylesheet' type='text/css' href='./screen.css' media='screen' title='screen' />  <style type='text/css' media='print'>@media print { body { display:none } } </style>    </head><body>"+c.getString(0)+"<br><br><br></body>";
								System.out.println(""+summary);
						        doudweb.loadDataWithBaseURL("file:///android_asset/",summary, "text/html", "utf-8", null);
						        
							}
							else
							{
								System.out.println("no data");
								popuplayout_pur.dismiss();
							}
										  
				
			}
		});
		////////////////////////////////////////doud click end//////////////
		
		
	}
}
