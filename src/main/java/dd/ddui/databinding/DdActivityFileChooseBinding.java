/*
 * Binds the file chooser layout: a RelativeLayout root with a ListView and two empty-state views.
 * inflate produces the views and passes them to bind, which resolves three ids in order and throws
 * on the first absent one.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DdActivityFileChooseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView list;

  @NonNull
  public final ImageView emptyView2;

  /**
   * Required like the list: bind throws if this container or the image emptyView2 is absent,
   * whatever the list holds.
   */
  @NonNull
  public final LinearLayout emptyView;

  private DdActivityFileChooseBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView list, @NonNull ImageView emptyView2, @NonNull LinearLayout emptyView) {
    this.rootView = rootView;
    this.list = list;
    this.emptyView2 = emptyView2;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdActivityFileChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdActivityFileChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters because attachToRoot is false; the explicit addView
    // attaches the view once and needs a non-null parent.
    View root = inflater.inflate(2131493045, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdActivityFileChooseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = 2131296404;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = 2131296405;
      ImageView emptyView2 = ViewBindings.findChildViewById(rootView, id);
      if (emptyView2 == null) {
        break missingId;
      }

      id = 2131296406;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all three
      // lookups.
      return new DdActivityFileChooseBinding((RelativeLayout) rootView, list, emptyView2, emptyView);
    }
    // The reported id is the first absent one in the order list, emptyView2, emptyView; with all
    // three absent, the list id is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
