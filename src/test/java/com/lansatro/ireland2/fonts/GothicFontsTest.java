/*
 * Checks that each Gothic typeface singleton and the two typeface text views load their font from
 * the app's assets. Robolectric's Typeface shadow reports the asset path a font came from, and the
 * test compares that path with the expected file.
 */
package com.lansatro.ireland2.fonts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Typeface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GothicFontsTest {

	private static void assertFont(String file, Typeface typeface) {
		// Robolectric records the asset path as the family name, so a typeface loaded from the
		// wrong file or folder fails here.
		assertEquals("fonts/" + file, shadowOf(typeface).getFontDescription().getFamilyName());
	}

	@Test
	public void typefacesAndTextViewsLoadTheirAssetFonts() {
		Context context = RuntimeEnvironment.getApplication();
		assertFont("GOTHIC.TTF", GothicNormalTypeface.getInstance(context).getTypeFace());
		assertFont("GOTHICB.TTF", GothicBoldTypeface.getInstance(context).getTypeFace());
		assertFont("GOTHICI.TTF", GothicNormalItalicTypeface.getInstance(context).getTypeFace());
		assertFont("GOTHICBI.TTF", GothicBoldItalicTypeface.getInstance(context).getTypeFace());
		assertFont("GOTHIC.TTF", new GothicNormalTypefaceTextView(context).getTypeface());
		assertFont("GOTHICB.TTF", new GothicBoldTypefaceTextView(context).getTypeface());
	}
}
