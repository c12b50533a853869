/*
 * A PopupWindow that binds to the Activity behind its Context or content view, and refuses
 * showAtLocation once that Activity is collected or finishing. Binding can start from the
 * constructors or from setContentView, including the call the superclass constructor makes. The
 * attached flag limits registration with ActivityDismissCallbacks to at most one per instance.
 * After construction, binding from setContentView runs under attachLock.
 */
package com.branorio.sdk.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

import java.lang.ref.WeakReference;

import jdpay.sdk.support.ActivityDismissCallbacks;
import jdpay.sdk.support.ContextUtils;
import jdpay.sdk.support.Dismissible;

/**
 * PopupWindow 基类
 * <p>
 *     绑定调起上下文对应的 Activity，Activity 无效时不再展示弹窗
 *  </p>
 */
public class JPPopupWindow extends PopupWindow implements Dismissible {
    /**
     * Set only when binding finds an Activity. While it is null, showAtLocation shows without any
     * Activity check.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Assigned by its field initializer, which runs only after the superclass constructor returns.
     * setContentView reads its null state to tell calls made during construction from later ones.
     */
    public final Object attachLock = new Object(); // 绑定锁
    /**
     * Has no initializer, so a true value written while the superclass constructor runs survives
     * field initialization. It is never reset, so a later content view from another Activity does
     * not rebind.
     */
    public boolean attached;//是否已经绑定

    /**
     * With a null content view nothing is bound here; a later setContentView can still bind.
     */
    public JPPopupWindow() {
        this(null, 0, 0);
    }

    public JPPopupWindow(int width, int height) {
        this(null, width, height);
    }

    public JPPopupWindow(Context context) {
        this(context, null);
    }

    public JPPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        // If setContentView already bound during super(), the attached flag makes this call a
        // no-op.
        bindActivity(context);
    }

    public JPPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public JPPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        bindActivity(context);
    }

    public JPPopupWindow(View contentView) {
        this(contentView, 0, 0);
    }

    public JPPopupWindow(View contentView, int width, int height) {
        this(contentView, width, height, false);
    }

    public JPPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        // If the superclass constructor already bound through setContentView, the attached flag
        // turns this into a no-op.
        if (contentView != null) {
            bindActivity(contentView.getContext());
        }
    }

    // 绑定 Activity
    private void bindActivity(final Context context) {
        // Returns early once bound, so a second Context, for example from a new content view, is
        // ignored.
        if (attached) return;

        Activity activity = ContextUtils.getActivity(context);
        if (activity != null) {
            activityRef = new WeakReference<>(activity);
            ActivityDismissCallbacks.register(activity, this);
            // Set only after registration, so a Context without an Activity leaves the popup free
            // to bind on a later call.
            attached = true;
        }
    }

    // 线程安全地绑定
    private void bindActivitySynchronized(final Context context) {
        synchronized (attachLock) {
            bindActivity(context);
        }
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
        if (contentView != null) {
            if (attachLock == null) {// PopupWindow 构造时内部会先调用 setContentView(View contentView)，此时尚未完成初始化
                bindActivity(contentView.getContext());// 此时直接绑定即可
            } else {// 否则 PopupWindow 实例已经完成初始化
                bindActivitySynchronized(contentView.getContext());// 线程安全地绑定
            }
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // A collected or finishing Activity makes this call return without showing. With no bound
        // Activity the popup is shown as usual.
        if (activityRef != null) {// 无效的 Activity 取消调起弹窗
            Activity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
        }
        super.showAtLocation(parent, gravity, x, y);
    }
}
