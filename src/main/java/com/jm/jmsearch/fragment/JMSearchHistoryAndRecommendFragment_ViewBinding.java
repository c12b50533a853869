/*
 * Binds the history-and-recommend fragment's history, hot-word, category and guess-search views
 * from a root view, and routes taps on the delete-history button to the no-argument
 * onViewClicked(). Three fields are bound as LineBreakLayout and two as RecyclerView. unbind nulls
 * all twelve fields and detaches the one listener it attached.
 */
package com.jm.jmsearch.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.jmsearch.R;
import com.jm.jmsearch.view.LineBreakLayout.LineBreakLayout;

public class JMSearchHistoryAndRecommendFragment_ViewBinding implements Unbinder {
  private JMSearchHistoryAndRecommendFragment target;

  /**
   * Retained only so unbind can remove its click listener.
   */
  private View deleteHistoryView;

  @UiThread
  public JMSearchHistoryAndRecommendFragment_ViewBinding(final JMSearchHistoryAndRecommendFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if delele_history_btn is missing; castView then throws unless it is an ImageView.
    view = Utils.findRequiredView(source, R.id.delele_history_btn, "field 'deleteHistoryBtn' and method 'onViewClicked'");
    target.deleteHistoryBtn = Utils.castView(view, R.id.delele_history_btn, "field 'deleteHistoryBtn'", ImageView.class);
    deleteHistoryView = view;
    // Debounced click delegating to onViewClicked() with no argument, so the handler cannot tell
    // which view fired and serves only this button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // All eleven remaining lookups are required, so the fragment layout must contain every id or
    // binding fails at the first missing one.
    target.histroylineBreakLayout = Utils.findRequiredViewAsType(source, R.id.histroylineBreakLayout, "field 'histroylineBreakLayout'", LineBreakLayout.class);
    target.hotwordlineBreakLayout = Utils.findRequiredViewAsType(source, R.id.hotwordlineBreakLayout, "field 'hotwordlineBreakLayout'", LineBreakLayout.class);
    target.searchHistoryView = Utils.findRequiredViewAsType(source, R.id.search_history_view, "field 'searchHistoryView'", LinearLayout.class);
    target.historyView = Utils.findRequiredViewAsType(source, R.id.history_view, "field 'historyView'", RelativeLayout.class);
    target.hotwordView = Utils.findRequiredViewAsType(source, R.id.hotword_view, "field 'hotwordView'", RelativeLayout.class);
    target.searchByCategoryRecyclerview = Utils.findRequiredViewAsType(source, R.id.search_by_category_recyclerview, "field 'searchByCategoryRecyclerview'", RecyclerView.class);
    target.hotWordCardView = Utils.findRequiredViewAsType(source, R.id.hot_word_card_view, "field 'hotWordCardView'", CardView.class);
    target.hotWordListView = Utils.findRequiredViewAsType(source, R.id.hot_word_list_view, "field 'hotWordListView'", RecyclerView.class);
    // guessSearchView and refreshBtn are untyped Views; this binding sets no click listener on
    // refreshBtn.
    target.guessSearchView = Utils.findRequiredView(source, R.id.guessSearchView, "field 'guessSearchView'");
    target.refreshBtn = Utils.findRequiredView(source, R.id.refreshBtn, "field 'refreshBtn'");
    target.guessSearchLineBreak = Utils.findRequiredViewAsType(source, R.id.guessSearchLineBreak, "field 'guessSearchLineBreak'", LineBreakLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JMSearchHistoryAndRecommendFragment target = this.target;
    // Guards a second unbind, which would otherwise dereference a null target; it throws
    // IllegalStateException instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deleteHistoryBtn = null;
    target.histroylineBreakLayout = null;
    target.hotwordlineBreakLayout = null;
    target.searchHistoryView = null;
    target.historyView = null;
    target.hotwordView = null;
    target.searchByCategoryRecyclerview = null;
    target.hotWordCardView = null;
    target.hotWordListView = null;
    target.guessSearchView = null;
    target.refreshBtn = null;
    target.guessSearchLineBreak = null;

    // Removing the listener drops its captured reference to the fragment.
    deleteHistoryView.setOnClickListener(null);
    deleteHistoryView = null;
  }
}
