/*
 * Binds the mutual_default_setting layout: a LinearLayout root exposed both through getRoot and as
 * itemLayout, plus one ImageView child found under the arrow id. Both inflate overloads inflate
 * without attaching, add the view to the parent only when asked (which needs a non-null parent),
 * and finish in bind; bind throws NullPointerException naming the id when arrow is absent.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jm.workbench.R;

public final class MutualDefaultSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayout itemLayout;

  private MutualDefaultSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull LinearLayout itemLayout) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MutualDefaultSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MutualDefaultSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mutual_default_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MutualDefaultSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // No lookup here: itemLayout is the root itself, so it and getRoot return one instance, and
      // a root that is not a LinearLayout throws ClassCastException at this cast.
      LinearLayout itemLayout = (LinearLayout) rootView;

      return new MutualDefaultSettingBinding((LinearLayout) rootView, arrow, itemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
