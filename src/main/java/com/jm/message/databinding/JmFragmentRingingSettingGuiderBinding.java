/*
 * Inflates layout jm_fragment_ringing_setting_guider and holds typed references to its five
 * required child views under a LinearLayout root. Both inflate overloads end in bind, which looks
 * up each child by resource id. bind builds the instance only if every lookup succeeds, and
 * otherwise throws naming the missing id. Fields are final, and getRoot returns the same root view
 * that bind received.
 */
package com.jm.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.message.R;
import com.jm.ui.indicator.JmIndicator;

public final class JmFragmentRingingSettingGuiderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JmIndicator indicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewDisable;

  @NonNull
  public final TextView textViewIgnore;

  @NonNull
  public final TextView textViewSetting;

  private JmFragmentRingingSettingGuiderBinding(@NonNull LinearLayout rootView,
      @NonNull JmIndicator indicator, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewDisable, @NonNull TextView textViewIgnore,
      @NonNull TextView textViewSetting) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.recyclerView = recyclerView;
    this.textViewDisable = textViewDisable;
    this.textViewIgnore = textViewIgnore;
    this.textViewSetting = textViewSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmFragmentRingingSettingGuiderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and is not attached; the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmFragmentRingingSettingGuiderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new root rather than the parent, while parent
    // still supplies layout params; attaching is done separately below, so a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.jm_fragment_ringing_setting_guider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmFragmentRingingSettingGuiderBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break past the return leaves id naming the
    // first absent view; with both indicator and recyclerView missing, the message names
    // indicator.
    missingId: {
      id = R.id.indicator;
      JmIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textViewDisable;
      TextView textViewDisable = ViewBindings.findChildViewById(rootView, id);
      if (textViewDisable == null) {
        break missingId;
      }

      id = R.id.textViewIgnore;
      TextView textViewIgnore = ViewBindings.findChildViewById(rootView, id);
      if (textViewIgnore == null) {
        break missingId;
      }

      id = R.id.textViewSetting;
      TextView textViewSetting = ViewBindings.findChildViewById(rootView, id);
      if (textViewSetting == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type throws
      // ClassCastException here instead of returning a binding.
      return new JmFragmentRingingSettingGuiderBinding((LinearLayout) rootView, indicator,
          recyclerView, textViewDisable, textViewIgnore, textViewSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
