/*
 * Exposes six views of the security_base_number_pure_can_finish layout as public final fields, and
 * offers static methods that either inflate that layout or bind a view tree already inflated from
 * it. Every entry point ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this
 * layout id. The protected constructor only stores views that the concrete subclass has already
 * located.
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

import com.selroza.generalKeyboard.R;

public abstract class SecurityBaseNumberPureCanFinishBinding extends ViewDataBinding {
  @NonNull
  public final Button deleteButton;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout keyRow;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageButton finishButton;

  /**
   * Takes views that have already been looked up and only stores them. _localFieldCount goes to
   * ViewDataBinding, which sizes its table of observable-field listeners from it.
   */
  protected SecurityBaseNumberPureCanFinishBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button deleteButton, ImageButton clearButton,
      ImageButton closeButton, LinearLayout keyRow, FrameLayout frameContainer,
      ImageButton finishButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteButton = deleteButton;
    this.clearButton = clearButton;
    this.closeButton = closeButton;
    this.keyRow = keyRow;
    this.frameContainer = frameContainer;
    this.finishButton = finishButton;
  }

  @NonNull
  public static SecurityBaseNumberPureCanFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component set through DataBindingUtil, if any, and goes through the
    // parentless overload, so the returned root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SecurityBaseNumberPureCanFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root. When it is false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SecurityBaseNumberPureCanFinishBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Single inflation path for every overload that takes a parent. The layout id passed here must
    // match the one in bind, or the cast in bind can fail.
    return ViewDataBinding.<SecurityBaseNumberPureCanFinishBinding>inflateInternal(inflater, R.layout.security_base_number_pure_can_finish, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SecurityBaseNumberPureCanFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so no parent layout params are applied and the caller must
    // add the root view itself.
    return ViewDataBinding.<SecurityBaseNumberPureCanFinishBinding>inflateInternal(inflater, R.layout.security_base_number_pure_can_finish, null, false, component);
  }

  public static SecurityBaseNumberPureCanFinishBinding bind(@NonNull View view) {
    // For a view tree that is already inflated. Uses the same default component as the
    // one-argument inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SecurityBaseNumberPureCanFinishBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from security_base_number_pure_can_finish.
    return (SecurityBaseNumberPureCanFinishBinding)bind(component, view, R.layout.security_base_number_pure_can_finish);
  }
}
