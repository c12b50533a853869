/*
 * Keeps a view's height equal to the bottom edge of its window's visible area, so the view follows
 * that area when it shrinks, for example under a soft keyboard, and when it grows back. attachTo
 * builds a helper whose global layout listener calls updateHeight after each layout pass, and
 * whose attach-state listener unregisters it while the view is detached. updateHeight writes to
 * the layout params captured at construction, so the view must already have layout params when
 * attachTo is called. hasNavigationBar is a separate static query.
 */
package com.obdanor.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.reflect.Method;

/**
 * 该帮助类会在布局变化时把{@link android.view.View}的高度设置为窗口可见区域的底部位置，以达到键盘弹出效果
 */
public class KeyboardHeightHelper {
    private View view;
    /**
     * Last height applied, starting at 0; comparing against it keeps the layout pass triggered by
     * requestLayout from resizing the view again.
     */
    private int attach;

    private ViewGroup.LayoutParams layoutParams;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    updateHeight();
                }
            };

    /**
     * The listener is removed while the view is detached from its window and registered again
     * when it is re-attached, so the view is resized after every layout pass while attached.
     */
    private KeyboardHeightHelper(View view) {
        this.view = view;
        view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Removing first prevents a second registration when the view attaches to the same
                // observer the constructor already used.
                v.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                v.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
        });
        layoutParams = view.getLayoutParams();
    }

    /**
     * 动态设置{@code view}的高度
     *
     * @param view 指定键盘弹起后对其设置高度的view
     */
    public static void attachTo(View view) {
        // The instance is not kept; the listeners registered on the view are what keep it alive.
        new KeyboardHeightHelper(view);
    }

    /**
     * 判断系统下方是否有虚拟按键
     *
     * @param context Context
     * @return true：有虚拟按键
     */
    public static boolean hasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources resources = context.getResources();
        // The framework resource gives the default. A qemu.hw.mainkeys value of 1 forces false and
        // 0 forces true; it is read through reflection since SystemProperties is a hidden class,
        // and any failure keeps the resource value.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = resources.getBoolean(id);
        }

        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);

            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");

            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
            // 无法读取系统属性时沿用资源中的配置
        }
        return hasNavigationBar;
    }

    private int getVisibleBottom() {
        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        return rect.bottom;
    }

    private void updateHeight() {
        int currentHeight = getVisibleBottom();
        // Example: a keyboard moves the visible bottom from 1920 to 1100, so the height becomes
        // 1100; the layout this triggers reads 1100 again and stops.
        if (currentHeight != attach) {
            layoutParams.height = currentHeight;
            view.requestLayout();
            attach = currentHeight;
        }
    }
}
