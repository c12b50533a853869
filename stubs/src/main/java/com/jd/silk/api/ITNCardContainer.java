/*
 * Stand-in for the Taro Native renderer's card container (com.jd.silk.api.ITNCardContainer; the engine core is
 * not in the tree). The members beyond the chat's three are those the engine's own TNContainer implements; the
 * chat's stand-in cards take them as they are: no view by ref, no template matched, settings and debug data dropped.
 */
package com.jd.silk.api;

import android.view.View;

import android.widget.PopupWindow;

import com.jd.taronative.api.TNMutableConfig;
import com.jd.taronative.api.interfaces.LoadCallback;
import com.jd.taronative.api.interfaces.view.TNExternalApi;

import org.json.JSONException;
import org.json.JSONObject;

public interface ITNCardContainer {
    void loadData(TNDataWrapper data, LoadCallback callback);

    View getRootView();

    void refreshWithoutBuild();

    default void loadData(String data) {
        loadData(data, null);
    }

    default void loadData(String data, LoadCallback callback) {
    }

    default void refresh() {
    }

    default void destroy() {
    }

    default View findViewByRefId(Object id) {
        return null;
    }

    default boolean checkTemplateMatch(String templateId) {
        return false;
    }

    default void setDebugData(JSONObject debugData) {
    }

    default void setLiveAssetsContent(JSONObject payLoad) throws JSONException {
    }

    default void setContainerHeight(float height) {
    }

    default void setContainerWidth(float width) {
    }

    default void setBaseSize(float baseSize) {
    }

    default void setPopupWindow(PopupWindow window) {
    }

    default void setMutableConfig(TNMutableConfig config) {
    }

    default TNExternalApi getTNExternalApi() {
        return null;
    }
}
