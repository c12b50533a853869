/*
 * Declares the binding for the security_general_keyboard_total layout, whose root FrameLayout
 * holds three nested keyboard bindings for letters, numbers and symbols. The constructor stores
 * each reference in a final field, so callers reach every sub-keyboard through this one object
 * after a single inflate. Static inflate and inflateWithComponent build the views from the layout
 * resource, and bind wraps a view already inflated from it; overloads without a component fall
 * back to DataBindingUtil.getDefaultComponent().
 */
package com.selroza.generalKeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selroza.generalKeyboard.R;

public abstract class SecurityGeneralKeyboardTotalBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootFrame;

  /**
   * Nested binding for the letter keyboard; its views and variables are reached through this
   * object.
   */
  @NonNull
  public final SecurityTotalLetterKeyboardBinding letterKeyboard;

  @NonNull
  public final SecurityTotalNumberKeyboardBinding numberKeyboard;

  /**
   * Its type is SecurityTotalSymbolKeyboardPayBinding, so the symbol layout included here must be
   * the one that class binds.
   */
  @NonNull
  public final SecurityTotalSymbolKeyboardPayBinding symbolKeyboard;

  protected SecurityGeneralKeyboardTotalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout rootFrame, SecurityTotalLetterKeyboardBinding letterKeyboard,
      SecurityTotalNumberKeyboardBinding numberKeyboard,
      SecurityTotalSymbolKeyboardPayBinding symbolKeyboard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootFrame = rootFrame;
    this.letterKeyboard = letterKeyboard;
    this.numberKeyboard = numberKeyboard;
    this.symbolKeyboard = symbolKeyboard;
  }

  @NonNull
  public static SecurityGeneralKeyboardTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SecurityGeneralKeyboardTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SecurityGeneralKeyboardTotalBinding>inflateInternal(inflater, R.layout.security_general_keyboard_total, root, attachToRoot, component);
  }

  @NonNull
  public static SecurityGeneralKeyboardTotalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SecurityGeneralKeyboardTotalBinding inflateWithComponent(
          @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves the new hierarchy detached; the caller must add
    // getRoot() to a parent itself.
    return ViewDataBinding.<SecurityGeneralKeyboardTotalBinding>inflateInternal(inflater, R.layout.security_general_keyboard_total, null, false, component);
  }

  public static SecurityGeneralKeyboardTotalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SecurityGeneralKeyboardTotalBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SecurityGeneralKeyboardTotalBinding)bind(component, view, R.layout.security_general_keyboard_total);
  }
}
