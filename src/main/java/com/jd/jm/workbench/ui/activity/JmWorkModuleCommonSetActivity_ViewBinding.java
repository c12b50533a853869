/*
 * Binds the switch, preview view and preview image of JmWorkModuleCommonSetActivity, and releases
 * them on unbind. The two constructors differ only in the root they search: the explicit view, or
 * the window decor view. unbind runs once, and subclasses that override it must call it, as
 * @CallSuper marks.
 */
package com.jd.jm.workbench.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jd.jm.workbench.R;
import com.jd.jmworkstation.view.SwitchView;

public class JmWorkModuleCommonSetActivity_ViewBinding implements Unbinder {
    private JmWorkModuleCommonSetActivity target;

    @UiThread
    public JmWorkModuleCommonSetActivity_ViewBinding(JmWorkModuleCommonSetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JmWorkModuleCommonSetActivity_ViewBinding(JmWorkModuleCommonSetActivity target, View source) {
        this.target = target;

        target.swichView = Utils.findRequiredViewAsType(source, R.id.swichView, "field 'swichView'", SwitchView.class);
        // previewView is taken as a plain View, so a widget of any type with this id is accepted.
        target.previewView = Utils.findRequiredView(source, R.id.previewView, "field 'previewView'");
        target.ivModulePreview = Utils.findRequiredViewAsType(source, R.id.ivModulePreview, "field 'ivModulePreview'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JmWorkModuleCommonSetActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.swichView = null;
        target.previewView = null;
        target.ivModulePreview = null;
    }
}
