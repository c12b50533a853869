/*
 * Declares a binding for the security_keyboard_key_preview_layout layout that exposes no views or
 * variables of its own, so it only gives typed access to the inflated root through the base class.
 * Its static inflate, inflateWithComponent and bind methods create or wrap that layout's views,
 * and the overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.selroza.generalKeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selroza.generalKeyboard.R;

public abstract class SecurityKeyboardKeyPreviewLayoutBinding extends ViewDataBinding {
  /**
   * With no fields to set, the constructor only passes the component, root view and local field
   * count to the base class.
   */
  protected SecurityKeyboardKeyPreviewLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SecurityKeyboardKeyPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SecurityKeyboardKeyPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SecurityKeyboardKeyPreviewLayoutBinding>inflateInternal(inflater, R.layout.security_keyboard_key_preview_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SecurityKeyboardKeyPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the preview detached from any parent; use the three-argument inflate when layout
    // parameters from a parent are needed.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SecurityKeyboardKeyPreviewLayoutBinding inflateWithComponent(
          @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SecurityKeyboardKeyPreviewLayoutBinding>inflateInternal(inflater, R.layout.security_keyboard_key_preview_layout, null, false, component);
  }

  public static SecurityKeyboardKeyPreviewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SecurityKeyboardKeyPreviewLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SecurityKeyboardKeyPreviewLayoutBinding)bind(component, view, R.layout.security_keyboard_key_preview_layout);
  }
}
