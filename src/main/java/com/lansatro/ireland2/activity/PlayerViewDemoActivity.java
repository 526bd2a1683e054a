/*
 * Plays one YouTube video inside the layout's YouTubePlayerView and offers a text link that opens
 * the video's web page. onCreate initializes the player view with an API key and with this
 * activity as the callback, and onInitializationSuccess cues the video once the player is ready.
 * getYouTubePlayerProvider returns that same view to YouTubeFailureRecoveryActivity.
 */
package com.lansatro.ireland2.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.TextView;

import com.lansatro.ireland2.R;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayer.Provider;
import com.google.android.youtube.player.YouTubePlayerView;

/**
 * Activity showing the self exam video in an embedded YouTube player.
 */
public class PlayerViewDemoActivity extends YouTubeFailureRecoveryActivity {

    private TextView youtubeLinkTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_self_exam_video);

        YouTubePlayerView youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
        youTubeView.initialize("YOUR_YOUTUBE_API_KEY", this);
        initComponents();
    }

    private void initComponents() {
        youtubeLinkTv = (TextView) findViewById(R.id.fragment_self_exam_video_textview_link);
        // The link opens the URL from the view_on_youtube_url string resource with ACTION_VIEW,
        // started from inside onTouch.
        youtubeLinkTv.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.view_on_youtube_url)));
                startActivity(browserIntent);
                //true if you want to consume the event else false
                return false;
            }
        });
    }

    @Override
    public void onInitializationSuccess(Provider provider, YouTubePlayer player,
                                        boolean wasRestored) {
        // When wasRestored is true the player already holds its earlier video and position, so
        // cueing again is skipped; cueVideo loads the video without starting playback.
        if (!wasRestored) {
            player.cueVideo("nw3dgbvCC_E");
        }
    }

    @Override
    protected Provider getYouTubePlayerProvider() {
        return (YouTubePlayerView) findViewById(R.id.youtube_view);
    }
}
