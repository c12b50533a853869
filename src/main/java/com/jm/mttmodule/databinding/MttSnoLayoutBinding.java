/*
 * Binds the views of a layout that is added straight into a caller-supplied parent instead of
 * having a root of its own. inflate puts the layout's children into parent and then binds parent
 * itself, so the binding's root is that parent, typed as a plain View. bind searches the root's
 * children for ten views in a fixed order and throws with the resource name of the first one
 * missing. Because the children live in the caller's container, the only inflate overload takes a
 * required parent, and none creates a detached view.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.mttmodule.R;

import java.util.Objects;

public final class MttSnoLayoutBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind; after inflate, this is the caller's parent, not a view
   * created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  private MttSnoLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull ImageView iconView,
      @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView priceView,
      @NonNull TextView countView, @NonNull TextView timeView, @NonNull TextView statusView,
      @NonNull RelativeLayout actionLayout, @NonNull ConstraintLayout footerLayout) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.iconView = iconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.priceView = priceView;
    this.countView = countView;
    this.timeView = timeView;
    this.statusView = statusView;
    this.actionLayout = actionLayout;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MttSnoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because the inflated children need a container. requireNonNull fails
    // fast with the message parent before any inflation starts.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent, so the children are added to it at once, and
    // parent is what bind must search.
    inflater.inflate(R.layout.mtt_sno_layout, parent);
    // The call binds parent rather than the inflate result so the lookups run on the container.
    // Other children already in parent are left in place and are not referenced by this binding.
    return bind(parent);
  }

  @NonNull
  public static MttSnoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The ten lookups run in this fixed order, not by id value. For example, if only the footer
    // layout is absent, nine succeed and id ends up holding the last id, which the message names.
    missingId: {
      id = 2131296643;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = 2131299066;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131303827;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131304060;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2131304114;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = 2131303835;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = 2131304136;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = 2131303883;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = 2131305108;
      RelativeLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = 2131305111;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // No cast is applied to the root, so bind accepts any view whose children carry all ten ids.
      return new MttSnoLayoutBinding(rootView, containerLayout, iconView, titleView, subtitleView,
          priceView, countView, timeView, statusView, actionLayout, footerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
