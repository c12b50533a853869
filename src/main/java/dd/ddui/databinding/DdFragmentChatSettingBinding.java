/*
 * Binds the dd_fragment_chat_setting layout, a LinearLayout root, to typed fields for its rows,
 * two SwitchViews, a ProgressBar, two dividers, an icon and a label. inflate creates the view tree
 * and passes it to bind, which resolves the twelve children in a fixed order. A binding exists
 * only when all twelve are found; otherwise bind throws, naming the first missing id. Several
 * fields have names that differ from their ids, so the lookup in bind is the reliable link between
 * a field and the layout file.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jmworkstation.view.SwitchView;

import dd.ddui.R;

public final class DdFragmentChatSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Bound from R.id.setting_layout, not from an id named after the field.
   */
  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final RelativeLayout rowOne;

  @NonNull
  public final RelativeLayout rowTwo;

  /**
   * Bound from R.id.setting_row_three. rowFour likewise comes from setting_row_four, while rowOne
   * and rowTwo use row_one and row_two.
   */
  @NonNull
  public final RelativeLayout rowThree;

  /**
   * Typed as plain View, so a view of any class with this id satisfies bind.
   */
  @NonNull
  public final View dividerOne;

  @NonNull
  public final SwitchView switchOne;

  /**
   * Bound from R.id.progressBar, a camel-case id unlike most ids here.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final SwitchView switchTwo;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RelativeLayout rowFour;

  @NonNull
  public final TextView labelText;

  /**
   * Private; bind is its only caller and passes the twelve children in declaration order.
   */
  private DdFragmentChatSettingBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout layoutOne, @NonNull RelativeLayout rowOne,
      @NonNull RelativeLayout rowTwo, @NonNull RelativeLayout rowThree,
      @NonNull View dividerOne, @NonNull SwitchView switchOne,
      @NonNull ProgressBar progressBar, @NonNull View dividerTwo,
      @NonNull SwitchView switchTwo, @NonNull ImageView iconView,
      @NonNull RelativeLayout rowFour, @NonNull TextView labelText) {
    this.rootLayout = rootLayout;
    this.layoutOne = layoutOne;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.dividerOne = dividerOne;
    this.switchOne = switchOne;
    this.progressBar = progressBar;
    this.dividerTwo = dividerTwo;
    this.switchTwo = switchTwo;
    this.iconView = iconView;
    this.rowFour = rowFour;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DdFragmentChatSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. The inflater gets parent with false, so
   * the root receives matching LayoutParams and is attached only by the addView below.
   */
  @NonNull
  public static DdFragmentChatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dd_fragment_chat_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A typed child that exists under its id but has another class fails with ClassCastException at
   * its assignment, not with the missing-view error below.
   */
  @NonNull
  public static DdFragmentChatSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.setting_layout;
      LinearLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = R.id.row_one;
      RelativeLayout rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = R.id.row_two;
      RelativeLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = R.id.setting_row_three;
      RelativeLayout rowThree = ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      id = R.id.divider_one;
      // Like dividerTwo, this lookup only checks that the view exists, since any View qualifies.
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.switch_one;
      SwitchView switchOne = ViewBindings.findChildViewById(rootView, id);
      if (switchOne == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.divider_two;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.switch_two;
      SwitchView switchTwo = ViewBindings.findChildViewById(rootView, id);
      if (switchTwo == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.setting_row_four;
      RelativeLayout rowFour = ViewBindings.findChildViewById(rootView, id);
      if (rowFour == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // All twelve locals are non-null here, and the root cast requires the layout to keep a
      // LinearLayout root.
      return new DdFragmentChatSettingBinding((LinearLayout) rootView, layoutOne, rowOne, rowTwo,
          rowThree, dividerOne, switchOne, progressBar, dividerTwo, switchTwo, iconView, rowFour,
          labelText);
    }
    // Only the first missing id is reported, so fixing it may expose another missing view on the
    // next bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
