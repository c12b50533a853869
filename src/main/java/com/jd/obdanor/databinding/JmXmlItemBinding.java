/*
 * Binds jm_xml_item, whose root is one HostingView exposed as both root and hostView, so bind does
 * no child lookups.
 */
package com.jd.obdanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valnonex.flexbox.litho.HostingView;
import com.jd.obdanor.R;

public final class JmXmlItemBinding implements ViewBinding {
  @NonNull
  private final HostingView rootView;

  @NonNull
  public final HostingView hostView;

  private JmXmlItemBinding(@NonNull HostingView rootView, @NonNull HostingView hostView) {
    this.rootView = rootView;
    this.hostView = hostView;
  }

  @Override
  @NonNull
  public HostingView getRoot() {
    return rootView;
  }

  @NonNull
  public static JmXmlItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmXmlItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout params derived from the parent. A
    // true attachToParent needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.jm_xml_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmXmlItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast directly, so a layout whose root is any other view type fails here with
    // ClassCastException.
    HostingView hostView = (HostingView) rootView;

    return new JmXmlItemBinding((HostingView) rootView, hostView);
  }
}
