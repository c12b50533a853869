/*
 * Binds a layout with a LinearLayout root to a required TextView and ProgressBar held in public
 * final fields. Both inflate overloads hand the inflated root to bind, which returns an instance
 * only when both children are present.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** @noinspection ALL*/
public final class FragmentNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ProgressBar waiter;

  private FragmentNotificationBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull ProgressBar waiter) {
    this.rootView = rootView;
    this.title = title;
    this.waiter = waiter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used only for layout params here; it is added to only when
    // attachToParent is true, and then it must be non-null.
    View root = inflater.inflate(2131493685, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = 2131301879;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Checked only after the title lookup succeeds, so a missing title is reported even if this
      // view is also absent.
      id = 2131302149;
      ProgressBar waiter = ViewBindings.findChildViewById(rootView, id);
      if (waiter == null) {
        break missingId;
      }

      return new FragmentNotificationBinding((LinearLayout) rootView, title, waiter);
    }
    // getResourceName turns the failing id back into its package:type/entry name so the exception
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
