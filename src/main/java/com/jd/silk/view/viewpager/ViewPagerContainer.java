/*
 * FrameLayout subclass that adds only the context constructor.
 */
package com.jd.silk.view.viewpager;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 基于 FrameLayout 的容器
 */
public class ViewPagerContainer extends FrameLayout {

    public ViewPagerContainer(Context context) {
        super(context);
    }
}
