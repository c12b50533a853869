/*
 * Gives typed references to the views of the activity_plugin_setting layout. inflate builds the
 * layout and passes its root to bind. bind looks up five required children by id and constructs
 * the binding, and the root itself must be a LinearLayout. If any child is missing, bind throws
 * instead of returning a partly filled binding.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jd.jm.workbench.R;
import com.jd.jmworkstation.view.SwitchView;

public final class ActivityPluginSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mutualDefault;

  @NonNull
  public final RelativeLayout mutualSetting;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SwitchView swichView;

  @NonNull
  public final TextView tvNotice;

  private ActivityPluginSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mutualDefault, @NonNull RelativeLayout mutualSetting,
      @NonNull RecyclerView recyclerview, @NonNull SwitchView swichView,
      @NonNull TextView tvNotice) {
    this.rootView = rootView;
    this.mutualDefault = mutualDefault;
    this.mutualSetting = mutualSetting;
    this.recyclerview = recyclerview;
    this.swichView = swichView;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPluginSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPluginSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout params. The root is
    // added separately when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_plugin_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPluginSettingBinding bind(@NonNull View rootView) {
    // Always holds the id being looked up, so after a break it names the view that was not found.
    int id;
    // Each lookup leaves the labeled block at the first null and skips the constructor. For
    // example, if R.id.swichView is absent, the first three lookups succeed and id is left at
    // R.id.swichView.
    missingId: {
      id = R.id.mutual_default;
      ImageView mutualDefault = rootView.findViewById(id);
      if (mutualDefault == null) {
        break missingId;
      }

      id = R.id.mutual_setting;
      RelativeLayout mutualSetting = rootView.findViewById(id);
      if (mutualSetting == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.swichView;
      SwitchView swichView = rootView.findViewById(id);
      if (swichView == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityPluginSettingBinding((LinearLayout) rootView, mutualDefault,
          mutualSetting, recyclerview, swichView, tvNotice);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
