/*
 * Binds three required children of a FrameLayout-rooted layout: a TextView, a ListView and a
 * LinearLayout. Both inflate methods route through bind, which returns a binding only when all
 * three ids resolve. Otherwise it throws a NullPointerException carrying the first missing id's
 * resource name.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DdActivityRecentchatingSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView iCancel;

  @NonNull
  public final ListView lvMain;

  @NonNull
  public final LinearLayout target;

  private DdActivityRecentchatingSearchBinding(@NonNull FrameLayout rootView,
      @NonNull TextView iCancel, @NonNull ListView lvMain, @NonNull LinearLayout target) {
    this.rootView = rootView;
    this.iCancel = iCancel;
    this.lvMain = lvMain;
    this.target = target;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdActivityRecentchatingSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdActivityRecentchatingSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets this layout's root, then attached by hand when asked;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(2131493071, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout, since it is cast when the binding is built. A root of another
   * type fails with ClassCastException only after all three lookups have succeeded.
   */
  @NonNull
  public static DdActivityRecentchatingSearchBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = 2131298029;
      TextView iCancel = ViewBindings.findChildViewById(rootView, id);
      if (iCancel == null) {
        break missingId;
      }

      id = 2131301001;
      ListView lvMain = ViewBindings.findChildViewById(rootView, id);
      if (lvMain == null) {
        break missingId;
      }

      id = 2131301079;
      LinearLayout target = ViewBindings.findChildViewById(rootView, id);
      if (target == null) {
        break missingId;
      }

      return new DdActivityRecentchatingSearchBinding((FrameLayout) rootView, iCancel, lvMain,
          target);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
