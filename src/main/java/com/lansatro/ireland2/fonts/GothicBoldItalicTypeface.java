/*
 * Creates one shared instance under a class lock on first request and returns it afterwards. Later
 * Context arguments are ignored, so the first caller's Context is kept for the life of the
 * process.
 */
package com.lansatro.ireland2.fonts;

import android.content.Context;
import android.graphics.Typeface;

public class GothicBoldItalicTypeface {
	
	
	private Context context;
	private  static GothicBoldItalicTypeface Instance = null;

    public GothicBoldItalicTypeface(Context context) {
		this.context = context;
	}
	
	public static GothicBoldItalicTypeface getInstance(Context context) {
        synchronized (GothicBoldItalicTypeface.class) {

		    if (Instance == null) {
			    Instance = new GothicBoldItalicTypeface(context);
		    }
        }
	
		return Instance;
	}
	
	public Typeface getTypeFace(){
		
		// Each call loads fonts/GOTHICBI.TTF from assets again and returns a new Typeface.
		return Typeface.createFromAsset(context.getResources().getAssets(), "fonts/GOTHICBI.TTF");
	}

}
