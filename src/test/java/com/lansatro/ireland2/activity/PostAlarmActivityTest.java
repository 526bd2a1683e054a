/*
 * Tests the screen reached after a reminder and the video player it leads to. It checks the text
 * resources shown, which activity each control starts, and how PlayerViewDemoActivity handles
 * initialization results through its failure-recovery base.
 */
package com.lansatro.ireland2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.lansatro.ireland2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PostAlarmActivityTest {

	/**
	 * The video id the player is expected to cue.
	 */
	private static final String VIDEO = "nw3dgbvCC_E";

	@Test
	public void postAlarmShowsTextsOpensVideoAndBackLeadsHome() {
		// The post-alarm screen is started with this action and the single-top flag.
		Intent fromNotification = new Intent().setAction("Action1").setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PostAlarmActivity activity = Robolectric.buildActivity(PostAlarmActivity.class, fromNotification).setup().get();
		int[] texts = { R.id.activity_post_alarm_textview_description_heading,
				R.id.activity_post_alarm_textview_description, R.id.activity_post_alarm_textview_description_two };
		int[] strings = { R.string.activity_post_alarm__text__description_heading,
				R.string.activity_post_alarm__text__description, R.string.activity_post_alarm__text__description_two };
		// texts and strings are paired by index.
		for (int i = 0; i < texts.length; i++) {
			assertEquals(activity.getString(strings[i]), ((TextView) activity.findViewById(texts[i])).getText().toString());
		}

		activity.findViewById(R.id.activity_post_alarm_imagebutton_self_exam).performClick();
		assertEquals(PlayerViewDemoActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// Back must both finish this screen and start MainActivity, which is checked through the
		// next started intent.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void playerCuesVideoAndLinkOpensYouTube() {
		PlayerViewDemoActivity activity = Robolectric.buildActivity(PlayerViewDemoActivity.class).setup().get();
		// The test reads youtube_view as a TextView whose text is the cued video id.
		assertEquals(VIDEO, ((TextView) activity.findViewById(R.id.youtube_view)).getText().toString());

		long now = SystemClock.uptimeMillis();
		// Only an ACTION_DOWN is sent, so the link must react on touch-down rather than on a full
		// click.
		activity.findViewById(R.id.fragment_self_exam_video_textview_link)
				.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(activity.getString(R.string.view_on_youtube_url), intent.getDataString());
	}

	@Test
	public void initializationFailureShowsDialogOrToastAndResultInitializesAgain() {
		PlayerViewDemoActivity activity = Robolectric.buildActivity(PlayerViewDemoActivity.class).setup().get();
		TextView player = (TextView) activity.findViewById(R.id.youtube_view);
		// Cleared so that the re-cue after the dialog result can be seen.
		player.setText("");

		// SERVICE_MISSING counts as user-recoverable, so a dialog must be shown.
		activity.onInitializationFailure(activity.getYouTubePlayerProvider(), YouTubeInitializationResult.SERVICE_MISSING);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// Request code 1 is the recovery request. Result 0 is RESULT_CANCELED, yet the player must
		// still be initialized again.
		activity.onActivityResult(1, 0, null);
		assertEquals(VIDEO, player.getText().toString());

		activity.onInitializationFailure(activity.getYouTubePlayerProvider(), YouTubeInitializationResult.INTERNAL_ERROR);
		// INTERNAL_ERROR is not recoverable, so a toast must carry the enum's name.
		assertTrue(ShadowToast.getTextOfLatestToast().contains("INTERNAL_ERROR"));
	}
}
