/*
 * Binds a RelativeLayout-rooted screen to typed references for eleven child views, among them a
 * RecyclerView, several nested layouts, images and labels. inflate builds the view tree from a
 * layout resource without attaching it, optionally adds it to parent, and passes the root to bind.
 * bind can also be called on an existing tree; it finds each child by id in a fixed order and
 * creates the instance only once every lookup has succeeded. Otherwise it throws a
 * NullPointerException naming the first missing id.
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

/**
 * All view fields are final and filled once by the private constructor, which only bind calls, and
 * only with non-null views.
 */
public final class ActivityRelatedQuestionBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, narrowed to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final RelativeLayout relativeLayout4;

  @NonNull
  public final TextView textView4;

  /**
   * Private so that bind stays the only source of instances and the all-views-present guarantee
   * holds.
   */
  private ActivityRelatedQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView1, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout linearLayout, @NonNull TextView textView1,
      @NonNull RelativeLayout relativeLayout2, @NonNull TextView textView2,
      @NonNull RelativeLayout relativeLayout3, @NonNull ImageView imageView2,
      @NonNull TextView textView3, @NonNull RelativeLayout relativeLayout4,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.recyclerView = recyclerView;
    this.linearLayout = linearLayout;
    this.textView1 = textView1;
    this.relativeLayout2 = relativeLayout2;
    this.textView2 = textView2;
    this.relativeLayout3 = relativeLayout3;
    this.imageView2 = imageView2;
    this.textView3 = textView3;
    this.relativeLayout4 = relativeLayout4;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRelatedQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRelatedQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself instead of parent, which is what bind
    // expects; if attachToParent is true, parent must not be null.
    View root = inflater.inflate(2131492950, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already in parent at this point, so a failing bind leaves it attached.
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first child id not found and ClassCastException when a
   * found view, or the root, is not of the declared class.
   */
  @NonNull
  public static ActivityRelatedQuestionBinding bind(@NonNull View rootView) {
    // Written before each lookup so that a break leaves it holding the id that failed; e.g. with
    // imageView1 and recyclerView present but linearLayout missing, the third id is reported.
    int id;
    // Breaking out of this labeled block bypasses the constructor call and leads to the error path
    // after it.
    missingId: {
      id = 2131296613;
      // findChildViewById searches rootView's descendants; the result is cast to the declared type
      // on assignment.
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = 2131296666;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131296703;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131297535;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131297580;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = 2131297988;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131298038;
      RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      id = 2131299360;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131302176;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131303634;
      RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout4 == null) {
        break missingId;
      }

      id = 2131303658;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the RelativeLayout cast of
      // rootView is checked last, after the lookups.
      return new ActivityRelatedQuestionBinding((RelativeLayout) rootView, imageView1, recyclerView,
          linearLayout, textView1, relativeLayout2, textView2, relativeLayout3, imageView2,
          textView3, relativeLayout4, textView4);
    }
    // Resolves the failing id to its resource name so the exception message points at the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
