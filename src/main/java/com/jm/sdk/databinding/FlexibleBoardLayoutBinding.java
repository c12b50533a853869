/*
 * Binds flexible_board_layout, whose LinearLayout root holds a cancel label, two separator views,
 * three RecyclerViews and a plugin area. inflate builds the view and hands it to bind, which
 * fetches each child by ID and throws a NullPointerException naming the first one absent. The root
 * itself is also exposed as boardParent, so that field is never looked up.
 */
package com.jm.sdk.databinding;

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

import com.jm.sdk.R;

public final class FlexibleBoardLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final View divider;

  /**
   * Same object as rootView; bind assigns it by casting the root instead of by an ID lookup.
   */
  @NonNull
  public final LinearLayout boardParent;

  @NonNull
  public final RecyclerView basicRecycler;

  @NonNull
  public final RecyclerView extendRecycler;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView pluginRecycler;

  @NonNull
  public final LinearLayout pluginArea;

  private FlexibleBoardLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelButton, @NonNull View divider, @NonNull LinearLayout boardParent,
      @NonNull RecyclerView basicRecycler, @NonNull RecyclerView extendRecycler,
      @NonNull View line, @NonNull RecyclerView pluginRecycler,
      @NonNull LinearLayout pluginArea) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.divider = divider;
    this.boardParent = boardParent;
    this.basicRecycler = basicRecycler;
    this.extendRecycler = extendRecycler;
    this.line = line;
    this.pluginRecycler = pluginRecycler;
    this.pluginArea = pluginArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlexibleBoardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlexibleBoardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached; attachment happens through addView, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.flexible_board_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlexibleBoardLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the error path can name whichever view caused the
    // break.
    int id;
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Lookup order differs from field order: line is checked before the recyclers, so when
      // several views are missing the message names the earliest in this sequence.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // No ID is set for this step; if the root is not a LinearLayout the cast throws
      // ClassCastException instead of reaching the missing-ID path.
      LinearLayout boardParent = (LinearLayout) rootView;

      id = R.id.plugin_area;
      LinearLayout pluginArea = ViewBindings.findChildViewById(rootView, id);
      if (pluginArea == null) {
        break missingId;
      }

      id = R.id.basic_recycler;
      RecyclerView basicRecycler = ViewBindings.findChildViewById(rootView, id);
      if (basicRecycler == null) {
        break missingId;
      }

      id = R.id.extend_recycler;
      RecyclerView extendRecycler = ViewBindings.findChildViewById(rootView, id);
      if (extendRecycler == null) {
        break missingId;
      }

      id = R.id.plugin_recycler;
      RecyclerView pluginRecycler = ViewBindings.findChildViewById(rootView, id);
      if (pluginRecycler == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the lookup order, so line comes after
      // extendRecycler here.
      return new FlexibleBoardLayoutBinding((LinearLayout) rootView, cancelButton, divider,
          boardParent, basicRecycler, extendRecycler, line, pluginRecycler, pluginArea);
    }
    // Example: with plugin_area absent, id was last set to R.id.plugin_area, and getResourceName
    // turns it into package:id/plugin_area for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
