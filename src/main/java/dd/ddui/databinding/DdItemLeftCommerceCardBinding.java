/*
 * Binds a card layout with a RelativeLayout root to four plain children (a title text, cover
 * image, price layout and price text) plus two included sub-layouts that get their own binding
 * objects. bind finds each include's root view by ID, passes it to that include's own bind, and
 * stores the resulting binding; the plain children are looked up directly. All six parts must be
 * resolved before the private constructor runs, and inflate only adds inflation and optional
 * attachment in front of bind.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 消息列表左侧商品卡片视图布局
 */
public final class DdItemLeftCommerceCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DdLayoutChatItemLeftAvatarBinding avatarBinding;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final DdLayoutChatItemLeftUserInfoBinding userInfoBinding;

  private DdItemLeftCommerceCardBinding(@NonNull RelativeLayout rootView,
      @NonNull DdLayoutChatItemLeftAvatarBinding avatarBinding,
      @NonNull TextView titleText, @NonNull ImageView coverImage,
      @NonNull LinearLayout priceLayout, @NonNull TextView priceText,
      @NonNull DdLayoutChatItemLeftUserInfoBinding userInfoBinding) {
    this.rootView = rootView;
    this.avatarBinding = avatarBinding;
    this.titleText = titleText;
    this.coverImage = coverImage;
    this.priceLayout = priceLayout;
    this.priceText = priceText;
    this.userInfoBinding = userInfoBinding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdItemLeftCommerceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdItemLeftCommerceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the inflated root as the return value; attaching is done by addView
    // below.
    View root = inflater.inflate(2131493302, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdItemLeftCommerceCardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = 2131297012;
      // Typed as a plain View because the found view is only a container handed to the nested
      // binding.
      View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      // The nested bind runs right after its container is found and before titleText is searched,
      // so its own lookups happen at this point in the sequence.
      DdLayoutChatItemLeftAvatarBinding avatarBinding = DdLayoutChatItemLeftAvatarBinding.bind(avatar);

      id = 2131297014;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297015;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = 2131297016;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = 2131297017;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131297053;
      View userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }
      // userInfoBinding is built last among the parts, after all the plain children have been
      // found.
      DdLayoutChatItemLeftUserInfoBinding userInfoBinding = DdLayoutChatItemLeftUserInfoBinding.bind(userInfoLayout);

      // Requires a RelativeLayout root; any other type fails this cast.
      return new DdItemLeftCommerceCardBinding((RelativeLayout) rootView, avatarBinding, titleText,
          coverImage, priceLayout, priceText, userInfoBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
