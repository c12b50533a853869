/*
 * Gives typed access to one item layout built on a ConstraintLayout: a title, a nested
 * RecyclerView, a description and an inner ConstraintLayout container. bind looks these up in
 * order and throws on the first absent one. The inflate overloads only create the layout and
 * delegate to bind, so both entry points apply the same checks.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.mttmodule.R;

public final class MttSnoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView descriptionView;

  /**
   * This is a separate ConstraintLayout found by id among the root's children, distinct from the
   * root returned by getRoot().
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  private MttSnoItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
      @NonNull RecyclerView listView, @NonNull TextView descriptionView,
      @NonNull ConstraintLayout containerLayout) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.listView = listView;
    this.descriptionView = descriptionView;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MttSnoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MttSnoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching happens only when asked, and then it
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.mtt_sno_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MttSnoItemBinding bind(@NonNull View rootView) {
    int id;
    // The first three ids are consecutive values. Whichever lookup fails leaves its own id in id,
    // so a missing description, for example, reports the third id rather than the last one that
    // was found.
    missingId: {
      id = 2131303160;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131303161;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = 2131303162;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = 2131303660;
      // The generic lookup casts to ConstraintLayout, so the view with this id must be of that
      // class.
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      return new MttSnoItemBinding((ConstraintLayout) rootView, titleView, listView, descriptionView,
          containerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
