/*
 * Writes a small RSS 2.0 feed to a temporary file and reads it through RssReader by its file URI.
 * It then checks that the items come back in document order, with their titles as text. Last, it
 * checks that clicking an item starts a view intent for that item's link.
 */
package com.lansatro.ireland2.rss;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RssReaderTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void readsFeedItemsAndOpensClickedLink() throws Exception {
		File feed = folder.newFile("feed.xml");
		// The channel has a title and link of its own that must not count as items. The second
		// item puts a description between its title and link.
		Files.write(feed.toPath(), ("<?xml version=\"1.0\"?><rss version=\"2.0\"><channel>"
				+ "<title>News</title><link>http://charity-site.example/</link>"
				+ "<item><title>First</title><link>http://charity-site.example/1</link></item>"
				+ "<item><title>Second</title><description>x</description>"
				+ "<link>http://charity-site.example/2</link></item>"
				+ "</channel></rss>").getBytes(StandardCharsets.UTF_8));

		// A file URI lets the reader parse the feed without any network access.
		List<RssItem> items = new RssReader(feed.toURI().toString()).getItems();
		assertEquals(2, items.size());
		assertEquals("First", items.get(0).toString());
		assertEquals("Second", items.get(1).toString());

		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Position and id 1 pick the second item. The listener gets null for the parent and view,
		// so the test passes only if the click is handled from the position alone.
		new ListListener(items, activity).onItemClick(null, null, 1, 1);
		// Robolectric records the started intent instead of launching it, so its action and link
		// can be read back.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://charity-site.example/2", intent.getDataString());
	}
}
