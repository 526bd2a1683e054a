/*
 * Receives a repeating wake-up alarm, wakes the screen, handles the reminder date and posts a
 * notification that opens PostAlarmActivity. setAlarm and cancelAlarm build the same broadcast
 * intent with request code 0, so cancelAlarm matches the PendingIntent that setAlarm registered.
 * On each receive, a listener registered with BCIUtil is given the current time when one exists.
 * Otherwise the receiver moves that time forward by the stored interval and saves it. A wake lock
 * is held across this work, and a timer releases it later.
 */
package com.lansatro.ireland2.broadcastreceiver;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.PowerManager;

import com.lansatro.ireland2.R;
import com.lansatro.ireland2.activity.PostAlarmActivity;
import com.lansatro.ireland2.util.AlaramListener;
import com.lansatro.ireland2.util.BCIUtil;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class AlarmManagerBroadcastReceiver extends BroadcastReceiver {

	/**
	 * Every reminder is posted under this fixed id, so a new notification replaces the previous
	 * one instead of stacking.
	 */
	private static final int NOTIFICATION = 123;
	/**
	 * Both fields are set at the start of onReceive and read by updateUiInReminderFragment, which
	 * therefore works only after onReceive has assigned them.
	 */
	private SharedPreferences mPrefs = null;
	private Resources res;
	private AlaramListener alaramListener;

	@Override
	public void onReceive(Context context, Intent intent) {

		res = context.getResources();
		mPrefs = context.getSharedPreferences(
				context.getString(R.string.prefrence_name), Context.MODE_PRIVATE);
		PowerManager pm = (PowerManager) context
				.getSystemService(Context.POWER_SERVICE);
		final PowerManager.WakeLock wl = pm.newWakeLock(
				PowerManager.FULL_WAKE_LOCK
						| PowerManager.ACQUIRE_CAUSES_WAKEUP
						| PowerManager.ON_AFTER_RELEASE, "YOUR TAG");
		wl.acquire();
		StringBuilder msgStr = new StringBuilder();

		Format formatter = new SimpleDateFormat("EEE,MMM,dd,HH:mm",
				Locale.getDefault());
		// The formatted time goes only to standard output.
		msgStr.append(formatter.format(new Date()));

		System.out.println("First Date : " + msgStr);
		try {
			alaramListener = BCIUtil.getAlaramListener();
			System.out.println("alarm listner " + alaramListener);
			// Only one of the two paths runs, so when a listener exists the stored reminder date
			// is not advanced here.
			if (alaramListener != null)
				alaramListener.alaramUpdateCallback(Calendar.getInstance());
			else
				updateUiInReminderFragment(Calendar.getInstance());
		} catch (Exception e) {
			e.printStackTrace();
		}

		showNotification(context);
		// The Timer runs on its own thread, and the task cancels it after its single run so that
		// the thread ends.
		Timer timerObj = new Timer();
		TimerTask timerTaskObj = new TimerTask() {
			public void run() {
				wl.release();
				timerObj.cancel();
			}
		};
		// keep the wake lock held for a few more seconds before releasing it
		timerObj.schedule(timerTaskObj, 4000);

	}

	public void setAlarm(Context context, long startTime, long intervalTime) {
		System.out.println("Setting alarm");
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, AlarmManagerBroadcastReceiver.class);
		// Request code 0 with no flags yields the same PendingIntent each time, so a later
		// setAlarm replaces the earlier schedule rather than adding a second one.
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, 0);
		// startTime is wall-clock milliseconds and intervalTime is milliseconds between repeats;
		// RTC_WAKEUP wakes the device when the time is reached.
		am.setRepeating(AlarmManager.RTC_WAKEUP, startTime, intervalTime, pi); // Millisec

	}

	public void cancelAlarm(Context context) {
		System.out.println("Canceled alarm");
		Intent intent = new Intent(context, AlarmManagerBroadcastReceiver.class);
		PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(sender);

	}

	private void showNotification(Context context) {
		CharSequence from = "Breast Aware - Reminder.";
		CharSequence message = "You may want to check it right now.";
		Notification notif = new Notification(R.drawable.bci_icon, message,
				System.currentTimeMillis());
		Uri notiSound = RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		notif.sound = notiSound;
		Intent notificationIntent = new Intent(context, PostAlarmActivity.class);
		notificationIntent.setAction("Action1");

		// FLAG_ACTIVITY_SINGLE_TOP reuses a PostAlarmActivity that is already on top instead of
		// stacking a new one.
		PendingIntent contentIntent = PendingIntent.getActivity(context
				.getApplicationContext(), 0, notificationIntent
				.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);

		notif.setLatestEventInfo(context.getApplicationContext(), from, message,
				contentIntent);
		// FLAG_AUTO_CANCEL removes the notification once the user taps it.
		notif.flags = notif.flags | Notification.FLAG_AUTO_CANCEL;
		NotificationManager nm = (NotificationManager) context
				.getApplicationContext().getSystemService(
						Context.NOTIFICATION_SERVICE);

		nm.notify(NOTIFICATION, notif);
	}

	private void updateUiInReminderFragment(Calendar myCalendar) {

		// Returns -1 when no interval has been saved; that value falls to the default branch and
		// leaves the time unchanged.
		int selectedInterval = mPrefs.getInt(
				res.getString(R.string.prefrence_reminder_selected), -1);

		// Selection 1 adds 28 days and selection 2 adds 91, so a reminder on 1 March becomes 29
		// March or 31 May. Selection 0 keeps the current time.
		switch (selectedInterval) {
		case 0:

			break;
		case 1: {
			myCalendar.add(Calendar.DAY_OF_MONTH, 28);
		}
			break;
		case 2: {
			myCalendar.add(Calendar.DAY_OF_MONTH, 91);

		}
			break;
		default:
			break;
		}

		SharedPreferences.Editor editor = mPrefs.edit();
		editor.putLong(res.getString(R.string.prefrence_reminder_date),
				myCalendar.getTimeInMillis());
		// Writes the selection back unchanged, so an unset preference is stored as -1.
		editor.putInt(res.getString(R.string.prefrence_reminder_selected),
				selectedInterval);
		// commit writes synchronously before onReceive continues.
		editor.commit();

	}

}
