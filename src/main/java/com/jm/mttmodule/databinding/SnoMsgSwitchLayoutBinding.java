/*
 * Binds a LinearLayout-rooted row that holds a label TextView and a SwitchView, exposing both as
 * final fields. The inflate overloads inflate the layout and delegate to bind, which resolves the
 * two children by id and throws if either is missing.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jmworkstation.view.SwitchView;

public final class SnoMsgSwitchLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final SwitchView switchView;

  private SnoMsgSwitchLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView labelText, @NonNull SwitchView switchView) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.switchView = switchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnoMsgSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnoMsgSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so inflate hands back the row itself; passing true with a null parent
    // fails at addView.
    View root = inflater.inflate(2131495043, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnoMsgSwitchLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = 2131301867;
      // The switch is looked up before the label, so when both are absent the exception names the
      // switch's id.
      SwitchView switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = 2131303171;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The constructor takes the label before the switch, the reverse of the lookup order.
      // Casting the root throws if it is not a LinearLayout.
      return new SnoMsgSwitchLayoutBinding((LinearLayout) rootView, labelText, switchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
