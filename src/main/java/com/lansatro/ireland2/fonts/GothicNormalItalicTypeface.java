/*
 * Creates one shared instance under a class lock on first request and returns it afterwards. Later
 * Context arguments are ignored, so the first caller's Context is kept for the life of the
 * process.
 */
package com.lansatro.ireland2.fonts;

import android.content.Context;
import android.graphics.Typeface;

public class GothicNormalItalicTypeface {
	
	
	private Context context;
	private  static GothicNormalItalicTypeface Instance = null;

	public GothicNormalItalicTypeface(Context context) {
		this.context = context;
	}
	
	public static GothicNormalItalicTypeface getInstance(Context context) {
        synchronized (GothicNormalItalicTypeface.class) {

		 if (Instance == null) {
			Instance = new GothicNormalItalicTypeface(context);
		 }
        }
	
		return Instance;
	}
	
	public Typeface getTypeFace(){
		
		// Each call loads fonts/GOTHICI.TTF from assets again and returns a new Typeface.
		return Typeface.createFromAsset(context.getResources().getAssets(), "fonts/GOTHICI.TTF");
	}

}
