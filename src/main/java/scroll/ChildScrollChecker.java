/*
 * Decides whether pull-to-refresh or load-more may begin at a touch point. It walks down the view
 * tree to the deepest visible child under that point. canRefresh and canLoadMore forward to
 * delegate when it is set. Otherwise they use the shared touchPoint and forceLoadMore. A visible
 * view that can still scroll in the relevant direction vetoes the gesture at any level of the
 * descent.
 */
package scroll;

import android.graphics.PointF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;

import boundary.ShopDataState;
import util.ScrollViewUtil;

public class ChildScrollChecker implements ShopDataState {

	/**
	 * When non-null, canLoadMore and canRefresh return its answers and ignore touchPoint and
	 * forceLoadMore.
	 */
	public ShopDataState delegate;
	/**
	 * Touch position in the coordinates of the view given to canRefresh or canLoadMore. When it is
	 * null, no descent into children happens.
	 */
	public PointF touchPoint;
	public boolean forceLoadMore = true;

	/**
	 * Converts (x, y) from parent into child coordinates by adding the parent's scroll and
	 * subtracting the child's left/top edge. For example, x=50, scrollX=0 and left=30 give 20.
	 * pointF receives the offset (-30), not the converted point, and is only written on a hit.
	 */
	@Override
	public boolean hitTestChild(@NonNull View parent, @NonNull View child, float x, float y, PointF pointF) {
		boolean visible = child.getVisibility() == View.VISIBLE;
		if (visible) {
			float[] point = {x, y};
			point[0] += parent.getScrollX() - child.getLeft();
			point[1] += parent.getScrollY() - child.getTop();
			visible = point[0] >= 0
					&& point[1] >= 0
					&& point[0] < child.getWidth()
					&& point[1] < child.getHeight();
			if (visible && pointF != null) {
				pointF.set(point[0] - x, point[1] - y);
			}
		}
		return visible;
	}

	public boolean canLoadMoreAt(@NonNull View view, PointF touch, boolean forceLoadMore) {
		// An invisible view that could scroll down is looked through rather than blocking
		// load-more.
		if (canScrollDown(view)) {
			if (view.getVisibility() == View.VISIBLE) {
				return false;
			}
		}
		// The descent stops at views ScrollViewUtil reports as scrollable, so their children are
		// not examined for load-more.
		if (view instanceof ViewGroup && touch != null && !ScrollViewUtil.isScrollableView(view)) {
			ViewGroup parent = (ViewGroup) view;
			int childC = parent.getChildCount();
			PointF child = new PointF();
			// Children are scanned from last to first, so the last-added child under the touch
			// wins when siblings overlap.
			for (int i = childC; i > 0; i--) {
				View c7 = parent.getChildAt(i - 1);
				if (hitTestChild(parent, c7, touch.x, touch.y, child)) {
					// The shared PointF is shifted into the child's frame for the recursive call
					// and shifted back afterwards, so the caller sees it unchanged.
					touch.offset(child.x, child.y);
					boolean loadMoreAt = canLoadMoreAt(c7, touch, forceLoadMore);
					touch.offset(-child.x, -child.y);
					return loadMoreAt;
				}
			}
		}
		// Without forceLoadMore, a view that cannot scroll up (for example, one resting at its
		// top) refuses load-more.
		if (!forceLoadMore && !canScrollUp(view)) {
			return false;
		}
		return true;
	}

	public boolean canRefreshAt(@NonNull View view, PointF touch) {
		if (canScrollUp(view)) {
			if (view.getVisibility() == View.VISIBLE) {
				return false;
			}
		}
		if (view instanceof ViewGroup && touch != null) {
			ViewGroup parent = (ViewGroup) view;
			int childC = parent.getChildCount();
			PointF child = new PointF();
			for (int i = childC; i > 0; i--) {
				View c7 = parent.getChildAt(i - 1);
				if (hitTestChild(parent, c7, touch.x, touch.y, child)) {
					touch.offset(child.x, child.y);
					boolean refreshAt = canRefreshAt(c7, touch);
					touch.offset(-child.x, -child.y);
					return refreshAt;
				}
			}
		}
		return true;
	}

	@Override
	public boolean canLoadMore(View view) {
		if (delegate != null) {
			return delegate.canLoadMore(view);
		}
		return canLoadMoreAt(view, touchPoint, forceLoadMore);
	}

	@Override
	public boolean canRefresh(View view) {
		if (delegate != null) {
			return delegate.canRefresh(view);
		}
		return canRefreshAt(view, touchPoint);
	}

	public boolean canScrollDown(@NonNull View view) {
		// Below API 14, list views are judged from the positions of their children and other views
		// from scrollY. Later versions use canScrollVertically.
		if (Build.VERSION.SDK_INT < 14) {
			if (view instanceof AbsListView) {
				AbsListView listView = (AbsListView) view;
				ViewGroup parent = (ViewGroup) view;
				final int count = parent.getChildCount();
				if (count <= 0 || listView.getLastVisiblePosition() >= count - 1 &&
						parent.getChildAt(count - 1).getBottom() <= view.getPaddingBottom()) {
					return false;
				}
				return true;
			} else {
				if (view.getScrollY() >= 0) {
					return false;
				}
			}
			return true;
		}

		return view.canScrollVertically(1);
	}

	public boolean canScrollUp(@NonNull View view) {
		if (Build.VERSION.SDK_INT < 14) {
			if (view instanceof AbsListView) {
				AbsListView listView = (AbsListView) view;
				ViewGroup parent = (ViewGroup) view;
				final int count = parent.getChildCount();
				if (count <= 0 || listView.getFirstVisiblePosition() <= 0 &&
						parent.getChildAt(0).getTop() >= view.getPaddingTop()) {
					return false;
				}
				return true;
			} else {
				if (view.getScrollY() <= 0) {
					return false;
				}
			}
			return true;
		}
		return view.canScrollVertically(-1);
	}
}
