/*
 * Binds a layout, whose root is a LinearLayout, to a RadioGroup, two RadioButtons and a container.
 * The container is the root view itself. inflate inflates the layout resource without attaching,
 * adds it to the parent when asked, and delegates to bind. bind finds the group and both buttons
 * by ID, in that order, and throws on the first missing one, so a returned instance is fully
 * populated.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DdWidgetQuickReplyLayoutBottomNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * This is the root itself, not a separate child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final RadioButton secondRadio;

  private DdWidgetQuickReplyLayoutBottomNormalBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup radioGroup, @NonNull LinearLayout container,
      @NonNull RadioButton firstRadio, @NonNull RadioButton secondRadio) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.container = container;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdWidgetQuickReplyLayoutBottomNormalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdWidgetQuickReplyLayoutBottomNormalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attaching is left to the explicit addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131493501, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdWidgetQuickReplyLayoutBottomNormalBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so a break reports the first missing view in the
    // order radioGroup, firstRadio, secondRadio.
    missingId: {
      id = 2131297338;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The root doubles as the container. This cast happens after radioGroup is found but before
      // the buttons are checked, so a non-LinearLayout root fails with ClassCastException at this
      // point.
      LinearLayout container = (LinearLayout) rootView;

      id = 2131297341;
      RadioButton firstRadio = ViewBindings.findChildViewById(rootView, id);
      if (firstRadio == null) {
        break missingId;
      }

      id = 2131297344;
      RadioButton secondRadio = ViewBindings.findChildViewById(rootView, id);
      if (secondRadio == null) {
        break missingId;
      }

      return new DdWidgetQuickReplyLayoutBottomNormalBinding((LinearLayout) rootView, radioGroup,
          container, firstRadio, secondRadio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
