/*
 * Gives typed access to the views of the feedback layout, R.layout.jm_feedback_layout, whose
 * top-level view is a LinearLayout. inflate builds the view tree and optionally adds it to a
 * parent, then passes the root to bind. bind looks up each of the ten required children by id, in
 * a fixed order, and either returns an instance holding final references to all of them or throws
 * if any is absent. Callers read the public fields directly and get the root only through getRoot.
 */
package com.jm.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.feedback.R;

public final class IxsaTraLayoutBinding implements ViewBinding {
  /**
   * Kept private: the root is the view passed to bind, cast to LinearLayout, and callers reach it
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final EditText contentInput;

  /**
   * imageList and picList are two separate RecyclerViews, found under the ids R.id.imageList and
   * R.id.picList.
   */
  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final RadioButton optionYes;

  @NonNull
  public final RadioButton optionNo;

  /**
   * The group that holds the two option buttons; all three views are looked up independently by id
   * rather than through each other.
   */
  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final RecyclerView picList;

  @NonNull
  public final EditText contactInput;

  @NonNull
  public final TextView submitText;

  private IxsaTraLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull TextView hintText, @NonNull EditText contentInput,
      @NonNull RecyclerView imageList, @NonNull RadioButton optionYes,
      @NonNull RadioButton optionNo, @NonNull RadioGroup optionGroup,
      @NonNull RecyclerView picList, @NonNull EditText contactInput,
      @NonNull TextView submitText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.hintText = hintText;
    this.contentInput = contentInput;
    this.imageList = imageList;
    this.optionYes = optionYes;
    this.optionNo = optionNo;
    this.optionGroup = optionGroup;
    this.picList = picList;
    this.contactInput = contactInput;
    this.submitText = submitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IxsaTraLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the inflated root has no parent to build LayoutParams
    // from, so its own layout_* attributes are not applied until it is placed somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IxsaTraLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutParams can be made for it, but attachToRoot stays false so
    // inflate returns the inflated root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.jm_feedback_layout, parent, false);
    // A true attachToParent needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IxsaTraLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its id in id, so a break leaves id holding exactly the first id
    // that was not found. For example, if titleText is found but hintText is not, id is
    // R.id.hintText and the later eight ids are never searched.
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      // findChildViewById returns null when no descendant of rootView has the id; a null here
      // routes to the exception below.
      if (titleText == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.content_input;
      EditText contentInput = ViewBindings.findChildViewById(rootView, id);
      if (contentInput == null) {
        break missingId;
      }

      id = R.id.imageList;
      RecyclerView imageList = ViewBindings.findChildViewById(rootView, id);
      if (imageList == null) {
        break missingId;
      }

      id = R.id.option_yes;
      RadioButton optionYes = ViewBindings.findChildViewById(rootView, id);
      if (optionYes == null) {
        break missingId;
      }

      id = R.id.option_no;
      RadioButton optionNo = ViewBindings.findChildViewById(rootView, id);
      if (optionNo == null) {
        break missingId;
      }

      id = R.id.optionGroup;
      RadioGroup optionGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionGroup == null) {
        break missingId;
      }

      id = R.id.picList;
      RecyclerView picList = ViewBindings.findChildViewById(rootView, id);
      if (picList == null) {
        break missingId;
      }

      id = R.id.contactInput;
      EditText contactInput = ViewBindings.findChildViewById(rootView, id);
      if (contactInput == null) {
        break missingId;
      }

      id = R.id.submitText;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      // Reached only when all ten views were found; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new IxsaTraLayoutBinding((LinearLayout) rootView, titleText, hintText, contentInput,
          imageList, optionYes, optionNo, optionGroup, picList, contactInput, submitText);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
