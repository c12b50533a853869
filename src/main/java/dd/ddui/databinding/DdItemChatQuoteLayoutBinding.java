/*
 * Binds the quote row layout, rooted in a ConstraintLayout, to typed fields for two images, two
 * divider views and a text view. inflate builds the view tree and passes its root to bind. bind
 * finds each child once by id and keeps it in a final field, and it also works on a tree inflated
 * elsewhere if that tree has the same ids and root type.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;

public final class DdItemChatQuoteLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ddQuoteLeftImg;

  @NonNull
  public final ImageView ddQuoteRightImg;

  @NonNull
  public final View ddQuoteSplitLine;

  @NonNull
  public final View ddQuoteSplitLine2;

  @NonNull
  public final TextView ddQuoteTextContent;

  private DdItemChatQuoteLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ddQuoteLeftImg, @NonNull ImageView ddQuoteRightImg,
      @NonNull View ddQuoteSplitLine, @NonNull View ddQuoteSplitLine2,
      @NonNull TextView ddQuoteTextContent) {
    this.rootView = rootView;
    this.ddQuoteLeftImg = ddQuoteLeftImg;
    this.ddQuoteRightImg = ddQuoteRightImg;
    this.ddQuoteSplitLine = ddQuoteSplitLine;
    this.ddQuoteSplitLine2 = ddQuoteSplitLine2;
    this.ddQuoteTextContent = ddQuoteTextContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdItemChatQuoteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdItemChatQuoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on here. The parent only supplies layout params, and attaching
    // happens below, so the inflated root rather than the parent reaches bind.
    View root = inflater.inflate(R.layout.dd_item_chat_quote_layout, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdItemChatQuoteLayoutBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    // The first null lookup breaks out of this block, so the code after it runs only for a missing
    // view. If both split lines are absent, only dd_quote_split_line is named because it is
    // checked first.
    missingId: {
      id = R.id.dd_quote_left_img;
      ImageView ddQuoteLeftImg = ViewBindings.findChildViewById(rootView, id);
      if (ddQuoteLeftImg == null) {
        break missingId;
      }

      id = R.id.dd_quote_right_img;
      ImageView ddQuoteRightImg = ViewBindings.findChildViewById(rootView, id);
      if (ddQuoteRightImg == null) {
        break missingId;
      }

      id = R.id.dd_quote_split_line;
      View ddQuoteSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (ddQuoteSplitLine == null) {
        break missingId;
      }

      id = R.id.dd_quote_split_line2;
      View ddQuoteSplitLine2 = ViewBindings.findChildViewById(rootView, id);
      if (ddQuoteSplitLine2 == null) {
        break missingId;
      }

      id = R.id.dd_quote_text_content;
      TextView ddQuoteTextContent = ViewBindings.findChildViewById(rootView, id);
      if (ddQuoteTextContent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here,
      // after all five lookups have succeeded.
      return new DdItemChatQuoteLayoutBinding((ConstraintLayout) rootView, ddQuoteLeftImg,
          ddQuoteRightImg, ddQuoteSplitLine, ddQuoteSplitLine2, ddQuoteTextContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
