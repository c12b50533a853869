/*
 * Exposes the views of a service content panel rooted in a ConstraintLayout: an icon, a header
 * RelativeLayout, a footer LinearLayout, a RecyclerView and three text views. Callers get an
 * instance only through inflate or bind, since the constructor is private. inflate creates the
 * layout and passes its root to bind, which resolves seven children in a fixed sequence. A lookup
 * that returns null ends the sequence early and throws with that child's resource name, so every
 * field of a returned binding is non-null and fixed.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.mttmodule.R;

public final class MttServiceContentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RelativeLayout headerLayout;

  /**
   * The footer is declared as a LinearLayout, and bind's generic lookup casts to that type, so the
   * layout must use that class for this id.
   */
  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView actionView;

  private MttServiceContentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconView, @NonNull RelativeLayout headerLayout,
      @NonNull LinearLayout footerLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView actionView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.actionView = actionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MttServiceContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MttServiceContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent without attaching, which leaves the choice to the
    // next line. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.mtt_service_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MttServiceContentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // All seven ids are tried in ascending order. For example, a layout missing only the action
    // view passes six lookups and fails at the last, whose id is then reported.
    missingId: {
      id = 2131299217;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131301080;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131301127;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131302996;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131304260;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131304285;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2131304819;
      TextView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      return new MttServiceContentLayoutBinding((ConstraintLayout) rootView, iconView, headerLayout,
          footerLayout, recyclerView, titleView, subtitleView, actionView);
    }
    // If the id is unknown to the resources, getResourceName throws Resources.NotFoundException,
    // which would replace the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
