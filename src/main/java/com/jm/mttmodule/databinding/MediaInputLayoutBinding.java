/*
 * Binds the media_input_layout tree: bind finds the EditText and the ImageView among the root's
 * children and reuses the ConstraintLayout root as inputLayout. inflate builds the tree and calls
 * bind, which throws on the first missing view.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.mttmodule.R;

public final class MediaInputLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup result is cast to EditText when it is assigned, so a different widget under
   * input_text throws ClassCastException instead of being reported as missing.
   */
  @NonNull
  public final EditText inputText;

  @NonNull
  public final ImageView inputIcon;

  @NonNull
  public final ConstraintLayout inputLayout;

  private MediaInputLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull EditText inputText,
      @NonNull ImageView inputIcon, @NonNull ConstraintLayout inputLayout) {
    this.rootView = rootView;
    this.inputText = inputText;
    this.inputIcon = inputIcon;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.media_input_layout, parent, false);
    // parent must be non-null here, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaInputLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // input_text is checked before input_icon, so when both are missing only input_text is named.
    missingId: {
      id = R.id.input_text;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.input_icon;
      ImageView inputIcon = ViewBindings.findChildViewById(rootView, id);
      if (inputIcon == null) {
        break missingId;
      }

      // inputLayout is the root itself, taken by cast because the lookup never matches the root.
      ConstraintLayout inputLayout = (ConstraintLayout) rootView;

      return new MediaInputLayoutBinding((ConstraintLayout) rootView, inputText, inputIcon,
          inputLayout);
    }
    // getResourceName turns the failing numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
