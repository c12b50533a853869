/*
 * Binds the symbol keyboard layout and exposes four keys as fields: the 123 key, the ABC key, the
 * delete image button and the confirm button. Every inflate overload inflates
 * R.layout.security_total_symbol_keyboard through DataBindingUtil, and the bind overloads wrap a
 * view that already exists. The overloads without a component pass DataBindingUtil's default
 * component. A concrete subclass supplies the mapped views to the protected constructor.
 */
package com.selroza.dns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selroza.dns.R;

public abstract class SecurityTotalSymbolKeyboardBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSymbol123;

  @NonNull
  public final Button btnSymbolABC;

  @NonNull
  public final ImageButton btnSymbolDel;

  @NonNull
  public final Button btnSymbolSure;

  /**
   * Each key field is assigned exactly once here from views the subclass has already mapped, and
   * none of them is replaced afterwards.
   */
  protected SecurityTotalSymbolKeyboardBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnSymbol123, Button btnSymbolABC, ImageButton btnSymbolDel,
      Button btnSymbolSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSymbol123 = btnSymbol123;
    this.btnSymbolABC = btnSymbolABC;
    this.btnSymbolDel = btnSymbolDel;
    this.btnSymbolSure = btnSymbolSure;
  }

  @NonNull
  public static SecurityTotalSymbolKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SecurityTotalSymbolKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true, the inflated view is added to root. The cast relies on the layout
    // resolving to this binding type.
    return (SecurityTotalSymbolKeyboardBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.security_total_symbol_keyboard, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SecurityTotalSymbolKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SecurityTotalSymbolKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null root with false means the result is not attached, so the caller must add getRoot() to
    // a parent itself.
    return (SecurityTotalSymbolKeyboardBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.security_total_symbol_keyboard, null, false, bindingComponent);
  }

  public static SecurityTotalSymbolKeyboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SecurityTotalSymbolKeyboardBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of a security_total_symbol_keyboard layout, because the cast
    // assumes that binding type.
    return (SecurityTotalSymbolKeyboardBinding)bind(bindingComponent, view, R.layout.security_total_symbol_keyboard);
  }
}
