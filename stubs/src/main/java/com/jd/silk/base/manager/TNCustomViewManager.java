/*
 * Stand-in for the Taro Native renderer's custom component manager (com.jd.silk.base.manager.TNCustomViewManager;
 * the project's copy stays held with the renderer, whose engine core is not in the tree). The members a custom
 * component's manager implements: the engine would measure, create, update, size and destroy its views; here
 * TaroNative keeps the registered managers and nothing calls them.
 */
package com.jd.silk.base.manager;

import android.view.View;

import androidx.annotation.NonNull;

import com.jd.silk.base.attribute.BaseViewProperty;
import com.jd.taronative.base.TNContext;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class TNCustomViewManager<T extends View, P extends BaseViewProperty> {

    public abstract String getCustomCode();

    public long measure(JSONObject json, float widthValue, int widthMode, float heightValue, int heightMode) {
        return 0;
    }

    public abstract T createViewInstance(@NonNull TNContext context, P props);

    public abstract P parseData(TNContext tnContext, JSONObject obj);

    public abstract void updateProperties(TNContext context, T view, P property, boolean hasProperties);

    protected abstract void updateSize(TNContext context, T view, int left, int top, int right, int bottom,
                                       int paddingLeft, int paddingTop, int paddingRight, int paddingBottom);

    protected abstract void receiveCommand(@NonNull T view, String commandName, TNContext context, JSONArray args);

    public void destroy(T view) {
    }
}
