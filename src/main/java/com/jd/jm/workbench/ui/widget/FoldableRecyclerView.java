/*
 * A grid list whose measured height is set by hand so it shows either one row (folded) or all rows
 * (expanded), and can animate between the two. The grid layout manager captures the height of one
 * row from the first child it lays out, and onMeasure then reports allHeght instead of the content
 * height. expand, collapse, deleteItem and setNewData work out a target height from the item count
 * at three items per row. Each either sets allHeght and requests layout, or runs an ObjectAnimator
 * that does so every frame, sharing isFold and isPlaying and telling the state listener of each
 * change. A separate touch path reports vertical drag distance, in steps of 50 pixels, to a
 * listener.
 */
package com.jd.jm.workbench.ui.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class FoldableRecyclerView extends RecyclerView {

    /**
     * While true, onMeasure keeps the height at one row; setNewData and startAnim clear it, and
     * from then on allHeght decides the height.
     */
    boolean isInit = true;
    /**
     * True while only the first row is shown; expand runs only from true and collapse only from
     * false, and each flips it.
     */
    boolean isFold = true;
    /**
     * Height in pixels that onMeasure reports once isInit is cleared; the animator rewrites it on
     * every frame.
     */
    int allHeght;
    /**
     * Set in onAnimationStart and cleared in onAnimationEnd; while set, expand and collapse do
     * nothing when asked to animate.
     */
    boolean isPlaying;
    /**
     * Height of one row, taken from the first laid-out child; it stays zero until then, so any
     * target computed earlier comes out zero.
     */
    int itemHeight;
    /**
     * Ensures itemHeight is captured only once.
     */
    boolean fetchHeght;
    OnExpandStateChangedListener onExpandStateChangedListener;
    /**
     * Kept so deleteItem can cancel an animation that is still running.
     */
    ObjectAnimator runningAnimator;

    public FoldableRecyclerView(Context context) {
        super(context);
    }

    public FoldableRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Rounds up at three items per row: 7 items give 7 / 3 = 2 with remainder 1, so 3 rows; 0
     * items give 0 rows.
     */
    private int caculateRows(int count) {
        int rows = count / 3;
        if (count % 3 != 0) {
            rows++;
        }
        return rows;
    }

    /**
     * 展开
     */
    public void expand(boolean isIncludeAnim) {
        if (!isFold) {
            return;
        }
        // The target is every row; for example, 8 items at itemHeight 100 give 3 rows and 300
        // pixels. isFold flips only in the end callback, so listeners hear the new state after the
        // height has settled.
        int count = getAdapter().getItemCount();
        int height = caculateRows(count) * itemHeight;
        if (isIncludeAnim) {
            if (isPlaying) {
                return;
            }
            startAnim(allHeght, height, new OnAnimStopListener() {
                @Override
                public void onStop() {
                    isFold = !isFold;
                    notifyDataChanged();
                }
            });

        } else {
            // Without animation, the height jumps at once and the state flips right away.
            allHeght = height;
            requestLayout();
            isFold = !isFold;
            notifyDataChanged();
        }
    }

    /**
     * 折叠
     */
    public void collapse(boolean isIncludeAnim) {
        if (isFold) {
            return;
        }
        if (isIncludeAnim) {
            if (isPlaying) {
                return;
            }
            // Shrinks from whatever height is current back to exactly one row.
            startAnim(allHeght, itemHeight, new OnAnimStopListener() {
                @Override
                public void onStop() {
                    isFold = !isFold;
                    notifyDataChanged();
                }
            });
        } else {
            allHeght = itemHeight;
            requestLayout();
            isFold = !isFold;
            notifyDataChanged();
        }
    }

    /**
     * Removes an item through the adapter and resizes only when the row count changes. For
     * example, deleting from 7 expanded items (3 rows) leaves 6 items in 2 rows, so the height
     * animates to 2 * itemHeight; deleting from 6 to 5 keeps 2 rows and changes nothing.
     */
    public void deleteItem(int position) {
        int count = getAdapter().getItemCount();
        int originRows = caculateRows(count);
        RecyclerView.Adapter adapter = getAdapter();
        if (adapter != null && adapter instanceof BaseQuickAdapter) {
            ((BaseQuickAdapter) adapter).remove(position);
        }
        int currCount = getAdapter().getItemCount();
        int currRow = caculateRows(currCount);
        int toHeight = currRow * itemHeight;
        if (currRow != originRows) {
            // While another animation runs, it is cancelled first so its end listener settles the
            // fold state, and the height then jumps straight to the target.
            if (isPlaying) {
                runningAnimator.cancel();
                allHeght = isFold ? Math.min(toHeight, itemHeight) : toHeight;
                requestLayout();
                return;
            }
            // A folded list never grows past one row, so the target is capped; it can still drop
            // below one row, down to 0 when the last item goes.
            if (isFold) {
                toHeight = Math.min(toHeight, itemHeight);
            }
            startAnim(allHeght, toHeight, new OnAnimStopListener() {
                @Override
                public void onStop() {
                    // Three items or fewer fit in one row, so the list counts as folded even if it
                    // was expanded.
                    if (getAdapter().getItemCount() <= 3) {
                        isFold = true;
                    }
                    notifyDataChanged();

                }
            });
        }


    }

    /**
     * Replaces the data and sets the height directly: 0 for no items, one row when folded or when
     * there are at most three items, otherwise all rows; for example, 8 expanded items give 3 *
     * itemHeight.
     */
    public void setNewData(List list) {
        RecyclerView.Adapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        if (adapter instanceof BaseQuickAdapter) {
            ((BaseQuickAdapter)adapter).setNewData(list);
        }
        isInit = false;
        int count = adapter.getItemCount();
        if (count == 0) {
            allHeght = 0;
        } else if (isFold || count <= 3) {
            allHeght = itemHeight;
        } else {
            allHeght = caculateRows(count) * itemHeight;
        }
        requestLayout();
        notifyDataChanged();
    }

    /**
     * Reports the current item count and fold flag after each height or state change.
     */
    private void notifyDataChanged() {
        if (onExpandStateChangedListener != null) {
            onExpandStateChangedListener.onStateChange(getAdapter().getItemCount(), isFold);
        }
    }

    public void setOnExpandStateChangedListener(OnExpandStateChangedListener onExpandStateChangedListener) {
        this.onExpandStateChangedListener = onExpandStateChangedListener;
    }

    /**
     * ObjectAnimator drives the property named allHeght on this view, which it writes through
     * setAllHeght. The update listener also writes the field and requests layout, so each frame is
     * measured at the new height.
     */
    protected void startAnim(int from, int to, final OnAnimStopListener onAnimStopListener) {
        isInit = false;
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(this, "allHeght", from, to);
        runningAnimator = objectAnimator;
        objectAnimator.setDuration(300);
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                allHeght = (int) animation.getAnimatedValue();
                requestLayout();
            }
        });
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isPlaying = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isPlaying = false;
                if (onAnimStopListener != null) {
                    onAnimStopListener.onStop();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        objectAnimator.start();
    }

    public boolean isFold() {
        return isFold;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        int width = MeasureSpec.getSize(widthSpec);
        if (isInit) {
            setMeasuredDimension(width, itemHeight);
        } else {
            setMeasuredDimension(width, allHeght);
        }

    }


    /**
     * 设置span
     */
    public void setSpanCount(Context context, int spanCount) {
        setLayoutManager(new FoldableGridLayoutManager(context, spanCount));
    }

    /**
     * Called by the animator in startAnim through the property name; it does not request layout
     * itself.
     */
    public void setAllHeght(int allHeght) {
        this.allHeght = allHeght;
    }

    //第一行的高度
    private OnLineChangeListener mOnChildChangeListener;

    public void setOnLineChangeListener(OnLineChangeListener listener) {
        this.mOnChildChangeListener = listener;
    }

    /**
     * Told the row height once, at the moment it is first captured.
     */
    public interface OnLineChangeListener {
        void onFirstLineHeight(int height);
    }

    protected interface OnAnimStopListener {
        void onStop();
    }

    /**
     * allCount is the adapter's item count at the time of the change.
     */
    public interface OnExpandStateChangedListener {
        void onStateChange(int allCount, boolean isFold);
    }

    private class FoldableGridLayoutManager extends GridLayoutManager {

        public FoldableGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        @Override
        public void layoutDecoratedWithMargins(View child, int left, int top, int right, int bottom) {
            super.layoutDecoratedWithMargins(child, left, top, right, bottom);
            if (!fetchHeght) {//如果没有获取过item高度，则记录
                fetchHeght = true;
                itemHeight = child.getHeight();
                allHeght = itemHeight;
                if (mOnChildChangeListener != null) {
                    mOnChildChangeListener.onFirstLineHeight(itemHeight);
                }
            }
        }

    }


    //=================================以下防止嵌套在scrollview的滑动问题======================================================
    private boolean nestScroll;
    /**
     * mInitialTouchY is the reference point for the reported distance; minY and maxY are the
     * lowest and highest Y seen since the last change of direction.
     */
    private float mInitialTouchY;
    private float minY;
    private float maxY;
    private float moveY;

    public void setNestScroll(boolean nestScroll) {
        this.nestScroll = nestScroll;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On down, the reference and both extremes reset to the touch point. Moves are tracked
        // only when nestScroll is on, and every event still reaches the superclass.
        try {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (nestScroll) {
                        moveY = ev.getY();
                        scrollIfNeed();
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    mInitialTouchY = ev.getY();
                    maxY = mInitialTouchY;
                    minY = mInitialTouchY;
                    break;
            }
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * When the finger turns back, the reference jumps to the last extreme, so the distance counts
     * only from the turn. For example, down at 100 then a move to 230 reports (230 - 100) / 50 =
     * 2; moving back to 200 sets the reference to 230 and reports -30 / 50 = 0, since integer
     * division truncates toward zero.
     */
    private void scrollIfNeed() {
        boolean needScroll = false;
        if (moveY > mInitialTouchY) {//下滑
            if (moveY < maxY) {//看是否是从上划调整过来的
                mInitialTouchY = maxY;
            }
            maxY = moveY;
            needScroll = true;
        } else if (moveY < mInitialTouchY) {//上划
            if (moveY > minY) {//看是否是从下划调整过来的
                mInitialTouchY = minY;
            }
            minY = moveY;
            needScroll = true;
        }

        if (needScroll) {
            if (null != onNeedScrollListener) {
                onNeedScrollListener.onNeedScroll((int) (moveY - mInitialTouchY) / 50);
            }
        }
    }

    /**
     * Shrinks to one row at once without touching isFold, so the reported fold flag stays as it
     * was.
     */
    public void forceFold() {
        allHeght = itemHeight;
        requestLayout();
        notifyDataChanged();
    }

    private OnNeedScrollListener onNeedScrollListener;

    public void setOnNeedScrollListener(OnNeedScrollListener onNeedScrollListener) {
        this.onNeedScrollListener = onNeedScrollListener;
    }

    public interface OnNeedScrollListener {
        void onNeedScroll(int diff);
    }

}
