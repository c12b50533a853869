/*
 * Binds the jm_mtt_notice_head_layout layout, a RelativeLayout root, to an icon LinearLayout, a
 * notice TextView and the root itself under the name noticeLayout. bind resolves the two real
 * children by id and reuses the cast root for noticeLayout, so getRoot and noticeLayout return the
 * same object. A missing child ends in a NullPointerException that names its id.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.mttmodule.R;

public final class JmMttNoticeHeadLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final RelativeLayout noticeLayout;

  @NonNull
  public final TextView noticeTv;

  private JmMttNoticeHeadLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout iconLayout, @NonNull RelativeLayout noticeLayout,
      @NonNull TextView noticeTv) {
    this.rootView = rootView;
    this.iconLayout = iconLayout;
    this.noticeLayout = noticeLayout;
    this.noticeTv = noticeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmMttNoticeHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmMttNoticeHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jm_mtt_notice_head_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmMttNoticeHeadLayoutBinding bind(@NonNull View rootView) {
    // The id of each required child is kept in id so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.icon_layout;
      LinearLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      // This step sets no id and cannot break out. The next line overwrites id with
      // R.id.notice_tv, so a missing notice text is reported under its own name.
      RelativeLayout noticeLayout = (RelativeLayout) rootView;

      id = R.id.notice_tv;
      TextView noticeTv = ViewBindings.findChildViewById(rootView, id);
      if (noticeTv == null) {
        break missingId;
      }

      // The root is cast twice, here and above, to the same RelativeLayout. A root of another type
      // would already have failed at the earlier cast.
      return new JmMttNoticeHeadLayoutBinding((RelativeLayout) rootView, iconLayout, noticeLayout,
          noticeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
