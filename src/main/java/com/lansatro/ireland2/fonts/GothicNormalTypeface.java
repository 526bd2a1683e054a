/*
 * Creates one shared instance under a class lock on first request. Later Context arguments are
 * ignored, so the first caller's Context stays held.
 */
package com.lansatro.ireland2.fonts;

import android.content.Context;
import android.graphics.Typeface;

public class GothicNormalTypeface {
	
	
	private Context context;
	private  static GothicNormalTypeface Instance = null;

	public GothicNormalTypeface(Context context) {
		this.context = context;
	}
	
	public static GothicNormalTypeface getInstance(Context context) {
        synchronized (GothicNormalTypeface.class) {
		if (Instance == null) {
			Instance = new GothicNormalTypeface(context);
		}
        }
		return Instance;
	}
	
	public Typeface getTypeFace(){
		
		// Each call loads fonts/GOTHIC.TTF from assets again; nothing is cached.
		return Typeface.createFromAsset(context.getResources().getAssets(), "fonts/GOTHIC.TTF");
	}

}
