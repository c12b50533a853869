/*
 * Binds a settings layout with a ScrollView root to its switch row, content layout, SwitchView and
 * label. inflate builds the tree from a fixed layout resource and passes it to bind. bind looks up
 * the four children by id in order and returns them together with the root. The first child not
 * found ends the lookup with a NullPointerException naming that id.
 */
package com.jd.obdanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jmworkstation.view.SwitchView;

public final class ActivityScanFlashSettingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout switchRow;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SwitchView flashSwitch;

  @NonNull
  public final TextView flashLabel;

  /**
   * Private, so bind is the only way to build one, and it passes only non-null views.
   */
  private ActivityScanFlashSettingBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout switchRow, @NonNull LinearLayout contentLayout,
      @NonNull SwitchView flashSwitch, @NonNull TextView flashLabel) {
    this.rootView = rootView;
    this.switchRow = switchRow;
    this.contentLayout = contentLayout;
    this.flashSwitch = flashSwitch;
    this.flashLabel = flashLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanFlashSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanFlashSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view stays unattached during inflation. If attachToParent is true, the root is added to
    // parent below, so parent must then be non-null.
    View root = inflater.inflate(2131492955, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanFlashSettingBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block by break skips the return and falls through to the exception,
    // with id set to the lookup that failed.
    missingId: {
      id = 2131300896;
      RelativeLayout switchRow = ViewBindings.findChildViewById(rootView, id);
      if (switchRow == null) {
        break missingId;
      }

      id = 2131300897;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131303323;
      SwitchView flashSwitch = ViewBindings.findChildViewById(rootView, id);
      if (flashSwitch == null) {
        break missingId;
      }

      id = 2131304813;
      TextView flashLabel = ViewBindings.findChildViewById(rootView, id);
      if (flashLabel == null) {
        break missingId;
      }

      // The root must be a ScrollView; any other root type fails this cast even when all four
      // children exist.
      return new ActivityScanFlashSettingBinding((ScrollView) rootView, switchRow, contentLayout,
          flashSwitch, flashLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
