/*
 * Binds a row whose root is a RelativeLayout with two required TextViews, leftText and rightText.
 * The inflate overloads route the new view to bind, which exposes the root both through getRoot
 * and as moreLayout. It checks the two text children in order and throws NullPointerException
 * naming the first one missing.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMarketingCalendarMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout moreLayout;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  private ItemMarketingCalendarMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout moreLayout, @NonNull TextView leftText,
      @NonNull TextView rightText) {
    this.rootView = rootView;
    this.moreLayout = moreLayout;
    this.leftText = leftText;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarketingCalendarMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarketingCalendarMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131494058, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarketingCalendarMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // moreLayout is the root itself, taken by cast, so no id is set; a root that is not a
      // RelativeLayout fails with ClassCastException rather than the missing-view message.
      RelativeLayout moreLayout = (RelativeLayout) rootView;

      id = 2131297799;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = 2131297800;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // Reached only when both text lookups returned non-null views, so every field of the holder
      // is non-null.
      return new ItemMarketingCalendarMoreBinding((RelativeLayout) rootView, moreLayout, leftText,
          rightText);
    }
    // If leftText is found and rightText is not, id holds the rightText id from the second
    // assignment, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
