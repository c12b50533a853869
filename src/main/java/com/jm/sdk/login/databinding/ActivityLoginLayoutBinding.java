/*
 * Wraps one inflated login-screen view tree and exposes each of its child views as a typed,
 * non-null public field. Callers get an instance through inflate, which inflates a fixed layout
 * resource and hands the result to bind, or they call bind directly on a view tree that already
 * exists. bind looks up every child by a fixed id in a set order, stops at the first id that is
 * not found and throws, and otherwise passes all views to the private constructor. The root view
 * itself is cast to ConstraintLayout and stored twice, as rootLayout and as bottomLayout.
 */
package com.jm.sdk.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltatix.login.customeview.CustomerEditText;
import com.meltatix.login.view.OneKeyLoginView;

/**
 * 登录页面布局的视图绑定类。
 * <p>
 * 这个类使用 ViewBinding 来替代 findViewById，
 * 可以让我们更方便地访问布局中的控件。
 */
public final class ActivityLoginLayoutBinding implements ViewBinding {

    // 根布局容器（登录页面的最外层 ConstraintLayout）
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Every public field below is final and set once by the constructor; bind throws before
     * constructing when any lookup returns null, so no field is null on a returned instance.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final CheckBox agreementCheckBox;

    /**
     * Declared as CustomerEditText, so the generic lookup in bind casts the found view to that
     * type; a view of another class at that id ends in a ClassCastException rather than the
     * missing-view exception.
     */
    @NonNull
    public final CustomerEditText accountInput;

    @NonNull
    public final CustomerEditText passwordInput;

    @NonNull
    public final ConstraintLayout accountLayout;

    @NonNull
    public final ConstraintLayout passwordLayout;

    @NonNull
    public final ConstraintLayout smsLayout;

    @NonNull
    public final CustomerEditText codeInput;

    @NonNull
    public final CustomerEditText phoneInput;

    @NonNull
    public final ImageView clearAccountIcon;

    @NonNull
    public final ImageView clearPasswordIcon;

    @NonNull
    public final ImageView showPasswordIcon;

    @NonNull
    public final ImageView deleteIcon;

    @NonNull
    public final TextView noticeText;

    @NonNull
    public final ImageView wechatIcon;

    @NonNull
    public final ImageView qqIcon;

    @NonNull
    public final ImageView weiboIcon;

    @NonNull
    public final ImageView appleIcon;

    @NonNull
    public final ConstraintLayout thirdPartyLayout;

    @NonNull
    public final ConstraintLayout protocolLayout;

    // 与根布局是同一个控件
    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final TextView switchText;

    /**
     * Typed to OneKeyLoginView, so the view found at its id must be an instance of that class, or
     * bind fails with a ClassCastException.
     */
    @NonNull
    public final OneKeyLoginView oneKeyLoginView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView loginText;

    @NonNull
    public final TextView protocolText;

    @NonNull
    public final TextView privacyText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final TextView buttonText;

    @NonNull
    public final TextView linkText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleHintText;

    @NonNull
    public final TextView counterText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final TextView actionText;

    /**
     * This field, the five after it and dividerView are typed only as View, so any kind of view at
     * their ids is accepted and only a missing view makes bind fail.
     */
    @NonNull
    public final View separatorTop;

    @NonNull
    public final View separatorBottom;

    @NonNull
    public final View underlineView;

    @NonNull
    public final View lineView;

    @NonNull
    public final View cursorView;

    @NonNull
    public final View shadowView;

    // 构造函数：为每个控件绑定引用
    private ActivityLoginLayoutBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView titleText,
            @NonNull CheckBox agreementCheckBox,
            @NonNull CustomerEditText accountInput,
            @NonNull CustomerEditText passwordInput,
            @NonNull ConstraintLayout accountLayout,
            @NonNull ConstraintLayout passwordLayout,
            @NonNull ConstraintLayout smsLayout,
            @NonNull CustomerEditText codeInput,
            @NonNull CustomerEditText phoneInput,
            @NonNull ImageView clearAccountIcon,
            @NonNull ImageView clearPasswordIcon,
            @NonNull ImageView showPasswordIcon,
            @NonNull ImageView deleteIcon,
            @NonNull TextView noticeText,
            @NonNull ImageView wechatIcon,
            @NonNull ImageView qqIcon,
            @NonNull ImageView weiboIcon,
            @NonNull ImageView appleIcon,
            @NonNull ConstraintLayout thirdPartyLayout,
            @NonNull ConstraintLayout protocolLayout,
            @NonNull ConstraintLayout bottomLayout,
            @NonNull TextView switchText,
            @NonNull OneKeyLoginView oneKeyLoginView,
            @NonNull View dividerView,
            @NonNull TextView loginText,
            @NonNull TextView protocolText,
            @NonNull TextView privacyText,
            @NonNull TextView hintText,
            @NonNull TextView errorText,
            @NonNull TextView tipText,
            @NonNull TextView captionText,
            @NonNull TextView buttonText,
            @NonNull TextView linkText,
            @NonNull TextView subtitleText,
            @NonNull TextView titleHintText,
            @NonNull TextView counterText,
            @NonNull TextView footerText,
            @NonNull TextView headerText,
            @NonNull TextView actionText,
            @NonNull View separatorTop,
            @NonNull View separatorBottom,
            @NonNull View underlineView,
            @NonNull View lineView,
            @NonNull View cursorView,
            @NonNull View shadowView
    ) {
        // Arguments are matched by position, and bind passes them in the same order as the
        // parameters; many neighbouring parameters share the type TextView or View, so a swapped
        // pair would still compile but wire the wrong view to a field.
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.agreementCheckBox = agreementCheckBox;
        this.accountInput = accountInput;
        this.passwordInput = passwordInput;
        this.accountLayout = accountLayout;
        this.passwordLayout = passwordLayout;
        this.smsLayout = smsLayout;
        this.codeInput = codeInput;
        this.phoneInput = phoneInput;
        this.clearAccountIcon = clearAccountIcon;
        this.clearPasswordIcon = clearPasswordIcon;
        this.showPasswordIcon = showPasswordIcon;
        this.deleteIcon = deleteIcon;
        this.noticeText = noticeText;
        this.wechatIcon = wechatIcon;
        this.qqIcon = qqIcon;
        this.weiboIcon = weiboIcon;
        this.appleIcon = appleIcon;
        this.thirdPartyLayout = thirdPartyLayout;
        this.protocolLayout = protocolLayout;
        this.bottomLayout = bottomLayout;
        this.switchText = switchText;
        this.oneKeyLoginView = oneKeyLoginView;
        this.dividerView = dividerView;
        this.loginText = loginText;
        this.protocolText = protocolText;
        this.privacyText = privacyText;
        this.hintText = hintText;
        this.errorText = errorText;
        this.tipText = tipText;
        this.captionText = captionText;
        this.buttonText = buttonText;
        this.linkText = linkText;
        this.subtitleText = subtitleText;
        this.titleHintText = titleHintText;
        this.counterText = counterText;
        this.footerText = footerText;
        this.headerText = headerText;
        this.actionText = actionText;
        this.separatorTop = separatorTop;
        this.separatorBottom = separatorBottom;
        this.underlineView = underlineView;
        this.lineView = lineView;
        this.cursorView = cursorView;
        this.shadowView = shadowView;
    }

    // 获取根布局的方法（ViewBinding 接口要求实现）
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the inflated root itself, the same object as bottomLayout; when inflate
        // attaches, this is the view that was added to parent.
        return rootLayout;
    }

    // 从布局文件中“膨胀”出视图（将 XML 对应到 Java）
    @NonNull
    public static ActivityLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the returned root is not attached and gets no layout
        // parameters from a container; the caller must attach it.
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; when it is non-null it still supplies
     * layout parameters for the inflated root, even if the root is not attached.
     */
    @NonNull
    public static ActivityLoginLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always uses attachToRoot false, even when attachToParent is true, so the call
        // returns the layout root and not parent; attaching is done separately below so that the
        // root is what gets bound.
        View root = inflater.inflate(2131492934, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true; with a null parent, addView
            // is called on null and a NullPointerException is thrown before bind runs.
            parent.addView(root);
        }
        // Binding happens after attaching, so if bind throws for a missing view, the root has
        // already been added to parent.
        return bind(root);
    }

    // 绑定方法：通过视图 ID 找到各个控件
    @NonNull
    public static ActivityLoginLayoutBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; it is read only on the failure path after a
        // break, to name the view that was not found.
        int resultId;

        // 若某个控件没找到，会跳出并抛出异常，方便调试
        // ----------- 以下为所有控件查找 -----------
        missingId: {
            // Breaking out of the labeled block skips the return and falls through to the throw at
            // the end of the method; each lookup repeats the same pattern: set the id, find the
            // view, check for null.
            resultId = 2131296789;
            TextView titleText = ViewBindings.findChildViewById(rootView, resultId);
            if (titleText == null) break missingId;

            // Lookups run in field order and stop at the first null, so one call reports only one
            // missing view; for example, if the title view is found but this one is not, resultId
            // still holds 2131296957 when the throw reads it, and the message names that resource.
            resultId = 2131296957;
            CheckBox agreementCheckBox = ViewBindings.findChildViewById(rootView, resultId);
            if (agreementCheckBox == null) break missingId;

            resultId = 2131296972;
            CustomerEditText accountInput = ViewBindings.findChildViewById(rootView, resultId);
            if (accountInput == null) break missingId;

            resultId = 2131296973;
            CustomerEditText passwordInput = ViewBindings.findChildViewById(rootView, resultId);
            if (passwordInput == null) break missingId;

            resultId = 2131297374;
            ConstraintLayout accountLayout = ViewBindings.findChildViewById(rootView, resultId);
            if (accountLayout == null) break missingId;

            resultId = 2131297393;
            ConstraintLayout passwordLayout = ViewBindings.findChildViewById(rootView, resultId);
            if (passwordLayout == null) break missingId;

            resultId = 2131297419;
            ConstraintLayout smsLayout = ViewBindings.findChildViewById(rootView, resultId);
            if (smsLayout == null) break missingId;

            resultId = 2131298093;
            CustomerEditText codeInput = ViewBindings.findChildViewById(rootView, resultId);
            if (codeInput == null) break missingId;

            resultId = 2131298097;
            CustomerEditText phoneInput = ViewBindings.findChildViewById(rootView, resultId);
            if (phoneInput == null) break missingId;

            resultId = 2131299268;
            ImageView clearAccountIcon = ViewBindings.findChildViewById(rootView, resultId);
            if (clearAccountIcon == null) break missingId;

            resultId = 2131299309;
            ImageView clearPasswordIcon = ViewBindings.findChildViewById(rootView, resultId);
            if (clearPasswordIcon == null) break missingId;

            resultId = 2131299310;
            ImageView showPasswordIcon = ViewBindings.findChildViewById(rootView, resultId);
            if (showPasswordIcon == null) break missingId;

            resultId = 2131299311;
            ImageView deleteIcon = ViewBindings.findChildViewById(rootView, resultId);
            if (deleteIcon == null) break missingId;

            resultId = 2131299312;
            TextView noticeText = ViewBindings.findChildViewById(rootView, resultId);
            if (noticeText == null) break missingId;

            resultId = 2131299313;
            ImageView wechatIcon = ViewBindings.findChildViewById(rootView, resultId);
            if (wechatIcon == null) break missingId;

            resultId = 2131299383;
            ImageView qqIcon = ViewBindings.findChildViewById(rootView, resultId);
            if (qqIcon == null) break missingId;

            resultId = 2131299384;
            ImageView weiboIcon = ViewBindings.findChildViewById(rootView, resultId);
            if (weiboIcon == null) break missingId;

            resultId = 2131299538;
            ImageView appleIcon = ViewBindings.findChildViewById(rootView, resultId);
            if (appleIcon == null) break missingId;

            resultId = 2131300786;
            // The ConstraintLayout-typed lookups here and above cast the found view, so a
            // container of another class at these ids fails bind with ClassCastException.
            ConstraintLayout thirdPartyLayout = ViewBindings.findChildViewById(rootView, resultId);
            if (thirdPartyLayout == null) break missingId;

            resultId = 2131300883;
            ConstraintLayout protocolLayout = ViewBindings.findChildViewById(rootView, resultId);
            if (protocolLayout == null) break missingId;

            // 根布局本身
            ConstraintLayout bottomLayout = (ConstraintLayout) rootView;

            // The line just above casts the root to ConstraintLayout without a check; a root of
            // any other class makes bind throw ClassCastException instead of the missing-view
            // exception.
            resultId = 2131301244;
            TextView switchText = ViewBindings.findChildViewById(rootView, resultId);
            if (switchText == null) break missingId;

            resultId = 2131301914;
            OneKeyLoginView oneKeyLoginView = ViewBindings.findChildViewById(rootView, resultId);
            if (oneKeyLoginView == null) break missingId;

            resultId = 2131303198;
            View dividerView = ViewBindings.findChildViewById(rootView, resultId);
            if (dividerView == null) break missingId;

            resultId = 2131304154;
            TextView loginText = ViewBindings.findChildViewById(rootView, resultId);
            if (loginText == null) break missingId;

            resultId = 2131304215;
            TextView protocolText = ViewBindings.findChildViewById(rootView, resultId);
            if (protocolText == null) break missingId;

            resultId = 2131304296;
            TextView privacyText = ViewBindings.findChildViewById(rootView, resultId);
            if (privacyText == null) break missingId;

            resultId = 2131304297;
            TextView hintText = ViewBindings.findChildViewById(rootView, resultId);
            if (hintText == null) break missingId;

            resultId = 2131304298;
            TextView errorText = ViewBindings.findChildViewById(rootView, resultId);
            if (errorText == null) break missingId;

            resultId = 2131304299;
            TextView tipText = ViewBindings.findChildViewById(rootView, resultId);
            if (tipText == null) break missingId;

            resultId = 2131304300;
            TextView captionText = ViewBindings.findChildViewById(rootView, resultId);
            if (captionText == null) break missingId;

            resultId = 2131304301;
            TextView buttonText = ViewBindings.findChildViewById(rootView, resultId);
            if (buttonText == null) break missingId;

            resultId = 2131304303;
            TextView linkText = ViewBindings.findChildViewById(rootView, resultId);
            if (linkText == null) break missingId;

            resultId = 2131304304;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, resultId);
            if (subtitleText == null) break missingId;

            resultId = 2131304305;
            TextView titleHintText = ViewBindings.findChildViewById(rootView, resultId);
            if (titleHintText == null) break missingId;

            resultId = 2131304306;
            TextView counterText = ViewBindings.findChildViewById(rootView, resultId);
            if (counterText == null) break missingId;

            resultId = 2131304453;
            TextView footerText = ViewBindings.findChildViewById(rootView, resultId);
            if (footerText == null) break missingId;

            resultId = 2131304479;
            TextView headerText = ViewBindings.findChildViewById(rootView, resultId);
            if (headerText == null) break missingId;

            resultId = 2131304480;
            TextView actionText = ViewBindings.findChildViewById(rootView, resultId);
            if (actionText == null) break missingId;

            resultId = 2131305017;
            View separatorTop = ViewBindings.findChildViewById(rootView, resultId);
            if (separatorTop == null) break missingId;

            resultId = 2131305031;
            View separatorBottom = ViewBindings.findChildViewById(rootView, resultId);
            if (separatorBottom == null) break missingId;

            resultId = 2131305188;
            View underlineView = ViewBindings.findChildViewById(rootView, resultId);
            if (underlineView == null) break missingId;

            resultId = 2131305189;
            View lineView = ViewBindings.findChildViewById(rootView, resultId);
            if (lineView == null) break missingId;

            resultId = 2131305215;
            View cursorView = ViewBindings.findChildViewById(rootView, resultId);
            if (cursorView == null) break missingId;

            resultId = 2131305218;
            View shadowView = ViewBindings.findChildViewById(rootView, resultId);
            // This is the final check; control reaches the constructor call below only when all
            // lookups have succeeded, and that call passes the root view both as the first
            // argument and as the bottomLayout argument.
            if (shadowView == null) break missingId;

            // 最终返回绑定好的对象
            return new ActivityLoginLayoutBinding(
                    // 把所有控件都传进去
                    bottomLayout, titleText, agreementCheckBox, accountInput, passwordInput, accountLayout,
                    passwordLayout, smsLayout, codeInput, phoneInput, clearAccountIcon,
                    clearPasswordIcon, showPasswordIcon, deleteIcon, noticeText, wechatIcon,
                    qqIcon, weiboIcon, appleIcon, thirdPartyLayout, protocolLayout,
                    bottomLayout, switchText, oneKeyLoginView, dividerView, loginText,
                    protocolText, privacyText, hintText, errorText, tipText,
                    captionText, buttonText, linkText, subtitleText, titleHintText,
                    counterText, footerText, headerText, actionText, separatorTop,
                    separatorBottom, underlineView, lineView, cursorView, shadowView
            );
        }
        // Reached only through a break; getResourceName turns resultId into a package:type/entry
        // name, and it throws Resources.NotFoundException itself if the view's resources do not
        // know the id.
        String resourceName = rootView.getResources().getResourceName(resultId);
        // Signals the missing view with a NullPointerException that carries the resource name; a
        // partly bound instance is never returned.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
