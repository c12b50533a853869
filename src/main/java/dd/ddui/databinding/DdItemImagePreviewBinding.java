/*
 * Binds an image-preview layout whose root is a RelativeLayout to five required children: a plain
 * ImageView, a PhotoView from an imported library, a caption text, a progress bar and a nested
 * RelativeLayout. inflate produces the root and passes it to bind. bind resolves the children in
 * that order and only then constructs the instance, so all five fields are non-null once the
 * binding exists.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.sdk.imuiwidget.photoview.PhotoView;

public final class DdItemImagePreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout loadingLayout;

  private DdItemImagePreviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull PhotoView photoView, @NonNull TextView captionText,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout loadingLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.photoView = photoView;
    this.captionText = captionText;
    this.progressBar = progressBar;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdItemImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdItemImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater is told not to attach so that the inflated root, not the parent, comes back
    // for bind.
    View root = inflater.inflate(2131493301, parent, false);
    if (attachToParent) {
      // NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdItemImagePreviewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The five IDs are checked in field order; a break from any check skips the constructor and
    // leaves id set to that check's ID for the error below.
    missingId: {
      id = 2131298713;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131298714;
      // The result is assigned to a PhotoView, so the view found under this ID must be a PhotoView
      // or subclass, otherwise the assignment throws ClassCastException.
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = 2131298715;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131298716;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131298717;
      RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // The root cast needs a RelativeLayout root; loadingLayout being a RelativeLayout says
      // nothing about the root's type.
      return new DdItemImagePreviewBinding((RelativeLayout) rootView, imageView, photoView,
          captionText, progressBar, loadingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
