/*
 * Gives typed access to the icon button, key row and point button of another keypad layout,
 * created by inflating the layout or by wrapping an existing view. Every overload that takes no
 * component supplies the default component and delegates. All inflate and bind calls share the
 * integer 2131495001, so they must change together.
 */
package com.selroza.generalKeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Only three views are exposed. The subclass supplies them once through the constructor, and
 * callers read them directly.
 */
public abstract class SecurityBaseNumberPointNoFinishBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton iconButton;

  @NonNull
  public final LinearLayout keyRow;

  @NonNull
  public final ImageButton pointButton;

  /**
   * iconButton and pointButton are both ImageButtons, so swapping them would still compile. The
   * parameter order must be kept.
   */
  protected SecurityBaseNumberPointNoFinishBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton iconButton, LinearLayout keyRow, ImageButton pointButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconButton = iconButton;
    this.keyRow = keyRow;
    this.pointButton = pointButton;
  }

  @NonNull
  public static SecurityBaseNumberPointNoFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SecurityBaseNumberPointNoFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SecurityBaseNumberPointNoFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true and root is non-null, the inflated view is added to root. Otherwise
    // it is returned without being attached.
    return (SecurityBaseNumberPointNoFinishBinding)ViewDataBinding.<SecurityBaseNumberPointNoFinishBinding>inflateInternal(inflater, 2131495001, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SecurityBaseNumberPointNoFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SecurityBaseNumberPointNoFinishBinding)ViewDataBinding.<SecurityBaseNumberPointNoFinishBinding>inflateInternal(inflater, 2131495001, null, false, component);
  }

  /**
   * Use this when the view tree already exists. It wraps that tree instead of inflating a new one.
   */
  public static SecurityBaseNumberPointNoFinishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SecurityBaseNumberPointNoFinishBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base result. It depends on the same integer that the inflate overloads
    // use.
    return (SecurityBaseNumberPointNoFinishBinding)bind(component, view, 2131495001);
  }
}
