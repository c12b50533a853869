/*
 * Wraps a layout whose root is a LinearLayout and exposes its single ListView child as a field.
 * Both inflate overloads build the view tree and end in bind, and callers holding an existing tree
 * can call bind directly. bind looks the child up once, after which the binding only holds the two
 * references.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;

public final class DdActivityWorkDataSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ListView listView;

  private DdActivityWorkDataSettingBinding(@NonNull final LinearLayout root,
      @NonNull final ListView listView) {
    this.root = root;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DdActivityWorkDataSettingBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = 2131305303;
      // findChildViewById searches under rootView for this id and returns null instead of
      // throwing, so a missing view is turned into the exception below.
      final ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a LinearLayout fails here
      // with ClassCastException.
      return new DdActivityWorkDataSettingBinding((LinearLayout) rootView, listView);
    }
    // Reached only after a null lookup; id still holds the value that failed, so getResourceName
    // turns it into the resource name shown in the message, and no binding is created.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DdActivityWorkDataSettingBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdActivityWorkDataSettingBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout parameters without adding the
    // view; attaching happens below, which needs a non-null parent whenever attachToParent is
    // true.
    final View root = inflater.inflate(R.layout.dd_activity_work_data_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
