/*
 * Binds the item_workbench_shop_data layout. inflate builds the view tree from that layout, and
 * bind looks up ten named descendants and keeps them in final fields, so callers reach each view
 * without searching again. Both inflate overloads end in bind, so every instance comes from a tree
 * whose root is a RelativeLayout and which contains every required ID. The first absent ID stops
 * the search and raises an exception naming that ID.
 */
package com.jd.jm.workbench.databinding;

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

import com.jd.jm.workbench.R;
import com.jm.ui.view.JDZhengHeiRegularTextView;

public final class ItemWorkbenchShopDataBinding implements ViewBinding {
  /**
   * Outermost view of the bound tree, and the only view getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView imgHb;

  @NonNull
  public final RelativeLayout layoutLeft;

  @NonNull
  public final TextView titleText;

  /**
   * valueText, verticalText and verticalUnity have the com.jm.ui.view JDZhengHeiRegularTextView
   * type, so their lookups cast to it; a plain TextView under these IDs would fail with
   * ClassCastException.
   */
  @NonNull
  public final JDZhengHeiRegularTextView valueText;

  @NonNull
  public final JDZhengHeiRegularTextView verticalText;

  @NonNull
  public final JDZhengHeiRegularTextView verticalUnity;

  @NonNull
  public final LinearLayout verticalLayout;

  /**
   * Private so that instances exist only through bind, which has already checked every argument
   * for null.
   */
  private ItemWorkbenchShopDataBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerLayout,
      @NonNull RelativeLayout contentLayout, @NonNull ImageView iconImage, @NonNull ImageView imgHb,
      @NonNull RelativeLayout layoutLeft, @NonNull TextView titleText,
      @NonNull JDZhengHeiRegularTextView valueText,
      @NonNull JDZhengHeiRegularTextView verticalText,
      @NonNull JDZhengHeiRegularTextView verticalUnity,
      @NonNull LinearLayout verticalLayout) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.imgHb = imgHb;
    this.layoutLeft = layoutLeft;
    this.titleText = titleText;
    this.valueText = valueText;
    this.verticalText = verticalText;
    this.verticalUnity = verticalUnity;
    this.verticalLayout = verticalLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkbenchShopDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkbenchShopDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater take layout parameters
    // from the parent without adding the view. The add happens below, so bind always receives the
    // layout's root rather than the parent.
    View root = inflater.inflate(R.layout.item_workbench_shop_data, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkbenchShopDataBinding bind(@NonNull View rootView) {
    // id holds the ID of the lookup in progress, so after a break it names the view that was
    // missing.
    int id;
    // The labeled block works as a forward jump: each failed lookup breaks out to the shared error
    // path below, and only a full set of views reaches the return inside it.
    missingId: {
      id = R.id.container_layout;
      // findChildViewById searches below rootView, not rootView itself, and returns null when
      // nothing matches.
      RelativeLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.icon_Image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.img_hb;
      ImageView imgHb = ViewBindings.findChildViewById(rootView, id);
      if (imgHb == null) {
        break missingId;
      }

      id = R.id.layout_left;
      RelativeLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      // Example: if container_layout through layout_left are found but title_text is absent, the
      // break leaves id at R.id.title_text and the exception names that ID.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.value_text;
      JDZhengHeiRegularTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.vertical_text;
      JDZhengHeiRegularTextView verticalText = ViewBindings.findChildViewById(rootView, id);
      if (verticalText == null) {
        break missingId;
      }

      id = R.id.vertical_unity;
      JDZhengHeiRegularTextView verticalUnity = ViewBindings.findChildViewById(rootView, id);
      if (verticalUnity == null) {
        break missingId;
      }

      id = R.id.vertical_layout;
      LinearLayout verticalLayout = ViewBindings.findChildViewById(rootView, id);
      if (verticalLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemWorkbenchShopDataBinding((RelativeLayout) rootView, containerLayout,
          contentLayout, iconImage, imgHb, layoutLeft, titleText, valueText, verticalText,
          verticalUnity, verticalLayout);
    }
    // getResourceName turns the integer ID into its package:type/name string for the message; it
    // throws Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
