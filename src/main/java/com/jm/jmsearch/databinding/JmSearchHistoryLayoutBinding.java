/*
 * Binds the search history layout, a scrolling page of header, clear and more rows, three
 * line-wrapping tag groups, a card, two RecyclerViews and footer areas. inflate builds the tree
 * from its resource and bind finds twelve children by ID in a fixed order. The first missing ID
 * ends the search and is reported by name in a NullPointerException. The root NestedScrollView is
 * not looked up: it fills both the private root field and the public scrollView field, so those
 * two refer to one view.
 */
package com.jm.jmsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.jmsearch.R;
import com.jm.jmsearch.view.LineBreakLayout.LineBreakLayout;

public final class JmSearchHistoryLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as scrollView.
   */
  @NonNull
  private final NestedScrollView rootScrollView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LineBreakLayout firstTagLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RelativeLayout clearLayout;

  @NonNull
  public final LineBreakLayout secondTagLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RecyclerView historyRecyclerView;

  @NonNull
  public final RelativeLayout moreLayout;

  @NonNull
  public final LineBreakLayout thirdTagLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RecyclerView resultRecyclerView;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Not a child view: bind fills this with the root itself, so scrolling it scrolls the whole
   * page.
   */
  @NonNull
  public final NestedScrollView scrollView;

  private JmSearchHistoryLayoutBinding(@NonNull NestedScrollView rootScrollView,
      @NonNull ImageView imageView, @NonNull LineBreakLayout firstTagLayout,
      @NonNull RelativeLayout headerLayout, @NonNull RelativeLayout clearLayout,
      @NonNull LineBreakLayout secondTagLayout, @NonNull CardView cardView,
      @NonNull RecyclerView historyRecyclerView, @NonNull RelativeLayout moreLayout,
      @NonNull LineBreakLayout thirdTagLayout, @NonNull LinearLayout footerLayout,
      @NonNull RecyclerView resultRecyclerView, @NonNull LinearLayout bottomLayout,
      @NonNull NestedScrollView scrollView) {
    this.rootScrollView = rootScrollView;
    this.imageView = imageView;
    this.firstTagLayout = firstTagLayout;
    this.headerLayout = headerLayout;
    this.clearLayout = clearLayout;
    this.secondTagLayout = secondTagLayout;
    this.cardView = cardView;
    this.historyRecyclerView = historyRecyclerView;
    this.moreLayout = moreLayout;
    this.thirdTagLayout = thirdTagLayout;
    this.footerLayout = footerLayout;
    this.resultRecyclerView = resultRecyclerView;
    this.bottomLayout = bottomLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootScrollView;
  }

  @NonNull
  public static JmSearchHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmSearchHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens in the addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.jm_search_history_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmSearchHistoryLayoutBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup so the error path can name the one that failed.
    int id;
    // Each of the twelve lookups breaks out of this block on null, skipping the constructor and
    // reaching the throw.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.first_tag_layout;
      // The three tag groups share the LineBreakLayout type but have separate IDs, so each field
      // gets its own view.
      LineBreakLayout firstTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstTagLayout == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.clear_layout;
      RelativeLayout clearLayout = ViewBindings.findChildViewById(rootView, id);
      if (clearLayout == null) {
        break missingId;
      }

      id = R.id.second_tag_layout;
      LineBreakLayout secondTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondTagLayout == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // This ID and result_recyclerView mix underscores with camel case; the resource names must
      // match exactly.
      id = R.id.history_recyclerView;
      RecyclerView historyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (historyRecyclerView == null) {
        break missingId;
      }

      id = R.id.more_layout;
      RelativeLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.third_tag_layout;
      LineBreakLayout thirdTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdTagLayout == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.result_recyclerView;
      RecyclerView resultRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (resultRecyclerView == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The root view is reused here instead of a lookup; this cast and the one below throw
      // ClassCastException if the root is not a NestedScrollView.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      // Reached only when all twelve lookups found a view; the root is passed twice, as the root
      // and as scrollView.
      return new JmSearchHistoryLayoutBinding((NestedScrollView) rootView, imageView, firstTagLayout,
          headerLayout, clearLayout, secondTagLayout, cardView, historyRecyclerView, moreLayout,
          thirdTagLayout, footerLayout, resultRecyclerView, bottomLayout, scrollView);
    }
    // Example: if image_view through card_view are found but history_recyclerView is not, id still
    // holds that ID and its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
