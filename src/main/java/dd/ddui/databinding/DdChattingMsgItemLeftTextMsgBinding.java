/*
 * Holds typed references to every view of the left-hand text message item, so callers never look
 * children up themselves. Both inflate overloads end in bind, which finds each required child
 * beneath the root and, only when all are present, hands them to the private constructor. The view
 * found under the include ID is wrapped in its own date-widget binding rather than kept as a raw
 * View. A missing child stops construction with a NullPointerException that names that resource,
 * so any instance that exists has all of its fields set.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;

/**
 * Instances come only from bind, because the constructor is private; getRoot satisfies ViewBinding
 * by returning the RelativeLayout root.
 */
public final class DdChattingMsgItemLeftTextMsgBinding implements ViewBinding {
  /**
   * The bound root view; itemContainer is assigned the same object, so the two fields always refer
   * to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView TextView01;

  @NonNull
  public final TextView TextView02;

  @NonNull
  public final LinearLayout checkboxAnchor;

  @NonNull
  public final RelativeLayout hbTagAnchor;

  @NonNull
  public final LinearLayout headerAnchor;

  /**
   * A nested binding over the date widget, not the raw View; reach that widget's children through
   * its fields.
   */
  @NonNull
  public final DdWidgetTextviewChattingDateBinding include;

  @NonNull
  public final CheckBox itemCheckbox;

  /**
   * Not looked up by ID: bind casts the root itself into this field.
   */
  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final RelativeLayout itemMessageContent;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView txtForwardMoment;

  @NonNull
  public final TextView txtTotalMember;

  @NonNull
  public final TextView txtTransferCount;

  @NonNull
  public final ImageView txtTransferCountHint;

  @NonNull
  public final LinearLayout txtTransferCountHintAnchor;

  @NonNull
  public final TextView txtTransferType;

  /**
   * Only stores references and performs no checks, relying on bind having already verified each
   * view is non-null.
   */
  private DdChattingMsgItemLeftTextMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView TextView01, @NonNull TextView TextView02,
      @NonNull LinearLayout checkboxAnchor, @NonNull RelativeLayout hbTagAnchor,
      @NonNull LinearLayout headerAnchor,
      @NonNull DdWidgetTextviewChattingDateBinding include, @NonNull CheckBox itemCheckbox,
      @NonNull RelativeLayout itemContainer, @NonNull RelativeLayout itemMessageContent,
      @NonNull TextView nameTextView, @NonNull ProgressBar progressBar, @NonNull TextView tvDesc,
      @NonNull TextView txtForwardMoment, @NonNull TextView txtTotalMember,
      @NonNull TextView txtTransferCount, @NonNull ImageView txtTransferCountHint,
      @NonNull LinearLayout txtTransferCountHintAnchor, @NonNull TextView txtTransferType) {
    this.rootView = rootView;
    this.TextView01 = TextView01;
    this.TextView02 = TextView02;
    this.checkboxAnchor = checkboxAnchor;
    this.hbTagAnchor = hbTagAnchor;
    this.headerAnchor = headerAnchor;
    this.include = include;
    this.itemCheckbox = itemCheckbox;
    this.itemContainer = itemContainer;
    this.itemMessageContent = itemMessageContent;
    this.nameTextView = nameTextView;
    this.progressBar = progressBar;
    this.tvDesc = tvDesc;
    this.txtForwardMoment = txtForwardMoment;
    this.txtTotalMember = txtTotalMember;
    this.txtTransferCount = txtTransferCount;
    this.txtTransferCountHint = txtTransferCountHint;
    this.txtTransferCountHintAnchor = txtTransferCountHintAnchor;
    this.txtTransferType = txtTransferType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so root-level layout attributes that need a parent are not turned into
   * LayoutParams, and the view is left unattached.
   */
  @NonNull
  public static DdChattingMsgItemLeftTextMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdChattingMsgItemLeftTextMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attach false, so the parent only supplies LayoutParams; attaching
    // inside inflate would make it return the parent rather than the item root that bind needs.
    View root = inflater.inflate(R.layout.dd_chatting_msg_item_left_text_msg, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdChattingMsgItemLeftTextMsgBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // A null lookup breaks out of this block with id still holding the failed ID, skipping the
    // return and reaching the throw. Lookups run in this fixed order, so if nameTextView and
    // txtTransferType are both absent, the message names nameTextView's resource, because it is
    // checked first and nothing after it is looked up.
    missingId: {
      id = 2131297268;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when no view there has this ID.
      TextView TextView01 = ViewBindings.findChildViewById(rootView, id);
      if (TextView01 == null) {
        break missingId;
      }

      id = 2131297269;
      TextView TextView02 = ViewBindings.findChildViewById(rootView, id);
      if (TextView02 == null) {
        break missingId;
      }

      id = 2131297271;
      LinearLayout checkboxAnchor = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAnchor == null) {
        break missingId;
      }

      id = 2131297272;
      RelativeLayout hbTagAnchor = ViewBindings.findChildViewById(rootView, id);
      if (hbTagAnchor == null) {
        break missingId;
      }

      id = 2131297273;
      LinearLayout headerAnchor = ViewBindings.findChildViewById(rootView, id);
      if (headerAnchor == null) {
        break missingId;
      }

      id = 2131297274;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The view found under the include ID is passed to the nested binding's bind, which binds
      // that widget's own children.
      DdWidgetTextviewChattingDateBinding binding_include =
          DdWidgetTextviewChattingDateBinding.bind(include);

      id = 2131297277;
      CheckBox itemCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckbox == null) {
        break missingId;
      }

      // The root view doubles as the item container.
      RelativeLayout itemContainer = (RelativeLayout) rootView;

      id = 2131297279;
      RelativeLayout itemMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageContent == null) {
        break missingId;
      }

      id = 2131297284;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = 2131297285;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131297286;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = 2131297287;
      TextView txtForwardMoment = ViewBindings.findChildViewById(rootView, id);
      if (txtForwardMoment == null) {
        break missingId;
      }

      id = 2131297288;
      TextView txtTotalMember = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalMember == null) {
        break missingId;
      }

      id = 2131297289;
      TextView txtTransferCount = ViewBindings.findChildViewById(rootView, id);
      if (txtTransferCount == null) {
        break missingId;
      }

      id = 2131297290;
      ImageView txtTransferCountHint = ViewBindings.findChildViewById(rootView, id);
      if (txtTransferCountHint == null) {
        break missingId;
      }

      id = 2131297291;
      LinearLayout txtTransferCountHintAnchor = ViewBindings.findChildViewById(rootView, id);
      if (txtTransferCountHintAnchor == null) {
        break missingId;
      }

      id = 2131297295;
      TextView txtTransferType = ViewBindings.findChildViewById(rootView, id);
      if (txtTransferType == null) {
        break missingId;
      }

      // The root cast here has already succeeded once at itemContainer; a root that is not a
      // RelativeLayout fails there with ClassCastException, which does not become the missing-view
      // message.
      return new DdChattingMsgItemLeftTextMsgBinding((RelativeLayout) rootView, TextView01,
          TextView02, checkboxAnchor, hbTagAnchor, headerAnchor, binding_include, itemCheckbox,
          itemContainer, itemMessageContent, nameTextView, progressBar, tvDesc, txtForwardMoment,
          txtTotalMember, txtTransferCount, txtTransferCountHint, txtTransferCountHintAnchor,
          txtTransferType);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a missing child as a NullPointerException carrying that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
