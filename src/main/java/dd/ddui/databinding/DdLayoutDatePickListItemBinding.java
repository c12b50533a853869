/*
 * Binds the dd_layout_date_pick_list_item layout: a LinearLayout root with a date text and a week
 * text. The inflate overloads inflate the layout and pass its root to bind. bind resolves
 * date_text, then week_text, and throws with the name of the first one it cannot find.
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

import dd.ddui.R;

public final class DdLayoutDatePickListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView weekText;

  private DdLayoutDatePickListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateText, @NonNull TextView weekText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.weekText = weekText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdLayoutDatePickListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdLayoutDatePickListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets matching layout params. false keeps the inflater from
    // attaching it.
    View root = inflater.inflate(R.layout.dd_layout_date_pick_list_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdLayoutDatePickListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.date_text;
      // Lookups search the views below rootView. A null result jumps to the error path with id
      // left at this value.
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.week_text;
      TextView weekText = ViewBindings.findChildViewById(rootView, id);
      if (weekText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DdLayoutDatePickListItemBinding((LinearLayout) rootView, dateText, weekText);
    }
    // With date_text present and week_text absent, the message ends in week_text's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
