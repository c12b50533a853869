/*
 * Keeps typed references to the views of one inflated layout with a LinearLayout root: a title, a
 * picture, and price, original-price and sales texts. Both inflate overloads end in bind, which
 * can also wrap a view inflated elsewhere. bind resolves all five children before the private
 * constructor runs, so a returned instance never holds a null field.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DdItemGoodsModuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView salesText;

  private DdItemGoodsModuleBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull ImageView picture, @NonNull TextView priceText,
      @NonNull TextView originalPriceText, @NonNull TextView salesText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.picture = picture;
    this.priceText = priceText;
    this.originalPriceText = originalPriceText;
    this.salesText = salesText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdItemGoodsModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdItemGoodsModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false because LayoutInflater would return the parent rather than the new root
    // if it attached itself; the parent still supplies layout params for the root.
    View root = inflater.inflate(2131493297, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdItemGoodsModuleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out with id still holding the ID just tried, so a missing picture is
    // reported by the picture ID even though titleText was already found.
    missingId: {
      id = 2131298258;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131298400;
      ImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = 2131302927;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131302928;
      TextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceText == null) {
        break missingId;
      }

      id = 2131303554;
      TextView salesText = ViewBindings.findChildViewById(rootView, id);
      if (salesText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException at this
      // cast.
      return new DdItemGoodsModuleBinding((LinearLayout) rootView, titleText, picture, priceText,
          originalPriceText, salesText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
