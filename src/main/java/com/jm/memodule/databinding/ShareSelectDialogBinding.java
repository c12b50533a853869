/*
 * Binds the views of one dialog layout to typed fields. inflate inflates the layout and hands the
 * root to bind, which looks up seven required child views by id and builds the binding from them.
 * If any of these views is absent, bind throws a NullPointerException naming that view's resource.
 * A layout change that drops or renames one of these views therefore fails at bind time rather
 * than later. The root must be a RelativeLayout, because bind casts it.
 */
package com.jm.memodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShareSelectDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView firstDragImageView;

  @NonNull
  public final LinearLayout firstLinearLayout;

  @NonNull
  public final ImageView fourDragImageView;

  @NonNull
  public final ImageView secondDragImageView;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final ImageView thirdDragImageView;

  private ShareSelectDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button actionButton, @NonNull ImageView firstDragImageView,
      @NonNull LinearLayout firstLinearLayout, @NonNull ImageView fourDragImageView,
      @NonNull ImageView secondDragImageView, @NonNull LinearLayout secondLinearLayout,
      @NonNull ImageView thirdDragImageView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.firstDragImageView = firstDragImageView;
    this.firstLinearLayout = firstLinearLayout;
    this.fourDragImageView = fourDragImageView;
    this.secondDragImageView = secondDragImageView;
    this.secondLinearLayout = secondLinearLayout;
    this.thirdDragImageView = thirdDragImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareSelectDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id in id before searching. When a null check breaks out of the block,
    // id still holds the id that was not found, so the message after the block can name it.
    // Lookups run in a fixed order and stop at the first missing view.
    missingId: {
      id = 2131296777;
      LinearLayout firstLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLinearLayout == null) {
        break missingId;
      }

      id = 2131296778;
      ImageView firstDragImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstDragImageView == null) {
        break missingId;
      }

      id = 2131296779;
      ImageView secondDragImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondDragImageView == null) {
        break missingId;
      }

      id = 2131296780;
      LinearLayout secondLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLinearLayout == null) {
        break missingId;
      }

      id = 2131296781;
      ImageView thirdDragImageView = ViewBindings.findChildViewById(rootView, id);
      if (thirdDragImageView == null) {
        break missingId;
      }

      id = 2131296821;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131302454;
      ImageView fourDragImageView = ViewBindings.findChildViewById(rootView, id);
      if (fourDragImageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a RelativeLayout.
      return new ShareSelectDialogBinding((RelativeLayout) rootView, actionButton,
          firstDragImageView, firstLinearLayout, fourDragImageView, secondDragImageView,
          secondLinearLayout, thirdDragImageView);
    }
    // getResourceName turns the numeric id into its resource name for the message, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ShareSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters declared on the XML root are not applied to the
    // inflated view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand when asked. This way the result
    // of inflate is always the layout's own root, which bind expects, rather than the parent.
    View root = inflater.inflate(2131494897, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
