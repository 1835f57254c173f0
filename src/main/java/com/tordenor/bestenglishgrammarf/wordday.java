/*
 * Runs as a broadcast receiver for both the boot broadcast and its own daily alarm. On any
 * delivery except boot, it reads the local database and may post a notification that opens the
 * daily test. Whatever the trigger, it then re-arms a daily repeating alarm at the hour and minute
 * stored in the "gram" preferences. The alarm's intent targets this same receiver, so each
 * delivery schedules the next one, and rebooting re-registers the alarm.
 */
package com.tordenor.bestenglishgrammarf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.format.Time;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class wordday extends BroadcastReceiver {
	public static final String ONE_TIME = "onetime";
	Cursor cv1;
	DataBaseHelper myDbHelper;
	SQLiteDatabase db;
	Cursor cv11;

	Calendar cal;
	SimpleDateFormat sdf;

	String strDate, str = "";
	SharedPreferences gram;
	SharedPreferences.Editor edit1;
	int checked, dlyqno;
    String amorpm;
	Context context;

	@Override
	public void onReceive(Context context, Intent intent) {

		gram = context.getSharedPreferences("gram", Context.MODE_PRIVATE);
		checked = gram.getInt("checked", 1);
		dlyqno = gram.getInt("dlyqno", 5);
		edit1 = gram.edit();

		myDbHelper = new DataBaseHelper(context);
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

		Boolean isBooted = false;
		String action = intent.getAction();
		if (action != null) {
			if (action.equalsIgnoreCase("android.intent.action.BOOT_COMPLETED"))
				isBooted = true;
		}

		// The variable isBooted will true if launched by the BOOT_COMPLETED
		// Intent and false otherwise.
		if (!isBooted) {
			try {

				db = myDbHelper.getReadableDatabase();

				// A notification is wanted only when exactly one dailytest row has dailycheck '1'.
				cv1 = db.rawQuery("select dailycheck from dailytest where dailycheck='1'", null);
				cal = Calendar.getInstance();

				sdf = new SimpleDateFormat("dd/MM/yyyy");
				// The daily_save date column is compared as text, so saved dates must use this
				// same day/month/four-digit-year form to match.
				strDate = sdf.format(cal.getTime());
				db = myDbHelper.getReadableDatabase();

				cv11 = db.rawQuery("select * from daily_save  where date='" + strDate + "'", null);
				System.out.println("cv11----" + cv11.getCount());
				// Both conditions must hold: the test is switched on and nothing is saved for
				// today. If today already has a daily_save row, no notification is posted.
				if (cv1.getCount() == 1 && cv11.getCount() == 0) {
					createNotification1(context, "English Grammar", "Daily Test", strDate);
				}
			} catch (Exception e) {
			}
		}
		// With no stored choice the defaults give 8:00.
		int selectedHour1 = gram.getInt("selectedHour1", 8);
		int selectedMinute1 = gram.getInt("selectedMinute1", 0);

		try {
			// This runs for boot deliveries too, which restores the repeating alarm after the
			// system clears alarms on restart.
			settime(context, armTodayOrTomo(String.valueOf(selectedHour1), String.valueOf(selectedMinute1)),
					selectedHour1, selectedMinute1);
		} catch (ParseException e) {

			e.printStackTrace();
		}
		System.out.println(" ok-----d----Test");

	}

	/**
	 * Sets the first trigger to today at hr:min with seconds zeroed, moved one day ahead when x is
	 * "tomo", then repeats every AlarmManager.INTERVAL_DAY. For example, hr 8 and min 0 evaluated
	 * at 09:15 first fires tomorrow at 08:00.
	 */
	public void settime(Context context, String x, int hr, int min) {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, wordday.class);
		intent.putExtra(ONE_TIME, Boolean.FALSE);// Create a new
															// PendingIntent
															// and add it to the
															// AlarmManager
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, 0);
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.set(Calendar.HOUR_OF_DAY, hr);
		calendar.set(Calendar.MINUTE, min);
		calendar.set(Calendar.SECOND, 0);
		if (x.equals("tomo")) {
			calendar.add(Calendar.DATE, 1);
		}
		am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pi);
	}

	/**
	 * Both strings are parsed with only hours and minutes, so they fall on the same base day and
	 * compareTo compares only the time of day.
	 */
	public static String armTodayOrTomo(String hour, String min) throws ParseException {
		Time now = new Time();
		now.setToNow();
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		Date dt1 = sdf.parse(now.hour + ":" + now.minute);
		Date dt2 = sdf.parse(hour + ":" + min);

		System.out.println("curTime 1 : " + now.hour + ":" + now.minute);
		System.out.println("newTime : " + hour + ":" + min);
		String x = "";
		// An equal time counts as past. At 8:00 with a chosen 8:00 the result is "tomo", so the
		// alarm is not set for the current minute.
		if (dt1.compareTo(dt2) >= 0) {
			 x = "tomo";
		} else {
			x = "today";
		}
		System.out.println("----------" + x);
		
		return x;
		

	}
	/**
	 * Opens dailytest when tapped. The content text adds the strDate field in parentheses, which
	 * onReceive sets before calling this.
	 */
	public void createNotification1(Context context, String msg, String msgText, String dat) {
		// Get the notification manager serivce.
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(R.drawable.notifi_icon, null, System.currentTimeMillis());
		// Set the notification to auto-cancel. This means that the
		// notification
		// will disappear after the user selects it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// Set the notification sound
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;
		Intent intent = new Intent(context, dailytest.class);

		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
		// Set the info for the views that show in the notification panel.
		String ss="("+strDate+")";
		notification = Notification.Builder.recoverBuilder(context, notification).setContentTitle(msg)
				.setContentText(msgText+ss).setContentIntent(pendingIntent).build();
		// The fixed id 0 makes each new notification replace the previous one rather than stack.
		notificationManager.notify(0, notification);
	}

	/**
	 * Removes the repeating alarm set by settime, because the rebuilt PendingIntent matches it.
	 */
	public void CancelAlarm(Context context) {
		// Cancel alarms
		Intent intent = new Intent(context, wordday.class);
		PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(sender);
	}
}
