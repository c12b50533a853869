/*
 * Binds the jm_xmltest_item layout, whose root view is itself the only bound view, a HostingView.
 * Since nothing is looked up by id, bind cannot report a missing view; it only checks for null and
 * casts.
 */
package com.jm.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valnonex.flexbox.litho.HostingView;
import com.jm.message.R;

import java.util.Objects;

public final class JmXmltestItemBinding implements ViewBinding {
  @NonNull
  private final HostingView rootView;

  @NonNull
  public final HostingView litho;

  private JmXmltestItemBinding(@NonNull HostingView rootView, @NonNull HostingView litho) {
    this.rootView = rootView;
    this.litho = litho;
  }

  @Override
  @NonNull
  public HostingView getRoot() {
    return rootView;
  }

  @NonNull
  public static JmXmltestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmXmltestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jm_xmltest_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmXmltestItemBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is rootView, before the
    // cast is reached.
    Objects.requireNonNull(rootView, "rootView");

    // Both fields refer to the same object, and a root of any other class throws
    // ClassCastException.
    HostingView litho = (HostingView) rootView;

    return new JmXmltestItemBinding((HostingView) rootView, litho);
  }
}
