/*
 * Holds typed references to thirteen child views of one inflated layout whose root is a
 * LinearLayout, so callers read them as fields instead of searching by id each time. Both inflate
 * overloads build the view tree and pass it to bind, and bind can also be called directly on a
 * tree that was inflated elsewhere. bind looks up each child, fails on the first one that is
 * absent, and otherwise hands them all to the private constructor. Every reference is final and
 * set once, so a binding object belongs to exactly one view tree.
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

public final class DdFragmentMyRedPacketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView context;

  @NonNull
  public final ImageView count;

  @NonNull
  public final TextView itemCount;

  @NonNull
  public final ImageView itemImg;

  @NonNull
  public final TextView itemPrice;

  @NonNull
  public final ImageView left;

  @NonNull
  public final TextView mTextView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView titileStr;

  /**
   * Parameters arrive in the order bind looks the views up, not in field order. Several share a
   * type, so swapping two TextView arguments in bind's call would still compile and silently cross
   * the fields; keep both lists aligned when adding a view.
   */
  private DdFragmentMyRedPacketBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull ImageView arrow, @NonNull ImageView count, @NonNull TextView context,
      @NonNull ImageView itemImg, @NonNull TextView itemCount, @NonNull TextView itemPrice,
      @NonNull RelativeLayout content, @NonNull TextView mTextView, @NonNull TextView name,
      @NonNull TextView time, @NonNull TextView titileStr, @NonNull ImageView left) {
    this.rootView = rootView;
    this.amount = amount;
    this.arrow = arrow;
    this.content = content;
    this.context = context;
    this.count = count;
    this.itemCount = itemCount;
    this.itemImg = itemImg;
    this.itemPrice = itemPrice;
    this.left = left;
    this.mTextView = mTextView;
    this.name = name;
    this.time = time;
    this.titileStr = titileStr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdFragmentMyRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdFragmentMyRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build layout params for the root.
    // Attaching is always false here and done by hand below, so attachToParent set to true
    // requires a non-null parent.
    View root = inflater.inflate(2131493208, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has already been added, so a missing child throws while the root
    // stays inside parent.
    return bind(root);
  }

  @NonNull
  public static DdFragmentMyRedPacketBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the resource of the view
    // that was not found. Reaching the return means every lookup succeeded.
    missingId: {
      id = 2131301769;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = 2131301770;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = 2131301771;
      ImageView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = 2131301772;
      TextView context = ViewBindings.findChildViewById(rootView, id);
      if (context == null) {
        break missingId;
      }

      id = 2131301774;
      ImageView itemImg = ViewBindings.findChildViewById(rootView, id);
      if (itemImg == null) {
        break missingId;
      }

      id = 2131301775;
      TextView itemCount = ViewBindings.findChildViewById(rootView, id);
      if (itemCount == null) {
        break missingId;
      }

      id = 2131301776;
      TextView itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      id = 2131301777;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131301778;
      TextView mTextView = ViewBindings.findChildViewById(rootView, id);
      if (mTextView == null) {
        break missingId;
      }

      id = 2131301779;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = 2131301780;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = 2131301781;
      TextView titileStr = ViewBindings.findChildViewById(rootView, id);
      if (titileStr == null) {
        break missingId;
      }

      id = 2131301782;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      // The cast assumes the bound root is a LinearLayout. A tree with another root type throws
      // ClassCastException here, after all children were found.
      return new DdFragmentMyRedPacketBinding((LinearLayout) rootView, amount, arrow, count,
          context, itemImg, itemCount, itemPrice, content, mTextView, name, time, titileStr, left);
    }
    // getResourceName turns the numeric id into a readable name for the message. Throwing instead
    // of returning null keeps the @NonNull return contract.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
