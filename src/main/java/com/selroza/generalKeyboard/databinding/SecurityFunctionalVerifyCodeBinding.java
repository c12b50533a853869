/*
 * Keeps final references to a frame layout, a linear layout, a text view and a verify-code edit
 * text from one layout, plus static methods that bind an already inflated view or inflate the
 * layout. The shorter methods fill in the default binding component and forward to
 * bindWithComponent or the inflate…Component methods, which pass one fixed layout resource id to
 * the data binding library and cast its result to this type.
 */
package com.selroza.generalKeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selroza.generalKeyboard.views.VerifyCodeEditText;

public abstract class SecurityFunctionalVerifyCodeBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final TextView textView;

    @NonNull
    public final VerifyCodeEditText codeEditText;

    /**
     * A subclass passes the views it located; since the fields are final, the references never
     * change afterwards.
     */
    protected SecurityFunctionalVerifyCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameLayout, LinearLayout linearLayout, TextView textView, VerifyCodeEditText codeEditText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.linearLayout = linearLayout;
        this.textView = textView;
        this.codeEditText = codeEditText;
    }

    public static SecurityFunctionalVerifyCodeBinding bindView(@NonNull View view) {
        // The default binding component is read from DataBindingUtil and is null until one has
        // been registered.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SecurityFunctionalVerifyCodeBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // The cast depends on the library returning a subclass of this type for this layout id;
        // anything else raises ClassCastException.
        return (SecurityFunctionalVerifyCodeBinding)bind(component, view, 2131495013);
    }

    @NonNull
    public static SecurityFunctionalVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent, leaving the root detached and its layout params unresolved
        // against any container.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SecurityFunctionalVerifyCodeBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent supplies layout params for the root even when attachToParent is false.
        return inflateWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SecurityFunctionalVerifyCodeBinding inflateWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return (SecurityFunctionalVerifyCodeBinding)inflateInternal(inflater, 2131495013, parent, attachToParent, component);
    }

    @NonNull
    @Deprecated
    public static SecurityFunctionalVerifyCodeBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (SecurityFunctionalVerifyCodeBinding)inflateInternal(inflater, 2131495013, (ViewGroup)null, false, component);
    }
}
