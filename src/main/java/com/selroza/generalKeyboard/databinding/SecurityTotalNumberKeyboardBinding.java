/*
 * Declares the number keyboard's binding type: four public button fields that the constructor sets
 * once, plus static inflate and bind factories that all use the same layout resource id and cast
 * the result to this type.
 */
package com.selroza.generalKeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SecurityTotalNumberKeyboardBinding extends ViewDataBinding {
  @NonNull
  public final Button clearButton;

  @NonNull
  public final ImageButton backspaceButton;

  @NonNull
  public final Button symbolButton;

  @NonNull
  public final Button enterButton;

  /**
   * Subclasses pass in the views they located; this constructor only stores them, and
   * _localFieldCount goes straight to ViewDataBinding.
   */
  protected SecurityTotalNumberKeyboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button clearButton, ImageButton backspaceButton, Button symbolButton, Button enterButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearButton = clearButton;
    this.backspaceButton = backspaceButton;
    this.symbolButton = symbolButton;
    this.enterButton = enterButton;
  }

  @NonNull
  public static SecurityTotalNumberKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default binding component and no parent, so the inflated root is not
    // attached to any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SecurityTotalNumberKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The cast succeeds only if the binding created for this layout id is a subclass of this type;
    // otherwise it throws ClassCastException.
    return (SecurityTotalNumberKeyboardBinding)ViewDataBinding.inflateInternal(inflater, 2131495028, null, false, bindingComponent);
  }

  @NonNull
  public static SecurityTotalNumberKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SecurityTotalNumberKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Same layout id as above; root and attachToRoot are passed through unchanged to the
    // inflation.
    return (SecurityTotalNumberKeyboardBinding)ViewDataBinding.inflateInternal(inflater, 2131495028, root, attachToRoot, bindingComponent);
  }

  public static SecurityTotalNumberKeyboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SecurityTotalNumberKeyboardBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Creates a binding for a view that is already inflated, looked up by the same layout id that
    // the inflate methods use.
    return (SecurityTotalNumberKeyboardBinding)ViewDataBinding.bind(bindingComponent, view, 2131495028);
  }
}
