/*
 * Binds seven views of JMShopDataSetActivity: four with a type check and three as plain View. It
 * clears them on unbind. The one-argument constructor resolves ids against the window decor view,
 * so it must run after the activity has set its layout. Each lookup is required, and the first
 * absent id stops construction; fields assigned before it stay assigned. unbind can be called
 * once, and a repeat throws IllegalStateException.
 */
package com.jd.jm.workbench.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jd.jm.workbench.R;
import com.jd.jmworkstation.view.SwitchView;

public class JMShopDataSetActivity_ViewBinding implements Unbinder {
    private JMShopDataSetActivity target;

    @UiThread
    public JMShopDataSetActivity_ViewBinding(JMShopDataSetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JMShopDataSetActivity_ViewBinding(JMShopDataSetActivity target, View source) {
        this.target = target;

        // The quoted text passed with each id names the field, so a failed lookup reports which
        // field could not be bound.
        target.swichView = Utils.findRequiredViewAsType(source, R.id.swichView, "field 'swichView'", SwitchView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.previewView = Utils.findRequiredView(source, R.id.previewView, "field 'previewView'");
        target.ivModulePreview = Utils.findRequiredViewAsType(source, R.id.ivModulePreview, "field 'ivModulePreview'", ImageView.class);
        target.viewModuleSet = Utils.findRequiredView(source, R.id.viewModuleSet, "field 'viewModuleSet'");
        target.viewSort = Utils.findRequiredView(source, R.id.viewSort, "field 'viewSort'");
        target.tvSortTitle = Utils.findRequiredViewAsType(source, R.id.tv_sort_title, "field 'tvSortTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JMShopDataSetActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes any later unbind hit the null check above.
        this.target = null;

        target.swichView = null;
        target.recyclerview = null;
        target.previewView = null;
        target.ivModulePreview = null;
        target.viewModuleSet = null;
        target.viewSort = null;
        target.tvSortTitle = null;
    }
}
