/*
 * Lets the user pick a sub-range of a track with two thumb child views placed over intervalCount
 * equal ticks. It masks the area outside the selection and draws lines along the top and bottom
 * between the thumbs. Each thumb keeps a tick index alongside its pixel position; a tick sits at
 * index times the interval length, with the right thumb shifted one thumb width further right. A
 * touch lands on the left thumb, the right thumb or the space between them, drags that thumb or
 * the whole selection once it passes the touch slop, and on lift a dragged thumb snaps to the
 * nearest tick. Index changes are reported to the RangeChangeListener, and configureRange must run
 * before setSelection because it fixes the intervalCount and maxSelected that bound the selection.
 */
package com.jd.lib.mediamaker.editer.video.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.jd.jmworkstation.R;

import toast.ToastUtil2;

public class RangeCutView extends ViewGroup {
    /**
     * Listener for monitoring events about ticks.
     */
    public interface RangeChangeListener {

        /**
         * Receives the left and right tick indices, not pixels or times.
         */
        public void onRangeChange(RangeCutView rangeCutView, long leftThumbIndex, long rightThumbIndex);
    }

    /**
     * 最小的时长,单位:ms
     */
    public long minDuration = 3200;

    /**
     * 最大选择时长,单位:ms
     */
    public long maxSelected = 15000;

    /**
     * 最大的时长,单位:ms
     */
    public long maxDuration = 15000;

    public final Paint maskPaint;
    public final Paint linePaint;

    /**
     * 最小的值
     */
    public long minValue = 0;

    /**
     * 最大的值
     */
    public long maxValue = 5;

    /**
     * 步长
     */
    public int stepSize = 1;

    /**
     * 分段
     */
    public long intervalCount = maxValue / stepSize;


    /**
     * The last times a min or max toast was shown, used to throttle each toast to one per second.
     */
    public long lastMinToastTime;
    public long lastMaxToastTime;
    public Context context;

    /**
     * Thickness in pixels of the top and bottom lines drawn between the thumbs.
     */
    public float lineSize;
    /**
     * Pixel width of each thumb; the usable track is the view width minus two of these.
     */
    public int thumbWidth;

    public final ThumbView leftThumb;
    public final ThumbView rightThumb;

    /**
     * Tick mark listener
     */
    public RangeChangeListener rangeChangeListener;

    /**
     * Distance a finger must move from downX before a drag begins.
     */
    public int touchSlop;
    public int downX;
    /**
     * x of the previous event; each move applies only the change since then.
     */
    public int lastX;
    public boolean moved;

    /**
     * Set when the touch lands between the thumbs; the spans are captured at that point so
     * moveRange keeps the selection width fixed.
     */
    public boolean rangeDragging = false;
    public int selectedIndexSpan = 0;
    public int selectedPixelSpan = 0;

    public RangeCutView(Context context) {
        // The chained constructor already stores the context.
        this(context, null);
        this.context = context;
    }

    public RangeCutView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        this.context = context;

    }

    public RangeCutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Attributes are read once; the array is recycled after the thumbs and the range are set
        // up.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RangeCutView, 0, 0);
        // The defaults are raw pixels: 7 for the thumb width and 1 for the line size.
        thumbWidth = typedArray.getDimensionPixelOffset(R.styleable.RangeCutView_rv_thumb_width, 7);
        lineSize = typedArray.getDimensionPixelOffset(R.styleable.RangeCutView_rv_line_size, 1);

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(typedArray.getColor(R.styleable.RangeCutView_rv_mask_color, 0x66000000));
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(typedArray.getColor(R.styleable.RangeCutView_rv_line_color, 0xFF000000));

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        Drawable leftDrawable = typedArray.getDrawable(R.styleable.RangeCutView_rv_left_thumb);
        Drawable rightDrawable = typedArray.getDrawable(R.styleable.RangeCutView_rv_right_thumb);
        // Falls back to built-in drawables when the layout supplies none.
        leftThumb = new ThumbView(context, thumbWidth, leftDrawable != null ? leftDrawable
                : context.getResources().getDrawable(R.drawable.clip_left_thumb));
        rightThumb = new ThumbView(context, thumbWidth, rightDrawable != null ? rightDrawable
                : context.getResources().getDrawable(R.drawable.clip_right_thumb));

        // Must come after thumb creation because configureRange sets the right thumb's index. The
        // intervalCount it sets then supplies the default right index for setSelection.
        configureRange(typedArray.getInteger(R.styleable.RangeCutView_rv_max_value, 5), maxSelected, minDuration);
        setSelection(typedArray.getInteger(R.styleable.RangeCutView_rv_left_index, 0), typedArray.getInteger(R.styleable.RangeCutView_rv_right_index, (int) intervalCount));
        typedArray.recycle();
        addView(leftThumb);
        addView(rightThumb);
        // ViewGroup skips onDraw unless this is cleared, and the mask and lines are drawn there.
        setWillNotDraw(false);
    }

    public final boolean isValidTickCount(long tickCount) {
        // At least two intervals are needed for two distinct thumb positions.
        return tickCount > 1L;
    }

    public void setMaskColor(int maskColor) {
        maskPaint.setColor(maskColor);
    }

    public void setLineColor(int lineColor) {
        linePaint.setColor(lineColor);
    }

    public void setLineSize(float lineSize) {
        // Nothing is redrawn here; the new size takes effect on the next draw.
        this.lineSize = lineSize;
    }

    public void setLeftThumbDrawable(Drawable thumbDrawable) {
        leftThumb.setThumbDrawable(thumbDrawable);
    }

    public void setRightThumbDrawable(Drawable thumbDrawable) {
        rightThumb.setThumbDrawable(thumbDrawable);
    }


    public final void settleRightThumb() {
        // The right thumb's x includes the thumb width, so it is removed before converting. For
        // example, with a 20 px interval and a 7 px thumb, x 97 gives 90/20 = 4.5, which rounds to
        // 5, and placeThumb then moves x to 5*20+7 = 107.
        long right = pixelToIndex(rightThumb.getX() - thumbWidth);
        // A right thumb at or before the left one is pushed to the next tick, so the range never
        // closes.
        if (right <= leftThumb.getIndex()) {
            right = leftThumb.getIndex() + 1;
            if (placeThumb(rightThumb, true, right)) {
                notifyRangeChange();
            }
        } else {
            if (placeThumb(rightThumb, true, right)) {
                notifyRangeChange();
            }
        }
        // Ends the drag; later moves no longer go to this thumb.
        rightThumb.setPressed(false);
    }

    public final void settleLeftThumb() {
        // Mirrors settleRightThumb: a left index at or past the right one is pulled back one tick.
        long left = pixelToIndex(leftThumb.getX());
        if (left >= rightThumb.getIndex()) {
            left = rightThumb.getIndex() - 1;
            if (placeThumb(leftThumb, false, left)) {
                notifyRangeChange();
            }
        } else {
            if (placeThumb(leftThumb, false, left)) {
                notifyRangeChange();
            }
        }
        leftThumb.setPressed(false);
    }

    // 提示最多每秒一次
    public final void showMinDurationToast() {
        long now = System.currentTimeMillis();
        if (now - lastMinToastTime > 1000) {
            // minDuration is divided as a long, so 3200 shows as 3.
            ToastUtil2.showToast(context, String.format(context.getString(R.string.app_at_least_selected_longest_period_text), minDuration / 1000));
            lastMinToastTime = now;
        }
    }

    public final void showMaxDurationToast() {
        long now = System.currentTimeMillis();
        if (now - lastMaxToastTime > 1000) {
            ToastUtil2.showToast(context, context.getString(R.string.app_most_selected_longest_period_text, maxDuration / 1000));
            lastMaxToastTime = now;
        }
    }

    public final void moveLeftThumb(int movedX) {
        // Converts the moved position to a tick, then clamps the span to the right thumb against
        // minDuration and maxDuration with a toast, then clamps to minValue..maxValue.
        int leftXIndex = pixelToIndex(leftThumb.getX() + movedX);

        if (rightThumb.getIndex() - leftXIndex >= maxDuration) {
            leftXIndex = (int) (rightThumb.getIndex() - maxDuration);
            showMaxDurationToast();
        } else if (rightThumb.getIndex() - leftXIndex < minDuration) {
            leftXIndex = (int) (rightThumb.getIndex() - minDuration);
            showMinDurationToast();
        }

        if (leftXIndex < minValue) {
            leftXIndex = (int) minValue;
        } else if (leftXIndex >= maxValue) {
            leftXIndex = (int) maxValue;
        }

        // Equals index times the interval length when minValue is 0 and stepSize is 1. For
        // example, a 200 px track with maxValue 10 and index 3 gives x 60.
        float leftX = leftXIndex * getRangeLength() / maxValue;
        // The move is dropped if it would reach the right thumb's left edge, and the listener
        // fires only if the index changed.
        if (leftXIndex >= minValue && leftXIndex <= maxValue && leftX < rightThumb.getX() - thumbWidth) {
            leftThumb.setX(leftX);
            if (leftThumb.getIndex() != leftXIndex) {
                leftThumb.setIndex(leftXIndex);
                notifyRangeChange();
            }
        }
    }

    public final void moveRightThumb(int movedX) {
        // The thumb width is removed from x before converting, matching how placeThumb offsets the
        // right thumb.
        int rightXIndex = pixelToIndex(rightThumb.getX() + movedX - thumbWidth);
        if (rightXIndex - leftThumb.getIndex() >= maxDuration) {
            rightXIndex = (int) (leftThumb.getIndex() + maxDuration);
            showMaxDurationToast();
        } else if (rightXIndex - leftThumb.getIndex() < minDuration) {
            rightXIndex = (int) (leftThumb.getIndex() + minDuration);
            showMinDurationToast();
        }

        if (rightXIndex < minValue) {
            rightXIndex = (int) minValue;
        } else if (rightXIndex >= maxValue) {
            rightXIndex = (int) maxValue;
        }

        float rightX = rightXIndex * getRangeLength() / maxValue;
        if (rightXIndex >= minValue && rightXIndex <= maxValue && rightX > leftThumb.getX()) {
            // Adds back the thumb-width offset used for the right thumb.
            rightThumb.setX(thumbWidth + rightX);
            if (rightThumb.getIndex() != rightXIndex) {
                rightThumb.setIndex(rightXIndex);
                notifyRangeChange();
            }
        }
    }

    public final void moveRange(int movedX, int indexSpan, int pixelSpan) {
        // There is nothing to move without a positive span, for example when no range drag was
        // captured.
        if (indexSpan <= 0 || pixelSpan <= 0) {
            return;
        }
        float left = leftThumb.getX() + movedX;
        // Both edges move together, so the pixel width captured at touch down stays fixed.
        float right = left + pixelSpan;

        float step = getIntervalLength();
        // minValue / stepSize is integer division, done before scaling by the interval length.
        float minX = minValue / stepSize * step;
        float maxX = maxValue / stepSize * step;

        int leftIndex = pixelToIndex(left);
        // Pins the selection at the left end, or with its right thumb at the far end. For example,
        // maxValue 10 and a span of 4 give a left index of 6.
        if (left <= minX) {
            left = minX;
            leftIndex = (int) minValue;
        } else if (right >= maxX + thumbWidth) {
            left = maxX + thumbWidth - pixelSpan;
            leftIndex = (int) (maxValue - indexSpan);
        }
        right = left + pixelSpan;
        // The right index always follows the left by the captured span.
        int rightIndex = leftIndex + indexSpan;

        leftThumb.setX(left);
        rightThumb.setX(right);
        if (leftThumb.getIndex() != leftIndex || rightThumb.getIndex() != rightIndex) {
            leftThumb.setIndex(leftIndex);
            rightThumb.setIndex(rightIndex);
            notifyRangeChange();
        }
    }

    public final void notifyRangeChange() {
        if (rangeChangeListener != null) {
            rangeChangeListener.onRangeChange(this, leftThumb.getIndex(), rightThumb.getIndex());
        }
    }


    public final boolean placeThumb(ThumbView thumbView, boolean isRight, long index) {
        // x is always reset to the tick, even when the index is unchanged, so a dragged thumb
        // snaps. The return value tells the caller whether to notify.
        thumbView.setX(index * getIntervalLength() + (isRight ? thumbWidth : 0));
        if (thumbView.getIndex() != index) {
            thumbView.setIndex(index);
            return true;
        }
        return false;
    }

    /**
     * Get ThumbView index by pixel.
     *
     * @param pixel pixel
     * @return index
     */
    public int pixelToIndex(float pixel) {
        // Rounds to the nearest tick with halves going up: with 20 px intervals, 49 gives 2 and 50
        // gives 3.
        return Math.round(pixel / getIntervalLength());
    }

    private float getIntervalLength() {
        // Pixels per tick; this depends on the measured width, so it is 0 before measurement.
        return getRangeLength() / intervalCount;
    }

    private float getRangeLength() {
        // The track length excludes both thumbs and is 0 when the view is narrower than two
        // thumbs.
        int measuredWidth = getMeasuredWidth();
        int i = thumbWidth * 2;
        if (measuredWidth < i) {
            return 0;
        } else {
            return measuredWidth - i;
        }
    }

    public void configureRange(long maxValue, long maxDuration, long minDuration) {
        // The durations are stored before the check, so they keep the new values even when the
        // call throws.
        this.maxDuration = maxDuration;
        this.minDuration = minDuration;
        // For example, maxValue 10, minValue 0 and stepSize 1 give 10 intervals.
        long intervalCount = (maxValue - minValue) / stepSize;
        if (!isValidTickCount(intervalCount)) {
            throw new IllegalArgumentException("tickCount less than 2; invalid tickCount.");
        }
        this.maxValue = maxValue;
        this.intervalCount = intervalCount;
        // Resets the right thumb to the end of the range.
        this.rightThumb.setIndex(intervalCount);
        // Caps the selectable span in ticks: maxDuration 15000 with 10 intervals gives 10.
        maxSelected = Math.min(maxDuration / stepSize, this.intervalCount);
    }

    public void setRangeChangeListener(RangeChangeListener rangeChangeListener) {
        this.rangeChangeListener = rangeChangeListener;
    }

    /**
     * 设置左右边界索引,右边界受最大选择长度限制
     *
     * @param leftThumbIndex  左边界索引
     * @param rightThumbIndex 右边界索引
     */
    public void setSelection(long leftThumbIndex, long rightThumbIndex) {
        //这里用户可能设置了长度
        long right = Math.min(rightThumbIndex - leftThumbIndex, maxSelected) + leftThumbIndex;
        // The right index has already been limited to leftThumbIndex + maxSelected; for example,
        // left 2, right 9 and maxSelected 5 give 7. Both indices are then checked against
        // 0..intervalCount.
        if (isOutOfBounds(leftThumbIndex, right)) {
            throw new IllegalArgumentException(
                    "Thumb index left " + leftThumbIndex + ", or right " + rightThumbIndex
                            + " is out of bounds. Check that it is greater than the minimum ("
                            + minValue + ") and less than the maximum value ("
                            + maxValue + ")");
        }

        // Only the indices change here; pixel positions are set from them when the size changes,
        // in onSizeChanged.
        if (leftThumb.getIndex() != leftThumbIndex) {
            leftThumb.setIndex(leftThumbIndex);
        }
        if (rightThumb.getIndex() != right) {
            rightThumb.setIndex(right);
        }

        // Fires even when neither index changed.
        notifyRangeChange();
    }


    public boolean isInSelectedArea(int x, int y) {
        RectF rectF = new RectF();
        // The area runs from the left thumb's right edge to the right thumb's left edge. Top and
        // bottom are built around y, so only x decides the result.
        rectF.left = leftThumb.getX() + thumbWidth;
        rectF.right = rightThumb.getX();
        rectF.top = y - 5;
        rectF.bottom = y + 5;
        return rectF.contains(x, y);
    }

    public long getLeftIndex() {
        return leftThumb.getIndex();
    }

    public long getRightIndex() {
        return rightThumb.getIndex();
    }


    public final boolean isOutOfBounds(long leftThumbIndex, long rightThumbIndex) {
        // The bounds are 0..intervalCount inclusive.
        return leftThumbIndex < 0 || leftThumbIndex > intervalCount || rightThumbIndex < 0
                || rightThumbIndex > intervalCount;
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int leftThumbWidth = leftThumb.getMeasuredWidth();

        float left = leftThumb.getX();
        float right = rightThumb.getX();
        float lineTop = lineSize;
        float lineBottom = height - lineSize;

        // Masks the area left of the selection only once the left thumb has moved off its start
        // position.
        if (left > thumbWidth) {
            canvas.save();
            canvas.drawRect(thumbWidth, 0, left + thumbWidth, height, maskPaint);
            canvas.restore();
        }

        // Masks the area right of the selection only when the right thumb is short of the end.
        if (right < width - thumbWidth) {
            canvas.save();
            canvas.drawRect(right, 0, width - thumbWidth, height, maskPaint);
            canvas.restore();
        }

        canvas.save();
        // Top and bottom lines of height lineSize frame the selection between the thumbs.
        canvas.drawRect(leftThumbWidth + left, 0, right, lineTop, linePaint);
        canvas.drawRect(leftThumbWidth + left, lineBottom, right, height, linePaint);
        canvas.restore();

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = leftThumb.getMeasuredWidth();
        int height = leftThumb.getMeasuredHeight();

        // Both thumbs are laid out at the origin, so the x set with setX is their offset within
        // this view.
        leftThumb.layout(0, 0, width, height);
        rightThumb.layout(0, 0, width, height);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is forced to be exact; each thumb then replaces it with its own thumbWidth in
        // ThumbView.onMeasure.
        int widthSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        super.onMeasure(widthSpec, heightMeasureSpec);
        leftThumb.measure(widthSpec, heightMeasureSpec);
        rightThumb.measure(widthSpec, heightMeasureSpec);
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Pixel positions depend on the width, so they are recomputed from the indices. The
        // listener is not notified because the indices don't change.
        placeThumb(leftThumb, false, leftThumb.getIndex());
        placeThumb(rightThumb, true, rightThumb.getIndex());
    }

    /**
     * Returns false on a down outside both thumbs and the selection; under the platform's touch
     * dispatch, the rest of that gesture is then not delivered here.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        boolean handled = false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int x = (int) event.getX();
                int y = (int) event.getY();

                downX = x;
                lastX = x;
                moved = false;

                // The order of checks is left thumb, then right thumb, then the space between
                // them.
                if (!leftThumb.isPressed() && leftThumb.hitTest(x, y)) {
                    leftThumb.setPressed(true);
                    handled = true;
                } else if (!rightThumb.isPressed() && rightThumb.hitTest(x, y)) {
                    rightThumb.setPressed(true);
                    handled = true;
                } else if (!rangeDragging && isInSelectedArea(x, y)) {
                    rangeDragging = true;
                    // The span is captured once per drag so that moveRange keeps the selection
                    // size.
                    selectedIndexSpan = (int) (rightThumb.getIndex() - leftThumb.getIndex());
                    selectedPixelSpan = (int) (rightThumb.getX() - leftThumb.getX());
                    handled = true;
                } else {
                    handled = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                x = (int) event.getX();
                // Nothing moves until the finger travels past touchSlop from downX.
                if (!moved && Math.abs(x - downX) > touchSlop) {
                    moved = true;
                }
                if (moved) {
                    int xDiff = x - lastX;
                    if (leftThumb.isPressed()) {
                        // Stops the parent, such as a scrolling container, from intercepting the
                        // rest of the drag.
                        getParent().requestDisallowInterceptTouchEvent(true);
                        moveLeftThumb(xDiff);
                        invalidate();
                        handled = true;
                    } else if (rightThumb.isPressed()) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                        moveRightThumb(xDiff);
                        invalidate();
                        handled = true;
                    } else if (rangeDragging) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                        moveRange(xDiff, selectedIndexSpan, selectedPixelSpan);
                        invalidate();
                        handled = true;
                    } else {
                        handled = false;
                    }
                }
                // Updated even before the slop is passed, so the first delta applied is only the
                // last step, not the whole distance from downX.
                lastX = x;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moved = false;
                lastX = 0;
                downX = 0;
                // Gives interception back to the parent once the gesture ends.
                getParent().requestDisallowInterceptTouchEvent(false);
                if (leftThumb.isPressed()) {

                    // Snaps the dragged thumb to the nearest tick and notifies if its index
                    // changed.
                    settleLeftThumb();
                    invalidate();
                    handled = true;
                } else if (rightThumb.isPressed()) {
                    settleRightThumb();
                    invalidate();
                    handled = true;
                } else {
                    if (rangeDragging) {
                        // Reset values
                        rangeDragging = false;
                        selectedIndexSpan = 0;
                        selectedPixelSpan = 0;
                        handled = true;
                    } else {
                        handled = false;
                    }
                }
                break;
            default:
                handled = false;
        }
        return handled;
    }

    /**
     * Thumb可移动的控件
     */
    @SuppressLint("ViewConstructor")
    public static class ThumbView extends View {

        /**
         * Its own pressed flag: setPressed and isPressed below don't call the View versions, so
         * the framework's pressed and drawable state are left untouched.
         */
        public boolean pressed;
        /**
         * Tick index; x is set separately by RangeCutView.
         */
        public long index;
        public int thumbWidth;
        public Drawable thumbDrawable;

        public long getIndex() {
            return index;
        }

        public void setThumbWidth2(int thumbWidth) {
            // Only stores the width; it is used from the next measure on.
            this.thumbWidth = thumbWidth;
        }

        public void setIndex(long index) {
            this.index = index;
        }

        public ThumbView(Context context, int thumbWidth, Drawable thumbDrawable) {
            super(context);
            this.thumbWidth = thumbWidth;
            this.thumbDrawable = thumbDrawable;
            setBackground(thumbDrawable);
        }

        /**
         * Changes the bounds target used in onMeasure and replaces the background with the new
         * drawable.
         */
        public void setThumbDrawable(Drawable thumbDrawable) {
            this.thumbDrawable = thumbDrawable;
            setBackground(thumbDrawable);
        }

        public boolean hitTest(int x, int y) {
            Rect bounds = new Rect();
            // getHitRect gives bounds in the parent's coordinates, including the x translation, so
            // they match the touch coordinates seen by RangeCutView.
            getHitRect(bounds);
            return bounds.contains(x, y);
        }

        @Override
        public boolean isPressed() {
            return pressed;
        }

        @Override
        public void setPressed(boolean pressed) {
            this.pressed = pressed;
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The width is always thumbWidth; the height is the parent's height, made exact.
            super.onMeasure(MeasureSpec.makeMeasureSpec(thumbWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY));
            // The drawable's bounds follow the measured size.
            thumbDrawable.setBounds(0, 0, thumbWidth, getMeasuredHeight());
        }
    }

    public void setThumbWidth(int thumbWidth) {
        // RangeCutView's pixel math uses the new width at once; the thumbs pick it up on their
        // next measure.
        this.thumbWidth = thumbWidth;
        leftThumb.setThumbWidth2(thumbWidth);
        rightThumb.setThumbWidth2(thumbWidth);
    }
}
