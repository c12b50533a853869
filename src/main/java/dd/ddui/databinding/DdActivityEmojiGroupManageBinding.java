/*
 * Binds the emoji group management layout: a LinearLayout root with a RecyclerView list, a back
 * image, a title bar and its title text. inflate builds the views and always ends in bind, which
 * checks four ids in order and throws on the first absent one, so a returned binding holds no null
 * field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DdActivityEmojiGroupManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field is a RecyclerView; the lookup in bind casts whatever view has this id to that type.
   */
  @NonNull
  public final RecyclerView emojiGroupViewPager;

  @NonNull
  public final ImageView mBack;

  @NonNull
  public final RelativeLayout mTitleLayout;

  @NonNull
  public final TextView mTitleText;

  private DdActivityEmojiGroupManageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView emojiGroupViewPager, @NonNull ImageView mBack,
      @NonNull RelativeLayout mTitleLayout, @NonNull TextView mTitleText) {
    this.rootView = rootView;
    this.emojiGroupViewPager = emojiGroupViewPager;
    this.mBack = mBack;
    this.mTitleLayout = mTitleLayout;
    this.mTitleText = mTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdActivityEmojiGroupManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdActivityEmojiGroupManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets the parent supply layout parameters without adding the view; the
    // addView that follows is the only attach, and requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(2131493044, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdActivityEmojiGroupManageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = 2131298018;
      RecyclerView emojiGroupViewPager = ViewBindings.findChildViewById(rootView, id);
      if (emojiGroupViewPager == null) {
        break missingId;
      }

      id = 2131303633;
      ImageView mBack = ViewBindings.findChildViewById(rootView, id);
      if (mBack == null) {
        break missingId;
      }

      id = 2131303634;
      RelativeLayout mTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTitleLayout == null) {
        break missingId;
      }

      id = 2131303656;
      TextView mTitleText = ViewBindings.findChildViewById(rootView, id);
      if (mTitleText == null) {
        break missingId;
      }

      // Casting the root happens last, after all four children are found; a root that is not a
      // LinearLayout throws ClassCastException.
      return new DdActivityEmojiGroupManageBinding((LinearLayout) rootView, emojiGroupViewPager,
          mBack, mTitleLayout, mTitleText);
    }
    // For example, with the list and back image present but the title layout absent, id holds the
    // title layout's id and its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
