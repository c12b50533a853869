/*
 * Declares the binding for the security_general_functional_keyboard layout, exposing its root, key
 * container and panel LinearLayouts plus the bindings of two nested layouts, the functional tile
 * and the loading view. Each reference is passed to the constructor and kept in a final field, so
 * it stays fixed for the binding's life. The inflate and inflateWithComponent methods build the
 * views from the layout resource, and the bind methods wrap a view already inflated from it; each
 * overload without a component argument passes DataBindingUtil.getDefaultComponent().
 */
package com.selroza.generalKeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selroza.generalKeyboard.R;

public abstract class SecurityGeneralFunctionalKeyboardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Nested binding of an included layout, so the tile's own views are reached through it rather
   * than directly from this class.
   */
  @NonNull
  public final SecurityLayoutFunctionalTileBinding functionalTile;

  @NonNull
  public final LinearLayout keyContainer;

  @NonNull
  public final LinearLayout panelLayout;

  @NonNull
  public final SecurityFunctionalLoadingBinding loadingView;

  protected SecurityGeneralFunctionalKeyboardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout rootLayout, SecurityLayoutFunctionalTileBinding functionalTile,
      LinearLayout keyContainer, LinearLayout panelLayout,
      SecurityFunctionalLoadingBinding loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.functionalTile = functionalTile;
    this.keyContainer = keyContainer;
    this.panelLayout = panelLayout;
    this.loadingView = loadingView;
  }

  @NonNull
  public static SecurityGeneralFunctionalKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SecurityGeneralFunctionalKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SecurityGeneralFunctionalKeyboardBinding>inflateInternal(inflater, R.layout.security_general_functional_keyboard, root, attachToRoot, component);
  }

  @NonNull
  public static SecurityGeneralFunctionalKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Unlike the three-argument inflate, this overload goes through inflateWithComponent, so the
    // views are built with no parent.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SecurityGeneralFunctionalKeyboardBinding inflateWithComponent(
          @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SecurityGeneralFunctionalKeyboardBinding>inflateInternal(inflater, R.layout.security_general_functional_keyboard, null, false, component);
  }

  public static SecurityGeneralFunctionalKeyboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SecurityGeneralFunctionalKeyboardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is typed for this layout, so view must have been inflated from
    // security_general_functional_keyboard.
    return (SecurityGeneralFunctionalKeyboardBinding)bind(component, view, R.layout.security_general_functional_keyboard);
  }
}
