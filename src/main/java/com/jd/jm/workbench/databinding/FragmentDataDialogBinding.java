/*
 * Binds the fragment_data_dialog layout, whose root is a LinearLayout, to typed fields: inflate
 * parses it and bind resolves the children. The body layout is the root view itself, and the empty
 * view is an included layout wrapped in its own JmuiListviewemptyBinding, so the fields mix plain
 * views with a nested binding.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jm.workbench.R;
import com.jm.ui.databinding.JmuiListviewemptyBinding;

public final class FragmentDataDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final JmuiListviewemptyBinding emptyView;

  private FragmentDataDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bodyLayout, @NonNull ImageView iconImage,
      @NonNull LinearLayout listLayout, @NonNull TextView messageText,
      @NonNull JmuiListviewemptyBinding emptyView) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.iconImage = iconImage;
    this.listLayout = listLayout;
    this.messageText = messageText;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDataDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; it is added to the parent explicitly when requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_data_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDataDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The body needs no lookup because it is the root cast to LinearLayout, so bodyLayout and
      // getRoot return the same view; a root of another type throws ClassCastException here.
      LinearLayout bodyLayout = (LinearLayout) rootView;

      // The id is assigned before each search, so a break leaves it naming the first missing view;
      // the search order is icon, list, message, empty view.
      id = R.id.iv_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.list_layout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // Fetched as a plain View because it is the root of an included layout; a null here breaks
      // out before the nested binding is built.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Wraps the included root, so its children are reached through the nested binding's fields
      // rather than through this class.
      JmuiListviewemptyBinding binding_emptyView = JmuiListviewemptyBinding.bind(emptyView);

      return new FragmentDataDialogBinding((LinearLayout) rootView, bodyLayout, iconImage,
          listLayout, messageText, binding_emptyView);
    }
    // Reached only through a break; the recorded id is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
