/*
 * Abstract holder for one number-pad layout's views. It keeps final public references to the
 * action, delete, clear and confirm buttons, the key container and an overlay frame, which the
 * subclass constructor assigns once. The static factories either wrap an already inflated view
 * (bindView) or inflate the layout (inflateView), always with the same layout resource id. When no
 * component is given they fall back to DataBindingUtil's default component, and the data-binding
 * runtime builds the concrete object they return.
 */
package com.selroza.generalKeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SecurityBaseNumberXCanFinishBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final LinearLayout keyContainer;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final ImageButton confirmButton;

  protected SecurityBaseNumberXCanFinishBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button actionButton, ImageButton deleteButton,
      ImageButton clearButton, LinearLayout keyContainer, FrameLayout overlayFrame,
      ImageButton confirmButton) {
    // _localFieldCount is the number of observable fields the subclass tracks, and the subclass
    // passes 0. The view fields are set only after this call returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.deleteButton = deleteButton;
    this.clearButton = clearButton;
    this.keyContainer = keyContainer;
    this.overlayFrame = overlayFrame;
    this.confirmButton = confirmButton;
  }

  public static SecurityBaseNumberXCanFinishBinding bindView(@NonNull View root) {
    return bindView(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SecurityBaseNumberXCanFinishBinding bindView(@NonNull View root,
      @Nullable Object component) {
    // Passes this layout's resource id to ViewDataBinding.bind, which reads bindings from the
    // existing tree under root, and then casts the result to this type.
    return (SecurityBaseNumberXCanFinishBinding)bind(component, root, 2131495004);
  }

  @NonNull
  public static SecurityBaseNumberXCanFinishBinding inflateView(
      @NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SecurityBaseNumberXCanFinishBinding inflateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SecurityBaseNumberXCanFinishBinding inflateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflation and binding happen in one step; root and attachToRoot have the usual
    // LayoutInflater meaning.
    return (SecurityBaseNumberXCanFinishBinding)inflateInternal(inflater, 2131495004, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SecurityBaseNumberXCanFinishBinding inflateView(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the tree stays detached, and LayoutInflater does not
    // apply the root's layout_ attributes against any parent.
    return (SecurityBaseNumberXCanFinishBinding)inflateInternal(inflater, 2131495004, null, false, component);
  }
}
