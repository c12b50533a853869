/*
 * Binds a layout, whose root is a LinearLayout, to two ImageViews, a TextView, a ViewPager and a
 * container. The container is the root view itself rather than a child. inflate inflates the
 * layout resource detached, optionally adds it to the parent, and calls bind. bind resolves the
 * four real children by ID in field order and throws on the first one missing.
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
import androidx.viewpager.widget.ViewPager;

public final class DdWidgetQuickReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView text;

  /**
   * This is the same object as the root, so it equals getRoot().
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ViewPager pager;

  private DdWidgetQuickReplyBinding(@NonNull LinearLayout rootView, @NonNull ImageView firstIcon,
      @NonNull ImageView secondIcon, @NonNull TextView text, @NonNull LinearLayout container,
      @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.text = text;
    this.container = container;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdWidgetQuickReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdWidgetQuickReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the layout root. A true attachToParent
    // needs a non-null parent for the addView call.
    View root = inflater.inflate(2131493498, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdWidgetQuickReplyBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves the ID of the first missing child for
    // the error message.
    missingId: {
      id = 2131297339;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = 2131297342;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = 2131297343;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The container needs no lookup because it is the root itself. The cast runs before the
      // pager lookup, so a non-LinearLayout root fails here with ClassCastException before the
      // pager is checked.
      LinearLayout container = (LinearLayout) rootView;

      // id was not changed by the container step, so a missing pager is reported under the pager's
      // own ID.
      id = 2131305135;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new DdWidgetQuickReplyBinding((LinearLayout) rootView, firstIcon, secondIcon, text,
          container, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
