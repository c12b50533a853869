/*
 * Binds a layout with a RelativeLayout root and three required TextViews. Inflate builds the tree
 * and defers to bind, which looks the three up in order and throws naming the first missing one,
 * so an instance exists only when all three are found.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContactRemarksNavigationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  private ContactRemarksNavigationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactRemarksNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactRemarksNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given; attaching is a separate step and needs a
    // non-null parent.
    View root = inflater.inflate(2131493023, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactRemarksNavigationBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported
    int id = 2131297556;
    // Lookups run first, second, third, and each runs only if the previous one succeeded. For
    // example, with first and second present but third absent, id ends as 2131297558 and that
    // resource name is reported.
    TextView firstText = ViewBindings.findChildViewById(rootView, 2131297556);
    if (firstText != null) {
      id = 2131297557;
      TextView secondText = ViewBindings.findChildViewById(rootView, 2131297557);
      if (secondText != null) {
        id = 2131297558;
        TextView thirdText = ViewBindings.findChildViewById(rootView, 2131297558);
        if (thirdText != null) {
          // Reached only when all three lookups are non-null; the cast requires the root to be a
          // RelativeLayout.
          return new ContactRemarksNavigationBinding((RelativeLayout) rootView, firstText,
              secondText, thirdText);
        }
      }
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
