/*
 * Gives typed access to a download notification layout whose root is a LinearLayout holding four
 * text views, a progress bar and an icon. The short inflate overload delegates with no parent. The
 * long one inflates without attaching, adds the view to parent only on request, and hands the
 * result to bind. bind resolves the six children one at a time in declaration order. On the first
 * lookup that returns null it stops and throws NullPointerException carrying that view's resource
 * name, so a binding is never built with a null field.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Layout for notification of downloading
 */
public final class LayoutDownloadNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final ImageView iconImage;

  /**
   * The constructor is private and only stores references; every argument has already been checked
   * for null by bind.
   */
  private LayoutDownloadNotificationBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull ProgressBar progressBar, @NonNull TextView fourthText,
      @NonNull ImageView iconImage) {
    this.rootLayout = rootLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.progressBar = progressBar;
    this.fourthText = fourthText;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutDownloadNotificationBinding inflate(
      @NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static LayoutDownloadNotificationBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root, which bind needs, instead of the
    // parent. The parent is used only for layout parameters until the explicit addView below.
    View root = layoutInflater.inflate(2131494631, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDownloadNotificationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for a chain of early returns. Any break skips the constructor
    // and falls through to the throw with id still set to the view that failed. For example, a
    // layout lacking only the icon passes five lookups, then id holds the sixth ID when it breaks.
    missingId: {
      id = 2131300833;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131300834;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131300835;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131300836;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131300837;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = 2131300838;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all six children
      // were found.
      return new LayoutDownloadNotificationBinding((LinearLayout) rootView, firstText, secondText,
          thirdText, progressBar, fourthText, iconImage);
    }
    // getResourceName turns the numeric ID into a readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
