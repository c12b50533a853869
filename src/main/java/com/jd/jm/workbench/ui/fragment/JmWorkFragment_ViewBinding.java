/*
 * Binds the views of a JmWorkFragment layout to the fragment's fields and later clears them. The
 * constructor looks up sixteen ids under the given source view and stores each result in its
 * matching field. It casts to the expected class where one is named, and a missing view or a wrong
 * type fails with an exception that cites the field's description string. unbind sets the same
 * sixteen fields to null and drops its own reference, so each binding can be unbound only once.
 */
package com.jd.jm.workbench.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jd.jm.workbench.R;
import com.jd.jm.workbench.ui.widget.MySwipeRefreshLayout;

public class JmWorkFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It becomes null in unbind, which is how a second unbind call is
     * detected.
     */
    private JmWorkFragment target;

    /**
     * Must run on the UI thread once the layout exists. source is the root whose descendants carry
     * the ids below.
     */
    @UiThread
    public JmWorkFragment_ViewBinding(JmWorkFragment target, View source) {
        this.target = target;

        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        target.nestScrollView = Utils.findRequiredViewAsType(source, R.id.nestScrollView, "field 'nestScrollView'", NestedScrollView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", MySwipeRefreshLayout.class);
        target.viewQrLoginTip = Utils.findRequiredViewAsType(source, R.id.rel_qr_login_notice, "field 'viewQrLoginTip'", RelativeLayout.class);
        target.tvQrLoginNotice = Utils.findRequiredViewAsType(source, R.id.tv_qr_login_notice, "field 'tvQrLoginNotice'", TextView.class);
        target.viewNetTip = Utils.findRequiredViewAsType(source, R.id.rel_net_error_notice, "field 'viewNetTip'", RelativeLayout.class);
        target.tvNetErrorNotice = Utils.findRequiredViewAsType(source, R.id.tv_net_error_notice, "field 'tvNetErrorNotice'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llScan = Utils.findRequiredViewAsType(source, R.id.ll_scan, "field 'llScan'", LinearLayout.class);
        target.llSet = Utils.findRequiredViewAsType(source, R.id.llSet, "field 'llSet'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // toolbarCover, viewNoModule and viewLoadFail are fetched as plain View with no cast, so
        // any view class at these ids is accepted.
        target.toolbarCover = Utils.findRequiredView(source, R.id.icon_immersion_layer, "field 'toolbarCover'");
        target.framelayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'framelayout'", FrameLayout.class);
        target.viewNoModule = Utils.findRequiredView(source, R.id.viewNoModule, "field 'viewNoModule'");
        target.viewLoadFail = Utils.findRequiredView(source, R.id.viewLoadFail, "field 'viewLoadFail'");
        target.tvErrorDesc = Utils.findRequiredViewAsType(source, R.id.tvErrorDesc, "field 'tvErrorDesc'", TextView.class);
    }

    /**
     * Nulls every bound field so the fragment holds no references into a view tree that is being
     * destroyed.
     */
    @CallSuper
    @Override
    public void unbind() {
        JmWorkFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled, so the guard above throws on any later call.
        this.target = null;

        target.llRoot = null;
        target.nestScrollView = null;
        target.mSwipeRefreshLayout = null;
        target.viewQrLoginTip = null;
        target.tvQrLoginNotice = null;
        target.viewNetTip = null;
        target.tvNetErrorNotice = null;
        target.tvTitle = null;
        target.llScan = null;
        target.llSet = null;
        target.toolbar = null;
        target.toolbarCover = null;
        target.framelayout = null;
        target.viewNoModule = null;
        target.viewLoadFail = null;
        target.tvErrorDesc = null;
    }
}
