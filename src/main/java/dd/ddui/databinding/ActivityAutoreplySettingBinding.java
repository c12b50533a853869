/*
 * Binds a layout whose FrameLayout root is also its one bound view, settingFrame, so no ID lookup
 * happens and bind cannot hit the missing-view error. inflate inflates the layout resource, adds
 * it to the parent only when attachToParent is true, and then calls bind.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ActivityAutoreplySettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout settingFrame;

  private ActivityAutoreplySettingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout settingFrame) {
    this.rootView = rootView;
    this.settingFrame = settingFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutoreplySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoreplySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching still gives the root layout params suited to
    // that parent. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(2131492899, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoreplySettingBinding bind(@NonNull View rootView) {
    // This guard stops a null root from slipping through the casts below, which accept null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // settingFrame is the root itself, not a child. A root that is not a FrameLayout throws
    // ClassCastException.
    FrameLayout settingFrame = (FrameLayout) rootView;

    return new ActivityAutoreplySettingBinding((FrameLayout) rootView, settingFrame);
  }
}
