/*
 * Binds a layout whose only bound view is its own FrameLayout root, so bind does no child lookup
 * and cannot fail on a missing ID. inflate inflates the layout resource, attaches it to the parent
 * if asked, and passes the root to bind. The same object is then exposed both by getRoot and by
 * contentFrame.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ActivityAutoreplyContentSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  private ActivityAutoreplyContentSettingBinding(@NonNull FrameLayout rootView,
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
  public static ActivityAutoreplyContentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoreplyContentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131492898, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoreplyContentSettingBinding bind(@NonNull View rootView) {
    // A cast of null succeeds, so without this check a binding with null views would be returned
    // despite the non-null annotations.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // contentFrame and rootView are the same FrameLayout. A root of any other type throws
    // ClassCastException here.
    FrameLayout contentFrame = (FrameLayout) rootView;

    return new ActivityAutoreplyContentSettingBinding((FrameLayout) rootView, contentFrame);
  }
}
