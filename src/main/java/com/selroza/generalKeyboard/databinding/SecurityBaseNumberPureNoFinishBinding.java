/*
 * Exposes the delete button, key row and close button of the security_base_number_pure_no_finish
 * layout as public final fields, and offers static methods to inflate that layout or bind a view
 * tree already inflated from it. Every entry point ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id. The protected constructor only stores views that the
 * concrete subclass has already located.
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

import com.selroza.generalKeyboard.R;

public abstract class SecurityBaseNumberPureNoFinishBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final LinearLayout keyRow;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Only stores the given views. _localFieldCount goes to ViewDataBinding to size its listener
   * table for observable fields.
   */
  protected SecurityBaseNumberPureNoFinishBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton deleteButton, LinearLayout keyRow, ImageButton closeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteButton = deleteButton;
    this.keyRow = keyRow;
    this.closeButton = closeButton;
  }

  @NonNull
  public static SecurityBaseNumberPureNoFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component from DataBindingUtil and the parentless overload, so the returned
    // root is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SecurityBaseNumberPureNoFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the view is added to root. When it is false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SecurityBaseNumberPureNoFinishBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Shared inflation path for the overloads with a parent. The layout id must match the one used
    // in bind.
    return ViewDataBinding.<SecurityBaseNumberPureNoFinishBinding>inflateInternal(inflater, R.layout.security_base_number_pure_no_finish, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SecurityBaseNumberPureNoFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the caller must add the root view itself.
    return ViewDataBinding.<SecurityBaseNumberPureNoFinishBinding>inflateInternal(inflater, R.layout.security_base_number_pure_no_finish, null, false, component);
  }

  public static SecurityBaseNumberPureNoFinishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SecurityBaseNumberPureNoFinishBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view tree inflated from security_base_number_pure_no_finish.
    return (SecurityBaseNumberPureNoFinishBinding)bind(component, view, R.layout.security_base_number_pure_no_finish);
  }
}
