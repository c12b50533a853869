/*
 * Binds the autotip_fragment_headview_layout, whose root is a LinearLayout, to typed fields for
 * its children. The titleBar child is not held as a plain view. bind finds it and wraps it in an
 * ItemJmSearchAllTitleLayoutBinding, so the title bar is reached through that nested binding. bind
 * checks eight ids in order and throws with the name of the first one missing. inflate simply
 * inflates the layout and delegates to bind.
 */
package com.jm.jmsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.jmsearch.R;

public final class AutotipFragmentHeadviewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a View, built over the child whose id is titleBar.
   */
  @NonNull
  public final ItemJmSearchAllTitleLayoutBinding titleBar;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final LinearLayout hotLayout;

  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView footerText;

  private AutotipFragmentHeadviewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ItemJmSearchAllTitleLayoutBinding titleBar, @NonNull ImageView clearIcon,
      @NonNull ImageView deleteIcon, @NonNull LinearLayout historyLayout,
      @NonNull LinearLayout hotLayout, @NonNull LinearLayout resultLayout,
      @NonNull TextView moreText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.clearIcon = clearIcon;
    this.deleteIcon = deleteIcon;
    this.historyLayout = historyLayout;
    this.hotLayout = hotLayout;
    this.resultLayout = resultLayout;
    this.moreText = moreText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutotipFragmentHeadviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutotipFragmentHeadviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so parent only provides layout parameters; attaching happens below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.autotip_fragment_headview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutotipFragmentHeadviewLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.titleBar;
      // Fetched as a plain View, since it is only handed on to the nested binding's bind.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested bind runs at once, before clearIcon and the rest are checked, so any failure it
      // raises surfaces ahead of a missing id later in this block.
      ItemJmSearchAllTitleLayoutBinding binding_titleBar = ItemJmSearchAllTitleLayoutBinding.bind(titleBar);

      id = R.id.clearIcon;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.deleteIcon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.historyLayout;
      LinearLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.hotLayout;
      LinearLayout hotLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotLayout == null) {
        break missingId;
      }

      id = R.id.resultLayout;
      LinearLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.moreText;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new AutotipFragmentHeadviewLayoutBinding((LinearLayout) rootView, binding_titleBar,
          clearIcon, deleteIcon, historyLayout, hotLayout, resultLayout, moreText, footerText);
    }
    // Converts the id of the first missing child into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
