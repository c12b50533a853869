/*
 * Binds the jm_supernotify_layout, whose root is a RelativeLayout, to typed fields. Both inflate
 * overloads end in bind. bind looks up tvInfo, ivRight and tvTxt by id and throws a
 * NullPointerException for the first one that is absent. It takes rlContent from the root itself,
 * so rlContent and getRoot return one object.
 */
package com.jm.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.message.R;

public final class JmSupernotifyLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final ImageView ivRight;

  /**
   * Same object as rootView: bind assigns the root here instead of searching for a child.
   */
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvTxt;

  private JmSupernotifyLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvInfo,
      @NonNull ImageView ivRight, @NonNull RelativeLayout rlContent, @NonNull TextView tvTxt) {
    this.rootView = rootView;
    this.tvInfo = tvInfo;
    this.ivRight = ivRight;
    this.rlContent = rlContent;
    this.tvTxt = tvTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmSupernotifyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmSupernotifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, a non-null parent only supplies layout params. The addView below
    // attaches the root and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.jm_supernotify_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmSupernotifyLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child the block is left and its id is reported.
    int id;
    missingId: {
      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      // The cast sits between two lookups, so a root of the wrong class throws ClassCastException
      // only after tvInfo and ivRight have been found. findChildViewById looks only below
      // rootView, so it could not return the root.
      RelativeLayout rlContent = (RelativeLayout) rootView;

      id = R.id.tvTxt;
      TextView tvTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvTxt == null) {
        break missingId;
      }

      return new JmSupernotifyLayoutBinding((RelativeLayout) rootView, tvInfo, ivRight, rlContent,
          tvTxt);
    }
    // If ivRight and tvTxt are both missing, the message names ivRight, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
