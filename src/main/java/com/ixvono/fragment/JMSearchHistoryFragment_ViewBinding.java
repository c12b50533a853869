/*
 * Connects JMSearchHistoryFragment's annotated fields and its delete-button click to views found
 * under a given root view, and undoes that wiring on unbind. The constructor looks up each view by
 * id and fails with the given description if a view is missing or has the wrong type. unbind nulls
 * those fields and detaches the click listener, and it can succeed only once per binding.
 */
package com.ixvono.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.mttmodule.R;
import com.jm.jmsearch.view.LineBreakLayout.LineBreakLayout;

public class JMSearchHistoryFragment_ViewBinding implements Unbinder {
    private JMSearchHistoryFragment target;

    /**
     * Kept so that unbind can still detach the click listener after the fragment's own field has
     * been nulled.
     */
    private View deleteHistoryView;

    @UiThread
    public JMSearchHistoryFragment_ViewBinding(final JMSearchHistoryFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.delele_history_btn, "field 'deleleHistoryBtn' and method 'onViewClicked'");
        target.deleleHistoryBtn = Utils.castView(view, R.id.delele_history_btn, "field 'deleleHistoryBtn'", ImageView.class);
        deleteHistoryView = view;
        // ButterKnife's debouncing listener filters rapid repeated clicks before they are
        // forwarded to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.histroylineBreakLayout = Utils.findRequiredViewAsType(source, R.id.histroylineBreakLayout, "field 'histroylineBreakLayout'", LineBreakLayout.class);
        target.hotwordlineBreakLayout = Utils.findRequiredViewAsType(source, R.id.hotwordlineBreakLayout, "field 'hotwordlineBreakLayout'", LineBreakLayout.class);
        target.searchHistoryView = Utils.findRequiredViewAsType(source, R.id.search_history_view, "field 'searchHistoryView'", LinearLayout.class);
        target.historyView = Utils.findRequiredViewAsType(source, R.id.history_view, "field 'historyView'", RelativeLayout.class);
        target.hotwordView = Utils.findRequiredViewAsType(source, R.id.hotword_view, "field 'hotwordView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JMSearchHistoryFragment target = this.target;
        // target is cleared on the first call, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.deleleHistoryBtn = null;
        target.histroylineBreakLayout = null;
        target.hotwordlineBreakLayout = null;
        target.searchHistoryView = null;
        target.historyView = null;
        target.hotwordView = null;

        deleteHistoryView.setOnClickListener(null);
        deleteHistoryView = null;

    }
}
