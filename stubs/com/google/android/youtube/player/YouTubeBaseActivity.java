/*
 * Stand-in for the YouTube Android Player API, which needs Google's YouTube service and is served
 * by no registry here. Only the members that the app calls.
 */
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Stand-in: the activity base that the player screen extends.
 */
public class YouTubeBaseActivity extends Activity {
}
