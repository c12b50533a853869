/*
 * Resolves eleven child views of a dialog layout and keeps them in final fields: text views, an
 * inner ConstraintLayout, an EditText, an ImageView and two plain Views. Both inflate overloads
 * build the tree from one layout resource and pass its root to bind. bind looks each child up by
 * ID in a fixed order and stops at the first one missing. Only a complete set reaches the private
 * constructor; otherwise an exception names the missing ID.
 */
package com.jm.sdk.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogOneKeyVoiceCodeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  /**
   * A nested layout found among the root's descendants, distinct from the ConstraintLayout
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  /**
   * view and view2 are typed only as View, so their lookups accept a child of any class with those
   * IDs and never fail on a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  /**
   * The argument order must match the call in bind; several slots are TextView, so swapping two
   * would still compile but bind the wrong children.
   */
  private DialogOneKeyVoiceCodeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView, @NonNull TextView textView2,
      @NonNull ConstraintLayout constraintLayout, @NonNull EditText editText,
      @NonNull ImageView imageView, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull View view,
      @NonNull View view2) {
    this.rootView = rootView;
    this.textView = textView;
    this.textView2 = textView2;
    this.constraintLayout = constraintLayout;
    this.editText = editText;
    this.imageView = imageView;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.view = view;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent; the caller is responsible for attaching getRoot().
   */
  @NonNull
  public static DialogOneKeyVoiceCodeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOneKeyVoiceCodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's root itself; when attachToParent is
    // true the root is added to parent next, which then must be non-null.
    View root = inflater.inflate(2131493545, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOneKeyVoiceCodeViewBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing ID is reported.
    int id;
    missingId: {
      // The order of lookups decides which ID is reported: with textView2 and view2 both absent,
      // the exception names textView2's ID and the later lookups never run.
      id = 2131296784;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131296826;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131297404;
      // findChildViewById checks only descendants, so this succeeds only for a nested child with
      // this ID, never for the root itself.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = 2131298108;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = 2131299166;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131304093;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131304135;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131304175;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131304825;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = 2131305094;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = 2131305175;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root is cast here, so a root of another class throws ClassCastException after all
      // children were found.
      return new DialogOneKeyVoiceCodeViewBinding((ConstraintLayout) rootView, textView, textView2,
          constraintLayout, editText, imageView, textView3, textView4, textView5, textView6, view,
          view2);
    }
    // id holds whichever lookup failed; getResourceName turns it into a readable resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
