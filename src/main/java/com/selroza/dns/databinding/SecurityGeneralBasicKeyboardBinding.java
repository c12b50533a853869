/*
 * Declares the binding type for the basic keyboard layout. It exposes the llBasicKeyboard
 * container and a bindable KeyboardUiMode, and subclasses must supply setUiMode. Every inflate
 * overload ends in DataBindingUtil.inflate with security_general_basic_keyboard. The shorter forms
 * fill in the default component, no parent and no attach. The bind overloads wrap a view that is
 * already inflated.
 */
package com.selroza.dns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selroza.dns.R;
import com.selroza.generalKeyboard.common.KeyboardUiMode;

public abstract class SecurityGeneralBasicKeyboardBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llBasicKeyboard;

    /**
     * Set only through a subclass's setUiMode; getUiMode returns null before that call.
     */
    @Bindable
    protected KeyboardUiMode mUiMode;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass tracks.
     */
    protected SecurityGeneralBasicKeyboardBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llBasicKeyboard) {
      super(_bindingComponent, _root, _localFieldCount);
      this.llBasicKeyboard = llBasicKeyboard;
    }
    public abstract void setUiMode(@Nullable KeyboardUiMode uiMode);
    @Nullable
    public KeyboardUiMode getUiMode() {
      return mUiMode;
    }
    @NonNull
    public static SecurityGeneralBasicKeyboardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SecurityGeneralBasicKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SecurityGeneralBasicKeyboardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
      // With no parent and attach false, the caller must add the returned root view to a container
      // itself.
      return (SecurityGeneralBasicKeyboardBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.security_general_basic_keyboard, null, false, component);
    }
    @NonNull
    public static SecurityGeneralBasicKeyboardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
      return (SecurityGeneralBasicKeyboardBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.security_general_basic_keyboard, root, attachToRoot, component);
    }
    public static SecurityGeneralBasicKeyboardBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static SecurityGeneralBasicKeyboardBinding bind(@NonNull View view,
        @Nullable DataBindingComponent component) {
      // The layout id lets the base class check that the view belongs to the basic keyboard
      // layout.
      return (SecurityGeneralBasicKeyboardBinding)bind(component, view, R.layout.security_general_basic_keyboard);
    }
}
