/*
 * Turns one inflated list-row layout, whose root is a DDSwipeItemLayout, into an object holding
 * typed references to twenty-four of its child views. Callers either use inflate, which builds the
 * view tree from a layout resource and passes its root to bind, or call bind on a root they
 * already hold. bind looks the children up in a fixed order and builds the object only after every
 * lookup has succeeded. The first missing child ends the call with a NullPointerException that
 * names its id. Every field is final, so a binding keeps pointing at the tree it was built from.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.sdk.imui.widget.DDSwipeItemLayout;
import com.jd.sdk.imui.widget.IDFlag;

import com.jd.live.videoplayer.view.CircleImageView;

/**
 * Instances exist only through bind, so every public field below refers to a view found under the
 * same root.
 */
public final class ImsdkUiItemChatList2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final CircleImageView circleImageView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final IDFlag idFlag;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final ConstraintLayout secondConstraintLayout;

  @NonNull
  public final IDFlag secondIdFlag;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final ConstraintLayout thirdConstraintLayout;

  @NonNull
  public final TextView sixthTextView;

  @NonNull
  public final ImageView thirdImageView;

  @NonNull
  public final TextView seventhTextView;

  /**
   * Declared as plain View, so any view class at this id is accepted without a cast check.
   */
  @NonNull
  public final View view;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final TextView eighthTextView;

  @NonNull
  public final TextView ninthTextView;

  @NonNull
  public final TextView tenthTextView;

  /**
   * Root of the bound tree; kept private and exposed through getRoot, so the object that bind
   * received is the one callers get back.
   */
  @NonNull
  private final DDSwipeItemLayout swipeItemLayout;

  /**
   * Private so that no instance can be made from null or unrelated views; bind passes the
   * arguments in the same order as its lookups.
   */
  private ImsdkUiItemChatList2Binding(@NonNull DDSwipeItemLayout swipeItemLayout,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView textView,
      @NonNull CircleImageView circleImageView, @NonNull FrameLayout frameLayout,
      @NonNull IDFlag idFlag, @NonNull TextView secondTextView,
      @NonNull ConstraintLayout secondConstraintLayout, @NonNull IDFlag secondIdFlag,
      @NonNull TextView thirdTextView, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView fourthTextView, @NonNull ImageView imageView,
      @NonNull LinearLayout linearLayout, @NonNull ImageView secondImageView,
      @NonNull TextView fifthTextView, @NonNull ConstraintLayout thirdConstraintLayout,
      @NonNull TextView sixthTextView, @NonNull ImageView thirdImageView,
      @NonNull TextView seventhTextView, @NonNull View view,
      @NonNull LinearLayout secondLinearLayout, @NonNull TextView eighthTextView,
      @NonNull TextView ninthTextView, @NonNull TextView tenthTextView) {
    this.swipeItemLayout = swipeItemLayout;
    this.constraintLayout = constraintLayout;
    this.textView = textView;
    this.circleImageView = circleImageView;
    this.frameLayout = frameLayout;
    this.idFlag = idFlag;
    this.secondTextView = secondTextView;
    this.secondConstraintLayout = secondConstraintLayout;
    this.secondIdFlag = secondIdFlag;
    this.thirdTextView = thirdTextView;
    this.relativeLayout = relativeLayout;
    this.fourthTextView = fourthTextView;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.secondImageView = secondImageView;
    this.fifthTextView = fifthTextView;
    this.thirdConstraintLayout = thirdConstraintLayout;
    this.sixthTextView = sixthTextView;
    this.thirdImageView = thirdImageView;
    this.seventhTextView = seventhTextView;
    this.view = view;
    this.secondLinearLayout = secondLinearLayout;
    this.eighthTextView = eighthTextView;
    this.ninthTextView = ninthTextView;
    this.tenthTextView = tenthTextView;
  }

  /**
   * Narrows the ViewBinding return type to DDSwipeItemLayout, so callers get the concrete root
   * type without casting.
   */
  @Override
  @NonNull
  public DDSwipeItemLayout getRoot() {
    return swipeItemLayout;
  }

  @NonNull
  public static ImsdkUiItemChatList2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout params, so the
    // root's layout attributes stay unapplied until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImsdkUiItemChatList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false: it still lets the inflater create matching
    // layout params for the root, while the attach itself is left to the next step.
    View root = inflater.inflate(2131493925, parent, false);
    // Attaching here rather than inside the inflater keeps one path into bind for both cases; a
    // true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImsdkUiItemChatList2Binding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return and landing on the
    // throw with id still set to the lookup that failed. For example, if the fourth and tenth
    // children are both absent, the sequence stops at the fourth and only that id is reported.
    missingId: {
      id = 2131297541;
      // findChildViewById searches the views below rootView and returns null when none has this
      // id. The result is assigned to a typed local, so a view of another class at this id fails
      // here with a ClassCastException rather than at a null check.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = 2131297546;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131298861;
      CircleImageView circleImageView = ViewBindings.findChildViewById(rootView, id);
      if (circleImageView == null) {
        break missingId;
      }

      id = 2131298862;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131298863;
      IDFlag idFlag = ViewBindings.findChildViewById(rootView, id);
      if (idFlag == null) {
        break missingId;
      }

      id = 2131298864;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = 2131298865;
      ConstraintLayout secondConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondConstraintLayout == null) {
        break missingId;
      }

      id = 2131298868;
      IDFlag secondIdFlag = ViewBindings.findChildViewById(rootView, id);
      if (secondIdFlag == null) {
        break missingId;
      }

      id = 2131298871;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = 2131298872;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = 2131298873;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = 2131298874;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131298875;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131298876;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = 2131298877;
      TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      id = 2131298878;
      ConstraintLayout thirdConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdConstraintLayout == null) {
        break missingId;
      }

      id = 2131298879;
      TextView sixthTextView = ViewBindings.findChildViewById(rootView, id);
      if (sixthTextView == null) {
        break missingId;
      }

      id = 2131298881;
      ImageView thirdImageView = ViewBindings.findChildViewById(rootView, id);
      if (thirdImageView == null) {
        break missingId;
      }

      id = 2131298882;
      TextView seventhTextView = ViewBindings.findChildViewById(rootView, id);
      if (seventhTextView == null) {
        break missingId;
      }

      id = 2131298883;
      // Unlike the other lookups this one needs no particular subclass, so its result is only
      // checked for null.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = 2131301189;
      LinearLayout secondLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLinearLayout == null) {
        break missingId;
      }

      id = 2131304546;
      TextView eighthTextView = ViewBindings.findChildViewById(rootView, id);
      if (eighthTextView == null) {
        break missingId;
      }

      id = 2131304626;
      TextView ninthTextView = ViewBindings.findChildViewById(rootView, id);
      if (ninthTextView == null) {
        break missingId;
      }

      id = 2131304845;
      TextView tenthTextView = ViewBindings.findChildViewById(rootView, id);
      if (tenthTextView == null) {
        break missingId;
      }

      // All twenty-four children are non-null at this point. The root cast throws
      // ClassCastException if the layout's top element is not a DDSwipeItemLayout; it runs after
      // the lookups, so a layout missing a child reports that first.
      return new ImsdkUiItemChatList2Binding((DDSwipeItemLayout) rootView, constraintLayout,
          textView, circleImageView, frameLayout, idFlag, secondTextView, secondConstraintLayout,
          secondIdFlag, thirdTextView, relativeLayout, fourthTextView, imageView, linearLayout,
          secondImageView, fifthTextView, thirdConstraintLayout, sixthTextView, thirdImageView,
          seventhTextView, view, secondLinearLayout, eighthTextView, ninthTextView, tenthTextView);
    }
    // getResourceName turns the numeric id back into its full resource name in package:type/entry
    // form, so the message points at a named entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path, so callers never receive one with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
