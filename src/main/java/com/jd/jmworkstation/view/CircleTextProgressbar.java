/*
 * TextView that draws its own round countdown badge: a filled inner circle, its text centered on
 * it, and a ring arc whose length follows progress from 0 to 100. startCountdown posts
 * tickRunnable, which moves progress one step per tick, notifies the listener and reposts itself
 * every timeMillis / 100 ms. The chain stops once progress would leave 0..100. Setters store
 * colors and sizes and call invalidate, so the next onDraw uses them.
 */
package com.jd.jmworkstation.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;

/**
 * 倒计时控制类
 */
public class CircleTextProgressbar extends AppCompatTextView {
	private int outlineColor = Color.BLUE;
	/**
	 * Gap in pixels between the view's edge and the inner circle; it is also part of the ring's
	 * inset.
	 */
	private int ringPadding = 5;
	private ColorStateList inCircleColor = ColorStateList.valueOf(Color.TRANSPARENT);
	private int progressColor = Color.RED;
	private int textColor = Color.WHITE;
	private int progressLineWidth = 7;
	private Paint circlePaint = new Paint();
	private RectF progressRect = new RectF();
	/**
	 * Percentage of the ring drawn, held within 0..100 by setProgress and by the tick's bounds
	 * check.
	 */
	private int progress = 100;
	private CountMode countMode = CountMode.COUNT_BACK;
	/**
	 * Total run time in milliseconds. Each tick waits a hundredth of it, so the default 5000 gives
	 * 50 ms ticks and about 5 s from 100 to 0.
	 */
	private long timeMillis = 5000L;
	final Rect drawingRect = new Rect();
	private OnCountdownProgressListener listener;
	private Runnable tickRunnable = new Runnable() {

		@Override
		public void run() {
			// Removing any pending copy of this runnable first keeps only one tick chain running.
			removeCallbacks(this);
			switch (countMode) {
				case COUNT:
					progress += 1;
					break;
				case COUNT_BACK:
					progress -= 1;
					break;
			}

			// Leaving the range ends the chain. Counting back from 0 gives -1, which is set back
			// to 0, and the method returns without notifying, redrawing or reposting, so the
			// listener's last value was 0.
			if (progress < 0 || progress > 100) {
				progress = clampProgress(progress);
				return;
			}

			if (listener != null) {
				listener.onProgress(progress);
			}

			invalidate();
			// With timeMillis below 100 the integer delay is 0, and ticks follow as fast as the
			// message queue runs them.
			postDelayed(tickRunnable, timeMillis / 100L);
		}
	};

	private int clampProgress(int progress) {
		if (progress > 100) {
			progress = 100;
		} else if (progress < 0) {
			progress = 0;
		}
		return progress;
	}

	private enum CountMode {
		COUNT, COUNT_BACK
	}

	public CircleTextProgressbar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CircleTextProgressbar(Context context) {
		this(context, null);
	}

	public CircleTextProgressbar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public void setOutLineColor(@ColorInt int outLineColor) {
		this.outlineColor = outLineColor;
		invalidate();
	}

	/**
	 * The color is kept only for the text paint in onDraw; super.setTextColor is not called.
	 */
	@Override
	public void setTextColor(@ColorInt int textColor) {
		this.textColor = textColor;
		invalidate();
	}

	public void setInCircleColor(@ColorInt int circleColor) {
		this.inCircleColor = ColorStateList.valueOf(circleColor);
		invalidate();
	}

	public void setProgressColor(@ColorInt int progressColor) {
		this.progressColor = progressColor;
		invalidate();
	}

	/**
	 * No redraw is needed; the new value takes effect at the next tick's delay.
	 */
	public void setTimeMillis(long timeMillis) {
		this.timeMillis = timeMillis;
	}

	public void setProgressLineWidth(int progressLineWidth) {
		this.progressLineWidth = progressLineWidth;
		invalidate();
	}

	public void setProgress(int progress) {
		this.progress = clampProgress(progress);
		invalidate();
	}

	public int getProgress() {
		return progress;
	}

	public void setCountdownProgressListener(OnCountdownProgressListener listener) {
		this.listener = listener;
	}

	/**
	 * Stopping first means a restart never leaves two chains. Progress is not reset, so the count
	 * resumes from its current value.
	 */
	public void startCountdown() {
		stopCountdown();
		post(tickRunnable);
	}

	public void stopCountdown() {
		removeCallbacks(tickRunnable);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		getDrawingRect(drawingRect);
		// size ends up as half the shorter side. For example, a 100 by 60 rect gives 30, so the
		// inner circle's radius is 30 - ringPadding = 25.
		int size = drawingRect.height() > drawingRect.width() ? drawingRect.width() : drawingRect.height();
		size = size / 2;
		circlePaint.setStyle(Paint.Style.FILL);
		circlePaint.setColor(inCircleColor.getColorForState(getDrawableState(), Color.TRANSPARENT));
		circlePaint.setAntiAlias(true);
		canvas.drawCircle(drawingRect.centerX(), drawingRect.centerY(), size - ringPadding, circlePaint);
		TextPaint textPaint = getPaint();
		textPaint.setColor(textColor);
		textPaint.setTextAlign(Paint.Align.CENTER);
		//保证文字居中
		float offsetY = (drawingRect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2);
		textPaint.setAntiAlias(true);
		canvas.drawText(getText().toString(), drawingRect.centerX(), offsetY, textPaint);
		circlePaint.setColor(progressColor);
		circlePaint.setStyle(Paint.Style.STROKE);
		circlePaint.setStrokeWidth(progressLineWidth);

		circlePaint.setStrokeCap(Paint.Cap.ROUND);
		// The ring is inset by half of stroke plus padding on each side, 6 px with the defaults,
		// so the stroke stays inside the view.
		int bgPadding = progressLineWidth + ringPadding;
		textPaint.setAntiAlias(true);
		progressRect.set(drawingRect.left + bgPadding / 2, drawingRect.top + bgPadding / 2, drawingRect.right - bgPadding / 2, drawingRect.bottom - bgPadding / 2);
		// The arc starts at the top (270 degrees), and a negative sweep runs counterclockwise.
		// Integer math truncates: progress 33 gives -11880 / 100 = -118 degrees.
		canvas.drawArc(progressRect, 270, -360 * progress / 100, false, circlePaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Adds 4 * (ringPadding + progressLineWidth) to the larger measured side and makes the
		// view square. With the defaults that is 48, so text measured at 60 by 30 becomes 108 by
		// 108.
		int count = 4;
		int padding = (ringPadding + progressLineWidth) * count;
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		int size = width > height ? width : height;
		size += padding;
		setMeasuredDimension(size, size);
	}

	/**
	 * 进度条监听器
	 */
	public interface OnCountdownProgressListener {
		/**
		 * 进度回调接口
		 * 
		 * @param progress 进度
		 */
		public void onProgress(int progress);
	}
}
