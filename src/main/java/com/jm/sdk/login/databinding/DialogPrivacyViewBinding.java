/*
 * Binds the four TextViews and one LinearLayout of a ConstraintLayout-rooted dialog layout.
 * inflate builds the view tree from one layout resource and hands it to bind. bind looks each
 * child up by ID and constructs the binding only when all five are present. If any is absent it
 * throws and names that ID.
 */
package com.jm.sdk.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPrivacyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textView4;

  private DialogPrivacyViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull LinearLayout linearLayout, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.linearLayout = linearLayout;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent; the caller must attach getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back for bind; with attachToParent true
    // it is then added to parent, which must be non-null.
    View root = inflater.inflate(2131493549, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyViewBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing ID is reported.
    int id;
    missingId: {
      // Some of these ID values also appear in other bindings in this package; lookups stay
      // separate because each binding searches only under its own root.
      id = 2131300589;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131301238;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131301239;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // A child with this ID that is not a LinearLayout causes ClassCastException rather than the
      // missing-view exception.
      id = 2131301240;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131301241;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogPrivacyViewBinding((ConstraintLayout) rootView, textView, textView2,
          textView3, linearLayout, textView4);
    }
    // id still holds the failed lookup's ID; getResourceName converts it to a name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
