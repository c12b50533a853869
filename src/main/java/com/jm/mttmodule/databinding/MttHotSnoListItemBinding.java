/*
 * Binds the views of a hot-list row laid out in a ConstraintLayout: three text views, an avatar
 * image, a follow control, an action row and a loading text view. inflate creates the row and
 * defers to bind, which finds seven children in a fixed order. bind stops at the first missing
 * child and throws with its resource name; otherwise all seven are stored in final fields for the
 * life of the binding.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.mttmodule.R;
import com.ixvono.reveal.JMFollowView;
import com.ixvono.reveal.JMLoadingTextView;

public final class MttHotSnoListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final JMFollowView followButton;

  @NonNull
  public final LinearLayout actionLayout;

  /**
   * This view is found under the platform id android.R.id.title rather than an app id, so the
   * layout must put that framework id on a JMLoadingTextView.
   */
  @NonNull
  public final JMLoadingTextView loadingTextView;

  private MttHotSnoListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleView, @NonNull ImageView avatarView, @NonNull TextView nameView,
      @NonNull TextView timeView, @NonNull JMFollowView followButton,
      @NonNull LinearLayout actionLayout, @NonNull JMLoadingTextView loadingTextView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.avatarView = avatarView;
    this.nameView = nameView;
    this.timeView = timeView;
    this.followButton = followButton;
    this.actionLayout = actionLayout;
    this.loadingTextView = loadingTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MttHotSnoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MttHotSnoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. The root is added afterwards when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.mtt_hot_sno_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MttHotSnoListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, after a break, it names exactly the child that
    // failed. Six lookups use app ids in ascending order, and the last uses a framework id.
    missingId: {
      id = 2131301717;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131301721;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = 2131301722;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = 2131301723;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = 2131301724;
      JMFollowView followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = 2131301790;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      // Because this is a framework id, a failure here is reported by getResourceName as
      // android:id/title rather than under the app's package.
      id = android.R.id.title;
      // findChildViewById is generic, so assigning its result to JMLoadingTextView casts whatever
      // view holds this id. A different view class there raises ClassCastException.
      JMLoadingTextView loadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (loadingTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new MttHotSnoListItemBinding((ConstraintLayout) rootView, titleView, avatarView,
          nameView, timeView, followButton, actionLayout, loadingTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
