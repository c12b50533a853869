/*
 * Binds the jm_work_set_item_layout layout: a LinearLayout root with an ImageView, new_update_img,
 * and three TextViews, sub_name, sub_tips and sub_title. bind resolves them in that order inside a
 * labeled block. The first null result breaks to a single error path that names the ID, so an
 * instance exists only when all four views were found.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jm.workbench.R;

public final class JmWorkSetItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView newUpdateImg;

  @NonNull
  public final TextView subName;

  @NonNull
  public final TextView subTips;

  @NonNull
  public final TextView subTitle;

  /**
   * Private; bind is its only caller and passes views it has already checked.
   */
  private JmWorkSetItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView newUpdateImg, @NonNull TextView subName, @NonNull TextView subTips,
      @NonNull TextView subTitle) {
    this.rootView = rootView;
    this.newUpdateImg = newUpdateImg;
    this.subName = subName;
    this.subTips = subTips;
    this.subTitle = subTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmWorkSetItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmWorkSetItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root. addView below
    // attaches it when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.jm_work_set_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmWorkSetItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.new_update_img;
      // Example: if new_update_img is missing, the block is left at once with id at
      // R.id.new_update_img, and none of the three TextViews is searched.
      ImageView newUpdateImg = ViewBindings.findChildViewById(rootView, id);
      if (newUpdateImg == null) {
        break missingId;
      }

      id = R.id.sub_name;
      TextView subName = ViewBindings.findChildViewById(rootView, id);
      if (subName == null) {
        break missingId;
      }

      id = R.id.sub_tips;
      TextView subTips = ViewBindings.findChildViewById(rootView, id);
      if (subTips == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      return new JmWorkSetItemLayoutBinding((LinearLayout) rootView, newUpdateImg, subName,
          subTips, subTitle);
    }
    // getResourceName gives the ID's package:type/name form for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
