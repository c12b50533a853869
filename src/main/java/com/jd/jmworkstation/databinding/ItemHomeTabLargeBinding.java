/*
 * Binds the large home-tab item layout to typed fields, with the same seven child fields, ids and
 * lookup order as ItemHomeTabBinding but inflating item_home_tab_large. inflate creates the views
 * unattached and hands the root to bind. bind fills each field from the root's descendants and
 * throws on the first missing child, naming its resource. Because the field names match, code
 * written for one tab size can read the same members from the other binding, although the two
 * classes share no type.
 */
package com.jd.jmworkstation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jmworkstation.R;

@SuppressWarnings("all")
public final class ItemHomeTabLargeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View navTabTopTipAlias;

  @NonNull
  public final View tabSplitAlias;

  @NonNull
  public final RelativeLayout tabLayoutAlias;

  @NonNull
  public final ConstraintLayout tabLayout;

  /**
   * Holds an ImageView even though the name reads as text; its id is the one the animation item
   * binds as iconTag.
   */
  @NonNull
  public final ImageView textTab;

  @NonNull
  public final TextView textTabAlias;

  @NonNull
  public final TextView textTab2;

  private ItemHomeTabLargeBinding(@NonNull FrameLayout rootView, @NonNull View navTabTopTipAlias,
      @NonNull View tabSplitAlias, @NonNull RelativeLayout tabLayoutAlias,
      @NonNull ConstraintLayout tabLayout, @NonNull ImageView textTab,
      @NonNull TextView textTabAlias, @NonNull TextView textTab2) {
    this.rootView = rootView;
    this.navTabTopTipAlias = navTabTopTipAlias;
    this.tabSplitAlias = tabSplitAlias;
    this.tabLayoutAlias = tabLayoutAlias;
    this.tabLayout = tabLayout;
    this.textTab = textTab;
    this.textTabAlias = textTabAlias;
    this.textTab2 = textTab2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTabLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTabLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the call returns this layout's own root; it is attached
    // afterwards only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_home_tab_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTabLargeBinding bind(@NonNull View rootView) {
    // Every child below is required; a missing one is reported by its resource name.
    int id;
    // id is updated before each lookup so that a break leaves it pointing at the missing child,
    // which the code after the block reports.
    missingId: {
      id = 2131297953;
      View navTabTopTipAlias = ViewBindings.findChildViewById(rootView, id);
      if (navTabTopTipAlias == null) {
        break missingId;
      }

      id = 2131298061;
      View tabSplitAlias = ViewBindings.findChildViewById(rootView, id);
      if (tabSplitAlias == null) {
        break missingId;
      }

      // This id and the one after it also appear in ItemEmptyTabBinding; lookups here search only
      // the large tab's tree, so they find this layout's views.
      id = 2131298887;
      RelativeLayout tabLayoutAlias = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutAlias == null) {
        break missingId;
      }

      id = 2131301117;
      ConstraintLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131303400;
      ImageView textTab = ViewBindings.findChildViewById(rootView, id);
      if (textTab == null) {
        break missingId;
      }

      id = 2131303416;
      TextView textTabAlias = ViewBindings.findChildViewById(rootView, id);
      if (textTabAlias == null) {
        break missingId;
      }

      // The last lookup; if it succeeds, every field is non-null, which matches the @NonNull
      // annotations on the fields.
      id = 2131303417;
      TextView textTab2 = ViewBindings.findChildViewById(rootView, id);
      if (textTab2 == null) {
        break missingId;
      }

      // The root cast needs item_home_tab_large to have a FrameLayout as its top element,
      // otherwise a ClassCastException is thrown.
      return new ItemHomeTabLargeBinding((FrameLayout) rootView, navTabTopTipAlias, tabSplitAlias,
          tabLayoutAlias, tabLayout, textTab, textTabAlias, textTab2);
    }
    // The numeric id is mapped back to its resource entry name for a readable failure message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
