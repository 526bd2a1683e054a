/*
 * Creates one shared instance under a class lock on first request. Later Context arguments are
 * ignored, so the first caller's Context stays held.
 */
package com.lansatro.ireland2.fonts;

import android.content.Context;
import android.graphics.Typeface;

public class GothicBoldTypeface {
	
	
	private Context context;
	private  static GothicBoldTypeface Instance = null;

	public GothicBoldTypeface(Context context) {
		this.context = context;
	}
	
	public static GothicBoldTypeface getInstance(Context context) {
        synchronized (GothicBoldTypeface.class) {
	
		if (Instance == null) {
			Instance = new GothicBoldTypeface(context);
		}

    }

    return Instance;
	}
	
	public Typeface getTypeFace(){
		
		// Each call loads fonts/GOTHICB.TTF from assets again; nothing is cached.
		return Typeface.createFromAsset(context.getResources().getAssets(), "fonts/GOTHICB.TTF");
	}

}
