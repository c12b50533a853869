/*
 * Binds the animated home-tab item layout, a LinearLayout root holding two icons, a label and two
 * ConstraintLayouts, to typed fields. inflate creates the views unattached and hands the root to
 * bind. bind resolves the five children by id in a fixed order and stops at the first missing one,
 * throwing a NullPointerException that names it. Callers read the public final fields of the
 * returned binding and never search for these views again.
 */
package com.jd.jmworkstation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jmworkstation.R;

@SuppressWarnings("all")
public final class ItemHomeTabAnimationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconTag;

  @NonNull
  public final TextView textTab;

  /**
   * tabLayout and tabLayoutAlias are two separate ConstraintLayouts with different ids; neither
   * field is the root.
   */
  @NonNull
  public final ConstraintLayout tabLayout;

  @NonNull
  public final ConstraintLayout tabLayoutAlias;

  private ItemHomeTabAnimationBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView iconTag, @NonNull TextView textTab,
      @NonNull ConstraintLayout tabLayout,
      @NonNull ConstraintLayout tabLayoutAlias) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconTag = iconTag;
    this.textTab = textTab;
    this.tabLayout = tabLayout;
    this.tabLayoutAlias = tabLayoutAlias;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTabAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTabAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns this layout's own root, not the parent, which bind needs; it is
    // attached afterwards only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_home_tab_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTabAnimationBinding bind(@NonNull View rootView) {
    // Every child below is required; a missing one is reported by its resource name.
    int id;
    // Each id is assigned just before its lookup, so on a break the id names the child that was
    // missing and the code after the block can report it.
    missingId: {
      id = 2131299233;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131303400;
      ImageView iconTag = ViewBindings.findChildViewById(rootView, id);
      if (iconTag == null) {
        break missingId;
      }

      id = 2131303417;
      // The id resolved here as the label also appears in ItemHomeTabBinding, where it is bound to
      // textTab2; a shared id is fine because each binding searches only its own view tree.
      TextView textTab = ViewBindings.findChildViewById(rootView, id);
      if (textTab == null) {
        break missingId;
      }

      id = 2131305145;
      ConstraintLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131305161;
      ConstraintLayout tabLayoutAlias = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutAlias == null) {
        break missingId;
      }

      // The root cast requires item_home_tab_animation to have a LinearLayout as its top element,
      // otherwise a ClassCastException is thrown.
      return new ItemHomeTabAnimationBinding((LinearLayout) rootView, icon, iconTag, textTab,
          tabLayout, tabLayoutAlias);
    }
    // The integer id is turned into its resource entry name so the failure message says which
    // child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
