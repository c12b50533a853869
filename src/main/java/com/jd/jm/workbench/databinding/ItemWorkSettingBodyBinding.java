/*
 * Binds a row whose LinearLayout root holds a plain view, two linear layouts, an image view, a
 * PluginLabelView and six text views. bind resolves all eleven children by id, one after another,
 * and returns an instance only when every lookup succeeds. The first absent view stops the search
 * and is named in a NullPointerException.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jmworkstation.view.PluginLabelView;

public final class ItemWorkSettingBodyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so bind accepts any view class under this id without a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final PluginLabelView pluginLabelView;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  private ItemWorkSettingBodyBinding(@NonNull LinearLayout rootView, @NonNull View view,
      @NonNull LinearLayout linearLayout1, @NonNull ImageView imageView,
      @NonNull PluginLabelView pluginLabelView, @NonNull LinearLayout linearLayout2,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6) {
    this.rootView = rootView;
    this.view = view;
    this.linearLayout1 = linearLayout1;
    this.imageView = imageView;
    this.pluginLabelView = pluginLabelView;
    this.linearLayout2 = linearLayout2;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkSettingBodyBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root without parent layout params, so the caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkSettingBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the layout params fit it while keeping attachment tied to
    // the flag below.
    View root = inflater.inflate(2131494141, parent, false);
    // A true flag with a null parent makes addView run on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkSettingBodyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The eleven lookups run in sequence, so a tree missing several of these views reports only
    // the earliest; with both the image view and the last text view absent, id still holds the
    // image view's value when the block is left.
    missingId: {
      id = 2131297933;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = 2131298857;
      LinearLayout linearLayout1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = 2131299279;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131302075;
      PluginLabelView pluginLabelView =
          (PluginLabelView) ViewBindings.findChildViewById(rootView, id);
      if (pluginLabelView == null) {
        break missingId;
      }

      // Unlike the other lookups, this id comes from the R class of the imported constraintlayout
      // library rather than from a literal, so the linear layout must carry that library's id.
      id = R.id.title;
      LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = 2131304006;
      TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131304181;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131304267;
      TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131304883;
      TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131304886;
      TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131304887;
      TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // This cast throws ClassCastException unless the tree's root is a LinearLayout.
      return new ItemWorkSettingBodyBinding((LinearLayout) rootView, view, linearLayout1, imageView,
          pluginLabelView, linearLayout2, textView1, textView2, textView3, textView4, textView5,
          textView6);
    }
    // The resource name replaces the number so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
