/*
 * A two-state switch drawn from four bitmaps: a track for on, off and disabled, plus a sliding
 * bar. onTouch is the only input path. It updates the shared fields pressed, downX, currentX and
 * checked, then calls invalidate so onDraw repaints from them. A release settles the switch to one
 * end and reports the result to the listener, while setChecked changes the state from code without
 * notifying anyone. The view's size is fixed to the on-track bitmap.
 */
package jd.dd.waiter.ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import jd.dd.waiter.R;

public class WiperSwitch extends View implements View.OnTouchListener {
	
	public static interface OnChangedListener {
		public void onChanged(WiperSwitch sw, boolean checkState);
	}

	private OnChangedListener changedListener;
	private boolean pressed = false;
	/**
	 * The x where the press began, used on release to tell a tap from a drag.
	 */
	private float downX;
	private boolean checked = false;
	/**
	 * Finger x in view pixels while pressed, otherwise the resting position; onDraw compares it
	 * with a third of the track width to pick the on or off track.
	 */
	private float currentX;
	private Bitmap slideOnBitmap;
	private Bitmap slideOffBitmap;
	private Bitmap slideBarBitmap;
	private Bitmap slideDisableBitmap;

	private boolean touchEnabled = false;

	public WiperSwitch(Context context) {
		super(context);
		loadBitmaps(context);
	}

	public WiperSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadBitmaps(context);
	}

	public WiperSwitch(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		loadBitmaps(context);
	}
	
	/**
	 * The view registers itself as its own touch listener here. Every constructor calls this
	 * before any measuring or drawing, because onMeasure and onDraw read these bitmaps without
	 * null checks.
	 */
	public void loadBitmaps(Context context) {
		slideOnBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.slide_on);
		slideOffBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.slide_off);
		slideBarBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.slide_bar);
		slideDisableBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.slide_disable);
		setOnTouchListener(this);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The measure specs are ignored, so layout parameters cannot resize or scale the switch.
		setMeasuredDimension(slideOnBitmap.getWidth(), slideOnBitmap.getHeight());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Matrix matrix = new Matrix();
		Paint paint = new Paint();
		float left = 0;
		if(isEnabled()) {
			// Integer division: with a 90 px track the on image shows once currentX reaches 30.
			if(currentX < (slideOnBitmap.getWidth() / 3)) {
				canvas.drawBitmap(slideOffBitmap, matrix, paint);
			} else {
				canvas.drawBitmap(slideOnBitmap, matrix, paint);
			}
		} else {
			canvas.drawBitmap(slideDisableBitmap, matrix, paint);
		}

		// While pressed, the bar is centred on the finger: with a 40 px bar and currentX 50, left
		// is 30. At rest, it sits at one end according to checked.
		if(pressed) {
			if (currentX >= slideOnBitmap.getWidth()) {
				left = slideOnBitmap.getWidth() - slideBarBitmap.getWidth() / 2;
			} else {
				left = currentX - slideBarBitmap.getWidth() / 2;
			}
		} else {
			if(checked) {
				left = slideOnBitmap.getWidth() - slideBarBitmap.getWidth();
			} else {
				left = 0;
			}
		}
		// Clamps the bar to the range 0 to trackWidth minus barWidth so it never slides past
		// either end.
		if(left < 0) {
			left = 0;
		} else if(left > slideOnBitmap.getWidth() - slideBarBitmap.getWidth()) {
			left = slideOnBitmap.getWidth() - slideBarBitmap.getWidth();
		}
		// A disabled switch shows only the disabled track, with no bar.
		if (!this.isEnabled()) {
			return;
		}
		canvas.drawBitmap(slideBarBitmap, left, 0, paint);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Stops a scrolling parent from taking over the gesture while the bar is being dragged.
		getParent().requestDisallowInterceptTouchEvent(true);
		switch(event.getAction()){
        case MotionEvent.ACTION_DOWN:
        	// A down event outside the off-track bounds returns false, so the gesture is not
        	// consumed and pressed stays false.
        	if(event.getX()>slideOffBitmap.getWidth() || event.getY()>slideOffBitmap.getHeight()){
		        return false;
		    }
            pressed = true;
            downX = event.getX();
            currentX = downX;
            break;
            case MotionEvent.ACTION_MOVE:
	            // Moves of 5 px or less from the last recorded x are ignored, which filters
	            // jitter.
	            if (Math.abs(currentX - event.getX()) > 5) {
	            			  currentX = event.getX();
	            }
	            break;
            case MotionEvent.ACTION_UP:
            pressed = false;
            // A release within 5 px of downX counts as a tap and flips the state. Otherwise the
            // release x picks the side: on a 90 px track, releasing at x 45 or more means checked.
            if(Math.abs(downX - event.getX())<5) {
                if(this.checked){
                    this.checked=false;
                    currentX = 0.0f;
                } else {
                    this.checked=true;  
                    currentX = (float)(slideOnBitmap.getWidth()-slideBarBitmap.getWidth());
                }
            } else {
                if(event.getX()>=(slideOnBitmap.getWidth()/2)){
                    this.checked = true;
                    currentX = (float)(slideOnBitmap.getWidth()-slideBarBitmap.getWidth());
                } else {
                    this.checked = false;
                    currentX = 0.0f;
                }
            }
            // The listener fires on every release, even when the state did not change.
            if(changedListener != null) {
                changedListener.onChanged(this,this.checked);
            }
			break;
		default:
			break;
		}												
		invalidate();
		return true;        
	}
	
	public void setOnChangedListener(OnChangedListener listener) {
		this.changedListener = listener;
	}
	
	/**
	 * Does not call the listener. currentX is set to the track width, which is at least a third of
	 * it, so the on image is drawn.
	 */
	public void setChecked(boolean checked) {
		if(checked) {
			currentX = (float)slideOffBitmap.getWidth();
		} else {
			currentX = (float) 0.0f;
		}
		this.checked = checked;
		invalidate();
	}
	
	public boolean isChecked() {
		return checked;
	}

}
