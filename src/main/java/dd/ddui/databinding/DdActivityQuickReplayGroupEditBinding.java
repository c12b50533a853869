/*
 * Binds a RelativeLayout-rooted layout to a TextView and a RecyclerView. inflate creates the tree
 * from a layout resource and always returns through bind. bind finds both children by id and
 * builds the binding only when both exist; otherwise it throws a NullPointerException naming the
 * missing id.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DdActivityQuickReplayGroupEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RecyclerView recyclerView;

  private DdActivityQuickReplayGroupEditBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView titleView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdActivityQuickReplayGroupEditBinding inflate(@NonNull LayoutInflater inflater) {
    // The short overload passes no parent and false, so the new root stays detached and the caller
    // must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdActivityQuickReplayGroupEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493067, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdActivityQuickReplayGroupEditBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // The title is looked up before the list, so when both are missing the message names
    // 2131296862.
    missingId: {
      id = 2131296862;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131298458;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root is a RelativeLayout; any other type throws
      // ClassCastException here.
      return new DdActivityQuickReplayGroupEditBinding((RelativeLayout) rootView, titleView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
