/*
 * Tests the reminder tab end to end. An option button opens the date dialog, and the picked date
 * is written into ReminderFragment's calendar. The fragment must then schedule a repeating alarm,
 * store the option and start in shared preferences, and show a message. The checks read the shadow
 * AlarmManager, the preferences and the tab's views.
 */
package com.lansatro.ireland2.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.TextView;

import com.lansatro.ireland2.R;
import com.lansatro.ireland2.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ReminderFragmentTest {

	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private AlarmManager alarmManager;

	@Before
	public void setUp() {
		// The controller is kept so that a test can pause and resume the activity.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		// Every test starts on the reminder tab.
		click(R.id.master_layout_imgbtn_reminder);
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String message() {
		return ((TextView) activity.findViewById(R.id.fragment_reminder_textview_update_reminder_text)).getText().toString();
	}

	/** Clicks the option, picks the date daysFromNow away and gives what the alarm should start at. */
	private Calendar pick(int option, int daysFromNow) {
		click(option);
		Calendar date = Calendar.getInstance();
		date.add(Calendar.DATE, daysFromNow);
		// Cloned before the dialog sets the date, so it keeps the fragment's time of day.
		// onDateSet replaces only year, month and day, so the result equals the alarm start.
		Calendar expected = (Calendar) ReminderFragment.REMINDER_DATE_AND_TIME.clone();
		expected.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
		// The positive button fires onDateSet, which sets the calendar and asks MainActivity for
		// the reminder tab.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return expected;
	}

	private void assertScheduled(Calendar start, int days, int selected) {
		ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
		Calendar next = (Calendar) start.clone();
		// The interval is counted in calendar days. For example, 28 days gives 2,419,200,000 ms
		// unless a daylight-saving change falls inside that span.
		next.add(Calendar.DATE, days);
		assertEquals(start.getTimeInMillis(), alarm.getTriggerAtMs());
		assertEquals(next.getTimeInMillis() - start.getTimeInMillis(), alarm.getIntervalMs());
		// Preferences must hold the option number, 1 for monthly or 2 for quarterly, and the start
		// in milliseconds. The -1 defaults make a missing key fail the check.
		assertEquals(selected, prefs().getInt(activity.getString(R.string.prefrence_reminder_selected), -1));
		assertEquals(start.getTimeInMillis(), prefs().getLong(activity.getString(R.string.prefrence_reminder_date), -1));
	}

	private SharedPreferences prefs() {
		return activity.getSharedPreferences(activity.getString(R.string.prefrence_name), Context.MODE_PRIVATE);
	}

	private int background(int id) {
		// The chosen option is marked by a plain colour background, read here as a ColorDrawable.
		return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
	}

	@Test
	public void monthlyFutureDateSchedulesAlarmAndTabShowsItAgain() {
		Calendar start = pick(R.id.fragment_reminder_button_monthly, 3);
		assertScheduled(start, 28, 1);
		String message = message();
		assertTrue(message, message.startsWith(activity.getString(R.string.fragment_reminder_montly_message)));
		// %1$td/%1$tb prints the day and short month, for example 05/Mar for 5 March in an English
		// locale.
		assertTrue(message, message.contains(String.format("%1$td/%1$tb", start)));
		assertEquals(activity.getResources().getColor(R.color.btn_default_color_new),
				background(R.id.fragment_reminder_button_monthly));

		// Leaving and reopening the tab must rebuild the same message from what was stored.
		click(R.id.master_layout_imgbtn_home);
		click(R.id.master_layout_imgbtn_reminder);
		assertEquals(message, message());
	}

	@Test
	public void quarterlySchedulesEveryNinetyOneDays() {
		Calendar start = pick(R.id.fragment_reminder_button_quarterly, 10);
		assertScheduled(start, 91, 2);
		assertTrue(message().startsWith(activity.getString(R.string.fragment_reminder_quarterly_message)));
	}

	@Test
	public void dismissedPickerKeepsTheActiveReminder() {
		Calendar start = pick(R.id.fragment_reminder_button_monthly, 3);
		String message = message();
		click(R.id.fragment_reminder_button_quarterly);
		// Cancelling sends no date, so quarterly is never applied.
		ShadowDialog.getLatestDialog().cancel();
		// Pausing and resuming must neither reset nor replace the monthly reminder.
		controller.pause().resume();
		assertScheduled(start, 28, 1);
		assertEquals(message, message());
	}

	@Test
	public void earlierDateShowsToastAndSetsNoAlarm() {
		// Two days back is before today, so the fragment must refuse it.
		pick(R.id.fragment_reminder_button_monthly, -2);
		assertEquals(activity.getString(R.string.fragment_reminder_earlier_date), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(alarmManager).getNextScheduledAlarm());
	}

	@Test
	public void offCancelsTheAlarm() {
		pick(R.id.fragment_reminder_button_monthly, 1);
		// Off must cancel the pending alarm and show the off message.
		click(R.id.fragment_reminder_button_off);
		assertNull(shadowOf(alarmManager).getNextScheduledAlarm());
		assertEquals(activity.getString(R.string.fragment_reminder_off_message), message());
	}
}
