/*
 * Frame layout that lets one chosen child be dragged within its bounds using ViewDragHelper, snaps
 * it to the nearest edge on release, and turns a release with little movement into a click.
 * Touches that begin over the drag child are intercepted here, so the child's own touch handling
 * does not run, and the click is replayed with performClick. After a snap settles, computeScroll
 * saves the child's bounds, and once the child has been dragged onLayout puts it back there after
 * later layout passes.
 */
package com.jd.lib.avsdk.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.customview.widget.ViewDragHelper;

import com.jd.lib.avsdk.utils.LogUtils;

public class ViewDragFrameLayout extends FrameLayout {

    private static final String TAG = "ViewDragFrameLayout";

    private final ViewDragCallback mCallback;
    private final ViewDragHelper mHelper;
    private final Rect childRect;
    /**
     * Used as the movement threshold that separates a tap from a drag.
     */
    private final float scaledEdgeSlop;
    /**
     * Set after the first real drag; until then onLayout leaves the child where the normal layout
     * puts it.
     */
    private boolean mDragged = false;

    public ViewDragFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public ViewDragFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewDragFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration config = ViewConfiguration.get(context);
        scaledEdgeSlop = config.getScaledEdgeSlop();
        mCallback = new ViewDragCallback();
        mHelper = ViewDragHelper.create(this, mCallback);
        childRect = new Rect(0, 0, 0, 0);
    }

    /**
     * Only this child can be captured; with none set, nothing is dragged.
     */
    public void setDragChild(View v) {
        mCallback.child = v;
    }

    @Override
    public void computeScroll() {
        // Advances the settle animation frame by frame; once it has finished, the child's resting
        // bounds are saved for onLayout.
        if (mHelper != null && mHelper.continueSettling(true)) {
            invalidate();
        } else {
            if (mCallback.child != null) {
                childRect.set(mCallback.child.getLeft(), mCallback.child.getTop(), mCallback.child.getRight(), mCallback.child.getBottom());
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final float x = ev.getX();
        final float y = ev.getY();
        View v = mHelper.findTopChildUnder((int) x, (int) y);
        // A touch that starts on the drag child is taken by this layout from DOWN onward, so
        // ViewDragHelper sees the whole gesture.
        if (v == mCallback.child) {
            return true;
        }
        return mHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        //恢复拖动后的位置
        if (mCallback.child != null && mDragged){
            mCallback.child.layout(childRect.left, childRect.top, childRect.right, childRect.bottom);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here.
        return true;
    }

    class ViewDragCallback extends ViewDragHelper.Callback {
        View child;
        /**
         * Largest top and left that keep the child fully inside, recomputed on each capture
         * attempt.
         */
        int maxTop;
        int maxLeft;

        /**
         * Child position from the last move, used to pick the snap target on release.
         */
        int left;
        int top;

        /**
         * Position at capture, compared on release to detect a tap.
         */
        int originalLeft;
        int originalTop;

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Bounds and start position are recorded for any child tried, before the check that
            // only the drag child is captured.
            maxLeft = getWidth() - child.getWidth();
            maxTop = getHeight() - child.getHeight();
            originalLeft = child.getLeft();
            originalTop = child.getTop();
            return this.child == child;
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            super.onViewCaptured(capturedChild, activePointerId);
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            // Keeps top within 0..maxTop: with a 2000 px parent and a 100 px child, 1950 becomes
            // 1900 and -30 becomes 0.
            int targetTop = top;
            if (targetTop > 0) {
                if (targetTop >= maxTop) {
                    targetTop = maxTop;
                }
            } else {
                targetTop = 0;
            }
            return targetTop;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Same clamp on the horizontal axis, to 0..maxLeft.
            int targetLeft = left;
            if (targetLeft > 0) {
                if (targetLeft >= maxLeft) {
                    targetLeft = maxLeft;
                }
            } else {
                targetLeft = 0;
            }
            return targetLeft;
        }


        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);
            this.left = left;
            this.top = top;
            LogUtils.e(TAG, "onViewPositionChanged: left=" + left +"\ttop = "+top);

        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            // Movement under the edge slop on both axes counts as a tap and returns before any
            // snap.
            super.onViewReleased(releasedChild, xvel, yvel);
            //处理点击事件
            if (Math.abs(releasedChild.getLeft()-originalLeft)<scaledEdgeSlop && Math.abs(releasedChild.getTop() - originalTop)<scaledEdgeSlop){
                //点击事件了
                if (releasedChild.getVisibility() == View.VISIBLE){
                    // Posted so the click runs after the current touch handling finishes.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            releasedChild.performClick();
                        }
                    });
                }

                return ;
            }
            //如果进行了滑动，则不触发点击，完全不算了
            mDragged = true;
            float width = releasedChild.getWidth();
            float height = releasedChild.getHeight();
            float targetLeft = getWidth() - width;
            float targetTop = getHeight() - height;
            // dl and dt start as distances to the left and top edges; each switches to the right
            // or bottom distance when that is smaller, and finalLeft/finalTop pick the matching
            // edge.
            float dl = left;
            float dt = top;
            int finalLeft = 0;
            int finalTop = 0;
            if (left > getWidth() - this.left - width) {
                dl = targetLeft - this.left;
                finalLeft = (int) targetLeft;
            }
            if (top > getHeight() - this.top - height) {
                dt = targetTop - this.top;
                finalTop = (int) targetTop;
            }
            // Snaps along the axis with the shorter distance and keeps the other coordinate; a tie
            // goes horizontal. Example: parent 1000x2000, child 100x100 released at (700, 300):
            // right distance 200 beats 700 and top distance 300 beats 1600, so dl 200 < dt 300 and
            // the child settles at (900, 300).
            if (Math.min(dl, dt) == dl) {
                //水平方向距离更短
                mHelper.settleCapturedViewAt(finalLeft, top);

            } else {
                //垂直方向距离更短
                mHelper.settleCapturedViewAt(left, finalTop);

            }
            // Starts the computeScroll loop that advances the settle animation.
            invalidate();
        }
    }
}
