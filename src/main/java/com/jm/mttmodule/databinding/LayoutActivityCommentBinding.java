/*
 * Holds typed references into the layout_activity_comment tree: a RecyclerView, a comment TextView
 * and a RelativeLayout container under a ConstraintLayout root. inflate creates the tree,
 * optionally attaches it to a parent, and then delegates to bind. bind can also be used on its own
 * with an existing view whose children carry these IDs. It returns a holder only when all three
 * children are found.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.mttmodule.R;

public final class LayoutActivityCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final RelativeLayout container;

  private LayoutActivityCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView commentText,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.commentText = commentText;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call, so attaching to parent depends only on the
    // addView step below.
    View root = inflater.inflate(R.layout.layout_activity_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityCommentBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order recycler_view, comment_text, container. The first absent one ends
    // the block and is reported; IDs after it are not examined.
    missingId: {
      id = R.id.recycler_view;
      // A view found under recycler_view that is not a RecyclerView fails the implicit generic
      // cast with ClassCastException, not with the missing-view exception.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.comment_text;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The three children are fetched before the root cast, so a missing child is reported as a
      // NullPointerException even when the root is not a ConstraintLayout.
      return new LayoutActivityCommentBinding((ConstraintLayout) rootView, recyclerView, commentText,
          container);
    }
    // Reached only through a break, with id set to the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
