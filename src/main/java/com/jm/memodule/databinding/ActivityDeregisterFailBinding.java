/*
 * Binds the activity_deregister_fail layout, a ConstraintLayout root with a title, an icon and a
 * message, to typed fields. inflate builds the tree and passes it to bind, which checks each child
 * in order and throws naming the first one missing, so a returned binding always holds all three
 * views.
 */
package com.jm.memodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.memodule.R;

public final class ActivityDeregisterFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView messageView;

  private ActivityDeregisterFailBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView titleView, @NonNull ImageView iconView, @NonNull TextView messageView) {
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.iconView = iconView;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityDeregisterFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeregisterFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only after inflation and only when asked; parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_deregister_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeregisterFailBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // titleView is read from the view with id btn_title, iconView from img_icon and messageView
      // from txt_content.
      id = R.id.btn_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.txt_content;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityDeregisterFailBinding((ConstraintLayout) rootView, titleView, iconView,
          messageView);
    }
    // Only a break lands here; id still holds the lookup that failed, so a tree lacking img_icon
    // is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
