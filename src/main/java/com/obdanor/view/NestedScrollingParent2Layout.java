/*
 * A NestedScrollView that acts as a nested-scrolling parent for any axis but does not itself
 * consume any pre-scroll, post-scroll or fling from its children. A NestedScrollingParentHelper
 * records the accepted axes between onNestedScrollAccepted and onStopNestedScroll, and
 * getNestedScrollAxes reports them. Subclasses override the scroll callbacks to add real
 * behaviour.
 */
package com.obdanor.view;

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
     * Created in the instance initializer, so it exists before any constructor body runs and
     * before any nested-scroll callback can arrive.
     */
    private NestedScrollingParentHelper parentHelper;

    public NestedScrollingParent2Layout(Context context) {
        super(context);
    }

    public NestedScrollingParent2Layout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollingParent2Layout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    {
        parentHelper = new NestedScrollingParentHelper(this);
    }

    //在ScrollingChild终止嵌套滚动时调用（down-up）
    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        // Clears the axes the helper recorded when the scroll was accepted, so getNestedScrollAxes
        // stops reporting them.
        parentHelper.onStopNestedScroll(target, type);
    }


    @Override
    public boolean onNestedFling(@NonNull View view, float v, float v1, boolean b) {
        // Returning false leaves every fling, consumed or not, to the child.
        return false;
    }

    @Override
    public boolean onNestedPreFling(@NonNull View view, float v, float v1) {
        return false;
    }


    //当ScrollingChild滚动后被ScrollingParent调用
    @Override
    public void onNestedScroll(@NonNull View view, int i, int i1, int i2, int i3, int i4) {

    }

    //ScrollingChild准备滑动时，ScrollingParent先于ScrollingChild滑动（如果ScrollingParent没有滑动到极端位置）
    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {

    }

    //在ScrollingChild请求嵌套滚动后，ScrollingParent会调用此方法用来判断是否支持此轴向的滚动，如果返回true则支持
    //滚动轴向包括：水平(ViewCompat.SCROLL_AXIS_HORIZONTAL)、垂直(ViewCompat.SCROLL_AXIS_VERTICAL)、无(ViewCompat
    //.SCROLL_AXIS_NONE)
    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int
            axes, int type) {
        // Accepts every nested scroll regardless of axis or input type; the subclass narrows this
        // to vertical.
        return true;
    }


    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int
            type) {
        //当onStartNestedScroll返回true后立即调用
        parentHelper.onNestedScrollAccepted(child, target, axes, type);
    }


    @Override
    public int getNestedScrollAxes() {
        // Reports the axes stored by the last onNestedScrollAccepted, or none after
        // onStopNestedScroll.
        return parentHelper.getNestedScrollAxes();
    }
}
