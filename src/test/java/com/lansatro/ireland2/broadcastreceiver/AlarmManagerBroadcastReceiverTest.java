/*
 * Tests the alarm path apart from the reminder screen's buttons. A reminder is stored in
 * preferences, the receiver schedules it, and the shadow AlarmManager's pending intent is sent by
 * hand. After the broadcast runs, the stored date must have moved on by the period, the option
 * must be unchanged, and a notification must open PostAlarmActivity.
 */
package com.lansatro.ireland2.broadcastreceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.lansatro.ireland2.R;
import com.lansatro.ireland2.activity.MainActivity;
import com.lansatro.ireland2.activity.PostAlarmActivity;
import com.lansatro.ireland2.util.BCIUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AlarmManagerBroadcastReceiverTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private SharedPreferences prefs() {
		return context.getSharedPreferences(context.getString(R.string.prefrence_name), Context.MODE_PRIVATE);
	}

	private long store(int selected) {
		// One minute ahead, so the start is still in the future when the receiver reads it.
		long start = System.currentTimeMillis() + 60000;
		prefs().edit().putLong(context.getString(R.string.prefrence_reminder_date), start)
				.putInt(context.getString(R.string.prefrence_reminder_selected), selected).commit();
		return start;
	}

	/** Lets AlarmManager deliver the stored reminder's alarm and checks the stored date moved on. */
	private void fireAndCheck(long start, int selected, int days) throws Exception {
		// 1000L keeps the product a long. For example, 91 days is 7,862,400,000 ms, past the int
		// limit of 2,147,483,647.
		new AlarmManagerBroadcastReceiver().setAlarm(context, start, 1000L * 60 * 60 * 24 * days);
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Taken before the alarm fires, as the lower bound for the moved date.
		Calendar next = Calendar.getInstance();
		shadowOf(am).getNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();

		next.add(Calendar.DATE, days);
		long stored = prefs().getLong(context.getString(R.string.prefrence_reminder_date), -1);
		// The stored start was a minute ahead of the clock. So the new date must lie at or after
		// now plus the given days, and less than a minute beyond that.
		assertTrue(stored - next.getTimeInMillis() < 60000 && stored >= next.getTimeInMillis());
		assertEquals(selected, prefs().getInt(context.getString(R.string.prefrence_reminder_selected), -1));

		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(nm).getAllNotifications().get(0);
		assertEquals(PostAlarmActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void alarmThroughMainActivityMovesDateOnAndRefreshesReminderTab() throws Exception {
		long start = store(1);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.master_layout_imgbtn_reminder).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// The open reminder tab must then show the newly stored date.
		fireAndCheck(start, 1, 28);
		long stored = prefs().getLong(context.getString(R.string.prefrence_reminder_date), -1);
		String shown = ((TextView) activity.findViewById(R.id.fragment_reminder_textview_update_reminder_text))
				.getText().toString();
		assertTrue(shown, shown.contains(String.format("%1$td/%1$tb", stored)));
	}

	@Test
	public void alarmWithNoListenerStoresNextDateItself() throws Exception {
		// With no listener registered, the receiver alone must move the stored date on.
		BCIUtil.setAlaramListener(null);
		fireAndCheck(store(2), 2, 91);
	}
}
