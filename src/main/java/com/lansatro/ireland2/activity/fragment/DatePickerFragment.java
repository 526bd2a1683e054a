/*
 * Opens a date dialog. Once a date is set, it writes that date into the shared reminder calendar
 * and asks the host to show the reminder tab.
 */
package com.lansatro.ireland2.activity.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import com.lansatro.ireland2.activity.MainActivity;

import java.util.Calendar;

/**
 * Date picker opening on today. The picked date goes into ReminderFragment.REMINDER_DATE_AND_TIME,
 * whose time of day stays, and MainActivity hands it on to the reminder tab.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Calendar today = Calendar.getInstance();
		// Calendar months start at 0, as the dialog's do, so the values pass through unchanged.
		return new DatePickerDialog(getActivity(), this, today.get(Calendar.YEAR),
				today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		// set(year, month, day) leaves hour and minute as they were. The cast on the next line
		// fails unless the host is MainActivity.
		ReminderFragment.REMINDER_DATE_AND_TIME.set(year, month, day);
		( (MainActivity) getActivity() ).navigatetToReminderFragment();
	}
}
