/*
 * Declares the binding type for the six-underline input layout, holding its root LinearLayout as
 * sixInputEndit, and supplies static factories for it. All inflate overloads end in
 * DataBindingUtil.inflate with R.layout.security_six_underline_input_layout, and both bind
 * overloads in ViewDataBinding.bind with that id; overloads lacking a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.selroza.dns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selroza.dns.R;

public abstract class SecuritySixUnderlineInputLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout sixInputEndit;

  protected SecuritySixUnderlineInputLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout sixInputEndit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sixInputEndit = sixInputEndit;
  }

  @NonNull
  public static SecuritySixUnderlineInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SecuritySixUnderlineInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SecuritySixUnderlineInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (SecuritySixUnderlineInputLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.security_six_underline_input_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SecuritySixUnderlineInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates detached with no parent, so no parent layout parameters are applied and the caller
    // must attach getRoot() itself.
    return (SecuritySixUnderlineInputLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.security_six_underline_input_layout, null, false, component);
  }

  public static SecuritySixUnderlineInputLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SecuritySixUnderlineInputLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must come from this layout; the cast depends on DataBindingUtil returning the
    // binding class mapped to that layout id.
    return (SecuritySixUnderlineInputLayoutBinding)bind(component, view, R.layout.security_six_underline_input_layout);
  }
}
