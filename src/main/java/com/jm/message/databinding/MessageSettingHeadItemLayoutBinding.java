/*
 * Binds the message_setting_head_item_layout layout and exposes its single SwitchView. The inflate
 * overloads build the view tree and pass it to bind. bind finds the switch under id
 * set_no_show_switch and stores it in the field noShowSwitch. If the switch is absent, bind throws
 * naming that id.
 */
package com.jm.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jd.jmworkstation.view.SwitchView;
import com.jm.message.R;

public final class MessageSettingHeadItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchView noShowSwitch;

  /**
   * The argument setNoShowSwitch is stored in noShowSwitch, and bind passes the view it found
   * under set_no_show_switch.
   */
  private MessageSettingHeadItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchView setNoShowSwitch) {
    this.rootView = rootView;
    this.noShowSwitch = setNoShowSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageSettingHeadItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageSettingHeadItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.message_setting_head_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageSettingHeadItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.set_no_show_switch;
      SwitchView noShowSwitch = rootView.findViewById(id);
      if (noShowSwitch == null) {
        break missingId;
      }

      return new MessageSettingHeadItemLayoutBinding((LinearLayout) rootView, noShowSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
