/*
 * Binds a layout whose root is a FrameLayout to nine references: an ImageView, two Buttons, a
 * RelativeLayout, an ExpandableListView, a LinearLayout, a ProgressBar, a TextView and a frame.
 * The frame is the root view itself. inflate inflates the layout resource detached, optionally
 * adds it to the parent, and then calls bind. bind resolves the eight real children by ID in field
 * order. It throws a NullPointerException naming the first one it cannot find, so a returned
 * instance has every field non-null.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DdWidgetQuickReplyLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final ExpandableListView list;

  @NonNull
  public final LinearLayout container;

  /**
   * Refers to the same object as the root returned by getRoot().
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView;

  private DdWidgetQuickReplyLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
      @NonNull Button firstButton, @NonNull RelativeLayout layout,
      @NonNull ExpandableListView list, @NonNull LinearLayout container,
      @NonNull FrameLayout contentFrame, @NonNull Button secondButton,
      @NonNull ProgressBar progressBar, @NonNull TextView textView) {
    this.rootView = rootView;
    this.icon = icon;
    this.firstButton = firstButton;
    this.layout = layout;
    this.list = list;
    this.container = container;
    this.contentFrame = contentFrame;
    this.secondButton = secondButton;
    this.progressBar = progressBar;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdWidgetQuickReplyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdWidgetQuickReplyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater is told not to attach, it returns the layout root, which is what bind
    // expects. When attachToParent is true, the parent must be non-null for the addView call.
    View root = inflater.inflate(2131493500, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdWidgetQuickReplyLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID in id. On a miss, the break leaves that ID for the error
    // message. For example, if icon, firstButton, layout and list are found but container is not,
    // the message names container's resource and no later lookup runs.
    missingId: {
      id = 2131299403;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131302228;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = 2131302240;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = 2131302258;
      ExpandableListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = 2131302259;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The frame is the root and needs no lookup. This cast runs before the secondButton lookup,
      // so a root that is not a FrameLayout fails here with ClassCastException.
      FrameLayout contentFrame = (FrameLayout) rootView;

      // Lookups resume after the cast. id still held container's ID, so it is reset before each
      // remaining child.
      id = 2131302281;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = 2131302282;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131302292;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast again for the constructor, which yields the same object already stored as
      // contentFrame.
      return new DdWidgetQuickReplyLayoutBinding((FrameLayout) rootView, icon, firstButton, layout,
          list, container, contentFrame, secondButton, progressBar, textView);
    }
    // The message uses the resource name of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
