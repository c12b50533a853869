/*
 * Gives a caller typed handles on a pull-down header: a LinearLayout root, an inner head layout, a
 * content layout, an arrow image, a load-more text, a progress bar and a time text. inflate builds
 * the tree and delegates to bind, which checks six children and either builds the holder or
 * throws, naming the first one absent. headView is looked up by id, so it is a child inside the
 * root and not the view returned by getRoot().
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PulldownListviewHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headView;

  @NonNull
  public final RelativeLayout pulldown_header_content;

  @NonNull
  public final ImageView pulldown_header_arrow;

  @NonNull
  public final TextView pulldown_header_loadmore_tv;

  @NonNull
  public final ProgressBar pulldown_header_progressBar;

  @NonNull
  public final TextView pulldown_header_time;

  private PulldownListviewHeadBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headView,
      @NonNull RelativeLayout pulldownHeaderContent,
      @NonNull ImageView pulldownHeaderArrow,
      @NonNull TextView pulldownHeaderLoadmoreTv,
      @NonNull ProgressBar pulldownHeaderProgressBar,
      @NonNull TextView pulldownHeaderTime) {
    this.rootView = rootView;
    this.headView = headView;
    this.pulldown_header_content = pulldownHeaderContent;
    this.pulldown_header_arrow = pulldownHeaderArrow;
    this.pulldown_header_loadmore_tv = pulldownHeaderLoadmoreTv;
    this.pulldown_header_progressBar = pulldownHeaderProgressBar;
    this.pulldown_header_time = pulldownHeaderTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PulldownListviewHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PulldownListviewHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is added to it once, below, when
    // attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(2131494970, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PulldownListviewHeadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = 2131300982;
      LinearLayout headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = 2131302190;
      RelativeLayout pulldownHeaderContent = ViewBindings.findChildViewById(rootView, id);
      if (pulldownHeaderContent == null) {
        break missingId;
      }

      id = 2131302192;
      ImageView pulldownHeaderArrow = ViewBindings.findChildViewById(rootView, id);
      if (pulldownHeaderArrow == null) {
        break missingId;
      }

      id = 2131302193;
      TextView pulldownHeaderLoadmoreTv = ViewBindings.findChildViewById(rootView, id);
      if (pulldownHeaderLoadmoreTv == null) {
        break missingId;
      }

      // The progress bar is checked after the load-more text even though its id is numerically
      // lower. Only the order of these checks decides which id an error names, so a tree missing
      // both reports the load-more text's id.
      id = 2131302191;
      ProgressBar pulldownHeaderProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pulldownHeaderProgressBar == null) {
        break missingId;
      }

      id = 2131302194;
      TextView pulldownHeaderTime = ViewBindings.findChildViewById(rootView, id);
      if (pulldownHeaderTime == null) {
        break missingId;
      }

      // All six lookups succeeded, so every field is non-null. The root cast throws
      // ClassCastException if rootView is not a LinearLayout.
      return new PulldownListviewHeadBinding((LinearLayout) rootView, headView,
          pulldownHeaderContent, pulldownHeaderArrow, pulldownHeaderLoadmoreTv,
          pulldownHeaderProgressBar, pulldownHeaderTime);
    }
    // getResourceName turns the failing id into its resource name for the message. It throws
    // Resources.NotFoundException instead if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
