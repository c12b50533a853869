/*
 * Connects the activity's two view fields to views found in the given root view, and clears them
 * again on unbind. findRequiredViewAsType fails when a view id is missing or has the wrong type.
 * unbind can only run once, because it nulls target and a second call throws.
 */
package com.ixvono.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jm.mttmodule.R;

public class MttMyFollowedSNOActivity_ViewBinding implements Unbinder {
    private MttMyFollowedSNOActivity target;

    @UiThread
    public MttMyFollowedSNOActivity_ViewBinding(MttMyFollowedSNOActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sf, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MttMyFollowedSNOActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
