/*
 * Binds a bottom-sheet form with a LinearLayout root and twenty children: twelve TextViews, five
 * LinearLayouts, two ImageViews and one EditText. bind looks the twenty up in a fixed order and
 * throws for the first one missing, so a binding exists only when every child was found. The
 * inflate overloads create the tree and end in bind. After construction the binding just holds the
 * final references.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;

public final class DdBottomSheetCreateTodoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final TextView sixthTextView;

  @NonNull
  public final TextView seventhTextView;

  @NonNull
  public final TextView eighthTextView;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final TextView ninthTextView;

  /**
   * The only editable child; bind stores it as a plain EditText, so any EditText subclass under
   * its id is accepted.
   */
  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView tenthTextView;

  @NonNull
  public final TextView eleventhTextView;

  @NonNull
  public final LinearLayout fourthLayout;

  @NonNull
  public final TextView twelfthTextView;

  @NonNull
  public final LinearLayout fifthLayout;

  @NonNull
  public final ImageView secondImageView;

  /**
   * Takes the root plus twenty children in field order; bind is the only caller, and a new field
   * needs a matching parameter, assignment and argument in the call below.
   */
  private DdBottomSheetCreateTodoBinding(@NonNull final LinearLayout root,
      @NonNull final TextView firstTextView, @NonNull final TextView secondTextView,
      @NonNull final TextView thirdTextView, @NonNull final LinearLayout firstLayout,
      @NonNull final TextView fourthTextView, @NonNull final LinearLayout secondLayout,
      @NonNull final ImageView firstImageView, @NonNull final TextView fifthTextView,
      @NonNull final TextView sixthTextView, @NonNull final TextView seventhTextView,
      @NonNull final TextView eighthTextView, @NonNull final LinearLayout thirdLayout,
      @NonNull final TextView ninthTextView, @NonNull final EditText editText,
      @NonNull final TextView tenthTextView, @NonNull final TextView eleventhTextView,
      @NonNull final LinearLayout fourthLayout, @NonNull final TextView twelfthTextView,
      @NonNull final LinearLayout fifthLayout, @NonNull final ImageView secondImageView) {
    this.root = root;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.firstLayout = firstLayout;
    this.fourthTextView = fourthTextView;
    this.secondLayout = secondLayout;
    this.firstImageView = firstImageView;
    this.fifthTextView = fifthTextView;
    this.sixthTextView = sixthTextView;
    this.seventhTextView = seventhTextView;
    this.eighthTextView = eighthTextView;
    this.thirdLayout = thirdLayout;
    this.ninthTextView = ninthTextView;
    this.editText = editText;
    this.tenthTextView = tenthTextView;
    this.eleventhTextView = eleventhTextView;
    this.fourthLayout = fourthLayout;
    this.twelfthTextView = twelfthTextView;
    this.fifthLayout = fifthLayout;
    this.secondImageView = secondImageView;
  }

  /**
   * Returns the LinearLayout that bind cast from rootView, not one of the twenty children.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DdBottomSheetCreateTodoBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The twenty ids are consecutive numbers, one higher per step. Each lookup reassigns id
      // before searching, so if, for example, the third search fails, id still holds the third
      // value and the later seventeen searches never run.
      id = 2131297666;
      final TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131297667;
      final TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = 2131297668;
      final TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = 2131297669;
      // The result is typed as LinearLayout, so a view of another class under this id throws
      // ClassCastException, which bind does not turn into the missing-view message.
      final LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131297670;
      final TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = 2131297671;
      final LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131297672;
      // The first of the two ImageView lookups; the second is the very last step, so a tree
      // missing only that view still runs nineteen successful searches before failing.
      final ImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = 2131297673;
      final TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      id = 2131297674;
      final TextView sixthTextView = ViewBindings.findChildViewById(rootView, id);
      if (sixthTextView == null) {
        break missingId;
      }

      id = 2131297675;
      final TextView seventhTextView = ViewBindings.findChildViewById(rootView, id);
      if (seventhTextView == null) {
        break missingId;
      }

      id = 2131297676;
      final TextView eighthTextView = ViewBindings.findChildViewById(rootView, id);
      if (eighthTextView == null) {
        break missingId;
      }

      id = 2131297677;
      final LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = 2131297678;
      final TextView ninthTextView = ViewBindings.findChildViewById(rootView, id);
      if (ninthTextView == null) {
        break missingId;
      }

      id = 2131297679;
      // Accepts any EditText, because the search result is only cast to that type.
      final EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = 2131297680;
      final TextView tenthTextView = ViewBindings.findChildViewById(rootView, id);
      if (tenthTextView == null) {
        break missingId;
      }

      id = 2131297681;
      final TextView eleventhTextView = ViewBindings.findChildViewById(rootView, id);
      if (eleventhTextView == null) {
        break missingId;
      }

      id = 2131297682;
      final LinearLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = 2131297683;
      final TextView twelfthTextView = ViewBindings.findChildViewById(rootView, id);
      if (twelfthTextView == null) {
        break missingId;
      }

      id = 2131297684;
      // The fifth and last LinearLayout lookup; like the other layouts, it is found by id and is
      // never the root.
      final LinearLayout fifthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthLayout == null) {
        break missingId;
      }

      id = 2131297685;
      // The last of the twenty checks; getting past it means every child was found and the binding
      // can be built.
      final ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose top view is not a LinearLayout
      // fails here after all twenty lookups have succeeded.
      return new DdBottomSheetCreateTodoBinding((LinearLayout) rootView, firstTextView,
          secondTextView, thirdTextView, firstLayout, fourthTextView, secondLayout, firstImageView,
          fifthTextView, sixthTextView, seventhTextView, eighthTextView, thirdLayout, ninthTextView,
          editText, tenthTextView, eleventhTextView, fourthLayout, twelfthTextView, fifthLayout,
          secondImageView);
    }
    // Only reached after a null lookup. id still holds the value that failed, and getResourceName
    // turns it into the resource name for the message; an id unknown to the resources makes that
    // call throw Resources.NotFoundException first.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DdBottomSheetCreateTodoBinding inflate(@NonNull final LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdBottomSheetCreateTodoBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout parameters and the branch
    // below attaches the view.
    final View root = inflater.inflate(R.layout.dd_bottom_sheet_create_todo, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }
}
