/*
 * Paints a divider drawable over the bottom edge of each visible row except the last, across the
 * list's width. When the list clips to its padding, the dividers are inset by that padding. No
 * item offsets are added, so each divider overlaps its row instead of taking extra space.
 */
package com.melredor.yaoyiyao;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obdanor.app.JmAppProxy;
import com.melredor.R;

public class CustomRecyclerViewDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    /**
     * One Rect is reused for every row in every draw pass.
     */
    private final Rect bounds = new Rect();

    public CustomRecyclerViewDecoration() {
        // 从资源中获取Drawable资源
        Drawable d = ContextCompat.getDrawable(JmAppProxy.mInstance.getApplication(), R.drawable.home_divider);
        divider = d;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // This returns before canvas.save(), so no restore is needed here.
        if (parent.getLayoutManager() == null)
            return;

        canvas.save();
        final int left;
        final int right;
        // With clipToPadding the horizontal span is inset by the padding, and the clip keeps
        // dividers of partly scrolled rows out of the padding area.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            // 限制绘制区域
            canvas.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        // This early return restores the canvas first, so an empty list keeps the save balanced.
        if (childCount < 1) {
            canvas.restore();
            return;
        }
        // The loop stops one short of childCount, so the last visible child gets no divider, and a
        // single child gets none at all.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i); // 获取子View
            parent.getDecoratedBoundsWithMargins(child, bounds); // 获取子View带偏移量的边界

            // 设置分割线的区域
            final int top = bounds.bottom + Math.round(child.getTranslationY());
            // Example: a row whose decorated bottom is 300 with translationY 12.4 gives top 312;
            // with an intrinsic height of 2, the divider covers 310 to 312. Adding translationY
            // keeps dividers following rows while they are animated.
            final int bottom = top - divider.getIntrinsicHeight(); // 设置分割线的顶部和底部
            divider.setBounds(left, bottom, right, top);
            divider.draw(canvas); // 分割线绘制在子View底部
        }
        canvas.restore();
    }
}
