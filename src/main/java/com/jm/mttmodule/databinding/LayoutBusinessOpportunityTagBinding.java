/*
 * Binds the tag layout to typed fields. inflate loads the layout resource and passes its root to
 * bind. bind looks up the icon and text children and wraps them, with the root, in one immutable
 * holder. Callers that already hold an inflated view can skip inflate and call bind directly.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.mttmodule.R;
import com.jm.ui.view.JDTextView;

public final class LayoutBusinessOpportunityTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView tagIcon;

  @NonNull
  public final JDTextView tagText;

  private LayoutBusinessOpportunityTagBinding(@NonNull LinearLayout root,
      @NonNull ImageView tagIcon, @NonNull JDTextView tagText) {
    this.root = root;
    this.tagIcon = tagIcon;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutBusinessOpportunityTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBusinessOpportunityTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout params while still
    // returning the inflated root. The attach case then adds that root itself, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_business_opportunity_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBusinessOpportunityTagBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tagIcon;
      ImageView tagIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagIcon == null) {
        break missingId;
      }

      id = R.id.tagText;
      JDTextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found. A layout whose top
      // element has another type fails here with a ClassCastException, not with the missing-view
      // message.
      return new LayoutBusinessOpportunityTagBinding((LinearLayout) rootView, tagIcon, tagText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
