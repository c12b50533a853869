/*
 * Fills three view fields of the account-info activity from its layout and releases them on
 * unbind. The one-argument constructor roots the lookups at the window's decor view, so the
 * content view must already be set. Each required lookup throws if its id is missing or, for typed
 * lookups, if the view has another class.
 */
package com.melredor.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jm.memodule.R;

public class JMAccountInfoActivity_ViewBinding implements Unbinder {
    private JMAccountInfoActivity target;

    @UiThread
    public JMAccountInfoActivity_ViewBinding(JMAccountInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JMAccountInfoActivity_ViewBinding(JMAccountInfoActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // Bound as a plain View with no cast, so a widget of any type with this id is accepted.
        target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JMAccountInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.emptyView = null;
        target.tip = null;
    }
}
