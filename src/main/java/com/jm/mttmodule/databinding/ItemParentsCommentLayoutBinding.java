/*
 * Binds a comment item whose root is a ConstraintLayout and exposes eight descendant views, plus
 * the root itself as innerLayout, through public final fields. Callers get an instance from either
 * inflate overload or by passing an existing view to bind. bind resolves the eight children by id
 * in a fixed order, stops at the first one not found, and throws with that id's resource name. A
 * returned binding therefore always has every field set.
 */
package com.jm.mttmodule.databinding;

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

import com.jm.mttmodule.R;

public final class ItemParentsCommentLayoutBinding implements ViewBinding {
  /**
   * Same object as innerLayout, and returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final TextView replyText;

  @NonNull
  public final ImageView avatarIcon;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ConstraintLayout innerLayout;

  private ItemParentsCommentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nameText, @NonNull TextView contentText, @NonNull ImageView likeIcon,
      @NonNull TextView likeCountText, @NonNull TextView replyText, @NonNull ImageView avatarIcon,
      @NonNull TextView timeText, @NonNull ImageView moreIcon,
      @NonNull ConstraintLayout innerLayout) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.contentText = contentText;
    this.likeIcon = likeIcon;
    this.likeCountText = likeCountText;
    this.replyText = replyText;
    this.avatarIcon = avatarIcon;
    this.timeText = timeText;
    this.moreIcon = moreIcon;
    this.innerLayout = innerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParentsCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached item with no parent-derived layout params on its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParentsCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater shape layout params from the
    // parent. The optional addView below does the attaching and needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_parents_comment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParentsCommentLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The first lookup. If the name view is absent, id already holds R.id.name_text when the
      // block is left, and none of the other views are searched.
      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.like_icon;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.like_count_text;
      TextView likeCountText = ViewBindings.findChildViewById(rootView, id);
      if (likeCountText == null) {
        break missingId;
      }

      id = R.id.replyText;
      TextView replyText = ViewBindings.findChildViewById(rootView, id);
      if (replyText == null) {
        break missingId;
      }

      id = R.id.avatarIcon;
      ImageView avatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarIcon == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.moreIcon;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      // No lookup is needed because the root fills this role. It cannot be missing once bind has
      // been given a ConstraintLayout.
      ConstraintLayout innerLayout = (ConstraintLayout) rootView;

      // Reached only after all eight lookups succeed. The cast of rootView throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ItemParentsCommentLayoutBinding((ConstraintLayout) rootView, nameText, contentText,
          likeIcon, likeCountText, replyText, avatarIcon, timeText, moreIcon, innerLayout);
    }
    // Turns whichever id was being searched when the block broke into its resource name, so the
    // message points at the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
