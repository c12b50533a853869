/*
 * A Button that dims its background while pressed: all three constructors install the same touch
 * listener. That listener lowers the background alpha on press and restores full opacity on
 * release or cancel.
 */
package com.jd.jmworkstation.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

public class CustomButton extends Button {

	public CustomButton(Context context) {
		super(context);
		initTouchListener();
	}
	
	public CustomButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initTouchListener();
	}

	/**
	 * @param context
	 * @param attrs
	 */
	public CustomButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initTouchListener();
	}

	/**
	 * 按下时背景变暗，抬起或取消时恢复
	 */
	private void initTouchListener() {
		// Any later setOnTouchListener call replaces this listener and ends the dimming.
		setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					Drawable drawable = getBackground();
					if (drawable != null) {
						// mutate() keeps the alpha change on this button's drawable and off others
						// loaded from the same resource; 140 out of 255 is about 55% opacity.
						drawable.mutate().setAlpha(140);
					}
				}else if(MotionEvent.ACTION_CANCEL == event.getAction() || MotionEvent.ACTION_UP == event.getAction()){
					Drawable drawable = getBackground();
					if (drawable != null) {
						drawable.mutate().setAlpha(255);
					}
				}
				// Returning false leaves the event to Button, so pressed state and clicks still
				// work.
				return false;
			}
		});
	}

}
