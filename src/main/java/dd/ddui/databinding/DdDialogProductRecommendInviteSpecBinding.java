/*
 * Gives typed access to a ConstraintLayout root and nine child views of one layout. These are two
 * ImageViews, four TextViews, a RelativeLayout, a QuantityView and a RecyclerView. inflate builds
 * the tree and calls bind. bind checks each child in order, then builds the object through the
 * private constructor or throws, naming the first id that was not found. Once created, every
 * public field is final and non-null.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jd.dd.waiter.v3.widgets.QuantityView;

public final class DdDialogProductRecommendInviteSpecBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * A separate view from firstTextView, secondTextView and thirdTextView. Each of the four is
   * looked up by its own id.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final QuantityView quantityView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  /**
   * Private, so instances exist only through bind, which has null-checked every argument.
   */
  private DdDialogProductRecommendInviteSpecBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView textView, @NonNull ImageView secondImageView,
      @NonNull RelativeLayout relativeLayout, @NonNull QuantityView quantityView,
      @NonNull RecyclerView recyclerView, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView, @NonNull TextView thirdTextView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
    this.secondImageView = secondImageView;
    this.relativeLayout = relativeLayout;
    this.quantityView = quantityView;
    this.recyclerView = recyclerView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdDialogProductRecommendInviteSpecBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root stays detached, and the caller must add it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdDialogProductRecommendInviteSpecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, since attachToRoot is false. Attaching is done by
    // the addView below when requested, and a null parent with attachToParent true throws a
    // NullPointerException there.
    View root = inflater.inflate(2131493153, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdDialogProductRecommendInviteSpecBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id is assigned before each lookup so a break reports the right view. For example, if
      // the first four views are found but the QuantityView is not, the message names that id and
      // the RecyclerView and TextView lookups are skipped.
      id = 2131298841;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131298842;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131298843;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = 2131298844;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = 2131298845;
      // Cast to QuantityView on assignment. A view with this id of another type throws a
      // ClassCastException instead of breaking out.
      QuantityView quantityView = ViewBindings.findChildViewById(rootView, id);
      if (quantityView == null) {
        break missingId;
      }

      id = 2131298846;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131298847;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131298848;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = 2131298849;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      // The root is cast only here, after all nine children are found. A root of another type
      // throws a ClassCastException.
      return new DdDialogProductRecommendInviteSpecBinding((ConstraintLayout) rootView, imageView,
          textView, secondImageView, relativeLayout, quantityView, recyclerView, firstTextView,
          secondTextView, thirdTextView);
    }
    // Converts the id of the missing view into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
