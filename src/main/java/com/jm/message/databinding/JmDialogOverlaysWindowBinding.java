/*
 * Holds typed references to the views of the jm_dialog_overlays_window layout. Its FrameLayout
 * root contains two ConstraintLayout Groups, an icon ImageView, a ProgressBar and four TextViews.
 * inflate creates the tree and passes it to bind, and bind can also be called on an existing tree.
 * bind resolves the eight children by id in a fixed order. It either returns a fully populated
 * binding or throws, naming the first id it could not find.
 */
package com.jm.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.message.R;

public final class JmDialogOverlaysWindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references. loadingGroup and
   * contentGroup are bound from groupOverlaysLoading and groupOverlaysText.
   */
  @NonNull
  public final Group loadingGroup;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView closeText;

  private JmDialogOverlaysWindowBinding(@NonNull FrameLayout rootView,
      @NonNull Group loadingGroup, @NonNull Group contentGroup, @NonNull ImageView iconImage,
      @NonNull ProgressBar progressBar, @NonNull TextView titleText, @NonNull TextView messageText,
      @NonNull TextView actionText, @NonNull TextView closeText) {
    this.rootView = rootView;
    this.loadingGroup = loadingGroup;
    this.contentGroup = contentGroup;
    this.iconImage = iconImage;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.messageText = messageText;
    this.actionText = actionText;
    this.closeText = closeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmDialogOverlaysWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmDialogOverlaysWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from it, while
    // the returned view stays the layout root. addView follows only when attachToParent is true,
    // and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.jm_dialog_overlays_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmDialogOverlaysWindowBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup skip straight to the error path, with id still
    // holding the id that was being searched for.
    missingId: {
      id = R.id.groupOverlaysLoading;
      Group loadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = R.id.groupOverlaysText;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.ivOverlaysIcon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.pbOverlaysProgress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvOverlaysTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvOverlaysText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // actionText comes from tvOverlaysOpen. Its place between the message and close lookups
      // decides only which id is reported when several views are missing.
      id = R.id.tvOverlaysOpen;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.tvOverlaysClose;
      TextView closeText = ViewBindings.findChildViewById(rootView, id);
      if (closeText == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException when bind is handed a root of another type.
      return new JmDialogOverlaysWindowBinding((FrameLayout) rootView, loadingGroup, contentGroup,
          iconImage, progressBar, titleText, messageText, actionText, closeText);
    }
    // Builds the exception message from the full resource name of the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
