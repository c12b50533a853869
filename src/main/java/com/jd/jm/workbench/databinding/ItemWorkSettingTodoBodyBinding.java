/*
 * Binds a row whose ConstraintLayout root holds seven text views, a plain view and a
 * PluginLabelView. bind looks these nine children up by id in a fixed order and returns an
 * instance only when all of them are present. The first absent view is named in a
 * NullPointerException. The root also fills the constraintLayout field, so that field and
 * getRoot() return the same object.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jmworkstation.view.PluginLabelView;

public final class ItemWorkSettingTodoBodyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView1;

  /**
   * Declared as View, so any view class carrying this id is accepted without a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final PluginLabelView pluginLabelView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  private ItemWorkSettingTodoBodyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView1, @NonNull View view, @NonNull PluginLabelView pluginLabelView,
      @NonNull TextView textView2, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull TextView textView7) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.view = view;
    this.pluginLabelView = pluginLabelView;
    this.textView2 = textView2;
    this.constraintLayout = constraintLayout;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkSettingTodoBodyBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params, so the caller attaches getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkSettingTodoBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the layout params fit it; attaching is left to the flag below.
    View root = inflater.inflate(2131494142, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkSettingTodoBodyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The first null lookup leaves this block with id still at its value; a missing
    // PluginLabelView leaves id at the third value, and the six later lookups never run.
    missingId: {
      id = 2131297384;
      TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131297933;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = 2131302075;
      PluginLabelView pluginLabelView =
          (PluginLabelView) ViewBindings.findChildViewById(rootView, id);
      if (pluginLabelView == null) {
        break missingId;
      }

      id = 2131303728;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // This cast comes after four lookups, so a tree missing one of those views reports the
      // missing id before a root of the wrong type can fail here with ClassCastException.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = 2131304086;
      TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131304149;
      TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131304883;
      TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131304884;
      TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = 2131304886;
      TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail once the earlier one has passed.
      return new ItemWorkSettingTodoBodyBinding((ConstraintLayout) rootView, textView1, view,
          pluginLabelView, textView2, constraintLayout, textView3, textView4, textView5, textView6,
          textView7);
    }
    // The resource name replaces the number so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
