/*
 * Decodes the image file whose path arrives in the "imageSRC" intent extra and shows it full
 * screen in a TouchImageView with zoom capped at four times. If any step throws, the stack trace
 * is printed and no content view is set.
 */
package com.valvora.MFBOSS.skills.skillsCourseView;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.valvora.MFBOSS.customviews.TouchImageView;

public class PinchZoomImageActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TouchImageView img = new TouchImageView(this);
		try
		{
			Bitmap op_bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("imageSRC"));
			img.setImageBitmap(op_bitmap);
			img.setImageBitmap(op_bitmap);
			img.setMaxZoom(4f);
			setContentView(img);
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
