/*
 * Binds a calendar date cell whose root is a RelativeLayout, with a ShadowLayout, a custom text
 * view, a plain View and a TextView as required children. inflate passes the new root to bind.
 * bind looks up the four children in order and throws NullPointerException naming the first
 * missing one. dateLayout and the private root are the same RelativeLayout object, so either one
 * refers to the whole cell.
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

import com.jm.ui.ShadowLayout;
import com.jm.ui.view.JDZhengHeiRegularTextView;

public final class ItemMarketingCalendarDateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShadowLayout shadowLayout;

  /**
   * Not a separate child: bind stores the root itself here.
   */
  @NonNull
  public final RelativeLayout dateLayout;

  @NonNull
  public final JDZhengHeiRegularTextView dayText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView countText;

  private ItemMarketingCalendarDateBinding(@NonNull RelativeLayout rootView,
      @NonNull ShadowLayout shadowLayout, @NonNull RelativeLayout dateLayout,
      @NonNull JDZhengHeiRegularTextView dayText, @NonNull View dividerView,
      @NonNull TextView countText) {
    this.rootView = rootView;
    this.shadowLayout = shadowLayout;
    this.dateLayout = dateLayout;
    this.dayText = dayText;
    this.dividerView = dividerView;
    this.countText = countText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarketingCalendarDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarketingCalendarDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131494055, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarketingCalendarDateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131296309;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      // No lookup and no change to id: dateLayout is the root view, cast to RelativeLayout, which
      // throws ClassCastException for any other root type.
      RelativeLayout dateLayout = (RelativeLayout) rootView;

      id = 2131297725;
      JDZhengHeiRegularTextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = 2131297953;
      // Typed as plain View, so any view class carrying this id satisfies the check.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131305279;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      return new ItemMarketingCalendarDateBinding((RelativeLayout) rootView, shadowLayout,
          dateLayout, dayText, dividerView, countText);
    }
    // Builds the message from the id left by the failed lookup, for example the dayText id if the
    // ShadowLayout was found but dayText was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
