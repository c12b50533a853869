/*
 * Collects the nineteen named children of a settings screen built on a linear layout into final
 * fields set once by the private constructor: row layouts, two separators, a progress bar, a
 * switch, an image and two text labels. Both inflate overloads inflate one layout resource without
 * attaching, optionally add the result to the parent, and hand it to bind. bind probes every id in
 * turn and constructs the binding only if each lookup returns a view. The first failure ends the
 * search and raises a NullPointerException with that id's resource name, so removing any of these
 * children from the layout makes every bind throw.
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

public final class DdFragmentWaiterSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final RelativeLayout itemLayout2;

  @NonNull
  public final RelativeLayout itemLayout3;

  @NonNull
  public final RelativeLayout itemLayout4;

  @NonNull
  public final RelativeLayout itemLayout5;

  @NonNull
  public final RelativeLayout itemLayout6;

  /**
   * Typed as plain View, so bind accepts whatever view class the layout places at this id; the
   * same holds for separatorView2.
   */
  @NonNull
  public final View separatorView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View separatorView2;

  @NonNull
  public final RelativeLayout itemLayout7;

  @NonNull
  public final SwitchView switchView;

  @NonNull
  public final LinearLayout sectionLayout;

  @NonNull
  public final RelativeLayout itemLayout8;

  @NonNull
  public final RelativeLayout itemLayout9;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout itemLayout10;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private DdFragmentWaiterSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull RelativeLayout itemLayout,
      @NonNull RelativeLayout itemLayout2, @NonNull RelativeLayout itemLayout3,
      @NonNull RelativeLayout itemLayout4, @NonNull RelativeLayout itemLayout5,
      @NonNull RelativeLayout itemLayout6, @NonNull View separatorView,
      @NonNull ProgressBar progressBar, @NonNull View separatorView2,
      @NonNull RelativeLayout itemLayout7, @NonNull SwitchView switchView,
      @NonNull LinearLayout sectionLayout, @NonNull RelativeLayout itemLayout8,
      @NonNull RelativeLayout itemLayout9, @NonNull ImageView imageView,
      @NonNull RelativeLayout itemLayout10, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.itemLayout = itemLayout;
    this.itemLayout2 = itemLayout2;
    this.itemLayout3 = itemLayout3;
    this.itemLayout4 = itemLayout4;
    this.itemLayout5 = itemLayout5;
    this.itemLayout6 = itemLayout6;
    this.separatorView = separatorView;
    this.progressBar = progressBar;
    this.separatorView2 = separatorView2;
    this.itemLayout7 = itemLayout7;
    this.switchView = switchView;
    this.sectionLayout = sectionLayout;
    this.itemLayout8 = itemLayout8;
    this.itemLayout9 = itemLayout9;
    this.imageView = imageView;
    this.itemLayout10 = itemLayout10;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdFragmentWaiterSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdFragmentWaiterSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent, when given, only shapes the root's
    // layout parameters, and attachToParent true with a null parent fails on the addView below.
    View root = inflater.inflate(2131493221, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdFragmentWaiterSettingBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the id of the first view that was not found.
    int id;
    missingId: {
      // Ids are probed in ascending numeric order, matching the field order; e.g. if both the
      // fourth row layout and the title text are absent, the search stops at the row layout and
      // the error names only its id.
      id = 2131296394;
      // findChildViewById searches the root's descendants, not the root itself, and its result is
      // cast to the declared type on assignment, so a view of another class at this id throws
      // ClassCastException rather than reporting the id missing.
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = 2131296419;
      RelativeLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = 2131296420;
      RelativeLayout itemLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout2 == null) {
        break missingId;
      }

      id = 2131296421;
      RelativeLayout itemLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout3 == null) {
        break missingId;
      }

      id = 2131297453;
      RelativeLayout itemLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout4 == null) {
        break missingId;
      }

      id = 2131297454;
      RelativeLayout itemLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout5 == null) {
        break missingId;
      }

      id = 2131297455;
      RelativeLayout itemLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout6 == null) {
        break missingId;
      }

      // A separator may be any View subclass, so only its absence, not its type, can stop the
      // search here.
      id = 2131301233;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = 2131302167;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131302498;
      View separatorView2 = ViewBindings.findChildViewById(rootView, id);
      if (separatorView2 == null) {
        break missingId;
      }

      id = 2131302604;
      RelativeLayout itemLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout7 == null) {
        break missingId;
      }

      id = 2131303020;
      SwitchView switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = 2131303026;
      LinearLayout sectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout == null) {
        break missingId;
      }

      id = 2131303027;
      RelativeLayout itemLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout8 == null) {
        break missingId;
      }

      id = 2131303028;
      RelativeLayout itemLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout9 == null) {
        break missingId;
      }

      id = 2131303031;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131303032;
      RelativeLayout itemLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout10 == null) {
        break missingId;
      }

      id = 2131304544;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131304725;
      // This is the last check, so a binding is built only after all nineteen lookups have
      // succeeded.
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The argument order mirrors the constructor's parameters; swapping two same-typed arguments
      // such as the row layouts would still compile but bind the wrong views.
      return new DdFragmentWaiterSettingBinding((LinearLayout) rootView, containerLayout,
          itemLayout, itemLayout2, itemLayout3, itemLayout4, itemLayout5, itemLayout6,
          separatorView, progressBar, separatorView2, itemLayout7, switchView, sectionLayout,
          itemLayout8, itemLayout9, imageView, itemLayout10, titleText, subtitleText);
    }
    // Reached only through a break, so id is the one whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
