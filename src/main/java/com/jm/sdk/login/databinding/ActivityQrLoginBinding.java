/*
 * Binds an inflated QR-login screen rooted at a RelativeLayout, and exposes an image, a
 * LinearLayout container and four text views as non-null fields. inflate loads a fixed layout
 * resource, attaches it to a parent if asked, and passes the root to bind. bind looks up the six
 * children by id in field order, stops at the first one not found and throws with its resource
 * name. The root is cast to RelativeLayout only after all six are found.
 */
package com.jm.sdk.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityQrLoginBinding implements ViewBinding {
@NonNull
private final RelativeLayout rootView;   // 根布局

@NonNull
public final ImageView qrCodeImage;

@NonNull
public final LinearLayout qrContainer;

@NonNull
public final TextView qrHintText;

@NonNull
public final TextView qrRefreshText;

@NonNull
public final TextView qrStatusText;

@NonNull
public final TextView qrTitleText;


private ActivityQrLoginBinding(@NonNull RelativeLayout rootView,
                               @NonNull ImageView qrCodeImage,
                               @NonNull LinearLayout qrContainer,
                               @NonNull TextView qrHintText,
                               @NonNull TextView qrRefreshText,
                               @NonNull TextView qrStatusText,
                               @NonNull TextView qrTitleText) {
    // 将传入的控件对象保存到当前类中（方便外部访问）
    this.rootView = rootView;
    // As in the call from bind, arguments are matched by position; four neighbouring parameters
    // are TextView, so a swapped order would compile and still assign the wrong views.
    this.qrCodeImage = qrCodeImage;
    this.qrContainer = qrContainer;
    this.qrHintText = qrHintText;
    this.qrRefreshText = qrRefreshText;
    this.qrStatusText = qrStatusText;
    this.qrTitleText = qrTitleText;
}

@Override
@NonNull
public RelativeLayout getRoot() {
    // 返回界面的根布局
    return rootView;
}

// 加载布局并绑定视图
@NonNull
public static ActivityQrLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout parameters from a container and is not attached.
    return inflate(inflater, null, false);
}

@NonNull
public static ActivityQrLoginBinding inflate(
        @NonNull LayoutInflater inflater,   // 系统提供的布局加载器
        @Nullable ViewGroup parent,         // 父容器（可能为null）
        boolean attachToParent              // 是否要自动添加到父容器中
) {
    // 根据布局文件生成界面
    View root = inflater.inflate(2131492946, parent, false);

    // 如果需要，自动把这个界面添加到父容器中
    if (attachToParent) {
        // A true attachToParent needs a non-null parent; the inflation above used attachToRoot
        // false, so the returned view is the layout root, and that root is added here before
        // binding.
        parent.addView(root);
    }

    // 把加载好的界面绑定给当前类使用
    return bind(root);
}

// 根据界面根View（root）找到各个控件，缺少任一控件时抛出空指针异常
@NonNull
public static ActivityQrLoginBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it identifies the view that was missing.
    int id;

    missingId: {
        id = 2131299279;
        ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
        if (qrCodeImage == null) {
            break missingId;
        }

        id = 2131301192;
        LinearLayout qrContainer = ViewBindings.findChildViewById(rootView, id);
        if (qrContainer == null) {
            break missingId;
        }

        id = 2131301875;
        TextView qrHintText = ViewBindings.findChildViewById(rootView, id);
        if (qrHintText == null) {
            break missingId;
        }

        // For example, if the hint text is found but this lookup returns null, id stays 2131302216
        // and the exception message names that resource.
        id = 2131302216;
        TextView qrRefreshText = ViewBindings.findChildViewById(rootView, id);
        if (qrRefreshText == null) {
            break missingId;
        }

        id = 2131302218;
        TextView qrStatusText = ViewBindings.findChildViewById(rootView, id);
        if (qrStatusText == null) {
            break missingId;
        }

        id = 2131302219;
        TextView qrTitleText = ViewBindings.findChildViewById(rootView, id);
        if (qrTitleText == null) {
            break missingId;
        }

        // 所有控件找齐后，返回绑定好的对象
        return new ActivityQrLoginBinding((RelativeLayout) rootView,
                qrCodeImage, qrContainer, qrHintText,
                qrRefreshText, qrStatusText, qrTitleText);
    }
    // Reached only through a break; getResourceName may itself throw Resources.NotFoundException
    // if id is not a known resource.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
}

}
