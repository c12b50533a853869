/*
 * Binds a layout, whose root is a LinearLayout, to an EditText, two TextViews and two
 * FrameLayouts, all found by ID beneath the root. The inflate overloads inflate the layout
 * resource and then delegate to bind. bind can also be called on a root inflated elsewhere.
 * Lookups run in field order, and the first child that cannot be found aborts binding with a
 * NullPointerException naming its resource. A successful bind therefore yields five non-null
 * children plus the root.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DdWidgetProductRecommendQuantityViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView label;

  @NonNull
  public final FrameLayout leftContainer;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final FrameLayout rightContainer;

  private DdWidgetProductRecommendQuantityViewBinding(@NonNull LinearLayout rootView,
      @NonNull EditText input, @NonNull TextView label, @NonNull FrameLayout leftContainer,
      @NonNull TextView valueText, @NonNull FrameLayout rightContainer) {
    this.rootView = rootView;
    this.input = input;
    this.label = label;
    this.leftContainer = leftContainer;
    this.valueText = valueText;
    this.rightContainer = rightContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdWidgetProductRecommendQuantityViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout params and is left detached, which suits
    // callers that add it to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdWidgetProductRecommendQuantityViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout root and can be passed to
    // bind. A true attachToParent then calls addView on the parent, which must not be null in that
    // case.
    View root = inflater.inflate(2131493496, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdWidgetProductRecommendQuantityViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID before the lookup. On a miss, the break carries control to the error
    // code with id still naming that child. For example, if input and label exist but
    // leftContainer does not, the message names leftContainer's resource.
    missingId: {
      id = 2131302221;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = 2131302222;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = 2131302223;
      FrameLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = 2131302224;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131302225;
      FrameLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a root of the wrong type shows up as
      // ClassCastException rather than a missing-view error.
      return new DdWidgetProductRecommendQuantityViewBinding((LinearLayout) rootView, input, label,
          leftContainer, valueText, rightContainer);
    }
    // The ID is turned into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
