/*
 * Binds a layout with a ConstraintLayout root to an ImageView, a RelativeLayout and two TextViews.
 * bind searches under the given root for each id in turn and builds the holder only if every
 * search succeeds. inflate inflates the layout and then calls bind.
 */
package com.jm.memodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class JmAccountInfoDeregisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  private JmAccountInfoDeregisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView textView1, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.relativeLayout = relativeLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmAccountInfoDeregisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmAccountInfoDeregisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true calls addView on parent, so parent must then be non-null.
    View root = inflater.inflate(2131494396, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmAccountInfoDeregisterBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was not found.
    int id;
    // There are four lookups in order: image, relative layout, then the two texts. A break from
    // any step skips the remaining lookups and the constructor, and id keeps the failed value for
    // the message.
    missingId: {
      id = 2131298396;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131302441;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = 2131303601;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131304267;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // textView1 and textView2 are the results of the third and fourth lookups, passed in that
      // order.
      return new JmAccountInfoDeregisterBinding((ConstraintLayout) rootView, imageView,
          relativeLayout, textView1, textView2);
    }
    // getResourceName turns the failed id into its resource name; it throws
    // Resources.NotFoundException if the id is not in the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
