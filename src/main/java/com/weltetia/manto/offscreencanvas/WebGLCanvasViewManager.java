/*
 * Connects a WebGL canvas view type to the Manto view framework. The insert, update and remove
 * handlers turn the JS argument JSON into Bundles that carry "viewID". getCustomView builds an
 * OffscreenCanvas from that Bundle and registers it in WebGLCanvasRegistry under the Bundle's
 * "appUniqueId" followed by the view id. addLifecycleLisener and onViewRemove rebuild that key, so
 * they rely on getCustomView having registered the canvas first. Several hooks do nothing and
 * return null or true.
 */
package com.weltetia.manto.offscreencanvas;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.Manto;
import com.weltetia.manto.MantoCore;
import com.weltetia.manto.appcore.MantoAppCore;
import com.weltetia.manto.jsapi.base.MantoCallback;
import com.weltetia.manto.jsapi.coverview.CoverViewContainer;
import com.weltetia.manto.jsapi.openmodule.AbstractMantoViewManager;
import com.weltetia.manto.jsapi.openmodule.JsApiMethod;
import com.weltetia.manto.jsapi.openmodule.MantoLifecycleLisener;
import com.weltetia.manto.jsapi.openmodule.MantoResultCallBack;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WebGLCanvasViewManager extends AbstractMantoViewManager {

    @Override
    public final int getRemoveIndex() {
        return 783;
    }

    @Override
    public final int getUpdateIndex() {
        return 782;
    }

    @Override
    public void handleMethod(String methodIndex, View view, MantoCore core, Bundle arguments, MantoResultCallBack callBack) {

    }

    @Override
    public Bundle initData(String initMethodIndex, MantoCore core, JSONObject argumemt) {
        return null;
    }

    @Override
    protected void injectJsApiMethod(List<JsApiMethod> methods) {

    }

    /**
     * Finds the canvas that getCustomView registered under appUniqueId plus viewID and returns
     * that canvas's own lifecycle listener.
     */
    @Override
    public MantoLifecycleLisener addLifecycleLisener(Bundle arguments) {
        int viewId = arguments.getInt("viewID");
        return WebGLCanvasRegistry.getCanvas(arguments.getString("appUniqueId") + viewId).getLifecycleListener();
    }

    @Override
    public View getCustomView(MantoCore mantoCore) {
        return null;
    }

    @Override
    public View getCustomView(MantoCore mantoCore, Bundle arguments) {
        // Each call creates and registers a new canvas, and an existing registry entry with the
        // same key is replaced.
        OffscreenCanvas mCanvas = new OffscreenCanvas((MantoAppCore) mantoCore);

        int viewId = arguments.getInt("viewID");
        String jsonStr = arguments.getString("json");
        String sourceType = arguments.getString("sourceType");
        String appUniqueId = arguments.getString("appUniqueId");
        // For example, appUniqueId "app" with viewID 7 gives the key "app7".
        String canvasKey = arguments.getString("appUniqueId") + viewId;
        JSONObject argumemts = null;
        String nodeId = "";
        try {
            argumemts = new JSONObject(jsonStr);
            // optString returns a nested object as JSON text, which is why it is parsed again.
            // nodeId stays "" when data is absent or cannot be parsed, because new JSONObject("")
            // throws.
            String dataStr = argumemts.optString("data");
            JSONObject dataJson = new JSONObject(dataStr);
            nodeId = dataJson.optString("nodeId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mCanvas.setDisableScroll(argumemts.optBoolean("disableScroll", false));
        mCanvas.setGesture(argumemts.optBoolean("gesture", false));
        mCanvas.setViewId(viewId);
        // Any missing left, top, width or height defaults to 0.
        mCanvas.setBounds(argumemts.optInt("left"), argumemts.optInt("top"), argumemts.optInt("width"), argumemts.optInt("height"));
        WebGLCanvasRegistry.putCanvas(canvasKey, mCanvas);
        // The canvas view is wrapped in a CoverViewContainer built on Manto's context.
        return new CoverViewContainer(Manto.getContext(), mCanvas.createView(false, sourceType, nodeId));
    }

    @Override
    public boolean onViewInsert(Bundle arguments, View view, MantoCore mantoCore) {
        return true;
    }

    @Override
    public boolean onViewUpdate(MantoCore mantoCore, View view, Bundle arguments) {
        return true;
    }

    @Override
    public boolean onViewUpdate(MantoCore mantoCore, View view, Bundle arguments, MantoCallback callback) {
        return true;
    }

    @Override
    public boolean onViewRemove(Bundle arguments, View view, MantoCore mantoCore) {
        int viewId = arguments.getInt("viewID");
        String canvasKey = arguments.getString("appUniqueId") + viewId;
        // Releases the canvas before its registry entry is dropped, and needs it registered under
        // the same key by getCustomView.
        OffscreenCanvas mCanvas = WebGLCanvasRegistry.getCanvas(canvasKey);
        mCanvas.release();
        WebGLCanvasRegistry.removeCanvas(canvasKey);
        return true;
    }

    @Override
    public void onInsertSameLayerViewResult(boolean insertResult, Bundle arguments, int appId, View view, JSONObject data) {
        // Builds the key from appUniqueId and the appId argument. Unlike the other lookups, this
        // one ignores a canvas that is not found.
        OffscreenCanvas mCanvas = WebGLCanvasRegistry.getCanvas(arguments.getString("appUniqueId") + appId);
        if (mCanvas != null) {
            mCanvas.onInsertResult(insertResult);
        }
    }

    @Override
    public final String getViewName() {
        return "WebGLCanvas";
    }

    @Override
    public final String getModuleName() {
        return "WebglCanvasView";
    }

    @Override
    public final Bundle handleRemoveData(MantoCore mantoCore, final JSONObject argument) {
        Bundle bundle = new Bundle();
        // The view id defaults to 0 when canvasId is absent, and the whole argument is passed
        // along as JSON text.
        bundle.putInt("viewID", argument.optInt("canvasId"));
        bundle.putString("json", argument.toString());
        return bundle;
    }

    @Override
    public final Bundle handleInsertData(MantoCore mantoCore, final JSONObject argument) {
        Bundle bundle = new Bundle();
        bundle.putInt("viewID", argument.optInt("canvasId"));
        try {
            // The source type falls back to "android-webgl" when data is missing or its type is
            // empty. For example, {"canvasId":3,"data":{}} gives viewID 3 and sourceType
            // "android-webgl".
            JSONObject data = argument.optJSONObject("data");
            String sourceType = data != null ? data.optString("type") : null;
            if (TextUtils.isEmpty(sourceType)) {
                bundle.putString("sourceType", "android-webgl");
            } else {
                bundle.putString("sourceType", sourceType);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // json is added even if reading the source type threw, so getCustomView still gets the
        // arguments.
        bundle.putString("json", argument.toString());
        return bundle;
    }

    @Override
    public final int getInsertIndex() {
        return 781;
    }

    @Override
    public final Bundle handleUpdateData(MantoCore mantoCore, final JSONObject argument) {
        Bundle bundle = new Bundle();
        bundle.putInt("viewID", argument.optInt("canvasId"));
        bundle.putString("json", argument.toString());
        return bundle;
    }

}
