/*
 * Binds the aigc_float_layout resource to typed fields: the root ConstraintLayout, which is also
 * exposed as floatLayout, plus a close image and a menu layout found beneath it. Both inflate
 * overloads go through bind. bind throws a NullPointerException naming the first required child it
 * cannot find.
 */
package com.jd.obdanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.obdanor.R;

public final class AigcFloatLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind casts the root rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout floatLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ConstraintLayout menuLayout;

  private AigcFloatLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout floatLayout, @NonNull ImageView closeImage,
      @NonNull ConstraintLayout menuLayout) {
    this.rootView = rootView;
    this.floatLayout = floatLayout;
    this.closeImage = closeImage;
    this.menuLayout = menuLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AigcFloatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to give the root layout parameters; the view is added to it by hand
   * when attachToParent is true.
   */
  @NonNull
  public static AigcFloatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aigc_float_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AigcFloatLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // closeImage is checked before menuLayout, so if both are absent the error names closeImage.
    missingId: {
      // A root of any class other than ConstraintLayout fails here with ClassCastException before
      // any child lookup runs.
      ConstraintLayout floatLayout = (ConstraintLayout) rootView;

      id = R.id.closeImage;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.menuLayout;
      ConstraintLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      return new AigcFloatLayoutBinding((ConstraintLayout) rootView, floatLayout, closeImage,
          menuLayout);
    }
    // id still holds the id of the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
