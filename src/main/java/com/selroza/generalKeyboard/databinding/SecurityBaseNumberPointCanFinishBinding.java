/*
 * Gives typed access to the views of one keypad layout and creates that binding either by
 * inflating the layout or by wrapping a view that already exists. Every factory that takes no
 * component fills in DataBindingUtil.getDefaultComponent() and passes the call on. The work is
 * done only by the overloads that take a component. All of them pass the same integer 2131495000,
 * so a change to it must be made in every overload.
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

/**
 * A subclass must hand every view to the protected constructor. The fields are final, so each one
 * is assigned once and then read directly by callers.
 */
public abstract class SecurityBaseNumberPointCanFinishBinding extends ViewDataBinding {
  @NonNull
  public final Button finishButton;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final ImageButton hideButton;

  @NonNull
  public final LinearLayout keyRow;

  @NonNull
  public final FrameLayout pointContainer;

  @NonNull
  public final ImageButton pointButton;

  /**
   * Three of the views are ImageButtons, so the compiler cannot catch swapped arguments. Callers
   * must keep this exact parameter order.
   */
  protected SecurityBaseNumberPointCanFinishBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button finishButton, ImageButton deleteButton, ImageButton hideButton,
      LinearLayout keyRow, FrameLayout pointContainer, ImageButton pointButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.finishButton = finishButton;
    this.deleteButton = deleteButton;
    this.hideButton = hideButton;
    this.keyRow = keyRow;
    this.pointContainer = pointContainer;
    this.pointButton = pointButton;
  }

  @NonNull
  public static SecurityBaseNumberPointCanFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // This path never attaches the view. It reaches the component overload, which inflates with a
    // null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SecurityBaseNumberPointCanFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SecurityBaseNumberPointCanFinishBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated layout is added to root. When
    // root is null, the layout is inflated with no parent.
    return (SecurityBaseNumberPointCanFinishBinding)ViewDataBinding.<SecurityBaseNumberPointCanFinishBinding>inflateInternal(inflater, 2131495000, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SecurityBaseNumberPointCanFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SecurityBaseNumberPointCanFinishBinding)ViewDataBinding.<SecurityBaseNumberPointCanFinishBinding>inflateInternal(inflater, 2131495000, null, false, component);
  }

  /**
   * Use this when the layout's view tree already exists. It wraps that tree instead of inflating a
   * new one.
   */
  public static SecurityBaseNumberPointCanFinishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SecurityBaseNumberPointCanFinishBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns the general ViewDataBinding type, so the cast narrows it. It also
    // relies on the same integer that the inflate overloads use.
    return (SecurityBaseNumberPointCanFinishBinding)bind(component, view, 2131495000);
  }
}
