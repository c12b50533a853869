/*
 * Image view that dims while pressed and computes a centred square area for a source bitmap.
 * dispatchTouchEvent sets alpha 150 on down or move and restores 255 when the gesture ends, always
 * passing the event on so normal click handling still runs. setSourceBitmap sizes the square at
 * 80% of the current width and centres it, clamping the offsets at zero.
 */
package com.jd.jmworkstation.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.jd.jmworkstation.util.Logger;

public class PluginCategoryImageView extends ImageView {
	private Bitmap sourceBitmap;
	private int sourceWidth;
	private int sourceHeight;

	private int targetWidth, targetHeight;
	private boolean isPressed = false;
	private int offsetX = 0; 
	private int offsetY = 0; 

	private Paint paint;
	public PluginCategoryImageView(Context context) {
		super(context);
		if (paint == null) {
			paint = new Paint();
		}
	}

	public PluginCategoryImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (paint == null) {
			paint = new Paint();
		}
	}

	public PluginCategoryImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (paint == null) {
			paint = new Paint();
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	/**
	 * Sets the source bitmap and computes its centered target area.
	 * 
	 * @param bitmap
	 */
	public void setSourceBitmap(Bitmap bitmap) {
		// Uses the laid-out width, so a call made before layout gives a size of 0.
		targetWidth = (int) (getWidth() * 0.8);
		targetHeight = targetWidth;
		this.sourceBitmap = bitmap;
		if (this.sourceBitmap != null) {
			sourceWidth = sourceBitmap.getWidth();
			sourceHeight = sourceBitmap.getHeight();

			offsetX = (getWidth() - targetWidth) / 2;
			if (offsetX < 0) {
				offsetX = 0;
			}
			// For example, a 100×60 view gives a side of 80, offsetX 10, and offsetY (60−80)/2 =
			// −10, which is clamped to 0.
			offsetY = (getHeight() - targetHeight) / 2;
			if (offsetY < 0) {
				offsetY = 0;
			}
		}
		postInvalidate();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		// getAction keeps the pointer-index bits, so multi-touch pointer events match no case and
		// fall to default.
		int action = ev.getAction();

		switch (action) {

		case MotionEvent.ACTION_DOWN:
			Logger.d("PluginCategoryImageView", "isClick ACTION_DOWN=" + action);
			isPressed = true;
			setAlpha(150);
			postInvalidate();
			break;

		case MotionEvent.ACTION_MOVE:
			Logger.d("PluginCategoryImageView", "isClick ACTION_MOVE=" + action);
			isPressed = true;
			setAlpha(150);
			postInvalidate();
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_OUTSIDE:
		case MotionEvent.ACTION_MASK:
			Logger.d("PluginCategoryImageView", "isClick ACTION_UP=" + action);
			isPressed = false;
			setAlpha(255);
			postInvalidate();
			break;

		default:
			break;

		}

		// Touch handling only changes the look; the event still goes to the normal dispatch.
		return super.dispatchTouchEvent(ev);
	}
}
