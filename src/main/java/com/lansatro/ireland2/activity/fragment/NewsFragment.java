/*
 * Shows the latest news page in a WebView when the device is online, and a short offline toast
 * otherwise. MyWebViewClient shows the please-wait dialog while each page loads and dismisses it
 * when loading ends. It keeps links to the news site's own host inside the WebView and hands every
 * other link to an app that handles ACTION_VIEW. GetRSSDataTask is a list-based alternative: it
 * reads an RSS feed off the UI thread and binds the items to a ListView with an item-click
 * listener.
 */
package com.lansatro.ireland2.activity.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.lansatro.ireland2.R;
import com.lansatro.ireland2.rss.ListListener;
import com.lansatro.ireland2.rss.RssItem;
import com.lansatro.ireland2.rss.RssReader;
import com.lansatro.ireland2.util.BCIUtil;

import java.util.List;

public class NewsFragment extends Fragment {

	/** The newsfeed_webview. */
	private WebView	newsFeedWebView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_news_new, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initComponents(view);
	}

	/**
	 * Inits the components.
	 *
	 * @param view
	 *            the view
	 */
	private void initComponents(View view) {
		// When offline, nothing is looked up or loaded, so newsFeedWebView stays null.
		if (BCIUtil.isOnline(getActivity())) {
			newsFeedWebView = (WebView) view.findViewById(R.id.webview);
			// The client is set before loadUrl so that the first page load already gets the
			// progress dialog and the link rule.
			newsFeedWebView.setWebViewClient(new MyWebViewClient());
			newsFeedWebView.loadUrl("http://charity-site.example/latest-news/");
		} else {
			Toast.makeText(getActivity(), "It seems you are offline.Please connect to Internet and try again later.",
					Toast.LENGTH_SHORT).show();
		}
	}

	private class MyWebViewClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			BCIUtil.showPleaseWaitProgressDialog(getActivity());
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			BCIUtil.dismissProgressDialog();
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// links on the news site stay in the web view, others open externally
			if (Uri.parse("http://charity-site.example/latest-news/").getHost().equals(Uri.parse(url).getHost())) {
				return false;
			}
			// This is reached by a link whose host differs, or that has no host at all, since
			// getHost then returns null. Returning true below stops the WebView from also loading
			// the link.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// no app on the device handles this link; the news page stays as it is
				e.printStackTrace();
			}
			return true;
		}
	}

	// ====================================================================================
	// TO GET THE RSS FEED DATA
	// ===================================================================================

	private class GetRSSDataTask extends AsyncTask<String, Void, List<RssItem>> {

		/** The view. */
		View	view;

		/**
		 * Instantiates a new gets the rss data task.
		 *
		 * @param view
		 *            the view
		 */
		public GetRSSDataTask(View view) {
			this.view = view;
		}

		/**
		 * Background task instructions.
		 */
		@Override
		protected List<RssItem> doInBackground(String... args) {

			List<RssItem> rssItems = null;

			try {
				// args[0] is the feed address passed to execute; any failure while reading it is
				// logged, and null is returned in place of a list.
				RssReader rssReader = new RssReader(args[0]);
				rssItems = rssReader.getItems(); // get a list of
													// RSSItems

			} catch (Exception e) {
				Log.e("RssChannelActivity", e.getMessage());
			}

			return rssItems;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// onPreExecute runs on the UI thread before the download starts; the dialog it shows
			// is dismissed first thing in onPostExecute.
			BCIUtil.showPleaseWaitProgressDialog(getActivity());
		}

		@Override
		protected void onPostExecute(List<RssItem> result) {
			try {

				BCIUtil.dismissProgressDialog();

				// The list is looked up in the view given to the constructor, so that view must
				// contain the news list. Any exception while binding is caught and printed, and
				// the list is left as it was.
				ListView newsListView = (ListView) view.findViewById(R.id.fragment_news_list_view);

				ArrayAdapter<RssItem> adapter =
						new ArrayAdapter<RssItem>(NewsFragment.this.getActivity(), R.layout.rss_item_row, result);

				newsListView.setAdapter(adapter);
				// ListListener receives the same list that backs the adapter.
				newsListView.setOnItemClickListener(new ListListener(result, NewsFragment.this.getActivity()));

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
