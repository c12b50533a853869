/*
 * Contract for the scrollable content inside a RefreshLayout: it exposes its own view and the view
 * that actually scrolls, moves by an offset over a duration after a delay, and reports whether it
 * can currently refresh or load more.
 */
package app.refresh;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import listener.ScrollBoundaryListener;

public interface RefreshContent {

  /** 获取该控件的视图 */
  @NonNull
  View getView();

  /** 获取该控件可以真正滚动的View或者ViewGroup */
  @NonNull
  View getScrollableView();

  /** 设置高度偏移 */
  void moveContent(int offset, int duration, int durationDelay);

  boolean canLoadMore();

  boolean canRefresh();

  void attachLayout(RefreshLayout layout, View header, View footer);

  void setScrollBoundaryListener(ScrollBoundaryListener listener);

  void setEnableNestedScroll(boolean enabled);

  void dispatchTouch(MotionEvent e);

  ValueAnimator.AnimatorUpdateListener createScrollAnimator(int moveY);
}
