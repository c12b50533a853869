/*
 * Binds a ConstraintLayout-rooted layout that holds an icon, four LinearLayout groups, three
 * TextViews and two JDZhengHeiRegularTextView values, ten children in all. bind resolves them by
 * ID in a fixed order and builds the holder only once all ten are found; otherwise it reports the
 * first absent ID through a NullPointerException. Both inflate overloads end in bind, so a binding
 * obtained either way is fully populated.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.ui.view.JDZhengHeiRegularTextView;

public final class ItemVcDirectMixUnifiedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout layoutA;

  @NonNull
  public final LinearLayout layoutB;

  @NonNull
  public final LinearLayout layoutC;

  @NonNull
  public final LinearLayout layoutD;

  @NonNull
  public final TextView titleA;

  @NonNull
  public final TextView subtitleA;

  /**
   * valueA and valueB are typed as JDZhengHeiRegularTextView, while titleA, subtitleA and titleB
   * are plain TextView; the views under those IDs must match these types.
   */
  @NonNull
  public final JDZhengHeiRegularTextView valueA;

  @NonNull
  public final TextView titleB;

  @NonNull
  public final JDZhengHeiRegularTextView valueB;

  private ItemVcDirectMixUnifiedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull LinearLayout layoutA, @NonNull LinearLayout layoutB,
      @NonNull LinearLayout layoutC, @NonNull LinearLayout layoutD, @NonNull TextView titleA,
      @NonNull TextView subtitleA, @NonNull JDZhengHeiRegularTextView valueA,
      @NonNull TextView titleB, @NonNull JDZhengHeiRegularTextView valueB) {
    this.rootView = rootView;
    this.icon = icon;
    this.layoutA = layoutA;
    this.layoutB = layoutB;
    this.layoutC = layoutC;
    this.layoutD = layoutD;
    this.titleA = titleA;
    this.subtitleA = subtitleA;
    this.valueA = valueA;
    this.titleB = titleB;
    this.valueB = valueB;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVcDirectMixUnifiedBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so the root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVcDirectMixUnifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the layout params only; attaching happens below, and a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(2131494135, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVcDirectMixUnifiedBinding bind(@NonNull View rootView) {
    int id;
    // The lookups stop at the first failure: if icon and layoutA resolve but 2131301133 does not,
    // id is left at 2131301133 and the later eight IDs are never queried.
    missingId: {
      id = 2131299332;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131301057;
      LinearLayout layoutA = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutA == null) {
        break missingId;
      }

      id = 2131301133;
      LinearLayout layoutB = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutB == null) {
        break missingId;
      }

      id = 2131301208;
      LinearLayout layoutC = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutC == null) {
        break missingId;
      }

      id = 2131301862;
      LinearLayout layoutD = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutD == null) {
        break missingId;
      }

      id = 2131304008;
      TextView titleA = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleA == null) {
        break missingId;
      }

      id = 2131304009;
      TextView subtitleA = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleA == null) {
        break missingId;
      }

      id = 2131304323;
      JDZhengHeiRegularTextView valueA =
          (JDZhengHeiRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueA == null) {
        break missingId;
      }

      // The same numeric ID is bound as priceText in ItemStimulateSkuDetailBinding and as amount
      // in ItemTaskItemBinding; here it is bound as titleB.
      id = 2131304825;
      TextView titleB = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleB == null) {
        break missingId;
      }

      id = 2131304861;
      JDZhengHeiRegularTextView valueB =
          (JDZhengHeiRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueB == null) {
        break missingId;
      }

      // The arguments follow the constructor order exactly; reordering fields means keeping this
      // call, the constructor and the assignments in step.
      return new ItemVcDirectMixUnifiedBinding((ConstraintLayout) rootView, icon, layoutA, layoutB,
          layoutC, layoutD, titleA, subtitleA, valueA, titleB, valueB);
    }
    // Only a break reaches this point, so id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
