/*
 * Gives typed access to an emoji preview layout: a RelativeLayout root holding one ImageView.
 * inflate optionally attaches the view to a parent and delegates to bind. bind requires the image
 * by ID and throws NullPointerException naming it if it is absent.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Emoji preview layout in Emoji board
 */
public final class LayoutEmojiPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView previewImage;

  private LayoutEmojiPreviewBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView previewImage) {
    this.rootLayout = rootLayout;
    this.previewImage = previewImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutEmojiPreviewBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static LayoutEmojiPreviewBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater returns the preview root itself, which bind needs, instead of
    // the parent.
    View root = layoutInflater.inflate(2131494636, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmojiPreviewBinding bind(@NonNull View rootView) {
    int id;
    // There is a single required child, so a break here can only mean the preview image is
    // missing.
    missingId: {
      id = 2131302105;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new LayoutEmojiPreviewBinding((RelativeLayout) rootView, previewImage);
    }
    // Resolving the ID to its resource name makes the error name the missing view rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
