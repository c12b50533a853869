/*
 * Declares the binding type for the verification-code layout, exposing its button, text field and
 * container as final fields. Every static factory ends in DataBindingUtil with the same layout
 * resource. Overloads without a DataBindingComponent fill in the process default component. The
 * fields are set once by a subclass constructor and never change afterward.
 */
package com.selroza.dns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selroza.dns.R;

public abstract class SecurityCompomentVerifyCodeEdittextBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCountdown;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final RelativeLayout rlVerifyContainer;

  /**
   * Subclasses pass the three views already cast from the mapped layout. The local field count is
   * handed to ViewDataBinding unchanged.
   */
  protected SecurityCompomentVerifyCodeEdittextBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnCountdown, EditText etVerifyCode,
      RelativeLayout rlVerifyContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCountdown = btnCountdown;
    this.etVerifyCode = etVerifyCode;
    this.rlVerifyContainer = rlVerifyContainer;
  }

  @NonNull
  public static SecurityCompomentVerifyCodeEdittextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SecurityCompomentVerifyCodeEdittextBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SecurityCompomentVerifyCodeEdittextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // A null parent and attachToRoot false mean the view isn't added anywhere, and no parent
    // supplies layout parameters for its root.
    return (SecurityCompomentVerifyCodeEdittextBinding)DataBindingUtil.inflate(inflater, R.layout.security_compoment_verify_code_edittext, null, false, bindingComponent);
  }

  @NonNull
  public static SecurityCompomentVerifyCodeEdittextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is true and root is non-null, the inflated view is added to root as well
    // as bound.
    return (SecurityCompomentVerifyCodeEdittextBinding)DataBindingUtil.inflate(inflater, R.layout.security_compoment_verify_code_edittext, root, attachToRoot, bindingComponent);
  }

  public static SecurityCompomentVerifyCodeEdittextBinding bind(@NonNull View view) {
    // Binds an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SecurityCompomentVerifyCodeEdittextBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binding is done against this layout's resource id, so the view must have come from that
    // layout.
    return (SecurityCompomentVerifyCodeEdittextBinding)bind(bindingComponent, view, R.layout.security_compoment_verify_code_edittext);
  }
}
