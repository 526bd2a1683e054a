/*
 * Immutable title and link pair. toString returns the title, which is what a list row shows.
 */
package com.lansatro.ireland2.rss;

/**
 * One item of an RSS feed. A list row shows its title.
 */
public class RssItem {

	private final String title;
	private final String link;

	public RssItem(String title, String link) {
		this.title = title;
		this.link = link;
	}

	public String getLink() {
		return link;
	}

	@Override
	public String toString() {
		return title;
	}
}
