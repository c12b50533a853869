/*
 * Binds the view_nps layout to typed fields. inflate inflates the layout and passes its root to
 * bind. bind looks up 31 child views by id in a fixed order, then either builds an instance
 * holding all of them or throws a NullPointerException naming the first id it could not find. The
 * root must be a RelativeLayout and is returned by getRoot; every other field is a child view
 * found under it. Instances do not change once built, since every field is final and set only by
 * the private constructor.
 */
package com.jd.obdanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.obdanor.R;

public final class ViewNpsBinding implements ViewBinding {
  /**
   * The layout's root, kept as the RelativeLayout that bind casts it to. getRoot returns it; the
   * other fields are the children found beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below holds the child with the matching id in view_nps. bind never passes
   * any of them as null, so callers may use them without checks.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final View topDivider;

  /**
   * The only EditText in the layout, looked up by R.id.input_text.
   */
  @NonNull
  public final EditText inputText;

  @NonNull
  public final View middleDivider;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final View bottomDivider;

  /**
   * Typed as NestedScrollView, so the view at R.id.scroll_view must be one.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final View footerDivider;

  /**
   * One of two RecyclerView fields: listView comes from R.id.list_view and optionList from
   * R.id.option_list.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RecyclerView optionList;

  @NonNull
  public final ConstraintLayout panelLayout;

  @NonNull
  public final RelativeLayout dialogLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final TextView answerText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView footerText;

  /**
   * Plain View found at R.id.empty_view, the last lookup bind makes.
   */
  @NonNull
  public final View emptyView;

  /**
   * Private, so instances come only from bind after all 31 children have been found. It stores the
   * arguments as given and checks nothing itself.
   */
  private ViewNpsBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout contentLayout,
      @NonNull LinearLayout linearLayout, @NonNull ConstraintLayout bottomLayout,
      @NonNull View topDivider, @NonNull EditText inputText, @NonNull View middleDivider,
      @NonNull ImageView leftIcon, @NonNull ImageView rightIcon,
      @NonNull ConstraintLayout cardLayout, @NonNull View bottomDivider,
      @NonNull NestedScrollView scrollView, @NonNull RelativeLayout headerLayout,
      @NonNull View footerDivider, @NonNull RecyclerView listView, @NonNull RecyclerView optionList,
      @NonNull ConstraintLayout panelLayout, @NonNull RelativeLayout dialogLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView descriptionText, @NonNull TextView scoreText, @NonNull TextView hintText,
      @NonNull TextView tipText, @NonNull TextView questionText, @NonNull TextView answerText,
      @NonNull TextView labelText, @NonNull TextView valueText, @NonNull TextView footerText,
      @NonNull View emptyView) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.contentLayout = contentLayout;
    this.linearLayout = linearLayout;
    this.bottomLayout = bottomLayout;
    this.topDivider = topDivider;
    this.inputText = inputText;
    this.middleDivider = middleDivider;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.cardLayout = cardLayout;
    this.bottomDivider = bottomDivider;
    this.scrollView = scrollView;
    this.headerLayout = headerLayout;
    this.footerDivider = footerDivider;
    this.listView = listView;
    this.optionList = optionList;
    this.panelLayout = panelLayout;
    this.dialogLayout = dialogLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.scoreText = scoreText;
    this.hintText = hintText;
    this.tipText = tipText;
    this.questionText = questionText;
    this.answerText = answerText;
    this.labelText = labelText;
    this.valueText = valueText;
    this.footerText = footerText;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNpsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container-specific layout parameters until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the parent only supplies layout parameters for the
    // root; attaching happens separately below.
    View root = inflater.inflate(R.layout.view_nps, parent, false);
    // An attachToParent of true needs a non-null parent, since parent.addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child is reported only after the root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ViewNpsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup breaks out of this block on the first null; the return at the end of the block
    // runs only when all 31 succeed. The label shares its name with the String below, which Java
    // allows because labels and variables are kept apart.
    missingId: {
      id = R.id.button;
      // findChildViewById searches below rootView and is typed to the receiving variable. A view
      // of the wrong class at this id therefore throws ClassCastException here instead of being
      // reported as missing.
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.input_text;
      // Lookups run in field order, so when several ids are absent only the earliest is reported.
      // For example, if input_text and scroll_view are both missing, the message names input_text.
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.middle_divider;
      View middleDivider = ViewBindings.findChildViewById(rootView, id);
      if (middleDivider == null) {
        break missingId;
      }

      id = R.id.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.card_layout;
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.footer_divider;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.option_list;
      RecyclerView optionList = ViewBindings.findChildViewById(rootView, id);
      if (optionList == null) {
        break missingId;
      }

      id = R.id.panel_layout;
      ConstraintLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

      id = R.id.dialog_layout;
      RelativeLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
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

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.score_text;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.question_text;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.answer_text;
      TextView answerText = ViewBindings.findChildViewById(rootView, id);
      if (answerText == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      // Last of the 31 checks; reaching the constructor below means every field has a non-null
      // view.
      if (emptyView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all children are found. A root of
      // another type throws ClassCastException instead of the missing-id error.
      return new ViewNpsBinding((RelativeLayout) rootView, button, container, contentLayout,
          linearLayout, bottomLayout, topDivider, inputText, middleDivider, leftIcon, rightIcon,
          cardLayout, bottomDivider, scrollView, headerLayout, footerDivider, listView, optionList,
          panelLayout, dialogLayout, titleText, subtitleText, descriptionText, scoreText, hintText,
          tipText, questionText, answerText, labelText, valueText, footerText, emptyView);
    }
    // getResourceName turns the failing id into its full "package:type/entry" name, for example
    // ending in "id/empty_view" when the last lookup fails. An id with no resource name would
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException carrying that name, and no binding is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
