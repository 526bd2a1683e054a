/*
 * Opens the feed URL on the calling thread and walks it with a pull parser. It collects the title
 * and link text found between each item's start and end tags.
 */
package com.lansatro.ireland2.rss;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the items of the RSS feed at a URL.
 */
public class RssReader {

	private final String url;

	public RssReader(String url) {
		this.url = url;
	}

	/**
	 * Each item element gives one RssItem with its title and link; anything else is skipped.
	 */
	public List<RssItem> getItems() throws Exception {
		List<RssItem> items = new ArrayList<RssItem>();
		InputStream in = new URL(url).openStream();
		try {
			XmlPullParser parser = Xml.newPullParser();
			// A null encoding lets the parser detect the encoding from the stream.
			parser.setInput(in, null);
			String title = null, link = null;
			// inItem keeps the channel's own title and link, which sit outside any item, from
			// being taken.
			boolean inItem = false;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG) {
					if ("item".equals(parser.getName())) {
						inItem = true;
						// These are reset for each item. An item that lacks a title or link gets
						// null there, not the previous item's value.
						title = null;
						link = null;
					} else if (inItem && "title".equals(parser.getName())) {
						title = parser.nextText().trim();
					} else if (inItem && "link".equals(parser.getName())) {
						link = parser.nextText().trim();
					}
				} else if (event == XmlPullParser.END_TAG && "item".equals(parser.getName())) {
					inItem = false;
					items.add(new RssItem(title, link));
				}
			}
		} finally {
			// The stream closes even when parsing throws, and the exception still reaches the
			// caller.
			in.close();
		}
		return items;
	}
}
