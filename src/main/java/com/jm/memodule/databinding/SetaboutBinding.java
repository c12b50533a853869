/*
 * Binds a layout rooted at a ScrollView that holds nineteen required children: two
 * ConstraintLayouts, four ImageViews, four LinearLayouts, three RelativeLayouts and six TextViews,
 * each exposed as a final field. Either inflate overload creates the tree and passes the root to
 * bind. bind looks up every child in turn and constructs the binding only when all are found. The
 * first absent child stops the search with a NullPointerException naming its resource, and a root
 * that is not a ScrollView fails the final cast.
 */
package com.jm.memodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SetaboutBinding implements ViewBinding {
  /**
   * The ScrollView root is held privately and reached through getRoot(); every other field is a
   * descendant found by id.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Like every child field, this is never null once constructed, because bind refuses to build the
   * object if any lookup fails.
   */
  @NonNull
  public final ConstraintLayout firstLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final RelativeLayout firstPanel;

  @NonNull
  public final RelativeLayout secondPanel;

  @NonNull
  public final RelativeLayout thirdPanel;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final TextView fifthLabel;

  @NonNull
  public final TextView sixthLabel;

  /**
   * Declared last and looked up last, so reaching its lookup means the eighteen earlier children
   * were all found.
   */
  @NonNull
  public final LinearLayout lastRow;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private SetaboutBinding(@NonNull ScrollView rootView, @NonNull ConstraintLayout firstLayout,
      @NonNull ImageView firstImage, @NonNull ConstraintLayout secondLayout,
      @NonNull ImageView secondImage, @NonNull ImageView thirdImage, @NonNull ImageView fourthImage,
      @NonNull LinearLayout firstRow, @NonNull LinearLayout secondRow,
      @NonNull LinearLayout thirdRow, @NonNull RelativeLayout firstPanel,
      @NonNull RelativeLayout secondPanel, @NonNull RelativeLayout thirdPanel,
      @NonNull TextView firstLabel, @NonNull TextView secondLabel, @NonNull TextView thirdLabel,
      @NonNull TextView fourthLabel, @NonNull TextView fifthLabel, @NonNull TextView sixthLabel,
      @NonNull LinearLayout lastRow) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.firstImage = firstImage;
    this.secondLayout = secondLayout;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
    this.thirdPanel = thirdPanel;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.sixthLabel = sixthLabel;
    this.lastRow = lastRow;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SetaboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no container layout params, so the caller must attach getRoot()
    // to show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetaboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params; attaching happens in the next
    // step so the view never gets two parents.
    View root = inflater.inflate(2131495038, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, despite the
      // @Nullable mark.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetaboutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by resource name.
    int id;
    missingId: {
      // Lookups follow field order, so when several children are absent only the earliest is
      // reported: if secondImage and fifthLabel were both missing, the message names secondImage
      // and fifthLabel is never searched.
      id = 2131296939;
      ConstraintLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131296940;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131297403;
      ConstraintLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131299292;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131299401;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = 2131299537;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      // The lookup's type comes from the declared variable, so a view found under this id that is
      // not a LinearLayout causes a ClassCastException rather than the missing-view report.
      id = 2131301091;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = 2131301092;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = 2131301093;
      LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = 2131302593;
      RelativeLayout firstPanel = ViewBindings.findChildViewById(rootView, id);
      if (firstPanel == null) {
        break missingId;
      }

      id = 2131302594;
      RelativeLayout secondPanel = ViewBindings.findChildViewById(rootView, id);
      if (secondPanel == null) {
        break missingId;
      }

      id = 2131302595;
      RelativeLayout thirdPanel = ViewBindings.findChildViewById(rootView, id);
      if (thirdPanel == null) {
        break missingId;
      }

      // TextViews are found through findChildViewById like the containers, so a label nested
      // inside one of the rows or panels above is still found.
      id = 2131303950;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = 2131304026;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = 2131304085;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = 2131304122;
      TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = 2131304534;
      TextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }

      id = 2131304922;
      TextView sixthLabel = ViewBindings.findChildViewById(rootView, id);
      if (sixthLabel == null) {
        break missingId;
      }

      id = 2131305172;
      LinearLayout lastRow = ViewBindings.findChildViewById(rootView, id);
      if (lastRow == null) {
        break missingId;
      }

      // All lookups have passed by now, so the ScrollView cast is the last check; a layout with
      // both a missing child and a different root type reports the missing child.
      return new SetaboutBinding((ScrollView) rootView, firstLayout, firstImage, secondLayout,
          secondImage, thirdImage, fourthImage, firstRow, secondRow, thirdRow, firstPanel,
          secondPanel, thirdPanel, firstLabel, secondLabel, thirdLabel, fourthLabel, fifthLabel,
          sixthLabel, lastRow);
    }
    // id holds the value assigned just before the failed lookup, which is what makes the name
    // match the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
