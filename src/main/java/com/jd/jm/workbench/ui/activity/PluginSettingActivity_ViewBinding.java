/*
 * Connects seven views of PluginSettingActivity to its fields and clears the same seven on unbind:
 * a switch, a RecyclerView, an image and four plain views. Each id is resolved under one root in
 * the order listed, and a missing one ends construction with an exception. The unbinder keeps the
 * activity only until unbind, which refuses a second call.
 */
package com.jd.jm.workbench.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jd.jm.workbench.R;
import com.jd.jmworkstation.view.SwitchView;

public class PluginSettingActivity_ViewBinding implements Unbinder {
    private PluginSettingActivity target;

    @UiThread
    public PluginSettingActivity_ViewBinding(PluginSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PluginSettingActivity_ViewBinding(PluginSettingActivity target, View source) {
        this.target = target;

        target.swichView = Utils.findRequiredViewAsType(source, R.id.swichView, "field 'swichView'", SwitchView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.previewView = Utils.findRequiredView(source, R.id.previewView, "field 'previewView'");
        target.viewSort = Utils.findRequiredView(source, R.id.viewSort, "field 'viewSort'");
        target.ivModulePreview = Utils.findRequiredViewAsType(source, R.id.ivModulePreview, "field 'ivModulePreview'", ImageView.class);
        target.viewModuleSet = Utils.findRequiredView(source, R.id.viewModuleSet, "field 'viewModuleSet'");
        // viewSort, viewModuleSet and viewMutual are bound untyped, so the activity's fields for
        // them must accept a plain View.
        target.viewMutual = Utils.findRequiredView(source, R.id.viewMutual, "field 'viewMutual'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PluginSettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping target first makes the null check above reject any later unbind.
        this.target = null;

        target.swichView = null;
        target.recyclerview = null;
        target.previewView = null;
        target.viewSort = null;
        target.ivModulePreview = null;
        target.viewModuleSet = null;
        target.viewMutual = null;
    }
}
