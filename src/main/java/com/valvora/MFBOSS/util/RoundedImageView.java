package com.valvora.MFBOSS.util;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An ImageView for profile photos, drawn round like CircleImageView (the same round shape as the
 * ContactRoundView that stands in for a missing photo).
 */
public class RoundedImageView extends CircleImageView {

	public RoundedImageView(Context context) {
		super(context);
	}

	public RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
