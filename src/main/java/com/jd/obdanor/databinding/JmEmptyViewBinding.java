package com.jd.obdanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.obdanor.R;

/**
 * View binding for jm_empty_view (a merge layout: icon, message text, action button), inflated
 * into the JmEmptyView that is its parent.
 */
public final class JmEmptyViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView jmEmptyViewButton;

  @NonNull
  public final ImageView jmEmptyViewIcon;

  @NonNull
  public final TextView jmEmptyViewText;

  private JmEmptyViewBinding(@NonNull View rootView, @NonNull TextView jmEmptyViewButton,
      @NonNull ImageView jmEmptyViewIcon, @NonNull TextView jmEmptyViewText) {
    this.rootView = rootView;
    this.jmEmptyViewButton = jmEmptyViewButton;
    this.jmEmptyViewIcon = jmEmptyViewIcon;
    this.jmEmptyViewText = jmEmptyViewText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static JmEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.jm_empty_view, parent);
    return bind(parent);
  }

  @NonNull
  public static JmEmptyViewBinding bind(@NonNull View rootView) {
    int id = R.id.jm_empty_view_button;
    TextView jmEmptyViewButton = ViewBindings.findChildViewById(rootView, id);
    if (jmEmptyViewButton != null) {
      id = R.id.jm_empty_view_icon;
      ImageView jmEmptyViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (jmEmptyViewIcon != null) {
        id = R.id.jm_empty_view_text;
        TextView jmEmptyViewText = ViewBindings.findChildViewById(rootView, id);
        if (jmEmptyViewText != null) {
          return new JmEmptyViewBinding(rootView, jmEmptyViewButton, jmEmptyViewIcon,
              jmEmptyViewText);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
