/*
 * Wraps one signal check list row, a RelativeLayout holding an icon, a label view, a radio button
 * and a title, and hands out typed references to those children. Callers either inflate the row
 * layout through one of the inflate overloads or pass an already inflated view to bind. Both paths
 * end in bind, which looks up each child and fails fast when one is absent.
 */
package com.jm.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jmworkstation.view.PluginLabelView;
import com.jm.ui.R;

public final class JmuiSignalCheckListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout signalCheckItem;

  @NonNull
  public final PluginLabelView tagView;

  @NonNull
  public final RadioButton tip;

  @NonNull
  public final TextView title;

  /**
   * Private so that instances come only from bind, which has already checked that every child is
   * present.
   */
  private JmuiSignalCheckListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull RelativeLayout signalCheckItem, @NonNull PluginLabelView tagView,
      @NonNull RadioButton tip, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.signalCheckItem = signalCheckItem;
    this.tagView = tagView;
    this.tip = tip;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmuiSignalCheckListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmuiSignalCheckListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout parameters still come from parent while the add is
    // done by hand below; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.jmui_signal_check_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmuiSignalCheckListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break out of this block leaves id naming the first
    // missing child for the error message below.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root doubles as the row container; the cast throws ClassCastException if the inflated
      // root is not a RelativeLayout.
      RelativeLayout signalCheckItem = (RelativeLayout) rootView;

      id = R.id.tagView;
      PluginLabelView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.tip;
      RadioButton tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new JmuiSignalCheckListItemBinding((RelativeLayout) rootView, icon, signalCheckItem,
          tagView, tip, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
