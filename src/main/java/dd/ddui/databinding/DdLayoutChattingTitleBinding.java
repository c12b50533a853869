/*
 * Wraps the chat title bar layout: the two inflate methods build the view tree from
 * R.layout.dd_layout_chatting_title and hand its root to bind, which looks up each required child
 * by id and stores it in a final field. The lookups run in a fixed order. The first one that comes
 * back null stops binding with an exception naming that id, so a returned instance has every field
 * set. The root must be a FrameLayout, and contentFrame is that same root rather than a child.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;

public final class DdLayoutChattingTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final LinearLayout centerLayout;

  /**
   * Not a child view: bind stores the root itself here, so contentFrame and getRoot() return the
   * same FrameLayout object.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final LinearLayout actionLayout;

  private DdLayoutChattingTitleBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout leftLayout, @NonNull ImageView leftIcon,
      @NonNull LinearLayout centerLayout, @NonNull FrameLayout contentFrame,
      @NonNull ImageView rightIcon, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull ImageView actionIcon, @NonNull LinearLayout actionLayout) {
    this.rootView = rootView;
    this.leftLayout = leftLayout;
    this.leftIcon = leftIcon;
    this.centerLayout = centerLayout;
    this.contentFrame = contentFrame;
    this.rightIcon = rightIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionIcon = actionIcon;
    this.actionLayout = actionLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdLayoutChattingTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller places the returned root wherever it
    // is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdLayoutChattingTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent.
    // parent is passed only so the inflater can give the root matching layout params. Attaching,
    // when asked for, is done by hand below.
    View root = inflater.inflate(R.layout.dd_layout_chatting_title, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this call throws a
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdLayoutChattingTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is overwritten before each lookup, so a failed lookup breaks out with id holding exactly
    // the id not found. For example, if only leftIcon is missing, id still equals
    // R.id.iv_left_general_title_bar_left_icon and the six lookups after it never run.
    missingId: {
      id = R.id.ll_left_general_title_bar_layout;
      // The result is assigned to a typed local, so a view found under this id but of another
      // class throws ClassCastException instead of taking the break.
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.iv_left_general_title_bar_left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.ll_center_general_title_bar_layout;
      LinearLayout centerLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      // Taken from the root, not looked up, so it can never trigger the break; the cast throws
      // ClassCastException if the layout's root is not a FrameLayout.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = R.id.iv_right_general_title_bar_right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.tv_general_title_bar_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_general_title_bar_sub_title;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.iv_right_general_title_bar_action_icon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.ll_right_general_title_bar_layout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded.
      return new DdLayoutChattingTitleBinding((FrameLayout) rootView, leftLayout, leftIcon,
          centerLayout, contentFrame, rightIcon, titleText, subtitleText, actionIcon, actionLayout);
    }
    // Turns the numeric id into its full resource name so the message identifies which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
