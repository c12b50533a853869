/*
 * Binds the dd_fragment_auto_reply_setting layout, whose root is a LinearLayout, to typed fields
 * for an ImageView, six AutoReplyItem views, two RadioButtons and a RadioGroup. inflate builds the
 * view tree and delegates to bind. bind finds the ten children in a fixed order and either returns
 * a fully populated binding or throws, naming the first id it could not find.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;

import jd.dd.waiter.autoreplysetting.AutoReplyItem;

public final class DdFragmentAutoReplySettingBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts rootView to LinearLayout, so the layout must keep
   * that root type.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView imageView;

  /**
   * AutoReplyItem is a custom view type. If the view with this id has another class, the lookup in
   * bind fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final AutoReplyItem itemOne;

  @NonNull
  public final AutoReplyItem itemTwo;

  @NonNull
  public final AutoReplyItem itemThree;

  @NonNull
  public final RadioButton radioOne;

  @NonNull
  public final RadioButton radioTwo;

  @NonNull
  public final AutoReplyItem itemFour;

  @NonNull
  public final AutoReplyItem itemFive;

  @NonNull
  public final AutoReplyItem itemSix;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Private; only bind calls it, after checking each argument.
   */
  private DdFragmentAutoReplySettingBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView imageView, @NonNull AutoReplyItem itemOne, @NonNull AutoReplyItem itemTwo,
      @NonNull AutoReplyItem itemThree, @NonNull RadioButton radioOne,
      @NonNull RadioButton radioTwo, @NonNull AutoReplyItem itemFour,
      @NonNull AutoReplyItem itemFive, @NonNull AutoReplyItem itemSix,
      @NonNull RadioGroup radioGroup) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.itemThree = itemThree;
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
    this.itemFour = itemFour;
    this.itemFive = itemFive;
    this.itemSix = itemSix;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DdFragmentAutoReplySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since the branch below calls parent.addView.
   * Passing parent to the inflater with false still gives the root LayoutParams of the parent's
   * type.
   */
  @NonNull
  public static DdFragmentAutoReplySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dd_fragment_auto_reply_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView may come from inflate or from an existing tree holding this layout; the search covers
   * its descendants.
   */
  @NonNull
  public static DdFragmentAutoReplySettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.item_one;
      AutoReplyItem itemOne = ViewBindings.findChildViewById(rootView, id);
      if (itemOne == null) {
        break missingId;
      }

      id = R.id.item_two;
      AutoReplyItem itemTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemTwo == null) {
        break missingId;
      }

      id = R.id.item_three;
      AutoReplyItem itemThree = ViewBindings.findChildViewById(rootView, id);
      if (itemThree == null) {
        break missingId;
      }

      // Lookups stop at the first failure. If both radio_one and radio_group were missing,
      // radio_one is the id reported, because radio_group is checked last.
      id = R.id.radio_one;
      RadioButton radioOne = ViewBindings.findChildViewById(rootView, id);
      if (radioOne == null) {
        break missingId;
      }

      id = R.id.radio_two;
      RadioButton radioTwo = ViewBindings.findChildViewById(rootView, id);
      if (radioTwo == null) {
        break missingId;
      }

      id = R.id.item_four;
      AutoReplyItem itemFour = ViewBindings.findChildViewById(rootView, id);
      if (itemFour == null) {
        break missingId;
      }

      id = R.id.item_five;
      AutoReplyItem itemFive = ViewBindings.findChildViewById(rootView, id);
      if (itemFive == null) {
        break missingId;
      }

      id = R.id.item_six;
      AutoReplyItem itemSix = ViewBindings.findChildViewById(rootView, id);
      if (itemSix == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // Every local is non-null here, because each null result left the labelled block before this
      // line.
      return new DdFragmentAutoReplySettingBinding((LinearLayout) rootView, imageView, itemOne,
          itemTwo, itemThree, radioOne, radioTwo, itemFour, itemFive, itemSix, radioGroup);
    }
    // id still holds the failed lookup's id, which getResourceName turns into a readable name for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
