/*
 * Wraps a VerticalSeekbar and a percentage label inflated from a layout, exposing max and progress
 * through its own simpler listeners. init reads max and starting progress from XML attributes,
 * applies them, and installs two listeners on the bar. One forwards start, stop and progress
 * changes while keeping the label text current; the other forwards a separate stop-tracking
 * callback. Either outside listener may be set or replaced at any time, as each callback checks
 * for null.
 */
package com.jd.lib.armakeup.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jd.jmworkstation.R;

public class VerticalSeekbarLinearlayout extends LinearLayout {

	private VerticalSeekbar seekbar;
	private TextView textview;
	private int mMax;
	private int mProgress;
	public OnSeekbarChangeListener mOnSeekbarChangeListener;
	public OnStopTrackingTouchListener mOnStopTrackingTouchListener;
	public VerticalSeekbarLinearlayout(Context context,AttributeSet attrs) {
		super(context, attrs);
		init(context,attrs);

	}
	/**
	 * Only rewrites the label as progress plus a percent sign; the label is not moved.
	 */
	private void  setMarginBottomForTextView(int progress){
		if (seekbar == null || textview == null)
			return;	
		setText(progress + "%");
	}
	private void setText(String string) {
		textview.setText(string);
	}
	public int getProgress(){
		return seekbar.getProgress();
	}
	public void init(Context context,AttributeSet attrs) {
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs,  com.jd.jmworkstation.R.styleable.VerticalSeekbarLinearlayout);
			// Styleable indices 0 and 1 hold max (default 100) and initial progress (default 60);
			// without attrs both stay 0.
			mMax = a.getInteger(0,100);
			mProgress = a.getInteger(1,60);
			a.recycle();
		}
		View ly_parent = LayoutInflater.from(getContext()).inflate(R.layout.layout_seekbar_with_textview_vertical, this);
		textview = (TextView) ly_parent.findViewById(R.id.vertical_text);
		seekbar = (VerticalSeekbar) ly_parent.findViewById(R.id.vertical_seekbar);
		seekbar.setMax(mMax);
		seekbar.setProgress(mProgress);
		// The label shows the raw progress with a percent sign, so it reads as a true percentage
		// only when max is 100.
		textview.setText(mProgress+"%");
		seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				if (mOnSeekbarChangeListener!=null)
					mOnSeekbarChangeListener.onStopTrackingTouch(seekBar);
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				if (mOnSeekbarChangeListener!=null)
					mOnSeekbarChangeListener.onStartTrackingTouch(seekBar);
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				setMarginBottomForTextView(progress);
				if (mOnSeekbarChangeListener!=null)
					mOnSeekbarChangeListener.onProgressChanged(progress);
			}
		});
		seekbar.setOnStopTrackingTouchListener(new VerticalSeekbar.OnStopTrackingTouchListener() {
			@Override
			public void onStopTrackingTouch() {
				if (mOnStopTrackingTouchListener != null)
					mOnStopTrackingTouchListener.onStopTrackingTouch();
			}
		});
	}
	public void setMax(int max){
		seekbar.setMax(max);
	}
	public void setProgress(int progress){
		seekbar.setProgress(progress);
		seekbar.onSizeChanged( seekbar.getWidth(),seekbar.getHeight(), 0, 0);
	}
	
	public void setOnSeekbarChangeListener(OnSeekbarChangeListener l){
		this.mOnSeekbarChangeListener = l;
	}
	public void setOnStopTrackingTouchListener( OnStopTrackingTouchListener l){
		this.mOnStopTrackingTouchListener = l;
	}

	
	public interface OnSeekbarChangeListener {
		public void onProgressChanged(int progress);
		public void onStopTrackingTouch(SeekBar seekBar);
		public void onStartTrackingTouch(SeekBar seekBar);
	}
	public interface OnStopTrackingTouchListener{
		public void onStopTrackingTouch();
	}
	
	
}
