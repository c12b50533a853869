/*
 * Holds typed references to the views of the dd_fragment_auto_reply_content_setting layout, so
 * callers reach them without repeated id lookups. An instance comes either from inflate, which
 * builds the view tree and hands it to bind, or from passing an already inflated tree straight to
 * bind. bind looks up twenty-two child views in a fixed order and builds the object only when
 * every one is found; otherwise it throws, naming the first id it could not find. All fields are
 * final, so an instance keeps pointing at the views of the tree it was bound to.
 */
package dd.ddui.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jmworkstation.view.SwitchView;

import dd.ddui.R;

import jd.dd.waiter.autoreplysetting.NumberCountView;

public final class DdFragmentAutoReplyContentSettingBinding implements ViewBinding {
  /**
   * The layout's outermost view. It is private and exposed only through getRoot, and bind casts to
   * RelativeLayout, so the layout's root must stay that type.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Each public field below is set once in the constructor and never reassigned. Each one is
   * non-null because bind refuses to construct the binding if any lookup fails.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final LinearLayout layoutTwo;

  @NonNull
  public final RelativeLayout rowThree;

  /**
   * Typed as the custom NumberCountView. If the view with this id has another class, bind fails
   * with ClassCastException at the assignment rather than with the missing-view error.
   */
  @NonNull
  public final NumberCountView numberCountView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final RelativeLayout rowFour;

  @NonNull
  public final EditText editTextOne;

  @NonNull
  public final LinearLayout layoutFive;

  @NonNull
  public final SwitchView switchView;

  @NonNull
  public final RelativeLayout rowSix;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final RelativeLayout rowEight;

  @NonNull
  public final EditText editTextTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final LinearLayout layoutSix;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView labelFive;

  /**
   * Private, so instances come only from bind, which has already checked every argument. It just
   * stores the references in the order bind passes them.
   */
  private DdFragmentAutoReplyContentSettingBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView imageView, @NonNull TextView titleText, @NonNull LinearLayout layoutOne,
      @NonNull LinearLayout layoutTwo, @NonNull RelativeLayout rowThree,
      @NonNull NumberCountView numberCountView, @NonNull TextView countText,
      @NonNull RelativeLayout rowFour, @NonNull EditText editTextOne,
      @NonNull LinearLayout layoutFive, @NonNull SwitchView switchView,
      @NonNull RelativeLayout rowSix, @NonNull TextView labelOne, @NonNull TextView labelTwo,
      @NonNull RelativeLayout rowEight, @NonNull EditText editTextTwo,
      @NonNull TextView labelThree, @NonNull LinearLayout layoutSix, @NonNull View dividerView,
      @NonNull TextView labelFour, @NonNull RecyclerView recyclerView,
      @NonNull TextView labelFive) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.titleText = titleText;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.rowThree = rowThree;
    this.numberCountView = numberCountView;
    this.countText = countText;
    this.rowFour = rowFour;
    this.editTextOne = editTextOne;
    this.layoutFive = layoutFive;
    this.switchView = switchView;
    this.rowSix = rowSix;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.rowEight = rowEight;
    this.editTextTwo = editTextTwo;
    this.labelThree = labelThree;
    this.layoutSix = layoutSix;
    this.dividerView = dividerView;
    this.labelFour = labelFour;
    this.recyclerView = recyclerView;
    this.labelFive = labelFive;
  }

  /**
   * Returns the root given to bind. When inflate ran with attachToParent true, this view is
   * already a child of that parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent LayoutParams to
   * resolve against.
   */
  @NonNull
  public static DdFragmentAutoReplyContentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the true branch calls
   * parent.addView.
   */
  @NonNull
  public static DdFragmentAutoReplyContentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams of the parent's type while
    // returning the layout's own root rather than the parent. Attaching is done separately below.
    View root = inflater.inflate(R.layout.dd_fragment_auto_reply_content_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated copy of this layout, and the search covers the descendants of
   * rootView. rootView must be the RelativeLayout root, as the final cast requires.
   */
  @NonNull
  public static DdFragmentAutoReplyContentSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labelled block lets every failed lookup jump past the constructor call to the shared
    // throw at the end. The label and the later String variable both use the name missingId
    // without clashing, because labels have their own namespace.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Lookups stop at the first failure. For example, if image_view is found but title_text is
      // not, id still holds R.id.title_text when the block is left, so that is the name reported
      // even if later views are also missing.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.layout_one;
      LinearLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = R.id.layout_two;
      LinearLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = R.id.row_three;
      RelativeLayout rowThree = ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      id = R.id.number_count_view;
      NumberCountView numberCountView = ViewBindings.findChildViewById(rootView, id);
      if (numberCountView == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.row_four;
      RelativeLayout rowFour = ViewBindings.findChildViewById(rootView, id);
      if (rowFour == null) {
        break missingId;
      }

      // Field names need not match ids: editTextOne is bound from editText_one. Search by the id
      // when tracing a field back to the layout file.
      id = R.id.editText_one;
      EditText editTextOne = ViewBindings.findChildViewById(rootView, id);
      if (editTextOne == null) {
        break missingId;
      }

      id = R.id.layout_five;
      LinearLayout layoutFive = ViewBindings.findChildViewById(rootView, id);
      if (layoutFive == null) {
        break missingId;
      }

      id = R.id.switch_view;
      SwitchView switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.row_six;
      RelativeLayout rowSix = ViewBindings.findChildViewById(rootView, id);
      if (rowSix == null) {
        break missingId;
      }

      id = R.id.label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.label_two;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.row_eight;
      RelativeLayout rowEight = ViewBindings.findChildViewById(rootView, id);
      if (rowEight == null) {
        break missingId;
      }

      id = R.id.editText_two;
      EditText editTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (editTextTwo == null) {
        break missingId;
      }

      id = R.id.label_three;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.layout_six;
      LinearLayout layoutSix = ViewBindings.findChildViewById(rootView, id);
      if (layoutSix == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.label_four;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.label_five;
      TextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded, so every constructor argument is
      // non-null.
      return new DdFragmentAutoReplyContentSettingBinding((RelativeLayout) rootView, imageView,
          titleText, layoutOne, layoutTwo, rowThree, numberCountView, countText, rowFour,
          editTextOne, layoutFive, switchView, rowSix, labelOne, labelTwo, rowEight, editTextTwo,
          labelThree, layoutSix, dividerView, labelFour, recyclerView, labelFive);
    }
    // getResourceName turns the last attempted id into a readable resource name for the message.
    // Callers handling a layout mismatch must catch NullPointerException, which is what bind
    // throws here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
