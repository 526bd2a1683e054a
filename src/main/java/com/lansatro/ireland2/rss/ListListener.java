/*
 * Turns a row click into an ACTION_VIEW intent for that row's item link.
 */
package com.lansatro.ireland2.rss;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * Opens the link of the clicked feed item.
 */
public class ListListener implements AdapterView.OnItemClickListener {

	private final List<RssItem> items;
	private final Activity activity;

	public ListListener(List<RssItem> items, Activity activity) {
		this.items = items;
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes the given list directly. That list must be the one the adapter shows,
		// in the same order.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(items.get(position).getLink())));
	}
}
