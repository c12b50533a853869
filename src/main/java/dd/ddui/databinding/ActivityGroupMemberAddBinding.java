/*
 * Wraps a layout whose root is a single FrameLayout with no named children, so the root itself is
 * exposed both through getRoot and as contentFrame. inflate creates the view from a layout
 * resource without attaching it, adds it to parent on request (parent must then be non-null), and
 * passes it to bind.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ActivityGroupMemberAddBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  private ActivityGroupMemberAddBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupMemberAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupMemberAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131492919, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupMemberAddBinding bind(@NonNull View rootView) {
    // No child lookups take place: a null root is rejected, and the root is cast to FrameLayout,
    // so contentFrame and rootView are one object and a root of any other class throws
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout contentFrame = (FrameLayout) rootView;

    return new ActivityGroupMemberAddBinding((FrameLayout) rootView, contentFrame);
  }
}
