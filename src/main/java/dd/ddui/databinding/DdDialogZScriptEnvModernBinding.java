/*
 * Gives typed access to the views of the dd_dialog_z_script_env_modern layout, which has the same
 * twenty-three ids as the other env binding but a NestedScrollView as its root. inflate builds the
 * view tree from that layout and passes the root to bind. bind looks up each id in a fixed order
 * and builds the object only when all are found; otherwise it throws. After that, every public
 * field is final and non-null, and getRoot hands back the scroll view itself.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;

/**
 * The constructor is private, so bind, reached directly or through inflate, is the only way to get
 * an instance.
 */
public final class DdDialogZScriptEnvModernBinding implements ViewBinding {
  /**
   * Held as NestedScrollView rather than LinearLayout, so code written for the other env binding
   * cannot assume the root's type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RadioGroup dRadioGroup;

  @NonNull
  public final RadioButton dRadioButtonImo;

  @NonNull
  public final RadioButton dRadioButtonUiA;

  @NonNull
  public final LinearLayout dLinearLayout;

  @NonNull
  public final EditText dEditTextP1;

  @NonNull
  public final EditText dEditTextP2;

  @NonNull
  public final EditText dEditTextP3;

  @NonNull
  public final TextView dTextViewDdPair;

  /**
   * Each of these ten RadioButtons has its own id and is found independently; nothing here ties
   * one of them to a particular RadioGroup field.
   */
  @NonNull
  public final RadioButton dRadioButtonP00;

  @NonNull
  public final RadioButton dRadioButtonP11;

  @NonNull
  public final RadioButton dRadioButtonP21;

  @NonNull
  public final RadioButton dRadioButtonP31;

  @NonNull
  public final RadioButton dRadioButtonP12;

  @NonNull
  public final RadioButton dRadioButtonP22;

  @NonNull
  public final RadioButton dRadioButtonP32;

  @NonNull
  public final RadioButton dRadioButtonP13;

  @NonNull
  public final RadioButton dRadioButtonP23;

  @NonNull
  public final RadioButton dRadioButtonP33;

  /**
   * The row groups are checked only for presence by id; bind does not look at their children or
   * their checked state.
   */
  @NonNull
  public final RadioGroup dRadioGroupRow2;

  @NonNull
  public final RadioGroup dRadioGroupRow3;

  @NonNull
  public final RadioGroup dRadioGroupRow4;

  @NonNull
  public final RadioGroup dRadioGroupRow5;

  /**
   * Left without adapter or layout manager by bind; the caller must set them before the list can
   * show items.
   */
  @NonNull
  public final RecyclerView dRecyclerViewSnapshot;

  private DdDialogZScriptEnvModernBinding(@NonNull NestedScrollView rootView,
      @NonNull RadioGroup dRadioGroup, @NonNull RadioButton dRadioButtonImo,
      @NonNull RadioButton dRadioButtonUiA, @NonNull LinearLayout dLinearLayout,
      @NonNull EditText dEditTextP1, @NonNull EditText dEditTextP2, @NonNull EditText dEditTextP3,
      @NonNull TextView dTextViewDdPair, @NonNull RadioButton dRadioButtonP00,
      @NonNull RadioButton dRadioButtonP11, @NonNull RadioButton dRadioButtonP21,
      @NonNull RadioButton dRadioButtonP31, @NonNull RadioButton dRadioButtonP12,
      @NonNull RadioButton dRadioButtonP22, @NonNull RadioButton dRadioButtonP32,
      @NonNull RadioButton dRadioButtonP13, @NonNull RadioButton dRadioButtonP23,
      @NonNull RadioButton dRadioButtonP33, @NonNull RadioGroup dRadioGroupRow2,
      @NonNull RadioGroup dRadioGroupRow3, @NonNull RadioGroup dRadioGroupRow4,
      @NonNull RadioGroup dRadioGroupRow5, @NonNull RecyclerView dRecyclerViewSnapshot) {
    this.rootView = rootView;
    this.dRadioGroup = dRadioGroup;
    this.dRadioButtonImo = dRadioButtonImo;
    this.dRadioButtonUiA = dRadioButtonUiA;
    this.dLinearLayout = dLinearLayout;
    this.dEditTextP1 = dEditTextP1;
    this.dEditTextP2 = dEditTextP2;
    this.dEditTextP3 = dEditTextP3;
    this.dTextViewDdPair = dTextViewDdPair;
    this.dRadioButtonP00 = dRadioButtonP00;
    this.dRadioButtonP11 = dRadioButtonP11;
    this.dRadioButtonP21 = dRadioButtonP21;
    this.dRadioButtonP31 = dRadioButtonP31;
    this.dRadioButtonP12 = dRadioButtonP12;
    this.dRadioButtonP22 = dRadioButtonP22;
    this.dRadioButtonP32 = dRadioButtonP32;
    this.dRadioButtonP13 = dRadioButtonP13;
    this.dRadioButtonP23 = dRadioButtonP23;
    this.dRadioButtonP33 = dRadioButtonP33;
    this.dRadioGroupRow2 = dRadioGroupRow2;
    this.dRadioGroupRow3 = dRadioGroupRow3;
    this.dRadioGroupRow4 = dRadioGroupRow4;
    this.dRadioGroupRow5 = dRadioGroupRow5;
    this.dRecyclerViewSnapshot = dRecyclerViewSnapshot;
  }

  /**
   * Overrides ViewBinding.getRoot with the covariant NestedScrollView type, so scroll methods are
   * available without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and no attaching, so the root gets
   * no LayoutParams from a container.
   */
  @NonNull
  public static DdDialogZScriptEnvModernBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, otherwise parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static DdDialogZScriptEnvModernBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot keeps the returned view as the layout's own root; parent,
    // when given, is used only to build LayoutParams, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.dd_dialog_z_script_env_modern, parent, false);
    if (attachToParent) {
      // Attaching happens before bind runs, so if a required view is missing, the exception is
      // thrown after the view has joined parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view that is a NestedScrollView with all twenty-three ids among its descendants;
   * anything else ends in an exception, never a partial object.
   */
  @NonNull
  public static DdDialogZScriptEnvModernBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block, so the constructor call is skipped and id is left
    // at the first id in this order that was not found. For example, with DEditTextP1 and
    // DEditTextP2 present but DEditTextP3 absent, the exception names DEditTextP3 and the later
    // lookups never run.
    missingId: {
      id = R.id.DRadioGroup;
      // Null here means no descendant of rootView has this id; the result is cast to the local's
      // declared type, so a view of the wrong class throws ClassCastException instead.
      RadioGroup dRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (dRadioGroup == null) {
        break missingId;
      }

      id = R.id.DRadioButtonImo;
      RadioButton dRadioButtonImo = ViewBindings.findChildViewById(rootView, id);
      if (dRadioButtonImo == null) {
        break missingId;
      }

      id = R.id.DRadioButtonUiA;
      RadioButton dRadioButtonUiA = ViewBindings.findChildViewById(rootView, id);
      if (dRadioButtonUiA == null) {
        break missingId;
      }

      id = R.id.DLinearLayout;
      LinearLayout dLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (dLinearLayout == null) {
        break missingId;
      }

      id = R.id.DEditTextP1;
      EditText dEditTextP1 = ViewBindings.findChildViewById(rootView, id);
      if (dEditTextP1 == null) {
        break missingId;
      }

      id = R.id.DEditTextP2;
      EditText dEditTextP2 = ViewBindings.findChildViewById(rootView, id);
      if (dEditTextP2 == null) {
        break missingId;
      }

      id = R.id.DEditTextP3;
      EditText dEditTextP3 = ViewBindings.findChildViewById(rootView, id);
      if (dEditTextP3 == null) {
        break missingId;
      }

      id = R.id.DTextViewDdPair;
      TextView dTextViewDdPair = ViewBindings.findChildViewById(rootView, id);
      if (dTextViewDdPair == null) {
        break missingId;
      }

      id = R.id.DRadioButtonP00;
      RadioButton dRadioButtonP00 = ViewBindings.findChildViewById(rootView, id);
      if (dRadioButtonP00 == null) {
        break missingId;
      }

      id = R.id.DRadioButtonP11;
      RadioButton dRadioButtonP11 = ViewBindings.findChildViewById(rootView, id);
      if (dRadioButtonP11 == null) {
        break missingId;
      }

      id = R.id.DRadioButtonP21;
      RadioButton dRadioButtonP21 = ViewBindings.findChildViewById(rootView, id);
      if (dRadioButtonP21 == null) {
        break missingId;
      }

      id = R.id.DRadioButtonP31;
      RadioButton dRadioButtonP31 = ViewBindings.findChildViewById(rootView, id);
      if (dRadioButtonP31 == null) {
        break missingId;
      }

      id = R.id.DRadioButtonP12;
      RadioButton dRadioButtonP12 = ViewBindings.findChildViewById(rootView, id);
      if (dRadioButtonP12 == null) {
        break missingId;
      }

      id = R.id.DRadioButtonP22;
      RadioButton dRadioButtonP22 = ViewBindings.findChildViewById(rootView, id);
      if (dRadioButtonP22 == null) {
        break missingId;
      }

      id = R.id.DRadioButtonP32;
      RadioButton dRadioButtonP32 = ViewBindings.findChildViewById(rootView, id);
      if (dRadioButtonP32 == null) {
        break missingId;
      }

      id = R.id.DRadioButtonP13;
      RadioButton dRadioButtonP13 = ViewBindings.findChildViewById(rootView, id);
      if (dRadioButtonP13 == null) {
        break missingId;
      }

      id = R.id.DRadioButtonP23;
      RadioButton dRadioButtonP23 = ViewBindings.findChildViewById(rootView, id);
      if (dRadioButtonP23 == null) {
        break missingId;
      }

      id = R.id.DRadioButtonP33;
      RadioButton dRadioButtonP33 = ViewBindings.findChildViewById(rootView, id);
      if (dRadioButtonP33 == null) {
        break missingId;
      }

      id = R.id.DRadioGroupRow2;
      RadioGroup dRadioGroupRow2 = ViewBindings.findChildViewById(rootView, id);
      if (dRadioGroupRow2 == null) {
        break missingId;
      }

      id = R.id.DRadioGroupRow3;
      RadioGroup dRadioGroupRow3 = ViewBindings.findChildViewById(rootView, id);
      if (dRadioGroupRow3 == null) {
        break missingId;
      }

      id = R.id.DRadioGroupRow4;
      RadioGroup dRadioGroupRow4 = ViewBindings.findChildViewById(rootView, id);
      if (dRadioGroupRow4 == null) {
        break missingId;
      }

      id = R.id.DRadioGroupRow5;
      RadioGroup dRadioGroupRow5 = ViewBindings.findChildViewById(rootView, id);
      if (dRadioGroupRow5 == null) {
        break missingId;
      }

      id = R.id.DRecyclerViewSnapshot;
      RecyclerView dRecyclerViewSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (dRecyclerViewSnapshot == null) {
        break missingId;
      }

      // The NestedScrollView cast runs only once every lookup has passed; a root of another type
      // throws ClassCastException here rather than the missing-view message.
      return new DdDialogZScriptEnvModernBinding((NestedScrollView) rootView, dRadioGroup,
          dRadioButtonImo, dRadioButtonUiA, dLinearLayout, dEditTextP1, dEditTextP2, dEditTextP3,
          dTextViewDdPair, dRadioButtonP00, dRadioButtonP11, dRadioButtonP21, dRadioButtonP31,
          dRadioButtonP12, dRadioButtonP22, dRadioButtonP32, dRadioButtonP13, dRadioButtonP23,
          dRadioButtonP33, dRadioGroupRow2, dRadioGroupRow3, dRadioGroupRow4, dRadioGroupRow5,
          dRecyclerViewSnapshot);
    }
    // Reached only through a break; getResourceName turns the stored numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Turns any missing view into an immediate failure, so callers never hold a binding with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
