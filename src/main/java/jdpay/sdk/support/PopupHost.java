package jdpay.sdk.support;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * 浮窗 View 附着到宿主
 */
public interface PopupHost {

    /**
     * 准备在 Activity 上展示浮窗内容
     *
     * @param activity 当前 Activity
     * @param content  浮窗内容容器
     * @return 是否成功
     */
    boolean prepare(@NonNull Activity activity, @NonNull OverlayContainer content);

    /**
     * 附着到父布局
     *
     * @param parent 父布局
     * @return true|false 附着是否成功
     */
    boolean attachTo(@NonNull LinearLayout parent);

    /**
     * @param view 目标 View
     */
    void addView(View view);
}
