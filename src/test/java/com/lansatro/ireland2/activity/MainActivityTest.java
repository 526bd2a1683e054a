/*
 * Robolectric tests of the main screen. Each starts MainActivity, clicks tab buttons and idles the
 * main looper so the fragment change is applied. It then checks the container's fragment, the
 * header text and the tab text colours, and for donate links it checks the next started intent.
 */
package com.lansatro.ireland2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.Button;
import android.widget.TextView;

import com.lansatro.ireland2.R;
import com.lansatro.ireland2.activity.fragment.AboutFragment;
import com.lansatro.ireland2.activity.fragment.DonateFragment;
import com.lansatro.ireland2.activity.fragment.HomeFragment;
import com.lansatro.ireland2.activity.fragment.NewsFragment;
import com.lansatro.ireland2.activity.fragment.ReminderFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * The order matches the titles and fragments arrays in the first test, index for index.
	 */
	private static final int[] TABS = { R.id.master_layout_imgbtn_home, R.id.master_layout_imgbtn_about,
			R.id.master_layout_imgbtn_news, R.id.master_layout_imgbtn_donate, R.id.master_layout_imgbtn_reminder };

	private MainActivity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void openTab(int id) {
		activity.findViewById(id).performClick();
		// A fragment transaction commit runs later on the main looper. Without idling, the
		// container would still hold the old fragment.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void eachTabShowsItsFragmentTitleAndOnlyItsButtonIsPink() {
		String[] titles = { "Home", "About", "News", "Donate", "Reminder" };
		Class<?>[] fragments = { HomeFragment.class, AboutFragment.class, NewsFragment.class,
				DonateFragment.class, ReminderFragment.class };
		int pink = activity.getResources().getColor(R.color.pink);
		int gray = activity.getResources().getColor(R.color.gray);
		// Runs from Reminder back to Home. That way Home, the tab shown at start, is also reached
		// by a click after another tab was selected.
		for (int i = TABS.length - 1; i >= 0; i--) {
			openTab(TABS[i]);
			Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
			assertTrue(fragments[i].isInstance(shown));
			assertEquals(titles[i], text(R.id.master_layout_tv_header));
			// Only the button just clicked may be pink. For example, at i = 2 (News), buttons 0,
			// 1, 3 and 4 must all be gray.
			for (int j = 0; j < TABS.length; j++) {
				assertEquals(i == j ? pink : gray, ((Button) activity.findViewById(TABS[j])).getCurrentTextColor());
			}
		}
	}

	@Test
	public void homeTabShowsItsText() {
		// No click is needed, because Home is what setUp leaves on screen.
		assertEquals(activity.getString(R.string.fragment_home_text), text(R.id.fragment_home_textview_description));
	}

	@Test
	public void aboutTabShowsGothicTextsAndDonateImageOpensDonateUrl() {
		openTab(R.id.master_layout_imgbtn_about);
		for (int id : new int[] { R.id.fragment_about_textview_description, R.id.fragment_about_textview_investment }) {
			TextView view = (TextView) activity.findViewById(id);
			assertTrue(view.getText().length() > 0);
			// The shadow's font description names the asset the typeface was loaded from.
			assertEquals("fonts/GOTHIC.TTF", shadowOf(view.getTypeface()).getFontDescription().getFamilyName());
		}
		activity.findViewById(R.id.fragment_about_imageview_donate).performClick();
		assertOpened(activity.getString(R.string.donate_url));
	}

	@Test
	public void donateTabShowsItsTextAndButtonOpensDonateUrl() {
		openTab(R.id.master_layout_imgbtn_donate);
		assertEquals(activity.getString(R.string.fragment_donate_text), text(R.id.fragment_donate_textview_description));
		activity.findViewById(R.id.fragment_donate_button_donate).performClick();
		assertOpened(activity.getString(R.string.donate_url));
	}

	private void assertOpened(String url) {
		// getNextStartedActivity gives null when nothing was started, which assertNotNull turns
		// into a clear failure.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertNotNull(intent);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
	}
}
