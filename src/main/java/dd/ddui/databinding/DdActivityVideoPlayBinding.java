/*
 * Binds the views of a video playback layout whose root is a RelativeLayout: a VideoPlayView, a
 * FrameLayout, an ImageView and a CircleProgressView. inflate creates the layout and forwards its
 * root to bind, which finds the four children in order and throws a NullPointerException naming
 * the first one missing.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.sydedex.media.player.VideoPlayView;

import dd.ddui.R;
import com.jd.lib.unification.video.recorder.CircleProgressView;

public final class DdActivityVideoPlayBinding implements ViewBinding {
  /**
   * Returned by getRoot as RelativeLayout, the type bind casts the root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VideoPlayView videoView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CircleProgressView progressView;

  /**
   * Only bind constructs this, after all four lookups have returned non-null views.
   */
  private DdActivityVideoPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull VideoPlayView videoView, @NonNull FrameLayout frame, @NonNull ImageView image,
      @NonNull CircleProgressView progressView) {
    this.rootView = rootView;
    this.videoView = videoView;
    this.frame = frame;
    this.image = image;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true the view is added below,
    // so a null parent is then not allowed.
    View root = inflater.inflate(R.layout.dd_activity_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdActivityVideoPlayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // A break from this block skips the return and leaves id at the failing id, for example
    // 2131303461 when only progressView is missing.
    missingId: {
      id = 2131297733;
      VideoPlayView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = 2131298651;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = 2131298653;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131303461;
      CircleProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new DdActivityVideoPlayBinding((RelativeLayout) rootView, videoView, frame, image,
          progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
