/*
 * Stand-in for the YouTube Android Player API, which needs Google's YouTube service and is served
 * by no registry here. Only the members that the app calls.
 */
package com.google.android.youtube.player;

/**
 * Stand-in: a player that can cue a video.
 */
public interface YouTubePlayer {

	void cueVideo(String videoId);

	interface Provider {
		void initialize(String developerKey, OnInitializedListener listener);
	}

	interface OnInitializedListener {
		void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

		void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
	}
}
