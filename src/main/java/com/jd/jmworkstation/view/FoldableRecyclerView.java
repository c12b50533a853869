/*
 * Shows a grid that either sits at one row or grows to show every row, taking the row height from
 * the first item the layout manager places. HeightMeasuringLayoutManager records that height once,
 * and onMeasure then reports either it or currentHeight. expand, collapse, removeItem and
 * setNewData change currentHeight either directly or through animateHeight. Row counts assume
 * three items per row. When nestScroll is on, vertical finger travel during a gesture is also
 * turned into coarse steps for an OnNeedScrollListener.
 */
package com.jd.jmworkstation.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class FoldableRecyclerView extends RecyclerView {
	/**
	 * Height of one row, read from the first laid-out child; zero until that layout happens.
	 */
	int itemHeight;
	/**
	 * Height that onMeasure reports once useItemHeight is false; written by the animator and by
	 * the fold methods.
	 */
	int currentHeight;
	/**
	 * Stays true until setNewData or animateHeight runs; while it is true the view is one row tall
	 * whatever currentHeight holds.
	 */
	boolean useItemHeight = true;
	/**
	 * While true the view sits at one row, as setNewData and removeItem size it; expand and
	 * collapse each flip it once their height change is done.
	 */
	boolean expanded = true;
	/**
	 * Set in onAnimationStart and cleared in onAnimationEnd; animated expand and collapse calls
	 * are dropped while it is set.
	 */
	boolean animating;
	ObjectAnimator heightAnimator;
	private OnNeedScrollListener needScrollListener;
	private OnLineChangeListener lineChangeListener;
	/**
	 * Makes the layout manager capture the row height only from the first child it places.
	 */
	boolean measured;
	OnExpandStateChangedListener expandStateListener;
	private boolean nestScroll;
	private float downY;
	private float currentY;
	private float upperMark, lowerMark;

	public FoldableRecyclerView(Context context) {
		super(context);
	}

	public FoldableRecyclerView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public void setNestScroll(boolean nestScroll) {
		this.nestScroll = nestScroll;
	}

	public void setOnNeedScrollListener(OnNeedScrollListener listener) {
		this.needScrollListener = listener;
	}

	public void setOnLineChangeListener(OnLineChangeListener listener) {
		this.lineChangeListener = listener;
	}

	public void setColumnCount(Context context, int count) {
		setLayoutManager(new HeightMeasuringLayoutManager(context, count));
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		// super runs first so children are measured, then only the height is replaced; the width
		// is taken from the incoming spec.
		super.onMeasure(widthSpec, heightSpec);
		int width = MeasureSpec.getSize(widthSpec);
		if (useItemHeight) {
			setMeasuredDimension(width, itemHeight);
		} else {
			setMeasuredDimension(width, currentHeight);
		}
	}

	public boolean isExpanded() {
		return expanded;
	}

	/**
	 * Acts only while expanded is true, grows to the height of all rows, then flips expanded to
	 * false. For example, 7 items and itemHeight 100 give 3 rows, so the target is 300. With
	 * animation the flag flips only when the animation ends. The adapter must be set before this
	 * is called.
	 */
	public void expand(boolean animated) {
		if (!expanded) {
			return;
		}
		int allHeight = countRows(getAdapter().getItemCount()) * itemHeight;
		if (animated) {
			if (animating) {
				return;
			}
			animateHeight(currentHeight, allHeight, new AnimationEndCallback() {
				@Override
				public void onAnimationFinished() {
					expanded = !expanded;
					notifyExpandState();
				}
			});
		} else {
			currentHeight = allHeight;
			requestLayout();
			expanded = !expanded;
			notifyExpandState();
		}
	}

	/**
	 * Mirrors expand: it acts only while expanded is false, shrinks back to one row, then sets
	 * expanded to true.
	 */
	public void collapse(boolean animated) {
		if (expanded) {
			return;
		}
		if (animated) {
			if (animating) {
				return;
			}
			animateHeight(currentHeight, itemHeight, new AnimationEndCallback() {
				@Override
				public void onAnimationFinished() {
					expanded = !expanded;
					notifyExpandState();
				}
			});
		} else {
			currentHeight = itemHeight;
			requestLayout();
			expanded = !expanded;
			notifyExpandState();
		}
	}

	/**
	 * Resizes only when the row count changes: going from 7 to 6 items drops 3 rows to 2 and
	 * resizes, while going from 6 to 5 keeps 2 rows and returns early.
	 */
	public void removeItem(int index) {
		int oldAllRows = countRows(getAdapter().getItemCount());
		RecyclerView.Adapter adapter = getAdapter();
		if (adapter != null && adapter instanceof BaseQuickAdapter) {
			((BaseQuickAdapter) adapter).remove(index);
		}
		int currentAllRows = countRows(getAdapter().getItemCount());
		int allHeight = currentAllRows * itemHeight;
		if (currentAllRows == oldAllRows) {
			return;
		}
		// While another animation runs, it is cancelled first so its end callback settles the
		// flag, and the new height is then set directly. A folded grid keeps one row.
		if (animating) {
			heightAnimator.cancel();
			currentHeight = expanded ? Math.min(allHeight, itemHeight) : allHeight;
			requestLayout();
		} else {
			if (expanded) {
				// In the one-row state the target is capped at one row, so it only drops to zero
				// once every item is gone.
				allHeight = Math.min(allHeight, itemHeight);
			}
			animateHeight(currentHeight, allHeight, new AnimationEndCallback() {
				@Override
				public void onAnimationFinished() {
					// Three or fewer items fit in one row, so the state is put back to expanded.
					if (getAdapter().getItemCount() <= 3) {
						expanded = true;
					}
					notifyExpandState();
				}
			});
		}
	}

	/**
	 * Replaces the data, then picks a height: 0 for no items, one row when expanded or when at
	 * most three items fit one row, and all rows otherwise. Clearing useItemHeight makes onMeasure
	 * use currentHeight from now on.
	 */
	public void setNewData(List data) {
		RecyclerView.Adapter adapter = getAdapter();
		if (adapter != null && adapter instanceof BaseQuickAdapter) {
			((BaseQuickAdapter) adapter).setNewData(data);
		}
		useItemHeight = false;
		int size = getAdapter().getItemCount();
		if (size == 0) {
			currentHeight = 0;
		} else if (expanded || size <= 3) {
			currentHeight = itemHeight;
		} else {
			currentHeight = countRows(size) * itemHeight;
		}
		requestLayout();
		notifyExpandState();
	}

	private int countRows(int itemSize) {
		// Rounds up to whole rows of three: 7 items give 2 + 1 = 3 rows, and 6 items give exactly
		// 2.
		return itemSize % 3 == 0 ? (itemSize / 3) : (itemSize / 3 + 1);
	}

	/**
	 * Animates currentHeight over 300 ms and calls requestLayout on each frame, so onMeasure picks
	 * up every new value.
	 */
	protected void animateHeight(int oldHeight, int newHeight, final AnimationEndCallback callback) {
		useItemHeight = false;
		// ObjectAnimator maps the property name to the setAllHeght setter by reflection, and the
		// update listener below writes the same field again.
		ObjectAnimator animator = ObjectAnimator.ofInt(this, "allHeght", oldHeight, newHeight);
		heightAnimator = animator;
		animator.setDuration(300);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				currentHeight = (Integer) animation.getAnimatedValue();
				requestLayout();
			}
		});
		animator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				animating = true;
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// Cleared before the callback runs, so the callback can start another animation.
				animating = false;
				if (callback != null) {
					callback.onAnimationFinished();
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
		animator.start();
	}

	private void notifyExpandState() {
		if (expandStateListener != null) {
			expandStateListener.onExpandStateChanged(getAdapter().getItemCount(), expanded);
		}
	}

	/**
	 * Setter for the "allHeght" animator property; it only stores the value, and the update
	 * listener requests the layout.
	 */
	public void setAllHeght(int height) {
		currentHeight = height;
	}

	public void setOnExpandStateChangedListener(OnExpandStateChangedListener listener) {
		this.expandStateListener = listener;
	}

	public interface OnExpandStateChangedListener {
		void onExpandStateChanged(int size, boolean expanded);
	}

	/**
	 * Only watches the gesture; every event is still passed to super.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent e) {
		switch (e.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = e.getY();
				upperMark = downY;
				lowerMark = downY;
				break;
			case MotionEvent.ACTION_MOVE:
				if (nestScroll) {
					currentY = e.getY();
					onTouchMove();
				}
				break;
		}
		return super.dispatchTouchEvent(e);
	}

	/**
	 * The offset is measured from downY, which jumps to the last turning point when the finger
	 * reverses. Example: down at 100, a move to 200 gives offset 100 and step 2. Moving back to
	 * 180 is below upperMark, so downY becomes 200 and the step is -20 / 50 = 0. The int cast
	 * happens before the division, so steps truncate toward zero.
	 */
	private void onTouchMove() {
		boolean shouldDo = false;
		if (currentY > downY) {
			shouldDo = true;
			if (currentY < upperMark) {
				downY = upperMark;
			}
			upperMark = currentY;
		} else if (currentY < downY) {
			shouldDo = true;
			if (currentY > lowerMark) {
				downY = lowerMark;
			}
			lowerMark = currentY;
		}
		if (shouldDo && needScrollListener != null) {
			float offset = (currentY - downY);
			needScrollListener.onNeedScroll((int) offset / 50);
		}
	}

	public interface OnNeedScrollListener {
		void onNeedScroll(int offset);
	}

	/**
	 * Grid manager that reads the row height from the first child it lays out and passes it to the
	 * line-change listener.
	 */
	private class HeightMeasuringLayoutManager extends GridLayoutManager {

		public HeightMeasuringLayoutManager(Context context, int spanCount) {
			super(context, spanCount);
		}

		@Override
		public void layoutDecoratedWithMargins(View child, int left, int top, int right, int bottom) {
			super.layoutDecoratedWithMargins(child, left, top, right, bottom);
			if (!measured) {
				measured = true;
				itemHeight = child.getHeight();
				currentHeight = itemHeight;
				// Called without a null check, so an OnLineChangeListener must be set before the
				// first layout.
				lineChangeListener.onLineChanged(itemHeight);
			}
		}
	}

	public interface OnLineChangeListener {
		void onLineChanged(int height);
	}

	protected interface AnimationEndCallback {
		void onAnimationFinished();
	}
}
