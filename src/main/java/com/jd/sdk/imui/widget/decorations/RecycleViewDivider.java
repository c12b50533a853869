/*
 * Draws dividers between RecyclerView items in either linear orientation, configured through the
 * nested Builder. getItemOffsets reserves a gap of the divider size below each item, or to its
 * right when horizontal, and onDraw paints into that gap per visible child. The divider is a
 * drawable resource when its id resolves, otherwise a filled rectangle of the builder's color and
 * size. An invalid orientation is logged and leaves size 0 with neither drawable nor paint, so
 * nothing is reserved or drawn.
 */
package com.jd.sdk.imui.widget.decorations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.libbase.log.LogUtils2;

public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private static final String TAG = "RecycleViewDivider";

    private final int mOrientation;
    /**
     * Divider thickness: the drawable's intrinsic height or width in drawable mode, otherwise the
     * builder's size.
     */
    private int mDividerSize;
    private Drawable mDivider;
    private Context mContext;
    /**
     * When false, the last child on screen gets no divider, though getItemOffsets still reserves
     * its gap.
     */
    private boolean mIsDrawLastDivider;
    private int mMarginStart;
    private int mMarginEnd;
    private int mMarginTop;
    private int mMarginBottom;
    private Paint mPaint;
    /**
     * Reused for each child so drawing allocates no rectangles.
     */
    private final Rect mBounds = new Rect();

    @SuppressWarnings("SameParameterValue")
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm == null) return;
        final int childCount = parent.getChildCount();
        if (childCount == 0) return;
        // The last attached child is skipped, not the last adapter item; with one child and the
        // flag off, nothing is drawn.
        int max = !mIsDrawLastDivider ? childCount - 1 : childCount;
        for (int i = 0; i < max; i++) {
            final View child = parent.getChildAt(i);
            // The decorated bounds include the offset from getItemOffsets, so their right edge is
            // the far side of the reserved gap.
            lm.getDecoratedBoundsWithMargins(child, mBounds);
            final int translationX = Math.round(child.getTranslationX());
            // marginTop and marginBottom inset the strip vertically from the child's decorated
            // bounds.
            final int top = mMarginTop + mBounds.top;
            final int bottom = -mMarginBottom + mBounds.bottom;
            final int left = mBounds.right - mDividerSize + translationX;
            // Translation is added to both edges, so the divider moves along with an animated
            // child.
            final int right = mBounds.right + translationX;
            // Only one of mDivider and mPaint is ever set, so a divider is drawn at most once.
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
            if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    @SuppressWarnings("SameParameterValue")
    private void drawVertical(Canvas c, RecyclerView parent) {
        final RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm == null) return;
        final int childCount = parent.getChildCount();
        if (childCount == 0) return;
        int max = !mIsDrawLastDivider ? childCount - 1 : childCount;
        for (int i = 0; i < max; i++) {
            final View child = parent.getChildAt(i);
            lm.getDecoratedBoundsWithMargins(child, mBounds);
            int translationY = Math.round(child.getTranslationY());
            final int top = mBounds.bottom - mDividerSize + translationY;
            // Both edges follow translationY, so the divider covers only the gap below the item.
            final int bottom = mBounds.bottom + translationY;
            // marginStart and marginEnd inset the line horizontally and are taken as left and
            // right, whatever the layout direction.
            final int left = mMarginStart + mBounds.left;
            final int right = -mMarginEnd + mBounds.right;
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
            if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    private boolean initByDrawable(Builder builder) {
        // A non-positive id skips drawable mode; a missing resource is logged. Either case returns
        // false so the constructor falls back to the paint.
        if (builder.drawableId > 0) {
            mDivider = ContextCompat.getDrawable(mContext, builder.drawableId);
            if (mDivider != null) {
                if (isVertical()) {
                    mDividerSize = mDivider.getIntrinsicHeight();
                } else {
                    mDividerSize = mDivider.getIntrinsicWidth();
                }
                return true;
            } else {
                LogUtils2.error(TAG, ">ERROR: 未找到dividerDrawable");
            }
        }
        return false;
    }

    private void initByPaint(Builder builder) {
        // dividerSize defaults to 0 when never set, which reserves no gap and draws an empty
        // rectangle.
        mDividerSize = builder.dividerSize;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(builder.dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    private boolean isVertical() {
        return mOrientation == LinearLayoutManager.VERTICAL;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (isVertical()) {
            // Every item, the last included, gets the gap below it; horizontal lists get it on the
            // right instead.
            outRect.set(0, 0, 0, mDividerSize);
        } else {
            outRect.set(0, 0, mDividerSize, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // ItemDecoration.onDraw runs before the children draw, so dividers sit beneath item
        // content.
        super.onDraw(c, parent, state);
        if (isVertical()) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private RecycleViewDivider(Builder builder) {
        mOrientation = builder.orientation;
        // The builder's orientation defaults to 0, LinearLayoutManager.HORIZONTAL, so a builder
        // without setOrientation yields a horizontal divider.
        if (mOrientation != LinearLayoutManager.VERTICAL && mOrientation != LinearLayoutManager.HORIZONTAL) {
            LogUtils2.error(TAG, ">ERROR: 请输入正确的参数！");
            return;
        }
        // The context is used only to resolve the drawable resource.
        mContext = builder.context;

        mMarginStart = builder.marginStart;
        mMarginEnd = builder.marginEnd;
        mMarginTop = builder.marginTop;
        mMarginBottom = builder.marginBottom;
        mIsDrawLastDivider = builder.isDrawLastDivider;

        //优先初始化drawable
        if (initByDrawable(builder)) {
            // Drawable mode wins and mPaint stays null.
            return;
        }
        //其次初始化画笔
        initByPaint(builder);

    }

    /**
     * Collects divider settings; unset fields keep Java defaults of 0, false and null, and each
     * setter returns the builder for chaining.
     */
    public static class Builder {

        private Context context;
        private int orientation;
        @ColorInt
        private int dividerColor;
        /**
         * Must be positive to be tried as a resource; otherwise the color and size are used.
         */
        private int drawableId;
        private int dividerSize;
        private int marginStart;
        private int marginEnd;
        private int marginTop;
        private int marginBottom;
        //是否绘制最后一条分割线
        private boolean isDrawLastDivider;

        /**
         * Each call creates a new decoration from the builder's current values.
         */
        public RecycleViewDivider build() {
            return new RecycleViewDivider(this);
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setDividerColor(@ColorInt int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setDividerSize(int dividerSize) {
            this.dividerSize = dividerSize;
            return this;
        }

        public Builder setDrawLastDivider(boolean drawLastDivider) {
            isDrawLastDivider = drawLastDivider;
            return this;
        }

        public Builder setDrawableId(int drawableId) {
            this.drawableId = drawableId;
            return this;
        }

        public Builder setMarginBottom(int marginBottom) {
            this.marginBottom = marginBottom;
            return this;
        }

        public Builder setMarginEnd(int marginEnd) {
            this.marginEnd = marginEnd;
            return this;
        }

        public Builder setMarginStart(int marginStart) {
            this.marginStart = marginStart;
            return this;
        }

        public Builder setMarginTop(int marginTop) {
            this.marginTop = marginTop;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }
    }
}
