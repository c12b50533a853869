/*
 * Binds the jm_mtt_live_tab_item layout, a ConstraintLayout root, to three TextViews: cntTv, numTv
 * and tagTv. Each inflate overload funnels into bind, which finds the three children in that order
 * and builds the instance. If a child is absent, bind throws a NullPointerException naming that
 * id, so a mismatch between layout and binding fails at bind time instead of later on a null
 * field.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.mttmodule.R;

public final class JmMttLiveTabItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cntTv;

  @NonNull
  public final TextView numTv;

  @NonNull
  public final TextView tagTv;

  private JmMttLiveTabItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cntTv,
      @NonNull TextView numTv, @NonNull TextView tagTv) {
    this.rootView = rootView;
    this.cntTv = cntTv;
    this.numTv = numTv;
    this.tagTv = tagTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmMttLiveTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached item whose root has no layout params taken from a container; the caller
    // must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmMttLiveTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jm_mtt_live_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmMttLiveTabItemBinding bind(@NonNull View rootView) {
    // The id of each required child is kept in id so a missing one can be named in the error.
    int id;
    missingId: {
      // If cnt_tv is present but num_tv is not, id has moved on to R.id.num_tv before the break,
      // so the message names num_tv.
      id = R.id.cnt_tv;
      TextView cntTv = ViewBindings.findChildViewById(rootView, id);
      if (cntTv == null) {
        break missingId;
      }

      id = R.id.num_tv;
      TextView numTv = ViewBindings.findChildViewById(rootView, id);
      if (numTv == null) {
        break missingId;
      }

      id = R.id.tag_tv;
      TextView tagTv = ViewBindings.findChildViewById(rootView, id);
      if (tagTv == null) {
        break missingId;
      }

      return new JmMttLiveTabItemBinding((ConstraintLayout) rootView, cntTv, numTv, tagTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
