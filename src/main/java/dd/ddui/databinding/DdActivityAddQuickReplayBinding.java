/*
 * Binds a layout with a RelativeLayout root and five required child views: a nested
 * RelativeLayout, an ImageView, an EditText and two TextViews. Both inflate overloads end in bind,
 * which looks the children up one at a time, stops at the first missing one and throws with its
 * resource name, so the private constructor only ever receives non-null views.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DdActivityAddQuickReplayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView titleText;

  private DdActivityAddQuickReplayBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull ImageView icon, @NonNull EditText inputText,
      @NonNull TextView summaryText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.icon = icon;
    this.inputText = inputText;
    this.summaryText = summaryText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdActivityAddQuickReplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdActivityAddQuickReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching lets parent's layout params apply;
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(2131493033, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdActivityAddQuickReplayBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported
    int id = 2131297928;
    RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, 2131297928);
    if (contentLayout != null) {
      // This id and the title id below come from the ConstraintLayout library's R class, while the
      // other three lookups use numeric literals.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon != null) {
        id = 2131298789;
        EditText inputText = ViewBindings.findChildViewById(rootView, 2131298789);
        if (inputText != null) {
          id = 2131302228;
          // Each step overwrites id before its lookup, so if, say, the EditText is found but this
          // TextView is not, the reported name is that of 2131302228.
          TextView summaryText = ViewBindings.findChildViewById(rootView, 2131302228);
          if (summaryText != null) {
            id = R.id.title;
            TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title);
            if (titleText != null) {
              // Reached only after all five lookups succeed; the cast requires the root to be a
              // RelativeLayout.
              return new DdActivityAddQuickReplayBinding((RelativeLayout) rootView, contentLayout,
                  icon, inputText, summaryText, titleText);
            }
          }
        }
      }
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
