package com.tordenor.bestenglishgrammarf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Timer;

/**
 * Activity that also serves as its own click, touch and chart-value-selection listener, so its
 * views and chart can register this instance directly.
 */
public class dailytest extends ActionBarActivity implements View.OnClickListener,View.OnTouchListener,OnChartValueSelectedListener{

	/**
	 * Compile-time constant, identical for every instance of the activity.
	 */
	public static final int NOTIFICATION_ID=0;
	int pos=0;
	int notat=0;
	int att=0;
	int wron=0;
	int rit=0;
	/**
	 * Array fields such as this start as null and must be assigned before any element is read, or
	 * a NullPointerException follows.
	 */
	int[] ques_att;
	String str="";
	String str1="";
	int queslen;
	int i1=0;
	int cnt=0;
	int cnt1=0;
	int k=0;
	String[] ques;
	String[] questions;
	String[] options;
	String[] answer;
	int[] iwrw;
	int[] ansClicked;
	String pratopic_id;
	String[] mrstored;
	String[] mfstored;
	String[] costored;
	int dia=0;
	String[] did;
	String[] data;
	TextView btnq;
	Button choice1,choice2,choice3,choice4,next,preview,btnoption1,btnoption2,btnoption3,
	btnoption4;
	String frame;
	int wro;
	int rig;
	Button doud;
	Chronometer time;
	SQLiteDatabase myDB;
	SQLiteDatabase db;
	Cursor c1,cv1;
	DataBaseHelper myDbHelper;
	int totalquestions;
	Handler mHandler;
	boolean isChronometerRunnig=false;
	boolean isRunning=false;
	long mLastStopTime;
	long timeWhenStopped=0;
	SharedPreferences gram;
	SharedPreferences.Editor edit;
	String kkk;
	CheckBox[] but;
	int click2;
	String qtype[];
	String sss;
	EditText edtcoans1,edtcoans2,edtans1,edtans2,edtans3,edtans4;
	int[] right;
	int mini;
	LinearLayout framechoice1,framechoice3,linercoques1,linercoques2,
	linercoques,linercoans,linerpredicate,linerquestions,add;
	CheckBox but1[];
	FrameLayout frameoption1,frameoption2,frameq,frameques1,frameques2,frameques3,frameques4;
	String[] duid,topics_Id,answers,uid,header,id,rw,ans_pos;
	TextView btna,txtheader,txtcoques1,txtcoques2,txtquestion,txtattend,txtnot,txtmfans,txtwrong,
	txtright,txtincom,txttot,txtlevel,btnques1,btnques2,btnques3,btnques4;
	String type;
	Button btncoopt1,btncoopt2,btncoopt3,btncoopt4,btncoopt5,btncoopt6,btnscoreok;
	ProgressBar progress;
	TextView txttime;
	int val=0;
	int dlyqno;
	String[] iwstored;
	String iwstring;
	String strDate;
	Calendar cal;
	SimpleDateFormat sdf;
	PredicateLayoutUser predicate;
	String ttt;
	Context context;
	LinearLayout first;
	int sets;
	Timer t1;
	/**
	 * Static, so one reference is shared by every instance of this activity and outlives any
	 * single instance.
	 */
	static SharedPreferences mPreferences;
	AdView adView;
	AdRequest adRequest1;
	AdView adView1;
	AdRequest request;
	InterstitialAd interstitialAd,quesinterstitialAd;
	AdRequest adRequest11;
	Notification noti;
	WaterWaveProgress waveProgress;
	NotificationManager nmgr;
	int t,review2;
	int ansLen;
	CountDownTimer waitTimer;
	ViewPager viewpager;
	/**
	 * Five colours, so valid indexes run from 0 to 4; any index of 5 or more throws
	 * ArrayIndexOutOfBoundsException unless it is wrapped, for example with %
	 * PASTEL_COLORS.length.
	 */
	int[] PASTEL_COLORS={Color.rgb(170,102,205),Color.rgb(51,181,230),Color.rgb(152,203,0),
	Color.rgb(255,187,52),Color.rgb(179,100,53)};
}
