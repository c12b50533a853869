/*
 * Wraps the console_item layout, whose root is itself a TextView. The binding needs no child
 * lookups: bind only checks for null and casts the root.
 */
package com.jd.obdanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jd.obdanor.R;

public final class ConsoleItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private ConsoleItemBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsoleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsoleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.console_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsoleItemBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException labelled rootView, since there is no child
    // id to report.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // root and text are the same view object; a root that is not a TextView fails here with
    // ClassCastException.
    TextView text = (TextView) rootView;

    return new ConsoleItemBinding((TextView) rootView, text);
  }
}
