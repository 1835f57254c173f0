/*
 * Shows one saved attempt again for review, one question at a time, with each stored pick marked
 * against the correct answer. onCreate reads the attempt's keys from the "gram" preferences and
 * loads that attempt's rows from testreview. It then loads the matching questions from
 * questiontable in the same order, so the per-question arrays line up by index. assign() draws the
 * question at pos with only the widgets its type code needs, and the previous and next buttons
 * move pos and call it again. Stepping past the last question goes to the results table. While the
 * screen is in front, a timer counts a shared preference value down once a second.
 */
package com.tordenor.bestenglishgrammarf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity is its own click and touch listener for the answer widgets. Both handlers are
 * empty, so only the previous and next buttons and the back key drive this screen.
 */
public class testreport  extends ActionBarActivity implements View.OnClickListener,View.OnTouchListener{

    /**
     * Index of the question on screen. The buttons change it first, and assign() then pulls it
     * back into 0..totalquestions-1 or leaves the screen.
     */
    int pos=0;
    int notat=0;
    int att=0;
    int wron=0;
    int rit=0;
    String str="";
    String str1="";
    int i1=0;
    int iwrw[];
    int rw[];
    int wro;
    int rig;
    int right[];
    int cnt=0;
    int cnt1=0;
    int k=0;
    int k1=0;
    int mini;
    int review1;
    /**
     * Row count of the questiontable query. Every per-question array is this long, and assign() is
     * first called only when it is above zero.
     */
    int totalquestions;
    /**
     * topics_Id and qtype through answers are parallel arrays filled from questiontable columns 1
     * and 3 to 7 in doInBackground, and all are indexed by pos, like clickid.
     */
    String[] topics_Id;
    String[] id;
    String[] uid;
    /**
     * Stored pick per question, from the third column of testreview, in the same order as the
     * questions. Its form depends on the type: a choice number for TF, MC and FB, an index list
     * for MR and IW, and "$"-joined text for MF and CO.
     */
    String[] clickid;
    String[] qtype;
    String[] header;
    String[] questions;
    String[] options;
    String[] answers;
    boolean isChronometerRunnig=false;
    long timeWhenStopped=0;
    String iwstring;
    String[] iwstored;
    String[] mrstored;
    String[] mfstored;
    String[] costored;
    String ord;
    PredicateLayoutUser predicate;
    String type;
    TextView txtincom;
    TextView txtattend;
    TextView txtnot;
    TextView txtright;
    TextView txtwrong;
    TextView txttot;
    TextView txttime;
    EditText edtans1;
    EditText edtans2;
    EditText edtans3;
    EditText edtans4;
    Button next,preview;
    Button btnscoreok;
    TextView txtheader,txtlevel,txtquestion;
    Button choice1,choice2,choice3,choice4,doud;
    Button btnoption1,btnoption2,btnoption3,btnoption4;
    /**
     * Made in timee() on each resume and cancelled in onPause, on the home key, or when the
     * countdown reaches zero. A cancelled Timer cannot take new tasks, so a fresh one is needed
     * each time.
     */
    Timer t1;
    String frame;
    /**
     * Last countdown value read by the timer task; only that task writes it.
     */
    int t;
    long mLastStopTime;
    ProgressBar progress;
    DataBaseHelper myDbHelper;
    TextView txtmfans,btnq,btna,btnques1,btnques2,btnques3,btnques4;
    FrameLayout frameoption1,frameoption2,frameques1,frameques2,frameques3,frameques4,frameq;
    LinearLayout framechoice1,framechoice3;
    TextView txtcoques1,txtcoques2;
    Button btncoopt1,btncoopt2,btncoopt3,btncoopt4,btncoopt5,btncoopt6;
    EditText edtcoans1,edtcoans2;
    LinearLayout linercoques,linercoques1,linercoques2,linercoans,linercoans1,linerpredicate,linerquestions;
    /**
     * Checkbox rows built by assign() for IW (but) and MR (but1) questions. Each draw makes a
     * fresh 100-slot array and fills only as many slots as the question has parts.
     */
    CheckBox but[],but1[];
    SharedPreferences mPreferences;
    Dialog scoredialog;

    Chronometer time;
    SQLiteDatabase db;
    /**
     * c holds the testreview rows of the attempt and c1 the questiontable rows built from them.
     */
    Cursor c,cv,c1;
    int dia=0;
    SharedPreferences gram;
    String cou1,dat1,tit1;
    SharedPreferences.Editor edit;
    String pratopic_id;
    String iiii;
    String ss;
    LinearLayout add;

    /**
     * Made in onCreate only when ads are on. onBackPressed checks the same preference before
     * touching it.
     */
    InterstitialAd interstitialAd;
    AdRequest adRequest1;
    AdView adView;
    AdView adView1;
    AdRequest request;

    /**
     * sss and ord are the WHERE and ORDER BY fragments that onPreExecute builds from the review
     * rows and the doInBackground query uses.
     */
    String sss,kkk,ttt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.practicelayout);
        // The colour used for the status bar, action bar and both frames below is read from the
        // "color" key of this store.
        mPreferences = getSharedPreferences("", Context.MODE_PRIVATE);
        gram = getSharedPreferences("gram",Context.MODE_PRIVATE);
        // cou1, dat1, tit1 and questy choose which saved attempt is reviewed: the count is
        // shared by every kind of test, so the type and title keep other sessions out.
        cou1 = gram.getString("cou1", "");
        dat1 = gram.getString("dat1", "");
        tit1 = gram.getString("tit1", "");
        String qt=gram.getString("questy", "");
        edit = gram.edit();
        // Maps the stored test type to the text shown in the custom action bar title.
        if (qt.equals("Practice"))
        {
            ss="Practice Results";
        }
        else if(qt.equals("Test")) {
            ss="Test Results";
        }
        else if(qt.equals("Random")) {
            ss="Random Test Results";
        }
        else if(qt.equals("Randomqa")) {
            ss="Random Q&A Results";
        }
        // Colouring the status bar needs API level 21 or later, so older devices only get the
        // action bar and frames coloured.
        if(Build.VERSION.SDK_INT >= 21){
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            this.getWindow().setStatusBarColor(Color.parseColor(mPreferences.getString("color", "")+ ""));

        }
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(mPreferences.getString("color", "") + ""));
        getSupportActionBar().setBackgroundDrawable(colorDrawable);
        ActionBar mActionBar = getSupportActionBar();
        LayoutInflater mInflater = LayoutInflater.from(this);
        // A custom view replaces the action bar title. Its noti row is hidden so that only the
        // title text shows.
        View mCustomView = mInflater.inflate(R.layout.noti, null);
        TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.noti1);
        LinearLayout layout = (LinearLayout) mCustomView.findViewById(R.id.noti);
        layout.setVisibility(View.GONE);
        mTitleTextView.setText("" + ss);
        mActionBar.setCustomView(mCustomView);
        mActionBar.setDisplayShowCustomEnabled(true);
        FrameLayout main=(FrameLayout)findViewById(R.id.mainframe);
        main.setBackgroundColor(Color.parseColor(mPreferences.getString("color", "")+ ""));
        LinearLayout main1=(LinearLayout)findViewById(R.id.framebottom);
        main1.setBackgroundColor(Color.parseColor(mPreferences.getString("color", "")+ ""));

        add = (LinearLayout) findViewById(R.id.linearadd);
        // "remo" set to "okremove" means ads are off. The banner area is hidden and no
        // interstitial is made, and onBackPressed takes the same branch on the same value.
        if(MainActivity.mPreferences.getString("remo","").equals("okremove"))
        {
            add.setVisibility(View.GONE);
        }
        else
        {
            // With ads on, the banner goes into the add area and an interstitial starts loading
            // now, so it may be ready when the user leaves.
            MainActivity.load_addFromMain1(add);
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            adRequest1 =new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest1);
        }

        // The database must be created before it is opened. A failure to create stops the activity
        // with an Error, and a failure to open is rethrown as it is.
        myDbHelper = new DataBaseHelper(this);

        try {
            myDbHelper.createDataBase();
            System.out.println("createDataBase");
        } catch (IOException ioe) {
            System.out.println(ioe+"Unable to create database");
            throw new Error("Unable to create database");
        }

        try {
            myDbHelper.openDataBase();
            System.out.println("openDataBase");

        } catch(SQLException sqle){
            throw sqle;
        }
        progress = (ProgressBar) findViewById(R.id.progressbar1);
        // The chronometer is only looked up; assign() keeps it hidden, because a review has no
        // clock.
        time =(Chronometer)findViewById(R.id.chronometer1);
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
        linercoans1=(LinearLayout)findViewById(R.id.linercoans1);
        txtcoques1=(TextView)findViewById(R.id.txtcoques1);
        txtcoques2=(TextView)findViewById(R.id.txtcoques2);
        edtcoans1=(EditText)findViewById(R.id.edtcoans1);
        edtcoans2=(EditText)findViewById(R.id.edtcoans2);
        btncoopt1=(Button)findViewById(R.id.btncoopt1);
        btncoopt2=(Button)findViewById(R.id.btncoopt2);
        btncoopt3=(Button)findViewById(R.id.btncoopt3);
        btncoopt4=(Button)findViewById(R.id.btncoopt4);
        btncoopt5=(Button)findViewById(R.id.btncoopt5);
        btncoopt6=(Button)findViewById(R.id.btncoopt6);
        predicate	=(PredicateLayoutUser)findViewById(R.id.predicate);
        linerpredicate=(LinearLayout)findViewById(R.id.linerpredicate);
        linerquestions=(LinearLayout)findViewById(R.id.linerquestions);
        txtheader=(TextView)findViewById(R.id.txtheader);
        txtquestion=(TextView)findViewById(R.id.txtquestions);
        txtlevel=(TextView)findViewById(R.id.txtlevel);
        choice1=(Button)findViewById(R.id.btnchoice1);
        choice2=(Button)findViewById(R.id.btnchoice2);
        choice3=(Button)findViewById(R.id.btnchoice3);
        choice4=(Button)findViewById(R.id.btnchoice4);
        preview=(Button)findViewById(R.id.btnpreviows);
        next=(Button)findViewById(R.id.btnnext);
        btnq=(TextView)findViewById(R.id.btnq);
        btna=(TextView)findViewById(R.id.btna);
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
        // Every answer widget starts hidden, and assign() shows only the ones the
        // current question type needs.
        doud.setVisibility(View.GONE);
        choice1.setVisibility(View.GONE);
        choice2.setVisibility(View.GONE);
        choice3.setVisibility(View.GONE);
        choice4.setVisibility(View.GONE);
        predicate.setVisibility(View.GONE);
        linerpredicate.setVisibility(View.GONE);
        linerquestions.setVisibility(View.GONE);
        txtmfans.setVisibility(View.INVISIBLE);
        // Option buttons get a tag from 1 to 4 and this activity as listener, whose onClick does
        // nothing, so pressing them changes nothing.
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
        // Answer fields are disabled, so the stored picks written into them later cannot be
        // edited.
        edtans1.setEnabled(false);
        edtans2.setEnabled(false);
        edtans3.setEnabled(false);
        edtans4.setEnabled(false);
        // The gap-fill boxes get the same treatment: touch goes to the empty onTouch and editing
        // is off.
        edtcoans1.setOnTouchListener(this);
        edtcoans2.setOnTouchListener(this);
        edtcoans1.setEnabled(false);
        edtcoans2.setEnabled(false);
        // The six gap-fill option buttons are tagged 1 to 6 and, like the others, are inert here.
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

        // A non-cancellable dialog covers the screen from onPreExecute until onPostExecute
        // dismisses it.
        final ProgressDialog pro=new ProgressDialog(this);
        pro.setMessage("Loading please wait....");
        pro.setCancelable(false);
        new AsyncTask<Void, Void, Void>() {
            // This first query runs on the UI thread. It must be done before doInBackground
            // starts, because the second query is built from its rows.
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                pro.show();
                db = myDbHelper.getReadableDatabase();
                // Selects the review rows of one attempt. The date and count are written into the
                // SQL text, with the count unquoted, while the test type and title are bound as
                // arguments. Ordering by id fixes the order that clickid, and through ord the
                // questions, will follow.
                c = db.rawQuery("select * from testreview where date='"+dat1+"' and count="+cou1+" and testtype=? and title=? order by id ", new String[] { qt, tit1 });

                System.out.println("select * from testreview where date='"+dat1+"' and count='"+cou1+" 'order by id");
                // The three arrays are sized to the row count and filled in cursor order, so index
                // i means the same row in all of them.
                id=new String[c.getCount()];
                uid=new String[c.getCount()];
                clickid=new String[c.getCount()];
                c.getCount();
                sss="";
                ord="";
                for (int i = 0; i < c.getCount(); i++) {
                    c.moveToPosition(i);
                    id[i] = c.getString(0);
                    uid[i] = c.getString(1);
                    clickid[i] = c.getString(2);
                    System.out.println("clickid----: " +clickid[i]);


                    // Example for uids 12 and 7: sss grows to " or uid='12' or uid='7'" and ord to
                    // ",uid='12' desc,uid='7' desc".
                    sss = sss  + " or uid='"+uid[i]+"'";
                    ord = ord  + ",uid='"+uid[i]+"' desc";
                    System.out.println("id----: " +id[i]);
                    System.out.println("ord ----: " +ord);


                }
                // Cutting three characters drops the leading "or" and keeps its trailing space,
                // and cutting one drops the leading comma. The example gives " uid='12' or
                // uid='7'" and "uid='12' desc,uid='7' desc".
                sss =sss.substring(3);
                ord =ord.substring(1);

                System.out.println("splite---------"+sss);
                System.out.println("splite---------"+ord);


                System.out.println("select * from questiontable where "+sss+" ORDER BY "+ord);


            }

            // Loads the questions on a worker thread. onPostExecute is the first place that may
            // read the arrays it fills.
            @Override
            protected Void doInBackground(Void... params) {

                db = myDbHelper.getReadableDatabase();
                // Each ORDER BY term is 1 for the row it names and 0 for others, so sorting by
                // them descending puts uid 12's row before uid 7's. That keeps questions[pos]
                // lined up with clickid[pos].
                c1 = db.rawQuery("select * from questiontable where "+sss+" ORDER BY "+ord+" ", null);

                // Arrays are sized to this cursor, which can hold fewer rows than the review if a
                // uid has no question row.
                topics_Id = new String[c1.getCount()];
                qtype = new String[c1.getCount()];
                header = new String[c1.getCount()];
                questions = new String[c1.getCount()];
                options = new String[c1.getCount()];
                answers =  new String[c1.getCount()];
                totalquestions=c1.getCount();
                System.out.println("count-------: " +totalquestions);
                // Columns 1 and 3 to 7 go into the arrays; column 2 is not read.
                for (int i = 0; i < c1.getCount(); i++)
                {
                    c1.moveToPosition(i);
                    topics_Id[i]=c1.getString(1);
                    qtype[i]=c1.getString(3);
                    header[i]=c1.getString(4);
                    questions[i]=c1.getString(5);
                    options[i]=c1.getString(6);
                    answers[i]=c1.getString(7);

                }


                return null;
            }

            // Back on the UI thread: close the dialog, then draw question 0 if any were found.
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                pro.dismiss();
                // With no rows nothing is drawn, and the screen stays as onCreate left it.
                if(totalquestions>0)
                {
                    assign();
                }

            }
        }.execute();



        // Both buttons move pos first and let assign() undo a step that goes out of range.
        preview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                pos--;
                assign();
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                pos++;
                assign();
            }
        });
    }
    /**
     * Draws the question at pos. It sets the previous button and clamps pos, then hides and resets
     * the shared widgets. After that the branch for the type code shows what that type needs and
     * colours the stored pick against the answer. An unknown type code leaves only the reset
     * state, the counter and the progress bar.
     */
    public void assign()
    {
        // Visibility is decided before clamping, and at pos 0 there is no earlier question to go
        // to.
        if(pos==0)
        {
            preview.setVisibility(View.INVISIBLE);
        }
        else
        {
            preview.setVisibility(View.VISIBLE);
        }


        // Going below zero is undone quietly. Going past the end undoes the step and leaves
        // through onBackPressed. Example: with 5 questions at pos 4, next makes pos 5, which goes
        // back to 4, and the results table opens.
        if (pos<0)
        {
            pos++;
            System.out.println("can not move previous");
        }
        else if(pos>=totalquestions){
            pos--;
            System.out.println("can not move next");
            onBackPressed();
        }
        else {
            // Reset shared by every type. Rows from the last draw are removed from predicate, and
            // the four choice buttons go back to the plain background and are not clickable.
            time.setVisibility(View.INVISIBLE);
            frameq.setVisibility(View.GONE);
            txtmfans.setVisibility(View.INVISIBLE);
            predicate.removeAllViews();
            predicate.setVisibility(View.GONE);
            linerpredicate.setVisibility(View.GONE);
            framechoice1.setVisibility(View.GONE);
            choice1.setVisibility(View.GONE);
            choice2.setVisibility(View.GONE);
            choice3.setVisibility(View.GONE);
            choice4.setVisibility(View.GONE);


            choice1.setBackgroundResource(R.drawable.listback_2);
            choice2.setBackgroundResource(R.drawable.listback_2);
            choice3.setBackgroundResource(R.drawable.listback_2);
            choice4.setBackgroundResource(R.drawable.listback_2);

            choice1.setClickable(false);
            choice2.setClickable(false);
            choice3.setClickable(false);
            choice4.setClickable(false);

            // Example: pos 2 of 10 shows "3/10" and fills the bar to step 3 of 10.
            txtlevel.setText((pos + 1) + "/" + totalquestions);
            progress.setMax(totalquestions);
            progress.setProgress(pos + 1);
            final String qty = qtype[pos];
            // True or false: the first two "$"-separated option parts label two buttons, and any
            // further parts are ignored.
            if (qty.equals("TF")) {
                frameq.setVisibility(View.GONE);
                frameques1.setVisibility(View.GONE);
                frameques2.setVisibility(View.GONE);
                frameques3.setVisibility(View.GONE);
                frameques4.setVisibility(View.GONE);
                frameoption1.setVisibility(View.GONE);
                frameoption2.setVisibility(View.GONE);
                linercoques.setVisibility(View.GONE);
                linercoques1.setVisibility(View.GONE);
                linercoques2.setVisibility(View.GONE);
                linercoans.setVisibility(View.GONE);
                predicate.setVisibility(View.GONE);
                linerpredicate.setVisibility(View.GONE);
                String tfoption = options[pos];
                String[] first = tfoption.split("\\$");
                int optlen = first.length;
                choice1.setVisibility(View.VISIBLE);
                choice2.setVisibility(View.VISIBLE);
                framechoice1.setVisibility(View.VISIBLE);
                linerquestions.setVisibility(View.VISIBLE);

                txtheader.setText(header[pos]);
                txtquestion.setText(questions[pos]);
                choice1.setText(first[0]);
                choice2.setText(first[1]);
                // A stored pick of "1" or "2" first paints that button wrong. The answer check
                // runs after it, so a correct pick has its wrong mark painted over as right, while
                // a wrong pick stays red next to the green answer.
                if (clickid[pos].equals("1"))
                {
                    choice1.setBackgroundResource(R.drawable.iw_rong);
                }
                else if  (clickid[pos].equals("2"))
                {
                    choice2.setBackgroundResource(R.drawable.iw_rong);
                }

                // The answer text is compared with each label ignoring case, and only the first
                // match is painted.
                String answer = answers[pos];
                if (answer.equalsIgnoreCase(choice1.getText().toString()))
                {
                    choice1.setBackgroundResource(R.drawable.iw_right);
                } else if (answer.equalsIgnoreCase(choice2.getText().toString()))
                {
                    choice2.setBackgroundResource(R.drawable.iw_right);
                }
            }
            else if (qty.equals("MC")) {
                // Multiple choice shows two or four buttons by option count. Any other count shows
                // no buttons, because framechoice1 stayed hidden from the reset.
                frameq.setVisibility(View.GONE);
                frameques1.setVisibility(View.GONE);
                frameques2.setVisibility(View.GONE);
                frameques3.setVisibility(View.GONE);
                frameques4.setVisibility(View.GONE);
                frameoption1.setVisibility(View.GONE);
                frameoption2.setVisibility(View.GONE);
                linercoques.setVisibility(View.GONE);
                linercoques1.setVisibility(View.GONE);
                linercoques2.setVisibility(View.GONE);
                linercoans.setVisibility(View.GONE);
                predicate.setVisibility(View.GONE);
                linerpredicate.setVisibility(View.GONE);
                int optlen1;
                String tfoption = options[pos];
                String[] first = tfoption.split("\\$");
                int optlen = first.length;
                String questext=questions[pos];
                // An empty question text hides the question row, leaving only the header.
                optlen1 =questext.length();
                if (optlen == 2) {


                    framechoice1.setVisibility(View.VISIBLE);
                    choice1.setVisibility(View.VISIBLE);
                    choice2.setVisibility(View.VISIBLE);

                    txtheader.setText(header[pos]);
                    if(optlen1>0)
                    {
                        linerquestions.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        linerquestions.setVisibility(View.GONE);
                    }
                    txtquestion.setText(questions[pos]);
                    choice1.setText(first[0]);
                    choice2.setText(first[1]);

                    // Same marking order as true or false: the pick is painted wrong first, then
                    // the answer is painted right over it.
                    if (clickid[pos].equals("1"))
                    {
                        choice1.setBackgroundResource(R.drawable.iw_rong);
                    }
                    else if  (clickid[pos].equals("2"))
                    {
                        choice2.setBackgroundResource(R.drawable.iw_rong);
                    }

                    String answer = answers[pos];
                    if (answer.equalsIgnoreCase(choice1.getText().toString()))
                    {
                        choice1.setBackgroundResource(R.drawable.iw_right);
                    } else if (answer.equalsIgnoreCase(choice2.getText().toString()))
                    {
                        choice2.setBackgroundResource(R.drawable.iw_right);
                    }
                }
                else if (optlen == 4) {

                    // Four options also show the second row of buttons, framechoice3.
                    framechoice1.setVisibility(View.VISIBLE);
                    framechoice3.setVisibility(View.VISIBLE);
                    choice1.setVisibility(View.VISIBLE);
                    choice2.setVisibility(View.VISIBLE);
                    choice3.setVisibility(View.VISIBLE);
                    choice4.setVisibility(View.VISIBLE);
                    if(optlen1>0)
                    {
                        linerquestions.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        linerquestions.setVisibility(View.GONE);
                    }
                    txtheader.setText(header[pos]);
                    txtquestion.setText(questions[pos]);
                    choice1.setText(first[0]);
                    choice2.setText(first[1]);
                    choice3.setText(first[2]);
                    choice4.setText(first[3]);

                    // Picks "1" to "4" map to the four buttons in order, and any other value
                    // leaves all four plain before the answer check.
                    if (clickid[pos].equals("1"))
                    {
                        choice1.setBackgroundResource(R.drawable.iw_rong);
                    }
                    else if  (clickid[pos].equals("2"))
                    {
                        choice2.setBackgroundResource(R.drawable.iw_rong);}
                    else if  (clickid[pos].equals("3"))
                    {
                        choice3.setBackgroundResource(R.drawable.iw_rong);}
                    else if  (clickid[pos].equals("4"))
                    {
                        choice4.setBackgroundResource(R.drawable.iw_rong);}

                    String answer = answers[pos];
                    if (answer.equalsIgnoreCase(choice1.getText().toString()))
                    {
                        choice1.setBackgroundResource(R.drawable.iw_right);
                    } else if (answer.equalsIgnoreCase(choice2.getText().toString()))
                    {
                        choice2.setBackgroundResource(R.drawable.iw_right);
                    }
                    else if (answer.equalsIgnoreCase(choice3.getText().toString()))
                    {
                        choice3.setBackgroundResource(R.drawable.iw_right);
                    }
                    else if (answer.equalsIgnoreCase(choice4.getText().toString()))
                    {
                        choice4.setBackgroundResource(R.drawable.iw_right);
                    }
                }

            }
            else if (qty.equals("MR")) {

                // MR turns each "$"-separated part of the question text into a checkbox row in
                // predicate, then colours the rows from the stored indices and the answer parts.
                frameq.setVisibility(View.GONE);
                frameques1.setVisibility(View.GONE);
                frameques2.setVisibility(View.GONE);
                frameques3.setVisibility(View.GONE);
                frameques4.setVisibility(View.GONE);
                frameoption1.setVisibility(View.GONE);
                frameoption2.setVisibility(View.GONE);
                linercoques.setVisibility(View.GONE);
                linercoques1.setVisibility(View.GONE);
                linercoques2.setVisibility(View.GONE);
                linercoans.setVisibility(View.GONE);
                linercoans1.setVisibility(View.GONE);
                linerquestions.setVisibility(View.GONE);
                predicate.setVisibility(View.VISIBLE);
                linerpredicate.setVisibility(View.VISIBLE);
                String tfoption = questions[pos];
                String[] ques = tfoption.split("\\$");
                int queslen = ques.length;
                System.out.println("MR----Questions lenth----:"+queslen);

                txtheader.setText(header[pos]);
                // k is a field, so this loop leaves it equal to the part count.
                but1 = new CheckBox[100];
                // One slot per row, later holding the row's own index if it was picked and -1 if
                // not.
                int []ansClicked= new int[queslen];
                for (k = 0; k < queslen; k++) {
                    but1[k] = new CheckBox(testreport.this);
                    but1[k].setText(" "+ques[k]);
                    but1[k].setPadding(0, 8, 0, 8);
                    but1[k].setTag(k);
                    but1[k].setTextColor(Color.BLACK);
                    but1[k].setBackgroundResource(R.drawable.defaulshape);
                    but1[k].setBackgroundColor(Color.TRANSPARENT);
                    but1[k].setButtonDrawable(R.drawable.transparentshape);
                    but1[k].setChecked(false);
                    but1[k].setOnClickListener(this);
                    predicate.addView(but1[k]);

                }

                // The stored selection drops its first character, then lists the chosen indices separated by commas
                String iwstorevalue = clickid[pos];
                iwstorevalue=iwstorevalue.substring(1);
                System.out.println("MR values ----------"+iwstorevalue);
                // Nothing was picked, so only the rows whose text equals an answer part turn
                // green, and the rest stay black.
                if(iwstorevalue.equals(""))
                {
                    System.out.println("come to else");
                    String tfoption1= answers[pos];
                    String[] answer = tfoption1.split("\\$");
                    int ansLen = answer.length;
                    for (int j=0;j<queslen;j++)
                    {


                        for (int i=0;i<ansLen;i++)
                        {

                            if(ques[j].equals(answer[i]))
                            {
                                but1[j].setTextColor(Color.parseColor("#5BDB6B"));
                                but1[j].setBackgroundResource(0);
                            }
                        }
                    }

                }
                else
                {
                    System.out.println("MR not sub ----------"+iwstorevalue);
                    System.out.println("MR sub ----------"+iwstorevalue);
                    // Example: question "a$b$c", answer "a$c" and remainder "0,1" give ansClicked
                    // {0, 1, -1}. Row a was picked and is an answer, so it is green. Row b was
                    // picked and is not, so it is red. Row c was not picked but is an answer, so
                    // it is green too.
                    String[] storevalue = iwstorevalue.split("\\,");
                    System.out.println("MR splite ----------"+storevalue);
                    int value = storevalue.length;
                    // -1 marks an unpicked row, and each stored index then marks its own slot.
                    for (int i1 = 0; i1 < queslen; i1++) {
                        ansClicked[i1] = -1;
                    }
                    for (int i2 = 0; i2 < value; i2++) {
                        System.out.println("MR loop ----------"+storevalue);
                        ansClicked[Integer.parseInt(storevalue[i2])] = Integer.parseInt(storevalue[i2]);
                    }

                    String tfoption1= answers[pos];
                    String[] answer = tfoption1.split("\\$");
                    int ansLen = answer.length;

                    for (int j = 0; j < queslen; j++)
                    {
                        System.out.println("i = " + j);
                        // For a picked row ansClicked[j] equals j, so the row's own text is looked
                        // up among the answer parts.
                        if(ansClicked[j] != -1)
                        {
                            int tmp = 0;
                            for (int i = 0; i < ansLen; i++)
                            {

                                if (ques[ansClicked[j]].equals(answer[i]))
                                {
                                    but1[j].setTextColor(Color.parseColor("#5BDB6B"));
                                    but1[j].setBackgroundResource(0);
                                    tmp = 1;
                                }
                            }
                            // tmp stays 0 when no answer part matched, which is what turns a
                            // picked row red.
                            if (tmp == 0)
                            {

                                but1[j].setTextColor(Color.parseColor("#EC3C3C"));
                                but1[j].setBackgroundResource(0);
                            }
                        }
                        else {
                            // An unpicked row that is an answer still turns green, so every
                            // correct row shows whatever was picked.
                            for (int i = 0; i < ansLen; i++) {

                                if (ques[j].equals(answer[i])) {
                                    but1[j].setTextColor(Color.parseColor("#5BDB6B"));
                                    but1[j].setBackgroundResource(0);
                                }

                            }
                        }

                    }

                }
            }
            else if (qty.equals("FB"))
            {
                // FB reuses the choice buttons as MC does, but the question row always shows and
                // its "$" marks turn into spaces.
                frameq.setVisibility(View.GONE);
                frameques1.setVisibility(View.GONE);
                frameques2.setVisibility(View.GONE);
                frameques3.setVisibility(View.GONE);
                frameques4.setVisibility(View.GONE);
                frameoption1.setVisibility(View.GONE);
                frameoption2.setVisibility(View.GONE);
                linercoques.setVisibility(View.GONE);
                linercoques1.setVisibility(View.GONE);
                linercoques2.setVisibility(View.GONE);
                linercoans.setVisibility(View.GONE);
                predicate.setVisibility(View.GONE);
                linerpredicate.setVisibility(View.GONE);

                String tfoption = options[pos];
                String[] first = tfoption.split("\\$");
                int optlen = first.length;
                if (optlen == 2) {

                    choice1.setVisibility(View.VISIBLE);
                    choice2.setVisibility(View.VISIBLE);
                    framechoice1.setVisibility(View.VISIBLE);
                    txtheader.setText(header[pos]);
                    String fbques=questions[pos];
                    linerquestions.setVisibility(View.VISIBLE);
                    // Example: "She $ a doctor" is shown as "She   a doctor", with the gap left as
                    // blank space.
                    fbques = fbques.replace("$", " ");
                    txtquestion.setText(fbques);
                    choice1.setText(first[0]);
                    choice2.setText(first[1]);
                    // A pick of "1" or "2" is marked wrong before the answer is marked right, so a
                    // correct pick ends up green.
                    if (clickid[pos].equals("1"))
                    {
                        choice1.setBackgroundResource(R.drawable.iw_rong);
                    }
                    else if  (clickid[pos].equals("2"))
                    {
                        choice2.setBackgroundResource(R.drawable.iw_rong);
                    }

                    String answer = answers[pos];
                    if (answer.equalsIgnoreCase(choice1.getText().toString()))
                    {
                        choice1.setBackgroundResource(R.drawable.iw_right);
                    } else if (answer.equalsIgnoreCase(choice2.getText().toString()))
                    {
                        choice2.setBackgroundResource(R.drawable.iw_right);
                    }
                }
                else if (optlen == 4) {


                    // Four options show both rows of buttons, labelled from the first four option
                    // parts in order.
                    choice1.setVisibility(View.VISIBLE);
                    choice2.setVisibility(View.VISIBLE);
                    choice3.setVisibility(View.VISIBLE);
                    choice4.setVisibility(View.VISIBLE);
                    framechoice1.setVisibility(View.VISIBLE);
                    framechoice3.setVisibility(View.VISIBLE);
                    txtheader.setText(header[pos]);
                    String fbques=questions[pos];
                    linerquestions.setVisibility(View.VISIBLE);
                    fbques = fbques.replace("$", " ");
                    txtquestion.setText(fbques);
                    choice1.setText(first[0]);
                    choice2.setText(first[1]);
                    choice3.setText(first[2]);
                    choice4.setText(first[3]);

                    // Picks "1" to "4" map to the buttons in order, and the answer check below
                    // paints over a correct one.
                    if (clickid[pos].equals("1"))
                    {
                        choice1.setBackgroundResource(R.drawable.iw_rong);
                    }
                    else if  (clickid[pos].equals("2"))
                    {
                        choice2.setBackgroundResource(R.drawable.iw_rong);}
                    else if  (clickid[pos].equals("3"))
                    {
                        choice3.setBackgroundResource(R.drawable.iw_rong);}
                    else if  (clickid[pos].equals("4"))
                    {
                        choice4.setBackgroundResource(R.drawable.iw_rong);}

                    String answer = answers[pos];
                    if (answer.equalsIgnoreCase(choice1.getText().toString()))
                    {
                        choice1.setBackgroundResource(R.drawable.iw_right);
                    } else if (answer.equalsIgnoreCase(choice2.getText().toString()))
                    {
                        choice2.setBackgroundResource(R.drawable.iw_right);
                    }
                    else if (answer.equalsIgnoreCase(choice3.getText().toString()))
                    {
                        choice3.setBackgroundResource(R.drawable.iw_right);
                    }
                    else if (answer.equalsIgnoreCase(choice4.getText().toString()))
                    {
                        choice4.setBackgroundResource(R.drawable.iw_right);
                    }

                }


            }
            else if (qty.equals("IW")) {
                frameq.setVisibility(View.GONE);
                frameques1.setVisibility(View.GONE);
                frameques2.setVisibility(View.GONE);
                frameques3.setVisibility(View.GONE);
                frameques4.setVisibility(View.GONE);
                frameoption1.setVisibility(View.GONE);
                frameoption2.setVisibility(View.GONE);
                linercoques.setVisibility(View.GONE);
                linercoques1.setVisibility(View.GONE);
                linercoques2.setVisibility(View.GONE);
                linercoans.setVisibility(View.GONE);
                linercoans1.setVisibility(View.GONE);
                linerquestions.setVisibility(View.GONE);
                predicate.setVisibility(View.VISIBLE);
                linerpredicate.setVisibility(View.VISIBLE);

                String tfoption = questions[pos];
                String[] ques = tfoption.split("\\$");
                int queslen = ques.length;
                System.out.println("IW----Questions lenth----:"+queslen);
                txtheader.setText(header[pos]);
                but = new CheckBox[100];
                int []ansClicked= new int[queslen];
                for (k = 0; k < queslen; k++) {

                    but[k] = new CheckBox(testreport.this);
                    but[k].setText(" "+ques[k]);
                    but[k].setPadding(0, 8, 0, 8);
                    but[k].setTag(k);
                    but[k].setTextColor(Color.BLACK);
                    but[k].setBackgroundResource(R.drawable.defaulshape);
                    but[k].setBackgroundColor(Color.TRANSPARENT);
                    but[k].setButtonDrawable(R.drawable.transparentshape);
                    but[k].setChecked(false);
                    but[k].setOnClickListener(this);
                    predicate.addView(but[k]);

                }

                String iwstorevalue = clickid[pos];
                iwstorevalue=iwstorevalue.substring(1);

                System.out.println("IW iwstored ----------"+iwstorevalue);
                if(iwstorevalue.equals(""))
                {
                    System.out.println("come to else");
                    String tfoption1= answers[pos];
                    String[] answer = tfoption1.split("\\$");
                    int ansLen = answer.length;
                    for (int j=0;j<queslen;j++)
                    {


                        for (int i=0;i<ansLen;i++)
                        {

                            if(ques[j].equals(answer[i]))
                            {
                                but[j].setTextColor(Color.parseColor("#5BDB6B"));
                                but[j].setBackgroundResource(0);
                            }
                        }
                    }

                }
                else
                {
                    System.out.println("IW iwstored one ----------"+iwstorevalue);
                    System.out.println("IW iwstored two ----------"+iwstorevalue);
                    String[] storevalue = iwstorevalue.split("\\,");
                    System.out.println("IW first ----------"+storevalue);
                    int value = storevalue.length;
                    for (int i1 = 0; i1 < queslen; i1++) {
                        ansClicked[i1] = -1;
                    }
                    for (int i2 = 0; i2 < value; i2++) {
                        System.out.println("IW loop ----------"+storevalue);
                        ansClicked[Integer.parseInt(storevalue[i2])] = Integer.parseInt(storevalue[i2]);
                    }

                    String tfoption1= answers[pos];
                    String[] answer = tfoption1.split("\\$");
                    int ansLen = answer.length;

                    for (int j = 0; j < queslen; j++)
                    {
                        System.out.println("i = " + j);
                        if(ansClicked[j] != -1)
                        {
                            int tmp = 0;
                            for (int i = 0; i < ansLen; i++)
                            {

                                if (ques[ansClicked[j]].equals(answer[i]))
                                {
                                    but[j].setTextColor(Color.parseColor("#5BDB6B"));
                                    but[j].setBackgroundResource(0);
                                    tmp = 1;
                                }
                            }
                            if (tmp == 0)
                            {

                                but[j].setTextColor(Color.parseColor("#EC3C3C"));
                                but[j].setBackgroundResource(0);
                            }
                        }
                        else {
                            for (int i = 0; i < ansLen; i++) {

                                if (ques[j].equals(answer[i])) {
                                    but[j].setTextColor(Color.parseColor("#5BDB6B"));
                                    but[j].setBackgroundResource(0);
                                }

                            }
                        }

                    }

                }
            }
            else if (qty.equals("MF"))
            {
                // Read-only as in practice: the four question parts, the stored pick (clickid,
                // "$"-joined) in the fields, each marked against the answer part at its position.
                linercoques.setVisibility(View.GONE);
                linerquestions.setVisibility(View.GONE);
                framechoice3.setVisibility(View.GONE);
                frameoption1.setVisibility(View.GONE);
                frameoption2.setVisibility(View.GONE);
                txtheader.setText(header[pos]);
                frameq.setVisibility(View.VISIBLE);
                btna.setText("Answer");
                btnq.setText("Question");
                // Questions, answers and the stored pick are split on "$" the same way, so part i
                // of each belongs to field i.
                String[] ques1=questions[pos].split("\\$");
                String[] ans1=answers[pos].split("\\$");
                String[] que1=clickid[pos].split("\\$");
                FrameLayout[] frames={frameques1,frameques2,frameques3,frameques4};
                TextView[] quesviews={btnques1,btnques2,btnques3,btnques4};
                EditText[] ansviews={edtans1,edtans2,edtans3,edtans4};
                boolean allright=true;
                for (int i=0;i<4;i++)
                {
                    frames[i].setVisibility(View.VISIBLE);
                    quesviews[i].setText(ques1[i]);
                    ansviews[i].setText(""+que1[i]);
                    // Each field is checked on its own and ignores case, so "An" matches "an".
                    boolean right=que1[i].equalsIgnoreCase(ans1[i]);
                    ansviews[i].setBackgroundResource(right ? R.drawable.iw_right : R.drawable.iw_rong);
                    // allright stays true only if all four parts matched.
                    allright=allright && right;
                }
                // On any miss the answers are listed with their positions, e.g. "1.an,2.a,3.an,4.a".
                if(!allright)
                {
                    txtmfans.setVisibility(View.VISIBLE);
                    txtmfans.setText("1."+ans1[0]+",2."+ans1[1]+",3."+ans1[2]+",4."+ans1[3]);
                }
            }
            else if (qty.equals("CO"))
            {
                // CO shows the two prompt parts around one or two text boxes that hold the stored
                // pick, with the option rows hidden.
                predicate.setVisibility(View.GONE);
                linerpredicate.setVisibility(View.GONE);
                framechoice1.setVisibility(View.GONE);
                framechoice3.setVisibility(View.GONE);
                linerquestions.setVisibility(View.GONE);
                frameques1.setVisibility(View.GONE);
                frameques2.setVisibility(View.GONE);
                frameques3.setVisibility(View.GONE);
                frameques4.setVisibility(View.GONE);
                frameoption1.setVisibility(View.GONE);
                frameoption2.setVisibility(View.GONE);
                predicate.setVisibility(View.GONE);
                linerpredicate.setVisibility(View.GONE);

                txtheader.setText(header[pos]);
                // Parts 0 and 1 of the question become the text before and after the gaps.
                String coques=questions[pos];
                String[] coques1=coques.split("\\$");
                // The prompt labels take the parts before and after the gaps. The option rows
                // linercoques1 and linercoques2 are hidden just below.
                txtcoques1.setText(coques1[0]);
                txtcoques2.setText(coques1[1]);
                linercoques.setVisibility(View.VISIBLE);
                linercoques1.setVisibility(View.GONE);
                linercoques2.setVisibility(View.GONE);
                linercoans.setVisibility(View.VISIBLE);
                edtcoans1.setVisibility(View.GONE);
                edtcoans2.setVisibility(View.GONE);


                String coans=answers[pos];
                String[] coans1=coans.split("\\$");
                // The number of answer parts decides how many boxes show.
                int coans11=coans1.length;


                // The boxes are filled from the stored pick (clickid, "$"-joined like the answer).
                // An answer with one part fills one box and two parts fill both. Three or more
                // parts leave both boxes hidden.
                if(coans11==1)
                {
                    edtcoans1.setVisibility(View.VISIBLE);
                    edtcoans1.setTag("");
                    String que=clickid[pos];
                    String[] que1=que.split("\\$");
                    edtcoans1.setText(""+que1[0]);
                }
                else if (coans11==2)
                {
                    edtcoans1.setVisibility(View.VISIBLE);
                    edtcoans2.setVisibility(View.VISIBLE);
                    edtcoans1.setTag("");
                    edtcoans2.setTag("");
                    String que=clickid[pos];
                    String[] que1=que.split("\\$");
                    edtcoans1.setText(""+que1[0]);
                    edtcoans2.setText(""+que1[1]);
                }




                // The answer is split again here, and its part count again picks the one-box or
                // two-box check.
                String ques=answers[pos];
                String[] ques1=ques.split("\\$");
                if(ques1.length==1) {
                    // A filled box is also made unfocusable, in addition to being disabled in
                    // onCreate.
                    if (edtcoans1.getText().length()!=0) {


                        edtcoans1.setEnabled(false);
                        edtcoans1.setFocusable(false);
                    }
                    if (edtcoans1.getText().toString().equalsIgnoreCase(ques1[0]))
                    {
                        edtcoans1.setBackgroundResource(R.drawable.iw_right);
                    }
                    else {
                        edtcoans1.setBackgroundResource(R.drawable.iw_rong);
                        // A wrong answer shows the right one, as when it was answered.
                        txtmfans.setVisibility(View.VISIBLE);
                        txtmfans.setText("1."+ques1[0]);
                    }
                }
                // With two parts each box is marked on its own, so one can be green and the other
                // red.
                if(ques1.length==2)
                {
                    // Both boxes are locked only when both hold text.
                    if (edtcoans1.getText().length()!=0 && edtcoans2.getText().length()!=0) {


                        edtcoans1.setEnabled(false);
                        edtcoans2.setEnabled(false);
                        edtcoans1.setFocusable(false);
                        edtcoans2.setFocusable(false);
                    }
                    if (edtcoans1.getText().toString().equalsIgnoreCase(ques1[0]))
                    {
                        edtcoans1.setBackgroundResource(R.drawable.iw_right);
                    }
                    else {
                        edtcoans1.setBackgroundResource(R.drawable.iw_rong);
                    }
                    if (edtcoans2.getText().toString().equalsIgnoreCase(ques1[1]))
                    {
                        edtcoans2.setBackgroundResource(R.drawable.iw_right);

                    }
                    else {
                        edtcoans2.setBackgroundResource(R.drawable.iw_rong);


                    }
                    // If either box is wrong, the full answer is shown.
                    if (!edtcoans1.getText().toString().equalsIgnoreCase(ques1[0]) || !edtcoans2.getText().toString().equalsIgnoreCase(ques1[1]))
                    {
                        txtmfans.setVisibility(View.VISIBLE);
                        // Example: answer "is$are" shows "1.is2.are", with no separator between
                        // the parts.
                        txtmfans.setText("1."+ques1[0]+"2."+ques1[1]);
                    }
                }

            }



        }
    }
    /**
     * Leaves for testreporttable, finishing this screen first so that back from there does not
     * return here. With ads on, a loaded interstitial is shown and the move waits for it to close.
     * If it is not loaded yet, the move happens at once.
     */
    @Override
    public void onBackPressed() {

        // Ads are off, so interstitialAd was never made and is not touched.
        if(MainActivity.mPreferences.getString("remo","").equals("okremove"))
        {
            Intent sma = new Intent(this, testreporttable.class);
            finish();
            startActivity(sma);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        }
        else {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
                // The listener is set right after show(), and the move to the table happens in
                // onAdClosed.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        Intent sma = new Intent(testreport.this, testreporttable.class);
                        finish();
                        startActivity(sma);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                    }
                });
            } else {
                // Interstitial not ready: go straight to the table without waiting.
                Intent sma = new Intent(this, testreporttable.class);
                finish();
                startActivity(sma);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }


        }

    }

    /**
     * Returning false leaves each touch to the view's own handling.
     */
    public boolean onTouch(View arg0, MotionEvent arg1) {

        return false;
    }
    /**
     * Shared listener for the option buttons and the checkbox rows; a click here does nothing.
     */
    @Override
    public void onClick(View arg0) {


    }


    /**
     * Starts a fresh countdown timer each time the screen comes to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        timee();

    }
    /**
     * Stops the timer while the screen is away, so the count only runs while it is shown.
     */
    public void onPause() {
        super.onPause();
        t1.cancel();
    }
    // Counts the shared "randomtime" value down once per second until it reaches zero
    public void timee() {

        // First tick after one second and then every second, on the Timer's own thread rather than
        // the UI thread.
        t1 = new Timer();
        t1.scheduleAtFixedRate(new TimerTask() {

                                   public void run() {


                                       // The value is read again on each tick, so a change stored
                                       // elsewhere is picked up. Example: 3 becomes 2, 1 and 0
                                       // over three ticks, and the fourth tick finds 0.
                                       t = MainActivity.mPreferences.getInt("randomtime", 0);
                                       if (t > 0) {
                                           t--;
                                           System.out.println("times---" + t);
                                           MainActivity.sharedPrefAddInt("randomtime", t, MainActivity.mPreferences);
                                       } else {
                                           // At zero, randomtime1 is set to 1 and the timer stops
                                           // itself, so the flag is written once per run.
                                           MainActivity.sharedPrefAddInt("randomtime1", 1, MainActivity.mPreferences);
                                           t1.cancel();
                                       }
                                   }
                               }
                , 1000, 1000);
    }
/**
 * Back goes through onBackPressed and the menu key is swallowed. The home key cancels the timer,
 * and other keys get the default handling.
 */
public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean keyResult;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            keyResult = false;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
        // Returning true marks the menu key as handled, so nothing further runs for it.
        keyResult = true;
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
        // Any exception from cancelling is caught, and it only prints an empty line.
        try {
        t1.cancel();
        } catch (Exception e) {
            System.out.println();
        }
        keyResult = false;
        } else {
        keyResult = super.onKeyDown(keyCode, event);
        }
        return keyResult;
        }

}
