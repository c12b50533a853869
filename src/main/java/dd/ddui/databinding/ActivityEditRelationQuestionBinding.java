/*
 * Binds a RelativeLayout-rooted screen to typed references for its nineteen child views, so
 * callers reach each widget through a public final field instead of repeated lookups. Callers
 * either use inflate, which builds the view tree from a layout resource and passes its root to
 * bind, or call bind directly on a tree they already hold. bind resolves every child by id in a
 * fixed order and creates the instance only when all of them are found. Otherwise it throws,
 * naming the first id that was absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once in the private constructor, and bind passes only non-null
 * views, so no instance exists with an unset widget.
 */
public final class ActivityEditRelationQuestionBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; it is the object given to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final EditText editText1;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final TextView textView9;

  /**
   * Private so that bind is the only way to build an instance, which keeps the guarantee that
   * every required view was found.
   */
  private ActivityEditRelationQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView1, @NonNull LinearLayout linearLayout1,
      @NonNull TextView textView1, @NonNull LinearLayout linearLayout2,
      @NonNull TextView textView2, @NonNull EditText editText1, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull RelativeLayout relativeLayout2,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull TextView textView5,
      @NonNull EditText editText2, @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull LinearLayout linearLayout3, @NonNull TextView textView8,
      @NonNull RelativeLayout relativeLayout3, @NonNull TextView textView9) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.linearLayout1 = linearLayout1;
    this.textView1 = textView1;
    this.linearLayout2 = linearLayout2;
    this.textView2 = textView2;
    this.editText1 = editText1;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.relativeLayout2 = relativeLayout2;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.textView5 = textView5;
    this.editText2 = editText2;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.linearLayout3 = linearLayout3;
    this.textView8 = textView8;
    this.relativeLayout3 = relativeLayout3;
    this.textView9 = textView9;
  }

  /**
   * Returns the root held since construction, typed as RelativeLayout so callers need no cast to
   * use its layout methods.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout parameters are not derived from
   * any container.
   */
  @NonNull
  public static ActivityEditRelationQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because it is used to add the new root.
   */
  @NonNull
  public static ActivityEditRelationQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's own root rather than parent, which bind
    // needs; a non-null parent still supplies layout parameters for that root.
    View root = inflater.inflate(2131492911, parent, false);
    if (attachToParent) {
      // Adding the view here after inflation has the same end effect as attaching during
      // inflation, while root keeps pointing at the inflated view.
      parent.addView(root);
    }
    // The view is added to parent before binding, so if bind throws, the root stays attached to
    // parent anyway.
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first child id that is not found under rootView, and
   * ClassCastException if a found view or the root has a different class than declared.
   */
  @NonNull
  public static ActivityEditRelationQuestionBinding bind(@NonNull View rootView) {
    // Set before every lookup so that after a break it holds exactly the failing id; e.g. if
    // imageView1 and linearLayout1 are found but textView1 is not, id keeps the third lookup's
    // value and that name is reported.
    int id;
    // A break leaves this labeled block, skips the constructor call and falls through to the error
    // path below; finishing the block returns instead.
    missingId: {
      id = 2131296613;
      // findChildViewById searches the descendants of rootView, and the result is cast to the
      // declared type on assignment.
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = 2131296783;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = 2131297535;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131297580;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = 2131297782;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131297990;
      EditText editText1 = ViewBindings.findChildViewById(rootView, id);
      if (editText1 == null) {
        break missingId;
      }

      id = 2131297991;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131297992;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131297993;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = 2131297994;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131297995;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = 2131297996;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131298002;
      EditText editText2 = ViewBindings.findChildViewById(rootView, id);
      if (editText2 == null) {
        break missingId;
      }

      id = 2131298003;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = 2131298004;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = 2131302994;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = 2131302995;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = 2131303634;
      RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      id = 2131303658;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null; the cast of rootView to
      // RelativeLayout is checked only here, after the lookups.
      return new ActivityEditRelationQuestionBinding((RelativeLayout) rootView, imageView1,
          linearLayout1, textView1, linearLayout2, textView2, editText1, textView3, textView4,
          relativeLayout2, imageView2, imageView3, textView5, editText2, textView6, textView7,
          linearLayout3, textView8, relativeLayout3, textView9);
    }
    // Converts the numeric id into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a plain NullPointerException rather than a custom type, so
    // callers that catch failures must expect that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
