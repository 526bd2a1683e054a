/*
 * Callback contract delivering the selected time as a Calendar.
 */
package com.lansatro.ireland2.util;

import java.util.Calendar;

public interface AlaramListener {
	
	void alaramUpdateCallback(Calendar selectedTime);

}
