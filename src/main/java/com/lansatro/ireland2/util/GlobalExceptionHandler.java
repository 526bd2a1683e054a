/*
 * Thread uncaught-exception handler whose only action is an error log, tagged with the class's
 * simple name, that names the failing thread.
 */
package com.lansatro.ireland2.util;

import android.util.Log;

public class GlobalExceptionHandler implements Thread.UncaughtExceptionHandler {

	private static final String TAG = GlobalExceptionHandler.class.getSimpleName();

	public GlobalExceptionHandler() {
	}

	// Uncaught exceptions are logged with their stack trace.
	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		Log.e(TAG, "Uncaught exception in thread " + thread.getName(), throwable);
	}

}
