/*
 * Binds an order row laid out as a LinearLayout, with header, body and footer sections, a title, a
 * progress bar, a status icon with tip text, and a payment amount text. The inflate overloads
 * create the row from its layout and pass the root to bind. bind resolves the eight children by id
 * in declaration order and stops at the first one it cannot find. Since only bind reaches the
 * private constructor, any instance that exists holds every view, and callers update them through
 * the public final fields.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;

public final class DdItemChatConsultOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentHeader;

  @NonNull
  public final LinearLayout contentBody;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final LinearLayout contentFooter;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusTip;

  @NonNull
  public final TextView payMoney;

  /**
   * Reached only from bind after every lookup returned non-null, which is why each parameter can
   * be marked NonNull.
   */
  private DdItemChatConsultOrderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentHeader, @NonNull LinearLayout contentBody,
      @NonNull TextView contentTitle, @NonNull LinearLayout contentFooter,
      @NonNull ProgressBar progress, @NonNull ImageView statusIcon, @NonNull TextView statusTip,
      @NonNull TextView payMoney) {
    this.rootView = rootView;
    this.contentHeader = contentHeader;
    this.contentBody = contentBody;
    this.contentTitle = contentTitle;
    this.contentFooter = contentFooter;
    this.progress = progress;
    this.statusIcon = statusIcon;
    this.statusTip = statusTip;
    this.payMoney = payMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same object bind was given, so it is the view to place in a list or return from an
    // adapter.
    return rootView;
  }

  @NonNull
  public static DdItemChatConsultOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the root keeps no parent layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdItemChatConsultOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; when attachToParent is true the next step adds
    // it, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dd_item_chat_consult_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdItemChatConsultOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Exiting this labeled block early skips the constructor call and falls through to the error
    // path, with id naming the view that was not found.
    missingId: {
      id = R.id.content_header;
      LinearLayout contentHeader = ViewBindings.findChildViewById(rootView, id);
      if (contentHeader == null) {
        break missingId;
      }

      id = R.id.content_body;
      LinearLayout contentBody = ViewBindings.findChildViewById(rootView, id);
      if (contentBody == null) {
        break missingId;
      }

      id = R.id.content_title;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.content_footer;
      LinearLayout contentFooter = ViewBindings.findChildViewById(rootView, id);
      if (contentFooter == null) {
        break missingId;
      }

      // The id name progress is generic, so the search is limited to views under rootView; a view
      // with the same id elsewhere in the window is not matched.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.statusTip;
      TextView statusTip = ViewBindings.findChildViewById(rootView, id);
      if (statusTip == null) {
        break missingId;
      }

      id = R.id.payMoney;
      TextView payMoney = ViewBindings.findChildViewById(rootView, id);
      if (payMoney == null) {
        break missingId;
      }

      // The root is cast only here, after all eight children are confirmed, so a root of another
      // type fails with ClassCastException rather than a missing-view message.
      return new DdItemChatConsultOrderBinding((LinearLayout) rootView, contentHeader, contentBody,
          contentTitle, contentFooter, progress, statusIcon, statusTip, payMoney);
    }
    // getResourceName turns the numeric id into a readable name such as package:id/payMoney, which
    // makes the exception say which layout element is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
