/*
 * Holds typed references to the nine required child views of a session-item layout whose root is a
 * RelativeLayout. Callers either inflate the layout through one of the two inflate methods or hand
 * an already-inflated root to bind. Both routes end in bind, which looks up each child by id and
 * fails fast if any is absent. All references are final and fixed once the binding is built.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ServicenoSessionItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Private so instances come only from bind, which has already checked that every argument was
   * found in the view tree.
   */
  private ServicenoSessionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionLayout, @NonNull LinearLayout bodyLayout,
      @NonNull View bottomDivider, @NonNull CheckBox checkBox, @NonNull RelativeLayout contentLayout,
      @NonNull View divider, @NonNull LinearLayout footerLayout, @NonNull LinearLayout headerLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.bodyLayout = bodyLayout;
    this.bottomDivider = bottomDivider;
    this.checkBox = checkBox;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServicenoSessionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container supplies layout params for the XML root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServicenoSessionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off so inflate returns the layout root rather than the parent, while
    // the parent still supplies layout params. Attaching is then done by hand, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(2131495036, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServicenoSessionItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = 2131296954;
      // findChildViewById searches only the descendants of rootView, so the root itself can never
      // match; null means this id is absent below it.
      RelativeLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = 2131297380;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131297958;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = 2131298559;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = 2131301676;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131301868;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131302990;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131304984;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131305026;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout, even when
      // every child was found.
      return new ServicenoSessionItemBinding((RelativeLayout) rootView, actionLayout, bodyLayout,
          bottomDivider, checkBox, contentLayout, divider, footerLayout, headerLayout, titleText);
    }
    // Only a break reaches this point, and id still holds the value set just before the failed
    // lookup. For example, if checkBox and titleText are both absent, only the checkBox id is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
