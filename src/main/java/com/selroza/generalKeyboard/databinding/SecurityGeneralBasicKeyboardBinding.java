/*
 * Declares the binding for the security_general_basic_keyboard layout, exposing its LinearLayout
 * container and holding a KeyboardUiMode variable that the concrete subclass applies. The static
 * inflate methods build the views from that layout and return the binding, and bind wraps a view
 * already inflated from it. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one.
 */
package com.selroza.generalKeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selroza.generalKeyboard.R;
import com.selroza.generalKeyboard.common.KeyboardUiMode;

public abstract class SecurityGeneralBasicKeyboardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  /**
   * Null until setUiMode stores a mode; getUiMode returns it as is.
   */
  @Bindable
  protected KeyboardUiMode mUiMode;

  protected SecurityGeneralBasicKeyboardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  /**
   * The concrete subclass implements this by storing the value in mUiMode.
   */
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

  @Deprecated
  @NonNull
  public static SecurityGeneralBasicKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new views are not
    // added to it.
    return ViewDataBinding.<SecurityGeneralBasicKeyboardBinding>inflateInternal(inflater, R.layout.security_general_basic_keyboard, root, attachToRoot, component);
  }

  @NonNull
  public static SecurityGeneralBasicKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SecurityGeneralBasicKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SecurityGeneralBasicKeyboardBinding>inflateInternal(inflater, R.layout.security_general_basic_keyboard, null, false, component);
  }

  public static SecurityGeneralBasicKeyboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SecurityGeneralBasicKeyboardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this same layout.
    return (SecurityGeneralBasicKeyboardBinding)bind(component, view, R.layout.security_general_basic_keyboard);
  }
}
