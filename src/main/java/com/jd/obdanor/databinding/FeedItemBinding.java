/*
 * Binds the feed_item layout, whose root is a single JMDynamicView, exposing it both as the root
 * and as dynamicView. Inflation follows the usual path into bind, which needs no id lookups.
 */
package com.jd.obdanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jd.obdanor.R;
import com.obdanor.xmlcore.view.JMDynamicView;

public final class FeedItemBinding implements ViewBinding {
  @NonNull
  private final JMDynamicView rootView;

  @NonNull
  public final JMDynamicView dynamicView;

  private FeedItemBinding(@NonNull JMDynamicView rootView, @NonNull JMDynamicView dynamicView) {
    this.rootView = rootView;
    this.dynamicView = dynamicView;
  }

  @Override
  @NonNull
  public JMDynamicView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding the root to it happens in the next step,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.feed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // dynamicView is the root itself; any other root type fails with ClassCastException.
    JMDynamicView dynamicView = (JMDynamicView) rootView;

    return new FeedItemBinding((JMDynamicView) rootView, dynamicView);
  }
}
