/*
 * Binds the jm_wk_ly_select_item_layout layout: a RelativeLayout root that doubles as
 * layoutContent, with an icon ImageView, a text view and a BubbleLayout below it. bind checks
 * iv_icon, then casts the root, then checks tv_str and v_bubble. Each missing view raises its own
 * NullPointerException naming the ID. Both inflate overloads end in bind.
 */
package com.jd.jm.workbench.databinding;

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

import com.jd.jm.workbench.R;
import com.jd.jmworkstation.view.BubbleLayout;

public final class JmWkLySelectItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Same object as rootView; bind sets it from the root.
   */
  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final TextView tvStr;

  @NonNull
  public final BubbleLayout vBubble;

  private JmWkLySelectItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIcon, @NonNull RelativeLayout layoutContent, @NonNull TextView tvStr,
      @NonNull BubbleLayout vBubble) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.layoutContent = layoutContent;
    this.tvStr = tvStr;
    this.vBubble = vBubble;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmWkLySelectItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmWkLySelectItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jm_wk_ly_select_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmWkLySelectItemLayoutBinding bind(@NonNull View rootView) {
    // Each check writes its own ID into its error message instead of tracking it in a shared
    // variable, so the three checks stand alone.
    ImageView ivIcon = ViewBindings.findChildViewById(rootView, R.id.iv_icon);
    if (ivIcon == null) {
      String missingId = rootView.getResources().getResourceName(R.id.iv_icon);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast, not looked up, because findChildViewById searches only below it. This cast
    // runs after the iv_icon check, so a missing icon is reported before a wrong root type.
    RelativeLayout layoutContent = (RelativeLayout) rootView;

    TextView tvStr = ViewBindings.findChildViewById(rootView, R.id.tv_str);
    if (tvStr == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_str);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A view of another type under v_bubble fails the assignment to BubbleLayout with
    // ClassCastException.
    BubbleLayout vBubble = ViewBindings.findChildViewById(rootView, R.id.v_bubble);
    if (vBubble == null) {
      String missingId = rootView.getResources().getResourceName(R.id.v_bubble);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new JmWkLySelectItemLayoutBinding((RelativeLayout) rootView, ivIcon, layoutContent,
        tvStr, vBubble);
  }
}
