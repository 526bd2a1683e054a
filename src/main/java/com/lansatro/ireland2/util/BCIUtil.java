/*
 * Static helpers that keep one shared please-wait dialog, hold a single AlaramListener, and report
 * whether Wi-Fi or mobile data is connected.
 */
package com.lansatro.ireland2.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.lansatro.ireland2.R;

public class BCIUtil {

	private static ProgressDialog progressDialog;
	static AlaramListener alaramListener;

	public static void showPleaseWaitProgressDialog(Context mContext) {

		// A second call while a dialog is open does nothing, so dialogs never stack.
		if (progressDialog == null) {
			try {
				progressDialog = ProgressDialog
						.show(mContext, mContext
								.getString(R.string.app_name),
								mContext.getString(R.string.text_plaese_wait),
								true);
			} catch (Exception e) {
				// On failure the field stays null, so a later call tries again.
				e.printStackTrace();
			}
		}
	}

	public static void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			// Cleared so that the next show call builds a fresh dialog.
			progressDialog = null;
		}
	}
	
	public static AlaramListener getAlaramListener() {
		return alaramListener;
	}

	public static void setAlaramListener(AlaramListener alaramListener) {
		BCIUtil.alaramListener = alaramListener;
	}


	public static boolean isOnline(Context context){
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean wifii = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
		boolean mobi = false;
		try {
			TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			// Mobile state is read only on devices with a phone radio, and any failure there
			// leaves it false.
			if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE) {
				mobi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return wifii || mobi;

	}
}
