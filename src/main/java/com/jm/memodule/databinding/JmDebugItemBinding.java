/*
 * Wraps a row layout with a RelativeLayout root that holds an icon, a label and a SwitchView. bind
 * finds the icon, the label and the switch by ID, in that order. The container field is not looked
 * up: it is the root view itself, so it and getRoot() refer to the same object. Inflating follows
 * the usual pattern: inflate without attaching, optionally add to the parent, then bind.
 */
package com.jm.memodule.databinding;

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

import com.jd.jmworkstation.view.SwitchView;

public final class JmDebugItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final SwitchView switchView;

  private JmDebugItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull TextView label, @NonNull RelativeLayout container,
      @NonNull SwitchView switchView) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
    this.container = container;
    this.switchView = switchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmDebugItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmDebugItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create suitable layout params. The actual
    // attach happens in the next step, which keeps the value returned here equal to the layout's
    // root.
    View root = inflater.inflate(2131494406, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmDebugItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131298396;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131301787;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // container is the root cast directly, with no ID lookup. It therefore cannot trigger the
      // missing-view error, and id still holds the label's ID at this point.
      RelativeLayout container = (RelativeLayout) rootView;

      // The switch is a custom view type, so the layout must declare a SwitchView under this ID; a
      // view of another type here fails with ClassCastException on assignment.
      id = 2131303741;
      SwitchView switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      // The same root object is passed twice: once as the private root and once as the public
      // container field.
      return new JmDebugItemBinding((RelativeLayout) rootView, icon, label, container, switchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
