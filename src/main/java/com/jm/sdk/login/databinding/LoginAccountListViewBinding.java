/*
 * Turns the account-list screen layout into an object whose fifteen child views are final fields,
 * so callers look each view up once instead of calling findViewById repeatedly. Both inflate
 * overloads end in bind, which finds each required child below the root in a fixed order and
 * passes them all to the private constructor. No lookups happen after construction. A missing
 * child stops binding with a NullPointerException that names that view's resource, and a root that
 * is not a RelativeLayout fails at the cast.
 */
package com.jm.sdk.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdanor.theme.widget.ThemeImageView;

public final class LoginAccountListViewBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot. It is typed as RelativeLayout because bind casts the
   * root view to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView accountList;

  @NonNull
  public final ConstraintLayout actionBar;

  @NonNull
  public final ImageView backImage;

  /**
   * Typed as the theme library's ThemeImageView, so the layout must declare that class for this
   * id. Otherwise the generic lookup in bind fails with a ClassCastException when the result is
   * assigned.
   */
  @NonNull
  public final ThemeImageView editTv;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ConstraintLayout otherLoginLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Space topSpace;

  /**
   * Declared as a plain View, so any widget with this id satisfies the binding.
   */
  @NonNull
  public final View v3;

  @NonNull
  public final TextView viewCellphone;

  @NonNull
  public final TextView viewLogin;

  @NonNull
  public final TextView viewLoginNew;

  @NonNull
  public final TextView viewSecond;

  /**
   * Private, so bind is the only way to build an instance. Because bind checks every child first,
   * every field of a constructed binding is non-null.
   */
  private LoginAccountListViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView accountList, @NonNull ConstraintLayout actionBar,
      @NonNull ImageView backImage, @NonNull ThemeImageView editTv, @NonNull ImageView imageView,
      @NonNull ImageView imageView2, @NonNull ConstraintLayout otherLoginLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView, @NonNull Space topSpace,
      @NonNull View v3, @NonNull TextView viewCellphone, @NonNull TextView viewLogin,
      @NonNull TextView viewLoginNew, @NonNull TextView viewSecond) {
    this.rootView = rootView;
    this.accountList = accountList;
    this.actionBar = actionBar;
    this.backImage = backImage;
    this.editTv = editTv;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.otherLoginLayout = otherLoginLayout;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.topSpace = topSpace;
    this.v3 = v3;
    this.viewCellphone = viewCellphone;
    this.viewLogin = viewLogin;
    this.viewLoginNew = viewLoginNew;
    this.viewSecond = viewSecond;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout_ attributes therefore get no container to resolve
   * against, and the caller must add the root to a hierarchy itself.
   */
  @NonNull
  public static LoginAccountListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginAccountListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the
    // parent. It also makes inflate return the layout's own root, not the parent, which is the
    // view bind expects; attaching is done separately below.
    View root = inflater.inflate(2131494748, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a view tree that has already been inflated. The tree must contain every required id
   * below rootView, and rootView must be a RelativeLayout.
   */
  @NonNull
  public static LoginAccountListViewBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Every failed lookup breaks out of this labelled block with id still holding the id that was
    // not found. The throw after the block then reports it.
    missingId: {
      id = 2131296364;
      RecyclerView accountList = ViewBindings.findChildViewById(rootView, id);
      if (accountList == null) {
        break missingId;
      }

      // Unlike the other ids, this one is read from the constraintlayout library's R class rather
      // than written as a literal.
      id = R.id.action_bar;
      ConstraintLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = 2131296617;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = 2131299137;
      ThemeImageView editTv = ViewBindings.findChildViewById(rootView, id);
      if (editTv == null) {
        break missingId;
      }

      id = 2131299374;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131299375;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131301962;
      ConstraintLayout otherLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherLoginLayout == null) {
        break missingId;
      }

      id = 2131301963;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131301980;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131303176;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = 2131303242;
      View v3 = ViewBindings.findChildViewById(rootView, id);
      if (v3 == null) {
        break missingId;
      }

      id = 2131303911;
      TextView viewCellphone = ViewBindings.findChildViewById(rootView, id);
      if (viewCellphone == null) {
        break missingId;
      }

      id = 2131304454;
      TextView viewLogin = ViewBindings.findChildViewById(rootView, id);
      if (viewLogin == null) {
        break missingId;
      }

      id = 2131304455;
      TextView viewLoginNew = ViewBindings.findChildViewById(rootView, id);
      if (viewLoginNew == null) {
        break missingId;
      }

      id = 2131304627;
      TextView viewSecond = ViewBindings.findChildViewById(rootView, id);
      if (viewSecond == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The cast throws a ClassCastException if the
      // root is some other ViewGroup.
      return new LoginAccountListViewBinding((RelativeLayout) rootView, accountList, actionBar,
          backImage, editTv, imageView, imageView2, otherLoginLayout, recyclerView, textView,
          topSpace, v3, viewCellphone, viewLogin, viewLoginNew, viewSecond);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/name
    // form so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
