/*
 * Keeps a RecyclerView list pinned to its last item until a scroll or an explicit position request
 * turns pinning off. Before each layout pass it writes the last adapter position into
 * LinearLayoutManager's private pending-scroll fields through reflection. After each pass it
 * attaches a layout-change listener to every child on screen, so a child whose height changes
 * triggers another layout that re-pins the bottom. setKeepBottom turns pinning back on.
 */
package com.jd.sdk.imui.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class KeepBottomLinearLayoutManager extends LinearLayoutManager {

    /**
     * Reflective handles to the superclass's private fields, looked up on first use and reused;
     * each stays null if its lookup fails.
     */
    private Field mPendingScrollPositionField;
    private Field mPendingScrollPositionOffsetField;

    public KeepBottomLinearLayoutManager(Context context) {
        super(context);
        // Only a height change triggers a relayout; width changes are ignored. The request is
        // posted so it runs after the current callback returns.
        mViewLayoutObserver = (v, l, t, r, b, oldL, oldT, oldR, oldB) -> {
            final int oldH = oldB - oldT;
            final int newH = b - t;
            if (oldH != newH && mKeepBottom) {
                v.post(KeepBottomLinearLayoutManager.this::requestLayout);
            }
        };
    }

    /**
     * True from construction; cleared by any scroll state change or scrollToPositionWithOffset,
     * and restored only through setKeepBottom.
     */
    private boolean mKeepBottom = true;
    /**
     * Children that currently carry the layout listener, kept so the next completed layout can
     * detach from them first.
     */
    private final List<View> mCachedChildren = new ArrayList<>();
    private final View.OnLayoutChangeListener mViewLayoutObserver;

    /**
     * If either field cannot be found, the error is printed and the method returns without
     * changing anything, so pinning then has no effect.
     */
    private void setPendingScrollPosition(int position) {
        if (mPendingScrollPositionField == null) {
            try {
                final Field field = LinearLayoutManager.class.getDeclaredField("mPendingScrollPosition");
                field.setAccessible(true);
                mPendingScrollPositionField = field;
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        if (mPendingScrollPositionOffsetField == null) {
            try {
                final Field field = LinearLayoutManager.class.getDeclaredField("mPendingScrollPositionOffset");
                field.setAccessible(true);
                mPendingScrollPositionOffsetField = field;
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        if (mPendingScrollPositionField == null || mPendingScrollPositionOffsetField == null) {
            return;
        }
        try {
            mPendingScrollPositionField.set(this, position);
            // Integer.MIN_VALUE is LinearLayoutManager's invalid-offset marker, so the position is
            // laid out with no explicit offset.
            mPendingScrollPositionOffsetField.set(this, Integer.MIN_VALUE);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (mKeepBottom) {
            // With 20 items this pins position 19; with an empty adapter it writes -1,
            // RecyclerView's no-position value.
            setPendingScrollPosition(getItemCount() - 1);
        }
        // Must run after the fields are written, because the superclass reads them during this
        // layout.
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // Detaching first means views that scrolled off or were recycled stop triggering
        // relayouts.
        for (final View view : mCachedChildren) {
            view.removeOnLayoutChangeListener(mViewLayoutObserver);
        }
        mCachedChildren.clear();
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View v = getChildAt(i);
            if (v != null) {
                v.addOnLayoutChangeListener(mViewLayoutObserver);
                mCachedChildren.add(v);
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Any state change, including a return to idle, disables pinning.
        mKeepBottom = false;
        super.onScrollStateChanged(state);
    }

    public void refresh() {
        // Defers the layout to the next animation frame; it does not re-enable pinning.
        postOnAnimation(this::requestLayout);
    }

    @Override
    public void scrollToPositionWithOffset(int position, int offset) {
        mKeepBottom = false;
        super.scrollToPositionWithOffset(position, offset);
    }

    public void setKeepBottom(boolean keepBottom) {
        this.mKeepBottom = keepBottom;
    }
}
