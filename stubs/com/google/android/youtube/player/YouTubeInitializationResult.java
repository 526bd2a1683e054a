/*
 * Stand-in for the YouTube Android Player API, which needs Google's YouTube service and is served
 * by no registry here. Only the members that the app calls.
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Stand-in: why an initialization failed, and whether the user can mend it.
 */
public enum YouTubeInitializationResult {
	SERVICE_MISSING(true),
	INTERNAL_ERROR(false);

	private final boolean userRecoverable;

	YouTubeInitializationResult(boolean userRecoverable) {
		this.userRecoverable = userRecoverable;
	}

	public boolean isUserRecoverableError() {
		return userRecoverable;
	}

	/** A plain dialog that names the error; the service that would mend it is not here. */
	public Dialog getErrorDialog(Activity activity, int requestCode) {
		// The requestCode is ignored here. In the real API it tags the activity that the dialog
		// starts to mend the error.
		return new AlertDialog.Builder(activity).setMessage(name()).create();
	}
}
