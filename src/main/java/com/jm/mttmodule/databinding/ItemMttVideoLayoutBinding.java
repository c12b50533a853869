/*
 * Binds the item_mtt_video_layout layout, a CardView holding one ImageView and one TextView, to
 * typed fields. Both inflate overloads end in bind, which fills the fields or throws if either
 * child is missing.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.jm.mttmodule.R;

public final class ItemMttVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final ImageView picImage;

  @NonNull
  public final TextView title;

  private ItemMttVideoLayoutBinding(@NonNull CardView rootView, @NonNull ImageView ivMttVideoPic,
      @NonNull TextView tvMttVideoTitle) {
    this.root = rootView;
    this.picImage = ivMttVideoPic;
    this.title = tvMttVideoTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static ItemMttVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the returned root has no container layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMttVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_mtt_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMttVideoLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The image is looked up first, so when both children are missing the error names
      // iv_mtt_video_pic.
      id = R.id.iv_mtt_video_pic;
      ImageView ivMttVideoPic = rootView.findViewById(id);
      if (ivMttVideoPic == null) {
        break missingId;
      }

      id = R.id.tv_mtt_video_title;
      TextView tvMttVideoTitle = rootView.findViewById(id);
      if (tvMttVideoTitle == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException at this cast, even after both
      // lookups have passed.
      return new ItemMttVideoLayoutBinding((CardView) rootView, ivMttVideoPic, tvMttVideoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
