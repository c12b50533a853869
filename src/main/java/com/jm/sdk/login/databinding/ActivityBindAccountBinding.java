/*
 * Binds the account binding screen, a ConstraintLayout with account and password sections, to one
 * object holding twenty-one typed child references plus the root. The children include two
 * CustomerEditText fields, four icons, a hint, a spacer, six labels and three divider views. Both
 * inflate overloads hand the inflated root to bind, which checks each id in a fixed order and
 * builds the binding only when all are present. contentLayout is not looked up: it is the root
 * itself, so it and getRoot() are the same object. Any missing child aborts with a
 * NullPointerException naming the first id not found.
 */
package com.jm.sdk.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.sdk.login.R;
import com.meltatix.login.customeview.CustomerEditText;

public final class ActivityBindAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child container found by the id account_layout, distinct from the root.
   */
  @NonNull
  public final ConstraintLayout accountLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as CustomerEditText, so the layout must declare that class under accountEdit or the
   * assignment fails with ClassCastException.
   */
  @NonNull
  public final CustomerEditText accountEdit;

  @NonNull
  public final ConstraintLayout passwordLayout;

  @NonNull
  public final CustomerEditText passwordEdit;

  @NonNull
  public final ImageView accountIcon;

  @NonNull
  public final ImageView passwordIcon;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageView eyeIcon;

  /**
   * Same object as rootView; bind casts the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView hintText;

  /**
   * A plain android.widget.Space.
   */
  @NonNull
  public final Space spacer;

  /**
   * label1 to label6 come from ids label_1 to label_6.
   */
  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView label6;

  /**
   * divider1 to divider3 are bound from ids line_1 to line_3 and are typed only as View, so any
   * view type under those ids is accepted.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  /**
   * The private constructor only stores the references; bind has already checked each one for
   * null.
   */
  private ActivityBindAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout accountLayout, @NonNull TextView titleText,
      @NonNull CustomerEditText accountEdit, @NonNull ConstraintLayout passwordLayout,
      @NonNull CustomerEditText passwordEdit, @NonNull ImageView accountIcon,
      @NonNull ImageView passwordIcon, @NonNull ImageView clearIcon, @NonNull ImageView eyeIcon,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView hintText, @NonNull Space spacer,
      @NonNull TextView label1, @NonNull TextView label2, @NonNull TextView label3,
      @NonNull TextView label4, @NonNull TextView label5, @NonNull TextView label6,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3) {
    this.rootView = rootView;
    this.accountLayout = accountLayout;
    this.titleText = titleText;
    this.accountEdit = accountEdit;
    this.passwordLayout = passwordLayout;
    this.passwordEdit = passwordEdit;
    this.accountIcon = accountIcon;
    this.passwordIcon = passwordIcon;
    this.clearIcon = clearIcon;
    this.eyeIcon = eyeIcon;
    this.contentLayout = contentLayout;
    this.hintText = hintText;
    this.spacer = spacer;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's ConstraintLayout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_bind_account, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; a null one throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindAccountBinding bind(@NonNull View rootView) {
    int id;
    // Example: if label_3 is absent, every check up to label_2 passes, id becomes R.id.label_3,
    // the null check breaks out, and the message ends with id/label_3.
    missingId: {
      id = R.id.account_layout;
      // The generic lookup infers ConstraintLayout from the variable type, so a view of another
      // type under account_layout throws ClassCastException rather than being skipped.
      ConstraintLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.accountEdit;
      CustomerEditText accountEdit = ViewBindings.findChildViewById(rootView, id);
      if (accountEdit == null) {
        break missingId;
      }

      id = R.id.password_layout;
      ConstraintLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.passwordEdit;
      CustomerEditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.account_icon;
      ImageView accountIcon = ViewBindings.findChildViewById(rootView, id);
      if (accountIcon == null) {
        break missingId;
      }

      id = R.id.password_icon;
      ImageView passwordIcon = ViewBindings.findChildViewById(rootView, id);
      if (passwordIcon == null) {
        break missingId;
      }

      id = R.id.clearIcon;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.eyeIcon;
      ImageView eyeIcon = ViewBindings.findChildViewById(rootView, id);
      if (eyeIcon == null) {
        break missingId;
      }

      // No null check is needed because this is a cast of the root, and the root must already be a
      // ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // id still holds eyeIcon's value until this line, which is fine because nothing after the
      // cast above can break out.
      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.label_1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label_2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label_3;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.label_4;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.label_5;
      TextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = R.id.label_6;
      TextView label6 = ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      // The line_ ids resolve to the divider fields, so the error for a missing divider names
      // line_1, line_2 or line_3, not the field name.
      id = R.id.line_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.line_3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order exactly; two adjacent
      // TextView or View arguments swapped would still compile and silently bind the wrong views.
      return new ActivityBindAccountBinding((ConstraintLayout) rootView, accountLayout, titleText,
          accountEdit, passwordLayout, passwordEdit, accountIcon, passwordIcon, clearIcon, eyeIcon,
          contentLayout, hintText, spacer, label1, label2, label3, label4, label5, label6, divider1,
          divider2, divider3);
    }
    // Only a break reaches this point; a successful pass returns above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
