/*
 * Binds the share_select_dialog layout to public final fields: a RelativeLayout root with four
 * LinearLayouts, five ImageViews and one TextView. inflate builds the tree and passes its root to
 * bind. bind resolves the ten children in a fixed order and throws a NullPointerException naming
 * the first missing id. The lookups use numeric literal ids rather than R.id names, so each field
 * is tied to its view only through those numbers.
 */
package com.jd.obdanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.obdanor.R;

public final class ShareSelectDialogBinding implements ViewBinding {
  /**
   * The outer RelativeLayout returned by getRoot. bind casts the given root to this type only
   * after all ten children are found.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llt1;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final LinearLayout llt2;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final LinearLayout llt3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final LinearLayout llt4;

  @NonNull
  public final ImageView iv5;

  /**
   * Parameters follow the lookup order in bind, which interleaves layouts, images and text rather
   * than grouping them by type. Swapping two parameters of the same type would still compile but
   * would bind the wrong views.
   */
  private ShareSelectDialogBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llt1,
      @NonNull ImageView iv1, @NonNull LinearLayout llt2, @NonNull ImageView iv2,
      @NonNull ImageView iv3, @NonNull LinearLayout llt3, @NonNull ImageView iv4,
      @NonNull TextView cancelText, @NonNull LinearLayout llt4, @NonNull ImageView iv5) {
    this.rootView = rootView;
    this.llt1 = llt1;
    this.iv1 = iv1;
    this.llt2 = llt2;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.llt3 = llt3;
    this.iv4 = iv4;
    this.cancelText = cancelText;
    this.llt4 = llt4;
    this.iv5 = iv5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.share_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareSelectDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // Each id in this method is a numeric literal. The error path still turns whichever one
      // failed into a resource name through getResourceName.
      id = 2131296764;
      LinearLayout llt1 = ViewBindings.findChildViewById(rootView, id);
      if (llt1 == null) {
        break missingId;
      }

      id = 2131296765;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = 2131296856;
      LinearLayout llt2 = ViewBindings.findChildViewById(rootView, id);
      if (llt2 == null) {
        break missingId;
      }

      id = 2131296857;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = 2131296858;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = 2131296859;
      LinearLayout llt3 = ViewBindings.findChildViewById(rootView, id);
      if (llt3 == null) {
        break missingId;
      }

      id = 2131296860;
      ImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      // cancelText is the eighth lookup. If both it and llt4 are missing, only cancelText's id is
      // reported, because the block is left at the first failure.
      id = 2131296904;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = 2131301178;
      LinearLayout llt4 = ViewBindings.findChildViewById(rootView, id);
      if (llt4 == null) {
        break missingId;
      }

      id = 2131303048;
      ImageView iv5 = ViewBindings.findChildViewById(rootView, id);
      if (iv5 == null) {
        break missingId;
      }

      // The ten children are passed in the same order as the lookups and the constructor's
      // parameters, after the root cast.
      return new ShareSelectDialogBinding((RelativeLayout) rootView, llt1, iv1, llt2, iv2, iv3,
          llt3, iv4, cancelText, llt4, iv5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
