/*
 * Binds a layout with a LinearLayout root and one required GridView. Inflate builds the view tree
 * and defers to bind, which locates the grid and throws before construction if it is missing, so
 * the public gridView field is never null.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChattingSmilySmallGridviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gridView;

  private ChattingSmilySmallGridviewBinding(@NonNull LinearLayout rootView,
      @NonNull GridView gridView) {
    this.rootView = rootView;
    this.gridView = gridView;
  }

  /**
   * Narrows ViewBinding's View-typed root to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChattingSmilySmallGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChattingSmilySmallGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent's layout params apply; addView
    // below then attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(2131493012, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChattingSmilySmallGridviewBinding bind(@NonNull View rootView) {
    GridView gridView = ViewBindings.findChildViewById(rootView, 2131297365);
    if (gridView == null) {
      String resourceName = rootView.getResources().getResourceName(2131297365);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // The cast throws ClassCastException if bind is handed a root that is not a LinearLayout.
    return new ChattingSmilySmallGridviewBinding((LinearLayout) rootView, gridView);
  }
}
