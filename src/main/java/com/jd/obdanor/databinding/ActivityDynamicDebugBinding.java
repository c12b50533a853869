/*
 * Gives typed access to a debug screen's views: a ConstraintLayout root holding seven TextViews
 * and one LinearLayout, each found by id. Both inflate overloads inflate the layout and hand its
 * root to bind, which looks the children up in a fixed order and stops at the first one it cannot
 * find, throwing with that view's resource name. All fields are final and set once in the private
 * constructor, so instances come only from bind.
 */
package com.jd.obdanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jd.obdanor.R;

public final class ActivityDynamicDebugBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView addTemplateid;

  @NonNull
  public final TextView checkXmlFileAction;

  @NonNull
  public final TextView clearXmlFileAction;

  /**
   * bind casts whatever view has this id to LinearLayout, so a different view type throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout debugAcitonList;

  @NonNull
  public final TextView loadXmlFileAction;

  @NonNull
  public final TextView moreAction;

  @NonNull
  public final TextView scanXmlFileAction;

  @NonNull
  public final TextView tvTip;

  private ActivityDynamicDebugBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addTemplateid, @NonNull TextView checkXmlFileAction,
      @NonNull TextView clearXmlFileAction, @NonNull LinearLayout debugAcitonList,
      @NonNull TextView loadXmlFileAction, @NonNull TextView moreAction,
      @NonNull TextView scanXmlFileAction, @NonNull TextView tvTip) {
    this.root = rootView;
    this.addTemplateid = addTemplateid;
    this.checkXmlFileAction = checkXmlFileAction;
    this.clearXmlFileAction = clearXmlFileAction;
    this.debugAcitonList = debugAcitonList;
    this.loadXmlFileAction = loadXmlFileAction;
    this.moreAction = moreAction;
    this.scanXmlFileAction = scanXmlFileAction;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityDynamicDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root's own layout attributes get no parent to turn
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only builds layout params; attaching is done below under the flag, and a
    // true flag with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_dynamic_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicDebugBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labelled block lets any failed lookup break out with id still set to the id that failed.
    missingId: {
      id = R.id.add_templateid;
      TextView addTemplateid = (TextView) rootView.findViewById(id);
      if (addTemplateid == null) {
        break missingId;
      }

      id = R.id.check_xml_file_action;
      TextView checkXmlFileAction = (TextView) rootView.findViewById(id);
      if (checkXmlFileAction == null) {
        break missingId;
      }

      id = R.id.clear_xml_file_action;
      TextView clearXmlFileAction = (TextView) rootView.findViewById(id);
      if (clearXmlFileAction == null) {
        break missingId;
      }

      // Lookups run in constructor argument order; e.g. if both this list and tv_tip are missing,
      // only this one is reported.
      id = R.id.debug_aciton_list;
      LinearLayout debugAcitonList = (LinearLayout) rootView.findViewById(id);
      if (debugAcitonList == null) {
        break missingId;
      }

      id = R.id.load_xml_file_action;
      TextView loadXmlFileAction = (TextView) rootView.findViewById(id);
      if (loadXmlFileAction == null) {
        break missingId;
      }

      id = R.id.more_action;
      TextView moreAction = (TextView) rootView.findViewById(id);
      if (moreAction == null) {
        break missingId;
      }

      id = R.id.scan_xml_file_action;
      TextView scanXmlFileAction = (TextView) rootView.findViewById(id);
      if (scanXmlFileAction == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityDynamicDebugBinding((ConstraintLayout) rootView, addTemplateid,
          checkXmlFileAction, clearXmlFileAction, debugAcitonList, loadXmlFileAction, moreAction,
          scanXmlFileAction, tvTip);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
