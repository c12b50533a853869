/*
 * Binds an inflated device-info screen whose root is a LinearLayout, and exposes a RelativeLayout
 * container and an EditText as non-null fields. inflate loads a fixed layout resource and passes
 * its root to bind, which looks up both children by id and throws, naming the first one it cannot
 * find.
 */
package com.jm.sdk.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

// 此类为 ViewBinding 自动生成，用于连接布局与 Java 代码
public final class ActivityModifyDeviceInfoBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;   // 根布局（最外层的容器）

@NonNull
public final RelativeLayout contentLayout;   // 内容区域布局

@NonNull
public final EditText deviceInfoInput;   // 输入框控件

private ActivityModifyDeviceInfoBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout contentLayout, @NonNull EditText deviceInfoInput) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.deviceInfoInput = deviceInfoInput;
}

// 获取根布局（整个页面的最外层）
@Override
@NonNull
public LinearLayout getRoot() {
    return rootView;
}

/**
 * 膨胀布局方法：当我们要打开绑定界面时调用这个方法
 * 它会读取 XML 布局，转换成 Java 对象
 */
@NonNull
public static ActivityModifyDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

/**
 * 实际执行加载布局的地方，并绑定控件
 */
@NonNull
public static ActivityModifyDeviceInfoBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
) {
    // 从 XML 布局中加载界面
    View root = inflater.inflate(2131492936, parent, false);

    // 如果需要自动添加到父布局中
    if (attachToParent) {
        // parent must be non-null here when attachToParent is true; the root is attached before
        // bind runs, so if bind fails, the root is left in parent.
        parent.addView(root);
    }

    // 将加载好的视图绑定成 Binding 类并返回
    return bind(root);
}

/**
 * 绑定控件：将布局中的每个控件与变量关联起来
 */
@NonNull
public static ActivityModifyDeviceInfoBinding bind(@NonNull View rootView) {
    int id;

    missingId: {
        // 查找“内容区域布局”的控件
        id = 2131297782;
        RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
            // 如果找不到控件，会抛出空指针异常（方便开发时检查）
            break missingId;
        }

        // 查找“输入框”控件
        id = 2131297982;
        // The root is cast to LinearLayout only after both lookups succeed; a root of another
        // class then fails with ClassCastException rather than the missing-view exception.
        EditText deviceInfoInput = ViewBindings.findChildViewById(rootView, id);
        if (deviceInfoInput == null) {
            break missingId;
        }

        // 绑定完成，返回绑定对象
        return new ActivityModifyDeviceInfoBinding((LinearLayout) rootView, contentLayout, deviceInfoInput);
    }
    // Reached after a break; id holds whichever of the two lookups returned null, so the message
    // names that view.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
}
}
