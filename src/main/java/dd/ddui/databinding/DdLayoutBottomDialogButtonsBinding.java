/*
 * Binds two TextViews held under a LinearLayout root into public final fields. inflate creates the
 * view and forwards it to bind. bind looks up each id in turn and either returns the finished
 * holder or throws, naming the first id it could not find.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DdLayoutBottomDialogButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  private DdLayoutBottomDialogButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView text1, @NonNull TextView text2) {
    this.rootView = rootView;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdLayoutBottomDialogButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no parent-derived layout params and left
    // detached, so the caller adds it wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdLayoutBottomDialogButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493343, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdLayoutBottomDialogButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296698;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = 2131296699;
      // This is reached only if text1 was found, so when both are missing the error names text1's
      // id.
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      return new DdLayoutBottomDialogButtonsBinding((LinearLayout) rootView, text1, text2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
