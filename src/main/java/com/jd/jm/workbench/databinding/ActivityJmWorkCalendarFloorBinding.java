/*
 * Binds a ConstraintLayout root and seven named children into final fields. The inflate overloads
 * create the tree and pass it to bind. bind casts the root first, then looks up each child by id
 * in field order and stops at the first one absent, throwing a NullPointerException with that
 * resource's name. getRoot and contentLayout return the same object.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityJmWorkCalendarFloorBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same instance as contentLayout.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Not a separate child: bind assigns the root itself here, so changes made through this field
   * apply to the whole root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout weekLayout;

  @NonNull
  public final RecyclerView dayRecycler;

  @NonNull
  public final RecyclerView eventRecycler;

  @NonNull
  public final AppCompatTextView monthText;

  @NonNull
  public final AppCompatTextView yearText;

  /**
   * Typed only as View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  private ActivityJmWorkCalendarFloorBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView titleText,
      @NonNull LinearLayout weekLayout, @NonNull RecyclerView dayRecycler,
      @NonNull RecyclerView eventRecycler, @NonNull AppCompatTextView monthText,
      @NonNull AppCompatTextView yearText, @NonNull View divider) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.weekLayout = weekLayout;
    this.dayRecycler = dayRecycler;
    this.eventRecycler = eventRecycler;
    this.monthText = monthText;
    this.yearText = yearText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityJmWorkCalendarFloorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the returned root is detached and has no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJmWorkCalendarFloorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view, so parent only lends layout params. The addView below
    // does the attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(2131492929, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJmWorkCalendarFloorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root without an id lookup and before any child check, so a root that is not
      // a ConstraintLayout fails with ClassCastException before any missing child is reported.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // Each lookup first stores its id so the failure message can name it. If titleText,
      // weekLayout and dayRecycler exist but eventRecycler does not, the break leaves id at
      // eventRecycler's value.
      id = 2131301028;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131301139;
      LinearLayout weekLayout = ViewBindings.findChildViewById(rootView, id);
      if (weekLayout == null) {
        break missingId;
      }

      id = 2131302670;
      RecyclerView dayRecycler = ViewBindings.findChildViewById(rootView, id);
      if (dayRecycler == null) {
        break missingId;
      }

      id = 2131302700;
      RecyclerView eventRecycler = ViewBindings.findChildViewById(rootView, id);
      if (eventRecycler == null) {
        break missingId;
      }

      id = 2131304351;
      AppCompatTextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      id = 2131304847;
      AppCompatTextView yearText = ViewBindings.findChildViewById(rootView, id);
      if (yearText == null) {
        break missingId;
      }

      id = 2131305018;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast again for rootLayout, so rootLayout and contentLayout refer to one
      // object.
      return new ActivityJmWorkCalendarFloorBinding((ConstraintLayout) rootView, contentLayout,
          titleText, weekLayout, dayRecycler, eventRecycler, monthText, yearText, divider);
    }
    // Only reachable by break; converts the last id tried into a resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
