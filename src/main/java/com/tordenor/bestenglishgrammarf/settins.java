/*
 * Settings screen for the daily-test options: two checkboxes whose state lives in the dailytest
 * table, plus a reminder time and a daily question count kept in the "gram" preferences. onCreate
 * applies a stored color to the bars and the main frame, shows or hides the ad container and
 * prepares the database. It then loads the current values into the views before wiring their
 * listeners. Picking a time stores it and restarts the reminder through wordday, while the seek
 * bar stores the question count when a drag ends. Like the lesson screen, it runs the one-second
 * randomtime countdown while resumed.
 */
package com.tordenor.bestenglishgrammarf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.io.IOException;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class settins extends ActionBarActivity implements CompoundButton.OnCheckedChangeListener {
    DataBaseHelper myDbHelper;
    SQLiteDatabase db;
    Cursor cv1;
    CheckBox dailycheck, notification;
    SeekBar dailyseekbar;
    int min = 5, max = 50;
    TextView txtminimum, txtmaximum, txttotalquestions, txttimes;
    /**
     * Id passed to showDialog and matched in onCreateDialog.
     */
    static final int TIME_DIALOG_ID = 0;
    /**
     * variables to store the currently selected time
     */
    private int hour1;
    private int minute1;
    String atime, aTime, min1;
    String amorpm;

    LinearLayout add;
    Button save;
    SharedPreferences gram;
    SharedPreferences.Editor edit1;
    SharedPreferences mPreferences;

    /**
     * Stored reminder hour (0 to 23) and minute, defaulting to 08:00; they are copied into hour1
     * and minute1 each time the time view is tapped.
     */
    int checked, selectedHour1, selectedMinute1;

    /**
     * Daily question count, 5 to 50 through the seek bar, defaulting to 10.
     */
    int dlyqno;

    Timer t1;
    int t;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);

        mPreferences = getSharedPreferences("", MODE_PRIVATE);

        // setStatusBarColor exists only from API 21, so only the status bar is limited to Lollipop
        // and later; the action bar and main frame below get the same stored color on every
        // version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("" + mPreferences.getString("color", "")));
        }

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // stored color value must be a valid color string.
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("" + mPreferences.getString("color", "")));
        ActionBar b = getSupportActionBar();
        b.setBackgroundDrawable(colorDrawable);

        ActionBar mActionBar = getSupportActionBar();
        LayoutInflater mInflater = LayoutInflater.from(this);

        // A custom action bar view replaces the title: its noti row is hidden and only the title
        // text is shown.
        View mCustomView = mInflater.inflate(R.layout.noti, null);
        TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.noti1);
        LinearLayout main = (LinearLayout) mCustomView.findViewById(R.id.noti);
        main.setVisibility(View.GONE);
        mTitleTextView.setText("Settings");

        mActionBar.setCustomView(mCustomView);
        mActionBar.setDisplayShowCustomEnabled(true);

        FrameLayout mainf = (FrameLayout) findViewById(R.id.mainframe);
        mainf.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));

        add = (LinearLayout) findViewById(R.id.linearadd);

        // When remo equals okremove the ad container is hidden; otherwise the container is handed
        // to MainActivity.load_addFromMain1.
        if (MainActivity.mPreferences.getString("remo", "").equals("okremove")) {
            add.setVisibility(View.GONE);
        } else {
            MainActivity.load_addFromMain1(add);
        }

        gram = getSharedPreferences("gram", Context.MODE_PRIVATE);
        checked = gram.getInt("checked", 1);
        selectedHour1 = gram.getInt("selectedHour1", 8);
        selectedMinute1 = gram.getInt("selectedMinute1", 0);
        dlyqno = gram.getInt("dlyqno", 10);
        // Formatted 12-hour text saved by the time picker; when it is absent, the view shows the
        // 08:00 AM default, which matches the hour and minute defaults.
        atime = gram.getString("atime", "");
        edit1 = gram.edit();

        myDbHelper = new DataBaseHelper(this);
        // createDataBase and then openDataBase must run before the dailytest queries below; an
        // IOException ends the activity with an Error.
        try {
            myDbHelper.createDataBase();
            System.out.println("createDataBase");
        } catch (IOException ioe) {
            System.out.println(ioe + "Unable to create database");
            throw new Error("Unable to create database");
        }

        try {
            myDbHelper.openDataBase();
            System.out.println("openDataBase");
        } catch (SQLException sqle) {
            throw sqle;
        }

        dailycheck = (CheckBox) findViewById(R.id.dailycheck);
        notification = (CheckBox) findViewById(R.id.notificationcheck);
        txttimes = (TextView) findViewById(R.id.txttimes);
        txttotalquestions = (TextView) findViewById(R.id.txttotalques);
        txtminimum = (TextView) findViewById(R.id.txtminimum);
        txtmaximum = (TextView) findViewById(R.id.txtmaximum);

        dailyseekbar = (SeekBar) findViewById(R.id.dailyseek);

        if (!atime.equals("")) {
            txttimes.setText("" + atime);
        } else {
            txttimes.setText("08:00 AM");
        }
        db = myDbHelper.getReadableDatabase();
        // A checkbox is shown checked only when exactly one row has its flag set to '1'; zero rows
        // or several rows both show it unchecked.
        cv1 = db.rawQuery("select dailycheck from dailytest where dailycheck='1'", null);
        if (cv1.getCount() == 1) {
            dailycheck.setChecked(true);
        } else {
            dailycheck.setChecked(false);
        }

        db = myDbHelper.getReadableDatabase();
        Cursor cv = db.rawQuery("select notification from dailytest where notification='1'", null);
        if (cv.getCount() == 1) {
            notification.setChecked(true);
        } else {
            notification.setChecked(false);
        }

        // Each toggle rewrites the flag on every dailytest row, keeping the table in one state;
        // the setChecked call inside the listener repeats the current state, so it does not fire
        // the listener again.
        notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton cb, boolean on) {

                if (on) {
                    notification.setChecked(true);
                    db = myDbHelper.getWritableDatabase();
                    db.execSQL("UPDATE dailytest SET notification='1' ;");

                } else {
                    notification.setChecked(false);
                    db = myDbHelper.getWritableDatabase();
                    db.execSQL("UPDATE dailytest SET notification='0' ;");
                }
            }
        });

        dailycheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton cb, boolean on) {

                if (on) {
                    dailycheck.setChecked(true);
                    db = myDbHelper.getWritableDatabase();
                    db.execSQL("UPDATE dailytest SET dailycheck='1' ;");

                } else {
                    dailycheck.setChecked(false);
                    db = myDbHelper.getWritableDatabase();
                    db.execSQL("UPDATE dailytest SET dailycheck='0' ;");
                }
            }
        });

        txttimes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Seeds the picker with the stored 24-hour time before the dialog opens.
                hour1 = selectedHour1;
                minute1 = selectedMinute1;
                showDialog(TIME_DIALOG_ID);
            }
        });

        // A range of 0 to 45 maps to 5 to 50 questions.
        dailyseekbar.setMax(45);
        // progress is the question count minus the minimum of 5
        dailyseekbar.setProgress(dlyqno - 5);
        // Both labels start at the stored count; the maximum label is set to 50 only once the bar
        // moves.
        txtminimum.setText("" + dlyqno);
        txttotalquestions.setText("" + dlyqno);

        dailyseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekbar, int progress, boolean fromTouch) {
                // Example: progress 15 gives 20 questions. While dragging, only the labels update.
                dlyqno = progress + 5;

                txtminimum.setText("" + dlyqno);
                txtmaximum.setText("50");
                txttotalquestions.setText("" + dlyqno);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                txtminimum.setText("" + dlyqno);
                txtmaximum.setText("50");
                txttotalquestions.setText("" + dlyqno);

                // The count is saved only when the drag ends, not on every intermediate step.
                edit1.putInt("dlyqno", dlyqno);
                edit1.commit();
            }
        });

    }


    /**
     * Converts the picked 24-hour time to 12-hour text for display and storage, while saving the
     * raw 24-hour hour and minute for the alarm. Examples: 0:05 becomes 12:05 AM, 12:30 becomes
     * 12:30 PM, 14:07 becomes 2:07 PM and 9:00 becomes 9:00 AM.
     */
    private TimePickerDialog.OnTimeSetListener timePickerListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int selectedHour,
                              int selectedMinute) {
            hour1 = selectedHour;
            minute1 = selectedMinute;


            System.out.println("hour : " + hour1);
            System.out.println("minute : " + minute1);
            System.out.println("hour : " + selectedHour);
            System.out.println("minute : " + selectedMinute);

            String timeSet;
            if (selectedHour > 12) {
                hour1 = hour1 - 12;
                timeSet = "PM";
            } else if (hour1 == 0) {
                hour1 = hour1 + 12;
                timeSet = "AM";
            } else if (hour1 == 12) {
                timeSet = "PM";
            } else {
                timeSet = "AM";
            }

            // Pads single-digit minutes, so 7 shows as 07.
            if (minute1 < 10) {
                min1 = "0" + minute1;
            } else {
                min1 = String.valueOf(minute1);
            }


            aTime = hour1 + ":" + min1 + " " + timeSet;
            txttimes.setText("  " + aTime + "  ");
            if (min1 != null) {
                edit1.putString("atime", aTime);
                edit1.putInt("selectedHour1", selectedHour);
                edit1.putInt("selectedMinute1", selectedMinute);
                // commit writes synchronously, so startRepeatingTimer below reads the new hour and
                // minute from gram.
                edit1.commit();
            }

            // Cancels any existing reminder before arming one for the new time.
            cancelRepeatingTimer();
            startRepeatingTimer();

        }
    };

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case TIME_DIALOG_ID:
                // The final false selects 12-hour mode with an AM/PM control, matching the 12-hour
                // text shown in txttimes.
                return new TimePickerDialog(this, timePickerListener, hour1, minute1,
                        false);
        }
        return null;
    }


    /**
     * Reads the saved hour and minute (default 08:00) from gram and hands them to wordday: as
     * strings to armTodayOrTomo, whose result goes to settime along with the same numbers. A
     * ParseException is only printed, and in that case no reminder is set.
     */
    public void startRepeatingTimer() {
        int selectedHour1 = gram.getInt("selectedHour1", 8);
        int selectedMinute1 = gram.getInt("selectedMinute1", 0);

        System.out.println("time-----set");
        System.out.println(selectedHour1 + "+++++++" + selectedMinute1);
        Context context = getApplicationContext();
        wordday alarm = new wordday();
        if (alarm != null) {
            try {
                alarm.settime(context, wordday.armTodayOrTomo(String.valueOf(selectedHour1), String.valueOf(selectedMinute1)), selectedHour1, selectedMinute1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Asks wordday to cancel its alarm, using the application context.
     */
    public void cancelRepeatingTimer() {
        Context context = getApplicationContext();
        wordday alarm = new wordday();
        if (alarm != null) {
            alarm.CancelAlarm(context);
        }
    }

    /**
     * Schedules a one-shot RTC_WAKEUP broadcast to wordday at the saved hour and minute with
     * seconds zeroed, on today's date plus val days. Example: a saved 21:30 with val 1 gives
     * tomorrow at 21:30:00; val 0 keeps today even if that time has already passed.
     */
    public void setalarm(int val) {
        int selectedHour1 = gram.getInt("selectedHour1", 8);
        int selectedMinute1 = gram.getInt("selectedMinute1", 0);
        Intent intent = new Intent(this, wordday.class);
        // FLAG_CANCEL_CURRENT cancels any existing pending intent with the same request code and
        // intent before creating this one.
        PendingIntent sender = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // Get the AlarmManager service
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, selectedHour1);
        calendar.set(Calendar.MINUTE, selectedMinute1);
        calendar.set(Calendar.SECOND, 0);
        if (val != 0) {
            calendar.add(Calendar.DAY_OF_MONTH, val);
        }
        am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
        System.out.println("Reset alarm");
    }

    public void cnclalarm() {
        // Builds an intent matching the one in setalarm (same target, request code 0) so that
        // AlarmManager.cancel removes that alarm.
        Intent intent = new Intent(this, wordday.class);
        PendingIntent sender = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        am.cancel(sender);
        System.out.println("Cancel alarm");
    }

    /**
     * Utility method that deals with single digit minutes
     */
    private static String pad(int c) {
        if (c >= 10)
            return String.valueOf(c);
        else
            return "0" + String.valueOf(c);
    }


    @Override
    public void onBackPressed() {
        // Values are already saved as they change, so leaving only shows a toast, returns to
        // MainActivity and finishes this screen.
        Toast.makeText(getBaseContext(), "Settings Saved", Toast.LENGTH_SHORT).show();
        Intent sma = new Intent(this, MainActivity.class);
        finish();
        startActivity(sma);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        timee();
    }

    @Override
    public void onPause() {
        super.onPause();
        t1.cancel();
    }

    /**
     * The same countdown as the lesson screen: each second, randomtime in MainActivity's
     * preferences drops by one, and at 0 randomtime1 is set to 1 and the timer stops. It is
     * restarted in onResume and cancelled in onPause.
     */
    public void timee() {
        t1 = new Timer();
        t1.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                t = MainActivity.mPreferences.getInt("randomtime", 0);
                if (t > 0) {
                    t = t - 1;
                    System.out.println("times---" + t);
                    MainActivity.sharedPrefAddInt("randomtime", t, MainActivity.mPreferences);
                } else {
                    MainActivity.sharedPrefAddInt("randomtime1", 1, MainActivity.mPreferences);
                    t1.cancel();
                }
            }
        }, 1000, 1000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean functionResult;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            functionResult = false;
            onBackPressed();
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            functionResult = true;
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            try {
                t1.cancel();
            } catch (Exception ex) {
                System.out.println();
            }
            functionResult = false;
        } else {
            functionResult = super.onKeyDown(keyCode, event);
        }
        return functionResult;
    }
}
