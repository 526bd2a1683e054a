/*
 * TextView that applies the fonts/GOTHIC.TTF asset typeface in each of its three constructors, so
 * views built in code and views inflated from layout XML, with or without a default style, all
 * draw in that font.
 */
package com.lansatro.ireland2.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class GothicNormalTypefaceTextView extends TextView{
	
	private Context c;
	

   	public GothicNormalTypefaceTextView(Context c) {
		super(c);
		this.c=c;
		
	     // Every view instance loads its own Typeface from assets instead of sharing one.
	     Typeface tfs = Typeface.createFromAsset(c.getAssets(), "fonts/GOTHIC.TTF");
	     
		 setTypeface(tfs);
	}

	

	public GothicNormalTypefaceTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		c=context;
		
		Typeface tfs = Typeface.createFromAsset(c.getAssets(), "fonts/GOTHIC.TTF");
	     
		setTypeface(tfs);
	}



	public GothicNormalTypefaceTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		c=context;
		
	     Typeface tfs = Typeface.createFromAsset(c.getAssets(), "fonts/GOTHIC.TTF");
	     
		 setTypeface(tfs);
	}

}
