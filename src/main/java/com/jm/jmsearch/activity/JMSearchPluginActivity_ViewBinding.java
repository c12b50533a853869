/*
 * Binds the plugin search activity's result list, title views and back button, and forwards
 * back-button clicks to the no-argument onViewClicked(). The back view is held in a private field
 * so unbind can remove its listener after nulling the activity's fields.
 */
package com.jm.jmsearch.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.jmsearch.R;

public class JMSearchPluginActivity_ViewBinding implements Unbinder {
  private JMSearchPluginActivity target;

  private View backButtonView;

  /**
   * Resolves views from the window decor view, which requires the content view to be set first.
   */
  @UiThread
  public JMSearchPluginActivity_ViewBinding(JMSearchPluginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JMSearchPluginActivity_ViewBinding(final JMSearchPluginActivity target, View source) {
    this.target = target;

    target.searchResultList = Utils.findRequiredViewAsType(source, R.id.search_result_list, "field 'searchResultList'", RecyclerView.class);
    View view;
    // The same view is both assigned to backView and given the click handler; castView throws if
    // it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onViewClicked'");
    target.backView = Utils.castView(view, R.id.back_view, "field 'backView'", ImageView.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JMSearchPluginActivity target = this.target;
    // A second unbind call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchResultList = null;
    target.backView = null;
    target.titleText = null;
    target.titleView = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
