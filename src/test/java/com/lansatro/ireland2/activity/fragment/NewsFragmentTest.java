/*
 * Tests the news tab's web view. With a connection, it must load the news page, show a wait dialog
 * while a page loads, keep same-site links inside the view and send other links out as an
 * ACTION_VIEW intent. Offline, it must show a toast and load nothing.
 */
package com.lansatro.ireland2.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lansatro.ireland2.R;
import com.lansatro.ireland2.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

	private static final String NEWS = "http://charity-site.example/latest-news/";

	/**
	 * Starts MainActivity and opens the news tab, idling so the fragment and its web view exist
	 * before the test reads them.
	 */
	private MainActivity openNews() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.master_layout_imgbtn_news).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void onlineLoadsNewsWithPleaseWaitAndKeepsOnlyNewsLinks() {
		MainActivity activity = openNews();
		WebView webView = (WebView) activity.findViewById(R.id.webview);
		assertEquals(NEWS, shadowOf(webView).getLastLoadedUrl());

		WebViewClient client = shadowOf(webView).getWebViewClient();
		// The client callbacks are called by hand, because the shadow WebView loads no pages.
		client.onPageStarted(webView, NEWS, null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		client.onPageFinished(webView, NEWS);
		assertFalse(dialog.isShowing());

		// false lets the web view load the link itself. true means the client handled it, here by
		// starting an intent.
		assertFalse(client.shouldOverrideUrlLoading(webView, "http://charity-site.example/story/1"));
		assertTrue(client.shouldOverrideUrlLoading(webView, "https://other.example/page"));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://other.example/page", intent.getDataString());

		// From here on, starting an activity that no app can handle throws. The mailto link must
		// still return true, so that failure does not escape the client.
		shadowOf(activity.getApplication()).checkActivities(true);
		assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:news@charity-site.example"));
	}

	@Test
	public void offlineShowsToastAndLoadsNothing() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// This must run before openNews, because the connection is checked when the tab opens.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true,
				NetworkInfo.State.DISCONNECTED));
		MainActivity activity = openNews();
		assertTrue(ShadowToast.getTextOfLatestToast().contains("offline"));
		// Null means no URL was ever loaded into the web view.
		assertNull(shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
	}
}
