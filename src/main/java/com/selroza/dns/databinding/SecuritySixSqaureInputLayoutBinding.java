/*
 * Declares the binding type for the six-square input layout, exposing its root LinearLayout as
 * sixInputEndit, and offers static factories for it. Each inflate overload ends in
 * DataBindingUtil.inflate with R.layout.security_six_sqaure_input_layout, and each bind overload
 * in ViewDataBinding.bind with the same id; overloads without a component pass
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

public abstract class SecuritySixSqaureInputLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout sixInputEndit;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, passed straight on to
   * ViewDataBinding.
   */
  protected SecuritySixSqaureInputLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout sixInputEndit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sixInputEndit = sixInputEndit;
  }

  @NonNull
  public static SecuritySixSqaureInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SecuritySixSqaureInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SecuritySixSqaureInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (SecuritySixSqaureInputLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.security_six_sqaure_input_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  public static SecuritySixSqaureInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (SecuritySixSqaureInputLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.security_six_sqaure_input_layout, null, false, component);
  }

  public static SecuritySixSqaureInputLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view already inflated from this layout; the cast relies on DataBindingUtil returning
   * the binding class registered for that layout id.
   */
  public static SecuritySixSqaureInputLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (SecuritySixSqaureInputLayoutBinding)bind(component, view, R.layout.security_six_sqaure_input_layout);
  }
}
