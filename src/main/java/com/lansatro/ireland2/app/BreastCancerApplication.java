/*
 * Keeps one static flag that starts false. activityResumed sets it and activityPaused clears it,
 * so it reflects only the latest of these calls.
 */
package com.lansatro.ireland2.app;

/**
 * The application class named in the manifest. It also keeps whether the reminder screen is in
 * front, so that alarm updates reach its UI only then.
 */
public class BreastCancerApplication extends BaseApplication {

	private static boolean activityVisible;

	public static boolean isActivityVisible() {
		return activityVisible;
	}

	public static void activityResumed() {
		activityVisible = true;
	}

	public static void activityPaused() {
		activityVisible = false;
	}
}
