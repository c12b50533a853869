/*
 * Frame layout whose content can be dragged to the right and then either springs back or slides
 * fully off on release, in which case the swipe listener is told. Touch handling starts in
 * onInterceptTouchEvent, which takes over only rightward horizontal drags that no child under the
 * finger can scroll. onTouchEvent then moves the content by scrolling to negative X, and on
 * release smoothScrollTo starts the scroller that computeScroll steps each frame. dragState links
 * these steps: 0 idle, 1 dragging, 2 settling. A shadow drawable is drawn just left of the
 * content.
 */
package jd.dd.waiter.ui.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import androidx.core.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import jd.dd.waiter.R;

public class SwipeToFinishLayout extends FrameLayout {
    /**
     * Quintic ease-out, f(t) = (t - 1)^5 + 1: f(0) = 0, f(0.5) = 0.96875 and f(1) = 1, so the
     * motion covers most of its distance early and slows at the end.
     */
    public static final Interpolator SCROLL_INTERPOLATOR = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };

    private boolean swipeEnabled = true;
    private VelocityTracker velocityTracker;
    private SwipeScroller scroller;
    private int contentWidth;
    private int contentHeight;
    private Drawable shadowDrawable;
    /**
     * Width in pixels of the shadow strip; it is added to the slide-off distance so that the
     * shadow also leaves the screen.
     */
    private int shadowRadius = 20;

    private int touchSlop;
    private int startX, startY;
    private int lastX, lastY;

    /**
     * 0 idle, 1 dragging, 2 settling after release.
     */
    private int dragState;

    private OnSwipeListener swipeListener;

    public SwipeToFinishLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        scroller = new SwipeScroller(context, SCROLL_INTERPOLATOR);
        // A single tracker serves every gesture; it is cleared after each release.
        velocityTracker = VelocityTracker.obtain();

        shadowDrawable = context.getResources().getDrawable(R.drawable.swpie_shadow);
        // Needed because FrameLayout otherwise skips onDraw, which paints the shadow.
        setWillNotDraw(false);
    }

    public SwipeToFinishLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToFinishLayout(Context context) {
        this(context, null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!swipeEnabled) {
            return false;
        }
        // While dragging or settling, every event is taken from the children.
        if (dragState == 1 || dragState == 2) {
            return true;
        }
        boolean intercept = false;
        int x = (int) event.getX();
        int y = (int) event.getY();

        int action = event.getAction();

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                startX = x;
                startY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = x - startX;
                int dy = y - startY;
                boolean canDragVertically = false;
                // Vertical movement is checked first: if a child under the finger can scroll by
                // dy, horizontal interception is not considered.
                if (Math.abs(dy) > touchSlop) {
                    canDragVertically = canChildScrollVertically(this, dy, x, y);
                }
                boolean canDragHorizontally = false;
                if (!canDragVertically && Math.abs(dx) > touchSlop) {
                    // Only rightward moves (dx > 0) are intercepted. For example, dx = 30 and dy =
                    // 5 with a slop of 16 skips the vertical check and intercepts unless a view
                    // under the finger reports that it can scroll.
                    canDragHorizontally = !canChildScrollHorizontally(this, dx, x, y) && (dx > 0);
                }
                intercept = canDragHorizontally;
                if (intercept) {
                    // Asks the parents not to intercept, so the drag stays with this layout.
                    setStealTouchEventEnable(false);
                    dragState = 1;
                }
                break;
        }
        // Kept so that the first move handled in onTouchEvent measures from the last point seen
        // here.
        lastX = x;
        lastY = y;
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled) {
            return super.onTouchEvent(event);
        }
        int x = (int) event.getX();
        int y = (int) event.getY();

        int action = event.getAction();

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // A down event reaching this point stops any settle that is still running, so the
                // content can be caught mid-slide.
                velocityTracker.addMovement(event);
                scroller.abortAnimation();
                startX = x;
                startY = y;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
                velocityTracker.addMovement(event);
                velocityTracker.computeCurrentVelocity(1000);
                // Parents may intercept again after release.
                setStealTouchEventEnable(true);
                float velocityX = velocityTracker.getXVelocity();
                // Springs back when the content has moved at most half the width and the x
                // velocity is not above 400 px/s; otherwise it slides off. With width 1080 and
                // shadow 20: scrollX -500 at 200 px/s returns to 0, while scrollX -600, or a flick
                // at 800 px/s, goes to -1100.
                if (contentWidth / 2 >= Math.abs(getScrollX()) && !(400.0f < velocityX)) {
                    smoothScrollTo(0, velocityX);
                } else {
                    smoothScrollTo(-(contentWidth + (shadowDrawable != null ? shadowRadius : 0)), velocityX);
                }
                velocityTracker.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                velocityTracker.addMovement(event);
                int dx = x - startX;
                // Covers gestures that reached this method directly: dragging starts once the
                // finger has moved past the slop.
                if (dragState != 1 && Math.abs(dx) > touchSlop) {
                    dragState = 1;
                }
                if (dragState == 1) {
                    // The content follows the finger. Moving right by 10 makes scrollX 10 more
                    // negative, and setPositionOfContent clamps the result so the content never
                    // moves left of its rest position.
                    setPositionOfContent(getScrollX() - (x - lastX));
                }
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shadowDrawable != null) {
            // Bounds from -shadowRadius to 0 put the shadow just left of the content; since the
            // view's own drawing is offset by its scroll, the shadow moves with the content's left
            // edge.
            shadowDrawable.setBounds(-shadowRadius, 0, 0, getHeight());
            shadowDrawable.draw(canvas);
        }
        super.onDraw(canvas);
    }

    public void setShadowDrawable(Drawable shadow) {
        shadowDrawable = shadow;
        invalidate();
    }

    public void setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Only while settling: each frame moves to the scroller's position and invalidates, which
        // calls this method again.
        if (2 == dragState) {
            if (scroller.computeScrollOffset()) {
                setPositionOfContent(scroller.getCurrX());
                invalidate();
            } else {
                // Only a finished slide-off reports the swipe: a spring back ends at 0, and a
                // settle interrupted by a new touch is reported as aborted.
                if (scroller.getFinalX() != 0 && !scroller.isAborted() && swipeListener != null) {
                    swipeListener.onSwipe();
                }
                dragState = 0;
            }
        }
    }

    private void setPositionOfContent(int x) {
        // Only zero or negative scroll is allowed, so the content shifts right only.
        scrollTo(Math.min(0, x), 0);
        updateShadowAlpha();
    }

    private void updateShadowAlpha() {
        float shadowAlpha = 1.0f - (Math.abs(getScrollX()) * 1f / contentWidth);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        }
    }

    private void smoothScrollTo(int x, float velocity) {

        int duration = 400;

        float speed = velocity;
        if (speed > 0) {
            // Duration is 3 × round(1000 × distance / speed) ms, capped at 500 below. A distance
            // of 600 at 5000 px/s gives 360 ms, and at 2000 px/s gives 900 ms, capped to 500. Zero
            // or leftward velocity uses 400 ms.
            duration = 3 * Math.round(1000 * Math.abs((Math.abs(x - getScrollX()) / speed)));
        } else {
            duration = 400;
        }

        duration = Math.min(duration, 500);

        dragState = 2;
        // Any running settle is stopped before the new one starts from the current position.
        scroller.abortAnimation();
        // Moves X to the target and brings Y back to 0.
        scroller.startScroll(getScrollX(), getScrollY(), x - getScrollX(), 0 - getScrollY(), duration);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Drives both the half-width threshold and the slide-off distance on release.
        contentWidth = w;
        contentHeight = h;
    }

    public void setSwipeEnable(boolean enable) {
        // Turning swipe off makes intercepting return false and hands touches to FrameLayout; a
        // settle already running still completes in computeScroll.
        swipeEnabled = enable;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.swipeListener = listener;
    }

    public interface OnSwipeListener {
        public void onSwipe();
    }

    private void setStealTouchEventEnable(boolean enable) {
        ViewParent parent = getParent();
        if (parent != null) {
            // Passing false asks every ancestor not to intercept, and true allows it again.
            parent.requestDisallowInterceptTouchEvent(!enable);
        }
    }

    // 判断触点下的子View能否在水平方向上滚动
    protected final boolean canChildScrollHorizontally(View view, int direction, int x, int y) {
        // Looks for a visible child under the point that can scroll for this direction, either
        // itself through ScrollHelper or through one of its own children by recursion. If none is
        // found, it asks whether the view itself can scroll for -direction.
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            final int scrollX = view.getScrollX();
            final int scrollY = view.getScrollY();
            final int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                final View child = group.getChildAt(i);
                final int childLeft = child.getLeft();
                final int childTop = child.getTop();
                // The point is moved into the child's coordinates by adding the parent's scroll
                // and subtracting the child's left and top. For example, (100, 200) with no scroll
                // over a child at left 40, top 150 becomes (60, 50).
                if (x + scrollX >= childLeft
                        && x + scrollX < child.getRight()
                        && y + scrollY >= childTop
                        && y + scrollY < child.getBottom()
                        && child.getVisibility() == VISIBLE
                        && (ScrollHelper.canScrollHorizontally(child, direction)
                        || canChildScrollHorizontally(child, direction, x + scrollX
                                - childLeft, y + scrollY - childTop))) {
                    return true;
                }
            }
        }
        // This fallback also applies to the root layout, since the first call passes this.
        return ViewCompat.canScrollHorizontally(view, -direction);
    }

    // 判断触点下的子View能否在竖直方向上滚动
    protected final boolean canChildScrollVertically(View view, int direction, int x, int y) {
        // Same walk as the horizontal check, using vertical scrolling and the same coordinate
        // shift.
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            final int scrollX = view.getScrollX();
            final int scrollY = view.getScrollY();
            final int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                final View child = group.getChildAt(i);
                final int childLeft = child.getLeft();
                final int childTop = child.getTop();
                if (x + scrollX >= childLeft
                        && x + scrollX < child.getRight()
                        && y + scrollY >= childTop
                        && y + scrollY < child.getBottom()
                        && child.getVisibility() == VISIBLE
                        && (ScrollHelper.canScrollVertically(child, direction) || canChildScrollVertically(child, direction, x + scrollX
                                - childLeft, y + scrollY - childTop))) {
                    return true;
                }
            }
        }
        return ViewCompat.canScrollVertically(view, -direction);
    }
}
