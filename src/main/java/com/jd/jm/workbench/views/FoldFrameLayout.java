/*
 * Moves the body view (workbench_body) by its vertical translation, kept between 0 (folded) and
 * totalOffset, the header's total height minus its minimum height. Every change goes through
 * setBodyTransY, which clamps the value and reports the resulting height to the listener and
 * header. Drags arrive through canMove; collapse and expand animate with a Scroller whose frames
 * ScrollRunnable applies on each animation tick. Without a header, totalOffset is 0 and the body
 * cannot move.
 */
package com.jd.jm.workbench.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.jd.jm.workbench.R;

/**
 * 主要针对待办区，待办区可折叠，折叠时除了待办标题，不在展示其余待办
 * 可滑动时除了标题待办布局，其余布局，滑动时随手指滑动变换状态
 * <p>
 * 折叠时直接滑动到固定高度
 */
public class FoldFrameLayout extends FrameLayout implements SlideController {

    public static final int LONG_ANIMATION_DURATION = 600;
    public static final int SHORT_ANIMATION_DURATION = 300;
    /**
     * Supplies the minimum and total heights and receives open, close and height updates; null
     * means no fold range.
     */
    CollapsibleContainer header;
    View bodyView;
    /**
     * Largest allowed translation in pixels, recomputed in onFinishInflate and reset and zeroed by
     * setExpanded(false).
     */
    int totalOffset;
    HeightChangeListener offsetChangeListener;
    private Scroller scroller;
    private ScrollRunnable scrollRunnable;

    public FoldFrameLayout(Context context) {
        this(context, null);

    }

    public FoldFrameLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FoldFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void onFlingFinished() {
        dispatchOffsetChanged();
    }

    /**
     * Any running animation is cancelled first, so only one runnable drives the translation. The
     * Scroller takes a delta, not a target: from 120 with end -120 the body stops at 0.
     */
    private void animateBodyTrans(int start, int end, int duration) {
        if (scrollRunnable != null) {
            removeCallbacks(scrollRunnable);
            scrollRunnable = null;
        }
        scroller.startScroll(0, start, 0, end, duration);
        if (scroller.computeScrollOffset()) {
            ViewCompat.postOnAnimation(this, scrollRunnable = new ScrollRunnable(this, scroller));
        }else {
            onFlingFinished();
        }
    }

    @Override
    public void setExpanded(boolean expanded) {
        if (expanded) {
            //展开时走这里
            reset();
            if (header != null) {
                if (isAnimating()) {
                    header.close();
                } else {
                    header.open();
                }

            }
        } else {
            //折叠时走这里
            collapse();
            // Once the fold animation has started, the margin and totalOffset are zeroed, so later
            // setBodyTransY calls clamp to 0 until reset recomputes them.
            FrameLayout.LayoutParams layoutParam = (LayoutParams) bodyView.getLayoutParams();
            layoutParam.topMargin = 0;
            totalOffset = 0;
            bodyView.setLayoutParams(layoutParam);
        }

    }

    @Override
    public boolean canExpand() {
        return (int) bodyView.getTranslationY() > 0;
    }

    @Override
    public void setOffset(int duration) {
        if (!isAnimating()) {
            if (header != null) {
                header.close();
            }
            // Passing the negative of the current translation as the delta animates back to 0;
            // nothing happens when already at 0.
            int offset = (int) bodyView.getTranslationY();
            animateBodyTrans(offset, -offset, duration);
        }
    }

    @Override
    public boolean canMove(int delta, int toDelta) {
        int y = (int) bodyView.getTranslationY();
        // delta sets the direction and toDelta the amount: with y 100, totalOffset 300 and delta
        // -20, toDelta 20 gives 120. false means the body is already at the bound for that
        // direction.
        if (delta < 0) {
            if (y < totalOffset) {
                y += toDelta;
                setBodyTransY(y);
                return true;
            }
        } else {
            if (y > 0) {
                y -= toDelta;
                setBodyTransY(y);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isAnimating() {
        return (int) bodyView.getTranslationY() == 0;
    }

    @Override
    public void setMaxOffset(int duration) {
        if (!isOpen()) {
            if (header != null) {
                header.open();
            }
            int offset = (int) bodyView.getTranslationY();
            // Delta to the open position: from 120 with totalOffset 300 the body moves by 180.
            animateBodyTrans(offset, totalOffset - offset, duration);
        }
    }

    public int getTotalOffset() {
        return totalOffset;
    }

    public void collapse() {
        setOffset(LONG_ANIMATION_DURATION);
    }

    /**
     * The reported height is translation plus minimum height: minimum 200, total 600 and
     * translation 100 send 300, 200, 600. While no listener is set, the header gets no update
     * either.
     */
    void dispatchOffsetChanged() {
        if (offsetChangeListener != null) {
            int offset = (int) bodyView.getTranslationY();
            int minHeight = header == null ? 0 : header.getMinHeight();
            int totalHeight = header == null ? 0 : header.getTotalHeight();
            offsetChangeListener.onHeightChanged(offset + minHeight, minHeight, totalHeight);
            if (header != null) {
                header.updateHeights(offset + minHeight, minHeight, totalHeight);
            }
        }
    }

    @Override
    public boolean isOpen() {
        return (int) bodyView.getTranslationY() == totalOffset;
    }

    public void expand() {
        setMaxOffset(LONG_ANIMATION_DURATION);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The scroller and body view only exist from here on, so animations and body-view calls
        // need inflation to have finished.
        scroller = new Scroller(getContext());
        bodyView = findViewById(R.id.workbench_body);
        LayoutParams layoutParam = (FrameLayout.LayoutParams) bodyView.getLayoutParams();
        if (header != null) {
            totalOffset = header.getTotalHeight() - header.getMinHeight();
            layoutParam.topMargin = header.getMinHeight();
        } else {
            totalOffset = 0;
        }
        bodyView.setLayoutParams(layoutParam);
    }

    @Override
    public void reset() {

        LayoutParams layoutParam = (FrameLayout.LayoutParams) bodyView.getLayoutParams();
        if (header != null) {
            totalOffset = header.getTotalHeight() - header.getMinHeight();
            layoutParam.topMargin = header.getMinHeight();
            dispatchOffsetChanged();
        } else {
            totalOffset = 0;
        }
        bodyView.setLayoutParams(layoutParam);
        // A body that is not fully folded is animated on to the open position.
        if ((int) bodyView.getTranslationY() > 0) {
            expand();
        }
    }

    public void setBodyTransY(int transY) {
        // Clamps to [0, totalOffset]: with totalOffset 300, 350 becomes 300 and -5 becomes 0.
        if (transY > totalOffset) {
            transY = totalOffset;
        }
        if (transY < 0) {
            transY = 0;
        }
        bodyView.setTranslationY(transY);
        dispatchOffsetChanged();

    }

    public void setHeader(CollapsibleContainer header) {
        this.header = header;
    }

    private static class ScrollRunnable implements Runnable {

        private final FoldFrameLayout layout;
        private Scroller scroller;

        ScrollRunnable(FoldFrameLayout layout, Scroller scroller) {
            this.layout = layout;
            this.scroller = scroller;
        }

        @Override
        public void run() {
            if (layout != null && scroller != null) {
                // Each frame advances the scroller, applies its current y and reposts; when
                // finished it notifies the listener one last time.
                if (scroller.computeScrollOffset()) {
                    layout.setBodyTransY(scroller.getCurrY());
                    ViewCompat.postOnAnimation(layout, this);
                } else {
                    finishFling(layout);
                }
            }
        }
    }

    public void setOnOffsetChangeListener(HeightChangeListener offsetChangeListener) {
        this.offsetChangeListener = offsetChangeListener;
    }

    static void finishFling(FoldFrameLayout layout) {
        layout.onFlingFinished();
    }
}
