/*
 * Inflates layout jm_message_setting_detail and binds its ConstraintLayout root, a second
 * ConstraintLayout, an ImageView, a RecyclerView and a TextView. inflate creates the tree and
 * delegates to bind, which checks four child ids in order and throws naming the first missing one.
 * rootLayout is the root itself, not a looked-up child.
 */
package com.jm.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.message.R;

public final class JmMessageSettingDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout colorWrapper;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView statusList;

  @NonNull
  public final TextView titleView;

  private JmMessageSettingDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout colorWrapper, @NonNull ImageView closeView,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView statusList,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.colorWrapper = colorWrapper;
    this.closeView = closeView;
    this.rootLayout = rootLayout;
    this.statusList = statusList;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmMessageSettingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmMessageSettingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root, not parent, is returned and bound; attaching afterwards
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.jm_message_setting_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmMessageSettingDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The colorWrapper field is resolved from id color, so that id must name a ConstraintLayout
      // in this layout.
      id = R.id.color;
      ConstraintLayout colorWrapper = ViewBindings.findChildViewById(rootView, id);
      if (colorWrapper == null) {
        break missingId;
      }

      id = R.id.closeView;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      // rootLayout takes the root view directly with no lookup; a root of another type throws
      // ClassCastException here, before statusList is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.statusList;
      RecyclerView statusList = ViewBindings.findChildViewById(rootView, id);
      if (statusList == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new JmMessageSettingDetailBinding((ConstraintLayout) rootView, colorWrapper, closeView,
          rootLayout, statusList, titleView);
    }
    // id still holds the last value tried, so the message names the first absent view; for
    // example, it names titleView when colorWrapper, closeView and statusList are all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
