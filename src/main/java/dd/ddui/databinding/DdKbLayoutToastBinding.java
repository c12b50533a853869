/*
 * Collects an icon, a text view and a second icon found under a LinearLayout root, plus the root
 * itself, into one holder. Both inflate overloads end in bind, which checks the ids in a fixed
 * order and throws on the first one that is absent.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DdKbLayoutToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  /**
   * Refers to the root LinearLayout, the same instance that getRoot returns.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ImageView secondIcon;

  private DdKbLayoutToastBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView text, @NonNull LinearLayout layout, @NonNull ImageView secondIcon) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
    this.layout = layout;
    this.secondIcon = secondIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdKbLayoutToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdKbLayoutToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493341, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdKbLayoutToastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If icon and text are both missing, only icon's id is reported, because the first failed
      // check breaks out before the next id is assigned.
      id = 2131296865;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131301608;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Unlike the other fields, this one is not searched for. The cast fails with
      // ClassCastException if the root is some other type, and it does so before secondIcon is
      // looked up.
      LinearLayout layout = (LinearLayout) rootView;

      id = 2131303695;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      return new DdKbLayoutToastBinding((LinearLayout) rootView, icon, text, layout, secondIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
