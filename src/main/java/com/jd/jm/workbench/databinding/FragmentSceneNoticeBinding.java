/*
 * Binds a RelativeLayout-rooted layout with two required text views. The root is cast and kept
 * twice, as rootView and containerLayout. bind then looks up the first and second text views in
 * that order. It throws a NullPointerException with the resource name of the first one it cannot
 * find.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSceneNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Alias of the root: bind assigns the same cast object here and to rootView.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  private FragmentSceneNoticeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerLayout, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSceneNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSceneNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters. The root is attached by hand when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(2131493694, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSceneNoticeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Cast before the lookups, so a root of another type fails with ClassCastException before
      // any text view is searched for.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = 2131304414;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      // Checked only after the first text view was found. If both are absent, the message names
      // the first one's id, because the block is left before this lookup.
      id = 2131304416;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      return new FragmentSceneNoticeBinding((RelativeLayout) rootView, containerLayout,
          firstTextView, secondTextView);
    }
    // Runs only after a break. getResourceName turns the numeric id held in id into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
