/*
 * Binds a LinearLayout-rooted item layout to the root, exposed as container, and to five text
 * views, the title being a JDZhengHeiRegularTextView. bind casts the root first. It then resolves
 * the text views in declaration order and fails with the resource name of the first one missing.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.ui.view.JDZhengHeiRegularTextView;

public final class FloorFeedFillTextItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final JDZhengHeiRegularTextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView salesText;

  @NonNull
  public final TextView tagText;

  private FloorFeedFillTextItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull JDZhengHeiRegularTextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView priceText, @NonNull TextView salesText,
      @NonNull TextView tagText) {
    this.rootView = rootView;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.salesText = salesText;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorFeedFillTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorFeedFillTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so the returned binding always wraps the layout
    // root, never the parent.
    View root = inflater.inflate(2131493583, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorFeedFillTextItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // even if children are also missing.
      LinearLayout container = (LinearLayout) rootView;

      id = 2131304061;
      JDZhengHeiRegularTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131304062;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The same id value is bound to statusText in FloorCreatShopBinding; each lookup searches
      // only under its own root, so the two layouts do not clash.
      id = 2131304825;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131304861;
      TextView salesText = ViewBindings.findChildViewById(rootView, id);
      if (salesText == null) {
        break missingId;
      }

      id = 2131304862;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      return new FloorFeedFillTextItemBinding((LinearLayout) rootView, container, titleText,
          subtitleText, priceText, salesText, tagText);
    }
    // For example, if only the sales view is absent, id holds the fourth assigned value and that
    // resource's name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
