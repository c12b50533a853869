/*
 * Pull-to-refresh wrapper around a vertically scrolling GridView. createRefreshableView builds the
 * inner grid, choosing GridViewApi9 on API 9 and later so each overscroll is also reported to
 * OverscrollHelper for this outer view, while older devices get PlainGridView. Both inner classes
 * send setEmptyView calls to the outer view, which can hand the view back through
 * setEmptyViewInternal to GridView's own handling.
 */
package com.jd.jmworkstation.pulltorefresh;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.pulltorefresh.internal.EmptyViewAccessor;

public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<GridView> {

	public PullToRefreshGridView(Context context) {
		super(context);
	}

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshGridView(Context context, Mode mode) {
		super(context, mode);
	}

	public PullToRefreshGridView(Context context, Mode mode, AnimationStyle animStyle) {
		super(context, mode, animStyle);
	}

	@Override
	public final Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}

	@Override
	protected GridView createRefreshableView(Context context, AttributeSet attrs) {
		GridView gv = createGridView(context, attrs);
		return gv;
	}

	protected final GridView createGridView(Context context, AttributeSet attrs) {
		final GridView gv;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			gv = new GridViewApi9(context, attrs);
		} else {
			gv = new PlainGridView(context, attrs);
		}

		// Each grid created here gets the same id, R.id.gridview.
		gv.setId(R.id.gridview);
		return gv;
	}

	@TargetApi(9)
	final class GridViewApi9 extends PlainGridView {

		public GridViewApi9(Context context, AttributeSet attrs) {
			super(context, attrs);
		}
		@Override
		protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
			// super runs first and its result is returned as is, whatever OverscrollHelper does
			// with the same deltas.
			final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
			
			// Passes the overscroll on to the pull-to-refresh view
			OverscrollHelper.overScrollBy(PullToRefreshGridView.this, deltaX, scrollX, deltaY, scrollY, isTouchEvent);
			
			return returnValue;
		}
	}

	class PlainGridView extends GridView implements EmptyViewAccessor {

		public PlainGridView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		public void setEmptyView(View emptyView) {
			// Routes the empty view to the outer pull-to-refresh view rather than the grid, so
			// callers of the inner grid get the wrapper's handling.
			PullToRefreshGridView.this.setEmptyView(emptyView);
		}

		@Override
		public void setEmptyViewInternal(View emptyView) {
			// Bypasses the rerouting above, giving the empty view straight to GridView.
			super.setEmptyView(emptyView);
		}

	}
}
