package com.lansatro.ireland2.util;

/**
 * Once this handler returns, the throwing thread still terminates.
 */
public class GlobalExceptionHandler implements Thread.UncaughtExceptionHandler {

	public GlobalExceptionHandler() {
	}

	// Uncaught exceptions are silently ignored.
	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {

	}

}
