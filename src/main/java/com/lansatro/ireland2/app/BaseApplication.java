/*
 * Application base that can install a process-wide uncaught-exception handler at startup,
 * depending on a boolean string resource, and publishes itself through a static accessor. It also
 * reads its own package info to report a version label and a package name, and returns an empty
 * string when that lookup throws.
 */
package com.lansatro.ireland2.app;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.lansatro.ireland2.R;
import com.lansatro.ireland2.util.GlobalExceptionHandler;

public abstract class BaseApplication extends Application {
	
	private static final String TAG = BaseApplication.class.getSimpleName();
	
	private static BaseApplication mInstance = null;
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		Log.i(TAG, "onCreate");
		// The resource is parsed with Boolean.parseBoolean, so any text other than a
		// case-insensitive "true" leaves the default handler in place.
		if (Boolean.parseBoolean(getResources().getString(R.string.flag_enable_global_exception_handler))) {
			Thread.setDefaultUncaughtExceptionHandler(new GlobalExceptionHandler());
		}
		mInstance = this;
	}
	
	
	/**
	 * Returns null until onCreate has run.
	 */
	public static BaseApplication getInstance() {
		return mInstance;
	}
	
	
	public String getVersion() {
		StringBuilder sb = new StringBuilder(10);
		
		try {
			final PackageManager manager = getPackageManager();
			final PackageInfo info = manager.getPackageInfo(getPackageName(), 0);

			sb.append(info.versionName);
			// For example, versionName "1.2" and versionCode 5 give "1.2 (5)".
			sb.append(" (").append(info.versionCode).append(")");
		} catch(Exception e) {
			Log.w(TAG, "Error getting version", e);
		}
		return sb.toString();
	}
	
	public String getAppPackage(){
		StringBuilder sb = new StringBuilder();
		try {
			final PackageManager manager = getPackageManager();
			final PackageInfo info = manager.getPackageInfo(getPackageName(), 0);

			sb.append(info.packageName);
		} catch(Exception e) {
			Log.w(TAG, "Error getting package", e);
		}
		return sb.toString();
	}
}
