package com.valvora.MFBOSS.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A round badge shown in place of a missing profile photo: a filled circle with a ring around
 * it and a centred text (the callers set the upper-cased first letter of the name).
 */
public class ContactRoundView extends TextView {

	private final Paint solid = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ContactRoundView(Context context) {
		super(context);
		init();
	}

	public ContactRoundView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ContactRoundView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setGravity(Gravity.CENTER);
		solid.setColor(Color.TRANSPARENT);
		stroke.setStyle(Paint.Style.STROKE);
		stroke.setStrokeWidth(0);
	}

	/** Width of the ring in dp; 0 draws no ring. */
	public void setStrokeWidth(int dp) {
		stroke.setStrokeWidth(dp * getResources().getDisplayMetrics().density);
		invalidate();
	}

	/** Colour of the ring, as Color.parseColor reads it (e.g. "#FFFFFF"). */
	public void setStrokeColor(String color) {
		stroke.setColor(Color.parseColor(color));
		invalidate();
	}

	public void setSolidColor(int color) {
		solid.setColor(color);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = stroke.getStrokeWidth();
		float r = Math.min(getWidth(), getHeight()) / 2f - w / 2f;
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, solid);
		if (w > 0) {
			canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, stroke);
		}
		super.onDraw(canvas);
	}
}
