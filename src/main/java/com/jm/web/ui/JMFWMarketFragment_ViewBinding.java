/*
 * Binds the fragment's annotated fields from a root view using ButterKnife. The title text and
 * both title-bar icons are connected to onViewClicked through debouncing listeners. References to
 * those three views are kept so that unbind can detach their listeners. unbind clears every bound
 * field once; a second call throws because the target has already been set to null.
 */
package com.jm.web.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jd.jmwork.theme.themelibrary.view.ThemeIconView;
import com.jm.web.R;
import com.jm.web.webview.JmWebView;

public class JMFWMarketFragment_ViewBinding implements Unbinder {
    private JMFWMarketFragment target;

    /**
     * These views are kept only so that unbind can remove their click listeners; the other bound
     * views have no listener and are not stored.
     */
    private View viewTitle;
    private View viewTitleLeft;
    private View viewTitleRight;


    @UiThread
    public JMFWMarketFragment_ViewBinding(final JMFWMarketFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from source; the description string names
        // the field and method for that error message.
        view = Utils.findRequiredView(source, R.id.tv_fwmarket_title, "field 'title' and method 'onViewClicked'");
        target.title = Utils.castView(view, R.id.tv_fwmarket_title, "field 'title'", TextView.class);
        viewTitle = view;
        // A debouncing listener ignores a tap that arrives while an earlier one is still being
        // debounced, so rapid taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.jm_title_left, "field 'titleLeft' and method 'onViewClicked'");
        target.titleLeft = Utils.castView(view, R.id.jm_title_left, "field 'titleLeft'", ImageView.class);
        viewTitleLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.jm_title_right, "field 'tltleRight' and method 'onViewClicked'");
        target.tltleRight = Utils.castView(view, R.id.jm_title_right, "field 'tltleRight'", ImageView.class);
        viewTitleRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These three views are bound without listeners, so unbind only has to null the fields.
        target.frame_layout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frame_layout'", ConstraintLayout.class);
        target.themeIconView = Utils.findRequiredViewAsType(source, R.id.themeIconView, "field 'themeIconView'", ThemeIconView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.mywebview, "field 'webView'", JmWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JMFWMarketFragment target = this.target;
        // A null target means unbind already ran; failing loudly stops the listeners from being
        // cleared twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later call to unbind hits the guard
        // above.
        this.target = null;
        target.title = null;
        target.titleLeft = null;
        target.tltleRight = null;
        target.frame_layout = null;
        target.themeIconView = null;
        target.webView = null;
        viewTitle.setOnClickListener(null);
        viewTitle = null;
        viewTitleLeft.setOnClickListener(null);
        viewTitleLeft = null;
        viewTitleRight.setOnClickListener(null);
        viewTitleRight = null;
    }
}
