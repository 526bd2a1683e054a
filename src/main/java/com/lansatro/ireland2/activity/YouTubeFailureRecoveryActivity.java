/*
 * Subclasses supply the player provider, and the same activity is passed as the listener, so a
 * failed initialize call comes back to onInitializationFailure. A recoverable failure's dialog is
 * tied to RECOVERY_DIALOG_REQUEST, which lets onActivityResult tell that result apart and call
 * initialize again with DEVELOPER_KEY and this activity.
 */
package com.lansatro.ireland2.activity;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

/**
 * Base of the player screen: it handles a failed player initialization. A user-recoverable error
 * shows its error dialog, and the player is initialized again when that request's result comes
 * back; any other error shows a toast.
 */
public abstract class YouTubeFailureRecoveryActivity extends YouTubeBaseActivity implements
        YouTubePlayer.OnInitializedListener {

    /**
     * Request code that links the error dialog to onActivityResult. Both places must use the same
     * value, here 1.
     */
    private static final int RECOVERY_DIALOG_REQUEST = 1;

    private static final String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult errorReason) {
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        } else {
            // The result's string form is put into the toast text. For an enum result, that is its
            // constant name.
            Toast.makeText(this, "There was an error initializing the player (" + errorReason + ")",
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            // resultCode is not checked, so the player is initialized again whatever the dialog
            // returned. A second failure comes back to onInitializationFailure.
            getYouTubePlayerProvider().initialize(DEVELOPER_KEY, this);
        }
    }

    protected abstract YouTubePlayer.Provider getYouTubePlayerProvider();
}
