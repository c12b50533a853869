package com.jd.silk.api;

import android.view.View;

import android.widget.PopupWindow;

import com.jd.taronative.api.TNMutableConfig;
import com.jd.taronative.api.interfaces.LoadCallback;
import com.jd.taronative.api.interfaces.view.TNExternalApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A card container: the engine's TNContainer and the view renderer's TNCardContainer. Members a container does not
 * take leave the card as it is: no view by ref, no template matched, settings and debug data dropped.
 */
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

    /** Whether the card runs on the view renderer (TNCardContainer). */
    default boolean isNewArch() {
        return false;
    }

    default void pause() {
    }

    default void resume() {
    }

    /** A script function of the card run with the host's values; a container without a script answers an error. */
    default void executeJSMethod(String methodName, ITNExecuteJSResult jsCallback, int timeout, int retry, Object... params) {
        jsCallback.onError(1200, "card container runs no script");
    }
}
