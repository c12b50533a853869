/*
 * Binds radio_list_item, a RelativeLayout row with an icon, a PluginLabelView, a RadioButton and a
 * title. The root RelativeLayout doubles as itemContainer, so that field needs no lookup. bind
 * resolves the four child ids in order and throws naming the first missing one.
 */
package com.jd.obdanor.databinding;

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

import com.jd.obdanor.R;
import com.jd.jmworkstation.view.PluginLabelView;

public final class RadioListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Same object as getRoot(); a listener set on either one acts on the whole row.
   */
  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final PluginLabelView pluginLabel;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView title;

  private RadioListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull RelativeLayout itemContainer, @NonNull PluginLabelView pluginLabel,
      @NonNull RadioButton radioButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.itemContainer = itemContainer;
    this.pluginLabel = pluginLabel;
    this.radioButton = radioButton;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.radio_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // No id is assigned here because the root is used directly; a failure here can only be a
      // ClassCastException, never a missing-id error.
      RelativeLayout itemContainer = (RelativeLayout) rootView;

      // The layout id is spelled plugin_lable while the field is pluginLabel; the lookup depends
      // on that exact spelling.
      id = R.id.plugin_lable;
      PluginLabelView pluginLabel = rootView.findViewById(id);
      if (pluginLabel == null) {
        break missingId;
      }

      id = R.id.radio_button;
      RadioButton radioButton = rootView.findViewById(id);
      if (radioButton == null) {
        break missingId;
      }

      // The title lookup comes last, so a row missing both radio_button and title reports
      // radio_button.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new RadioListItemBinding((RelativeLayout) rootView, icon, itemContainer, pluginLabel,
          radioButton, title);
    }
    // getResourceName returns the full resource name of the id left by the last assignment before
    // the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
