/*
 * A NestedScrollView that acts as a nested-scroll parent: it accepts every nested scroll a child
 * starts but takes none of the child's movement or flings itself. The helper field records the
 * accepted axes in onNestedScrollAccepted and clears them in onStopNestedScroll, and
 * getNestedScrollAxes reads them back, so those two calls bracket each nested scroll. Subclasses
 * override the empty scroll and fling callbacks when they need to consume distance.
 */
package com.ixvono.growth.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.widget.NestedScrollView;

public class NestedScrollingParent2Layout extends NestedScrollView implements NestedScrollingParent2 {
    /**
     * Holds the axes of the current nested scroll between accept and stop. It is built with this
     * view as the parent.
     */
    private NestedScrollingParentHelper scrollingHelper = new NestedScrollingParentHelper(this);

    public NestedScrollingParent2Layout(Context context) {
        super(context);
    }

    public NestedScrollingParent2Layout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollingParent2Layout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getNestedScrollAxes() {
        return this.scrollingHelper.getNestedScrollAxes();
    }

    public boolean onNestedFling(@NonNull View view, float f, float f2, boolean z) {
        return false;
    }

    public boolean onNestedPreFling(@NonNull View view, float f, float f2) {
        return false;
    }

    /**
     * Leaves consumed untouched, so the child keeps the whole dx and dy.
     */
    public void onNestedPreScroll(@NonNull View view, int i, int i2, @NonNull int[] iArr, int i3) {
    }

    public void onNestedScroll(@NonNull View view, int i, int i2, int i3, int i4, int i5) {
    }

    public void onNestedScrollAccepted(@NonNull View view, @NonNull View view2, int i, int i2) {
        this.scrollingHelper.onNestedScrollAccepted(view, view2, i, i2);
    }

    public boolean onStartNestedScroll(@NonNull View view, @NonNull View view2, int i, int i2) {
        // Accepts any axis and any input type.
        return true;
    }

    public void onStopNestedScroll(@NonNull View view, int i) {
        this.scrollingHelper.onStopNestedScroll(view, i);
    }

}
