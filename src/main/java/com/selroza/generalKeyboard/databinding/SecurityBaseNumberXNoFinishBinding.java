/*
 * Abstract holder for a second number-pad layout that exposes fewer views: a back button, the key
 * container and a done button. The subclass constructor assigns each of them once. bindView wraps
 * an inflated tree and inflateView inflates the layout, both with one fixed layout resource id.
 * When no component is supplied they use DataBindingUtil's default component, and the runtime
 * supplies the concrete subclass.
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

public abstract class SecurityBaseNumberXNoFinishBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final LinearLayout keyContainer;

  @NonNull
  public final ImageButton doneButton;

  protected SecurityBaseNumberXNoFinishBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton backButton, LinearLayout keyContainer,
      ImageButton doneButton) {
    // The base constructor runs first, and the three view fields are assigned only after it
    // returns. The subclass passes 0 for _localFieldCount because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.keyContainer = keyContainer;
    this.doneButton = doneButton;
  }

  public static SecurityBaseNumberXNoFinishBinding bindView(@NonNull View root) {
    return bindView(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SecurityBaseNumberXNoFinishBinding bindView(@NonNull View root,
      @Nullable Object component) {
    // ViewDataBinding.bind reads the existing tree under root for this layout id, and the result
    // is cast to this type.
    return (SecurityBaseNumberXNoFinishBinding)bind(component, root, 2131495005);
  }

  @NonNull
  public static SecurityBaseNumberXNoFinishBinding inflateView(
      @NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SecurityBaseNumberXNoFinishBinding inflateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SecurityBaseNumberXNoFinishBinding inflateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates and binds in one call; root and attachToRoot follow LayoutInflater's meaning.
    return (SecurityBaseNumberXNoFinishBinding)inflateInternal(inflater, 2131495005, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SecurityBaseNumberXNoFinishBinding inflateView(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated tree is returned unattached, and its
    // root's layout_ attributes are not applied to any parent.
    return (SecurityBaseNumberXNoFinishBinding)inflateInternal(inflater, 2131495005, null, false, component);
  }
}
