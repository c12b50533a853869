/*
 * Wraps a LinearLayout root containing one LinearLayout, magicCardContentView, as a typed field.
 * inflate creates the layout and passes it to bind, which finds the inner layout by id or throws
 * naming it. Root and child are both LinearLayouts but are distinct objects.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DdItemChatCenterMagicCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout magicCardContentView;

  /**
   * Private; bind is the single path that supplies the checked child view.
   */
  private DdItemChatCenterMagicCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout magicCardContentView) {
    this.rootView = rootView;
    this.magicCardContentView = magicCardContentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdItemChatCenterMagicCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and attaching is off, so this overload returns a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdItemChatCenterMagicCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the branch below so the return value stays the inflated root.
    View root = inflater.inflate(2131493237, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdItemChatCenterMagicCardBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so the error can name it.
    int id;
    missingId: {
      id = 2131296985;
      // The lookup result is not cast here; the declared type is LinearLayout, so a view of
      // another type under this id fails the assignment.
      LinearLayout magicCardContentView = ViewBindings.findChildViewById(rootView, id);
      if (magicCardContentView == null) {
        break missingId;
      }

      return new DdItemChatCenterMagicCardBinding((LinearLayout) rootView, magicCardContentView);
    }
    // id holds the only looked-up resource, so the message always names the inner content layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
