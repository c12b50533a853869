/*
 * Placeholder custom manager that the registry installs among the built-in managers under the
 * inherited code 30. It parses no data, so its props are null, and it ignores commands, sizing and
 * property updates. It only creates an empty LayoutAwareViewGroup. Because it is a
 * TNCustomViewManager, TNViewManager sends createView and parseProps on to the manager registered
 * for a component's custom code.
 */
package com.jd.silk.base.manager;

import android.view.View;

import androidx.annotation.NonNull;

import com.jd.silk.base.attribute.BaseViewProperty;
import com.jd.silk.view.viewgroup.LayoutAwareViewGroup;
import com.jd.taronative.base.TNContext;

import org.json.JSONArray;
import org.json.JSONObject;

public class TNCustomViewManagerControl<T extends View,P extends BaseViewProperty> extends TNCustomViewManager<T,P>{
    @Override
    public String getCustomCode() {
        return "customViewControl";
    }

    @Override
    public P parseData(TNContext tnContext, JSONObject jsonObject) {
        return null;
    }

    @Override
    public void receiveCommand(@NonNull T view, String commandName, TNContext contex, JSONArray args) {

    }

    @Override
    protected void updateSize(TNContext tnContext, T view, int widthInt, int heightInt, int left, int top, int right, int bottom, int childCount, int positionType) {

    }

    @Override
    public void updateProperties(TNContext tnContext, T view, P property, boolean createProcess) {

    }

    @NonNull
    @Override
    public T createViewInstance(@NonNull TNContext context, P props) {
        return (T) new LayoutAwareViewGroup(context);
    }

    /**
     * 销毁
     */
    @Override
    public void destroy(T view) {

    }
}
