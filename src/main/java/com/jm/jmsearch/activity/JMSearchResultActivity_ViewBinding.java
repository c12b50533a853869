/*
 * Binds the search result activity's input, clean button, fragment container, back and search
 * views and its AtmosphereLinearLayout parent. Only the clean button receives a click handler
 * here, forwarding the clicked view to onViewClicked(View). unbind nulls all six fields and
 * detaches that one listener.
 */
package com.jm.jmsearch.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.jmsearch.R;
import com.jm.jmsearch.view.AtmosphereLinearLayout;

public class JMSearchResultActivity_ViewBinding implements Unbinder {
  private JMSearchResultActivity target;

  private View cleanButtonView;

  @UiThread
  public JMSearchResultActivity_ViewBinding(JMSearchResultActivity target) {
    // Decor-view root: setContentView must have run before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JMSearchResultActivity_ViewBinding(final JMSearchResultActivity target, View source) {
    this.target = target;

    target.searchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchText'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.clean_btn, "field 'cleanBtn' and method 'onViewClicked'");
    target.cleanBtn = Utils.castView(view, R.id.clean_btn, "field 'cleanBtn'", ImageView.class);
    cleanButtonView = view;
    // Debounced click; passing the view lets the shared handler check its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    // viewBack and tvSearch are bound as plain View with no listener attached by this class.
    target.viewBack = Utils.findRequiredView(source, R.id.viewBack, "field 'viewBack'");
    target.tvSearch = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch'");
    target.searchParent = Utils.findRequiredViewAsType(source, R.id.search_parent, "field 'searchParent'", AtmosphereLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JMSearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing fields makes any repeated unbind throw.
    this.target = null;

    target.searchText = null;
    target.cleanBtn = null;
    target.fragmentContainer = null;
    target.viewBack = null;
    target.tvSearch = null;
    target.searchParent = null;

    // Only listener set by this binding, so the only one removed.
    cleanButtonView.setOnClickListener(null);
    cleanButtonView = null;
  }
}
