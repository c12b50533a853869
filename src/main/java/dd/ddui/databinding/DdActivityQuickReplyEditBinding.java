/*
 * Binds a RelativeLayout-rooted layout to sixteen child views: two EditTexts, eight TextViews,
 * three ImageViews, one LinearLayout and two RelativeLayouts. inflate builds the tree from a
 * layout resource and hands it to bind. bind resolves each child by id in a fixed order and stops
 * at the first absent one. The outcome is either a binding whose sixteen fields are all non-null
 * or a NullPointerException naming one missing id.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DdActivityQuickReplyEditBinding implements ViewBinding {
  /**
   * rootView is private and reachable only through getRoot, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /**
   * firstEditText and secondEditText are EditText, a TextView subclass, so the layout must declare
   * editable fields at those two ids; a plain TextView there fails the cast in bind.
   */
  @NonNull
  public final EditText firstEditText;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final EditText secondEditText;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final TextView counterView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final TextView footerView;

  /**
   * The constructor is private, so bind is the only way to obtain an instance, and it runs only
   * after every lookup succeeds.
   */
  private DdActivityQuickReplyEditBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView titleView, @NonNull TextView subtitleView,
      @NonNull EditText firstEditText, @NonNull TextView labelView, @NonNull TextView valueView,
      @NonNull EditText secondEditText, @NonNull LinearLayout buttonLayout,
      @NonNull TextView hintView, @NonNull TextView counterView, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull RelativeLayout leftLayout,
      @NonNull TextView statusView, @NonNull RelativeLayout rightLayout,
      @NonNull ImageView badgeIcon, @NonNull TextView footerView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.firstEditText = firstEditText;
    this.labelView = labelView;
    this.valueView = valueView;
    this.secondEditText = secondEditText;
    this.buttonLayout = buttonLayout;
    this.hintView = hintView;
    this.counterView = counterView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.leftLayout = leftLayout;
    this.statusView = statusView;
    this.rightLayout = rightLayout;
    this.badgeIcon = badgeIcon;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdActivityQuickReplyEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent drops the root's layout parameters from the XML; pass a parent to
    // keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdActivityQuickReplyEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is added to parent after inflation, so parent must be
    // non-null in that case.
    View root = inflater.inflate(2131493068, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdActivityQuickReplyEditBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Sixteen lookups run inside this block; the first null breaks out with id still naming that
    // view.
    missingId: {
      id = 2131302241;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131302242;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2131302243;
      EditText firstEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = 2131302244;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = 2131302245;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = 2131302246;
      EditText secondEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = 2131302247;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = 2131302248;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = 2131302249;
      TextView counterView = ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }

      id = 2131302250;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = 2131302251;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = 2131302252;
      RelativeLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = 2131302253;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // If only rightLayout is absent, the thirteen earlier lookups succeed and the message names
      // 2131302255.
      id = 2131302255;
      RelativeLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      // badgeIcon uses the same numeric id as iconView in the product recommend binding, but each
      // bind searches only the tree it is given, so the shared value does not link the two views.
      id = 2131303633;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = 2131303656;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // All sixteen lookups have succeeded here; the root cast still throws ClassCastException if
      // the root is not a RelativeLayout.
      return new DdActivityQuickReplyEditBinding((RelativeLayout) rootView, titleView, subtitleView,
          firstEditText, labelView, valueView, secondEditText, buttonLayout, hintView, counterView,
          leftIcon, rightIcon, leftLayout, statusView, rightLayout, badgeIcon, footerView);
    }
    // The message uses the resource name of id, which is the last id set before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
