/*
 * Gives typed access to the views of R.layout.jm_me_deregister, whose root is a RelativeLayout.
 * Both inflate overloads end in bind, which finds the five required children by id and either
 * wraps them with the root in a new instance or throws a NullPointerException naming the first id
 * it could not find.
 */
package com.jm.memodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.memodule.R;

public final class JmMeDeregisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * firstLayout and secondLayout are LinearLayouts, found by their own ids independently of the
   * three TextViews.
   */
  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView confirmText;

  private JmMeDeregisterBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
      @NonNull TextView titleText, @NonNull TextView descText, @NonNull TextView confirmText) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.titleText = titleText;
    this.descText = descText;
    this.confirmText = confirmText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmMeDeregisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a root with no parent and leaves it detached; the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmMeDeregisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the RelativeLayout root even
    // when a parent is given; attaching is done separately below.
    View root = inflater.inflate(R.layout.jm_me_deregister, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmMeDeregisterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order firstLayout, secondLayout, titleText, descText, confirmText, and
    // the first null stops the search. If only descText is missing, id ends as R.id.descText and
    // confirmText is not looked up.
    missingId: {
      id = R.id.firstLayout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.secondLayout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.confirmText;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      // Every required view is non-null at this point; the root cast fails with ClassCastException
      // if the layout root is not a RelativeLayout.
      return new JmMeDeregisterBinding((RelativeLayout) rootView, firstLayout, secondLayout,
          titleText, descText, confirmText);
    }
    // id still holds the id that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
