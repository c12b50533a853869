/*
 * Gives typed access to a LinearLayout root and twelve child views of one layout. The children
 * include two ProductCompareView and two ProductSmallDetailView instances. inflate builds the tree
 * and delegates to bind. bind checks each required child in a fixed order, then either builds the
 * object through the private constructor or throws, naming the first id it could not find. The
 * root is exposed twice, privately through getRoot and publicly as contentLayout, and both refer
 * to the same view.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jd.dd.waiter.ui.widget.ProductCompareView;
import jd.dd.waiter.ui.widget.ProductSmallDetailView;

public final class DdDialogProductComparisonSeeAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a child view. bind fills this field by casting the root itself, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final ProductCompareView firstCompareView;

  @NonNull
  public final ProductCompareView secondCompareView;

  @NonNull
  public final ProductSmallDetailView firstDetailView;

  @NonNull
  public final ProductSmallDetailView secondDetailView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  /**
   * Private, so bind is the only way to create an instance. Every argument has already passed a
   * null check by the time it gets here.
   */
  private DdDialogProductComparisonSeeAllBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ImageView firstImageView,
      @NonNull ImageView secondImageView, @NonNull LinearLayout secondLinearLayout,
      @NonNull ProductCompareView firstCompareView, @NonNull ProductCompareView secondCompareView,
      @NonNull ProductSmallDetailView firstDetailView,
      @NonNull ProductSmallDetailView secondDetailView, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView,
      @NonNull TextView thirdTextView, @NonNull TextView fourthTextView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.secondLinearLayout = secondLinearLayout;
    this.firstCompareView = firstCompareView;
    this.secondCompareView = secondCompareView;
    this.firstDetailView = firstDetailView;
    this.secondDetailView = secondDetailView;
    this.relativeLayout = relativeLayout;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdDialogProductComparisonSeeAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching. The caller is responsible for placing the
    // returned root in a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdDialogProductComparisonSeeAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout params. The explicit addView below
    // does the attaching. Calling this with attachToParent true and a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(2131493151, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdDialogProductComparisonSeeAllBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any child lookup. A root that is not a LinearLayout throws a
      // ClassCastException at once, even if required children are also missing.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = 2131299171;
      ImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = 2131299448;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = 2131301160;
      LinearLayout secondLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLinearLayout == null) {
        break missingId;
      }

      id = 2131302016;
      // Each result is cast to the declared type on assignment. If a view with this id exists but
      // is not a ProductCompareView, a ClassCastException is thrown instead of the missing-view
      // error.
      ProductCompareView firstCompareView = ViewBindings.findChildViewById(rootView, id);
      if (firstCompareView == null) {
        break missingId;
      }

      id = 2131302017;
      ProductCompareView secondCompareView = ViewBindings.findChildViewById(rootView, id);
      if (secondCompareView == null) {
        break missingId;
      }

      // Only the first missing view in this sequence is reported. For example, if both detail
      // views and the RelativeLayout are absent, the message names the id set just before this
      // lookup. The lookups after it do not run.
      id = 2131302587;
      ProductSmallDetailView firstDetailView = ViewBindings.findChildViewById(rootView, id);
      if (firstDetailView == null) {
        break missingId;
      }

      id = 2131302588;
      ProductSmallDetailView secondDetailView = ViewBindings.findChildViewById(rootView, id);
      if (secondDetailView == null) {
        break missingId;
      }

      id = 2131302628;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = 2131304044;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131304045;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = 2131304046;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = 2131304606;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      // The first two arguments are the same root view, once as the private root and once as the
      // public contentLayout.
      return new DdDialogProductComparisonSeeAllBinding((LinearLayout) rootView, contentLayout,
          firstImageView, secondImageView, secondLinearLayout, firstCompareView, secondCompareView,
          firstDetailView, secondDetailView, relativeLayout, firstTextView, secondTextView,
          thirdTextView, fourthTextView);
    }
    // getResourceName turns the numeric id into its resource name so the message is readable. The
    // label and this local share a name, which Java allows because labels live in their own
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
