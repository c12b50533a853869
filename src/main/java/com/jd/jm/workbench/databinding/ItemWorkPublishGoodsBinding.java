/*
 * Binds a row whose LinearLayout root holds a FrameLayout, an image view, two plain text views and
 * a custom text view. inflate builds the tree, and bind finds the five children by id in a fixed
 * order. The private constructor stores them in final fields, so a returned instance never holds a
 * null child.
 */
package com.jd.jm.workbench.databinding;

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

import com.jm.ui.view.JDTextView;

public final class ItemWorkPublishGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final JDTextView jdTextView;

  @NonNull
  public final TextView textView2;

  private ItemWorkPublishGoodsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull TextView textView1,
      @NonNull JDTextView jdTextView, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.textView1 = textView1;
    this.jdTextView = jdTextView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkPublishGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a root that is not attached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkPublishGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the parent given and false passed, the inflater builds layout params that fit the
    // parent but does not attach the root, so attaching happens at most once, below.
    View root = inflater.inflate(2131494140, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkPublishGoodsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The first null lookup breaks here with id left at that view's value; for example, a missing
    // custom text view leaves id at its fourth value and skips the final text view.
    missingId: {
      id = 2131298266;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131299041;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131304058;
      TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131304825;
      // The cast throws ClassCastException if the view with this id is not the custom text view
      // class.
      JDTextView jdTextView = (JDTextView) ViewBindings.findChildViewById(rootView, id);
      if (jdTextView == null) {
        break missingId;
      }

      id = 2131304840;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      return new ItemWorkPublishGoodsBinding((LinearLayout) rootView, frameLayout, imageView,
          textView1, jdTextView, textView2);
    }
    // Reached only by a break; the resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
