/*
 * Inflates or binds a layout with a FrameLayout root that holds a title TextView and a ListView,
 * and returns a holder only if both are found below the root.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DdActivityNoticeListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView titleText;

  private DdActivityNoticeListBinding(@NonNull FrameLayout rootView, @NonNull ListView listView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.listView = listView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdActivityNoticeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdActivityNoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from parent while
    // attachment happens only through addView. That call needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(2131493059, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdActivityNoticeListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // titleText is checked before listView, so if both are absent the error names the title's
      // id.
      id = 2131298029;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131300986;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both lookups succeed, so a wrong root type
      // shows up as ClassCastException only when the children are present.
      return new DdActivityNoticeListBinding((FrameLayout) rootView, listView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
