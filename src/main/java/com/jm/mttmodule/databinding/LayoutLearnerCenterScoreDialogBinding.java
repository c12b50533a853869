/*
 * Binds a RelativeLayout-rooted dialog layout to typed fields for its twenty-one required child
 * views. These are a container and several nested layouts, title and subtitle labels, one input
 * field, five icons and six value labels. Callers either use an inflate overload, which always
 * ends in bind, or pass an already inflated view to bind directly. bind resolves every child
 * before any object exists, so a caller gets either a binding with every field set or an exception
 * naming the first absent view.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.mttmodule.R;

/**
 * Fields are final and set only in the private constructor, so one instance keeps pointing at the
 * same view tree; inflating again yields a separate instance over new views.
 */
public final class LayoutLearnerCenterScoreDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final LinearLayout itemLayout;
  @NonNull
  public final LinearLayout bottomLayout;
  @NonNull
  public final ConstraintLayout constraintContainer;
  @NonNull
  public final EditText inputEdit;
  /**
   * The five icons and six value labels are filled from ids numbered 1 to 5 and 1 to 6 in the same
   * order, so the index in each field name matches the index in its layout id.
   */
  @NonNull
  public final ImageView imageIcon1;
  @NonNull
  public final ImageView imageIcon2;
  @NonNull
  public final ImageView imageIcon3;
  @NonNull
  public final ImageView imageIcon4;
  @NonNull
  public final ImageView imageIcon5;
  @NonNull
  public final TextView textValue1;
  @NonNull
  public final TextView textValue2;
  @NonNull
  public final TextView textValue3;
  @NonNull
  public final TextView textValue4;
  @NonNull
  public final TextView textValue5;
  @NonNull
  public final TextView textValue6;
  @NonNull
  public final LinearLayout layoutExtra1;
  @NonNull
  public final LinearLayout layoutExtra2;
  @NonNull
  public final LinearLayout layoutExtra3;

  /**
   * Private, so instances come only from bind, which passes each view after its null check;
   * neighbouring parameters often share a type, so reordering them would still compile but swap
   * views.
   */
  private LayoutLearnerCenterScoreDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull LinearLayout itemLayout, @NonNull LinearLayout bottomLayout,
      @NonNull ConstraintLayout constraintContainer, @NonNull EditText inputEdit,
      @NonNull ImageView imageIcon1, @NonNull ImageView imageIcon2, @NonNull ImageView imageIcon3,
      @NonNull ImageView imageIcon4, @NonNull ImageView imageIcon5, @NonNull TextView textValue1,
      @NonNull TextView textValue2, @NonNull TextView textValue3, @NonNull TextView textValue4,
      @NonNull TextView textValue5, @NonNull TextView textValue6, @NonNull LinearLayout layoutExtra1,
      @NonNull LinearLayout layoutExtra2, @NonNull LinearLayout layoutExtra3) {
    this.rootView = rootView;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.itemLayout = itemLayout;
    this.bottomLayout = bottomLayout;
    this.constraintContainer = constraintContainer;
    this.inputEdit = inputEdit;
    this.imageIcon1 = imageIcon1;
    this.imageIcon2 = imageIcon2;
    this.imageIcon3 = imageIcon3;
    this.imageIcon4 = imageIcon4;
    this.imageIcon5 = imageIcon5;
    this.textValue1 = textValue1;
    this.textValue2 = textValue2;
    this.textValue3 = textValue3;
    this.textValue4 = textValue4;
    this.textValue5 = textValue5;
    this.textValue6 = textValue6;
    this.layoutExtra1 = layoutExtra1;
    this.layoutExtra2 = layoutExtra2;
    this.layoutExtra3 = layoutExtra3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the layout_
   * attributes on the XML root are not applied until the view is added somewhere later.
   */
  @NonNull
  public static LayoutLearnerCenterScoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLearnerCenterScoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater create LayoutParams of the
    // parent's type from the root's layout_ attributes, while attaching is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.layout_learner_center_score_dialog, parent, false);
    // When attachToParent is true the parent must be non-null, since it is used here without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a bind failure leaves the new root already added to the
    // parent.
    return bind(root);
  }

  /**
   * The root itself is never matched: findChildViewById returns null for a non-ViewGroup root and
   * otherwise searches only its children's subtrees, so each id must sit on a descendant.
   */
  @NonNull
  public static LayoutLearnerCenterScoreDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // id is declared outside the labeled block so that, after any break, it still holds the id
    // whose lookup just failed.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.item_layout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.constraint_container;
      ConstraintLayout constraintContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintContainer == null) {
        break missingId;
      }

      id = R.id.input_edit;
      EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.image_icon_1;
      ImageView imageIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon1 == null) {
        break missingId;
      }

      id = R.id.image_icon_2;
      ImageView imageIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon2 == null) {
        break missingId;
      }

      id = R.id.image_icon_3;
      ImageView imageIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon3 == null) {
        break missingId;
      }

      id = R.id.image_icon_4;
      ImageView imageIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon4 == null) {
        break missingId;
      }

      id = R.id.image_icon_5;
      ImageView imageIcon5 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon5 == null) {
        break missingId;
      }

      id = R.id.text_value_1;
      TextView textValue1 = ViewBindings.findChildViewById(rootView, id);
      if (textValue1 == null) {
        break missingId;
      }

      id = R.id.text_value_2;
      TextView textValue2 = ViewBindings.findChildViewById(rootView, id);
      if (textValue2 == null) {
        break missingId;
      }

      id = R.id.text_value_3;
      TextView textValue3 = ViewBindings.findChildViewById(rootView, id);
      if (textValue3 == null) {
        break missingId;
      }

      id = R.id.text_value_4;
      TextView textValue4 = ViewBindings.findChildViewById(rootView, id);
      if (textValue4 == null) {
        break missingId;
      }

      id = R.id.text_value_5;
      TextView textValue5 = ViewBindings.findChildViewById(rootView, id);
      if (textValue5 == null) {
        break missingId;
      }

      id = R.id.text_value_6;
      TextView textValue6 = ViewBindings.findChildViewById(rootView, id);
      if (textValue6 == null) {
        break missingId;
      }

      id = R.id.layout_extra_1;
      LinearLayout layoutExtra1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtra1 == null) {
        break missingId;
      }

      id = R.id.layout_extra_2;
      LinearLayout layoutExtra2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtra2 == null) {
        break missingId;
      }

      id = R.id.layout_extra_3;
      LinearLayout layoutExtra3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtra3 == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed; the RelativeLayout cast is the last
      // check.
      return new LayoutLearnerCenterScoreDialogBinding((RelativeLayout) rootView, container,
          titleText, subtitleText, itemLayout, bottomLayout, constraintContainer, inputEdit,
          imageIcon1, imageIcon2, imageIcon3, imageIcon4, imageIcon5, textValue1, textValue2,
          textValue3, textValue4, textValue5, textValue6, layoutExtra1, layoutExtra2, layoutExtra3);
    }
    // For example, if container and title_text resolve but subtitle_text does not, id holds
    // R.id.subtitle_text and the message ends in id/subtitle_text, in the package:type/entry form
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; no instance is constructed on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
