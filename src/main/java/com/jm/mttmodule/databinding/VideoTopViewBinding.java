/*
 * Binds the video_top_view layout to typed fields: a FrameLayout root holding back, share and more
 * icons, a title container and a title text. bind checks the five child IDs in a fixed order and
 * throws NullPointerException naming the first one absent. The inflate overloads create the tree
 * and route its root through bind, so every instance has all five views non-null.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.mttmodule.R;

public final class VideoTopViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView titleText;

  private VideoTopViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView backIcon,
      @NonNull ImageView shareIcon, @NonNull ImageView moreIcon,
      @NonNull LinearLayout containerLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.shareIcon = shareIcon;
    this.moreIcon = moreIcon;
    this.containerLayout = containerLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoTopViewBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup. If the back and share icons are found but more_icon is
    // not, the break leaves id at R.id.more_icon and the message reports that name.
    int id;
    missingId: {
      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.more_icon;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      // The container is assigned as a LinearLayout; a view with this ID but of another type fails
      // with ClassCastException rather than the missing-view error.
      id = R.id.ll_title_container;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout, so bind accepts only a root of that type.
      return new VideoTopViewBinding((FrameLayout) rootView, backIcon, shareIcon, moreIcon,
          containerLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static VideoTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the new root itself, not the parent, and
    // parent is still used for layout params. Attaching is done afterwards by addView so that bind
    // sees the right view.
    View root = inflater.inflate(R.layout.video_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
