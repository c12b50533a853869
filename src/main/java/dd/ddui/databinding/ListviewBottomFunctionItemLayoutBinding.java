/*
 * Wraps a LinearLayout item and its one required TextView, so a caller can set the item's text
 * through a field instead of a lookup. inflate builds the item and passes it to bind, which
 * returns a holder only if the text view is found.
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

public final class ListviewBottomFunctionItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView function_item;

  private ListviewBottomFunctionItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView functionItem) {
    this.rootView = rootView;
    this.function_item = functionItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewBottomFunctionItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewBottomFunctionItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    // Attach stays false in this call so that addView is the only attach.
    View root = inflater.inflate(2131494738, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewBottomFunctionItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = 2131298380;
      TextView functionItem = ViewBindings.findChildViewById(rootView, id);
      if (functionItem == null) {
        break missingId;
      }

      return new ListviewBottomFunctionItemLayoutBinding((LinearLayout) rootView, functionItem);
    }
    // Only one lookup precedes this point, so any error here names the text view's id.
    // getResourceName throws Resources.NotFoundException instead if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
