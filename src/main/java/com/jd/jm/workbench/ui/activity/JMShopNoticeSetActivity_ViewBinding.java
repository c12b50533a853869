/*
 * Attaches six views of JMShopNoticeSetActivity to its fields and nulls them on unbind; among the
 * six are a switch, a to-do RecyclerView and a LinearLayout entry. Lookups run in field order
 * against the given root, or against the window decor view in the one-argument constructor. Any
 * missing id aborts the constructor.
 */
package com.jd.jm.workbench.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jd.jm.workbench.R;
import com.jd.jmworkstation.view.SwitchView;

public class JMShopNoticeSetActivity_ViewBinding implements Unbinder {
    private JMShopNoticeSetActivity target;

    @UiThread
    public JMShopNoticeSetActivity_ViewBinding(JMShopNoticeSetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JMShopNoticeSetActivity_ViewBinding(JMShopNoticeSetActivity target, View source) {
        this.target = target;

        target.swichView = Utils.findRequiredViewAsType(source, R.id.swichView, "field 'swichView'", SwitchView.class);
        target.todoRecyclervView = Utils.findRequiredViewAsType(source, R.id.todo_recyclerview, "field 'todoRecyclervView'", RecyclerView.class);
        target.viewModuleSet = Utils.findRequiredView(source, R.id.viewModuleSet, "field 'viewModuleSet'");
        target.ivModulePreview = Utils.findRequiredViewAsType(source, R.id.ivModulePreview, "field 'ivModulePreview'", ImageView.class);
        target.todoSortEntry = Utils.findRequiredViewAsType(source, R.id.todo_sort_entry, "field 'todoSortEntry'", LinearLayout.class);
        target.todoLine = Utils.findRequiredView(source, R.id.todo_line, "field 'todoLine'");

    }

    @Override
    @CallSuper
    public void unbind() {
        JMShopNoticeSetActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first means a second unbind throws rather than clearing the fields again.
        this.target = null;

        target.swichView = null;
        target.todoRecyclervView = null;
        target.viewModuleSet = null;
        target.ivModulePreview = null;
        target.todoSortEntry = null;
        target.todoLine = null;
    }
}
