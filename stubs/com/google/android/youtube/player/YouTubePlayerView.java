/*
 * Stand-in for the YouTube Android Player API, which needs Google's YouTube service and is served
 * by no registry here. Only the members that the app calls.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in: initializing always succeeds, and the player shows the id of the cued video in this
 * view instead of playing it.
 */
public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {

	public YouTubePlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
		// The developer key is never checked, and success is reported at once with wasRestored
		// false, not later as in the real view.
		listener.onInitializationSuccess(this, new YouTubePlayer() {
			@Override
			public void cueVideo(String videoId) {
				setText(videoId);
			}
		}, false);
	}
}
