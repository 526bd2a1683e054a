/*
 * Lets the user turn a repeating reminder off, or set it to repeat every 28 or 91 days from a
 * picked date and time. The monthly and quarterly buttons record the interval in selectedInterval
 * and open a DatePickerFragment. setAlarmData reads the shared REMINDER_DATE_AND_TIME and rejects
 * it if it is too far in the past. Otherwise it asks MainActivity's alarm to fire from that moment
 * at the interval, then calls updateUi. updateUi stores the date and interval in shared
 * preferences and redraws the status text and button colours. initComponents and onResume replay
 * that stored pair, while the off button and a touch on the choose area store -1 for both.
 */
package com.lansatro.ireland2.activity.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lansatro.ireland2.R;
import com.lansatro.ireland2.activity.MainActivity;
import com.lansatro.ireland2.app.BreastCancerApplication;
import com.lansatro.ireland2.fonts.GothicNormalTypeface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * This class deals with all the actions regarding Reminders.
 */
public class ReminderFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

	/** The update_reminder_tv. */
	private TextView			updateReminderTv;

	/** The choose_tv. */
	private TextView			chooseTv;

	/** The setreminder_tv. */
	private TextView			setReminderTv;

	/** The choose_imgbtn. */
	private ImageButton			chooseImgBtn;

	/** The choose_layout_container. */
	private RelativeLayout		chooseLayout;

	/** The off_btn. */
	private Button				offBtn;

	/** The monthly_btn. */
	private Button				monthlyBtn;

	/** The quarterly_btn. */
	private Button				quarterlyBtn;

	/** The selected interval. */
	private int					selectedInterval			= 0;

	/**
	 * Public and static, so the picked moment can be written from outside this instance before
	 * setAlarmData reads it. setAlarmData also moves this same object forward by the repeat
	 * interval.
	 */
	public static Calendar		REMINDER_DATE_AND_TIME		= Calendar.getInstance();

	/**
	 * mPrefs and resources are both set in onCreateView, which runs before onViewCreated, so
	 * initComponents and every handler can use them.
	 */
	private SharedPreferences	mPrefs						= null;

	private Resources			resources					= null;

	/**
	 * Last stored reminder start time in milliseconds; -1 means none is stored.
	 */
	private long				reminderDateGlobal			= 0;

	/**
	 * Last stored interval code, one of the SET_REMINDER_ constants, or -1 once the reminder has
	 * been cleared.
	 */
	private int					selectedGlobal				= -1;

	private long				startTimeGlobal;

	/**
	 * The Constant SET_REMINDER_OFF.
	 */
	private final int			SET_REMINDER_OFF			= 0;

	/**
	 * The Constant SET_REMINDER_MONTLY.
	 */
	private final int			SET_REMINDER_MONTLY			= 1;

	/**
	 * The Constant SET_REMINDER_QUARTERLY.
	 */
	private final int			SET_REMINDER_QUARTERLY		= 2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_reminder, container, false);
		resources = getActivity().getResources();
		//getting the shared preferences
		mPrefs = getActivity().getSharedPreferences(getString(R.string.prefrence_name), Context.MODE_PRIVATE);

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initComponents(view);
	}

	/**
	 * Inits the components.
	 *
	 * @param view
	 *            the view
	 */
	private void initComponents(View view) {
		updateReminderTv = (TextView) view.findViewById(R.id.fragment_reminder_textview_update_reminder_text);
		updateReminderTv.setTypeface(GothicNormalTypeface.getInstance(getActivity()).getTypeFace());

		chooseTv = (TextView) view.findViewById(R.id.fragment_reminder_textview_choose_text);
		chooseTv.setTypeface(GothicNormalTypeface.getInstance(getActivity()).getTypeFace());

		setReminderTv = (TextView) view.findViewById(R.id.fragment_reminder_textview_set_reminder_text);
		setReminderTv.setTypeface(GothicNormalTypeface.getInstance(getActivity()).getTypeFace());

		chooseLayout = (RelativeLayout) view.findViewById(R.id.fragment_reminder_linearlayout_container_choose);
		// Touching anywhere in this container goes to onTouch, which clears the stored reminder
		// and opens the picker.
		chooseLayout.setOnTouchListener(this);

		chooseImgBtn = (ImageButton) view.findViewById(R.id.fragment_reminder_imagebutton_choose);
		chooseImgBtn.setOnClickListener(this);

		offBtn = (Button) view.findViewById(R.id.fragment_reminder_button_off);
		offBtn.setOnClickListener(this);
		offBtn.setPressed(true);

		monthlyBtn = (Button) view.findViewById(R.id.fragment_reminder_button_monthly);
		monthlyBtn.setOnClickListener(this);
		monthlyBtn.setPressed(true);

		quarterlyBtn = (Button) view.findViewById(R.id.fragment_reminder_button_quarterly);
		quarterlyBtn.setOnClickListener(this);
		quarterlyBtn.setPressed(true);

		//getting reminder preferences
		reminderDateGlobal =
				mPrefs.getLong(resources.getString(R.string.prefrence_reminder_date), -1L);
		// Missing keys read as -1, the same value the off path stores, so a first launch and a
		// cleared reminder look alike here.
		selectedGlobal =
				mPrefs.getInt(resources.getString(R.string.prefrence_reminder_selected),
						-1);

		//set the text based of reminder time interval
		if (reminderDateGlobal == -1L
				|| selectedGlobal == -1) {
			// btn_default_color_new marks the active choice and btn_default_color the others;
			// onClick and updateUi repeat this pattern.
			offBtn.setBackgroundColor(getActivity().getResources().getColor(R.color.btn_default_color_new));
			monthlyBtn.setBackgroundColor(getActivity().getResources().getColor(R.color.btn_default_color));
			quarterlyBtn.setBackgroundColor(getActivity().getResources().getColor(R.color.btn_default_color));
		} else {
			// The stored code must reach selectedInterval before updateUi, which both picks the
			// message from it and writes it back to preferences.
			selectedInterval = selectedGlobal;
			//set the text
			updateUi(reminderDateGlobal);
		}
	}

	/**
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// Only the off button erases the stored reminder, as it also cancels the alarm. The other
		// buttons keep it until updateUi stores the new one, so a dismissed picker loses nothing.
		if (v.getId() == R.id.fragment_reminder_button_off) {
			selectedGlobal = -1;
			reminderDateGlobal = -1L;
			//store the reminder time in preferences
			SharedPreferences.Editor editor = mPrefs.edit();
			editor.putLong(resources.getString(R.string.prefrence_reminder_date), reminderDateGlobal);
			editor.putInt(resources.getString(R.string.prefrence_reminder_selected), selectedGlobal);
			editor.commit();
		}

		// The choose image button only reopens the picker and leaves selectedInterval as it is.
		switch (v.getId()) {
		case R.id.fragment_reminder_imagebutton_choose:
			showDatePickerDialog();
			break;
		case R.id.fragment_reminder_button_off:
			selectedInterval = SET_REMINDER_OFF;
			// The text is set directly rather than through updateUi, which would store a date
			// again over the -1 values just written.
			updateReminderTv.setText(getResources().getString(R.string.fragment_reminder_off_message));
			( (MainActivity) getActivity() ).alarm.cancelAlarm(getActivity());
			offBtn.setBackgroundColor(getActivity().getResources().getColor(R.color.btn_default_color_new));
			monthlyBtn.setBackgroundColor(getActivity().getResources().getColor(R.color.btn_default_color));
			quarterlyBtn.setBackgroundColor(getActivity().getResources().getColor(R.color.btn_default_color));

			break;
		case R.id.fragment_reminder_button_monthly:
			// Only the in-memory interval changes here; setAlarmData reads it once a date has been
			// picked.
			selectedInterval = SET_REMINDER_MONTLY;
			showDatePickerDialog();
			break;
		case R.id.fragment_reminder_button_quarterly:
			selectedInterval = SET_REMINDER_QUARTERLY;
			showDatePickerDialog();
			break;

		}
	}

	/**
	 * Show date picker dialog.
	 */
	public void showDatePickerDialog() {
		DialogFragment newFragment = new DatePickerFragment();
		newFragment.show(getFragmentManager(), "datePicker");
	}

	/**
	 * @see android.view.View.OnTouchListener#onTouch(android.view.View,
	 *      android.view.MotionEvent)
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Clears the stored reminder without cancelling the alarm or changing the button colours,
		// then opens the picker.
		selectedGlobal = -1;
		reminderDateGlobal = -1L;
		//store the reminder time in preferences
		SharedPreferences.Editor editor = mPrefs.edit();
		editor.putLong(resources.getString(R.string.prefrence_reminder_date), reminderDateGlobal);
		editor.putInt(resources.getString(R.string.prefrence_reminder_selected), selectedGlobal);
		editor.commit();

		showDatePickerDialog();
		// Returning false leaves the event unconsumed, so the container's own touch handling still
		// runs.
		return false;
	}

	/**
	 * Update ui.
	 *
	 * @param nextReminderTime
	 *            the next reminder time
	 */
	public void updateUi(long nextReminderTime) {

		// Splitting the formatted string on commas below gives four parts: index 0 is the short
		// weekday, 1 the short month, 2 the two-digit day, and 3 the 24-hour time. The messages
		// rearrange these as weekday at time, then day/month at time.
		SimpleDateFormat dateFormatter = new SimpleDateFormat("EEE,MMM,dd,HH:mm", Locale.getDefault());
		String dateStringToDisplay = dateFormatter.format(new Date(nextReminderTime));
		//store the reminder time in preferences
		SharedPreferences.Editor editor = mPrefs.edit();
		// Preferences are written before the text so that initComponents and onResume can rebuild
		// the same screen from them; the interval saved is the in-memory selectedInterval.
		editor.putLong(resources.getString(R.string.prefrence_reminder_date), nextReminderTime);
		editor.putInt(resources.getString(R.string.prefrence_reminder_selected), selectedInterval);
		editor.commit();

		List<String> list = new ArrayList<String>(Arrays.asList(dateStringToDisplay.split(",")));

		//default message is disabled
		String updateReminderMessage = resources.getString(R.string.fragment_reminder_off_message);
		// A value outside the three constants matches no case, leaving the text and colours
		// unchanged.
		switch (selectedInterval) {
		case SET_REMINDER_OFF:
			updateReminderMessage = resources.getString(R.string.fragment_reminder_off_message);
			updateReminderTv.setText(updateReminderMessage);
			offBtn.setBackgroundColor(getActivity().getResources().getColor(R.color.btn_default_color_new));
			monthlyBtn.setBackgroundColor(getActivity().getResources().getColor(R.color.btn_default_color));
			quarterlyBtn.setBackgroundColor(getActivity().getResources().getColor(R.color.btn_default_color));
			break;
		case SET_REMINDER_MONTLY:
			// With a time part of 09:30, this reads the monthly text, then the weekday followed by
			// the at string and 09:30. A second line follows with the next-reminder text,
			// day/month, and 09:30 again.
			updateReminderMessage =
					resources.getString(R.string.fragment_reminder_montly_message) + "\n" + list.get(0) + " "
							+ resources.getString(R.string.fragment_reminder_at) + " " + list.get(3) + ".\n"
							+ resources.getString(R.string.fragment_reminder_next_reminder_message) + " "
							+ list.get(2) + "/" + list.get(1) + " "
							+ resources.getString(R.string.fragment_reminder_at) + " " + list.get(3);
			updateReminderTv.setText(updateReminderMessage);
			offBtn.setBackgroundColor(getActivity().getResources().getColor(R.color.btn_default_color));
			monthlyBtn.setBackgroundColor(getActivity().getResources().getColor(R.color.btn_default_color_new));
			quarterlyBtn.setBackgroundColor(getActivity().getResources().getColor(R.color.btn_default_color));
			break;

		case SET_REMINDER_QUARTERLY:
			updateReminderMessage =
					resources.getString(R.string.fragment_reminder_quarterly_message) + "\n" + list.get(0) + " "
							+ resources.getString(R.string.fragment_reminder_at) + " " + list.get(3) + ".\n"
							+ resources.getString(R.string.fragment_reminder_next_reminder_message) + " "
							+ list.get(2) + "/" + list.get(1) + " "
							+ resources.getString(R.string.fragment_reminder_at) + " " + list.get(3);
			updateReminderTv.setText(updateReminderMessage);
			offBtn.setBackgroundColor(getActivity().getResources().getColor(R.color.btn_default_color));
			monthlyBtn.setBackgroundColor(getActivity().getResources().getColor(R.color.btn_default_color));
			quarterlyBtn.setBackgroundColor(getActivity().getResources().getColor(R.color.btn_default_color_new));
			break;
		}
	}

	/**
	 * Sets the alarm data.
	 */
	public void setAlarmData() {

		//Creating an instance of current date
		Calendar now = Calendar.getInstance();
		//get the time before - 5 min from now time
		now.add(Calendar.MINUTE, -5);
		//if selected date is later than five minutes ago...
		if (ReminderFragment.REMINDER_DATE_AND_TIME.getTime().compareTo(now.getTime()) > 0) {
			// A time up to five minutes old still counts. At 10:00 the cut-off is 09:55, so 09:57
			// gets here and 09:50 goes to the error toast. An accepted past time is used unchanged
			// as the alarm start.
			startTimeGlobal = ReminderFragment.REMINDER_DATE_AND_TIME.getTimeInMillis();
			long intervalTime;
			// intervalCalendar is the static calendar itself, not a copy. The add below moves
			// REMINDER_DATE_AND_TIME forward, and the interval is the gap between its new and old
			// millisecond values.
			Calendar intervalCalendar = ReminderFragment.REMINDER_DATE_AND_TIME;

			switch (selectedInterval) {
			// With no break, the off case switches selectedInterval to monthly and falls through,
			// so both the alarm and the stored interval become monthly.
			case SET_REMINDER_OFF:
				//should not come here hack it
				selectedInterval = SET_REMINDER_MONTLY;

			case SET_REMINDER_MONTLY:
				//four weeks, so 28 days.
				intervalCalendar.add(Calendar.DATE, 28);
				// 28 days gives 28 × 86,400,000 = 2,419,200,000 ms. It is an hour more or less
				// when a daylight-saving change falls inside the period, since the calendar adds
				// days in local time.
				intervalTime = intervalCalendar.getTimeInMillis() - startTimeGlobal;
				SimpleDateFormat dateFormatter = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.getDefault());

				//if instance of alarm has been created
				if (( (MainActivity) getActivity() ).alarm != null) {

					String startTimeString = dateFormatter.format(new Date(startTimeGlobal));
					System.out.println("alarm / Reminder start time " + startTimeString);
					System.out.println("alarm / Reminder inter time gettime " + intervalCalendar.getTime());
					( (MainActivity) getActivity() ).alarm.setAlarm(getActivity(), startTimeGlobal, intervalTime);
				} else {
					// With no alarm on the activity nothing is scheduled, yet updateUi below still
					// stores and shows the reminder.
					Toast.makeText(getActivity(), "Alarm is null", Toast.LENGTH_SHORT).show();
				}
				break;
			case SET_REMINDER_QUARTERLY:
				// 91 days is 7,862,400,000 ms, too large for an int, so it needs the long
				// intervalTime.
				intervalCalendar.add(Calendar.DATE, 91);
				intervalTime = intervalCalendar.getTimeInMillis() - startTimeGlobal;

				dateFormatter = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.getDefault());
				if (( (MainActivity) getActivity() ).alarm != null) {
					String startTimeString = dateFormatter.format(new Date(startTimeGlobal));
					System.out.println("alarm / Reminder start time " + startTimeString);
					System.out.println("alarm / Reminder inter time " + intervalCalendar.getTime());
					( (MainActivity) getActivity() ).alarm.setAlarm(getActivity(), startTimeGlobal, intervalTime);
				} else {
					Toast.makeText(getActivity(), "Alarm is null", Toast.LENGTH_SHORT).show();
				}
				break;
			}

			//update ui
			updateUi(startTimeGlobal);

		} else {
			//selected date is in the past, show error message
			Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.fragment_reminder_earlier_date), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * @see android.support.v4.app.Fragment#onPause()
	 */
	@Override
	public void onPause() {
		super.onPause();

		// Reports the pause to the application class; onResume pairs it with activityResumed.
		BreastCancerApplication.activityPaused();
	}

	/**
	 * @see android.support.v4.app.Fragment#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();

		BreastCancerApplication.activityResumed();
		// The stored interval replaces one tapped before a dismissed picker; updateUi writes it back
		// to preferences.
		reminderDateGlobal =
				mPrefs.getLong(resources.getString(R.string.prefrence_reminder_date), -1L);
		selectedGlobal =
				mPrefs.getInt(resources.getString(R.string.prefrence_reminder_selected), -1);
		//set the text based of reminder time interval
		if (reminderDateGlobal != -1L) {
			// A stored date with interval -1 keeps whatever selectedInterval already holds, and
			// updateUi then saves that value alongside the date.
			if (selectedGlobal != -1) {
				selectedInterval = selectedGlobal;
			}
			// When no date is stored nothing is redrawn, so the off state set by initComponents or
			// onClick stays on screen.
			updateUi(reminderDateGlobal);
		}
	}
}
