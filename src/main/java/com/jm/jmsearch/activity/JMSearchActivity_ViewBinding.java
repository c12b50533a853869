/*
 * Binds the search activity's views to its fields and routes clicks on the clean, search and back
 * views to one onViewClicked(View) handler. The constructor looks up each required view under a
 * root and assigns the fields. It keeps the three clickable views in private fields. Later, unbind
 * uses exactly those to detach listeners and nulls the activity's fields, after which the binding
 * cannot be reused.
 */
package com.jm.jmsearch.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.jmsearch.R;

public class JMSearchActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private JMSearchActivity target;

  private View cleanView;

  private View searchView;

  private View backView;

  /**
   * Uses the window's decor view as root, so the content view must already be set or every
   * required lookup fails.
   */
  @UiThread
  public JMSearchActivity_ViewBinding(JMSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JMSearchActivity_ViewBinding(final JMSearchActivity target, View source) {
    this.target = target;

    target.searchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchText'", EditText.class);
    View view;
    // Throws if the id is absent; the description names both the field and the handler for the
    // error message.
    view = Utils.findRequiredView(source, R.id.clean_btn, "field 'cleanBtn' and method 'onViewClicked'");
    target.cleanBtn = Utils.castView(view, R.id.clean_btn, "field 'cleanBtn'", ImageView.class);
    cleanView = view;
    // Debounced so a rapid second tap is dropped; the handler receives the clicked view so it can
    // tell the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    target.searchTitleView = Utils.findRequiredViewAsType(source, R.id.search_title_view, "field 'searchTitleView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.viewBack, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JMSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchText = null;
    target.cleanBtn = null;
    target.searchBtn = null;
    target.fragmentContainer = null;
    target.searchTitleView = null;

    // Detaching listeners drops the anonymous listeners' references to the activity.
    cleanView.setOnClickListener(null);
    cleanView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
