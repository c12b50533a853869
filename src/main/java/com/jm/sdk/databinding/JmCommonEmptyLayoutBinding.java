/*
 * Binds jm_common_empty_layout, a LinearLayout root with an image, an inner LinearLayout and two
 * text views. inflate creates the view and bind resolves the four children by ID in image, layout,
 * first tip, second tip order, throwing a NullPointerException named after the first one missing.
 */
package com.jm.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.sdk.R;

public final class JmCommonEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by R.id.empty_iv, a name that differs from this field's.
   */
  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView tipFirst;

  @NonNull
  public final TextView tipSecond;

  private JmCommonEmptyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView emptyImage, @NonNull LinearLayout emptyLayout,
      @NonNull TextView tipFirst, @NonNull TextView tipSecond) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.emptyLayout = emptyLayout;
    this.tipFirst = tipFirst;
    this.tipSecond = tipSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmCommonEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmCommonEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added with addView only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.jm_common_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmCommonEmptyLayoutBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the error path reports the right resource.
    int id;
    missingId: {
      id = R.id.empty_iv;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      // emptyLayout is found by ID, so it is a view under the root rather than the root itself.
      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.tip_first;
      TextView tipFirst = ViewBindings.findChildViewById(rootView, id);
      if (tipFirst == null) {
        break missingId;
      }

      id = R.id.tip_second;
      TextView tipSecond = ViewBindings.findChildViewById(rootView, id);
      if (tipSecond == null) {
        break missingId;
      }

      return new JmCommonEmptyLayoutBinding((LinearLayout) rootView, emptyImage, emptyLayout,
          tipFirst, tipSecond);
    }
    // Example: with tip_second removed, the first three lookups succeed, id stays R.id.tip_second,
    // and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
