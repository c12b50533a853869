/*
 * A grid container that lets a dragged PluginView reorder its children. After each layout pass it
 * records every child's bounds, reusing Rect objects from a pool. During a drag, moveItem finds
 * the recorded rectangle under the pointer and reinserts the dragged view at that index, which the
 * layout transition animates. Edit mode is forwarded to the editable children.
 */
package jd.dd.waiter.ui.widget;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedList;

public class PluginLayout extends GridLayout implements DragListener2 {

	public PluginLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Start delays are zeroed and appear/disappear animations are disabled, so only the 200 ms
		// shifting of the other children animates when the dragged view is removed and re-added.
		if (Build.VERSION.SDK_INT > 11) {
			LayoutTransition lt = getLayoutTransition();
			lt.setStartDelay(LayoutTransition.APPEARING, 0);
			lt.setStartDelay(LayoutTransition.CHANGE_APPEARING, 0);
			lt.setStartDelay(LayoutTransition.DISAPPEARING, 0);
			lt.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);
			lt.setStartDelay(LayoutTransition.CHANGING, 0);
			lt.disableTransitionType(LayoutTransition.APPEARING);
			lt.disableTransitionType(LayoutTransition.DISAPPEARING);
			lt.setDuration(200);
		}
	}

	public PluginLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PluginLayout(Context context) {
		this(context, null);
	}

	/**
	 * childRects.get(i) holds child i's bounds as of the last layout; rectPool keeps spare Rects
	 * for reuse.
	 */
	private ArrayList<Rect> childRects = new ArrayList<Rect>();
	private LinkedList<Rect> rectPool = new LinkedList<Rect>();

	@Override
	public boolean acceptsItem(DragItem item, int x, int y, int w, int h,
			Object tag, Bitmap preview) {
		return item instanceof PluginView;
	}

	@Override
	public void onItemEnter(DragItem item, int x, int y, int w, int h,
			Object tag, Bitmap preview) {
	}

	@Override
	public void onItemLeave(DragItem item, int x, int y, int w, int h,
			Object tag, Bitmap preview) {
	}

	@Override
	public void moveItem(DragItem item, int x, int y, int ox, int oy,
			Object tag, Bitmap preview) {
		// Example: with four children, the item at 0 and the pointer over rect 3, removal leaves
		// three children, so index 3 is at least the child count and the view is appended as the
		// last child.
		int index = indexAt(x, y);
		if (index >= 0 && index != indexOfChild((View) item)) {
			View dropView = (View) item;
			removeView(dropView);
			if (index >= getChildCount()) {
				addViewInLayout(dropView, getChildCount(),
						dropView.getLayoutParams());
			} else {
				addViewInLayout(dropView, index, dropView.getLayoutParams());
			}
		}
	}

	@Override
	public void onItemDrop(DragItem item, int x, int y, int w, int h,
			Object tag, Bitmap preview) {
	}

	@Override
	public void addView(View v, int index, ViewGroup.LayoutParams params) {
		// Rejecting other view types keeps every child a PluginView for the casts done during
		// drags.
		if (!(v instanceof PluginView)) {
			throw new IllegalArgumentException("You must provide a view which inherit from PluginView");
		}
		super.addView(v, index, params);
	}

	private int indexAt(int x, int y) {
		// A count mismatch means children changed since the last layout, so the rects are stale
		// and no index is reported.
		if (getChildCount() == this.childRects.size()) {
			for (int childIdx = 0, sz = this.childRects.size(); childIdx < sz; childIdx++) {
				if (this.childRects.get(childIdx).contains(x, y)) {
					return childIdx;
				}
			}
		}

		return -1;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		saveChildRects();
	}

	private void saveChildRects() {
		final ArrayList<Rect> rects = this.childRects;
		final LinkedList<Rect> pool = this.rectPool;
		// All rects go back to the pool before being refilled in child order.
		while (rects.size() != 0) {
			pool.add(rects.remove(0));
		}

		for (int i = 0, n = getChildCount(); i < n; i++) {
			final View child = getChildAt(i);

			Rect rect;
			if (pool.peek() == null) {
				rect = new Rect();
			} else {
				rect = pool.poll();
			}

			// The last child's rect reaches the container's right edge, so a pointer past the
			// final item still targets the last index.
			int right = i == n - 1 ? getWidth() : child.getRight();
			rect.set(child.getLeft(), child.getTop(), right, child.getBottom());
			rects.add(rect);
		}
	}

	public void setEditMode(boolean bEdit) {
		for (int i = 0, n = getChildCount(); i < n; i++) {
			final View child = getChildAt(i);
			if (child instanceof PluginView) {
				PluginView child2 = (PluginView) child;
				if(child2.isEditable()){
					child2.setEditMode(bEdit);
				}
					
			}
		}
	}
	
	/**
	 * The list follows current child order, which reflects any drag reordering.
	 */
	public ArrayList<View> getSortedChildren(){
		int n = getChildCount();
		ArrayList<View> views = new ArrayList<View>(n);
		for (int i = 0; i < n; i++) {
			 views.add(getChildAt(i));
		}
		return views;
	}
}
