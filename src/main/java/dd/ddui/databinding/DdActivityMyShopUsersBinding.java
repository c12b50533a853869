/*
 * Inflates or binds a screen with a RelativeLayout root and exposes a content FrameLayout, a title
 * text, an image, a DDNoScrollSwipeListView and a footer RelativeLayout with its text. bind
 * resolves all six children before constructing the holder. Either every field is set, or a
 * NullPointerException names the first child that was not found.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jd.dd.waiter.ui.chat.widget.DDNoScrollSwipeListView;

public final class DdActivityMyShopUsersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final DDNoScrollSwipeListView listView;

  @NonNull
  public final TextView titleText;

  private DdActivityMyShopUsersBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull ImageView imageView,
      @NonNull RelativeLayout footer, @NonNull TextView footerText,
      @NonNull DDNoScrollSwipeListView listView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.imageView = imageView;
    this.footer = footer;
    this.footerText = footerText;
    this.listView = listView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdActivityMyShopUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdActivityMyShopUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493058, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdActivityMyShopUsersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id comes from the androidx.constraintlayout R class rather than a numeric literal, so
      // the layout must give its FrameLayout that library-defined id for the lookup to succeed.
      id = R.id.content;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = 2131298029;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131301783;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131301784;
      DDNoScrollSwipeListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = 2131301785;
      RelativeLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = 2131301786;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Arguments are positional and follow the constructor order, not the lookup order. titleText
      // is found second but passed last, and footerText and titleText are both TextViews, so
      // swapping them here would compile and bind the wrong views.
      return new DdActivityMyShopUsersBinding((RelativeLayout) rootView, contentFrame, imageView,
          footer, footerText, listView, titleText);
    }
    // id still holds the value set just before the failed lookup. For example, if footer is
    // absent, id is the footer's id, and contentFrame, titleText, imageView and listView have
    // already been found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
