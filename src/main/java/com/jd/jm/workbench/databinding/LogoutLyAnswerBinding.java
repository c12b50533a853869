/*
 * Holds typed references into the view tree of the logout_ly_answer layout, whose root must be a
 * RelativeLayout. Both inflate overloads build the tree and pass its root to bind, and bind can
 * also wrap a tree inflated elsewhere. bind searches under the root for 29 ids in a fixed order
 * and reuses the root itself for lySubmitContentTrue. It calls the private constructor only when
 * every search has succeeded; otherwise it throws, naming the first id that was absent. The fields
 * are final, so they keep pointing at the views found at bind time even if the tree is edited
 * later.
 */
package com.jd.jm.workbench.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jm.workbench.R;
import com.jd.jmworkstation.view.BubbleLayout;
import com.jm.ui.ShadowLayout;

public final class LogoutLyAnswerBinding implements ViewBinding {
  /**
   * The view bind received, narrowed to RelativeLayout; getRoot exposes it, and
   * lySubmitContentTrue refers to this same instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and set once by the constructor. Its declared type is the cast
   * target of bind's generic lookup, so the view in the layout must be that class or a subclass,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout answerButton;

  @NonNull
  public final TextView answerTitle;

  @NonNull
  public final ShadowLayout content;

  @NonNull
  public final EditText etActualUnloadingNum;

  @NonNull
  public final RecyclerView exceptionNumBtns;

  @NonNull
  public final TextView hintActualUnloadingNum;

  @NonNull
  public final BubbleLayout itemData;

  @NonNull
  public final RelativeLayout logoutContent;

  @NonNull
  public final EditText logoutInput;

  @NonNull
  public final ImageView lyStartPoint;

  @NonNull
  public final ImageView lyStartPointInterval;

  @NonNull
  public final ImageView lyStartPointTwoInterval;

  @NonNull
  public final ImageView lyStartPointTwoIntervalSpace;

  @NonNull
  public final RelativeLayout lySubmitContent;

  @NonNull
  public final LinearLayout lySubmitContentBtn;

  @NonNull
  public final RelativeLayout lySubmitContentFalse;

  @NonNull
  public final LinearLayout lySubmitContentFalseBtn;

  /**
   * Not found by id: bind stores the root here, so changing this view's visibility, padding or
   * children acts on the whole tree of the binding.
   */
  @NonNull
  public final RelativeLayout lySubmitContentTrue;

  @NonNull
  public final LinearLayout lySubmitContentTrueBtn;

  @NonNull
  public final ConstraintLayout mContent;

  /**
   * bind finds this view with a literal integer id rather than an R.id field, so renaming the view
   * in the layout is not caught at compile time; a mismatch shows up only as bind's runtime
   * exception.
   */
  @NonNull
  public final RecyclerView middleContent;

  @NonNull
  public final RelativeLayout submitContent;

  @NonNull
  public final TextView tvLabelText1;

  @NonNull
  public final TextView tvLabelText2;

  @NonNull
  public final TextView tvLabelTextSpaceInterval;

  @NonNull
  public final TextView tvLabelTextSpaceIntervalPoint;

  @NonNull
  public final TextView tvLabelTextSpaceIntervalSpace;

  @NonNull
  public final TextView tvLabelTextSpacePoint;

  @NonNull
  public final TextView tvLabelTextSpacePointSpace;

  @NonNull
  public final LinearLayout unloadingText;

  /**
   * Called only from bind after all lookups have passed; it copies the references into fields
   * without checking them. Many neighbouring parameters share a type, such as the runs of
   * ImageView and TextView, so a swapped argument would still compile but wire a field to the
   * wrong view.
   */
  private LogoutLyAnswerBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout answerButton,
      @NonNull TextView answerTitle, @NonNull ShadowLayout content,
      @NonNull EditText etActualUnloadingNum, @NonNull RecyclerView exceptionNumBtns,
      @NonNull TextView hintActualUnloadingNum, @NonNull BubbleLayout itemData,
      @NonNull RelativeLayout logoutContent, @NonNull EditText logoutInput,
      @NonNull ImageView lyStartPoint, @NonNull ImageView lyStartPointInterval,
      @NonNull ImageView lyStartPointTwoInterval,
      @NonNull ImageView lyStartPointTwoIntervalSpace, @NonNull RelativeLayout lySubmitContent,
      @NonNull LinearLayout lySubmitContentBtn, @NonNull RelativeLayout lySubmitContentFalse,
      @NonNull LinearLayout lySubmitContentFalseBtn, @NonNull RelativeLayout lySubmitContentTrue,
      @NonNull LinearLayout lySubmitContentTrueBtn, @NonNull ConstraintLayout mContent,
      @NonNull RecyclerView middleContent, @NonNull RelativeLayout submitContent,
      @NonNull TextView tvLabelText1, @NonNull TextView tvLabelText2,
      @NonNull TextView tvLabelTextSpaceInterval, @NonNull TextView tvLabelTextSpaceIntervalPoint,
      @NonNull TextView tvLabelTextSpaceIntervalSpace, @NonNull TextView tvLabelTextSpacePoint,
      @NonNull TextView tvLabelTextSpacePointSpace, @NonNull LinearLayout unloadingText) {
    this.rootView = rootView;
    this.answerButton = answerButton;
    this.answerTitle = answerTitle;
    this.content = content;
    this.etActualUnloadingNum = etActualUnloadingNum;
    this.exceptionNumBtns = exceptionNumBtns;
    this.hintActualUnloadingNum = hintActualUnloadingNum;
    this.itemData = itemData;
    this.logoutContent = logoutContent;
    this.logoutInput = logoutInput;
    this.lyStartPoint = lyStartPoint;
    this.lyStartPointInterval = lyStartPointInterval;
    this.lyStartPointTwoInterval = lyStartPointTwoInterval;
    this.lyStartPointTwoIntervalSpace = lyStartPointTwoIntervalSpace;
    this.lySubmitContent = lySubmitContent;
    this.lySubmitContentBtn = lySubmitContentBtn;
    this.lySubmitContentFalse = lySubmitContentFalse;
    this.lySubmitContentFalseBtn = lySubmitContentFalseBtn;
    this.lySubmitContentTrue = lySubmitContentTrue;
    this.lySubmitContentTrueBtn = lySubmitContentTrueBtn;
    this.mContent = mContent;
    this.middleContent = middleContent;
    this.submitContent = submitContent;
    this.tvLabelText1 = tvLabelText1;
    this.tvLabelText2 = tvLabelText2;
    this.tvLabelTextSpaceInterval = tvLabelTextSpaceInterval;
    this.tvLabelTextSpaceIntervalPoint = tvLabelTextSpaceIntervalPoint;
    this.tvLabelTextSpaceIntervalSpace = tvLabelTextSpaceIntervalSpace;
    this.tvLabelTextSpacePoint = tvLabelTextSpacePoint;
    this.tvLabelTextSpacePointSpace = tvLabelTextSpacePointSpace;
    this.unloadingText = unloadingText;
  }

  /**
   * Returns the stored root with the narrower RelativeLayout type, which Java allows as a
   * covariant override of ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams from, so the root element's
   * layout_ attributes are dropped and the caller must supply params when adding the view.
   */
  @NonNull
  public static LogoutLyAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it; with false,
   * parent may be null, and when given it serves to generate the root's LayoutParams.
   */
  @NonNull
  public static LogoutLyAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflating with true would return the parent instead of the
    // layout's root, and bind needs the layout's root; the addView below does the attaching
    // instead.
    View root = inflater.inflate(R.layout.logout_ly_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any existing tree whose top view is this layout's RelativeLayout. Before each search,
   * id is set to the id being sought, so when a search returns null and breaks out, id still holds
   * that failing id for the error message. Lookups run in the order written, so with two views
   * missing, e.g. answer_title and logout_input, only answer_title is reported.
   */
  @NonNull
  public static LogoutLyAnswerBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block used as a forward jump: each break skips the rest of the block, including
    // the return, and lands on the error path after the closing brace.
    missingId: {
      id = R.id.answer_button;
      // ViewBindings.findChildViewById searches the root's descendants and returns null when
      // nothing matches, which is what each null check below relies on.
      LinearLayout answerButton = ViewBindings.findChildViewById(rootView, id);
      if (answerButton == null) {
        break missingId;
      }

      id = R.id.answer_title;
      TextView answerTitle = ViewBindings.findChildViewById(rootView, id);
      if (answerTitle == null) {
        break missingId;
      }

      id = R.id.content;
      ShadowLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.et_actual_unloading_num;
      EditText etActualUnloadingNum = ViewBindings.findChildViewById(rootView, id);
      if (etActualUnloadingNum == null) {
        break missingId;
      }

      id = R.id.exception_num_btns;
      RecyclerView exceptionNumBtns = ViewBindings.findChildViewById(rootView, id);
      if (exceptionNumBtns == null) {
        break missingId;
      }

      id = R.id.hint_actual_unloading_num;
      TextView hintActualUnloadingNum = ViewBindings.findChildViewById(rootView, id);
      if (hintActualUnloadingNum == null) {
        break missingId;
      }

      id = R.id.item_data;
      BubbleLayout itemData = ViewBindings.findChildViewById(rootView, id);
      if (itemData == null) {
        break missingId;
      }

      id = R.id.logout_content;
      RelativeLayout logoutContent = ViewBindings.findChildViewById(rootView, id);
      if (logoutContent == null) {
        break missingId;
      }

      id = R.id.logout_input;
      EditText logoutInput = ViewBindings.findChildViewById(rootView, id);
      if (logoutInput == null) {
        break missingId;
      }

      id = R.id.ly_start_point;
      ImageView lyStartPoint = ViewBindings.findChildViewById(rootView, id);
      if (lyStartPoint == null) {
        break missingId;
      }

      id = R.id.ly_start_point_interval;
      ImageView lyStartPointInterval = ViewBindings.findChildViewById(rootView, id);
      if (lyStartPointInterval == null) {
        break missingId;
      }

      id = R.id.ly_start_point_two_interval;
      ImageView lyStartPointTwoInterval = ViewBindings.findChildViewById(rootView, id);
      if (lyStartPointTwoInterval == null) {
        break missingId;
      }

      id = R.id.ly_start_point_two_interval_space;
      ImageView lyStartPointTwoIntervalSpace = ViewBindings.findChildViewById(rootView, id);
      if (lyStartPointTwoIntervalSpace == null) {
        break missingId;
      }

      id = R.id.ly_submit_content;
      RelativeLayout lySubmitContent = ViewBindings.findChildViewById(rootView, id);
      if (lySubmitContent == null) {
        break missingId;
      }

      id = R.id.ly_submit_content_btn;
      LinearLayout lySubmitContentBtn = ViewBindings.findChildViewById(rootView, id);
      if (lySubmitContentBtn == null) {
        break missingId;
      }

      id = R.id.ly_submit_content_false;
      RelativeLayout lySubmitContentFalse = ViewBindings.findChildViewById(rootView, id);
      if (lySubmitContentFalse == null) {
        break missingId;
      }

      id = R.id.ly_submit_content_false_btn;
      LinearLayout lySubmitContentFalseBtn = ViewBindings.findChildViewById(rootView, id);
      if (lySubmitContentFalseBtn == null) {
        break missingId;
      }

      // The root view itself serves as this container
      RelativeLayout lySubmitContentTrue = (RelativeLayout) rootView;

      // The cast just above runs before this lookup, so a root that is not a RelativeLayout raises
      // ClassCastException instead of the missing-view exception, even when all ids exist.
      id = R.id.ly_submit_content_true_btn;
      LinearLayout lySubmitContentTrueBtn = ViewBindings.findChildViewById(rootView, id);
      if (lySubmitContentTrueBtn == null) {
        break missingId;
      }

      id = R.id.m_content;
      ConstraintLayout mContent = ViewBindings.findChildViewById(rootView, id);
      if (mContent == null) {
        break missingId;
      }

      // If this id is absent, the message still comes from getResourceName, which needs the number
      // to exist as a resource; otherwise Resources.NotFoundException is thrown in place of the
      // NullPointerException.
      id = 2131302954;
      RecyclerView middleContent = ViewBindings.findChildViewById(rootView, id);
      if (middleContent == null) {
        break missingId;
      }

      id = R.id.submit_content;
      RelativeLayout submitContent = ViewBindings.findChildViewById(rootView, id);
      if (submitContent == null) {
        break missingId;
      }

      id = R.id.tv_label_text_1;
      TextView tvLabelText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelText1 == null) {
        break missingId;
      }

      id = R.id.tv_label_text_2;
      TextView tvLabelText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelText2 == null) {
        break missingId;
      }

      id = R.id.tv_label_text_space_interval;
      TextView tvLabelTextSpaceInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTextSpaceInterval == null) {
        break missingId;
      }

      id = R.id.tv_label_text_space_interval_point;
      TextView tvLabelTextSpaceIntervalPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTextSpaceIntervalPoint == null) {
        break missingId;
      }

      id = R.id.tv_label_text_space_interval_space;
      TextView tvLabelTextSpaceIntervalSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTextSpaceIntervalSpace == null) {
        break missingId;
      }

      id = R.id.tv_label_text_space_point;
      TextView tvLabelTextSpacePoint = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTextSpacePoint == null) {
        break missingId;
      }

      id = R.id.tv_label_text_space_point_space;
      TextView tvLabelTextSpacePointSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTextSpacePointSpace == null) {
        break missingId;
      }

      id = R.id.unloading_text;
      LinearLayout unloadingText = ViewBindings.findChildViewById(rootView, id);
      if (unloadingText == null) {
        break missingId;
      }

      // Reached only when all 29 lookups succeeded; the root is cast again for the rootView
      // parameter, and lySubmitContentTrue passes that same object as a separate argument.
      return new LogoutLyAnswerBinding((RelativeLayout) rootView, answerButton, answerTitle,
          content, etActualUnloadingNum, exceptionNumBtns, hintActualUnloadingNum, itemData,
          logoutContent, logoutInput, lyStartPoint, lyStartPointInterval, lyStartPointTwoInterval,
          lyStartPointTwoIntervalSpace, lySubmitContent, lySubmitContentBtn, lySubmitContentFalse,
          lySubmitContentFalseBtn, lySubmitContentTrue, lySubmitContentTrueBtn, mContent,
          middleContent, submitContent, tvLabelText1, tvLabelText2, tvLabelTextSpaceInterval,
          tvLabelTextSpaceIntervalPoint, tvLabelTextSpaceIntervalSpace, tvLabelTextSpacePoint,
          tvLabelTextSpacePointSpace, unloadingText);
    }
    // Runs only after a break. getResourceName turns the failing int into a package:type/entry
    // name, so a missing answer_title yields a message ending in id/answer_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding with a null field is ever returned, so a layout that lacks a
    // view fails at bind time rather than at the first use of that field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
